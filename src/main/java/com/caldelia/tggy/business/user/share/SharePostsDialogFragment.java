/*
 * Bottom-sheet dialog that turns the current banner page into a hidden share view, snapshots it as
 * a bitmap, and sends that image to WeChat chat, WeChat Moments or QQ; it can also save the image
 * after a storage permission prompt or copy a share link. The static show methods put the mode,
 * urls and link into the arguments, readArguments reads them back, and onDialogViewCreated builds
 * the banner and the first share view. Each click handler builds a join point and passes it to an
 * analysis advice method. That method runs the share body, directly or through a try-catch advice,
 * and then sends a stats event read from the handler's annotation. The image paths all read the
 * snapshot in shareBitmap, which dismiss recycles.
 */
package com.caldelia.tggy.business.user.share;

import com.business.event.BaseEvent;
import com.business.image.ImageFileUtil;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.stats.UmengStats;
import com.business.util.BitmapUtil;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.Logger;
import com.business.util.MethodInvoker;
import com.business.util.ToastUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.TryCatchHandler;
import com.business.aop.annotation.UmengAnalysis;
import com.business.aop.aspect.TryCatchAspect;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.ActivityResultEvent;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.sdk.ShareSdk;
import com.caldelia.tggy.view.gallery.BannerViewPager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import com.business.aop.runtime.JoinPointFactory;

/**
 * 支持微信分享等
 */
public class SharePostsDialogFragment extends BaseDialogFragment implements IUiListener, GetPermissionDialogFragment.PermissionCallback {

    /**
     * True when the dialog shares a link; only then does showSharingTip send its request.
     */
    private boolean linkShareMode = false;

    /**
     * Lets onResume tell the first resume, when the dialog opens, from any later one, which
     * dismisses the dialog.
     */
    private boolean firstResume = true;

    /**
     * Opens picture-share mode, the same as showPictureShare with linkShare false, so the
     * arguments carry no urls and no share link.
     */
    public static void show(@NonNull FragmentManager manager) {
        showPictureShare(manager, false);
    }

    /**
     * Only entry that supplies banner urls and the link for the copy-link button; allUrl and
     * urlShare go into the arguments under KEY_URL and KEY_SHAREURL.
     */
    public static void showLinkShare(@NonNull FragmentManager manager, ArrayList<String> allUrl, String urlShare) {
        SharePostsDialogFragment dialog = new SharePostsDialogFragment();
        // linkShareMode is also kept in the arguments, so a fragment rebuilt by the system keeps
        // it.
        dialog.linkShareMode = true;
        Bundle args = new Bundle();
        args.putBoolean(KEY_LINK_SHARE, true);
        args.putStringArrayList(KEY_URL, allUrl);
        args.putString(KEY_SHAREURL, urlShare);
        dialog.setArguments(args);
        dialog.show(manager, SharePostsDialogFragment.class.getName());
    }


    /**
     * linkShare is set both on the instance and in the arguments; passing true gives link mode
     * with no urls and no share link.
     */
    public static void showPictureShare(@NonNull FragmentManager manager, boolean linkShare) {
        SharePostsDialogFragment dialog = new SharePostsDialogFragment();
        dialog.linkShareMode = linkShare;
        Bundle args = new Bundle();
        args.putBoolean(KEY_LINK_SHARE, linkShare);
        dialog.setArguments(args);
        dialog.show(manager, SharePostsDialogFragment.class.getName());
    }

    /**
     * Argument keys shared by the show methods and readArguments; renaming a key on only one side
     * silently loses that value.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_SHAREURL = "shareurl";
    private static final String KEY_LINK_SHARE = "linkShare";
    @BindView(R.id.banner)
    BannerViewPager banner;

    /**
     * Banner page urls read from the arguments; null unless showLinkShare supplied them.
     */
    ArrayList<String> urls;

    /**
     * Text copied by the copy-link button; null unless showLinkShare supplied it.
     */
    String shareurl;

    @BindView(R.id.rootView)
    ViewGroup rootView;

    /**
     * Hidden view the banner builds for the current page; every bitmap snapshot is taken from it,
     * and refreshBannerView replaces it.
     */
    private View contentView;

