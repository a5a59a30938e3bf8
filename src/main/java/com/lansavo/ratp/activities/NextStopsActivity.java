/*
 * Shows one stop or vehicle point received through the launch intent: the matching detail fragment
 * sits in a bottom sheet over a Google map, and the map shows the user's position. onCreate binds
 * the views, starts the map loading, picks the fragment from the intent and sets up the bottom
 * sheet. When location services connect, the activity asks the fragment whether the point is
 * within the configured radius and, if so, requests a walking route whose polyline and bounds are
 * drawn once the map is ready. Location fixes, camera moves and orientation sensor events all
 * update the geolocation button's icon. The same fixes are also saved to preferences as a fallback
 * for when no live fix exists.
 */
package com.lansavo.ratp.activities;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.abstracts.WalkableFragment;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.fragments.AutoVelibFragment;
import com.lansavo.ratp.fragments.NextStopsFragment;
import com.lansavo.ratp.fragments.ProximityItemFragment;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.parameters.AroundParameter;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.BottomSheet;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.map.GoogleMapView;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoPoi;
import com.lansavo.ratp.views.map.MarkerInfoStopPlace;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import fr.bramero.mobile.bo.oym.RouteHelper;
import fr.bramero.mobile.bo.oym.models.Route;
import fr.bramero.mobile.bo.oym.models.Summary;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NextStopsActivity extends RatpLocationActivity implements GoogleMapListener, SensorEventListener {

    private static final String TAG = NextStopsActivity.class.getSimpleName();

    /**
     * Intent key for the Parcelable Localisable that prepareView reads; only the three cache
     * classes it tests for produce a fragment.
     */
    public static final String STOP_AREA_EXTRA = "StopAreaExtra";

    /**
     * Set by the first map centring from a live fix or a saved location, so later fixes do not
     * keep pulling the camera back.
     */
    private boolean isPositionned = false;

    protected GoogleMapView mGoogleMapView;
    protected GoogleMap mMap;

    /**
     * True only after the map's loaded callback has fired; displayWalkItineraryOnMap moves the
     * camera only when this is set.
     */
    private boolean mMapLoaded = false;

    private FloatingActionButton mGeolocButton;
    /**
     * Latest location known to the activity, from a live fix or the saved fallback; it drives the
     * geolocation button icon.
     */
    private Location mLocation;

    /**
     * Point taken from the intent extra; both marker clicks and the walking route compare against
     * it.
     */
    private Localisable mNextStopCache;

    // Orientation sensor
    private SensorManager mSensorManager;

    protected WalkableFragment mFragment;

    private BottomSheet mBottomSheet;
    private LinearLayout minimizedBottomSheetButton;
    private CustomBottomSheetBehavior bottomSheetBehavior;

    public int getView() {
        return R.layout.activity_nextstops;
    }

    /**
     * The order matters: bindView must set mGoogleMapView before loadMapView and prepareView use
     * it, and prepareView may call finish() when the extra cannot be handled.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCustomActionBar.setTitle(R.string.next_stops_title);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        bindView();
        loadMapView();
        prepareView();
        initBottomSheet((BottomSheet) findViewById(R.id.bottomSheet));
    }

    protected void onPause() {
        super.onPause();
        // Stops orientation events while the activity is not in the foreground; moveToMyLocation
        // registers the listener again.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onMarkerClick(MarkerInfo markerInfo) {
        // A click on the marker already shown here does nothing; any other marker opens
        // MainActivity centred on it. Type 2 markers are treated as MarkerInfoStopPlace, and type
        // 1 markers as MarkerInfoPoi.
        if (markerInfo != null && markerInfo.location != null) {
            switch (markerInfo.type) {
                case 2:
                    if (mNextStopCache instanceof NextStopsOnLineCache) {
                        // The stop is the current one when its list of stop points contains the
                        // cached stop point in direction.
                        if (!((MarkerInfoStopPlace) markerInfo).getListStopPointInDirection()
                                .contains(((NextStopsOnLineCache) mNextStopCache).getStopPointInDirection())) {
                            launchAroundActivityCentered(markerInfo.location);
                        }
                    } else {
                        launchAroundActivityCentered(markerInfo.location);
                    }
                    break;
                case 1:
                    if (mNextStopCache instanceof PoiDynamicDataCache) {
                        // POI markers are matched by id, so a different POI at the same place
                        // still opens the map.
                        if (((PoiDynamicDataCache) mNextStopCache).getData().getPoi().getId()
                                != ((MarkerInfoPoi) markerInfo).poi.getId()) {
                            launchAroundActivityCentered(markerInfo.location);
                        }
                    } else {
                        launchAroundActivityCentered(markerInfo.location);
                    }
                    break;
                case 3:
                    launchAroundActivityCentered(markerInfo.location);
                    break;
                default:
                    launchAroundActivityCentered(markerInfo.location);
                    break;
            }
        }
    }

    @Override
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> proximityMarkerInfoList, int source,
                                          boolean isZoomBus) {
        // none
    }

    protected void launchAroundActivityCentered(LatLng location) {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", location);
        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", true);
        // With SINGLE_TOP, a MainActivity already on top of the task gets this intent through
        // onNewIntent and no second instance is started.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    protected void prepareView() {

        // When the extra is missing, or its type or item type is not matched, mFragment stays null
        // and execution reaches the toast and finish() below.
        if (getIntent().getParcelableExtra(STOP_AREA_EXTRA) != null) {
            mNextStopCache = getIntent().getParcelableExtra(STOP_AREA_EXTRA);

            if (mNextStopCache instanceof NextStopsOnLineCache) {
                mFragment = NextStopsFragment.newInstance((NextStopsOnLineCache) mNextStopCache);
            } else if (mNextStopCache instanceof PoiDynamicDataCache) {
                PoiDynamicDataCache cache = (PoiDynamicDataCache) mNextStopCache;
                // Item types with no case here leave mFragment null, so they end in the error
                // toast as well.
                switch (cache.getProximityItemType()) {
                    case VELIB:
                    case AUTOLIB:
                        mFragment = AutoVelibFragment.newInstance(cache);
                        break;
                    case COMMUNAUTO:
                        mFragment = ProximityItemFragment.newInstance(cache);
                        break;
                }
            } else if (mNextStopCache instanceof PoiCityscootCache) {
                PoiCityscootCache cache = (PoiCityscootCache) mNextStopCache;
                switch (cache.getProximityItemType()) {
                    case CITYSCOOT:
                        mFragment = ProximityItemFragment.newInstance(cache);
                        break;
                }
            }

            if (mFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, mFragment)
                        .commit();

                // Marks the point on the map view. prepareView runs after bindView, so the view is
                // normally present by now.
                if (mGoogleMapView != null) {
                    mGoogleMapView.setSelectedMarker(mNextStopCache);
                }
                return;
            }
        }

        Toast.makeText(getApplicationContext(), R.string.nextstops_loading_error, Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "next_stop_activity2");
    }

    protected void bindView() {
        mGoogleMapView = (GoogleMapView) findViewById(R.id.mapView);
        mGeolocButton = (FloatingActionButton) findViewById(R.id.nextstops_geoloc_fab);

        mGeolocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMyLocation(true);
            }
        });
    }

    protected void loadMapView() {
        if (mGoogleMapView != null) {
            mGoogleMapView.load(getSupportFragmentManager(), this);
        }
    }

    @Override
    public void onGoogleMapReady(GoogleMap googleMap) {

        // Centres the map on the point itself. A live fix can move it later through
        // onLocationChanged, only while isPositionned is still false.
        if (getNextStopCache() != null) {
            mGoogleMapView
                    .setPosition(new LatLng(getNextStopCache().getLocation().latitude,
                            getNextStopCache().getLocation().longitude));
        }

        // The same stopsDisplayRadius sets the marker search radius here and the closeness test in
        // isStopplaceClose.
        AroundParameter params = ParametersManager.getInstance().getParameters().around;
        mGoogleMapView.setProximityRadius(params.stopsDisplayRadius);
        mGoogleMapView.setCityscootSettings(params.getMaxCityscootResults(),
                params.getDistanceMinRefreshCityscoot(),
                params.getTimeOutRefreshCityscoot());


        mGoogleMapView.showLocationMarker(1);

        mMap = googleMap;

        // Reset before the callback is registered, so a map handed over again counts as unloaded
        // until it reports loading.
        mMapLoaded = false;
        if (mMap != null) {
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    Log.d(TAG, "onMapLoaded");
                    mMapLoaded = true;
                }
            });
        }
    }

    public int getMenu() {
        return 0;
    }

    public Fragment getRightMenu() {
        return null;
    }

    protected void onMenuClic() {
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);

        if (getLastLocation() != null && mGoogleMapView != null) {
            mGoogleMapView.showLocationMarker(0);
        }

        // The fragment's time or route view depends on the same closeness test that decides
        // whether a route is requested.
        mFragment.switchTimeGotoView(isStopplaceClose(), getLastLocation());

        if (isStopplaceClose()) {
            requestWalkingDirections();
        }
    }

    protected void requestWalkingDirections() {

        Localisable cache = getNextStopCache();
        LatLng stopLocation = cache.getLocation();
        Location userLocation = getLastLocation();

        // Without a fix, isStopplaceClose still returns true for radii of at least 1 metre, so
        // this guard is what stops a request that has no start point.
        if (userLocation == null || stopLocation == null) return;

        // Coordinates are passed longitude first, for both the user and the stop.
        Call<Route> pedestrianRouteCall = RetrofitManager.getOnYourMapApi().getPedestrianRoute(
                "YOUR_OYM_APP_KEY", userLocation.getLongitude(), userLocation.getLatitude(),
                stopLocation.longitude, stopLocation.latitude);
        pedestrianRouteCall.enqueue(new Callback<Route>() {
            @Override
            public void onResponse(Call<Route> call, Response<Route> response) {
                Route route = response.body();
                // An HTTP error and an empty body both show the same toast. Network failures are
                // only logged.
                if (response.isSuccessful() && route != null) {
                    displayWalkItineraryOnMap(route);
                } else {
                    Toast.makeText(NextStopsActivity.this, R.string.nextstops_no_walking_route,
                            Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<Route> call, Throwable t) {
                Log.e("NextStopsActivity", "OYM Direction's request failed.", t);
            }
        });
    }

    private void displayWalkItineraryOnMap(Route route) {
        // Can be called from an asynchronous response after onDestroy has set mMap to null, which
        // this guard covers.
        if (mMap == null || route == null) return;

        int mapWidth = mGoogleMapView.getWidth();
        int mapHeight = mGoogleMapView.getHeight();

        Summary summary;

        // The summary's bbx values are used as longitudes and the bby values as latitudes. Corner
        // 1 becomes the south-west corner and corner 2 the north-east one. Without a summary,
        // nothing is drawn.
        if ((summary = route.getSummary()) != null) {
            final double bbx1 = summary.getBbx1();
            final double bby1 = summary.getBby1();
            final double bbx2 = summary.getBbx2();
            final double bby2 = summary.getBby2();
            final LatLngBounds bounds = new LatLngBounds(
                    new LatLng(bby1, bbx1),
                    new LatLng(bby2, bbx2)
            );

            // Projections are used below, so the camera is moved only after the map has loaded.
            // The polyline is still added when it has not.
            if (mMapLoaded) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapWidth,
                        mapHeight, 50));

                // Extend the bounds downwards so the route stays visible above the bottom sheet
                Point point = mMap.getProjection().toScreenLocation(bounds.southwest);

                // Pushes the south-west corner down the screen by the bottom sheet's top offset.
                // Example: a corner at y=800 with the sheet top at 600 becomes y=1400, which maps
                // to a lower latitude, so the route ends up fitted above the sheet.
                Point newPoint = new Point(point.x, point.y + mBottomSheet.getTop());
                LatLng bottomRightLatLng = mMap.getProjection().fromScreenLocation(newPoint);

                // Min and max keep the south-west corner below and to the left of the north-east
                // one, which LatLngBounds requires.
                final LatLngBounds newBounds = new LatLngBounds(
                        new LatLng(
                                Math.min(bottomRightLatLng.latitude, bby2),
                                Math.min(bottomRightLatLng.longitude, bbx2)
                        ),
                        new LatLng(
                                Math.max(bottomRightLatLng.latitude, bby2),
                                Math.max(bottomRightLatLng.longitude, bbx2)
                        )
                );
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(newBounds, mapWidth,
                        mapHeight, 100));
            }

            PolylineOptions polylineOptions = new PolylineOptions();
            // Every decoded point of the route's encoded polyline is added in order, then drawn
            // with the walk colour and width.
            for (LatLng point : RouteHelper.decodePolyline(route)) {
                polylineOptions.add(point);
            }
            polylineOptions
                    .color(ContextCompat.getColor(this, R.color.polyline_walk))
                    .width(getResources().getDimensionPixelSize(R.dimen.polyline_width));
            mMap.addPolyline(polylineOptions);
        }
    }

    protected boolean isStopplaceClose() {
        boolean close = false;
        // When the around parameters are absent, the point is never treated as close.
        if (ParametersManager.getInstance().getParameters().around != null) {

            // Builds a Location for the point so Location.distanceTo can give the distance in
            // metres.
            Location locationStop = new Location("Stopplace");
            locationStop.setLatitude(getNextStopCache().getLocation().latitude);
            locationStop.setLongitude(getNextStopCache().getLocation().longitude);
            locationStop.setTime(new Date().getTime());

            Location locationUser = getLastLocation();

            // Defaults to 1 metre when there is no fix. Example: with a radius of 500, no fix
            // counts as close, and so does a user 320 m away; a user 620 m away does not.
            float distance = 1;

            if (locationUser != null) {
                distance = locationUser.distanceTo(locationStop);
            }

            if (distance <= ParametersManager.getInstance().getParameters().around.stopsDisplayRadius) {
                close = true;
            }
        }
        return close;
    }

    protected Localisable getNextStopCache() {
        return mNextStopCache;
    }

    @Override
    public void onMapClick() {

    }

    @Override
    public void onGoogleMapCameraChange() {
        // The button shows the active icon only when the map is centred on the known location.
        // Panning away also stops the orientation listener, so the sensor runs only while the map
        // stays centred.
        if (mLocation != null) {
            if (mGoogleMapView == null
                    || mGoogleMapView
                    .isCenteredOnLocation(new LatLng(mLocation.getLatitude(),
                            mLocation.getLongitude()))) {
                mGeolocButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.picto_localisation));
            } else {
                mGeolocButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                mSensorManager.unregisterListener(NextStopsActivity.this);
            }
        } else {
            mGeolocButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
        }
    }

    @Override
    public void onGoogleMapCameraChangeFinished() {
        // none
    }

    private void initBottomSheet(BottomSheet bottomSheet) {
        mBottomSheet = bottomSheet;

        //used to reopen the bottomSheet
        minimizedBottomSheetButton = (LinearLayout)
                mBottomSheet.findViewById(R.id.minimized_bottom_sheet_button);
        // The reopen button is visible only while the sheet is hidden. A click collapses the sheet
        // and hides the button again.
        minimizedBottomSheetButton.setVisibility(View.GONE);
        minimizedBottomSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheet.collapseBottomSheet();
                minimizedBottomSheetButton.setVisibility(View.GONE);
            }
        });

        bottomSheetBehavior = mBottomSheet.getBehavior();
        bottomSheetBehavior.setPeekHeight(
                (int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height)
        );

        bottomSheetBehavior.setBottomSheetCallback(
                new CustomBottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Every state change resets the sheet's top height to 0 before the button
                        // visibility is updated.
                        mBottomSheet.setTopHeight(0);
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            minimizedBottomSheetButton.setVisibility(View.VISIBLE);
                        } else {
                            minimizedBottomSheetButton.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        float marginBetweenBottomSheetAndFab
                                = getResources().getDimension(R.dimen.activity_vertical_margin);

                        // Keeps the button just above the sheet's top edge. Example: sheet y=1200,
                        // button height 56 and margin 16 give button y=1128.
                        mGeolocButton.setY(
                                mBottomSheet.getY()
                                        - mGeolocButton.getHeight()
                                        - marginBetweenBottomSheetAndFab
                        );

                        // Past 60% of the slide the sheet covers the button's area, so the button
                        // is hidden. Below that it is shown again.
                        if (slideOffset >= .6) {
                            mGeolocButton.hide();
                        } else {
                            mGeolocButton.show();
                        }
                    }
                });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Every orientation event runs checkGPS again with the current button, location and map
        // view.
        checkGPS(mGeolocButton, mLocation, mGoogleMapView);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //nothing to do
    }


    /**
     * Rebuilds a Location from the coordinates saved by saveLastLoc. Returns null when nothing has
     * been stored.
     */
    private Location getLastLoc() {
        Location loc = null;
        LatLng lastLoc = PrefsHelper.getLastKnownLocation(this);

        if (lastLoc != null) {
            loc = new Location("");
            loc.setLatitude(lastLoc.latitude);
            loc.setLongitude(lastLoc.longitude);
        }

        return loc;
    }

    private void saveLastLoc() {
        if (mLocation != null) {
            LatLng lastLoc = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            PrefsHelper.saveLastKnownLocation(this, lastLoc);
        }
    }


    @Override
    protected void onDestroy() {

        // The map view is destroyed and all map references are dropped before super.onDestroy.
        // Later callbacks then find null and return early.
        if (mGoogleMapView != null) {
            mGoogleMapView.destroy();
            mGoogleMapView = null;
        }

        mMap = null;

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive after onDestroy are ignored.
        if (mGoogleMapView == null) return;

        if (location != null) {

            mLocation = location;

            if (!isPositionned) {
                mGoogleMapView
                        .setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                isPositionned = true;
            }

            // Each live fix overwrites the saved location that getLastLoc falls back to.
            saveLastLoc();

            if (mGoogleMapView
                    .isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                mGeolocButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.picto_localisation));
            } else {
                mGeolocButton.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
            }

            // With a live fix, the location marker is shown in mode 0 once the map is ready. With
            // the saved fallback, mode 1 is used.
            if (mGoogleMapView.isMapReady()) {
                mGoogleMapView.showLocationMarker(0);
            }
        } else {

            // A null fix falls back to the saved location, and the button is set to its inactive
            // icon in both cases.
            mLocation = getLastLoc();
            if (mLocation != null) {
                mGoogleMapView.showLocationMarker(1);
            }
            mGeolocButton.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
        }
    }

    protected void moveToMyLocation(boolean withSensorManager) {

        if (withSensorManager) {
            // When checkGPS returns false, the permission and location activation flow is started
            // before the map is moved.
            if (!checkGPS(mGeolocButton, mLocation, mGoogleMapView)) {
                managePermissionsAndActivateLocation();
            }
        }

        mLocation = getLastLocation();
        if (mGoogleMapView != null) {
            if (mLocation == null) {
                // Without a live fix, the saved location can centre the map only once, and only
                // when nothing has positioned it yet.
                if (getLastLoc() != null && !isPositionned) {
                    mGoogleMapView
                            .setPosition(new LatLng(getLastLoc().getLatitude(), getLastLoc().getLongitude()));
                    isPositionned = true;
                }
            } else {
                LatLng position = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                // A first tap re-centres the map and stops the orientation listener. A tap while
                // already centred starts orientation updates at game rate.
                if (mGoogleMapView.isCenteredOnLocation(position)) {
                    mSensorManager.registerListener(NextStopsActivity.this,
                            mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                            SensorManager.SENSOR_DELAY_GAME);
                } else {
                    mGoogleMapView.setPosition(position);
                    mSensorManager.unregisterListener(NextStopsActivity.this);
                }
            }
        }
    }
}
