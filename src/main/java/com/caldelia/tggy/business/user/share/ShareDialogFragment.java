/*
 * Bottom-anchored share sheet that fetches share text and a link from ShareApi once its window is
 * configured. It fills an invite card with a QR code of the link, the nickname, a badge, a banner
 * and a picture, then retries once a second until the card can be captured from its drawing cache
 * as a bitmap. The static show methods set the new-user flag, position and optional image URL
 * directly on the instance, not in its arguments. Tapping a channel item builds a WeChat chat,
 * WeChat moments or QQ request from shareTitle, shareContent and shareUrl, then requests a reward
 * and tracks the click. QQ results return through an ActivityResultEvent to the IUiListener
 * callbacks, and any resume after the first closes the sheet.
 */
package com.caldelia.tggy.business.user.share;

import com.business.util.BitmapUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.event.BaseEvent;
import com.business.util.AppUtils;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.app.ActivityResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.QrCodeUtil;
import com.caldelia.tggy.utils.ShareSdk;
import com.caldelia.tggy.net.response.user.InviteUserShareResponse;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class ShareDialogFragment extends BaseDialogFragment implements IUiListener {
    /**
     * These start from the argument Bundle and are overwritten by a successful ShareApi response.
     * The send methods read them at tap time, so a tap before the response arrives sends whatever
     * the arguments held, which is null when the sheet was opened through the static show methods.
     */
    String shareUrl;
    String imgUrl;
    String shareContent;
    String shareTitle;
    private ImageView shareImage;
    /**
     * Captured drawing cache of shareView. A non-null value ends the capture retries, and dismiss
     * hands it to BitmapUtil.recycle.
     */
    private Bitmap shareBitmap;
    private View shareView;
    private String position;//分享位置
    private String shareImageUrl;//分享图片URL
    private boolean newUser = false;//是否是新用户
    /**
     * Lets onResume tell the first resume from any later one, after the dialog has been paused.
     */
    private boolean firstResume = true;
    /**
     * Posted on shareImage by postDrawCacheRetry. It dismisses if the card was never bound and
     * returns once a bitmap exists. Otherwise it builds the cache of shareView and posts itself
     * again while getDrawingCache returns null, so it keeps retrying every second until a capture
     * succeeds.
     */
    private Runnable drawCacheRunnable = new Runnable() {
        @Override
        public void run() {
            if (shareImage == null) {
                dismiss();
                return;
            }
            if (shareBitmap != null) {
                return;
            }

            //创建绘图缓存
            shareView.setDrawingCacheEnabled(true);
            shareView.buildDrawingCache();
            //获取绘图缓存
            shareBitmap = shareView.getDrawingCache();
            if (shareBitmap == null) {
                postDrawCacheRetry();
            }
        }
    };

    /**
     * 显示分享弹窗
     *
     * @param fragmentManager FragmentManager
     * @param newUser         是否是新用户
     */
    public static void showInviteDialog(@NonNull FragmentManager fragmentManager, boolean newUser, String position) {
        // newUser and position are set on the instance rather than put in the Bundle. Because of
        // the empty Bundle, reading title, content, url or imgUrl from the arguments yields null.
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.newUser = newUser;
        shareDialogFragment.position = position;
        shareDialogFragment.setArguments(new Bundle());
        shareDialogFragment.show(fragmentManager, ShareDialogFragment.class.getName());
    }

    /**
     * 显示非新用户弹窗
     *
     * @param fragmentManager
     * @param position
     */
    public static void showNonNewUserDialog(@NonNull FragmentManager fragmentManager, String position) {
        showInviteDialog(fragmentManager, false, position);
    }

    /** {@link #showInviteDialog} for a screen that names no share position. */
    public static void showFragment(@NonNull FragmentManager fragmentManager, boolean newUser) {
        showInviteDialog(fragmentManager, newUser, null);
    }

    /**
     * Opens the sheet with newUser false and no position, so createCallback reports a null
     * position.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        showFragment(fragmentManager, false);
    }

    /**
     * 显示分享图片
     *
     * @param fragmentManager
     * @param position        分享位置
     * @param shareImageUrl   分享图片地址
     */
    public static void showShareDialogWithImage(@NonNull FragmentManager fragmentManager, String position, String shareImageUrl) {
        // Same as showInviteDialog with newUser false, plus shareImageUrl. A non-empty
        // shareImageUrl makes reportShareReward send that URL on every channel tap.
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.newUser = false;
        shareDialogFragment.position = position;
        shareDialogFragment.shareImageUrl = shareImageUrl;
        shareDialogFragment.setArguments(new Bundle());
        shareDialogFragment.show(fragmentManager, ShareDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.share_dialog_fragment;
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Missing keys give null, which is always the case for the Bundle built by the static show
        // methods.
        shareTitle = arguments.getString("title");
        shareContent = arguments.getString("content");
        shareUrl = arguments.getString("url");
        imgUrl = arguments.getString("imgUrl");
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);

        // Stretches the window to full width, wraps its height and anchors it to the bottom edge.
        // This is skipped if the dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }

        // Share data is fetched each time the dialog is configured. onFailure does nothing, so the
        // fields keep their argument values and the card stays unbound, which means no bitmap
        // capture is ever scheduled.
        ShareApi.instance().request(new ShareApi.ShareCallback() {

            @Override
            public void onSuccess(InviteUserShareResponse response) {
                // The text fields are assigned before binding. An exception in binding, such as an
                // empty img_url list in the female branch, is caught and printed, which can leave
                // the card partly bound.
                try {
                    if (response != null && response.data != null) {
                        shareTitle = response.data.share_title;
                        shareContent = response.data.share_content;
                        shareUrl = response.data.share_url;
                        // Non-female accounts show their own avatar, while female accounts show
                        // the first server image. The isGirl flag then chooses between the
                        // realNameVerified image badge and the authenticated text label.
                        if (!Gender.isFemale()) {
                            bindShareView(false,
                                    AccountManager.getInstance().avatar,
                                    AccountManager.getInstance().nickName,
                                    response.data.share_url,
                                    response.data.share_content_url_new_user);
                        } else {
                            bindShareView(true,
                                    response.data.img_url.get(0),
                                    AccountManager.getInstance().nickName,
                                    response.data.share_url,
                                    response.data.share_content_url_new_user);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onDialogViewCreated(View view) {
        // A tap anywhere on the root view closes the sheet. The three share items have their own
        // click listeners.
        view.setOnClickListener(this::onCloseClick);
    }

    /**
     * 绑定分享视图
     *
     * @param isGirl
     * @param imageUrl
     * @param userName
     * @param shareUrl
     * @param shareUrlForNewUser
     */
    private void bindShareView(boolean isGirl, String imageUrl, String userName, String shareUrl, String shareUrlForNewUser) {
        // The ShareApi callback can arrive after the fragment has detached or lost its dialog.
        // With no dialog, dismissAllowingStateLoss is used because the fragment state may already
        // be saved.
        if (isDetached()) return;
        Dialog dialog = getDialog();
        if (dialog == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Every card view is looked up under new_user_share_two. The QR code encodes shareUrl at
        // 80 dp square.
        View rootView = dialog.findViewById(R.id.new_user_share_two);

        shareView = rootView.findViewById(R.id.shareView);
        shareImage = rootView.findViewById(R.id.shareImage);
        ImageView qrCode = rootView.findViewById(R.id.qrCode);
        View image_id = rootView.findViewById(R.id.realImage);
        TextView textView = rootView.findViewById(R.id.realText);

        TextView nickName = rootView.findViewById(R.id.nickName);

        qrCode.setImageBitmap(QrCodeUtil.createQrCode(
                shareUrl,
                DensityUtil.dp2px(80f),
                DensityUtil.dp2px(80f),
                null));

        nickName.setText(userName);

        if (isGirl) {
            if (AccountManager.getInstance().realNameVerified) {
                image_id.setVisibility(View.VISIBLE);
            }

        } else {
            if (AccountManager.getInstance().authenticated) {
                textView.setText("已认证");
                textView.setVisibility(View.VISIBLE);
            }
        }


        ImageView new_user_share = rootView.findViewById(R.id.new_user_share);

        if (new_user_share != null) {
            // With no new-user banner URL, the bundled new_share_tips drawable is shown. Otherwise
            // the remote image is loaded sized 335 x 116 dp.
            if (TextUtils.isEmpty(shareUrlForNewUser)) {
                new_user_share.setImageResource(R.drawable.new_share_tips);
            } else {
                ImageLoader.loadSized(new_user_share, shareUrlForNewUser, 0, DensityUtil.dp2px(335f), DensityUtil.dp2px(116f));
            }
        }

        ImageLoader.load(shareImage, imageUrl, false);

        // The first capture runs one second after the image loads above have been started.
        postDrawCacheRetry();
    }

    private void postDrawCacheRetry() {
        // Removing before posting keeps at most one pending capture, so a second call restarts the
        // one-second wait instead of queuing another run. Nothing is posted until bindShareView
        // has set shareImage.
        if (shareImage != null) {
            shareImage.removeCallbacks(drawCacheRunnable);
            shareImage.postDelayed(drawCacheRunnable, 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Frees the captured card bitmap once the dialog has closed.
        BitmapUtil.recycle(shareBitmap);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The QQ share reports here through Tencent.onActivityResultData in handleMainEvent. Each
     * callback only shows a toast, and the error toast includes the code, message and detail.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show("分享失败, " + uiError.errorCode + ", " + uiError.errorMessage + ", " + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享已取消");
    }

    /**
     * The three click entry points are wired by ShareDialogFragment_ViewBinding. Each carries an
     * analytics annotation naming its channel and delegates to its send method.
     */
    @OnClick(R.id.qq_share_item_view)
    @UmengAnalysis(eventName = "share", eventType = "qq_share", type = UmengAnalysisType.INC_EVENT)
    void qq_share_item_view() {
        send_qq_share();
    }

    @OnClick(R.id.wechat_moments_share_item_view)
    @UmengAnalysis(eventName = "share", eventType = "wechat_moments", type = UmengAnalysisType.INC_EVENT)
    void wechat_moments_share_item_view() {
        send_wechat_moments_share();
    }

    @OnClick(R.id.wechat_share_item_view)
    @UmengAnalysis(eventName = "share", eventType = "wechat_share", type = UmengAnalysisType.INC_EVENT)
    void wechat_share_item_view() {
        send_wechat_share();
    }

    /**
     * Tracks event 1023 with the channel code in position: "1" for WeChat chat, "2" for moments
     * and "4" for QQ.
     */
    private void reportShareClick(String channel) {
        StatsAgent.getInstance().track("1023", EventParams.create().put("position", channel));
    }

    /**
     * Supplies the position given at show time, which is null when the sheet was opened through
     * showFragment or show.
     */
    @Override
    public EventParams createCallback() {
        return EventParams.create().put("position", position);
    }

    /**
     * Runs on every channel tap, not on a confirmed share. With a share image, its URL is sent.
     * Otherwise only new users send an empty string, and everyone else sends nothing. Both
     * requests use type 5 and a null callback.
     */
    private void reportShareReward() {
        if (!TextUtils.isEmpty(shareImageUrl)) {
            requestWithLoading(0,
                    api.userService.shareReward(5, shareImageUrl),
                    null);
        } else if (newUser) {
            requestWithLoading(0,
                    api.userService.shareReward(5, ""),
                    null);
        }
    }

    private void send_wechat_share() {

        // Builds a webpage message for a WeChat chat with a 150 px square thumbnail scaled from
        // app_icon and encoded as PNG. The transaction joins a fixed prefix with the current
        // milliseconds, so each request gets its own id.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareContent;
        Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 150, 150, true);
        msg.thumbData = bitmapToPngBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareSdk.wxApi().sendReq(req);
        reportShareReward();
        reportShareClick("1");
    }

    private void send_wechat_moments_share() {

        // Follows the chat share but targets the timeline scene with a 120 px thumbnail, and
        // shareContent fills both the title and the description.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareContent;
        msg.description = shareContent;
        Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 120, 120, true);
        msg.thumbData = bitmapToPngBytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        ShareSdk.wxApi().sendReq(req);

        reportShareReward();
        reportShareClick("2");
    }

    /**
     * PNG is lossless, so the quality argument of 100 does not change the output. A failure on
     * close is only printed, because the bytes have already been copied out.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void send_qq_share() {
        // Builds a default-type QQ share of shareUrl with the title and summary. The dialog itself
        // is passed as the IUiListener for the result.
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        Bitmap thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 120, 120, true);

        // QQ takes the thumbnail as a local file path, so the 120 px icon is first written out
        // through AppUtils.saveToFile.
        String imagePath = AppUtils.saveToFile(hostContext, thumb);
        // 传递文件位置
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);

        int fllag = 2;
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, fllag);
        ShareSdk.tencent().shareToQQ(hostActivity, params, this);
        reportShareReward();
        reportShareClick("4");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resume after the first closes the sheet, for example when it returns after another
        // app took the foreground.
        if (!firstResume) {
            dismiss();
        }
        firstResume = false;
    }

    @Override
    public void handleMainEvent(BaseEvent mainEvent) {
        // Only results for this fragment's own activity are handled, matched by identity hash
        // code. Results with other request codes are ignored.
        if (mainEvent instanceof ActivityResultEvent) {
            ActivityResultEvent activityResultEvent = (ActivityResultEvent) mainEvent;
            if (activityResultEvent.getHostId() == System.identityHashCode(getActivity())) {
                int requestCode = activityResultEvent.getRequestCode();
                int resultCode = activityResultEvent.getResultCode();
                Intent data = activityResultEvent.getData();
                // QQ 分享的请求码
                if (requestCode == 10103) {
                    Tencent.onActivityResultData(requestCode, resultCode, data, this);
                }
            }
        }
    }

    @Override
    public String getCacheKey() {
        return "49";
    }
}
