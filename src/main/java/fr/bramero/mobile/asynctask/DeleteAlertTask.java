/*
 * Deletes one alert for the CreneauDialog and reports whether the dialog may close. The background
 * step picks one of three paths from the alert's state. An alert never stored only notifies the
 * listener. A stored alert without a positive megalo id is removed locally. One with such an id is
 * deleted by that id while the network is up. Before and after, the dialog's deleting indicator is
 * toggled on and off.
 */
package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lansavo.ratp.CreneauDialog;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.db.tables.Alerts;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.NetworkUtils;

public class DeleteAlertTask extends AbstractAsyncTaskWithWeakRef<Alert, Void, Boolean, CreneauDialog> {

    /**
     * Called on the UI thread when an alert that was never stored is deleted.
     */
    final CreneauDialog.NewAlertListener mNewAlertDeletedListener;
    final boolean mIsNewCreneau;

    public DeleteAlertTask(CreneauDialog activity, final CreneauDialog.NewAlertListener newAlertDeletedListener, final boolean isNewCreneau) {
        super(activity);
        mNewAlertDeletedListener = newAlertDeletedListener;
        mIsNewCreneau = isNewCreneau;
    }

    @Override
    protected void onPreExecute(CreneauDialog activity) {
        if (activity != null) {
            activity.toggleDeletingShow(true);
        }
    }

    @Override
    protected Boolean doInBackGround(CreneauDialog activity, final Alert... as) {

        if (activity != null) {
            final Activity a = activity.getActivity();
            // Only the first alert is handled. With none, or without a host activity, false is
            // returned and the dialog stays open.
            if (a != null && as != null && as.length >= 1) {
                final Alert alert = as[0];
                if (alert.isRegisteredOnBdd()) {
                    final ContentResolver contentResolver = a.getContentResolver();
                    final int megaloId = Alerts.getMegaloIdForId(contentResolver, alert.id);

                    // Without the application instance nothing is deleted and false is returned.
                    final RatpApplication ratpApplication = RatpApplication.getInstance();
                    if (ratpApplication != null) {
                        // Without a positive megalo id, the alert is removed locally and the dialog
                        // closes, except when mIsNewCreneau is set, where false is returned and the
                        // dialog stays open.
                        if (megaloId <= 0) {
                            if (!mIsNewCreneau) {
                                // We can delete this alert
                                GATracker.tagEvent(a, "trafic", "trafic_action_remove_alerte", "Suppression d'une alerte");
                                Alerts.definitiveDelete(contentResolver, alert.id);
                                return true;
                            }
                        } else {
                            // The alert has a server id: deletion needs the network
                            GATracker.tagEvent(a, "trafic", "trafic_action_remove_alerte", "Suppression d'une alerte");
                            // The analytics event is tagged before the connectivity check, so it
                            // fires even when the deletion is then refused for lack of network.
                            if (NetworkUtils.isNetworkConnected(a)) {
                                Alerts.delete(contentResolver, megaloId);
                                return true;
                            } else {
                                // The toast is posted to the main looper because this code runs on
                                // the background thread. False then keeps the dialog open.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(a, R.string.dialog_alert_error_message, Toast.LENGTH_LONG).show();
                                    }
                                });

                            }
                        }
                    }
                } else if (mNewAlertDeletedListener != null) {
                    // The listener runs on the UI thread; returning true lets onPostExecute close
                    // the dialog.
                    a.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNewAlertDeletedListener.onNewAlertDeleted(alert);
                        }
                    });
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(CreneauDialog activity, Boolean hasBeenDeleted) {
        if (activity != null) {
            activity.toggleDeletingShow(false);
            final Activity a = activity.getActivity();
            // The host screen's alert-adding flag is cleared whatever the outcome.
            if (a != null && a instanceof TrafficActivity) {
                ((TrafficActivity) a).setAlertAddingOp(false);
            }
            // Unboxed directly, since doInBackGround only returns true or false, never null.
            if (hasBeenDeleted) {
                activity.dismiss();
            }
        }
    }

}
