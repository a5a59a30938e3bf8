/*
 * Shows one item passed in the launching intent, together with a map, a draggable bottom sheet
 * holding a detail fragment, and an ad banner. prepareView reads the intent's parcelable, and its
 * concrete type picks the fragment. Location callbacks store the user's position and persist it,
 * and they keep the locate button icon in step with whether the map is centred on that position.
 * Once location services connect, a walking route is fetched and drawn when the user is within the
 * display radius. Tapping the locate button moves the map between recentred and compass mode; in
 * compass mode, orientation sensor readings rotate the map.
 */
package com.lansavo.ratp.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.abstracts.WalkableFragment;
import com.lansavo.ratp.bo.GoogleDirectionResponse;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.fragments.AutoVelibFragment;
import com.lansavo.ratp.fragments.NextStopsFragment;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.interfaces.Localisable;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.BottomSheet;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.map.GoogleMapView;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoPoi;
import com.lansavo.ratp.views.map.MarkerInfoStopPlace;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the map and sensor callbacks itself, so the same instance is passed to the map view
 * and registered with the sensor manager.
 */
public class NextStopsActivity2 extends RatpLocationActivity implements GoogleMapListener, SensorEventListener {

    public static final String STOP_AREA_EXTRA = "StopAreaExtra";

    protected GoogleMapView mGoogleMapView;
    protected GoogleMap mMap;
    protected WalkableFragment mFragment;
    protected SASBannerView mBannerView;
    /**
     * True while orientation sensor events drive the map bearing. moveToMyLocation toggles it, and
     * checkGPS clears it when GPS is off; onResume reads it to re-register the sensor.
     */
    private boolean compassMode = false;
    /**
     * Makes the map centre on the user's position at most once automatically. checkGPS resets it
     * when GPS is disabled, so the next fix recentres the map again.
     */
    private boolean isPositionned = false;
    private FloatingActionButton mGeolocButton;
    private BottomSheet mBottomSheet;
    private CustomBottomSheetBehavior bottomSheetBehavior;
    private LinearLayout minimizedBottomSheetButton;
    /**
     * Latest known user position, taken from a live fix, from the base class, or from the value
     * persisted in preferences. It stays null until one of these exists.
     */
    private Location mLocation;
    /**
     * The item this screen is about, unparcelled from the STOP_AREA_EXTRA extra. Its runtime type
     * decides which fragment is shown and how marker taps are filtered.
     */
    private Localisable mNextStopCache;
    private SensorManager mSensorManager;


    /**
     * The order matters: bindView must find the map view before loadMapView and prepareView use
     * it. The bottom sheet is wired last because its slide callback moves the locate button that
     * bindView found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCustomActionBar.setTitle(R.string.next_stops_title);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        bindView();
        loadMapView();
        prepareView();
        initBottomSheet((BottomSheet) findViewById(R.id.bottomSheet));

        SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
        mBannerView = (SASBannerView) findViewById(R.id.banner);
    }


    /**
     * Stops orientation updates while the screen is hidden. onResume restores them only if compass
     * mode was on.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (compassMode) {
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Opens the main map centred on the tapped marker, unless the marker is the item already shown
     * here. Markers of type 1 are treated as MarkerInfoPoi and compared by POI id. Markers of type
     * 2 are treated as MarkerInfoStopPlace and checked for the current stop point. Both checks
     * apply only when the shown item has the matching cache type; otherwise, and for any other
     * type, the tap always navigates. A null marker or location is ignored.
     */
    @Override
    public void onMarkerClick(MarkerInfo marker) {
        if (marker != null && marker.location != null) {
            switch (marker.type) {
                case 1 : {
                    if(mNextStopCache instanceof  PoiDynamicDataCache) {
                        PoiDynamicDataCache autoVelibPoiDynamicDataCache = (PoiDynamicDataCache) mNextStopCache;
                        MarkerInfoPoi poi = (MarkerInfoPoi) marker;
                        // Same POI id means the tapped marker is the item on this screen, so
                        // nothing happens.
                        if(autoVelibPoiDynamicDataCache.getData().getPoi().getId() != poi.poi.getId()){
                            launchAroundActivityCentered(marker.location);
                        }
                    }
                    else {launchAroundActivityCentered(marker.location);}
                    break;
                }
                case 2 : {
                    if(mNextStopCache instanceof  NextStopsOnLineCache) {
                        MarkerInfoStopPlace stopPlace = (MarkerInfoStopPlace) marker;
                        // A stop place can hold several stop points; the tap is ignored only when
                        // the current line's stop point is among them.
                        if (stopPlace.getListStopPointInDirection().contains(((NextStopsOnLineCache)mNextStopCache).getStopPointInDirection()) == false) {
                            launchAroundActivityCentered(marker.location);
                        }
                    }
                    else {launchAroundActivityCentered(marker.location);}
                    break;
                }
                default:
                    launchAroundActivityCentered(marker.location);
                    break;
            }
        }

    }

