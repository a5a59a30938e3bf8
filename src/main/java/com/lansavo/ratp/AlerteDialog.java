/*
 * Shows the alert time slots of one line in a dialog, lets the user add or edit them, and on OK
 * saves unsaved ones through the alerts content provider. The list starts empty and refresh fills
 * it through GetAlertsByLineTask. After that, a receiver registered in onCreate and unregistered
 * in onDestroy keeps it in step with broadcasts: each broadcast marks alertsDirty and patches the
 * CreneauAdapter. The add button or a row opens a CreneauDialog as a child fragment, and that
 * dialog reports deletions back through onNewAlertDeleted. When newAlert is set, OK runs
 * AlertAsyncTask, which stores items with a non-positive id before calling endAndDismiss;
 * otherwise endAndDismiss runs at once.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpDialogFragment;
import com.lansavo.ratp.adapters.CreneauAdapter;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.NetworkUtils;

import fr.bramero.mobile.asynctask.GetAlertsByLineTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Manage alert states
 */
@SuppressWarnings("nls")
public class AlerteDialog extends RatpDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        CreneauDialog.NewAlertListener {

    /**
     * Tag under which callCreneauDialog shows the slot editor in this fragment's child fragment
     * manager.
     */
    public static final String CRENEAU_DIALOG_TAG = "creneau";
    /**
     * Optional callback, set through setOnAlertDialogDismissListener; endAndDismiss calls it only
     * when the closing ends an alert-adding operation.
     */
    private OnAlertDialogDismiss mDismissListener;

    /**
     * Set by setNewAlert or by a TempAlertAdded broadcast. It decides whether OK saves through
     * AlertAsyncTask, and it is passed to CreneauDialog as IsNewCreneau when an existing row is
     * edited.
     */
    private boolean newAlert = false;
    /**
     * Every handled broadcast sets this to true, and nothing in this class clears it; outside code
     * reads and resets it through isAlertsDirty and setAlertsDirty.
     */
    private boolean alertsDirty = false;

    /**
     * Created empty in onCreateDialog, so the receiver, item clicks and AlertAsyncTask all rely on
     * the dialog having been built first.
     */
    private CreneauAdapter adapter;

    /**
     * Line taken from the LineArgument argument. refresh loads alerts for it, and CreneauDialog
     * receives either the whole line or only its id.
     */
    private Line ligne;
    private Button bouton_new_creneau;

    private ListView list;
    private AlertAsyncTask mAlertAsyncTask;

    private ViewSwitcher switcher;


