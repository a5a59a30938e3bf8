/*
 * Builds map markers around a point from the local database, covering stop places and points of
 * interest. runAsyncTask packs the position and zoom into a Bundle. run stores them in the
 * location and zoom fields, which both recover methods read, and takes icon sets from the
 * listener. It gathers stop-place markers first and then POI markers into one list, sorts it, and
 * lets setMarker attach MarkerOptions with icon, title and snippet to each entry. The listener
 * must be a GetMarkerInfoWorkerListener, because run casts it to reach getBitmaps.
 */
package com.lansavo.ratp.workers.map;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GeoUtils;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoPoi;
import com.lansavo.ratp.views.map.MarkerInfoStopPlace;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fetch MarkerInfo object list around a geopositionnal point
 */
public class GetMarkerInfoWorker extends Worker {


    /**
     * Log tag used when a POI type cannot be converted.
     */
    private final static String TAG = "GetMarkerInfoWorker";

    /**
     * Bundle extra, contains a double, the latitude as position start
     */
    private static final String EXTRA_IN_LATITUDE = "EXTRA_IN_LATITUDE";
    /**
     * Bundle extra, contains a double, the longitude as position start
     */
    private static final String EXTRA_IN_LONGITUDE = "EXTRA_IN_LONGITUDE";
    /**
     * Bundle extra, contains a float, the zoom reached
     */
    private static final String EXTRA_IN_ZOOM = "EXTRA_IN_ZOOM";

    /**
     * Bundle extra, contains an array list of MarkerInfo object
     */
    public static final String EXTRA_OUT_MARKERINFO_LIST = "EXTRA_OUT_MARKER_INFO_LIST";

    /**
     * location and zoom are set by run and read by both recover methods; dbManager is only
     * assigned in run, so those methods need run to have started first.
     */
    Resources res;
    LatLng location;
    float zoom;
    DatabaseManager dbManager;
    List<MarkerInfo> markerInfo;

    /**
     * The constructor takes the narrower listener type, so the cast in run always succeeds.
     */
    public GetMarkerInfoWorker(Context context, GetMarkerInfoWorkerListener listener) {
        super(context, listener);
        res = context.getResources();
    }

    /**
     * Latitude, longitude and zoom are packed under the keys that run reads back.
     */
    public void runAsyncTask(double latitude, double longitude, float zoom) {
        Bundle b = new Bundle();
        b.putDouble(EXTRA_IN_LATITUDE, latitude);
        b.putDouble(EXTRA_IN_LONGITUDE, longitude);
        b.putFloat(EXTRA_IN_ZOOM, zoom);
        runAsync(b);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.lansavo.ratp.workers.Worker#run(android.content.Context,
     * android.os.Bundle)
     */
    @Override
    public Bundle run(Context context, Bundle bundleSent) {
        //acquires bitmaps of pins for group of line
        GetMarkerInfoWorkerListener listener = (GetMarkerInfoWorkerListener) getListener();
        // Bus icons are looked up by a marker's most important group id and POI icons by the raw
        // POI type int, both in setMarker.
        SparseArray<BitmapDescriptor> busPinsPics = listener.getBitmaps(GetMarkerInfoWorkerListener.BUS);
        SparseArray<BitmapDescriptor> poiPinsPics = listener.getBitmaps(GetMarkerInfoWorkerListener
                .POI);

        // The database manager is obtained here on each run, not in the constructor.
        dbManager = DatabaseManager.getInstance(context);
        List<MarkerInfo> result = new ArrayList<>();

        //recover position in bundle send by AsyncTask started by worker
        location = new LatLng(bundleSent.getDouble(EXTRA_IN_LATITUDE), bundleSent
                .getDouble(EXTRA_IN_LONGITUDE));
        // The zoom goes with location to both around-cursor queries, which choose the rows.
        zoom = bundleSent.getFloat(EXTRA_IN_ZOOM);

        // Stop-place markers are added before POI markers, but the sort afterwards reorders them
        // by MarkerInfo's own comparison.
        recoverStopplacesMarkerInfo(result);

        recoverPoiMarkerInfo(result);

        // set the markerOptions for each marker info
        Collections.sort(result);
        // setMarker runs after the sort, so the returned list is in sorted order with
        // MarkerOptions filled in.
        for (MarkerInfo m : result) {
            setMarker(busPinsPics, poiPinsPics, m);
        }

        return getResultToBundle(result);
    }

