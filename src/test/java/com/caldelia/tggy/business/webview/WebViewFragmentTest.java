package com.caldelia.tggy.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page (here one the server serves) is shown; (the tgkj:// links back into the app are
 * not driven here). The app's own domain (agreements) needs the native
 * signing library for its user agent, which a JVM does not have.
 */
public class WebViewFragmentTest extends com.caldelia.tggy.business.main.mine.MineTab {

    @Test
    public void webPageIsShown() {
        signIn("13800180051", 0);
        String url = server().filesUrl() + "guide.html";
        BaseActivity page = start(BaseActivity.class, com.caldelia.tggy.app.FragmentNavigator.createIntent(
                RuntimeEnvironment.getApplication(), WebViewFragment.createIntent(url).getExtras(), WebViewFragment.class));
        WebView web = page.findViewById(R.id.simple_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

    }

    @Test
    public void aPageThatFinishedLoadingStaysInView() {
        signIn("13800180052", 0);
        String url = server().filesUrl() + "guide.html";
        BaseActivity page = start(BaseActivity.class, com.caldelia.tggy.app.FragmentNavigator.createIntent(
                RuntimeEnvironment.getApplication(), WebViewFragment.createIntent(url).getExtras(), WebViewFragment.class));
        WebView web = page.findViewById(R.id.simple_web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertTrue("the loaded page is shown", web.isShown());
    }
}
