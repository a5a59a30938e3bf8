/*
 * Shows a credits page. onCreate loads the URL from the EXTRA_URL intent extra into a WebView, and
 * a tap on the licences text opens a dialog listing the open-source notices from R.raw.notices.
 * The activity gives RatpActivity its layout through getView, reports 0 as its menu and null as
 * its right menu, and sends its screen view and clicks to GATracker.
 */
package com.lansavo.ratp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.util.GATracker;

import de.psdev.licensesdialog.LicensesDialog;

public class CreditsActivity extends RatpActivity implements View.OnClickListener {

    public static final String EXTRA_URL = "com.lansavo.ratp.CreditsActivity.EXTRA_URL";

    private TextView mLicence;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookups rely on super.onCreate having set the layout from getView; otherwise
        // findViewById would return null here.
        mLicence = (TextView) CreditsActivity.this.findViewById(R.id.licences);
        mLicence.setOnClickListener(this);

        WebView wv = (WebView) this.findViewById(R.id.webView1);

        @SuppressWarnings("ResourceType")
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        // On tablets the page is fitted to the view width: a wide viewport combined with overview
        // mode zooms out so the whole page shows.
        if (isTablet) {
            // fix webview
            wv.getSettings().setLoadWithOverviewMode(true);
            wv.getSettings().setUseWideViewPort(true);
        }

        // The caller must supply the URL in EXTRA_URL; the value is passed to loadUrl unchanged.
        String extraUrl = this.getIntent().getStringExtra(EXTRA_URL);
        wv.loadUrl(extraUrl);
    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "credit", "credit_action_menu", "clic sur le bouton  \" menu\"");
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "credits");
    }

    @Override
    public int getView() {

        return R.layout.layout_credits;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public void onClick(View v) {

        // The id check limits the action to the licences text, the only view this activity
        // registers as a click source.
        if (v.getId() == mLicence.getId()) {
            GATracker.tagEvent(this, "credit", "credit_action_licences_open_source",
                    "clic sur le bouton  \" licences open source\"");
            // The dialog leaves out its own licence and the full licence texts, so only the
            // notices are listed.
            new LicensesDialog.Builder(this).setNotices(R.raw.notices).setShowFullLicenseText(false)
                    .setIncludeOwnLicense(false).build().show();
        }

    }

}
