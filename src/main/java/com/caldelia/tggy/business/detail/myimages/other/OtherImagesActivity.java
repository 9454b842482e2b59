/*
 * Screen registered under the route /yueniao/OtherImagesActivity that shows a peer's media list.
 * After injection supplies listData and title, initData wires the back button and places an
 * OtherImagesFragment, which keeps only image types, into the content container. It passes the
 * same list and title under the keys OtherBaseFragment reads.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;

@Route(path = "/yueniao/OtherImagesActivity")
public class OtherImagesActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Autowired(name = "list_data")
    ArrayList<PeerImgVideoResponse.RootData.Data> listData;
    @Autowired(name = "name")
    String title;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_images;
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));

        Fragment videoFragment = new OtherImagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putSerializable("list_data", listData);
        videoFragment.setArguments(bundle);

        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // lets the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, videoFragment)
                .commitAllowingStateLoss();
    }
}
