/*
 * Shows a large schematic map as zoomable tiles, for one of two configurations picked by the
 * EXTRA_MAP int: 5 selects BUS and 6 selects NOCTILIEN. onCreate builds a TileView from the chosen
 * SchematicMapConfig, and the first onRenderComplete centers it on the config's center. Menu items
 * switch maps by finishing and relaunching this activity with a different EXTRA_MAP, or by opening
 * SchematicMapActivity. onStart and the menu handlers send analytics data for the current config;
 * when the extra matches neither value, mConfig stays null and no map is built.
 */
package com.lansavo.ratp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.util.SchematicMapConfig;
import com.lansavo.ratp.util.mTracker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.qozix.tileview.TileView;

/**
 * activity responsible to show the tiles map image for a given network (BUS or NOCTILIEN)
 */
public class SchematicMapBusActivity extends RatpActivity implements TileView.TileViewEventListener {
	/**
	 * Int extra: 5 gives the BUS map and 6 the NOCTILIEN map. Any other value leaves the screen
	 * empty, including a missing key, which getInt reads as 0.
	 */
	public static final String EXTRA_MAP = "com.lansavo.ratp.EXTRA_MAP";
	
	private static final String LOG_TAG = SchematicMapBusActivity.class.getSimpleName();

	private TileView mTileView;
	private SchematicMapConfig mConfig;
	/**
	 * Lets onRenderComplete center the map only once, so later renders after the user has panned
	 * do not snap back.
	 */
	private boolean mIsFirstTimeRendered = false;
	
	/**
	 * Initialize the activity's layout
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout container = (FrameLayout) findViewById(R.id.map_bus_container);
		
		final Bundle args = getIntent().getExtras();
		final int map = args.getInt(EXTRA_MAP);
		
		if (map == 5) {
			mConfig = SchematicMapConfig.BUS;
		} else if (map == 6) {
			mConfig = SchematicMapConfig.NOCTILIEN;
		} else {
			Log.w(LOG_TAG, "No configuration");
			// Returning here leaves mConfig and mTileView null, which the null checks in onDestroy
			// and onStart allow for.
			return;
		}
		
		mTileView = new TileView(this);
		
		mTileView.setSize(mConfig.getWidth(), mConfig.getHeight());
		
		// Registers a single detail level at scale 1, using the config's tile name pattern,
		// downsample image and square tile size.
		mTileView.addDetailLevel(1f, mConfig.getTilePattern(), mConfig.getDownSampleFile(), mConfig.getTileSize(), mConfig.getTileSize());
		
		// The map is not fitted to the screen; the zoom is bounded by the config's min and max
		// scale instead.
		mTileView.setScaleToFit(false);
		mTileView.setScaleLimits(mConfig.getMinScale(), mConfig.getMaxScale());
		
		mTileView.addTileViewEventListener(this);
		
		mTileView.setViewportPadding(100);
		
    	container.addView(mTileView);
	}
	
    
    /**
     * Handle click on menu
     */
    @Override
    protected void onMenuClic() {
    	// Tags the menu click under the label of whichever map is shown; with no config, nothing
    	// is sent.
    	if (mConfig == SchematicMapConfig.NOCTILIEN) {
    		mTracker.tag(this, "plan-noctilien", "plan_action_menu", "clic sur le bouton \" menu \"");
    	} else if (mConfig == SchematicMapConfig.BUS) {
            mTracker.tag(this, "plan-bus", "plan_action_menu", "clic sur le bouton \"menu\"");
    	}
	}

	/**
	 * Not available for saving the favoris here
	 */
	@Override
	protected void onFavoriteClic() {
		// empty
	}

	@Override
	public int getView() {
	    return R.layout.schematic_map_bus;
	}

	@Override
	public int getMenu() {
	    return R.menu.schematic_map_bus;
	}

	@Override
	public Fragment getRightMenu() {
		return null;
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Null when onCreate found no configuration.
    	if (mTileView != null) {
    		mTileView.clear();
    	}
    }
    
