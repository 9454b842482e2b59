// Stand-in for AdvancedWebView (im.delight.android.webview), which no registry serves: a WebView that
// reports page events to a listener, adds HTTP headers to the pages it loads, hands file choosers to
// the host screen, and goes back in its history on Back. Its members carry the library's names, as the
// app's subclass calls them.
package im.delight.android.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AdvancedWebView extends WebView {

    /** Told of page events. */
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    protected WeakReference<android.app.Fragment> mFragment;
    protected WeakReference<Activity> mActivity;
    protected Listener mListener;
    protected ValueCallback<Uri> mFileUploadCallbackFirst;
    protected ValueCallback<Uri[]> mFileUploadCallbackSecond;
    protected int mRequestCodeFilePicker = REQUEST_CODE_FILE_PICKER;
    protected String mUploadableFileTypes = "*/*";
    protected final Map<String, String> mHttpHeaders = new HashMap<>();
    protected WebViewClient mCustomWebViewClient;
    protected WebChromeClient mCustomWebChromeClient;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (getContext() instanceof Activity) {
            mActivity = new WeakReference<>((Activity) getContext());
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mListener != null) mListener.onPageStarted(url, favicon);
                if (mCustomWebViewClient != null) mCustomWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mListener != null) mListener.onPageFinished(url);
                if (mCustomWebViewClient != null) mCustomWebViewClient.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request != null && request.isForMainFrame() && mListener != null) {
                    mListener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
                if (mCustomWebViewClient != null) mCustomWebViewClient.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (mCustomWebViewClient != null && mCustomWebViewClient.shouldOverrideUrlLoading(view, request)) {
                    return true;
                }
                String scheme = request.getUrl().getScheme();
                // The stub has no list of permitted hostnames: the scheme alone decides. Any
                // http(s), file or about link stays in the view, and every other scheme goes to
                // onExternalPageRequest. The library instead sends links to hosts outside its
                // permitted list to onExternalPageRequest.
                if (scheme != null && !scheme.startsWith("http") && !"file".equals(scheme) && !"about".equals(scheme)) {
                    if (mListener != null) mListener.onExternalPageRequest(request.getUrl().toString());
                    return true;
                }
                return false;
            }
        });
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (mCustomWebChromeClient != null
                        && mCustomWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                    return true;
                }
                boolean multiple = fileChooserParams != null
                        && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
                openFileInput(null, filePathCallback, multiple);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCustomWebChromeClient != null) mCustomWebChromeClient.onReceivedTitle(view, title);
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (mListener != null) {
                // The suggested name here is only the URL's last path segment, and the
                // Content-Disposition header is ignored. The library guesses the name from the
                // URL, the Content-Disposition header and the MIME type. For example,
                // ".../get?id=7" gives "get" here, even when the header names a file.
                String name = Uri.parse(url).getLastPathSegment();
                mListener.onDownloadRequested(url, name, mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    /** Reports page events of a screen hosted in the given fragment. */
    public void setListener(Fragment fragment, Listener listener) {
        // Unlike the library, this stub does not keep the fragment, and mFragment stays null. The
        // chooser is therefore started from the fragment's activity, and its result reaches that
        // activity's onActivityResult, not the fragment's.
        if (fragment != null && fragment.getActivity() != null) {
            mActivity = new WeakReference<>(fragment.getActivity());
        }
        setListener(listener, REQUEST_CODE_FILE_PICKER);
    }

    public void setListener(Activity activity, Listener listener) {
        mActivity = activity == null ? null : new WeakReference<>(activity);
        setListener(listener, REQUEST_CODE_FILE_PICKER);
    }

    /** Sets the listener, and the request code the file chooser is started with. */
    protected void setListener(Listener listener, int requestCodeFilePicker) {
        mListener = listener;
        mRequestCodeFilePicker = requestCodeFilePicker;
        setGeolocationDatabasePath();
    }

    /** Points the geolocation database into the host activity's files folder. */
    protected void setGeolocationDatabasePath() {
        Activity activity = mFragment != null && mFragment.get() != null ? mFragment.get().getActivity()
                : mActivity != null ? mActivity.get() : null;
        if (activity != null) {
            getSettings().setGeolocationDatabasePath(activity.getFilesDir().getPath());
        }
    }

    /** Opens a file chooser in the host screen; the choice comes back through onActivityResult. */
    protected void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond,
                                 boolean allowMultiple) {
        if (mFileUploadCallbackFirst != null) mFileUploadCallbackFirst.onReceiveValue(null);
        mFileUploadCallbackFirst = fileUploadCallbackFirst;
        if (mFileUploadCallbackSecond != null) mFileUploadCallbackSecond.onReceiveValue(null);
        mFileUploadCallbackSecond = fileUploadCallbackSecond;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        i.setType(mUploadableFileTypes);
        Intent chooser = Intent.createChooser(i, getFileUploadPromptLabel());
        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().startActivityForResult(chooser, mRequestCodeFilePicker);
        } else if (mActivity != null && mActivity.get() != null) {
            mActivity.get().startActivityForResult(chooser, mRequestCodeFilePicker);
        }
    }

    public String getFileUploadPromptLabel() {
        // This label is always the fixed English text. The library picks a translated label from
        // the device's language.
        return "Choose a file";
    }

    /** Hands the file chooser's result to the page that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != mRequestCodeFilePicker) return;
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null && clip.getItemCount() > 0) {
                uris = new Uri[clip.getItemCount()];
                for (int k = 0; k < uris.length; k++) uris[k] = clip.getItemAt(k).getUri();
            } else if (intent.getData() != null) {
                uris = new Uri[]{intent.getData()};
            }
        }
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(uris == null ? null : uris[0]);
            mFileUploadCallbackFirst = null;
        }
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(uris);
            mFileUploadCallbackSecond = null;
        }
    }

    /** Goes back in the history if it can; true when there was nothing to go back to. */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        stopLoading();
        destroy();
    }

    public void addHttpHeader(String name, String value) {
        mHttpHeaders.put(name, value);
    }

    @Override
    public void loadUrl(String url) {
        if (mHttpHeaders.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, mHttpHeaders);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mCustomWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mCustomWebChromeClient = client;
    }

    /** Opens pages in the device's browser. */
    public static final class Browsers {
        private Browsers() {
        }

        /** Opens the url in a browser app; false when none can show it. */
        public static boolean openUrl(Activity context, String url) {
            if (context == null || url == null) return false;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
