/*
 * Shows an image that can be revealed only for a short burn. The burnt image is loaded first.
 * Unless the item is already burnt, the real image is fetched in the background and kept in
 * burntDrawable instead of being shown. A long press calls load(), which requests permission
 * through requestData. On success, a granted response shows the kept image, starts a six-second
 * countdown and posts UrlBurnedEvent. A denied response shows the burnt view, with a VIP entry for
 * users who are not VIP. The countdown ends early when the touch listener reports that the finger
 * was lifted, or when the fragment pauses. Either way onFinish puts the burnt image back and tells
 * the OnBurnStateListener.
 */
package com.caldelia.tggy.business.urlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.user.UrlBurnedEvent;
import com.caldelia.tggy.business.vip.VipFragment;
import com.caldelia.tggy.core.event.EventBus;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.view.widget.SimpleImageView;

import io.reactivex.Observable;

public final class UrlBurnFragment extends BaseFragment2<GetPermissionResponse> {

    private static final String URL_DATA_KEY = "url_data";
    /**
     * Length of one burn. The timer ticks every 16 ms, and progress is the share of time left:
     * with 3000 ms left, 3000 / 6000 * 100 = 50.
     */
    public static final long BURN_DURATION_MS = 6000L;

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

    /**
     * Written by the touch listener on long_click_view and read on every timer tick.
     */
    private boolean touching;
    /**
     * True from burnTimer.start() until onFinish runs; onPause uses it to end a burn in progress.
     */
    private boolean burning;
    /**
     * Holds the image from onResourceReady until onLoadSuccess shows it; cleared in onDestroyView.
     */
    private Drawable burntDrawable;

    private UrlData urlData;
    private OnBurnStateListener burnStateListener;

    private final CountDownTimer burnTimer = new CountDownTimer(BURN_DURATION_MS, 16) {
        @Override
        public void onFinish() {
            // onFinish also runs when called directly from onTick and onPause. It resets the flag,
            // reloads the burnt image, hides the progress bar and long-press area, shows the burnt
            // view and reports true.
            burning = false;
            if (progress_bar != null) {
                progress_bar.setProgress(0);
            }
            ImageLoader2.loadBurntImage(simple_image_view, urlData.url);
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
            burnStateListener.onBurnStateChanged(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!touching) {
                // releasing the finger ends the burn right away
                cancel();
                onFinish();
            }
            if (progress_bar != null) {
                // The float division keeps a fraction; with 4500 ms left, 4500 / 6000 = 0.75,
                // which gives 75.
                int percent = (int) ((millisUntilFinished * 1.0f / BURN_DURATION_MS) * 100);
                progress_bar.setProgress(percent);
            }
        }
    };


    @OnLongClick(R.id.long_click_view)
    boolean longClickViewOnLongClick() {
        load();
        return true;
    }

    @OnClick(R.id.burnt_view)
    void burnt_view() {

    }

    @OnClick(R.id.burn_vip)
    void burnVip() {
        // Opens the VIP screen; onLoadSuccess shows this button only to users who are not VIP.
        FragmentNavigator.INSTANCE.startFragment(this, VipFragment.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is called from onFinish and onLoadSuccess.
        burnStateListener = getCallback(OnBurnStateListener.class);
        // The status bar is set to black only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.getInstance().setStatusBarColor(getActivity(), Color.BLACK);
            StatusBarHelper.getInstance().setStatusBarMode(getActivity(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        burntDrawable = null;
    }

    @Override
    public void onPause() {
        // The timer is cancelled first so that no more ticks arrive. A burn in progress is then
        // finished at once, so leaving the screen ends in the burnt state instead of leaving the
        // burn half done.
        burnTimer.cancel();
        if (burning) {
            burnTimer.onFinish();
        }
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.url_burn_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The burnt image is shown in both branches; in the second branch the real image is only
        // fetched, not displayed.
        ImageLoader2.loadBurntImage(simple_image_view, urlData.url);
        // An item that is already burnt gets no long-press area, only the burnt view.
        if (urlData.isBurnt) {
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
        } else {
            if (getLoadingView() != null) {
                getLoadingView().show();
            }
            ImageLoader2.loadImage(simple_image_view, urlData.url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (getLoadingView() != null) {
                        // Posted through the loading view, and checked again inside the runnable,
                        // because the view may have gone by the time it runs.
                        getLoadingView().post(() -> {
                            if (getLoadingView() != null) {
                                getLoadingView().hide();
                                ToastHelper.Toaster.show(context, "图片加载失败");
                            }
                        });
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (getLoadingView() != null) {
                        getLoadingView().post(() -> {
                            if (getLoadingView() != null) {
                                getLoadingView().hide();
                                burntDrawable = resource;
                                // The long-press area appears only once the real image is ready,
                                // so a burn never starts without something to show.
                                long_click_view.setVisibility(View.VISIBLE);
                                burnt_view.setVisibility(View.GONE);
                                progress_bar.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Returning true keeps Glide from delivering the image to its target.
                    return true;
                }
            });
            // Returns false so the view still handles the events and can detect the long click,
            // while the flag records whether a finger is down.
            long_click_view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touching = false;
                        break;
                }
                return false;
            });
        }
    }

    @Override
    protected Observable<GetPermissionResponse> requestData(@NonNull LoadParams loadParams) {
        // A null uid is sent as an empty string.
        return network.AudioListApi.getPermission(6, urlData.uid == null ? "" : urlData.uid, urlData.url);
    }

    /**
     * UrlData travels as a Serializable argument, so it can be read back when the fragment is
     * recreated.
     */
    public static UrlBurnFragment newInstance(@NonNull UrlData urlData) {
        UrlBurnFragment fragment = new UrlBurnFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(URL_DATA_KEY, urlData);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.initArguments(intent, bundle);
        // url_data must be present; the lifecycle methods dereference urlData without checking for
        // null.
        checkArguments(bundle, new String[]{URL_DATA_KEY});
        urlData = (UrlData) bundle.getSerializable(URL_DATA_KEY);
    }

    @Override
    protected void onLoadSuccess(@NonNull GetPermissionResponse data, @NonNull LoadParams loadParams) throws Exception {
        super.onLoadSuccess(data, loadParams);
        if (UserSession.isGranted(data.data.permission)) {
            simple_image_view.setImageDrawable(burntDrawable);
            progress_bar.setVisibility(View.VISIBLE);
            long_click_view.setVisibility(View.VISIBLE);
            // Alpha 0 hides the long-press area but keeps it touchable, so the finger already
            // holding it keeps reporting to the touch listener.
            long_click_view.setAlpha(0);
            burnt_view.setVisibility(View.GONE);
            // false tells the listener the burn has started; onFinish later reports true.
            burnStateListener.onBurnStateChanged(false);
            burning = true;
            burnTimer.start();

            // Carries the item's index so other listeners can mark that entry as burnt.
            EventBus.Companion.getInstance().post(new UrlBurnedEvent(urlData.index));
        } else {
            progress_bar.setVisibility(View.GONE);
            long_click_view.setVisibility(View.GONE);
            burnt_view.setVisibility(View.VISIBLE);
            burnVipView.setVisibility(AccountManager.getInstance().isVip() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called with false when a burn starts and true when it ends.
     */
    public interface OnBurnStateListener {
        void onBurnStateChanged(boolean burnt);
    }

}
