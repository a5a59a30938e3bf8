/*
 * Asks the user to rate the app and offers four choices, each updating notation preferences
 * through PrefsHelper before the dialog closes. Yes and No both clear the display flag. Yes then
 * opens the store page, and No opens a prefilled mail carrying device details. Later resets the
 * launch counter and stores the current date, while Don't ask only clears the flag. showIfNeeded
 * lets each instance appear at most once.
 */
package com.lansavo.ratp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.PrefsHelper;

import fr.bramero.mobile.tools.DeviceInfo;
import fr.bramero.mobile.tools.Mailer;

import java.util.Date;

public class NotationDialog extends Dialog {

    /**
     * Set to false on the first showIfNeeded call and never reset, so later calls on the same
     * instance are ignored; a plain show() does not check it.
     */
    private boolean canOpen = true;

    private final View.OnClickListener onClickDontAsk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PrefsHelper.setNotationFlagDisplay(NotationDialog.this.getContext(), false);
            NotationDialog.this.dismiss();
        }
    };

    private final View.OnClickListener onClickLater = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The launch counter is reset and the current date is stored as its new starting
            // point.
            PrefsHelper.resetNotationLaunchCounter(NotationDialog.this.getContext());
            PrefsHelper.setNotationDateInitCounter(NotationDialog.this.getContext(), new Date());
            NotationDialog.this.dismiss();
        }
    };

    private final View.OnClickListener onClickYes = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PrefsHelper.setNotationFlagDisplay(NotationDialog.this.getContext(), false);
            openStore();
            NotationDialog.this.dismiss();
        }
    };

    private final View.OnClickListener onClickNo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            // On a null context nothing is recorded and the dialog stays open.
            if (context == null) {
                return;
            }
            PrefsHelper.setNotationFlagDisplay(context, false);

            // The mail body is the localized notation text followed by the device information.
            StringBuilder sb = new StringBuilder(context.getString(R.string.contact_notation_text));
            sb.append(DeviceInfo.getDeviceInfo(NotationDialog.this.getContext()));

            Mailer.sendMail(context,
                    context.getString(R.string.contact_receiver_mail),
                    context.getString(R.string.contact_android_title),
                    sb.toString(),
                    null);
            NotationDialog.this.dismiss();
        }
    };

    public NotationDialog(Activity parentActivity) {
        super(parentActivity, R.style.Dialog_RATP);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_notation);
        this.setCanceledOnTouchOutside(false);

        this.findViewById(R.id.notation_button_dont_ask).setOnClickListener(onClickDontAsk);
        this.findViewById(R.id.notation_button_later).setOnClickListener(this.onClickLater);
        this.findViewById(R.id.notation_linear_yes).setOnClickListener(this.onClickYes);
        this.findViewById(R.id.notation_linear_no).setOnClickListener(this.onClickNo);
    }

    public void showIfNeeded() {
        if (canOpen) {
            canOpen = false;
            super.show();
        }
    }

    /**
     * Tries the store app's market: URI first; if no activity handles it, the same details page is
     * opened as a web URL.
     */
    private void openStore() {
        final String appPackageName = getContext().getPackageName();

        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
