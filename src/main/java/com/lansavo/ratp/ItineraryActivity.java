/*
 * Shows one computed journey as a scrollable list of segments in a sliding panel over a map, and
 * draws that journey's lines and markers on the map. The itinerary comes either from the launching
 * intent, as a cached search result plus a position, or from saved state. generateResultView
 * builds the header, the footer, the options footer and the adapter, and drawItineraryOnMap paints
 * the polylines only once both the map and the itinerary exist, guarded by mIsItineraryDrawn.
 * Walking legs at either end are fetched from a pedestrian-route service, stored by list position
 * in mPedestrianInstructions, and expanded as step-by-step text when tapped. The "arrive earlier"
 * and "leave later" actions rebuild a request from the intent extras, shift the time by five
 * minutes and re-run generateResultView on the first result returned.
 */
package com.lansavo.ratp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.abstracts.RatpMapFragment;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.segmenttype.ISegmentType;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataParser;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataSpecialWalk;
import com.lansavo.ratp.bo.GraphicInstruction;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.ItineraryHelper;
import com.lansavo.ratp.interfaces.OnStopPointClickListener;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.listener.ItineraryAdapterListener;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.GooglePlayStoreUtils;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.views.SlidingUpPanelLayout;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import fr.bramero.mobile.asynctask.GetStopPlaceOfStopPointByIdTask;
import fr.bramero.mobile.asynctask.ShareItineraryTask;
import fr.bramero.mobile.bo.oym.PedestrianInstruction;
import fr.bramero.mobile.bo.oym.RouteHelper;
import fr.bramero.mobile.bo.oym.RouteInstruction;
import fr.bramero.mobile.bo.oym.models.Route;
import fr.bramero.mobile.bo.oym.models.Summary;
import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.CarpoolingSegmentDetails;
import fr.bramero.mobile.bo.ri.Geometry;
import fr.bramero.mobile.bo.ri.ItineraryResultat;
import fr.bramero.mobile.bo.ri.RIItinerary;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;
import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This one instance receives list clicks, stop-point clicks, map-ready and camera callbacks from
 * both the GoogleMap and the map fragment, and adapter events. Drawing therefore goes through
 * either mGoogleMap, set in onMapReady, or mMapFragment.getMap(); each path is null-checked on its
 * own.
 */