    /**
     * Passes the target coordinates and a title flag as extras. With FLAG_ACTIVITY_SINGLE_TOP, an
     * existing MainActivity2 at the top of the stack gets the intent through onNewIntent instead
     * of a new instance being created.
     */
    protected void launchAroundActivityCentered(LatLng location) {
        Intent intent = new Intent(this, MainActivity2.class);
        intent.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", location);
        intent.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Without the extra there is nothing to show, so the activity shows a toast and finishes. With
     * it, the fragment is created from the matching cache type and added to the container, and the
     * map marks the item as selected.
     */
    protected void prepareView() {

        if (getIntent().getParcelableExtra(STOP_AREA_EXTRA) != null) {
            mNextStopCache = (Localisable) getIntent().getParcelableExtra(STOP_AREA_EXTRA);
            if (mNextStopCache instanceof NextStopsOnLineCache) {
                mFragment = NextStopsFragment.newInstance((NextStopsOnLineCache) mNextStopCache);
            }
            else if (mNextStopCache instanceof PoiDynamicDataCache) {
                mFragment = AutoVelibFragment.newInstance((PoiDynamicDataCache) mNextStopCache);
            }

            // The fragment must exist before onConnected runs, because that callback calls
            // switchTimeGotoView on it.
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
            mGoogleMapView.setSelectedMarker(mNextStopCache);
        } else {
            Toast.makeText(getApplicationContext(), R.string.nextstops_loading_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Loads the banner only when a last location is already known, so the ad request carries that
     * position. Load results arrive through the handler, which hides the banner on failure and
     * shows it on success. The visibility change is posted with executeOnUIThread because the
     * callbacks may not arrive on the main thread.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (getLastLocation() != null) {
            mBannerView.setLocation(getLastLocation());

            SASAdView.AdResponseHandler loadingObserver = new SASAdView.AdResponseHandler() {
                @Override
                public void adLoadingFailed(Exception e) {
                    Log.e("SAS-RATP", "adLoadingFailed", e);

                    mBannerView.executeOnUIThread(new Runnable() {
                        public void run() {
                            mBannerView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void adLoadingCompleted(SASAdElement sasAdElement) {
                    Log.d("SAS-RATP", "adLoadingCompleted");

                    mBannerView.executeOnUIThread(new Runnable() {
                        public void run() {
                            mBannerView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            };

            mBannerView.loadAd(
                    getResources().getInteger(R.integer.smart_ad_site_id),
                    getString(R.string.smart_ad_page_id_nextstops),
                    getResources().getInteger(R.integer.smart_ad_format_id_banner),
                    true,
                    "",
                    loadingObserver);
        }
    }


    protected void bindView() {
        mGoogleMapView = (GoogleMapView) findViewById(R.id.mapView);

        // The locate button passes true so that, when GPS is off, moveToMyLocation first asks for
        // permissions and location activation.
        mGeolocButton = (FloatingActionButton) findViewById(R.id.nextstops_geoloc_fab);
        mGeolocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMyLocation(true);
            }
        });
    }

    protected void loadMapView() {
        // The map loads asynchronously, and onGoogleMapReady is called on this activity when it is
        // ready.
        mGoogleMapView.load(getSupportFragmentManager(), this);
    }

    /**
     * Centres the map on the shown item and keeps the GoogleMap reference. Until this runs, mMap
     * is null and displayWalkItineraryOnMap draws nothing.
     */
    @Override
    public void onGoogleMapReady(GoogleMap googleMap) {
        if (getNextStopCache() != null) {
            mGoogleMapView.setPosition(
                    new LatLng(
                        getNextStopCache().getLocation().latitude,
                        getNextStopCache().getLocation().longitude));
        }

        mGoogleMapView.showLocationMarker(1);
        mMap = googleMap;
    }

    @Override
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> arrayList) {

    }

    @Override
    public int getView() {
        return R.layout.activity_nextstops2;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE request_type, Request request, Bundle bundle) {

    }

    @Override
    public void onRequestConnectionError(Request request, int i) {

    }

    @Override
    public void onRequestDataError(Request request) {

    }

    @Override
    public void onRequestCustomError(Request request, Bundle bundle) {

    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    protected void onFavoriteClic() {

    }

    /**
     * Runs once location services connect. It tells the fragment whether the user is near the item
     * and hands over the last location. It requests a walking route only when the user is near,
     * and then loads the banner again with the current location if one exists.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        if (getLastLocation() != null) {
            mGoogleMapView.showLocationMarker(0);
        }

        // The fragment uses this flag to choose its view, and it receives the location, which may
        // be null.
        mFragment.switchTimeGotoView(isStopplaceClose(), getLastLocation());

        if (isStopplaceClose()) {
            requestWalkingDirections();
        }

        Location loc = getLastLocation();
        if (loc != null) {
            mBannerView.setLocation(loc);
        }

        SASAdView.AdResponseHandler loadingObserver = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingFailed(Exception e) {
                Log.e("SAS-RATP", "adLoadingFailed", e);

                mBannerView.executeOnUIThread(new Runnable() {
                    public void run() {
                        mBannerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void adLoadingCompleted(SASAdElement sasAdElement) {
                Log.d("SAS-RATP", "adLoadingCompleted");

                mBannerView.executeOnUIThread(new Runnable() {
                    public void run() {
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        };

        mBannerView.loadAd(
                getResources().getInteger(R.integer.smart_ad_site_id),
                getString(R.string.smart_ad_page_id_nextstops),
                getResources().getInteger(R.integer.smart_ad_format_id_banner),
                true,
                "",
                loadingObserver);
    }


    /**
     * Builds origin and destination as "lat,lng" strings, for example "48.85,2.35". It asks for
     * directions in French when the device language is French and in English otherwise. Nothing is
     * sent without a last location. A response without routes shows a toast; a network failure is
     * only logged.
     */
    protected void requestWalkingDirections() {
        if (getLastLocation() != null) {
            String destinationCoord = getNextStopCache().getLocation().latitude + "," + getNextStopCache().getLocation().longitude;
            String originCoord = getLastLocation().getLatitude() + "," + getLastLocation().getLongitude();

            String language;
            if (Locale.getDefault().getLanguage().equals("fr")) {
                language = "fr";
            } else {
                language = "en";
            }

            //send request
            Call call = RetrofitManager.getGoogleDirectionApi(this)
                    .getDirections(
                            language,
                            originCoord,
                            destinationCoord,
                            getString(R.string.google_services_client_id));

            //parse the response
            call.enqueue(new Callback<GoogleDirectionResponse>() {
                @Override
                public void onResponse(Call<GoogleDirectionResponse> call, Response<GoogleDirectionResponse> response) {
                    if (response != null && response.body() != null && response.body().routes != null && response.body().routes.length > 0) {
                        // Only the first returned route is drawn.
                        displayWalkItineraryOnMap(response.body().routes[0]);
                    } else {
                        Toast.makeText(NextStopsActivity2.this, R.string.nextstops_no_walking_route, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GoogleDirectionResponse> call, Throwable t) {
                    Log.e("NextStopsActivity", "Google Direction's request failed.", t);
                }
            });
        }
    }

    /**
     * Frames the route twice. The first camera move fits the route bounds with 50 px padding,
     * which makes the screen projection valid. The south-west corner is then projected to screen,
     * pushed down by the bottom sheet's top offset, and projected back. This gives a point further
     * south. For example, a corner at y 900 with the sheet top at 1200 becomes y 2100, so framing
     * the enlarged box leaves the route in the part of the map above the sheet. The encoded
     * overview polyline is decoded with PolyUtil and drawn 12 px wide.
     */
    private void displayWalkItineraryOnMap(GoogleDirectionResponse.Route route) {
        if (mMap != null) {
            //update map view
            LatLngBounds bounds = new LatLngBounds(
                    new LatLng(route.bounds.southwest.lat, route.bounds.southwest.lng),
                    new LatLng(route.bounds.northeast.lat, route.bounds.northeast.lng)
            );

            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50 /* padding */));

            // consider the bottom sheet panel
            Point swScreenPoint = mMap.getProjection().toScreenLocation(bounds.southwest);
            swScreenPoint = new Point(swScreenPoint.x, swScreenPoint.y + mBottomSheet.getTop());
            LatLngBounds visibleBounds = new LatLngBounds(
                    mMap.getProjection().fromScreenLocation(swScreenPoint),
                    new LatLng(route.bounds.northeast.lat, route.bounds.northeast.lng)
            );

            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(visibleBounds, 100 /* padding */));

            //draw polyline
            PolylineOptions polylineOptions = new PolylineOptions();

            polylineOptions.addAll(PolyUtil.decode(route.overview_polyline.points));
            polylineOptions.color(Color.parseColor("#86A1D4"));
            polylineOptions.width(12);

            mMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Compares the straight-line distance from the user to the item with stopsDisplayRadius from
     * the app parameters. For example, 300 m against a 500 m radius returns true. With no user
     * location, the distance stays at 1, so the result is true whenever the radius is at least 1.
     */
    protected boolean isStopplaceClose() {

        Location stopPlace = new Location("Stopplace");
        stopPlace.setLatitude(getNextStopCache().getLocation().latitude);
        stopPlace.setLongitude(getNextStopCache().getLocation().longitude);
        stopPlace.setTime((new Date()).getTime());

        Location userLocation = getLastLocation();
        float distance = 1;
        if (userLocation != null) {
            distance = userLocation.distanceTo(stopPlace);
        }

        return (distance <= ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
    }

    protected Localisable getNextStopCache() {

        return mNextStopCache;
    }


    @Override
    public Location getLastLocation() {
        return super.getLastLocation();
    }


    @Override
    public void onMapClick() {

    }

    /**
     * Keeps the locate button icon in step with the camera. Without a location, the icon is
     * inactive. When the camera is off the user's position and compass mode is off, the icon turns
     * inactive and orientation updates stop. When the camera is on the position, the icon shows
     * the compass or the plain located state, depending on compassMode.
     */
    @Override
    public void onGoogleMapCameraChange(LatLng target) {
        if (mLocation != null) {
            if (!mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                if (compassMode == false) {
                    mGeolocButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                    //Compass off
                    mSensorManager.unregisterListener(this);
                    mGoogleMapView.deactivateCompass();
                }
            } else {
                if (compassMode == true) {
                    mGeolocButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
                } else {
                    mGeolocButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation));
                }
            }
        } else {
            mGeolocButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
        }
    }

    @Override
    public void onGoogleMapCameraChangeFinished() {

    }

    /**
     * Starts with the restore button hidden, because the sheet is not hidden at start. The button
     * collapses the sheet again and then hides itself. The peek height comes from a dimension
     * resource.
     */
    private void initBottomSheet(BottomSheet bottomSheet) {
        mBottomSheet = bottomSheet;

        minimizedBottomSheetButton = (LinearLayout) mBottomSheet.findViewById(R.id.minimized_bottom_sheet_button);
        minimizedBottomSheetButton.setVisibility(View.GONE);

        minimizedBottomSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheet.collapseBottomSheet();
                minimizedBottomSheetButton.setVisibility(View.GONE);
            }
        });


        bottomSheetBehavior = mBottomSheet.getBehavior();

        int collapsedHeight = (int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height);
        bottomSheetBehavior.setPeekHeight(collapsedHeight);
        bottomSheetBehavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                mBottomSheet.setTopHeight(0);

                switch (newState) {
                     case BottomSheetBehavior.STATE_HIDDEN:

                         minimizedBottomSheetButton.setVisibility(View.VISIBLE);

                         break;
                      default:
                         minimizedBottomSheetButton.setVisibility(View.GONE);
                         break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                float margin = NextStopsActivity2.this.getResources().getDimension(R.dimen.activity_vertical_margin);
                mGeolocButton.setY(mBottomSheet.getY() - mGeolocButton.getHeight() - margin);

                if (slideOffset >= 0.6) {
                    mGeolocButton.hide();
                } else {
                    mGeolocButton.show();
                }
            }

        });
    }

    /**
     * In compass mode, the first orientation value is rounded to whole degrees (123.6 becomes
     * 124.0) and used to rotate the map. Otherwise each event only refreshes the button state
     * through checkGPS.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (compassMode) {
            mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_dynamique));
            float degree = Math.round(event.values[0]);
            mGoogleMapView.activateCompass(degree);
        } else {
            checkGPS();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }


    /**
     * Returns whether the GPS provider is enabled and updates the button to match. When GPS is on,
     * the icon reflects compass mode or whether the map is centred on mLocation. When GPS is off,
     * compass mode is cleared and the icon turns inactive. isPositionned is also reset, so the
     * next fix recentres the map.
     */
    private boolean checkGPS() {

        boolean isActive = false;

        if (this != null) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (statusOfGPS) {

                if (compassMode) {
                    isActive = true;
                    mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_dynamique));
                } else {
                    isActive = true;
                    if (mLocation != null && mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                        mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation));
                        mGoogleMapView.showLocationMarker(0);
                    } else {
                        mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_inactive));
                    }

                }

            } else {

                compassMode = false;
                mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_inactive));

                mGoogleMapView.showLocationMarker(1);
                isPositionned = false;
                isActive = false;
            }
        }

        return isActive;
    }

    /**
     * Rebuilds a Location from the coordinates persisted by saveLastLoc. It returns null when
     * nothing has been stored yet.
     */
    private Location getLastLoc() {
        LatLng prefLoc = PrefsHelper.getLastKnownLocation(NextStopsActivity2.this);
        Location loc;

        if (prefLoc != null) {
            loc = new Location("");
            loc.setLatitude(prefLoc.latitude);
            loc.setLongitude(prefLoc.longitude);
        } else {
            loc = null;
        }
        return loc;

    }

    /**
     * Persists mLocation so that getLastLoc can offer a position when no live fix is available. A
     * null location leaves the stored value unchanged.
     */
    private void saveLastLoc() {

        if (mLocation != null) {
            LatLng lastKnownLocation = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            PrefsHelper.saveLastKnownLocation(NextStopsActivity2.this, lastKnownLocation);
        }
    }

    /**
     * Gives the banner every key-up event before the normal activity handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // propagate the event to the banner
        if (mBannerView != null)
            mBannerView.handleKeyUpEvent(keyCode, event);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null)
            mBannerView.onDestroy();
    }


    /**
     * Forwards each fix, including null, to the banner. A non-null fix becomes mLocation,
     * recentres the map the first time only, is persisted, and updates the button icon; the
     * location marker is refreshed only once the map is ready. A null fix falls back to the
     * persisted position and leaves the button inactive.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (location != null) {
            new GeomagneticField((float)location.getLatitude(), (float)location.getLongitude(), (float)location.getAltitude(), System.currentTimeMillis());
        }

        if (mBannerView != null) {
            mBannerView.setLocation(location);
        }


        if (location != null) {
            mLocation = location;

            // init marker @ geoloc
            if (!isPositionned) {
                mGoogleMapView.setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                isPositionned = true;
            }

            saveLastLoc();

            // update geoloc button
            if (compassMode) {
                mGeolocButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
            } else if (mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation));
            } else {
                mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_inactive));
            }

            if (mGoogleMapView.isMapReady()) {
                mGoogleMapView.showLocationMarker(0);
            }
        } else {
            mLocation = getLastLoc();
            if (mLocation != null) {
                mGoogleMapView.showLocationMarker(1);
            }
            mGeolocButton.setImageDrawable(ContextCompat.getDrawable(NextStopsActivity2.this, R.drawable.picto_localisation_inactive));
        }

    }

    /**
     * Cycles the locate button. From off-centre, it recentres the map with compass mode off. When
     * already centred, it turns compass mode on and registers the orientation sensor. When compass
     * mode is on, it recentres and turns compass mode off. Without a current location, it falls
     * back to the persisted position, and only if the map has not yet been positioned.
     */
    protected void moveToMyLocation(boolean requestPermission) {
        LatLng position ;

        // When the caller asks for it and GPS is off, permissions and location activation are
        // requested first. The method still goes on with whatever location is already known.
        if (requestPermission && (checkGPS() == false)) {
            managePermissionsAndActivateLocation();
        }

        mLocation = getLastLocation();
        if (mLocation == null) {
            if ((getLastLoc() != null) && (!isPositionned)) {
                mGoogleMapView.setPosition(new LatLng(getLastLoc().getLatitude(), getLastLoc().getLongitude()));
                isPositionned = true;
            }
        } else {
            position = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());

            if (compassMode) {
                mGoogleMapView.setPosition(position);

                compassMode = false;
                //Compass off
                mSensorManager.unregisterListener(this);

            } else {
                if (mGoogleMapView.isCenteredOnLocation(position)) {
                    //Compass on
                    compassMode = true;
                    mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

                } else {
                    mGoogleMapView.setPosition(position);

                    compassMode = false;
                    //Compass off
                    mSensorManager.unregisterListener(this);

                }
            }
        }
    }

}
