/*
 * Reveals an image for a limited time while the user holds a press on it, then switches to a burnt
 * state. initData shows the image at 200dp and, when it is neither burnt nor cached, downloads a
 * full-screen bitmap into burnDrawable. A long press then calls showBurnState, which swaps in that
 * bitmap and starts burnTimer. The pressed flag set by the touch listener and the burning flag are
 * shared by the timer, the long-press handler and onPause. Lifting the finger, the timer running
 * out, or the fragment pausing all lead into onFinish. The VIP upsell view is shown only to users
 * who are neither VIP nor super VIP, and updateVipViews hides it when Gender.isFemale() is false.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.business.stats.StatBuilder;
import com.business.event.BaseEvent;
import com.business.router.ChatRequest;
import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.image.ImageCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.router.PageRouter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.homepage.ReadSnapImgRequest;
import com.caldelia.tggy.view.widget.SimpleImageView;

public final class UrlBurnFragment extends BaseFragment {

    /**
     * 6000 ms for super VIP users, otherwise 2000 ms. The value is read once when the fragment is
     * constructed and burnTimer is built from it, so a later VIP change does not change the timer.
     */
    private long burnDuration =
            AccountManager.getInstance().isSuperVip ? 6*1000 : 2*1000;


    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on long_click_view.
     */
    private boolean pressed;
    /**
     * True from showBurnState(false) until onFinish; onPause uses it to end a reveal that was
     * interrupted.
     */
    private boolean burning;

    /**
     * Ticks every 16 ms for the length of burnDuration. Each tick ends the reveal early if the
     * finger has lifted; otherwise it sets the progress to the share of time left in percent. For
     * example, with 2000 ms total and 500 ms left: 500 / 2000 * 100 = 25.
     */
    private final CountDownTimer burnTimer = new CountDownTimer(burnDuration, 16) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!pressed) {
                burnTimer.cancel();
                burnTimer.onFinish();
            }

            if (progress_bar != null) {
                progress_bar.setProgress((int) (millisUntilFinished / (float) burnDuration * 100));
            }
        }

        @Override
        public void onFinish() {
            // Ends the reveal by loading the 200dp image back in place of the full bitmap, hiding
            // the press area and showing burnt_view; updateVipViews runs last so the gender rule
            // wins.
            burning = false;
            if (progress_bar != null) {
                progress_bar.setProgress(0);
            }
            ImageLoader.display(simple_image_view, urlData.url, DensityUtil.dpToPx(200),
                                DensityUtil.dpToPx(200));
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
            tvPhotoStatus.setText("");
           burnVipView.setVisibility(AccountManager.getInstance().isVip() || AccountManager.getInstance().isSuperVip  ? View.GONE : View.VISIBLE);
            updateVipViews();
        }
    };

    /**
     * Filled by the ARouter injector from the "data" argument.
     */
    @Autowired(name = "data")
    UrlData urlData;
    /**
     * Filled from the "name" argument and reported as "position" in getStatListener.
     */
    @Autowired(name = "name")
    String position;

    @BindView(R.id.simple_image_view)
    SimpleImageView simple_image_view;
    @BindView(R.id.long_click_view)
    View long_click_view;
    @BindView(R.id.burnt_view)
    View burnt_view;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.burn_vip)
    View burnVipView;
    @BindView(R.id.long_tip)
    TextView longTip;
    @BindView(R.id.burn_tips)
    View tipsView;
    @BindView(R.id.tv_photo_status)
    TextView tvPhotoStatus;

    /**
     * Full-screen bitmap from initData. It stays null until the download succeeds and is set back
     * to null in onDestroyView; long presses wait until it exists.
     */
    private Drawable burnDrawable;

    /**
     * Writes the two argument keys that the ARouter injector reads back.
     */
    public static UrlBurnFragment newInstance(@NonNull UrlData urlData, String position) {
        final UrlBurnFragment instance = new UrlBurnFragment();
        final Bundle args = new Bundle();
        args.putSerializable("data", urlData);
        args.putString("name", position);
        instance.setArguments(args);
        return instance;
    }

    /**
     * With false, starts a reveal: it shows the bitmap and the progress bar, makes long_click_view
     * visible but transparent so it still receives the held touch, and starts the timer. With
     * true, it goes straight to the burnt display.
     */
    private void showBurnState(boolean isBurnt) {
        if (!isBurnt) {
            simple_image_view.setImageDrawable(burnDrawable);
            progress_bar.setVisibility(View.VISIBLE);
            long_click_view.setVisibility(View.VISIBLE);
            long_click_view.setAlpha(0);
            burnt_view.setVisibility(View.GONE);
            burning = true;
            burnTimer.start();
            ReadSnapImgRequest readSnapImgRequest = new ReadSnapImgRequest();
            // The request carries the owner's uid and the image URL from urlData.
            readSnapImgRequest.peer_uid = urlData.uid;
            readSnapImgRequest.img_url = urlData.url;
            unregisterSubscriber(readSnapImgRequest);
        } else {
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
            burnVipView.setVisibility(  AccountManager.getInstance().isVip() || AccountManager.getInstance().isSuperVip  ? View.GONE : View.VISIBLE);
            updateVipViews();
        }
    }

    /**
     * Returns false so the touch is not consumed and the long-click listener attached by the
     * binding still fires.
     */
    private boolean onTouchPressed(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * When the user is not female, hides the tip and VIP views even if the caller has just shown
     * them, so callers run this after setting burnVipView.
     */
    private void updateVipViews() {
        if (!Gender.isFemale()) {
            tipsView.setVisibility(View.GONE);
            burnVipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Message 1 is posted by longClickViewOnLongClick while burnDrawable is null. Each retry
        // goes back into that method, which posts again, so the check repeats every 500 ms until
        // the bitmap exists.
        switch (msg.what) {
            case 1:
                // retry the long click until the image has been loaded
                if (burnDrawable != null) {
                    longClickViewOnLongClick();
                } else {
                    sendDelayedMessage(1, 500);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public StatBuilder getStatListener() {
        return StatBuilder.builder().put("position", position);
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        // A PayResultEvent with target 1 switches the tip to the six-second text and hides the
        // upsell; burnDuration keeps the value it was given at construction.
        if (event instanceof PayResultEvent) {
            if (((PayResultEvent) event).target == 1) {
                longTip.setText("按住屏幕查看6秒");
                burnVipView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.burn_vip)
    void burnVip() {
        // Opens the VIP page with source page "47", the same value that getStatPageName returns.
        final ChatRequest request = new ChatRequest("/yueniao/VipActivity");
        request.sourcePage = "47";
        PageRouter.open(request);
    }

    @OnClick(R.id.simple_image_view)
    void clickImage() {
        // Tapping the image closes the host activity; any exception is printed and swallowed.
        try {
            Activity activity = getHostActivity();
            if (activity != null) {
                activity.finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.url_burn_fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // The image is always displayed at 200dp first. Only an image that is neither burnt nor
        // cached gets the full-screen download and the touch listener; any other image goes
        // straight to the burnt state.
        super.initData();
        ImageLoader.display(simple_image_view, urlData.url, DensityUtil.dpToPx(200),
                            DensityUtil.dpToPx(200));
        if (!urlData.isBurnt && !ImageLoader.isCached(urlData.url)) {
            ImageLoader.loadBitmap(urlData.url,
                                   new ImageCallback.Callback<Bitmap>() {
                                       @Override
                                       public void onFailure() {
                                           ToastUtil.show("");
                                       }

                                       @Override
                                       public void onSuccess(Bitmap data) {
                                           // Built with the application's resources. The press
                                           // area becomes visible only at this point, so a long
                                           // press is possible once the bitmap is ready.
                                           burnDrawable = new BitmapDrawable(AppContextHolder
                                                                                     .getContext()
                                                                                     .getResources(),
                                                                             data);
                                           long_click_view.setVisibility(View.VISIBLE);
                                           burnt_view.setVisibility(View.GONE);
                                           progress_bar.setVisibility(View.GONE);
                                       }
                                   }, DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight());
            long_click_view.setOnTouchListener(this::onTouchPressed);
        } else {
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
            burnVipView.setVisibility(!AccountManager.getInstance().isVip() && !AccountManager.getInstance().isSuperVip ? View.VISIBLE : View.GONE);
        }
        // The tip text follows the same super-VIP test as burnDuration.
        longTip.setText(AccountManager.getInstance().isSuperVip ? "按住屏幕查看6秒" : "按住屏幕查看2秒");
        updateVipViews();
    }

    @OnLongClick(R.id.long_click_view)
    boolean longClickViewOnLongClick() {
        // The burnt state is checked again here, so an image that has become cached since initData
        // is shown as burnt instead of revealed. recordView runs on every long press that has a
        // bitmap, burnt or not. The method returns true to consume the long press.
        if (burnDrawable != null) {
            boolean burnt = urlData.isBurnt || ImageLoader.isCached(urlData.url);
            showBurnState(burnt);
            ImageLoader.recordView(urlData.url);
        } else {
            sendDelayedMessage(1, 500);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bitmap means a later long press waits for a new download.
        burnDrawable = null;
    }

    @Override
    public void onPause() {
        // Cancelling stops the ticks. onFinish is then called directly only when a reveal was
        // under way, so leaving the screen mid-reveal ends in the burnt state.
        burnTimer.cancel();
        if (burning) {
            burnTimer.onFinish();
        }
        super.onPause();
    }

    @Override
    public String getStatPageName() {
        return "47";
    }

}
