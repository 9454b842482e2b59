/*
 * Holds the option tables behind the profile forms, mapping stored ids to display text. The fixed
 * ranges are built once. The server tables start from the cached get_register_data answer, and
 * apply refills them in place when a fresh answer comes, which is also cached. getInstance creates
 * the single instance, points the own-sex tables at the current user's sex on every call, and
 * starts a request when none is pending and the last failure is over 30 seconds old. The text,
 * join, names, positions and keysOf helpers convert between ids, positions and names for the
 * public lookups.
 */
package com.caldelia.tggy.business.login.profile;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.business.network.JsonUtils;
import com.business.network.RequestError;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.EmptyRequest;
import com.caldelia.tggy.net.response.user.GetRegisterDataResponse;
import com.caldelia.tggy.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The option tables of the profile forms. Age, height, weight, chest and cup are fixed ranges;
 * work, labels, relationship, dating content and report reasons come from get_register_data,
 * whose last answer is kept in the preferences and asked for again on first use.
 *
 * <p>The own-profile tables (jobOptions, workOptions, labelOptions …) follow the user's sex;
 * getWorkName is the female work list and getWorkNameAlt the male one.
 */
public class ProfileOptions {

    /**
     * Preference key of the cached register data, stored as JSON.
     */
    private static final String KEY_REGISTER_DATA = "register_data";

    /** Tag types of the tag screen: dating content, female labels (2 in the women's form), male labels (3 in the men's form). */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ProfileOptions instance;

    /**
     * Each range is inclusive and has its unit appended: ages hold 43 entries, from 18 mapped to
     * "18岁" up to 60.
     */
    public final LinkedHashMap<Integer, String> ageOptions = range(18, 60, "岁");
    public final LinkedHashMap<Integer, String> heightOptions = range(140, 200, "cm");
    public final LinkedHashMap<Integer, String> weightOptions = range(35, 100, "kg");
    /**
     * Chest values carry no unit, so 70 maps to "70".
     */
    public final LinkedHashMap<Integer, String> chestOptions = range(70, 120, "");
    /**
     * Cup letters map to themselves; they are filled in the constructor.
     */
    public final LinkedHashMap<String, String> cupOptions = new LinkedHashMap<>();

    public final LinkedHashMap<Integer, String> femaleWorkOptions = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, String> maleWorkOptions = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, String> femaleLabels = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, String> maleLabels = new LinkedHashMap<>();
    public final LinkedHashMap<Integer, String> relationshipOptions = new LinkedHashMap<>();
    /**
     * Not a copy but the same map as relationshipOptions, so it follows every refill.
     */
    public final LinkedHashMap<Integer, String> singleOptions = relationshipOptions;
    public final LinkedHashMap<Integer, String> dateOptions = new LinkedHashMap<>();
    /**
     * Same entries as dateOptions, but keyed by the type id as a String for payType lookups.
     */
    public final LinkedHashMap<String, String> paymentOptions = new LinkedHashMap<>();
    public final List<GetRegisterDataResponse.Data.Type> reportTypes = new ArrayList<>();
    public final List<String> femaleTags = new ArrayList<>();
    public final List<String> maleTags = new ArrayList<>();
    public final List<String> femaleTopics = new ArrayList<>();
    public final List<String> maleTopics = new ArrayList<>();

    /** Tables of the user's own sex, set on each getInstance(). */
    public LinkedHashMap<Integer, String> jobOptions = femaleWorkOptions;
    /**
     * Like jobOptions and jobs, it points at one of the two work maps instead of copying it, so a
     * refill of that map shows here too.
     */
    public LinkedHashMap<Integer, String> workOptions = femaleWorkOptions;
    public LinkedHashMap<Integer, String> jobs = femaleWorkOptions;
    public LinkedHashMap<Integer, String> labelOptions = femaleLabels;
    public List<String> inviteTags = femaleTags;

    /**
     * After a failed load, no new request starts until this much time has passed.
     */
    private static final long RETRY_MILLIS = 30_000L;

    /**
     * True while a request is out and after any success; only a failure resets it.
     */
    private boolean requested;
    /**
     * Zero until the first failure, so the first getInstance passes the retry check at once.
     */
    private long failedAt;

