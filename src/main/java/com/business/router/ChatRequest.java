package com.business.router;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A route: the @Route path of the page to open and its extras. Screens hand it to Router or post
 * it on the event bus, where Router picks it up. The fields take whatever the caller has (uid,
 * position, flags, lists, response objects) and toBundle turns them into the extras that the
 * pages' $$ARouter$$Autowired injectors read.
 */
public class ChatRequest {

    /**
     * Extra keys read by the injectors, and the fields that fill each, first non-null wins; a
     * field feeds at most one of "name" and "data".
     */
    private static final String[] NAME_FIELDS = {"target", "uid", "userId", "peerUid", "targetUid", "position", "showBurn", "toLogin", "passwordLogin", "type", "title"};
    private static final String[] DATA_FIELDS = {"data", "source", "mode", "content", "target2", "extra", "sourcePage", "pageId", "chatInfo", "maxCount", "phone", "type", "title", "from"};
    private static final String[] FROM_FIELDS = {"code", "from"};
    private static final String[] CHECK_FIELDS = {"agreed"};
    private static final String[] LIST_FIELDS = {"dataList", "photos", "selectedIds", "selectedList"};

    public final String path;

    public Object target;
    public Object target2;
    public Object type;
    public Object source;
    public Object sourcePage;
    public Object extra;
    public Object title;
    public Object content;
    public Object code;
    public Object data;
    public Object dataList;
    public Object photos;
    public Object position;
    public Object mode;
    public Object uid;
    public Object userId;
    public Object peerUid;
    public Object targetUid;
    public Object chatInfo;
    public Object selectedIds;
    public Object selectedList;
    public Object showBurn;
    public Object maxCount;
    public Object toLogin;
    public Object passwordLogin;
    public Object phone;
    public Object agreed;
    public Object from;
    public Object pageId;

    public ChatRequest(String path) {
        this.path = path;
    }

    /**
     * Every non-null field under its own name, then the injector keys name, data, from, check and
     * list_data.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Field field : ChatRequest.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("path")) {
                continue;
            }
            put(bundle, field.getName(), value(field.getName()));
        }
        String nameField = first(NAME_FIELDS, null);
        if (nameField != null) {
            put(bundle, "name", value(nameField));
        }
        String dataField = first(DATA_FIELDS, nameField);
        if (dataField != null) {
            put(bundle, "data", value(dataField));
        }
        String fromField = first(FROM_FIELDS, null);
        if (fromField != null) {
            put(bundle, "from", String.valueOf(value(fromField)));
        }
        String checkField = first(CHECK_FIELDS, null);
        if (checkField != null) {
            put(bundle, "check", value(checkField));
        }
        String listField = first(LIST_FIELDS, null);
        if (listField != null) {
            put(bundle, "list_data", value(listField));
        }
        return bundle;
    }

    private String first(String[] names, String skip) {
        for (String name : names) {
            if (!name.equals(skip) && value(name) != null) {
                return name;
            }
        }
        return null;
    }

    private Object value(String fieldName) {
        try {
            return ChatRequest.class.getDeclaredField(fieldName).get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, String.valueOf(value));
        }
    }

    @Override
    public String toString() {
        return "ChatRequest{" + path + "}";
    }
}
