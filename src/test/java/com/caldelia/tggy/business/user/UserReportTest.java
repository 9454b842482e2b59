/*
 * Walks the report form from start to send: validation refusals, the screenshot upload, then the
 * stored report. The form needs the report reasons held by the ProfileOptions singleton, so the
 * test waits for them before opening. The upload screen is answered through Robolectric's
 * activity-result shadow, and the sent report is then looked up in the server's store.
 */
package com.caldelia.tggy.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.login.profile.ProfileOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.Store;

/** Filling in and sending a report on a user (the screen the detail page's "report" opens). */
public class UserReportTest extends AppTestCase {

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReportNeedsAScreenshotAndAReasonThenIsStored() {
        Store.Account me = signIn("13800131351", Store.MALE);
        Store.Account she = UserListsTest.peer("13800131352", Store.FEMALE, "被举报");
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // Initialising the main process loads the options, and the form reads its reasons from
        // them, so the test waits until the list is not empty.
        waitFor("report reasons", () -> !ProfileOptions.getInstance().reportTypes.isEmpty());

        Intent intent = UserReportFragment.newIntentForUser(she.uid, null)
                .setClass(RuntimeEnvironment.getApplication(), BaseActivity.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();

        // Validation checks the screenshot before the reason: with neither given, the screenshot
        // toast comes first.
        click(activity, R.id.ok_gradient_button);
        assertEquals("请上传截图证据", ShadowToast.getTextOfLatestToast());

        // the upload step opens and hands back the uploaded screenshot's URL
        click(activity, R.id.add_view);
        // The add button starts the upload screen for a result, and receiveResult returns the
        // uploaded URLs under the "url" extra as a string list.
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://localhost/files/shot.jpg");
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, new Intent().putStringArrayListExtra("url", urls));
        ShadowLooper.idleMainLooper();

        click(activity, R.id.ok_gradient_button);
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_text)).setText("冒用他人照片");
        click(activity, R.id.ok_gradient_button);
        waitFor("sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Report report = null;
        synchronized (store()) {
            // Keeps the last report whose target is her. The report is null if none was stored,
            // and the next line then fails.
            for (Store.Report r : store().reports.values()) if (she.uid.equals(r.targetUid)) report = r;
        }
        assertEquals(me.uid, report.uid);
        assertEquals("冒用他人照片", report.content);
        assertEquals(1, report.targetType);
        assertEquals(urls, report.imgUrls);
        // After the report is sent, the form closes itself.
        assertTrue(activity.isFinishing());
    }
}
