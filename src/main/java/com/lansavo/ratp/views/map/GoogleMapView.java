/*
 * Shows a map from the Google Maps library inside an inflated layout and keeps its markers in step
 * with marker data fetched around the camera. load() creates three background workers and asks the
 * map fragment for its GoogleMap, and onMapReady() then styles the map and registers this view for
 * camera, click and marker callbacks. Camera idle and move events start workers whose results come
 * back through onWorkerFinish(), go to the MarkerManager (whose listener is this view) and are
 * drawn by updateMarkersOnScreen(), which diffs them against the markers already placed. Marker
 * clicks swap normal and selected icons and may fetch exit markers, while the GoogleMapListener
 * hears about clicks, camera changes and the proximity list. load() must run before pause() or
 * destroy(), since those use the workers it creates.
 */
package com.lansavo.ratp.views.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.GeoUtils;
import com.lansavo.ratp.util.SparseBitmapArray;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.workers.map.GetCityscootMarkerInfoWorker;
import com.lansavo.ratp.workers.map.GetExitsMarkerInfoWorker;
import com.lansavo.ratp.workers.map.GetMarkerInfoWorker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.location.RATPLocation;
import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.views.InfoWindowView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the simple map
 */
public class GoogleMapView extends LinearLayout implements OnMapReadyCallback, GetMarkerInfoWorker.GetMarkerInfoWorkerListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, MarkerManager.OnMarkerManagerDataUpdateListener {

    /**
     * Log tag; worker errors in onWorkerError() are logged under it.
     */
    private static final String TAG = GoogleMapView.class.getSimpleName();


    /**
     * Zoom threshold: below 16, markers whose most important group is 5 or more are dropped,
     * Cityscoot refreshes are skipped on idle, and bit 0 of the getZoomLevel() mask is set.
     */
    public static final float BUS_ZOOM_LEVEL = 16;
    /**
     * Zoom threshold for exit markers: below 17 they are removed, and a stop place click only
     * fetches exits at 17 or more; bit 1 of the mask tracks it.
     */
    public static final float EXITS_ZOOM_LEVEL = 17;
    /**
     * setPosition() animates to this zoom, so centring on a position also lands at the level where
     * exits are shown.
     */
    private static final float DEFAULT_ZOOM_LEVEL = EXITS_ZOOM_LEVEL;

    /**
     * Argument for showLocationMarker(): turns on the map's own location layer and removes the
     * grey dot.
     */
    public static final int ACTIVE_LOCATION_MARKER = 0;
    /**
     * Argument for showLocationMarker(): turns off the location layer and shows a grey dot at the
     * last location saved in preferences.
     */
    public static final int INACTIVE_LOCATION_MARKER = 1;

    /**
     * Grey dot marker for the inactive location mode; null whenever it is not on the map.
     */
    private Marker inactiveLocMarker;

    /**
     * Null until onMapReady(); methods that check it do nothing before then, and the others must
     * only run after it.
     */
    private GoogleMap mGoogleMap;

    /**
     * Set by load() before the map is requested, because onMapReady() calls it without a null
     * check; destroy() clears it.
     */
    private GoogleMapListener mListener;

    /**
     * Camera target captured at the last unthrottled onCameraIdle(); the workers' results are
     * stamped with it when they finish.
     */
    private LatLng mCurrentPosition;

    /**
     * Camera position when the stop and POI worker last finished; a new fetch starts only once the
     * camera is more than the configured stopsRefreshDistance away from it.
     */
    private LatLng mLastPositionOfRefreshedProximity;
    /**
     * Camera position when the Cityscoot worker last finished; compared against
     * mDistanceMinRefreshCityscoot before refetching.
     */
    private LatLng mLastPositionOfRefreshedCityscoot;

    /**
     * Markers currently on the map, keyed by their data; updateMarkersOnScreen() relies on
     * MarkerInfo equality to find which ones to keep.
     */
    private final Map<MarkerInfo, Marker> mMarkers = new HashMap<>();
    /**
     * Exit markers drawn for a selected stop place, keyed by the MarkerInfo that was selected when
     * the exits worker finished.
     */
    private final Map<MarkerInfo, List<Marker>> mExitMarkers = new HashMap<>();

    /**
     * Holds the merged marker data from the stop and Cityscoot workers; this view is its listener
     * and reads it back with getData() on zoom changes.
     */
    private MarkerManager markerManager;
    /**
     * GetMarkerInfos tasks.
     */
    private GetMarkerInfoWorker mGetMarkerInfoWorker;
    /**
     * Fetches exit markers for one stop place id; started from onMarkerClick().
     */
    private GetExitsMarkerInfoWorker mGetExitsMarkerInfoWorker;
    /**
     * Fetches Cityscoot markers around the camera target using the limits from
     * setCityscootSettings().
     */
    private GetCityscootMarkerInfoWorker mGetCityscootMarkerInfoWorker;

