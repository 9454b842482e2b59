/*
 * Runs the profile-creation step where the user picks an avatar and up to three album photos, each
 * with a burn value. Picks go out through FragmentNavigator.startForResult to UploadImageFragment
 * and come back in onActivityResult. That method writes the avatar straight into the shared
 * self-info request and keeps album picks in the tagUrls and tagBurns slot arrays. initData fills
 * those slots back from the request, and getNextFragment copies them into the request's
 * album_image and burns lists before moving on. When the avatar is still the placeholder URL,
 * clickNext and getSkipFragment first show a dialog offering a real upload.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.List;

public class CreateUploadFragment extends CreateBaseFragment implements CommonDialog.ActionListener {
    /**
     * Request codes passed to startForResult and matched in onActivityResult; together with
     * REQUEST_TAG3 they run 1 to 4 and stay distinct, so each result lands in exactly one place.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_TAG1 = 2;
    private static final int REQUEST_TAG2 = 3;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.tag_yhjf1)
    ImageView tagyhjf1;
    @BindView(R.id.tag_yhjf2)
    ImageView tagyhjf2;
    @BindView(R.id.tag_yhjf3)
    ImageView tagyhjf3;
    @BindView(R.id.tag_close1)
    ImageView tag_close1;
    @BindView(R.id.tag_close2)
    ImageView tag_close2;
    @BindView(R.id.tag_close3)
    ImageView tag_close3;
    @BindView(R.id.bottom_back)
    ImageView bottomBack;

    @BindView(R.id.llUpload)
    View llUpload;

    @BindView(R.id.next_button)
    NextButton mNextButton;
    @BindView(R.id.llTags)
    View TagsView;

    /**
     * Album slots 0 to 2 map to tag1 to tag3; a null or empty URL marks an empty slot, which
     * getNextFragment skips.
     */
    private String[] tagUrls = new String[3];
    /**
     * Burn value per slot, parallel to tagUrls; an entry can still be null when its slot was never
     * filled, and getNextFragment turns that into 0.
     */
    private Integer[] tagBurns = new Integer[3];
    private static final int REQUEST_TAG3 = 4;
    /**
     * Set in onCreateView; true only when key_allow_pass_profile is stored as 1.
     */
    private Boolean allowPassProfile = false;

    // Placeholder avatar used when the server allows skipping the avatar upload
    private String defaultIconUrl="https://image.app.example/image/1e38aa60906b11ecacea00163e2ed808.png";
    /**
     * Sends stats event 1047 with the given position: 1 for the avatar and 2 to 4 for the three
     * album slots.
     */
    private void reportClick(String position){
        StatsAgent.getInstance().onEvent("1047", StatsParams.create().put("position", position));
    }
    @Override
    protected CreateBaseFragment getNextFragment() {
        // The request lists are cleared and rebuilt from the slots, so repeated calls never append
        // duplicates; this happens even when the avatar check below stops navigation.
        getSelfInfoRequest().album_image.clear();
        getSelfInfoRequest().burns.clear();
        // Empty slots are skipped, so the lists are compacted: slots [a, empty, c] with burns [1,
        // 0, null] give album_image [a, c] and burns [1, 0], because the null burn for c becomes
        // 0.
        for (int i = 0; i < tagUrls.length; i++) {
            String url = tagUrls[i];
            if (!TextUtils.isEmpty(url)) {
                Integer burn = tagBurns[i];
                getSelfInfoRequest().burns.add(burn == null ? 0 : burn);
                getSelfInfoRequest().album_image.add(url);
            }
        }

        // Without an avatar the photo view is reset to the unselected drawable and a toast asks
        // for an upload; returning null keeps the user on this step.
        if (TextUtils.isEmpty(getSelfInfoRequest().icon)) {
            photo.setImageResource(R.drawable.pic_register_upload_uns);
            ToastUtil.show("请上传头像");
            return null;
        }

        return CreateUploadMoreFragment.newInstance();
    }
    @Nullable
    @Override
    protected CreateBaseFragment getSkipFragment() {

        // Skipping while the avatar is still the placeholder shows the same prompt as clickNext
        // and returns null, so the dialog decides what happens; otherwise skipping behaves like
        // next, including the album copy and the avatar check.
        if(TextUtils.equals(getSelfInfoRequest().icon,defaultIconUrl)){
            SpecialCommonDialogFragment.Builder.create(
                    "update",
                    new SpannableStringBuilder("头像上传本人真实的靓照可获得更多搭讪!")
            ).setCancel("稍后再说").setOk("立即上传").setCancelable(true).show(
                    getHostFragmentManager(), new SpecialCommonDialogFragment.DismissCallback() {
                        @Override
                        public boolean shouldDismissOnOk(@NonNull String tag) {
                            // Opens the avatar picker; returning true lets the dialog close.
                            clickPhoto();
                            return true;
                        }

                        @Override
                        public boolean shouldDismissOnCancel(@NonNull String tag) {
                            // Calls the base-class clickNext directly, bypassing this class's
                            // override so the placeholder prompt is not shown again.
                            CreateUploadFragment.super.clickNext();
                            return true;
                        }
                    }
            );
            return null;
        }else {
            return  getNextFragment();
        }
    }

    @Override
    @OnClick(R.id.bottom_back)
    void back() {
        // The fragment itself is passed as the dialog's ActionListener.
        CommonDialog.show2(getFragmentManager(), this, "资料未完善，确定要退出登录吗？", "退出", "再想想", true);
    }

    @Override
    protected boolean isNextEnabled() {
        // Any non-empty avatar enables next, including the placeholder URL; the placeholder is
        // caught later by clickNext.
        return !TextUtils.isEmpty(getSelfInfoRequest().icon);
    }

    @Override
    protected int getLayoutId2() {
        return 1;
    }

    @Override
    void clickNext() {
        // With a real avatar the base flow runs at once. With the placeholder the user is asked
        // first, and choosing later still continues through the base flow with the placeholder
        // avatar.
        if(TextUtils.equals(getSelfInfoRequest().icon,defaultIconUrl)){
            SpecialCommonDialogFragment.Builder.create(
                    "update",
                    new SpannableStringBuilder("头像上传本人真实的靓照可获得更多搭讪!")
            ).setCancel("稍后再说").setOk("立即上传").setCancelable(true).show(
                    getHostFragmentManager(), new SpecialCommonDialogFragment.DismissCallback() {
                        @Override
                        public boolean shouldDismissOnOk(@NonNull String tag) {
                            clickPhoto();
                            return true;
                        }

                        @Override
                        public boolean shouldDismissOnCancel(@NonNull String tag) {
                            CreateUploadFragment.super.clickNext();
                            return true;
                        }
                    }
            );

        }else {
            super.clickNext();
        }
    }

    @OnClick(R.id.photo)
    void clickPhoto() {
        reportClick("1");
        // The result returns with REQUEST_PHOTO; the avatar and album pickers differ only in their
        // flag and count arguments.
        FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithLevel(false, false, true, 4, getSelfInfoRequest().sex), REQUEST_PHOTO);
    }

    @OnClick({R.id.tag1, R.id.tag2, R.id.tag3})
    void clickTag(View view) {
        // All three slots use the same picker arguments and differ only in request code and stats
        // position; the default branch also catches tag3.
        switch (view.getId()) {
            case R.id.tag1: {
                reportClick("2");
                FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithLevel(false, true, false, 1, getSelfInfoRequest().sex), REQUEST_TAG1);
                break;
            }
            case R.id.tag2: {
                reportClick("3");
                FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithLevel(false, true, false, 1, getSelfInfoRequest().sex), REQUEST_TAG2);
                break;
            }
            case R.id.tag3:
            default: {
                reportClick("4");
                FragmentNavigator.startForResult(this, UploadImageFragment.newIntentWithLevel(false, true, false, 1, getSelfInfoRequest().sex), REQUEST_TAG3);
                break;
            }

        }
    }

    @OnClick({R.id.tag_close1, R.id.tag_close2, R.id.tag_close3})
    void clickTagClose(View view) {
        // Clearing a slot resets its image to the empty drawable, hides its tagyhjf marker, nulls
        // the URL and sets the burn to 0; the default branch handles tag_close3.
        switch (view.getId()) {
            case R.id.tag_close1: {
                tag1.setImageResource(R.drawable.pic_register_upload2_n);
                tagyhjf1.setVisibility(View.INVISIBLE);
                tagUrls[0] = null;
                tagBurns[0] = 0;
                break;
            }
            case R.id.tag_close2: {
                tag2.setImageResource(R.drawable.pic_register_upload2_n);
                tagyhjf2.setVisibility(View.INVISIBLE);
                tagUrls[1] = null;
                tagBurns[1] = 0;
                break;
            }

            default: {
                tag3.setImageResource(R.drawable.pic_register_upload2_n);
                tagyhjf3.setVisibility(View.INVISIBLE);
                tagUrls[2] = null;
                tagBurns[2] = 0;
                break;
            }

        }
        // Hides the tapped close button; it becomes visible again when a new photo fills the slot.
        view.setVisibility(View.INVISIBLE);
    }


    @Override
    public void close() {
        // Logs the account out, then finishes the host activity, leaving the whole profile flow.
        AccountManager.getInstance().logout();
        getHostActivity().finish();
    }

    @Override
    public void next() {

    }

    @Override
    protected void initData() {
        super.initData();

        // The placeholder avatar gets the same background as no avatar, so only a real upload
        // turns the next button orange.
        if(TextUtils.equals(defaultIconUrl,getSelfInfoRequest().icon)||TextUtils.isEmpty(getSelfInfoRequest().icon)){
            mNextButton.useThinkEnableBackground();
        }else {
            mNextButton.useOrangeBackground();
        }


        // The placeholder URL is loaded as well, since only emptiness is checked.
        if (!TextUtils.isEmpty(getSelfInfoRequest().icon)) {
            ImageLoader.load(photo, getSelfInfoRequest().icon,false);
        }
        List<String> alumbList = getSelfInfoRequest().album_image;
        List<Integer> burns = getSelfInfoRequest().burns;
        // tagUrls is rebuilt empty before refilling from the request, while tagBurns keeps earlier
        // values for slots that are not refilled.
        tagUrls = new String[3];
        if (alumbList != null && !alumbList.isEmpty()) {
            // Entry i is paired with burns.get(i), so burns needs at least as many entries as
            // album_image; entries past the third are ignored.
            for (int i = 0; i < alumbList.size(); i++) {
                String url = alumbList.get(i);
                Integer burn = burns.get(i);
                if (i == 0) {
                    ImageLoader.load(tag1, url,false);
                    tag_close1.setVisibility(View.VISIBLE);
                    tagUrls[i] = url;
                    tagBurns[i] = burn;
                    // The tagyhjf marker shows only when Gender.isBurnAfterReading accepts the
                    // slot's burn value.
                    tagyhjf1.setVisibility(Gender.isBurnAfterReading(tagBurns[0]) ? View.VISIBLE : View.INVISIBLE);
                } else if (i == 1) {
                    ImageLoader.load(tag2, url,false);
                    tag_close2.setVisibility(View.VISIBLE);
                    tagUrls[i] = url;
                    tagBurns[i] = burn;
                    tagyhjf2.setVisibility(Gender.isBurnAfterReading(tagBurns[1]) ? View.VISIBLE : View.INVISIBLE);
                } else if (i == 2) {
                    ImageLoader.load(tag3, url,false);
                    tag_close3.setVisibility(View.VISIBLE);
                    tagUrls[i] = url;
                    tagBurns[i] = burn;
                    tagyhjf3.setVisibility(Gender.isBurnAfterReading(tagBurns[2]) ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
        updateNextButtonColor();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result skips straight to updateNextButtonColor; a null intent or a missing
        // or empty url or KEY_RETURN_BURN list returns before reaching it.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> url = data.getStringArrayListExtra("url");
            List<Integer> burnlist = data.getIntegerArrayListExtra("KEY_RETURN_BURN");

            // Both lists must be non-empty even for the avatar, whose burn is not used; only the
            // first URL and the first burn are read.
            if (url == null || url.isEmpty() || burnlist == null || burnlist.isEmpty()) {
                return;
            }

            switch (requestCode) {
                case REQUEST_PHOTO: {
                    // Writing into the shared request keeps the avatar when leaving this step,
                    // whereas album picks stay in the slots until getNextFragment copies them.
                    getSelfInfoRequest().icon = url.get(0);
                    ImageLoader.load(photo, getSelfInfoRequest().icon,false);
                    mNextButton.useOrangeBackground();
                    break;
                }
                case REQUEST_TAG1: {
                    tagUrls[0] = url.get(0);
                    ImageLoader.load(tag1, tagUrls[0],false);
                    tag_close1.setVisibility(View.VISIBLE);
                    tagBurns[0] = burnlist.get(0);
                    tagyhjf1.setVisibility(Gender.isBurnAfterReading(tagBurns[0].intValue()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                }
                case REQUEST_TAG2: {
                    tagUrls[1] = url.get(0);
                    ImageLoader.load(tag2, tagUrls[1],false);
                    tag_close2.setVisibility(View.VISIBLE);
                    tagBurns[1] = burnlist.get(0);
                    tagyhjf2.setVisibility(Gender.isBurnAfterReading(tagBurns[1].intValue()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                }
                case REQUEST_TAG3: {
                    tagUrls[2] = url.get(0);
                    ImageLoader.load(tag3, tagUrls[2],false);
                    tag_close3.setVisibility(View.VISIBLE);
                    tagBurns[2] = burnlist.get(0);
                    tagyhjf3.setVisibility(Gender.isBurnAfterReading(tagBurns[2].intValue()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                }

            }
        }

        updateNextButtonColor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView so the placeholder is already in the request when the
        // base class builds the view; missing keys default to 0, which means off.
        allowPassProfile = PreferenceHelper.getInstance().getInt("key_allow_pass_profile",0) == 1;
        int allowPassIcon = PreferenceHelper.getInstance().getInt("key_allow_pass_icon",0);
        // The placeholder only fills an empty avatar and never replaces one already chosen.
        if(allowPassIcon==1&&TextUtils.isEmpty(getSelfInfoRequest().icon)){
            getSelfInfoRequest().icon =  defaultIconUrl;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getStatPageName() {
        // Page id reported to stats for this step.
        return "57";
    }

    @Override

    protected int getLayoutId() {
        return R.layout.create_upload_fragment;
    }
}