    /**
     * Last position reported by the banner listener, starting at page 0; used in the saved file
     * name and the QQ image name.
     */
    int currentPage = 0;

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Both values are null when the dialog comes from show or showPictureShare, because those
        // put no url or share url in the arguments.
        linkShareMode = arguments.getBoolean(KEY_LINK_SHARE, linkShareMode);
        urls = arguments.getStringArrayList(KEY_URL);
        shareurl = arguments.getString(KEY_SHAREURL);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.share_posts_dialog_fragment;
    }


    @Override
    public String getCacheKey() {
        return "50";
    }

    /**
     * Makes the dialog a full-width, content-high sheet pinned to the bottom of the screen with
     * its own background drawable.
     */
    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setBackgroundDrawableResource(R.drawable.share_new_bg);
            window.setAttributes(params);
            // Padding is cleared after the background is set, because the decor view takes padding
            // from its background drawable, which would otherwise inset the sheet from the edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }


    @Override
    protected void onDialogViewCreated(View view) {
        // A tap on the root view outside the child views closes the dialog.
        view.setOnClickListener(this::onCloseClicked);
        // Side space that centers a 209 dp page; for example, a 1080 px screen at density 3 gives
        // (1080 - 627) / 2 = 226 px, which is converted to dp for setPageMargin.
        int margin = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(209)) / 2;
        Logger.log("diff:" + margin + "  " + DensityUtil.getScreenHeight());
        banner.setupBanner(urls, true, Gender.getCurrent(), shareurl)
                .setPageMargin(10, DensityUtil.px2dp(margin))
                .createIndicators(6, R.drawable.ic_banner_new_point_press, R.drawable.ic_banner_new_point)
                .setDisplayMode(10)
                .show()
                .setOnPageClickListener(this::onBannerPageChanged);
        // The inner pager is looked up by id after show() and its height is fixed at 320 dp.
        ViewPager viewPager = banner.findViewById(R.id.viewPager);
        viewPager.getLayoutParams().height = DensityUtil.dp2px(320);
        // Builds the share view for page 0 so that a share works before any page event arrives.
        refreshBannerView();
    }

    /**
     * Registered through setOnPageClickListener; it stores the position and rebuilds the share
     * view so that later snapshots show that page.
     */
    private void onBannerPageChanged(int position) {
        Log.d("http", position + "=-=--=-");
        currentPage = position;
        refreshBannerView();
    }


    private void onCloseClicked(View view) {
        dismiss();
    }


    /**
     * If the previous share view still has a parent, it is removed first, so repeated page events
     * don't pile up share views in the hierarchy.
     */
    private void refreshBannerView() {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        contentView = banner.createShareView(rootView);
        // INVISIBLE, unlike GONE, still takes part in layout, so the view gets a size the drawing
        // cache can capture while it stays hidden from the user.
        contentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Last snapshot from captureContentBitmap; read by createThumbnail, the share bodies and
     * saveBitmap, and recycled in dismiss.
     */
    private Bitmap shareBitmap;

    /**
     * Fills shareBitmap from the share view's drawing cache; it does nothing once the fragment is
     * detached or when no share view exists, and shareBitmap then keeps its previous value.
     */
    private void captureContentBitmap() {
        if (this.isDetached()) {
            return;
        }
        if (contentView != null) {
            contentView.setDrawingCacheEnabled(true);
            contentView.buildDrawingCache();
            shareBitmap = contentView.getDrawingCache();
        }
    }

    /**
     * Returns null when no snapshot exists. Otherwise, for a 600x900 image the ratio is 0.667, the
     * width is sqrt(16384 * 0.667) = 104.5 and the height is 104.5 / 0.667 = 156.8, and their
     * product stays at 16384.
     */
    private Bitmap createThumbnail() {
        if (shareBitmap == null) {
            return null;
        }
        float ratio = shareBitmap.getWidth() * 1.0f / shareBitmap.getHeight();
        // 缩略图面积约为 128x128，保持原图宽高比
        float scale = (float) Math.sqrt(16384.0f * ratio);
        return BitmapUtil.scale(shareBitmap, scale, scale / ratio);
    }

    /**
     * Encodes as PNG, which is lossless, so the quality 100 has no effect; the bitmap is recycled
     * only after compress has filled the stream.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Sends a request with a loading indicator and no callback, only in link mode; picture mode
     * does nothing here.
     */
    private void showSharingTip() {
        if (linkShareMode) {
            requestWithLoading(0, eventBus.api.share(5, ""), null);
        }
    }

    /**
     * Records event "1024" with the path code as "position": 1 chat, 2 Moments, 4 QQ, 5 save, 6
     * copy link.
     */
    private void reportShareEvent(String eventType) {
        StatsAgent.getInstance().track("1024", StatsParams.create().put("position", eventType));
    }

    /**
     * 保存图片到本地并加入相册
     */
    public void saveBitmap(Bitmap mBitmap, String bitName) {
        Log.i("alex", "savePicture: ------------------------");
        // A null bitmap, for example when no snapshot was ever taken, returns early with no toast.
        if (mBitmap == null) {
            Log.i("alex", "savePicture: ------------------图片为空------");
            return;
        }
        // The file goes under the app's private files directory in an "acme" folder that is
        // created on first use.
        File fileDir = new File(context.getFilesDir(),"acme");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(fileDir, bitName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Closing the buffered stream also closes fos; JPEG quality 90 is used here, while
            // bitmapToBytes uses PNG.
            try (BufferedOutputStream bos = new BufferedOutputStream(fos)) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            }
            try {
                // Failures in the gallery insert are only printed, so the success toast below
                // still shows.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), bitName, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Asks the media scanner to index the written file so it appears in gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
            ToastUtil.show("保存成功");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BitmapUtil.recycle(shareBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            dismiss();
        }
        firstResume = false;
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        if (event instanceof ActivityResultEvent) {
            ActivityResultEvent activityResult = (ActivityResultEvent) event;
            if (activityResult.getSourceId() == getHostId() && activityResult.getRequestCode() == 10103) {
                Tencent.onActivityResultData(activityResult.getRequestCode(), activityResult.getResultCode(), activityResult.getData(), this);
            }
        }
    }

    /**
     * Tencent listener callbacks; each shows a single toast for the QQ share outcome and does
     * nothing else.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享已取消");
    }

    @Override
    public void onResult(@NonNull String tag, boolean granted) {
        if (TextUtils.equals(tag, "tupian")) {//图片保存权限
            if (!granted) {
                return;
            }
            captureContentBitmap();
            // The snapshot is taken only after the grant; the name depends on the page alone, so
            // page 2 always writes "2qwqwq.jpg" and replaces the earlier file.
            saveBitmap(shareBitmap, currentPage+"qwqwq"+".jpg");
            // The stats event "tupian_share" was already sent at click time, even before the
            // grant; this code 5 record is sent only after a grant.
            reportShareEvent("5");

        }
    }

    /**
     * Static join point parts, one for each click handler, built once in the static initializer
     * and reused on every click.
     */
    private static JoinPoint.StaticPart wechatShareStaticPart;
    private static JoinPoint.StaticPart saveShareStaticPart;
    private static JoinPoint.StaticPart saveLinkStaticPart;
    private static JoinPoint.StaticPart momentsShareStaticPart;
    private static JoinPoint.StaticPart qqShareStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Each part pairs a handler name and the declaring class with the "method-execution" kind; the
     * advice methods later read the annotations through that signature.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SharePostsDialogFragment.java", SharePostsDialogFragment.class);
        wechatShareStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "wechat_share_item_view", "com.caldelia.tggy.business.user.share.SharePostsDialogFragment", "", "", "", "void"), 189);
        saveShareStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "save_share_item_view", "com.caldelia.tggy.business.user.share.SharePostsDialogFragment", "", "", "", "void"), 220);
        saveLinkStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "save_link_item_view", "com.caldelia.tggy.business.user.share.SharePostsDialogFragment", "", "", "", "void"), 226);
        momentsShareStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "wechat_moments_share_item_view", "com.caldelia.tggy.business.user.share.SharePostsDialogFragment", "", "", "", "void"), 274);
        qqShareStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("0", "qq_share_item_view", "com.caldelia.tggy.business.user.share.SharePostsDialogFragment", "", "", "", "void"), 292);
    }

    /**
     * Click path: wechatShareAnalysisAdvice, then invokeFriendsShare, friendsShareTryCatchAdvice
     * and shareToFriends, then the stats event with type "wechat_share".
     */
    @OnClick(R.id.wechat_share_item_view)
    @TryCatchHandler
    @UmengAnalysis(type = UmengAnalysisType.INC_EVENT, eventName = "tupian_share", eventType = "wechat_share")
    void wechat_share_item_view() {
        // The fragment is passed as both this and target, so getTarget in the try-catch advice
        // returns this dialog for the afterMethod call.
        JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(wechatShareStaticPart, this, this);
        wechatShareAnalysisAdvice(this, thisJoinPoint, UmengAnalysisAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Same chain as the chat handler, but through catchMomentsShareError and shareToMoments, with
     * type "wechat_moments_share".
     */
    @OnClick(R.id.wechat_moments_share_item_view)
    @TryCatchHandler
    @UmengAnalysis(type = UmengAnalysisType.INC_EVENT, eventName = "tupian_share", eventType = "wechat_moments_share")
    void wechat_moments_share_item_view() {
        JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(momentsShareStaticPart, this, this);
        momentsShareAnalysisAdvice(this, thisJoinPoint, UmengAnalysisAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    @OnClick(R.id.qq_share_item_view)
    @UmengAnalysis(type = UmengAnalysisType.INC_EVENT, eventName = "tupian_share", eventType = "qq_share")
    void qq_share_item_view() {
        JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(qqShareStaticPart, this, this);
        qqShareAnalysisAdvice(this, thisJoinPoint, UmengAnalysisAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    @OnClick(R.id.save_share_item_view)
    @UmengAnalysis(type = UmengAnalysisType.INC_EVENT, eventName = "tupian_share", eventType = "save_share")
    void save_share_item_view() {
        JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(saveShareStaticPart, this, this);
        saveShareAnalysisAdvice(this, thisJoinPoint, UmengAnalysisAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    @OnClick(R.id.save_link_item_view)
    @UmengAnalysis(type = UmengAnalysisType.INC_EVENT, eventName = "tupian_share", eventType = "save_link")
    void save_link_item_view() {
        JoinPoint thisJoinPoint = JoinPointFactory.makeJoinPoint(saveLinkStaticPart, this, this);
        saveLinkAnalysisAdvice(this, thisJoinPoint, UmengAnalysisAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Takes a fresh snapshot, writes it to a cache file for the image object, and attaches a
     * thumbnail of about 16384 pixels.
     */
    private static final void shareToFriends(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        dialogFragment.captureContentBitmap();

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(ImageFileUtil.saveBitmapToCache(dialogFragment.context, dialogFragment.shareBitmap));
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        message.setThumbImage(dialogFragment.createThumbnail());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // The current time in the transaction makes each request's id differ from the one before.
        req.transaction = "webpage" + System.currentTimeMillis();
        // WXSceneSession sends to a chat; shareToMoments differs only by WXSceneTimeline and
        // report code "2".
        req.scene = SendMessageToWX.Req.WXSceneSession;
        ShareSdk.getWxApi().sendReq(req);
        dialogFragment.showSharingTip();
        dialogFragment.reportShareEvent("1");
    }

    private static final void shareToMoments(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        dialogFragment.captureContentBitmap();

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(ImageFileUtil.saveBitmapToCache(dialogFragment.context, dialogFragment.shareBitmap));
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        message.setThumbImage(dialogFragment.createThumbnail());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.transaction = "webpage" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        ShareSdk.getWxApi().sendReq(req);
        dialogFragment.showSharingTip();
        dialogFragment.reportShareEvent("2");
    }

    private static final void analyzeQqShareClick(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        // Snapshots the page and saves it under "shareacme" plus the page index; the returned path
        // goes into the QQ parameters.
        dialogFragment.captureContentBitmap();
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", ImageFileUtil.saveBitmapWithName(dialogFragment.shareBitmap, "shareacme" + dialogFragment.currentPage));
        params.putInt("cflag", 2);
        // This dialog is the listener; the result comes back through handleMainEvent and the
        // onComplete, onError and onCancel callbacks.
        ShareSdk.getTencent().shareToQQ(dialogFragment.activity, params, dialogFragment);
        dialogFragment.showSharingTip();
        dialogFragment.reportShareEvent("4");
    }

    //申请读写权限
    private static final void requestStoragePermission(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        String perm1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String perm2 = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Requests write and read storage together under tag "tupian"; the 4 is passed to show3 as
        // given, and the answer arrives in onResult.
        GetPermissionDialogFragment.show3(dialogFragment.getChildFragmentManager(), new String[]{perm1,perm2}, "tupian", 4, dialogFragment);
    }

    private static final void analyzeCopyLinkClick(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        // Places shareurl on the clipboard as plain text with no label.
        ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, dialogFragment.shareurl));
        ToastUtil.show("复制成功");
        dialogFragment.reportShareEvent("6");
    }

    private static final void invokeFriendsShare(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        // Puts the chat share inside the try-catch advice, so its exceptions are caught before
        // they reach the analysis advice.
        friendsShareTryCatchAdvice(dialogFragment, thisJoinPoint, TryCatchAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    private static final void catchMomentsShareError(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint) {
        // Same wrapping as invokeFriendsShare, but for shareToMoments.
        momentsShareTryCatchAdvice(dialogFragment, thisJoinPoint, TryCatchAspect.getInstance(), (ProceedingJoinPoint) thisJoinPoint);
    }

    //-----异常捕获使用的方法-----
    private static final Object friendsShareTryCatchAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, TryCatchAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.logWithTag("BaseAspect", "TryCatchAspect");
        // On failure it looks up the @TryCatchHandler annotation on the signature's method and, if
        // afterMethod is not empty, calls that method by name on the target; it then prints the
        // error and returns null.
        try {
            shareToFriends(dialogFragment, proceedingJoinPoint);
            return null;
        } catch (Throwable throwable) {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    TryCatchHandler handleAnnotation = method.getAnnotation(TryCatchHandler.class);
                    if (handleAnnotation != null) {
                        String afterMethod = handleAnnotation.afterMethod();
                        if (!TextUtils.isEmpty(afterMethod)) {
                            MethodInvoker.invoke(proceedingJoinPoint.getTarget(), afterMethod, null, null);
                        }
                    }
                }
            }
            throwable.printStackTrace();
            return null;
        }
    }

    private static final Object momentsShareTryCatchAdvice(SharePostsDialogFragment momentsShare, JoinPoint thisJoinPoint, TryCatchAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same catch and afterMethod handling as friendsShareTryCatchAdvice, but it runs
        // shareToMoments.
        Logger.logWithTag("BaseAspect", "TryCatchAspect");
        try {
            shareToMoments(momentsShare, proceedingJoinPoint);
            return null;
        } catch (Throwable throwable) {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    TryCatchHandler handleAnnotation = method.getAnnotation(TryCatchHandler.class);
                    if (handleAnnotation != null) {
                        String afterMethod = handleAnnotation.afterMethod();
                        if (!TextUtils.isEmpty(afterMethod)) {
                            MethodInvoker.invoke(proceedingJoinPoint.getTarget(), afterMethod, null, null);
                        }
                    }
                }
            }
            throwable.printStackTrace();
            return null;
        }
    }

    //-----统计分析使用的方法-----
    private static final Object wechatShareAnalysisAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object result = null;
        Logger.logWithTag("BaseAspect", "UmengAnalysis");
        // The share body runs first, so the stats event is sent only after it returns; a null
        // signature method or an empty eventName skips the event.
        invokeFriendsShare(dialogFragment, proceedingJoinPoint);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method == null) {
                return result;
            }
            UmengAnalysis anno = method.getAnnotation(UmengAnalysis.class);
            String eventName = anno.eventName();
            if (TextUtils.isEmpty(eventName)) {
                return result;
            }
            UmengAnalysisType umengAnalysisType = anno.type();
            if (umengAnalysisType == UmengAnalysisType.INC_EVENT) {
                String eventType = anno.eventType();
                if (!TextUtils.isEmpty(eventName)) {
                    HashMap<String, Object> map = new HashMap<>();
                    // For the chat handler this sends event "tupian_share" with the map {type:
                    // "wechat_share"}.
                    map.put("type", eventType);
                    UmengStats.onEventWithParams(eventName, map);
                } else {
                    UmengStats.onEvent(eventName);
                }
            }
        }
        return result;
    }

    private static final Object momentsShareAnalysisAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object result = null;
        Logger.logWithTag("BaseAspect", "UmengAnalysis");
        // Same flow as wechatShareAnalysisAdvice, with the Moments body that
        // catchMomentsShareError wraps.
        catchMomentsShareError(dialogFragment, proceedingJoinPoint);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method == null) {
                return result;
            }
            UmengAnalysis anno = method.getAnnotation(UmengAnalysis.class);
            String eventName = anno.eventName();
            if (TextUtils.isEmpty(eventName)) {
                return result;
            }
            UmengAnalysisType umengAnalysisType = anno.type();
            if (umengAnalysisType == UmengAnalysisType.INC_EVENT) {
                String eventType = anno.eventType();
                if (!TextUtils.isEmpty(eventName)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", eventType);
                    UmengStats.onEventWithParams(eventName, map);
                } else {
                    UmengStats.onEvent(eventName);
                }
            }
        }
        return result;
    }

    private static final Object qqShareAnalysisAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object result = null;
        Logger.logWithTag("BaseAspect", "UmengAnalysis");
        // The QQ body is called directly, so an exception from it propagates and skips the stats
        // event below.
        analyzeQqShareClick(dialogFragment, proceedingJoinPoint);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method == null) {
                return result;
            }
            UmengAnalysis anno = method.getAnnotation(UmengAnalysis.class);
            String eventName = anno.eventName();
            if (TextUtils.isEmpty(eventName)) {
                return result;
            }
            UmengAnalysisType umengAnalysisType = anno.type();
            if (umengAnalysisType == UmengAnalysisType.INC_EVENT) {
                String eventType = anno.eventType();
                if (!TextUtils.isEmpty(eventName)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", eventType);
                    UmengStats.onEventWithParams(eventName, map);
                } else {
                    UmengStats.onEvent(eventName);
                }
            }
        }
        return result;
    }

    private static final Object saveShareAnalysisAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object result = null;
        Logger.logWithTag("BaseAspect", "UmengAnalysis");
        // The event is sent as soon as the prompt opens, whether or not permission is later
        // granted.
        requestStoragePermission(dialogFragment, proceedingJoinPoint);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method == null) {
                return result;
            }
            UmengAnalysis anno = method.getAnnotation(UmengAnalysis.class);
            String eventName = anno.eventName();
            if (TextUtils.isEmpty(eventName)) {
                return result;
            }
            UmengAnalysisType umengAnalysisType = anno.type();
            if (umengAnalysisType == UmengAnalysisType.INC_EVENT) {
                String eventType = anno.eventType();
                if (!TextUtils.isEmpty(eventName)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", eventType);
                    UmengStats.onEventWithParams(eventName, map);
                } else {
                    UmengStats.onEvent(eventName);
                }
            }
        }
        return result;
    }

    private static final Object saveLinkAnalysisAdvice(SharePostsDialogFragment dialogFragment, JoinPoint thisJoinPoint, UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object result = null;
        Logger.logWithTag("BaseAspect", "UmengAnalysis");
        // Copies the link, then sends the event with type "save_link".
        analyzeCopyLinkClick(dialogFragment, proceedingJoinPoint);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method == null) {
                return result;
            }
            UmengAnalysis anno = method.getAnnotation(UmengAnalysis.class);
            String eventName = anno.eventName();
            if (TextUtils.isEmpty(eventName)) {
                return result;
            }
            UmengAnalysisType umengAnalysisType = anno.type();
            if (umengAnalysisType == UmengAnalysisType.INC_EVENT) {
                String eventType = anno.eventType();
                if (!TextUtils.isEmpty(eventName)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", eventType);
                    UmengStats.onEventWithParams(eventName, map);
                } else {
                    UmengStats.onEvent(eventName);
                }
            }
        }
        return result;
    }
}
