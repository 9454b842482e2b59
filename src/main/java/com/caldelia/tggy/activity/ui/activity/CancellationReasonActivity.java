/*
 * Hosts the account-cancellation reason flow. initData sets the title bar and places a
 * LogOutReasonFragment in the content frame on the back stack. goBack, used by both the title-bar
 * icon and the system back key, pops fragments until only that first one is left and then
 * finishes. The two background methods switch the group container between a gradient and a solid
 * fill.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.LogOutReasonFragment;
import com.caldelia.tggy.view.widget.TitleBar;

@Route(path = "/yueniao/CancellationReasonActivity")
public class CancellationReasonActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    
    @BindView(R.id.content)
    FrameLayout content;
    
    @BindView(R.id.ll_group)
    ShapeLinearLayout llGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellationreason;
    }

    @Override
    public boolean needsServices() {
        return true;
    }

    private void onBackClicked(View v) {
        goBack();
    }


    @Override
    public String getCacheKey() {
        return "53";
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setLeftIcon(R.drawable.title_bar_back_black,this::onBackClicked);
        titleBar.setCenterText("注销账号");
        // The first fragment is added to the back stack, so the count is 1 while it shows; goBack
        // depends on this.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content,new LogOutReasonFragment())
                .addToBackStack(null)
                .commit();
    }


    public void setGradientBackground(){
        // Clears the gradient colors before setting new ones, so repeated switches between the two
        // styles start from the same state.
        llGroup.getShapeDrawableBuilder().clearSolidGradientColors();
            llGroup.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FFFFF0E9"),-1).setGradientAngle(270).intoBackground();
    }


    public void setSolidBackground(){
        llGroup.getShapeDrawableBuilder().clearSolidGradientColors();
        // Clears any gradient colors set by setGradientBackground so that only the solid color is
        // applied.
        llGroup.getShapeDrawableBuilder().setSolidColor(-1).intoBackground();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public void goBack(){       //如果可退出则退出当前页面  反之  执行正常逻辑
        // For example, after a second fragment is pushed the count is 2, so back pops to 1;
        // pressing back again finishes instead of popping to an empty frame.
        if(getSupportFragmentManager().getBackStackEntryCount()==1){
            finish();
        }else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
