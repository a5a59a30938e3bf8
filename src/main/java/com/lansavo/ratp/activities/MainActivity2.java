/*
 * Drives the home screen: a map with a bottom sheet of nearby stops, which switches between an
 * itinerary-search state (HOME_STATE_RI) and an around-me state in response to sheet gestures, map
 * taps, marker taps and the back key. Map events feed GetProximityWorker, whose result fills the
 * bottom sheet and then restarts RefreshProximityWorker to keep that data current. Both workers
 * are cleared on pause and destroy, and before each marker-driven search. Location comes from
 * RatpLocationActivity callbacks, with a saved last position or a fixed Paris center as fallbacks,
 * and the locate button cycles between recentering and a compass mode fed by the orientation
 * sensor. Editorial parameters decide whether an info banner, an alert dialog or a timed web view
 * appears above the map. A broadcast receiver, the Otto bus and a local update receiver are
 * registered in onResume and released in onPause.
 */
package com.lansavo.ratp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.BusProvider;
import com.lansavo.ratp.CustomToolBarManager;
import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.MainActivity2ToolBarManager;
import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.WebViewActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.ProximityAdapter;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.bus.CalendarButtonClickedAndPermissionsChecked;
import com.lansavo.ratp.bo.bus.CalendarClickedBusEvent;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.bo.notation.TimeslotOffpeakHours;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.DebugDialog;
import com.lansavo.ratp.dialog.NotationDialog;
import com.lansavo.ratp.dialog.UpdateDialog;
import com.lansavo.ratp.fragments.MaRatpMenuFragment2;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.listener.BottomSheetListener;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.listener.ProximityAdapterListener;
import com.lansavo.ratp.listener.ResearchAroundMeViewListener;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.services.UpdateService;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.PermissionsUtils;
import com.lansavo.ratp.util.parameters.EditoParameter;
import com.lansavo.ratp.util.parameters.EditoType;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.PlanSchematicButton;
import com.lansavo.ratp.views.ProximityBottomSheet;
import com.lansavo.ratp.views.ResearchAroundMeView;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.views.map.GoogleMapView;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.RatpInformerApi;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.home.GetProximityWorker;
import com.lansavo.ratp.workers.home.RefreshProximityWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the listeners of the search bar, map, workers, proximity list, around-me bar and
 * suggestion list, so each of those components calls back into this activity directly; several of
 * these callbacks have empty bodies here.
 */