    private boolean isAdjusting = false;
    private boolean cameraMoveFinished = false;

    /**
     * Proximity radius in meters; while it is 0, onMarkerManagerDataUpdate() never refreshes the
     * proximity list.
     */
    private double mDistanceProximity = 0;
    /**
     * Snapshot of the MarkerInfo keys on the map, rebuilt by updateProximity() as a new list each
     * time.
     */
    private ArrayList<MarkerInfo> mListProximity = new ArrayList<>();
    /**
     * Time of the last marker click; proximity updates from data refreshes are held back for 3000
     * ms after it so the list does not change under the user.
     */
    private long mDateMarkerClickMs = 0;

    /**
     * Icon caches for unselected pins, looked up by most important group for stop places and by
     * POI type for points of interest; destroy() clears and nulls them.
     */
    private SparseBitmapArray mBusIcons;
    private SparseBitmapArray mPoiIcons;
    /**
     * Selected-state versions of the two caches above, looked up by the same keys.
     */
    private SparseBitmapArray mBusSelectedIcons;
    private SparseBitmapArray mPoiSelectedIcons;

    /**
     * Data of the marker the user last clicked; its icon is reset to the unselected one when
     * another stop or POI marker is clicked.
     */
    private MarkerInfo selectedMarkerInfo;
    /**
     * Item set through setSelectedMarker(); displaySelectedMarker() highlights the markers that
     * match its ids.
     */
    private Localisable mPoi;

    /**
     * Cityscoot limits: result count, minimum move in meters before refetching, and a timeout held
     * in milliseconds.
     */
    private int mMaxCityscootResults;
    private int mDistanceMinRefreshCityscoot;
    private int mTimeOutRefreshCityscoot;

    /**
     * Set when the last idle or move event found the camera far enough away to refetch;
     * onMarkerManagerDataUpdate() requires one of them before updating proximity.
     */
    private boolean mPositionOfRefreshedProximityHasChanged;
    private boolean mPositionOfRefreshedCityscootHasChanged;

    /**
     * Bitmap for the grey location dot, created once in onMapReady() and recycled by unload().
     */
    private Bitmap inactiveLocMarkerBitmap = null;
    /**
     * Debug-mode circle showing the proximity radius; it follows the camera in onCameraIdle().
     */
    private Circle mRadius;
    /**
     * Last zoom mask from getZoomLevel(); onCameraMove() only acts when the mask changes, not on
     * every frame.
     */
    private int oldZoomLevel = 0;
    /**
     * Timestamps for the 3000 ms throttles in onCameraIdle() and onCameraMove().
     */
    private long lastTimeCompassRefresh = 0;
    private long lastTimeCompassCameraMoveRefresh = 0;
    /**
     * Written when a marker is clicked; nothing in this class reads it.
     */
    private long mLastCameraChange;

    public GoogleMapView(Context context) {
        super(context);
        init();
    }

