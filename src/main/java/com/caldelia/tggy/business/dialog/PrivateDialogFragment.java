/*
 * Shows a modal dialog with a WebView that renders the bundled privacy.html asset, plus a confirm
 * button and a cancel button. configureDialog sets up the page in a fixed order: settings first,
 * then the chrome and navigation clients, then the load. Navigation passes through webViewClient,
 * which hands app-scheme links to other apps by intent and reloads certain http pages with an
 * added Referer header. Each button asks the host listener, found in onAttach, whether to close,
 * and with no listener the dialog simply closes.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.view.widget.SimpleWebView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class PrivateDialogFragment extends BaseDialogFragment {

    private static final String commentResponseKey = "get_comment_response";
    private static final String dataKey = "data";

    @BindView(R.id.simple_web_view)
    SimpleWebView simple_web_view;


    /**
     * Null when findHostOfType finds no PrivateDialogListener, in which case both buttons dismiss
     * unconditionally.
     */
    private PrivateDialogListener listener;



    /**
     * The fully qualified class name is used as the fragment tag.
     */
    public static void show(@NonNull FragmentManager manager) {

        new PrivateDialogFragment()
                .show(manager, PrivateDialogFragment.class.getName());
    }


    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        // Settings are applied before loadUrl so the asset page renders with JavaScript, DOM
        // storage and zoom already configured.
        configureWebSettings();
        // Both overrides only forward to the default WebChromeClient behaviour.
        simple_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        simple_web_view.setWebViewClient(webViewClient);
        simple_web_view.loadUrl("file:///android_asset/privacy.html");
        super.configureDialog(dialog);
    }



    /**
     * Writes rendering, zoom, script and cache options into the WebView's own WebSettings, once
     * per configureDialog.
     */
    private void configureWebSettings() {
        WebSettings settings = simple_web_view.getSettings();
        // 设置编码方式
        settings.setDefaultTextEncodingName("UTF-8");
        //支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch and built-in zoom stay enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(true);

        // A failure while enabling JavaScript is printed and ignored, so the remaining settings
        // are still applied.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Images load automatically from API 19 (KITKAT) up and stay off on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://")) {
                // 微信
                try {
                    // Hands the URL to whichever app handles it and finishes the host activity; if
                    // startActivity throws, finish is skipped and only a toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    getHostActivity().finish();
                } catch (Exception e) {
                    ToastUtil.show("该手机没有安装微信");
                }
                return true;
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                // 支付宝
                try {
                    // Same hand-off and toast fallback as above, for the alipay-prefixed schemes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    getHostActivity().finish();
                } catch (Exception e) {
                    ToastUtil.show("该手机没有安装支付宝");
                }
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {

                // Only http(s) URLs containing wx.tenpay.com get special handling, and all other
                // http(s) URLs return false and load in place.
                if (url.contains("wx.tenpay.com")) {
                    String version = Build.VERSION.RELEASE;
                    // On Android release 4.4.3 or 4.4.4 the URL gets the WebView's normal load,
                    // without the extra header.
                    if ("4.4.3".equals(version) || "4.4.4".equals(version)) {
                        return false;
                    }
                    HashMap<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put("Referer", "http://www.app-site.example");
                    // Reloads the same URL with a Referer header, then returns true so the WebView
                    // does not also run its default load without the header.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }
            // Any other scheme, e.g. mailto:, is consumed here and never loaded.
            return true;
        }

    };


    /**
     * Closes only when onConfirm2 returns true, so the host can keep the dialog open by returning
     * false.
     */
    @OnClick(R.id.bind_view)
    void bind() {
        if (null != listener){
            if (listener.onConfirm2()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Follows the same rule as bind, using onCancel.
     */
    @OnClick(R.id.cancel_view)
    void cancel() {
        if (null != listener){
            if (listener.onCancel()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Looked up again on every attach, so a recreated dialog picks up the listener from its
        // new host.
        listener = findHostOfType(PrivateDialogListener.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.privavte_dialog_fragment;
    }


    /**
     * Each callback returns whether the dialog should dismiss itself after the click.
     */
    public interface PrivateDialogListener {

        boolean onConfirm2();

        boolean onCancel();

    }

    }
