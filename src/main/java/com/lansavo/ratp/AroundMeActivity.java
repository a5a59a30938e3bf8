/*
 * Shows a map centred on an address from the launching intent or on the user's last location. It
 * draws the station and place markers that a loader returns for the camera position, and opens a
 * sliding panel when a marker is tapped. Each camera change restarts MarkerInfoLoader, and
 * onLoadFinished adds, removes and highlights markers in mMarkers and mExitMarkers and may run a
 * three-step tutorial. A marker tap runs an AsyncTask that finds the tapped marker's
 * MarkerInfoOld, loads its StopPlace or Poi from the database, and posts setPanel to the main
 * thread. For a station, setPanel builds one row per line direction and starts
 * GetNextStopsForStationWorker, whose result arrives in onWorkerFinish; otherwise it starts a
 * VelibWorker that repeats every minute until stopRepeatingTaskVelib. Bookmark and request-error
 * callbacks update the favourite button and the refresh spinner.
 */
package com.lansavo.ratp;

import com.lansavo.ratp.util.IconManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.PointTarget;
import com.espian.showcaseview.targets.Target;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.abstracts.RatpMapFragment;
import com.lansavo.ratp.activities.NextStopsActivity2;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.data.loader.MarkerInfoLoader;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.TutoManager;
import com.lansavo.ratp.util.mTracker;
import com.lansavo.ratp.views.SeekBarVelib;
import com.lansavo.ratp.views.SlidingUpPanelLayout;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;
import com.lansavo.ratp.workers.apix.GetNextStopsForStationWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bramero.data.listener.WorkerListener;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * View showing a google map to allow user to localize stations, entrances and places
 *
 */