public class ItineraryActivity extends RatpLocationActivity implements AdapterView.OnItemClickListener, OnStopPointClickListener,
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener,
        ItineraryAdapterListener, GoogleMapListener {

    private static final String TAG = ItineraryActivity.class.getSimpleName();
    private final static String LOG_TAG = ItineraryActivity.class.getSimpleName();

    /**
     * The same key is used for two different values: as an intent extra it holds an
     * ItineraryResultatCache, and as a saved-state key it holds the single RIItinerary being
     * shown.
     */
    public static final String ITINERARY_RESULT_KEY = "ItineraryResultKey";
    /**
     * Index into the cached result's itinerary list. It defaults to 0 when absent, so the first
     * itinerary is shown.
     */
    public static final String ITINERARY_RESULT_POSITION = "Position";
    public static final String START_PLACE_EXTRA = "StartPlaceExtra";
    public static final String END_PLACE_EXTRA = "EndPlaceExtra";
    /**
     * Holds the requested search time as epoch milliseconds, stored as a long. searchItinerary
     * reads it back with a default of 0.
     */
    public static final String CALENDAR_EXTRA = "CalendarExtra";
    /**
     * Date type and journey preference travel as enum ordinals, not names. searchItinerary
     * rebuilds them with values()[ordinal], so their meaning depends on the constant order of the
     * ResearchPointRiActivity enums.
     */
    public static final String DATE_TYPE_EXTRA = "DateTypeExtra";
    public static final String PREF_NETWORK_EXTRA = "PrefNetworkExtra";
    public static final String PREF_JOURNEY_EXTRA = "PrefJourneyExtra";
    /**
     * Read only in searchItinerary. When the extra is missing it counts as false, the same as an
     * explicit false.
     */
    public static final String ACCESSIBILITY = "ACCESSIBILITY";

    /**
     * Used both as intent extras and as saved-state keys for the carpooling and scooter flags.
     * generateResultView recomputes both flags from the itinerary itself whenever it runs.
     */
    public static final String IS_KLAXIT = "IS_KLAXIT";
    public static final String IS_CITYSCOOT = "IS_CITYSCOOT";

    public static final String KLAXIT_PACKAGE_NAME = "com.wayzup.wayzupapp";

    /**
     * Exit markers are shown only when the camera zoom is strictly above this value;
     * refreshExitZoom compares against it.
     */
    public static final float ZOOM_MARKER = 14f;

    /**
     * The intent that searches the itinerary from start to end at time (ms) as the date type says, with the networks
     * (comma-separated modes) and journey preference given (read back as ResearchPointRiActivity's, by name).
     */
    public static Intent generateIntent(Context context, RIStartEndPoint start, RIStartEndPoint end, long time,
            SearchItineraryActivity.DateType dateType, String prefNetwork, SearchItineraryActivity.PrefJourney prefJourney) {
        final Intent intent = new Intent(context, ItineraryActivity.class);
        intent.putExtra(START_PLACE_EXTRA, start);
        intent.putExtra(END_PLACE_EXTRA, end);
        intent.putExtra(CALENDAR_EXTRA, time);
        // valueOf(name) maps a SearchItineraryActivity constant to the ResearchPointRiActivity
        // constant with the same name. It throws IllegalArgumentException if no constant of that
        // name exists, before any extra is read back.
        intent.putExtra(DATE_TYPE_EXTRA, ResearchPointRiActivity.DateType.valueOf(dateType.name()).ordinal());
        intent.putExtra(PREF_NETWORK_EXTRA, prefNetwork);
        intent.putExtra(PREF_JOURNEY_EXTRA, ResearchPointRiActivity.PrefJourney.valueOf(prefJourney.name()).ordinal());
        return intent;
    }

    /**
     * Null until generateResultView runs, so onResume, onPause and initializeDatas check it before
     * use. It is replaced on every regeneration.
     */
    private ItineraryAdapter mAdapter;

    /**
     * Header and footer rows are inflated only while the list has none. On later regenerations the
     * views already attached are refilled, so the list never gets a second header or end-place
     * footer.
     */
    private View mFooterView;
    private View mHeaderView;
    private RIStartEndPoint mStartPlace;
    private RIStartEndPoint mEndPlace;

    private RatpMapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    private SlidingUpPanelLayout mPanel;
    private ListView itineraryList;

    private ItineraryResultat itinerary;
    private RIItinerary mRiItinerary;
    /**
     * Maps a ListView position, header rows included, to the pedestrian route fetched for that
     * row. A missing entry means the route has not been fetched yet.
     */
    private SparseArray<Route> mPedestrianInstructions;
    /**
     * Row views captured on the first tap at a position, so the asynchronous route callback can
     * update the spinner and the instruction list of that same row.
     */
    private SparseArray<View> mViews;

    /**
     * Bounds of the whole itinerary, computed in generateResultView. They are used for the first
     * camera fit in onMapLoaded and whenever a zoom on one part of the journey is undone.
     */
    private LatLngBounds mLatLngBounds;
    /**
     * Reset to false by generateResultView and set true by drawItineraryOnMap. This keeps the
     * itinerary from being drawn twice when both onMapReady and generateResultView call the
     * drawing code.
     */
    private boolean mIsItineraryDrawn;
    private FloatingActionButton mBtnMyLocation;
    /**
     * Non-null only between onResume and onPause; registerReceiver uses the null test to avoid
     * registering twice.
     */
    private BroadcastReceiver mReceiver;
    // Whether the map is zoomed on the bicycle segment
    private Boolean izBicycleZoomed = false;

    /**
     * Both flags are derived from the itinerary. They drive which footer controls appear, which
     * analytics counters fire, and whether the options footer is always added.
     */
    private boolean isKlaxitRi;
    private boolean isCityscootRi;

    private View klaxitButton;

    private View cityscootArea;

    /**
     * Feeds the active or inactive location icon. It is set true on every camera change and
     * cleared when the camera goes idle while mapCameraMoving is false.
     */
    private boolean mIsMyLocationCentered = false;
    // Is the map camera moving
    private boolean mapCameraMoving = false;

    // - - - - - - - - - - Bike composition items - - - - - - - - - -
    private BicycleSegmentDetails bicycleSegmentDetails;

    /**
     * Last known device position. Location-button taps center on it directly, and request a fresh
     * fix only while it is still null.
     */
    private LatLng mMyLocation;

    /**
     * Current visibility applied to every exit marker. refreshExitZoom flips it only when the zoom
     * crosses ZOOM_MARKER, so markers are not updated on every idle.
     */
    private boolean mRenderExitMarker = false;
    private List<Marker> mExitMarkers = new ArrayList<>();

    /**
     * The same action string the platform broadcasts when location providers are turned on or off.
     */
    private static final String ACTION_GPS = "android.location.PROVIDERS_CHANGED";

    /**
     * Registered only from the map-loaded callback. On each idle it updates exit-marker visibility
     * for the new zoom, refreshes the location icon, and clears the centered state unless a camera
     * change is still in progress.
     */
    public GoogleMap.OnCameraIdleListener mOnCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            Log.d(TAG, "onCameraIdle");
            if (mGoogleMap != null) {
                refreshExitZoom(mGoogleMap.getCameraPosition());
            }
            refreshBtnLocation();
            if (!mapCameraMoving) {
                mIsMyLocationCentered = false;
            }
        }
    };

    /**
     * Makes the global-layout listener resize the list only once, on the first layout pass, when
     * panelHeader has a measured height.
     */
    private boolean onGlobalLayoutFlag = false;
    /**
     * True from the first slide callback until the panel settles, so the full-height resize runs
     * once per drag and not on every frame.
     */
    private boolean startSliding = false;
    /**
     * Placeholder height in pixels, replaced by the real display height in onCreate before any
     * panel callback can use it.
     */
    private int screenHeight = 3000;
    private LinearLayout panelHeader;
    /**
     * Set in onMapReady. onExitAdded adds exit markers only after this is true.
     */
    private boolean mMapInitialized = false;
    /**
     * Child 1 holds the result views; searchItinerary shows child 0 while a new request is
     * running.
     */
    private ViewSwitcher switcher;

    /**
     * getMapAsync only schedules onMapReady, so mGoogleMap stays null until the map is ready. The
     * panel header is set as the only drag handle of the sliding layout.
     */
    protected void initViews() {
        mMapFragment = (RatpMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mMapFragment.getMapAsync(this);

        panelHeader = (LinearLayout) findViewById(R.id.linear_layout_header);
        mPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        if (mPanel != null) {
            mPanel.setDragView(panelHeader);
            mPanel.setPanelSlideListener(panelSlideListener);
        }

        itineraryList = (ListView) findViewById(R.id.result);
        switcher = (ViewSwitcher) findViewById(R.id.itinerary_switcher);
    }

    /**
     * Saved state takes priority over the intent, so a restored activity shows the itinerary it
     * had on screen and not the one it was launched with. After either path, the routes for the
     * first and last walking legs are prefetched so they can be drawn without a tap.
     */
    protected void initializeDatas(Bundle savedInstanceState, Intent intent) {
        // Restored state, e.g. after a phone orientation change
        if (savedInstanceState != null && savedInstanceState.getParcelable(ITINERARY_RESULT_KEY) != null) {
            initializedDatasFromSavedInstance(savedInstanceState);
        }
        // First launch
        else if (intent != null && intent.hasExtra(ITINERARY_RESULT_KEY)) {
            initializedDatasFromIntent(intent);
        }
        if (mAdapter != null) {
            launchWalkRequest(getFirstSpecialWalkPosition());
            launchWalkRequest(getLastSpecialWalkPosition());
        }
    }

    /**
     * Only the itinerary and the two flags come from the bundle. Start and end places are read
     * back from the launch intent, which searchItinerary also uses, so they stay the same across
     * re-searches.
     */
    private void initializedDatasFromSavedInstance(final Bundle savedInstanceState) {
        //Initialisation of old datas
        mRiItinerary = savedInstanceState.getParcelable(ITINERARY_RESULT_KEY);
        isKlaxitRi = savedInstanceState.getBoolean(IS_KLAXIT);
        isCityscootRi = savedInstanceState.getBoolean(IS_CITYSCOOT);
        generateResultView(getRiItinerary(), (RIStartEndPoint) this.getIntent().getParcelableExtra(START_PLACE_EXTRA),
                (RIStartEndPoint) this.getIntent().getParcelableExtra(END_PLACE_EXTRA));

    }

    /**
     * The flags are taken from the extras only when present, and the scooter flag is then
     * overwritten from the chosen itinerary. If the cache holds no itineraries, mRiItinerary stays
     * null and no view is built.
     */
    private void initializedDatasFromIntent(final Intent intent) {
        final ItineraryResultatCache itineraryResultatCache = intent.getParcelableExtra(ITINERARY_RESULT_KEY);
        final int positionInCache = intent.getIntExtra(ITINERARY_RESULT_POSITION, 0);
        this.itinerary = itineraryResultatCache.getData();
        if (intent.hasExtra(IS_KLAXIT)) {
            isKlaxitRi = intent.getBooleanExtra(IS_KLAXIT, false);
        }
        if (intent.hasExtra(IS_CITYSCOOT)) {
            isCityscootRi = intent.getBooleanExtra(IS_CITYSCOOT, false);
        }
        if (itinerary != null) {
            List<RIItinerary> itineraries = itinerary.getItineraries();
            if (itineraries != null && itineraries.size() > 0) {
                mRiItinerary = itineraries.get(positionInCache);
                isCityscootRi = mRiItinerary.isItineraryScooter();
                generateResultView(mRiItinerary, itineraryResultatCache.getStart(), itineraryResultatCache.getEnd());
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the data is loaded because generateResultView needs
        // itineraryList, the switcher and the panel. The screen height is read first so the slide
        // listener has a real value.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        initViews();
        screenHeight = getScreenHeight();
        initializeDatas(savedInstanceState, getIntent());

        if (mPanel != null) {
            ViewTreeObserver vto = mPanel.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!onGlobalLayoutFlag) {
                        onGlobalLayoutFlag = true;
                        // Sizes the list to the collapsed panel once the first layout has measured
                        // the header; before that, getMeasuredHeight would give 0.
                        reCalculateListViewSize(true, false);
                    }
                }
            });
        }

        // The FAB is looked up here, after setContentView in the superclass. refreshBtnLocation,
        // which other callbacks call, dereferences it without a null check.
        initBtnLocation();
        if (mMapFragment != null) {
            mMapFragment.setListener(this);
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /*
     * registerReceiver to detect GPS activity status
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            // Intent for intercept GPS activation/desactivation
            final IntentFilter theFilter = new IntentFilter();
            // Les evenements que l'on veut intercepté
            theFilter.addAction(ACTION_GPS);

            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String s = intent.getAction();
                        if (s != null) {
                            if (s.equals(ACTION_GPS)) {
                                // Both GPS being on and location permission being granted are
                                // required to show the location layer; either one missing hides
                                // it.
                                boolean isGpsActive = LocationManager.getInstance().isGpsActive(ItineraryActivity.this);
                                boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(ItineraryActivity.this);
                                if (mMapFragment != null) {
                                    if (isGpsActive && isGpsAuthorized) {
                                        //Display Location in the map
                                        mMapFragment.showMyLocation(true);
                                    } else {
                                        //Hide Location in the map
                                        mMapFragment.showMyLocation(false);
                                    }
                                }
                                refreshBtnLocation();
                            }
                        }
                    }
                }
            };
            // Enregistrement du BroadcastReceiver
            registerReceiver(mReceiver, theFilter);
        }
    }

    /**
     * The click logic has four outcomes: ask for permission when it is not granted; when
     * permission is granted but GPS is off, go through managePermissionsAndActivateLocation; with
     * a known position, center on it; otherwise request a fix and center when it arrives.
     */
    private void initBtnLocation() {
        mBtnMyLocation = (FloatingActionButton) findViewById(R.id.geoloc_fab);
        mBtnMyLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Les autorisations ont été données?
                final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(ItineraryActivity.this);
                // Gps actif?
                final boolean isGpsActive = LocationManager.getInstance().isGpsActive(ItineraryActivity.this);

                refreshBtnLocation();
                // demander l'autorisation spécifique à l'utilisateur
                if (!isGpsAuthorized) {
                    PermissionManager.getInstance().checkLocationPermission(ItineraryActivity.this, new PermissionManager.IPermissionState() {
                        @Override
                        public void onPermissionGranted() {
                            // isGpsActive was captured before the dialog, so a GPS change made
                            // during the permission prompt is not seen here.
                            if (!isGpsActive) {
                                Toast.makeText(ItineraryActivity.this, R.string.toast_gps_disbled, Toast.LENGTH_LONG).show();
                            } else {
                                // Les données Géolocalisation ratp active
                                if (mMyLocation != null) {
                                    centerOnLocation();
                                    refreshBtnLocation();
                                } else {
                                    // Consumed by onLocationChanged, which centers the map on the
                                    // first fix that arrives after this and then clears the flag.
                                    geolocJustActivated = true;
                                    requestLocation();
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            refreshBtnLocation();
                        }
                    });
                } else if (!isGpsActive) {
                    managePermissionsAndActivateLocation();
                } else if (mMyLocation != null) {
                    centerOnLocation();
                    refreshBtnLocation();
                } else {
                    geolocJustActivated = true;
                    requestLocation();
                }
            }
        });
        refreshBtnLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBtnLocation();
        registerReceiver();
        if (mAdapter != null) mAdapter.toggleAllRequest(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mAdapter != null) mAdapter.toggleAllRequest(false);
    }

    /**
     * The location layer follows permission and GPS state alone. The icon is active only when the
     * map is also marked as centered, so any of the three being false shows the inactive picto.
     */
    private void refreshBtnLocation() {
        boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
        boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);

        if (mMapFragment != null) {
            mMapFragment.showMyLocation(isGpsAuthorized && isGpsActive);
        }
        mBtnMyLocation.setImageResource(mIsMyLocationCentered && isGpsActive && isGpsAuthorized ? R.drawable.picto_localisation :
                R.drawable.picto_localisation_inactive);
    }

    /**
     * Full display height in pixels, used as the list height while the panel is being dragged.
     */
    private int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The list height tracks the panel state: full screen height while dragging, the whole panel
     * height when expanded or anchored, and the collapsed panel height when collapsed. Every
     * settle state clears startSliding so the next drag resizes again.
     */
    final SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel) {
            if (!startSliding) {
                Log.d("test", "recalculate");
                startSliding = true;
                reCalculateListViewSize(true, true);
            }
        }

        @Override
        public void onPanelExpanded() {
            startSliding = false;
            tagEvent(ItineraryActivity.this, "ri - resultat", "ri_resultat_action_slide", "slide du panel");
            reCalculateListViewSize(false, false);
            if (mMapFragment != null && mMapFragment.getMap() != null) {
                // Map gestures are switched off while the panel is expanded and switched back on
                // in onPanelCollapsed.
                mMapFragment.getMap().getUiSettings().setAllGesturesEnabled(false);
            }
        }

        @Override
        public void onPanelCollapsed() {
            startSliding = false;
            tagEvent(ItineraryActivity.this, "ri - resultat", "ri_resultat_action_slide", "slide du panel");
            reCalculateListViewSize(true, false);
            if (mMapFragment != null && mMapFragment.getMap() != null) {
                mMapFragment.getMap().getUiSettings().setAllGesturesEnabled(true);
            }
        }

        @Override
        public void onPanelAnchored() {
            startSliding = false;
            reCalculateListViewSize(false, false);
        }
    };

    /**
     * relative picks the collapsed panel height instead of the full panel height, and bypass
     * ignores both and uses screenHeight. For example, with a panel height of 960 px and a header
     * measured at 200 px with 8 px top and bottom margins, the list gets 960 - (200 - 8 - 8) = 776
     * px.
     */
    private void reCalculateListViewSize(boolean relative, boolean bypass) {
        if (itineraryList != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itineraryList.getLayoutParams();
            if (bypass) {
                params.height = screenHeight;
            } else {
                if (relative) {
                    params.height = mPanel.getPanelHeight();
                } else {
                    params.height = mPanel.getHeight();
                }

                // The margins are subtracted from the measured height, so the amount removed is
                // the header height minus its vertical margins, not the header plus its margins.
                params.height -= (panelHeader.getMeasuredHeight() - ((ViewGroup.MarginLayoutParams) panelHeader.getLayoutParams()).topMargin - ((ViewGroup.MarginLayoutParams) panelHeader.getLayoutParams()).bottomMargin);
            }
            itineraryList.setLayoutParams(params);
            itineraryList.invalidate();
        }
    }

    @Override
    protected void onMenuClic() {
        tagEvent(this, "ri - resultat", "ri_accueil_action_menu", "clic sur le bouton \"menu\"");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMapInitialized = true;
        mGoogleMap = googleMap;
        mGoogleMap.setBuildingsEnabled(false);
        googleMap.setOnMyLocationButtonClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        UiSettings uiSettings = googleMap.getUiSettings();
        if (uiSettings != null) {
            uiSettings.setMapToolbarEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
        }
        drawItineraryOnMap();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        tagEvent(this, "ri - resultat", "ri_resultat_action_geoloc",
                "clic sur \"le bouton geolocalisation\"");
        return false;
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");

        if (mPanel != null && mPanel.isExpanded()) {
            mPanel.collapsePane();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");

        if (getRiItinerary() != null) {
            outState.putParcelable(ITINERARY_RESULT_KEY, getRiItinerary());
            outState.putBoolean(IS_KLAXIT, isKlaxitRi);
            outState.putBoolean(IS_CITYSCOOT, isCityscootRi);
        }
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("NewApi")
    private void generateResultView(final RIItinerary itinerary, final RIStartEndPoint start, final RIStartEndPoint end) {
        Log.d(TAG, "generateResultView");

        boolean addHeader = true;
        boolean addFooter = true;
        boolean specialWalkStart = false;
        boolean specialWalkEnd = false;
        mIsItineraryDrawn = false;
        // Pedestrian routes and their row views are keyed by list position. Fresh arrays drop
        // whatever belonged to a previous itinerary.
        mPedestrianInstructions = new SparseArray<>(2);
        mViews = new SparseArray<>(2);

        mRiItinerary = itinerary;
        // The flags are always recomputed from the itinerary, overriding values read from extras
        // or saved state.
        isKlaxitRi = mRiItinerary.isItineraryCarpooling();
        isCityscootRi = mRiItinerary.isItineraryScooter();
        // Makes the framework call getMenu again, which now returns the itinerary menu because
        // mRiItinerary is set.
        supportInvalidateOptionsMenu();
        mStartPlace = start;
        mEndPlace = end;

        // Start item
        if (mStartPlace != null) {
            // Place-like start types always open with a special walk. For a station, a first
            // walking segment whose start and end positions match is removed, while a real first
            // walk is treated as a special walk. Any other type gets no header row.
            switch (mStartPlace.type) {
                case PLACE:
                case MY_LOCATION:
                case ADDRESS:
                case CONTACT:
                case POINT_OF_INTEREST:
                    specialWalkStart = true;
                    break;
                case STATION:
                    if (getRiItinerary() != null && getRiItinerary().getItinerarySegments() != null && getRiItinerary().getItinerarySegments()
                            .size() > 0) {
                        SegmentDetails segmentDetails = getRiItinerary().getItinerarySegments().get(0).getDetails();
                        // The first segment is a walk
                        if (segmentDetails instanceof WalkSegmentDetails) {
                            if (((WalkSegmentDetails) segmentDetails).getStartPoint().isSamePosition(((WalkSegmentDetails) segmentDetails)
                                    .getEndPoint())) {
                                // if start and end points are the same, the walk item is useless => hide it
                                getRiItinerary().getItinerarySegments().remove(0);
                            } else {
                                // Will be the first item, therefore check if it is a special walk
                                specialWalkStart = true;
                            }
                        }
                    } else {
                        // A station start with no segments is treated as a failed search: it is
                        // reported, a toast is shown and the activity is finished.
                        tagEvent(this, "ri - accueil", "ri_accueil_erreur_r\u00e9seau",
                                "Pop-up si la RI  \u00e0 echou\u00e9e");
                        Toast.makeText(this, R.string.error_itinerary_research_error, Toast.LENGTH_SHORT).show();
                        ItineraryActivity.this.finish();
                    }
                    break;
                default:
                    addHeader = false;
                    break;
            }
        }
        // End item
        if (mEndPlace != null) {
            // Mirrors the start-side rules on the last segment. A zero-length final walk is
            // removed, a real one becomes the end special walk, and unknown types get no footer.
            switch (mEndPlace.type) {
                case PLACE:
                case MY_LOCATION:
                case ADDRESS:
                case CONTACT:
                case POINT_OF_INTEREST:
                    specialWalkEnd = true;
                    break;
                case STATION:
                    if (getRiItinerary() != null && getRiItinerary().getItinerarySegments() != null && getRiItinerary().getItinerarySegments()
                            .size() > 0) {
                        SegmentDetails segmentDetails = getRiItinerary().getItinerarySegments().get(getRiItinerary().getItinerarySegments().size
                                () - 1).getDetails();
                        // The last segment is a walk
                        if (segmentDetails instanceof WalkSegmentDetails) {
                            if (((WalkSegmentDetails) segmentDetails).getStartPoint().isSamePosition(((WalkSegmentDetails) segmentDetails)
                                    .getEndPoint())) {
                                // if start and end points are the same, the walk item is useless => hide it
                                getRiItinerary().getItinerarySegments().remove(getRiItinerary().getItinerarySegments().size() - 1);
                            } else {
                                // Will be the last item, therefore check if it is a special walk
                                specialWalkEnd = true;
                            }
                        }
                    } else {
                        tagEvent(this, "ri - accueil", "ri_accueil_erreur_r\u00e9seau",
                                "Pop-up si la RI  \u00e0 echou\u00e9e");
                        Toast.makeText(this, R.string.error_itinerary_research_error, Toast.LENGTH_SHORT).show();
                        ItineraryActivity.this.finish();
                    }
                    break;
                default:
                    addFooter = false;
                    break;
            }
        }

        // We hide last item if it is a cityscoot RI
        if (isCityscootRi) {
            // Scooter itineraries never show an end row or an end special walk, whatever the end
            // place type.
            specialWalkEnd = false;
            addFooter = false;
        }

        // In the event that one of the point isn't a station or a walk section, it means that it's a special walk
        SparseBooleanArray specialsWalks = new SparseBooleanArray(2);
        final SegmentDataParser.Ressources ress = new SegmentDataParser.Ressources(this);
        final SegmentDataParser dataParser = new SegmentDataParser();

        specialsWalks.put(0, specialWalkStart);
        specialsWalks.put(getRiItinerary().getItinerarySegments().size() - 1, specialWalkEnd);

        // The adapter gets parsed row data built from the segments, the traffic events and the
        // special-walk flags. This activity serves as both its adapter listener and its stop-point
        // listener.
        mAdapter = new ItineraryAdapter(this, start, end, dataParser.parse(this, ress, getRiItinerary().getItinerarySegments(), getRiItinerary()
                .getTrafficEvents(), specialsWalks), this);
        mAdapter.setOnStopPointClickListener(this);

        // All header, footer and list wiring depends on the sliding panel being present in the
        // layout; without it only the bounds and the switcher are updated below.
        if (mPanel != null) {
            // Get the total duration of the path
            View durationViewContainer = this.findViewById(R.id.header_item_duration);
            TextView durationView = (TextView) durationViewContainer.findViewById(R.id.duration);
            TextView timeFrameView = (TextView) durationViewContainer.findViewById(R.id.time_frame);
            // Traffic impact chooses the summary. Critical shows a "suspended" label in the
            // critical color with no time frame; alert shows "> duration" in the alert color with
            // a matching spoken description; anything else shows the plain duration in green.
            String impactPerturation = getRiItinerary().getImpactPerburbation().name();
            if (impactPerturation.equals(Segment.ImpactPerturbationType.critical.name())) {
                durationView.setText(R.string.direction_traffic_suspended);
                durationView.setTextColor(ContextCompat.getColor(ItineraryActivity.this, R.color.color_traffic_critical));
                timeFrameView.setVisibility(View.GONE);
                durationView.setContentDescription(null);
            } else if (impactPerturation.equals(Segment.ImpactPerturbationType.alert.name())) {
                CharSequence duration = TextUtils.toHourMin(this, getRiItinerary().getDuration());
                durationView.setText("> " + duration);
                durationView.setTextColor(ContextCompat.getColor(ItineraryActivity.this, R.color.color_traffic_alert));
                durationView.setContentDescription(getString(R.string.content_description_fdr_alert_duration, duration));
            } else {
                durationView.setText(TextUtils.toHourMin(this, getRiItinerary().getDuration()));
                durationView.setTextColor(ContextCompat.getColor(ItineraryActivity.this, R.color.jade_green));
                durationView.setContentDescription(null);
            }

            // Both times are parsed with the API's date format and shown in the localized time
            // pattern, for example "08:12 > 08:47". If either parse fails, the time frame text is
            // left as it was, and any date not parsed is shown as an empty start or end time
            // below.
            final SimpleDateFormat sdf = Configuration.APIX_DATE_FORMAT_US;
            final SimpleDateFormat df = new SimpleDateFormat(getString(R.string.localized_time), Locale.getDefault());
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = sdf.parse(getRiItinerary().getStartTime());
                endDate = sdf.parse(getRiItinerary().getEndTime());

                // A critical impact keeps the time frame hidden even when both dates parse.
                if (!impactPerturation.equals(Segment.ImpactPerturbationType.critical.name())) {
                    timeFrameView.setText(df.format(startDate) + " > " + df.format(endDate));
                    timeFrameView.setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                // If we have the exception, simply ignore it
                Log.w(LOG_TAG, "Error parsing date");
            }

            // Get the total walk duration of the path
            View walkViewContainer = this.findViewById(R.id.header_item_walk);
            TextView walkView = (TextView) walkViewContainer.findViewById(R.id.duration);
            TextView walkTimeFrameView = (TextView) walkViewContainer.findViewById(R.id.time_frame);
            ImageView walkerImageView = (ImageView) walkViewContainer.findViewById(R.id.imageViewCat);
            walkerImageView.setImageBitmap(ParametersManager.getInstance().getParameters().getPicto(this, PictoType.WALKER));
            // Total walking time across the itinerary, computed by ItineraryHelper and shown with
            // the walker picto.
            walkView.setText(TextUtils.toHourMin(this, ItineraryHelper.getWalkDuration(getRiItinerary())));
            walkTimeFrameView.setText(getString(R.string.directions_text_walk));

            // Header showing the start place
            if (itineraryList.getHeaderViewsCount() <= 0) {
                mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_itinerary_place, null);
            }
            final String startTime = startDate != null ? df.format(startDate) : "";
            if (mStartPlace != null) {
                // Each place type fills the first line and the start time. Only CONTACT and
                // POINT_OF_INTEREST show the second line with an address, and PLACE wraps its name
                // in the itinerary_station string. Other types leave the header as inflated.
                switch (mStartPlace.type) {
                    case MY_LOCATION:
                        ((TextView) mHeaderView.findViewById(R.id.tvLine1)).setText(R.string.directions_text_current_location);
                        mHeaderView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mHeaderView.findViewById(R.id.tvStartTime)).setText(startTime);
                        break;
                    case STATION:
                        ((TextView) mHeaderView.findViewById(R.id.tvLine1)).setText(mStartPlace.name);
                        mHeaderView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mHeaderView.findViewById(R.id.tvStartTime)).setText(startTime);
                        break;
                    case ADDRESS:
                        ((TextView) mHeaderView.findViewById(R.id.tvLine1)).setText(mStartPlace.address);
                        mHeaderView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mHeaderView.findViewById(R.id.tvStartTime)).setText(startTime);
                        break;
                    case CONTACT:
                    case POINT_OF_INTEREST:
                        ((TextView) mHeaderView.findViewById(R.id.tvLine1)).setText(mStartPlace.name);
                        TextView addressTextView = (TextView) mHeaderView.findViewById(R.id.tvLine2);
                        addressTextView.setVisibility(View.VISIBLE);
                        addressTextView.setText(mStartPlace.getAddressToShow());
                        ((TextView) mHeaderView.findViewById(R.id.tvStartTime)).setText(startTime);
                        break;
                    case PLACE:
                        ((TextView) mHeaderView.findViewById(R.id.tvLine1)).setText(
                                getString(R.string.itinerary_station, mStartPlace.name));
                        mHeaderView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mHeaderView.findViewById(R.id.tvStartTime)).setText(startTime);
                        break;
                    default:
                        break;
                }
            }

            // The header is attached once per list. Later regenerations refill the attached view
            // above without adding another.
            if (itineraryList.getHeaderViewsCount() <= 0 && addHeader) {
                itineraryList.addHeaderView(mHeaderView);
                mHeaderView.findViewById(R.id.lineStart).setVisibility(View.VISIBLE);
            }
            // Footer showing the end place
            if (itineraryList.getFooterViewsCount() <= 0) {
                mFooterView = LayoutInflater.from(this).inflate(R.layout.item_itinerary_place, null);
            }
            final String endTime = endDate != null ? df.format(endDate) : "";
            if (mEndPlace != null) {
                switch (mEndPlace.type) {
                    case MY_LOCATION:
                        ((TextView) mFooterView.findViewById(R.id.tvLine1)).setText(R.string.directions_text_current_location);
                        mFooterView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mFooterView.findViewById(R.id.tvStartTime)).setText(endTime);
                        break;
                    case STATION:
                        ((TextView) mFooterView.findViewById(R.id.tvLine1)).setText(mEndPlace.name);
                        mFooterView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mFooterView.findViewById(R.id.tvStartTime)).setText(endTime);
                        break;
                    case ADDRESS:
                        ((TextView) mFooterView.findViewById(R.id.tvLine1)).setText(mEndPlace.address);
                        mFooterView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mFooterView.findViewById(R.id.tvStartTime)).setText(endTime);
                        break;
                    case CONTACT:
                    case POINT_OF_INTEREST:
                        ((TextView) mFooterView.findViewById(R.id.tvLine1)).setText(mEndPlace.name);
                        TextView addressTextView = (TextView) mFooterView.findViewById(R.id.tvLine2);
                        addressTextView.setVisibility(View.VISIBLE);
                        addressTextView.setText(mEndPlace.getAddressToShow());
                        ((TextView) mFooterView.findViewById(R.id.tvStartTime)).setText(endTime);
                        break;
                    case PLACE:
                        ((TextView) mFooterView.findViewById(R.id.tvLine1)).setText(
                                getString(R.string.itinerary_station, mEndPlace.name));
                        mFooterView.findViewById(R.id.tvLine2).setVisibility(View.GONE);
                        ((TextView) mFooterView.findViewById(R.id.tvStartTime)).setText(endTime);
                        break;
                    default:
                        break;
                }
            }
            if (itineraryList.getFooterViewsCount() <= 0 && addFooter) {
                itineraryList.addFooterView(mFooterView);
                // Attached only on the first run with addFooter. Its lineEnd marker is shown only
                // on the footer that is attached.
                mFooterView.setPadding(0, 0, 0, 5);
                mFooterView.findViewById(R.id.lineEnd).setVisibility(View.VISIBLE);
            }

            // Draws now if the map is already ready. Otherwise onMapReady will do it, since
            // mIsItineraryDrawn was reset above.
            drawItineraryOnMap();

            // Display options if we have one before this call or not and finally if it is klaxit RI or not
            if ((itineraryList.getFooterViewsCount() < 2 && specialWalkEnd) || (itineraryList.getFooterViewsCount() <= 1 && !specialWalkEnd &&
                    addFooter) || isKlaxitRi || isCityscootRi) {
                final View footer = LayoutInflater.from(this).inflate(R.layout.itinerary_options, null);
                final View viewCop21 = footer.findViewById(R.id.linearCop21);
                klaxitButton = footer.findViewById(R.id.klaxit_reservation_btn);
                cityscootArea = footer.findViewById(R.id.cityscoot_footer);
                final View cityscootButton = footer.findViewById(R.id.cityscoot_button);

                // The emissions block is shown only when the itinerary has an eco comparator.
                // Values are rounded to whole numbers; for example, 12.6 and 348.2 become "13" and
                // "348". Plain itineraries compare transport with a personal car, while carpooling
                // and scooter itineraries show only the car figure.
                if (getRiItinerary().getEcoComparator() != null) {
                    viewCop21.setVisibility(View.VISIBLE);
                    // classical RI
                    if (!isKlaxitRi && !isCityscootRi) {
                        ((TextView) viewCop21.findViewById(R.id.textCop21)).setText(Html.fromHtml(
                                getString(R.string.itinerary_cop21, String.valueOf(Math.round(getRiItinerary().getEcoComparator()
                                        .transportEmissions)), String.valueOf(Math.round(getRiItinerary().getEcoComparator().personalCarEmissions)))));
                    } // carpooling or scooter RI
                    else {
                        ((TextView) viewCop21.findViewById(R.id.textCop21)).setText(Html.fromHtml(
                                getString(R.string.itinerary_cop21_carpooling,
                                        String.valueOf(Math.round(getRiItinerary().getEcoComparator().personalCarEmissions)))));
                    }
                } else {
                    viewCop21.setVisibility(View.GONE);
                }

                // Opens the web URL of the first carpooling segment that has a non-empty one. If
                // the app named by KLAXIT_PACKAGE_NAME is installed and is among the handlers, the
                // intent is pinned to that package. It starts only when at least one activity can
                // handle the URL; otherwise the loop moves on to the next carpooling segment.
                klaxitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAnalyticsHelper.fdrKlaxitBtnClickTotalCount(ItineraryActivity.this);
                        final PackageManager packageManager = getPackageManager();
                        if (packageManager != null) {
                            // check if klaxit app is installed so we can directly open it
                            final boolean isKlaxitInstalled = GooglePlayStoreUtils.isAppInstalled(KLAXIT_PACKAGE_NAME, packageManager);
                            String klaxitDeepLink;
                            final List<Segment> segmentsList = getRiItinerary().getItinerarySegments();
                            // for each segment, check if it is a klaxit one
                            for (Segment segment : segmentsList) {
                                if (segment != null && segment.isSegmentCarpooling()) {
                                    klaxitDeepLink = segment.getWebUrl();
                                    // as soon as we have one klaxit, open it
                                    if (klaxitDeepLink != null && !klaxitDeepLink.isEmpty()) {
                                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
                                                (klaxitDeepLink));
                                        final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                                        for (final ResolveInfo currentInfo : activities) {
                                            // compare each application with the klaxit one
                                            final String packageName = (currentInfo != null)
                                                    ? currentInfo.activityInfo.packageName
                                                    : "";

                                            // its found so we can open it
                                            if (isKlaxitInstalled && KLAXIT_PACKAGE_NAME
                                                    .equals(packageName)) {
                                                intent.setPackage(packageName);
                                                break;
                                            }
                                        }
                                        if (!activities.isEmpty()) {
                                            ItineraryActivity.this.startActivity(intent);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

                // Takes the mobile URL of the first scooter segment and stops looking even if that
                // URL is null. Nothing opens unless the URL is non-empty.
                cityscootButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAnalyticsHelper.fdrCityscootBtnClickTotalCount(ItineraryActivity.this);
                        String apixCityscootLink = null;
                        final List<Segment> segmentsList = getRiItinerary().getItinerarySegments();
                        for (Segment segment : segmentsList) {
                            if (segment != null && segment.isSegmentScooter()) {
                                apixCityscootLink = segment.getMobileUrl();
                                break;
                            }
                        }
                        if (apixCityscootLink != null && !apixCityscootLink.isEmpty()) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(apixCityscootLink));
                            ItineraryActivity.this.startActivity(intent);
                        }
                    }
                });

                // Both actions hand off to searchItinerary, which shifts the time by the enum's
                // delta and replaces the current result.
                footer.findViewById(R.id.tvArriveEarlier).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchItinerary(NewRI.ARRIVE_EARLIER);
                    }
                });
                footer.findViewById(R.id.tvFromLater).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchItinerary(NewRI.FROM_LATER);
                    }
                });
                // Added as not selectable, so taps on the options footer itself never reach
                // onItemClick; only its own buttons react.
                itineraryList.addFooterView(footer, null, false);
            }

            // display klaxit button if is klaxit RI, hide it if it is not
            updateKlaxitBtnVisibility(isKlaxitRi);
            // display cityscoot area if is cityscoot RI, hide it if it is not
            updateCityscootAreaVisibility(isCityscootRi);

            // For carpooling and scooter results the view with id tvLayout is hidden.
            if (isKlaxitRi || isCityscootRi) {
                // remove multiples RI fields
                findViewById(R.id.tvLayout).setVisibility(View.GONE);
            }

            // Setting the adapter after all header and footer views are added keeps the list's
            // positions, which count header rows, in step with mPedestrianInstructions.
            itineraryList.setAdapter(mAdapter);
            itineraryList.setOnItemClickListener(this);
        }

        // Expanding and then collapsing leaves the panel collapsed whatever state it was in
        // before, and runs the expanded and collapsed listener callbacks.
        if (mPanel != null) {
            mPanel.expandPane();
            mPanel.collapsePane();
        }
        // Bounds are computed only for an itinerary with segments. An empty one is reported as a
        // failed search and finishes the activity.
        if (getRiItinerary() != null && getRiItinerary().getItinerarySegments() != null && getRiItinerary().getItinerarySegments().size() > 0) {
            mLatLngBounds = ItineraryHelper.getItineraryBounds(getRiItinerary());
        } else {
            tagEvent(this, "ri - accueil", "ri_accueil_erreur_r\u00e9seau", "Pop-up si la RI  \u00e0 echou\u00e9e");
            Toast.makeText(this, R.string.error_itinerary_research_error, Toast.LENGTH_SHORT).show();
            ItineraryActivity.this.finish();
        }

        if (mPanel != null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // The collapsed panel takes half the display height. For example, a 1920 px high
            // display gives a 960 px panel, and the list is then resized to fit under the header.
            mPanel.setPanelHeight(size.y / 2);
            reCalculateListViewSize(true, false);
        }
        // Shows the result child of the switcher; searchItinerary switches back to child 0 while a
        // new request runs.
        this.switcher.setDisplayedChild(1);
        Log.i("RI_TIME", "render");
    }

    /**
     * Does nothing until the options footer has set klaxitButton.
     */
    private void updateKlaxitBtnVisibility(final boolean isKlaxitRi) {
        if (klaxitButton != null) {
            klaxitButton.setVisibility((isKlaxitRi) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing until the options footer has set cityscootArea.
     */
    private void updateCityscootAreaVisibility(final boolean isCityscootRi) {
        if (cityscootArea != null) {
            cityscootArea.setVisibility((isCityscootRi) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True for the same five place types that mark a special walk in generateResultView.
     * drawItineraryOnMap skips the walk polylines of those end rows.
     */
    private static boolean isSpecialType(final RIStartEndPoint.PlaceType type) {
        return type == RIStartEndPoint.PlaceType.PLACE ||
                type == RIStartEndPoint.PlaceType.ADDRESS ||
                type == RIStartEndPoint.PlaceType.CONTACT ||
                type == RIStartEndPoint.PlaceType.MY_LOCATION ||
                type == RIStartEndPoint.PlaceType.POINT_OF_INTEREST;
    }

    /**
     * Runs at most once per itinerary and needs the map, both places and the itinerary. It sets
     * the start and end markers, adds a polyline per segment by detail type, and defers the camera
     * fit until the map has loaded.
     */
    private void drawItineraryOnMap() {
        final RIItinerary riItinerary = getRiItinerary();

        // This test is used to allow rescheduling ri without the map
        if (mGoogleMap != null && mStartPlace != null && mEndPlace != null && !mIsItineraryDrawn && riItinerary != null) {
            // The flag is set before any drawing, so re-entrant calls during drawing do nothing.
            mIsItineraryDrawn = true;

            final boolean specialStart = isSpecialType(mStartPlace.type);
            final boolean specialEnd = isSpecialType(mEndPlace.type);

            CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
            // Applies the exit-marker visibility for the current zoom before markers start
            // arriving.
            refreshExitZoom(cameraPosition);

            // The camera fit waits for the map to finish loading. The idle listener is also
            // registered only then, so exit-marker and icon updates start after the first fit.
            mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    if (mMapFragment != null && mLatLngBounds != null && mMapFragment.getMap() != null) {
                        final int padding = getResources().getDimensionPixelSize(R.dimen.maps_padding);
                        // The camera moves only when the map view is larger than twice the padding
                        // on both axes. For example, with 40 px padding the view must exceed 80 x
                        // 80 px; otherwise the camera is left as it is.
                        if (mMapFragment.getView() != null && mMapFragment.getView().getWidth() > (padding * 2) &&
                                mMapFragment.getView().getHeight() > (padding * 2)) {
                            mMapFragment.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, padding));
                        }
                        mMapFragment.getMap().setOnCameraIdleListener(mOnCameraIdleListener);
                    }
                }
            });

            // Marker positions come from the itinerary's own start and end, while the marker names
            // come from the places the user chose.
            final RIGeoPoint startGeopoint = new RIGeoPoint((ItineraryHelper.getStart(riItinerary)));
            final RIGeoPoint endGeopoint = new RIGeoPoint(ItineraryHelper.getEnd(riItinerary));

            if (mStartPlace != null) {
                startGeopoint.setName(mStartPlace.name);
            }
            if (mMapFragment != null) {
                mMapFragment.setStartMarker(startGeopoint);
            }
            if (mEndPlace != null) {
                endGeopoint.setName(mEndPlace.name);
            }
            if (mMapFragment != null) {
                mMapFragment.setEndMarker(endGeopoint);
            }

            List<Segment> segments = riItinerary.getItinerarySegments();
            int nbSegment = segments.size();
            Segment segment;
            // Each segment type is drawn in its own way: transport lines use the line color from
            // the database and a raised z-index; bicycle, carpooling and scooter segments are
            // stored in fields and drawn by their helpers; walks are drawn in black unless they
            // are the special walk at either end.
            for (int position = 0; position < nbSegment; position++) {
                segment = segments.get(position);
                if (segment != null && segment.getDetails() != null) {
                    if (segment.getDetails() instanceof TransportSegmentDetails) {
                        TransportSegmentDetails details = (TransportSegmentDetails) segment.getDetails();
                        final PolylineOptions segmentLine = new PolylineOptions();

                        segmentLine.color(DatabaseManager.getInstance(this).getLineColorWith(
                                details.getGroupOfLines().getId(), details.getLine().getCode()));

                        final List<RIGeoPoint> stopPoints = details.getStopPoints();
                        for (RIGeoPoint stopPoint : stopPoints) {
                            // Stop points with a latitude or a longitude equal to 0 are left out
                            // of the line, so they never pull the polyline to the zero meridian or
                            // the equator.
                            if (stopPoint.getLatitude() != 0 && stopPoint.getLongitude() != 0) {
                                segmentLine.add(new LatLng(stopPoint.getLatitude(), stopPoint.getLongitude()));
                            }
                        }
                        segmentLine.width(getResources().getDimensionPixelSize(R.dimen.polyline_width));
                        segmentLine.zIndex(1.0F);
                        mGoogleMap.addPolyline(segmentLine);

                        if (mMapFragment != null) {
                            // The first and last stop points of each transport segment are handed
                            // to the fragment as segment bounds.
                            mMapFragment.setSegmentBound(stopPoints.get(0));
                            mMapFragment.setSegmentBound(stopPoints.get(stopPoints.size() - 1));
                        }
                    } else if (segment.getDetails() instanceof BicycleSegmentDetails) {
                        // Kept in a field so zoomBicycleSegment can use it later. With several
                        // bicycle segments, the last one drawn is the one that is zoomed.
                        bicycleSegmentDetails = (BicycleSegmentDetails) segment.getDetails();
                        displayBicycleItinerary();
                    } else if (segment.getDetails() instanceof WalkSegmentDetails) {
                        // If it is a walk which is the departure or arrival item, we don't draw its polyline here
                        if (!(position == 0 && specialStart) && !(position == segments.size() - 1 && specialEnd)) {
                            WalkSegmentDetails details = (WalkSegmentDetails) segment.getDetails();

                            final PolylineOptions segmentLine = new PolylineOptions();
                            segmentLine.color(ContextCompat.getColor(this, R.color.black));
                            final List<GraphicInstruction> graphicInstructions = details.getGraphicInstructions();
                            GraphicInstruction gi;
                            for (int index = 0; index < graphicInstructions.size(); index++) {
                                gi = graphicInstructions.get(index);
                                // Walk points with a latitude or a longitude equal to 0 are left
                                // out, as for transport stop points.
                                if (gi.getLatitude() != 0 && gi.getLongitude() != 0) {
                                    segmentLine.add(new LatLng(gi.getLatitude(), gi.getLongitude()));
                                }
                            }
                            segmentLine.width(getResources().getDimensionPixelSize(R.dimen.polyline_width));
                            mGoogleMap.addPolyline(segmentLine);
                        }
                    } else if (segment.getDetails() instanceof CarpoolingSegmentDetails) {
                        // Kept in a field for displayCarpoolingItinerary, which draws it in the
                        // carpooling color.
                        carpoolingSegmentDetails = (CarpoolingSegmentDetails) segment.getDetails();
                        displayCarpoolingItinerary();
                    } else if (segment.getDetails() instanceof ScooterSegmentDetails) {
                        // Kept in a field for displayScooterItinerary, which also places the start
                        // marker.
                        scooterSegmentDetails = (ScooterSegmentDetails) segment.getDetails();
                        displayScooterItinerary();
                    }
                }
            }
        }
    }

    private void refreshExitZoom(CameraPosition position) {
        // Zoom strictly above 14 shows exit markers: 14.5 shows them and exactly 14 hides them.
        // Markers are touched only when this result changes.
        boolean renderExitMarker = position.zoom > ZOOM_MARKER ? true : false;
        if (mRenderExitMarker != renderExitMarker) {
            mRenderExitMarker = renderExitMarker;
            refreshExitMarkers();
        }
    }

    /**
     * Applies the current visibility to every exit marker added so far.
     */
    private void refreshExitMarkers() {
        for (Marker exitIcon : mExitMarkers) {
            exitIcon.setVisible(mRenderExitMarker);
        }
    }

    @Override
    public void onExitAdded(int numero, double longitude, double latitude) {
        View v;
        if (numero > 0) {
            v = LayoutInflater.from(this).inflate(R.layout.exit_marker, null);
            v.setDrawingCacheEnabled(true);
            ((TextView) v).setText(Integer.toString(numero));
        } else {
            v = LayoutInflater.from(this).inflate(R.layout.exit_marker_no_num, null);
            v.setDrawingCacheEnabled(true);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        //Provide it with a layout params. It should necessarily be wrapping the
        //content as we not really going to have a parent for it.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //Pre-measure the view so that height and width dont remain null.
        v.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);

        //Assign a size and position to the view and all of its descendants
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();

        LatLng position = new LatLng(latitude, longitude);

        // Exit markers reported before the map is ready are not added and are not kept for later.
        if (mMapInitialized && mMapFragment != null && mMapFragment.getMap() != null) {
            MarkerOptions options = new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            mExitMarkers.add(mMapFragment.getMap().addMarker(options));
        }

        // New markers start visible on the map, so this applies the current zoom rule to them at
        // once.
        refreshExitMarkers();
    }

    /**
     * On click for bicycle item
     */
    @Override
    public void onBicycleClicked() {
        // Each tap toggles between the bicycle segment and the whole itinerary.
        zoomBicycleSegment();
    }

    /**
     * Relaunches the itinerary search to arrive earlier or to leave later.
     *
     * @param type Enum of the type of Action expected
     */
    protected void searchItinerary(NewRI type) {
        // Counts the selection in analytics, then rebuilds the search from the launch intent with
        // its stored time replaced by the current itinerary's time shifted by the delta. It clears
        // the map, sends the request and, on success, regenerates the view from the first returned
        // itinerary. Any failure shows a toast and finishes the activity.
        Log.d(TAG, "SearchItinerary(newRI)");
        FirebaseAnalyticsHelper.riSelectionTotalCount(this);
        if (isKlaxitRi) {
            FirebaseAnalyticsHelper.riKlaxitSelectionTotalCount(this);
        } else if (isCityscootRi) {
            FirebaseAnalyticsHelper.riCityscootSelectionTotalCount(this);
        }
        if (getRiItinerary() != null && this.getIntent().getExtras() != null) {
            final SimpleDateFormat sdf = Configuration.APIX_DATE_FORMAT_US;
            RIStartEndPoint startPlace = this.getIntent().getParcelableExtra(START_PLACE_EXTRA);
            RIStartEndPoint endPlace = this.getIntent().getParcelableExtra(END_PLACE_EXTRA);
            // Without a stored time the base is 0. It is used only when the chosen branch below
            // cannot parse the itinerary time.
            long dateParam = this.getIntent().getLongExtra(CALENDAR_EXTRA, 0);
            ResearchPointRiActivity.DateType dateType = ResearchPointRiActivity.DateType.values()[this.getIntent().getIntExtra(DATE_TYPE_EXTRA, 0)];
            String prefNetwork = this.getIntent().getStringExtra(PREF_NETWORK_EXTRA);
            ResearchPointRiActivity.PrefJourney prefJourney = ResearchPointRiActivity.PrefJourney.values()[this.getIntent().getIntExtra
                    (PREF_JOURNEY_EXTRA, 0)];
            final boolean isAccessibility;

            if (getIntent().hasExtra(ACCESSIBILITY) && getIntent().getBooleanExtra(ACCESSIBILITY, false)) {
                isAccessibility = true;
            } else {
                isAccessibility = false;
            }

            switch (type) {
                case ARRIVE_EARLIER:
                    if (getRiItinerary().getEndTime() != null) {
                        try {
                            dateParam = (sdf.parse(getRiItinerary().getEndTime()).getTime());
                            // Arrival mode at the current end time minus the delta. For example,
                            // an end time of 18:40 with delta 5 becomes an arrival at 18:35
                            // (300,000 ms earlier).
                            dateParam -= (60L * 1000L * type.getDelta());
                            dateType = ResearchPointRiActivity.DateType.ARRIVAL;
                        } catch (ParseException e) {
                            Log.e(LOG_TAG, "Unable to parse date");
                        }
                    }
                    break;
                case FROM_LATER:
                    if (getRiItinerary().getStartTime() != null) {
                        try {
                            dateParam = sdf.parse(getRiItinerary().getStartTime()).getTime();
                            // Departure mode at the current start time plus the delta. For
                            // example, a start time of 18:10 with delta 5 becomes a departure at
                            // 18:15.
                            dateParam += 60L * 1000L * type.getDelta();
                            dateType = ResearchPointRiActivity.DateType.DEPARTURE;
                        } catch (ParseException e) {
                            Log.e(LOG_TAG, "Unable to parse date");
                        }
                    }
                    break;
            }

            if (this.switcher != null) {
                this.switcher.setDisplayedChild(0);
            }

            if (mMapFragment != null && mMapFragment.getMap() != null) {
                // Removes every polyline and marker; generateResultView draws the new itinerary
                // once the response arrives.
                mMapFragment.getMap().clear();
            }

            // The time is sent as the arrival parameter only in ARRIVAL mode and as the departure
            // parameter only in DEPARTURE mode; any other date type sends neither.
            RetrofitManager.getApixApi(this).getItinerary(getString(R.string.apix_itinerary_engine), startPlace.latitude, startPlace.longitude,
                    endPlace.latitude, endPlace.longitude, ((dateType == ResearchPointRiActivity.DateType.ARRIVAL) ? sdf.format(dateParam) : null),
                    ((dateType == ResearchPointRiActivity.DateType.DEPARTURE) ? sdf.format(dateParam) : null), prefNetwork, prefJourney
                            .getApixValue(), isAccessibility, true, null, null, null).enqueue
                    (new Callback<ItineraryResultat>() {
                        @Override
                        public void onResponse(Call<ItineraryResultat> call, Response<ItineraryResultat> response) {
                            final ItineraryResultat itineraryResult = response.body();
                            ItineraryActivity.this.itinerary = itineraryResult;
                            // Only the first returned itinerary is shown, and the flags are taken
                            // from it before the view is rebuilt.
                            if (itineraryResult != null && itineraryResult.getItineraries() != null && itineraryResult.getItineraries().size() > 0) {
                                RIItinerary itineraryResult1 = itineraryResult.getItineraries().get(0);
                                ItineraryActivity.this.isKlaxitRi = itineraryResult1.isItineraryCarpooling();
                                ItineraryActivity.this.isCityscootRi = itineraryResult1.isItineraryScooter();
                                ItineraryActivity.this.generateResultView(itineraryResult1, (RIStartEndPoint) ItineraryActivity.this.getIntent().getParcelableExtra
                                        (START_PLACE_EXTRA), (RIStartEndPoint) ItineraryActivity.this.getIntent().getParcelableExtra(END_PLACE_EXTRA));
                                // Prefetches the end walking routes of the new result, as
                                // initializeDatas does on launch.
                                if (ItineraryActivity.this.mAdapter != null) {
                                    launchWalkRequest(getFirstSpecialWalkPosition());
                                    launchWalkRequest(getLastSpecialWalkPosition());
                                }
                            } else {
                                tagEvent(ItineraryActivity.this, "ri - accueil",
                                        "ri_accueil_erreur_r\u00e9seau", "Pop-up si la RI  \u00e0 echou\u00e9e");
                                // An errorMsg of "no_solution" chooses the no-solution message; a
                                // null body or any other error uses the generic search error.
                                Toast.makeText(ItineraryActivity.this, ("no_solution".equals((itineraryResult != null ? itineraryResult.errorMsg :
                                        ""))) ? R.string.error_itinerary_no_solution : R.string.error_itinerary_research_error, Toast
                                        .LENGTH_SHORT).show();
                                ItineraryActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<ItineraryResultat> call, Throwable t) {
                            tagEvent(ItineraryActivity.this, "ri - accueil",
                                    "ri_accueil_erreur_r\u00e9seau", "Pop-up si la RI  \u00e0 echou\u00e9e");
                            // A transport failure uses the connection error message and, like an
                            // empty result, ends the activity.
                            Toast.makeText(getApplicationContext(), R.string.error_itinerary_research_connection, Toast.LENGTH_SHORT).show();
                            ItineraryActivity.this.finish();
                        }
                    });

            if (mPanel != null) {
                mPanel.collapsePane();
            }
            // Until the response arrives getRiItinerary() is null. getMenu then returns 0, nothing
            // is saved on rotation, and another call to searchItinerary takes the error branch.
            mRiItinerary = null;
            supportInvalidateOptionsMenu();
        } else {
            tagEvent(this, "ri - accueil", "ri_accueil_erreur_r\u00e9seau", "Pop-up si la RI  \u00e0 echou\u00e9e");
            Toast.makeText(this, R.string.error_itinerary_research_error, Toast.LENGTH_SHORT).show();
            ItineraryActivity.this.finish();
        }
    }

    public RIItinerary getRiItinerary() {
        return mRiItinerary;
    }

    @Override
    public int getView() {
        Log.d(TAG, "GetView");
        return R.layout.layout_itinerary;
    }

    @Override
    public int getMenu() {
        Log.d(TAG, "GetMenu");
        // With no itinerary the activity shows no menu. generateResultView and searchItinerary
        // invalidate the menu so this is re-evaluated.
        return getRiItinerary() != null ? R.menu.itinerary : 0;
    }

    @Override
    public Fragment getRightMenu() {
        Log.d(TAG, "GetRightMenu");
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "OnOptionItemSelected");
        boolean bReturn = false;

        switch (item.getItemId()) {
            case R.id.menu_share:
                // Sharing starts only with both places and at least one segment. The item counts
                // as handled either way, so the superclass never sees it.
                if (mStartPlace != null && mEndPlace != null && getRiItinerary() != null && getRiItinerary().getItinerarySegments() != null &&
                        getRiItinerary().getItinerarySegments().size() > 0) {
                    ShareItineraryTask shareItineraryTask = new ShareItineraryTask(this, mStartPlace, mEndPlace);
                    shareItineraryTask.execute();
                }
                bReturn = true;
                break;
            default:
                bReturn = super.onOptionsItemSelected(item);
                break;
        }

        return bReturn;
    }

    /**
     * Tag event for Google Analytics
     *
     * @param ctx      : Context
     * @param category : Google analitics category
     * @param action   : Google analitics action
     * @param label    : Google analitics label
     */
    protected void tagEvent(Context ctx, String category, String action, String label) {
        GATracker.tagEvent(ctx, category, action, label);
    }

    /**
     * Zooms the camera to the route's bounding box after drawing.
     */
    private void displayWalkItinerary(final Route route) {
        displayWalkItinerary(route, true);
    }

    /**
     * Decodes the route's polyline and draws it in the walk color. When the summary is present and
     * ifZoom is true, the camera animates to the summary box, with Bbx1/Bby1 read as the
     * south-west longitude/latitude and Bbx2/Bby2 as the north-east ones.
     */
    private void displayWalkItinerary(final Route route, boolean ifZoom) {
        Log.d(TAG, "DisplayWalkItinerary");

        if (route != null) {
            final PolylineOptions options = new PolylineOptions();

            final List<LatLng> points = RouteHelper.decodePolyline(route);
            for (LatLng point : points) {
                options.add(point);
            }
            options.color(ContextCompat.getColor(this, R.color.polyline_walk)).width(getResources().getDimensionPixelSize(R.dimen.polyline_width));

            if (mMapFragment != null && mMapFragment.getMap() != null) {
                mMapFragment.getMap().addPolyline(options);

                if (route.getSummary() != null) {
                    double sw_lon = route.getSummary().getBbx1();
                    double sw_lat = route.getSummary().getBby1();
                    double ne_lon = route.getSummary().getBbx2();
                    double ne_lat = route.getSummary().getBby2();

                    final LatLngBounds bounds = new LatLngBounds(new LatLng(sw_lat, sw_lon), new LatLng(ne_lat, ne_lon));

                    if (ifZoom) {
                        mMapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R
                                .dimen.maps_padding)));
                    }
                }
            }
        }
    }

    /**
     * Uses the field set by drawItineraryOnMap. Without geometry the polyline options are added
     * with no points.
     */
    private void displayBicycleItinerary() {
        Log.d(TAG, "displayBicycleItinerary");

        if (bicycleSegmentDetails != null) {
            final PolylineOptions options = new PolylineOptions();

            if (bicycleSegmentDetails.getGeometry() != null) {
                final List<LatLng> points = bicycleSegmentDetails.getGeometry().decodePolyline();
                for (LatLng point : points) {
                    options.add(point);
                }
                options.color(ContextCompat.getColor(this, R.color.polyline_bicycle)).width(getResources().getDimensionPixelSize(R.dimen
                        .polyline_width));
            }
            if (mMapFragment != null && mMapFragment.getMap() != null) {
                mMapFragment.getMap().addPolyline(options);
            }
        }
    }

    /**
     * The first tap animates to the bicycle segment's bounds and the next one back to
     * mLatLngBounds, alternating through izBicycleZoomed. Nothing happens before a bicycle segment
     * has been drawn.
     */
    private void zoomBicycleSegment() {
        if (mMapFragment != null && mMapFragment.getMap() != null && bicycleSegmentDetails != null) {

            LatLngBounds.Builder builder = LatLngBounds.builder();
            bicycleSegmentDetails.setBoundsTo(builder);
            LatLngBounds bounds = builder.build();
            // if the flag is on false, the map zooms on the bicycle itinerary
            if (!izBicycleZoomed) {
                mMapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R.dimen
                        .maps_padding)));
                izBicycleZoomed = true;
            } // zoom out to all the itinerary
            else {
                mMapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, getResources().getDimensionPixelSize(R
                        .dimen.maps_padding)));
                izBicycleZoomed = false;
            }
        }
    }

    // - - - - - - - - - - Carpooling Methods - - - - - - - - - -
    private CarpoolingSegmentDetails carpoolingSegmentDetails;

    /**
     * Draws the stored carpooling segment in the carpooling color when it has geometry.
     */
    private void displayCarpoolingItinerary() {
        Log.d(TAG, "displayCarpoolingItinerary");

        if (carpoolingSegmentDetails != null) {
            final PolylineOptions options = new PolylineOptions();

            final Geometry geometry = carpoolingSegmentDetails.getGeometry();
            if (geometry != null) {
                final List<LatLng> points = geometry.decodePolyline();
                for (LatLng point : points) {
                    options.add(point);
                }
                options.color(ContextCompat.getColor(this, R.color.color_klaxit)).width(getResources().getDimensionPixelSize(R.dimen
                        .polyline_width));
            }

            if (mMapFragment != null && mMapFragment.getMap() != null) {
                mMapFragment.getMap().addPolyline(options);
            }

        }

    }

    // - - - - - - - - - - Scooter Composition Methods - - - - - - - - - -
    private ScooterSegmentDetails scooterSegmentDetails;

    /**
     * Display segments of scooter  (polylines)
     */
    private void displayScooterItinerary() {
        Log.d(TAG, "displayScooterItinerary");

        if (scooterSegmentDetails != null) {
            final PolylineOptions options = new PolylineOptions();

            final Geometry geometry = scooterSegmentDetails.getGeometry();
            if (geometry != null) {
                final List<LatLng> points = geometry.decodePolyline();
                for (LatLng point : points) {
                    options.add(point);
                }
                options.color(ContextCompat.getColor(this, R.color.color_cityscoot)).width(getResources().getDimensionPixelSize(R.dimen
                        .polyline_width));
            }

            // Places the scooter start marker before adding the line, and both only when the map
            // is available.
            if (mMapFragment != null && mMapFragment.getMap() != null) {
                mMapFragment.setCityscootMarker(scooterSegmentDetails.getStartPoint());
                mMapFragment.getMap().addPolyline(options);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        Log.d(TAG, "OnItemClick");
        // The view type is checked to lie strictly between 0 and the number of SEGMENT_TYPE values
        // before it indexes values(). For example, with 6 values, type 6 or type 0 is ignored
        // instead of being looked up.
        if ((itineraryList.getAdapter().getItemViewType(position) > 0) && (itineraryList.getAdapter().getItemViewType(position) < ISegmentType.SEGMENT_TYPE.values().length) &&
                ISegmentType.SEGMENT_TYPE.SPECIAL_WALK.equals(ISegmentType.SEGMENT_TYPE.values()[itineraryList.getAdapter()
                        .getItemViewType(position)])) {
            // The first view seen at a position is kept, so the asynchronous callback below
            // updates that row.
            if (mViews.get(position) == null) {
                mViews.put(position, view);
            }
            if (mPedestrianInstructions.get(position) != null) {
                if (view.findViewById(R.id.llInstructions).getVisibility() == View.VISIBLE) {
                    ((TextView) view.findViewById(R.id.tvLine1)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_arrow, 0, 0, 0);
                    MapsInitializer.initialize(ItineraryActivity.this);
                    if (mMapFragment != null && mMapFragment.getMap() != null) {
                        mMapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, getResources().getDimensionPixelSize
                                (R.dimen.maps_padding)));
                    }
                    // Closing removes the instruction views, so the next opening rebuilds them
                    // through setInstructions without duplicating any.
                    view.findViewById(R.id.llInstructions).setVisibility(View.GONE);
                    ((LinearLayout) view.findViewById(R.id.llInstructions)).removeAllViews();
                } else {
                    final Route route = mPedestrianInstructions.get(position);
                    final Summary summary = route.getSummary();
                    if (summary != null) {
                        double sw_lat = summary.getBby1();
                        double sw_lon = summary.getBbx1();
                        double ne_lat = summary.getBby2();
                        double ne_lon = summary.getBbx2();

                        final LatLngBounds bounds = new LatLngBounds(new LatLng(sw_lat, sw_lon), new LatLng(ne_lat, ne_lon));

                        MapsInitializer.initialize(ItineraryActivity.this);
                        if (mMapFragment != null && mMapFragment.getMap() != null) {
                            mMapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getResources().getDimensionPixelSize(R
                                    .dimen.maps_padding)));
                        }
                    }

                    view.findViewById(R.id.llInstructions).setVisibility(View.VISIBLE);
                    setInstructions(((LinearLayout) view.findViewById(R.id.llInstructions)), position, summary);
                    ((TextView) view.findViewById(R.id.tvLine1)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse_arrow, 0, 0, 0);
                }
            }
            // Get walk information
            else {
                // No cached route yet: the row's progress switcher is shown while the route is
                // requested.
                view.findViewById(R.id.switcher_walk).setVisibility(View.VISIBLE);
                final SegmentDataSpecialWalk segmentDetails = (SegmentDataSpecialWalk) itineraryList.getAdapter().getItem(position);
                RetrofitManager.getOnYourMapApi().getPedestrianRoute("YOUR_ONYOURMAP_API_KEY", segmentDetails.getStartPoint().getLongitude(),
                        segmentDetails.getStartPoint().getLatitude(), segmentDetails.getEndPoint().getLongitude(), segmentDetails.getEndPoint()
                                .getLatitude()).enqueue(new Callback<Route>() {
                    @Override
                    public void onResponse(Call<Route> call, Response<Route> response) {
                        final Route route = response.body();
                        if (response.isSuccessful() && route != null) {
                            // The route is cached under the tapped list position, so later taps
                            // toggle instead of fetching again. It is also drawn with a zoom to
                            // its bounds.
                            mPedestrianInstructions.put(position, route);
                            displayWalkItinerary(route);
                            // Updates the row kept in mViews. The distance header and the striped
                            // rows match what setInstructions builds.
                            final View v = mViews.get(position);
                            if (v != null) {
                                v.findViewById(R.id.switcher_walk).setVisibility(View.GONE);
                                ((TextView) v.findViewById(R.id.tvLine1)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse_arrow, 0, 0,
                                        0);
                                final LinearLayout llInstructions = ((LinearLayout) v.findViewById(R.id.llInstructions));
                                final TextView tvDistance = new ParisineTextView(ItineraryActivity.this);
                                final Summary summary = route.getSummary();
                                if (summary != null) {
                                    tvDistance.setText(RouteHelper.getDistance(ItineraryActivity.this, summary.getLength()));
                                    tvDistance.setTextColor(ContextCompat.getColor(ItineraryActivity.this, R.color.texte_ajout_fav));
                                    tvDistance.setBackgroundColor(ContextCompat.getColor(ItineraryActivity.this, R.color.roadmap_bg));
                                    tvDistance.setGravity(Gravity.CENTER);
                                    llInstructions.addView(tvDistance);
                                }
                                final RouteInstruction routeInstruction = new PedestrianInstruction(ItineraryActivity.this, route);
                                int i = 0;
                                final List<? extends SpannableStringBuilder> instructions = routeInstruction.getStyledTexts();
                                TextView tvInstruction;
                                for (SpannableStringBuilder ssb : instructions) {
                                    tvInstruction = new ParisineTextView(ItineraryActivity.this);
                                    tvInstruction.setText(ssb);
                                    tvInstruction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                    // Alternate rows are shaded: rows 0 and 2 are white, rows 1
                                    // and 3 use the roadmap background.
                                    if (i % 2 == 1) {
                                        tvInstruction.setBackgroundColor(ContextCompat.getColor(ItineraryActivity.this, R.color.roadmap_bg));
                                    } else {
                                        tvInstruction.setBackgroundColor(ContextCompat.getColor(ItineraryActivity.this, android.R.color.white));
                                    }
                                    tvInstruction.setPadding(0, getResources().getDimensionPixelSize(R.dimen.instructions_separator), 0,
                                            getResources().getDimensionPixelSize(R.dimen.instructions_separator));
                                    llInstructions.addView(tvInstruction);
                                    i++;
                                }

                                llInstructions.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An unsuccessful response or an empty body shows an error and leaves
                            // the spinner visible; only a transport failure hides it.
                            Toast.makeText(ItineraryActivity.this, R.string.error_data, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Route> call, Throwable t) {
                        tagEvent(ItineraryActivity.this, "ri - accueil",
                                "ri_accueil_erreur_r\u00e9seau", "Pop-up si la RI  \u00e0 echou\u00e9e");
                        Toast.makeText(ItineraryActivity.this, R.string.error_data, Toast.LENGTH_SHORT).show();
                        final View v = mViews.get(position);
                        if (v != null) {
                            v.findViewById(R.id.switcher_walk).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Scans from the end for a special walk and returns -1 when it is also the first one, so a
     * lone walk is requested only once. For example, walks at 0 and 5 give 5, and a single walk at
     * 2 gives -1.
     */
    private int getLastSpecialWalkPosition() {
        final int firstWalkPosition = getFirstSpecialWalkPosition();
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            if (mAdapter.isItemViewType(i, ISegmentType.SEGMENT_TYPE.SPECIAL_WALK)) {
                return firstWalkPosition == i ? -1 : i;
            }
        }
        return -1;
    }

    /**
     * Returns the adapter position of the first special-walk row, or -1 when there is none.
     */
    private int getFirstSpecialWalkPosition() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.isItemViewType(i, ISegmentType.SEGMENT_TYPE.SPECIAL_WALK)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter positions exclude header rows, but the cache is keyed by ListView positions. For
     * example, with one header, adapter position 0 is stored under key 1, the position onItemClick
     * receives for that row. Negative positions, non-walk rows and already cached routes are
     * skipped.
     */
    private void launchWalkRequest(final int position) {
        final ItineraryAdapter adapter = mAdapter;
        if (position >= 0 && adapter.isItemViewType(position, ISegmentType.SEGMENT_TYPE.SPECIAL_WALK) && mPedestrianInstructions.get(position + itineraryList.getHeaderViewsCount()) == null) {
            final SegmentDataSpecialWalk segmentDataSpecialWalk = (SegmentDataSpecialWalk) adapter.getItem(position);
            RetrofitManager.getOnYourMapApi().getPedestrianRoute("YOUR_ONYOURMAP_API_KEY", segmentDataSpecialWalk.getStartPoint()
                            .getLongitude(), segmentDataSpecialWalk.getStartPoint().getLatitude(),
                    segmentDataSpecialWalk.getEndPoint().getLongitude(), segmentDataSpecialWalk.getEndPoint().getLatitude()).enqueue(new
                    Callback<Route>() {

                @Override
                public void onResponse(Call<Route> call, Response<Route> response) {
                    final Route route = response.body();
                    if (response.isSuccessful() && route != null) {
                        mPedestrianInstructions.put(position + itineraryList.getHeaderViewsCount(), route);
                        // Drawn without zooming so the prefetch never moves the camera away from
                        // the whole-itinerary fit.
                        displayWalkItinerary(route, false);
                    }
                }

                @Override
                public void onFailure(Call<Route> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void onStopPointClick(int stopPointId) {
        Log.d(TAG, "OnStopPointClick");
        // Resolving the stop place is left to the task, which runs asynchronously.
        final GetStopPlaceOfStopPointByIdTask getStopPlaceOfStopPointByIdTask = new GetStopPlaceOfStopPointByIdTask(this, stopPointId);
        getStopPlaceOfStopPointByIdTask.execute();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "OnStart");
        super.onStart();
        // Records the screen view on each start, including returns from other activities.
        GATracker.tagScreenView(this, "ri_resultat");
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        Log.d(TAG, "OnLocationChanged");
        // The first fix after a location-button request centers the map once and then clears the
        // flag. Later fixes only update the stored position and keep the location layer shown.
        if (newLocation != null) {
            mMyLocation = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
        }
        if (geolocJustActivated) {
            if (newLocation != null) {
                centerOnLocation();
            }
            geolocJustActivated = false;
        }
        if (mMapFragment != null) {
            // The location layer is shown on every fix, regardless of the permission and GPS
            // checks refreshBtnLocation uses.
            mMapFragment.showMyLocation(true);
        }
    }

    /**
     * Moves the map to the last fix when there is one, then refreshes the icon, which becomes
     * active only if the resulting camera change marks the map as centered.
     */
    private void centerOnLocation() {
        if (mMyLocation != null && mMapFragment != null) {
            mMapFragment.setPosition(mMyLocation);
        }
        refreshBtnLocation();
    }

    @Override
    public void onGoogleMapReady(GoogleMap googleMap) {

    }

    @Override
    public void onGoogleMapCameraChange() {
        mIsMyLocationCentered = true;
        mapCameraMoving = true;
    }

    @Override
    public void onGoogleMapCameraChangeFinished() {
        mapCameraMoving = false;
    }

    @Override
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> proximityMarkerInfoList, int source, boolean isZoomBus) {

    }

    @Override
    public void onMarkerClick(MarkerInfo markerInfo) {

    }

    @Override
    public void onMapClick() {

    }

    /**
     * Fills the container from the cached route: a centered distance line when the summary is
     * present, then one 12 sp text view per styled instruction with alternating backgrounds. It
     * only appends views, so the caller empties the container when closing it.
     */
    private void setInstructions(final LinearLayout llInstructions, final int position, final Summary summary) {
        Log.d(TAG, "SetInstructions");
        final Route route = mPedestrianInstructions.get(position);
        if (summary != null) {
            final TextView tvDistance = new ParisineTextView(this);
            tvDistance.setText(RouteHelper.getDistance(this, summary.getLength()));
            tvDistance.setTextColor(ContextCompat.getColor(this, R.color.texte_ajout_fav));
            tvDistance.setBackgroundColor(ContextCompat.getColor(this, R.color.roadmap_bg));
            tvDistance.setGravity(Gravity.CENTER);
            llInstructions.addView(tvDistance);
        }

        final RouteInstruction routeInstruction = new PedestrianInstruction(this, route);
        int i = 0;
        final List<? extends SpannableStringBuilder> instructions = routeInstruction.getStyledTexts();
        TextView tvInstruction;
        for (SpannableStringBuilder ssb : instructions) {
            tvInstruction = new ParisineTextView(this);
            tvInstruction.setText(ssb);
            tvInstruction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (i % 2 == 1) {
                tvInstruction.setBackgroundColor(ContextCompat.getColor(this, R.color.roadmap_bg));
            } else {
                tvInstruction.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            }
            tvInstruction.setPadding(0, getResources().getDimensionPixelSize(R.dimen.instructions_separator), 0, getResources()
                    .getDimensionPixelSize(R.dimen.instructions_separator));
            llInstructions.addView(tvInstruction);
            i++;
        }
    }

    /**
     * Each constant carries a time shift in minutes that searchItinerary applies to the current
     * itinerary's time. Both are 5, which is 300,000 ms.
     */
    protected enum NewRI {
        ARRIVE_EARLIER(5),
        FROM_LATER(5);

        private final int delta;

        NewRI(final int delta) {
            this.delta = delta;
        }

        public int getDelta() {
            return delta;
        }
    }
}
