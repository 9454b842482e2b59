/*
 * Opens DetailActivity for accounts created in the store and checks what its page shows and what
 * its controls send to the server. peer creates a complete account of a given sex. open
 * initialises the application's main process, starts the activity with the peer's uid in "name"
 * and a source in "data", and waits until a fragment fills user_content. page, shown and click are
 * the shared helpers: find that page's view, find a dialog fragment by tag, and click with a
 * looper drain. The tests cover the shown profile and visit record, the own page, a deleted user,
 * contact with and without VIP, follow, blacklist, report and share.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.fragment.PermissionNewDialogFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.fragment.detail.DetailFemaleFragment;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.user.UserContactDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** A user's detail page and what can be done on it. */
public class DetailActivityTest extends AppTestCase {

    static Store.Account peer(String phone, int sex, String nickname) {
        // The account is created and filled under the store's lock, with "111111" passed as the
        // password.
        synchronized (store()) {
            Store.Account a = store().createAccount(phone, "111111");
            a.sex = sex;
            a.dataCompleted = true;
            a.nickname = nickname;
            a.age = 23;
            a.cityId = 1;
            a.cityName = "北京";
            // The WeChat id is built from the phone's characters after index 7, e.g. "13800130002"
            // gives "wx_0002"; a phone shorter than 7 characters would throw.
            a.wechat = "wx_" + phone.substring(7);
            return a;
        }
    }

    /** Opens the detail page as the route "/yueniao/DetailActivity" does and waits for it. */
    public static DetailActivity open(String peerUid, String source) {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("name", peerUid).putExtra("data", source);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The page fragment is added asynchronously, and the drain after the wait lets its first
        // bindings run before callers read views.
        waitFor("detail page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.user_content) != null);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static View page(DetailActivity activity) {
        // Only meaningful after open has seen the fragment; with an empty user_content this throws
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentById(R.id.user_content).getView();
    }

    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        // A dialog fragment may be tagged with its simple or its full class name, so both are
        // tried; null comes back when neither is present.
        Fragment f = fm.findFragmentByTag(type.getSimpleName());
        // type.cast throws ClassCastException if another fragment type holds that tag.
        return type.cast(f != null ? f : fm.findFragmentByTag(type.getName()));
    }

