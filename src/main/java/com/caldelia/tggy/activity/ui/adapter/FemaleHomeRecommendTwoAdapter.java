/*
 * Differs from HomeRecommendTwoAdapter only in isNicknameHidden, which hides nicknames for a
 * logged-in, non-privileged user whom Gender reports as female.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

public class FemaleHomeRecommendTwoAdapter extends HomeRecommendTwoAdapter {

    public FemaleHomeRecommendTwoAdapter(List<GetHomepageResponse.RootData.Data> list, HomeRecommendTwoAdapter.OnItemClickListener2 listener) {
        super(list, listener);
    }

    @Override
    public boolean isNicknameHidden() {
        return AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().privileged && Gender.isCurrentUserFemale();
    }
}
