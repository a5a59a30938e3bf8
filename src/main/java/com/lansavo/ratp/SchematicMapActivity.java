/*
 * Shows the rail schematic map as a zoomable tiled image and turns its stop places into tappable
 * hotspots that open a sliding panel of next departures. A cursor loader fills the hotspots from
 * the stop-place provider. A tap on a hotspot or a search suggestion looks the stop place up in
 * the database, shows the info window, calls setPanel and slides the panel up. setPanel splits
 * each shown line into one row per direction, sends one next-stops request and counts pending rows
 * in mRefreshingItems. onRequestFinished matches results back to rows by line and direction id,
 * and updateTimeLineState counts down until the refresh spinner stops, while mStopPlace holds the
 * selection that the favourite button, popup menu and refresh act on.
 */
package com.lansavo.ratp;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.support.v7.widget.SearchView.OnSuggestionListener;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.PointTarget;
import com.espian.showcaseview.targets.Target;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.activities.NextStopsActivity2;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter.LINE_STATE;
import com.lansavo.ratp.adapters.StopPlaceAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RIStartEndPoint.PlaceType;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DataService.REQUEST_TYPE;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.data.RequestManagerHelper.BOOKMARK_TYPE;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GooglePlayUtils;
import com.lansavo.ratp.util.TutoManager;
import com.lansavo.ratp.util.TutoManager.TutoState;
import com.lansavo.ratp.util.mTracker;
import com.lansavo.ratp.views.InfoWindowView;
import com.lansavo.ratp.views.SlidingUpPanelLayout;
import com.lansavo.ratp.workers.apix.GetNextStopsForStationWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.qozix.tileview.TileView;
import com.qozix.tileview.TileView.TileViewEventListener;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.hotspots.HotSpotEventListener;
import com.bramero.data.listener.WorkerListener;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;
import com.smartadserver.android.library.ui.SASAdView.AdResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the tile-view, hotspot, loader, search, popup-menu, swipe-refresh and worker listener
 * interfaces itself, so every callback shares the same fields; the worker callbacks are left
 * empty.
 */
