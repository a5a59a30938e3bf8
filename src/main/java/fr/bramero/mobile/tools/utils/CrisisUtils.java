/*
 * Decides whether a crisis screen must be shown, builds the Intent that opens InformationActivity
 * for it, and parses the crisis block of a JSON payload. isCrisisOverlayNeeded reads the crisis
 * from the ParametersManager singleton and, when it qualifies, hands it to the callback.
 * createIntent copies the crisis URL, blocking flag and timestamp into extras. parse turns the
 * JSON into a Crisis and falls back to an empty Crisis on any failure.
 */
package fr.bramero.mobile.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;

import fr.bramero.mobile.model.parameter.Crisis;
import fr.bramero.mobile.model.parameter.CrisisContent;
import fr.bramero.mobile.views.InformationActivity;

import org.json.JSONObject;

public final class CrisisUtils {

    private static final String TAG = "CRISE";

    public static final int CRISIS_LOADING_TIME_MS = 10000;

    public interface CrisisCallback {
        void onShow(Crisis crisis);
        void onError();
    }

    // Classe utilitaire, non instanciable.
    private CrisisUtils() {
    }

    /**
     * Returns true only when the network is connected, a crisis with content exists and its app
     * deployment flag is set. In that case callback.onShow runs synchronously before the method
     * returns. onError is not called here.
     */
    public static boolean isCrisisOverlayNeeded(@NonNull Context context, @Nullable final CrisisCallback callback) {
        Log.i(TAG, "isCrisisOverlayNeeded");
        boolean needed = false;

        // Si on a pas de réseau, pas besoin d'afficher le calque de crise.
        if (NetworkUtils.isNetworkConnected(context)) {
            // Reached only with a connection; offline, the parameters are never read and false is
            // returned.
            final Parameters parameters = ParametersManager.getInstance().getParameters();
            final Crisis crisis = parameters.getCrisis();

            if (crisis != null) {
                final CrisisContent content = crisis.getContent();

                if (content != null && crisis.isAppDeployment()) {

                    Log.i(TAG, "content != null && crisis.isAppDeployment()");

                    if (callback != null) {
                        callback.onShow(crisis);
                    }

                    Log.d(TAG, "Le calque de crise devrait être affiché");

                    needed = true;
                }
            }

            if (!needed) {
                Log.d(TAG, "Le calque de crise n'a pas besoin d'être affiché");
            }
        }

        return needed;
    }

    /**
     * Expects a crisis with non-null content, as isCrisisOverlayNeeded checks, because the URL is
     * read from it.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Crisis crisis, boolean isFromSplashScreen) {
        final Intent intent = new Intent(context, InformationActivity.class);

        // Pour passer l'activité au-dessus de la SplashScreenActivity, ou si bloquant,
        // il faut mettre ce flag pour finir les autres activités.
        if (crisis.isAppBlocked() || isFromSplashScreen) {
            // These flags start a new task and clear the existing one, so no earlier activity
            // remains beneath the crisis screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        intent.putExtra("fr.bramero.mobile.views.InformationActivity.EXTRA_INFORMATION_URL", crisis.getContent().getUrl());
        intent.putExtra("fr.bramero.mobile.views.InformationActivity.EXTRA_IS_APP_BLOCKED", crisis.isAppBlocked());
        intent.putExtra("fr.bramero.mobile.views.InformationActivity.EXTRA_IS_FROM_SPLASH_SCREEN", isFromSplashScreen);
        intent.putExtra("fr.bramero.mobile.views.InformationActivity.EXTRA_TIMESTAMP", crisis.getTimestamp());

        return intent;
    }

    /**
     * The expected shape is a "crise" object holding "timestamp", "deploiement_appli",
     * "blocage_appli" and a "contenu" object with "niveau" and "url". A null json, a missing key
     * or a wrong type ends in the catch and yields an empty Crisis.
     */
    public static Crisis parse(@Nullable JSONObject json) {
        Crisis crisis;

        try {
            final JSONObject jsonCrisis = json.getJSONObject("crise");
            final long timestamp = jsonCrisis.getLong("timestamp");
            final String appDeployment = jsonCrisis.getString("deploiement_appli");
            final String appBlocked = jsonCrisis.getString("blocage_appli");

            final JSONObject jsonContent = jsonCrisis.getJSONObject("contenu");
            final int level = jsonContent.getInt("niveau");
            final String url = jsonContent.getString("url");
            final CrisisContent content = new CrisisContent(level, url);

            // Both flags are read as text and set only when it is exactly true, so values such as
            // "TRUE" or "1" give false.
            crisis = new Crisis(
                    timestamp,
                    "true".equals(appDeployment),
                    "true".equals(appBlocked),
                    content
            );
        } catch (Exception e) {
            // Si le parsing n'a pas fonctionné, on retourne une crise vide.
            crisis = new Crisis();
        }

        return crisis;
    }

}
