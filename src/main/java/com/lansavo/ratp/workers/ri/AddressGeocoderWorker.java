/*
 * Geocodes a free-text place name through the OnYourMap web service and returns the matches as
 * Android Address objects. A caller calls runAsyncTask, which packs the name into a bundle and
 * hands it to the base Worker's runAsync. run then reads that bundle, performs the HTTP call
 * synchronously, converts each returned address, and writes the list back into the same bundle
 * under EXTRA_OUT_ADDRESS_LIST. Network and runtime failures are swallowed, so the caller gets an
 * empty list rather than an error.
 */
package com.lansavo.ratp.workers.ri;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;

import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.onyourmap.Geocode;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class AddressGeocoderWorker extends Worker {
    private static final String TAG = AddressGeocoderWorker.class.getSimpleName();

    // In
    public static final String EXTRA_IN_LOCATION_NAME = "EXTRA_IN_LOCATION_NAME";
    public static final String EXTRA_IN_START_END_POINT = "EXTRA_IN_START_END_POINT";
    /**
     * Neither runAsyncTask overload puts this key, so run falls back to DEFAULT_MAX_RESULTS and at
     * most 5 matches are requested.
     */
    public static final String EXTRA_IN_MAX_RESULTS = "EXTRA_IN_MAX_RESULTS";

    private static final int DEFAULT_MAX_RESULTS = 5;

    // Out
    public static final String EXTRA_OUT_ADDRESS_LIST = "EXTRA_OUT_ADDRESS_LIST";

    /**
     * Constructor.
     * @param ctx
     * @param workerListener
     */
    public AddressGeocoderWorker(Context ctx, WorkerListener workerListener) {
        super(ctx, workerListener);
    }

    public void runAsyncTask(String locationName, RIStartEndPoint startEndPoint) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_IN_LOCATION_NAME, locationName);
        extras.putParcelable(EXTRA_IN_START_END_POINT, startEndPoint);
        runAsync(extras);
    }

    public void runAsyncTask(String locationName) {
        runAsyncTask(locationName, null);
    }

    @Override
    public Bundle run(Context ctx, Bundle extrasIn) {
        String locationName = extrasIn.getString(EXTRA_IN_LOCATION_NAME);
        int iMaxResults = extrasIn.getInt(EXTRA_IN_MAX_RESULTS, DEFAULT_MAX_RESULTS);

        // Out
        ArrayList<Address> arrayList = new ArrayList<>();

        Response<Geocode> response = null;
        try {
            // execute() blocks the calling thread; any IOException or RuntimeException leaves
            // response null, and the checks below then turn that into an empty result.
            response = RetrofitManager.getOnYourMapApi().geocodeAddress("YOUR_ONYOURMAP_API_KEY", locationName, iMaxResults).execute();
        } catch (IOException | RuntimeException e) {
        }

        // Any level of the response body can be absent, so each link is checked before the nested
        // address list is read.
        if ((response != null) && (response.body() != null) && (response.body().getAddresses() != null) && (response.body().getAddresses().getAddresses() != null)) {
            List<com.lansavo.ratp.onyourmap.Address> addresses =  response.body().getAddresses().getAddresses();
            for (com.lansavo.ratp.onyourmap.Address address : addresses)
            {
                Address add = new Address(Locale.getDefault());
                add.setLatitude(address.getLatitude());
                add.setLongitude(address.getLongitude());
                add.setCountryName(address.getCountry());
                add.setPostalCode(address.getZipCode());
                add.setLocality(address.getCity());
                add.setSubLocality(address.getSubCity());
                // The service address's toString() becomes the single display line, at index 0.
                add.setAddressLine(0, address.toString());
                add.setAdminArea(address.getState());

                arrayList.add(add);
            }
        }

        // The list is written into the incoming bundle, so the returned bundle still carries the
        // input extras.
        Bundle extrasOut = getResultToBundle(extrasIn, arrayList);
        return extrasOut;
    }

    /**
    * Puts the geocoded address list in the bundle
    * @param extrasOut
    * @param arrayList
    * @return
    */
    public Bundle getResultToBundle(Bundle extrasOut, ArrayList<Address> arrayList) {
        extrasOut.putParcelableArrayList(EXTRA_OUT_ADDRESS_LIST, arrayList);
        return extrasOut;
    }
}
