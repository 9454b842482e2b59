/*
 * Lets the user add up to three album photos in a row of tiles during profile creation. Tapping
 * the trailing add tile opens the upload screen, and onActivityResult puts the first returned
 * photo at the front of the row and of both lists. The row's children, imagePaths and burnValues
 * share one order, with the add tile last, so a tile's index is also its list index. initData
 * restores the row from the self-info request, and getNextFragment or getSkipFragment writes the
 * lists back to it before moving on.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.DensityUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.enumeration.Gender;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide page to add more photos.
 */
public
class CreateUploadMoreFragment extends CreateBaseFragment implements CommonDialog.ActionListener {

    /**
     * Matched in onActivityResult so that only replies from the upload screen opened by the add
     * tile add a photo.
     */
    private static final int REQUEST_CODE_PICK = 1;

    @BindView(R.id.bottom_back)
    ImageView bottomBack;
    @BindView(R.id.llBottom)
    View llBottom;

    private Boolean allowPassProfile = false;
    @BindView(R.id.llTags)
    LinearLayout llTags;

    /**
     * Both lists hold one entry per photo tile, in the row's order, and are always changed
     * together.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();  // the uploaded image urls
    private ArrayList<Integer> burnValues = new ArrayList<>();  // the burn value of each image

    /**
     * The add tile is in neither list and is kept after every photo tile, so tile indices match
     * list indices.
     */
    private View addMoreView;

    /**
     * Caps the row at three photos. Example: with two photos plus the add tile, adding a third
     * photo gives four children, so the add tile is removed. Deleting one photo then leaves two
     * children, and the missing add tile is appended again. The next button is only ever enabled
     * here, once the row holds more than one child.
     */
    private void updateAddButton() {
        if (llTags.getChildCount() >= 4) {
            llTags.removeView(addMoreView);
        }
        if (llTags.getChildCount() < 3 && llTags.indexOfChild(addMoreView) == -1) {
            llTags.addView(addMoreView, llTags.getChildCount());
        }

        if (llTags.getChildCount() > 1) {
            mNextButton.enable();
        }

    }

    /**
     * The index is the tile's position at click time, which shifts as photos are inserted or
     * deleted.
     */
    private void removeImageAt(int index, View v) {
        llTags.removeViewAt(index);
        imagePaths.remove(index);
        burnValues.remove(index);
        updateAddButton();
    }

    /**
     * Looks up the view's current position in the row and removes both list entries at that
     * position, so the paths and burn values stay index-aligned. The view itself is removed by
     * reference.
     */
    private void removeImage(View v, ArrayList list, ArrayList list1, View vx) {
        final int index = llTags.indexOfChild(v);
        llTags.removeView(v);
        imagePaths.remove(index);
        burnValues.remove(index);
        updateAddButton();
    }

    public static
    CreateUploadMoreFragment newInstance() {
        return new CreateUploadMoreFragment();
    }

    @Override
    protected
    int getLayoutId() {
        return R.layout.create_upload_more_fragment;
    }

    private
    void reportPosition(String position) {
        StatsAgent.getInstance().onEvent("1047", EventParams.create().put("position", position));
    }

    @Override
    protected
    int getLayoutId2() {
        return 2;
    }

    @Override
    public
    void next() {
    }

    /**
     * Opens the upload screen for a result, passing the request's sex; the reply comes back under
     * REQUEST_CODE_PICK.
     */
    private
    void onSkipClicked(View view) {
        FragmentNavigator.startForResult(this,
                UploadImageFragment.newIntentWithMultiImage(
                        false, true, false, 1, getSelfInfoRequest().sex, 1),
                REQUEST_CODE_PICK);
    }