public class AroundMeActivity extends RatpLocationActivity implements GoogleMap.OnCameraChangeListener,
                                                                      LoaderManager.LoaderCallbacks<List<MarkerInfoOld>>,
                                                                      GoogleMap.OnMarkerClickListener,
                                                                      GoogleMap.OnMapClickListener,
                                                                      View.OnClickListener,
                                                                      PopupMenu.OnMenuItemClickListener,
                                                                      SwipeRefreshLayout.OnRefreshListener,
                                                                      GoogleMap.OnMyLocationButtonClickListener,
                                                                      WorkerListener
{
	private static final String	LOG_TAG								= AroundMeActivity.class.getSimpleName();
	/**
	 * Intent extra. Defines center Location
	 */
	public static final String	EXTRA_CENTER_ON						= "com.lansavo.ratp.EXTRA_CENTER_ON";
	
	/**
	 * Intent extra. Defines center Location's title
	 */
	public static final String	EXTRA_CENTER_TITLE					= "com.lansavo.ratp.EXTRA_CENTER_TITLE";
	
	/**
	 * Below this zoom level, markers of less important groups are removed
	 */
	public static final float	BUS_ZOOM_LEVEL						= 16f;
	
	/**
	 * Zoom used when centring on the user's location or on the intent's point.
	 */
	private static final float	DEFAULT_ZOOM_LEVEL					= 17;
	/**
	 * Exit markers are added only at this zoom or closer, and onLoadFinished removes every exit
	 * marker when the zoom drops below it.
	 */
	public static final float	EXITS_ZOOM_LEVEL					= 17;
	private static final LatLng	PARIS_CENTER						= new LatLng(48.8532903, 2.3487514);
	
	/**
	 * Set when onLoadFinished zooms out because no marker was usable for the tutorial; while true,
	 * onCameraChange skips its one-second throttle so the wider view is loaded at once.
	 */
	private boolean				isAdjusting							= false;
	/**
	 * Starts true so the tutorial waits; moveToMyLocation and onNewIntent set it false once the
	 * camera has a real target, and onLoadFinished sets it true again when the tutorial starts so
	 * it is launched only once.
	 */
	private boolean				launchTuto							= true;
	
	/**
	 * The background task resolving the last tapped marker; onMarkerClick cancels it on a new tap,
	 * unless the new tap is on the same marker as _taskMarker.
	 */
	private AsyncTask<Float, String, String>	_asyncTaskMarker;
	private Marker				_taskMarker;
	private ProgressDialog		mLoaderDialog;
	
	/**
	 * Links each loaded MarkerInfoOld to the marker drawn for it. A ConcurrentHashMap lets the
	 * marker task's background loop iterate it while onLoadFinished changes it on the main thread,
	 * without a ConcurrentModificationException.
	 */
	private final Map<MarkerInfoOld, Marker>		mMarkers							= new ConcurrentHashMap<MarkerInfoOld, Marker>();
	
	/**
	 * Exit markers drawn around a station, keyed by that station's info. The marker task clears it
	 * whenever a station or place marker is tapped, so it normally holds only the exits of the
	 * last tapped station.
	 */
	private final Map<MarkerInfoOld, List<Marker>>	mExitMarkers						= new ConcurrentHashMap<MarkerInfoOld, List<Marker>>();
	
	/**
	 * Bundle keys that carry the camera target and zoom from onCameraChange to onCreateLoader.
	 */
	private static final String	LATITUDE							= "latitude";
	private static final String	LONGITUDE							= "longitude";
	private static final String	ZOOM								= "zoom";
	
	private GoogleMap			mMap;
	private ListView			mList;
	private boolean				mIsPanelHeightSet					= false;
	private SlidingUpPanelLayout	mPanel;
	private View				mDragView;
	private TextView			mStopPlaceName;
	private LinearLayout			mIcons;
	private ImageView			mFavBtn;
	private StationLinesNextStopsAdapter	mNextStopAdapter;
	/**
	 * Number of panel rows still waiting for a next-stop result; updateTimeLineState decrements it
	 * for each row that reaches a final state and stops the spinner once it reaches zero or below.
	 */
	private int					mRefreshingItems					= 0;
	/**
	 * Copies of the selected station's lines, each holding a single direction, so the adapter
	 * shows one row per line and direction.
	 */
	private ArrayList<Line>		mLinesWithSeparateDirections;
	private SwipeRefreshLayout	refreshLayout;
	
	private StopPlace			mStopPlace;
	private Poi					mPoi;
	private final Handler		mHandler							= new Handler();
	/**
	 * Time of the last loader restart or marker-task end, compared in onCameraChange to throttle
	 * reloads.
	 */
	private long				mLastCameraChange;
	/**
	 * Raised during moveToMyLocation; onCameraChange ignores events and onLoadFinished does not
	 * start the tutorial while it is set.
	 */
	private boolean	isPositionning	= false;
	
	/**
	 * Set when the location was wanted before the location client was connected, so that
	 * onConnected can call moveToMyLocation later.
	 */
	private boolean				mLocationNeeded						= false;
	private LatLng				mCenter;
	
	/** Markers loader ID */
	private static final int	LOADER_MARKERS						= 1256;
	private SASBannerView		mBannerView;
	private Animation			showPanelAnimation;
	private Animation			hidePanelAnimation;
	
	/**
	 * Posted after next-stop results arrive so that, after the refresh_delay integer resource,
	 * every row switches back to its refresh state.
	 */
	private final Runnable		displayRefreshRunnable				= new Runnable()
																	{
																		@Override
																		public void run()
																		{
																			mNextStopAdapter.setAllItemsRefresh();
																		}
																	};
	
	private RelativeLayout		mNextStopLayout;
	private RatpMapFragment		mMapFragment;
	private View				velibLayout;
	private View				noDataVelib;
	private SeekBarVelib		seekBarVelib;
	private ViewSwitcher		viewSwitcherVelib;
	private String				apiKeyVelib;
	private Handler				mHandlerVelib;
	private VelibWorker			velibWorker;
	private GetNextStopsForStationWorker mGetNextStopsForStationWorker;
	
	private static final int	INTERVAL_REFRESH_VELIB				= 60000; // 1 min
	
	/**
	 * Id request for listener
	 */
	public static final int	PICK_STATION	= 0;
	
	/**
	 * Builds the location dialog and the next-stops worker, wires the Velib views, waits for the
	 * map, configures it and the sliding panel, then handles the launching intent through
	 * onNewIntent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Drawable progressIndeterminate = getResources().getDrawable(R.drawable.indeterminate_progress_large);
		mLoaderDialog = new ProgressDialog(this);
		mLoaderDialog.setProgress(0);
		mLoaderDialog.setMessage(getString(R.string.info_getting_location));
		mLoaderDialog.setIndeterminateDrawable(progressIndeterminate);

		mGetNextStopsForStationWorker = new GetNextStopsForStationWorker(this, this);

		/**Partie Velib
		 */
		viewSwitcherVelib = (ViewSwitcher) findViewById(R.id.viewSwitcher_velib);
		
		apiKeyVelib = getString(R.string.jcdecaux_api_key);
		mHandlerVelib = new Handler();
		viewSwitcherVelib.setDisplayedChild(0);
		seekBarVelib = new SeekBarVelib(this, findViewById(R.id.seekbar_velib));
		noDataVelib = findViewById(R.id.noDataVelib);
		velibLayout = findViewById(R.id.around_velib);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.around_refresh);	
		// The spinner stays on until a next-stop result or an error turns it off.
		refreshLayout.setRefreshing(true);

		mMapFragment = (RatpMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
		// Polls the fragment for its map up to five times with 200 ms sleeps on this thread, so it
		// waits at most about one second before giving up.
		int i = 0;
		while(i < 5)
		{
			if (mMapFragment.getMap() != null)
			{
				mMap = mMapFragment.getMap();
				break;
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			++i;
		}
		if (mMap != null)
		{
			// Gestures stay off until onLoadFinished sees that the tutorial has been seen, or
			// until the tutorial's last step turns them back on.
			mMap.getUiSettings().setZoomGesturesEnabled(false);
			mMap.getUiSettings().setRotateGesturesEnabled(false);
			mMap.getUiSettings().setScrollGesturesEnabled(false);
			mMap.getUiSettings().setTiltGesturesEnabled(false);
				
			mMap.setMyLocationEnabled(true);
			
			mMap.setOnCameraChangeListener(this);
			mMap.setOnMarkerClickListener(this);
			mMap.setOnMapClickListener(this);
			mMap.setOnMyLocationButtonClickListener(this);
			mMap.getUiSettings().setZoomControlsEnabled(false);
			// Returning null from getInfoWindow keeps the map's default frame, and getInfoContents
			// supplies only the body, chosen from the marker snippet.
			mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
				
			
				@Override
				public View getInfoWindow(final Marker marker)
				{
					return null;
				}

				@Override
				public View getInfoContents(final Marker marker)
				{
					
					View v = null;
					
					// An empty snippet leaves v null, so the map falls back to its default
					// contents. The literal "velib" gets the place layout. Two or more ";" fields
					// mean an exit: group number first, exit name second. A single field lists the
					// station's lines.
					if(!TextUtils.isEmpty(marker.getSnippet())) {
						String[] markerInfos = marker.getSnippet().split(";");
						if(marker.getSnippet() != null && marker.getSnippet().equals("velib")) {
							v =  LayoutInflater.from(AroundMeActivity.this).inflate(R.layout.info_window_poi, null);
							TextView name = (TextView) v.findViewById(R.id.window_poi_title);
							name.setText(marker.getTitle());
							
						} else if(markerInfos.length > 1) {
						
							v = LayoutInflater.from(AroundMeActivity.this).inflate(R.layout.info_window, null);
							
							TextView tvExitName = (TextView) v.findViewById(R.id.tvExitName);
							tvExitName.setText(markerInfos[1]);
							tvExitName.setSelected(true);
							TextView tvStopPlaceName = (TextView) v.findViewById(R.id.tvStopPlaceName);
							tvStopPlaceName.setText(marker.getTitle());
							ImageView ivGroup = (ImageView) v.findViewById(R.id.ivGroup);
							ivGroup.setImageDrawable(IconHelper.getGroupIcon(AroundMeActivity.this,
									Integer.valueOf(markerInfos[0]), IconManager.ICON_SIZE.LARGE));
						
						} else {
							
							v = LayoutInflater.from(AroundMeActivity.this).inflate(R.layout.info_window_station, null);
							LinearLayout lines = (LinearLayout) v.findViewById(R.id.lines);
							
							String linesString = markerInfos[0];
							String[] linesArray = linesString.split(",");
							
							if(Integer.parseInt(linesArray[0]) < 5) {
								lines.setOrientation(LinearLayout.HORIZONTAL);
								List<Integer> linesId = new ArrayList<Integer>();
								for(int index = 1; index < linesArray.length; index++) {
									linesId.add(Integer.parseInt(linesArray[index].split("\\|")[0]));
								}
								IconHelper.fillLinesLayoutFromIds(AroundMeActivity.this, lines, linesId);
							}
							else {
								if(linesArray.length > 1) {
									for(int index = 1; index < linesArray.length; index++) {
										String[] infos = linesArray[index].split("\\|");
										int lineId = Integer.parseInt(infos[0]);
										int directionId = Integer.parseInt(infos[1]);
										Line line = DatabaseManager.getInstance(AroundMeActivity.this).getLine(lineId);
										if(directionId == 0) {
											for(Direction dir : line.getDirections())
												lines.addView(addInfoWindowLine(line, dir.getId()));
										}
										else
											lines.addView(addInfoWindowLine(line, directionId));
									}
								}
							}
						}
					}
					
					return v;
				}
			});
					
			
			// The ad banner is inflated on its own and appended as the list footer, so it scrolls
			// below the next-stop rows.
			LinearLayout adLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_banner, null);
			SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
			mBannerView = (SASBannerView) adLayout.findViewById(R.id.banner);
			
			// The panel stays hidden until a marker tap makes it visible with showPanelAnimation.
			mNextStopLayout = (RelativeLayout) findViewById(R.id.panel);
			mNextStopLayout.setVisibility(View.GONE);
			
			mStopPlaceName = (TextView) findViewById(R.id.station_name);
			mIcons = (LinearLayout) findViewById(R.id.stations_icons);
			mList = (ListView) findViewById(R.id.result);
			mList.setDividerHeight(0);
			mList.addFooterView(adLayout);
			
			mDragView = findViewById(R.id.header);
			mPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
			mPanel.setDragView(mDragView);
			mPanel.setIsPanelOver(true);
			mPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
			{
				
				@Override
				public void onPanelSlide(final View panel, final float slideOffset)
				{
				
				}
				
				@Override
				public void onPanelExpanded(final View panel)
				{
	mTracker.tag(AroundMeActivity.this, "autour de moi", "autourdemoi_action_slide", "Slide du panel");
				}
				
				@Override
				public void onPanelCollapsed(final View panel)
				{
				
				}

				@Override
				public void onPanelAnchored(View panel) {
					
					
				}
			});
			
			mFavBtn = (ImageView) findViewById(R.id.btn_fav);
			mFavBtn.setOnClickListener(this);
			findViewById(R.id.btn_overflow).setOnClickListener(this);
			
			// The show animation slides the panel up by the drag view's measured height and
			// overshoots with tension 3 over 400 ms; the hide animation comes from a resource, and
			// its duration sets when the panel is finally set to GONE.
			showPanelAnimation = new TranslateAnimation(0, 0, mDragView.getMeasuredHeight(), 0);
			showPanelAnimation.setDuration(400);
			showPanelAnimation.setInterpolator(new OvershootInterpolator(3f));
			hidePanelAnimation = AnimationUtils.loadAnimation(this, R.anim.sliding_panel_hide);
			
			// The launching intent goes through the same centring logic as later intents.
			onNewIntent(getIntent());
		}
		else
		{
			// Without a map after polling, nothing on this screen can work, so the activity
			// reports the error and closes.
			Toast.makeText(RatpApplication.getInstance(), R.string.around_me_error_map, Toast.LENGTH_LONG).show();
			this.finish();
		}
	}
	@Override
	protected void onMenuClic()
	{
	mTracker.tag(this, "autour de moi", "autourdemoi_action_menu", "clic sur le bouton \"menu\"");
	}

	@Override
	protected void onFavoriteClic()
	{
	}
	
	@Override
	public void onConnected(Bundle connectionHint)
	{
		// Finishes a location request that onNewIntent deferred because the client was not yet
		// connected.
		super.onConnected(connectionHint);
		if(mLocationNeeded)
		{
			moveToMyLocation();
		}
	}
	
	/**
	 * With no last known location the activity shows an error and finishes; otherwise it animates
	 * to that point at DEFAULT_ZOOM_LEVEL and clears launchTuto so the tutorial may start. In both
	 * cases it dismisses the dialog that onNewIntent may have shown.
	 */
	protected void moveToMyLocation()
	{
		isPositionning = true;		
		Location myLocation = getLastLocation();
		if(myLocation == null)
		{
			Toast.makeText(this, R.string.error_cant_locate_user, Toast.LENGTH_LONG).show();
			this.finish();
		}
		else
		{
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(),
			                                                                myLocation.getLongitude()),
			                                                     DEFAULT_ZOOM_LEVEL));
			launchTuto = false;
		}
		isPositionning = false;
		if (mLoaderDialog!=null && mLoaderDialog.isShowing())
		mLoaderDialog.dismiss();
	}
	
	@Override
	protected void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);
		// A centre with latitude or longitude exactly 0 is treated as absent. For example, (48.85,
		// 0) becomes null, and the camera goes to the user's location instead.
		mCenter = intent.getParcelableExtra(EXTRA_CENTER_ON);
		if ((mCenter != null) && ((mCenter.latitude == 0) || (mCenter.longitude == 0)))
		{
			mCenter = null;
		}
		if (mCenter != null)
		{
			isPositionning = false;
			// moveCamera jumps without animation, and the address marker is added only when a
			// title extra comes with the point.
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, DEFAULT_ZOOM_LEVEL));
			String title = intent.getStringExtra(EXTRA_CENTER_TITLE);
			if (title != null)
			{
				MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_address)).position(mCenter)
						.title(title);
				mMap.addMarker(options);
			}
			launchTuto = false;
		}
		else if (isConnected())
		{
			moveToMyLocation();
		}
		else
		{
			mLocationNeeded = true;
			mLoaderDialog.show();
		}
	}
	
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event)
	{
		// Key events are forwarded to the banner first, then handled as usual.
		if (mBannerView != null)
		{
			mBannerView.handleKeyUpEvent(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		// Stops the repeating Velib refresh so updateVelib is not reposted after the activity is
		// gone.
		stopRepeatingTaskVelib();
		if (mBannerView != null)
		{
			mBannerView.onDestroy();
		}
		super.onDestroy();
		if (mLoaderDialog!=null && mLoaderDialog.isShowing())
		mLoaderDialog.dismiss();
	}
	
	
	@Override
	public int getView()
	{
		// Layout and menu resources handed to the base activity through these overrides.
		return R.layout.layout_aroundme;
	}
	
	@Override
	public int getMenu()
	{
		return R.menu.around_me;
	}

	@Override
	public Fragment getRightMenu()
	{
		return null;
	}


	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			// Opens the list screen around the current camera target; its pick comes back through
			// onActivityResult with PICK_STATION.
			case R.id.menu_around_me_list:
	mTracker.tag(this, "autour de moi", "autourdemoi_action_rechercher", "clic sur le bouton \"rechercher\"");
				Intent intent = new Intent(this, AroundMeListActivity.class);
				intent.putExtra("com.lansavo.ratp.EXTRA_LOCATION", mMap.getCameraPosition().target);
				startActivityForResult(intent, PICK_STATION);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// A NullPointerException thrown while starting the activity is logged and swallowed, so
		// the caller carries on as if nothing had started.
		try
		{
			super.startActivityForResult(intent, requestCode);
		}
		catch(NullPointerException e) 
		{
			Log.e(LOG_TAG, "Can't start activity");
		}
		
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case PICK_STATION:
					
					// The panel is animated out and set to GONE only after the hide animation's
					// duration, so the animation stays visible to its end.
					if(mNextStopLayout.getVisibility() == View.VISIBLE)
					{
						mNextStopLayout.startAnimation(hidePanelAnimation);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mNextStopLayout.setVisibility(View.GONE);		
							}
						}, hidePanelAnimation.getDuration());
					}
					mStopPlace = null;
					mPoi = null;					
					mLocationNeeded = false;
					// A returned marker info moves the camera and is stored in mToHighLight, so
					// the next onLoadFinished opens its marker. A returned stop place only moves
					// the camera.
					MarkerInfoOld markerInfoOld = (MarkerInfoOld) data.getParcelableExtra("com.lansavo.ratp.EXTRA_MARKER_INFO");
					if(markerInfoOld!=null)
					{
						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerInfoOld.location, BUS_ZOOM_LEVEL));
						mToHighLight = markerInfoOld;
						break;
					}
					StopPlace stopPlace = (StopPlace)data.getParcelableExtra("com.lansavo.ratp.EXTRA_STOPPLACE");
					if(stopPlace!=null)
					{
						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(stopPlace.getLatitude(),stopPlace.getLongitude()),  BUS_ZOOM_LEVEL));
					}
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void onWorkerError(int workerId, Exception ex, Bundle bundle) {

	}

	@Override
	public void onWorkerProgress(int workerId, int taskInfo, Bundle bundleProgress) {

	}			

	@Override
	public void onWorkerFinish(int workerId, Bundle b) {
		if(workerId == mGetNextStopsForStationWorker.getId())
		{
			ArrayList<NextStopsOnLine> listNextStopsOnLine = b.getParcelableArrayList("EXTRA_OUT_LIST_NEXT_STOPS_ON_LINE");
			if (listNextStopsOnLine != null && listNextStopsOnLine.size() > 0)
			{
				for (Line line : mLinesWithSeparateDirections)
				{
					ArrayList<NextStop> nextStopsForDirection = new ArrayList<NextStop>();
					ArrayList<NextStopCache> nextStopsCacheForDirection = new ArrayList<NextStopCache>();
					for(NextStopsOnLine nextStopsOnLine : listNextStopsOnLine)
					{
						if (nextStopsOnLine.lineId != null && nextStopsOnLine.lineId.intValue() == line.getId().intValue())
						{
							for (NextStop nextStop : nextStopsOnLine.nextStops)
							{
								if (nextStop.directionId != null)
								{
									if (nextStop.directionId.intValue() == line.getDirections().get(0).getId().intValue())
									{
										nextStopsForDirection.add(nextStop);
										nextStopsCacheForDirection.add(new NextStopCache(this, nextStop));
									}
								}
							}
							break;
						}
					}
					
					StationLinesNextStopsAdapter.LINE_STATE state;
					if (nextStopsForDirection.size() > 0)
						state = StationLinesNextStopsAdapter.LINE_STATE.FINISHED;
					else
						state = StationLinesNextStopsAdapter.LINE_STATE.NO_INFO;
					
					updateTimeLineState(line, nextStopsForDirection, state, nextStopsCacheForDirection);				
					// This subtracts one more per row on top of the decrement inside
					// updateTimeLineState.
					mRefreshingItems -= 1;
				}
				// Show the refresh state again after a delay
				mHandler.removeCallbacks(displayRefreshRunnable);
				mHandler.postDelayed(displayRefreshRunnable, getResources().getInteger(R.integer.refresh_delay));
			}
			else
			{	
	
				refreshLayout.setRefreshing(false);			
				
			}
		}
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData)
	{
		// Bookmark changes broadcast "FavoritesListModified" and swap the favourite icon; a delete
		// counts only when at least one row was updated.
		switch(requestType)
		{
			
			case DELETE_BOOKMARK:
				int nbRowsUpdated = resultData.getInt("result");
				if (nbRowsUpdated > 0)
				{
					sendBroadcast(new Intent("FavoritesListModified"));
					mFavBtn.setImageResource(R.drawable.ic_action_fav_add);
				}
				break;	
				
			case ADD_BOOKMARK:
				sendBroadcast(new Intent("FavoritesListModified"));
				mFavBtn.setImageResource(R.drawable.ic_action_fav_delete);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onRequestConnectionError(Request request, int statusCode)
	{
		// The request stores its type as an int, so it is compared with the enum's ordinal; only a
		// next-stops request marks the rows as failed, but the toast and the end of the spinner
		// apply to every request.
		if(request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal())
			mNextStopAdapter.setAllItemsError();
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);					
	}

	@Override
	public void onRequestDataError(Request request)
	{
		if(request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal())
			mNextStopAdapter.setAllItemsError();
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);			
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData)
	{
		if(request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal())
			mNextStopAdapter.setAllItemsError();
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);			
	}
	
	
	@Override
	public void onCameraChange(final CameraPosition cameraPosition)
	{
		// Events are dropped while positioning, or within 1000 ms of the last restart unless
		// isAdjusting is set. For example, with the last restart at 4500 ms, a change at 5000 ms
		// is skipped and one at 5600 ms reloads. restartLoader replaces any running loader with
		// this id, so only the newest position is delivered.
		long timestamp = System.currentTimeMillis();
		// Avoid relaunching task to often
		if (isPositionning || ((timestamp - mLastCameraChange) <= 1000 && isAdjusting == false)) return;
		
		mLastCameraChange = timestamp;
		Bundle b = new Bundle();
		b.putDouble(LATITUDE, cameraPosition.target.latitude);
		b.putDouble(LONGITUDE, cameraPosition.target.longitude);
		b.putFloat(ZOOM, cameraPosition.zoom);
		Log.w("RATP", "We launch a new request on the markers...");
		getSupportLoaderManager().restartLoader(LOADER_MARKERS, b, this);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// The Velib refresh starts again only when a place is selected, because
		// startRepeatingTaskVelib checks mPoi.
		startRepeatingTaskVelib();
		Tracker v3EasyTracker = EasyTracker.getInstance(this);
		// This screen name value will remain set on the tracker and sent with hits
		// until it is set to a new value or to null.
		v3EasyTracker.set("&cd", "autourdemoi");
		v3EasyTracker.send(MapBuilder.createAppView().build());
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		stopRepeatingTaskVelib();
		// mNextStopLayout and the animations stay null when onCreate finished without a map; the
		// catch absorbs the resulting exception.
		try
		{
			mNextStopLayout.clearAnimation();
			showPanelAnimation.setAnimationListener(null);
			hidePanelAnimation.setAnimationListener(null);
		}
		catch (Exception e) {}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back collapses an expanded panel first and leaves the screen only on the next press.
		if(mPanel != null && mPanel.isExpanded())
			mPanel.collapsePane();
		else
			super.onBackPressed();
	}
	
	@Override
	public boolean onMarkerClick(final Marker marker)
	{
// Returning false keeps the map's default marker handling. A second tap on the marker already
// being processed returns without starting a new task; any other tap cancels the running task.
mTracker.tag(this, "autour de moi", "autourdemoi_action_select", "selection d'un point sur la carte");
		// Cancel previous task if running
		if(_asyncTaskMarker != null) {
			if(marker.getId().equals(_taskMarker.getId())) 
				return false;
			_asyncTaskMarker.cancel(true);
		}
		
		_taskMarker = marker;
		
		_asyncTaskMarker = new AsyncTask<Float, String, String>()
		{
			@Override
			protected String doInBackground(final Float... params)
			{
				// The tapped marker is looked up by id among station and place markers first, then
				// among exit markers, so tapping an exit resolves to its station.
				MarkerInfoOld markerInfoOld = null;
				for (Map.Entry<MarkerInfoOld, Marker> entry : mMarkers.entrySet())
				{
					if (entry.getValue().getId().equals(marker.getId()))
					{
						markerInfoOld = entry.getKey();
						break;
					}
				}
				if (markerInfoOld == null)
				{
					for(Map.Entry<MarkerInfoOld, List<Marker>> entry : mExitMarkers.entrySet())
					{
						for(Marker m : entry.getValue())
						{
							if(m.getId().equals(marker.getId()))
							{
								markerInfoOld = entry.getKey();
								break;
							}
						}
						if(markerInfoOld != null)
							break;
					}
				}
				else
				{
					// A station or place tap removes the previous exit markers. A snapshot of the
					// lists is removed on the main thread through mHandler, since map objects
					// belong to it, while the map itself is cleared at once.
					final List<List<Marker>> oldExitMarkers = new ArrayList<List<Marker>>(mExitMarkers.values());
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							for(List<Marker> markers : oldExitMarkers)
							{
								for(Marker m : markers)
									m.remove();	
							}
						}
					});
					mExitMarkers.clear();
				}

				final MarkerInfoOld infos = markerInfoOld;
				if(markerInfoOld != null)
				{
					// Full details come from the database on this background thread: the StopPlace
					// when the info has one, otherwise the Poi.
					mStopPlace = null;
					mPoi = null;					
					if(markerInfoOld.stopPlace != null)
						mStopPlace = DatabaseManager.getInstance(AroundMeActivity.this).getStopPlace(markerInfoOld.stopPlace.getId());
					else
						mPoi = DatabaseManager.getInstance(AroundMeActivity.this).getPoi(markerInfoOld.poi.getId());
	
					// The drag view is measured with unspecified specs to get its natural height,
					// which becomes the collapsed panel height before the panel is shown.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							setPanel(infos);
							mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
							mPanel.setPanelHeight(mDragView.getMeasuredHeight());
							mIsPanelHeightSet = true;
							
							if(mNextStopLayout.getVisibility() == View.GONE)
							{
								mNextStopLayout.setVisibility(View.VISIBLE);
								mNextStopLayout.startAnimation(showPanelAnimation);
							}
						}
					});
		
					
					// Exits are loaded only for a station whose most important group is below 5,
					// at the zoom captured when tapped (params[0]) of at least EXITS_ZOOM_LEVEL,
					// and not already drawn. At zoom 16.5, no exits are added.
					if (mStopPlace != null && markerInfoOld.getMostImportantGroup() < 5 && params[0] >= EXITS_ZOOM_LEVEL && !mExitMarkers.containsKey(markerInfoOld))
					{
						List<Exit> exits = DatabaseManager.getInstance(AroundMeActivity.this).getExits(mStopPlace.getId());
						
						setExitsMarkers(markerInfoOld, exits);
					}
					
				}
				// Refreshing this timestamp makes onCameraChange skip camera events for the next
				// second.
				mLastCameraChange = System.currentTimeMillis();
				return null;
			}
			
			// The map fragment draws the exits on the main thread; the list is stored only when
			// the fragment returns one.
			private void setExitsMarkers(final MarkerInfoOld markerInfoOld, final List<Exit> exits)
			{
				mHandler.post(new Runnable()
				{	
					@Override
					public void run()
					{
						List<Marker> exitsMarkers = mMapFragment.setExitsMarkers(exits, mStopPlace);
						if(exitsMarkers != null)
							mExitMarkers.put(markerInfoOld, exitsMarkers);
					}		
				});
			}		
			
		};
		// The zoom is read here, on the main thread, and passed to the task as params[0].
		_asyncTaskMarker.execute(mMap.getCameraPosition().zoom);
		return false;
	}

	/**
	 * Fills the sliding panel from mStopPlace or, when that is null, from mPoi. Any running Velib
	 * refresh is stopped first, so switching from a place to a station ends its minute timer.
	 */
	private void setPanel(MarkerInfoOld markerInfoOld)
	{
		stopRepeatingTaskVelib();
		
		if (mStopPlace != null)
		{
			velibLayout.setVisibility(View.GONE);
			mIcons.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);				
			mStopPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_station, 0, 0, 0);
			mStopPlaceName.setText(mStopPlace.getName());
			// The header icons come from the line ids that are keys of lineIdsInDirection.
			List<Integer> lineIds = new ArrayList<Integer>(markerInfoOld.lineIdsInDirection.size());
			for (int i = 0; i < markerInfoOld.lineIdsInDirection.size(); i++)
			{
				lineIds.add(markerInfoOld.lineIdsInDirection.keyAt(i));
			}
			IconHelper.fillLinesLayoutFromIds(this, mIcons, lineIds);

			if(getLastLocation() != null)
			{
				mBannerView.setLocation(getLastLocation());
			}
			mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id),
							                   getString(R.string.smart_ad_page_id_around_me),
							                   getResources().getInteger(R.integer.smart_ad_format_id_banner),
							                   true, "station=" + mStopPlace.getName(), new SASAdView.AdResponseHandler() {

							                	   @Override
							                	   public void adLoadingFailed(Exception e) {
							                		   Log.e("SAS-RATP", "adLoadingFailed", e);
							                	   }

							                	   @Override
							                	   public void adLoadingCompleted(SASAdElement adElement) {
							                		   Log.i("SAS-RATP", "adLoadingCompleted");
							                	   }

							                   });

			mLinesWithSeparateDirections = new ArrayList<Line>();
			List<Line> linesWithNextStops = new ArrayList<Line>();
			for (Line line : mStopPlace.getLines())
			{
				line.getGroupOfLines().getId().intValue();
				linesWithNextStops.add(line);
				if (markerInfoOld != null && markerInfoOld.lineIdsInDirection.indexOfKey(line.getId()) >= 0)
				{
					if (markerInfoOld.lineIdsInDirection.get(line.getId()) == 0)
					{
						for (Direction direction : line.getDirections())
						{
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
					else
					{
						for (Direction direction : line.getDirections())
						{
							if (direction.getId() == markerInfoOld.lineIdsInDirection.get(line.getId()))
							{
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
				}
				else if (markerInfoOld == null)
				{
					for (Direction direction : line.getDirections())
					{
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

			mNextStopAdapter = new StationLinesNextStopsAdapter(this, mLinesWithSeparateDirections);
			refreshLayout.setOnRefreshListener(this);
			mList.setAdapter(mNextStopAdapter);
			// A row still in REFRESH state triggers a refresh; any other row opens
			// NextStopsActivity2 with the line and direction reloaded from the database and the
			// station's position.
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{				
					Line line = mNextStopAdapter.getItem(position);				
					if (mNextStopAdapter.getTimeLineState(line) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH)
						onRefresh();
					else
					{
						NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(AroundMeActivity.this, null, null);
						objectToSend.setDirection(DatabaseManager.getInstance(AroundMeActivity.this).getDirection(line.getDirections().get(0).getId()));
						objectToSend.setLine(AroundMeActivity.this, DatabaseManager.getInstance(AroundMeActivity.this).getLine(line.getId()));
						objectToSend.setLocation(new LatLng(mStopPlace.getLatitude(), mStopPlace.getLongitude()));
						objectToSend.setStopPlace(mStopPlace);
						Intent intent = new Intent(AroundMeActivity.this, NextStopsActivity2.class);
						intent.putExtra("StopAreaExtra", objectToSend);
						startActivity(intent);
					}
				}
			});
			
			// The pending count starts at one per row, before the worker is started.
			mRefreshingItems = mLinesWithSeparateDirections.size();
			mFavBtn.setImageResource(isFavorite(Bookmark.BookmarkType.STATION, mStopPlace.getId()) ? R.drawable.ic_action_fav_delete
					: R.drawable.ic_action_fav_add);
			
			// linesWithNextStops gets every line of the station, so the fallback bundle is built
			// only when the station has no lines.
			if (!linesWithNextStops.isEmpty()) {

				mGetNextStopsForStationWorker.runAsyncTask(mStopPlace);				
			}
			// No line with schedule for this station
			else
			{
				Bundle b = new Bundle();
				ArrayList<NextStopsOnLine> nsol = new ArrayList<NextStopsOnLine>();
				nsol.add(new NextStopsOnLine());
				b.putParcelableArrayList("result", nsol);
				onRequestFinished(DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION, null, b);		
				refreshLayout.setRefreshing(false);
			}
		}
		else {
			// The place branch hides the next-stop views and shows the Velib views on child 0
			// until onUpdateVelib switches to child 1, then starts the minute refresh.
			stopRepeatingTaskVelib();
			velibLayout.setVisibility(View.VISIBLE);
			
			refreshLayout.setVisibility(View.GONE);
			mIcons.setVisibility(View.GONE);
			viewSwitcherVelib.setDisplayedChild(0);
			mStopPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.picto_velib, 0, 0, 0);
			mStopPlaceName.setText("Station n°" + mPoi.getName());

			mFavBtn.setImageResource(isFavorite(Bookmark.BookmarkType.PLACE, mPoi.getId()) ? R.drawable.ic_action_fav_delete
					: R.drawable.ic_action_fav_add);
			startRepeatingTaskVelib();
		}
	}
	
	/**
	 * Passes the row's new state and stops to the adapter. ERROR, FINISHED and NO_INFO count as
	 * done and lower mRefreshingItems; other states leave the count unchanged.
	 */
	private void updateTimeLineState(final Line line, final ArrayList<NextStop> nextStopsOnLine, StationLinesNextStopsAdapter.LINE_STATE state, final ArrayList<NextStopCache> nextStopsOnLineCache)
	{
		mNextStopAdapter.updateTimeLineAt(line, state, nextStopsOnLine, nextStopsOnLineCache);
		
		switch (state)
		{
			case ERROR:
			case FINISHED:
			case NO_INFO:
				mRefreshingItems--;
				if (mRefreshingItems <= 0)
				{
					refreshLayout.setRefreshing(false);
				}
				
				break;
			default:
				break;
		}
	}
	
	// ======================== FAVORIS ========================
	private boolean isFavorite(final Bookmark.BookmarkType bookmarkType, final Integer ratpId) {
		
		// Converts the typed bookmark kind and numeric id to the strings stored by the provider.
		return ratpId != null && bookmarkType != null ? isFavorite(bookmarkType.getValue(), Integer.toString(ratpId)) : null;
	}
	
	/**
	 * A bookmark counts when at least one non-deleted provider row has this value and type. A null
	 * id or a null cursor yields false.
	 */
	private boolean isFavorite(final String bookmarkType, final String ratpId)
	{
		boolean isFavorite = false;
		if (ratpId != null)
		{
			Cursor cursor = getContentResolver().query(
					RATPProvider.BOOKMARK_CONTENT_URI,
					null,
					"value = ? AND deleted = 0 AND type = ?",
					new String[]
					{
							ratpId, bookmarkType
					}, null);
			if (cursor != null)
			{
				isFavorite = cursor.getCount() > 0;
				cursor.close();
			}
		}
		return isFavorite;
	}


	/**
	 * Set by onActivityResult and consumed by the next onLoadFinished, which matches it to a
	 * loaded marker by exact latitude and longitude.
	 */
	private MarkerInfoOld mToHighLight;
	
	@Override
	public void onMapClick(LatLng location)
	{
		// Hides the panel with the same delayed GONE as onActivityResult and clears the selection;
		// the tutorial's last step also calls it with a null location.
		if (mNextStopLayout.getVisibility() == View.VISIBLE)
		{
			mNextStopLayout.startAnimation(hidePanelAnimation);
			mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mNextStopLayout.setVisibility(View.GONE);
					}
				}, hidePanelAnimation.getDuration());
		}
		mStopPlace = null;
		mPoi = null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// The overflow button opens the itinerary popup handled by onMenuItemClick.
		case R.id.btn_overflow:
			PopupMenu menu = new PopupMenu(this, v);
			menu.inflate(R.menu.around_me_popup);
			menu.setOnMenuItemClickListener(this);
			menu.show();
			break;
		case R.id.btn_fav:
			// Toggles the bookmark for the selected station, or else for the selected place. The
			// icon changes only when onRequestFinished receives the result.
			if (mStopPlace != null) {
				if (isFavorite(Bookmark.BookmarkType.STATION, mStopPlace.getId())) {
					loadRequest(RequestManagerHelper.deleteBookmarkRequest(Bookmark.BookmarkType.STATION, Integer.toString(mStopPlace.getId())));
				} else {
					mTracker.tag(this, "autour de moi", "autourdemoi_action_ajouter_favori", "ajouter un favori");
					loadRequest(RequestManagerHelper.addBookmarkRequest(false, false, RequestManagerHelper.BOOKMARK_TYPE.STATION, mStopPlace.getName(),
							Integer.toString(mStopPlace.getId())));
				}
			} else {
				if (isFavorite(Bookmark.BookmarkType.PLACE, mPoi.getId())) {
					loadRequest(RequestManagerHelper.deleteBookmarkRequest(Bookmark.BookmarkType.PLACE, Integer.toString(mPoi.getId())));
				} else {
					mTracker.tag(this, "autour de moi", "autourdemoi_action_ajouter_favori", "ajouter un favori");
					loadRequest(RequestManagerHelper.addBookmarkRequest(false, false, RequestManagerHelper.BOOKMARK_TYPE.PLACE, mPoi.getName(),
							Integer.toString(mPoi.getId())));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean m = true;
		// The selection becomes the start point for "from" or the end point for "to" of a new
		// itinerary search; any other item returns false.
		Intent intent = new Intent(AroundMeActivity.this, SearchItineraryActivity.class);
		
		RIStartEndPoint point = null;
		if (mStopPlace != null)
		{
			point = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null,
					null, mStopPlace.getLatitude(), mStopPlace.getLongitude(),
			                       RIStartEndPoint.PlaceType.STATION);
		}
		else {
			point = new RIStartEndPoint(mPoi.getId(), mPoi.getName(), null,
					null, mPoi.getLatitude(), mPoi.getLongitude(),
			                       RIStartEndPoint.PlaceType.PLACE);
		}
		
		switch (item.getItemId())
		{
		case R.id.menu_station_from:
mTracker.tag(this, "autour de moi", "autourdemoi_action_en partir", "clic sur le bouton \"en partir\"");
			intent.putExtra("com.lansavo.ratp.EXTRA_START", point);
			startActivity(intent);
			break;
		case R.id.menu_station_to:
mTracker.tag(this, "autour de moi", "autourdemoi_action_y_aller", "clic sur le bouton \"y aller\"");
			intent.putExtra("com.lansavo.ratp.EXTRA_END", point);
			startActivity(intent);
			break;
		default:
			m = false;
			break;
		}
		return m;
	}

	// LOADER ==================================================================
	
	
	@Override
	public Loader<List<MarkerInfoOld>> onCreateLoader(final int id, final Bundle data)
	{
		// Only LOADER_MARKERS builds a loader, from the position and zoom in the bundle; any other
		// id gets null.
		Loader<List<MarkerInfoOld>> loader = null;
		switch (id)
		{
			case LOADER_MARKERS:
			loader = new MarkerInfoLoader(this, new LatLng(data.getDouble(LATITUDE), data.getDouble(LONGITUDE)), data.getFloat(ZOOM));
			break;
		}
		return loader;
	}
	
	@Override
	public void onLoadFinished(final Loader<List<MarkerInfoOld>> loader, final List<MarkerInfoOld> result)
	{
		switch (loader.getId())
		{
			case LOADER_MARKERS:
				// Only markers whose info is not already present are drawn, so the ones still on
				// screen keep their map objects.
				for(MarkerInfoOld mi : result)
				{
					if(!mMarkers.containsKey(mi)) {
						Marker marker = mMapFragment.setMarker(mi);
						if (marker!=null)
							mMarkers.put(mi, marker);
					}
				}
			
				// Keys are collected first and removed after the loops.
				List<MarkerInfoOld> toRemove = new ArrayList<MarkerInfoOld>(); 
				// Markers absent from the new result are removed from the map here, and their keys
				// are dropped from mMarkers after the loops.
				for(MarkerInfoOld mi : mMarkers.keySet()) {
					if(!result.contains(mi)) {
						mMarkers.get(mi).remove();
						toRemove.add(mi);
					}
				}
				
				// Below BUS_ZOOM_LEVEL, markers whose most important group is 5 or higher are
				// removed even when the result contains them. At zoom 15.5, a group-6 marker is
				// added and then removed again on each load.
				if(mMap.getCameraPosition().zoom < BUS_ZOOM_LEVEL) {
					for(MarkerInfoOld mi : mMarkers.keySet()) {
						if(mi.getMostImportantGroup() >= 5) {
							mMarkers.get(mi).remove();
							toRemove.add(mi);
						}
					}
				}
				
				for(MarkerInfoOld key : toRemove) {
					mMarkers.remove(key);
				}
				
				// Clean exit markers, because too far it not used
				if(mMap.getCameraPosition().zoom < EXITS_ZOOM_LEVEL)
				{
					// Below EXITS_ZOOM_LEVEL, every exit marker is removed and the map of exits
					// emptied.
					for(List<Marker> markers : mExitMarkers.values())
					{
						for(Marker m : markers)
						{
							m.remove();						
						}
					}
					mExitMarkers.clear();
				}

				
				// The highlighted marker gets its info window opened and goes through the same tap
				// path as a user tap.
				if(mToHighLight != null) {

					MarkerInfoOld m = null;
					for(MarkerInfoOld mi : mMarkers.keySet()) {
						if((mi.location.latitude == mToHighLight.location.latitude) && 
								(mi.location.longitude == mToHighLight.location.longitude)) {
							m = mi;
							break;
						}
					}
					
					if(m != null) {
						Marker marker = mMarkers.get(m);
						if(marker != null) {
							marker.showInfoWindow();
							onMarkerClick(marker);
						}
					}
					mToHighLight = null;
				}					
				
				
				// The tutorial needs positioning finished, launchTuto cleared, the tutorial not
				// yet seen and a map. It targets the first result entry that has a drawn marker.
				// Without such a marker, the camera zooms out one step and isAdjusting forces an
				// immediate reload, so each load widens the view until a marker appears.
				if(!isPositionning && !launchTuto && !PrefsHelper.isAroundTutoSeen(this) && mMap != null) {
					Log.w("RATP", "We have the marker, we launch the showcase.");
					if(!mMarkers.isEmpty() && result != null) {
						launchTuto = true;
						isAdjusting = false;
						Marker mark = null;
						for(int index = 0; index < result.size(); index++) {
							if(mMarkers.get(result.get(index)) != null) {
								mark = mMarkers.get(result.get(index));
								break;
							}
						}
							
						if(mark != null) {
							final Marker m = mark;
							// The camera listener is detached during the centring move so that it
							// does not restart the loader, and is attached again right after.
							mMap.setOnCameraChangeListener(null);
							mMap.moveCamera(CameraUpdateFactory.newLatLng(m.getPosition()));
							mMap.setOnCameraChangeListener(this);
							// The projection gives map-relative coordinates, so the action bar
							// height is added to aim the showcase at the marker on screen.
							final Point position = mMap.getProjection().toScreenLocation(m.getPosition());
							if(getSupportActionBar() != null)
								position.y += getSupportActionBar().getHeight();
							mMap.getUiSettings().setZoomGesturesEnabled(false);
							mMap.getUiSettings().setRotateGesturesEnabled(false);
							mMap.getUiSettings().setScrollGesturesEnabled(false);
							mMap.getUiSettings().setTiltGesturesEnabled(false);
							// Step one points at the marker and then opens it; step two points at
							// the panel header and expands it; step three points below the action
							// bar, then marks the tutorial seen, closes the panel and selection,
							// and turns gestures back on.
							new TutoManager(this, R.color.showcase_background, 
								new TutoManager.TutoState(null, getString(R.string.aroundme_tuto1_title), getString(R.string.aroundme_tuto1_text), 300, false, false)
								{
		
									@Override
									public Target getTarget() {
										return new PointTarget(position);
									}
		
									@Override
									public void doActionAfter() {
										m.showInfoWindow();
										onMarkerClick(m);
									}
								
								},
								new TutoManager.TutoState(null, getString(R.string.aroundme_tuto2_title), getString(R.string.aroundme_tuto2_text), 500, false, false)
								{
									@Override
									public Target getTarget() {
										Point pos = null;
										if(mStopPlace != null) {
											Log.i("OgDroid", "Station name's height : " + mStopPlaceName.getHeight());
											pos = new Point(mStopPlaceName.getWidth() / 2, (int) (1.5 * mStopPlaceName.getHeight()));
										}
										else
											pos = new Point(0, 50);
										
										int height = 0 ;
										// Display.getSize exists only from HONEYCOMB_MR2, so older
										// versions use the display's height directly.
										if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
											height = getWindowManager().getDefaultDisplay().getHeight();
										} else {
											Point size = new Point();
											getWindowManager().getDefaultDisplay().getSize(size);
											height = size.y;
										}

										if(getSupportActionBar() != null)
											pos.y = height - 3 * mStopPlaceName.getHeight();
										
										return new PointTarget(pos);
									}
		
									@Override
									public void doActionAfter() {
										mPanel.expandPane();	
									}
								
								},
								new TutoManager.TutoState(null, getString(R.string.aroundme_tuto3_title), getString(R.string.aroundme_tuto3_text), 0, true, true)
								{

									@Override
									public Target getTarget() {
										Point pos = new Point(mStopPlaceName.getWidth() / 2,
												getSupportActionBar().getHeight() + 2 * mStopPlaceName.getHeight());
										return new PointTarget(pos);
									}

									@Override
									public void doActionAfter() {
										PrefsHelper.setAroundMeTutoSeen(AroundMeActivity.this, true);
										mPanel.collapsePane();
										onMapClick(null);
										m.hideInfoWindow();
										mMap.getUiSettings().setZoomGesturesEnabled(true);
										mMap.getUiSettings().setRotateGesturesEnabled(true);
										mMap.getUiSettings().setTiltGesturesEnabled(true);
										mMap.getUiSettings().setScrollGesturesEnabled(true);
									}

									@Override
									public void doActionOnView(final ShowcaseView sc) {
										mHandler.postDelayed(new Runnable()
										{
											@Override
											public void run()
											{
												sc.animateGesture(0f, 0f, 0f, 300f);
											}
										}, 300);
									}
								
								}).start();
						}
						else {
							mMap.moveCamera(CameraUpdateFactory.zoomOut());
							isAdjusting = true;
						}
					}
					else {
						mMap.moveCamera(CameraUpdateFactory.zoomOut());
						isAdjusting = true;
					}
				}
				else {
					// After the tutorial has been seen, every load makes sure map gestures are on.
					if(PrefsHelper.isAroundTutoSeen(this)) {
						mMap.getUiSettings().setZoomGesturesEnabled(true);
						mMap.getUiSettings().setRotateGesturesEnabled(true);
						mMap.getUiSettings().setScrollGesturesEnabled(true);
						mMap.getUiSettings().setTiltGesturesEnabled(true);
					}
				}
				break;		
		}
	}
	
	@Override
	public void onLoaderReset(final Loader<List<MarkerInfoOld>> loader)
	{
		switch (loader.getId())
		{
			case LOADER_MARKERS:
				// Clears every drawn object, including the address marker and exit markers.
				mMap.clear();
				break;
		}
	}
	
	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);		
		mRefreshingItems = 0;				
		if(mNextStopAdapter.getTimeLines() != null)
		{
			if (mNextStopAdapter.getTimeLines().size() > 0)
			{
				for (Line favorite : mNextStopAdapter.getTimeLines())
				{
					if (mNextStopAdapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH || mNextStopAdapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.ERROR)
						mRefreshingItems++;
				}
	
				if (mRefreshingItems <= 0) 
				{
					refreshLayout.setRefreshing(false);
				}
				else
				{			
					mRefreshingItems = mLinesWithSeparateDirections.size();		
					mGetNextStopsForStationWorker.runAsyncTask(mStopPlace);
					mNextStopAdapter.setAllItemsLoading();
				}
	
			}
			else
				refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onLocationChanged(final Location location)
	{
    }
	
	/**
	 * Builds one row for the station info window: the network and line icons, and the name of the
	 * direction matching directionId, or an empty text when the line has no such direction. The
	 * network's content description is a string resource looked up by the name
	 * "content_description_groupofline_" followed by the group id.
	 */
	private View addInfoWindowLine(Line line, int directionId)
	{
		View item = LayoutInflater.from(this).inflate(R.layout.item_line_direction, null);
		ImageView ivNetwork = (ImageView) item.findViewById(R.id.network);
		ImageView ivLine = (ImageView) item.findViewById(R.id.line);
		TextView tvDirection = (TextView) item.findViewById(R.id.direction);

		ivNetwork.setImageDrawable(IconHelper.getGroupIcon(this, line.getGroupOfLines().getId(), IconManager.ICON_SIZE.SMALL));
		ivNetwork.setContentDescription(getString(getResources().getIdentifier(String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()),
			                                      "string", getPackageName())));
		ivLine.setImageDrawable(IconHelper.getLineIcon(this, line.getGroupOfLines().getId(), line, IconManager.ICON_SIZE.SMALL));
		ivLine.setContentDescription(line.getName());
		String dirName = "";
		for(Direction dir : line.getDirections()) {
			if(dir.getId() == directionId) {
				dirName = dir.getName();
				break;
			}
		}
		tvDirection.setText(dirName);

		return item;
	}
	
	//======================== VELIB ========================
	
	// Periodic refresh only runs while a Velib place is selected
	synchronized private void startRepeatingTaskVelib()
	{
		// Cancels any running worker and runs updateVelib at once; updateVelib then reposts
		// itself.
		if (mPoi!= null){
			if (velibWorker != null)
				velibWorker.cancel(true);
			updateVelib.run();
		}
	}

	/**
	 * Each run starts a new VelibWorker and schedules the next run after INTERVAL_REFRESH_VELIB
	 * (60000 ms); stopRepeatingTaskVelib removes the pending run.
	 */
	Runnable updateVelib = new Runnable()
	{
		@Override
		public void run()
		{
			velibWorker = new VelibWorker(AroundMeActivity.this);
			velibWorker.start();
			mHandler.postDelayed(updateVelib, INTERVAL_REFRESH_VELIB);
		}
	};

	/**
	 * Shows child 1 of the switcher. With data, the seek bar is set from the available_vls and
	 * available_stands values parsed as integers; with null, the no-data view replaces it.
	 */
	synchronized private void onUpdateVelib(PointOfInterest data) {
		viewSwitcherVelib.setDisplayedChild(1);
		if (data != null) {
			noDataVelib.setVisibility(View.GONE);
			seekBarVelib.setVisibility(View.VISIBLE);
			seekBarVelib.update(Integer.parseInt(data.getKeyValue("available_vls")), Integer.parseInt(data.getKeyValue("available_stands")));
			
		} else {
			seekBarVelib.setVisibility(View.GONE);
			noDataVelib.setVisibility(View.VISIBLE);
		}
	}
	
	synchronized private void stopRepeatingTaskVelib()
	{
		// Cancelling the worker and removing the queued run together end both the current fetch
		// and the next scheduled one.
		if (velibWorker != null)
			velibWorker.cancel(true);
		mHandler.removeCallbacks(updateVelib);
	}

	@Override
	public boolean onMyLocationButtonClick() {
		mTracker.tag(this, "autour de moi", "autourdemoi_action_geolocalisation", "clic sur  \"geolocalisation\"");

		// Returning false lets the map run its default centring on the user.
		return false;
	}
	
	/**
	 * Fetches one place by id through the Retrofit client and hands the result to onUpdateVelib on
	 * the main thread.
	 */
	private class VelibWorker extends AsyncTask<Void, Void, PointOfInterest> {
		
		private int idApix;
		private Context context;
		
		public VelibWorker(Context context) {
			this.context = context;
		}

		/**
		 * The id is read from mPoi when the worker starts; with no place selected, nothing is
		 * executed.
		 */
		public void start() {
			if (mPoi != null) {
				idApix = mPoi.getId();
				execute();
			}
		}
		
		
		@Override
		protected PointOfInterest doInBackground(Void... args) {
			// The call runs synchronously on this background thread. A result counts only when the
			// response succeeds, holds exactly one place, and that place has both availability
			// keys. Any other outcome or any exception gives null, which onUpdateVelib shows as no
			// data.
			PointOfInterest pointOfInterest = null;
			try {
				Call<PoiById> call = RetrofitManager.getApixApi(context).searchPoiById(idApix);
				Response<PoiById> response = call.execute();
				if (response.isSuccessful()) {
					PoiById poiById = response.body();
					if (poiById.getPoiCount().intValue() == 1) {
						PointOfInterest tmp = poiById.getPointOfInterest().get(0);
						if (tmp.containsKey("available_vls") && tmp.containsKey("available_stands")) {
							pointOfInterest = tmp;
						}
					}
				}
			} catch (Exception e) {}
			return pointOfInterest;
		}
		
		@Override
		protected void onPostExecute(PointOfInterest data) {
			onUpdateVelib(data);
		}
	}
}
