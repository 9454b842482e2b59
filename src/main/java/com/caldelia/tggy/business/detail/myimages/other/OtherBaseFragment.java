/*
 * Base grid page for a list of peer media. initData takes the list from getDisplayList, which
 * subclasses override to filter. It wraps that list in an OtherAdapter whose source is the
 * injected title and lays it out in two columns. listData and title come from the arguments under
 * "list_data" and "name".
 */
package com.caldelia.tggy.business.detail.myimages.other;

import com.business.util.DensityUtil;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class OtherBaseFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private OtherAdapter adapter;
    @Autowired(name = "list_data")
    ArrayList<PeerImgVideoResponse.RootData.Data> listData;
    @Autowired(name = "name")
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    protected List<PeerImgVideoResponse.RootData.Data> getDisplayList() {
        return listData;
    }

    @Override
    protected void initData() {
        super.initData();
        List<PeerImgVideoResponse.RootData.Data> list = getDisplayList();
        adapter = new OtherAdapter(list, title);
        // Checking the count keeps repeated initData calls on the same RecyclerView from stacking
        // extra 6dp spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacePX = DensityUtil.dp2px(6);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacePX, spacePX));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        // An empty list, including one left empty by a subclass filter, shows the network error
        // state.
        if (list.isEmpty()) {
            showNetworkError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until initData has run, so a resume before that skips the refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
