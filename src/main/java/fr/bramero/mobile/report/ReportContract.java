/*
 * Pairs the report screen's View and Presenter roles. The view is told whether permission was
 * granted when it is asked to show the image picker. The presenter checks permissions, picks and
 * names files, prepares the mail, generates network and mode data, and sends the form.
 */
package fr.bramero.mobile.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

public interface ReportContract {
    interface View {
        // define what view can do
        void showImagePicker(boolean isPermissionGranted);
    }

    interface Presenter {
        void checkPermissions(final Context context);
        Intent pickFile(Context context, boolean fromPdf);
        String getFileNameFromUri(Context context, Uri uri, boolean fromPdf);
        String prepareMail(final Context context, ReportModel data, boolean fromPdf);
        void generateNetworkAndMode(ReportModel ReportDetailsModel);
        void sendForm(Context context, FragmentActivity activity, ReportModel data, String filePath);
    }
}