    @Override
    protected
    CreateBaseFragment getNextFragment() {

        // Skips empty paths and stores 0 for a null burn, so both request lists stay the same
        // length. Example: paths a, empty, b with burns 1, 1, null give album a, b with burns 1,
        // 0.
        getSelfInfoRequest().album_image.clear();
        getSelfInfoRequest().burns.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            final String img = imagePaths.get(i);
            if (!TextUtils.isEmpty(img)) {
                final Integer burn = burnValues.get(i);
                getSelfInfoRequest().burns.add(burn == null ? 0 : burn);
                getSelfInfoRequest().album_image.add(img);
            }
        }
        return CreateInfoFemaleFragment.newInstance(true);
    }

    @Override
    protected
    CreateBaseFragment getSkipFragment() {
        // Does the same write-back as getNextFragment, so skipping keeps the photos already added.
        getSelfInfoRequest().album_image.clear();
        getSelfInfoRequest().burns.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            final String img = imagePaths.get(i);
            if (!TextUtils.isEmpty(img)) {
                final Integer burn = burnValues.get(i);
                getSelfInfoRequest().burns.add(burn == null ? 0 : burn);
                getSelfInfoRequest().album_image.add(img);
            }
        }
        return CreateInfoFemaleFragment.newInstance(true);
    }

    @Override
    protected
    boolean isNextEnabled() {
        // Depends only on the request's icon, not on the album photos.
        return !TextUtils.isEmpty(getSelfInfoRequest().icon);
    }

    @Override
    public
    void close() {
        AccountManager.getInstance().clear();
        getHostActivity().finish();
    }

    @Override
    protected
    void initData() {
        super.initData();
        addMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_add_more_photo, null, false);
        // Width is a third of the screen less 48dp, and height is a third of the screen less 72dp.
        // Example: on a 1080px screen where 24dp is 72px, tiles are 312px wide and 288px tall.
        ViewGroup.LayoutParams layoutParams = new ViewGroup
                .LayoutParams((DensityUtil.getScreenWidth() - DensityUtil.dp2px(48)) / 3,
                (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24) * 3) / 3);
        ImageView img = addMoreView.findViewById(R.id.tag1);
        addMoreView.setLayoutParams(layoutParams);
        img.setImageResource(R.drawable.pic_sc_kuang);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addMoreView.setOnClickListener(this::onSkipClicked);
        // Places the add tile before photos are restored; the loop below inserts each photo at
        // index i, ahead of it.
        updateAddButton();

        final List<String> paths = getSelfInfoRequest().album_image;
        final List<Integer> burns = getSelfInfoRequest().burns;

        imagePaths = new ArrayList<>();
        burnValues = new ArrayList<>();

        if (paths != null && !paths.isEmpty()) {
            for (int i = 0; i < paths.size(); i++) {
                final String img1 = paths.get(i);
                // burns must have an entry for every index of paths, or get(i) throws.
                final Integer burn = burns.get(i);

                imagePaths.add(i, img1);
                burnValues.add(i, burn);
                final View tag1 = LayoutInflater.from(getContext()).inflate(R.layout.item_add_more_photo, null, false);
                // The tile is added first so it gets the row's default layout params, which the
                // next lines resize; inflated with no parent, it has none before this.
                llTags.addView(tag1, i);
                final ImageView img11 = tag1.findViewById(R.id.tag1);
                final ViewGroup.LayoutParams params = tag1.getLayoutParams();
                params.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(48)) / 3;
                params.height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24) * 3) / 3;
                tag1.setLayoutParams(params);
                final ImageView imgTag1 = tag1.findViewById(R.id.tag_yhjf1);
                final ImageView img2 = tag1.findViewById(R.id.tag_close1);
                img2.setVisibility(View.VISIBLE);

                // The delete handler looks up the view's current position and removes by that
                // index.
                img2.setOnClickListener(v -> removeImageAt(llTags.indexOfChild(tag1), v));
                // Loads the image with 10dp rounded corners, sized square to the tile height.
                ImageLoader.loadRounded(img11, img1, DensityUtil.dp2px((float) 10),
                        params.height, params.height);

                imgTag1.setVisibility(Gender.isTrue(burnValues.get(i)) ? View.VISIBLE : View.INVISIBLE);
            }
            updateAddButton();
        }
        updateNextButtonColor();
    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result still refreshes the next button color; an OK result missing data, urls
        // or burns returns before that refresh.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            final ArrayList<String> uploadUrls = data.getStringArrayListExtra("url");
            final ArrayList<Integer> burns = data.getIntegerArrayListExtra("KEY_RETURN_BURN");
            if (uploadUrls == null || uploadUrls.isEmpty()) return;
            if (burns == null || burns.isEmpty()) return;
            if (requestCode == REQUEST_CODE_PICK) {
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_more_photo, null, false);
                llTags.addView(view, 0);
                // Only the first returned url and burn are used, stored at index 0 to match the
                // tile inserted at the front of the row.
                imagePaths.add(0, uploadUrls.get(0));
                burnValues.add(0, burns.get(0));
                final ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(48)) / 3;
                params.height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24) * 3) / 3;
                view.setLayoutParams(params);
                final ImageView img1 = view.findViewById(R.id.tag1);
                final ImageView imgTag1 = view.findViewById(R.id.tag_yhjf1);
                final ImageView delTag = view.findViewById(R.id.tag_close1);
                final String img2 = imagePaths.get(0);
                ImageLoader.loadRounded(img1, img2, DensityUtil.dp2px((float) 10),
                        params.height, params.height);
                delTag.setVisibility(View.VISIBLE);
                imgTag1.setVisibility(Gender.isTrue(burnValues.get(0)) ? View.VISIBLE : View.INVISIBLE);

                // Removes by the tile's current position; the other arguments do not affect what
                // is removed.
                delTag.setOnClickListener(v -> removeImage(view, uploadUrls, burns, v));
                updateAddButton();
            }
        }
        updateNextButtonColor();
    }

    @Nullable
    @Override
    public
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is true only when the stored Integer is 1; 0 is the default when the value is
        // unset.
        allowPassProfile = PreferenceHelper.getInstance().getValue(
                "key_allow_pass_profile", Integer.valueOf(0)).intValue() == 1;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public
    String getStatPageName() {
        return "57";
    }
}
