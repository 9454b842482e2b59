/*
 * Walks a new account from the sex choice through profile creation and then checks what the store
 * account holds. newAccount resets a signed-in store account to an empty profile. The tests then
 * build ProfileSexActivity and CreateUserInfoActivity from the recorded Intents. Their fragments
 * are driven partly by clicks and partly by calling onActivityResult and onMultiSelected directly,
 * the way the pickers and upload screens answer. row forces RecyclerView to bind a row before it
 * is tapped, and pick pairs a row tap with the picker's answer. The final assertions read the
 * fields of the same Store.Account object the store changed.
 */
package com.caldelia.tggy.business.login.profile.create;

import static com.caldelia.tggy.business.login.MobileLoginActivityTest.nextStarted;
import static com.caldelia.tggy.business.login.MobileLoginActivityTest.open;
import static com.caldelia.tggy.business.login.MobileLoginActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.business.router.ChatRequest;
import com.business.router.Router;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.info.CreateUserInfoActivity;
import com.caldelia.tggy.activity.info.ItemPickerHelper;
import com.caldelia.tggy.activity.info.fragment.CreateInfoAdapter;
import com.caldelia.tggy.activity.info.fragment.CreateInfoFemaleFragment;
import com.caldelia.tggy.activity.info.fragment.CreateInfoFragment;
import com.caldelia.tggy.activity.info.fragment.CreateMaleFragment;
import com.caldelia.tggy.activity.info.fragment.CreateUploadFragment;
import com.caldelia.tggy.activity.info.fragment.CreateUploadMoreFragment;
import com.caldelia.tggy.activity.images.Image;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.upload.UploadImageFragmentTest;
import com.caldelia.tggy.business.dialog.SpecialFemaleCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.account.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import server.Store;

/**
 * A new account chooses its sex, then creates its profile (the male form, or
 * the female photo and info steps).
 */
public class ProfileSexActivityTest extends AppTestCase {

    /** A new account just signed in with an SMS code: no sex and no profile yet. */
    private static Store.Account newAccount(String phone) {
        Store.Account account = signIn(phone, 0);
        // The store account is reset by hand so the server side sees an incomplete profile:
        // dataCompleted false, unknown sex, an empty nickname and city 0.
        account.dataCompleted = false;
        account.sex = Store.SEX_UNKNOWN;
        account.nickname = "";
        account.cityId = 0;
        LoginResponse response = new LoginResponse();
        response.data = new LoginResponse.Data();
        response.data.token = account.token;
        response.data.uid = account.uid;
        response.data.sex = -1;
        // The saved response carries sex -1 along with the store's token and uid, and saveLogin
        // must return false for it.
        assertFalse(AccountManager.getInstance().saveLogin(phone, response));
        return account;
    }

    private static ProfileSexActivity sexScreen() {
        return open(ProfileSexActivity.class,
                Router.buildIntent(RuntimeEnvironment.getApplication(), new ChatRequest("/yueniao/ProfileSexActivity")));
    }

