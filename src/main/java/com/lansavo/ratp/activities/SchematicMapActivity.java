/*
 * Shows a pannable, zoomable tiled schematic rail map whose stop places, loaded from a content
 * provider, become tappable hot spots. Tapping a hot spot or choosing a search suggestion opens an
 * info window and a bottom panel with one row per line direction, then fills the rows from a
 * realtime next-stops call made with Retrofit. Toggle buttons swap the tiled map for a
 * SchematicMapBusFragment showing the bus or night map. The user's position is interpolated from
 * nearby stop places into map pixels and drawn as a marker. mNextStopsCall marks the current
 * request so late results are dropped, and mAllowCommit blocks fragment commits after state is
 * saved.
 */
package com.lansavo.ratp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter.LINE_STATE;
import com.lansavo.ratp.adapters.StopPlaceAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RIStartEndPoint.PlaceType;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.fragments.SchematicMapBusFragment;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.GooglePlayUtils;
import com.lansavo.ratp.util.SchematicMapInterpoler;
import com.lansavo.ratp.views.BottomSheet;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.InfoWindowView;
import com.lansavo.ratp.views.PlanSchematicButton;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.apix.GetNextStopsForStationWorker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.qozix.tileview.TileView;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.hotspots.HotSpotEventListener;

import fr.bramero.mobile.asynctask.AddBookmarkTask;
import fr.bramero.mobile.asynctask.DeleteBookmarkTask;
import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchematicMapActivity extends RatpLocationActivity
        implements TileView.TileViewEventListener, HotSpotEventListener, View.OnClickListener,
                   LoaderManager.LoaderCallbacks<Cursor>,
                   SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, PopupMenu.OnMenuItemClickListener,
                   SwipeRefreshLayout.OnRefreshListener, SuggestionFragmentListener, WorkerListener,
                   Callback<NextStopsRealtimeResultat> {

    private static final String LOG_TAG = SchematicMapActivity.class.getSimpleName();

    /**
     * System broadcast action sent when location providers are switched on or off; the receiver
     * built in registerReceiver listens only for this action.
     */
    static final private String ACTION_GPS = "android.location.PROVIDERS_CHANGED";
    /**
     * Loader ids: LOADER_SEARCH feeds mAdapter with stop places matching mFilter, and
     * LOADER_HOTSPOTS supplies both the map hot spots and the cursor used for location
     * interpolation.
     */
    private static final int LOADER_SEARCH = 0;
    private static final int LOADER_HOTSPOTS = 1;
    /**
     * Latitude/longitude box; a fix outside it is never converted to map pixels, in
     * centerOnLocation or in onLocationChanged.
     */
    private static final LatLngBounds ILE_DE_FRANCE = new LatLngBounds(new LatLng(48.3706515, 1.6683142), new LatLng(
            49.269404, 3.3011572));
    /**
     * Pixel point the map jumps to when there is no usable location or the hot spot cursor has not
     * loaded yet.
     */
    private static final Point PARIS_CENTER = new Point(3196, 2540);
    /**
     * Covers the whole map (same size as MAP_WIDTH x MAP_HEIGHT), so it tests whether an
     * interpolated point falls on the map; right and bottom edges are exclusive.
     */
    private static final Rect PARIS = new Rect(0, 0, 6741, 5726);
    /**
     * Last interpolated user position in map pixels; it stays (0, 0) until the first
     * interpolation, and the permission callback treats (0, 0) as not yet computed.
     */
    private final Point MY_LOCATION = new Point();
    /**
     * Full-resolution map size in pixels; stop place x/y are stored as fractions and multiplied by
     * these, e.g. x 0.5 gives (int) 3370.5 = 3370.
     */
    private static final int MAP_WIDTH = 6741;
    private static final int MAP_HEIGHT = 5726;
    /**
     * Pinch-zoom limits passed to the tile view; choosing a search suggestion also jumps straight
     * to MAX_SCALE.
     */
    private static final float MAX_SCALE = 2.0f;
    private static final float MIN_SCALE = 0.5f;
    /**
     * Stop place whose hot spot is kept in mChateletStopPlaceHotSpot when the hot spots load.
     */
    private static final int CHATELET_STOPPLACE_ID = 21;
    /** Argument key for setting the map to display. */
    public static final String EXTRA_MAP = "com.lansavo.ratp.EXTRA_MAP";
    /**
     * Created with the activity, so it posts displayRefreshRunnable on the main thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set by the first onRenderComplete; the permission-granted path centres at once only when
     * this is true.
     */
    private boolean mIsFirstTimeRendered = false;
    /**
     * True once centerOnLocation has slid the map to the user; any map gesture clears it. While it
     * is true, centerOnLocation does nothing and the button shows the active icon.
     */
    private boolean mIsMyLocationCentered = false;
    /**
     * Time in ms of the last hot spot tap; onTap ignores taps within 500 ms of it so the map tap
     * that comes with the hot spot tap does not close the panel just opened.
     */
    private long mLastHotSpotTap = -1;
    /**
     * Posted with a refresh_delay delay after each usable realtime response so the adapter marks
     * every row for refresh again.
     */
    private final Runnable displayRefreshRunnable = new Runnable() {
        public void run() {
            mNextStopAdapter.setAllItemsRefresh();
        }
    };
    /**
     * Number of rows still waiting for a terminal state (ERROR, NO_INFO or FINISHED); the
     * pull-to-refresh spinner stops when it reaches 0 or below.
     */
    private int mRefreshingItems = 0;
    /**
     * Makes the header measurement used for the panel slide-in distance happen only once.
     */
    private boolean mIsPanelHeightSet = false;
    private TextView mStopPlaceName;
    private LinearLayout mIcons;
    private ListView mList;
    private InfoWindowView mInfoWindow;
    private BroadcastReceiver mReceiver;
    private TileView mFerreTileView;
    private FloatingActionButton mBtnMyLocation;
    private RelativeLayout mNextStopLayout;
    private StationLinesNextStopsAdapter mNextStopAdapter;
    private SwipeRefreshLayout refreshLayout;
    private StopPlace mStopPlace;
    private Location mMyLocation;
    /**
     * Bottom edge of the location button, recorded on the first layout where it is still 0; it is
     * the button's resting position while the panel is hidden.
     */
    private float mButtonGeolocBottomY;
    private LinearLayout mSearchLayout;
    private EditText mSearchView;
    private SuggestionFragment mSuggestionFragment;
    private LinearLayout mSuggestionFragmentContainer;
    /**
     * Owned by the hot spot loader; null until the first load, and while null no location is
     * interpolated.
     */
    private Cursor hotSpotsCursor;
    /**
     * One Line copy per (line, direction) built by setPanel; these are the adapter rows and the
     * items matched against each realtime response.
     */
    private ArrayList<Line> mLinesWithSeparateDirections;
    private ImageView mMyLocationMarker;
    private BottomSheet mBottomSheet;

    private StopPlaceAdapter mAdapter;
    private HotSpot mChateletStopPlaceHotSpot;
    /**
     * Map currently shown: FERRE_STATE shows the tiled map, the other two show
     * SchematicMapBusFragment in map_fragment_container.
     */
    public static final int FERRE_STATE = 0;
    public static final int BUS_STATE = 1;
    public static final int NOCTICLIEN_STATE = 2;
    private int mState = FERRE_STATE;
    /** The filter to apply to the query. */
    private String mFilter;
    /** Tells whether the default options menu should be created. */
    private boolean closeMenu = true;
    /**
     * False between onSaveInstanceState and onResumeFragments; the bus and night buttons ignore
     * clicks then, because committing a FragmentTransaction after state is saved throws
     * IllegalStateException.
     */
    private boolean mAllowCommit = true;
    private ImageView mFavBtn;
    private ToggleButton mFerreButton;
    private ToggleButton mBusButton;
    private ToggleButton mNoctilienButton;
    private View mDragView;
    private GetNextStopsForStationWorker mGetNextStopsForStationWorker;
    /**
     * Most recently enqueued realtime call; onResponse and onFailure compare the call they get
     * with it and ignore any other.
     */
    private Call<NextStopsRealtimeResultat> mNextStopsCall;

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public int getView() {
        return R.layout.schematic_map_ferre;
    }

    @Override
    public void setTitle(int titleId) {
        mCustomActionBar.setTitle(titleId);
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    /**
     * Wires every view and listener, builds the tile view with one detail level at scale 1 made of
     * 256x256 tiles, and starts the hot spot loader. The closing centerOnLocation runs before the
     * cursor exists, so it jumps to PARIS_CENTER even if a location is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAllowCommit = true;
        setTitle(R.string.maps_title_rail_network);
        // closeMenu is true only when the launching intent has a true "close_menu" extra;
        // onCreateOptionsMenu builds the base menu only in that case.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("close_menu")) {
            closeMenu = true;
        } else {
            closeMenu = false;
        }

        mGetNextStopsForStationWorker = new GetNextStopsForStationWorker(this, this);

        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        // Tapping anywhere on the search bar hides the panel, moves the location button back down
        // and hands the click to the edit text, whose own listener clears the selection and opens
        // the keyboard.
        mSearchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNextStopLayout.setVisibility(View.GONE);
                invalidateGeolocButton();
                // performClick runs the edit text's OnClickListener, which is set further down; it
                // is already in place by the time a user can click.
                mSearchView.performClick();
                mSearchView.setFocusableInTouchMode(true);
                mSearchView.requestFocus();
                mSearchView.requestFocusFromTouch();
            }
        });

        PlanSchematicButton schematicButton = (PlanSchematicButton) findViewById(R.id.schematic_plan_button);
        schematicButton.setShematic(false);
        // Leaves the schematic map for MainActivity.
        schematicButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchematicMapActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        RelativeLayout mapContainer = (RelativeLayout) findViewById(R.id.mapContainer);

        mNextStopLayout = (RelativeLayout) findViewById(R.id.panel);
        mNextStopLayout.setVisibility(View.GONE);
        mStopPlaceName = (TextView) findViewById(R.id.station_name);
        mIcons = (LinearLayout) findViewById(R.id.stations_icons);
        mList = (ListView) findViewById(R.id.result);
        mList.setDividerHeight(0);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshMap);
        refreshLayout.setOnRefreshListener(this);

        mBtnMyLocation = (FloatingActionButton) findViewById(R.id.geoloc_fab);
        // Three cases: no permission means ask for it; permission but GPS off means
        // managePermissionsAndActivateLocation; both present means centre at once.
        // centerOnLocation does nothing while the map is already centred.
        mBtnMyLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("onClick", "id" + v.getId());
                GATracker.tagEvent(SchematicMapActivity.this, "plan-ferre", "plan_action_geolocalisation",
                        "clic sur le bouton  \"geolocalisation\"");
                boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(
                        SchematicMapActivity.this);
                final boolean isGpsActive = LocationManager.getInstance().isGpsActive(SchematicMapActivity.this);
                if (!isGpsAuthorized) {
                    // the user wants to be geolocalized. It's the right time to ask for permissions
                    PermissionManager.getInstance().checkLocationPermission(SchematicMapActivity.this,
                            new PermissionManager.IPermissionState() {
                                @Override
                                public void onPermissionGranted() {
                                    // Centres at once only if the map has rendered, a position has
                                    // been interpolated (MY_LOCATION not at its initial 0, 0) and
                                    // GPS was on at the click. Otherwise it sets the inherited
                                    // flag so the next onLocationChanged centres once.
                                    if (mIsFirstTimeRendered && !MY_LOCATION.equals(0, 0) && isGpsActive) {
                                        centerOnLocation();
                                        refreshBtnLocation();
                                    } else {
                                        geolocJustActivated = true;
                                        requestLocation();
                                    }
                                    // isGpsActive was read before the permission dialog, so the
                                    // toast reflects the GPS state at the moment of the click.
                                    if (!isGpsActive) {
                                        Toast.makeText(SchematicMapActivity.this, R.string.toast_gps_disbled,
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    refreshBtnLocation();
                                }
                            });
                } else {
                    if (!isGpsActive) {
                        managePermissionsAndActivateLocation();
                    } else {
                        centerOnLocation();
                        refreshBtnLocation();

                    }
                }

            }
        });
        // Runs on every layout pass but records the position only once, so later setY moves from
        // invalidateGeolocButton do not overwrite the resting position.
        mBtnMyLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (mButtonGeolocBottomY == 0) {
                    mButtonGeolocBottomY = (mBtnMyLocation.getY() + mBtnMyLocation.getHeight());
                }
            }
        });

        mFavBtn = (ImageView) findViewById(R.id.btn_fav);
        mFavBtn.setOnClickListener(this);
        // The overflow and bookmark buttons share onClick(View), which switches on the view id.
        findViewById(R.id.btn_overflow).setOnClickListener(this);

        // The fragment container starts hidden because the tiled rail map is the default state.
        findViewById(R.id.map_fragment_container).setVisibility(View.GONE);
        mFerreButton = (ToggleButton) findViewById(R.id.ferre_toggle_button);
        mBusButton = (ToggleButton) findViewById(R.id.bus_toggle_button);
        mNoctilienButton = (ToggleButton) findViewById(R.id.noctilien_toggle_button);
        mFerreButton.setAllCaps(false);
        mFerreButton.setChecked(true);
        // Always resets the title, hides suggestions and the keyboard, and re-checks the button so
        // a second tap cannot leave it unchecked. The bus or night fragment is not removed, only
        // its container is hidden.
        mFerreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(R.string.maps_title_rail_network);
                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);
                switchKeyboardState(false);
                mFerreButton.setChecked(true);
                if (mState != FERRE_STATE) {
                    mState = FERRE_STATE;
                    mBusButton.setChecked(false);
                    mNoctilienButton.setChecked(false);
                    findViewById(R.id.map_fragment_container).setVisibility(View.GONE);
                    // The panel comes back only if a stop place had been selected before and its
                    // adapter still has rows.
                    if (mNextStopAdapter != null && mNextStopAdapter.getCount() > 0) {
                        findViewById(R.id.panel).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.search_bar_container).setVisibility(View.VISIBLE);
                    mBtnMyLocation.setVisibility(View.VISIBLE);
                }

            }
        });

        mBusButton.setAllCaps(false);
        mBusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while fragment commits are blocked; see mAllowCommit.
                if (mAllowCommit) {
                    setTitle(R.string.maps_title_bus_network);
                    mSuggestionFragmentContainer.setVisibility(View.GONE);
                    mBtnMyLocation.setVisibility(View.VISIBLE);
                    switchKeyboardState(false);
                    mBusButton.setChecked(true);
                    if (mState != BUS_STATE) {
                        mState = BUS_STATE;
                        mFerreButton.setChecked(false);
                        mNoctilienButton.setChecked(false);
                        findViewById(R.id.map_fragment_container).setVisibility(View.VISIBLE);
                        findViewById(R.id.panel).setVisibility(View.GONE);
                        mBtnMyLocation.setVisibility(View.GONE);
                        findViewById(R.id.search_bar_container).setVisibility(View.GONE);
                        // Each switch builds a new fragment; replace drops whatever bus or night
                        // fragment was in the container.
                        Fragment newFragment = new SchematicMapBusFragment();

                        Bundle args = new Bundle();
                        // The fragment reads the map to show from EXTRA_MAP; the night button
                        // passes 6 instead of 5.
                        args.putInt(EXTRA_MAP, 5);
                        newFragment.setArguments(args);

                        FragmentTransaction transaction = SchematicMapActivity.this.getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.map_fragment_container, newFragment);

                        transaction.commit();

                    }
                }
            }
        });

        mNoctilienButton.setAllCaps(false);
        // Same flow as the bus button, for the night map with EXTRA_MAP 6.
        mNoctilienButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowCommit) {
                    setTitle(R.string.maps_title_night_network);
                    mNoctilienButton.setChecked(true);
                    switchKeyboardState(false);
                    mSuggestionFragmentContainer.setVisibility(View.GONE);
                    mBtnMyLocation.setVisibility(View.VISIBLE);
                    if (mState != NOCTICLIEN_STATE) {
                        mState = NOCTICLIEN_STATE;
                        mFerreButton.setChecked(false);
                        mBusButton.setChecked(false);
                        findViewById(R.id.map_fragment_container).setVisibility(View.VISIBLE);
                        findViewById(R.id.panel).setVisibility(View.GONE);
                        mBtnMyLocation.setVisibility(View.GONE);
                        findViewById(R.id.search_bar_container).setVisibility(View.GONE);
                        Fragment newFragment = new SchematicMapBusFragment();

                        Bundle args = new Bundle();
                        args.putInt(EXTRA_MAP, 6);
                        newFragment.setArguments(args);

                        FragmentTransaction transaction = SchematicMapActivity.this.getSupportFragmentManager()
                                .beginTransaction();
                        transaction.replace(R.id.map_fragment_container, newFragment);

                        transaction.commit();

                    }
                }
            }
        });

        // Header of the panel; its measured height is the distance the panel slides up from.
        mDragView = findViewById(R.id.header);

        // init views
        mMyLocationMarker = new ImageView(this);
        mMyLocationMarker.setImageResource(R.drawable.blue_target_pin);
        mInfoWindow = new InfoWindowView(this);
        mInfoWindow.setAnchorMode(1);

        // The tile view is built in code; tiles are loaded from assets named by column and row.
        mFerreTileView = new TileView(this);
        mFerreTileView.setSize(MAP_WIDTH, MAP_HEIGHT);
        mFerreTileView.addDetailLevel(1f, "plan_ferre_idf/plan_ferre_idf_%col%_%row%.jpg", "ds_plan_ferre_idf.jpg",
                256, 256);
        mFerreTileView.setScaleToFit(false);
        mFerreTileView.setScaleLimits(MIN_SCALE, MAX_SCALE);
        mFerreTileView.addTileViewEventListener(this);
        mFerreTileView.addHotSpotEventListener(this);
        mFerreTileView.setViewportPadding(100);
        // Markers sit with their bottom centre on the given point, shifted by half their width to
        // the left and their full height up.
        mFerreTileView.setMarkerAnchorPoints(-0.5f, -1.0f);

        // Index 0 places the map under the other children of the container, so the overlays stay
        // on top.
        mapContainer.addView(mFerreTileView, 0);

        mAdapter = new StopPlaceAdapter(this, null, false, false);
        mAdapter.setBusDisplayed(false);

        mSearchView = (EditText) findViewById(R.id.search_edit_text);
        // Tapping the field drops the current selection and shows the keyboard. The keyboard call
        // is posted so it runs after the click's own focus handling.
        mSearchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNextStopLayout.setVisibility(View.GONE);
                if (mStopPlace != null) {
                    mInfoWindow.dismiss(true);
                    mStopPlace = null;
                }

                mSearchView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSearchView.requestFocusFromTouch();
                        InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(mSearchView, 0);
                    }
                });
            }
        });
        // The IME search action only closes the keyboard; searching already happens as the text
        // changes.
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    switchKeyboardState(false);
                    handled = true;
                }
                return handled;
            }
        });

        // Drives the search: empty text resets the filter and hides suggestions, and a query runs
        // only from 2 characters on. So deleting "ab" back to "a" makes no call and the "ab"
        // suggestions stay.
        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView searchIcon = (ImageView) findViewById(R.id.schematic_search_icon);
                if (s.toString().equals("")) {
                    // Setting mFilter to null here means the next text of 2 or more characters
                    // always counts as a new filter in onQueryTextChange.
                    mFilter = null;
                    searchIcon.setVisibility(View.VISIBLE);
                    mSuggestionFragmentContainer.setVisibility(View.GONE);
                    mBtnMyLocation.setVisibility(View.VISIBLE);
                } else {
                    searchIcon.setVisibility(View.GONE);
                }
                if (s.toString().length() >= 2)
                    onQueryTextChange(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hot spots and the interpolation cursor arrive later in onLoadFinished.
        getSupportLoaderManager().initLoader(LOADER_HOTSPOTS, null, this);

        // The suggestion fragment comes from the layout; its listener is cleared again in
        // onDestroy.
        mSuggestionFragment = (SuggestionFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_suggestions);
        mSuggestionFragment.setListener(this);
        mSuggestionFragmentContainer = (LinearLayout) findViewById(R.id.sugestion_fragment_container);
        mSuggestionFragmentContainer.setVisibility(View.GONE);
        mBtnMyLocation.setVisibility(View.VISIBLE);

        initBottomSheet();
        // Runs before the hot spot cursor loads, so it moves the map to PARIS_CENTER.
        centerOnLocation();
    }

    /**
     * The flag is cleared before super saves state, so no fragment commit can start after that
     * point.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mAllowCommit = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Fragments can be committed again from here on.
     */
    @Override
    protected void onResumeFragments() {
        mAllowCommit = true;
        super.onResumeFragments();
    }

    /**
     * The receiver is registered in onResume and unregistered in onPause; setting it to null there
     * lets registerReceiver build a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Sets the collapsed peek height from a dimension. While the panel is visible, the location
     * button hides once the sheet passes 60% of its slide and shows again below that. On every
     * slide frame the button follows the sheet top.
     */
    private void initBottomSheet() {
        mBottomSheet = (BottomSheet) findViewById(R.id.bottomSheet);
        CustomBottomSheetBehavior bottomSheetBehavior = mBottomSheet.getBehavior();
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(R.dimen.collapsed_bottom_sheet_height));
        bottomSheetBehavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                if (mNextStopLayout.getVisibility() == View.VISIBLE) {
                    if (slideOffset >= 0.6) {
                        mBtnMyLocation.hide();
                    } else {
                        mBtnMyLocation.show();
                    }
                }
                // invalidateGeolocButton reads the sheet's current Y, so calling it on each slide
                // frame keeps the button just above the moving sheet.
                invalidateGeolocButton();

            }
        });
        invalidateGeolocButton();

    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "plan-ferre", "plan_action_menu", "clic sur le bouton  \"menu\"");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "plan_ferre");

    }

    /**
     * Back collapses the sheet when it is in state 3 and the panel is visible; otherwise the
     * activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        if (mBottomSheet != null && mBottomSheet.getState() == 3
                && mNextStopLayout.getVisibility() == View.VISIBLE) {
            mBottomSheet.collapseBottomSheet();
        } else
            super.onBackPressed();
    }

    /**
     * Always reports the menu as created; the base menu is added only when closeMenu is set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (closeMenu)
            super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Detaches this activity from the suggestion fragment and clears the tile view before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mSuggestionFragment != null) {
            // remove listener
            mSuggestionFragment.setListener(null);
            mSuggestionFragment = null;
        }
        if (mFerreTileView != null) {
            mFerreTileView.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onWorkerFinish(int workerId, Bundle extra) {
    }

    @Override
    public void onWorkerProgress(Bundle extra) {
    }

    @Override
    public void onWorkerError(int workerId) {
    }

    /**
     * Like drag, double tap, finger up, fling and pinch below, a detail level change means the map
     * no longer shows the user's position: the flag clears and the button switches to the inactive
     * icon.
     */
    @Override
    public void onDetailLevelChanged() {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onDoubleTap(int x, int y) {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onDrag(int x, int y) {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onFingerDown(int x, int y) {
        // void
    }

    @Override
    public void onFingerUp(int x, int y) {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onFling(int sx, int sy, int dx, int dy) {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onFlingComplete(int x, int y) {
        // void
    }

    @Override
    public void onPinch(int x, int y) {
        mIsMyLocationCentered = false;
        refreshBtnLocation();
    }

    @Override
    public void onPinchComplete(int x, int y) {
        // void
    }

    @Override
    public void onPinchStart(int x, int y) {
        // void
    }

    /**
     * Only the first completed render centres on the user; until then MY_LOCATION-based centring
     * in the permission callback is skipped.
     */
    @Override
    public void onRenderComplete() {
        if (!mIsFirstTimeRendered) {
            mIsFirstTimeRendered = true;
            centerOnLocation();
            mFerreTileView.addTileViewEventListener(this);
        }

    }

    @Override
    public void onRenderStart() {
        // void
    }

    @Override
    public void onScaleChanged(double scale) {
        // void
    }

    @Override
    public void onScrollChanged(int x, int y) {
        // void
    }

    /**
     * Closes the panel with a hide animation, dismisses the info window and clears the selection,
     * unless a hot spot was tapped within 500 ms. For example, a hot spot tap at t=1000 and a map
     * tap at t=1200 differ by 200 ms, so the tap is ignored.
     */
    @Override
    public void onTap(int x, int y) {
        if (System.currentTimeMillis() - mLastHotSpotTap > 500) {
            if (mNextStopLayout.getVisibility() == View.VISIBLE) {
                mNextStopLayout.setVisibility(View.GONE);
                invalidateGeolocButton();
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.sliding_panel_hide);
                mNextStopLayout.startAnimation(animation);
                mInfoWindow.dismiss(true);
                mStopPlace = null;
            }
        }

    }

    public ImageView getFavBtn() {
        return mFavBtn;
    }

    @Override
    public void onZoomComplete(double scale) {
        // void
    }

    @Override
    public void onZoomStart(double scale) {
        // void
    }

    /**
     * Lets GooglePlayUtils try the connection result's resolution or show an error dialog.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        GooglePlayUtils.tryResolutionOrShowDialog(connectionResult, this, getSupportFragmentManager());
    }

    /**
     * Once the location client connects, getLastLocation can return a fix, so centring is tried
     * again before the base class starts location updates.
     */
    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        centerOnLocation();
        super.startUpdates();

    }

    /**
     * Uses the last known location only when GPS is active and authorized, and needs the hot spot
     * cursor as reference points. Stop places near the fix are used to interpolate fractional map
     * coordinates, which are scaled to pixels. With no location or no cursor the map jumps,
     * unanimated, to PARIS_CENTER.
     */
    private void centerOnLocation() {
        if (!mIsMyLocationCentered) {
            final boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
            final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);
            if (isGpsActive && isGpsAuthorized) {
                mMyLocation = getLastLocation();
            } else {
                mMyLocation = null;
            }
            if (mMyLocation != null && hotSpotsCursor != null) {
                LatLng location = new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
                // A fix outside ILE_DE_FRANCE leaves the map where it is and the flag false.
                if (ILE_DE_FRANCE.contains(location)) {
                    ArrayList<StopPlace> bestStopPlaces = new ArrayList<>(SchematicMapInterpoler.getBestPointsForInterpolation(location,
                            hotSpotsCursor));
                    PointF p = SchematicMapInterpoler.interpolate(location, bestStopPlaces);
                    // Example: p = (0.474, 0.4436) gives (int) 3195.23 = 3195 and (int) 2540.05 =
                    // 2540.
                    MY_LOCATION.set((int) (p.x * MAP_WIDTH), (int) (p.y * MAP_HEIGHT));
                    // Only a point that lands on the map is slid to and marked; otherwise nothing
                    // moves and mIsMyLocationCentered stays false.
                    if (PARIS.contains(MY_LOCATION.x, MY_LOCATION.y)) {
                        // only center when the location falls inside the map
                        mFerreTileView.slideToAndCenter(MY_LOCATION.x, MY_LOCATION.y);
                        mIsMyLocationCentered = true;
                        refreshBtnLocation();
                        // try to add the marker on the map
                        try {
                            // A failure to add the marker is logged and does not undo the centring
                            // already done.
                            mFerreTileView.addMarker(mMyLocationMarker, MY_LOCATION.x, MY_LOCATION.y);
                        } catch (IllegalStateException e) {
                            Log.e(LOG_TAG, "Unable to add my location marker");
                        }

                    }
                }
            } else {
                mFerreTileView.moveToAndCenter(PARIS_CENTER.x, PARIS_CENTER.y);
            }
        }
    }

    /**
     * First consumes geolocJustActivated so the map centres once after the user turned location
     * on; centerOnLocation reads getLastLocation, not newLocation. Every fix inside ILE_DE_FRANCE
     * then moves the marker, with no check against PARIS and no map move.
     */
    @Override
    public void onLocationChanged(Location newLocation) {
        if (geolocJustActivated) {
            centerOnLocation();
            geolocJustActivated = false;

        }

        if (newLocation != null && hotSpotsCursor != null) {
            LatLng location = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
            if (ILE_DE_FRANCE.contains(location)) {
                ArrayList<StopPlace> bestStopPlaces = new ArrayList<>(SchematicMapInterpoler.getBestPointsForInterpolation(location,
                        hotSpotsCursor));
                PointF p = SchematicMapInterpoler.interpolate(location, bestStopPlaces);
                MY_LOCATION.set((int) (p.x * MAP_WIDTH), (int) (p.y * MAP_HEIGHT));
                try {
                    // Removing before adding moves the single marker view instead of adding a
                    // second one.
                    mFerreTileView.removeMarker(mMyLocationMarker);
                    mFerreTileView.addMarker(mMyLocationMarker, MY_LOCATION.x, MY_LOCATION.y);
                } catch (IllegalStateException e) {
                    Log.e(LOG_TAG, "Unable to add my location marker");
                }
            }

        }
    }

    /**
     * The search text is cleared, which runs the TextWatcher and hides any suggestions. The stop
     * place is loaded by the Integer id stored as the hot spot tag in onLoadFinished. Only stop
     * places with at least one rail line open the info window and panel.
     */
    @Override
    public void onHotSpotTap(HotSpot hotSpot, int x, int y) {
        GATracker.tagEvent(this, "plan-ferre", "plan_action_select", "selectionner un point sur la carte");
        mLastHotSpotTap = System.currentTimeMillis();
        if (mSearchView != null)
            mSearchView.setText("");
        // the hot spot tag holds the stop place id
        StopPlace stopPlace = null;
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        if (databaseManager != null) {
            stopPlace = databaseManager.getStopPlace((Integer) hotSpot.getTag());
        }

        if (stopPlace != null) {
            if (stopPlace.getRailLines().size() != 0) {
                switchKeyboardState(false);
                mInfoWindow.setName(stopPlace.getName());
                // The icon is found by resource name "ic_group_<group>_64"; getIdentifier returns
                // 0 when no such drawable exists.
                mInfoWindow.setGroupIcon(getResources().getIdentifier(
                        "ic_group_" + stopPlace.getMostImportantGroup() + "_64", "drawable", getPackageName()));
                mInfoWindow.show(mFerreTileView, new Point((int) (stopPlace.getX() * MAP_WIDTH),
                        (int) (stopPlace.getY() * MAP_HEIGHT)), true);
                // setPanel reads mStopPlace, so it must be assigned before the call.
                mStopPlace = stopPlace;

                setPanel();
                if (!mIsPanelHeightSet) {
                    // Measuring with UNSPECIFIED gives the header's natural height even while the
                    // panel is gone and has never been laid out.
                    mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    mIsPanelHeightSet = true;
                }

                // Slides in only when the panel is hidden: it starts one header height lower,
                // overshoots, and becomes visible at the end, when the location button is moved
                // above it.
                if (mNextStopLayout.getVisibility() == View.GONE) {
                    TranslateAnimation animation = new TranslateAnimation(0, // fromXDelta
                            0, // toXDelta
                            mDragView.getMeasuredHeight(), // fromYDelta
                            0); // toYDelta
                    animation.setDuration(400);
                    animation.setInterpolator(new OvershootInterpolator(3.0f));
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mNextStopLayout.setVisibility(View.VISIBLE);
                            invalidateGeolocButton();

                        }

                    });
                    mNextStopLayout.startAnimation(animation);
                }

                // Centres on the stop place at the current zoom; choosing a search suggestion also
                // sets MAX_SCALE first.
                mFerreTileView.slideToAndCenter(stopPlace.getX() * MAP_WIDTH, stopPlace.getY() * MAP_HEIGHT);
            }
        }
    }

    /**
     * Does nothing while a receiver exists. When a provider change leaves location off or
     * unauthorized, the map is cleared and the location marker removed; the button icon is
     * refreshed in every case.
     */
    private void registerReceiver() {
        if (mReceiver == null) {

            final IntentFilter theFilter = new IntentFilter();
            /** System Defined Broadcast Actions for gps info. */
            theFilter.addAction(ACTION_GPS);
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // System Defined Broadcast Actions for gps info.
                    if (intent != null) {
                        final String action = intent.getAction();
                        if (action != null && action.equals(ACTION_GPS)) {
                            final boolean isGpsActive = LocationManager.getInstance().isGpsActive(
                                    SchematicMapActivity.this);
                            final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(
                                    SchematicMapActivity.this);
                            // Gps state has changed.
                            if (!isGpsActive || !isGpsAuthorized) {
                                mFerreTileView.clear();
                                mFerreTileView.removeMarker(mMyLocationMarker);
                            }

                            refreshBtnLocation();

                        }
                    }
                }

            };
            registerReceiver(mReceiver, theFilter);
        }
    }

    /**
     * The active icon is shown only when the map is centred on the user and GPS is both active and
     * authorized; every other combination shows the inactive icon.
     */
    private void refreshBtnLocation() {
        final boolean isGpsActive = LocationManager.getInstance().isGpsActive(this);
        final boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(this);

        if (mIsMyLocationCentered) {
            if (isGpsActive && isGpsAuthorized) {
                mBtnMyLocation.setImageResource(R.drawable.picto_localisation);
            } else {
                mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
            }
        } else {
            mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
        }
    }

    /**
     * With the panel visible, the button sits one margin above the sheet top; otherwise one margin
     * above its recorded resting bottom. Example: sheet at Y 1200, button height 56 and margin 16
     * give Y 1128.
     */
    private void invalidateGeolocButton() {
        final int margin = (int) getResources().getDimension(R.dimen.menu_maratp_item_icon_margin_right);

        if (mNextStopLayout.getVisibility() == View.VISIBLE) {
            mBtnMyLocation.setY((mBottomSheet.getY() - mBtnMyLocation.getHeight()) - margin);

        } else
            mBtnMyLocation.setY((mButtonGeolocBottomY - mBtnMyLocation.getHeight()) - margin);

        mBtnMyLocation.invalidate();

    }

    /**
     * The overflow button opens the around_me_popup menu handled by onMenuItemClick. The bookmark
     * button removes or adds a STATION bookmark for the selected stop place in an async task,
     * based on the current bookmark state; with no selection it does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_overflow:
            final PopupMenu popupMenu = new PopupMenu(SchematicMapActivity.this, v);
            popupMenu.inflate(R.menu.around_me_popup);
            popupMenu.setOnMenuItemClickListener(SchematicMapActivity.this);
            popupMenu.show();
            break;
        case R.id.btn_fav:
            // toggle the station bookmark
            GATracker.tagEvent(this, "plan-ferre", "plan_action_ajouter_favori",
                    "mise en favori du point selectionne");
            if (mStopPlace != null) {
                if (isFavorite(mStopPlace)) {
                    DeleteBookmarkTask deleteBookmarkTask = new DeleteBookmarkTask(SchematicMapActivity.this,
                            Bookmark.BookmarkType.STATION, Integer.toString(mStopPlace.getId()));
                    deleteBookmarkTask.execute();
                } else {
                    AddBookmarkTask addBookmarkTask = new AddBookmarkTask(SchematicMapActivity.this, false, false,
                            RequestManagerHelper.BOOKMARK_TYPE.STATION, mStopPlace.getName(),
                            Integer.toString(mStopPlace.getId()));
                    addBookmarkTask.execute();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Search URIs end in the filter segment, or an empty segment when there is no filter, and
     * always ask for rail stop places only. The hot spot query reads six columns and skips rows
     * whose x or y is 0. Unknown ids return null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        Uri uri;

        switch (id) {
            case LOADER_SEARCH:
                // use a filter if defined
                if (mFilter == null || TextUtils.isEmpty(mFilter))
                    uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath("")
                            .appendQueryParameter("rail", "true").build();
                else
                    uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath(mFilter)
                            .appendQueryParameter("rail", "true").build();

                loader = new CursorLoader(this, uri, null, null, null, null);
                break;
            case LOADER_HOTSPOTS:
                uri = RATPProvider.STOPPLACE_CONTENT_URI;
                loader = new CursorLoader(this, uri,
                        new String[]{"_id", "name", "x", "y", "latitude", "longitude"}, "x!= 0 AND y != 0", null,
                        null);

                break;
            default:
                break;
        }
        return loader;
    }

    /**
     * Search results replace the adapter cursor unless the cursor is already closed. The hot spot
     * cursor is kept as the interpolation source and each row becomes a square hot spot of side
     * 2*hsp, tagged with the stop place id. Then a marker is added for each stop place that has
     * works.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        switch (loader.getId()) {
            case LOADER_SEARCH:
                if (!data.isClosed()) {
                    mAdapter.changeCursor(data);
                }
                break;
            case LOADER_HOTSPOTS:
                hotSpotsCursor = data;
                int hsp = getResources().getDimensionPixelSize(R.dimen.hotspot_padding);
                if (data.moveToFirst()) {
                    ColumnsIndexCache cursorIndexs = new ColumnsIndexCache(data);
                    do {
                        int x = (int) (data.getDouble(cursorIndexs.getIndex("x")) * MAP_WIDTH);
                        int y = (int) (data.getDouble(cursorIndexs.getIndex("y")) * MAP_HEIGHT);
                        // Example: x 0.5, y 0.25 and hsp 20 give centre (3370, 1431) and the
                        // rectangle (3350, 1411, 3390, 1451).
                        final HotSpot hotSpot = new HotSpot(x - hsp, y - hsp, x + hsp, y + hsp);
                        hotSpot.setTag(data.getInt(cursorIndexs.getIndex("_id")));
                        mFerreTileView.addHotSpot(hotSpot);

                        // keep the Chatelet hot spot
                        if (data.getInt(cursorIndexs.getIndex("_id")) == CHATELET_STOPPLACE_ID) {
                            mChateletStopPlaceHotSpot = hotSpot;
                        }
                    } while (data.moveToNext());
                }
                // travaux
                SparseIntArray stopPointsWithWorks = RatpApplication.getInstance().getStopPointsWithTravaux();
                if (stopPointsWithWorks != null) {
                    // Keys of the works array are stop point ids, each mapped to its stop place;
                    // stop points with no stop place get no marker.
                    for (int i = 0; i < stopPointsWithWorks.size(); i++) {
                        StopPlace sp = DatabaseManager.getInstance(this).getStopPlaceOfStopPoint(
                                stopPointsWithWorks.keyAt(i));
                        if (sp != null) {
                            ImageView iv = new ImageView(this);
                            iv.setImageResource(R.drawable.ic_plot);
                            mFerreTileView.addMarker(iv, sp.getX() * MAP_WIDTH, sp.getY() * MAP_HEIGHT);

                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the search cursor is handed back; hotSpotsCursor keeps its reference.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case LOADER_SEARCH:
                mAdapter.changeCursor(null);
                break;
            default:
                break;
        }
    }

    /**
     * The text is trimmed, and empty text becomes null. When both the old and new filters are
     * null, it only hides suggestions. For a changed filter the search loader restarts, and
     * suggestions show only for a non-empty trimmed filter. Example: "  " trims to "", which
     * restarts the loader with no filter and hides suggestions.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        String newFilter = (!TextUtils.isEmpty(newText)) ? newText.trim() : null;
        String oldFilter = mFilter;

        if (oldFilter == null && newFilter == null) {
            // both filters are null
            mSuggestionFragmentContainer.setVisibility(View.GONE);
            mBtnMyLocation.setVisibility(View.VISIBLE);
            return true;
        }
        if (mFilter == null || !mFilter.equals(newFilter)) {
            mFilter = newFilter;

            getSupportLoaderManager().restartLoader(LOADER_SEARCH, null, this);
            if (mFilter == null) {
                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);
            } else if (mFilter.equals("")) {
                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);
            } else {
                mSuggestionFragmentContainer.setVisibility(View.VISIBLE);
                mBtnMyLocation.setVisibility(View.GONE);
                mSuggestionFragment.setParameters(new SuggestionParameters(false, 1, false, 25, 2, false, 2, 25, true,
                        4, 2, 5, false, false, true, true, 3));
                // The suggestion search is started with a delay, using the parameters set just
                // above.
                mSuggestionFragment.launchSuggestionResearchDelayed(mFilter);
            }
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the default handling once focus is cleared.
        mSearchView.clearFocus();
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        switchKeyboardState(false);
        return true;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    /**
     * Lines in groups 5 and 6 are skipped. Every other line appears once in the icon row and once
     * per direction as a copy that carries only that direction, so a line with two directions
     * gives two rows. A realtime call is enqueued only when at least one line was kept.
     */
    private void setPanel() {

        mStopPlaceName.setText(getString(R.string.proximity_adapter_title_marker_click));
        mLinesWithSeparateDirections = new ArrayList<Line>();
        final List<Line> railLines = new ArrayList<Line>();
        final List<Line> linesWithNextStops = new ArrayList<Line>();
        Line lineToAdd;
        for (Line line : mStopPlace.getLines()) {
            switch (line.getGroupOfLines().getId()) {
                case 5:
                case 6:
                    break;
                default:
                    // rail lines, one entry per direction
                    linesWithNextStops.add(line);
                    railLines.add(line);
                    for (Direction direction : line.getDirections()) {
                        lineToAdd = new Line();
                        lineToAdd.setCode(line.getCode());
                        lineToAdd.setGroupOfLines(line.getGroupOfLines());
                        lineToAdd.setId(line.getId());
                        lineToAdd.setName(line.getName());
                        lineToAdd.setTransport(line.getTransport());
                        lineToAdd.setAccessibility(line.getAccessibility());
                        lineToAdd.addDirection(direction);
                        mLinesWithSeparateDirections.add(lineToAdd);
                    }
                    break;
            }
        }
        IconHelper.fillLinesLayout(this, mIcons, railLines, false, false);

        mNextStopAdapter = new StationLinesNextStopsAdapter(SchematicMapActivity.this, mLinesWithSeparateDirections);

        mList.setAdapter(mNextStopAdapter);
        // A row in REFRESH state refreshes the whole panel. Any other row opens NextStopsActivity
        // for that row's single direction, with the line and direction loaded from the database
        // and the stop place's position.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Line line = mNextStopAdapter.getItem(position);

                if (mNextStopAdapter.getTimeLineState(line) == LINE_STATE.REFRESH) {
                    onRefresh();
                } else {
                    if (mStopPlace != null) {
                        NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(SchematicMapActivity.this, null,
                                null);
                        objectToSend.setDirection(DatabaseManager.getInstance(SchematicMapActivity.this).getDirection(
                                line.getDirections().get(0).getId()));
                        objectToSend
                                .setLine(SchematicMapActivity.this,
                                        DatabaseManager.getInstance(SchematicMapActivity.this)
                                                .getLineById(line.getId()));
                        objectToSend.setLocation(new LatLng(mStopPlace.getLatitude(), mStopPlace.getLongitude()));
                        objectToSend.setStopPlace(mStopPlace);

                        final Intent intent = new Intent(SchematicMapActivity.this, NextStopsActivity.class);
                        intent.putExtra("StopAreaExtra", objectToSend);
                        startActivity(intent);
                    }
                }
            }
        });
        // Each row must reach a terminal state through updateTimeLineState before the spinner
        // stops.
        mRefreshingItems = mLinesWithSeparateDirections.size();
        mFavBtn.setImageResource(isFavorite(mStopPlace) ? R.drawable.ic_action_fav_delete : R.drawable.ic_action_fav_add);
        if (!linesWithNextStops.isEmpty()) {
            // Assigning the new call before enqueueing makes callbacks from any earlier call fail
            // the identity check in onResponse and onFailure.
            mNextStopsCall = RetrofitManager.getApixApi(this).getNextStopsRealtime(mStopPlace.getId(), false);
            mNextStopsCall.enqueue(this);
        } else {
            Bundle b = new Bundle();
            ArrayList<NextStopsOnLine> nsol = new ArrayList<>();
            nsol.add(new NextStopsOnLine());
            b.putParcelableArrayList("result", nsol);
        }

    }

    /**
     * Stores the row's state and stops in the adapter. ERROR, NO_INFO and FINISHED each count one
     * row as done; other states leave the counter. Example: 3 rows reporting FINISHED, NO_INFO,
     * FINISHED take the counter 3 to 2 to 1 to 0, and the spinner stops.
     */
    private void updateTimeLineState(Line line, ArrayList<NextStop> nextStopsOnLine, LINE_STATE state,
                                     ArrayList<NextStopCache> nextStopsCacheForDirection) {
        mNextStopAdapter.updateTimeLineAt(line, state, nextStopsOnLine, nextStopsCacheForDirection);
        switch (state) {
            case ERROR:
            case NO_INFO:
            case FINISHED:
                mRefreshingItems--;
                if (mRefreshingItems <= 0) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts bookmark rows whose value equals the stop place id as a string and that are not
     * marked deleted; the query runs synchronously on the calling thread.
     */
    private boolean isFavorite(StopPlace stopPlace) {
        Cursor cursor = getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null,
                "value = ? AND deleted = 0",
                new String[]{Integer.toString(stopPlace.getId())}, null);
        boolean isFavorite = cursor.getCount() > 0;
        cursor.close();
        return isFavorite;
    }

    /**
     * Both items open ResearchPointRiActivity with the selected stop place as a station point: as
     * the start with focused field 1, or as the end with focused field 0. Returns false when
     * nothing is selected or the item is not one of these two.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (mStopPlace != null) {
            switch (item.getItemId()) {
                case R.id.menu_station_from:
                    GATracker.tagEvent(this, "plan-ferre", "plan_action_en_partir",
                            "clic sur le bouton \"en partir\"");
                    final RIStartEndPoint start = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null,
                            null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), PlaceType.STATION);
                    Intent intent = new Intent(this, ResearchPointRiActivity.class);
                    intent.putExtra("StartPlaceExtra", start);
                    intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
                    startActivity(intent);
                    return true;
                case R.id.menu_station_to:
                    GATracker.tagEvent(this, "plan-ferre", "plan_action_y_aller",
                            "clic sur le bouton \"y aller\"");
                    final RIStartEndPoint end = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null,
                            null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), PlaceType.STATION);
                    intent = new Intent(this, ResearchPointRiActivity.class);
                    intent.putExtra("EndPlaceExtra", end);
                    intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
                    startActivity(intent);
                    return true;
            }
        }
        return false;
    }

    /**
     * Counts rows in REFRESH or ERROR state. With none, the spinner stops. Otherwise every row is
     * fetched again with one new call and all rows show loading. Example: 4 rows with 1 in ERROR
     * give a count of 1, so a fetch is made and the counter is reset to 4.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        mRefreshingItems = 0;
        if (mNextStopAdapter.getTimeLines() != null) {
            if (mNextStopAdapter.getTimeLines().size() > 0) {

                for (Line favorite : mNextStopAdapter.getTimeLines()) {
                    if ((mNextStopAdapter.getTimeLineState(favorite) == LINE_STATE.REFRESH)
                            || (mNextStopAdapter.getTimeLineState(favorite) == LINE_STATE.ERROR)) {
                        mRefreshingItems++;
                    }
                }
                if (mRefreshingItems <= 0) {
                    refreshLayout.setRefreshing(false);
                } else {
                    if (mStopPlace != null) {
                        mRefreshingItems = mLinesWithSeparateDirections.size();
                        mNextStopsCall = RetrofitManager.getApixApi(this).getNextStopsRealtime(mStopPlace.getId(), false);
                        mNextStopsCall.enqueue(this);
                        mNextStopAdapter.setAllItemsLoading();
                    } else {
                        refreshLayout.setRefreshing(false);
                    }
                }
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Clears the search and loads the stop place whose id comes from the suggestion, cast from
     * long to int. It then shows it like a hot spot tap, without the rail-line check, zooming to
     * MAX_SCALE before sliding to it.
     */
    @Override
    public void onClickSuggestion(RIStartEndPoint riStartEndPoint) {
        switchKeyboardState(false);
        mSearchView.setText("");
        mSuggestionFragmentContainer.setVisibility(View.GONE);
        mBtnMyLocation.setVisibility(View.VISIBLE);
        mSearchView.clearFocus();
        GATracker.tagEvent(this, "plan-ferre", "plan_ferre_action_rechercher",
                "recherche lancee depuis la barre de recherche");

        long stopPlaceId = riStartEndPoint.id;
        // check out the one that matches the id
        StopPlace stopPlace = DatabaseManager.getInstance(this).getStopPlace((int) stopPlaceId);

        if (stopPlace != null) {

            mInfoWindow.setName(stopPlace.getName());
            mInfoWindow.setGroupIcon(getResources().getIdentifier(
                    "ic_group_" + stopPlace.getMostImportantGroup() + "_64", "drawable", getPackageName()));
            mInfoWindow.show(mFerreTileView, new Point((int) (stopPlace.getX() * MAP_WIDTH),
                    (int) (stopPlace.getY() * MAP_HEIGHT)), true);
            mStopPlace = stopPlace;

            setPanel();
            if (!mIsPanelHeightSet) {
                mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mIsPanelHeightSet = true;
            }

            if (mNextStopLayout.getVisibility() == View.GONE) {
                TranslateAnimation animation = new TranslateAnimation(0, // fromXDelta
                        0, // toXDelta
                        mDragView.getMeasuredHeight(), // fromYDelta
                        0); // toYDelta
                animation.setDuration(400);
                animation.setInterpolator(new OvershootInterpolator(3.0f));
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNextStopLayout.setVisibility(View.VISIBLE);
                        invalidateGeolocButton();
                    }
                });
                mNextStopLayout.startAnimation(animation);
            }

            mFerreTileView.setScale(MAX_SCALE);
            mFerreTileView.slideToAndCenter(stopPlace.getX() * MAP_WIDTH, stopPlace.getY() * MAP_HEIGHT);

        }
    }

    @Override
    public void onResponse(Call<NextStopsRealtimeResultat> call, Response<NextStopsRealtimeResultat> response) {
        // A result for a stop place that is no longer shown is ignored.
        if (call != mNextStopsCall) {
            return;
        }
        if (response != null) {
            if (response.body() != null) {
                List<NextStopsOnLine> listNextStopsOnLine = response.body().getNextStops();
                if ((listNextStopsOnLine != null) && (listNextStopsOnLine.size() > 0)) {
                    for (final Line line : mLinesWithSeparateDirections) {
                        final ArrayList<NextStop> nextStopsForDirection = new ArrayList<NextStop>();
                        final ArrayList<NextStopCache> nextStopsCacheForDirection = new ArrayList<NextStopCache>();
                        for (NextStopsOnLine nextStopsOnLine : listNextStopsOnLine) {
                            if ((nextStopsOnLine.lineId != null)
                                    && (nextStopsOnLine.lineId.intValue() == line.getId().intValue())) {
                                // found the relevant nextstopOnLine
                                // keep only the next stops of this line's direction
                                for (NextStop nextStop : nextStopsOnLine.nextStops) {
                                    if (nextStop.directionId != null
                                            && (nextStop.directionId.intValue()
                                            == line.getDirections().get(0).getId().intValue())) {
                                        nextStopsForDirection.add(nextStop);
                                        nextStopsCacheForDirection.add(new NextStopCache(this, nextStop));
                                    }
                                }
                                // Later entries with the same line id are ignored once the first
                                // match is handled.
                                break;
                            }
                        }
                        LINE_STATE state;
                        if (nextStopsForDirection.size() > 0) {
                            state = LINE_STATE.FINISHED;
                        } else {
                            state = LINE_STATE.NO_INFO;
                        }
                        updateTimeLineState(line, nextStopsForDirection, state, nextStopsCacheForDirection);
                    }
                    // Removing first keeps at most one pending display refresh, timed from the
                    // latest response.
                    mHandler.removeCallbacks(displayRefreshRunnable);
                    mHandler.postDelayed(displayRefreshRunnable,
                            getResources().getInteger(R.integer.refresh_delay));

                } else {
                    // An empty result only stops the spinner; the rows keep their current state.
                    refreshLayout.setRefreshing(false);
                }
            } else {
                // A response without a body is handled as a failure, with a null throwable.
                onFailure(call, null);
            }
        }
    }

    /**
     * Ignores calls other than the current one. Otherwise it marks every row as an error, shows a
     * connection toast and stops the spinner.
     */
    @Override
    public void onFailure(Call<NextStopsRealtimeResultat> call, Throwable t) {
        if (call != mNextStopsCall) {
            return;
        }
        mNextStopAdapter.setAllItemsError();
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSetAddressWithFirstSuggestion() {
    }
}
