package com.lansavo.ratp.util;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.LoadingItineraryActivity;
import com.lansavo.ratp.activities.MultiItineraryActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.MultiItineraryAdapter;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RIStartEndPoint.PlaceType;
import com.lansavo.ratp.util.parameters.MultiItinerary;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.workers.ri.ResearchMultiRiWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the itinerary results (MultiItineraryActivity) for a departure and an arrival, and writes the modes of an
 * itinerary request as the itinerary service reads them.
 */
public final class ItineraryLauncher {

    private static final String SCOOTER = ResearchPointRiActivity.PrefModes.SCOOTER.getApixValue();

    private ItineraryLauncher() {
    }

    /**
     * A point of type MY_LOCATION takes the current position (both when both are); without a position a toast
     * says so and nothing opens (false). An address point opens the results once geocoded, where its name is found.
     */
    public static boolean launchItinerary(final Context context, final RIStartEndPoint start, final RIStartEndPoint end, Location currentLocation,
            ResearchRiView.OptionsData optionsData, boolean mustUseOptions) {
        if (start == null || end == null) {
            return false;
        }
        if (start.type == PlaceType.MY_LOCATION || end.type == PlaceType.MY_LOCATION) {
            if (currentLocation == null) {
                Toast.makeText(context, R.string.error_no_location_now, Toast.LENGTH_SHORT).show();
                return false;
            }
            for (RIStartEndPoint located : new RIStartEndPoint[] {start, end}) {
                if (located.type == PlaceType.MY_LOCATION) {
                    located.latitude = currentLocation.getLatitude();
                    located.longitude = currentLocation.getLongitude();
                }
            }
        }
        Bundle parameters = new Bundle();
        parameters.putParcelable("ITINERARY_START", start);
        parameters.putParcelable("ITINERARY_END", end);
        parameters.putParcelable("optionsDatas", optionsData);
        parameters.putBoolean("mustUseOptions", mustUseOptions);
        // leaving now; confirmed options replace both (MultiItineraryActivity.launchResearch)
        parameters.putLong(ResearchMultiRiWorker.ITINERARY_DATE, System.currentTimeMillis());
        parameters.putString(ResearchMultiRiWorker.ITINERARY_DATETYPE, ResearchPointRiActivity.DateType.IMMEDIAT.name());
        final Intent intent = new Intent(context, MultiItineraryActivity.class);
        intent.putExtra(MultiItineraryActivity.ITINERARY_PARAMETERS, parameters);
        if (start.type != PlaceType.ADDRESS && end.type != PlaceType.ADDRESS) {
            context.startActivity(intent);
            return true;
        }
        // an address known by its name alone (an address favourite keeps no coordinates) is geocoded first, off the
        // main thread; the results open once both points have their place (LoadingItineraryActivity's step)
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... none) {
                return (start.type != PlaceType.ADDRESS || LoadingItineraryActivity.checkAddress(context, start))
                        && (end.type != PlaceType.ADDRESS || LoadingItineraryActivity.checkAddress(context, end));
            }

            @Override
            protected void onPostExecute(Boolean located) {
                if (located) {
                    context.startActivity(intent);
                }
            }
        }.execute();
        return true;
    }

    /** The modes' service values joined by commas (ALL gives nothing), e.g. "metro,bus". */
    public static String getPrefModesToString(List<ResearchPointRiActivity.PrefModes> prefModes) {
        StringBuilder modes = new StringBuilder();
        if (prefModes != null) {
            for (ResearchPointRiActivity.PrefModes mode : prefModes) {
                if (mode == null || mode.getApixValue().isEmpty()) {
                    continue;
                }
                if (modes.length() > 0) {
                    modes.append(',');
                }
                modes.append(mode.getApixValue());
            }
        }
        return modes.toString();
    }

    /**
     * Drops "scooter" from comma-separated modes when the current parameters offer no scooter group of itineraries
     * (the scooter offer is off); the modes come back as they are otherwise.
     */
    public static String removeScooterPrefModesIfDisabled(String prefModes) {
        if (prefModes == null || isScooterEnabled()) {
            return prefModes;
        }
        List<String> kept = new ArrayList<>();
        for (String mode : prefModes.split(",")) {
            if (!SCOOTER.equals(mode.trim())) {
                kept.add(mode.trim());
            }
        }
        return android.text.TextUtils.join(",", kept);
    }

    private static boolean isScooterEnabled() {
        Parameters parameters = ParametersManager.getInstance().getParameters();
        if (parameters == null || parameters.itinerary == null) {
            return false;
        }
        for (MultiItinerary group : parameters.itinerary.multiItineraries) {
            if (MultiItineraryAdapter.GROUP.SCOOTER.getJsonName().equalsIgnoreCase(group.name)) {
                return true;
            }
        }
        return false;
    }
}
