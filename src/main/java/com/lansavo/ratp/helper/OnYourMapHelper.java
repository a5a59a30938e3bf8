/*
 * Fetches address autocompletion results synchronously through a Retrofit call and turns the
 * response into a list of suggestions. An AsyncTask wrapper runs both steps off the main thread.
 * The static call and previousAddress fields are shared by every invocation, so each new request
 * cancels the one started before it.
 */
package com.lansavo.ratp.helper;

import android.os.AsyncTask;
import android.util.Log;

import com.lansavo.ratp.onyourmap.Autocompletion;
import com.lansavo.ratp.onyourmap.Suggest;
import com.lansavo.ratp.webservices.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OnYourMapHelper {
    private static final String TAG = OnYourMapHelper.class.getSimpleName();

    /**
     * Holds the latest request so the next invocation can cancel it; it is set before execute so
     * it is reachable while that request is still running.
     */
    static Call<Autocompletion> call;
    static String previousAddress;

    public static Autocompletion getAutocomplete(String adressInput) {
        Autocompletion returnData = null;

        //Annule la requête précédente si elle a déjà été exécutée
        if (call != null && call.isExecuted()) {
            call.cancel();
            Log.d(TAG, "CANCEL getAutocomplete avec l'adresse : " + previousAddress);
        }
        previousAddress = adressInput;

        // Null or empty input sends no request and returns null, yet still replaces
        // previousAddress.
        if (adressInput != null && !adressInput.isEmpty()) {
            Log.d(TAG, "getAutocomplete avec l'adresse : " + adressInput);
            Call<Autocompletion> ownCall = RetrofitManager.getOnYourMapApi().getAutocomplete("YOUR_ONYOURMAP_API_KEY",
                    adressInput, 10);
            call = ownCall;

            try {
                Response<Autocompletion> response = ownCall.execute();
                if (response != null && response.isSuccessful()) {
                    Log.d(TAG, "getAutocomplete successed");
                    returnData = response.body();
                }
            } catch (Exception e) {
                //An error occured contacting the server.
            }
        }

        return returnData;
    }

    /**
     * Never returns null: a missing response or a missing list gives a new empty list.
     */
    public static List<Suggest> getSuggestsFromAutocomplete(Autocompletion autocompletion) {
        if (autocompletion != null && autocompletion.getSuggests() != null) {
            return autocompletion.getSuggests();
        }

        return new ArrayList<>();
    }


    /** Autocompletes an address off the main thread: the suggestions of getAutocomplete for the text given. */
    public static class AsyncAutocomplete extends AsyncTask<String, Void, List<Suggest>> {
        @Override
        protected List<Suggest> doInBackground(String... addressInput) {
            Autocompletion autocompletion = getAutocomplete(addressInput[0]);
            return autocompletion == null ? new ArrayList<Suggest>() : getSuggestsFromAutocomplete(autocompletion);
        }
    }
}
