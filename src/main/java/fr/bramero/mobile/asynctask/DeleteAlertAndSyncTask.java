/*
 * Deletes the alerts checked in the traffic screen's list and triggers a sync. Before the work,
 * the UI step closes the optional dialog, shows the loader and copies the checked alerts out of
 * the list, so the background step never touches views. The background step marks each alert
 * deleted through the provider. The final UI step hides the loader, ends the action mode and syncs
 * again.
 */
package fr.bramero.mobile.asynctask;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.provider.RATPProvider;

import java.util.ArrayList;

public class DeleteAlertAndSyncTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Void, TrafficActivity> {

    /**
     * Set through setDialog before execute when a confirmation dialog should close as the task
     * starts.
     */
    private DialogInterface mDialog;
    private ArrayList<Alert> mAlertsToDelete = new ArrayList<Alert>();

    public DeleteAlertAndSyncTask(TrafficActivity activity) {
        super(activity);
    }

    public void setDialog(DialogInterface dialog) {
        mDialog = dialog;
    }

    @Override
    protected void onPreExecute(TrafficActivity activity) {
        if (activity != null) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (activity.getLoader() != null) {
                activity.getLoader().show();
            }

            if (activity.getAdapter() != null && activity.getList() != null) {
                // The adapter's checked items are keyed by list position: keyAt(i) gives the
                // position, which the list resolves to its item. Only alerts with a positive id
                // are kept.
                for (int i = 0; i < activity.getAdapter().getCheckedItems().size(); i++) {
                    final Object item = activity.getList().getItemAtPosition(activity.getAdapter().getCheckedItems().keyAt(i));
                    if (item != null && item instanceof Alert && ((Alert) item).id > 0) {
                        mAlertsToDelete.add((Alert) item);
                    }
                }
            }
        }
    }

    @Override
    protected Void doInBackGround(TrafficActivity activity, Void... params) {
        for (Alert a : mAlertsToDelete) {
            if (a.id > 0) { // We delete this alert
                // The row URI is the alerts URI, then "true", then the alert id.
                final Uri baseUri = Uri.withAppendedPath(
                        RATPProvider.ALERTS_CONTENT_URI,
                        Boolean.toString(true));

                final ContentValues values = new ContentValues();
                // The row is only flagged as deleted, not removed.
                values.put("deleted", 1);

                final RatpApplication ratpApplication = RatpApplication.getInstance();
                if (ratpApplication != null) {
                    ratpApplication.getContentResolver().update(
                            Uri.withAppendedPath(baseUri, Integer.toString(a.id)),
                            values, null, null);
                    // A sync is launched after each alert's update.
                    ratpApplication.launchSync();
                }
            } else {
                Log.e("RATP", "Alert id = -1, check this alert");
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(TrafficActivity activity, Void v) {
        if (activity != null) {
            if (activity.getLoader() != null && activity.getLoader().isShowing()) {
                activity.getLoader().dismiss();
            }
            if (activity.getActionMode() != null) {
                activity.getActionMode().finish();
            }
            final RatpApplication ratpApplication = RatpApplication.getInstance();
            if (ratpApplication != null) {
                ratpApplication.launchSync();
            }
        }
    }

}