    public GoogleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoogleMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all constructors. The layout is not inflated in edit mode, but the icon caches and
     * MarkerManager are created in every case.
     */
    private void init() {
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_google_map, this, true);
        }

        // The four caches differ only in the icon manager call used to resolve a drawable id: a
        // line pin or a POI pin, each with the selected flag false or true.
        mBusIcons = new SparseBitmapArray(getContext()) {

            @Override
            public int getRessourceId(Context ctx, int id) {
                return ((RatpApplication) ctx.getApplicationContext()).getIconManager().getPinIcon(ctx, id, false);
            }

            @Override
            public String getStringRessourceName(int id) {
                return null;
            }

        };

        mPoiIcons = new SparseBitmapArray(getContext()) {

            @Override
            public int getRessourceId(Context ctx, int id) {
                return ((RatpApplication) ctx.getApplicationContext()).getIconManager().getPinPoiIcon(ctx, id, false);
            }

            @Override
            public String getStringRessourceName(int id) {
                return null;
            }

        };

        mBusSelectedIcons = new SparseBitmapArray(getContext()) {

            @Override
            public int getRessourceId(Context ctx, int id) {
                return ((RatpApplication) ctx.getApplicationContext()).getIconManager().getPinIcon(ctx, id, true);
            }

            @Override
            public String getStringRessourceName(int id) {
                return null;
            }

        };

        mPoiSelectedIcons = new SparseBitmapArray(getContext()) {

            @Override
            public int getRessourceId(Context ctx, int id) {
                return ((RatpApplication) ctx.getApplicationContext()).getIconManager().getPinPoiIcon(ctx, id, true);
            }

            @Override
            public String getStringRessourceName(int id) {
                return null;
            }

        };

        // Created here rather than in load() so getBitmaps() and onCameraMove() have a manager as
        // soon as the view exists.
        markerManager = new MarkerManager();
        markerManager.setListener(this);
    }

    /**
     * Must be called once the fragment with id R.id.map is attached to fragmentManager. The
     * workers are created only when the view has a context, and getMapAsync() later calls
     * onMapReady() on this view.
     */
    public void load(FragmentManager fragmentManager, GoogleMapListener listener) {
        mListener = listener;

        final Context context = getContext();
        if (context != null) {
            mGetMarkerInfoWorker = new GetMarkerInfoWorker(context, this);
            mGetExitsMarkerInfoWorker = new GetExitsMarkerInfoWorker(context, this);
            mGetCityscootMarkerInfoWorker = new GetCityscootMarkerInfoWorker(context, this);
        }

        final SupportMapFragment supportMapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);

    }

    /**
     * Recycling makes the bitmap unusable, so onMapReady() after this creates a new one because
     * the field is null.
     */
    public void unload() {
        if (inactiveLocMarkerBitmap != null) {
            inactiveLocMarkerBitmap.recycle();
        }

        inactiveLocMarkerBitmap = null;
    }

    /**
     * Clears pending work on all three workers, so it needs load() to have created them first.
     */
    public void pause() {
        mGetMarkerInfoWorker.clear();
        mGetExitsMarkerInfoWorker.clear();
        mGetCityscootMarkerInfoWorker.clear();
    }

    /**
     * Tear-down order: drop the marker maps and map objects, stop callbacks to the listener, stop
     * the workers, then free the icon caches and bitmap. The view cannot be reused afterwards
     * because the caches and manager are null.
     */
    public void destroy() {
        mMarkers.clear();
        mExitMarkers.clear();

        if (mGoogleMap != null) {
            mGoogleMap.clear();
        }

        mListener = null;

        pause();

        mBusIcons.clear();
        mBusIcons = null;

        mPoiIcons.clear();
        mPoiIcons = null;

        mBusSelectedIcons.clear();
        mBusSelectedIcons = null;

        mPoiSelectedIcons.clear();
        mPoiSelectedIcons = null;

        markerManager = null;

        unload();
    }

    /**
     * Returns the live list reference; it is replaced, not mutated, on each proximity update.
     */
    public ArrayList<MarkerInfo> getListProximity() {
        return mListProximity;
    }

    // Set the radius in meters from the wanted perimeter
    public void setProximityRadius(double distanceProximity) {

        // In debug mode a red circle of this radius is drawn around the last camera target, or
        // PARIS_CENTER before any idle event, and mGoogleMap is used without a check there.
        mDistanceProximity = distanceProximity;

        if (Configuration.getInstance().isDebugMode()) {
            LatLng lng = mCurrentPosition != null ? mCurrentPosition : RATPLocation.PARIS_CENTER;

            final CircleOptions circleOptions = new CircleOptions()
                    .center(lng)
                    .radius(mDistanceProximity)
                    .fillColor(0x44FF0000)
                    .strokeColor(0xFFFF0000)
                    .strokeWidth(8f);
            mRadius = mGoogleMap.addCircle(circleOptions);
        }
    }

    /**
     * timeOutRefresh is given in seconds and kept in milliseconds, so 30 becomes 30000 when passed
     * to the Cityscoot worker.
     */
    public void setCityscootSettings(int maxResults, int distanceMinRefresh, int timeOutRefresh) {
        mMaxCityscootResults = maxResults;
        mDistanceMinRefreshCityscoot = distanceMinRefresh;
        mTimeOutRefreshCityscoot = timeOutRefresh * 1000;
    }

    public boolean isMapReady() {
        return this.mGoogleMap != null;
    }

    /**
     * Draws the grey dot drawable once into a square bitmap sized from map_dot_marker_size, then
     * applies the raw JSON style, turns off buildings and most built-in controls, and registers
     * this view for camera, marker and map-click callbacks.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        int size = getResources().getDimensionPixelSize(R.dimen.map_dot_marker_size);
        if (inactiveLocMarkerBitmap == null) {
            inactiveLocMarkerBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(inactiveLocMarkerBitmap);
        Drawable shape = getResources().getDrawable(R.drawable.grey_target_pin);
        shape.setBounds(0, 0, inactiveLocMarkerBitmap.getWidth(), inactiveLocMarkerBitmap.getHeight());
        shape.draw(canvas);

        this.mGoogleMap = googleMap;

        if (mGoogleMap != null) {
            mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json));
            mGoogleMap.setBuildingsEnabled(false);

            UiSettings settings = mGoogleMap.getUiSettings();
            settings.setMyLocationButtonEnabled(false);
            settings.setIndoorLevelPickerEnabled(false);
            settings.setMapToolbarEnabled(false);
            settings.setTiltGesturesEnabled(false);

            mGoogleMap.setOnCameraIdleListener(this);
            mGoogleMap.setOnCameraMoveListener(this);
            mGoogleMap.setOnMarkerClickListener(this);
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (mListener != null) {
                        mListener.onMapClick();
                    }
                }
            });


            // The listener is told before the info window adapter is set, so it can already move
            // the camera or show markers.
            mListener.onGoogleMapReady(mGoogleMap);

            // Returning null from getInfoWindow keeps the default window frame, and
            // getInfoContents fills it with an InfoWindowView built for the marker.
            mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    final InfoWindowView infoWindowView = new InfoWindowView(getContext());
                    infoWindowView.setMarker(marker);
                    return infoWindowView.getView();
                }
            });
        }
    }

    /**
     * Does nothing until the map is ready; any value other than the two marker constants is
     * ignored.
     */
    @SuppressLint("MissingPermission")
    public void showLocationMarker(int marker_type) {
        if (mGoogleMap != null) {
            switch (marker_type) {
                case ACTIVE_LOCATION_MARKER:
                    // The built-in location layer is only turned on when GPS is active and
                    // location permission is granted; otherwise neither it nor the grey dot is
                    // shown.
                    if (LocationManager.getInstance().isGpsActive(getContext()) && PermissionManager.getInstance().isLocationAuthorized(getContext())) {
                        mGoogleMap.setMyLocationEnabled(true);
                    }

                    if (inactiveLocMarker != null) {
                        inactiveLocMarker.remove();
                        inactiveLocMarker = null;
                    }

                    break;
                case INACTIVE_LOCATION_MARKER:
                    // Turning the layer off is skipped without permission because
                    // setMyLocationEnabled needs it granted.
                    if(PermissionManager.getInstance().isLocationAuthorized(getContext())) {
                        mGoogleMap.setMyLocationEnabled(false);
                    }

                    LatLng lastKnownLoc = PrefsHelper.getLastKnownLocation(getContext());
                    // The existing dot is moved rather than re-added, so there is at most one; the
                    // 0.5 anchor centres it on the position.
                    if (lastKnownLoc != null) {
                        if (inactiveLocMarker != null) {
                            inactiveLocMarker.setPosition(lastKnownLoc);
                        } else {
                            inactiveLocMarker = mGoogleMap.addMarker(new MarkerOptions()
                                    .position(lastKnownLoc)
                                    .icon(BitmapDescriptorFactory.fromBitmap(inactiveLocMarkerBitmap))
                                    .anchor(0.5f, 0.5f));
                        }
                    } else {
                        if (inactiveLocMarker != null) {
                            inactiveLocMarker.remove();
                            inactiveLocMarker = null;
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Works from the zoom mask rather than raw zoom, so markers and proximity are recomputed only
     * when a threshold is crossed, for example going from 15.8 (mask 3) to 16.2 (mask 2).
     */
    @Override
    public void onCameraMove() {
        if (mGoogleMap != null) {
            final int zoomLevel = getZoomLevel();
            if (oldZoomLevel != zoomLevel) {
                int oldZoomLevelCache = oldZoomLevel;
                oldZoomLevel = zoomLevel;

                // Fires when zooming in from below 16 to 16 or more, as decided by the mask bits,
                // and at most once every 3000 ms.
                if (isBusZoomLevel(oldZoomLevelCache) && !isBusZoomLevel(zoomLevel)) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTimeCompassCameraMoveRefresh > 3000) {
                        lastTimeCompassCameraMoveRefresh = currentTime;
                        CameraPosition cameraPosition = mGoogleMap.getCameraPosition();

                        // The distance test uses mCurrentPosition from the last idle event, while
                        // the fetch itself is centred on the current camera target.
                        if (mLastPositionOfRefreshedCityscoot == null || GeoUtils.wgs84ComputeDistanceInMeters(mLastPositionOfRefreshedCityscoot.longitude, mLastPositionOfRefreshedCityscoot.latitude, mCurrentPosition.longitude, mCurrentPosition.latitude) > mDistanceMinRefreshCityscoot) {
                            mPositionOfRefreshedCityscootHasChanged = true;
                            mGetCityscootMarkerInfoWorker.clear();
                            mGetCityscootMarkerInfoWorker.runAsyncTask(cameraPosition.target.latitude, cameraPosition.target.longitude, mMaxCityscootResults, -1, mTimeOutRefreshCityscoot);
                        }
                    }
                }

                // Passes the manager's own list, which updateMarkersOnScreen() changes in place;
                // proximity is then reported with source 3.
                updateMarkersOnScreen(markerManager.getData());
                updateProximity(3);
            }
        }
    }

    /**
     * Runs at most once every 3000 ms; events within that window are dropped entirely, including
     * the listener call.
     */
    @Override
    public void onCameraIdle() {

        if (mGoogleMap != null) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTimeCompassRefresh > 3000) {
                lastTimeCompassRefresh = currentTime;
                oldZoomLevel = getZoomLevel();
                CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
                mCurrentPosition = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

                // Stops and POIs are refetched only on the first idle or after a move beyond
                // stopsRefreshDistance, and the flag is kept for onMarkerManagerDataUpdate().
                mPositionOfRefreshedProximityHasChanged = mLastPositionOfRefreshedProximity == null || GeoUtils.wgs84ComputeDistanceInMeters(mLastPositionOfRefreshedProximity.longitude, mLastPositionOfRefreshedProximity.latitude, mCurrentPosition.longitude, mCurrentPosition.latitude) > ParametersManager.getInstance().getParameters().around.stopsRefreshDistance;

                // if the radius is used (debug mode), move it with the map
                if (mRadius != null) {
                    mRadius.setCenter(mCurrentPosition);
                }

                if (mPositionOfRefreshedProximityHasChanged) {
                    mGetMarkerInfoWorker.clear();
                    mGetMarkerInfoWorker.runAsyncTask(cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom);
                }

                // Cityscoot markers are fetched on idle only at zoom 16 or more, and only after a
                // move of more than mDistanceMinRefreshCityscoot meters since the last result.
                if (mGoogleMap.getCameraPosition().zoom >= BUS_ZOOM_LEVEL) {
                    if (mLastPositionOfRefreshedCityscoot == null || GeoUtils.wgs84ComputeDistanceInMeters(mLastPositionOfRefreshedCityscoot.longitude, mLastPositionOfRefreshedCityscoot.latitude, mCurrentPosition.longitude, mCurrentPosition.latitude) > mDistanceMinRefreshCityscoot) {
                        mPositionOfRefreshedCityscootHasChanged = true;
                        mGetCityscootMarkerInfoWorker.clear();
                        mGetCityscootMarkerInfoWorker.runAsyncTask(cameraPosition.target.latitude, cameraPosition.target.longitude, mMaxCityscootResults, -1, mTimeOutRefreshCityscoot);
                    }
                }

                mListener.onGoogleMapCameraChange();
            }
        }
    }

    /**
     * Falls back to PARIS_CENTER before the map is ready.
     */
    public LatLng getPosition() {
        LatLng latlng = RATPLocation.PARIS_CENTER;

        if (mGoogleMap != null) {
            latlng = mGoogleMap.getCameraPosition().target;
        }

        return latlng;
    }

    /**
     * Null positions and calls before the map is ready are ignored; bearing and tilt are reset to
     * 0.
     */
    public void setPosition(LatLng position) {
        if (mGoogleMap != null && position != null) {
            final CameraPosition pos = CameraPosition.builder()
                    .target(position)
                    .bearing(0f)
                    .tilt(0f)
                    .zoom(DEFAULT_ZOOM_LEVEL)
                    .build();

            if (pos != null) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos), new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        cameraMoveFinished = true;
                    }

                    @Override
                    public void onCancel() {
                        cameraMoveFinished = false;
                    }
                });
            }
        }
    }

    /**
     * True when the camera target is less than 10 meters from the location, by
     * Location.distanceTo; false before the map is ready.
     */
    public boolean isCenteredOnLocation(LatLng location) {
        if (mGoogleMap != null && mGoogleMap.getCameraPosition() != null && mGoogleMap.getCameraPosition().target != null) {
            Location locationA = new Location("point A");
            locationA.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            locationA.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
            Location locationB = new Location("point B");
            locationB.setLatitude(location.latitude);
            locationB.setLongitude(location.longitude);
            if (locationA.distanceTo(locationB) < 10) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onWorkerError(int workerId) {
        if (workerId == mGetMarkerInfoWorker.getId()) {
            Log.e(TAG, "Problème lors de la récupération des MarkerInfos");
        } else if (workerId == mGetExitsMarkerInfoWorker.getId()) {
            Log.e(TAG, "Problème lors de la récupération des ExitsMarkerInfos");
        } else if (workerId == mGetCityscootMarkerInfoWorker.getId()) {
            Log.e(TAG, "Problème lors de la récupération des CityscootMarkerInfos");
        }
    }

    @Override
    public void onWorkerProgress(Bundle bundleProgress) {
    }

    /**
     * Routes a result by worker id. Stop and Cityscoot lists go to the MarkerManager after the
     * current camera position is recorded as their refresh point, while exit options are added
     * straight to the map.
     */
    @Override
    public void onWorkerFinish(int workerId, Bundle resultData) {
        if (workerId == mGetMarkerInfoWorker.getId() || workerId == mGetCityscootMarkerInfoWorker.getId()) {
            if (workerId == mGetCityscootMarkerInfoWorker.getId()) {
                ArrayList<MarkerInfo> markerInfos = resultData.getParcelableArrayList("EXTRA_OUT_CITYSCOOT_MARKERINFO_LIST");

                mLastPositionOfRefreshedCityscoot = mCurrentPosition;
                markerManager.setMarkerCityScoot(markerInfos);
            } else if (workerId == mGetMarkerInfoWorker.getId()) {
                ArrayList<MarkerInfo> markerInfos = resultData.getParcelableArrayList("EXTRA_OUT_MARKER_INFO_LIST");

                mLastPositionOfRefreshedProximity = mCurrentPosition;
                markerManager.setOtherMarker(markerInfos);
            }
        } else if (workerId == mGetExitsMarkerInfoWorker.getId()) {
            ArrayList<MarkerOptions> exitsMarkerOptions = resultData.getParcelableArrayList("EXTRA_OUT_EXITS_MARKERINFO_LIST");

            List<Marker> exitsMarkers = new ArrayList<>();
            for (MarkerOptions mo : exitsMarkerOptions) {
                exitsMarkers.add(mGoogleMap.addMarker(mo));
            }

            if (exitsMarkers.size() != 0) {
                // Exit markers are stored under the current selection; with an empty result
                // nothing is stored, so a later click on the same stop can fetch again.
                mExitMarkers.put(selectedMarkerInfo, exitsMarkers);
            }
        }
    }

    /**
     * Filters and diffs in place: the given list is trimmed to the markers not yet shown. For
     * example, with {A, B} shown and [B, C] given, A is removed from the map, B is kept, and only
     * C is added.
     */
    public void updateMarkersOnScreen(List<MarkerInfo> markers) {
        final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_cityscoot_selected);

        // Below zoom 16 entries with group 5 or more are removed from the caller's list before the
        // diff, which also removes their markers from the map.
        if (mGoogleMap.getCameraPosition().zoom < BUS_ZOOM_LEVEL) {
            Iterator<MarkerInfo> iterator = markers.iterator();
            MarkerInfo marker;
            while (iterator.hasNext()) {
                marker = iterator.next();
                // on n'affiche que les groupes 1, 2, 3, 4
                if (marker.getMostImportantGroup() >= 5) {
                    iterator.remove();
                }
            }
        }

        int pos;
        Iterator<MarkerInfo> iterator = mMarkers.keySet().iterator();
        MarkerInfo marker;
        while (iterator.hasNext()) {
            marker = iterator.next();

            pos = markers.indexOf(marker);
            if (pos == -1) {
                mMarkers.get(marker).remove();
                iterator.remove();
            } else {
                markers.remove(pos);
            }
        }

        for (MarkerInfo newMarker : markers) {
            Marker googleMarker = mGoogleMap.addMarker(newMarker.markerOptions);
            if (googleMarker != null) {
                mMarkers.put(newMarker, googleMarker);
            }

            // A newly added marker equal to the selected Cityscoot entry (type 3) gets the
            // selected icon again, since it was created with its default one.
            if (selectedMarkerInfo != null) {
                if (selectedMarkerInfo.equals(newMarker)) {
                    if (selectedMarkerInfo.type == 3) {
                        googleMarker.setIcon(descriptor);
                    }
                }
            }
        }

        // Exit markers stay only at zoom 17 or more.
        if (mGoogleMap.getCameraPosition().zoom < EXITS_ZOOM_LEVEL) {
            for (List<Marker> exitMarkers : mExitMarkers.values()) {
                for (Marker m : exitMarkers) {
                    m.remove();
                }
            }

            mExitMarkers.clear();
        }

        // highlight the selected marker if needed
        displaySelectedMarker();
    }

    /**
     * The last argument is true when the zoom is 16 or more; source tells the listener the cause:
     * 1 or 2 from data updates, 3 from zoom changes.
     */
    private void updateProximity(int source) {
        int cameraZoomLevel = getZoomLevel();

        ArrayList<MarkerInfo> tmpProximity = new ArrayList<>();
        tmpProximity.addAll(mMarkers.keySet());
        mListProximity = tmpProximity;

        mListener.onProximityMarkersChanged(mListProximity, source, (cameraZoomLevel & 0b1) == 0);
    }


    //  MARKERS
    @Override
    public boolean onMarkerClick(Marker marker) {
        GATracker.tagEvent(getContext(), "autour de moi", "autourdemoi_action_select", "selection d'un point sur la carte");

        MarkerInfo markerInfo = null;
        for (Map.Entry<MarkerInfo, Marker> entry : mMarkers.entrySet()) {
            if (entry.getValue().getId().equals(marker.getId())) {
                markerInfo = entry.getKey();
                break;
            }
        }

        if (markerInfo == null) {
            for (Map.Entry<MarkerInfo, List<Marker>> entry : mExitMarkers.entrySet()) {
                for (Marker m : entry.getValue()) {
                    if (m.getId().equals(marker.getId())) {
                        markerInfo = entry.getKey();
                        break;
                    }
                }

                if (markerInfo != null) {
                    break;
                }
            }
        } else {
            // Types 1, 2 and 3 map to POI, stop place and Cityscoot icons; POI icons are keyed by
            // POI type, stop icons by most important group.
            if (selectedMarkerInfo != null && mMarkers.get(selectedMarkerInfo) != null) {
                switch (selectedMarkerInfo.type) {
                    case 1:
                        mMarkers.get(selectedMarkerInfo).setIcon(mPoiIcons.get(((MarkerInfoPoi) selectedMarkerInfo).poi.getType()));
                        break;
                    case 2:
                        mMarkers.get(selectedMarkerInfo).setIcon(mBusIcons.get(selectedMarkerInfo.getMostImportantGroup()));
                        break;
                    case 3:
                        mMarkers.get(selectedMarkerInfo).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_cityscoot));
                        break;
                    default:
                        break;
                }
            }

            selectedMarkerInfo = markerInfo;

            switch (markerInfo.type) {
                case 1:
                    marker.setIcon(mPoiSelectedIcons.get(((MarkerInfoPoi) markerInfo).poi.getType()));
                    break;
                case 2:
                    marker.setIcon(mBusSelectedIcons.get(markerInfo.getMostImportantGroup()));
                    break;
                case 3:
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_cityscoot_selected));
                    break;
                default:
                    break;
            }

            for (List<Marker> markers : mExitMarkers.values()) {
                for (Marker m : markers) {
                    m.remove();
                }

                mExitMarkers.clear();
            }

            if (markerInfo != null) {
                if (markerInfo.type == 2) {
                    // Exits are fetched only for a stop place found in the database, with group
                    // below 5, at zoom 17 or more, and without exits already stored for it.
                    StopPlace stopPlace = DatabaseManager.getInstance(getContext()).getStopPlace(((MarkerInfoStopPlace) markerInfo).stopPlace.getId());
                    if (stopPlace != null && markerInfo.getMostImportantGroup() < 5 && mGoogleMap.getCameraPosition().zoom >= EXITS_ZOOM_LEVEL && !mExitMarkers.containsKey(markerInfo)) {
                        mGetExitsMarkerInfoWorker.clear();
                        mGetExitsMarkerInfoWorker.runAsyncTask(stopPlace.getId());
                    }
                }

                mLastCameraChange = System.currentTimeMillis();
            }
        }

        // The click time is recorded before notifying, so data updates in the next 3000 ms leave
        // the proximity list alone; exit marker clicks reach the listener with the stop they
        // belong to.
        if (mListener != null) {
            mDateMarkerClickMs = Calendar.getInstance().getTimeInMillis();
            mListener.onMarkerClick(markerInfo);
        }

        // Centre la carte sur la position du marker sélectionné
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

        // Laisse le comportement par défaut (info window) uniquement si le snippet contient plusieurs infos
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            // Returning false lets the map show its info window when the snippet holds several
            // ';'-separated parts; true consumes the click.
            String[] markerInfos = marker.getSnippet().split(";");
            if (markerInfos.length > 1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the selected DB POI
     */
    public void setSelectedMarker(Localisable poi) {
        // Highlights immediately when matching markers are already shown; otherwise
        // updateMarkersOnScreen() applies it when they appear.
        mPoi = poi;
        displaySelectedMarker();
    }

    /**
     * Met en évidence le marker correspondant au POI sélectionné
     */
    private void displaySelectedMarker() {
        // Only sets selected icons and never resets others. Stop places match on id and then on a
        // stop point with the same line and the same direction, where a direction id of 0 matches
        // any; POI and Cityscoot entries match on id alone.
        if (mMarkers != null && mMarkers.entrySet().size() > 0 && mPoi != null) {
            int poiId = mPoi.getId();
            int directionId = mPoi.getDirectionId();
            int lineId = mPoi.getLineId();

            for (MarkerInfo markerInfo : mMarkers.keySet()) {
                if (markerInfo instanceof MarkerInfoStopPlace) {
                    Integer stopAreaId = ((MarkerInfoStopPlace) markerInfo).stopPlace.getId();
                    boolean areStopPlaceIdEqual = stopAreaId.equals(poiId);
                    if (areStopPlaceIdEqual) {
                        for (StopPointInDirection stopPointInDirection : ((MarkerInfoStopPlace) markerInfo).getListStopPointInDirection()) {
                            Integer stopAreaLineId = stopPointInDirection.getLineId();
                            Integer stopAreaDirectionId = stopPointInDirection.getDirectionId();

                            boolean areLineIdEqual = stopAreaLineId.equals(lineId);
                            boolean areDirectionIdEqual = stopAreaDirectionId.equals(directionId) || stopAreaDirectionId.equals(0);

                            if (areLineIdEqual && areDirectionIdEqual) {
                                mMarkers.get(markerInfo).setIcon(mBusSelectedIcons.get(markerInfo.getMostImportantGroup()));
                                break;
                            }
                        }
                    }
                } else if (markerInfo instanceof MarkerInfoPoi) {
                    if (((MarkerInfoPoi) markerInfo).poi.getId() == poiId) {
                        mMarkers.get(markerInfo).setIcon(mPoiSelectedIcons.get(((MarkerInfoPoi) markerInfo).poi.getType()));
                    }
                } else if (markerInfo instanceof MarkerInfoCityscoot) {
                    if (((MarkerInfoCityscoot) markerInfo).poiCityscoot.getId() == poiId) {
                        mMarkers.get(markerInfo).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_cityscoot_selected));
                    }
                }
            }
        }
    }

    /**
     * Type 0 gets the unselected bus icons; every other type gets the POI icons.
     */
    @Override
    public SparseArray<BitmapDescriptor> getBitmaps(int type) {
        return type == 0 ? mBusIcons : mPoiIcons;
    }

    /**
     * Redraws on every update. The proximity list is refreshed only when a radius is set, more
     * than 3000 ms have passed since the last click, a worker was started for a changed position,
     * and either an update is needed or nothing is selected.
     */
    @Override
    public void onMarkerManagerDataUpdate(List<MarkerInfo> markers, boolean isUpdateNeeded) {
        updateMarkersOnScreen(markers);

        if ((isUpdateNeeded || selectedMarkerInfo == null) && mDistanceProximity > 0 && Math.abs(Calendar.getInstance().getTimeInMillis() - mDateMarkerClickMs) > 3000 && (mPositionOfRefreshedProximityHasChanged || mPositionOfRefreshedCityscootHasChanged)) {
            updateProximity(isUpdateNeeded ? 2 : 1);
        }
    }

    /**
     * Encodes zoom as a two-bit mask: bit 0 for below 16, bit 1 for below 17. So zoom 15 gives 3,
     * zoom 16.5 gives 2, and 17 or more gives 0.
     */
    public int getZoomLevel() {
        float zoom = mGoogleMap.getCameraPosition().zoom;

        int res = 0b0;

        if (zoom < BUS_ZOOM_LEVEL)
            res |= 0b1;
        if (zoom < EXITS_ZOOM_LEVEL)
            res |= 0b10;

        return res;
    }

    /**
     * Tests bit 0, which is set when zoom is below BUS_ZOOM_LEVEL.
     */
    public static boolean isBusZoomLevel(int zoomLevel) {
        return (zoomLevel & 0b1) == 0b1;
    }

    /**
     * Tests bit 1, which is set when zoom is below EXITS_ZOOM_LEVEL.
     */
    public static boolean isExitZoomLevel(int zoomLevel) {
        return (zoomLevel & 0b10) == 0b10;
    }

}
