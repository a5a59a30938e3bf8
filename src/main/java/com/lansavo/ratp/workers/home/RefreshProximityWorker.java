/*
 * Refreshes live data for three lists of proximity items carried in a Bundle. Station items get
 * their next departures by line and direction, and bike or car sharing POIs get their counts of
 * free stands and free vehicles. The items are updated in place and the same lists are put back
 * under output keys. runAsyncTask packs the inputs under the private input keys for runAsync, and
 * run reads them back. Each network call is a blocking Retrofit execute made one after another, so
 * run waits for every request unless setDoUpdate(false) was called.
 */
package com.lansavo.ratp.workers.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.ApixApi;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefreshProximityWorker extends Worker {

    private static final String TAG = "RefreshProximityWorker";

    /**
     * Bundle Intent
     */
    private static final String EXTRA_IN_LIST_PROXIMITY_ITEM_FAVORITES = "EXTRA_IN_LIST_PROXIMITY_ITEM_FAVORITES";
    private static final String EXTRA_IN_LIST_PROXIMITY_ITEM_NO_FAV = "EXTRA_IN_LIST_PROXIMITY_ITEM_NO_FAV";
    private static final String EXTRA_IN_LIST_MARKER_CLICK = "EXTRA_IN_LIST_MARKER_CLICK";

    /**
     * Public output keys, so the listener can read the refreshed lists from the Bundle that run
     * returns.
     */
    public static final String EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES = "EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES";
    public static final String EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV = "EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV";
    public static final String EXTRA_OUT_LIST_MARKER_CLICK = "EXTRA_OUT_LIST_MARKER_CLICK";

    private static long lastUpdateProximityListTimestamp;

    /**
     * Replaced by the Bundle's lists in run; these empty lists only appear in the output if
     * getResultToBundle is called before run.
     */
    private ArrayList<ProximityItem> listFav = new ArrayList<>();
    private ArrayList<ProximityItem> listNoFav = new ArrayList<>();
    private ArrayList<ProximityItem> listMarkerClick = new ArrayList<>();

    private ApixApi mApixApi;

    /**
     * Permet de désactiver la mise à jour pour n'exécuter
     * la récupération des éléments en cache du worker
     */
    private boolean mDoUpdate = true;

    public RefreshProximityWorker(Context context, WorkerListener listener) {
        super(context, listener);
        // Fetched once per worker and reused for every stop area and POI request.
        mApixApi = RetrofitManager.getApixApi(getContext());
    }

    /**
     * With false, run makes no requests and returns the input lists under the output keys
     * unchanged.
     */
    public void setDoUpdate(boolean doUpdate) {
        mDoUpdate = doUpdate;
    }

    @Override
    public Bundle run(Context context, Bundle bundleSent) {
        // All three input keys must hold a list, because updateProximityList iterates each one
        // without a null check.
        listFav = bundleSent.getParcelableArrayList(EXTRA_IN_LIST_PROXIMITY_ITEM_FAVORITES);
        listNoFav = bundleSent.getParcelableArrayList(EXTRA_IN_LIST_PROXIMITY_ITEM_NO_FAV);
        listMarkerClick = bundleSent.getParcelableArrayList(EXTRA_IN_LIST_MARKER_CLICK);

        // The lists are refreshed in sequence: favorites, then non-favorites, then marker clicks,
        // each waiting for all of its requests.
        if (mDoUpdate) {
            updateProximityList(listFav);
            updateProximityList(listNoFav);
            updateProximityList(listMarkerClick);
        }

        // The output holds the same list objects that came in, now carrying the refreshed data.
        return getResultToBundle(new Bundle());
    }

    private void updateProximityList(ArrayList<ProximityItem> proximityItemArrayList) {
        List<NextStopsOnLineCache> listProximityNextStopsOnLineCache = new ArrayList<>();
        List<Integer> listStopareaId = new ArrayList<>();

        for (ProximityItem proximityItem : proximityItemArrayList) {
            switch (proximityItem.getProximityItemType()) {
                case STATION:
                    NextStopsOnLineCache nextStopsOnLineCache = (NextStopsOnLineCache) proximityItem;
                    listProximityNextStopsOnLineCache.add(nextStopsOnLineCache);
                    // List.contains compares Integers with equals, so duplicate ids are caught by
                    // value.
                    if (!listStopareaId.contains(nextStopsOnLineCache.getStopPlace().getId())) {
                        listStopareaId.add(nextStopsOnLineCache.getStopPlace().getId());
                    }
                    break;
                case VELIB:
                case AUTOLIB:
                    updatePoiDynamicDataCache((PoiDynamicDataCache)proximityItem);
                    break;
            }
        }

        // An id is added for every station item, so the two lists are empty or non-empty together.
        if (!listProximityNextStopsOnLineCache.isEmpty() && !listStopareaId.isEmpty()) {
            updateNextStopCaches(listProximityNextStopsOnLineCache, listStopareaId);
        }
    }

    /**
     * Makes one blocking request per stop area id and keeps only successful responses with a body.
     * A failed id simply has no entry, so its caches later find no match.
     */
    private List<NextStopsRealtimeResultat> requestApixNextStopCache(List<Integer> listStopareaId) {
        List<NextStopsRealtimeResultat> listApixResult = new ArrayList<>();
        for (int stopareaId : listStopareaId) {
            try {
                Call<NextStopsRealtimeResultat> call = mApixApi.getNextStopsRealtime(stopareaId, true);
                Response<NextStopsRealtimeResultat> response = call.execute();
                if (response.isSuccessful()) {
                    NextStopsRealtimeResultat nextStopsRealtimeResultat = response.body();
                    if (nextStopsRealtimeResultat != null) {
                        // The response is tagged with the id it was requested for, because
                        // findResultAndUpdateNextStopCache matches caches on this value.
                        nextStopsRealtimeResultat.setStopareaId(stopareaId);
                        String currentTime = nextStopsRealtimeResultat.getCurrentTime();
                        for (NextStopsOnLine nextStopOnLine : nextStopsRealtimeResultat.getNextStops()) {
                            nextStopOnLine.computeNextStopFormattedWaitingTime(currentTime);
                        }
                        listApixResult.add(nextStopsRealtimeResultat);
                    }
                }
            } catch (Exception e) {
                // A failure for one stop area is logged and the loop moves on to the next id.
                Logs.e(new Object(){}, "erreur lors de la recup des prochains passages du stoparea id = " + stopareaId, e);
            }
        }
        return listApixResult;
    }

    /**
     * All requests finish before any cache is matched. The boolean from the search is ignored, so
     * a cache with no matching result keeps its previous data.
     */
    private void updateNextStopCaches(List<NextStopsOnLineCache> listProximityNextStopsOnLineCache,
                                      List<Integer> listStopareaId) {
        List<NextStopsRealtimeResultat> listApixResult = requestApixNextStopCache(listStopareaId);

        for (NextStopsOnLineCache nextStopsOnLineCache : listProximityNextStopsOnLineCache) {
            findResultAndUpdateNextStopCache(nextStopsOnLineCache, listApixResult);
        }
    }

    /**
     * Cherche le nextStopsOnLineCache dans la liste de next stops Apix renvoyé par l'API
     *
     * @param nextStopsOnLineCache
     * @param listApixResult
     * @return true si le nextStop a bien été trouvé et actualisé, faux sinon
     */
    private boolean findResultAndUpdateNextStopCache(NextStopsOnLineCache nextStopsOnLineCache,
                                                     List<NextStopsRealtimeResultat> listApixResult) {
        // Takes the first result for the cache's stop area, then the first line in it with the
        // cache's line id and a non-null stop list. From that line it copies only the stops whose
        // direction equals the cache's direction. For example, stops with directions 1, 2, 1 and a
        // cache direction of 1 give a copy with the two direction-1 stops, in their original
        // order.
        for (NextStopsRealtimeResultat nextStopsRealtimeResultat : listApixResult) {
            // The ids are compared as int values, so boxed Integers are never compared by
            // reference.
            if (nextStopsRealtimeResultat == null || nextStopsRealtimeResultat.getStopareaId() != nextStopsOnLineCache.getStopPlace().getId().intValue() || nextStopsRealtimeResultat.getNextStops() == null) {
                continue;
            }

            for (NextStopsOnLine nextStopsOnLine : nextStopsRealtimeResultat.getNextStops()) {
                if (nextStopsOnLine.lineId.intValue() != nextStopsOnLineCache.getLine().getId().intValue() || nextStopsOnLine.nextStops == null) {
                    continue;
                }

                /**
                 * nextstop récupéré par l'API
                 */
                NextStopsOnLine newNextStopsOnLine = null;
                String currentTime = nextStopsRealtimeResultat.getCurrentTime();

                for (NextStop nextStop : nextStopsOnLine.nextStops) {
                    if (nextStop.directionId != null && nextStop.directionId.intValue() == nextStopsOnLineCache.getDirection().getId().intValue()) {
                        if (newNextStopsOnLine == null) {
                            newNextStopsOnLine = new NextStopsOnLine();
                            newNextStopsOnLine.lineId = nextStopsOnLine.lineId;
                            newNextStopsOnLine.groupOfLinesName = nextStopsOnLine.groupOfLinesName;
                            newNextStopsOnLine.lineName = nextStopsOnLine.lineName;
                            newNextStopsOnLine.nextStopTimeAccuracy = nextStopsOnLine.nextStopTimeAccuracy;
                            newNextStopsOnLine.waitingTimeAccuracy = nextStopsOnLine.waitingTimeAccuracy;
                            newNextStopsOnLine.nextStops = new ArrayList<>();
                            newNextStopsOnLine.computeNextStopFormattedWaitingTime(currentTime);
                        }
                        newNextStopsOnLine.nextStops.add(nextStop);
                    }
                }

                // The response's current time is set on the cache before the new data.
                nextStopsOnLineCache.setCurrentTime(currentTime);
                nextStopsOnLineCache.setData(getContext(), newNextStopsOnLine);
                // Returns after the first matching line, so any later entry with the same line id
                // is never read.
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the dynamic data before the request, so any failure, a missing body or a response
     * without exactly one POI leaves reset values instead of stale counts. The branch is chosen by
     * the type stored on the POI, not by the proximity item type.
     */
    private void updatePoiDynamicDataCache(PoiDynamicDataCache poiDynamicDataCache) {
        // On réinitialise les données dynamiques afin de ne pas envoyer d'éventuelles informations erronée à la classe utilisatrice
        poiDynamicDataCache.getData().resetDynamicData();

        try {
            Response<PoiById> response = requestPoiDynamicDataCache(poiDynamicDataCache);
            if (response.isSuccessful()) {
                PoiById poiById = response.body();
                // Exactly one point of interest is needed; zero or several leave the data reset.
                if (poiById != null && poiById.getPointOfInterest() != null && poiById.getPointOfInterest().size() == 1) {
                    PointOfInterest pointOfInterest = poiById.getPointOfInterest().get(0);
                    int poiTypeInt = poiDynamicDataCache.getData().getPoi().getType();
                    Poi.TYPE poiType = Poi.TYPE.convertToType(poiTypeInt);

                    if (poiType == null) {
                        // Unknown type codes are only logged, and the data stays reset.
                        Log.v(TAG, "Type de poi('" + poiTypeInt + "') inconnue pour cette version de l'application !");
                    } else {
                        // Known types other than VELIB and AUTOLIB fall through the switch and
                        // leave the data reset.
                        switch (poiType) {
                            case VELIB:
                                setPoiVelibData(poiDynamicDataCache, pointOfInterest);
                                break;
                            case AUTOLIB:
                                setPoiAutolibData(poiDynamicDataCache, pointOfInterest);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catches network errors and also NumberFormatException from the parseInt calls in the
            // two setters.
            Logs.e(new Object(){}, "erreur recup données dynamique poi", e);
        }
    }

    /**
     * Stands come from autolib_slots, and nothing is set without that key. Vehicles come from
     * available_als if present, otherwise from the sum of the three per-model counts, but only
     * when all three keys exist. For example, bluecar 3, twizy 1 and utilib 0 give 4. If none of
     * these apply, only the stands are set.
     */
    private void setPoiAutolibData(PoiDynamicDataCache poiDynamicDataCache,
                                   PointOfInterest pointOfInterest) {
        boolean containsKeyAlsAvailable = pointOfInterest.containsKey("available_als");
        boolean containsKeyMultiAlsAvailable = pointOfInterest.containsKey("available_als_bluecar") &&
                pointOfInterest.containsKey("available_als_twizy") &&
                pointOfInterest.containsKey("available_als_utilib");

        if (pointOfInterest.containsKey("autolib_slots")) {
            // Stands are set before vehicles are parsed, so a non-numeric vehicle count leaves the
            // stands set and the vehicles reset.
            poiDynamicDataCache.getData().setAvailableStands(Integer.parseInt(pointOfInterest.getKeyValue("autolib_slots")));
            if (containsKeyAlsAvailable) {
                poiDynamicDataCache.getData().setAvailableTransports(Integer.parseInt(pointOfInterest.getKeyValue("available_als")));
            } else if (containsKeyMultiAlsAvailable) {
                int sumAls = Integer.parseInt(pointOfInterest.getKeyValue("available_als_bluecar")) +
                        Integer.parseInt(pointOfInterest.getKeyValue("available_als_twizy")) +
                        Integer.parseInt(pointOfInterest.getKeyValue("available_als_utilib"));
                poiDynamicDataCache.getData().setAvailableTransports(sumAls);
            }
        }
    }

    /**
     * Both keys must exist; with either one missing, the data stays reset from
     * updatePoiDynamicDataCache.
     */
    private void setPoiVelibData(PoiDynamicDataCache poiDynamicDataCache,
                                 PointOfInterest pointOfInterest) {
        if (pointOfInterest.containsKey("available_vls") && pointOfInterest.containsKey("available_stands")) {
            poiDynamicDataCache.getData().setAvailableStands(Integer.parseInt(pointOfInterest.getKeyValue("available_stands")));
            poiDynamicDataCache.getData().setAvailableTransports(Integer.parseInt(pointOfInterest.getKeyValue("available_vls")));
        }
    }

    /**
     * Blocking request by POI id that returns a raw Response; any exception goes to the caller's
     * catch.
     */
    private Response requestPoiDynamicDataCache(PoiDynamicDataCache poiDynamicDataCache) throws Exception {
        Call<PoiById> call = mApixApi.searchPoiById(poiDynamicDataCache.getData().getPoi().getId());
        Response<PoiById> response = call.execute();
        return response;
    }

    /**
     * Writes the current lists into the given Bundle under the output keys and returns that same
     * Bundle.
     */
    public Bundle getResultToBundle(Bundle bundle) {
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES, listFav);
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV, listNoFav);
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_MARKER_CLICK, listMarkerClick);
        return bundle;
    }

    /**
     * Packs the three lists under the input keys that run reads, and passes maxRepeat and
     * delayRepeatMs to runAsync unchanged.
     */
    public void runAsyncTask(ArrayList<ProximityItem> listFav,
                             ArrayList<ProximityItem> listNoFav,
                             ArrayList<ProximityItem> listMarkerClick,
                             int maxRepeat,
                             long delayRepeatMs) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_IN_LIST_PROXIMITY_ITEM_FAVORITES, listFav);
        bundle.putParcelableArrayList(EXTRA_IN_LIST_PROXIMITY_ITEM_NO_FAV, listNoFav);
        bundle.putParcelableArrayList(EXTRA_IN_LIST_MARKER_CLICK, listMarkerClick);

        runAsync(bundle, maxRepeat, delayRepeatMs);
    }
}
