package fr.bramero.mobile.asynctask;

import android.app.Activity;
import android.content.Intent;

import com.lansavo.ratp.CreneauDialog;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.TrafficActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.db.tables.Alerts;

/**
 * Lien <lignes perturbées> <-> <plage horaire> <-> <jour(s)>
 *
 */
public class InsertAlertTask extends
		AbstractAsyncTaskWithWeakRef<Void, Void, Void, CreneauDialog> {

	final String mLineString;
	final String mDays;
	final String mBeginHour;
	final String mEndHour;

	/** Création de la tâche d'insertion asynchrone d'une alerte
	 * @param aWeakRef : Boîte de dialogue <ajout d'alertes>
	 * @param aLinesString : lignes concernées par l'alerte
	 * @param aDays : jours concernés par l'alerte
	 * @param aBeginHour : début de la plage horaire
	 * @param aEndHour : fin de la plage horaire
	 */
	public InsertAlertTask(CreneauDialog aWeakRef, String aLinesString,
			String aDays, String aBeginHour, String aEndHour) {
		super(aWeakRef);
		
		mLineString = aLinesString;
		mDays = aDays;
		mBeginHour = aBeginHour;
		mEndHour = aEndHour;
	}

	@Override
	protected void onPreExecute(CreneauDialog aWeakRef) {
		if(aWeakRef != null) {
			aWeakRef.toggleRegisteringShow(true);
		}
	}

	@Override
	protected Void doInBackGround(CreneauDialog aWeakRef, Void... params) {
		if(aWeakRef != null) {
			RatpApplication rapp = RatpApplication.getInstance();
			if(rapp != null) {
				// If no order value is available, nothing is broadcast, but onPostExecute still
				// hides the indicator and dismisses the dialog.
				Integer order = Alerts.getNewOrderValue(rapp.getContentResolver());
				if(order != null) {
					// Id 0 and an order one above the returned value, e.g. 4 gives 5; this alert
					// is only broadcast, not stored here.
					Alert alertToNotify = new Alert(0, mLineString, mDays, mBeginHour,
												    mEndHour, false, order+1);
					
					// Diffusion de l'alerte provisoire par broadcast
					Intent intent = new Intent("TempAlertAdded");
					intent.putExtra("AlertArg",  alertToNotify);
					rapp.sendBroadcast(intent);
				}
			}
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(CreneauDialog aWeakRef, Void result) {
		if(aWeakRef != null) {
			aWeakRef.toggleRegisteringShow(false);
			
			// Signale l'ajout d'alerte à l'activité principale
			Activity trafficActivity = aWeakRef.getActivity();
			// Only a TrafficActivity host is told that an alert was added; any other host just
			// sees the dialog close.
			if(trafficActivity != null && trafficActivity instanceof TrafficActivity) {
				((TrafficActivity) trafficActivity).setAlertAddingOp(true);
			}
			
			aWeakRef.dismiss();	
		}
	}
}