public class SchematicMapActivity extends RatpLocationActivity implements TileViewEventListener, HotSpotEventListener,
        OnClickListener, LoaderCallbacks<Cursor>, OnQueryTextListener, OnSuggestionListener, OnMenuItemClickListener,
        OnRefreshListener, WorkerListener {

    /**
     * Logs
     */
    private static final String LOG_TAG = SchematicMapActivity.class.getSimpleName();

    /**
     * The width of the tile view.
     */
    private static final int MAP_WIDTH = 6741;

    /**
     * The height of the tile view.
     */
    private static final int MAP_HEIGHT = 5726;

    /**
     * Lower zoom limit passed to setScaleLimits together with MAX_SCALE.
     */
    private static final float MIN_SCALE = .5f;

    /**
     * Upper zoom limit; a suggestion click jumps straight to this scale before centring on the
     * stop place.
     */
    private static final float MAX_SCALE = 2f;


    /**
     * Loader ids: LOADER_SEARCH feeds search suggestions and is restarted for each new filter,
     * LOADER_HOTSPOTS is started once from onCreate to place hotspots and markers.
     */
    private static final int LOADER_SEARCH = 0;
    private static final int LOADER_HOTSPOTS = 1;

    /**
     * Those bounds define the Ile-de-France region.
     */
    private static final LatLngBounds ILE_DE_FRANCE = new LatLngBounds(
            new LatLng(48.3706515, 1.6683142), new LatLng(49.269404, 3.3011572));

    /**
     * Coordinates of the center of the map to be displayed at first opening.
     */
    private static final Point PARIS_CENTER = new Point(3196, 2540);

    /**
     * Rectangle defining the boundaries (approximate) of Paris.
     */
    private static final Rect PARIS = new Rect(2397, 1865, 3853, 3041);

    /**
     * Stop-place id whose hotspot is kept in mChateletStopPlaceHotSpot, so the first tutorial step
     * can open that panel by calling onHotSpotTap itself.
     */
    private static final int CHATELET_STOPPLACE_ID = 21;


    /**
     * Map-pixel position of the nearest rail stop place to the device, set in onConnected; it
     * stays (0, 0) until then, and the location button treats (0, 0) as no position yet.
     */
    private final Point MY_LOCATION = new Point();


    /**
     * Holds the tiled image, its hotspots and its markers; every map coordinate here is in pixels
     * of the MAP_WIDTH by MAP_HEIGHT image at scale 1.
     */
    private TileView mTileView;

    private InfoWindowView mInfoWindow;

    /**
     * Result list inside the panel; its adapter is replaced on each selection and the ad banner
     * sits as its footer.
     */
    private ListView mList;
    /**
     * Suggestions adapter of the search box, fed by LOADER_SEARCH cursors.
     */
    private StopPlaceAdapter mAdapter;
    /**
     * Rows of the current stop place, one per line and direction, rebuilt by setPanel.
     */
    private StationLinesNextStopsAdapter mNextStopAdapter;


    /**
     * Set by the first onRenderComplete so the initial centring and tutorial happen once; the
     * location button also waits for it.
     */
    private boolean mIsFirstTimeRendered = false;

    /**
     * Becomes true once onConnected has looked up the nearest stop place, so later connections
     * skip the lookup.
     */
    private boolean mIsMyLocationCentered = false;


    private ImageButton mBtnMyLocation;


    /**
     * Last known device location read in onConnected.
     */
    private Location mMyLocation;

    /**
     * Created in onCreate with this activity as its WorkerListener.
     */
    private GetNextStopsForStationWorker mGetNextStopsForStationWorker;

    /**
     * The next-stops request sent for the stop place currently shown in the panel.
     */
    private Request mNextStopsRequest;

    /**
     * One Line per pair of line and direction, built by setPanel; each copy holds exactly one
     * direction, so index 0 of getDirections() is that row's direction.
     */
    private ArrayList<Line> mLinesWithSeparateDirections;


    /**
     * Current search text, null when the search box is empty; read by onCreateLoader for
     * LOADER_SEARCH.
     */
    private String mFilter;


    private SearchView mSearchView;

    /**
     * Blue dot marker for the device position, added to the tile view at most once.
     */
    private ImageView mMyLocationMarker;


    /**
     * Pull-to-refresh wrapper; its spinner is stopped by updateTimeLineState, the error callbacks
     * or an empty result.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Null until LOADER_HOTSPOTS finishes, and only set if a row carries CHATELET_STOPPLACE_ID.
     */
    private HotSpot mChateletStopPlaceHotSpot;


    /**
     * Ad banner inflated in onCreate; it receives key events, a location and a station keyword,
     * and is destroyed with the activity.
     */
    private SASBannerView mBannerView;


    /**
     * Stop place currently shown in the panel; null after a map tap closes it, and btn_fav and the
     * popup actions do nothing while it is null.
     */
    private StopPlace mStopPlace;


    /**
     * Date of the last tap on an hotspot.
     */
    private long mLastHotSpotTap = -1;

    /**
     * Rows still waiting for a final state from the current next-stops request;
     * updateTimeLineState decrements it and stops the spinner when it reaches zero or below.
     */
    private int mRefreshingItems = 0;


    /**
     * Panel container, hidden in onCreate and made visible when the slide-up animation ends.
     */
    private RelativeLayout mNextStopLayout;

    /**
     * Sliding panel whose collapsed height is set once from the header's measured height.
     */
    private SlidingUpPanelLayout mPanel;
    private LinearLayout mIcons;

    private TextView mStopPlaceName;

    private View mDragView;
    private ImageView mFavBtn;

    /**
     * Main-thread handler used to delay the refresh arrows and a tutorial gesture.
     */
    private final Handler mHandler = new Handler();

    private boolean mIsPanelHeightSet = false; // the panel's height is set the first time it's called

    /**
     * Posted by onRequestFinished after refresh_delay; switches every row to the refresh state
     * through setAllItemsRefresh, so a tap on a row can reload.
     */
    private final Runnable displayRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            mNextStopAdapter.setAllItemsRefresh();
        }
    };

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    public int getView() {
        return R.layout.schematic_map;
    }

    @Override
    public int getMenu() {
        // Menu resource the base activity uses for the options menu.
        return R.menu.schematic_map;
    }

    @Override
    public Fragment getRightMenu() {
        // No right-hand menu is shown on this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the ad footer, the sliding panel, the tile view and the search box, then starts
        // LOADER_HOTSPOTS last, so that mTileView already exists when onLoadFinished adds hotspots
        // to it.
        super.onCreate(savedInstanceState);

        /*
         * Smart Ad Position
         */
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The banner is inflated without a parent and added below as the list footer, so it
        // scrolls under the next-stop rows.
        LinearLayout sasBanner = (LinearLayout) mInflater.inflate(R.layout.ad_banner, null);

        SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
        mBannerView = (SASBannerView) sasBanner.findViewById(R.id.banner);

        // The worker is given this activity both as context and as its WorkerListener.
        mGetNextStopsForStationWorker = new GetNextStopsForStationWorker(this, this);

        RelativeLayout mapContainer = (RelativeLayout) findViewById(R.id.mapContainer);

        mNextStopLayout = (RelativeLayout) findViewById(R.id.panel);
        // Hidden until a stop place is selected; onHotSpotTap and onSuggestionClick reveal it at
        // the end of their slide-up animation.
        mNextStopLayout.setVisibility(View.GONE);

        mStopPlaceName = (TextView) findViewById(R.id.station_name);

        mIcons = (LinearLayout) findViewById(R.id.stations_icons);

        mList = (ListView) findViewById(R.id.result);
        mList.setDividerHeight(0);
        // Adding the footer before any adapter is set lets the list wrap every later adapter with
        // it.
        mList.addFooterView(sasBanner);

        /*
         * Swipe Refresh Layout
         */
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshMap);
        refreshLayout.setOnRefreshListener(this);

        mBtnMyLocation = (ImageButton) findViewById(R.id.btnMyLocation);
        mBtnMyLocation.setOnClickListener(this);

        mFavBtn = (ImageView) findViewById(R.id.btn_fav);
        mFavBtn.setOnClickListener(this);

        findViewById(R.id.btn_overflow).setOnClickListener(this);

        mDragView = findViewById(R.id.header);

        mPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // Drags of the panel start from the header view.
        mPanel.setDragView(mDragView);

        // Only the expanded event is used, to send a tracking tag.
        mPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelExpanded(View panel) {
                mTracker.tag(SchematicMapActivity.this, "plan-ferre", "plan_action_slide", "slide du panel");
            }

            @Override
            public void onPanelCollapsed(View panel) {

            }

            @Override
            public void onPanelAnchored(View panel) {
            }
        });

        mMyLocationMarker = new ImageView(this);
        mMyLocationMarker.setImageResource(R.drawable.blue_dot_on);

        mInfoWindow = new InfoWindowView(this);
        mInfoWindow.setAnchorMode(1);

        mTileView = new TileView(this);
        // Full image size in pixels at scale 1; stop-place x and y from the database are fractions
        // of this size.
        mTileView.setSize(MAP_WIDTH, MAP_HEIGHT);
        // A single detail level at scale 1 built from 256 by 256 tiles named by column and row,
        // plus a downsampled image of the whole map.
        mTileView.addDetailLevel(1f,
                "plan_ferre_idf/plan_ferre_idf_%col%_%row%.jpg",
                "ds_plan_ferre_idf.jpg",
                256, 256);
        // The map opens at its natural scale rather than shrunk to fit the screen, within the
        // MIN_SCALE to MAX_SCALE range.
        mTileView.setScaleToFit(false);
        mTileView.setScaleLimits(MIN_SCALE,MAX_SCALE);
        mTileView.addTileViewEventListener(this);
        mTileView.addHotSpotEventListener(this);

        // Tiles are also rendered 100 pixels beyond the visible area.
        mTileView.setViewportPadding(100);
        // Anchors markers so the point given to addMarker lies at the bottom centre of the marker
        // view: x is offset by minus half its width and y by minus its full height.
        mTileView.setMarkerAnchorPoints(-0.5f, -1f);

        // Add the TileView to view
        mapContainer.addView(mTileView, 0);

        // Suggestions adapter starts with no cursor; LOADER_SEARCH supplies cursors later, and bus
        // stop places are not displayed in it.
        mAdapter = new StopPlaceAdapter(this, null, false, false);
        mAdapter.setBusDisplayed(false);

        mSearchView = (SearchView) findViewById(R.id.search_map);
        mSearchView.setQueryHint(getText(R.string.text_input_search));
        mSearchView.setSuggestionsAdapter(mAdapter);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSuggestionListener(this);

        // Hotspots come from the stop-place provider asynchronously; until onLoadFinished runs,
        // map taps reach no stop place.
        getSupportLoaderManager().initLoader(LOADER_HOTSPOTS, null, this);
    }

    @Override
    protected void onMenuClic() {
        mTracker.tag(this, "plan-ferre", "plan_action_menu", "clic sur le bouton  \"menu\"");
    };

    @Override
    protected void onFavoriteClic() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Pass the key up event to the smart ad api
        if (mBannerView != null) {
            // Key-up events are forwarded to the banner before the normal handling.
            mBannerView.handleKeyUpEvent(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and clears the tile view after the base teardown.
        super.onDestroy();

        // Drop the ad view
        if (mBannerView != null) {
            mBannerView.onDestroy();
        }

        if (this.mTileView != null) {
            this.mTileView.clear();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.menu_map_choice:
            // menu_map_choice only tags and leaves the rest to the base handling.
            mTracker.tag(this, "plan-ferre", "plan_action_menu_plans", "clic sur le bouton \"menu plans\"");
            return super.onOptionsItemSelected(item);
        case R.id.menu_rail:
            // The rail map is the one already shown, so the item just consumes the event.
            break;

        case R.id.menu_bus:
            // The bus and noctilien items open SchematicMapBusActivity with map number 5 or 6 in
            // EXTRA_MAP and finish this activity, so it does not stay on the back stack behind the
            // other map.
            Intent intentBus = new Intent(this, SchematicMapBusActivity.class);
            intentBus.putExtra("com.lansavo.ratp.EXTRA_MAP", 5);
            startActivity(intentBus);
            finish();

            break;

        case R.id.menu_noctilien:
            Intent intentNoctilien = new Intent(this, SchematicMapBusActivity.class);
            intentNoctilien.putExtra("com.lansavo.ratp.EXTRA_MAP", 6);
            startActivity(intentNoctilien);
            finish();

            break;

        default:
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel; only a collapsed or absent panel lets the
        // activity close.
        if (mPanel != null && mPanel.isExpanded()) {
            mPanel.collapsePane();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sends an analytics screen view with the custom dimension set to plan_ferre.
        final Tracker v3EasyTracker = EasyTracker.getInstance(this);
        v3EasyTracker.set("&cd", "plan_ferre");
        v3EasyTracker.send(MapBuilder.createAppView().build());
    }

    // WORKER CALLBACKS

    @Override
    public void onWorkerError(int taskId, Exception e, Bundle resultData) {
    }

    @Override
    public void onWorkerProgress(int taskId, int progress, Bundle resultData) {
    }

    @Override
    public void onWorkerFinish(int taskId, Bundle resultData) {
    }

    //
    // REQUEST CALLBACKS
    //

    @Override
    public void onRequestFinished(REQUEST_TYPE requestType, Request request, Bundle resultData) {
        // Next-stop results fill the panel rows; bookmark results update the favourite icon and
        // notify other screens.
        switch (requestType) {
        case GET_NEXT_STOPS_FOR_STATION:
            // A result for a stop place that is no longer shown is ignored.
            if (request != null && !request.equals(mNextStopsRequest)) {
                // The check uses the request object kept in mNextStopsRequest; a null request, as
                // sent by setPanel when there is no rail line, passes.
                break;
            }
            // Results are NextStopsOnLine entries under "result"; an empty or missing list skips
            // the row updates and only stops the spinner.
            ArrayList<NextStopsOnLine> listNextStopsOnLine = resultData
            .getParcelableArrayList("result");

            if (listNextStopsOnLine != null && listNextStopsOnLine.size() > 0) {
                for (Line line : mLinesWithSeparateDirections) {
                    ArrayList<NextStop> nextStopsForDirection = new ArrayList<NextStop>();
                    ArrayList<NextStopCache> nextStopsCacheForDirection = new ArrayList<NextStopCache>();
                    for (NextStopsOnLine nextStopsOnLine : listNextStopsOnLine) {
                        if (nextStopsOnLine.lineId != null && nextStopsOnLine.lineId.intValue() == line.getId().intValue()) {
                            for (NextStop nextStop : nextStopsOnLine.nextStops) {
                                if (nextStop.directionId != null && nextStop.directionId.intValue() == ((Direction) line.getDirections().get(0)).getId().intValue()) {
                                    nextStopsForDirection.add(nextStop);
                                    nextStopsCacheForDirection.add(new NextStopCache(this, nextStop));
                                }
                            }

                            break;
                        }
                    }

                    LINE_STATE state;
                    // A row with at least one stop is FINISHED, otherwise NO_INFO; both count as
                    // final states in updateTimeLineState.
                    if (nextStopsForDirection != null && nextStopsForDirection.size() > 0) {
                        state = LINE_STATE.FINISHED;
                    } else {
                        state = LINE_STATE.NO_INFO;
                    }
                    // Save the result
                    updateTimeLineState(line, nextStopsForDirection, state, nextStopsCacheForDirection);
                }

                /**
                 * Display the refreshing arrow for all other items
                 */
                mHandler.removeCallbacks(displayRefreshRunnable);
                // Rescheduled after each result, so the refresh arrows appear refresh_delay
                // milliseconds after the latest response and only one runnable is pending.
                mHandler.postDelayed(displayRefreshRunnable, getResources().getInteger(R.integer.refresh_delay));
            } else {
                // Remove the loading circle
                refreshLayout.setRefreshing(false);
            }
            break;
        case DELETE_BOOKMARK:
            // result holds the number of bookmark rows changed; only a positive count turns the
            // icon back to add and sends the FavoritesListModified broadcast.
            int nbRowsUpdated = resultData.getInt("result");
            if (nbRowsUpdated > 0) {
                mFavBtn.setImageResource(R.drawable.ic_action_fav_add);
                sendBroadcast(new Intent("FavoritesListModified"));
            } else {
                Log.e(LOG_TAG, "Error while deleting favorite");
            }
            break;

        case ADD_BOOKMARK:
            // No count is checked for an add: the broadcast goes out and the icon switches to
            // delete.
            sendBroadcast(new Intent("FavoritesListModified"));

            mFavBtn.setImageResource(R.drawable.ic_action_fav_delete);
            break;
        default:
            break;
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // getRequestType returns an int, so it is compared with the enum ordinal; only a
        // next-stops failure marks every row as error, while the toast and the spinner stop happen
        // for any request.
        if (request.getRequestType() == REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
            mNextStopAdapter.setAllItemsError();

        }
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestDataError(Request request) {
        // Same handling as a connection error, with the data error message.
        if (request.getRequestType() == REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
            mNextStopAdapter.setAllItemsError();
        }
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // Custom errors are handled like data errors; resultData is not read.
        if (request.getRequestType() == REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
            mNextStopAdapter.setAllItemsError();
        }
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
        refreshLayout.setRefreshing(false);
    }

    // TVEL CALLBACKS

    @Override
    public void onDetailLevelChanged() {
    }

    @Override
    public void onDoubleTap(int x, int y) {
    }

    @Override
    public void onDrag(int x, int y) {
    }

    @Override
    public void onFingerDown(int x, int y) {
    }

    @Override
    public void onFingerUp(int x, int y) {
    }

    @Override
    public void onFling(int startX, int startY, int endX, int endY) {
    }

    @Override
    public void onFlingComplete(int x, int y) {
    }

    @Override
    public void onPinch(int x, int y) {
    }

    @Override
    public void onPinchComplete(int x, int y) {
    }

    @Override
    public void onPinchStart(int x, int y) {
    }

    @Override
    public void onRenderComplete() {
        // Runs only on the first completed render: centres on PARIS_CENTER and, unless the map
        // tutorial was seen, runs three showcase steps.
        if (!mIsFirstTimeRendered) {
            mIsFirstTimeRendered = true;
            mTileView.moveToAndCenter(PARIS_CENTER.x, PARIS_CENTER.y);

            if (!PrefsHelper.isMapTutoSeen(this)) {
                View parent = (View) mTileView.getParent();
                // The first step points at the centre of the map's parent, shifted down by the
                // action bar height when there is one.
                final Point position = new Point(parent.getWidth() / 2, parent.getHeight() / 2);

                if (getSupportActionBar() != null) {
                    position.y += getSupportActionBar().getHeight();
                }

                // Steps run in order: centre on PARIS_CENTER and open the CHATELET_STOPPLACE_ID
                // hotspot, point at the panel header and expand the panel, then point again with a
                // gesture; the last step stores the seen flag, collapses the panel and closes it
                // through onTap.
                TutoManager tuto = new TutoManager(this, R.color.showcase_background, new TutoState[] { new TutoState(null,
                        getString(R.string.schematic_map_tuto1_title), getString(R.string.schematic_map_tuto1_text),
                        500L, false, false) {

                    @Override
                    public Target getTarget() {
                        return new PointTarget(position);
                    }

                    @Override
                    public void doActionOnView(ShowcaseView sc) {
                        mTileView.moveToAndCenter(PARIS_CENTER.x, PARIS_CENTER.y);
                    }

                    @Override
                    public void doActionAfter() {
                        // Opens the panel through the same path a user tap takes, using the
                        // hotspot kept by onLoadFinished.
                        onHotSpotTap(mChateletStopPlaceHotSpot, 0, 0);
                    }
                }, new TutoState(null, getString(R.string.schematic_map_tuto2_title),
                        getString(R.string.schematic_map_tuto2_text), 500L, false, false) {

                    @Override
                    public Target getTarget() {
                        Point pos;
                        // Points at the middle of the stop-place header; with an action bar, y is
                        // moved to three header heights above the bottom of the display. Example:
                        // a 1920 pixel display and a 60 pixel header give y = 1740.
                        if (mStopPlaceName == null) {
                            pos = new Point(0, 50);
                        } else {
                            pos = new Point(mStopPlaceName.getWidth() / 2, (int) (1.5 * mStopPlaceName.getHeight()));
                        }

                        int height;
                        // Display.getSize exists from HONEYCOMB_MR2; older versions read the
                        // display height directly.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                            height = getWindowManager().getDefaultDisplay().getHeight();
                        } else {
                            Point size = new Point();
                            getWindowManager().getDefaultDisplay().getSize(size);
                            height = size.y;
                        }

                        if (getSupportActionBar() != null)
                            pos.y = height - mStopPlaceName.getHeight() * 3;
                        return new PointTarget(pos);
                    }

                    @Override
                    public void doActionAfter() {
                        mPanel.expandPane();
                    }
                }, new TutoState(null, getString(R.string.schematic_map_tuto3_title),
                        getString(R.string.schematic_map_tuto3_text), 0, true, true) {

                    @Override
                    public void doActionOnView(final ShowcaseView sc) {
                        // The gesture starts 300 ms after the step is shown.
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                sc.animateGesture(0, 0, 0, 300);
                            }
                        }, 300L);
                    }

                    @Override
                    public Target getTarget() {
                        return new PointTarget(new Point(mStopPlaceName.getWidth() / 2, getSupportActionBar()
                                .getHeight() + mStopPlaceName.getHeight() * 2));
                    }

                    @Override
                    public void doActionAfter() {
                        // Marking the tutorial as seen here means it is skipped on later first
                        // renders.
                        PrefsHelper.setMapTutoSeen(SchematicMapActivity.this, true);
                        mPanel.collapsePane();
                        // onTap closes the panel only when it is visible and more than 500 ms
                        // passed since the last hotspot selection.
                        onTap(PARIS_CENTER.x, PARIS_CENTER.y);
                        mTileView.addTileViewEventListener(SchematicMapActivity.this);
                    }
                } }

                );
                tuto.start();
            } else {
                mTileView.addTileViewEventListener(this);
            }
        }
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onScaleChanged(double scale) {
    }

    @Override
    public void onScrollChanged(int x, int y) {
    }

    @Override
    public void onTap(int x, int y) {
        // A map tap hides the panel only when it is visible and more than 500 ms passed since the
        // last hotspot selection, so a tap arriving within 500 ms of a selection leaves the newly
        // opened panel up.
        if (System.currentTimeMillis() - mLastHotSpotTap > 500 && mNextStopLayout.getVisibility() == View.VISIBLE) {
            // The view is set GONE and then given the hide animation.
            mNextStopLayout.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.sliding_panel_hide);
            mNextStopLayout.startAnimation(animation);

            mInfoWindow.dismiss(true);

            // Clearing mStopPlace disables the favourite button and the popup actions until the
            // next selection.
            mStopPlace = null;
        }
    }

    @Override
    public void onZoomComplete(double scale) {
    }

    @Override
    public void onZoomStart(double scale) {
    }

    // GOOGLE PLAY SERVICES

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Lets the Play services helper try its resolution or show the error dialog.
        GooglePlayUtils.tryResolutionOrShowDialog(result, this, getSupportFragmentManager());
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        // The lookup runs only until it has succeeded once.
        if (!mIsMyLocationCentered) {
            mMyLocation = getLastLocation();

            if (mMyLocation != null) {
                LatLng location = new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
                // Positions outside ILE_DE_FRANCE leave the button inactive and the marker
                // unplaced.
                if (ILE_DE_FRANCE.contains(location)) {
                    mBtnMyLocation.setImageResource(R.drawable.ic_location_active);

                    // The dot is drawn at the nearest rail stop place's map position, since only
                    // stop places carry map coordinates here; their x and y are fractions of the
                    // image size.
                    StopPlace sp = DatabaseManager.getInstance(this).getNearestRailStopPlace(location);
                    if (sp != null) {
                        // Update the location point
                        MY_LOCATION.set((int) (sp.getX() * MAP_WIDTH), (int) (sp.getY() * MAP_HEIGHT));

                        // The marker is added only when the point falls inside the PARIS
                        // rectangle; an IllegalStateException from addMarker is logged and
                        // skipped.
                        if (PARIS.contains(MY_LOCATION.x, MY_LOCATION.y)) {
                        	try {
                        		mTileView.addMarker(mMyLocationMarker, MY_LOCATION.x, MY_LOCATION.y);
							} catch (IllegalStateException e) {
								Log.e(LOG_TAG, "Unable to add my location marker");
							}
                        }

                        // Set even when the point lies outside PARIS, so no later connection
                        // repeats the lookup.
                        mIsMyLocationCentered = true;
                    }
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    // HOTSPOTS CALLBACKS

    @Override
    public void onHotSpotTap(HotSpot hotSpot, int x, int y) {
        // doInBackground only sends the tracking tag off the main thread; onPostExecute then does
        // all view and database work on the main thread.
        new AsyncTask<HotSpot, HotSpot, HotSpot>() {

            @Override
            protected HotSpot doInBackground(HotSpot... params) {
                mTracker.tag(SchematicMapActivity.this, "plan-ferre", "plan_action_select",
                        "selectionner un point sur la carte");
                return params[0];
            }

            @Override
            protected void onPostExecute(HotSpot result) {
                // Recorded for onTap's 500 ms window.
                mLastHotSpotTap = (System.currentTimeMillis());

                if (mSearchView != null) {
                    // Clearing the text goes through onQueryTextChange, which resets the filter
                    // and restarts the suggestion loader if there was text.
                    mSearchView.setQuery("", false);
                }

                // The hotspot tag is the stop-place id set in onLoadFinished.
                StopPlace sp = DatabaseManager.getInstance(SchematicMapActivity.this).getStopPlace((Integer) result.getTag());

                if (sp != null) {
                    mInfoWindow.setName(sp.getName());
                    // The icon is resolved by name, for example group 3 gives drawable
                    // ic_group_3_64; getIdentifier returns 0 when no such drawable exists.
                    mInfoWindow.setGroupIcon(getResources().getIdentifier(
                            "ic_group_" + sp.getMostImportantGroup() + "_64", "drawable", getPackageName()));
                    mInfoWindow.show(mTileView, new Point((int) (sp.getX() * MAP_WIDTH), (int) (sp.getY()
                            * MAP_HEIGHT)), true);

                    mStopPlace = sp;
                    // setPanel reads mStopPlace, so it is assigned first.
                    setPanel();

                    /**
                     * Set the height of the bottom drag view at the initialization of the panel.
                     */
                    if (!mIsPanelHeightSet) {
                        /**
                         * Force the measure of the mDragView.
                         */
                        mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                        // An UNSPECIFIED measure gives the header its natural height before the
                        // panel has been laid out; the collapsed panel height is taken from it
                        // only on the first selection.
                        mPanel.setPanelHeight(mDragView.getMeasuredHeight());
                        mIsPanelHeightSet = true;
                    }

                    // Slide up the bottom panel
                    if (mNextStopLayout.getVisibility() == View.GONE) {
                        // Slides from one header height below into place with an overshoot;
                        // visibility becomes VISIBLE only when the animation ends, and an already
                        // visible panel is not animated again.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, mDragView.getMeasuredHeight(), 0);
                        animation.setDuration(400);
                        animation.setInterpolator(new OvershootInterpolator((float) 3.0));
                        animation.setAnimationListener(new AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mNextStopLayout.setVisibility(View.VISIBLE);
                            }
                        });

                        mNextStopLayout.startAnimation(animation);
                    }

                    // Change the current scroll
                    mTileView.slideToAndCenter(sp.getX() * MAP_WIDTH, sp.getY() * MAP_HEIGHT);
                }
            }
        }.execute(hotSpot);
    }

    // CLICK LISTENER METHODS

    @Override
    public void onClick(View v) {
        // Handles the overflow popup, the favourite toggle and the location button.
        switch (v.getId()) {

        case R.id.btn_overflow:
            // The popup's items are handled in onMenuItemClick and act on mStopPlace.
            PopupMenu popup = new PopupMenu(this, v);
            popup.inflate(R.menu.around_me_popup);
            popup.setOnMenuItemClickListener(this);
            popup.show();
            break;

        case R.id.btn_fav:
            mTracker.tag(this, "plan-ferre", "plan_action_ajouter_favori", "mise en favori du point selectionne");
            if (mStopPlace != null) {
                // isFavorite queries the provider on the main thread; the icon changes only when
                // the bookmark request reports back in onRequestFinished.
                if (isFavorite(mStopPlace)) {
                    this.loadRequest(RequestManagerHelper.deleteBookmarkRequest(Bookmark.BookmarkType.STATION,
                            Integer.toString(mStopPlace.getId())));
                } else {
                    this.loadRequest(RequestManagerHelper.addBookmarkRequest(false, false, BOOKMARK_TYPE.STATION,
                            mStopPlace.getName(), Integer.toString(mStopPlace.getId())));
                }
            }

            break;

        case R.id.btnMyLocation:
            mTracker.tag(this, "plan-ferre", "plan_action_geolocalisation", "clic sur le bouton  \"geolocalisation\"");
            // Needs the first render and a set location; (0, 0) means onConnected has not placed
            // one.
            if (mIsFirstTimeRendered && !MY_LOCATION.equals(0, 0)) {
                mTileView.slideToAndCenter(MY_LOCATION.x, MY_LOCATION.y);
            }

            break;
        }
    }

    // LOADER CALLBACKS

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Unknown ids fall through and return a null loader.
        Loader<Cursor> loader = null;

        switch (id) {
        case LOADER_SEARCH:
            Uri uri;

            // The filter is sent as the last path segment with rail=true; an empty filter still
            // uses the same path with an empty segment.
            if (mFilter != null && !TextUtils.isEmpty(mFilter)) {
                uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath(mFilter)
                        .appendQueryParameter("rail", "true").build();
            } else {
                uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath("")
                        .appendQueryParameter("rail", "true").build();
            }

            loader = new CursorLoader(this, uri, null, null, null, null);
            break;

        case LOADER_HOTSPOTS:
            // Only id, name and map coordinates are read, and only for rows that have both
            // coordinates.
            loader = new CursorLoader(this, RATPProvider.STOPPLACE_CONTENT_URI, new String[] { "_id",
                    "name", "x", "y" },
                    "x IS NOT NULL AND y IS NOT NULL", null, null);
            break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
        case LOADER_SEARCH:
            // changeCursor closes the previous cursor; a cursor already closed is not handed to
            // the adapter.
            if (!cursor.isClosed()) {
                mAdapter.changeCursor(cursor);
            }

            break;

        case LOADER_HOTSPOTS:
            // Each hotspot is a square of side twice hotspot_padding around the stop place.
            // Example: radius 20 and x 0.5 give x 3370 and a span from 3350 to 3390.
            int radius = getResources().getDimensionPixelSize(R.dimen.hotspot_padding);

            if (cursor.moveToFirst()) {
                ColumnsIndexCache cursorIndexs = new ColumnsIndexCache(cursor);

                do {
                    final int x = (int) (cursor.getDouble(cursorIndexs.getIndex("x")) * MAP_WIDTH);
                    final int y = (int) (cursor.getDouble(cursorIndexs.getIndex("y")) * MAP_HEIGHT);

                    HotSpot hotSpot = new HotSpot(x - radius, y - radius, x + radius, y + radius);
                    // The tag carries the stop-place id that onHotSpotTap reads back as an
                    // Integer.
                    hotSpot.setTag((cursor.getInt(cursorIndexs.getIndex("_id"))));

                    mTileView.addHotSpot(hotSpot);

                    if ((cursor.getInt(cursorIndexs.getIndex("_id"))) == CHATELET_STOPPLACE_ID) {
                        mChateletStopPlaceHotSpot = hotSpot;
                    }
                } while (cursor.moveToNext());
            }

            // Keys of this array are stop-point ids; each one whose stop place is found gets a
            // travaux marker at that stop place. The values are not read here.
            SparseIntArray lineInfos = RatpApplication.getInstance().getStopPointsWithTravaux();

            if (lineInfos != null) {
                for (int i = 0; i < lineInfos.size(); ++i) {
                    StopPlace sp = DatabaseManager.getInstance(this).getStopPlaceOfStopPoint(lineInfos.keyAt(i));

                    if (sp != null) {
                        final ImageView travaux = new ImageView(this);
                        travaux.setImageResource(R.drawable.ic_plot);

                        mTileView.addMarker(travaux, sp.getX() * MAP_WIDTH, sp.getY() * MAP_HEIGHT);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Only the search cursor is dropped; hotspots stay on the map.
        switch (loader.getId()) {
        case LOADER_SEARCH:
            mAdapter.changeCursor(null);
            break;
        }
    }

    // SEARCH VIEW CALLBACKS

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text is stored as null, so an empty and a missing query compare equal.
        String newFilter = !TextUtils.isEmpty(newText) ? newText : null;

        // Don't do anything if the filter hasn't actually changed.
        if (!(mFilter == null && newFilter == null) && !(mFilter != null && mFilter.equals(newFilter))) {
            // Example: typing "ga" after "g" restarts the loader, while clearing to "" when
            // mFilter is already null does nothing.
            mFilter = newFilter;
            getSupportLoaderManager().restartLoader(LOADER_SEARCH, null, this);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Focus is cleared to close the keyboard; returning false leaves the submit to the
        // SearchView's default handling.
        mSearchView.clearFocus();
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // Same selection steps as onPostExecute in onHotSpotTap, except that mLastHotSpotTap is
        // not updated and the map zooms to MAX_SCALE.
        mSearchView.clearFocus();
        mTracker.tag(this, "plan-ferre", "plan_ferre_action_rechercher", "recherche lancee depuis la barre de recherche");

        // The adapter maps the suggestion position to a stop-place id, narrowed to int for the
        // database lookup.
        long id = ((StopPlaceAdapter) mSearchView.getSuggestionsAdapter()).getStopPlaceId(position);

        StopPlace sp = DatabaseManager.getInstance(this).getStopPlace((int) id);

        if (sp != null) {
            mInfoWindow.setName(sp.getName());
            mInfoWindow.setGroupIcon(getResources().getIdentifier(
                    "ic_group_" + sp.getMostImportantGroup() + "_64", "drawable", getPackageName()));
            mInfoWindow.show(mTileView, new Point((int) (sp.getX() * MAP_WIDTH), (int) (sp.getY()
                    * MAP_HEIGHT)), true);

            mStopPlace = sp;
            setPanel();

            /**
             * Set the height of the bottom drag view at the initialization of the panel.
             */
            if (!mIsPanelHeightSet) {
                /**
                 * Force the measure of the mDragView.
                 */
                mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                mPanel.setPanelHeight(mDragView.getMeasuredHeight());
                mIsPanelHeightSet = true;
            }

            // Slide up the bottom panel
            if (mNextStopLayout.getVisibility() == View.GONE) {
                TranslateAnimation animation = new TranslateAnimation(0, 0, mDragView.getMeasuredHeight(), 0);
                animation.setDuration(400);
                animation.setInterpolator(new OvershootInterpolator((float) 3.0));
                animation.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNextStopLayout.setVisibility(View.VISIBLE);
                    }
                });

                mNextStopLayout.startAnimation(animation);
            }

            // Zooms to the maximum scale before sliding, so the chosen stop place is centred at
            // full detail.
            mTileView.setScale(MAX_SCALE);
            mTileView.slideToAndCenter(sp.getX() * MAP_WIDTH, sp.getY() * MAP_HEIGHT);
        }

        return true;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves selection highlighting to the SearchView.
        return false;
    }

    /**
     * Set the panel with the stopplace info.
     */
    private void setPanel() {
        // The header shows a fixed string from resources, not the stop-place name; the name
        // appears in the info window.
        String title = getString(R.string.proximity_adapter_title_marker_click);
        mStopPlaceName.setText(title);

        /**
         * Separate lines to be displayed (bus lines and noctilien are not displayed) and the ones having several directions into several lines with different directions and same identifier.
         */
        mLinesWithSeparateDirections = new ArrayList<Line>();

        // railLines feeds the icon row and linesWithNextStops decides whether a request is sent;
        // both take the same lines, those whose group id is neither 5 nor 6.
        List<Line> railLines = new ArrayList<Line>();
        List<Line> linesWithNextStops = new ArrayList<Line>();

        for (Line line : mStopPlace.getLines()) {
            switch (line.getGroupOfLines().getId()) {
            case 5:
            case 6:
                break;

            default:
                linesWithNextStops.add(line);
                railLines.add(line);

                // Each direction gets its own Line copy with the same id. Example: a line with two
                // directions yields two rows, each with one direction, which onRequestFinished and
                // the row click read at index 0.
                for (Direction direction : line.getDirections()) {
                    Line lineToAdd = new Line();
                    lineToAdd.setCode(line.getCode());
                    lineToAdd.setGroupOfLines(line.getGroupOfLines());
                    lineToAdd.setId(line.getId());
                    lineToAdd.setName(line.getName());
                    lineToAdd.setTransport(line.getTransport());
                    lineToAdd.setAccessibility(line.getAccessibility());
                    lineToAdd.addDirection(direction);

                    mLinesWithSeparateDirections.add(lineToAdd);
                }
            }
        }

        IconHelper.fillLinesLayout(this, mIcons, railLines, false, false);

        // A new adapter per stop place replaces the previous rows.
        mNextStopAdapter = new StationLinesNextStopsAdapter(this, mLinesWithSeparateDirections);
        mList.setAdapter(mNextStopAdapter);
        mList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Line line = (Line) mNextStopAdapter.getItem(position);
                // A row in REFRESH state reloads all rows; any other row opens NextStopsActivity2
                // for that line and direction.
                if (mNextStopAdapter.getTimeLineState(line) == LINE_STATE.REFRESH) {
                    onRefresh();
                } else {
                    if (mStopPlace != null) {
                        // Build the object to send
                        NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(SchematicMapActivity.this, null,
                                null);
                        // Line and direction are reloaded from the database by id instead of
                        // passing the per-direction copy.
                        objectToSend.setDirection(DatabaseManager.getInstance(SchematicMapActivity.this).getDirection(
                                ((Direction) line.getDirections().get(0)).getId().intValue()));
                        objectToSend.setLine(SchematicMapActivity.this, DatabaseManager.getInstance(
                                SchematicMapActivity.this).getLine(line.getId()));
                        objectToSend.setLocation(new LatLng(mStopPlace.getLatitude(), mStopPlace.getLongitude()));
                        objectToSend.setStopPlace(mStopPlace);
                        Intent intent = new Intent(SchematicMapActivity.this, NextStopsActivity2.class);
                        intent.putExtra("StopAreaExtra", objectToSend);
                        startActivity(intent);
                    }
                }
            }
        });

        // Every row counts as pending until its result is applied in updateTimeLineState.
        mRefreshingItems = mLinesWithSeparateDirections.size();

        // The icon shows the action a tap will take: delete for a favourite, add otherwise.
        mFavBtn.setImageResource(isFavorite(mStopPlace) ? R.drawable.ic_action_fav_delete
                : R.drawable.ic_action_fav_add);

        if (!linesWithNextStops.isEmpty()) {
            // Stored so onRequestFinished can drop results of a request sent for an earlier stop
            // place.
            mNextStopsRequest = RequestManagerHelper.getNextStopsForStationRequest(mStopPlace.getId());
            loadRequest(mNextStopsRequest);
        } else {
        	// With no rail line, onRequestFinished runs directly with a null request and one empty
        	// entry; mLinesWithSeparateDirections is then empty, so no row is updated.
        	Bundle b = new Bundle();
        	ArrayList<NextStopsOnLine> nsol = new ArrayList<NextStopsOnLine>();
        	nsol.add(new NextStopsOnLine());
        	b.putParcelableArrayList("result", nsol);

        	onRequestFinished(REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION, null, b);
        }

        // Smart Ad Content targeting
        Location loc = getLastLocation();

        // The ad is targeted with the last location, when there is one, and a station keyword
        // built from the normalised stop-place name.
        if (loc != null) {
            mBannerView.setLocation(loc);
        }

        mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id),
                getString(R.string.smart_ad_page_id_schematic_map),
                getResources().getInteger(R.integer.smart_ad_format_id_banner), true, "station="
                + com.lansavo.ratp.util.TextUtils.normalize(mStopPlace.getName()), new AdResponseHandler() {

                    @Override
                    public void adLoadingFailed(Exception e) {
                        // Ad failures are only logged; the panel works without the banner.
                        Log.e("SAS-RATP", "adLoadingFailed", e);
                    }

                    @Override
                    public void adLoadingCompleted(SASAdElement adElement) {
                        Log.i("SAS-RATP", "adLoadingComplete");
                    }
                });
    }

    /**
     * Update the state of the TimeLine and store the value.
     *
     * @param line
     * The current line.
     * @param nextStopsOnLine
     * The list of nextstops.
     * @param state
     * The current state of the line.
     */
    private void updateTimeLineState(Line line, ArrayList<NextStop> nextStopsOnLine, LINE_STATE state,
            ArrayList<NextStopCache> nextStopsOnLineCache) {
        // Rows reaching ERROR, FINISHED or NO_INFO count down mRefreshingItems; other states leave
        // it. Example: three rows start at 3, and the third final update reaches 0 and stops the
        // spinner.
        mNextStopAdapter.updateTimeLineAt(line, state, nextStopsOnLine, nextStopsOnLineCache);

        switch (state) {
        case ERROR:
        case FINISHED:
        case NO_INFO:
            mRefreshingItems--;

            if (mRefreshingItems <= 0) {
                refreshLayout.setRefreshing(false);
            }

            break;
        }
    }

    /**
     * Tell whether the given {@link StopPlace} is favorite or not.
     *
     * @param stopPlace
     * The current stopplace
     * @return <code>true</code> if the station is favorite, <code>false</code> otherwise.
     */
    private boolean isFavorite(StopPlace stopPlace) {
        boolean isFavorite = false;

        // A stop place counts as favourite when at least one non-deleted bookmark has its id as
        // value.
        Cursor c = getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null,
                "value = ? AND deleted = 0",
                new String[] { Integer.toString(stopPlace.getId()) }, null);

        isFavorite = c.getCount() > 0;

        // The cursor is closed before returning, once its count is read.
        c.close();
        return isFavorite;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false when no stop place is selected, so the popup then does nothing.
        boolean handled = false;

        if (mStopPlace != null) {
            switch (item.getItemId()) {
            case R.id.menu_station_from:
                mTracker.tag(this, "plan-ferre", "plan_action_en_partir", "clic sur le bouton \"en partir\"");
                // Start and end points are built the same way; only the extra key tells
                // SearchItineraryActivity which end of the itinerary it fills.
                RIStartEndPoint start = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null, null,
                        mStopPlace.getLatitude(), mStopPlace.getLongitude(), PlaceType.STATION);

                Intent intent = new Intent(this, SearchItineraryActivity.class);
                intent.putExtra("com.lansavo.ratp.EXTRA_START", start);
                startActivity(intent);

                handled = true;
                break;

            case R.id.menu_station_to:
                mTracker.tag(this, "plan-ferre", "plan_action_y_aller", "clic sur le bouton \"y aller\"");
                RIStartEndPoint end = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null, null,
                        mStopPlace.getLatitude(), mStopPlace.getLongitude(), PlaceType.STATION);

                Intent intentEnd = new Intent(this, SearchItineraryActivity.class);
                intentEnd.putExtra("com.lansavo.ratp.EXTRA_END", end);
                startActivity(intentEnd);

                handled = true;
                break;
            }
        }

        return handled;
    }

    @Override
    public void onRefresh() {
        // Counts rows in REFRESH or ERROR; a fresh request is sent only when at least one exists.
        refreshLayout.setRefreshing(true);
        mRefreshingItems = 0;

        if (mNextStopAdapter.getTimeLines() != null) {
            if (mNextStopAdapter.getTimeLines().size() > 0) {
                for (Line favorite : mNextStopAdapter.getTimeLines()) {
                    if (mNextStopAdapter.getTimeLineState(favorite) == LINE_STATE.REFRESH
                            || mNextStopAdapter.getTimeLineState(favorite) == LINE_STATE.ERROR) {
                        mRefreshingItems++;
                    }
                }

                if (mRefreshingItems <= 0) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // The counter is reset to all rows, since the new request updates every row,
                    // and all rows are shown as loading.
                    mRefreshingItems = mLinesWithSeparateDirections.size();

                    // Replacing mNextStopsRequest makes onRequestFinished ignore any result of the
                    // earlier request.
                    mNextStopsRequest = RequestManagerHelper.getNextStopsForStationRequest(mStopPlace.getId());
                    loadRequest(mNextStopsRequest);

                    mNextStopAdapter.setAllItemsLoading();
                }
            } else {
                // An empty row list has nothing to reload, so the spinner is stopped at once.
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