    protected ProfileOptions() {
        for (String cup : new String[]{"A", "B", "C", "D", "E", "F"}) {
            cupOptions.put(cup, cup);
        }
        // A cached answer fills the server tables before the first request returns; a missing or
        // unparsable cache leaves them empty.
        String cached = PreferenceStore.getInstance().getString(KEY_REGISTER_DATA, null);
        if (!TextUtils.isEmpty(cached)) {
            GetRegisterDataResponse.Data data = JsonUtils.fromJson(cached, GetRegisterDataResponse.Data.class);
            if (data != null) {
                apply(data);
            }
        }
    }

    public static synchronized ProfileOptions getInstance() {
        if (instance == null) {
            instance = new ProfileOptions();
        }
        // Runs on every call, so a change of sex after login takes effect at the next getInstance.
        instance.followSex();
        // Example: after a failure at time T, calls before T + 30000 ms return the current tables
        // without asking again, and the first later call starts a new load.
        if (!instance.requested && System.currentTimeMillis() - instance.failedAt > RETRY_MILLIS) {
            instance.requested = true;
            instance.load();
        }
        return instance;
    }

    private void followSex() {
        boolean female = AccountManager.getInstance().isFemale();
        // All three names end up on the same map.
        jobOptions = workOptions = jobs = female ? femaleWorkOptions : maleWorkOptions;
        labelOptions = female ? femaleLabels : maleLabels;
        inviteTags = female ? femaleTags : maleTags;
    }

    /**
     * Asks the server for the tables; the answer replaces them and is kept for the next start.
     */
    public void load() {
        RequestExecutor.execute(new EmptyRequest("user/get_register_data"), new ResponseCallback<GetRegisterDataResponse>() {
            @Override
            public Class<GetRegisterDataResponse> getResponseClass() {
                return GetRegisterDataResponse.class;
            }

            @Override
            public void onSuccess(GetRegisterDataResponse response) {
                // A success without data leaves the tables and the cache as they were, and
                // requested stays true, so no further request is made.
                if (response != null && response.data != null) {
                    apply(response.data);
                    // Stored after applying, so the next start reads the same tables from the
                    // cache.
                    PreferenceStore.getInstance().putString(KEY_REGISTER_DATA, JsonUtils.toJson(response.data));
                }
            }

            @Override
            public void onFailure(Throwable e, RequestError error) {
                // Asked again by a getInstance() some time later.
                failedAt = System.currentTimeMillis();
                requested = false;
            }
        });
    }

    /**
     * Synchronized so apply calls on one instance run one at a time. The maps are cleared and
     * refilled in place, so references held elsewhere see the new entries.
     */
    private synchronized void apply(GetRegisterDataResponse.Data data) {
        fill(femaleWorkOptions, data.female_work_data);
        fill(maleWorkOptions, data.male_work_data);
        fill(femaleLabels, data.female_label_data);
        fill(maleLabels, data.male_label_data);
        fill(relationshipOptions, data.is_single_data);
        fill(dateOptions, data.date_type_data);
        paymentOptions.clear();
        // Built from the same date_type_data as dateOptions, keyed by the id's text.
        if (data.date_type_data != null) {
            for (GetRegisterDataResponse.Data.Type type : data.date_type_data) {
                paymentOptions.put(String.valueOf(type.type_id), type.type_name);
            }
        }
        reportTypes.clear();
        if (data.report_data != null) {
            reportTypes.addAll(data.report_data);
        }
        fill(femaleTags, data.broadcast_label_female);
        fill(maleTags, data.broadcast_label_male);
        fill(femaleTopics, data.broadcast_theme_female);
        fill(maleTopics, data.broadcast_theme_male);
        // Points the own-sex tables at the current sex once the refill is done.
        followSex();
    }

    private static void fill(LinkedHashMap<Integer, String> map, @Nullable List<GetRegisterDataResponse.Data.Type> types) {
        map.clear();
        if (types != null) {
            for (GetRegisterDataResponse.Data.Type type : types) {
                // A repeated type_id keeps the later name but the position of its first
                // appearance.
                map.put(type.type_id, type.type_name);
            }
        }
    }

    private static void fill(List<String> list, @Nullable List<String> values) {
        list.clear();
        if (values != null) {
            list.addAll(values);
        }
    }

    private static LinkedHashMap<Integer, String> range(int from, int to, String unit) {
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        // Includes the upper bound, so range(140, 200, "cm") holds 61 entries.
        for (int i = from; i <= to; i++) {
            map.put(i, i + unit);
        }
        return map;
    }

