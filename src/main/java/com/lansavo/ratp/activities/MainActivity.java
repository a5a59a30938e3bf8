/*
 * Runs the home screen, which holds itinerary search fields, a map and a proximity bottom sheet
 * listing nearby stops and departures. Map callbacks such as camera moves, marker clicks and
 * marker list changes feed GetProximityWorker. Its results fill the sheet and then start
 * RefreshProximityWorker for live data. onWorkerFinish routes both workers' results and keeps the
 * last bundle in mProximityWorkerCache. homeState switches the screen between the RI fields and
 * the around-me search, driven by sheet slides, map taps and back presses. Permission and GPS
 * state decide where the map centers, with a saved location and a fixed point as fallbacks, while
 * the update, rating and migration dialogs are ordered by flags shared across onCreate, onDismiss
 * and UpdateReceiver.
 */
package com.lansavo.ratp.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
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

import com.lansavo.ratp.CustomToolBarManager;
import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.MainActivityToolBarManager;
import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.WebViewActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.ProximityAdapter;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.appmigration.MigrationPopInData;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.bo.map.PoiDynamicData;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.bo.notation.TimeslotOffpeakHours;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.ConfigurationDialog;
import com.lansavo.ratp.dialog.NotationDialog;
import com.lansavo.ratp.dialog.UpdateDialog;
import com.lansavo.ratp.fragments.MaRatpMenuFragment;
import com.lansavo.ratp.fragments.MapixUpdateDialog;
import com.lansavo.ratp.fragments.MigrationDialog;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.listener.BottomSheetListener;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.lansavo.ratp.listener.ProximityAdapterListener;
import com.lansavo.ratp.listener.ResearchAroundMeViewListener;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.AroundParameter;
import com.lansavo.ratp.util.parameters.EditoParameter;
import com.lansavo.ratp.util.parameters.EditoType;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.PlanSchematicButton;
import com.lansavo.ratp.views.ProximityBottomSheet;
import com.lansavo.ratp.views.ResearchAroundMeView;
import com.lansavo.ratp.views.ResearchRiOptionsView;
import com.lansavo.ratp.views.ResearchRiTimePopInView;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.views.map.GoogleMapView;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoPoi;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.home.GetProximityWorker;
import com.lansavo.ratp.workers.home.RefreshProximityWorker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.job.UpdateJobIntentService;
import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.location.RATPLocation;
import fr.bramero.mobile.model.parameter.Crisis;
import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.permission.PermissionsUtils;
import fr.bramero.mobile.tools.utils.CrisisUtils;
import fr.bramero.mobile.tools.utils.DateUtils;
import fr.bramero.mobile.tools.utils.GraphicUtils;
import fr.bramero.mobile.views.ClearableParisineEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * <p>Home activity, showing the itinerary search fields, the map and the proximity bottom sheet.</p>
 * <p>From this activity, we can get into {@link NextStopsActivity}, by clicking on a next departure :
 * {@link #onClickNextStop(NextStopsOnLineCache)}, or on a proximity result :
 * {@link #onClickPoiData(PoiDynamicDataCache)}, {@link #onClickPoiCityscoot(PoiCityscootCache)}.</p>
 * <p>It also opens {@link WebViewActivity} via a click on the information banner.</p>
 */
public class MainActivity extends RatpLocationActivity implements
        ResearchRiViewListener,
        GoogleMapListener,
        SensorEventListener,
        WorkerListener, ProximityAdapterListener, ResearchAroundMeViewListener, SuggestionFragmentListener, DialogInterface.OnDismissListener {

    /**
     * Matches the system broadcast sent when location providers change; registerReceiver listens
     * for it and re-runs the proximity search with the new GPS state.
     */
    private static final String ACTION_GPS = "android.location.PROVIDERS_CHANGED";
    /**
     * Only its presence matters: onNewIntent checks hasExtra, not the value, then returns to the
     * RI home state with the sheet collapse counter cleared.
     */
    public static final String EXTRA_RESET = "EXTRA_RESET";

    // Bundle extras
    public static final String EXTRA_AROUND_ME_STATE = "com.lansavo.ratp.EXTRA_CENTER_TITLE";
    /**
     * Read as a LatLng parcelable in onNewIntent; a point with a zero latitude or longitude is
     * dropped, otherwise the map centers there and the next automatic recentering is skipped.
     */
    public static final String EXTRA_CENTER_ON = "com.lansavo.ratp.EXTRA_CENTER_ON";

    // State
    public static final int HOME_STATE_RI = 0;
    /**
     * homeState only ever holds one of these two values, and every branch on it tests equality
     * against them.
     */
    public static final int HOME_STATE_AROUND_ME = 1;

    public static final float BUS_ZOOM_LEVEL = 16f;
    public static final float EXITS_ZOOM_LEVEL = 17f;
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Passed as the repeat count to RefreshProximityWorker.runAsyncTask each time onWorkerFinish
     * starts a refresh.
     */
    public final static int MAX_REPEAT_REFRESH = -1;
    /**
     * Static, so it outlives the activity instance; onCreate sets it from the calendar permission
     * status (true when the status is 0) and launchCalendarActivity forces it to true.
     */
    public static boolean IS_BUTTON_RDV = false;

    // last bottom sheet slide offset
    private static float mSlidingOffset = 0;

    private ProximityBottomSheet mBottomSheet;
    private GoogleMapView mGoogleMapView;
    protected ResearchRiView mResearchRiView;
    private ResearchAroundMeView researchAroundMeView;

    private RIStartEndPoint mDeparturePoint;
    private RIStartEndPoint mArrivalPoint;

    /**
     * The last result bundle shown in the sheet, from either worker; updateWorkerCache merges into
     * this same bundle in place when a map move arrives too soon after the last refresh.
     */
    private Bundle mProximityWorkerCache;
    private GetProximityWorker mGetProximityWorker;
    private RefreshProximityWorker mRefreshProximityWorker;
    /**
     * Wall-clock millis of the last finished refresh; 0 means none, so the next map move triggers
     * a refresh. Zeroed again when the stops or the zoom band change.
     */
    private long mRefreshProximityTime;

    private CoordinatorLayout mCoordinator;


    private WebView mWebView;
    private RelativeLayout mRelativeWebView;
    private ProgressDialog mLoaderDialog;

    /**
     * Recomputed for each search result in onWorkerFinish; true replaces the sheet data and
     * restarts the refresh worker.
     */
    private boolean mDoRefreshProximity;
    /**
     * Latest known location; null before the first fix, in which case the fab shows its inactive
     * icon. It can also hold the location saved in preferences.
     */
    private Location mLocation;
    private LinearLayout mEventBandeau, mButtonRDV;
    private TextView mEventText;
    private BroadcastReceiver mReceiver;

    /**
     * Starts in RI state; switchActivityState, setActivityStateAroundMe and setActivityStateHome
     * are the only methods that change it.
     */
    private int homeState = HOME_STATE_RI;

    private FloatingActionButton geolocFab;

    private MigrationDialog dialogMigration;
    private UpdateDialog dialogUpdate;
    private MapixUpdateDialog dialogUpdateMapix;
    private NotationDialog dialogNotation;

    private SensorManager mSensorManager;
    private float mDeclination = 0;
    /**
     * Guards the one-time automatic centering (first fix or fallback), so later fixes don't pull
     * the map away from where the user moved it.
     */
    private boolean isPositionned = false;
    /**
     * A new instance is created and registered on each onResume, then unregistered in onPause.
     */
    private UpdateReceiver updateReceiver;
    // Bottomsheet Init
    private CustomBottomSheetBehavior bottomSheetBehavior;
    private LinearLayout minimizedBottomSheetButton;

    /**
     * Set when onNewIntent centers on a given point; the next moveToMyLocation call only clears it
     * instead of recentering, and onConnected skips the loader while it is set.
     */
    private boolean centeredFromIntent = false;

    /**
     * Counts hides of an empty sheet in RI state: the first hide only raises it from 0 to 1, later
     * hides switch to around me. Reset to 0 in onCreate and on EXTRA_RESET.
     */
    private int canCollapseBottom = 0;
    private boolean displayNotationDialog = false;
    /**
     * Set by UpdateReceiver when a new version is available; onDismiss then shows the update
     * dialog once the rating dialog has closed.
     */
    private boolean displayUpdateDialog = false;
    private boolean displayMigrationDialog = false;
    private boolean emptyBottomSheet = false;
    /**
     * True means initWebView still has to run; startWebView runs it once on the next window focus
     * and clears the flag.
     */
    private boolean needCheckWebview = true;
    /**
     * onReceivedError clears it, so onPageFinished, which can still be called after an error, does
     * not reveal a failed page.
     */
    private boolean isWebviewSucces = true;
    /**
     * Tap count and last tap time for the triple tap on the app logo, handled only outside full
     * production builds.
     */
    private int clickedNumber = 0;
    private long lastClicked = 0;
    private boolean isCalledFromCrisis = false; // One time a crisis is opened, it must be registered to avoid the crisis overlay loop

    /**
     * Static, so the rating check runs once per process; onBackPressed sets it back to true when
     * it finishes the activity.
     */
    private static boolean updateNotation = true;
    private ViewSwitcher mSuggestionContainer;
    private SuggestionFragment mSuggestionFragment;
    private PlanSchematicButton planSchematicButton;

    // the GPS disabled toast is shown only once
    public static boolean sLocationToastAlreadyDisplayed = false;

    /**
     * Opening the RI options closes the keyboard and moves focus to the search view.
     */
    @Override
    public void onOptionsOpenedClosed(boolean opened) {
        if (opened) {
            switchKeyboardState(false);
            mResearchRiView.requestFocus();
        }
    }

    @Override
    public void onClickDoneKeyboard() {
        // not used
    }

    @Override
    public int getView() {
        return R.layout.fragment_home;
    }

    /**
     * The view swaps the points itself; the stored copies follow so the next point search receives
     * them in the swapped order.
     */
    @Override
    public void onDepartureArrivalSwitched() {
        mDeparturePoint = mResearchRiView.getStartPoint();
        mArrivalPoint = mResearchRiView.getEndPoint();
    }


    @Override
    public void onSetAddressWithFirstSuggestion() {
    }

    /**
     * Debug builds get their own menu resource; onCreateOptionsMenu inflates it only in RI state.
     */
    @Override
    public int getMenu() {

        boolean isDebug = Configuration.getInstance().isDebugMode();

        if (isDebug) {
            return R.menu.main_debug;
        } else {
            return R.menu.main;
        }
    }

    @Override
    public Fragment getRightMenu() {
        return new MaRatpMenuFragment();
    }

    @Override
    public void onFocusDepartureArrivalChanged(String currentText) {

    }

    @Override
    protected void onMenuClic() {

    }


    @Override
    public void onClickNextStop(NextStopsOnLineCache nextStopsOnLineCache) {
        launchNextStopActivity(nextStopsOnLineCache);
    }

    @Override
    public void onClickSeeAllSchedules() {
        Intent intent = new Intent(this, NewScheduleBookmarkActivity.class);
        intent.putExtra("com.lansavo.ratp.EXTRA_BOOKMARK", false);
        startActivity(intent);
    }

    @Override
    public void onClickPoiData(PoiDynamicDataCache poiDynamicDataCache) {
        launchNextStopActivity(poiDynamicDataCache);
    }

    @Override
    public void onClickPoiCityscoot(PoiCityscootCache poiCityscootCache) {
        launchNextStopActivity(poiCityscootCache);
    }

    /**
     * Once the map exists, it receives the stop radius and scooter settings from the around
     * parameters, then the first centering runs without prompting for permission.
     */
    @Override
    public void onGoogleMapReady(GoogleMap googleMap) {
        checkGPS(geolocFab, mLocation, mGoogleMapView);
        final AroundParameter aroundParameter = ParametersManager.getInstance().getParameters().around;
        mGoogleMapView.setProximityRadius(aroundParameter.stopsDisplayRadius);
        mGoogleMapView.setCityscootSettings(aroundParameter.getMaxCityscootResults(),
                aroundParameter.getDistanceMinRefreshCityscoot(),
                aroundParameter.getTimeOutRefreshCityscoot());
        moveToMyLocation(false, false);
    }

    /**
     * The search worker is cleared before the new search. A change of the stops or of the zoom
     * band (source 2 or 3) also clears the refresh worker and leaves the last refresh behind, so
     * that the search it starts refreshes; a map move (source 1) keeps the refresh running, as
     * onWorkerFinish expects when it starts none. The favorites group is made visible again after
     * a marker click hid it.
     */
    @Override
    public void onProximityMarkersChanged(ArrayList<MarkerInfo> proximityMarkerInfoList, int source, boolean isZoomBus) {
        mBottomSheet.getProximityAdapter().setGroupVisible(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), true);
        if (source != 1) {
            mRefreshProximityWorker.clear();
            mRefreshProximityTime = 0;
        }
        mGetProximityWorker.clear();
        // isGeolocalised is evaluated on each call, so a permission or GPS change since the
        // previous search goes along with this one.
        mGetProximityWorker.runAsyncTask(proximityMarkerInfoList, false,
                isGeolocalised(),
                mGoogleMapView.getPosition(),
                ParametersManager.getInstance().getParameters().around.stopsDisplayRadius,
                source, isZoomBus);
    }

    @Override
    public void onAddNextStopToFavorite(NextStopsOnLineCache nextStopsOnLineCache, int positionInGlobalList) {
        // On a null result, nothing moves between groups; notifyItemChanged at the end rebinds the
        // tapped row in both cases.
        ScheduleBookmark scheduleBookmark = DatabaseManager.getInstance(this).insertScheduleBookmark(
                nextStopsOnLineCache.getStopPlace().getId(),
                nextStopsOnLineCache.getLine().getId(),
                nextStopsOnLineCache.getDirection().getId());

        if (scheduleBookmark != null) {
            mBottomSheet.updateAddToFavoritesButton();
            // The row is removed at its old global position before the item is re-added to the
            // favorites group and that group is re-sorted by distance, so the position still
            // points at the tapped row when it is used.
            mBottomSheet.getProximityAdapter().removeItem(positionInGlobalList);
            nextStopsOnLineCache.setScheduleBookmark(scheduleBookmark);
            mGetProximityWorker.reloadLastAsync();
            mBottomSheet.getProximityAdapter().insertItem(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(),
                    nextStopsOnLineCache);
            mBottomSheet.getProximityAdapter().sortGroup(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), GetProximityWorker.compareProximityItemDistance);
        }
        mBottomSheet.getProximityAdapter().notifyItemChanged(positionInGlobalList);
    }

    @Override
    public void onDeleteNextStopFavorite(NextStopsOnLineCache nextStopsOnLineCache, int positionInGlobalList) {
        // Only an item that carries a bookmark is removed; any other item leaves the list and the
        // database untouched, without a rebind.
        if (nextStopsOnLineCache != null && nextStopsOnLineCache.getScheduleBookmark() != null) { // check if unfavorite
            DatabaseManager.getInstance(this).deleteScheduleBookmark(
                    nextStopsOnLineCache.getScheduleBookmark().id);
            mBottomSheet.updateAddToFavoritesButton();
            nextStopsOnLineCache.setScheduleBookmark(null);
            mBottomSheet.getProximityAdapter().removeItem(positionInGlobalList);
            // After removal the no-favorites group is sorted by distance and the last search is
            // reloaded, so the item can come back among the plain results.
            mBottomSheet.getProximityAdapter().sortGroup(ProximityAdapter.GROUP.PROXIMITY_NO_FAV.ordinal(), GetProximityWorker.compareProximityItemDistance);
            mBottomSheet.getProximityAdapter().notifyItemChanged(positionInGlobalList);
            mGetProximityWorker.reloadLastAsync();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs on every layout pass and keeps the plan button just under the search fields while
        // in RI state. Example: the view at y 0 with a height of 300 and a left margin of 16 puts
        // the button at y 316; the left margin doubles as the vertical gap.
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

        // we set the departure point as current location and arrival point as null
        mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
        // A new intent always starts from "my position" as departure and an empty arrival,
        // whatever was entered before.
        mArrivalPoint = null;
        mResearchRiView.setPointDeparture(mDeparturePoint);
        mResearchRiView.setPointArrival(mArrivalPoint);

        // get center point and its title
        LatLng center = intent.getParcelableExtra(EXTRA_CENTER_ON);
        // Cleared first so that an intent without a center point doesn't keep a flag left over
        // from an earlier intent.
        centeredFromIntent = false;

        // check if we must switch activity state to AroundMe
        final boolean aroundMeState;
        if (intent.hasExtra(EXTRA_AROUND_ME_STATE)) {
            aroundMeState = intent.getExtras().getBoolean(EXTRA_AROUND_ME_STATE);
        } else {
            aroundMeState = false;
        }

        if (aroundMeState) {
            setActivityStateAroundMe(false, false);
        }

        // a center point with a zero coordinate is ignored
        if (center != null && (center.latitude == 0 || center.longitude == 0)) {
            center = null;
        }

        // if center point is not null, center map
        if (center != null) {
            centeredFromIntent = true;
            mGoogleMapView.setPosition(center);
        } else if (isConnected()) {
            // Without a center point, the map recenters on the user only if the location client is
            // already connected; otherwise onConnected does it later.
            moveToMyLocation(false, false);
        }

        // The reset runs after the around-me switch, so an intent carrying both extras ends in RI
        // state.
        if (intent.hasExtra(EXTRA_RESET)) {
            canCollapseBottom = 0;
            setActivityStateHome();
        }

        // Stored so that the next onResume skips its crisis check once.
        isCalledFromCrisis = intent.getBooleanExtra("fromCrisis", false);
    }

    /**
     * The GPS-off toast appears only when location permission is granted, and at most once per
     * process through the static flag; without permission nothing is shown and the flag stays
     * unset.
     */
    private void displayLocationToastIfNeeded() {
        boolean isLocationGranted = PermissionManager.getInstance().isLocationAuthorized(this);
        if (isLocationGranted && !sLocationToastAlreadyDisplayed) {
            boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
            if (!isGpsActive) {
                sLocationToastAlreadyDisplayed = true;
                Toast.makeText(this, R.string.toast_gps_disbled, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before any state switch, because switchActivityState and onCreateOptionsMenu
        // both call mCustomActionBar.
        mCustomActionBar = new MainActivityToolBarManager(this, getSupportActionBar());

        if (!Configuration.getInstance().isFullProd()) {
            // Three taps with less than 500 ms between each pair open the configuration dialog.
            // Example: taps at 0, 300 and 700 ms count 1, 2 and 3 and open it; a tap 600 ms after
            // the previous one restarts the count at 1.
            findViewById(R.id.app_logo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTime = new Date().getTime();
                    if (currentTime - lastClicked < 500) {
                        ++clickedNumber;
                    } else {
                        clickedNumber = 1;
                    }
                    lastClicked = currentTime;
                    if (clickedNumber >= 3) {
                        clickedNumber = 0;
                        ConfigurationDialog dialog = new ConfigurationDialog(MainActivity.this);
                        dialog.show();
                    }
                }
            });
        }

        needCheckWebview = true;

        canCollapseBottom = 0;

        // we set the departure point as current location and arrival point as null
        mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);

        geolocFab = (FloatingActionButton) findViewById(R.id.geoloc_fab);

        geolocFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // centers map on my location and deactivate compass (if needed)
                moveToMyLocation(true, true);
            }
        });

        // update and notation dialogs
        dialogUpdate = new UpdateDialog(this);
        dialogNotation = new NotationDialog(this);

        // Built before the check below, which needs dialogMigration; it stays null when the
        // parameters carry no pop-in data, and the show step is then skipped.
        initMigrationDialog();

        // we only update the value the first time we get here in the current instance
        // of the application for activating the notation dialog display
        if (updateNotation) {
            displayNotationDialog = isNotationDialog();
            updateNotation = false;
        }

        displayMigrationDialog = MigrationDialog.mustShowMigrationDialog(this);
        if (displayMigrationDialog) {

            final FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null && dialogMigration != null) {
                dialogMigration.show(fragmentManager, MigrationDialog.TAG);
            }
        }

        final Drawable draw = getResources().getDrawable(R.drawable.indeterminate_progress_large);

        // The loader is shown by onConnected while the first location is awaited, and dismissed at
        // the end of moveToLocation and in onPause.
        mLoaderDialog = new ProgressDialog(this);
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getString(R.string.info_loading));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(draw);
        mLoaderDialog.setTitle(R.string.info_loading);

        mSuggestionContainer = (ViewSwitcher) findViewById(R.id.sugestion_fragment_container);
        // geolocFab is bound above this call because showSuggestionFragment toggles its
        // visibility.
        showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        mSuggestionFragment = (SuggestionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_suggestions);
        // The activity becomes the fragment's listener here; onDestroy sets it back to null.
        mSuggestionFragment.setListener(this);
        mSuggestionFragment.setParameters(new SuggestionParameters(true, 1, true, 25, 2, true, 2, 25, true, 4, 2, 5, true, false, true, false, 3));

        mGoogleMapView = (GoogleMapView) findViewById(R.id.home_map_view);

        // Setup completes in onGoogleMapReady, once the map is available.
        mGoogleMapView.load(getSupportFragmentManager(), this);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        enableOrDisableInterstitial();

        mResearchRiView = (ResearchRiView) findViewById(R.id.research_ri_view);

        mResearchRiView.setOptionsPopIn((ResearchRiOptionsView) findViewById(R.id.researchRiOptions));

        mResearchRiView.setResearchRiTimeView((ResearchRiTimePopInView) findViewById(R.id.researchRiTime));
        // Both fields are made non-clearable and the edit fields are disabled below; field taps
        // reach onDepartureFieldClicked and onArrivalFieldClicked, which open
        // ResearchPointRiActivity.
        mResearchRiView.setMustUseOptions(false);
        ((ClearableParisineEditText) mResearchRiView.mEditTextDeparture).setClearable(false);
        ((ClearableParisineEditText) mResearchRiView.mEditTextArrival).setClearable(false);
        mResearchRiView.mEditTextDeparture.setFocusable(true);
        mResearchRiView.mEditTextArrival.setFocusable(true);



        mResearchRiView.setFavoriteRdvVisible(true);
        mResearchRiView.setButtonResearchVisible(false);

        mResearchRiView.setRiViewListener(this);
        mResearchRiView.enableEditFields(false);
        mResearchRiView.setPointDeparture(mDeparturePoint);
        mEventBandeau = (LinearLayout) findViewById(R.id.event_bandeau);
        mEventText = (TextView) findViewById(R.id.event_text);
        mEventText.setSelected(true);

        mButtonRDV = (LinearLayout) mResearchRiView.findViewById(R.id.ri_button_rdv);
        researchAroundMeView = (ResearchAroundMeView) findViewById(R.id.research_around_me_view);
        researchAroundMeView.setAroundMeViewListener(this);
        mCoordinator = (CoordinatorLayout) findViewById(R.id.coordinator);

        planSchematicButton = (PlanSchematicButton) findViewById(R.id.schematic_plan_button);

        planSchematicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SchematicMapActivity.class);
                intent.putExtra("close_menu", true);
                startActivity(intent);
            }
        });
        /*************************BOTTOM SHEET********************************/
        initBottomSheet((ProximityBottomSheet) findViewById(R.id.bottomSheet));
        /*************************BOTTOM SHEET********************************/

        /**************************RECYCLER VIEW******************************/
        initRecyclerView((RecyclerView) findViewById(R.id.recycler_view));
        /**************************RECYCLER VIEW******************************/

        mRefreshProximityWorker = new RefreshProximityWorker(this, this);
        // Both workers report to this activity through onWorkerFinish and onWorkerError, which
        // tell them apart by getId. The sheet and recycler are set up first because results are
        // shown there.
        mGetProximityWorker = new GetProximityWorker(this, this);
        mBottomSheet.updateAddToFavoritesButton();
        // An initial search with no markers and source 2 fills the sheet before the map has
        // reported any markers.
        mGetProximityWorker.runAsyncTask(new ArrayList<MarkerInfo>(), false,
                isGeolocalised(),
                mGoogleMapView.getPosition(),
                ParametersManager.getInstance().getParameters().around.stopsDisplayRadius,
                2, false);

        IS_BUTTON_RDV = PermissionsUtils.getPermissionStatus(this, "android.permission.READ_CALENDAR") == 0;

        Intent intent = getIntent();
        // Launches from a traffic alert notification are tagged for analytics.
        if (intent.getBooleanExtra("fromNotif", false)) {
            GATracker.tagEvent(getApplicationContext(), "trafic", "trafic_action_cliquer_notif",
                    "L’utilisateur clique sur l’alerte affichée");
        }
        isCalledFromCrisis = intent.getBooleanExtra("fromCrisis", false);
    }

    /**
     * Stops quietly at any null step and leaves dialogMigration null.
     */
    private void initMigrationDialog() {

        final ParametersManager parametersManager = ParametersManager.getInstance();
        if (parametersManager != null) {
            final Parameters parameters = parametersManager.getParameters();
            if (parameters != null) {
                final MigrationPopInData migrationData = parameters.popInData;
                if (migrationData != null) {
                    dialogMigration = MigrationDialog.newInstance(migrationData);
                }
            }
        }
    }

    /**
     * The flags set earlier decide what follows a dismissal: the rating dialog is offered only
     * while the update dialog is closed, and the update dialog opens only if a version above 0 was
     * set and the rating dialog isn't open.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        // We want dialogUpdate first, dialogNotation after, and dialogMigration in last
        if (dialogUpdate != null && !dialogUpdate.isShowing()) {

            if (displayNotationDialog) {
                dialogNotation.showIfNeeded();
            }
        }

        if (displayUpdateDialog) {
            if (dialogUpdate != null && dialogUpdate.getNewVersion() > 0 && !dialogNotation.isShowing()) {
                dialogUpdate.show();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean result = false;
        switch (ev.getAction()) {
            // A release while the banner web view is visible closes it and is consumed, so the tap
            // never reaches the map below. Otherwise the case falls through to default and
            // dispatches normally; down and move events are never intercepted.
            case MotionEvent.ACTION_UP:
                if (mRelativeWebView != null && mRelativeWebView.getVisibility() == View.VISIBLE) {
                    // forbidden click on map after click on webview
                    closeWebView();
                    result = true;
                    break;
                }
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }

        return result;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs at focus time, when the search view has been laid out, because initWebView places
        // the banner from its y and height; the flag keeps it to a single run.
        startWebView();
    }

    private void startWebView() {
        if (this.needCheckWebview) {
            this.needCheckWebview = false;
            initWebView();
        }
    }

    private void closeWebView() {

        if (mRelativeWebView != null && mRelativeWebView.getVisibility() == View.VISIBLE) {
            mRelativeWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the top edito of type EVENT as a web page under the search fields, only in RI state.
     * The banner becomes visible when the page finishes loading and hides itself after
     * displayDuration seconds, or on the next tap through dispatchTouchEvent.
     */
    private void initWebView() {

        this.isWebviewSucces = true;

        final EditoParameter edito = ParametersManager.getInstance().getParameters().getMostImportantEdito();
        if (edito != null && edito.type == EditoType.EVENT && homeState == HOME_STATE_RI) {

            mRelativeWebView = (RelativeLayout) findViewById(R.id.relative_webview);
            mWebView = (WebView) findViewById(R.id.webview);

            float eventY = mResearchRiView.getY() + mResearchRiView.getHeight();


            // Height left for the banner: screen height minus two fixed dp spaces and the offset
            // below the search view. Example at density 3 on a 1920 px screen with eventY 400:
            // 1920 - 657 - 400 - 240 = 623 px.
            float percentY = getApplicationContext().getResources().getDisplayMetrics().heightPixels
                    - GraphicUtils.dpToPx(219) - eventY
                    - GraphicUtils.dpToPx(80);

            mRelativeWebView.setEnabled(false);

            mRelativeWebView.setY(eventY);

            mRelativeWebView.getLayoutParams().height = (int) percentY;
            mRelativeWebView.setAlpha(edito.backgroundOpacity);

            mRelativeWebView.requestLayout();
            mWebView.requestLayout();

            // A no-argument Handler binds to the looper of the current thread, here the UI thread,
            // so the delayed close runs there.
            final Handler handlerClose = new Handler();

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (MainActivity.this.isWebviewSucces) {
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
                    MainActivity.this.isWebviewSucces = false;
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(edito.url);
        }
    }

    /**
     * Decides whether the rating dialog is due while keeping a launch counter in preferences.
     * Example with 5 launches and 2 weeks configured: a counter of 3 takes the else branch, which
     * may reset the counter and date, then increments it; a counter of 5 shows the dialog only
     * when connected and the current time falls in an off-peak slot.
     */
    private boolean isNotationDialog() {

        boolean displayAlert = false;

        // on a new version code, the launch counter and its init date are reset
        if (PrefsHelper.isNewVersionCode(this)) {
            PrefsHelper.resetNotationLaunchCounter(this);
            PrefsHelper.setNotationDateInitCounter(this, new Date());
            PrefsHelper.setNotationFlagDisplay(this, true);
        }

        // a nb of weeks of -1 or a nb of launches of 1 disables the notation dialog
        if (PrefsHelper.getNotationNbWeeks(this) != -1 && PrefsHelper.getNotationNbLaunches(this) != 1) {

            // the notation dialog is only displayed when the display flag is set
            if (PrefsHelper.isNotationFlagDisplay(this)) {

                // compare notation counter to nb of launches in order to check if we
                // should display notation
                if (PrefsHelper.getNotationLaunchCounter(this)
                        >= PrefsHelper.getNotationNbLaunches(this)) {

                    // the notation is only displayed when connected and during offpeak hours,
                    // the launch counter is not increased meanwhile
                    if (NetworkUtils.isNetworkConnected(this)) {

                        List<TimeslotOffpeakHours> listTimeslotOffpeakHours = PrefsHelper.getNotationTimeslotOffpeakHours(this);
                        Date currentDate = new Date();
                        for (TimeslotOffpeakHours timeslotOffpeakHours : listTimeslotOffpeakHours) {
                            if (timeslotOffpeakHours.isDateInTimeslot(currentDate)) {
                                displayAlert = true;
                                break;
                            }
                        }
                    }

                } else {
                    // compare the number of weeks since the beginning of the counter init date
                    // with the weeks parameter, if reached the counter and the counter init date are reset
                    long nbWeeks = DateUtils.getDaysBetweenDates(PrefsHelper.getNotationDateInitCounter(this), new Date()) / 7;
                    if (nbWeeks >= PrefsHelper.getNotationNbWeeks(this)) {
                        PrefsHelper.resetNotationLaunchCounter(this);
                        PrefsHelper.setNotationDateInitCounter(this, new Date());
                    }

                    PrefsHelper.incrementNotationLaunchCounter(this);
                }
            }
        }

        return displayAlert;
    }

    private enum SUGGESTIONS_STATE {
        NONE,
        SUGGESTIONS
    }

    /**
     * NONE brings the location fab back; SUGGESTIONS hides the fab and shows the first child of
     * the switcher.
     */
    private void showSuggestionFragment(final SUGGESTIONS_STATE webViewState) {
        switch (webViewState) {
            case NONE:
                mSuggestionContainer.setVisibility(View.GONE);
                geolocFab.setVisibility(View.VISIBLE);
                break;
            case SUGGESTIONS:
                mSuggestionContainer.setVisibility(View.VISIBLE);
                geolocFab.setVisibility(View.GONE);
                mSuggestionContainer.setDisplayedChild(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSearchViewTextChanged(String query) {
        // A query of one or more characters shows the list and starts a delayed search; clearing
        // the text hides the list again.
        if (query.length() >= 1) {
            showSuggestionFragment(SUGGESTIONS_STATE.SUGGESTIONS);
            mSuggestionFragment.launchSuggestionResearchDelayed(query);
        } else {
            showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        }
    }

    @Override
    public void onClickSuggestion(RIStartEndPoint riStartEndPoint) {
        // Picking a suggestion only moves the map, clears the around-me text and closes the list,
        // keyboard and sheet.
        mGoogleMapView.setPosition(riStartEndPoint.getLatLng());
        researchAroundMeView.setText("");
        showSuggestionFragment(SUGGESTIONS_STATE.NONE);
        switchKeyboardState(false);
        mBottomSheet.collapseBottomSheet();
    }


    @Override
    public void onWorkerError(int wordWorkerId) {
        // Only refresh errors stop the loading indicator; a search worker error leaves the sheet
        // as it is.
        if (wordWorkerId == mRefreshProximityWorker.getId()) {
            mBottomSheet.getProximityAdapter().setDataLoading(false);
        }
    }

    @Override
    public void onWorkerProgress(Bundle bundle) {
    }


    @Override
    public void onWorkerFinish(int workWorkerId, Bundle filledBundle) {

        if (workWorkerId == mGetProximityWorker.getId()) {

            // Example with a 30000 ms delay: a map move (source 1) 10 s after the last refresh
            // merges into the cache, while the same move 40 s after, or any other source, replaces
            // the data and restarts the refresh. With mRefreshProximityTime at 0 the gap is the
            // full clock value, so the first move refreshes.
            final int source = filledBundle.getInt("EXTRA_OUT_SRC");

            // refresh unless the source is a map move done within the refresh delay
            mDoRefreshProximity = source != 1
                    || (Math.abs(System.currentTimeMillis() - mRefreshProximityTime)
                    > ParametersManager.getInstance().getParameters().around.stopsRefreshDelayMs);

            if (mDoRefreshProximity) {
                mBottomSheet.setData(filledBundle);
                mProximityWorkerCache = filledBundle;

            } else {
                // This branch needs a recent refresh time, and the only place that sets one also
                // stores mProximityWorkerCache, so the cache exists here.
                updateWorkerCache(filledBundle);
                mBottomSheet.setData(mProximityWorkerCache);
            }

            if (mDoRefreshProximity) {
                // The running refresh is cleared before a new one starts on the freshly shown
                // lists, so the old loop stops working on stale lists.
                mRefreshProximityWorker.clear();
                mRefreshProximityWorker.setDoUpdate(mDoRefreshProximity);

                mBottomSheet.showDataLoading();

                mRefreshProximityWorker.runAsyncTask(
                        mBottomSheet.getListFavorites(),
                        mBottomSheet.getListNoFav(),
                        mBottomSheet.getListMarkerClick(),
                        MAX_REPEAT_REFRESH,
                        ParametersManager.getInstance().getParameters().around.stopsRefreshDelayMs);
            }

            mBottomSheet.updateAddToFavoritesButton();
        } else if (workWorkerId == mRefreshProximityWorker.getId()) {
            // Refresh results update the shown rows, stamp the time used by the delay check above,
            // and become the cache that later merges build on.
            mBottomSheet.refreshData(filledBundle);
            mRefreshProximityTime = System.currentTimeMillis();
            mProximityWorkerCache = filledBundle;

        }
        // A relayout after each result lets the fab and coordinator follow any change in the
        // sheet's content height.
        geolocFab.requestLayout();
        mCoordinator.requestLayout();
        mBottomSheet.invalidate();

    }


    /**
     * Merges a too-early map-move result into the cache without dropping shown rows: the favorites
     * and marker-click lists are replaced, while no-fav items are matched with equals. Example:
     * cache [A, B, C] and new [B, D] give [B, D], where B stays the cached object and, when its
     * new dynamic data is available, takes the new transport and stand counts.
     */
    private void updateWorkerCache(final Bundle filledBundle) {
        final ArrayList<ProximityItem> listFav = filledBundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES");
        final ArrayList<ProximityItem> listNoFav = filledBundle.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV");
        final ArrayList<ProximityItem> listMarkerClick = filledBundle.getParcelableArrayList("EXTRA_OUT_LIST_MARKER_CLICK");
        ArrayList<ProximityItem> listNoFavCache = mProximityWorkerCache.getParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV");
        // An empty cached list is simply replaced by the new one.
        if (listNoFavCache.isEmpty()) {
            listNoFavCache = listNoFav;
        } else {
            final ListIterator<ProximityItem> listIteratorNoFavCache = listNoFavCache.listIterator();

            while (listIteratorNoFavCache.hasNext()) {
                ProximityItem proximityItemCache = listIteratorNoFavCache.next();
                int idx = listNoFav.indexOf(proximityItemCache);
                if (idx == -1) {
                    listIteratorNoFavCache.remove();
                } else {
                    final ProximityItem proximityItem = listNoFav.get(idx);
                    if (proximityItem instanceof PoiDynamicDataCache) {

                        final PoiDynamicData data = ((PoiDynamicDataCache) proximityItem).getData();
                        if (data.isDynamicDataAvailable()) {
                            // The cached item is cast to the same type as its equal new item
                            // before the live counts are copied onto it.
                            PoiDynamicData dataCached = ((PoiDynamicDataCache) proximityItemCache).getData();
                            dataCached.setAvailableTransports(data.getAvailableTransports());
                            dataCached.setAvailableStands(data.getAvailableStands());
                        }
                    }
                }
            }
            // New items not yet cached are appended after the kept ones, in their incoming order.
            for (ProximityItem proximityItem : listNoFav) {
                if (!listNoFavCache.contains(proximityItem)) {
                    listNoFavCache.add(proximityItem);
                }
            }
        }
        // Written back into the same bundle, which onWorkerFinish then hands to the sheet.
        mProximityWorkerCache.putParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_FAVORITES", listFav);
        mProximityWorkerCache.putParcelableArrayList("EXTRA_OUT_LIST_PROXIMITY_ITEM_NO_FAV", listNoFavCache);
        mProximityWorkerCache.putParcelableArrayList("EXTRA_OUT_LIST_MARKER_CLICK", listMarkerClick);
    }

    /**
     * Needs mBottomSheet, so initBottomSheet must run first; the adapter reports taps and favorite
     * changes back here through ProximityAdapterListener.
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        mBottomSheet.setRecyclerView(recyclerView);

        mBottomSheet.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mBottomSheet.setProximityAdapter(new ProximityAdapter(this, this));
        mBottomSheet.getRecyclerView().setAdapter(mBottomSheet.getProximityAdapter());

    }

    private void initBottomSheet(ProximityBottomSheet bottomSheet) {


        mBottomSheet = bottomSheet;


        mBottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                         @Override
                                                                         public void onGlobalLayout() {
                                                                         }
                                                                     }

        );

        // The minimized button stands in for a hidden sheet; tapping it collapses the sheet back
        // to its peek height and hides the button again.
        minimizedBottomSheetButton = (LinearLayout) mBottomSheet.findViewById(R.id.minimized_bottom_sheet_button);
        minimizedBottomSheetButton.setVisibility(View.GONE);
        minimizedBottomSheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheet.collapseBottomSheet();
                minimizedBottomSheetButton.setVisibility(View.GONE);
            }
        });

        // Returns false so the sheet still handles the touch itself; only the release forces the
        // fab to redraw.
        mBottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View myView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    geolocFab.invalidate();
                }
                return false;
            }
        });


        bottomSheetBehavior = mBottomSheet.getBehavior();
        // The peek height is the collapsed dimension, which onSlide also uses in its offset math.
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height));


        mBottomSheet.setListener(new BottomSheetListener() {
            @Override
            public void onStateChanged(int newState) {


                Log.d("bottomSheetTest", " class MainActivity onStateChanged :  " + newState);

                // On each state change, the sheet's top limit is kept at the bottom of the
                // around-me search view.
                mBottomSheet.setTopHeight(researchAroundMeView.getBottom());

                // State 5 shows the minimized button and every other state hides it.
                if (newState == 5) {
                    minimizedBottomSheetButton.setVisibility(View.VISIBLE);
                } else {
                    minimizedBottomSheetButton.setVisibility(View.GONE);
                }


                // State 5 in RI state switches to around me and centers on the user; with an empty
                // sheet, the first such hide only increments the counter.
                if (newState == 5 && homeState == HOME_STATE_RI) {
                    if (!emptyBottomSheet) {
                        switchActivityState(true);
                    } else {
                        if (canCollapseBottom == 0) {
                            ++canCollapseBottom;
                        } else {
                            switchActivityState(true);
                        }
                    }
                }

                // On state 4 in RI state, the banner is refreshed and the plan button follows the
                // search fields only while they reach lower than the around-me view; in either
                // mode the nested scroll view is collapsed.
                if (newState == 4) {

                    if (homeState == HOME_STATE_RI) {
                        refreshEvent();

                        if (mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin
                                > researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin) {
                            planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
                        }
                    }
                    mBottomSheet.collapseNestedScrollView();
                }
            }

            @Override
            public void onSlide(float slideOffset) {

                Log.d("bottomSheetTest", " class MainActivity onSlide");

                float whiteElementMargin = getResources().getDimension(R.dimen.activity_vertical_margin);

                Log.d("onSlide", "slideoffset : " + slideOffset);


                // The fab rides just above the sheet's top, separated by the vertical margin.
                // Example: a sheet at y 1200, a fab 168 high and a 48 margin put the fab at 984.
                geolocFab.setY(mBottomSheet.getY() - geolocFab.getHeight() - whiteElementMargin);

                // Past 60% open the fab hides, and in RI state a drag that is not moving down
                // (offset not below the previous one) also switches to around me, without
                // recentering. mSlidingOffset is static, so the first comparison in a new instance
                // uses the previous instance's last offset.
                if (slideOffset >= 0.6) {

                    if (homeState == HOME_STATE_RI && (mSlidingOffset <= slideOffset)) {
                        switchActivityState(false);
                    }
                    geolocFab.hide();
                } else {
                    geolocFab.show();
                }

                mSlidingOffset = slideOffset;

                if (homeState == HOME_STATE_RI && (!emptyBottomSheet || canCollapseBottom != 0)) {
                    // Worked trace: offset 0.4 gives maxoffset 0.01; collapsed 120 and minimized
                    // 40 px give l = 0.8; a search view 300 high gives yposition = -0.8 * 220 =
                    // -176, which pins the view at y 0.
                    float maxoffset = slideOffset * 2.5f / 100f;
                    float l = (getResources().getDimension(R.dimen.collapsed_bottom_sheet_height) - getResources().getDimension(R.dimen.minimized_bottom_sheet_height)) * maxoffset;
                    float yposition = -l * (mResearchRiView.getHeight() - (getResources().getDimension(R.dimen.collapsed_bottom_sheet_height) - getResources().getDimension(R.dimen.minimized_bottom_sheet_height)));

                    if (yposition <= 0) {
                        mResearchRiView.setY(0);
                    }

                    // The plan button follows the search fields only while they reach lower than
                    // the around-me view; otherwise it keeps the y set when the state last
                    // switched.
                    float researchRiTop = mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin;
                    float researchAroundMeTop = researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin;

                    if (researchRiTop > researchAroundMeTop) {
                        planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
                    }

                }
            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();

        // Runs first so the RI fields match any permission or GPS change made while the screen was
        // away.
        refreshViewWithLocation();

        if (isCalledFromCrisis) {
            isCalledFromCrisis = false;
        } else {
            // The banner parameter update runs off the main thread; the crisis check then runs on
            // the UI thread, and any exception is only logged.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        RatpApplication app = (RatpApplication) getApplication();
                        app.getParametersUpdateManager().updateInfoBannerParameters(app, 10000, 10000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleCrisis();
                                enableOrDisableInterstitial();
                            }
                        });
                    } catch (Exception e) {
                        Logs.e(new Object() {
                        }, "Erreur inconnue", e);
                    }
                }
            }).start();
        }

        // Receivers registered here are undone in onPause; the null guard inside registerReceiver
        // keeps a single GPS receiver.
        registerReceiver();

        // An update dialog still open is closed if the home update button is off or its version
        // has already been shown; onPause applies the same test.
        if (dialogUpdate != null && dialogUpdate.isShowing() && (!isButtonHomeUpdate() || dialogUpdate.getNewVersion() == PrefsHelper.getShowedPopupVersion(this))) {
            dialogUpdate.dismiss();
        }

        IntentFilter intentFilter = new IntentFilter("com.lansavo.ratp.services.broadcast.UPDATE");
        updateReceiver = new UpdateReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);

        // The update check reports STATUS broadcasts to updateReceiver, so that receiver is
        // registered just before the check starts.
        UpdateJobIntentService.startCheckAction(MainActivity.this);
        refreshEvent();
        mBottomSheet.updateAddToFavoritesButton();

        displayLocationToastIfNeeded();
        checkGPS(geolocFab, mLocation, mGoogleMapView);

        // Searches again with the map's current proximity markers, so returning to the screen
        // refreshes the sheet; source 2 starts a refresh without waiting for the delay.
        mGetProximityWorker.runAsyncTask(mGoogleMapView.getListProximity(),
                false,
                isGeolocalised(),
                mGoogleMapView.getPosition(),
                ParametersManager.getInstance().getParameters().around.stopsDisplayRadius,
                2, false);
        // Any open RI option is closed and the view reset each time the screen comes back.
        if (mResearchRiView.isAnyOptionOpened()) {
            mResearchRiView.forceCloseOptionOpened();
        }
        mResearchRiView.reset();
    }


    @Override
    protected void onPause() {
        // Dialogs are closed before pausing so none stays shown while the screen is away.
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }

        if (dialogUpdate != null && dialogUpdate.isShowing() && (!isButtonHomeUpdate() || dialogUpdate.getNewVersion() == PrefsHelper.getShowedPopupVersion(this))) {
            dialogUpdate.dismiss();
        }

        if (mGoogleMapView != null) {
            mGoogleMapView.pause();
        }
        // Both workers are cleared so no result arrives while paused; onResume starts a new
        // search.
        mRefreshProximityWorker.clear();
        mGetProximityWorker.clear();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);

        // Stops the orientation sensor that moveToLocation may have registered.
        mSensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Each orientation event only rechecks the GPS state for the fab and the map.
        checkGPS(geolocFab, mLocation, mGoogleMapView);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Margins are given in dp and converted to pixels; a view without margin layout params is left
     * unchanged.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(GraphicUtils.dpToPx(l), GraphicUtils.dpToPx(t), GraphicUtils.dpToPx(r), GraphicUtils.dpToPx(b));
            v.requestLayout();
        }
    }

    /**
     * Allows switching state between home and around me.
     *
     * @param moveToMyLocation if the map is centered on the user location when switching to around me
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void switchActivityState(final boolean moveToMyLocation) {

        // Going to around me fades the views, moves the plan button under the around-me view and
        // resets the RI view's y. Going back to RI also closes suggestions and the keyboard,
        // collapses the sheet and re-shows the banner.
        Log.d("switchActivityState", "switchActivityState");

        if (homeState == HOME_STATE_RI) {

            homeState = HOME_STATE_AROUND_ME;

            mResearchRiView.fadeOut();
            researchAroundMeView.fadeIn();

            mCustomActionBar.switchTo(MainActivityToolBarManager.STATES.AROUND_ME);

            // Example: an around-me view 200 high with a left margin of 16 puts the button at y
            // 216.
            planSchematicButton.setY(researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);

            if (moveToMyLocation) {

                moveToMyLocation(false, false);
            }

            mResearchRiView.setY(0);
        } else {
            researchAroundMeView.resetTextHintColor();

            mCustomActionBar.switchTo(CustomToolBarManager.STATES.DEFAULT);
            showSuggestionFragment(SUGGESTIONS_STATE.NONE);
            switchKeyboardState(false);

            homeState = HOME_STATE_RI;
            mResearchRiView.fadeIn();
            researchAroundMeView.fadeOut();

            mBottomSheet.collapseBottomSheet();
            mBottomSheet.collapseNestedScrollView();

            refreshEvent();
            planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);

        }
        // Rebuilding the menu lets onCreateOptionsMenu choose the toolbar and menu for the new
        // state.
        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
        supportInvalidateOptionsMenu();
    }

    /**
     * Unlike the toggle, this always lands in around me, also hides the event banner, and can hide
     * the sheet instead of collapsing it.
     */
    private void setActivityStateAroundMe(final boolean moveToMyLocation, boolean isCollapsToStartPoint) {
        homeState = HOME_STATE_AROUND_ME;

        mResearchRiView.fadeOut();
        researchAroundMeView.fadeIn();
        mEventBandeau.setVisibility(View.GONE);

        mCustomActionBar.switchTo(MainActivityToolBarManager.STATES.AROUND_ME);

        planSchematicButton.setY(researchAroundMeView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);

        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
        supportInvalidateOptionsMenu();

        if (moveToMyLocation) {

            moveToMyLocation(false, false);
        }

        if (isCollapsToStartPoint) {
            mBottomSheet.hideBottomSheet();
        } else {
            mBottomSheet.collapseBottomSheet();
        }
    }

    /**
     * Always lands in RI state without moving the map; the banner and plan button are placed as
     * after a normal switch back.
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

        mBottomSheet.collapseBottomSheet();

        refreshEvent();
        mBottomSheet.collapseNestedScrollView();
        planSchematicButton.setY(mResearchRiView.getY() + mResearchRiView.getHeight() + ((ViewGroup.MarginLayoutParams) planSchematicButton.getLayoutParams()).leftMargin);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = true;

        researchAroundMeView.resetTextHintColor();

        // mDrawerLayout and isAroundMeMenuopenned come from the parent class. With the right
        // drawer open the favorites toolbar wins over both states; while the around-me menu is
        // open, nothing is inflated.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mCustomActionBar.switchTo(MainActivityToolBarManager.STATES.FAVS);
            result = super.onCreateOptionsMenu(menu);
        } else if (!isAroundMeMenuopenned) {

            switch (homeState) {

                case HOME_STATE_RI:
                    mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
                    int menu_result = getMenu();
                    // getMenu returns a resource id; a positive id is inflated and the favorites
                    // item gets the custom font.
                    if (menu_result > 0) {
                        getMenuInflater().inflate(menu_result, menu);
                        setMenuMaratpFont(menu, R.id.menu_favoris);
                    }
                    break;

                case HOME_STATE_AROUND_ME:
                    mCustomActionBar.switchTo(MainActivityToolBarManager.STATES.AROUND_ME);
                    break;
                default:
                    break;

            }
        }

        return result;
    }

    /*************************************
     * Methods related to nextstops
     **********************************/
    @Override
    public void onClickAddSchedules() {
        startActivity(new Intent(MainActivity.this, NewScheduleBookmarkActivity.class));
    }
/**********************************/

    @Override
    protected void onStart() {
        super.onStart();

        GATracker.tagScreenView(this, "main_activity2");

    }

    @Override
    protected void onStop() {
        // Location updates stop whenever the screen is no longer visible; onConnected starts them
        // again.
        super.stopUpdates();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        needCheckWebview = true;
        if (mGoogleMapView != null) {
            // The map view is destroyed and dropped, both workers are cleared, and the fragment
            // listener is released so the fragment no longer refers to this activity.
            mGoogleMapView.destroy();
            mGoogleMapView = null;
        }
        mRefreshProximityWorker.clear();
        mGetProximityWorker.clear();
        mSuggestionFragment.setListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        researchAroundMeView.resetTextHintColor();

        // Back unwinds one layer at a time: side menus, then RI options, then an expanded sheet
        // (state 3), then suggestions, then around-me state. Only the RI home screen finishes, and
        // finishing re-arms the static rating check.
        if (getOpenMenu() == RatpActivity.OPEN_MENU.RIGHT_MENU || getOpenMenu() == RatpActivity.OPEN_MENU.LEFT_MENU) {
            closeMenu();
        } else if (mResearchRiView.isAnyOptionOpened()) {
            mResearchRiView.forceCloseOptionOpened();
        } else if (bottomSheetBehavior.getState() == 3) {
            mBottomSheet.collapseBottomSheet();
        } else if (homeState == HOME_STATE_AROUND_ME) {
            if (mSuggestionContainer.getVisibility() == View.VISIBLE) {
                showSuggestionFragment(SUGGESTIONS_STATE.NONE);
            } else {
                switchActivityState(false);
            }

        } else {
            finish();
            updateNotation = true;
            displayMigrationDialog = true;
        }
    }


    /*************************************
     * Methods related to location
     **********************************/

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        // The loader stays hidden when an intent has already centered the map.
        if (mLoaderDialog != null && !mLoaderDialog.isShowing() && !centeredFromIntent) {
            mLoaderDialog.show();
        }

        // we need last location before attempting moving to user location
        super.startUpdates();
        moveToMyLocation(false, false);

    }

    /**
     * Centers the map on the best location known: a live fix, else the location saved in
     * preferences, else RATPLocation.PARIS_CENTER, with the fallbacks applied only once through
     * isPositionned. If a live fix is already centered, a tap turns on the orientation sensor;
     * otherwise the map recenters and the sensor stops.
     */
    private void moveToLocation(boolean fromMenu) {
        mLocation = getLastLocation();
        if (mLocation == null) {
            if (getLastLoc() != null) {
                if (!isPositionned) {
                    mGoogleMapView.setPosition(new LatLng(getLastLoc().getLatitude(), getLastLoc().getLongitude()));
                    isPositionned = true;
                }
            } else {
                if (!isPositionned) {
                    mGoogleMapView.setPosition(RATPLocation.PARIS_CENTER);
                    isPositionned = true;
                }
            }
        } else {
            final LatLng position = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
            if (mGoogleMapView.isCenteredOnLocation(position)) {
                if (fromMenu) {
                    mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                            SensorManager.SENSOR_DELAY_GAME);
                }
            } else {
                mGoogleMapView.setPosition(position);
                mSensorManager.unregisterListener(this);
            }
        }


        if (mLoaderDialog != null && mLoaderDialog.isShowing())
            mLoaderDialog.dismiss();
    }

    /**
     * Centers the map on the user location, asking for the location permission or
     * the location activation if needed.
     *
     * @param checkGPS if the GPS state must be checked first
     * @param fromMenu if the request comes from a click
     */
    protected void moveToMyLocation(final boolean checkGPS, final boolean fromMenu) {

        if (centeredFromIntent) {
            centeredFromIntent = false;
        } else {

            final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);
            final boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);


            if (isGpsActive && isGpsAuthorized) {
                requestLocation();
            }

            // && binds tighter than ||, so this reads checkGPS && (!checkGPS(...) ||
            // !isGpsAuthorized); checkGPS(...) is only evaluated when the flag is true. Calls with
            // the flag false never prompt and go straight to moveToLocation.
            if (checkGPS && !checkGPS(geolocFab, mLocation, mGoogleMapView) || !isGpsAuthorized && checkGPS) {
                // If the gps is not authorized, the app must ask for permissions

                if (!isGpsAuthorized) {
                    PermissionManager.getInstance().checkLocationPermission(this, new PermissionManager.IPermissionState() {
                        @Override
                        public void onPermissionGranted() {
                            // Either permission outcome still centers the map with whatever
                            // location is known and refreshes the RI fields.
                            moveToLocation(fromMenu);
                            refreshViewWithLocation();

                            if (!isGpsActive) {
                                Toast.makeText(MainActivity.this, R.string.toast_gps_disbled, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            moveToLocation(fromMenu);
                            refreshViewWithLocation();
                        }
                    });
                } else if (!isGpsActive) {

                    // Here permission is granted but GPS is off, so the parent's activation flow
                    // runs instead of centering.
                    managePermissionsAndActivateLocation();
                }

            } else {
                // Also reached when the flag is false, after requestLocation above when both GPS
                // and permission are available.
                moveToLocation(fromMenu);
            }
        }
    }


    @Override
    public void onLocationChanged(final Location location) {
        // geolocJustActivated comes from the parent class; the first fix after activation centers
        // the map once.
        if (geolocJustActivated) {
            moveToLocation(false);
            geolocJustActivated = false;
        }
        // The magnetic declination for this point and time is stored in mDeclination.
        final GeomagneticField geomagneticField = new GeomagneticField(
                (float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis()
        );
        mDeclination = geomagneticField.getDeclination();
        if (location != null) {
            mLocation = location;
            // Only the first fix centers the map; later fixes just save the location, update the
            // fab icon and show the marker.
            if (!isPositionned) {
                mGoogleMapView.setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                isPositionned = true;
            }



            saveLastLoc();

            // The fab shows the active icon only while the map is centered on this fix.
            if (mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation));
            } else {
                geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation_inactive));
            }

            if (mGoogleMapView.isMapReady()) {
                mGoogleMapView.showLocationMarker(0);
            }
        } else {

            // fall back on the last saved location
            mLocation = getLastLoc();
            if (mLocation != null) {
                mGoogleMapView.showLocationMarker(1);
            }

            geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation_inactive));

        }
        geolocFab.invalidate();

    }

    /**
     * Rebuilds a Location holding only the latitude and longitude saved in preferences; returns
     * null when none has been saved.
     */
    private Location getLastLoc() {
        Location loc = null;

        LatLng lastloc = PrefsHelper.getLastKnownLocation(this);
        if (lastloc != null) {
            loc = new Location("");
            loc.setLatitude(lastloc.latitude);
            loc.setLongitude(lastloc.longitude);
        }
        return loc;
    }

    /**
     * Does nothing before the first fix, so a saved location is never overwritten with nothing.
     */
    private void saveLastLoc() {
        LatLng loc;
        if (mLocation == null) {
            return;
        } else {
            loc = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
        }

        PrefsHelper.saveLastKnownLocation(this, loc);
    }


    /******************************************************
     *  GOOGLE MAPS
     ***************************************************/

    @Override
    public void onMarkerClick(MarkerInfo markerInfo) {

        // A null marker gives an empty list, so the search still runs and the sheet still updates.
        ArrayList<MarkerInfo> markerList = new ArrayList<>();
        if (markerInfo != null) {
            markerList.add(markerInfo);
        }

        // Favorites are hidden while the sheet shows the clicked marker, and both workers are
        // cleared so an older result can't overwrite it.
        mBottomSheet.getProximityAdapter().setGroupVisible(ProximityAdapter.GROUP.PROXIMITY_FAVORITE.ordinal(), false);
        mGetProximityWorker.clear();
        mRefreshProximityWorker.clear();
        mGetProximityWorker.runAsyncTask(markerList,
                true,
                isGeolocalised(),
                mGoogleMapView.getPosition(),
                ParametersManager.getInstance().getParameters().around.stopsDisplayRadius,
                2, false);


        // The sheet is collapsed unless it is already in state 4, and RI state switches to around
        // me centered on the user.
        if (mBottomSheet.getState() != 4) {
            mBottomSheet.collapseBottomSheet();
        }

        if (homeState == HOME_STATE_RI) {
            switchActivityState(true);
        }

        if (markerInfo == null) {
            return;
        }

        // For analytics only: type 1 markers are counted per partner when the POI is one of the
        // two listed types, type 3 counts under the scooter partner, and other types aren't
        // counted.
        switch (markerInfo.type) {
            case 1:
                MarkerInfoPoi poiInfo = (MarkerInfoPoi) markerInfo;
                Poi poi = poiInfo.poi;
                if (poi != null) {
                    Poi.TYPE type = Poi.TYPE.convertToType(poi.getType());
                    if (type == Poi.TYPE.VELIB) {
                        FirebaseAnalyticsHelper.partenairePoiCount(MainActivity.this, getString(R.string.firebase_partenaire_velib));
                    } else if (type == Poi.TYPE.COMMUNAUTO) {
                        FirebaseAnalyticsHelper.partenairePoiCount(MainActivity.this, getString(R.string.firebase_partenaire_communauto));
                    }
                }
                break;
            case 3:
                FirebaseAnalyticsHelper.partenairePoiCount(MainActivity.this, getString(R.string.firebase_partenaire_cityscoot));
                break;
            default:
                break;

        }
    }


    private void refreshViewWithLocation() {
        final boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
        final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);

        // Without GPS or permission, both fields are emptied; with both available, only a fully
        // empty form gets the default departure, so points already picked stay.
        if (!isGpsActive || !isGpsAuthorized) {
            mResearchRiView.setPointDeparture(null);
            mResearchRiView.setPointArrival(null);
        } else if (mResearchRiView.getEmptyField().equals(ResearchRiView.EMPTY_FIELD.BOTH)) {
            // when both fields are empty, the departure is set to the user location

            mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
            mResearchRiView.setPointDeparture(mDeparturePoint);
        }
    }


    /**
     * Needs both location permission and active GPS; the result goes with each proximity search.
     */
    private boolean isGeolocalised() {
        boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);
        boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
        return isGpsActive && isGpsAuthorized;
    }


    /*****************************************************
     * Utils
     *********************************************/
    private void registerReceiver() {
        // Guarded so repeated onResume calls register it only once; onPause unregisters it and
        // sets it back to null.
        if (mReceiver == null) {
            IntentFilter theFilter = new IntentFilter();
            theFilter.addAction(ACTION_GPS);
            theFilter.addAction("FavoritesListModified");
            theFilter.addAction("ScheduleBookmarkAdded");
            theFilter.addAction("ScheduleBookmarkRemoved");

            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        final String action = intent.getAction();

                        if (action != null) {
                            // Here the geolocated flag follows the GPS provider alone, unlike
                            // isGeolocalised, which also checks the permission.
                            if (action.equals(ACTION_GPS)) {
                                refreshViewWithLocation();
                                android.location.LocationManager locationManager = (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                final int stopsDisplayRadius = ParametersManager.getInstance().getParameters().around.stopsDisplayRadius;
                                if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                                    mGetProximityWorker.runAsyncTask(
                                            mGoogleMapView.getListProximity(),
                                            false, false, mGoogleMapView.getPosition(),
                                            stopsDisplayRadius,
                                            2, false);
                                } else {
                                    mGetProximityWorker.runAsyncTask(
                                            mGoogleMapView.getListProximity(),
                                            false, true, mGoogleMapView.getPosition(),
                                            stopsDisplayRadius,
                                            2, false);
                                }
                                moveToMyLocation(false, false);
                                checkGPS(geolocFab, mLocation, mGoogleMapView);
                            }

                            // Favorite changes made on other screens reload the last search so the
                            // favorites group matches the database.
                            if (action.equals("FavoritesListModified") ||
                                    action.equals("ScheduleBookmarkAdded") ||
                                    action.equals("ScheduleBookmarkRemoved")) {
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

    /*****************************************************
     * RI Listener
     *********************************************/

    @Override
    public void onRDVButtonClicked() {

        // The calendar search opens only after the permission is granted; a denial does nothing.
        PermissionManager.getInstance().checkCalendarPermission(this, new PermissionManager.IPermissionState() {
            @Override
            public void onPermissionGranted() {
                launchCalendarActivity();
            }

            @Override
            public void onPermissionDenied() {
                // nothing
            }
        });
    }


    /**
     * A home or work bookmark fills whichever field is empty and launches the itinerary at once.
     * With both fields empty it becomes the departure and the arrival search opens; with neither
     * empty it replaces the arrival.
     */
    private void launchRiWithPreselectedField(RIStartEndPoint riStartEndPoint) {
        ResearchRiView.EMPTY_FIELD emptyField = mResearchRiView.getEmptyField();
        ResearchRiView.OptionsData optionsData = mResearchRiView.getOptionsData();

        if (emptyField.equals(ResearchRiView.EMPTY_FIELD.ARRIVAL)) {
            ItineraryLauncher.launchItinerary(this, mResearchRiView.getStartPoint(), riStartEndPoint, getLastLocation(), optionsData, mResearchRiView.mustUseOptions());
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.DEPARTURE)) {
            ItineraryLauncher.launchItinerary(this, riStartEndPoint, mResearchRiView.getEndPoint(), getLastLocation(), optionsData, mResearchRiView.mustUseOptions());
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.BOTH)) {
            mDeparturePoint = riStartEndPoint;
            onArrivalFieldClicked();
        } else if (emptyField.equals(ResearchRiView.EMPTY_FIELD.NONE)) {

            ItineraryLauncher.launchItinerary(this, mResearchRiView.getStartPoint(), riStartEndPoint, getLastLocation(), optionsData, mResearchRiView.mustUseOptions());

        }
    }


    private void refreshEvent() {

        // Shows the most important edito in the banner, only in RI state. ALERT and EVENT banners
        // aren't clickable; INFO opens its url when one is set; NIVEAU1 also shows a
        // non-cancelable alert once per distinct message, remembered in preferences by the message
        // text.
        final EditoParameter edito = ParametersManager.getInstance().getParameters().getMostImportantEdito();
        if (edito != null && edito.type != null) {


            mEventText.setText(edito.message);
            if (homeState == HOME_STATE_RI) {

                mEventBandeau.setVisibility(View.VISIBLE);

                switch (edito.type) {
                    case ALERT:
                        mEventBandeau.setOnClickListener(null);
                        break;
                    case INFO:
                        View.OnClickListener onClickListener = null;

                        if (!TextUtils.isEmpty(edito.url)) {
                            onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GATracker.tagEvent(MainActivity.this, "home", "home_action_bandeau_info", "clic sur le bandeau d information editorial");
                                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                                    intent.putExtra("com.lansavo.ratp.EXTRA_URL", edito.url);
                                    startActivity(intent);

                                }
                            };
                        }
                        mEventBandeau.setOnClickListener(onClickListener);
                        break;
                    case NIVEAU1:

                        if (!PrefsHelper.alreadyDisplayedAlert(this, edito.message)) {

                            PrefsHelper.setAlreadyDisplayedAlert(this, edito.message);

                            AlertDialog dialog = new AlertDialog.Builder(this)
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
                    default:
                        break;
                }
            }
        } else {
            // Without an edito the banner hides and, in RI state, the search view moves back to
            // the top.
            mEventBandeau.setVisibility(View.GONE);
            if (homeState == HOME_STATE_RI) {
                mResearchRiView.setY(0);
            }
        }
    }


    @Override
    public void onCloseMenu() {
        // Focus on the around-me field is locked while the menu is closed and unlocked when it
        // opens.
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

    /**
     * All three overloads put their item under the same StopAreaExtra key and differ only in its
     * type.
     */
    public void launchNextStopActivity(NextStopsOnLineCache nextStopsOnLineCache) {

        Intent nextStopsIntent = new Intent(this, NextStopsActivity.class);
        nextStopsIntent.putExtra("StopAreaExtra", nextStopsOnLineCache);
        startActivity(nextStopsIntent);

    }

    public void launchNextStopActivity(PoiDynamicDataCache poiDynamicDataCache) {
        Intent nextStopsIntent = new Intent(this, NextStopsActivity.class);
        nextStopsIntent.putExtra("StopAreaExtra", poiDynamicDataCache);
        startActivity(nextStopsIntent);

    }

    public void launchNextStopActivity(PoiCityscootCache poiCityscootCache) {
        Intent nextStopsIntent = new Intent(this, NextStopsActivity.class);
        nextStopsIntent.putExtra("StopAreaExtra", poiCityscootCache);
        startActivity(nextStopsIntent);

    }

    /**
     * A map tap in RI state switches to around me centered on the user and hides the sheet; in
     * around me it does nothing.
     */
    @Override
    public void onMapClick() {
        if (homeState == HOME_STATE_RI) {
            switchActivityState(true);
            mBottomSheet.hideBottomSheet();
        }
    }


    /**
     * Opens the point search focused on the arrival field (1, as in onArrivalFieldClicked) with
     * the calendar shown, using request code 0 so onActivityResult takes the points back.
     */
    private void launchCalendarActivity() {
        Intent intent = new Intent(this, ResearchPointRiActivity.class);
        if (mDeparturePoint != null) {
            intent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            intent.putExtra("EndPlaceExtra", mArrivalPoint);
        }
        IS_BUTTON_RDV = true;
        intent.putExtra("optionsDatas", mResearchRiView.getOptionsData());
        intent.putExtra("mustUseOptions", mResearchRiView.mustUseOptions());
        intent.putExtra("CALENDAR_DISPLAYED_EXTRA", true);
        intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDepartureFieldClicked() {

        Log.d("test_click", "onDepartureFieldClicked");
        final Intent intent = new Intent(this, ResearchPointRiActivity.class);

        // Only points already known are passed, and the options go along so the next screen keeps
        // them; focus 0 targets the departure field.
        if (mDeparturePoint != null) {
            intent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            intent.putExtra("EndPlaceExtra", mArrivalPoint);
        }

        intent.putExtra("optionsDatas", mResearchRiView.getOptionsData());
        intent.putExtra("mustUseOptions", mResearchRiView.mustUseOptions());
        intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);

        startActivityForResult(intent, 0);

    }

    @Override
    public void onArrivalFieldClicked() {
        final Intent intent = new Intent(this, ResearchPointRiActivity.class);

        if (mDeparturePoint != null) {
            intent.putExtra("StartPlaceExtra", mDeparturePoint);
        }
        if (mArrivalPoint != null) {
            intent.putExtra("EndPlaceExtra", mArrivalPoint);
        }

        intent.putExtra("optionsDatas", mResearchRiView.getOptionsData());
        intent.putExtra("mustUseOptions", mResearchRiView.mustUseOptions());
        intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);

        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is shared by all three point searches. With RESULT_OK, data is read for
        // "start" and "end", and a missing point is stored as null.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                final Bundle extraDatas = data.getExtras();

                final RIStartEndPoint dep = (RIStartEndPoint) extraDatas.get("start");
                final RIStartEndPoint arr = (RIStartEndPoint) extraDatas.get("end");

                mResearchRiView.setPointDeparture(dep);
                mResearchRiView.setPointArrival(arr);

                mDeparturePoint = dep;
                mArrivalPoint = arr;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onArrivalTextChanged(String currentText) {
        // Clearing a field drops its stored point, so the next point search starts without it.
        if (currentText.length() <= 0) {
            mArrivalPoint = null;
        }
    }

    @Override
    public void onDepartureTextChanged(String currentText) {
        if (currentText.length() <= 0) {
            mDeparturePoint = null;
        }
    }

    @Override
    public void onHomeButtonClicked(BookmarkCache home) {

        launchRiWithPreselectedField(home.getRiStartEndPoint());

    }

    @Override
    public void onWorkButtonClicked(BookmarkCache work) {
        launchRiWithPreselectedField(work.getRiStartEndPoint());
    }

    @Override
    public void onResearchRiButtonClicked(RIStartEndPoint start, RIStartEndPoint end, ResearchRiView.OptionsData optionDatas, boolean mustUseOptions) {
    }

    /**
     * A camera move away from the fix stops the orientation sensor and greys the fab, and coming
     * back restores the active icon; without a fix the fab stays inactive.
     */
    @Override
    public void onGoogleMapCameraChange() {
        Log.v(TAG, "onGoogleMapCameraChange");
        if (mLocation != null) {
            if (!mGoogleMapView.isCenteredOnLocation(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))) {
                geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation_inactive));
                mSensorManager.unregisterListener(this);
            } else {
                geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation));
            }
        } else {
            geolocFab.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.picto_localisation_inactive));
        }
    }

    @Override
    public void onGoogleMapCameraChangeFinished() {
        Log.v(TAG, "onGoogleMapCameraChangeFinished");
    }

    /**
     * CrisisUtils decides whether an overlay is needed; onShow opens the intent it builds, and
     * errors are only logged.
     */
    private void handleCrisis() {
        Log.i("CRISE", "handleCrisis");
        CrisisUtils.isCrisisOverlayNeeded(this, new CrisisUtils.CrisisCallback() {
            @Override
            public void onShow(Crisis crisis) {
                Log.i("CRISE", "CrisisCallback onShow");
                final Intent intent = CrisisUtils.createIntent(MainActivity.this, crisis, false);
                startActivity(intent);
            }

            @Override
            public void onError() {
                Log.i("CRISE", "CrisisCallback onError");
            }
        });
    }

    private void enableOrDisableInterstitial() {
        final Parameters parameters = ParametersManager.getInstance().getParameters();

        parameters.getCrisis();

        final AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null) {
            am.isEnabled();
        }
    }

    @Override
    public int getPopupsView() {
        return R.layout.view_ri_timepopin;
    }

    /**
     * Static and holding a weak reference, so the registered receiver doesn't keep a destroyed
     * activity alive; broadcasts arriving after that are dropped.
     */
    static class UpdateReceiver extends BroadcastReceiver {

        WeakReference<MainActivity> wActivity;

        private UpdateReceiver(MainActivity activity) {
            wActivity = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {

                final UpdateJobIntentService.STATUS currentStatus = (UpdateJobIntentService
                        .STATUS) intent.getSerializableExtra("com.lansavo.ratp.services.extra.STATUS");
                final MainActivity activity = wActivity.get();
                if (activity != null && currentStatus != null) {
                    switch (currentStatus) {
                        case AVAILABLE:
                            int installedVersion = PrefsHelper.getInstalledDatabaseVersion(activity);
                            int showedPopupVersion = PrefsHelper.getShowedPopupVersion(activity);
                            // A missing version extra defaults to the last shown version, which
                            // rules out the regular update dialog; a missing minimum defaults to
                            // 0.
                            int availableVersion = intent.getIntExtra("com.lansavo.ratp.services.extra.VERSION", showedPopupVersion);
                            int minMandatoryVersion = intent.getIntExtra("com.lansavo.ratp.services.extra.MIN_MANDATORY_VERSION", 0);
                            // Example: installed 10, available 12 and minimum 11 open the
                            // mandatory map data dialog. With minimum 13, or none, and a last
                            // shown version of 11, the regular dialog gets version 12 and opens
                            // unless another dialog is showing.
                            if (minMandatoryVersion > installedVersion && minMandatoryVersion <= availableVersion) {
                                activity.dialogUpdateMapix = MapixUpdateDialog.newInstance(availableVersion);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null && activity.dialogUpdateMapix != null) {
                                    activity.dialogUpdateMapix.show(fragmentManager, MapixUpdateDialog.TAG);
                                }
                            } else if (showedPopupVersion != availableVersion) {
                                activity.displayUpdateDialog = true;

                                activity.dialogUpdate.setNewVersion(availableVersion);

                                activity.setButtonHomeUpdate(true);

                                if (!activity.dialogUpdate.isShowing() && !activity.dialogNotation.isShowing() && (activity.dialogMigration == null || activity.dialogMigration.getDialog() == null || !activity.dialogMigration.getDialog().isShowing())) {
                                    activity.dialogUpdate.show();
                                }
                            }
                            break;
                        default:
                            break;

                    }

                    // We want dialogUpdate first, dialogNotation after, and dialogMigration in last
                    if (!activity.dialogUpdate.isShowing() && activity.displayNotationDialog && (activity.dialogMigration == null || activity.dialogMigration.getDialog() == null || !activity.dialogMigration.getDialog().isShowing())) {
                        activity.dialogNotation.showIfNeeded();
                    }

                }
            }
        }
    }

}
