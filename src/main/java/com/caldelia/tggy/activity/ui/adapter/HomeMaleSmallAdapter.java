package com.caldelia.tggy.activity.ui.adapter;

import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

/**
 * Home list rows of male users: the rows of {@link HomeFemaleSmallAdapter} with the male work
 * names, never masked.
 */
public class HomeMaleSmallAdapter extends HomeFemaleSmallAdapter {

    public HomeMaleSmallAdapter(List<GetHomepageResponse.RootData.Data> data, OnItemActionListener listener) {
        super(data, false, listener);
    }

    @Override
    protected String workName(GetHomepageResponse.RootData.Data data) {
        return ProfileOptions.getInstance().getMaleWork(data.work, "未知");
    }

    /** The row callbacks under this adapter's name. */
    public interface OnItemActionListener extends HomeFemaleSmallAdapter.OnItemActionListener {
    }
}