public class MainActivity2 extends RatpLocationActivity
        implements ResearchRiViewListener, GoogleMapListener,
        SensorEventListener, WorkerListener,
        ProximityAdapterListener, ResearchAroundMeViewListener, SuggestionFragmentListener {

    public static final int HOME_STATE_RI = 0;
    public static final int HOME_STATE_AROUND_ME = 1;
    public static final float BUS_ZOOM_LEVEL = 16;
    public static final float EXITS_ZOOM_LEVEL = 17;
    public static final long DELAY_MS_BETWEEN_REFRESH = 30 * 1000; // 30s
    private final static float DEFAULT_ZOOM_LEVEL = 17;
    /**
     * Passed as the repeat count to RefreshProximityWorker in onWorkerFinish; how a negative count
     * is handled is up to that worker.
     */
    public static final int MAX_REPEAT_REFRESH = -1;
    private final static int LOADER_MARKERS = 1256;
    /**
     * Map center that moveToMyLocation uses when there is neither a live fix nor a saved position,
     * and only if the map has not been positioned yet.
     */
    private static final LatLng PARIS_CENTER = new LatLng(48.8532903, 2.3487514);
    /**
     * Same action string as the platform's LocationManager.PROVIDERS_CHANGED_ACTION, broadcast
     * when location providers are switched on or off; registerReceiver listens for it to react to
     * GPS changes.
     */
    private final static String ACTION_GPS = "android.location.PROVIDERS_CHANGED";
    private static final int INTERVAL_REFRESH_VELIB = 60 * 1000; // 1mn
    public final static String EXTRA_CENTER_ON = "com.lansavo.ratp.EXTRA_CENTER_ON";
    public final static String EXTRA_CENTER_TITLE = "com.lansavo.ratp.EXTRA_CENTER_TITLE";
    /**
     * Holds the same string as EXTRA_CENTER_TITLE, so both constants address one extra, which
     * onNewIntent reads as a boolean.
     */
    public final static String EXTRA_AROUND_ME_STATE = "com.lansavo.ratp.EXTRA_CENTER_TITLE";
    public final static String EXTRA_RESET = "EXTRA_RESET";
    public final static int MAX_HOME_TUTO_COUNT = 1;
    /**
     * Request code for every ResearchPointRiActivity launch from this screen; onActivityResult
     * only handles results that carry it.
     */
    public final static int PICK_STATION = 0;
    /**
     * Request code matched in onRequestPermissionsResult for the calendar permission prompt.
     */
    public final static int CALENDAR_PERMISSION_REQUEST = 42;

    /**
     * Static, so it keeps its value across instances for the life of the process. It is set from
     * the calendar permission state in onCreate and onRequestPermissionsResult, and forced to true
     * whenever the calendar screen is opened.
     */
    public static boolean IS_BUTTON_RDV = false;
    /**
     * Last slide offset reported by the bottom sheet; onSlide compares the new offset against it
     * so the switch to around-me happens only while the sheet moves up. Being static, it carries
     * over to a new instance.
     */
    private static float mSlidingOffset = 0;
    /**
     * Limits the notation check in onCreate to once per process; only a back press that finishes
     * the activity sets it to true again, so the next creation checks again.
     */
    private static boolean updateNotation = true;
    /**
     * Set once an interstitial load has been requested; static, so the ad is requested at most
     * once per process rather than once per activity instance.
     */
    private static boolean mAdDisplayed = false;
    private boolean isAdjusting = false;
    private boolean launchTuto = true;
    private UpdateDialog dialogUpdate;
    private NotationDialog dialogNotation;
    /**
     * Current screen state, either HOME_STATE_RI or HOME_STATE_AROUND_ME; it decides banner
     * visibility, menu contents, back handling and how sheet slides move the search bar.
     */
    private int homeState = HOME_STATE_RI;
    /**
     * True while the map follows the orientation sensor. moveToMyLocation, checkGPS and camera
     * moves away from the fix turn it off.
     */
    private boolean compassMode = false;
    private float[] mRotationMatrix = new float[16];
    private SensorManager mSensorManager;
    private Location mLocation;
    private float mDeclination = 0;
    private SASInterstitialView mInterstitialView;
    private BroadcastReceiver mReceiver;
    /**
     * Makes fallback positions and the first location fix recenter the map only once; checkGPS
     * clears it when GPS goes off, so the next fix recenters again.
     */
    private boolean isPositionned = false;
    /**
     * Set when an intent supplied a center, so the next moveToMyLocation call does nothing instead
     * of overriding that center; that skipped call clears the flag.
     */
    private boolean centeredFromIntent = false;
    private CustomBottomSheetBehavior bottomSheetBehavior;
    private ProximityBottomSheet bottomSheet;
    private LinearLayout minimizedBottomSheetButton;
    protected ResearchRiView mResearchRiView;
    private LinearLayout mEventBandeau;
    private TextView mEventText;
    private ProgressDialog mLoaderDialog;
    private ViewSwitcher mSuggestionContainer;
    private SuggestionFragment mSuggestionFragment;
    private LinearLayout tutorialOkButton;
    private LinearLayout tutoAroundMe;
    private LinearLayout tutoAroundMe2;
    private LinearLayout tutorialLayout;
    private GetProximityWorker mGetProximityWorker;
    private RefreshProximityWorker mRefreshProximityWorker;
    private GoogleMapView mGoogleMapView;
    private LinearLayout mButtonRDV;
    private double angle = 0;
    private RIStartEndPoint mDeparturePoint;
    private RIStartEndPoint mArrivalPoint;
    private PlanSchematicButton planSchematicButton;
    private ResearchAroundMeView researchAroundMeView;
    private CoordinatorLayout mCoordinator;
    /**
     * Counts hidden-sheet events while emptyBottomSheet is set: the first hide only increments it
     * and the second switches to around-me. It is reset to 0 in onCreate and on an EXTRA_RESET
     * intent.
     */
    private int canCollapseBottom = 0;
    /**
     * Result of isNotationDialog, computed in onCreate. When true, no interstitial ad is loaded
     * and UpdateReceiver may show the notation dialog.
     */
    private boolean displayNotationDialog = false;
    private boolean emptyBottomSheet = false;
    private UpdateReceiver updateReceiver;
    private FloatingActionButton geolocFab;
    /**
     * One-shot guard for the editorial web view setup; startWebView clears it and onCreate and
     * onDestroy set it again.
     */
    private boolean needCheckWebview = true;
    private RelativeLayout mRelativeWebView;
    private WebView mWebView;
    /**
     * Cleared by the web view client when a load error is reported, so onPageFinished keeps the
     * panel hidden; initWebView resets it before each load.
     */
    private boolean isWebviewSucces = true;

    /**
     * Whole days between two dates: the elapsed milliseconds divided by 86,400,000 and truncated
     * toward zero, so 3 days 23 hours gives 3. Swapping the arguments gives a negative count, and
     * 23:00 to 01:00 the next day counts as 0 because only elapsed time matters.
     */
    public static int getDaysBetweenDates(Date oldestDate, Date newestDate) {

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(oldestDate);
        cal2.setTime(newestDate);
        long milis1 = cal1.getTimeInMillis();
        long milis2 = cal2.getTimeInMillis();

        return (int) ((milis2 - milis1) / (1000 * 60 * 60 * 24));
    }

    @Override
    public int getView() {
        return R.layout.fragment_home2;
    }

    @Override
    public int getMenu() {
        boolean isDebug = Configuration.getInstance().isDebugMode();
        // The debug menu resource is used only when Configuration reports debug mode;
        // onOptionsItemSelected checks debug mode again before opening DebugDialog.
        int idMenu = (isDebug) ? R.menu.main_debug : R.menu.main;
        return idMenu;
    }

    @Override
    public Fragment getRightMenu() {
        return new MaRatpMenuFragment2();
    }

    @Override
    protected void onMenuClic() {

    }

    @Override
    protected void onFavoriteClic() {

    }

    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE request_type, Request request, Bundle resultData) {

    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {

    }

    @Override
    public void onRequestDataError(Request request) {

    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {

    }

    @Override
    public void onClickNextStop(NextStopsOnLineCache nextStopsOnLineCache, int positionInGlobalList, int positionInGroupData) {
        launchNextStopActivity(nextStopsOnLineCache);
    }

    @Override
    public void onClickSeeAllSchedules() {
        Intent nextStopsIntent = new Intent(this, NewScheduleBookmarkActivity.class);
        nextStopsIntent.putExtra("com.lansavo.ratp.EXTRA_BOOKMARK", false);
        startActivity(nextStopsIntent);
    }

    @Override
    public void onClickPoiData(PoiDynamicDataCache poiDynamicDataCache, int positionInGlobalList, int positionInGroupData) {
        launchNextStopActivity(poiDynamicDataCache);
    }

    @Override
    public void onGoogleMapReady(GoogleMap googleMap) {
        // Applies the configured stop display radius to the map, then centers on the user, a saved
        // position or the fallback center through moveToMyLocation.
        mGoogleMapView.setProximityRadius(ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
        moveToMyLocation(false, false);
    }

    @Override
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> proximityMarkerInfoList) {
        // A map-driven search shows the favourites group; onMarkerClick hides it instead. Both
        // workers are cleared before the new search starts, and onWorkerFinish restarts the
        // refresh worker once the results arrive. The false flag marks this as a search around the
        // map rather than a single marker tap.
        bottomSheet.getProximityAdapter().setGroupVisible(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), true);
        mRefreshProximityWorker.clear();
        mGetProximityWorker.clear();
        mGetProximityWorker.runAsyncTask(proximityMarkerInfoList, false, isGeolocalised(), mGoogleMapView.getPosition(), ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
    }

    @Override
    public void onAddNextStopToFavorite(NextStopsOnLineCache nextStopsOnLineCache, int positionInGlobalList, int positionInGroupData) {
        // When insertScheduleBookmark returns null, the list is left as it is and only the row at
        // positionInGlobalList is redrawn. On success, the item is removed from its row, tagged
        // with the new bookmark and inserted into the favourites group, which is then resorted by
        // distance while the worker reloads its last search.
        ScheduleBookmark scheduleBookmark = DatabaseManager.getInstance(this).insertScheduleBookmark(nextStopsOnLineCache.getStopPlace().getId(), nextStopsOnLineCache.getLine().getId(), nextStopsOnLineCache.getDirection().getId());
        if (scheduleBookmark != null) {
            bottomSheet.updateAddToFavoritesButton(this);
            bottomSheet.getProximityAdapter().removeItem(positionInGlobalList);
            nextStopsOnLineCache.setScheduleBookmark(scheduleBookmark);
            mGetProximityWorker.reloadLastAsync();
            bottomSheet.getProximityAdapter().insertItem(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), nextStopsOnLineCache);
            bottomSheet.getProximityAdapter().sortGroup(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), GetProximityWorker.compareProximityItemDistance);
        }
        bottomSheet.getProximityAdapter().notifyItemChanged(positionInGlobalList);
    }

    @Override
    public void onDeleteNextStopFavorite(NextStopsOnLineCache nextStopsOnLineCache, int positionInGlobalList, int positionInGroupData) {
        // Does nothing unless the item carries a bookmark. Otherwise it deletes the bookmark by
        // id, clears it on the item, removes the item's row, resorts the non-favourite group by
        // distance and reloads the last search.
        if (nextStopsOnLineCache != null && nextStopsOnLineCache.getScheduleBookmark() != null) {
            DatabaseManager.getInstance(this).deleteScheduleBookmark(nextStopsOnLineCache.getScheduleBookmark().id);
            bottomSheet.updateAddToFavoritesButton(this);
            nextStopsOnLineCache.setScheduleBookmark(null);
            bottomSheet.getProximityAdapter().removeItem(positionInGlobalList);
            bottomSheet.getProximityAdapter().sortGroup(ProximityAdapter.GROUP.PROXIMITY_NO_FAV.ordinal(), GetProximityWorker.compareProximityItemDistance);
            bottomSheet.getProximityAdapter().notifyItemChanged(positionInGlobalList);
            mGetProximityWorker.reloadLastAsync();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs on every layout pass, not just once, so the plan button follows the search bar
        // whenever the bar's position or height changes. The gap below the bar reuses the button's
        // left margin. In around-me state the button stays where switchActivityState placed it.
        mResearchRiView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (homeState == HOME_STATE_RI) {
                    planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent resets the itinerary fields: departure becomes the user's position and
        // arrival is cleared, both in the fields and in the search view.
        mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
        mArrivalPoint = null;
        mResearchRiView.setPointDeparture(mDeparturePoint);
        mResearchRiView.setPointArrival(mArrivalPoint);
        LatLng center = intent.getParcelableExtra(EXTRA_CENTER_ON);
        boolean aroundeMeState = false;
        centeredFromIntent = false;
        // The extra is read as a boolean. When true, the screen enters around-me state without
        // centering and with the sheet collapsed.
        if (intent.hasExtra(EXTRA_CENTER_TITLE)) {
            aroundeMeState = intent.getExtras().getBoolean(EXTRA_CENTER_TITLE);
        }

        if (aroundeMeState) {
            setActivityStateAroundMe(false, false);
        }

        // A center whose latitude or longitude is exactly zero is treated as absent. With a
        // center, the map moves there and centeredFromIntent makes the next moveToMyLocation call
        // a no-op. Without one, the map recenters on the user only when isConnected() holds.
        if (center != null && (center.latitude == 0 || center.longitude == 0)) {
            center = null;
        }

        if (center != null) {
            centeredFromIntent = true;
            mGoogleMapView.setPosition(center);
        } else if (isConnected()) {
            moveToMyLocation(false, false);
        }

        // EXTRA_RESET returns the screen to the itinerary state and re-arms the first-hide check
        // in the bottom sheet listener.
        if (intent.hasExtra(EXTRA_RESET)) {
            canCollapseBottom = 0;
            setActivityStateHome();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the home screen's toolbar manager in the inherited mCustomActionBar before any
        // state switch uses it.
        mCustomActionBar = new MainActivity2ToolBarManager(this, getSupportActionBar());
        needCheckWebview = true;
        canCollapseBottom = 0;
        mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
        geolocFab = (FloatingActionButton) findViewById(R.id.geoloc_fab);
        geolocFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMyLocation(true, true);
            }
        });
        dialogUpdate = new UpdateDialog(this);
        dialogNotation = new NotationDialog(this);
        // The notation check updates launch counters in preferences, so it runs only on the first
        // creation per process and its answer is kept for this instance.
        if (updateNotation) {
            displayNotationDialog = isNotationDialog();
            updateNotation = false;
        }

        // Loading popup
        Drawable progressDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);
        mLoaderDialog = new ProgressDialog(this);
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getString(R.string.info_loading));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(progressDrawable);
        mLoaderDialog.setTitle(R.string.info_loading);
        //Suggestion fragment
        mSuggestionContainer = (ViewSwitcher) findViewById(R.id.sugestion_fragment_container);
        // Hiding the suggestions also makes the geolocation FAB visible, so geolocFab must be
        // assigned before this call.
        showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        mSuggestionFragment = (SuggestionFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_suggestions);
        mSuggestionFragment.setListener(this);
        mSuggestionFragment.setParameters(new SuggestionParameters(true, 1, true, 25, 2, false, 2, true, 2, 25, true, 4, 2, 5, true, false, true, false, 3));
        //GoogleMapView
        mGoogleMapView = ((GoogleMapView) findViewById(R.id.home_map_view));
        // Passing this registers the activity as GoogleMapListener, so map readiness, camera moves
        // and marker and map taps are delivered to the callbacks in this class.
        mGoogleMapView.load(getSupportFragmentManager(), this);
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        final AccessibilityManager am = (AccessibilityManager) this.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isAccessibilityEnabled = am.isEnabled();
        // Interstitial ads are set up only when accessibility services are off. When they are on,
        // mInterstitialView stays null and onConnected, onKeyUp and onDestroy skip all ad work.
        if (!isAccessibilityEnabled) {
            mInterstitialView = new SASInterstitialView(this);
            SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
            SASAdView.setDefaultAdLoadingTimeout(getResources().getInteger(R.integer.connection_timeout));
            SASAdView.enableLogging();
        }
        mResearchRiView = (ResearchRiView) findViewById(R.id.research_ri_view);
        // Returning true consumes touches that reach the search container itself, so they do not
        // fall through to the map beneath it; its child fields still receive their own events
        // first.
        mResearchRiView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("test_click", "mResearchRiView onTouch");
                return true;
            }
        });
        mResearchRiView.mEditTextDeparture.setFocusableInTouchMode(true);
        mResearchRiView.mEditTextDeparture.setFocusable(true);
        mResearchRiView.setFavoriteRdvVisible(true);
        mResearchRiView.setRiViewListener(this);
        mResearchRiView.enableEditFields(true);
        mResearchRiView.setPointDeparture(mDeparturePoint);
        //Event bandeau
        mEventBandeau = (LinearLayout) findViewById(R.id.event_bandeau);
        mEventText = (TextView) findViewById(R.id.event_text);
        mEventText.setSelected(true);
        mButtonRDV = (LinearLayout)mResearchRiView.findViewById(R.id.ri_button_rdv);

        researchAroundMeView = (ResearchAroundMeView) findViewById(R.id.research_around_me_view);
        researchAroundMeView.setAroundMeViewListener(this);
        mCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator);
        planSchematicButton = (PlanSchematicButton) findViewById(R.id.schematic_plan_button);
        planSchematicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity2.this, SchematicMapActivity2.class);
                intent.putExtra("close_menu", true);
                startActivity(intent);
            }
        });

        //Tutorial
        tutorialLayout = (LinearLayout) findViewById(R.id.add_favorite_tutorial);
        // The favourites tutorial starts hidden; onResume shows it while the home tutorial count
        // is below MAX_HOME_TUTO_COUNT.
        tutorialLayout.setVisibility(View.GONE);
        tutorialOkButton = (LinearLayout) findViewById(R.id.tutorial_ok_button);
        tutorialOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the favourites tutorial chains to the around-me tutorial check, which
                // needs that tutorial to be hidden before it can show.
                tutorialLayout.setVisibility(View.GONE);
                manageAroundMeTutoLayout();
            }
        });

        //Bottom Sheet
        initBottomSheet((ProximityBottomSheet) findViewById(R.id.bottomSheet));
        // initBottomSheet must run first because initRecyclerView stores the list into
        // bottomSheet.
        initRecyclerView((RecyclerView) findViewById(R.id.recycler_view));
        mRefreshProximityWorker = new RefreshProximityWorker(this, this);
        mGetProximityWorker = new GetProximityWorker(this, this);
        bottomSheet.updateAddToFavoritesButton(this);
        // The first search uses an empty marker list at the map's current position, so a search
        // runs before the map has reported any markers.
        mGetProximityWorker.runAsyncTask(new ArrayList<MarkerInfo>(), false, isGeolocalised(), mGoogleMapView.getPosition(), ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
        tutoAroundMe = (LinearLayout) findViewById(R.id.tutorial_around_me);
        tutoAroundMe2 = (LinearLayout) findViewById(R.id.tutorial_around_me2);

        // Seeds the calendar flag from the permission that is already granted, so the appointment
        // button state is known before any prompt.
        if(PermissionsUtils.getPermissionStatus(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            IS_BUTTON_RDV = true;
        } else {
            IS_BUTTON_RDV = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is inspected. Each release closes at most one overlay, in this priority
        // order, and returns true so the touch does not reach the views beneath.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // A touch that closes a tutorial or the web view is consumed here
                if (tutoAroundMe2.getVisibility() == View.VISIBLE) {
                    tutoAroundMe2.setVisibility(View.GONE);
                    return true;
                } else if (tutoAroundMe.getVisibility() == View.VISIBLE) {
                    tutoAroundMe.setVisibility(View.GONE);
                    tutoAroundMe2.setVisibility(View.VISIBLE);
                    // The second around-me tutorial fills the screen minus the first tutorial and
                    // 80dp. For example, a 1920px screen, a 400px tutorial and density 3 give 1920
                    // − 400 − 240 = 1280px.
                    tutoAroundMe2.getLayoutParams().height = getApplicationContext().getResources().getDisplayMetrics().heightPixels - tutoAroundMe.getHeight() - pxFromDp(80);
                    return true;
                } else if (tutorialLayout.getVisibility() == View.VISIBLE) {
                    tutorialLayout.setVisibility(View.GONE);
                    manageAroundMeTutoLayout();
                    return true;
                } else if (mRelativeWebView != null && mRelativeWebView.getVisibility() == View.VISIBLE) {
                    closeWebView();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can fire many times; startWebView's flag limits the web view setup to once
        // per instance. Heights read in initWebView would still be zero in onCreate.
        startWebView();
    }

    private void startWebView() {
        if (needCheckWebview) {
            needCheckWebview = false;
            initWebView();
        }
    }

    private void closeWebView() {
        if (mRelativeWebView != null && mRelativeWebView.getVisibility() == View.VISIBLE) {
            mRelativeWebView.setVisibility(View.GONE);
        }
    }

    private void initWebView() {
        isWebviewSucces = true;
        final EditoParameter edito = ParametersManager.getInstance().getParameters().getMostImportantEdito();
        // The web view is set up only for an EVENT edito and only in itinerary state; in every
        // other case nothing is loaded.
        if (edito != null && edito.type == EditoType.EVENT && homeState == HOME_STATE_RI) {
            mRelativeWebView = (RelativeLayout) findViewById(R.id.relative_webview);
            mWebView = (WebView) findViewById(R.id.webview);
            float y1 = 0;
            if (mEventBandeau.getVisibility() == View.VISIBLE) {
                y1 = mEventBandeau.getHeight();
            }
            // Places the panel just below the search bar. For example, a 2400px screen at density
            // 3 with the bar's bottom at 500px gives 2400 − 657 − 500 − 240 = 1003px of height.
            float y2 = mResearchRiView.getY() + mResearchRiView.getHeight();
            float height = this.getApplicationContext().getResources().getDisplayMetrics().heightPixels - pxFromDp(219) - y2 - pxFromDp(80);

            mRelativeWebView.setEnabled(false);
            mRelativeWebView.setY(y2);
            mRelativeWebView.getLayoutParams().height = (int) height;
            mRelativeWebView.setAlpha(edito.backgroundOpacity);
            mRelativeWebView.requestLayout();
            mWebView.requestLayout();
            final Handler handlerClose = new Handler();
            // The panel becomes visible only after the page finishes without a reported error, and
            // it hides itself after displayDuration seconds; a touch can close it earlier through
            // dispatchTouchEvent.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (isWebviewSucces) {
                        mRelativeWebView.setVisibility(View.VISIBLE);
                        handlerClose.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeWebView();
                            }
                        }, edito.displayDuration * 1000);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // onPageFinished still runs after a load error, so this flag is what keeps the
                    // panel hidden for a failed page.
                    isWebviewSucces = false;
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });

            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(edito.url);
        }
    }

    /**
     * Decides whether the rating dialog is due, updating launch counters in preferences as a side
     * effect. A new version code restarts the count. The dialog is considered only when the week
     * setting is not -1, the launch setting is not 1 and the display flag is set.
     */
    private boolean isNotationDialog() {
        boolean res = false;
        if (isNewVersionCode()) { // Reset notation launch counter - dateInitCounter - flag display every new version code.
            PrefsHelper.resetNotationLaunchCounter(this);
            PrefsHelper.setNotationDateInitCounter(this, new Date());
            PrefsHelper.setNotationFlagDisplay(this, true);
        }
        if (PrefsHelper.getNotationNbWeeks(this) != -1 && PrefsHelper.getNotationNbLaunches(this) != 1 && PrefsHelper.isNotationFlagDisplay(this)) { // If the dialog is enabled
            // Once launches reach the threshold, the dialog is due only with a network connection
            // and when the current time falls inside one of the stored off-peak timeslots; the
            // counter is not incremented any further.
            if (PrefsHelper.getNotationLaunchCounter(this) >= PrefsHelper.getNotationNbLaunches(this)) {
                if (isNetworkConnected(this)) {
                    List<TimeslotOffpeakHours> listTimeslotOffpeakHours = PrefsHelper.getNotationTimeslotOffpeakHours(this);
                    Date now = new Date();
                    for (TimeslotOffpeakHours tosh : listTimeslotOffpeakHours) {
                        if (tosh.isDateInTimeslot(now)) {
                            return true;
                        }
                    }
                }
            } else {
                // Below the threshold, the count restarts after NbWeeks weeks. For example,
                // NbWeeks 2 and a counter date 15 days old give 15 / 7 = 2, so the counter and
                // date reset and this launch is then counted as 1.
                if (getDaysBetweenDates(PrefsHelper.getNotationDateInitCounter(this), new Date()) / 7 >= PrefsHelper.getNotationNbWeeks(this)) {
                    PrefsHelper.resetNotationLaunchCounter(this);
                    PrefsHelper.setNotationDateInitCounter(this, new Date());
                }
                PrefsHelper.incrementNotationLaunchCounter(this);
            }
        }
        // Only the early return inside the timeslot loop yields true; every other path returns
        // false.
        return res;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE));
        // Treats the device as online as soon as getActiveNetworkInfo returns a value.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Compares the installed versionCode with the stored one and stores the new value at once, so
     * it returns true only on the first call after the version changes. Any exception is logged
     * and treated as no change.
     */
    private boolean isNewVersionCode() {
        boolean res = false;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (versionCode != PrefsHelper.getVersionCode(this)) {
                PrefsHelper.setVersionCode(this, versionCode);
                res = true;
            }
        } catch (Exception e) {
            Log.e("RATP", "Error while getting version code..", e);
        }
        return res;
    }

    private enum SUGGESTIONS_STATE {NONE, SUGGESTIONS}

    /**
     * The suggestion list and the geolocation FAB are shown one at a time. SUGGESTIONS also
     * returns the ViewSwitcher to its first child.
     */
    private void showSuggestionFragment(SUGGESTIONS_STATE state) {
        switch (state) {
            case NONE:
                mSuggestionContainer.setVisibility(View.GONE);
                geolocFab.setVisibility(View.VISIBLE);
                break;
            case SUGGESTIONS:
                mSuggestionContainer.setVisibility(View.VISIBLE);
                geolocFab.setVisibility(View.GONE);
                mSuggestionContainer.setDisplayedChild(0);
                break;
        }
    }

    @Override
    public void onLayoutStartEndClicked() {

    }

    @Override
    public void onSearchViewTextChanged(String text) {
        // Any non-empty text opens the suggestion list and launches a search on every change;
        // clearing the text hides the list and brings back the FAB.
        if (text.length() >= 1) {
            showSuggestionFragment(SUGGESTIONS_STATE.SUGGESTIONS);
            mSuggestionFragment.launchSuggestionResearch(text);
        } else {
            showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        }
    }

    @Override
    public void onSetAddressWithFirstSuggestion(RIStartEndPoint riStartEndPoint) {

    }

    @Override
    public void onClickSuggestion(RIStartEndPoint riStartEndPoint) {
        // Picking a suggestion recenters the map, clears the around-me text, closes the
        // suggestions and keyboard, and collapses the sheet.
        mGoogleMapView.setPosition(riStartEndPoint.getLatLng());
        researchAroundMeView.setText("");
        showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        switchKeyboardState(false);
        bottomSheet.collapseBottomSheet();
    }

    @Override
    public void onFocusDepartureArrivalChanged(String text) {

    }

    @Override
    public void onDepartureArrivalSwitched() {

    }

    @Override
    public void onOptionsOpened() {

    }

    @Override
    public void onClickDoneKeyboard() {

    }

    @Override
    public void onSuggestionsChanged() {

    }

    @Override
    public void onWorkerError(int workerId, Exception exception, Bundle taskData) {
        // Only a refresh failure stops the sheet's loading indicator; GetProximityWorker errors
        // leave the sheet as it is.
        if (workerId == mRefreshProximityWorker.getId()) {
            bottomSheet.getProximityAdapter().setDataLoading(false);
        }
    }

    @Override
    public void onWorkerProgress(int workerId, int progress, Bundle bundleProgress) {

    }

    @Override
    public void onWorkerFinish(int workerId, Bundle bundleResult) {
        // A finished search fills the sheet, adjusts the peek height and tutorial, and restarts
        // the refresh worker on the new favourite, non-favourite and marker-click lists with the
        // configured refresh delay. A finished refresh only updates the existing rows. In both
        // cases the FAB and coordinator are laid out again against the new sheet content.
        if (workerId == mGetProximityWorker.getId()) {
            bottomSheet.setData(bundleResult);
            manageAroundMeTutoLayout();
            mRefreshProximityWorker.clear();
            mRefreshProximityWorker.runAsyncTask(bottomSheet.getListFavorites(), bottomSheet.getListNoFav(), bottomSheet.getListMarkerClick(), MAX_REPEAT_REFRESH, ParametersManager.getInstance().getParameters().around.stopsRefreshDelayMs);
            bottomSheet.updateAddToFavoritesButton(this);
        } else if (workerId == mRefreshProximityWorker.getId()) {
            bottomSheet.refreshData(bundleResult);
        }
        geolocFab.requestLayout();
        mCoordinator.requestLayout();
        bottomSheet.invalidate();
    }

    private void manageAroundMeTutoLayout() {
        // The peek height depends on the content. With no proximity rows it is 160dp when there is
        // no favourite proximity and 80dp when there is; otherwise it is the standard collapsed
        // height.
        if (bottomSheet.proximityCount == 0) {
            if (!bottomSheet.isFavoriteProximity()) {
                bottomSheet.getBehavior().setPeekHeight(pxFromDp(160));
            } else {
                bottomSheet.getBehavior().setPeekHeight(pxFromDp(80));
            }
        } else {
            bottomSheet.getBehavior().setPeekHeight((int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height));
            // The around-me tutorial appears once in total (count below 1), and only while the
            // sheet is collapsed, the favourites tutorial is hidden and the screen is in around-me
            // state. It is pinned at the sheet's top edge and counted as shown immediately, even
            // if it is never dismissed.
            if (PrefsHelper.getAroundeMeTutoCount(this) < 1 && bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED && tutorialLayout.getVisibility() == View.GONE && homeState == HOME_STATE_AROUND_ME) {
                tutoAroundMe.setY(bottomSheet.getY());
                tutoAroundMe.setVisibility(View.VISIBLE);
                tutoAroundMe.requestLayout();
                tutoAroundMe.findViewById(R.id.tutorial_ok_button).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        tutoAroundMe2.setVisibility(View.VISIBLE);
                        tutoAroundMe2.setY(0);
                        tutoAroundMe2.getLayoutParams().height = getApplicationContext().getResources().getDisplayMetrics().heightPixels - tutoAroundMe.getHeight() - pxFromDp(80);
                        tutoAroundMe2.findViewById(R.id.tutorial_ok_button).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                tutoAroundMe2.setVisibility(View.GONE);
                            }
                        });
                        tutoAroundMe2.requestLayout();
                        tutoAroundMe.setVisibility(View.GONE);
                    }
                });
                PrefsHelper.incAroundeMeTutoCount(this);
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        bottomSheet.setRecyclerView(recyclerView);
        bottomSheet.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed twice to the adapter. It implements ProximityAdapterListener,
        // whose callbacks for next stops, POIs and favourite add and delete are defined in this
        // class.
        bottomSheet.setProximityAdapter(new ProximityAdapter(this, this));
        bottomSheet.getRecyclerView().setAdapter(bottomSheet.getProximityAdapter());
    }


    private void initBottomSheet(ProximityBottomSheet proximityBottomSheet) {
        bottomSheet = proximityBottomSheet;
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.d("onGlobalLayout", "onGlobalLayout");
            }
        });
        minimizedBottomSheetButton = (LinearLayout) bottomSheet.findViewById(R.id.minimized_bottom_sheet_button);
        // The minimized button stays invisible except while the sheet is hidden; tapping it
        // collapses the sheet back to its peek height.
        minimizedBottomSheetButton.setVisibility(View.INVISIBLE);
        minimizedBottomSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.collapseBottomSheet();
                minimizedBottomSheetButton.setVisibility(View.INVISIBLE);
            }
        });
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View myView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    geolocFab.invalidate();
                }
                return false;
            }
        });
        bottomSheetBehavior = bottomSheet.getBehavior();
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height));

        bottomSheet.setListener(new BottomSheetListener() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d("bottomSheetTest", " class MainActivity2 onStateChanged :  " + newState);
                // Each state change resets the sheet's top height to the around-me bar's bottom
                // edge.
                MainActivity2.this.bottomSheet.setTopHeight(researchAroundMeView.getBottom());
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    minimizedBottomSheetButton.setVisibility(View.VISIBLE);
                } else {
                    minimizedBottomSheetButton.setVisibility(View.INVISIBLE);
                }
                // smooth transition
                if (newState == BottomSheetBehavior.STATE_HIDDEN && homeState == HOME_STATE_RI) {
                    // Hiding the sheet in itinerary state switches to around-me with centering.
                    // When emptyBottomSheet is set, the first hide only increments
                    // canCollapseBottom and the second one switches.
                    if (!emptyBottomSheet) {
                        switchActivityState(true);
                    } else if(canCollapseBottom == 0) {
                        canCollapseBottom++;
                    } else {
                        switchActivityState(true);
                    }
                }
                // On collapse in itinerary state, the banner is refreshed and the plan button
                // returns under the search bar, but only when that spot lies below the around-me
                // bar plus the button's margin. Every collapse also resets the nested scroll and
                // reruns the peek and tutorial logic.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (homeState == HOME_STATE_RI) {
                        refreshEvent();
                        float currentPosition = mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin;
                        int borderBottom = researchAroundMeView.getHeight();
                        if (currentPosition > (((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin + borderBottom)) {
                            planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
                        }
                    }
                    MainActivity2.this.bottomSheet.collapseNestedScrollView();
                    manageAroundMeTutoLayout();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("bottomSheetTest", " class MainActivity2 onSlide");
                float fabMargin = getResources().getDimension(R.dimen.activity_vertical_margin);
                Log.d("onSlide", "slideoffset : " + slideOffset);
                // The FAB tracks the sheet's top edge, one vertical margin above it, on every
                // slide step.
                geolocFab.setY(MainActivity2.this.bottomSheet.getY() - geolocFab.getHeight() - fabMargin);
                // At 60% expansion or more, the itinerary screen switches to around-me only while
                // the sheet moves up (offset not below the previous one), and the FAB hides; below
                // 60% the FAB shows again.
                if (slideOffset >= 0.6) {
                    // smooth transition
                    if (homeState == HOME_STATE_RI && mSlidingOffset <= slideOffset) {
                        switchActivityState(false);
                    }
                    geolocFab.hide();
                } else {
                    geolocFab.show();
                }
                mSlidingOffset = slideOffset;
                if (homeState == HOME_STATE_RI) {
                    if (!emptyBottomSheet || 0 != canCollapseBottom) {
                        // Moves the search bar up as the sheet rises. For example, collapsed 200px
                        // and minimized 100px at offset 0.4 give 100 × 0.4 × 0.025 = 1.0; a 300px
                        // bar then gives (300 − 100) × −1.0 = −200px. Negative offsets between
                        // collapsed and hidden yield positive positions, which the next check
                        // skips.
                        float currentOffset = (getResources().getDimension(R.dimen.collapsed_bottom_sheet_height) - getResources().getDimension(R.dimen.minimized_bottom_sheet_height)) * slideOffset * 2.5f / 100.f;
                        float currentPosition = (mResearchRiView.getHeight() - (getResources().getDimension(R.dimen.collapsed_bottom_sheet_height) - getResources().getDimension(R.dimen.minimized_bottom_sheet_height))) * (-currentOffset);
                        if (currentPosition <= 0) {
                            // Only upward shifts are applied; when the banner is visible, the bar
                            // is offset below the banner's height.
                            if (mEventBandeau.getVisibility() == View.VISIBLE) {
                                mResearchRiView.setY(mEventBandeau.getHeight() + currentPosition);
                            } else {
                                mResearchRiView.setY(currentPosition);
                            }
                        }
                        // The plan button follows the bar only while it stays below the around-me
                        // bar plus its margin, so it never rises above that bar.
                        currentPosition = mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin;
                        int borderBottom = researchAroundMeView.getHeight();
                        if (currentPosition > (((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin + borderBottom)) {
                            planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads the info-banner parameters with a blocking execute() call, so it must run off the
     * main thread. A successful body is parsed as a JSON array and saved to the default shared
     * preferences.
     */
    private void loadParameters() {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final ParametersManager parametersManager = ParametersManager.getInstance();
        final RatpInformerApi ratpInformerApi = RetrofitManager.getRatpInformerApi(this);
        try {
            Call<ResponseBody> call = ratpInformerApi.getParameters(Configuration.getInstance().getInfoBanner().getFile());
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                // A non-successful response is skipped without any error, and the stored
                // parameters are still loaded below.
                String json = response.body().string();
                JSONArray jsonArray = new JSONArray(json);
                Parameters parameters = parametersManager.parseJson(jsonArray);
                parametersManager.saveParameters(pref, parameters);
            }
        } catch (Exception e) {
            Logs.e(new Object() {
            }, "erreur lors de la r\u00e9cup\u00e9ration des param\u00e8tres du bandeau json", e);
        }
        // Runs whether or not the download worked, so the latest saved parameters are loaded in
        // every case.
        parametersManager.loadParameters(pref);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info-banner parameters are updated on a separate thread so the network work stays
        // off the main thread; failures are only printed. The two 10000 arguments are passed
        // through to ParametersUpdateManager as given.
        new Thread(new Runnable() {
            public void run() {
                try {
                    RatpApplication app = (RatpApplication) getApplication();
                    app.getParametersUpdateManager().updateInfoBannerParameters(app, 10000, 10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        registerReceiver();
        BusProvider.getInstance().register(this);
        // An update dialog still on screen from before is dismissed when the home update flag is
        // off or when the last shown popup version already equals the dialog's version.
        if (dialogUpdate != null && dialogUpdate.isShowing()) {
            if (!isButtonHomeUpdate() || dialogUpdate.getNewVersion() == PrefsHelper.getShowedPopupVersion(this)) {
                dialogUpdate.dismiss();
            }
        }

        // The local receiver is registered before startCheckAction so that it is listening when
        // the check reports a status.
        final IntentFilter intentFilter = new IntentFilter("com.lansavo.ratp.services.broadcast.UPDATE");
        updateReceiver = new UpdateReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        UpdateService.startCheckAction(this);
        refreshEvent();
        bottomSheet.updateAddToFavoritesButton(this);
        // The favourites tutorial is shown on resume until it has been shown MAX_HOME_TUTO_COUNT
        // times.
        if (PrefsHelper.getHomeTutoCount(this) < MAX_HOME_TUTO_COUNT) {
            tutorialLayout.setVisibility(View.VISIBLE);
            PrefsHelper.incHomeTutoCount(this);
        }
        // mReceiver is unregistered while paused, so bookmark broadcasts sent in the meantime are
        // missed; reloading the last search covers those changes.
        mGetProximityWorker.reloadLastAsync();
    }

    @Override
    protected void onPause() {
        // Undoes onResume: dialogs are dismissed under the same rule, workers are stopped,
        // receivers and the sensor are released, and the compass is turned off. mReceiver is set
        // to null so registerReceiver builds a fresh one on the next resume.
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        if (dialogUpdate != null && dialogUpdate.isShowing()) {
            if (!isButtonHomeUpdate() || dialogUpdate.getNewVersion() == PrefsHelper.getShowedPopupVersion(this)) {
                dialogUpdate.dismiss();
            }
        }
        mRefreshProximityWorker.clear();
        mGetProximityWorker.clear();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        mSensorManager.unregisterListener(this);
        mGoogleMapView.deactivateCompass();
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Sensor events arrive only after moveToMyLocation registers the orientation sensor. For
        // TYPE_ORIENTATION, values[0] is the azimuth in degrees, rounded here before it rotates
        // the map. Outside compass mode an event only refreshes the GPS icon and marker.
        if (compassMode) {
            geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
            float degree = Math.round(event.values[0]);
            mGoogleMapView.activateCompass(degree);
        } else {
            checkGPS();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The result truncates toward zero: 80dp at density 2.625 gives 210px.
     */
    public int pxFromDp(final int dp) {
        return (int) (dp * this.getApplicationContext().getResources().getDisplayMetrics().density);
    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Margins are given in dp; a view whose layout params carry no margins is left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(pxFromDp(l), pxFromDp(t), pxFromDp(r), pxFromDp(b));
            v.requestLayout();
        }
    }

    /**
     * Toggles between the two states. Going to around-me with center true sets compassMode before
     * moveToMyLocation, and with a live fix that call recenters and then clears compassMode, so
     * the map ends up centered without the compass. The center flag has no effect when returning
     * to itinerary state.
     */
    public void switchActivityState(boolean center) {
        Log.d("switchActivityState", "switchActivityState");
        if (homeState == HOME_STATE_RI) {
            homeState = HOME_STATE_AROUND_ME;
            mResearchRiView.fadeOut();
            researchAroundMeView.fadeIn();
            mCustomActionBar.switchTo(MainActivity2ToolBarManager.STATES.AROUND_ME);
            // In around-me state, the plan button sits below the around-me bar by its left margin.
            planSchematicButton.setY(researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
            if (center) {
                compassMode = true;
                moveToMyLocation(false, false);
            }
            mEventBandeau.setVisibility(View.GONE);
        } else {
            researchAroundMeView.resetTextHintColor();
            mCustomActionBar.switchTo(CustomToolBarManager.STATES.DEFAULT);
            showSuggestionFragment(SUGGESTIONS_STATE.NONE);
            switchKeyboardState(false);
            homeState = HOME_STATE_RI;
            mResearchRiView.fadeIn();
            researchAroundMeView.fadeOut();
            bottomSheet.collapseBottomSheet();
            bottomSheet.collapseNestedScrollView();
            refreshEvent();
            planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
        }
        // Both calls rebuild the options menu so onCreateOptionsMenu picks up the new state.
        ActivityCompat.invalidateOptionsMenu(this);
        supportInvalidateOptionsMenu();
    }

    /**
     * Enters around-me without toggling, so it has the same result when already in that state.
     * Unlike switchActivityState, it leaves compassMode alone and lets the caller choose whether
     * the sheet is hidden or collapsed.
     */
    private void setActivityStateAroundMe(boolean center, boolean hideBottomSheet) {
        homeState = HOME_STATE_AROUND_ME;
        mResearchRiView.fadeOut();
        researchAroundMeView.fadeIn();
        mEventBandeau.setVisibility(View.GONE);
        mCustomActionBar.switchTo(MainActivity2ToolBarManager.STATES.AROUND_ME);
        planSchematicButton.setY(researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
        ActivityCompat.invalidateOptionsMenu(this);
        supportInvalidateOptionsMenu();
        if (center) {
            moveToMyLocation(false, false);
        }
        if (hideBottomSheet) {
            bottomSheet.hideBottomSheet();
        } else {
            bottomSheet.collapseBottomSheet();
        }
    }

    /**
     * Forces itinerary state whatever the current one is, with the same steps as the return branch
     * of switchActivityState.
     */
    private void setActivityStateHome() {
        researchAroundMeView.resetTextHintColor();
        mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
        showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        switchKeyboardState(false);
        homeState = HOME_STATE_RI;
        mResearchRiView.fadeIn();
        supportInvalidateOptionsMenu();
        researchAroundMeView.fadeOut();
        bottomSheet.collapseBottomSheet();
        refreshEvent();
        bottomSheet.collapseNestedScrollView();
        planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
    }

    /**
     * This adds the menu to the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        researchAroundMeView.resetTextHintColor();
        boolean res;
        // With the right drawer open, the favourites toolbar is used and the base class builds the
        // menu; with the around-me menu open, nothing is inflated. Only itinerary state inflates
        // getMenu(), so around-me shows no menu items.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mCustomActionBar.switchTo(MainActivity2ToolBarManager.STATES.FAVS);
            res = super.onCreateOptionsMenu(menu);
        } else if (isAroundMeMenuopenned) {
            res = true;
        } else {
            switch (homeState) {
                case HOME_STATE_RI:
                    mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
                    res = true;
                    if (getMenu() > 0) {
                        getMenuInflater().inflate(getMenu(), menu);
                        setMenuMaratpFont(menu, R.id.menu_favoris);
                    }
                    break;
                case HOME_STATE_AROUND_ME:
                    mCustomActionBar.switchTo(MainActivity2ToolBarManager.STATES.AROUND_ME);
                    res = true;
                    break;
                default:
                    res = true;
                    break;
            }
        }
        return res;
    }

    @Override
    public void onCloseMenu() {
        if (researchAroundMeView != null) {
            researchAroundMeView.lockFocus();
        }
    }

    @Override
    public void onOpenMenu() {
        if (researchAroundMeView != null) {
            researchAroundMeView.unlockFocus();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean res = true;
        // The base class result is ignored; this method returns true except when the debug item is
        // picked outside debug mode.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                tutorialLayout.setVisibility(View.GONE);
                break;
            case R.id.menu_favoris:
                tutorialLayout.setVisibility(View.GONE);
                break;
            case R.id.menu_debug:
                if (Configuration.getInstance().isDebugMode()) {
                    new DebugDialog(this).show();
                } else {
                    res = false;
                }
                break;
            default:
                break;
        }
        return res;
    }

    public void launchNextStopActivity(NextStopsOnLineCache nextStopsOnLineCache) {
        Intent nextStopsIntent = new Intent(this, NextStopsActivity2.class);
        nextStopsIntent.putExtra("StopAreaExtra", nextStopsOnLineCache);
        startActivity(nextStopsIntent);
    }

    public void launchNextStopActivity(PoiDynamicDataCache poiDynamicDataCache) {
        Intent nextStopsIntent = new Intent(this, NextStopsActivity2.class);
        nextStopsIntent.putExtra("StopAreaExtra", poiDynamicDataCache);
        startActivity(nextStopsIntent);
    }

    @Override
    public void onMapClick() {
        // A map tap in itinerary state switches to around-me centered on the user and hides the
        // sheet; in around-me state the tap does nothing here.
        if (homeState == MainActivity2.HOME_STATE_RI) {
            switchActivityState(true);
            bottomSheet.hideBottomSheet();
        }
    }

    @Override
    public void onClickAddSchedules() {
        Intent intent = new Intent(this, NewScheduleBookmarkActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop together with the activity; onConnected starts them again.
        super.stopUpdates();
        if (mGoogleMapView != null) {
            mGoogleMapView.deactivateCompass();
        }
    }

    @Override
    protected void onDestroy() {
        if (mInterstitialView != null) {
            mInterstitialView.onDestroy();
        }
        needCheckWebview = true;
        mRefreshProximityWorker.clear();
        mGetProximityWorker.clear();
        super.onDestroy();
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases are forwarded to the interstitial before normal handling, and only when ads
        // were set up.
        if (mInterstitialView != null) {
            mInterstitialView.handleKeyUpEvent(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        researchAroundMeView.resetTextHintColor();
        // Back closes the first open item in this order: a side menu, an expanded sheet, the
        // suggestion list, then the around-me state. Only on the plain itinerary screen does it
        // finish the activity and re-arm the notation check for the next creation.
        if (getOpenMenu() == RatpActivity.OPEN_MENU.LEFT_MENU || getOpenMenu() == RatpActivity.OPEN_MENU.RIGHT_MENU) {
            closeLeftMenu();
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.collapseBottomSheet();
        } else if (homeState == HOME_STATE_AROUND_ME) {
            if (mSuggestionContainer.getVisibility() == View.VISIBLE) {
                showSuggestionFragment(SUGGESTIONS_STATE.NONE);
            } else {
                switchActivityState(false);
            }
        } else {
            finish();
            updateNotation = true;
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        super.onConnected(bundle);
        // The loading dialog is shown while waiting for a position, unless an intent already
        // centered the map. In that case moveToMyLocation skips its work and would not dismiss the
        // dialog.
        if (mLoaderDialog != null && !mLoaderDialog.isShowing() && !centeredFromIntent) {
            mLoaderDialog.show();
        }
        // The interstitial is requested once per process, only when ads were set up and the
        // notation dialog is not due. The last known location is passed to it when one exists.
        if (!mAdDisplayed && mInterstitialView != null) {
            Location location = getLastLocation();
            if (location != null) {
                mInterstitialView.setLocation(location);
            }
            if (!displayNotationDialog) {
                mInterstitialView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id), getString(R.string.smart_ad_page_id_home), getResources().getInteger(R.integer.smart_ad_format_id_interstitial), true, "",
                        new SASAdView.AdResponseHandler() {
                            public void adLoadingCompleted(SASAdElement adElement) {
                                Log.i("SAS-RATP", "adLoadingComplete");
                            }

                            public void adLoadingFailed(Exception e) {
                                Log.e("SAS-RATP", "adLoadingFailed", e);
                            }
                        });
                mAdDisplayed = true;
            }
        }
        super.startUpdates();
        moveToMyLocation(false, false);
    }

    /**
     * Centers the map on the user or a fallback. A pending intent center makes exactly one call
     * return without doing anything. GPS is checked only for button clicks, and when it is off the
     * inherited permission and activation flow starts.
     */
    protected void moveToMyLocation(boolean checkGPS, boolean fromClick) {
        if (centeredFromIntent) {
            centeredFromIntent = false;
        } else {
            if (checkGPS) {
                if (!checkGPS()) {
                    managePermissionsAndActivateLocation();
                }
            }
            mLocation = getLastLocation();
            // Without a live fix, the saved position and then PARIS_CENTER serve as fallbacks, but
            // only while the map has not been positioned yet.
            if (mLocation == null) {
                if (getLastLoc() != null) {
                    if (!isPositionned) {
                        mGoogleMapView.setPosition(new LatLng(getLastLoc().getLatitude(), getLastLoc().getLongitude()));
                        isPositionned = true;
                    }
                } else {
                    if (!isPositionned) {
                        mGoogleMapView.setPosition(PARIS_CENTER);
                        isPositionned = true;
                    }
                }
            } else {
                LatLng position = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                // With a live fix the button cycles: in compass mode it recenters and stops the
                // sensor; when already centered and clicked, it starts compass mode on the
                // orientation sensor at game rate; when not centered, it recenters and stops the
                // compass.
                if (compassMode) {
                    mGoogleMapView.setPosition(position);
                    compassMode = false;
                    mGoogleMapView.deactivateCompass();
                    mSensorManager.unregisterListener(this);
                } else if (mGoogleMapView.isCenteredOnLocation(position)) {
                    if (fromClick) {
                        compassMode = true;
                        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
                    }
                } else {
                    mGoogleMapView.setPosition(position);
                    compassMode = false;
                    mSensorManager.unregisterListener(this);
                    mGoogleMapView.deactivateCompass();
                }
            }
            // Every completed call, with or without a fix, dismisses the loading dialog shown by
            // onConnected.
            if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                mLoaderDialog.dismiss();
            }
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Stores the magnetic declination for the fix's position, altitude and the current time.
        GeomagneticField field = new GeomagneticField((float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis()
        );
        mDeclination = field.getDeclination();
        if (location != null) {
            mLocation = location;
            // Only the first fix recenters the map; after that the map is moved only by the
            // button, intents, suggestions or fallbacks.
            if (!isPositionned) {
                mGoogleMapView.setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                isPositionned = true;
            }
            // Every fix is saved so getLastLoc can offer it as a fallback on a later start.
            saveLastLoc();

            // FAB icon: dynamic in compass mode, active when the map is centered on the fix,
            // inactive otherwise.
            if (compassMode) {
                geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
            } else {
                if (mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation));

                } else {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                }
            }
            if (mGoogleMapView.isMapReady()) {
                mGoogleMapView.showLocationMarker(0);
            }
        } else {
            mLocation = getLastLoc();
            if (mLocation != null) {
                mGoogleMapView.showLocationMarker(1);
            }
            geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
        }
        geolocFab.invalidate();
    }

    private Location getLastLoc() {
        Location location = null;
        // Rebuilds a Location from the saved LatLng with only latitude and longitude set; returns
        // null when nothing was saved.
        LatLng lastloc = PrefsHelper.getLastKnownLocation(this);
        if (lastloc != null) {
            location = new Location("");
            location.setLatitude(lastloc.latitude);
            location.setLongitude(lastloc.longitude);
        }
        return location;
    }

    private void saveLastLoc() {
        if (mLocation != null) {
            LatLng lastLoc = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            PrefsHelper.saveLastKnownLocation(this, lastLoc);
        }
    }

    //CALL Back From Map Marker click
    @Override
    public void onMarkerClick(MarkerInfo markerInfo) {
        // A marker tap searches that single marker with the favourites group hidden and the true
        // flag, unlike the map-wide search in onProximityMarkersChanged. The sheet is collapsed,
        // and itinerary state switches to around-me.
        ArrayList<MarkerInfo> markerList = new ArrayList<>();
        markerList.add(markerInfo);
        bottomSheet.getProximityAdapter().setGroupVisible(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), false);
        mGetProximityWorker.clear();
        mRefreshProximityWorker.clear();
        mGetProximityWorker.runAsyncTask(markerList, true, isGeolocalised(), mGoogleMapView.getPosition(), ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
        if (bottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet.collapseBottomSheet();
        }
        if (homeState == MainActivity2.HOME_STATE_RI) {
            switchActivityState(true);
        }
    }

    /**
     * Returns whether the GPS provider is on and brings the UI in line with it. When on, the FAB
     * icon follows compass mode and centering, and marker style 0 is shown. When off, compass mode
     * ends, marker style 1 is shown and isPositionned is cleared so the next fix recenters the
     * map.
     */
    private boolean checkGPS() {
        boolean enabled = false;
        if (this != null) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gpsEnabled) {
                enabled = true;
                if (compassMode) {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
                } else {
                    if (mLocation != null && mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                        geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation));
                    } else {
                        geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                    }
                }
                mGoogleMapView.showLocationMarker(0);
            } else {
                compassMode = false;
                geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                mGoogleMapView.showLocationMarker(1);
                isPositionned = false;
            }
        }
        return enabled;
    }

    /**
     * Only a live fix counts; the saved last position does not.
     */
    private boolean isGeolocalised() {
        return getLastLocation() != null;
    }

    /**
     * Builds the receiver only when none is registered, so repeated resumes do not register it
     * twice; onPause unregisters it and sets it to null.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            IntentFilter theFilter = new IntentFilter();
            theFilter.addAction(ACTION_GPS);
            // BROADCAST LISTENER
            theFilter.addAction("FavoritesListModified");
            theFilter.addAction("ScheduleBookmarkAdded");
            theFilter.addAction("ScheduleBookmarkRemoved");

            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            if (action.equals(ACTION_GPS)) {
                                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                                // When GPS is switched off, the search reruns at the current map
                                // center as not geolocalised. Any provider change then calls
                                // moveToMyLocation.
                                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    mGetProximityWorker.runAsyncTask(new ArrayList<MarkerInfo>(), false, false, mGoogleMapView.getPosition(), ParametersManager.getInstance().getParameters().around.stopsDisplayRadius);
                                }
                                moveToMyLocation(false, false);
                            }
                            // Any bookmark or favourites change reruns the last proximity search
                            // so the favourite grouping stays current.
                            if (action.equals("FavoritesListModified") || (action.equals("ScheduleBookmarkAdded") || (action.equals("ScheduleBookmarkRemoved")))) {
                                if (mGetProximityWorker != null) {
                                    mGetProximityWorker.reloadLastAsync();
                                }
                            }
                        }
                    }
                }
            };
            registerReceiver(mReceiver, theFilter);
        }
    }

    @Override
    public void onRDVButtonClicked() {
        // Posts a click event rather than opening the calendar here. The calendar screen opens
        // when a CalendarButtonClickedAndPermissionsChecked event reaches the subscriber in this
        // class, which needs the bus registration held between onResume and onPause.
        BusProvider.getInstance().post(new CalendarClickedBusEvent());
    }

    private void launchRiWithPreselectedField(RIStartEndPoint riStartEndPoint) {
        // The bookmark fills whichever field is empty. A missing arrival, or no empty field,
        // launches the route from the current start to the bookmark; a missing departure launches
        // from the bookmark to the current end. With both fields empty, the bookmark becomes the
        // departure and the search opens focused on arrival. Each launch departs now, on all
        // networks, with minimum waiting.
        ResearchRiView.EMPTY_FIELD emptyField = mResearchRiView.getEmptyField();
        if (emptyField.equals(ResearchRiView.EMPTY_FIELD.ARRIVAL)) {
            ItineraryLauncher.launchItinerary(this, mResearchRiView.getStartPoint(), riStartEndPoint, Calendar.getInstance().getTimeInMillis(), getLastLocation(), ResearchPointRiActivity.DateType.DEPARTURE, ResearchPointRiActivity.PrefNetwork.ALL, ResearchPointRiActivity.PrefJourney.MIN_WAIT, false);
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.DEPARTURE)) {
            ItineraryLauncher.launchItinerary(this, riStartEndPoint, mResearchRiView.getEndPoint(), Calendar.getInstance().getTimeInMillis(), getLastLocation(), ResearchPointRiActivity.DateType.DEPARTURE, ResearchPointRiActivity.PrefNetwork.ALL, ResearchPointRiActivity.PrefJourney.MIN_WAIT, false);
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.BOTH)) {
            mDeparturePoint = riStartEndPoint;
            onArrivalFieldClicked();
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.NONE)) {
            ItineraryLauncher.launchItinerary(this, mResearchRiView.getStartPoint(), riStartEndPoint, Calendar.getInstance().getTimeInMillis(), getLastLocation(), ResearchPointRiActivity.DateType.DEPARTURE, ResearchPointRiActivity.PrefNetwork.ALL, ResearchPointRiActivity.PrefJourney.MIN_WAIT, false);
        }
    }


    private void refreshEvent() {
        final EditoParameter edito = ParametersManager.getInstance().getParameters().getMostImportantEdito();
        // The banner text always updates, but its visibility, the search bar offset and the
        // type-specific action change only in itinerary state.
        if (edito != null && edito.type != null) {
            mEventText.setText(edito.message);

            if (homeState == HOME_STATE_RI) {
                mEventBandeau.setVisibility(View.VISIBLE);
                // A visible banner pushes the search bar down by 30dp.
                mResearchRiView.setY(pxFromDp(30));

                switch (edito.type) {
                    // INFO -> text || ALERT -> text || NIVEAU1 -> popup || EVENT -> WebView
                    case INFO:
                        mEventBandeau.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GATracker.tagEvent(MainActivity2.this, "home", "home_action_bandeau_info", "clic sur le bandeau d information editorial");
                                Intent intent = new Intent(MainActivity2.this, WebViewActivity.class);
                                intent.putExtra("com.lansavo.ratp.EXTRA_URL", edito.url);
                                startActivity(intent);
                            }
                        });
                        break;
                    case NIVEAU1:
                        // Check if the Dialog has already been displayed for the current message.
                        if (!PrefsHelper.alreadyDisplayedAlert(this, edito.message)) {
                            PrefsHelper.setAlreadyDisplayedAlert(this, edito.message);
                            new AlertDialog.Builder(this)
                                    .setTitle(R.string.crouton_n1_dialog_title)
                                    .setIcon(R.drawable.ico_dialog_alert)
                                    .setMessage(edito.message)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .setCancelable(false)
                                    .show();
                        }
                        break;
                    case EVENT:
                        mEventBandeau.setOnClickListener(null);
                        break;
                    case ALERT:
                        mEventBandeau.setOnClickListener(null);
                        break;
                }
            }
        } else {
            // Without an edito the banner hides, and the search bar returns to the top only in
            // itinerary state.
            mEventBandeau.setVisibility(View.GONE);
            if (homeState == HOME_STATE_RI) {
                mResearchRiView.setY(0);
            }
        }
    }

    @Override
    public void onDepartureFieldClicked() {
        Log.d("test_click", "onDepartureFieldClicked");
        Intent researchRiIntent = new Intent(this, ResearchPointRiActivity.class);
        if (mDeparturePoint != null) {
            researchRiIntent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            researchRiIntent.putExtra("EndPlaceExtra", mArrivalPoint);
        }
        // Departure clicks pass 0 as the focused field and arrival clicks pass 1; that value is
        // the only difference from onArrivalFieldClicked.
        researchRiIntent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
        startActivityForResult(researchRiIntent, PICK_STATION);
    }

    @Override
    public void onArrivalFieldClicked() {
        Intent researchRiIntent = new Intent(this, ResearchPointRiActivity.class);
        if (mDeparturePoint != null) {
            researchRiIntent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            researchRiIntent.putExtra("EndPlaceExtra", mArrivalPoint);
        }
        researchRiIntent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
        startActivityForResult(researchRiIntent, PICK_STATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == PICK_STATION) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Both points are replaced from the result, so a missing extra clears that field.
                mDeparturePoint = (RIStartEndPoint) data.getExtras().get("start");
                mArrivalPoint = (RIStartEndPoint) data.getExtras().get("end");
                mResearchRiView.setPointDeparture(mDeparturePoint);
                mResearchRiView.setPointArrival(mArrivalPoint);
            }
        }
    }

    private void launchCalendarActivity() {
        Intent riDatesIntent = new Intent(this, ResearchPointRiActivity.class);
        if (mDeparturePoint != null) {
            riDatesIntent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            riDatesIntent.putExtra("EndPlaceExtra", mArrivalPoint);
        }
        // Opening the calendar screen also marks the appointment button as available.
        IS_BUTTON_RDV = true;
        riDatesIntent.putExtra("CALENDAR_DISPLAYED_EXTRA", true);
        riDatesIntent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
        startActivityForResult(riDatesIntent, PICK_STATION);
    }

    /**
     * Otto delivers this only while the activity is registered on the bus, that is, between
     * onResume and onPause.
     */
    @Subscribe
    public void calendarButtonClickedAndPermissionsChecked (CalendarButtonClickedAndPermissionsChecked object) {
        launchCalendarActivity();
    }

    @Override
    public void onArrivalTextChanged(String text) {
        // Clearing the text drops the stored point; partial edits keep it.
        if (text.length() <= 0) {
            mArrivalPoint = null;
        }
    }

    @Override
    public void onDepartureTextChanged(String text) {
        if (text.length() <= 0) {
            mDeparturePoint = null;
        }
    }

    @Override
    public void onHomeButtonClicked(BookmarkCache bookmark) {
        launchRiWithPreselectedField(bookmark.getRiStartEndPoint());
    }

    @Override
    public void onWorkButtonClicked(BookmarkCache bookmark) {
        launchRiWithPreselectedField(bookmark.getRiStartEndPoint());
    }

    @Override
    public void onTimeselectionClicked() {

    }

    @Override
    public void onResearchRiButtonClicked(RIStartEndPoint departure, RIStartEndPoint arrival, Date date, ResearchPointRiActivity.DateType dateTypeSelected) {

    }

    @Override
    public void onGoogleMapCameraChange(LatLng latLng) {
        // When the camera moves away from the fix outside compass mode, the sensor and compass are
        // turned off. In compass mode the icon stays dynamic while the map is centered, and
        // nothing changes when it is not.
        if (mLocation != null) {
            if (mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                if (compassMode) {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_dynamique));
                } else {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation));
                }
            } else {
                if (!compassMode) {
                    geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
                    mSensorManager.unregisterListener(this);
                    mGoogleMapView.deactivateCompass();
                }
            }
        } else {
            geolocFab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.picto_localisation_inactive));
        }
    }

    @Override
    public void onGoogleMapCameraChangeFinished() {

    }

    /**
     * Receives UpdateService status broadcasts. Shows the UpdateDialog if a new update is available.
     */
    class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the AVAILABLE status opens the update dialog, and only when neither dialog is
            // showing and the broadcast version differs from the last shown one. A missing version
            // extra defaults to the current version and so shows nothing. Any non-null status can
            // then show the notation dialog, if it was due at creation and no update dialog is up.
            if (intent != null) {
                final UpdateService.STATUS currentStatus = (UpdateService.STATUS)
                        intent.getSerializableExtra("com.lansavo.ratp.services.extra.STATUS");
                if (currentStatus != null) {
                    switch (currentStatus) {
                        case AVAILABLE:
                            if (!dialogUpdate.isShowing() && !dialogNotation.isShowing()) {
                                int currentVersion = PrefsHelper.getShowedPopupVersion(MainActivity2.this);
                                int newVersion = intent.getIntExtra("com.lansavo.ratp.services.extra.VERSION", currentVersion);
                                if (currentVersion != newVersion) {
                                    dialogUpdate.setNewVersion(newVersion);
                                    setButtonHomeUpdate(true);
                                    dialogUpdate.show();
                                }
                            }
                            break;
                    }
                    if (!dialogUpdate.isShowing() && displayNotationDialog) {
                        dialogNotation.showIfNeeded();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CALENDAR_PERMISSION_REQUEST: {
                // An empty result changes nothing and does not record the permission as asked.
                // When granted, the calendar screen opens; when denied, a toast says the app needs
                // calendar access for this feature.
                if (grantResults.length >= 1) {
                    PrefsHelper.setCalendarPermissionAsked(this);
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        IS_BUTTON_RDV = true;
                        launchCalendarActivity();
                    } else {
                        IS_BUTTON_RDV = false;
                        Toast.makeText(getApplicationContext(), "Pour utiliser cette fonctionnalit\u00e9, l'application doit acc\u00e9der \u00e0 votre calendrier.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }

}