    /**
     * Applies alert changes broadcast elsewhere to the visible list. After an update, OK is
     * enabled only if the list still has items; after an add or delete it is enabled
     * unconditionally.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // getDialog is null before onCreateDialog and after the dialog is gone; the check
            // keeps the cast and getButton below from running on null.
            Dialog dialog = getDialog();
            if (action != null && dialog != null) {
                // The cast holds because onCreateDialog builds a platform AlertDialog.
                Button buttonYes = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                switch (action) {
                    case "UpdateNewAlert":
                        alertsDirty = true;
                        Alert oldAlertNew = intent.getParcelableExtra("OldAlertExtra");
                        Alert newAlertToAdd = intent.getParcelableExtra("NewAlertExtra");
                        // updateAlert finds the entry to replace from the old value carried in
                        // OldAlertExtra.
                        adapter.updateAlert(oldAlertNew, newAlertToAdd);
                        buttonYes.setEnabled(adapter.getCount() > 0);
                        break;
                    case "AlertDeleted":
                        alertsDirty = true;
                        Alert tmpAlertDeleted = intent.getParcelableExtra("AlertArg");
                        adapter.removeAlert(tmpAlertDeleted);
                        buttonYes.setEnabled(true);
                        break;
                    case "AlertAdded":
                        alertsDirty = true;
                        Alert tmpAlertAdded = intent.getParcelableExtra("AlertArg");
                        adapter.addAlert(tmpAlertAdded);
                        buttonYes.setEnabled(true);
                        break;
                    // Besides adding the item, this marks the list as holding an unsaved alert, so
                    // the next OK runs AlertAsyncTask to store it.
                    case "TempAlertAdded":
                        alertsDirty = true;
                        newAlert = true;
                        Alert tmpAlertAdded2 = intent.getParcelableExtra("AlertArg");
                        adapter.addAlert(tmpAlertAdded2);
                        buttonYes.setEnabled(true);
                        break;
                    case "AlertModified":
                        alertsDirty = true;
                        Alert oldAlert = intent.getParcelableExtra("OldAlertExtra");
                        Alert newAlert = intent.getParcelableExtra("NewAlertExtra");
                        adapter.updateAlert(oldAlert, newAlert);
                        buttonYes.setEnabled(adapter.getCount() > 0);
                        break;
                    // After a merge of remote data the whole list is reloaded from
                    // GetAlertsByLineTask instead of being patched.
                    case "MaratpMergeDataDone":
                        alertsDirty = true;
                        refresh();
                        break;
                }

            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the six actions handled by receiver; the registration is undone in onDestroy.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("UpdateNewAlert");
        filter.addAction("AlertDeleted");
        filter.addAction("AlertAdded");
        filter.addAction("TempAlertAdded");
        filter.addAction("AlertModified");
        filter.addAction("MaratpMergeDataDone");
        getActivity().registerReceiver(receiver, filter);
    }

    @SuppressWarnings("nls")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_alerte, null);

        this.list = (ListView) v.findViewById(R.id.liste_creneaux);
        this.switcher = (ViewSwitcher) v.findViewById(R.id.alertdialog_switcher);
        // The list starts empty; refresh fills it asynchronously once the line is known.
        adapter = new CreneauAdapter(getActivity(), new ArrayList<Alert>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // Close only dismisses. Nothing is saved, endAndDismiss is not called, no sync is launched
        // and the dismiss listener is not notified.
        builder.setNegativeButton(R.string.dialog_alert_btn_close, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                GATracker.tagEvent(getActivity(), "alertes", "alertes_action_annuler",
                        "clic sur le bouton  \"annuler\"");

                dismiss();
            }
        });

        // The listener is a field set when the fragment is constructed, so it already exists when
        // the dialog is built.
        builder.setPositiveButton(android.R.string.ok, onPositiveBttClickListener);
        builder.setTitle(R.string.dialog_alert_title);
        builder.setIcon(R.drawable.ico_alerte_dialog_bleu);

        // Without arguments no line is set, the header views keep their layout defaults and the
        // list is never loaded.
        if (getArguments() != null) {
            this.ligne = getArguments().getParcelable("LineArgument");
            ImageView ligne_reseau = (ImageView) v.findViewById(R.id.ligne_reseau);
            ImageView ligne_icone = (ImageView) v.findViewById(R.id.ligne_icone);

            ligne_reseau.setImageDrawable(IconHelper.getGroupIcon(getActivity(),
                    ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
            ContentDescriptionUtils.setGroupOfLinesContentDescription(getContext(), ligne_reseau,
                    ligne.getGroupOfLines().getId());
            ligne_icone.setImageDrawable(IconHelper.getLineIcon(getActivity(), ligne.getGroupOfLines().getId(),
                    ligne, IconManager.ICON_SIZE.LARGE));
            ligne_icone.setContentDescription(ligne.getName());

            TextView txtCode = (TextView) v.findViewById(R.id.code_ligne);
            txtCode.setText(getActivity().getString(R.string.line, ligne.getCode()));

            // Loading starts only here because GetAlertsByLineTask is executed with ligne.
            this.refresh();

        }

        this.bouton_new_creneau = (Button) v.findViewById(R.id.button_new_creneau);
        bouton_new_creneau.setOnClickListener(this);
        builder.setView(v);

        return builder.create();
    }

    /**
     * OK chooses between saving and closing. With newAlert set and a network, AlertAsyncTask saves
     * and then closes. With newAlert set and no network, AlertAddingError is broadcast. Otherwise
     * the dialog closes at once.
     */
    private final DialogInterface.OnClickListener onPositiveBttClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The fragment may be detached by the time the click arrives; in that case nothing
            // happens.
            Activity activity = AlerteDialog.this.getActivity();

