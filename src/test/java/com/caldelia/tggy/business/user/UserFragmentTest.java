/*
 * Drives another account's user page in Robolectric against the test server, then reads and edits
 * that server's Store to check what the page sent. open builds the page from the same intent the
 * lists use and waits for her nickname, so every test starts from loaded data. click idles the
 * main looper after each tap; answers from the network still need waitFor. Reads of store() are
 * synchronized on the store. The tests cover a like, invitations, a rating, same-sex refusals, a
 * paid album unlock, and an access hint that must appear once only.
 */
package com.caldelia.tggy.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.DetailActivity;
import com.caldelia.tggy.activity.ui.activity.DetailActivityTest;
import com.caldelia.tggy.activity.ui.activity.DetailAlbumTest;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Store;

/** Unlock an album, like a user, ask her to upload photos / get verified, and rate, on the user page. */
public class UserFragmentTest extends AppTestCase {

    /** The user page as the lists open it: UserFragment.a(uid, permission) hosted by BaseActivity. */
    static BaseActivity open(Store.Account peer) {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        // UserFragment.a returns an intent whose target setClass replaces with BaseActivity so
        // Robolectric can build it. The null passes no permission answer; the last test passes
        // one.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                UserFragment.a(peer.uid, null).setClass(RuntimeEnvironment.getApplication(), BaseActivity.class)).setup().get();
        TextView nick = activity.findViewById(R.id.nickName);
        // Her nickname only appears once the page has its data, so waiting for it keeps later
        // assertions from seeing the layout's defaults.
        waitFor("the user page", () -> peer.nickname.equals(nick.getText().toString()));
        return activity;
    }

