/*
 * Shows a dialog in which the user picks days of the week and a start and end hour for an alert on
 * a line, either to create the alert or to edit an existing one. onCreateDialog reads the line,
 * the alert and the new-or-edit flag from the arguments, prefills the widgets when editing, and
 * wires the listeners. Each day toggle or hour change runs entriesValidation, which enables OK
 * only for a valid slot and makes this fragment its click handler. onClick then builds the days
 * string and hours and starts an insert, update or delete task. onDestroy hides the three progress
 * dialogs.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lansavo.ratp.abstracts.RatpDialogFragment;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.NetworkUtils;

import fr.bramero.mobile.asynctask.DeleteAlertTask;
import fr.bramero.mobile.asynctask.InsertAlertTask;
import fr.bramero.mobile.asynctask.UpdateAlertTask;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment dialog for creating or editing an alert
 */
public class CreneauDialog extends RatpDialogFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Parses the hour labels during validation; with only hour and minute fields, both parsed
     * dates fall on the same day, so start and end compare on one time axis.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Pads picker values to two digits, so hour 9 and minute 5 become "09" and "05".
     */
    private final NumberFormat formatter = new DecimalFormat("00");

    /**
     * Taken from the arguments; on OK it may be replaced by a database lookup when a positive
     * "LineId" argument is present.
     */
    private Line line;
    /**
     * Null when creating; when editing it supplies the days and hours to prefill and is passed to
     * the update and delete tasks.
     */
    private Alert alert;
    private boolean isNewCreneau;

    // widgets de la distribution
    private ToggleButton monday;
    private ToggleButton tuesday;
    private ToggleButton wednesday;
    private ToggleButton thursday;
    private ToggleButton friday;
    private ToggleButton saturday;
    private ToggleButton sunday;
    private TextView heure_debut;
    private TextView heure_fin;

    private AlertDialog alertDialog;

    /**
     * Handed to DeleteAlertTask; stays null unless setNewAlertDeletedListener was called before
     * the delete button is clicked.
     */
    private NewAlertListener mNewAlertDeletedListener;

    private ProgressDialog registering;
    private ProgressDialog updating;
    private ProgressDialog deleting;

    // onCreateDialog : interface graphique
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Activity ctx = getActivity();
        if (ctx == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        final LayoutInflater i = LayoutInflater.from(ctx);
        View v = i.inflate(R.layout.layout_dialog_creneau, null);

        // The three progress dialogs are rebuilt on each onCreateDialog call and are only shown or
        // hidden through toggleGenericShow, apart from the direct show before an update.
        registering = new ProgressDialog(ctx);
        registering.setTitle(getString(R.string.dialog_creneau_saving_title));
        registering.setMessage(getString(R.string.dialog_creneau_saving_text));
        registering.setIndeterminate(true);

        updating = new ProgressDialog(ctx);
        updating.setTitle(getString(R.string.dialog_creneau_updating_title));
        updating.setMessage(getString(R.string.dialog_creneau_updating_text));
        updating.setIndeterminate(true);

        deleting = new ProgressDialog(ctx);
        deleting.setTitle(getString(R.string.dialog_creneau_deleting_title));
        deleting.setMessage(getString(R.string.dialog_creneau_deleting_text));
        deleting.setIndeterminate(true);

        // Récupération des arguments
        Bundle arguments = getArguments();
        // Without arguments, line and alert stay null and isNewCreneau stays false.
        if (arguments != null) {
            line = (Line) arguments.getParcelable("LineArgument");
            alert = (Alert) arguments.getParcelable("AlertArg");
            isNewCreneau = arguments.getBoolean("IsNewCreneau");
        }

        // Pour chaque jour la création d'un widget toggle sous un conteneur linéaire
        LinearLayout days = (LinearLayout) v.findViewById(R.id.days);
        monday = (ToggleButton) days.findViewById(R.id.toggle_lundi);
        tuesday = (ToggleButton) days.findViewById(R.id.toggle_mardi);
        wednesday = (ToggleButton) days.findViewById(R.id.toggle_mercredi);
        thursday = (ToggleButton) days.findViewById(R.id.toggle_jeudi);
        friday = (ToggleButton) days.findViewById(R.id.toggle_vendredi);
        saturday = (ToggleButton) days.findViewById(R.id.toggle_samedi);
        sunday = (ToggleButton) days.findViewById(R.id.toggle_dimanche);

        // Pour les horaires début et fin
        heure_debut = (TextView) v.findViewById(R.id.heure_debut);
        heure_fin = (TextView) v.findViewById(R.id.heure_fin);

        // Bouton supprimer
        Button button_del = (Button) v.findViewById(R.id.button_del_creneau);

        // Listener Horaires
        heure_debut.setOnClickListener(this);
        heure_fin.setOnClickListener(this);

        // Button negatif et positif
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // voir bas de page !
                    }
                }).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });
        builder.setTitle(R.string.dialog_creneau_title_add);
        builder.setIcon(R.drawable.ico_alerte_dialog_bleu);

        // Si c'est une création d'alerte
        if (isNewCreneau && alert == null) {
            heure_fin.setText(getString(R.string.dialog_creneau_time_to));
            heure_debut.setText(getString(R.string.dialog_creneau_time_from));
            button_del.setVisibility(View.GONE);

        } // Si c'est une modification
        else {
            builder.setTitle(R.string.dialog_creneau_title_update);

            // On récupère les jours concernés
            String[] jours = alert.days.replace("[", "").replace("]", "").split(",");
            SparseBooleanArray sbArray = new SparseBooleanArray();
            final int childCount = days.getChildCount();
            for (final String jour : jours) {
                sbArray.put(Integer.parseInt(jour), true);
            }
            // setChecked runs here before the toggles get their listener, so prefilling neither
            // fires tracking nor runs validation.
            for (int i1 = 0; i1 < childCount; i1++) {
                ((ToggleButton) days.getChildAt(i1)).setChecked(sbArray.get(i1, false));
            }

            // Creation du listener sur le bouton
            button_del.setOnClickListener(this);
            button_del.setVisibility(View.VISIBLE);

            // On pré-remplit les valeurs
            heure_fin.setText(alert.end_hour);
            heure_debut.setText(alert.start_hour);
        }

        // Inflate and set the layout for the dialog
        builder.setView(v);

        alertDialog = builder.create();

        // Tracking boutons click
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            public void onShow(final DialogInterface dialog) {

                AlertDialog parentDialog = (AlertDialog) dialog;

                // Récupération du bouton Yes (to overide listener)
                Button positiveButton = parentDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                // Disable OK button 
                positiveButton.setEnabled(false);

                // Récupération du bouton No
                Button negativeButton = parentDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                // Replacing the Cancel click listener lets the event be tagged before dismiss().
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(final View v) {
                        GATracker.tagEvent(getActivity(), "creneau", "creneau_action_annuler",
                                "clic sur le bouton  \"annuler\"");
                        dismiss();
                    }
                });

            }
        });

        // Every day change re-runs validation through onCheckedChanged.
        monday.setOnCheckedChangeListener(this);
        tuesday.setOnCheckedChangeListener(this);
        wednesday.setOnCheckedChangeListener(this);
        thursday.setOnCheckedChangeListener(this);
        friday.setOnCheckedChangeListener(this);
        saturday.setOnCheckedChangeListener(this);
        sunday.setOnCheckedChangeListener(this);

        return alertDialog;
    }

    /**
     * Listener du clic dans la popup : si heure début, clic sur bouton ajouter ou supprimer
     */
    @Override
    public void onClick(@NonNull final View v) {
        final Activity ctx = getActivity();
        if (ctx == null) {
            return;
        }
        // Clic horaire
        if (v.getId() == R.id.heure_debut || v.getId() == R.id.heure_fin) {
            GATracker.tagEvent(ctx, "creneau", "creneau_action_horaires",
                    "choisir les horaires");

            TimeDialog newFragment = new TimeDialog();
            Bundle args = new Bundle();

            // The current label is passed to the time picker as "hourArg" only when it is no
            // longer the default "from" or "to" text, so a chosen hour such as "08:15" reopens at
            // that value while a fresh field opens with no argument.
            if (v.getId() == R.id.heure_debut) {
                if (!((TextView) v).getText().toString()
                        .equals(getActivity().getString(R.string.dialog_creneau_time_from))) {
                    args.putString("hourArg", ((TextView) v).getText().toString());
                }
            } else {
                if (!((TextView) v).getText().toString()
                        .equals(getActivity().getString(R.string.dialog_creneau_time_to))) {
                    args.putString("hourArg", ((TextView) v).getText().toString());
                }
            }
            newFragment.setArguments(args);
            // On selection the tapped label is rewritten with the padded hour and minute and the
            // whole form is validated again.
            newFragment.setListener(new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
                    ((TextView) v).setText(getString(R.string.dialog_format_date,
                            formatter.format(hourOfDay), formatter.format(minute)));
                    entriesValidation();
                }
            });
            // Shown through the child fragment manager so the picker belongs to this dialog
            // fragment.
            newFragment.show(getChildFragmentManager(), "timePicker");
        } // Clic ajouter ou supprimer
        else if (v.getId() == R.id.button_del_creneau) {

            GATracker.tagEvent(ctx, "creneau", "creneau_action_supprimer", "supprimer un cr\u00e9neau");
            GATracker.tagEvent(ctx, "ligne", "ligne_action_supprimer_un _creneau",
                    "supprimer un creneau");

            // On lance la tache de supp en fonction de si l'alerte doit encore être créée
            new DeleteAlertTask(this, mNewAlertDeletedListener, isNewCreneau).execute(alert);

        } else {

            // This branch is reached only through the positive button, because entriesValidation
            // attaches this fragment as its listener once the input is valid.
            if (v.getId() == ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                    .getId()) {

                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    // The toast is posted to the main looper's handler.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ctx, R.string.dialog_alert_error_message,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
                } else {

                    GATracker.tagEvent(ctx, "creneau", "creneau_action_ok",
                            "clic sur le bouton  \"ok\"");

                    // On récupère les paramètres saisis par l'user
                    StringBuilder days = new StringBuilder();
                    days.append("[");
                    if (monday.isChecked()) {
                        days.append("0,");
                    }
                    if (tuesday.isChecked()) {
                        days.append("1,");
                    }
                    if (wednesday.isChecked()) {
                        days.append("2,");
                    }
                    if (thursday.isChecked()) {
                        days.append("3,");
                    }
                    if (friday.isChecked()) {
                        days.append("4,");
                    }
                    if (saturday.isChecked()) {
                        days.append("5,");
                    }
                    if (sunday.isChecked()) {
                        days.append("6,");
                    }
                    // OK is enabled only when a day is checked, so the character removed here is
                    // the trailing comma.
                    days.deleteCharAt(days.length() - 1);
                    days.append("]");

                    String beginHour = heure_debut.getText().toString();
                    String endHour = heure_fin.getText().toString();

                    StringBuilder lineString = new StringBuilder();

                    // A positive "LineId" argument reloads the line from the database before its
                    // string form is taken; otherwise the parcelled line is used.
                    int lineId = getArguments().getInt("LineId", -1);
                    if (lineId > 0) {
                        // Recuperation de la ligne pour récupérer les transit line
                        DatabaseManager db = DatabaseManager.getInstance(ctx);
                        if (db != null) {
                            line = db.getLineById(lineId);
                        }
                    }
                    lineString.append(line.getStringLine());

                    // On lance la tache de modif en fonction de si l'alerte doit encore être créée
                    if (getArguments().getParcelable("AlertArg") != null) {

                        if (!updating.isShowing()) {
                            updating.show();
                        }
                        new UpdateAlertTask(this, alert, days.toString(), beginHour, endHour,
                                lineString.toString(), isNewCreneau).execute();

                    } else {
                        // Enregistrement de l'alerte en cours de création
                        new InsertAlertTask(this, lineString.toString(), days.toString(),
                                beginHour, endHour).execute();
                    }
                }

            }
        }

    }

    /**
     * Validation des entrées
     */
    private void entriesValidation() {
        // Récupération du bouton Yes (to overide listener)
        AlertDialog parentDialog = (AlertDialog) getDialog();
        // Recomputes the OK button's state from the toggles and both hour labels each time it is
        // called.
        Button positiveButton = parentDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Si aucun jour n'a été sélectionné
        if (!monday.isChecked() && !tuesday.isChecked() && !wednesday.isChecked()
                && !thursday.isChecked() && !friday.isChecked() && !saturday.isChecked()
                && !sunday.isChecked()) {

            // Disable OK button
            positiveButton.setEnabled(false);

        } else {

            // If either label does not parse as HH:mm, the error is logged, both dates stay null
            // and the button keeps its previous state.
            Date dateDeb = null;
            Date dateFin = null;
            try {
                dateDeb = sdf.parse(heure_debut.getText().toString());
                dateFin = sdf.parse(heure_fin.getText().toString());
            } catch (ParseException ignore) {
                Log.e("RATP", "Enable to parse time");
            }

            if (dateDeb != null && dateFin != null) {
                // Parsage des dates
                Calendar calDeb = Calendar.getInstance();
                calDeb.setTime(dateDeb);
                Calendar calFin = Calendar.getInstance();
                calFin.setTime(dateFin);
                // on gère le passage à minuit
                if (calFin.get(Calendar.HOUR_OF_DAY) >= 0 && calFin.get(Calendar.HOUR_OF_DAY) <= 3) {
                    calFin.add(Calendar.DAY_OF_WEEK, 1);
                }

                // On récupère à quelle heure les alertes peuvent s'activer
                Calendar calMin = Calendar.getInstance();
                calMin.setTime(dateDeb);
                calMin.set(Calendar.HOUR_OF_DAY, 5);
                calMin.set(Calendar.MINUTE, 29);
                Calendar calMax = Calendar.getInstance();
                calMax.setTime(dateDeb);
                calMax.add(Calendar.DAY_OF_WEEK, 1);
                calMax.set(Calendar.HOUR_OF_DAY, 3);
                calMax.set(Calendar.MINUTE, 1);

                // Worked case: 22:00 to 01:30 passes every test and enables OK; 05:00 to 09:00
                // fails because 05:00 is not after 05:29, so OK is disabled and only the start
                // label turns red.
                if (calDeb.before(calFin) && calDeb.after(calMin) && calDeb.before(calMax)
                        && calFin.after(calMin) && calFin.before(calMax)) {
                    positiveButton.setEnabled(true);
                    // Listener to override and avoid auto dismiss
                    positiveButton.setOnClickListener(this);
                    heure_debut.setTextColor(ContextCompat.getColor(getContext(), R.color.bleu_bouton));
                    heure_fin.setTextColor(ContextCompat.getColor(getContext(), R.color.bleu_bouton));
                } else {
                    positiveButton.setEnabled(false);
                    // Removing the listener means a later click goes back to the dialog's default
                    // handling.
                    positiveButton.setOnClickListener(null);
                    // Only the side that falls outside the window is coloured red; a start after
                    // the end with both inside the window only shows the toast.
                    if (calDeb.before(calMin) || calDeb.after(calMax)) {
                        heure_debut.setTextColor(ContextCompat.getColor(getContext(), R.color.red_bouton));
                    }
                    if (calFin.before(calMin) || calFin.after(calMax)) {
                        heure_fin.setTextColor(ContextCompat.getColor(getContext(), R.color.red_bouton));
                    }
                    Toast.makeText(getActivity(), R.string.creneau_dialog_error_toast,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Acts only when the requested state differs from the current one, and ignores a null dialog,
     * for example when onDestroy runs before onCreateDialog.
     */
    private void toggleGenericShow(ProgressDialog progressDialog, boolean isShowing) {
        if (progressDialog != null && progressDialog.isShowing() != isShowing) {
            if (isShowing) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    public void toggleDeletingShow(boolean isShowing) {
        toggleGenericShow(deleting, isShowing);
    }

    public void toggleUpdatingShow(boolean isShowing) {
        toggleGenericShow(updating, isShowing);
    }

    public void toggleRegisteringShow(boolean isShowing) {
        toggleGenericShow(registering, isShowing);
    }

    /**
     * Hides all three progress dialogs so none stays on screen once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        toggleDeletingShow(false);
        toggleUpdatingShow(false);
        toggleRegisteringShow(false);
        super.onDestroy();
    }

    /**
     * Any day toggle change is tagged and re-validates the form.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        GATracker.tagEvent(getActivity(), "creneau", "creneau_action_jours", "choisir les jours");
        entriesValidation();
    }

    /**
     * Listener appelé lors de la suppression d'un créneau.
     */
    public interface NewAlertListener {
        void onNewAlertDeleted(Alert alert);
    }

    /**
     * Must be called before a delete click, because the listener is read when DeleteAlertTask is
     * built.
     */
    protected void setNewAlertDeletedListener(NewAlertListener listener) {
        mNewAlertDeletedListener = listener;
    }
}
