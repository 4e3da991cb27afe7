/*
 * Drives MainActivity under Robolectric and checks its WebView, menus and server dialog. Each test
 * calls start, which keeps the controller so the @After hook can destroy it. Tests fire chrome and
 * client callbacks by hand through the WebView's shadow and read back loaded URLs. With nothing
 * stored the activity is expected to use server.example, and the main looper is idled so fragment
 * transactions take effect before assertions.
 */
package com.ixletia.phoneweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup moves the activity through create, start and resume, so the WebView has loaded its
        // first URL before the test looks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void destroy() {
        // Every test must call start, or controller is still null here; when a test starts twice,
        // only the later activity is destroyed here.
        controller.destroy();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(webView(activity));
    }

    @Test
    public void opensTheSiteOfTheStoredServer() {
        MainActivity activity = start();
        assertEquals("https://server.example/new/login.php", web(activity).getLastLoadedUrl());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // Destroying must unregister the activity from the process-wide default EventBus.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));

        // commit writes synchronously, so the fresh activity started next reads stored.example
        // when it builds its URL.
        activity.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("server", "stored.example").commit();
        assertEquals("https://stored.example/new/login.php", web(start()).getLastLoadedUrl());
    }

    @Test
    public void showsProgressUntilLoaded() {
        MainActivity activity = start();
        ProgressBar bar = activity.findViewById(R.id.progress);
        // At 40 the bar stays visible and shows that value; at 100 it is hidden.
        web(activity).getWebChromeClient().onProgressChanged(webView(activity), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web(activity).getWebChromeClient().onProgressChanged(webView(activity), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pageTitleBecomesTheTitle() {
        MainActivity activity = start();
        web(activity).getWebChromeClient().onReceivedTitle(webView(activity), "Login");
        assertEquals("Login", activity.getTitle().toString());
    }

    @Test
    public void jsAlertShowsADialogAndIsConfirmed() {
        MainActivity activity = start();
        // The no-op receiver only lets a JsResult be built; getResult turns true once the dialog
        // code confirms it.
        JsResult result = new JsResult(r -> { });
        assertTrue(web(activity).getWebChromeClient().onJsAlert(webView(activity), "u", "Hello", result));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Hello", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(result.getResult());
    }

    @Test
    public void followedLinksLoadInTheWebView() {
        MainActivity activity = start();
        // Returning true means the activity handled the link itself by loading it into the same
        // WebView.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(webView(activity), "http://server.example/new/a.php"));
        assertEquals("http://server.example/new/a.php", web(activity).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackThenCloses() {
        MainActivity activity = start();
        // With history available, back must call goBack once and keep the activity open; without
        // it, back finishes.
        web(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeMenuFinishes() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareMenusSendTheLinks() {
        MainActivity activity = start();
        // Ids 3 and 4 share the site link and the download link; each starts a chooser that
        // assertShared checks in order.
        shadowOf(activity).clickMenuItem(3);
        assertShared(activity, "示例应用网址链接:https://server.example/new/login.php");
        shadowOf(activity).clickMenuItem(4);
        assertShared(activity, "示例应用安卓APP下载链接:http://downloads.example/app.apk");
    }

    private static void assertShared(MainActivity activity, String text) {
        // getNextStartedActivity removes the intent it returns, so consecutive checks see
        // consecutive starts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void serverDialogCancelsOrStoresTheServer() {
        MainActivity activity = start();
        View dialog = openServerDialog(activity);
        TextView field = dialog.findViewById(R.id.et_server);
        // The field is prefilled with the current server address.
        assertEquals("server.example", field.getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Idling runs the pending dismiss, so the fragment list is empty when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(activity.getSharedPreferences("User", Context.MODE_PRIVATE).contains("server"));

        dialog = openServerDialog(activity);
        ((TextView) dialog.findViewById(R.id.et_server)).setText("  other.example  ");
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other.example", activity.getSharedPreferences("User", Context.MODE_PRIVATE).getString("server", null));
        assertEquals("https://other.example/new/login.php", web(activity).getLastLoadedUrl());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    private static View openServerDialog(MainActivity activity) {
        shadowOf(activity).clickMenuItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the dialog is the only fragment, so index 0 is it.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof ServerInputFragment);
        return fragment.getView();
    }
}