    /**
     * manage click on options menus
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	final Intent intent;
    	
        switch (item.getItemId()) {
            // Only tags the click, then breaks out to the final super call.
            case R.id.menu_map_choice:
            	if (mConfig == SchematicMapConfig.NOCTILIEN) {
            		mTracker.tag(this, "plan-noctilien", "plan_action_menu_plan", "clic sur le bouton \" menu plan\"");  		
            	} else if (mConfig == SchematicMapConfig.BUS) {
                    mTracker.tag(this, "plan-bus", "plan_action_menu_plan", "clic sur le bouton \"menu plan\"");
            	}
                 break;
            
            case R.id.menu_rail:
            	//returns to rail map
            	intent = new Intent(this, SchematicMapActivity.class);
    			startActivity(intent);
    			finish();
                return true;
                
            case R.id.menu_bus:
            	// Relaunches only when a different map is wanted. For example, on the BUS map,
            	// choosing this item puts 6 in the same Intent and restarts, so onCreate selects
            	// NOCTILIEN. On the same map nothing happens, but the event is still consumed.
            	if (!SchematicMapConfig.BUS.equals(mConfig)) {
            		finish();
        			getIntent().putExtra(EXTRA_MAP, 5);
        			startActivity(getIntent());
            	}
                return true;
                
            case R.id.menu_noctilien:
            	if (!SchematicMapConfig.NOCTILIEN.equals(mConfig)) {
            		finish();
        			getIntent().putExtra(EXTRA_MAP, 6);
        			startActivity(getIntent());
            	}
                return true;
                
            default:
                return super.onOptionsItemSelected(item);
        }
    	// Reached only through the break of the map-choice item.
    	return super.onOptionsItemSelected(item);
    }

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Connection failures show their own message; data and custom errors share the data-error
		// message.
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}



	//Callback on the tileview
	
	@Override public void onDrag(int x, int y) {
		// returns nothing
	}

	/**
	 * These no-op callbacks only satisfy TileViewEventListener; onRenderComplete is the only event
	 * that acts.
	 */
	@Override public void onFingerDown(int x, int y) {
		// returns nothing
	}

	@Override public void onFingerUp(int x, int y) {
		// returns nothing
	}

	@Override public void onFling(int sx, int sy, int dx, int dy) {
		// returns nothing
	}

	@Override public void onFlingComplete(int x, int y) {
		// returns nothing
	}

	@Override public void onTap(int x, int y) {
		// returns nothing
	}

	@Override public void onDetailLevelChanged() {
		// returns nothing
	}

	@Override public void onDoubleTap(int x, int y) {
		// returns nothing
	}

	@Override public void onPinch(int x, int y) {
		// returns nothing
	}

	@Override public void onPinchComplete(int x, int y) {
		// returns nothing
	}

	@Override public void onPinchStart(int x, int y) {
		// returns nothing
	}

	@Override
	public void onRenderComplete() {
		// The first completed render moves to the config's center; later renders are ignored.
		if (!mIsFirstTimeRendered) {
			mIsFirstTimeRendered = true;
			mTileView.moveToAndCenter(mConfig.getCenter().x, mConfig.getCenter().y);
		}
	}

	@Override public void onRenderStart() {
		// returns nothing
	}

	@Override public void onScaleChanged(double scale) {
		// returns nothing
	}

	@Override public void onScrollChanged(int x, int y) {
		// returns nothing
	}

	@Override public void onZoomComplete(double scale) {
		// returns nothing
	}

	@Override public void onZoomStart(double scale) {
		// returns nothing
	}
	
	
	@Override protected void onStart() {
		super.onStart();
		
		// When no configuration was chosen, no screen view is sent.
		if (mConfig != null) {
			if (mConfig == SchematicMapConfig.BUS) {
	    		// Plan selectionné : bus
	        	final Tracker easyTracker = EasyTracker.getInstance(this);
	        	// Sets the screen name field so the app-view hit that follows is recorded as
	        	// plan_bus.
	        	easyTracker.set("&cd", "plan_bus");
	        	
	    		easyTracker.send(MapBuilder
	    			.createAppView()
	    			.build());
				
	    	// Plan selectionné : noctilien 
			} else if (mConfig == SchematicMapConfig.NOCTILIEN) {
	    		final Tracker easyTracker2 = EasyTracker.getInstance(this);
	    		// Same as the bus branch, with the screen recorded as plan_noctilien.
	    		easyTracker2.set("&cd", "plan_noctilien");
	    		easyTracker2.send(MapBuilder
	    			.createAppView()
	    			.build());
			}
		}
	}
}
