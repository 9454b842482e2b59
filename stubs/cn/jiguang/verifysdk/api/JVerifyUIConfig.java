// Stand-in for the JVerification one-tap sign-in SDK (cn.jiguang.verifysdk), which no registry serves.
// The look of the SDK's login page: the builder records every setting by name; build() freezes a copy.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing here draws a page: the recorded settings and added views are only kept for get and
 * getCustomViews to hand back, unlike the SDK, which applies them to the one-tap login page it
 * opens.
 */
public class JVerifyUIConfig {

    /** A view the app adds to the login page, and what a click on it does. */
    public static final class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    JVerifyUIConfig(Map<String, Object> settings, List<CustomView> customViews) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(customViews));
    }

    /** The value given to the builder's setter of that name (without "set"), or null. */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavHidden(boolean v) { return put("NavHidden", v); }
        public Builder setNavTransparent(boolean v) { return put("NavTransparent", v); }
        public Builder setStatusBarTransparent(boolean v) { return put("StatusBarTransparent", v); }
        public Builder setAuthBGImgPath(String v) { return put("AuthBGImgPath", v); }
        public Builder setLogoHidden(boolean v) { return put("LogoHidden", v); }
        public Builder setLogoImgPath(String v) { return put("LogoImgPath", v); }
        public Builder setLogoHeight(int v) { return put("LogoHeight", v); }
        public Builder setLogoWidth(int v) { return put("LogoWidth", v); }
        public Builder setLogoOffsetY(int v) { return put("LogoOffsetY", v); }
        public Builder setNumberColor(int v) { return put("NumberColor", v); }
        public Builder setNumberSize(Number v) { return put("NumberSize", v); }
        public Builder setNumberFieldHeight(int v) { return put("NumberFieldHeight", v); }
        public Builder setNumberTextBold(boolean v) { return put("NumberTextBold", v); }
        public Builder setNumFieldOffsetY(int v) { return put("NumFieldOffsetY", v); }
        public Builder setSloganTextColor(int v) { return put("SloganTextColor", v); }
        public Builder setSloganTextSize(int v) { return put("SloganTextSize", v); }
        public Builder setSloganOffsetY(int v) { return put("SloganOffsetY", v); }
        public Builder setLogBtnText(String v) { return put("LogBtnText", v); }
        public Builder setLogBtnTextColor(int v) { return put("LogBtnTextColor", v); }
        public Builder setLogBtnTextSize(int v) { return put("LogBtnTextSize", v); }
        public Builder setLogBtnHeight(int v) { return put("LogBtnHeight", v); }
        public Builder setLogBtnImgPath(String v) { return put("LogBtnImgPath", v); }
        public Builder setLogBtnOffsetY(int v) { return put("LogBtnOffsetY", v); }
        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("AppPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyOffsetX(int v) { return put("PrivacyOffsetX", v); }
        public Builder setPrivacyWithBookTitleMark(boolean v) { return put("PrivacyWithBookTitleMark", v); }
        public Builder setPrivacyTextSize(int v) { return put("PrivacyTextSize", v); }
        public Builder setPrivacyTopOffsetY(int v) { return put("PrivacyTopOffsetY", v); }
        public Builder setPrivacyNavColor(int v) { return put("PrivacyNavColor", v); }
        public Builder setPrivacyNavTitleTextColor(int v) { return put("PrivacyNavTitleTextColor", v); }
        public Builder setPrivacyNavReturnBtn(View v) { return put("PrivacyNavReturnBtn", v); }
        public Builder setPrivacyNavTitleTextBold(boolean v) { return put("PrivacyNavTitleTextBold", v); }
        public Builder setPrivacyStatusBarDarkMode(boolean v) { return put("PrivacyStatusBarDarkMode", v); }
        public Builder setPrivacyState(boolean v) { return put("PrivacyState", v); }
        public Builder setCheckedImgPath(String v) { return put("CheckedImgPath", v); }
        public Builder setUncheckedImgPath(String v) { return put("UncheckedImgPath", v); }
        public Builder setPrivacyCheckboxSize(int v) { return put("PrivacyCheckboxSize", v); }
        public Builder enableHintToast(boolean enable, Toast toast) { return put("HintToast", enable ? toast : Boolean.FALSE); }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(settings, customViews);
        }
    }
}
