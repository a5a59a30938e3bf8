/*
 * Reverse-geocodes the request's latitude and longitude with the platform Geocoder in the French
 * locale and returns the first Address under "result".
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GetFromLocationWorker implements RequestService.Operation {

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        Bundle resultData = new Bundle();

        double latitude = request.getDouble("latitude");
        double longitude = request.getDouble("longitude");

        Geocoder geocoder = new Geocoder(context, Locale.FRANCE);
        try {
            // Only one result is requested. A null or empty list becomes DataException, and a
            // Geocoder IOException, such as a network or other I/O failure, becomes
            // ConnectionException. A latitude outside -90..90 or a longitude outside -180..180
            // makes Geocoder throw IllegalArgumentException, which is not caught.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                throw new DataException("No result");
            }
            resultData.putParcelable("result", addresses.get(0));
        } catch (IOException e) {
            throw new ConnectionException(e);
        }

        return resultData;
    }
}
