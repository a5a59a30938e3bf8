/*
 * Runs an alert edit off the main thread for a time-slot dialog, which each callback receives as a
 * possibly null reference and checks before use. Before the work, the dialog shows its updating
 * state. The background step looks up the alert's megalo id. If that id is positive, it rewrites
 * the stored days and hours, tags an analytics event and hands the old and rebuilt alert to the
 * application. Otherwise, when the new-slot flag is set, it broadcasts both alerts in an intent.
 * Afterwards the updating state is cleared and the dialog is dismissed only on success.
 */
package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;

import com.lansavo.ratp.CreneauDialog;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.db.tables.Alerts;
import com.lansavo.ratp.util.GATracker;

/**
 * Update asynctask for changing the days and hours of an alert, or broadcasting a new time slot for it
 *
 */
public class UpdateAlertTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Boolean, CreneauDialog> {

	/**
	 * Existing alert whose id selects the database row; its id and order are carried over to the
	 * rebuilt alert.
	 */
	final Alert mAlertToUpdate;
	final String mNewDays;
	final String mNewBeginHour;
	final String mNewEndHour;
	/**
	 * Used only for the rebuilt alert in the update branch; the broadcast branch keeps the old
	 * alert's line field instead.
	 */
	final String mNewLineString;
	/**
	 * Chooses the broadcast branch when the alert has no positive megalo id.
	 */
	final boolean mIsNewCreneau;
	
	public UpdateAlertTask(CreneauDialog reference, Alert alertToUpdate, String newDays, String newBeginHour, 
								String newEndHour, String newLineString, boolean isNewCreneau) {
		super(reference);
		mAlertToUpdate = alertToUpdate;
		mNewDays 		= newDays;
		mNewBeginHour 	= newBeginHour;
		mNewEndHour 	= newEndHour;
		mNewLineString 	= newLineString;
		mIsNewCreneau 	= isNewCreneau;
	}

	@Override
	protected void onPreExecute(CreneauDialog reference) {
		if (reference != null) {
			reference.toggleUpdatingShow(true);					
		}
	}

	@Override
	protected Boolean doInBackGround(CreneauDialog reference, Void... params) {
		if (reference != null) {
			Activity activity = reference.getActivity();
			if (activity != null) {
				final RatpApplication application = RatpApplication.getInstance();
				if (application != null) {
					ContentResolver contentResolver = activity.getContentResolver();
					int megaloId = Alerts.getMegaloIdForId(contentResolver, mAlertToUpdate.id);
					
					// Only a positive id leads to a database update; zero or negative falls
					// through to the broadcast branch.
					if (megaloId > 0) {
						Alerts.update(contentResolver, 
								mAlertToUpdate.id, mNewDays, mNewBeginHour, mNewEndHour);
						
						GATracker.tagEvent(activity, "trafic", 
								"trafic_action_modify_alerte", "Modification d'une alerte");
						application.updateAlert(mAlertToUpdate, 
								new Alert(mAlertToUpdate.id, mNewLineString, mNewDays, 
										mNewBeginHour, mNewEndHour, false, mAlertToUpdate.order));
						return true;
					} else if (mIsNewCreneau) {
						// Built with -1 for both id and order, and with no database write in this
						// branch.
						Alert newAlert = new Alert(-1, mAlertToUpdate.line, mNewDays, 
								mNewBeginHour, mNewEndHour, false, -1);
						application.sendBroadcast(new Intent("UpdateNewAlert")
															.putExtra("OldAlertExtra", mAlertToUpdate)
															.putExtra("NewAlertExtra", newAlert));
						
						return true;
					}
				}
			}
		}
		// Reached when the dialog, its activity or the application is gone, or when neither branch
		// applies.
		return false;
	}

	@Override
	protected void onPostExecute(CreneauDialog reference, Boolean result) {
		if (reference != null) {
			reference.toggleUpdatingShow(false);
			Activity activity = reference.getActivity();
			// The adding flag is cleared whatever the result, so a failed update does not leave it
			// set.
			if (activity != null && activity instanceof TrafficActivity) {
				((TrafficActivity)activity).setAlertAddingOp(false);				
			}
			// On failure the dialog stays open so the user can retry.
			if (result) {
				reference.dismiss();				
			}
		}
	}
}
