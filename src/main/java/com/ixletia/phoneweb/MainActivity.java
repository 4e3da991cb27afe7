/*
 * Shows a server's login page in a WebView, with the server address kept in shared preferences.
 * onCreate registers on the default EventBus, enables JavaScript and loads the page; when the
 * server dialog saves a new address it posts Refresh, and backRefresh reloads from the stored
 * value. The chrome client drives the progress bar and title and turns page alerts into native
 * dialogs, the options menu closes, edits the server or shares links, and Back walks page history
 * before closing.
 */
package com.ixletia.phoneweb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    private WebView mWv;
    private String mServer;
    private ProgressBar mPb;
    /**
     * Address last loaded by startWebView; the share-link item reads it, so it follows the current
     * server.
     */
    private String url;
    private final String apkUrl = "http://downloads.example/app.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any dialog can post Refresh; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);

        mWv = findViewById(R.id.webView);
        mPb = findViewById(R.id.progress);

        WebSettings webSettings = mWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否支持JS打开新窗口
        webSettings.setSupportZoom(true);

        startWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void backRefresh(Refresh refresh) {
        startWebView();
    }

    /**
     * Reads the preference on every call so a newly saved address takes effect; with none saved
     * the default host is used, placed between the https scheme and the fixed login path.
     */
    private void startWebView() {
        SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        mServer = preferences.getString("server", "server.example");
        url = "https://" + mServer + "/new/login.php";
        mWv.loadUrl(url);
        mWv.setWebViewClient(new MyWebViewClient());
        mWv.setWebChromeClient(new MyWebChromeClient());
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true tells the WebView the app handled the link; loading it here keeps
            // every page in this same view.
            mWv.loadUrl(url);
            return true;
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // At 100 the bar hides; any lower value shows it again, so each new load brings it
            // back.
            if (newProgress == 100) {
                mPb.setVisibility(View.GONE);
            } else {
                mPb.setVisibility(View.VISIBLE);
                mPb.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            setTitle(title);
        }

        /**
         * Shows the page's alert as a native dialog on the UI thread, but confirms the result at
         * once, so the script goes on without waiting for a tap.
         */
        @Override
        public boolean onJsAlert(WebView view, final String url, final String message, JsResult result) {
            //重写此方法，修改响应的弹窗
            MainActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示").setIcon(R.mipmap.ic_launcher)
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick( DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            result.confirm();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 to 4 are the cases handled in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "关闭").setIcon(R.drawable.ic_close_black_48dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, 2, Menu.NONE, "服务器地址");
        menu.add(Menu.NONE, 3, Menu.NONE, "分享网址链接");
        menu.add(Menu.NONE, 4, Menu.NONE, "分享APP下载链接(限安卓)");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                finish();
                break;
            case 2:
                // The dialog opens with the address currently in use.
                ServerInputFragment fragment = ServerInputFragment.newInstance(mServer);
                fragment.show(getSupportFragmentManager(), null);
                break;
            case 3:
                shareUrl("示例应用网址链接:" + url);
                break;
            case 4:
                shareUrl("示例应用安卓APP下载链接:" + apkUrl);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void shareUrl(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through WebView history and closes the activity only when none is left.
        if (mWv.canGoBack()) {
            mWv.goBack();
        } else {
            finish();
        }
    }
}