    /**
     * Reads each POI row into a Poi, wraps it in a MarkerInfoPoi at its own coordinates with its
     * distance from location, and appends it; a null cursor adds nothing.
     */
    private void recoverPoiMarkerInfo(List<MarkerInfo> result) {
        final Cursor poiCursor = dbManager.getPoiAroundCursor(location, zoom);
        if (poiCursor != null) {

            // The cache maps column names to indexes, so the getters below look values up by name.
            ColumnsIndexCache poiCache = new ColumnsIndexCache(poiCursor);

            // The centre's radians and cosine are computed once per call and shared by every
            // distance in the loop.
            double gmCurrentCenterLatitudeRadians = 0, gmCurrentCenterLongitudeRadians = 0, gmCurrentCenterLatitudeCos = 0;
            gmCurrentCenterLatitudeRadians = Math.toRadians(location.latitude);
            gmCurrentCenterLongitudeRadians = Math.toRadians(location.longitude);
            gmCurrentCenterLatitudeCos = Math.cos(gmCurrentCenterLatitudeRadians);

            while (poiCursor.moveToNext()) {
                Poi poi = new Poi();

                poi.setId(poiCache.getInt("_id"));
                poi.setName(poiCache.getString("name"));
                poi.setNormalizedName(poiCache.getString("name_normalized"));
                poi.setLatitude(poiCache.getDouble("latitude"));
                poi.setLongitude(poiCache.getDouble("longitude"));
                poi.setType(poiCache.getInt("type"));
                poi.setApiId(poiCache.getString("api_id"));

                MarkerInfo pMarkerInfo = new MarkerInfoPoi(poi, new LatLng(
                        poi.getLatitude(),
                        poi.getLongitude())
                );

                // compute distance
                pMarkerInfo.distance = GeoUtils.wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(
                        gmCurrentCenterLongitudeRadians,
                        gmCurrentCenterLatitudeRadians,
                        gmCurrentCenterLatitudeCos,
                        pMarkerInfo.location.longitude,
                        pMarkerInfo.location.latitude);

                result.add(pMarkerInfo);
            }
            // The cursor is closed only after every row has been read.
            poiCursor.close();
        }
    }

