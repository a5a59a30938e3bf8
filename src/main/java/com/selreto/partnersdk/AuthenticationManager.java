/*
 * Tracks whether the user is registered, keeping an in-memory flag mirrored in SharedPreferences,
 * and launches the login screen for a result from a fragment. If the partner manager reports no
 * authentication, a confirmation dialog is shown first; the activity launched depends on whether a
 * partner activity class is configured.
 */
package com.selreto.partnersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.selreto.partnersdk.activity.AuthenticationActivity;
import com.selreto.partnersdk.activity.PartnerAuthenticationActivity;

public class AuthenticationManager {

    private static final String PREF_REGISTERED = "auth.registered";

    private PartnerAuthenticationManager partnerAuthenticationManager;
    private SharedPreferences sharedPreferences;
    private boolean registered;

    public AuthenticationManager(SharedPreferences sharedPreferences,
            PartnerAuthenticationManager partnerAuthenticationManager) {
        this.sharedPreferences = sharedPreferences;
        this.partnerAuthenticationManager = partnerAuthenticationManager;
        // Read once here; afterwards the field is the source for isRegistered, kept in step by
        // setRegistered and clear.
        registered = this.sharedPreferences.getBoolean(PREF_REGISTERED, false);
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        // The field changes first, so isRegistered reflects the new value at once, while apply
        // writes to disk in the background.
        this.registered = registered;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PREF_REGISTERED, registered);
        editor.apply();
    }

    public void clear() {
        registered = false;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is removed rather than set to false, so a later construction falls back to the
        // default of false.
        editor.remove(PREF_REGISTERED);
        editor.apply();
    }

    public void startAuthentication(final Fragment fragment, final int requestCode, String dialogTitle,
            String dialogMessage) {
        // Already authenticated users skip the dialog and go straight to the activity.
        if (partnerAuthenticationManager.isAuthenticated()) {
            openAuthentication(fragment, requestCode);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);
            builder.setPositiveButton(R.string.selreto_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    openAuthentication(fragment, requestCode);
                }
            });
            // Cancel has no listener: the dialog just closes and no activity starts.
            builder.setNeutralButton(R.string.selreto_dialog_cancel, null);
            builder.show();
        }
    }

    private void openAuthentication(Fragment fragment, int requestCode) {
        Class<? extends Activity> activityClass;
        // A configured partner class only selects PartnerAuthenticationActivity; that class itself
        // is not launched from here.
        if (partnerAuthenticationManager.getActivityClass() != null) {
            activityClass = PartnerAuthenticationActivity.class;
        } else {
            activityClass = AuthenticationActivity.class;
        }
        // The result comes back to the fragment's onActivityResult under the given requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), activityClass), requestCode);
    }
}
