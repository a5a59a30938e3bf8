/*
 * Offers an app update with two buttons and a more-info link. Not now and Download both record
 * newVersion as the shown popup version through PrefsHelper and close the dialog. Download also
 * starts UpdateJobIntentService's download in silent mode. The link opens UpdateActivity with two
 * extras and leaves the dialog open.
 */
package com.lansavo.ratp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lansavo.ratp.R;
import com.lansavo.ratp.UpdateActivity;
import com.lansavo.ratp.helper.PrefsHelper;

import fr.bramero.mobile.job.UpdateJobIntentService;

import java.lang.ref.WeakReference;

public class UpdateDialog extends Dialog {

    /**
     * Held weakly so the dialog doesn't keep the activity reachable; get() can then return null,
     * which the more-info listener checks.
     */
    private WeakReference<Activity> _parentActivityRef;
    private Button buttonLeft, buttonRight;
    private int newVersion;

    private final View.OnClickListener onClickCarpoolingNotNow = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            PrefsHelper.setShowedPopupVersion(UpdateDialog.this.getContext(), newVersion);
            UpdateDialog.this.dismiss();
        }
    };

    private final View.OnClickListener onClickDownload = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // Silent mode is switched on as a static setting on the service class before the
            // download action is started.
            UpdateJobIntentService.setSilentMode(true);
            UpdateJobIntentService.startDownloadAction(UpdateDialog.this.getContext());
            PrefsHelper.setShowedPopupVersion(UpdateDialog.this.getContext(), newVersion);
            UpdateDialog.this.dismiss();

        }
    };

    private final View.OnClickListener onClickCarpoolingTxtMoreInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity mainActivity = _parentActivityRef.get();
            if(mainActivity == null )
                return;

            Intent i = new Intent(mainActivity, UpdateActivity.class);
            i.putExtra("__extra_open_info__", true);
            i.putExtra("from_popup_update", true);

            mainActivity.startActivity(i);
        }
    };

    public UpdateDialog(Activity parentActivity) {
        super(parentActivity, R.style.Dialog_RATP);
        _parentActivityRef = new WeakReference<Activity>(parentActivity);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.mapix_update_dialog);
        this.setCanceledOnTouchOutside(false);

        buttonLeft = (Button) findViewById(R.id.buttonLeft);
        buttonRight = (Button) findViewById(R.id.buttonRight);

        // Rounded fill for the right button only; setCornerRadius takes pixels, so 10 is not
        // scaled by screen density.
        GradientDrawable gd = new GradientDrawable();
        int fillColor = Color.parseColor("#5DC09C");
        gd.setColor(fillColor);
        gd.setCornerRadius(10);
        buttonRight.setBackgroundDrawable(gd);

        buttonLeft.setOnClickListener(this.onClickCarpoolingNotNow);
        buttonRight.setOnClickListener(this.onClickDownload);
        findViewById(R.id.TxtmoreInfo).setOnClickListener(onClickCarpoolingTxtMoreInfo);
    }

    /**
     * Should be called before a button is clicked, because both recording listeners read this
     * field, which otherwise records 0.
     */
    public void setNewVersion(int newVersion){
        this.newVersion = newVersion;
    }

    public int getNewVersion() {
        return newVersion;
    }
}
