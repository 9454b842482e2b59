/*
 * Base class for the steps of a multi-step profile-creation flow that all live in one host
 * activity. Each step names the fragments its next and skip actions lead to. navigateTo swaps the
 * target into the shared content container, records the current step as the target's source and
 * pushes a back-stack entry, which back() later pops. Steps fill the one SetSelfInfoRequest held
 * by the host activity, and subclasses override isNextEnabled and call updateNextButtonColor to
 * dim or light the next button.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.app.AppContextHolder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.info.CreateUserInfoActivity;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.view.widget.NextButton;

public abstract class CreateBaseFragment extends BaseFragment {

    @BindView(R.id.next_button)
    NextButton mNextButton;
    @BindView(R.id.tv_skip)
    ShapeTextView tvSkip;

    /**
     * Set by navigateTo on the target to the step that opened it; it stays null on the first step,
     * so back() does nothing there.
     */
    private Fragment sourceFragment;

    //跳过时的界面
    protected abstract CreateBaseFragment getSkipFragment();

    /**
     * getSkipFragment may return null, in which case navigateTo ignores the tap.
     */
    private void onSkipClicked(View view) {
        CreateBaseFragment nextFragment = getSkipFragment();
        navigateTo(nextFragment);
    }





    //下一步按钮的颜色
    protected void updateNextButtonColor() {
        // With the default isNextEnabled the text always takes the dimmed colour, so steps must
        // override it to light the button.
        boolean valid = isNextEnabled();
        mNextButton.text_view.setTextColor(AppContextHolder.getAppContext().getResources().getColor(valid ? R.color.color_FFFFFF : R.color.color_99FFFFFF));
    }

    //下一步的界面
    protected abstract CreateBaseFragment getNextFragment();

    protected boolean isNextEnabled() {
        return false;
    }

    protected abstract int getLayoutId2();

    /**
     * Returns null when the host is not a CreateInfoHost, which turns navigateTo and back() into
     * no-ops.
     */
    protected FragmentManager getHostFragmentManager() {
        FragmentActivity activity =  getHostActivity();
        if (activity instanceof CreateInfoHost) {
            return ((CreateInfoHost) activity).getSupportFragmentManager();
        }
        return null;
    }

    void navigateTo(CreateBaseFragment targetFragment) {
        FragmentManager fm =  getHostFragmentManager();
        if (targetFragment == null || fm == null) {
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        // Recorded before commit so the target's back() knows which step it came from.
        targetFragment.sourceFragment = this;

        // The first pair animates forward navigation; the second pair plays when this entry is
        // popped.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.content, targetFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    //返回上一步
    @OnClick({R.id.bottom_back})
    void back() {
        FragmentManager fm =  getHostFragmentManager();
        if (fm == null ||  sourceFragment == null) {
            return;
        }

        // Undoes the transaction that showed this fragment.
        fm.popBackStack();
        // When the previous step was the female-info step, its own entry is popped too and a new
        // instance built with false is pushed in its place, so that step is recreated.
        if (sourceFragment instanceof CreateInfoFemaleFragment) {
            fm.popBackStack();
            CreateInfoFemaleFragment target = CreateInfoFemaleFragment.newInstance(false);
            navigateTo(target);
        }
    }

    /**
     * Returns null unless the host is a CreateInfoHost; callers must handle that.
     */
    protected SetSelfInfoRequest getSelfInfoRequest() {
        SetSelfInfoRequest ret = null;
        FragmentActivity activity =  getHostActivity();
        if (activity instanceof CreateInfoHost) {
            ret = ((CreateInfoHost) activity).getSelfInfoRequest();
        }
        return ret;
    }

    @OnClick(R.id.next_button)
    void clickNext() {
        CreateBaseFragment target = getNextFragment();
        navigateTo(target);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener goes on the activity's tv_skip, not the fragment's bound tvSkip, and each
        // initData overwrites it, so skip always acts for the step that initialised last.
        if (getHostActivity() instanceof CreateUserInfoActivity) {
            ((CreateUserInfoActivity) getHostActivity()).tv_skip.setOnClickListener((view) -> onSkipClicked(view));
        }
    }

}