    static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper, so a local toast or view
        // change is visible to the next line.
        ShadowLooper.idleMainLooper();
    }

    static String lastMessageTo(Store.Account account) {
        synchronized (store()) {
            List<Map<String, Object>> inbox = store().messages.get(account.uid);
            // Takes the newest entry of the account's inbox and reads the text nested under
            // "message". Returns null when the account has no inbox at all; waitFor polls this, so
            // each call reads the inbox again.
            return inbox == null ? null : String.valueOf(((Map<?, ?>) inbox.get(inbox.size() - 1).get("message")).get("text"));
        }
    }

    @Test
    public void likeAUserOnce() {
        Store.Account me = signIn("15700040001", Store.MALE);
        Store.Account she = UserListsTest.peer("15700040002", Store.FEMALE, "小莉");
        BaseActivity activity = open(she);
        TextView label = activity.findViewById(R.id.like_text_view);
        // The label starts at its initial text; once the server accepts the like it changes, and
        // the count shows 1.
        assertEquals("点赞", label.getText().toString());

        click(activity, R.id.like_view);
        waitFor("liked", () -> "已点赞".equals(label.getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.like_count_text_view)).getText().toString());
        // The like is recorded on my account in the store, so the request reached the server and
        // the change is not only in the label.
        assertTrue(me.likedUsers.contains(she.uid));

        // a second tap sends nothing: the like stays
        click(activity, R.id.like_view);
        // The second tap is answered on the client with a toast. Idling afterwards lets any posted
        // request run before the liked set is checked again.
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(me.likedUsers.contains(she.uid));
    }

    @Test
    public void askHerToUploadPhotosAndToGetVerified() {
        Store.Account me = signIn("15700040003", Store.MALE);
        Store.Account she = UserListsTest.peer("15700040004", Store.FEMALE, "小芳");
        BaseActivity activity = open(she);
        // no photos yet, not verified: the empty view and the "not verified" badge show
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.auth_no_view).getVisibility());

        click(activity, R.id.invite_upload_view);
        // The invitation is a message to her whose text begins with my nickname; each poll reads
        // her inbox again.
        waitFor("upload invitation", () -> (me.nickname + "邀请你上传照片").equals(lastMessageTo(she)));
        waitFor("the toast", () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));

        click(activity, R.id.inviteauth);
        waitFor("verification invitation", () -> (me.nickname + "邀请你完成真人认证").equals(lastMessageTo(she)));
    }

    @Test
    public void rateHer() {
        signIn("15700040005", Store.MALE);
        Store.Account she = UserListsTest.peer("15700040006", Store.FEMALE, "小慧");
        BaseActivity activity = open(she);
        // The first fragment of the host is the user page, and its dialogs are its children, so
        // they are found by their class-name tag in its child fragment manager.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        click(activity, R.id.evaluate_gradient_button);
        waitFor("rating dialog", () -> page.getChildFragmentManager().findFragmentByTag(UserEvaluateDialogFragment.class.getName()) != null);
        Dialog dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag(UserEvaluateDialogFragment.class.getName())).getDialog();
        // Confirming with nothing selected is refused on the client with a toast, and nothing is
        // sent.
        dialog.findViewById(R.id.ok_gradient_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请至少选择一个评价", ShadowToast.getTextOfLatestToast());

        UserEvaluateItemView first = dialog.findViewById(R.id.user_evaluate_item_view_1);
        first.performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ok_gradient_button).performClick();
        waitFor("rated", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store()) {
            // The store counts ratings per comment name for the rated user, so one confirmed
            // selection of the first item gives 1 under that item's name.
            assertEquals(Integer.valueOf(1), store().comments.get(she.uid).get(first.getCommentData().comment_name));
        }
    }

    @Test
    public void aManCannotLikeRateOrWriteToAMan() {
        Store.Account me = signIn("15700040007", Store.MALE);
        Store.Account he = UserListsTest.peer("15700040008", Store.MALE, "小刚");
        BaseActivity activity = open(he);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        // Rating and messaging a same-sex peer are both refused on the client with the same toast,
        // and no rating dialog is ever added.
        click(activity, R.id.evaluate_gradient_button);
        assertEquals("同性不支持此操作", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.message_gradient_button);
        assertEquals("同性不支持此操作", ShadowToast.getTextOfLatestToast());
        assertNull(page.getChildFragmentManager().findFragmentByTag(UserEvaluateDialogFragment.class.getName()));

        // the like is refused by the server
        click(activity, R.id.like_view);
        // The refusal comes back in a toast whose text is matched with contains. Afterwards the
        // like is missing from my set and the label keeps its initial text.
        waitFor("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不能喜欢同性或自己"));
        assertFalse(me.likedUsers.contains(he.uid));
        assertEquals("点赞", ((TextView) activity.findViewById(R.id.like_text_view)).getText().toString());
    }

    @Test
    public void aHiddenAlbumsLockSellsTheAlbumAndOpensOncePaid() {
        Store.Account me = signIn("15700040009", Store.MALE);
        // DetailAlbumTest.withPhoto gives her an album that a non-paying man sees behind the lock,
        // with the empty view below it.
        Store.Account she = DetailAlbumTest.withPhoto("15700040010", 0, false);
        BaseActivity activity = open(she);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_photo_lock).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        // The lock's button opens the pay sheet, whose title carries the price. Tapping the amount
        // creates an album order, which the server reports as unpaid.
        click(activity, R.id.next_button);
        PayDialogFragment sheet = (PayDialogFragment) page.getChildFragmentManager().findFragmentByTag(PayDialogFragment.class.getName());
        assertEquals("解锁她的相册（10）元，会员免费", ((TextView) sheet.getDialog().findViewById(R.id.title)).getText().toString());
        sheet.getDialog().findViewById(R.id.money_text_view).performClick();
        waitFor("the unpaid answer", () -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Store.Order order = PayTestSupport.lastOrder(server(), me);
        assertEquals(Store.OT_ALBUM, order.orderType);
        // 1000 in priceFen matches the 10 in the sheet's title, at 100 fen to the unit.
        assertEquals(1000, order.priceFen);
        assertFalse(order.paid);
        // A freshly opened page still shows the lock while the order is unpaid.
        assertEquals(View.VISIBLE, open(she).findViewById(R.id.ll_photo_lock).getVisibility());

        // Once the order is marked paid, a new page hides the lock and the empty view, and the
        // detail screen shows the photo.
        PayTestSupport.markPaid(server(), order.id);
        activity = open(she);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_photo_lock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
        DetailActivity detail = DetailActivityTest.open(she.uid, "3");
        assertEquals(View.VISIBLE, DetailActivityTest.page(detail).findViewById(R.id.photo_view).getVisibility());

        // nobody else sees it open; a VIP does
        signIn("15700040011", Store.MALE);
        assertEquals(View.VISIBLE, open(she).findViewById(R.id.ll_photo_lock).getVisibility());
        Store.Account vip = signIn("15700040012", Store.MALE);
        // A vipUntil one hour ahead makes this new account a VIP, and the album opens for it
        // without any order.
        vip.vipUntil = System.currentTimeMillis() + 3600_000L;
        assertEquals(View.GONE, open(she).findViewById(R.id.ll_photo_lock).getVisibility());
    }

    @Test
    public void theHintOfTheAccessCheckShowsOnceNotOnEveryReturn() {
        signIn("15700040013", Store.MALE);
        Store.Account she = UserListsTest.peer("15700040014", Store.FEMALE, "小云");
        // A permission answer carrying a message is passed into the page, as the lists pass one.
        // The page shows it as a single AccessDialogFragment child.
        GetPermissionResponse hint = new GetPermissionResponse();
        hint.data = new GetPermissionResponse.Data();
        hint.data.permission = 1;
        hint.data.caution_type = 12;
        hint.data.permission_msg = "今日还可查看3人";
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class,
                UserFragment.a(she.uid, hint).setClass(RuntimeEnvironment.getApplication(), BaseActivity.class)).setup();
        TextView nick = screen.get().findViewById(R.id.nickName);
        waitFor("the user page", () -> she.nickname.equals(nick.getText().toString()));
        Fragment page = screen.get().getSupportFragmentManager().getFragments().get(0);
        // Idling lets the page add the hint dialog before the count is taken.
        ShadowLooper.idleMainLooper();
        assertEquals(1, hints(page));

        // back from another screen: the page reloads (her new name shows), the hint does not come again
        synchronized (store()) {
            // The new nickname gives a visible sign that the page reloaded on resume.
            she.nickname = "小云朵";
        }
        // Pausing and resuming stands for a return from another screen. The page fetches again,
        // but the hint count must stay at 1.
        screen.pause().resume();
        waitFor("the reload", () -> "小云朵".equals(nick.getText().toString()));
        ShadowLooper.idleMainLooper();
        assertEquals(1, hints(page));
    }

    /**
     * Counts the page's AccessDialogFragment children, one for each hint shown.
     */
    private static int hints(Fragment page) {
        int n = 0;
        for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof AccessDialogFragment) n++;
        return n;
    }
}
