/*
 * Shows a web page whose URL and title arrive in the "url" and "title" intent extras, both when
 * the activity is created and on later intents to the same instance. intentMethod sets the title
 * bar, shows a loading dialog, enables JavaScript, keeps link navigation inside the WebView and
 * loads the URL. The dialog is hidden when a page finishes loading.
 */
package com.brabevel.recording.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.recording.R;
import com.brabevel.recording.Util.LogUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends AppCompatActivity {
    WebView mWebView;
    TitleBarView mIdTitleBar;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ky_webview);
        initView();
        intentMethod(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to an existing instance is loaded with its own extras, because getIntent()
        // would still return the first intent.
        intentMethod(intent);
    }
    /**
     * Runs once per intent, so the title listener and the WebViewClient are replaced each time.
     */
    private void intentMethod(Intent intent) {
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        LogUtil.d("WebViewActivity", mUrl);
        mIdTitleBar.setTitle(title);
        // Only the back button acts; title and menu clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        //显示加载dialog
        LoadingDialog.show(WebViewActivity.this, LoadingDialog.DialogType.CENTER, true, "");
        //WebView加载web资源
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView, and returning true tells the WebView
                // that the load was handled here.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //网页加载完成
                LoadingDialog.hidden();
            }
        });
        // The loading dialog shown above stays on screen until onPageFinished.
        mWebView.loadUrl(mUrl);
    }
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
