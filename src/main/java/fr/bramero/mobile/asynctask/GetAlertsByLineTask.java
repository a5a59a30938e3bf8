/*
 * Loads the saved, non-deleted alerts for one line, or for every line when no Line is passed, and
 * shows them in the AlerteDialog's list. onPreExecute shows switcher child 0. doInBackground
 * queries the alerts provider and turns each row into an Alert. onPostExecute fills the adapter,
 * sets the positive button and shows switcher child 1. The `line` and `hasError` fields carry
 * state from the background step to onPostExecute. When a given line has no stored alerts and
 * nothing is pending, two default alerts are offered, and the user must save them.
 */
package fr.bramero.mobile.asynctask;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import com.lansavo.ratp.AlerteDialog;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.provider.RATPProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GetAlertsByLineTask extends AsyncTask<Line, Void, ArrayList<Alert>>{

    /**
     * Weak reference, so the running task does not keep the dialog alive. Every callback re-reads
     * it and does nothing once it has been collected.
     */
    private final WeakReference<AlerteDialog> weakFragment;
    /**
     * Set only when the query yields no cursor. onPostExecute then shows the error toast instead
     * of filling the list.
     */
    private boolean hasError = false;
    /**
     * Written in doInBackground from the first execute argument. It stays null when none is given,
     * which selects the all-lines query and rules out the default-alert branch.
     */
    private Line line;

    public GetAlertsByLineTask(AlerteDialog frag) {
        weakFragment = new WeakReference<>(frag);
    }

    @Override
    protected void onPreExecute() {
        AlerteDialog aWeakFragment = weakFragment.get();
        if (aWeakFragment != null) {
            aWeakFragment.getSwitcher().setDisplayedChild(0);
        }
    }

    @Override
    protected ArrayList<Alert> doInBackground(Line... lines) {
        // Stays null when the dialog was already collected before the background step ran.
        ArrayList<Alert> alertes=null;
        AlerteDialog aWeakFragment = weakFragment.get();
        if (aWeakFragment != null) {
            // Récupération des alertes pour la ligne en cours
            if (lines!=null && lines.length>0) {
                line = lines[0];
            }
            Context context = aWeakFragment.getContext();

            // Construction du code ligne
            StringBuilder lineString=new StringBuilder();
            if (line!=null) {
                lineString.append(line.getStringLine());
            }

            // Recherche des alertes en base si besoin
            Cursor cursor = null;
            // The else below pairs with the inner line check, so a null context leaves cursor null
            // and later sets hasError.
            if (context!=null)
                if (line != null)
                    // Alertes non supprimées de la ligne
                    cursor = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "line = ? AND deleted = 0", new String[] { lineString.toString() }, "ordre,line,start_hour");
                else
                    // Toutes les alertes non supprimées
                    cursor = context.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "deleted = 0", null, "ordre,line,start_hour");

            // Once the dialog is reachable, a non-null list is always returned, even when the
            // query failed or matched no rows.
            alertes = new ArrayList<>();
            if (cursor != null) {

                while (cursor.moveToNext()){
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    // This local `line` shadows the field inside the loop. The field still holds
                    // the Line object that onPostExecute needs.
                    String line = cursor.getString(cursor.getColumnIndex("line"));
                    String days = cursor.getString(cursor.getColumnIndex("days"));
                    String start_hour = cursor.getString(cursor.getColumnIndex("start_hour"));
                    String end_hour = cursor.getString(cursor.getColumnIndex("end_hour"));
                    String start_hour_b = cursor.getString(cursor.getColumnIndex("start_hour_b"));
                    String end_hour_b = cursor.getString(cursor.getColumnIndex("end_hour_b"));
                    int order = cursor.getInt(cursor.getColumnIndex("ordre"));

                    // Rows arrive sorted by ordre, line, start_hour, so the list order is the
                    // display order.
                    alertes.add(new Alert(id, line, days, start_hour, end_hour, start_hour_b, end_hour_b, false, order));
                }
                cursor.close();
            } else {
                hasError = true;
            }
        }
        return alertes;
    }

    @Override
    protected void onPostExecute(ArrayList<Alert> result) {
        AlerteDialog aWeakFragment = weakFragment.get();
        if (aWeakFragment != null) {
            Context context = aWeakFragment.getContext();
            if (context != null) {
                // A missing dialog or a failed query both fall to the toast branch.
                if (aWeakFragment.getDialog() != null && !hasError) {
                    // Assumes the fragment's dialog is an AlertDialog; the cast would throw
                    // otherwise.
                    Button buttonYes = ((AlertDialog) aWeakFragment.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                    // Defaults are used only for a specific line. An empty result with
                    // isAlertsDirty true, for example after the user removed every alert without
                    // saving, is shown empty rather than refilled.
                    if (line != null && (result == null || (result.isEmpty() && !aWeakFragment.isAlertsDirty()))) {
                        // Si le résultat est nul, c'est qu'aucune alerte n'a été trouvée
                        // Cela signifie que c'est la première fois que l'utilisateur veut gérer
                        // les alertes d'une ligne :
                        // On force l'utilisateur à avoir 2 alertes par défaut pour la ligne :
                        // tranche du matin : 7h - 9h / tranche de l'après-midi : 17h - 19h

                        aWeakFragment.setNewAlert(true);
                        String lineString = line.getStringLine();
                        ArrayList<Alert> tempAlertes = new ArrayList<>();
                        // Id and order are -1 here, unlike rows read from the table, which carry
                        // their stored _id and ordre.
                        tempAlertes.add(new Alert(-1, lineString, "[0,1,2,3,4]", "07:00", "09:00",true, -1));
                        tempAlertes.add(new Alert(-1, lineString, "[0,1,2,3,4]", "17:00", "19:00",true, -1));

                        aWeakFragment.getAdapter().setData(tempAlertes);

                        // On force l'utilisateur à sauvegarder
                        aWeakFragment.setAlertsDirty(true);
                        buttonYes.setEnabled(true);
                    } else {
                        aWeakFragment.setNewAlert(false);
                        aWeakFragment.getAdapter().setData(result);
                        // Loaded alerts leave the save button enabled only while there are unsaved
                        // changes.
                        buttonYes.setEnabled(aWeakFragment.isAlertsDirty());
                    }
                } else {
                    // il y a une erreur, on affiche une notification à l'utilisateur.
                    Toast.makeText(context, R.string.error_data, Toast.LENGTH_SHORT).show();
                }
                // Reached in both the success and the error branch, but skipped when the context
                // is gone.
                aWeakFragment.getSwitcher().setDisplayedChild(1);
            }
        }
    }
}
