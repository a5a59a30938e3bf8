/*
 * Shows an alert dialog that offers to open the system location settings or to cancel. The
 * settings button starts the settings screen only when some activity can handle it, and otherwise
 * shows a long toast. Cancelling, whether by the negative button or by dismissing the dialog, runs
 * the optional cancel handler that was set beforehand.
 */
package com.calvevel.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calvevel.utils.CalvevelToast;

public class GpsDialogFragment extends DialogFragment {

    private CalvevelLocationManager.CancelHandler cancelHandler;

    /**
     * Create alert dialog to change location services settings
     *
     * @param savedInstanceState bundle of saved states
     * @return an alert dialog
     */
    @Override
    public @NonNull
    Dialog onCreateDialog(
        @Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The negative button calls cancel() on the dialog, which DialogFragment routes to
        // onCancel below, so that button also reaches the cancel handler.
        builder.setTitle(R.string.gps_dialog_title)
            .setMessage(R.string.gps_dialog_msg)
            .setPositiveButton(R.string.settings,
                (dialogInterface, i) -> openLocationSettings(dialogInterface, i))
            .setNegativeButton(android.R.string.cancel, (dia, id) -> dia.cancel());

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // A handler left null simply means no callback is made.
        if (cancelHandler != null) {
            cancelHandler.onCancel();
        }
    }

    public void setCancelHandler(CalvevelLocationManager.CancelHandler cancelHandler) {
        this.cancelHandler = cancelHandler;
    }

    private void openLocationSettings(DialogInterface dialogInterface, int i) {
        // Resolving the action first avoids an ActivityNotFoundException from startActivity on
        // devices that have no location settings screen.
        if (ActivityResolver.isActivityAvailable(getActivity(), Settings.ACTION_LOCATION_SOURCE_SETTINGS)) {
            Intent intentParameters = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intentParameters);
        } else {
            CalvevelToast.makeText(getActivity(), R.string.intent_error,
                Toast.LENGTH_LONG).show();
        }
    }
}
