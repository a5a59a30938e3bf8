// Stand-in for Smart AdServer's SASAdView (not served): an ad view that loads no ad; each loadAd tells its handler the
// loading failed.
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;

public class SASAdView extends FrameLayout {

    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    private static String sBaseUrl;

    public SASAdView(Context context) {
        super(context);
    }

    public SASAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setBaseUrl(String url) {
        sBaseUrl = url;
    }

    public static void enableLogging() {
    }

    public static void setDefaultAdLoadingTimeout(int timeoutMs) {
    }

    /**
     * Requests nothing and always posts adLoadingFailed on the main looper, unlike Smart
     * AdServer's SDK, which fetches an ad; a null handler hears nothing.
     */
    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target, final AdResponseHandler handler) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(() -> handler.adLoadingFailed(new Exception("no ad served")));
        }
    }

    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target) {
        loadAd(siteId, pageId, formatId, master, target, null);
    }

    public void setLocation(Location location) {
    }

    public void executeOnUIThread(Runnable runnable) {
        post(runnable);
    }

    public boolean handleKeyUpEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
    }
}