    /**
     * For each stop place row, rebuilds its lines and groups its stop points into markers. Stop
     * points on lines in groups 4, 5 and 6 get one marker per distinct location, merged when
     * locations match. Stop points on any other group share a single marker at the stop place
     * coordinates. Stop points whose line is not among the stop place's lines are skipped.
     */
    private void recoverStopplacesMarkerInfo(List<MarkerInfo> result) {
        // takes stopPlace list around location in barycenter of the view
        Cursor stopPlacesCurs = dbManager.getStopPlacesAroundCursor(location, zoom);

        if (stopPlacesCurs != null) {
            ColumnsIndexCache stpCache = new ColumnsIndexCache(stopPlacesCurs);

            double gmCurrentCenterLatitudeRadians = 0, gmCurrentCenterLongitudeRadians = 0, gmCurrentCenterLatitudeCos = 0;

            gmCurrentCenterLatitudeRadians = Math.toRadians(location.latitude);
            gmCurrentCenterLongitudeRadians = Math.toRadians(location.longitude);
            gmCurrentCenterLatitudeCos = Math.cos(gmCurrentCenterLatitudeRadians);

            while (stopPlacesCurs.moveToNext()) {

                StopPlace stopPlace = new StopPlace();
                stopPlace.setId(stpCache.getInt("_id"));
                stopPlace.setLatitude(stpCache.getDouble("latitude"));
                stopPlace.setLongitude(stpCache.getDouble("longitude"));
                stopPlace.setName(stpCache.getString("name"));
                // Parsing the group_ids and line_ids
                String[] lineCodes = stpCache.getString("lineCodes").split(";");
                String[] lineIds = stpCache.getString("lineIds").split(";");
                String[] groupOfLineIds = stpCache.getString("groupIds").split(";");
                for (int i = 0; i < lineCodes.length; i++) {
                    final Line line = new Line();
                    line.setId(Integer.parseInt(lineIds[i]));
                    line.setCode(lineCodes[i]);
                    // Only the group id matters afterwards, so the group is built with an empty
                    // name.
                    line.setGroupOfLines(new GroupOfLines(Integer.parseInt(groupOfLineIds[i]), ""));
                    stopPlace.addLine(line);
                }

                // Fetch stop points by stop place and create stop points one by one if not already
                // added.
                List<StopPointInDirection> stopPointsInDirection = dbManager.getStopPointsOfStopPlace(stopPlace.getId());

                // Both holders are created lazily and stay null when no stop point matches a line.
                MarkerInfoStopPlace railMarkerInfo = null;
                List<MarkerInfoStopPlace> busMarkersInfo = null;
                for (StopPointInDirection spd : stopPointsInDirection) {
                    Line line = null;
                    // fetch the line matching with the stop point
                    for (Line l : stopPlace.getLines()) {
                        // Ids are compared with equals, so boxed Integer values match by value and
                        // not by reference.
                        if (l.getId().equals(spd.getLineId())) {
                            line = l;
                            break;
                        }
                    }

                    // append the line to the list of lines in direction
                    if (line != null) {
                        // The group id alone decides whether a stop point gets its own location
                        // marker or joins the shared one.
                        if (line.getGroupOfLines().getId() == 5 || line.getGroupOfLines().getId() == 6 || line.getGroupOfLines().getId() == 4) {
                            // Groups 4, 5 and 6: one marker per stop point location
                            if (busMarkersInfo == null) {
                                busMarkersInfo = new ArrayList<>();
                            }
                            boolean lineInDirectionAdded = false;
                            for (MarkerInfoStopPlace markerInfo : busMarkersInfo) {
                                // A stop point at a location already held by a marker adds its
                                // line, direction and point to that marker instead of creating
                                // another.
                                if (markerInfo.isSameLocation(spd)) {
                                    markerInfo.addLineInDirection(line, spd.getDirectionId());
                                    markerInfo.addStopPointInDirection(spd);
                                    lineInDirectionAdded = true;
                                    break;
                                }
                            }
                            if (!lineInDirectionAdded) {
                                // The new marker sits at the stop point's coordinates, so its
                                // distance is measured from there and not from the stop place.
                                MarkerInfoStopPlace markerInfoStopPlace = new MarkerInfoStopPlace(
                                        stopPlace,
                                        new SparseIntArray(),
                                        new LatLng(spd.getLatitude(), spd.getLongitude())
                                );
                                markerInfoStopPlace.addLineInDirection(line, spd.getDirectionId());
                                markerInfoStopPlace.addStopPointInDirection(spd);

                                 // Compute distance
                                markerInfoStopPlace.distance = GeoUtils.wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(
                                        gmCurrentCenterLongitudeRadians,
                                        gmCurrentCenterLatitudeRadians,
                                        gmCurrentCenterLatitudeCos,
                                        markerInfoStopPlace.location.longitude,
                                        markerInfoStopPlace.location.latitude
                                );

                                busMarkersInfo.add(markerInfoStopPlace);
                            }

                        } else {
                            // Other groups: a single marker at the stop place location
                            if (railMarkerInfo == null) {
                                // The shared marker is created at the first matching stop point,
                                // and its distance is computed only once.
                                railMarkerInfo = new MarkerInfoStopPlace(
                                        stopPlace,
                                        new SparseIntArray(),
                                        new LatLng(stopPlace.getLatitude(), stopPlace.getLongitude())
                                );
                                // Compute distance
                                railMarkerInfo.distance = GeoUtils
                                        .wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(
                                                gmCurrentCenterLongitudeRadians,
                                                gmCurrentCenterLatitudeRadians,
                                                gmCurrentCenterLatitudeCos,
                                                railMarkerInfo.location.longitude,
                                                railMarkerInfo.location.latitude
                                        );

                            }

                            // SparseIntArray.get returns 0 for a missing key, so 0 means the line
                            // is not added yet. Every stop point, in each direction, is kept.
                            if (railMarkerInfo.lineIdsInDirection.get(line.getId()) == 0) {
                                // Add line if not already added for this stop place
                                railMarkerInfo.addLineInDirection(line, spd.getDirectionId());
                            }
                            // Every stop point is appended, even when its line was already
                            // recorded for another direction.
                            railMarkerInfo.addStopPointInDirection(spd);

                        }
                    }
                }

                // One stop place can yield both location markers and a shared marker when its
                // lines span both kinds of group.
                if (busMarkersInfo != null && !busMarkersInfo.isEmpty())
                    result.addAll(busMarkersInfo);

                if (railMarkerInfo != null)
                    result.add(railMarkerInfo);
            }

            // Closed after all rows are processed; each row also runs a separate stop-point query.
            stopPlacesCurs.close();
        }
    }

    /*
     * Note: This class needs to define a static string named EXTRA_OUT_MARKER_INFO_LIST that
     * contains the key name of the ArrayList of MarkerInfo in the OnTaskCompleted fired Bundle.
     */
    public Bundle getResultToBundle(List<MarkerInfo> value) {
        Bundle b = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList only accepts that
        // type.
        b.putParcelableArrayList(EXTRA_OUT_MARKERINFO_LIST, new ArrayList<>(value));
        return b;
    }

    /**
     * Used as the snippet of every POI marker whose poi is not null, whatever its type.
     */
    public static final String MARKER_TYPE_VELIB = "velib";

