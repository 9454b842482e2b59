/*
 * Shows a non-cancelable dialog offering several ways to share an invite: copy the link, save a
 * poster image, or send a webpage card to a WeChat chat or to Moments. showDialog must set
 * permissionData before the dialog is shown. configureDialog fills the title, message and icon
 * from that data, then asks UserShareManager for share info. That response fills the shareTitle,
 * shareContent, shareUrl and imageUrls fields, which every click handler reads. Saving a poster
 * loads the first image URL, stamps a QR code of shareUrl onto it with mergeBitmaps, and writes it
 * through savePicture.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.image.ResourceCallbacks;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.user.share.UserShareManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.QrCodeUtil;
import com.caldelia.tggy.utils.WxApiHolder;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.user.InviteUserShareResponse;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareChatFreeDialog extends RootDialogFragment {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.message_text_view)
    TextView message_text_view;

    @BindView(R.id.contentIcon)
    ImageView contentIcon;

    /**
     * Assigned only by showDialog; a dialog the framework rebuilds without going through
     * showDialog has this null, and configureDialog then dismisses it.
     */
    private PeerContactV2Response.Data permissionData;
    private VipDialogHelper.Listener listener;

    /**
     * These stay null until the share-info callback succeeds, so clicks before then pass null
     * values to the clipboard or share request, while shareSave returns early because imageUrls is
     * null.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private ArrayList<String> imageUrls;


    /**
     * 合并图片
     */
    public static Bitmap mergeBitmaps(Bitmap bit01, Bitmap bit02) {
        // A null base image yields null, which savePicture treats as nothing to save; a null bit02
        // is not checked.
        if (null == bit01) {
            return null;
        }

        final int width = bit01.getWidth();
        final int height = bit01.getHeight();

        final int iconWidth = bit02.getWidth();
        final int iconHeight = bit02.getHeight();

        // The result has the base image's size, with the icon drawn so its right edge sits 20dp
        // from the right and its bottom edge 30dp from the bottom. For example, a 1080x1920 base
        // and a 240px icon, at 3px per dp, put it at x = 1080 - 240 - 60 = 780 and y = 1920 - 240
        // - 90 = 1590.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(bit01, 0, 0, null);
        canvas.drawBitmap(bit02, width - iconWidth - DensityUtil.dp2px(20.0F), height - iconHeight - DensityUtil.dp2px(30.0F), null);
        canvas.save();
        canvas.restore();
        return newBmp;
    }


    /**
     * The data and listener are plain fields rather than fragment arguments, so they exist only on
     * this instance.
     */
    public static void showDialog(FragmentManager fragmentManager, PeerContactV2Response.Data data, VipDialogHelper.Listener listener1) {
        ShareChatFreeDialog dialog = new ShareChatFreeDialog();
        dialog.permissionData = data;
        dialog.listener = listener1;
        dialog.show(fragmentManager, ShareChatFreeDialog.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_chat_free_time_dialog;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);

        // Without permission data there is nothing to display, so the dialog closes itself right
        // away.
        if (permissionData == null) {
            dismissAllowingStateLoss();
            return;
        }

        titleView.setText(permissionData.permission_title);
        message_text_view.setText(permissionData.permission_content);
        ImageLoader.display(contentIcon, permissionData.button_img_url);
        // The callback only stores fields and touches no views, so a late reply just updates what
        // the next click will use; onFail leaves the fields as they were.
        UserShareManager.getInstance().requestShareInfo(new UserShareManager.ShareCallback() {
            @Override
            public void onSuccess(InviteUserShareResponse response) {
                if (response != null) {
                    try {
                        if (response.data != null) {
                            shareTitle = response.data.share_title;
                            shareContent = response.data.share_content;
                            shareUrl = response.data.share_url;
                            imageUrls = response.data.img_url;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail() {

            }
        });

        // Both the fragment and the dialog are made non-cancelable, so neither the back key nor an
        // outside touch closes it and only the close button does.
        this.setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.close_dialog)
    void closeDialog() {
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closing.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.close();
        }
    }

    @OnClick(R.id.share_save_link)
    void shareLink() {
        // The clip label is null and the text is shareUrl exactly as the last successful
        // share-info reply left it.
        ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, shareUrl));
        ToastUtil.showToast("复制成功");
    }

    @OnClick(R.id.share_save_local)
    void shareSave() {
        // Only the first image URL is used as the poster background; with no list there is nothing
        // to draw on.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        ImageLoader.loadBitmap(imageUrls.get(0), new ResourceCallbacks.Callback<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                // The QR code encodes shareUrl at 80dp square, the same icon that mergeBitmaps
                // pins to the poster's bottom-right corner.
                Bitmap qrCode = QrCodeUtil.createQrCode(shareUrl, DensityUtil.dp2px(80.0F), DensityUtil.dp2px(80.0F), null);
                savePicture(mergeBitmaps(resource, qrCode), "share.png");
            }

            @Override
            public void onLoadCleared() {

            }
        }, 0, 0);
    }

    private void savePicture(Bitmap bm, String picName) {
        Log.i("xing", "savePicture: ------------------------");
        if (bm == null) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // Every poster goes to the same folder under the root of external storage, and that folder
        // is created on first use.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zzp_sale");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, picName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // share.png instead of adding a new one.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90 here.
                bm.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            // Returning here skips the gallery insert, the scan and the success toast, so the user
            // only sees the failure toast.
            e.printStackTrace();
            ToastUtil.showToast("保存失败");
            return;
        }


        try {
            // This adds a copy to the media store; an error from it is only logged, and the scan
            // broadcast and success toast still follow.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), picName, null);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // 通知图库更新
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        ToastUtil.showToast("保存成功");
    }

    @OnClick(R.id.share_comment)
    void wechat_moments_share_item_view() {

        if (!AppUtil.isWeixinInstalled()) {
            ToastUtil.showToast("您的设备上没有安装微信");
            return;
        }

        // This builds a webpage card that opens shareUrl, using shareContent for both the title
        // and the description.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent;
        msg.description = shareContent;
        Bitmap bitmapsample = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

        // The app icon is scaled to 120x120 and PNG-encoded by bitmapToBytes to make the card
        // thumbnail.
        bitmapsample = Bitmap.createScaledBitmap(bitmapsample, 120, 120, true);

        msg.thumbData = bitmapToBytes(bitmapsample);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // The transaction string is only distinct per millisecond and serves to match this request
        // with its response.
        req.transaction = "webpage" + System.currentTimeMillis();
        // WXSceneTimeline posts to Moments, while wechat_share_item_view uses WXSceneSession for a
        // chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        WxApiHolder.getWxApi().sendReq(req);
    }

    /**
     * Encodes at PNG quality 100 into memory; the bitmap is not recycled here.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] result = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the try exists only because close
            // declares IOException.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @OnClick(R.id.share_wechat)
    void wechat_share_item_view() {

        if (!AppUtil.isWeixinInstalled()) {
            ToastUtil.showToast("您的设备上没有安装微信");
            return;
        }

        // This mirrors the Moments share, except the card title comes from shareTitle, the
        // thumbnail is 150x150, and the target is a single chat.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        Bitmap bitmapsample = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);

        bitmapsample = Bitmap.createScaledBitmap(bitmapsample, 150, 150, true);

        msg.thumbData = bitmapToBytes(bitmapsample);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WxApiHolder.getWxApi().sendReq(req);
    }
}
