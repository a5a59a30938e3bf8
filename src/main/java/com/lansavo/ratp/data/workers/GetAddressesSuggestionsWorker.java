/*
 * Uses Android's Geocoder with the French locale to look up at most five address suggestions for
 * the "Address" request string. It keeps only results strictly inside a fixed latitude/longitude
 * box and returns them as a parcelable list under "result". A Geocoder IOException is logged and
 * rethrown as ConnectionException.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetAddressesSuggestionsWorker implements RequestService.Operation {
    /**
     * X bounds apply to longitude (1 to 3.62 degrees) and Y bounds to latitude (about 47.96 to
     * 49.51 degrees).
     */
    public static final double MAX_X = 3.62;
    public static final double MAX_Y = 49.51037283564587;
    public static final double MIN_X = 1;
    public static final double MIN_Y = 47.960633178348;

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {

        final Bundle bundle = new Bundle();

        final String address = request.getString("Address");
        final ArrayList<Address> addresses = new ArrayList<Address>();

        Geocoder geo = new Geocoder(context, Locale.FRANCE);

        try {
            // The second argument caps the Geocoder results at five, so at most five suggestions
            // can be returned.
            List<Address> temp = geo.getFromLocationName(address, 5);

            if (temp != null) {
                // keep only addresses inside the MIN/MAX bounds
                for (Address a : temp) {
                    // The comparisons are strict, so an address lying exactly on an edge of the
                    // box is dropped along with those outside it.
                    if (a.getLatitude() > MIN_Y && a.getLatitude() < MAX_Y && a.getLongitude() > MIN_X
                        && a.getLongitude() < MAX_X) {
                        addresses.add(a);
                    }
                }
            }
        } catch (final IOException e) {
            Log.e("RATP", "Unable to get the addresses suggestions: Check the Internet connectivity!");
            throw new ConnectionException(e);
        }

        // When Geocoder returns null or nothing falls inside the box, an empty list is returned,
        // not null.
        bundle.putParcelableArrayList("result", addresses);

        return bundle;
    }
}