    /**
     * Prepare the markers of stop places and poi for the map.
     * First, set the icon and the title of the marker.
     * Then, add a snippet containing all the information needed to launch an intent
     * showing the line and stop place details.
     *
     * @param busIconsPics MarkerOptions background images for bus and tramway
     * @param poiIconsPics pictures for poi
     * @param markerInfo   MarkerInfo for marker representation
     */
    public void setMarker(SparseArray<BitmapDescriptor> busIconsPics, SparseArray<BitmapDescriptor> poiIconsPics, MarkerInfo markerInfo) {
        // title, id and markerPic keep these defaults when the type is neither 2 nor 1, or when
        // the POI type is unknown.
        String title = null; //title of the marker on infowindow
        int id = 0;
        BitmapDescriptor markerPic = null;
        // Type 2 is handled as a stop place, and its icon is keyed by the marker's most important
        // group.
        if (markerInfo.type == 2) {
            // For a stopPlace
            title = ((MarkerInfoStopPlace) markerInfo).stopPlace.getName();
            id = markerInfo.getMostImportantGroup();
            markerPic = busIconsPics.get(id);

        } else if (markerInfo.type == 1) {
            // For a poi
            Poi poi = ((MarkerInfoPoi) markerInfo).poi;

            //Get type of the Poi
            final Integer poiTypeInt = poi.getType();
            // When no Poi.TYPE matches, the code only logs, and the title and icon stay null.
            final Poi.TYPE poiType = Poi.TYPE.convertToType(poiTypeInt);

            //return MarkerOption for a poi
            if (poiType == null) {
                Log.v(TAG, "Type de poi('" + poiTypeInt + "') inconnue pour cette version de l'application !");
            } else {
                switch (poiType) {
                    case VELIB:
                        // A VELIB title is the name with a "n°" prefix added.
                        title = "n°" + poi.getName();
                        break;
                    case AUTOLIB:
                        title = poi.getName();
                        break;
                    case COMMUNAUTO:
                        // Without a context a COMMUNAUTO marker keeps a null title.
                        Context context = getContext();
                        if (context != null) {
                            title = context.getString(R.string.communauto_logo_content_description) + " " + poi.getName();
                        }
                        break;
                    default:
                        break;
                }

                // The icon is looked up by the raw type int; any type without a matching title
                // case still gets its icon here.
                id = poiTypeInt;
                markerPic = poiIconsPics.get(id);
            }
        }

        //Google MarkerOption
        MarkerOptions markerOption = new MarkerOptions()
                .position(markerInfo.location)
                .icon(markerPic);

        // The title can be null for the unknown-type and no-context cases above.
        markerOption.title(title);

        // The snippet is the most important group followed by a "lineId|directionId" pair for each
        // line, ending with ";". For example, group 3 with entries 10→1 and 20→2 gives
        // "3,10|1,20|2;", in ascending key order as SparseIntArray keeps them.
        if (markerInfo.type == 2) {
            MarkerInfoStopPlace markerInfoStopPlace = (MarkerInfoStopPlace) markerInfo;
            if (markerInfoStopPlace.stopPlace != null) {
                List<String> lineIdsFullYes = new ArrayList<>(markerInfoStopPlace.lineIdsInDirection.size());
                // Add content to infowindow snippet
                SparseIntArray allLinesYes = markerInfoStopPlace.lineIdsInDirection;
                for (int i = 0; i < allLinesYes.size(); i++) {
                    lineIdsFullYes.add(allLinesYes.keyAt(i) + "|" + allLinesYes.valueAt(i));
                }

                StringBuilder snippetToAdd = new StringBuilder();
                snippetToAdd.append(markerInfo.getMostImportantGroup());
                if (lineIdsFullYes != null && lineIdsFullYes.size() > 0) {
                    for (String str : lineIdsFullYes) {
                        snippetToAdd.append(",");
                        snippetToAdd.append(str);
                    }
                }
                markerOption.snippet(snippetToAdd.toString() + ";");
            }
        } else if (((MarkerInfoPoi) markerInfo).poi != null) {
            markerOption.snippet(MARKER_TYPE_VELIB);
        }

        // The options are stored on the MarkerInfo, so the receiver of the bundle gets them with
        // it.
        markerInfo.markerOptions = markerOption;
    }

    /**
     * BUS and POI pick which icon set getBitmaps returns, and run asks for both before any marker
     * is built.
     */
    public interface GetMarkerInfoWorkerListener extends WorkerListener {

        int BUS = 0;
        int POI = 1;

        SparseArray<BitmapDescriptor> getBitmaps(int type);
    }
}
