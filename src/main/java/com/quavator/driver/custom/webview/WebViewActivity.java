/*
 * Activity that shows a web page described by a WebviewModel passed as a serializable intent
 * extra, with the model's title in the top bar. onCreate reads the extra, binds views, configures
 * the WebView and loads either the model's URL or the built-in default. A custom client keeps http
 * and https navigation inside the WebView, hands other schemes to whichever app handles
 * ACTION_VIEW, and hides the loading view when a page finishes. The refresh button reloads the
 * model's URL, and back walks the page history before closing the activity.
 */
package com.quavator.driver.custom.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.quavator.driver.custom.R;
import com.quavator.driver.custom.model.WebviewModel;
import com.quavator.driver.custom.view.IconTextView;
import com.quavator.ui.LoadingView;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    public final static String TAG = "MainActivity";
    private WebView webView;
    private TextView mActionCenter;
    private WebviewModel webviewModel;

    private LoadingView mLoadingV;

    ImageButton mViewRefreshBtn;

    private IconTextView backIconV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views exist because the model's URL and title are needed below; the
        // extra is required, since getIntentData calls getUrl on it at once.
        getIntentData();
        setContentView(R.layout.activity_web_view);
        // Pads the WebView by the system bar insets so page content is not drawn under the status
        // or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.browser), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // 绑定控件
        bindViews();
        // Stops here if the layout lacks the browser view, before any setting is applied to it.
        if (webView == null) {
            throw new IllegalStateException("WebView not found in layout. Check ID and layout file.");
        }
        WebSettings webSettings = webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //js Dom存储
        webSettings.setDomStorageEnabled(true);
        //启用缩放
        webSettings.setBuiltInZoomControls(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        //适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // Combined with overview mode, pages are laid out at their own viewport width and scaled
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        // 设置WebView客户端不会在加载网页时，自动调用系统浏览器
        webView.setWebViewClient(new CustomWebViewClient());
        //加载url
        if (webviewModel.getUrl() != null) {
            // defaultUrl is used only when the model carries no URL.
            defaultUrl = webviewModel.getUrl();
        }
        mActionCenter.setText(webviewModel.getTitle());
        webView.loadUrl(defaultUrl);
        // 更新导航按钮状态
        updateNavigationButtons();
        initListener();
    }

    private void initListener() {
        initOnClickListener();
    }

    private void initOnClickListener() {
        mViewRefreshBtn.setOnClickListener(this);
        backIconV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon goes through onBackPressed so it shares the history-first behavior of the
        // system key.
        if (id == R.id.icon_back) {
            onBackPressed();
        } else if (id == R.id.refreshButton) {
            toRefresh();
        }
    }

    /**
     * 自定义 WebViewClient 处理 URL 跳转
     */
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 检查 URL 是否以 http:// 或 https:// 开头
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // 允许 WebView 加载 URL
                return false;
            } else {
                // 处理其他协议，比如 tel: 或 mailto:
                try {
                    // Schemes such as tel: or mailto: are handed to another app; if none can take
                    // the URL, startActivity throws and the toast shows it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // 处理无法解析的 URL
                    Toast.makeText(WebViewActivity.this, "无法打开此链接: " + url, Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面加载完成时更新按钮状态
            mLoadingV.setVisibility(View.GONE);
            updateNavigationButtons();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the model: the page on screen and its title stay unchanged until the
        // refresh button calls loadUrl.
        setIntent(intent);
        getIntentData();
    }

    private void loadUrl() {
        // 获取 URL 并加载; a model without one reloads the page onCreate loaded
        String urlString = webviewModel.getUrl() != null ? webviewModel.getUrl() : defaultUrl;
        if (urlString.isEmpty()) {
            Toast.makeText(this, "请输入网址", Toast.LENGTH_SHORT).show();
        } else {
            // 确保 URL 有 http:// 或 https://
            if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
                urlString = "http://" + urlString;
            }
            webView.loadUrl(urlString);
        }
    }

    private void toRefresh() {
        loadUrl();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        webView = findViewById(R.id.browser);
        mActionCenter = findViewById(R.id.actionCenter);
        mViewRefreshBtn = findViewById(R.id.refreshButton);
        backIconV = findViewById(R.id.icon_back);
        mLoadingV = findViewById(R.id.loading_v);
    }

    // 获取 Intent 中的数据
    private void getIntentData() {
        Intent intent = getIntent();
        // The key must match the one used by the static getIntent factory below.
        webviewModel = (WebviewModel) intent.getSerializableExtra("webviewModel");
        Log.d("MyNativeClass", "Debug: " + webviewModel.getUrl());
    }

    /**
     * Builds the intent that callers use to open this screen with a model under the shared extra
     * key.
     */
    public static Intent getIntent(Context context, WebviewModel webviewModel) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webviewModel", webviewModel);
        return intent;
    }

    private void updateNavigationButtons() {
    }

    String defaultUrl = "https://h5.ele.me/adminiappsub/pages/h5/index?configKey=BDLM_ELE_H5_DG_TC&scene=YOUR_SCENE_ID&from=mobile.haili&opensite_source=haili&jwt=YOUR_JWT_TOKEN&latitude=39.90872&longitude=116.39749";


    /**
     * 返回键：网页可后退时后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        // Goes back in the WebView's own history first and closes the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
