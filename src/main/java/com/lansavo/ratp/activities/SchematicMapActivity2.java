/*
 * Shows a zoomable, tiled schematic rail map with a tappable hot spot for each stop place. A bus
 * or night-network fragment replaces the map when its toggle button is pressed. Hot spots come
 * from a cursor loader, and each stop place's fractional x,y is scaled by MAP_WIDTH and MAP_HEIGHT
 * into map pixels. Tapping a hot spot, or picking a search suggestion, selects a stop place.
 * setPanel then fills the bottom panel and sends a next-stops request, whose result in
 * onRequestFinished updates one adapter row per line direction and counts mRefreshingItems down to
 * stop the refresh spinner. The device position is projected onto the map once both a location and
 * the hot-spot cursor exist. mAllowCommit blocks fragment transactions between onSaveInstanceState
 * and onResumeFragments.
 */
package com.lansavo.ratp.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.PointTarget;
import com.espian.showcaseview.targets.Target;
import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.StationLinesNextStopsAdapter;
import com.lansavo.ratp.adapters.StopPlaceAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.fragments.SchematicMapBusFragment;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.GooglePlayUtils;
import com.lansavo.ratp.util.SchematicMapInterpoler;
import com.lansavo.ratp.util.TutoManager;
import com.lansavo.ratp.views.BottomSheet;
import com.lansavo.ratp.views.CustomBottomSheetBehavior;
import com.lansavo.ratp.views.InfoWindowView;
import com.lansavo.ratp.views.PlanSchematicButton;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.apix.GetNextStopsForStationWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.qozix.tileview.TileView;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.hotspots.HotSpotEventListener;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for tile gestures, hot-spot taps, view clicks, cursor
 * loaders, search and popup menus, swipe-to-refresh, suggestions and worker callbacks, so all of
 * that state lives in the fields below.
 */