    private static void confirm(Activity activity, boolean ok) {
        // The sex confirmation is looked up under SpecialCommonDialogFragment's class name, and
        // its message must contain the warning text before either button is pressed.
        DialogFragment dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(SpecialCommonDialogFragment.class.getName());
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.message_text_view)).getText().toString()
                .contains("请慎重选择你的性别，一经确认将无法修改"));
        // ok chooses next_button to confirm or close to back out. Idling afterwards lets the
        // resulting navigation run.
        dialog.getDialog().findViewById(ok ? R.id.next_button : R.id.close).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void choosingMaleOpensTheMaleFormWhichStoresTheProfile() {
        String phone = "13800001201";
        Store.Account account = newAccount(phone);
        ProfileSexActivity sex = sexScreen();
        tap(sex, R.id.next_button);
        // Next with no sex chosen starts nothing, so nextStarted returns null.
        assertTrue(nextStarted() == null);

        tap(sex, R.id.ll_male);
        tap(sex, R.id.next_button);
        confirm(sex, true);
        Intent create = nextStarted();
        // The name extra carries the choice: 0 for male here, and 1 for female in the next test.
        assertEquals(0, create.getIntExtra("name", -1));
        assertTrue(sex.isFinishing());

        CreateUserInfoActivity info = open(CreateUserInfoActivity.class, create);
        // The male path puts CreateMaleFragment straight into R.id.content, with no photo steps
        // before it.
        CreateMaleFragment form = (CreateMaleFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = info.findViewById(R.id.recycler_view);
        tap(info, R.id.next_button);
        assertEquals("请输入你的昵称", ShadowToast.getTextOfLatestToast());

        // Row 0 is the nickname row, and firstEditText digs the input out of the row's itemInput
        // view.
        EditText nickname = firstEditText(row(rows, 0));
        nickname.setText("阿明" + phone.substring(9));
        // the nickname is checked with the server 0.5 s after typing stops
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        CreateInfoAdapter adapter = (CreateInfoAdapter) rows.getAdapter();
        waitFor("the nickname check", adapter::isNicknameValid);
        assertEquals("阿明" + phone.substring(9), form.getProfileValue(8));
        // Rows 1, 2 and 3 take age, city and work. Each pick's key is what the store later holds,
        // so key 25 with the text 25岁 ends up as account.age 25.
        pick(form, rows, 1, 25, "25岁");
        // getInstance is called before the wait, and the wait then holds until cityLists is
        // filled, since the city row is picked from that list.
        CityManager.getInstance();
        waitFor("the city list", () -> !CityManager.getInstance().cityLists.isEmpty());
        pick(form, rows, 2, 1, "北京");
        pick(form, rows, 3, 4, "IT");
        // Row 4 is tapped, then the label result is delivered straight to onActivityResult with
        // request code 9 and labels 1, 2 and 3.
        row(rows, 4).performClick();
        Intent labels = new Intent().putIntegerArrayListExtra("list_data", new ArrayList<>(Arrays.asList(1, 2, 3)));
        form.onActivityResult(9, Activity.RESULT_OK, labels);

        // the avatar as the upload screen returns it
        String url = server().baseUrl() + "/files/avatar-" + phone + ".jpg";
        // The avatar comes back under request code 1 as a one-item url list. The same URL is later
        // expected in account.icon.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("url",
                new ArrayList<>(Arrays.asList(url))));
        row(rows, 0); // the form is drawn again before the user taps on
        tap(info, R.id.next_button);
        waitFor("the main screen", info::isFinishing);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored fields must match the picks: male, the typed nickname, age 25, city 1 and the
        // avatar URL. dataCompleted must be set by the submit.
        assertEquals(Store.MALE, account.sex);
        assertEquals("阿明" + phone.substring(9), account.nickname);
        assertEquals(25, account.age);
        assertEquals(1, account.cityId);
        assertEquals(url, account.icon);
        assertTrue(account.dataCompleted);
    }

    @Test
    public void choosingFemaleLeadsThroughPhotosAndBothInfoStepsToTheStoredProfile() throws java.io.IOException {
        String phone = "15700080001";
        Store.Account account = newAccount(phone);
        ProfileSexActivity sex = sexScreen();
        tap(sex, R.id.ll_female);
        tap(sex, R.id.next_button);
        confirm(sex, true);
        Intent create = nextStarted();
        assertEquals(1, create.getIntExtra("name", -1));

        CreateUserInfoActivity info = open(CreateUserInfoActivity.class, create);
        CreateUploadFragment photos = (CreateUploadFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        tap(info, R.id.next_button);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        String avatar = server().baseUrl() + "/files/avatar-" + phone + ".jpg";
        // The avatar comes back with a KEY_RETURN_BURN list holding 0 next to the url list,
        // matching them by index.
        photos.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("url",
                new ArrayList<>(Arrays.asList(avatar)))
                .putIntegerArrayListExtra("KEY_RETURN_BURN", new ArrayList<>(Arrays.asList(0))));
        tap(info, R.id.next_button);
        // Next with an avatar set swaps in CreateUploadMoreFragment, and the request shared by the
        // steps already carries sex 1.
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CreateUploadMoreFragment);
        assertEquals(1, info.getSelfInfoRequest().sex);
        // a photo through the upload screen, picked as burn-after-reading
        LinearLayout tags = info.findViewById(R.id.llTags);
        // Clicking the last child of llTags starts an activity for result, which is captured as
        // upload.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult upload = shadowOf(info).getNextStartedActivityForResult();
        // Storage permissions are granted before the upload screen is built. That screen starts
        // its own picker for result, which is answered below with one burn image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseActivity uploader = Robolectric.buildActivity(BaseActivity.class, upload.intent).setup().get();
        Image image = new Image();
        image.path = UploadImageFragmentTest.picture("album-" + phone + ".jpg").getPath();
        image.burn = true;
        // The picker's answer is a list_data extra holding one Image, whose path is a real file
        // made by UploadImageFragmentTest.picture and whose burn flag is true.
        shadowOf(uploader).receiveResult(shadowOf(uploader).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("list_data", new ArrayList<>(Arrays.asList(image))));
        waitFor("the upload", uploader::isFinishing);
        // The uploader's result Intent carries the uploaded URL. It is handed back to info under
        // the original request Intent, the way a returning activity delivers it.
        Intent uploaded = shadowOf(uploader).getResultIntent();
        String photo = uploaded.getStringArrayListExtra("url").get(0);
        shadowOf(info).receiveResult(upload.intent, Activity.RESULT_OK, uploaded);
        tap(info, R.id.next_button);

        // nickname, WeChat (checked by the server when the field is left), age and city
        CreateInfoFemaleFragment first = (CreateInfoFemaleFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        tap(info, R.id.next_button);
        // Next is tapped with the first info step empty. The 600 ms of idle time lets delayed
        // main-looper work run before the toast is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        String nickname = "小雅" + phone.substring(9);
        EditText name = firstEditText(first.item_name);
        name.setText(nickname);
        EditText wechat = firstEditText(first.item_wechat);
        wechat.setText("wx_" + phone);
        // leaving the field has the WeChat id checked by the server (the placeholder layout leaves
        // the field no height on the test screen, so it cannot take the focus itself)
        wechat.getOnFocusChangeListener().onFocusChange(wechat, false);
        waitFor("the WeChat check", () -> ("wx_" + phone).equals(first.item_wechat.getItemContent()));
        // Age and city are each opened by a click and answered by calling onMultiSelected
        // directly: key 23 with 23岁, then city key 1 with 北京.
        first.item_age.itemInput.performClick();
        ShadowLooper.idleMainLooper();
        first.onMultiSelected(new ArrayList<>(Arrays.asList(23)), "23岁");
        CityManager.getInstance();
        waitFor("the city list", () -> !CityManager.getInstance().cityLists.isEmpty());
        first.item_city.itemInput.performClick();
        ShadowLooper.idleMainLooper();
        first.onMultiSelected(new ArrayList<>(Arrays.asList(1)), "北京");
        tap(info, R.id.next_button);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // height, work, single, labels; then the submit
        CreateInfoFragment second = (CreateInfoFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        RecyclerView rows = info.findViewById(R.id.recycler_view);
        // On the second step, rows 0 to 3 hold height, work, single and labels. Next with only the
        // height picked is refused because work is missing.
        pick(second, rows, 0, 165, "165cm");
        tap(info, R.id.next_button);
        assertEquals("请选择你的职业", ShadowToast.getTextOfLatestToast());
        pick(second, rows, 1, 2, "白领");
        pick(second, rows, 2, 1, "单身");
        row(rows, 3).performClick();
        // Here labels come back under request code 7, not 9 as on the male form, and the list 1,
        // 2, 4 is what account.label must equal.
        second.onActivityResult(7, Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("list_data", new ArrayList<>(Arrays.asList(1, 2, 4))));
        row(rows, 0);
        tap(info, R.id.next_button);
        // The success dialog is looked up through the step fragment's FragmentManager. Its
        // second_next button must be visible, and it leads to MainActivity.
        waitFor("the success dialog", () -> second.getFragmentManager()
                .findFragmentByTag(SpecialFemaleCommonDialogFragment.class.getName()) != null);
        DialogFragment done = (DialogFragment) second.getFragmentManager()
                .findFragmentByTag(SpecialFemaleCommonDialogFragment.class.getName());
        View toMain = done.getDialog().findViewById(R.id.second_next);
        assertEquals(View.VISIBLE, toMain.getVisibility());
        toMain.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(info.isFinishing());

        assertEquals(Store.FEMALE, account.sex);
        assertEquals(nickname, account.nickname);
        assertEquals("wx_" + phone, account.wechat);
        assertEquals(23, account.age);
        assertEquals(1, account.cityId);
        assertEquals(165, account.height);
        assertEquals(2, account.work);
        assertEquals(1, account.isSingle);
        assertEquals(Arrays.asList(1, 2, 4), account.label);
        assertEquals(avatar, account.icon);
        // There must be exactly one media item: the uploaded photo, with snap true from the burn
        // flag set on the picked image.
        assertEquals(1, account.media.size());
        assertEquals(photo, account.media.get(0).url);
        assertTrue(account.media.get(0).snap);
        assertTrue(account.dataCompleted);
    }

    @Test
    public void photosKeptOnGoingBackCanAllBeDeleted() {
        String phone = "15700080002";
        newAccount(phone);
        ProfileSexActivity sex = sexScreen();
        tap(sex, R.id.ll_female);
        tap(sex, R.id.next_button);
        confirm(sex, true);
        CreateUserInfoActivity info = open(CreateUserInfoActivity.class, nextStarted());
        CreateUploadFragment photos = (CreateUploadFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        photos.onActivityResult(1, Activity.RESULT_OK, picked(server().baseUrl() + "/files/avatar-" + phone + ".jpg"));
        tap(info, R.id.next_button);

        // two photos, then on to the info step and back: the photos are shown again from the request
        CreateUploadMoreFragment more = (CreateUploadMoreFragment) info.getSupportFragmentManager().findFragmentById(R.id.content);
        more.onActivityResult(1, Activity.RESULT_OK, picked(server().baseUrl() + "/files/a-" + phone + ".jpg"));
        more.onActivityResult(1, Activity.RESULT_OK, picked(server().baseUrl() + "/files/b-" + phone + ".jpg"));
        // Going on to the info step writes the two photos into album_image of the shared request,
        // and bottom_back then returns to the photo step.
        tap(info, R.id.next_button);
        assertEquals(2, info.getSelfInfoRequest().album_image.size());
        tap(info, R.id.bottom_back);

        LinearLayout tags = info.findViewById(R.id.llTags);
        // There are three children after going back: the two photos rebuilt from the request, plus
        // one other tile.
        assertEquals(3, tags.getChildCount());
        // Closing child 0 twice removes both photos, because the remaining photo moves to index 0
        // after the first removal.
        tags.getChildAt(0).findViewById(R.id.tag_close1).performClick();
        tags.getChildAt(0).findViewById(R.id.tag_close1).performClick();
        assertEquals(1, tags.getChildCount());
        tap(info, R.id.next_button);
        // The next tap writes the emptied list back, so deletions made on the revisited step reach
        // the request.
        assertTrue(info.getSelfInfoRequest().album_image.isEmpty());
    }

    private static Intent picked(String url) {
        // Builds a result like the upload screen's: one url, and a KEY_RETURN_BURN list holding 0
        // at the same index.
        return new Intent().putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(url)))
                .putIntegerArrayListExtra("KEY_RETURN_BURN", new ArrayList<>(Arrays.asList(0)));
    }

    @Test
    public void backOnTheSexScreenAsksBeforeSigningOut() {
        newAccount("13800001202");
        ProfileSexActivity sex = sexScreen();
        tap(sex, R.id.ll_female);
        tap(sex, R.id.next_button);
        confirm(sex, false);
        // Closing the warning keeps the user on the sex screen, and nothing is started.
        assertTrue(nextStarted() == null);

        sex.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment ask = (DialogFragment) sex.getSupportFragmentManager()
                .findFragmentByTag(com.caldelia.tggy.activity.dialog.CommonDialog.class.getSimpleName());
        assertEquals("资料未完善，确定要退出登录吗？",
                ((TextView) ask.getDialog().findViewById(R.id.center_message)).getText().toString());
        // Here close confirms signing out: the activity finishes and AccountManager no longer
        // reports a login.
        ask.getDialog().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(sex.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());
    }

    /** Taps the row, then answers its picker as the picker does. */
    private static void pick(ItemPickerHelper.ItemPickerCallback form, RecyclerView rows, int row, int key, String text) {
        row(rows, row).performClick();
        ShadowLooper.idleMainLooper();
        form.onMultiSelected(new ArrayList<>(Arrays.asList(key)), text);
    }

    private static View row(RecyclerView rows, int index) {
        // Idling first lets pending adapter updates reach the list. The scroll, then the exact
        // 1080 by 1920 measure and layout, make the row bound so that
        // findViewHolderForAdapterPosition does not return null.
        ShadowLooper.idleMainLooper();
        rows.scrollToPosition(index);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Returns the itemInput view inside the bound row, which is the view the tests tap.
        return rows.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.itemInput);
    }

    private static EditText firstEditText(View view) {
        // Depth-first search that tests the view itself before its children, returns the first
        // EditText found, and returns null when the tree holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
