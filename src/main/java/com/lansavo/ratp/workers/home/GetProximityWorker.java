/*
 * Turns the map markers around a position into distance-tagged items and splits them into three
 * lists: favorites, other nearby items, and marker-click results. runAsyncTask packs its arguments
 * into a Bundle under the EXTRA_IN keys, and run reads them back. For each marker, run builds a
 * cache object (dynamic POI, Cityscoot POI, or one per line and direction at a stop place), drops
 * duplicates and sorts with compareItemsWithRule. When the user is neither geolocalised nor
 * clicking a marker, it appends the bookmarked stops. getResultToBundle then filters by distance,
 * stop count and Noctilien hours, and writes the lists under the EXTRA_OUT keys.
 */
package com.lansavo.ratp.workers.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.bo.map.PoiDynamicData;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GeoUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoCityscoot;
import com.lansavo.ratp.views.map.MarkerInfoPoi;
import com.lansavo.ratp.views.map.MarkerInfoStopPlace;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GetProximityWorker extends Worker {

    /**
     * Input keys: runAsyncTask writes them and run reads them back, so both sides must use the
     * same key for the same type.
     */
    public static final String EXTRA_IN_POSITION = "EXTRA_IN_POSITION";
    public static final String EXTRA_IN_IS_MARKER_CLICK = "EXTRA_IN_IS_MARKER_CLICK";
    public static final String EXTRA_IN_IS_GEOLOCALISED = "EXTRA_IN_IS_GEOLOCALISED";
    public static final String EXTRA_IN_LIST_MARKER_INFO = "EXTRA_IN_LIST_MARKER_INFO";
    public static final String EXTRA_IN_DISTANCE_MAX = "EXTRA_IN_DISTANCE_MAX";
    public static final String EXTRA_IN_SRC = "EXTRA_IN_SRC";
    public static final String EXTRA_IN_IS_ZOOM_BUS = "EXTRA_IN_IS_ZOOM_BUS";

    /**
     * Output keys written by getResultToBundle; EXTRA_OUT_SRC and EXTRA_OUT_IS_ZOOM_BUS carry the
     * caller's src and isZoomBus back unchanged.
     */
    public static final String EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES = "EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES";
    public static final String EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV = "EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV";
    public static final String EXTRA_OUT_LIST_MARKER_CLICK = "EXTRA_OUT_LIST_MARKER_CLICK";
    public static final String EXTRA_OUT_SRC = "EXTRA_OUT_SRC";
    public static final String EXTRA_OUT_IS_ZOOM_BUS = "EXTRA_OUT_IS_ZOOM_BUS";

    /**
     * Set by run on each call and read later by getResultToBundle, so a direct call to
     * getResultToBundle uses the value from the last run, or false before any run.
     */
    private boolean isMarkerClick = false;
    private boolean isGeolocalised = false;

    /**
     * Compare les ProximityItems par distance croissante, et à distance égale on les ordonne par numéro de ligne, puis les POI
     */
    public static Comparator<Object> compareProximityItemDistance = new Comparator<Object>() {
        @Override
        public int compare(Object lhs, Object rhs) {
            // The casts assume both arguments are ProximityItems, and that any item of type
            // STATION is a NextStopsOnLineCache.
            ProximityItem o1 = (ProximityItem) lhs;
            ProximityItem o2 = (ProximityItem) rhs;
            int result;

            // Distances are compared exactly, so the tie-break only applies when both values are
            // identical; for example, a station and a POI both at 120.0 m give -1, and the station
            // comes first.
            if (o1.getDistance() == o2.getDistance()) {
                if (o1.getProximityItemType() == PROXIMITY_ITEM_TYPE.STATION && o2.getProximityItemType() == PROXIMITY_ITEM_TYPE.STATION) {
                    NextStopsOnLineCache nslc1 = (NextStopsOnLineCache) o1;
                    NextStopsOnLineCache nslc2 = (NextStopsOnLineCache) o2;
                    // If either line is missing, two stations at the same distance count as equal
                    // rather than being ordered by line.
                    if (nslc1.getLine() != null && nslc2.getLine() != null) {
                        result = Line.compare(nslc1.getLine(), nslc2.getLine());
                    } else {
                        result = 0;
                    }
                } else if (o1.getProximityItemType() == PROXIMITY_ITEM_TYPE.STATION) {
                    result = -1;
                } else if (o2.getProximityItemType() == PROXIMITY_ITEM_TYPE.STATION) {
                    result = 1;
                } else {
                    result = 0;
                }
            } else {
                result = Double.compare(o1.getDistance(), o2.getDistance());
            }

            return result;
        }
    };

    /**
     * Les arrêts passent en premier ; face à un autre élément, un POI dynamique Autolib/Communauto
     * passe avant et un POI Vélib passe après. Sinon, ordre naturel des ProximityItems.
     */
    public static Comparator<ProximityItem> compareItemsWithRule = new Comparator<ProximityItem>() {
        @Override
        public int compare(ProximityItem o1, ProximityItem o2) {
            // The -1 start value is always overwritten or bypassed, because every branch below
            // either assigns result or returns.
            int result = -1;
            // Any NextStopsOnLineCache comes before any other kind of item; only when both sides
            // are stops does their natural order decide.
            if (((o1 instanceof NextStopsOnLineCache) || (o2 instanceof NextStopsOnLineCache))) {

                if ((o1 instanceof NextStopsOnLineCache) && !(o2 instanceof NextStopsOnLineCache)){
                    result = -1;
                }else if(!(o1 instanceof NextStopsOnLineCache) && (o2 instanceof NextStopsOnLineCache)){
                    result = 1;
                }else{
                    result = o1.compareTo(o2);
                }
            } else if ((o1 instanceof PoiDynamicDataCache) || (o2 instanceof PoiDynamicDataCache)) {
                if ((o1 instanceof PoiDynamicDataCache) && (o2 instanceof PoiDynamicDataCache)){
                    result = o1.compareTo(o2);
                }else{
                    if(o1 instanceof PoiDynamicDataCache){
                        switch (o1.getProximityItemType()) {
                            case VELIB:
                                return 1;
                            case COMMUNAUTO:
                            case AUTOLIB:
                                return -1;
                        }
                    }else if(o2 instanceof PoiDynamicDataCache){
                        switch (o2.getProximityItemType()) {
                            case VELIB:
                                return -1;
                            case COMMUNAUTO:
                            case AUTOLIB:
                                return 1;
                        }
                    }
                    result = o1.compareTo(o2);
                }
            } else {
                result = o1.compareTo(o2);
            }
            return result;
        }
    };

    /**
     * Fetched once in the constructor and used by both addNextStopCache variants for line and
     * direction lookups.
     */
    private DatabaseManager mDatabaseManager = null;

    // PUBLIC
    public GetProximityWorker(Context c, WorkerListener workerListener) {
        super(c, workerListener);
        mDatabaseManager = DatabaseManager.getInstance(getContext());
    }

    @Override
    public Bundle run(Context context, Bundle arg) {
        // These per-type lists exist only to detect duplicates; listProximityItem receives every
        // accepted item, in insertion order.
        ArrayList<NextStopsOnLineCache> listNextStopCalledRequested = new ArrayList<>();
        ArrayList<PoiDynamicDataCache> listPoiDynamicDataCached = new ArrayList<>();
        ArrayList<PoiCityscootCache> listPoiCityscootCached = new ArrayList<>();
        ArrayList<ProximityItem> listProximityItem = new ArrayList<>();

        // récupère les infos de l'argument
        ArrayList<MarkerInfo> markersInfo = arg.getParcelableArrayList(EXTRA_IN_LIST_MARKER_INFO);
        LatLng location = arg.getParcelable(EXTRA_IN_POSITION);
        isMarkerClick = arg.getBoolean(EXTRA_IN_IS_MARKER_CLICK);
        isGeolocalised = arg.getBoolean(EXTRA_IN_IS_GEOLOCALISED);
        int distanceMax = arg.getInt(EXTRA_IN_DISTANCE_MAX);
        int src = arg.getInt(EXTRA_IN_SRC);
        boolean isZoomBus = arg.getBoolean(EXTRA_IN_IS_ZOOM_BUS);

        // location is read by every add method to compute a distance, so it must be non-null
        // whenever markers are supplied.
        if(markersInfo != null){
            for(MarkerInfo markerInfo : markersInfo) {

                // The marker type code picks the cache type, and the cast must match it: 1 is a
                // POI, 3 is Cityscoot and 2 is a stop place. Markers of any other code are
                // ignored.
                switch (markerInfo.type) {
                    case 1:
                        addPoiDynamicData(listProximityItem, listPoiDynamicDataCached, (MarkerInfoPoi) markerInfo, location);
                        break;
                    case 3:
                        addPoiCityscoot(listProximityItem, listPoiCityscootCached, (MarkerInfoCityscoot) markerInfo, location);
                        break;
                    case 2:
                        addNextStopCache(listProximityItem, listNextStopCalledRequested, (MarkerInfoStopPlace) markerInfo, location);
                        break;
                }

            }

            // The sort runs only over marker-derived items, and its order matters:
            // getResultToBundle keeps the first maxStops non-favorites in this order.
            Collections.sort(listProximityItem, compareItemsWithRule);
        }
        Log.d("run", "isGeolocalised : " + isGeolocalised);
        // Si l'utilisateur n'est pas géolocalisé et n'a pas cliqué sur un POI
        // On ajoute les favoris dans la liste de marker
        if(!isGeolocalised && !isMarkerClick){
            //Ajout des favoris :
            ArrayList<ScheduleBookmark> listScheduleBookmarks = DatabaseManager.getInstance(context).getScheduleBookmarks(0);
            // The 0 passed to getScheduleBookmarks is forwarded as is; each bookmark may add
            // several items, one per matching line direction.
            for(ScheduleBookmark sb : listScheduleBookmarks) {
                addNextStopCache(listProximityItem, listNextStopCalledRequested, sb);
            }

        }

        // A fresh Bundle is filled and returned; src and isZoomBus are passed through only to be
        // echoed back.
        return  getResultToBundle(new Bundle(), listProximityItem, distanceMax, src, isZoomBus);
    }


    // PRIVATE

    private void addPoiCityscoot(ArrayList<ProximityItem> listProximityItem, ArrayList<PoiCityscootCache> listPoiCityscoot, MarkerInfoCityscoot markerInfo, LatLng currentPosition) {
        // A marker without a Cityscoot payload adds nothing.
        if (markerInfo.poiCityscoot != null) {
            PoiCityscootCache poiCityscootCached = new PoiCityscootCache(getContext(), markerInfo.poiCityscoot);

            // Distance in meters between the marker and the current position, stored on the item
            // for later sorting and the distanceMax filter.
            double distance = GeoUtils.wgs84ComputeDistanceInMeters(
                    markerInfo.location.longitude,
                    markerInfo.location.latitude,
                    currentPosition.longitude,
                    currentPosition.latitude);
            poiCityscootCached.setDistance(distance);
            // si le POI est déjà dans la liste, on ne l'ajoute pas une seconde fois
            if (!listPoiCityscoot.contains(poiCityscootCached)) {
                listPoiCityscoot.add(poiCityscootCached);
                listProximityItem.add(poiCityscootCached);
            }
        }
    }

    private void addPoiDynamicData(ArrayList<ProximityItem> listProximityItem, ArrayList<PoiDynamicDataCache> listPoiDynamicData, MarkerInfoPoi markerInfo, LatLng currentPosition) {
        if (markerInfo.poi != null) {
            // The raw POI is wrapped in a PoiDynamicData before caching; a marker without a POI
            // adds nothing.
            PoiDynamicDataCache poiDynamicDataCache = new PoiDynamicDataCache(getContext(), new PoiDynamicData(markerInfo.poi));

            double distance = GeoUtils.wgs84ComputeDistanceInMeters(
                    markerInfo.location.longitude,
                    markerInfo.location.latitude,
                    currentPosition.longitude,
                    currentPosition.latitude);
            poiDynamicDataCache.setDistance(distance);
            // si le POI est déjà dans la liste, on ne l'ajoute pas une seconde fois
            if (!listPoiDynamicData.contains(poiDynamicDataCache)) {
                listPoiDynamicData.add(poiDynamicDataCache);
                listProximityItem.add(poiDynamicDataCache);
            }
        }
    }

    private void addNextStopCache(ArrayList<ProximityItem> listProximityItem, ArrayList<NextStopsOnLineCache> listNextStopCalledRequested, MarkerInfoStopPlace markerInfo, LatLng currentPosition) {
        // Une Future station peut avoir plusieurs lignes qui passent dessus
        // 1) Il faut distinguer les lignes une par une

        for (int i = 0; i < markerInfo.getListStopPointInDirection().size(); i++) {
            // The try is per stop point: any exception, for example lineRequested.getId() failing
            // when getLineById finds no line, is logged and skips only that stop point, with the
            // loop moving on.
            try {
                StopPointInDirection stopPointInDirection = markerInfo.getListStopPointInDirection().get(i);
                int lineId = stopPointInDirection.getLineId();
                int directionId = stopPointInDirection.getDirectionId();
                Line lineRequested = mDatabaseManager.getLineById(lineId);
                Direction[] directions = mDatabaseManager.getDirection(directionId, lineId);

                if (directions != null) {
                    for (Direction directionRequested : directions) {
                        // The two nulls leave the cache empty; every field it needs is then set
                        // one by one below.
                        NextStopsOnLineCache nscc = new NextStopsOnLineCache(getContext(), null, null);
                        nscc.setDirection(directionRequested);
                        nscc.setStopPlace(markerInfo.stopPlace);
                        nscc.setLine(getContext(), lineRequested);
                        // get le bookmark
                        ScheduleBookmark lsbRequested = DatabaseManager.getInstance(getContext()).getScheduleBookmark(
                                markerInfo.stopPlace.getId(),
                                lineRequested.getId(),
                                directionRequested.getId(), false);
                        nscc.setScheduleBookmark(lsbRequested);
                        nscc.setLocation(markerInfo.location);
                        // The distance is the same for every direction, because it uses the stop
                        // place's marker location, not the stop point coordinates.
                        double distance = GeoUtils.wgs84ComputeDistanceInMeters(
                                markerInfo.location.longitude,
                                markerInfo.location.latitude,
                                currentPosition.longitude,
                                currentPosition.latitude);
                        nscc.setDistance(distance);
                        nscc.setStopPointInDirection(stopPointInDirection);

                        // si le NextStopCache est déjà dans la liste, on ne l'ajoute pas une seconde fois
                        if (!listNextStopCalledRequested.contains(nscc)) {
                            listNextStopCalledRequested.add(nscc);
                            listProximityItem.add(nscc);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("addNextStopCache", "addNextStopCache");
            }
        }

    }

    // On cherche à récupérer depuis le schedulebookmark un nextstopscache
    private void addNextStopCache(ArrayList<ProximityItem> listProximityItem, ArrayList<NextStopsOnLineCache> listNextStopCalledRequested, ScheduleBookmark sb) {
        // Une Future station peut avoir plusieurs lignes qui passent dessus
        // 1) Il faut distinguer les lignes une par une

        for (int i = 0; i < sb.stopPlace.getStopPointsInDirection().size(); i++) {
            try {
                StopPointInDirection stopPointInDirection = sb.stopPlace.getStopPointsInDirection().get(i);
                int lineId = stopPointInDirection.getLineId();
                int directionId = stopPointInDirection.getDirectionId();
                Line lineRequested = mDatabaseManager.getLineById(lineId);
                Direction[] directions = mDatabaseManager.getDirection(directionId, lineId);

                if (directions != null) {
                    for (Direction directionRequested : directions) {
                        // The bookmark's direction id is compared with equals, so stop points of
                        // other directions on the same line produce nothing.
                        if (directionRequested.getId().equals(sb.direction)) {

                            NextStopsOnLineCache nscc = new NextStopsOnLineCache(getContext(), null, null);
                            nscc.setDirection(directionRequested);
                            nscc.setStopPlace(sb.stopPlace);
                            nscc.setLine(getContext(), lineRequested);

                            // The bookmark itself is attached instead of one looked up from the
                            // database.
                            nscc.setScheduleBookmark(sb);
                            // The location comes from the stop point's own coordinates. No
                            // distance is set here, so these items keep whatever distance
                            // NextStopsOnLineCache starts with.
                            nscc.setLocation(new LatLng(stopPointInDirection.getLatitude(), stopPointInDirection.getLongitude()));
                            nscc.setStopPointInDirection(stopPointInDirection);

                            // si le NextStopCache est déjà dans la liste, on ne l'ajoute pas une seconde fois
                            boolean exist = false;
                            // Duplicates are found by comparing getId() across the list, not with
                            // contains; the loop stops at the first match.
                            for(int idx = 0; idx < listNextStopCalledRequested.size() && !exist; idx++){
                                if(listNextStopCalledRequested.get(idx).getId() == nscc.getId()){
                                    exist = true;
                                }else{
                                    exist = false;
                                }
                            }


                            if (!exist) {
                                listNextStopCalledRequested.add(nscc);
                                listProximityItem.add(nscc);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("addNextStopCache", "addNextStopCache");
            }
        }

    }

    public Bundle getResultToBundle(Bundle bundle, ArrayList<ProximityItem> listProximityItem, int distanceMax, int src, boolean isZoomBus) {
        ArrayList<ProximityItem> listFavorites = new ArrayList<>();
        ArrayList<ProximityItem> listNoFav = new ArrayList<>();
        ArrayList<ProximityItem> listMarkerClick = new ArrayList<>();
        // Evaluated once, so every Noctilien item in a call is judged against the same moment.
        boolean isTimeToTakeNoctilien = isTimeForNoctilien();

        // Cap on how many non-favorite items are kept outside a marker click, read from the remote
        // parameters.
        int nbNolinesMaxPolicy = ParametersManager.getInstance().getParameters().around.maxStops;
        if (Configuration.getInstance().isDebugMode()) {
        }

        for (ProximityItem proximityItem : listProximityItem) {
            // Si l'élément est dans les favoris on l'ajoute correctement dans la bonne liste
            if (proximityItem.isFavorite()) {
                // On a marker click, favorites go to the click list with no distance limit;
                // otherwise only favorites within distanceMax are kept.
                if(isMarkerClick){
                    listMarkerClick.add(proximityItem);
                } else {
                    if (proximityItem.getDistance() <= distanceMax) {
                        listFavorites.add(proximityItem);
                    }
                }
            } else {
                // Hors clic sur un marqueur, on ne garde que les maxStops premiers éléments hors favoris
                if (!isMarkerClick && listNoFav.size() >= nbNolinesMaxPolicy) {
                    continue;
                }

                // S'il s'agit d'une station d'autobus Noctilien, on ne la garde qu'aux horaires Noctilien
                if (proximityItem.getProximityItemType() == PROXIMITY_ITEM_TYPE.STATION) {
                    NextStopsOnLineCache nscc = (NextStopsOnLineCache) proximityItem;
                    // A line counts as Noctilien when its group id equals the ordinal of
                    // NOCTILIEN.
                    if (nscc.getLine().getGroupOfLinesId() == Line.GROUP_ORDER.NOCTILIEN.ordinal()) {
                        if(isMarkerClick) {
                            listMarkerClick.add(proximityItem);
                        }else{
                            // Outside a marker click, a Noctilien stop needs both the night time
                            // window and the distance limit to be kept.
                            if (isTimeToTakeNoctilien && proximityItem.getDistance() <= distanceMax) {
                                listNoFav.add(proximityItem);
                            }
                        }
                    } else {
                        // Non-Noctilien stations follow the same rule as any other item: always
                        // kept on a marker click, otherwise kept only within distanceMax.
                        if(isMarkerClick) {
                            listMarkerClick.add(proximityItem);
                        }else if (proximityItem.getDistance() <= distanceMax){
                            listNoFav.add(proximityItem);
                        }
                    }
                } else {
                    if(isMarkerClick) {
                        listMarkerClick.add(proximityItem);
                    }else if (proximityItem.getDistance() <= distanceMax){
                        listNoFav.add(proximityItem);
                    }
                }
            }
        }

        // All three lists are always written, even when empty, so the listener can read each key
        // without a null check on the list.
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES, listFavorites);
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV, listNoFav);
        bundle.putParcelableArrayList(EXTRA_OUT_LIST_MARKER_CLICK, listMarkerClick);
        bundle.putInt(EXTRA_OUT_SRC, src);
        bundle.putBoolean(EXTRA_OUT_IS_ZOOM_BUS, isZoomBus);
        return bundle;
    }

    /**
     * Delegates to the noctilienTime interval from the current parameters; the result reflects the
     * moment of the call.
     */
    private boolean isTimeForNoctilien() {
        return ParametersManager.getInstance().getParameters().around.noctilienTime.isBetweenInterval();
    }

    /**
     * Convenience entry point: the caller's arguments are stored under the same keys that run
     * reads, then runAsync is called with that Bundle.
     */
    public void runAsyncTask(ArrayList<MarkerInfo> markerInfo,
                             boolean isMarkerClick,
                             boolean isGeoLocalised,
                             LatLng location,
                             int maxDistance,
                             int src,
                             boolean isZoomBus) {
        Bundle b = new Bundle();
        b.putParcelableArrayList(EXTRA_IN_LIST_MARKER_INFO, markerInfo);
        b.putBoolean(EXTRA_IN_IS_MARKER_CLICK, isMarkerClick);
        b.putBoolean(EXTRA_IN_IS_GEOLOCALISED, isGeoLocalised);
        b.putParcelable(EXTRA_IN_POSITION, location);
        b.putInt(EXTRA_IN_DISTANCE_MAX, maxDistance);
        b.putInt(EXTRA_IN_SRC, src);
        b.putBoolean(EXTRA_IN_IS_ZOOM_BUS, isZoomBus);
        runAsync(b);
    }


}
