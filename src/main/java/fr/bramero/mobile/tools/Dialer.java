package fr.bramero.mobile.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class Dialer {

    /**
     * Opens the dialer with the number prefilled rather than placing the call. Does nothing for a
     * null context or an empty number.
     */
    public static void dial(Context context, String phoneNumber) {
        if (context != null && !TextUtils.isEmpty(phoneNumber)) {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
                    phoneNumber, null));
            context.startActivity(intent);
        }
    }

    /**
     * Checks if a SIM card is present in the phone
     *
     * @param context The context
     * @return false if no SIM card is present, true otherwise
     */
    public static boolean isSimSupport(final Context context) {
        // Context must not be null. Any state other than absent counts as present, including
        // unknown or locked states.
        final TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }
}