public class SchematicMapActivity2 extends RatpLocationActivity implements TileView.TileViewEventListener, HotSpotEventListener, View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener,

        PopupMenu.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, SuggestionFragmentListener, WorkerListener {
	
	/**
	 * Map type to display - Ferre
	 */
	public static final int FERRE_STATE = 0;

    /**
     * Map type to display - BUS
     */
    public static final int BUS_STATE = 1 ;

	/**
	 * Map type to display - Noctilien
	 */
	public static final int NOCTICLIEN_STATE = 2;


	/**
	 * Intent extra to define if we display Bus or Ferre Map
	 */
	public static final String EXTRA_MAP = "com.lansavo.ratp.EXTRA_MAP";

	private static final String LOG_TAG = SchematicMapActivity2.class.getSimpleName();
	
	/**
	 * LOADER_SEARCH is restarted on every filter change by onQueryTextChange, while
	 * LOADER_HOTSPOTS is started once in onCreate.
	 */
	private static final int LOADER_SEARCH = 0;
	private static final int LOADER_HOTSPOTS = 1;
	
	/**
	 * The hot spot whose tag equals this id is kept in mChateletStopPlaceHotSpot, so the first
	 * tutorial step can simulate a tap on it.
	 */
	private static final int CHATELET_STOPPLACE_ID = 21;

	// Bounding box of Ile-de-France (south-west corner, north-east corner)
	private static final LatLngBounds ILE_DE_FRANCE = new LatLngBounds(new LatLng(48.3706515, 1.6683142), new LatLng(49.269404, 3.3011572));

	// Center of Paris on the schematic map
	private static final Point PARIS_CENTER = new Point(3196, 2540); 

	// Size of schematic map
	private static final int MAP_WIDTH = 6741;
	/**
	 * Stop place x and y are stored as fractions of the map and multiplied by these sizes, e.g. x
	 * 0.5 gives column 3370 (0.5 × 6741, truncated).
	 */
	private static final int MAP_HEIGHT = 5726;

	// Minimum and maximum scale factor for the tile view
	private static final float MIN_SCALE = 0.5f;
	/**
	 * MAX_SCALE is also the zoom applied when a search suggestion is chosen.
	 */
	private static final float MAX_SCALE = 2.0f;
	/**
	 * This rectangle spans the whole image, from (0,0) to (MAP_WIDTH, MAP_HEIGHT), so
	 * centerOnLocation's contains check rejects only projected positions that fall off the map.
	 */
	private static final Rect PARIS = new Rect(0,0,MAP_WIDTH, MAP_HEIGHT);


	private ImageView mMyLocationMarker;
	/**
	 * (0,0) means "no position on the map": the geolocation button tests for it, and
	 * centerOnLocation resets to it when the projection lands outside PARIS.
	 */
	private final Point MY_LOCATION = new Point();
	/**
	 * Kept from the hot-spot loader and handed to the interpolator; centerOnLocation falls back to
	 * the Paris center while it is still null.
	 */
	private Cursor hotSpotsCursor;
	private Location mMyLocation;

	private EditText mSearchView;
	private LinearLayout mSearchLayout;
	private StopPlaceAdapter mAdapter;

	private RelativeLayout mNextStopLayout;
	private ListView mList;
	private SwipeRefreshLayout refreshLayout;
	private TextView mStopPlaceName;
	private StationLinesNextStopsAdapter mNextStopAdapter;
	/**
	 * Main-thread handler for the delayed row-refresh marker and for the delayed tutorial gesture.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Stays null until the hot-spot cursor has been read in onLoadFinished.
	 */
	private HotSpot mChateletStopPlaceHotSpot;

	private SuggestionFragment mSuggestionFragment;
	private LinearLayout mSuggestionFragmentContainer;
	private StopPlace mStopPlace;
	private InfoWindowView mInfoWindow;
	private ImageView mFavBtn;
	private TileView mFerreTileView;
	private FloatingActionButton mBtnMyLocation;
	/**
	 * Set on the first onRenderComplete; until then, the geolocation button does not slide the
	 * map.
	 */
	private boolean mIsFirstTimeRendered = false;
	/**
	 * Once true, centerOnLocation does nothing, so the map is centered on the user at most once.
	 */
	private boolean mIsMyLocationCentered = false;
	/**
	 * Time of the last hot-spot tap. onTap ignores map taps arriving within 500 ms of it, so the
	 * panel that tap just opened is not closed again.
	 */
	private long mLastHotSpotTap = -1;
	private LinearLayout mIcons;
	private ToggleButton mFerreButton;
	private ToggleButton mBusButton;
    private ToggleButton mNoctilienButton;
	/**
	 * Current search text, or null when the field is empty; onCreateLoader reads it to build the
	 * search URI.
	 */
	private String mFilter;

	/**
	 * Posted again after every next-stops result, after the refresh_delay resource, so only one
	 * marking of all rows as refreshable is ever pending.
	 */
	private final Runnable displayRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			mNextStopAdapter.setAllItemsRefresh();
		}
	};
	/**
	 * Number of line-direction rows still waiting for a final state (ERROR, FINISHED or NO_INFO);
	 * the refresh spinner stops when it reaches zero or below.
	 */
	private int mRefreshingItems= 0;
	private BottomSheet mBottomSheet;
	/**
	 * One Line copy per direction of each shown line, rebuilt by setPanel; onRequestFinished
	 * matches results against these copies.
	 */
	private ArrayList<Line> mLinesWithSeparateDirections;
	private View mDragView;
	/**
	 * Ensures the panel header is measured only once, on the first stop place shown.
	 */
	private boolean mIsPanelHeightSet = false;
	private SASBannerView mBannerView;
	/**
	 * Tracks which map is shown, so the toggle handlers only swap views and fragments when the
	 * state actually changes.
	 */
	private int mState = FERRE_STATE;
	/**
	 * Bottom edge of the geolocation button in its original layout, captured once; it is the
	 * button's resting anchor when the panel is hidden.
	 */
	private float mButtonGeolocBottomY;


    /**
     * Routes titles to the custom toolbar, so mCustomActionBar must exist before the first
     * setTitle call, as it does in onCreate.
     */
    @Override
    public void setTitle(int title) {
        mCustomActionBar.setTitle(title);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Custom toolbar whose close button finishes this activity.
        mCustomActionBar = new DefaultCustomToolBarManager(this, getSupportActionBar(), R.layout.schematic_map_ferre_custom_action_bar) {

            @Override
            public void bindViews(View customViewActionBar) {
                View b = getView(customViewActionBar, R.id.smf_close);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            protected int[] getCustomDefaultState() {
                return new int[]{R.id.menu_title, R.id.title, R.id.smf_close};
            }
        };

        mAllowCommit = true;

        setTitle(R.string.maps_title_rail_network);
        // closeMenu decides whether onCreateOptionsMenu lets the parent class build its menu.
        if(getIntent().getExtras() != null && getIntent().getExtras().getBoolean("close_menu")){
			closeMenu = true;
		}else{
			closeMenu = false;
		}

		// The activity is both the context and the listener of this worker.
		mGetNextStopsForStationWorker = new GetNextStopsForStationWorker(this, this);
		
		// Attach an advert
		final LinearLayout adLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ad_banner, null);
		// The ad server base URL is set before the banner is used by setPanel.
		SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
		mBannerView = (SASBannerView) adLayout.findViewById(R.id.banner);
		
		// Tapping the search bar hides the panel, moves the geolocation button back down and gives
		// the text field focus.
		mSearchLayout = (LinearLayout) this.findViewById(R.id.search_layout);
		mSearchLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mNextStopLayout.setVisibility(View.GONE);
				invalidateGeolocButton();
                mSearchView.performClick();
                mSearchView.setFocusableInTouchMode(true);//To allow request focus
                mSearchView.requestFocus();
                mSearchView.requestFocusFromTouch();
			}
		});

		// Opens MainActivity2 from the schematic-map toggle button.
		final PlanSchematicButton planSchematicBtn = ((PlanSchematicButton)findViewById(R.id.schematic_plan_button));
		planSchematicBtn.setShematic(false);
		planSchematicBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(SchematicMapActivity2.this, MainActivity2.class);
		        startActivity(myIntent);
			}
		});
		
		// The tile view is inserted at index 0 of this container, below its other children.
		final RelativeLayout mapContainer = (RelativeLayout) findViewById(R.id.mapContainer);

		// The stop panel starts hidden and is only shown after a stop place is selected.
		mNextStopLayout = (RelativeLayout) this.findViewById(R.id.panel);
		mNextStopLayout.setVisibility(View.GONE);
		mStopPlaceName = (TextView) this.findViewById(R.id.station_name);
		mIcons= (LinearLayout) this.findViewById(R.id.stations_icons);
		mList= (ListView) this.findViewById(R.id.result);
		mList.setDividerHeight(0);
		((FrameLayout)this.findViewById(R.id.banner_container)).addView(adLayout);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshMap);
		refreshLayout.setOnRefreshListener(this);
		
		mBtnMyLocation = (FloatingActionButton) findViewById(R.id.geoloc_fab);
		// With a known position and a rendered map, the button slides back to the user. With no
		// position it asks for permission and location. With a position but no render yet, it does
		// nothing.
		mBtnMyLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("onClick", "id" + v.getId());
				GATracker.tagEvent(SchematicMapActivity2.this, "plan-ferre", "plan_action_geolocalisation", "clic sur le bouton  \"geolocalisation\"");
				if(mIsFirstTimeRendered && !MY_LOCATION.equals(0, 0)){
					mFerreTileView.slideToAndCenter(MY_LOCATION.x, MY_LOCATION.y);
					mBtnMyLocation.setImageResource(R.drawable.picto_localisation);
				}else if(MY_LOCATION.equals(0,0)){
					managePermissionsAndActivateLocation();
				}
			}
		});

        // The listener is never removed; the zero test keeps the first non-zero bottom edge, so
        // later moves made by invalidateGeolocButton do not change the anchor.
        mBtnMyLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mButtonGeolocBottomY == 0) {
                    mButtonGeolocBottomY = mBtnMyLocation.getY() + mBtnMyLocation.getHeight();
                }
            }
        });
		
		// Favorite and overflow clicks are handled by onClick(View) below.
		mFavBtn= (ImageView)findViewById(R.id.btn_fav);
		mFavBtn.setOnClickListener(this);
		findViewById(R.id.btn_overflow).setOnClickListener(this);
		// The container for the bus and night map fragments is hidden in the starting rail mode.
		findViewById(R.id.map_fragment_container).setVisibility(View.GONE);


		mFerreButton = (ToggleButton) findViewById(R.id.ferre_toggle_button);
		mBusButton = (ToggleButton) findViewById(R.id.bus_toggle_button);
		mNoctilienButton = (ToggleButton) findViewById(R.id.noctilien_toggle_button);

        mFerreButton.setAllCaps(false);
		// Rail mode is checked at start to match mState's initial FERRE_STATE.
		mFerreButton.setChecked(true);
        // A ToggleButton flips its own checked state on each click, so the rail handler sets it
        // back to checked to keep the current mode lit.
        mFerreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(R.string.maps_title_rail_network);

                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);

                switchKeyboardState(false);

				mFerreButton.setChecked(true);

				// The rail UI is only rebuilt on a real change; the panel comes back only if the
				// adapter still holds rows from an earlier selection.
				if(mState !=FERRE_STATE){
					mState = FERRE_STATE;
					mBusButton.setChecked(false);
                    mNoctilienButton.setChecked(false);

					findViewById(R.id.map_fragment_container).setVisibility(View.GONE);
					if (mNextStopAdapter!=null&& mNextStopAdapter.getCount()>0) {
						findViewById(R.id.panel).setVisibility(View.VISIBLE);
					}
					findViewById(R.id.search_bar_container).setVisibility(View.VISIBLE);
					mBtnMyLocation.setVisibility(View.VISIBLE);
				}
            }
        });

        mBusButton.setAllCaps(false);
		mBusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // The whole handler is skipped after onSaveInstanceState, because committing a
                // fragment transaction then throws IllegalStateException.
                if(mAllowCommit) {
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

						// The bus map fragment receives 5 under EXTRA_MAP; the night handler
						// passes 6 instead.
						Fragment containerFragment = new SchematicMapBusFragment();
						Bundle args = new Bundle();
						args.putInt(EXTRA_MAP, 5);
						containerFragment.setArguments(args);

						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						// replace keeps a single map fragment in the container when switching
						// between bus and night maps.
						transaction.replace(R.id.map_fragment_container, containerFragment);
						transaction.commit();
					}
				}
			}
		});


        mNoctilienButton.setAllCaps(false);
		mNoctilienButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                // Same guard as the bus toggle, for the same reason.
                if(mAllowCommit) {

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

						Fragment containerFragment = new SchematicMapBusFragment();
						Bundle args = new Bundle();
						args.putInt(EXTRA_MAP, 6);
						containerFragment.setArguments(args);

						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						transaction.replace(R.id.map_fragment_container, containerFragment);
						transaction.commit();
					}
				}
			}
		});

		
		// The header's measured height is the start offset of the panel's slide-in animation.
		mDragView = this.findViewById(R.id.header);
		
		// Marker added to the tile view by centerOnLocation once a position is projected.
		mMyLocationMarker = new ImageView(this);
		mMyLocationMarker.setImageResource(R.drawable.blue_target_pin);
		
		mInfoWindow = new InfoWindowView(this);
		mInfoWindow.setAnchorMode(1);
		
		// A single detail level at scale 1.0, built from 256×256 tiles whose file names carry
		// column and row, plus a downsampled image. The anchor offsets (-0.5, -1) place a marker's
		// horizontal center and bottom edge on its point.
		mFerreTileView = new TileView(this);
		mFerreTileView.setSize(MAP_WIDTH, MAP_HEIGHT);
		mFerreTileView.addDetailLevel(1.0f, "plan_ferre_idf/plan_ferre_idf_%col%_%row%.jpg", "ds_plan_ferre_idf.jpg", 256,256);
		mFerreTileView.setScaleToFit(false);
		mFerreTileView.setScaleLimits(MIN_SCALE, MAX_SCALE);
		mFerreTileView.addTileViewEventListener(this);
		mFerreTileView.addHotSpotEventListener(this);
		mFerreTileView.setViewportPadding(100);
		mFerreTileView.setMarkerAnchorPoints(-0.5f, -1f);
		mapContainer.addView(mFerreTileView, 0);

		// Receives the LOADER_SEARCH cursor in onLoadFinished.
		mAdapter = new StopPlaceAdapter(this, null, false, false);
		mAdapter.setBusDisplayed(false);
		
		mSearchView = (EditText) findViewById(R.id.search_edit_text);
		// Tapping the field drops any current selection, including the info window and mStopPlace,
		// before showing the keyboard.
		mSearchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNextStopLayout.setVisibility(View.GONE);
				if(mStopPlace != null){
					mInfoWindow.dismiss(true);
					mStopPlace = null;
				}
				// Request focus from touch does not call on focus change listener and does not display keyboard
				mSearchView.post(new Runnable() {
					@Override
					public void run() {
						mSearchView.requestFocusFromTouch();
						InputMethodManager lManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						lManager.showSoftInput(mSearchView, 0);
					}
				});
			}
		});
		
		// The keyboard's search action only hides the keyboard and is consumed; the search itself
		// runs on each text change.
		mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					switchKeyboardState(false);
					return true;
				}
				return false;
			}
		});
		
		// An empty field clears mFilter and the suggestions. Searching starts at two characters,
		// e.g. "g" does nothing and "ga" calls onQueryTextChange.
		mSearchView.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final ImageView searchIcon = (ImageView) SchematicMapActivity2.this.findViewById(R.id.schematic_search_icon);
				if (s.toString().equals("")) {
					mFilter = null;
					searchIcon.setVisibility(View.VISIBLE);

					mSuggestionFragmentContainer.setVisibility(View.GONE);
					mBtnMyLocation.setVisibility(View.VISIBLE);
				} else {
					searchIcon.setVisibility(View.GONE);
				}
				if (s.toString().length() >= 2) {
					onQueryTextChange(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// The cursor arrives asynchronously in onLoadFinished, which adds the hot spots.
		getSupportLoaderManager().initLoader(LOADER_HOTSPOTS, null, this);

		// The suggestion fragment comes from the layout; its results come back through
		// onClickSuggestion.
		mSuggestionFragment = (SuggestionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_suggestions);
		mSuggestionFragmentContainer = (LinearLayout) this.findViewById(R.id.sugestion_fragment_container);
		mSuggestionFragmentContainer.setVisibility(View.GONE);

		mBtnMyLocation.setVisibility(View.VISIBLE);

		mSuggestionFragment.setListener(this);

		// Must come after mNextStopLayout and mBtnMyLocation are found, because it calls
		// invalidateGeolocButton.
		this.initBottomSheet();
		
		// Unless the hot-spot cursor is already there, this centers on Paris; onRenderComplete and
		// onConnected call it again to reach the user's position.
		centerOnLocation();


	}


    /**
     * False from onSaveInstanceState until onResumeFragments; the bus and night toggles check it
     * before committing a transaction.
     */
    private boolean mAllowCommit = true;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mAllowCommit =false ;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResumeFragments() {
        mAllowCommit = true ;
        super.onResumeFragments();
    }

    private GetNextStopsForStationWorker mGetNextStopsForStationWorker;
    private Request mNextStopsRequest;
    private boolean closeMenu = true;
    
	/**
	 * Sets the collapsed height of the sheet from a dimension resource and moves the geolocation
	 * button as the sheet is dragged.
	 */
	private void initBottomSheet() {
		mBottomSheet = (BottomSheet) findViewById(R.id.bottomSheet);
		final CustomBottomSheetBehavior b = mBottomSheet.getBehavior();
		b.setPeekHeight((int)this.getResources().getDimension(R.dimen.collapsed_bottom_sheet_height));
		b.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
			
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {

			}
			
			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				if(mNextStopLayout.getVisibility() == View.VISIBLE){
					// Past 60% of the drag range, the button hides while the panel is visible, and
					// it shows again below that.
					if(slideOffset >= 0.6 ){
						mBtnMyLocation.hide();
					}else{
						mBtnMyLocation.show();
					}
				}
				// Runs on every slide, so the button follows the top of the sheet.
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
	protected void onFavoriteClic() {

	}

	@Override
	public int getView() {
		return R.layout.schematic_map_ferre;
	}

	@Override
	public int getMenu() {
		return 0;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mBannerView != null) {
			mBannerView.handleKeyUpEvent(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (mBannerView!= null) {
			mBannerView.onDestroy();
		}
		if(mFerreTileView!= null){
			mFerreTileView.clear();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		if(closeMenu) {
			super.onCreateOptionsMenu(menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();

		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void onBackPressed() {
		// 3: bottom sheet expanded
		if(mBottomSheet != null
				&& mBottomSheet.getState() == 3
				&& mNextStopLayout.getVisibility() == View.VISIBLE){
			mBottomSheet.collapseBottomSheet();
		}else{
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
		// Records a screen view on every start, not only on creation.
		GATracker.tagScreenView(this, "plan_ferre");
	}

	@Override
	public Fragment getRightMenu() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lansavo.ratp.workers.WorkerListener#onWorkerError(int, java.lang.Exception, android.os.Bundle)
	 */
	@Override
	public void onWorkerError(int workerId, Exception exception, Bundle bundleError) {
		// empty
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.lansavo.ratp.workers.WorkerListener#onWorkerProgress(int, int, android.os.Bundle)
	 */
	@Override
	public void onWorkerProgress(int workerId, int progress, Bundle bundleProgress) {
		// empty
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.lansavo.ratp.workers.WorkerListener#onWorkerFinish(int, android.os.Bundle)
	 */
	@Override
	public void onWorkerFinish(int workerId, Bundle result) {
		if (workerId == mGetNextStopsForStationWorker.getId()) {}
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
		
		switch (requestType) {
		case GET_NEXT_STOPS_FOR_STATION:
			// A result for a stop place that is no longer shown is ignored.
			if (request != null && !request.equals(mNextStopsRequest)) {
				break;
			}
			final ArrayList<NextStopsOnLine> listNextStopsOnLine = resultData.getParcelableArrayList("result");
			final int nbrLines = (listNextStopsOnLine != null) ? listNextStopsOnLine.size() : 0;
			
			if (listNextStopsOnLine != null && nbrLines > 0) {
				// For each single-direction row, the first NextStopsOnLine with the same line id
				// is used, and only its stops with that row's direction id are kept. For example,
				// a line with directions A and B gives two rows, and each keeps only its own
				// stops.
				for (Line line : mLinesWithSeparateDirections) {
					final ArrayList<NextStop> nextStopsForDirection = new ArrayList<NextStop>(4);
					final ArrayList<NextStopCache> nextStopsCacheForDirection = new ArrayList<NextStopCache>(4);
					for (NextStopsOnLine nextStopsOnLine : listNextStopsOnLine) {
						if (nextStopsOnLine.lineId != null && nextStopsOnLine.lineId.intValue() == line.getId()) {
							for (NextStop nextStop : nextStopsOnLine.nextStops) {
								if (nextStop.directionId != null && nextStop.directionId.intValue() == line.getDirections().get(0).getId()) {
									nextStopsForDirection.add(nextStop);
									nextStopsCacheForDirection.add(new NextStopCache(this, nextStop));
								}
							}
							break;
						}
					}
					// A row that received no stops is marked NO_INFO, not left loading.
					StationLinesNextStopsAdapter.LINE_STATE state = StationLinesNextStopsAdapter.LINE_STATE.NO_INFO;
					if(nextStopsForDirection.size()>0){
						state = StationLinesNextStopsAdapter.LINE_STATE.FINISHED;
					}
					// Each call counts mRefreshingItems down, so the spinner stops after the last
					// row.
					updateTimeLineState(line, nextStopsForDirection, state, nextStopsCacheForDirection);
				}
				
				// Removing first keeps a single pending refresh marker even after repeated
				// results.
				mHandler.removeCallbacks(displayRefreshRunnable);
				mHandler.postDelayed(displayRefreshRunnable, getResources().getInteger(R.integer.refresh_delay));
			} else {
				// A null or empty result stops the spinner but leaves the rows as they were.
				refreshLayout.setRefreshing(false);
			}
			break;

		case ADD_BOOKMARK:
			// Broadcasts so that favorites screens reload, then shows the remove-favorite icon.
			this.sendBroadcast(new Intent("FavoritesListModified"));
			mFavBtn.setImageResource(R.drawable.ic_action_fav_delete);
			break;

		case DELETE_BOOKMARK:
			// The result is the number of deleted rows; zero keeps the current icon and only logs.
			final int nbRowsUpdated = resultData.getInt("result");
			if (nbRowsUpdated > 0) {
				mFavBtn.setImageResource(R.drawable.ic_action_fav_add);
				this.sendBroadcast(new Intent("FavoritesListModified"));
			} else {
				Log.e(LOG_TAG, "Error while deleting favorite");
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		
		// Request stores its type as an int, hence the ordinal comparison; only next-stops
		// failures mark the rows as errors.
		if (request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
			mNextStopAdapter.setAllItemsError();
		}
		
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRequestDataError(Request request) {
		// Same handling as a connection error, with the data-error message.
		if (request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
			mNextStopAdapter.setAllItemsError();
		}
		
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		// Custom errors are reported with the same data-error message.
		if (request.getRequestType() == DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION.ordinal()) {
			mNextStopAdapter.setAllItemsError();
		}
		
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onDetailLevelChanged() {
		// Any map gesture shows the geolocation button as inactive, because the map may no longer
		// be centered on the user.
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onDoubleTap(int x, int y) {
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onDrag(int x, int y) {
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onFingerDown(int x, int y) {
	}

	@Override
	public void onFingerUp(int x, int y) {
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onFling(int x, int y, int velocityX, int velocityY) {
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onFlingComplete(int x, int y) {
	}

	@Override
	public void onPinch(int x, int y) {
		mBtnMyLocation.setImageResource(R.drawable.picto_localisation_inactive);
	}

	@Override
	public void onPinchComplete(int x, int y) {
	}

	@Override
	public void onPinchStart(int x, int y) {
	}
	
	@Override
	public void onRenderComplete() {
		if (!mIsFirstTimeRendered) {
			mIsFirstTimeRendered = true;
			centerOnLocation();
			
			// Display tuto if not seen
			if (!PrefsHelper.isMapTutoSeen(this)) {
				// The first tutorial target is the middle of the map container, moved down by the
				// toolbar height into screen coordinates.
				final View parent = (View) mFerreTileView.getParent();
				final Point position = new Point(parent.getWidth() / 2, parent.getHeight() / 2);
				
				if (getSupportActionBar() != null) {
					position.y += getSupportActionBar().getHeight();
				}
				
				final TutoManager.TutoState state1 = new TutoManager.TutoState(null, getString(R.string.schematic_map_tuto1_title), getString(R.string.schematic_map_tuto1_text), 500, false, false) {
					@Override
					public Target getTarget() {
						return new PointTarget(position);
					}
					
					@Override
					public void doActionOnView(ShowcaseView sc) {
						// Moves the map to Paris, then, after the step, simulates a tap on the
						// Chatelet hot spot so the panel opens for the next step.
						mFerreTileView.moveToAndCenter(PARIS_CENTER.x, PARIS_CENTER.y);
					}
					
					@Override
					public void doActionAfter() {
						onHotSpotTap(mChateletStopPlaceHotSpot, 0, 0);
					}
				};
				
				final TutoManager.TutoState state2 = new TutoManager.TutoState(null, getString(R.string.schematic_map_tuto2_title), getString(R.string.schematic_map_tuto2_text), 500, false, false) {
					
					@Override
					public Target getTarget() {
						// Points at the panel title, or at (0, 50) while it is not found.
						final Point pos;
						if (mStopPlaceName == null) {
							pos = new Point(0, 50);
						} else {
							pos = new Point((mStopPlaceName.getWidth() / 2), (int)(1.5 * mStopPlaceName.getHeight()));
						}
						
						// Screen height
						int height;
						// Display.getSize exists from HONEYCOMB_MR2; older versions read the
						// height directly.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
							height = getWindowManager().getDefaultDisplay().getHeight();
						} else {
							Point size = new Point();
							getWindowManager().getDefaultDisplay().getSize(size);
							height = size.y;
						}
						
						// With a toolbar, y is replaced by a point three title-heights above the
						// screen bottom, e.g. 1920 − 3 × 60 = 1740.
						if (getSupportActionBar() != null) {
							pos.y = height - (mStopPlaceName.getHeight() * 3);
						}
						
						return new PointTarget(pos);
					}
					
					@Override
					public void doActionAfter() {
						
					}
				};
				
				TutoManager.TutoState state3 = new TutoManager.TutoState(null, getString(R.string.schematic_map_tuto3_title), getString(R.string.schematic_map_tuto3_text), 0, true, true) {
					@Override
					public Target getTarget() {
						return new PointTarget(new Point(mStopPlaceName.getWidth() / 2, getSupportActionBar().getHeight() + (mStopPlaceName.getHeight() * 2)));
					}
					
					@Override
					public void doActionOnView(final ShowcaseView sc) {
						// The swipe gesture starts 300 ms after the step is shown.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								sc.animateGesture(0, 0, 0, 300);
							}
						}, 300);
					}
					
					@Override
					public void doActionAfter() {
						// Marks the tutorial as seen, then closes the demo panel through onTap,
						// which works once 500 ms have passed since the simulated tap.
						PrefsHelper.setMapTutoSeen(SchematicMapActivity2.this, true);
						onTap(PARIS_CENTER.x, PARIS_CENTER.y);
						mFerreTileView.addTileViewEventListener(SchematicMapActivity2.this);
					}
				};
				
				final TutoManager tuto = new TutoManager(this, R.color.showcase_background, new TutoManager.TutoState[]{state1, state2, state3});
				tuto.start();
			} else {
				mFerreTileView.addTileViewEventListener(this);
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
	public void onScrollChanged(int scrollX, int scrollY) {

	}

	@Override
	public void onTap(int x, int y) {

		if ((System.currentTimeMillis() - mLastHotSpotTap) > 500 && mNextStopLayout.getVisibility() == View.VISIBLE) {
			mNextStopLayout.setVisibility(View.GONE);
			invalidateGeolocButton();
			final Animation animation = AnimationUtils.loadAnimation(this, R.anim.sliding_panel_hide);
			mNextStopLayout.startAnimation(animation);
			mInfoWindow.dismiss(true);
			mStopPlace = null;
		}
	}

    /**
     * Builds a Location from the latitude and longitude saved in preferences, or returns null when
     * none is saved.
     */
    private Location getLastLoc(){
        LatLng lastloc =   PrefsHelper.getLastKnownLocation(this);
        Location location = null;
        if(lastloc != null) {
            location= new Location("");
            location.setLatitude(lastloc.latitude);
            location.setLongitude(lastloc.longitude);
        }
        return location;
    }


	@Override
	public void onZoomComplete(double scale) {
	}

	@Override
	public void onZoomStart(double scale) {
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		GooglePlayUtils.tryResolutionOrShowDialog(connectionResult, this, getSupportFragmentManager());
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {
		// Centers as soon as the location client connects, before periodic updates start.
		super.onConnected(connectionHint);
		centerOnLocation();

		super.startUpdates();
	}
	
	/**
	 * Projects the last location onto the map only when it lies inside the Ile-de-France box and
	 * the hot-spot cursor is loaded. For example, a projected fraction of (0.47, 0.44) gives pixel
	 * (3168, 2519).
	 */
	private void centerOnLocation() {
		if (!mIsMyLocationCentered) {
			mMyLocation = getLastLocation();
			if (mMyLocation == null || hotSpotsCursor == null) {
				// If we don't have any location yet, center on paris
				mFerreTileView.moveToAndCenter(PARIS_CENTER.x, PARIS_CENTER.y);
			} else {
				final LatLng location = new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
				// Outside the box, mIsMyLocationCentered stays false, so a later call can try
				// again.
				if (ILE_DE_FRANCE.contains(location)) {
					// Reference stop places are picked from the hot-spot cursor, and interpolate
					// returns a fraction of the map size.
					final ArrayList<StopPlace> bestStopPlaces = new ArrayList<StopPlace>(SchematicMapInterpoler.getBestPointsForInterpolation(location, hotSpotsCursor));
					final PointF p = SchematicMapInterpoler.interpolate(location, bestStopPlaces);
					MY_LOCATION.set((int) (p.x * MAP_WIDTH), (int) (p.y * MAP_HEIGHT));
					if (PARIS.contains(MY_LOCATION.x, MY_LOCATION.y)) {
						try {
							mFerreTileView.addMarker(mMyLocationMarker, MY_LOCATION.x, MY_LOCATION.y);
							mFerreTileView.slideToAndCenter(MY_LOCATION.x, MY_LOCATION.y);
							mBtnMyLocation.setImageResource(R.drawable.picto_localisation);
						} catch (IllegalStateException e) {
							// Thrown when the computed position falls outside the map
							Log.e(LOG_TAG, "Unable to add my location marker");
						}
					} else {
						// Back to "no position", so the geolocation button asks for a location
						// again.
						MY_LOCATION.set(0, 0);
					}
					// Set even when the point fell off the map, so the projection is not retried.
					mIsMyLocationCentered = true;
				}
			}
		}

	}

	@Override
	public void onLocationChanged(Location location) {
		
		
	}

	@Override
	public void onHotSpotTap(final HotSpot hotSpot, int x, int y) {
		new AsyncTask<HotSpot, HotSpot, HotSpot>() {
			@Override
			protected HotSpot doInBackground(HotSpot... params) {
				GATracker.tagEvent(SchematicMapActivity2.this, "plan-ferre", "plan_action_select", "selectionner un point sur la carte");
				return params[0];
			}
			
			@Override
			protected void onPostExecute(HotSpot result) {
				// Recorded first, so the onTap arriving with this tap does not close the panel.
				mLastHotSpotTap = System.currentTimeMillis();

				if (mSearchView != null) {
					// Clearing the text also clears mFilter and hides suggestions through the text
					// watcher.
					mSearchView.setText("");
				}

				final StopPlace stopPlace = DatabaseManager.getInstance(SchematicMapActivity2.this).getStopPlace((Integer)result.getTag());
				// Stop places without rail lines are ignored, and the current panel stays as it
				// was.
				if (stopPlace != null && stopPlace.getRailLines().size() != 0) {
					
					switchKeyboardState(false);
					
					// Display the info view with the good image
					mInfoWindow.setName(stopPlace.getName());

					// The icon is looked up by the name "ic_group_<group>_64"; getIdentifier
					// returns 0 when no such drawable exists.
					mInfoWindow.setGroupIcon(getResources().getIdentifier("ic_group_" + stopPlace.getMostImportantGroup() + "_64", "drawable", getPackageName()));

					mInfoWindow.show(
							mFerreTileView,
							new Point((int)(stopPlace.getX() * MAP_WIDTH), (int)(stopPlace.getY() * MAP_HEIGHT)),
							true);

					mStopPlace = stopPlace;


					setPanel();

					if (!mIsPanelHeightSet) {
						// makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the header reports its
						// natural height.
						mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
						mIsPanelHeightSet = true;
					}

					if (mNextStopLayout.getVisibility() == View.GONE) {
						// The panel rises from its header's height below to its place with an
						// overshoot, and becomes VISIBLE, with the button moved above it, only
						// when the animation ends.
						final TranslateAnimation animation = new TranslateAnimation(0, 0, mDragView.getMeasuredHeight(), 0);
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

					// Centers the map on the selected stop place, in map pixels.
					mFerreTileView.slideToAndCenter(stopPlace.getX() * MAP_WIDTH, stopPlace.getY() * MAP_HEIGHT);
				}
			}
		}.execute(hotSpot);
	}

	/**
	 * Converts dp to pixels by the screen density, truncated, e.g. 16 dp at density 2.625 gives
	 * 42.
	 */
	public int pxFromDp(int dp) {
		return (int) (dp * getApplicationContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * Puts the button one margin above the sheet's top while the panel is visible, else above its
	 * recorded resting bottom. For example, sheet top 1500, button height 168 and margin 32 give y
	 * = 1300.
	 */
	private void invalidateGeolocButton() {
		final float fabMargin = (int) getResources().getDimension(R.dimen.menu_maratp_item_icon_margin_right);
		if (mNextStopLayout.getVisibility() == View.VISIBLE) {
			mBtnMyLocation.setY(mBottomSheet.getY() - mBtnMyLocation.getHeight() - fabMargin);
		} else {
			mBtnMyLocation.setY(mButtonGeolocBottomY - mBtnMyLocation.getHeight() - fabMargin);
		}
		mBtnMyLocation.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The overflow popup's items are handled by onMenuItemClick.
		case R.id.btn_overflow:
			final PopupMenu popupMenu = new PopupMenu(this, v);
			popupMenu.inflate(R.menu.around_me_popup);
			popupMenu.setOnMenuItemClickListener(this);
			popupMenu.show();
			break;
			
		case R.id.btn_fav:
			GATracker.tagEvent(this, "plan-ferre", "plan_action_ajouter_favori", "mise en favori du point selectionne");
			if (mStopPlace != null) {
				// The provider is queried on the UI thread; the result callback then swaps the
				// icon.
				if (isFavorite(mStopPlace)){
					loadRequest(RequestManagerHelper.deleteBookmarkRequest(Bookmark.BookmarkType.STATION, Integer.toString(mStopPlace.getId())));
				}
				else {
					loadRequest(RequestManagerHelper.addBookmarkRequest(false, false, RequestManagerHelper.BOOKMARK_TYPE.STATION, mStopPlace.getName(), Integer.toString(mStopPlace.getId())));
				}
			}
			break;

		default:
			break;
		}	
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader loader = null;

		switch (id) {
		case LOADER_SEARCH:
			final Uri uri;
			if(mFilter != null && !TextUtils.isEmpty(mFilter)) {
				uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath(mFilter).appendQueryParameter("rail", "true").build();
			} else {
				// With no filter, the filter path segment is left empty.
				uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon().appendPath("filter").appendPath("").appendQueryParameter("rail", "true").build();
			}
			loader = new CursorLoader(this, uri, null, null, null, null);
			break;
		case LOADER_HOTSPOTS:
			loader = new CursorLoader(this, RATPProvider.STOPPLACE_CONTENT_URI, new String[] {"_id", "name", "x", "y", "latitude", "longitude"}, "x!= 0 AND y != 0", null, null);
			break;

		default:
			break;
		}

		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Search results feed the suggestion adapter; the hot-spot cursor builds the map's hot
		// spots and work markers.
		switch (loader.getId()) {
		case LOADER_SEARCH:
			if (!cursor.isClosed()) {
				mAdapter.changeCursor(cursor);
			}
			break;

		case LOADER_HOTSPOTS:
			// The cursor is kept open for interpolation in centerOnLocation and not closed here.
			this.hotSpotsCursor = cursor;
			final int padding = getResources().getDimensionPixelSize(R.dimen.hotspot_padding);
			if (cursor.moveToFirst()) {
				final ColumnsIndexCache cursorIndexs = new ColumnsIndexCache(cursor);
				do {
					final int x = (int)(cursor.getDouble(cursorIndexs.getIndex("x")) * MAP_WIDTH);
					final int y = (int)(cursor.getDouble(cursorIndexs.getIndex("y")) * MAP_HEIGHT);
					// A square of side 2 × padding around the station, e.g. a station at (3000,
					// 2000) with padding 20 gets the square (2980, 1980)–(3020, 2020).
					final HotSpot hotSpot = new HotSpot(x - padding, y - padding, x + padding, y + padding);
					hotSpot.setTag(cursor.getInt(cursorIndexs.getIndex("_id")));
					mFerreTileView.addHotSpot(hotSpot);
					// Keeps the hot spot the tutorial taps.
					if (cursor.getInt(cursorIndexs.getIndex("_id")) == CHATELET_STOPPLACE_ID) {
						mChateletStopPlaceHotSpot = hotSpot;
					}
				}while(cursor.moveToNext());
			}

			// Put an icon on every station under work and infos
			final SparseIntArray stopPoints = RatpApplication.getInstance().getStopPointsWithTravaux();
			// A null array counts as zero entries, so no markers are added.
			final int nbStopPoints = stopPoints != null ? stopPoints.size() : 0;
			for (int i = 0; i < nbStopPoints; i++) {
				// Each key is a stop point id, mapped to its stop place to place the marker.
				StopPlace stopPlace = DatabaseManager.getInstance(this).getStopPlaceOfStopPoint(stopPoints.keyAt(i));
				if (stopPlace != null) {
					ImageView view = new ImageView(this);
					view.setImageResource(R.drawable.ic_plot);
					mFerreTileView.addMarker(view, stopPlace.getX() * MAP_WIDTH, stopPlace.getY() * MAP_HEIGHT);
				}
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Only the search cursor is released; hotSpotsCursor keeps its reference.
		switch (loader.getId()) {
		case LOADER_SEARCH:
			mAdapter.changeCursor(null);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Empty text is treated as null. Nothing is reloaded when the text equals the current
		// filter, e.g. "gar" followed by "gar" again.
		final String newFilter = !TextUtils.isEmpty(newText) ? newText : null;
		if (mFilter == null && newFilter == null) {
            mSuggestionFragmentContainer.setVisibility(View.GONE);
            mBtnMyLocation.setVisibility(View.VISIBLE);
        } else if (mFilter == null || !mFilter.equals(newFilter)) {
			mFilter = newFilter;
			// The search loader restarts with the new mFilter, which onCreateLoader reads.
			getSupportLoaderManager().restartLoader(LOADER_SEARCH, null, this);

            if(mFilter == null){
                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);
            }else if(mFilter.equals("")){
                mSuggestionFragmentContainer.setVisibility(View.GONE);
                mBtnMyLocation.setVisibility(View.VISIBLE);
            }
            else {
                mSuggestionFragmentContainer.setVisibility(View.VISIBLE);
                mBtnMyLocation.setVisibility(View.GONE);

                // Parameters for the suggestion search are passed by position, and the search
                // starts immediately with the current filter.
                mSuggestionFragment.setParameters(new SuggestionParameters(false,
                        1,
                        false,
                        25,
                        2,
                        false,
                        2,
                        false,
                        2,
                        25,
                        true,
                        4,
                        2,
                        5,
                        false,
                        false,
                        true,
                        true,
                        3));
                mSuggestionFragment.launchSuggestionResearch(mFilter);
            }
		}
		
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false keeps the default submit handling.
		mSearchView.clearFocus();
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Hides the keyboard and consumes the click.
		switchKeyboardState(false);
		return true;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	/**
	 * Requires mStopPlace. Lines whose group id is 5 or 6 are left out; each other line gives one
	 * row per direction. For example, lines with 2 and 1 directions give 3 rows, and
	 * mRefreshingItems starts at 3.
	 */
	private void setPanel() {
		mStopPlaceName.setText(getString(R.string.proximity_adapter_title_marker_click));
		final List<Line> lines= mStopPlace.getLines();

		mLinesWithSeparateDirections = new ArrayList<Line>();
		final List<Line> railLines = new ArrayList<Line>();
		final List<Line> linesWithNextStops = new ArrayList<Line>();
		for (Line line : lines) {
			switch (line.getGroupOfLines().getId()) {
			case 5:
			case 6:
				break;

			default:
				linesWithNextStops.add(line);
				railLines.add(line);
				for (Direction direction : line.getDirections()) {
					// Each copy holds one direction, so getDirections().get(0) is that row's
					// direction in onRequestFinished and in the row click.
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
				break;
			}
		}

		// The icons show each rail line once, not once per direction.
		IconHelper.fillLinesLayout(this, mIcons, railLines, false, false);

		mNextStopAdapter= new StationLinesNextStopsAdapter(this, mLinesWithSeparateDirections);
		mList.setAdapter(mNextStopAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final Line line = mNextStopAdapter.getItem(position);
				// A row waiting for refresh reloads the whole station; any other row opens
				// NextStopsActivity2 for that line and direction at the selected stop.
				if (mNextStopAdapter.getTimeLineState(line) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH) {
					onRefresh();
				} else if (mStopPlace != null) {
					NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(SchematicMapActivity2.this, null, null);
					objectToSend.setDirection(DatabaseManager.getInstance(SchematicMapActivity2.this).getDirection(line.getDirections().get(0).getId()));
					objectToSend.setLine(SchematicMapActivity2.this, DatabaseManager.getInstance(SchematicMapActivity2.this).getLineById(line.getId()));
					objectToSend.setLocation(new LatLng(mStopPlace.getLatitude(), mStopPlace.getLongitude()));
					objectToSend.setStopPlace(mStopPlace);
					
					Intent intent = new Intent(SchematicMapActivity2.this, NextStopsActivity2.class);
					intent.putExtra("StopAreaExtra", objectToSend);
					startActivity(intent);
				}
			}
		});

		mRefreshingItems = mLinesWithSeparateDirections.size();

		// Display favorite state icon
		mFavBtn.setImageResource(isFavorite(mStopPlace) ? R.drawable.ic_action_fav_delete : R.drawable.ic_action_fav_add);

		// Next stops are requested only when at least one line remained after the filter.
		if(!linesWithNextStops.isEmpty()){
			mNextStopsRequest = RequestManagerHelper.getNextStopsForStationRequest(mStopPlace.getId());
			loadRequest(mNextStopsRequest);
		}
		else{
			//Necessary for display message there is no data
			Bundle b = new Bundle();
			// A single empty element makes nbrLines 1, so onRequestFinished walks every row and
			// marks each unmatched row NO_INFO.
			ArrayList<NextStopsOnLine> nsol = new ArrayList<NextStopsOnLine>();
			nsol.add(new NextStopsOnLine());
			b.putParcelableArrayList("result",  nsol);
			onRequestFinished(DataService.REQUEST_TYPE.GET_NEXT_STOPS_FOR_STATION, null , b);
		}

		Location location = getLastLocation();
		// The banner only gets a location when one is known.
		if (location != null) {
			mBannerView.setLocation(location);
		}

		// New request on smart
		mBannerView.loadAd(
				getResources().getInteger(R.integer.smart_ad_site_id), 
				getString(R.string.smart_ad_page_id_schematic_map), 
				getResources().getInteger(R.integer.smart_ad_format_id_banner), 
				true, 
				"station=" + com.lansavo.ratp.util.TextUtils.normalize(mStopPlace.getName()), 
				new SASAdView.AdResponseHandler() {
					@Override
					public void adLoadingFailed(Exception e) {
						Log.e("SAS-RATP", "adLoadingFailed", e);
					}

					@Override
					public void adLoadingCompleted(SASAdElement adElement) {
						Log.i("SAS-RATP", "adLoadingComplete");
					}
				});

	}
	
	private void updateTimeLineState(Line line, ArrayList<NextStop> nextStopsOnLine, StationLinesNextStopsAdapter.LINE_STATE state, ArrayList<NextStopCache> nextStopsCacheForDirection) {
		// Only final states count a row as done; other states leave mRefreshingItems unchanged.
		mNextStopAdapter.updateTimeLineAt(line, state, nextStopsOnLine, nextStopsCacheForDirection);
		switch (state) {
		case ERROR:
		case FINISHED:
		case NO_INFO:
			--mRefreshingItems;
			if (mRefreshingItems <= 0) {
				refreshLayout.setRefreshing(false);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * A stop place is a favorite when any non-deleted bookmark row has its id as value.
	 */
	private boolean isFavorite(StopPlace stopPlace){
		Cursor cursor;
		boolean isFavorite;
		cursor = getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null, "value = ? AND deleted = 0", new String[] {Integer.toString(stopPlace.getId())}, null);
		isFavorite = cursor.getCount() > 0;
		cursor.close();
		return isFavorite;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean menuItemClicked = true;
		if(mStopPlace != null){
			switch (item.getItemId()) {
			case R.id.menu_station_from:
				GATracker.tagEvent(this, "plan-ferre", "plan_action_en_partir", "clic sur le bouton \"en partir\"");
				final RIStartEndPoint start = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null, null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
				final Intent startIntent = new Intent(this, ResearchPointRiActivity.class);
				startIntent.putExtra("StartPlaceExtra", start);
				startActivity(startIntent);
				break;
			case R.id.menu_station_to:
				GATracker.tagEvent(this, "plan-ferre", "plan_action_y_aller", "clic sur le bouton \"y aller\"");
				final RIStartEndPoint end = new RIStartEndPoint(mStopPlace.getId(), mStopPlace.getName(), null, null, mStopPlace.getLatitude(), mStopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
				final Intent endIntent= new Intent(this, ResearchPointRiActivity.class);
				endIntent.putExtra("EndPlaceExtra", end);
				startActivity(endIntent);
				break;

			default:
				menuItemClicked = false;
			}
		}else{
			menuItemClicked = false;
		}
		return menuItemClicked;
	}

	@Override
	public void onRefresh() {
		refreshLayout.setRefreshing(true);
		mRefreshingItems = 0;
		if(mNextStopAdapter.getTimeLines() != null){
			if(mNextStopAdapter.getTimeLines().size() > 0){
				for (Line favorite : mNextStopAdapter.getTimeLines()) {
					if (mNextStopAdapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.REFRESH || mNextStopAdapter.getTimeLineState(favorite) == StationLinesNextStopsAdapter.LINE_STATE.ERROR) {
						++mRefreshingItems ;
					}
				}
				if (mRefreshingItems <= 0) {
					refreshLayout.setRefreshing(false);
				} else {
					mRefreshingItems = mLinesWithSeparateDirections.size();
					// Replacing mNextStopsRequest makes onRequestFinished ignore results from
					// earlier requests.
					mNextStopsRequest = RequestManagerHelper.getNextStopsForStationRequest(mStopPlace.getId());
					loadRequest(mNextStopsRequest);
					mNextStopAdapter.setAllItemsLoading();
				}
			}else{
				refreshLayout.setRefreshing(false);
			}
		}
	}

	@Override
	public void onSetAddressWithFirstSuggestion(RIStartEndPoint address) {

	}

	@Override
	public void onClickSuggestion(RIStartEndPoint point) {
		switchKeyboardState(false);
		mSearchView.setText("");

        mSuggestionFragmentContainer.setVisibility(View.GONE);
        mBtnMyLocation.setVisibility(View.VISIBLE);
        mSearchView.clearFocus();

		GATracker.tagEvent(this, "plan-ferre", "plan_ferre_action_rechercher", "recherche lancee depuis la barre de recherche");
		final long stopPlaceId = point.id;
		// The suggestion's long id is narrowed to int for the database lookup.
		final StopPlace stopPlace = DatabaseManager.getInstance(SchematicMapActivity2.this).getStopPlace((int) stopPlaceId);
		if (stopPlace != null) {
			// Display the info view with the good image
			mInfoWindow.setName(stopPlace.getName());

			mInfoWindow.setGroupIcon(getResources().getIdentifier("ic_group_" + stopPlace.getMostImportantGroup() + "_64", "drawable", getPackageName()));

			mInfoWindow.show(
					mFerreTileView,
					new Point((int)(stopPlace.getX() * MAP_WIDTH), (int)(stopPlace.getY() * MAP_HEIGHT)),
					true);

			mStopPlace = stopPlace;


			setPanel();

			if (!mIsPanelHeightSet) {
				mDragView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
				mIsPanelHeightSet = true;
			}

			if (mNextStopLayout.getVisibility() == View.GONE) {
				final TranslateAnimation animation = new TranslateAnimation(0, 0, mDragView.getMeasuredHeight(), 0);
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
			// The scale is set before sliding, so the slide centers at maximum zoom.
			mFerreTileView.setScale(MAX_SCALE);
			mFerreTileView.slideToAndCenter(stopPlace.getX() * MAP_WIDTH, stopPlace.getY() * MAP_HEIGHT);
		}
	}

	@Override
	public void onSuggestionsChanged() {

	}
}
