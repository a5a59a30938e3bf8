/*
 * Shows a screen about a companion app whose package name, deeplink and website come from the
 * shared parameters singleton. onCreate checks once whether that package is installed. It then
 * labels the action button "open" or "download" to match. It also wires the FAQ button to load the
 * website in WebViewActivity. If the package manager or the parameter block is null, no listener
 * is attached and both buttons do nothing. Each click logs an analytics count before acting.
 */
package com.lansavo.ratp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.util.GooglePlayStoreUtils;
import com.lansavo.ratp.util.parameters.NavigoLabParameter;
import com.lansavo.ratp.util.parameters.ParametersManager;

/**
 * Activity displaying information about the NavigoLab application
 *
 */
public class NavigoLabActivity extends RatpActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PackageManager packageManager = getPackageManager();
        if (packageManager != null) {
            // The whole screen depends on this block. When it is absent, the method returns with
            // the views unwired.
            final NavigoLabParameter navigolab = ParametersManager.getInstance().getParameters().navigoLab;
            if (navigolab != null) {
                final String applicationName = navigolab.application;
                // The result is read once and kept in a final local that both the button label and
                // its click listener use. If the app is installed while this screen stays open,
                // the button keeps its download behaviour until the activity is created again.
                final boolean isNavigoLabInstalled = GooglePlayStoreUtils.isAppInstalled(applicationName,
                                                                                         packageManager);


                final Button navigoLabActionBtt = (Button) findViewById(R.id.navigolab_action);

                final View faqButton = findViewById(R.id.navigolab_faq);
                faqButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAnalyticsHelper.navigoLabFAQClickTotalCount(NavigoLabActivity.this);
                        // The URL is read at click time from the captured parameter object, not
                        // copied when the screen is built.
                        final String url = navigolab.websiteUrl;
                        final Intent intent = new Intent(NavigoLabActivity.this,
                                                         WebViewActivity.class);
                        // WebViewActivity is expected to read the page address from this extra
                        // key.
                        intent.putExtra("com.lansavo.ratp.EXTRA_URL", url);
                        startActivity(intent);
                    }
                });

                navigoLabActionBtt.setText(isNavigoLabInstalled ? R.string.navigolab_open
                                                                : R.string.navigolab_dl);
                navigoLabActionBtt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAnalyticsHelper.navigoLabDLClickTotalCount(NavigoLabActivity.this);
                        // Installed case: the deeplink is handed to whatever activity handles
                        // ACTION_VIEW for that URI. Otherwise the store page for the same package
                        // name is opened.
                        if (isNavigoLabInstalled) {
                            final String navigoLabDeeplink = navigolab.deeplinkUrl;
                            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                                             Uri.parse(navigoLabDeeplink));
                            startActivity(intent);
                        } else {
                            GooglePlayStoreUtils.openAppOnGooglePlayStore(NavigoLabActivity.this,
                                                                          getPackageManager(),
                                                                          applicationName);
                        }
                    }
                });
            }
        }
    }


    @Override
    public int getView() {
        return R.layout.activity_navigolab;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }
}
