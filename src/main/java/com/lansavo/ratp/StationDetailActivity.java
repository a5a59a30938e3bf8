/*
 * Shows one station on a map with a sliding panel that lists its lines and their next stops, and
 * lets the user start a route from or to the station, open its equipment screen or open the next
 * stops of one line. Setup happens in order: onCreate binds views and asks for the map; onMapReady
 * runs initViewAfterGetMap, which configures the map, list, adapter and panel, then reads the
 * intent in initView and centres the camera. Next-stop data comes from
 * GetNextStopsForStationWorker; onWorkerFinish hands each line's result to the adapter through
 * updateTimeLineState, which counts down refreshingItems to stop the swipe spinner. The list
 * linesWithSeparateDirections is shared by the adapter and the background task started in
 * initView. onNewIntent replaces the intent and runs the map setup again.
 */
package com.lansavo.ratp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpMapFragment;
import com.lansavo.ratp.activities.NextStopsActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.OnClickListenerAdvanced;
import com.lansavo.ratp.views.SlidingUpPanelLayout;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.apix.GetNextStopsForStationWorker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import fr.bramero.mobile.asynctask.GetStopPointInDirectionListFromStopPlaceTask;
import fr.bramero.mobile.equipment.EquipmentActivity;
import fr.bramero.mobile.tools.utils.EquipmentUtils;
import fr.bramero.mobile.views.InfoWindowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as the swipe-refresh listener, the callback target of its own next-stops
 * worker and the callback of the asynchronous map request, so the three flows all report back into
 * this one instance.
 */
public class StationDetailActivity extends RatpActivity implements SwipeRefreshLayout.OnRefreshListener, WorkerListener, OnMapReadyCallback {

	private static final String TAG = StationDetailActivity.class.getSimpleName();
    
    /**
     * Zoom level used by the single camera move made once the map first goes idle.
     */
    private static final int DEFAULT_ZOOM = 17;


    /**
     * Null until onMapReady runs; initViewAfterGetMap finishes the activity if it is still null
     * there.
     */
    protected GoogleMap mMap;

    /**
     * Created in onCreate with this activity as both context and listener; its id is compared in
     * onWorkerFinish and onWorkerError so callbacks from other workers are ignored.
     */
    private GetNextStopsForStationWorker mGetNextStopsForStationWorker;

    private RatpMapFragment mMapFragment;

    private StationLinesNextStopsAdapter adapter;

    /**
     * Layout containing equipment Info.
     * 
     * @attr ref
     *       R.id.equipment_layout
     */
    private RelativeLayout equipmentLayout;
    
    /**
     * The sliding panel object.
     * 
     * @attr ref
     *       R.id.sliding_layout
     */
    private SlidingUpPanelLayout mPanel;
    
    /**
     * The listview of PT
     * 
     * @attr ref
     *       R.id.result
     */
    private ListView list;

    /**
     * The linear layout where station lines will be added
     * 
     * @attr ref
     *       R.id.stations_icons
     */
    private LinearLayout linesIcons;

    /**
     * The draggable panel header.
     * 
     * @attr ref
     *       R.id.header
     */
    private RelativeLayout mDragView;

    /**
     * The station name.
     * 
     * @attr ref
     *       R.id.station_name
     */
    private TextView stationName;

