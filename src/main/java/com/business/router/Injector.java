package com.business.router;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.business.util.Logger;

/**
 * Fills the @Autowired fields of an activity or fragment by running the generated
 * X$$ARouter$$Autowired injectors of its class and superclasses (ARouter's own inject finds no
 * injectors here).
 */
public final class Injector {

    private static final String SUFFIX = "$$ARouter$$Autowired";

    private Injector() {
    }

    public static void inject(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && !isFrameworkClass(type.getName()); type = type.getSuperclass()) {
            Class<?> injectorClass;
            try {
                injectorClass = Class.forName(type.getName() + SUFFIX, true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                // The injectors ask ARouter for its serialization service, so it must be started.
                Router.ensureARouter(contextOf(target));
                ((ISyringe) injectorClass.getConstructor().newInstance()).inject(target);
            } catch (Exception e) {
                Logger.d("Injector", "inject " + type.getName() + ": " + e);
            }
        }
    }

    private static Context contextOf(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof Fragment) {
            return ((Fragment) target).getContext();
        }
        return null;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }
}
