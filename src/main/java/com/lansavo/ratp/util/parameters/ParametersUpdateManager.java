/*
 * Refreshes the info-banner parameters from a remote JSON file at most once per validity window,
 * and lets only one caller download at a time. updateInfoBannerParameters checks the expiry
 * timestamp and claims the token. It then fetches the file synchronously through Retrofit, parses
 * it and saves it to the default shared preferences. The stored parameters are loaded into the app
 * even when the fetch failed. The expiry moves forward only after a successful save, so a failed
 * fetch is retried on the next call.
 */
package com.lansavo.ratp.util.parameters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.RatpInformerApi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

public class ParametersUpdateManager {

    /**
     * Epoch millis after which a new fetch is due; starting at 0 makes the first call fetch.
     */
    AtomicLong validityTime = new AtomicLong(0);
    AtomicBoolean token = new AtomicBoolean(false);

    private boolean isUpdateNeeded() {
        return System.currentTimeMillis() > validityTime.get();
    }

    private void updateValidityTime() {
        validityTime.set(System.currentTimeMillis() + Configuration.getInstance().getInfoBannerValidityTime());
    }

    private boolean tryGettingToken(){
        // Only the caller that flips the flag from false to true gets true; concurrent callers see
        // true and skip the update.
        boolean previousTokenValue = token.getAndSet(true);
        return !previousTokenValue;
    }

    private void freeToken(){
        token.set(false);
    }

    public void updateInfoBannerParameters(Context appContext, int timeoutConnect, int timeoutRead){
        if(isUpdateNeeded() && tryGettingToken()){
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
            ParametersManager parametersManager = ParametersManager.getInstance();
            RatpInformerApi ratpInformerApi = RetrofitManager.getRatpInformerApi(timeoutConnect, timeoutRead);
            try {
                Call<ResponseBody> call = ratpInformerApi.getParameters(Configuration.getInstance().getInfoBanner().getFile());
                // execute() blocks the calling thread until a response arrives or a timeout ends
                // it.
                Response<ResponseBody> response = call.execute();
                if(response.isSuccessful() && response.body() != null){
                    String json = response.body().string();
                    JSONArray jsonArray = new JSONArray(json);
                    Parameters parameters = parametersManager.parseJson(jsonArray);
                    parametersManager.saveParameters(pref, parameters);
                    updateValidityTime();
                }
            } catch (Exception e) {
                Logs.e(new Object(){}, "erreur lors de la récupération des paramètres du bandeau json", e);
            }
            // Après la récupération, on charge simplement les données dans l'application
            parametersManager.loadParameters(pref);
            freeToken();
        }
    }

}
