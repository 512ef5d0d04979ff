/*
 * Shows a web page in a WebView with a progress bar, taking the URL and title from the launch
 * intent's extras. initView sets the toolbar title and configures the WebView, and initData loads
 * the URL. The page's own title later replaces the toolbar title. Back presses walk the WebView
 * history before leaving, and some URL schemes are handed to other apps or dropped instead of
 * being loaded.
 */
package com.torlalio.android.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private static final String BUNDLE_ARG_KEY_URL = "url";
    private static final String BUNDLE_ARG_KEY_TITLE = "title";

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    private String mUrl;
    private String mTitle;

    /**
     * The title may be null; in that case the toolbar stays untitled until the page reports its
     * title.
     */
    public static void startActivity(Context c, @NonNull String url, String title) {
        Intent intent = new Intent(c, WebViewActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_URL, url);
        intent.putExtra(BUNDLE_ARG_KEY_TITLE, title);
        c.startActivity(intent);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static void startActivity(Context c, @NonNull String url, @StringRes int titleResId) {
        startActivity(c, url, c.getString(titleResId));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // With no bundle, both fields stay null and initData loads nothing.
        if (bundle != null) {
            mUrl = bundle.getString(BUNDLE_ARG_KEY_URL);
            mTitle = bundle.getString(BUNDLE_ARG_KEY_TITLE);
        }
    }

    @Override
    protected void initView() {
        setToolbarTitle(mTitle);
        initWebView(mWebView);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // This repeats the history check in dispatchKeyEvent, so back navigation works whichever
        // of the two paths the event reaches.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(@NonNull WebView webView) {

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        // Mixed content mode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes is the starting limit for the app cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice what the page asked for; a request for 10 MB raises the quota to 20
                // MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                setToolbarTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again, so a later navigation
                // brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is made visible once a page finishes loading.
                mWebView.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Matching uses contains, so the scheme text can appear anywhere in the URL. URLs
                // with this scheme are opened through an external VIEW intent in a new task. Every
                // branch that handles a scheme itself returns true, so the WebView never tries to
                // load that URL, even when starting the activity fails.
                if (url.contains("fuxiaodou://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.addCategory("android.intent.category.DEFAULT");
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                } else if (url.contains("lsapp://")) {
                    return true;
                } else if (url.contains("mailto:")) {
                    // Opens a mail app for the mailto address; if no app can handle it, the page
                    // stays as it is.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse(url));
                    try {
                        startActivity(mailIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Uri urlData = Uri.parse(url);
                    Intent telIntent = new Intent(Intent.ACTION_DIAL, urlData);
                    try {
                        startActivity(telIntent);
                    } catch (ActivityNotFoundException e) {
                        // A device without a dialer leaves the page as it is.
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Every other URL goes to the default handling, and the WebView loads it.
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the back key's release. It consumes the event while there is history, and
        // otherwise lets default handling take over, which can end in onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
