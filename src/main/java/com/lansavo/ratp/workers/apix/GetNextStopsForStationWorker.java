/*
 * Fetches real-time next stops for one or more stop places in the background and returns them as a
 * single parcelable list. The runAsyncTask overloads turn a stop place id, a single stop place or
 * a list into one Bundle under a private key and start the inherited runAsync. On a worker thread,
 * run then sends one blocking Apix request per stop place and collects the next stops of each
 * successful, non-empty response. The listener receives the result Bundle under
 * EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE.
 */
package com.lansavo.ratp.workers.apix;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.ApixApi;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GetNextStopsForStationWorker extends Worker {

    public static final String EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE = "EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE";

    private static final String EXTRA_IN_LIST_STOPAREA = "EXTRA_IN_LIST_STOPAREA";

    private ApixApi mApixApi;

    private DatabaseManager mDatabaseManager;

    /**
     * Constructeur
     *
     * @param context  context appelant
     * @param listener callback permettant d'avoir les infos de d'arrivée de la requête
     */
    public GetNextStopsForStationWorker(Context context, WorkerListener listener) {
        super(context, listener);
        // The context is read back through the weak reference that super stores, so the super call
        // has to come first.
        mApixApi = RetrofitManager.getApixApi(getContext());
        mDatabaseManager = DatabaseManager.getInstance(getContext());
    }

    @Override
    public Bundle run(Context context, Bundle extras) {
        ArrayList<NextStopsOnLine> listNextStopsOnLine = new ArrayList<>();
        // If the key is absent, listStopPlace is null and run still returns a Bundle holding an
        // empty list.
        List<StopPlace> listStopPlace = extras.getParcelableArrayList(EXTRA_IN_LIST_STOPAREA);

        if (null != listStopPlace) {
            for (StopPlace stopPlace : listStopPlace) {
                // The try sits inside the loop so one failing stop place does not stop the others;
                // with three stop places where the second throws, the result holds the stops of
                // the first and third.
                try {
                    Response<NextStopsRealtimeResultat> responseNextStops = requestNextStopsForStation(stopPlace);
                    if (responseNextStops.isSuccessful()) {
                        NextStopsRealtimeResultat nextStopsRealtimeResultat = responseNextStops.body();
                        if (nextStopsRealtimeResultat != null && nextStopsRealtimeResultat.getNextStops() != null && !nextStopsRealtimeResultat.getNextStops().isEmpty()) {
                            String timeDescription = nextStopsRealtimeResultat.getCurrentTime();
                            for (NextStopsOnLine nextStopsOnLine : nextStopsRealtimeResultat.getNextStops()) {
                                // Each entry's waiting time is computed from the current time
                                // reported in its response, which all lines of that response
                                // share.
                                nextStopsOnLine.computeNextStopFormattedWaitingTime(timeDescription);
                                listNextStopsOnLine.add(nextStopsOnLine);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Une erreur sur un arrêt est ignorée, on passe au suivant
                }
            }
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE, listNextStopsOnLine);
        return result;
    }

    /**
     * execute() blocks the calling thread, so this is only called from run on the worker thread;
     * the stop place id is narrowed to int.
     */
    private Response requestNextStopsForStation(StopPlace stopPlace) throws Exception {
        Call<NextStopsRealtimeResultat> getNextStopsCall = mApixApi.getNextStopsRealtime(stopPlace.getId().intValue(), true);
        Response<NextStopsRealtimeResultat> response = getNextStopsCall.execute();
        return response;
    }

    public void runAsyncTask(int stopPlaceId) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(getContext());
        // The database lookup runs on the calling thread; if it yields null, the next overload's
        // guard means no task starts.
        runAsyncTask(databaseManager.getStopPlace(stopPlaceId));
    }

    public void runAsyncTask(StopPlace stopPlace) {
        if (null != stopPlace) {
            ArrayList<StopPlace> listStopPlaces = new ArrayList<>();
            listStopPlaces.add(stopPlace);
            runAsyncTask(listStopPlaces);
        }
    }

    public void runAsyncTask(ArrayList<StopPlace> listStopPlaces) {
        if (null != listStopPlaces) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(EXTRA_IN_LIST_STOPAREA, listStopPlaces);
            // runAsync first cancels any running task or pending repeat on this worker, then
            // starts a single run with no repetition, since it passes maxRepeat 0 and a delay of
            // -1.
            runAsync(bundle);
        }
    }
}