            if (activity != null) {
                GATracker.tagEvent(activity, "alertes", "alertes_action_ok", "clic sur le bouton  \"ok\"");

                boolean isConnected = NetworkUtils.isNetworkConnected(activity);

                if (newAlert) {
                    if (isConnected) {
                        mAlertAsyncTask = new AlertAsyncTask(AlerteDialog.this);
                        mAlertAsyncTask.execute();
                    } else {
                        Intent intent = new Intent("AlertAddingError");
                        activity.sendBroadcast(intent);
                    }
                } else {
                    // Only a TrafficActivity host can report an alert-adding operation; any other
                    // host passes false.
                    boolean isAlertAddingOp = false;
                    if (activity instanceof TrafficActivity) {
                        isAlertAddingOp = ((TrafficActivity) activity).isAlertAddingOp();
                    }

                    endAndDismiss(isAlertAddingOp);
                }
            }
        }
    };

    /**
     * Only the add button uses this fragment as its click listener, so no view id check is needed.
     */
    @Override
    public void onClick(View v) {

        GATracker.tagEvent(getActivity(), "alertes", "alertes_action_ajouter_nouveau_creneau",
                "clic sur le bouton  \"ajouter un nouveau creneau\"");
        // A null alert makes callCreneauDialog open the editor for a new slot.
        callCreneauDialog(null);
    }

    /**
     * GetAlertsByLineTask receives this fragment itself; the public getters at the end give access
     * to its adapter, switcher and dirty flag.
     */
    private void refresh() {

        GetAlertsByLineTask getAlertsTask = new GetAlertsByLineTask(this);
        getAlertsTask.execute(ligne);
    }

    @Override
    public void onDestroy() {

        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(receiver);
        }
        super.onDestroy();

    }

    /**
     * Common closing path for OK without saving and for the end of AlertAsyncTask. It notifies the
     * listener only when isAlertAddingOp is true, launches a sync on every call, and finishes the
     * host activity when the FromAddDialog argument is true.
     */
    private void endAndDismiss(boolean isAlertAddingOp) {

        if (mDismissListener != null && isAlertAddingOp) {
            mDismissListener.onDismiss();
        }

        this.dismiss();
        RatpApplication.getInstance().launchSync();

        Activity activity = getActivity();

        if (getArguments() != null && getArguments().getBoolean("FromAddDialog") && activity != null) {
            activity.finish();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped alert is opened for editing in CreneauDialog.
        final Alert alert = adapter.getItem(position);

        callCreneauDialog(alert);
    }

    /**
     * For a new slot the editor gets IsNewCreneau true and the whole line. For an existing slot it
     * gets the alert, the current newAlert flag and only the line id. For example, tapping a row
     * after a TempAlertAdded broadcast passes IsNewCreneau true.
     */
    private void callCreneauDialog(Alert toEdit) {

        CreneauDialog newFragment = new CreneauDialog();
        // Lets the editor report a deleted slot back through onNewAlertDeleted.
        newFragment.setNewAlertDeletedListener(this);
        Bundle args = new Bundle();

        if (toEdit == null) {
            args.putBoolean("IsNewCreneau", true);
            args.putParcelable("LineArgument", ligne);
        } else {
            args.putParcelable("AlertArg", toEdit);
            args.putBoolean("IsNewCreneau", this.newAlert);
            args.putInt("LineId", ligne.getId());
        }

        newFragment.setArguments(args);
        // Shown through the child fragment manager, so the editor's lifetime is tied to this
        // dialog.
        newFragment.show(this.getChildFragmentManager(), CRENEAU_DIALOG_TAG);
    }

    /**
     * Set a listener to do something when dialog is dismissed
     *
     * @param listener
     */
    void setOnAlertDialogDismissListener(OnAlertDialogDismiss listener) {
        this.mDismissListener = listener;
    }

    /**
     * Visitor to do special action when alert
     * dialog is dismissed.
     */
    public interface OnAlertDialogDismiss {
        void onDismiss();
    }

    /**
     * Removes the alert from the list only; unlike the broadcast cases, it does not set
     * alertsDirty.
     */
    @Override
    public void onNewAlertDeleted(Alert alert) {
        adapter.removeAlert(alert);
    }

    /**
     * Stores the dialog's unsaved alerts in the background, then closes the dialog. The dialog and
     * activity are held weakly so a task that outlives them does not keep them in memory, and
     * every use checks the reference first.
     */
    public static class AlertAsyncTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<AlerteDialog> mWeakRefAlerteDialog;

        /**
         * Stays null if the dialog is not attached when the task is created; doInBackground then
         * skips all inserts.
         */
        private WeakReference<FragmentActivity> mWeakRefActivity = null;

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work finishes.
         */
        private boolean mHasConnection;

        public AlertAsyncTask(AlerteDialog alerteDialog) {
            mWeakRefAlerteDialog = new WeakReference<>(alerteDialog);

            if (alerteDialog != null && alerteDialog.isAdded() && alerteDialog.getActivity() != null) {
                mWeakRefActivity = new WeakReference<>(alerteDialog.getActivity());
            }

        }


        @Override
        protected Void doInBackground(Void... params) {

            // An alert is saved and synced through the maRATP connection, an account's or the anonymous user's (which the
            // splash makes only with Play services): without one it is not saved, as when offline.
            mHasConnection = MaRatpConnectionManager.getInstance().getConnection() != null;
            if (mHasConnection && mWeakRefAlerteDialog.get() != null) {
                CreneauAdapter adapter = mWeakRefAlerteDialog.get().adapter;

                int nbItem = adapter.getCount();
                for (int i = 0; i < nbItem; i++) {

                    Alert currentItem = adapter.getItem(i);

                    // A positive id marks an alert that is already stored; only zero or negative
                    // ids are saved.
                    if (currentItem.id <= 0) {

                        // The insert URI gets the path segment "true" appended to the alerts URI.
                        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI,
                                Boolean.toString(true));
                        ContentValues values = new ContentValues();
                        values.put("days", currentItem.days);
                        values.put("line", currentItem.line);
                        values.put("start_hour", currentItem.start_hour);
                        values.put("end_hour", currentItem.end_hour);
                        values.put("start_hour_b", currentItem.start_hour_b);
                        values.put("end_hour_b", currentItem.end_hour_b);
                        // New rows start with megalo_id, deleted and dirty all set to zero.
                        values.put("megalo_id", 0);
                        values.put("deleted", 0);
                        values.put("dirty", 0);
                        values.put("start_hour_b", "");
                        values.put("end_hour_b", "");

                        if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {

                            // Looks for a stored alert with the same days, line, start hour and
                            // end hour; the second hour pair is not part of the match.
                            Cursor c = mWeakRefActivity.get().getContentResolver().query(
                                    RATPProvider.ALERTS_CONTENT_URI,
                                    null,
                                    "days = ? AND line = ? AND start_hour = ? AND end_hour = ?",
                                    new String[]{currentItem.days, currentItem.line, currentItem.start_hour, currentItem.end_hour},
                                    null
                            );

                            // A null cursor counts as no match.
                            boolean alreadyExists = c != null && c.getCount() > 0;

                            // On a match, no row is inserted.
                            if (alreadyExists) {
                                // The cursor starts before the first row, so moveToNext lands on
                                // the first match.
                                c.moveToNext();
                                int id = c.getInt(c.getColumnIndex("_id"));
                                int order = c.getInt(c.getColumnIndex("ordre"));
                                c.close();
                                currentItem = new Alert(
                                        id,
                                        currentItem.line,
                                        currentItem.days,
                                        currentItem.start_hour,
                                        currentItem.end_hour,
                                        currentItem.start_hour_b,
                                        currentItem.end_hour_b,
                                        false,
                                        order + 1
                                );
                            } else {

                                if (c != null) {
                                    c.close();
                                }

                                // Reads the highest ordre so the new row is placed last. For
                                // example, a maximum of 4 gives the new row ordre 5.
                                c = RatpApplication.getInstance().getContentResolver().query(
                                        RATPProvider.ALERTS_CONTENT_URI,
                                        new String[]{"max(ordre)"},
                                        null,
                                        null,
                                        null
                                );

                                if (c != null) {
                                    c.moveToNext();
                                    int order = c.getInt(0);
                                    c.close();
                                    values.put("ordre", order + 1);

                                    RatpApplication.getInstance().getContentResolver().insert(
                                            uri,
                                            values
                                    );
                                }
                            }
                        }
                    }

                }
            }

            return null;
        }

        /**
         * Runs on the main thread. Without a connection it broadcasts AlertAddingError to the
         * whole application and returns. Otherwise it records the event and calls
         * endAndDismiss(true), so the dismiss listener is notified.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (!mHasConnection) {
                RatpApplication.getInstance().sendBroadcast(new Intent("AlertAddingError"));
                return;
            }

            if (mWeakRefActivity != null && mWeakRefActivity.get() != null) {
                GATracker.tagEvent(
                        mWeakRefActivity.get(),
                        "trafic",
                        "trafic_action_add_alerte",
                        "Ajout d'une alerte"
                );
            }

            if (mWeakRefAlerteDialog.get() != null) {
                mWeakRefAlerteDialog.get().endAndDismiss(true);
            }

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////////

    public ViewSwitcher getSwitcher() { return this.switcher; }

    /**
     * Exposed so code outside this class, such as the task started in refresh, can reach the
     * list's adapter.
     */
    public CreneauAdapter getAdapter() {return this.adapter;}

    /**
     * True once any handled broadcast has changed the list since the flag was last reset from
     * outside.
     */
    public boolean isAlertsDirty() {
        return alertsDirty;
    }

    public void setAlertsDirty(boolean alertsDirty) {
        this.alertsDirty = alertsDirty;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setters
    ///////////////////////////////////////////////////////////////////////////

    public void setNewAlert(boolean newAlert) {
        // Lets the host mark the dialog as holding an unsaved alert, so OK saves it through
        // AlertAsyncTask.
        this.newAlert = newAlert;
    }

}
