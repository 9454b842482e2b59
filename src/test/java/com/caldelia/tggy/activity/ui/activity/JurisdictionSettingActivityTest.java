/*
 * Tests of the screen that reviews the app's system permissions, reached from the mine tab's
 * settings. state reads the status label of one row. With only the camera granted, the camera row
 * shows as granted and the location and microphone rows offer to go to settings. Tapping a row's
 * label opens the system page for the app, and the link in its subtitle opens the rules page. The
 * rules page, started with no extras, finishes at once.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The review of the system permissions the app holds, from the settings of the mine tab. */
public class JurisdictionSettingActivityTest extends MineTab {

    /**
     * Each row is the same included layout, so the row is found by its own id and then its
     * open_view label.
     */
    private static String state(JurisdictionSettingActivity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.open_view)).getText().toString();
    }

    @Test
    public void rowsShowWhatIsGrantedAndLeadToTheSystemSettingsAndTheRules() {
        signIn("13900176501", 0);
        // Only the camera is granted; the location and microphone rows therefore show the
        // go-to-settings label.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.jurisdiction).performClick();
        ShadowLooper.idleMainLooper();
        JurisdictionSettingActivity screen = start(JurisdictionSettingActivity.class,
                shadowOf(settings).getNextStartedActivity());

        assertEquals("已开启", state(screen, R.id.xiangji));
        assertEquals("去设置", state(screen, R.id.location));
        assertEquals("去设置", state(screen, R.id.mkf));

        // Even a granted row's label leads to the system settings page for the app.
        screen.findViewById(R.id.xiangji).findViewById(R.id.open_view).performClick();
        Intent system = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", system.getAction());
        // The page is addressed with a package: URI naming the app's package.
        assertEquals("package:com.caldelia.tggy", system.getData().toString());

        Spanned rules = (Spanned) ((TextView) screen.findViewById(R.id.xiangji).findViewById(R.id.subname)).getText();
        // Robolectric cannot tap inside text, so the first ClickableSpan in the subtitle is
        // invoked directly, with the row as the widget.
        rules.getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(screen.findViewById(R.id.xiangji));
        JurisdictionMoreActivity more = start(JurisdictionMoreActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("相机访问权限使用规则", more.titleBar.center_text_view.getText().toString());
        String text = ((TextView) more.findViewById(R.id.content)).getText().toString();
        // The rules text is checked only at its start and end.
        assertTrue(text.startsWith("       当您使用您的设备相机拍摄照片"));
        assertTrue(text.endsWith("来了解更详细的隐私政策信息。"));
    }

    @Test
    public void theRulesPageClosesWithoutText() {
        // Built with no intent extras, so the rules page has no text to show.
        JurisdictionMoreActivity more = Robolectric.buildActivity(JurisdictionMoreActivity.class).setup().get();
        assertTrue(more.isFinishing());
    }
}
