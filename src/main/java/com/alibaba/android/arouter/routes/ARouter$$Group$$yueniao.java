/*
 * Builds the route table for one group by pairing each path string with an activity class found by
 * its fully qualified name, and stores each pair in the caller's map as an ACTIVITY RouteMeta.
 * loadInto walks the table row by row through add. add does the class lookup and the map insert,
 * and leaves a path out when its class cannot be found, so navigation to that path finds no entry.
 * The map passed in is the only state touched.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Route table of the group "yueniao", written from the @Route(path = ...) annotations of the
 * pages in the form arouter-compiler gives it. Pages are loaded by name, so a page that is not
 * in the build is left out of the table.
 */
public class ARouter$$Group$$yueniao implements IRouteGroup {

    /**
     * Entries are added in the order listed, and Map.put replaces a value already stored, so a
     * path listed twice would keep the class from its last row.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        add(atlas, "/yueniao/AuthCheckActivity", "com.caldelia.tggy.business.user.auth.AuthCheckActivity");
        add(atlas, "/yueniao/AuthCheckingActivity", "com.caldelia.tggy.business.user.auth.AuthCheckingActivity");
        add(atlas, "/yueniao/AuthGuideActivity", "com.caldelia.tggy.business.user.auth.AuthGuideActivity");
        add(atlas, "/yueniao/CancellationActivity", "com.caldelia.tggy.activity.ui.activity.CancellationActivity");
        add(atlas, "/yueniao/CancellationReasonActivity", "com.caldelia.tggy.activity.ui.activity.CancellationReasonActivity");
        add(atlas, "/yueniao/ConfirmPhotoActivity", "com.caldelia.tggy.activity.ui.ConfirmPhotoActivity");
        add(atlas, "/yueniao/CreateUserInfoActivity", "com.caldelia.tggy.activity.info.CreateUserInfoActivity");
        add(atlas, "/yueniao/CustomServiceActivity", "com.caldelia.tggy.activity.ui.activity.CustomServiceActivity");
        add(atlas, "/yueniao/DetailActivity", "com.caldelia.tggy.activity.ui.activity.DetailActivity");
        add(atlas, "/yueniao/ExchangeActivity", "com.caldelia.tggy.business.pay.wallet.ExchangeActivity");
        add(atlas, "/yueniao/FaceMainActivity", "com.caldelia.tggy.business.user.face.FaceMainActivity");
        add(atlas, "/yueniao/FeedbackActivity", "com.caldelia.tggy.activity.ui.activity.FeedbackActivity");
        add(atlas, "/yueniao/FemaleTimesActivity", "com.caldelia.tggy.activity.ui.fragment.vip.FemaleTimesActivity");
        add(atlas, "/yueniao/InfoTagActivity", "com.caldelia.tggy.activity.info.InfoTagActivity");
        add(atlas, "/yueniao/JurisdictionSettingActivity", "com.caldelia.tggy.activity.ui.activity.JurisdictionSettingActivity");
        add(atlas, "/yueniao/LaunchActivity", "com.caldelia.tggy.business.launch.LaunchActivity");
        add(atlas, "/yueniao/MainActivity", "com.caldelia.tggy.activity.ui.activity.MainActivity");
        add(atlas, "/yueniao/MobileLoginActivity", "com.caldelia.tggy.business.login.MobileLoginActivity");
        add(atlas, "/yueniao/MultiImageActivity", "com.caldelia.tggy.activity.images.MultiImageActivity");
        add(atlas, "/yueniao/MultiMediaActivity", "com.caldelia.tggy.activity.images.MultiMediaActivity");
        add(atlas, "/yueniao/MultiVideoActivity", "com.caldelia.tggy.activity.images.MultiVideoActivity");
        add(atlas, "/yueniao/NotifyOpenActivity", "com.caldelia.tggy.activity.ui.activity.NotifyOpenActivity");
        add(atlas, "/yueniao/OtherImagesActivity", "com.caldelia.tggy.business.detail.myimages.other.OtherImagesActivity");
        // The key is matched as an exact string by map lookup, so callers must use this path
        // verbatim, including its upper-case tail.
        add(atlas, "/yueniao/PATH_ACTIVITY_JURISDICTIONMORE", "com.caldelia.tggy.activity.ui.activity.JurisdictionMoreActivity");
        // Path and class names need not agree: this path leads to PasswordMobileLoginActivity, so
        // trace a route by its path string, not by the class name.
        add(atlas, "/yueniao/PasswordLoginActivity", "com.caldelia.tggy.business.login.PasswordMobileLoginActivity");
        add(atlas, "/yueniao/ProfileSexActivity", "com.caldelia.tggy.business.login.profile.create.ProfileSexActivity");
        add(atlas, "/yueniao/TaskCenterActivity", "com.caldelia.tggy.business.main.mine.TaskCenterActivity");
        add(atlas, "/yueniao/UrlViewerActivity", "com.caldelia.tggy.business.detail.urlviewer.UrlViewerActivity");
        add(atlas, "/yueniao/VipActivity", "com.caldelia.tggy.activity.ui.activity.VipActivity");
        add(atlas, "/yueniao/VipStubActivity", "com.caldelia.tggy.activity.ui.activity.VipStubActivity");
        add(atlas, "/yueniao/WalletActivity", "com.caldelia.tggy.business.pay.wallet.WalletActivity");
    }

    /**
     * Class.forName with one argument also runs the class's static initialisation. Only
     * ClassNotFoundException is caught, which drops that single path. An error thrown by a static
     * initialiser or by linking is not caught and ends the whole loadInto loop.
     */
    private static void add(Map<String, RouteMeta> atlas, String path, String className) {
        try {
            Class<?> destination = Class.forName(className);
            // Every route gets the same group name, no parameter-type map (null), priority -1 and
            // extra value Integer.MIN_VALUE. Only the path and the destination class vary from row
            // to row.
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, destination, path, "yueniao", null, -1, Integer.MIN_VALUE));
        } catch (ClassNotFoundException e) {
            // The page is not part of this build.
        }
    }
}