    static void click(View v) {
        v.performClick();
        // The drain runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailPageShowsThePeerAndRecordsTheVisit() {
        Store.Account me = signIn("13800130001", Store.MALE);
        Store.Account she = peer("13800130002", Store.FEMALE, "小红");
        synchronized (store()) {
            // Three broadcasts are stored for her so the page has more than it lists.
            for (int k = 0; k < 3; k++) {
                Store.Broadcast b = new Store.Broadcast();
                b.id = store().nextId();
                b.uid = she.uid;
                store().broadcasts.put(b.id, b);
            }
        }
        DetailActivity activity = open(she.uid, "3");

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.user_content) instanceof DetailFemaleFragment);
        TextView nick = page(activity).findViewById(R.id.top_info).findViewById(R.id.nickName);
        assertEquals("小红", nick.getText().toString());
        // Her first visitor entry carries my uid, so opening the page recorded the visit on the
        // server.
        assertEquals(me.uid, she.visitors.get(0).get("uid"));
        // two of her three broadcasts show, and "more"
        androidx.recyclerview.widget.RecyclerView list = page(activity).findViewById(R.id.dynamic_list);
        waitFor("her broadcasts", () -> list.getAdapter() != null);
        // Only two of the three broadcasts are listed, and the "more" entry is visible.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.more_dynamic).getVisibility());
    }

    @Test
    public void theAvatarInMineOpensTheOwnPage() {
        Store.Account me = signIn("13800130005", Store.FEMALE);
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // The main screen is started on tab index 3, where the avatar view is found.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 3)).setup().get();
        // The binding joins MineFragment.ckzy (annotated for top_msg_btn) to the avatar.
        click(main.findViewById(R.id.avatar_image_view));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(me.uid, intent.getStringExtra("name"));
        // The own page is opened with the user's own uid and the source "13".
        assertEquals("13", intent.getStringExtra("data"));
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor("the own page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.user_content) != null);
        ShadowLooper.idleMainLooper();
        TextView nick = page(activity).findViewById(R.id.top_info).findViewById(R.id.nickName);
        assertEquals(me.nickname, nick.getText().toString());
    }

    @Test
    public void aDeletedUserShowsThatItIsDeleted() {
        signIn("13800130003", Store.MALE);
        Store.Account gone = peer("13800130004", Store.FEMALE, "已走");
        // A nonzero loggedOffAt marks the peer as deleted.
        gone.loggedOffAt = System.currentTimeMillis();
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // No "data" extra is passed here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("name", gone.uid);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView title = activity.detailTitleBar.findViewById(R.id.center_text_view);
        // getText returns a CharSequence, hence contentEquals; this title means the error view is
        // shown in place of a page fragment.
        waitFor("error view", () -> "用户详情".contentEquals(title.getText()));
        assertEquals(View.VISIBLE, activity.detailTitleBar.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.user_content));
    }

    @Test
    public void contactStaysClosedWithoutVipAndShowsThePaySheet() {
        Store.Account me = signIn("13800130005", Store.MALE);
        Store.Account she = peer("13800130006", Store.FEMALE, "小兰");
        DetailActivity activity = open(she.uid, "3");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.user_content);

        click(page.getView().findViewById(R.id.look_wechat));
        // The pay sheet is looked up in the activity-level manager (the page's parent), while the
        // contact dialog lives in the page's own child manager.
        waitFor("pay sheet", () -> shown(page.getParentFragmentManager(), PermissionNewDialogFragment.class) != null);
        PermissionNewDialogFragment sheet = shown(page.getParentFragmentManager(), PermissionNewDialogFragment.class);
        assertEquals("查看联系方式", ((TextView) sheet.getDialog().findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, sheet.getDialog().findViewById(R.id.ll_pay_two).getVisibility());
        // Without VIP the contact dialog never appears.
        assertNull(shown(page.getChildFragmentManager(), UserContactDialogFragment.class));
        // its pay button orders the contact (type 5), not the album that the page's own data prices
        click(sheet.getDialog().findViewById(R.id.fl_one));
        waitFor("the contact's order", () -> PayTestSupport.lastOrder(server(), me) != null);
        // OT_CONTACT is the order type the server recorded for the sheet's pay button.
        assertEquals(Store.OT_CONTACT, PayTestSupport.lastOrder(server(), me).orderType);
    }

    @Test
    public void aPaySheetWithoutDataClosesItself() {
        signIn("13800130011", Store.MALE);
        Store.Account she = peer("13800130012", Store.FEMALE, "小红");
        DetailActivity activity = open(she.uid, "3");
        // With null data the sheet dismisses itself, so after the drain none is found.
        VipDialogHelper.show(activity.getSupportFragmentManager(), null, "15");
        ShadowLooper.idleMainLooper();
        assertNull(shown(activity.getSupportFragmentManager(), PermissionNewDialogFragment.class));
    }

    @Test
    public void aVipSeesTheContact() {
        Store.Account me = signIn("13800130007", Store.MALE);
        // 3600_000 ms makes the VIP valid for one hour from now.
        me.vipUntil = System.currentTimeMillis() + 3600_000L;
        Store.Account she = peer("13800130008", Store.FEMALE, "小青");
        DetailActivity activity = open(she.uid, "3");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.user_content);

        click(page.getView().findViewById(R.id.look_wechat));
        waitFor("permission sheet", () -> shown(page.getParentFragmentManager(), PermissionNewDialogFragment.class) != null);
        PermissionNewDialogFragment sheet = shown(page.getParentFragmentManager(), PermissionNewDialogFragment.class);
        // For a VIP this entry opens the contact; the page is looked up again afterwards as
        // reloaded, since the contact dialog is found in the child manager of the fragment then
        // filling user_content.
        click(sheet.getDialog().findViewById(R.id.ll_pay_two));
        Fragment reloaded = activity.getSupportFragmentManager().findFragmentById(R.id.user_content);
        waitFor("contact", () -> shown(reloaded.getChildFragmentManager(), UserContactDialogFragment.class) != null);
        DialogFragment contact = shown(reloaded.getChildFragmentManager(), UserContactDialogFragment.class);
        // The dialog shows the WeChat id peer derived, e.g. "wx_0008" for this phone.
        assertEquals(she.wechat, ((TextView) contact.getDialog().findViewById(R.id.wechat_text_view)).getText().toString());
    }

    @Test
    public void followAndUnfollow() {
        Store.Account me = signIn("13800130009", Store.MALE);
        Store.Account she = peer("13800130010", Store.FEMALE, "小紫");
        DetailActivity activity = open(she.uid, "3");
        View info = page(activity).findViewById(R.id.personal_basic_info);
        TextView label = info.findViewById(R.id.gztxt);

        click(info.findViewById(R.id.gz_ll));
        // The same view toggles: the label and toast tell follow from unfollow, and the server's
        // favors set changes with them.
        waitFor("follow", () -> "已关注".equals(label.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(me.favors.contains(she.uid));

        click(info.findViewById(R.id.gz_ll));
        waitFor("unfollow", () -> "关注".equals(label.getText().toString()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(me.favors.contains(she.uid));
    }

    @Test
    public void blacklistFromTheTitleBar() {
        Store.Account me = signIn("13800130011", Store.MALE);
        Store.Account she = peer("13800130012", Store.FEMALE, "小黑");
        DetailActivity activity = open(she.uid, "3");

        click(page(activity).findViewById(R.id.title_bar).findViewById(R.id.more));
        // The popup is fetched again on each open because a new window is shown each time; its
        // label changes with the blacklist state.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("拉黑", ((TextView) popup.getContentView().findViewById(R.id.contentBlack)).getText().toString());
        click(popup.getContentView().findViewById(R.id.black));
        waitFor("blacklisted", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.blacklist.contains(she.uid));

        click(page(activity).findViewById(R.id.title_bar).findViewById(R.id.more));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("取消拉黑", ((TextView) popup.getContentView().findViewById(R.id.contentBlack)).getText().toString());
        click(popup.getContentView().findViewById(R.id.black));
        waitFor("removed", () -> "成功移除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(me.blacklist.contains(she.uid));
    }

    @Test
    public void reportOpensTheReportScreenAndShareOpensTheShareSheet() {
        signIn("13800130015", Store.MALE);
        Store.Account she = peer("13800130016", Store.FEMALE, "小白");
        DetailActivity activity = open(she.uid, "3");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.user_content);
        // rating is for verified users only: the entry is hidden for this one
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_pingjia).getVisibility());

        click(page.getView().findViewById(R.id.report));
        // The report screen is started from the activity, and the fragment it hosts is read from
        // the EXTRA_FRAGMENT_CLASS extra.
        waitFor("report screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.caldelia.tggy.business.user.UserReportFragment.class,
                report.getSerializableExtra(com.caldelia.tggy.app.BaseActivity.EXTRA_FRAGMENT_CLASS));

        click(page.getView().findViewById(R.id.title_bar).findViewById(R.id.share));
        // The share sheet is in the page's child manager and is already there after click's drain,
        // so no wait is needed.
        assertTrue(shown(page.getChildFragmentManager(), com.caldelia.tggy.business.user.share.ShareDialogFragment.class) != null);
    }
}
