package com.evnevia.liangcaico.view.web;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseActivity;
import com.evnevia.liangcaico.handler.ShareHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows the page of the "WEB_URL" extra (JumpHandler opens every http(s) link here). Links stay
 * inside, the page title becomes the screen title, back steps back through the pages before
 * closing, close leaves at once and share offers the page through ShareHandler.
 */
public class WebActivity extends BaseActivity {
    private ImageView mBack;
    private TextView mClose;
    private ImageView mShare;
    private TextView mTitle;
    private WebView mWeb;

    @Override
    public int setContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        mBack = findViewById(R.id.back);
        mClose = findViewById(R.id.close);
        mShare = findViewById(R.id.share);
        mTitle = findViewById(R.id.title);
        mWeb = findViewById(R.id.web);
    }

    @Override
    protected void initData() {
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setText(title);
            }
        });
        mWeb.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(v -> onBackPressed());
        mClose.setOnClickListener(v -> finish());
        mShare.setOnClickListener(v -> ShareHandler.getInstance().shareWeb(this, mWeb.getUrl()));
    }

    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWeb.destroy();
        super.onDestroy();
    }
}