    private static <K> String text(Map<K, String> map, @Nullable K key, String fallback) {
        // A null key, or a key the table lacks, gives the fallback; for example age 17 gives the
        // fallback.
        String text = key == null ? null : map.get(key);
        return text == null ? fallback : text;
    }

    private static String join(Map<Integer, String> map, @Nullable List<Integer> keys, String separator, String fallback) {
        List<String> names = names(map, keys);
        // Ids the table does not know are dropped first, and the fallback is used only when none
        // is left. Example: labels [1, 99] with only 1 known give just that one name.
        return names.isEmpty() ? fallback : TextUtils.join(separator, names);
    }

    private static List<String> names(Map<Integer, String> map, @Nullable List<Integer> keys) {
        List<String> names = new ArrayList<>();
        if (keys != null) {
            for (Integer key : keys) {
                String name = map.get(key);
                if (name != null) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    private static List<Integer> positions(Map<Integer, String> map, @Nullable List<Integer> keys) {
        List<Integer> positions = new ArrayList<>();
        if (keys == null) {
            return positions;
        }
        int i = 0;
        // Walks the table in its own order, so positions come out ascending whatever the order of
        // keys. Example: table keys 3, 5, 7 and chosen [7, 3] give [0, 2].
        for (Integer key : map.keySet()) {
            if (keys.contains(key)) {
                positions.add(i);
            }
            i++;
        }
        return positions;
    }

    private static List<Integer> keysOf(Map<Integer, String> map, @Nullable List<String> names) {
        List<Integer> keys = new ArrayList<>();
        if (names == null) {
            return keys;
        }
        // The result follows table order, and a name held by two ids adds both ids.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (names.contains(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    private LinkedHashMap<Integer, String> tagTable(int type) {
        // Any type other than TYPE_ONE or TYPE_TWO reads the male labels.
        return type == TYPE_ONE ? dateOptions : type == TYPE_TWO ? femaleLabels : maleLabels;
    }

    /** Position of the text among the table's values, -1 when absent. */
    public int indexOf(Map<Integer, String> map, @Nullable String text) {
        int i = 0;
        for (String value : map.values()) {
            // The first equal value wins, and a null text matches only a null value.
            if (TextUtils.equals(value, text)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    // ---- age, height, weight, chest ----

    public String getAgeText(int age, String fallback) {
        return text(ageOptions, age, fallback);
    }

    public String formatAge(int age, String fallback) {
        return getAgeText(age, fallback);
    }

    public String getOptionText(int age, String fallback) {
        return getAgeText(age, fallback);
    }

    public String getHeightText(int height, String fallback) {
        return text(heightOptions, height, fallback);
    }

    public String formatHeight(int height, String fallback) {
        return getHeightText(height, fallback);
    }

    public String getWeightText(int weight, String fallback) {
        return text(weightOptions, weight, fallback);
    }

    public String getChestText(int chest, String fallback) {
        return text(chestOptions, chest, fallback);
    }

    public String getBreastText(@Nullable String cup, String fallback) {
        return text(cupOptions, cup, fallback);
    }

    public boolean isChestEnabled() {
        // This class fills both tables in its constructor and never clears them, so the result
        // changes only if other code empties them.
        return !chestOptions.isEmpty() && !cupOptions.isEmpty();
    }

    // ---- work ----

    public String getJobText(int work, String fallback) {
        // Reads the own-sex work table, so the same id can give different text for a female and a
        // male user.
        return text(jobOptions, work, fallback);
    }

    public String getWorkText(int work, String fallback) {
        return getJobText(work, fallback);
    }

    public String formatWork(int work, String fallback) {
        return getJobText(work, fallback);
    }

    public String getFemaleWork(@Nullable Integer work, String fallback) {
        return text(femaleWorkOptions, work, fallback);
    }

    public String getFemaleWorkName(@Nullable Integer work, String fallback) {
        return getFemaleWork(work, fallback);
    }

    public String getMaleWork(@Nullable Integer work, String fallback) {
        return text(maleWorkOptions, work, fallback);
    }

    public String getMaleWorkName(@Nullable Integer work, String fallback) {
        return getMaleWork(work, fallback);
    }

    /**
     * Reads the female work table whatever the user's sex; getWorkNameAlt is the male counterpart.
     */
    public String getWorkName(int work, String fallback) {
        return getFemaleWork(work, fallback);
    }

    public String getWorkNameAlt(int work, String fallback) {
        return getMaleWork(work, fallback);
    }

    /**
     * A female work lookup, the same as getWorkName.
     */
    public String getOrDefault(int work, String fallback) {
        return getFemaleWork(work, fallback);
    }

    /**
     * Also a female work lookup, the same as getWorkName.
     */
    public String getLabel(int work, String fallback) {
        return getFemaleWork(work, fallback);
    }

    // ---- relationship ----

    public String getRelationshipText(int single, String fallback) {
        return text(relationshipOptions, single, fallback);
    }

    public String getSingleStatus(int single, String fallback) {
        return getRelationshipText(single, fallback);
    }

    public String getSingleName(int single, String fallback) {
        return getRelationshipText(single, fallback);
    }

    public String getSingleStatusName(int single, String fallback) {
        return getRelationshipText(single, fallback);
    }

    public String getSingleStatusText(int single, String fallback) {
        return getRelationshipText(single, fallback);
    }

    public String formatSingle(int single, String fallback) {
        return getRelationshipText(single, fallback);
    }

    // ---- labels ----

    public String getLabelText(@Nullable List<Integer> labels, String separator, String fallback) {
        // Uses the own-sex label table, unlike getFemaleLabelsText and getMaleLabelsText.
        return join(labelOptions, labels, separator, fallback);
    }

    public String joinLabels(@Nullable List<Integer> labels, String separator, String fallback) {
        return getLabelText(labels, separator, fallback);
    }

    public String formatLabels(@Nullable List<Integer> labels, String separator, String fallback) {
        return getLabelText(labels, separator, fallback);
    }

    public String getFemaleLabelsText(@Nullable List<Integer> labels, String separator, String fallback) {
        return join(femaleLabels, labels, separator, fallback);
    }

    public String getMaleLabelsText(@Nullable List<Integer> labels, String separator, String fallback) {
        return join(maleLabels, labels, separator, fallback);
    }

    public List<String> getFemaleLabels(@Nullable List<Integer> labels) {
        // Returns the names of known ids only, in the order the ids are given.
        return names(femaleLabels, labels);
    }

    public List<String> parseLabels(@Nullable List<Integer> labels) {
        return getFemaleLabels(labels);
    }

    public List<String> getMaleLabels(@Nullable List<Integer> labels) {
        return names(maleLabels, labels);
    }

    // ---- dating content, payment ----

    public String getDateTypeText(@Nullable List<Integer> types, String separator, String fallback) {
        return join(dateOptions, types, separator, fallback);
    }

    public String getDateTypesText(@Nullable List<Integer> types, String separator, String fallback) {
        return getDateTypeText(types, separator, fallback);
    }

    public List<String> getDateTypes(@Nullable List<Integer> types) {
        return names(dateOptions, types);
    }

    public List<String> parseDateTypes(@Nullable List<Integer> types) {
        return getDateTypes(types);
    }

    /** Positions of the chosen types in dateOptions, for a chooser. */
    public List<Integer> getDateTypeIndices(@Nullable List<Integer> types) {
        return positions(dateOptions, types);
    }

    public List<Integer> getDateTypeSelection(@Nullable List<Integer> types) {
        return getDateTypeIndices(types);
    }

    public String getPaymentText(@Nullable String payType, String fallback) {
        // Keys are type ids as text, so "3" finds the name of date type 3.
        return text(paymentOptions, payType, fallback);
    }

    // ---- tag screen ----

    public List<String> loadTypeOneTags() {
        // Returns a copy of the values, so changing the returned list leaves the table unchanged.
        return new ArrayList<>(tagTable(TYPE_ONE).values());
    }

    public List<String> loadTypeTwoTags() {
        return new ArrayList<>(tagTable(TYPE_TWO).values());
    }

    public List<String> loadTypeThreeTags() {
        return new ArrayList<>(tagTable(TYPE_THREE).values());
    }

    public List<String> selectedTypeOne(@Nullable List<Integer> ids) {
        return names(tagTable(TYPE_ONE), ids);
    }

    public List<String> selectedTypeTwo(@Nullable List<Integer> ids) {
        return names(tagTable(TYPE_TWO), ids);
    }

    public List<String> selectedTypeThree(@Nullable List<Integer> ids) {
        return names(tagTable(TYPE_THREE), ids);
    }

    /** Ids of the chosen tag names in the table of the type. */
    public List<Integer> buildSelection(@Nullable List<String> tags, int type) {
        // A null tag list gives an empty id list, and names the table does not hold are ignored.
        return keysOf(tagTable(type), tags == null ? Collections.emptyList() : tags);
    }
}
