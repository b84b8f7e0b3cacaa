/*
 * Everything the page needs travels in intent extras written by the two getIntent factories and
 * read in onCreate, which sets up the bars, title and WebView. A plain URL is loaded as it is. A
 * web content sequence is looked up again by its uid and training uid, and its index page is
 * loaded from memory with its root folder as base. The back key walks the WebView history before
 * leaving.
 */
package com.cylelix.lom.players.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cylelix.lom.AbstractActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceWebContent;
import com.cylelix.lom.serverConnection.ServerConnection;

/**
 * Shows a web page inside the app, with an optional title bar (closable unless disableClose) and
 * an optional back / forward / reload bar.
 */
public class InAppBrowserActivity extends AbstractActivity {

    /**
     * These extra keys are private, so only the factories here write them.
     */
    private static final String EXTRA_URL = "in_app_browser_url";
    private static final String EXTRA_TITLE = "in_app_browser_title";
    private static final String EXTRA_SHOW_NAVIGATION_BAR = "in_app_browser_show_navigation_bar";
    private static final String EXTRA_SHOW_TOOLBAR = "in_app_browser_show_toolbar";
    private static final String EXTRA_DISABLE_CLOSE = "in_app_browser_disable_close";
    private static final String EXTRA_WEB_CONTENT_SEQUENCE = "in_app_browser_web_content_sequence";
    private static final String EXTRA_WEB_CONTENT_TRAINING = "in_app_browser_web_content_training";

    private WebView webView;

    public static Intent getIntent(Context context, String url, String title, boolean showNavigationBar, boolean showToolbar, boolean disableClose) {
        return new Intent(context, InAppBrowserActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SHOW_NAVIGATION_BAR, showNavigationBar)
                .putExtra(EXTRA_SHOW_TOOLBAR, showToolbar)
                .putExtra(EXTRA_DISABLE_CLOSE, disableClose);
    }

    /** A web content sequence's index page, read from its root folder. */
    public static Intent getIntent(Context context, SequenceWebContent sequence) {
        // The sequence travels as its uid and its training's uid, which onCreate uses to find it
        // again with Sequence.sequenceForTraining; the URL is null and the navigation bar hidden.
        return getIntent(context, null, sequence.getTitle(), false, true, false)
                .putExtra(EXTRA_WEB_CONTENT_SEQUENCE, sequence.getUid())
                .putExtra(EXTRA_WEB_CONTENT_TRAINING, sequence.getTraining().getUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);
        // The layout carries its own title bar, so the action bar is hidden.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        Intent intent = getIntent();
        boolean disableClose = intent.getBooleanExtra(EXTRA_DISABLE_CLOSE, false);

        // Missing extras default to showing both bars, though both factories always set them.
        findViewById(R.id.in_app_browser_toolbar).setVisibility(intent.getBooleanExtra(EXTRA_SHOW_TOOLBAR, true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.in_app_browser_navigation).setVisibility(intent.getBooleanExtra(EXTRA_SHOW_NAVIGATION_BAR, true) ? View.VISIBLE : View.GONE);
        View close = findViewById(R.id.in_app_browser_close);
        close.setVisibility(disableClose ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> finish());

        TextView title = findViewById(R.id.in_app_browser_title);
        title.setText(intent.getStringExtra(EXTRA_TITLE));

        webView = findViewById(R.id.in_app_browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page's title fills in only when no title extra was given; an empty title
                // extra stays empty.
                if (intent.getStringExtra(EXTRA_TITLE) == null) title.setText(view.getTitle());
            }
        });
        // A file the page downloads opens in the app that shows its type.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                ServerConnection.sharedInstance().downloadFileToTempFolderAndOpenIt(this, url));
        // At either end of the history, back and forward do nothing.
        findViewById(R.id.in_app_browser_back).setOnClickListener(v -> { if (webView.canGoBack()) webView.goBack(); });
        findViewById(R.id.in_app_browser_forward).setOnClickListener(v -> { if (webView.canGoForward()) webView.goForward(); });
        findViewById(R.id.in_app_browser_reload).setOnClickListener(v -> webView.reload());
        String webContentUid = intent.getStringExtra(EXTRA_WEB_CONTENT_SEQUENCE);
        if (webContentUid != null) {
            // The index page with its placeholders resolved (its media through the local server),
            // its relative links in its root folder.
            SequenceWebContent webContent = (SequenceWebContent) Sequence.sequenceForTraining(webContentUid, intent.getStringExtra(EXTRA_WEB_CONTENT_TRAINING));
            // File access is turned on only for web content, whose relative links point into its
            // root folder.
            webView.getSettings().setAllowFileAccess(true);
            webView.loadDataWithBaseURL(Uri.fromFile(webContent.getRootFolder()) + "/", webContent.getIndexFileContent(), "text/html", "utf-8", null);
        } else {
            // This branch runs when no web content uid is given, which is always so with the URL
            // factory.
            webView.loadUrl(intent.getStringExtra(EXTRA_URL));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!getIntent().getBooleanExtra(EXTRA_DISABLE_CLOSE, false)) {
            super.onBackPressed();
        }
    }

    @Override
    protected String analyticsScreenViewName() {
        // Name reported to analytics for this screen.
        return "InAppBrowser";
    }
}