    /**
     * The station detail view switcher.
     * 
     * @attr ref
     *       R.id.station_detail_switcher
     */
    private ViewSwitcher switcher;

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and displayRefreshRunnable touches the adapter on the UI thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Posted with a delay after each successful worker result to switch every adapter row back to
     * its refresh state.
     */
    private final Runnable displayRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            adapter.setAllItemsRefresh();
        }
    };

    /**
     * Number of line updates still outstanding in the current refresh; onRefresh sets it and
     * updateTimeLineState decrements it, stopping the spinner when it reaches zero or below.
     */
    private int refreshingItems = 0;
    
    private SwipeRefreshLayout refreshLayout;

    private Line ligne;
    private StopPlace stopPlace;

    /**
     * The same list instance is given to the stop-point task in initView and to the adapter, so
     * rows and worker matching both work on whatever the task puts in it; each entry is matched on
     * its first direction only.
     */
    private ArrayList<Line> linesWithSeparateDirections = new ArrayList<Line>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Made before any view lookup so onWorkerError and onWorkerFinish can always compare
        // against its id.
        mGetNextStopsForStationWorker = new GetNextStopsForStationWorker(this, this);

        linesIcons = (LinearLayout) findViewById(R.id.stations_icons);
        mMapFragment = (RatpMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        switcher = (ViewSwitcher) findViewById(R.id.station_detail_switcher);
        mPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        stationName = (TextView) findViewById(R.id.station_name);
        mDragView = (RelativeLayout) findViewById(R.id.header);

        list = (ListView) findViewById(R.id.result);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.stationDetailRefresh);
        equipmentLayout = (RelativeLayout) findViewById(R.id.equipment_layout);

        // Only the refresh layout is null-checked here; the other views are used as found.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }

        // Starts with the panel collapsed, which is the state onWindowFocusChanged and
        // onBackPressed test through isExpanded.
        mPanel.collapsePane();
        // The rest of the setup waits for onMapReady; until then adapter stays null and onRefresh
        // just stops the spinner.
        mMapFragment.getMapAsync(this);
    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "station", "station_action_menu", "clic sur le bouton menu");
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel and only leaves the activity when the panel is
        // already collapsed.
        if (mPanel != null && mPanel.isExpanded()) {
            mPanel.collapsePane();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Sizes the refresh layout once the window has focus, when the panel and header have real
        // measured heights.
        if (hasFocus && mPanel != null) {
            ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
    
            // Height is the visible panel height minus the header and its top and bottom margins;
            // for example a collapsed panel height of 600, a header of 120 and margins of 8 and 8
            // give 600 - 120 - 8 - 8 = 464.
            if(!mPanel.isExpanded()) {
                params.height = mPanel.getPanelHeight()
                        - mDragView.getHeight()
                        - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin
                        - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
            } else {
                params.height = mPanel.getHeight()
                        - mDragView.getHeight()
                        - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin
                        - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
            }
    
            refreshLayout.setLayoutParams(params);
            refreshLayout.invalidate();
        }
    }

    @Override
    public int getView() {
        return R.layout.layout_station_detail;
    }

    @Override
    public int getMenu() {
        return R.menu.station_detail_book;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the item was handled here and false when a station action was picked
        // before stopPlace is known, letting the system treat the item as not consumed.
        boolean ret;
        switch (item.getItemId()) {
            case R.id.menu_station_from:
                ret = true;
                // Builds a station-type route point from the stop place id, name and coordinates
                // and opens the route search with it as the start point.
                if (stopPlace != null) {
                    GATracker.tagEvent(this, "station", "station_action_en_partir", "clic sur le bouton  \"en partir\"");
                    final RIStartEndPoint start = new RIStartEndPoint(stopPlace.getId().intValue(), stopPlace.getName(), null, null,
                            stopPlace.getLatitude(), stopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                    Intent intent = new Intent(this, ResearchPointRiActivity.class);
                    intent.putExtra("StartPlaceExtra", start);
                    // The start point is sent with field extra 1 and the end point below with 0,
                    // so each action passes a different value to the search screen.
                    intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 1);
                    startActivity(intent);
                    
                } else {
                    // Without a stop place there is nothing to route from, so the item is reported
                    // as not handled.
                    ret = false;
                }
                break;

            case R.id.menu_station_to:
                ret = true;
                if (stopPlace != null) {
                    GATracker.tagEvent(this, "station", "station_action_y_aller", "clic sur le bouton  \"y aller\"");
                    final RIStartEndPoint end = new RIStartEndPoint(stopPlace.getId().intValue(), stopPlace.getName(), null, null,
                            stopPlace.getLatitude(), stopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                    Intent intent = new Intent(this, ResearchPointRiActivity.class);
                    intent.putExtra("EndPlaceExtra", end);
                    // Same point construction as the start case, but passed as the end point.
                    intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
                    startActivity(intent);
                } else {
                    ret = false;
                }
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Errors from this activity's worker stop the spinner and mark every item as an error.
     */
    @Override
    public void onWorkerError(final int workerId) {
        // Only this activity's worker is handled; the spinner stops at once and every row shows an
        // error.
        if (workerId == mGetNextStopsForStationWorker.getId()) {
            refreshLayout.setRefreshing(false);
            adapter.setAllItemsError();
        }
    }

    @Override
    public void onWorkerProgress(final Bundle bundleProgress) {
    }

    @Override
    public void onWorkerFinish(final int workerId, final Bundle result) {
        if (workerId == mGetNextStopsForStationWorker.getId()) {
            // The worker result carries one NextStopsOnLine per line under this key; a null or
            // empty list is treated like an error below.
            final ArrayList<NextStopsOnLine> listNextStopsOnLine = result.getParcelableArrayList("EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE");
            
            // For each line in the shared list, collects the next stops of the matching line id
            // whose direction id equals the line's first direction.
            if(listNextStopsOnLine != null && listNextStopsOnLine.size() > 0) {
                for (final Line line : linesWithSeparateDirections) {
                    final ArrayList<NextStop> nextStopsForDirection = new ArrayList<NextStop>();
                    final ArrayList<NextStopCache> nextStopsCacheForDirection = new ArrayList<NextStopCache>();
                    for(NextStopsOnLine nextStopsOnLine : listNextStopsOnLine) {
                        // Compares int values of the boxed ids; entries with a null line id are
                        // skipped.
                        if(nextStopsOnLine.lineId != null && nextStopsOnLine.lineId.intValue() == line.getId().intValue()) {
                            for(NextStop nextStop : nextStopsOnLine.nextStops) {
                                // Stops with a null direction id or another direction are left
                                // out; each kept stop is also wrapped in a NextStopCache built
                                // with this activity.
                                if(nextStop.directionId != null && nextStop.directionId.intValue() == line.getDirections().get(0).getId().intValue()) {
                                    nextStopsForDirection.add(nextStop);
                                    nextStopsCacheForDirection.add(new NextStopCache(this, nextStop));
                                }
                            }
                            
                            // Only the first NextStopsOnLine with a matching line id is used for
                            // this line.
                            break;
                        }
                    }
        
                    StationLinesNextStopsAdapter.LINE_STATE state;
                    // A line with at least one matching stop becomes FINISHED, otherwise NO_INFO;
                    // both count as done in updateTimeLineState.
                    if (nextStopsForDirection.size() > 0) {
                        state = StationLinesNextStopsAdapter.LINE_STATE.FINISHED;
                    } else {
                        state = StationLinesNextStopsAdapter.LINE_STATE.NO_INFO;
                    }
        
                    updateTimeLineState(line, nextStopsForDirection, state, nextStopsCacheForDirection);
                }
        
                // Removing any pending runnable before posting keeps a single delayed switch to
                // the refresh state, timed from the latest result by the refresh_delay resource.
                mHandler.removeCallbacks(displayRefreshRunnable);
                mHandler.postDelayed(displayRefreshRunnable, getResources().getInteger(R.integer.refresh_delay));
            } else {
                // An empty or missing result list is shown the same way as a worker error.
                refreshLayout.setRefreshing(false);
                adapter.setAllItemsError();
            }
        }
    }

    /**
     * Pushes one line's state and stops into the adapter, then counts finished updates so the
     * spinner stops after the last one.
     */
    public void updateTimeLineState(final Line ligne, final ArrayList<NextStop> nextStopsOnLine,
            final StationLinesNextStopsAdapter.LINE_STATE state, final ArrayList<NextStopCache> nextStopsCacheOnLine) {
        adapter.updateTimeLineAt(ligne, state, nextStopsOnLine, nextStopsCacheOnLine);
        switch (state) {
            case FINISHED:
            case NO_INFO:
            case ERROR:
                // FINISHED, NO_INFO and ERROR each end one outstanding update; for example with
                // refreshingItems at 2, two finished lines bring it to 0 and stop the spinner,
                // while other states leave the count alone.
                refreshingItems--;
                // Using <= rather than == also stops the spinner when more updates arrive than
                // were counted.
                if (refreshingItems <= 0) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "Initializing map...");
        // The new intent must be stored before the map callback, because initView reads getIntent
        // when initViewAfterGetMap runs again.
        setIntent(intent);
        // Reruns the whole map setup, which recreates the adapter on the same line list and starts
        // the stop-point task again for the new station.
        mMapFragment.getMapAsync(this);
    }
    
    private void initView() {
        // Does nothing unless the intent has a non-null StationArgument; the line argument is
        // optional and may stay null.
        final Intent intent = getIntent();

        // get stop place and line
        if (intent.hasExtra("StationArgument")
                && intent.getParcelableExtra("StationArgument") != null) {

            stopPlace = intent.getParcelableExtra("StationArgument");
            // When present, the line is used in initViewAfterGetMap to zoom on that line's stop
            // point instead of the station centre.
            ligne = intent.getParcelableExtra("LineArgument");

            if (stopPlace != null) {
                // The equipment banner is shown only when EquipmentUtils reports equipment for
                // this stop place and hidden otherwise.
                if (EquipmentUtils.isEquipmentAvailable(stopPlace)) {
                    equipmentLayout.setVisibility(View.VISIBLE);
                    equipmentLayout.setOnClickListener(new OnClickListenerAdvanced<StationDetailActivity>(this) {

						@Override
						public void onClickAndObj(StationDetailActivity activity, View v) {
							GATracker.tagEvent(activity, "Services_Equipements", "station_action_equipements", "clic sur le bandeau \"Equipements\"");
							Intent intent = new Intent(activity, EquipmentActivity.class);
							intent.putExtra("StationArgument", activity.stopPlace);
							StationDetailActivity.this.startActivity(intent);
						}
                    });
                } else {
                    equipmentLayout.setVisibility(View.GONE);
                }

                // The task gets the shared list that also backs the adapter, and runs with the
                // stop place as its single argument.
                final GetStopPointInDirectionListFromStopPlaceTask task = new GetStopPointInDirectionListFromStopPlaceTask(this, linesWithSeparateDirections);
                task.execute(stopPlace);
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "station");
    }

    @Override
    protected void onDestroy() {
        // Drops any pending refresh switch so the runnable does not touch the adapter after the
        // activity is destroyed.
        mHandler.removeCallbacks(displayRefreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Before the map is ready there is no adapter, so a pull only turns the spinner off.
        if (adapter == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshLayout.setRefreshing(true);
        // First counts the rows that can be reloaded, those in REFRESH or ERROR state.
        refreshingItems = 0;
        if (adapter.getTimeLines() != null) {
            if (adapter.getTimeLines().size() > 0) {
                for (final Line favorite : adapter.getTimeLines()) {
                    // Rows still loading or recently finished are not counted, so a pull made too
                    // soon after a result loads nothing.
                    if (adapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH
                            || adapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.ERROR) {
                        refreshingItems++;
                    }
                }
    
                // With nothing to reload the spinner is turned off straight away.
                if (refreshingItems <= 0) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // The countdown is reset to the number of lines, matching the one
                    // updateTimeLineState call per line made in onWorkerFinish, before the worker
                    // starts and every row is marked loading.
                    refreshingItems = linesWithSeparateDirections.size();
                    mGetNextStopsForStationWorker.runAsyncTask(stopPlace);
                    adapter.setAllItemsLoading();
                }
            } else {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Inflates one info-window row with the network icon, the line icon and the name of the
     * direction whose id equals directionId; when no direction matches, the direction text stays
     * as initialised.
     */
    private View addInfoWindowLine(final Line line, final int directionId) {
        final View item = LayoutInflater.from(this).inflate(R.layout.item_line_direction, null);
        
        final ImageView ivNetwork = (ImageView) item.findViewById(R.id.network);
        final ImageView ivLine = (ImageView) item.findViewById(R.id.line);
        final TextView tvDirection = (TextView) item.findViewById(R.id.direction);
        
        ivNetwork.setImageDrawable(IconHelper.getGroupIcon(this,
                line.getGroupOfLines().getId().intValue(),
                IconManager.ICON_SIZE.SMALL));
        ivLine.setImageDrawable(IconHelper.getLineIcon(this,
                line.getGroupOfLines().getId().intValue(),
                line,
                IconManager.ICON_SIZE.SMALL));
        
        ContentDescriptionUtils.setGroupOfLinesContentDescription(this, ivLine, line.getGroupOfLines().getId().intValue(), " " + line.getName());
        // Searches the line's directions for the requested id and keeps the first match.
        String dirName = "";
        for (Direction dir : line.getDirections()) {
            if (dir.getId().intValue() == directionId) {
                dirName = dir.getName();
                break;
            }
        }
        
        tvDirection.setText(dirName);
        
        return item;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map before initViewAfterGetMap, which depends on mMap being non-null.
        mMap = googleMap;
        Log.e(TAG, "Map initialized");
        initViewAfterGetMap();
    }
    
    protected void initViewAfterGetMap() {
        Log.e(TAG, "Initializing view...");
        
        // Init listeners and others
        if (mMap != null) {
            // The location button, zoom controls and map toolbar are turned off on this map.
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);

            // Marker snippets carry the data for the info window as text separated by semicolons,
            // commas and vertical bars.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                // Returning null keeps the map's default window frame and uses getInfoContents for
                // the inside.
                @Override public View getInfoWindow(Marker marker) {
                  return null;
                }

                @Override public View getInfoContents(Marker marker) {
                    
                    // A snippet with more than one semicolon part is handed to InfoWindowView; a
                    // single part is parsed as a comma list of lines.
                    String[] markerInfos = marker.getSnippet().split(";");
                    
                    final View v;
                    // InfoWindowView receives the marker and builds the view from it.
                    if (markerInfos.length > 1) {
                        InfoWindowView infoWindowView = new InfoWindowView(StationDetailActivity.this);
                        infoWindowView.setMarker(marker);
                        
                        v = infoWindowView.getView();
                    } else {
                        v = LayoutInflater.from(StationDetailActivity.this).inflate(R.layout.info_window_station, null);
                        
                        LinearLayout lines = (LinearLayout) v.findViewById(R.id.lines);
                        
                        String linesString = markerInfos[0];
                        
                        String[] linesArray = linesString.split(",");
                        
                        if (Integer.parseInt(linesArray[0]) < 5) {
                            lines.setOrientation(LinearLayout.HORIZONTAL);
                            
                            List<Integer> linesId = new ArrayList<Integer>();
                            
                            // Starts at index 1 because index 0 holds the layout number.
                            for (int index = 1; index < linesArray.length; index++) {
                                linesId.add(Integer.parseInt(linesArray[index].split("\\|")[0]));
                            }
                            IconHelper.fillLinesLayoutFromIds(StationDetailActivity.this, lines, linesId);
                        } else {
                            if (linesArray.length > 1) {
                                for (int index = 1; index < linesArray.length; index++) {
                                    String[] infos = linesArray[index].split("\\|");
                                    final int lineId = Integer.parseInt(infos[0]);
                                    final int directionId = Integer.parseInt(infos[1]);
     
                                    DatabaseManager databaseManager = DatabaseManager.getInstance(StationDetailActivity.this);
                                    if (databaseManager != null) {
                                        Line line = databaseManager.getLineById(lineId);
                                        
                                        // A direction id of 0 means every direction of the line
                                        // gets its own row.
                                        if(directionId == 0) {
                                            for (Direction dir : line.getDirections()) {
                                                lines.addView(addInfoWindowLine(line, dir.getId().intValue()));
                                            }
                                        } else {
                                            lines.addView(addInfoWindowLine(line, directionId));
                                        }
                                    }
                                }
                            }
                        }
                        
                        
                    }
                    
                    return v;
                }
            });
    
            if (list != null) {
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // Tapping a row in REFRESH state reloads data instead of opening the line.
                        if (adapter.getTimeLineState(adapter.getItem(position)) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH) {
                            onRefresh();
                        } else {
                            final Line item = adapter.getItem(position);
                            final NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(
                                    StationDetailActivity.this, null, null);
    
                            // The line and its first direction are reloaded from the database;
                            // without a database manager only the location and stop place are set.
                            final DatabaseManager databaseManager = DatabaseManager.getInstance(StationDetailActivity.this);
                            if (databaseManager != null) {
                                objectToSend.setDirection(databaseManager
                                        .getDirection(item.getDirections().get(0).getId().intValue()));
                                objectToSend.setLine(StationDetailActivity.this, databaseManager.getLineById(item.getId()));
                            }
                            // The station coordinates and stop place are passed along with the
                            // line and direction to NextStopsActivity.
                            objectToSend.setLocation(new LatLng(stopPlace.getLatitude(), stopPlace
                                    .getLongitude()));
                            objectToSend.setStopPlace(stopPlace);

                            final Intent intent = new Intent(StationDetailActivity.this, NextStopsActivity.class);
                            intent.putExtra("StopAreaExtra", objectToSend);
                            startActivity(intent);
                        }
                    }
                });
    
                // The adapter is created on the shared list before initView starts the task that
                // uses the same list.
                adapter = new StationLinesNextStopsAdapter(this, linesWithSeparateDirections);
                list.setAdapter(adapter);
            }
    
            if (mPanel != null) {
                // Only the header starts a drag; each panel state then resizes the refresh layout
                // with the same height formula used in onWindowFocusChanged.
                mPanel.setDragView(mDragView);
                mPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                    @Override
                    public void onPanelSlide(View panel) {
                        // While sliding, the height follows the panel view passed to the listener.
                        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
                        params.height = panel.getHeight() 
                                - mDragView.getHeight() 
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin 
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
                        refreshLayout.setLayoutParams(params);
                        refreshLayout.invalidate();
                    }
    
                    @Override
                    public void onPanelExpanded() {
                        GATracker.tagEvent(StationDetailActivity.this, "station",
                                "station_action_slide_panel", "slide du panel");
                        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
                        params.height = mPanel.getHeight()
                                - mDragView.getHeight()
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
                        refreshLayout.setLayoutParams(params);
                        refreshLayout.invalidate();
    
                        // Lock the map
                        mMap.getUiSettings().setAllGesturesEnabled(false);
                    }
    
                    @Override
                    public void onPanelCollapsed() {
                        GATracker.tagEvent(StationDetailActivity.this, "station",
                                "station_action_slide_panel", "slide du panel");
                        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
                        params.height = mPanel.getPanelHeight()
                                - mDragView.getHeight() 
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin
                                - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
                        refreshLayout.setLayoutParams(params);
                        refreshLayout.invalidate();
    
                        // Unlock the map
                        mMap.getUiSettings().setAllGesturesEnabled(true);
                    }
    
                    @Override
                    public void onPanelAnchored() {
                        ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
                            // Anchored uses the collapsed panel height, like onPanelCollapsed,
                            // without changing map gestures.
                            params.height = mPanel.getPanelHeight()
                                    - mDragView.getHeight()
                                    - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).topMargin
                                    - ((ViewGroup.MarginLayoutParams) mDragView.getLayoutParams()).bottomMargin;
                        refreshLayout.setLayoutParams(params);
                        refreshLayout.invalidate();
                    }
    
                });
            }
            Log.e(TAG, "Initializing view with data...");
            // The intent is read only after the list, adapter and panel are set up, so the stop
            // place is known only after this call.
            initView();
            Log.e(TAG, "View's data initialized...");
                

    
            if (stopPlace != null) {
                final LatLng latLng = new LatLng(stopPlace.getLatitude(), stopPlace.getLongitude());
                final DatabaseManager databaseManager = DatabaseManager.getInstance(this);
                // Zoom target defaults to the station; when a line was passed, the first stop
                // point of that line at this station is used instead.
                LatLng zoomInLatLng = latLng;
                if (ligne != null && databaseManager != null) {
                    final List<StopPointInDirection> stopPoints = databaseManager.getStopPointsFromLineAndStopPlace(ligne.getId(), stopPlace.getId());
                    if(stopPoints != null && !stopPoints.isEmpty()) {
                        StopPointInDirection zoomInStopPoint = stopPoints.get(0);
                        if(zoomInStopPoint != null) {
                            zoomInLatLng = new LatLng(zoomInStopPoint.getLatitude(), zoomInStopPoint.getLongitude());
                        }
                    }
                }
                final LatLng finalLatLng = zoomInLatLng;
                // The camera move waits for the first idle event, so it is made once the map has
                // settled.
                mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        Log.d(TAG, "onCameraIdle");
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(finalLatLng, DEFAULT_ZOOM));
    
                        // The listener removes itself after one move so later pans and zooms by
                        // the user are not overridden.
                        mMap.setOnCameraIdleListener(null);
                    }
                });

            }
        } else {
            // Uses the application context for the toast because the activity is finished right
            // after.
            Toast.makeText(RatpApplication.getInstance(), R.string.error_map_not_initialized, Toast.LENGTH_SHORT).show();
            finish();
        }
        
        Log.e(TAG, "View Initialized");
    }

    /**
     * Plain accessors exposing views, the adapter, the worker and the map fragment;
     * setRefreshingItems overwrites the countdown used by updateTimeLineState.
     */
    public ViewSwitcher getSwitcher() { return switcher; }

    public StationLinesNextStopsAdapter getAdapter() { return adapter; }
    public void setRefreshingItems(int refreshingItems) { this.refreshingItems = refreshingItems; }
    public GetNextStopsForStationWorker getGetNextStopsForStationWorker() { return mGetNextStopsForStationWorker; }
    public RatpMapFragment getMapFragment() { return mMapFragment; }
    public SlidingUpPanelLayout getPanel() { return mPanel; }
    public ListView getList() { return list; }
    public RelativeLayout getDragView() { return mDragView; }
    public TextView getStationName() { return stationName; }
    public LinearLayout getLinesIcons() { return linesIcons; }

    /**
     * Stores the given toolbar manager in the inherited mCustomActionBar field.
     */
    public void setCustomActionBar(final DefaultCustomToolBarManager customActionBar) {
        this.mCustomActionBar = customActionBar;
    }
}
