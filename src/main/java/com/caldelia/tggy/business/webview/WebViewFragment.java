/*
 * Shows either a web page or an HTML string inside the app's fragment host, and links it to
 * payment apps and to in-app navigation. The static factories put a url, and optionally a title,
 * title visibility or HTML order content, into an Intent tagged with this class. onReadArguments
 * copies those extras into fields. onViewCreated then sets up the web view, its clients and
 * JsBridge, and loads either the url or the HTML. webViewClient sends WeChat and Alipay links to
 * external apps, adds a Referer for tenpay pages and turns tgkj links into a restart of the app;
 * the listener callbacks switch the state layout between loading, error and content.
 */
package com.caldelia.tggy.business.webview;

import com.business.stats.StatParams;
import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.ParseUtil;
import com.business.util.ToastUtil;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.network.EncryptionUtils;
import com.google.gson.JsonObject;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.launch.LaunchActivity;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ChannelUtil;
import com.caldelia.tggy.net.response.PushMessage;
import com.caldelia.tggy.view.widget.SimpleWebView;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFragment implements AdvancedWebView.Listener {
    /**
     * These extra keys are shared by the factories below and by onReadArguments, so renaming one
     * means changing both sides.
     */
    private static final String URL_KEY = "url";
    private static final String VISIBLE_TITLE_KEY = "visible_title";
    private static final String TITLE_KEY = "title";
    private static final String ORDER_INFO_KEY = "order_info";
    /**
     * Set from the launch intent in onReadArguments. onViewCreated and configureWebSettings call
     * url.contains, so url must be non-null by then, and each Intent factory here puts a url extra
     * to make sure of that.
     */
    private String url;
    private String title;
    private String orderInfo;
    private boolean visibleTitle;
    @BindView(R.id.simple_web_view)
    SimpleWebView simple_web_view;
    /**
     * Makes the Android 4.4.3/4.4.4 Referer redirect page in webViewClient load at most once per
     * fragment; it is set to false after the first load.
     */
    private boolean needsReferer = true;

    /**
     * Of the factories here, only this one sets visible_title; onReadArguments defaults a missing
     * extra to true, so the title bar shows.
     */
    public static Intent createUrlIntent(@NonNull String url, boolean visibleTitle) {
        return new Intent().putExtra("fragment_class", WebViewFragment.class)
            .putExtra(VISIBLE_TITLE_KEY, visibleTitle)
            .putExtra(URL_KEY, url);
    }

    public static Intent createIntent(@NonNull String url) {
        return new Intent().putExtra("fragment_class", WebViewFragment.class)
            .putExtra(URL_KEY, url);
    }

    /**
     * Whenever this title is non-empty, onReceivedTitle shows it in place of the page's own title.
     */
    public static Intent createTitledUrlIntent(@NonNull String url, String title) {
        return new Intent().putExtra("fragment_class", WebViewFragment.class)
            .putExtra(URL_KEY, url)
            .putExtra(TITLE_KEY, title);
    }

    // The same intents under the names some screens use.

    public static Intent newIntent(@NonNull String url) {
        return createIntent(url);
    }

    public static Intent newInstance(@NonNull String url) {
        return createIntent(url);
    }

    public static Intent newInstanceFromUrl(@NonNull String url) {
        return createIntent(url);
    }

    public static Intent newInstance(@NonNull String url, String title) {
        return createTitledUrlIntent(url, title);
    }

    public static Intent newInstanceWithContent(@NonNull String orderInfo, String title) {
        return createOrderIntent(orderInfo, title);
    }

    /** The extras of createIntent as a bundle. */
    public static Bundle buildArgs(@NonNull String url) {
        Bundle args = new Bundle();
        args.putSerializable("fragment_class", WebViewFragment.class);
        args.putString(URL_KEY, url);
        return args;
    }

    private static final String PAY_KEY = "pay";
    /**
     * Puts an empty url so that url is never null in the url.contains calls. Because the url is
     * empty, onViewCreated skips loadUrl and renders orderInfo as HTML instead.
     */
    public static Intent createOrderIntent(@NonNull String orderInfo, String title) {
        return new Intent().putExtra("fragment_class", WebViewFragment.class)
            .putExtra(URL_KEY, "")
            .putExtra(TITLE_KEY, title)
            .putExtra(ORDER_INFO_KEY, orderInfo);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.web_view_fragment;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected void onReadArguments(@NonNull Intent fromIntent, @NonNull Bundle arguments) {
        super.onReadArguments(fromIntent, arguments);
        checkRequiredExtras(fromIntent, URL_KEY);
        url = fromIntent.getStringExtra(URL_KEY);
        title = fromIntent.getStringExtra(TITLE_KEY);
        orderInfo = fromIntent.getStringExtra(ORDER_INFO_KEY);
        // Because a missing extra means true, the title bar is hidden only when false is passed in
        // explicitly, as createUrlIntent(url, false) does.
        visibleTitle = fromIntent.getBooleanExtra(VISIBLE_TITLE_KEY, true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(visibleTitle ? View.VISIBLE : View.GONE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.center_text_view.setOnLongClickListener(this::onTitleLongClick);
        // Pull-to-refresh is turned off for this screen.
        swipe_refresh_layout.setEnabled(false);
        configureWebSettings();
        simple_web_view.setListener(this, this);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getStateLayout().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page titled exactly "weixin" is shown as 微信. A non-empty title from the intent
                // always wins: with no title extra and a page titled "weixin", the bar reads 微信.
                if (TextUtils.equals("weixin",title)) {
                    title = "微信";
                }
                if (TextUtils.isEmpty(WebViewFragment.this.title)) {
                    title_bar.setCenterText(title);
                } else {
                    title_bar.setCenterText(WebViewFragment.this.title);
                }
            }
        };
        simple_web_view.setWebChromeClient(chromeClient);
        simple_web_view.setWebViewClient(webViewClient);
        // Exposes JsBridge to page scripts as window.android, the object that the message listener
        // injected in webViewClient.onPageFinished calls.
        simple_web_view.addJavascriptInterface(new JsBridge(getHostActivity()), "android");
        // Only the first load gets this header here; later tenpay navigations get their Referer in
        // webViewClient.
        if (url.contains("https://wx.tenpay.com")) {
            simple_web_view.addHttpHeader("Referer", AccountManager.getInstance().getReferer());
        }
        // A non-empty url takes priority. Otherwise orderInfo is rendered as HTML with no base
        // URL, and when both are empty nothing is loaded.
        if(!TextUtils.isEmpty(url)) {
            simple_web_view.loadUrl(url);
        } else if(!TextUtils.isEmpty(orderInfo)) {
            simple_web_view.loadDataWithBaseURL(null, orderInfo, "text/html", "utf-8", null);
        }
    }

    /**
     * Wraps an HTML fragment in a full page with a device-width viewport and CSS that limits
     * images to the page width while keeping their aspect ratio.
     */
    private String wrapHtml(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html><head>");
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ");
        builder.append("<style>img{max-width: 100%; width:auto; height:auto!important;}</style>");
        builder.append("</head><body>");
        builder.append(text);
        builder.append("</body></html>");
        return builder.toString();
    }

    /**
     * Title-bar back first lets onBackPressed try to handle the press, and it finishes the
     * activity only when onBackPressed returns false.
     */
    private void onBackClick(View view) {
        if (!onBackPressed()) {
            finishActivity();
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    private boolean onTitleLongClick(View view) {
        // Copies the web view's current URL, which may differ from the initial url, with the app
        // name as the clip label; returning true consumes the long press.
        ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(AppUtil.getAppName(), simple_web_view.getUrl()));
        ToastUtil.show("复制成功");
        return true;
    }


    private void configureWebSettings() {
        WebSettings setting = simple_web_view.getSettings();
        //设置编码格式
        setting.setDefaultTextEncodingName("UTF-8");
        //这段代码可以确认是否支持缩放
        setting.setSupportZoom(true);
        //是不是需要用户点击缩放按钮才能进行缩放或缩小
        setting.setBuiltInZoomControls(true);
        // With built-in zoom on and display controls off, pinch zoom works without the on-screen
        // zoom buttons.
        setting.setDisplayZoomControls(false);
        //是否按照宽度进行等比缩放，默认是不开启
        setting.setLoadWithOverviewMode(true);
        //是否使用Viewport标签，当标签不可用的时候，使用宽度的百分比来绘画内容
        setting.setUseWideViewPort(true);

        //设置是否支持js接法
        try {
            setting.setJavaScriptEnabled(true);

        }catch (Exception e){
            e.printStackTrace();
        }
        // 开启 DOM storage 功能
        setting.setDomStorageEnabled(true);
        //设置浏览器插件是否支持
        setting.setPluginState(WebSettings.PluginState.ON);
        //设置是否支持文件读取
        setting.setAllowFileAccess(false);
        //是否需要用户的行为去播放音视频
        setting.setMediaPlaybackRequiresUserGesture(false);
        //缓存模式
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLoadsImagesAutomatically(true);
        } else {
            setting.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, mixed content follows compatibility mode.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //对该域名把加密的渠道、版本和平台信息放入UA (only where the native library encrypts; plain mode sends none)
        if (url.contains("app-site.example") && com.business.network.NetworkConfig.isEncrypted()) {
            HashMap<String, String> headers = new HashMap<>(1);
            JsonObject object = new JsonObject();
            object.addProperty("channel", ChannelUtil.getChannel());
            object.addProperty("version", AppUtil.getVersionName());
            object.addProperty("platform", "1");
            setting.setUserAgentString("tgkj://"+EncryptionUtils.encryptJson(object.toString()));
        }
    }

    @Override
    public StatParams getStatListener() {
        return StatParams.builder().put("position", url);
    }

    @Override
    public String getStatPageName() {
        return "45";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes activity results on so the web view can finish flows it started, such as choosing
        // a file.
        simple_web_view.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onBackPressed() {
        // simple_web_view.onBackPressed() returns false when it has used the press, for example by
        // going back in its history; that counts as handled and true is returned. Otherwise the
        // base class decides.
        if (!simple_web_view.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        simple_web_view.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        simple_web_view.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        simple_web_view.onResume();
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading the URL itself;
     * returning false lets it load normally.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //处理intent协议
            if (url.startsWith("weixin://")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    getHostActivity().finish();
                    return true;
                } catch (Exception e) {
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    ToastUtil.show("该手机没有安装微信");
                    return true;
                }
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    getHostActivity().finish();
                } catch (Exception e) {
                    ToastUtil.show("该手机没有安装支付宝");
                }
                return true;
            } else if (url.contains("wx.tenpay.com")) {   //微信H5支付请求会跳入到这里
                String referer = AccountManager.getInstance().getReferer();
                String model = android.os.Build.VERSION.RELEASE;
                //判断android 4.4.3 和 4.4.4 版本
                if ("4.4.3".equals(model) || "4.4.4".equals(model)) {
                    // On Android 4.4.3 and 4.4.4, a small page whose base URL is the referer
                    // redirects to the tenpay URL by script, and needsReferer makes this happen
                    // only once. This call and later ones return false, so the WebView loads the
                    // URL itself.
                    if (needsReferer) {
                        view.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        needsReferer = false;
                    }
                    return false;
                } else {
                    // On other versions, the tenpay URL is loaded again with an explicit Referer
                    // header, and returning true cancels the original load that had no such
                    // header.
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                }
                return true;
            } else {
                Uri tgkjUri = Uri.parse(url);
                if (TextUtils.equals(tgkjUri.getScheme(), "tgkj")) {
                    try {
                        SgAppApplication.sInstance.clearAllActivity();
                        String path = tgkjUri.getHost() + tgkjUri.getPath();
                        String broadcast_id_s = tgkjUri.getQueryParameter("broadcast_id");
                        String peer_uid = tgkjUri.getQueryParameter("peer_uid");
                        Context context = hostContext;
                        final String mainActivityPackageName = "com.caldelia.tggy";
                        final PackageManager packageManager = context.getPackageManager();
                        // Uses the package's launcher intent, or LaunchActivity when there is
                        // none, and tags it with the OpenPushActivity action and the PushMessage
                        // under "data".
                        Intent launchIntent = packageManager.getLaunchIntentForPackage(mainActivityPackageName);
                        if (launchIntent == null) {
                            launchIntent = new Intent(hostContext, LaunchActivity.class);
                        }
                        launchIntent.setAction("com.caldelia.tggy.activity.OpenPushActivity");
                        PushMessage message = new PushMessage();
                        message.active_path = new PushMessage.Data();
                        message.active_path.active_path = path;
                        message.active_path.broadcast_id = ParseUtil.toLong(broadcast_id_s);
                        message.active_path.peer_uid = peer_uid;
                        launchIntent.putExtra("data", message);
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces the flags instead of adding to them, so NEW_TASK and
                        // CLEAR_TOP are the flags in effect.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        hostContext.startActivity(launchIntent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Non-HTTP schemes, tgkj included, are consumed, while http and https URLs load in
                // the WebView; startsWith("http") already covers https.
                return !url.startsWith("http") && !url.startsWith("https");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, so each new document forwards its window message events,
            // as JSON.stringify output, to receiveMessage on the object registered as "android".
            String script = "window.addEventListener('message', function(event) { window.android.receiveMessage(JSON.stringify(event.data)); });";
            view.evaluateJavascript(script, null);
        }
    };


    /**
     * Starting a page shows loading and finishing it clears the state. Page errors, download
     * requests and external page requests all show the error state. Each callback first checks
     * that a state layout exists.
     */
    @Override
    public void onPageFinished(String url) {
        if (getStateLayout() != null)
            getStateLayout().clearState();
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        if (getStateLayout() != null)
            getStateLayout().showError();
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        if (getStateLayout() != null)
            getStateLayout().showError();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (getStateLayout() != null)
            getStateLayout().showLoading();
    }
    @Override
    public void onExternalPageRequest(String url) {
        if (getStateLayout() != null)
            getStateLayout().showError();
    }
}
