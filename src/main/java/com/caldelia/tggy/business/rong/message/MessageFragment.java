/*
 * Page that shows RongConversationListFragment as its content. Each time it is shown again after
 * being hidden, it refreshes the account and posts a MessageRefreshEvent with value 1.
 */
package com.caldelia.tggy.business.rong.message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;

public final class MessageFragment extends BaseFragment {
    @Nullable
    @Override
    protected Class<? extends Fragment> getContentFragmentClass() {
        return RongConversationListFragment.class;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AccountManager.getInstance().refresh();
            com.business.event.EventDispatcher.post(new MessageRefreshEvent(1));
        }
    }

    @Override
    public String getStatPageName() {
        return "5";
    }
}
