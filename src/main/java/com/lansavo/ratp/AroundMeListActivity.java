/*
 * Lists the stations near a location passed in the launching Intent, and returns the one the user
 * taps to the caller as an activity result. onCreate starts loader 0 with that location, which
 * fills the adapter in onLoadFinished, and separately requests all networks. onRequestFinished
 * then builds one icon tab per accepted network, plus one extra tab with id 7, and clicks the
 * first tab so the adapter is filtered to that group. The activity is handed to the adapter as its
 * OnDataChangeListener, and onDataChange toggles between the list and an empty-state text whose
 * wording onClickGroupTab set for the chosen group. An ad banner is loaded when onConnected runs,
 * carrying the last known location if there is one.
 */
package com.lansavo.ratp;

import com.lansavo.ratp.util.IconManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.MarkerAdapterByGroup;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.loader.MarkerInfoLoader;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.listener.OnDataChangeListener;
import com.lansavo.ratp.views.RatpIconTab;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays stations around the given location in a list
 */
public class AroundMeListActivity extends RatpLocationActivity
		implements LoaderManager.LoaderCallbacks<List<MarkerInfoOld>>, AdapterView.OnItemClickListener, OnDataChangeListener<MarkerInfoOld> {
    /**
     * Key of the LatLng read from the launching Intent, reused as the key for the location inside
     * the loader's argument bundle.
     */
    public static final String EXTRA_LOCATION = "com.lansavo.ratp.EXTRA_LOCATION";
	public static final String EXTRA_STOPPLACE = "com.lansavo.ratp.EXTRA_STOPPLACE";
	/**
	 * Key under which the tapped adapter item is put into the result Intent.
	 */
	public static final String EXTRA_MARKER_INFO = "com.lansavo.ratp.EXTRA_MARKER_INFO";
	/**
	 * Bundle key for the zoom passed to MarkerInfoLoader; onCreate always stores -1 under it.
	 */
	private static final String ZOOM = "zoom";
	
	/**
	 * Switched to child 1 once loader 0 has delivered its data.
	 */
	private ViewSwitcher mSwitcher;
	
	private ListView list;
	private TextView textViewNoStation;
	
	private MarkerAdapterByGroup mAdapter;
	
	private SASBannerView mBannerView;
	
	private LinearLayout reseauGroups;
	/**
	 * Tab currently shown as checked; onClickGroupTab unchecks it before checking another, so at
	 * most one tab is checked.
	 */
	private RatpIconTab lastGroupRadioChecked;
	/**
	 * Shows child 0 while the networks request is pending and child 1 once the tabs are built.
	 */
	private ViewSwitcher groupsLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final Intent intent = getIntent();
		// If the extra is missing this is null, and it is passed on to the loader unchanged.
		LatLng location = intent.getParcelableExtra(EXTRA_LOCATION);

        groupsLoader = (ViewSwitcher) findViewById(R.id.networksLoader);
		// Keeps the loading child visible until onRequestFinished switches to the tabs.
		groupsLoader.setDisplayedChild(0);
        reseauGroups = (LinearLayout) findViewById(R.id.networksGroup);
		
        mSwitcher = (ViewSwitcher) findViewById(R.id.aroundmelist_switcher);
		    
        list = (ListView) findViewById(R.id.aroundmelist_list);
        list.setOnItemClickListener(this);
        
        textViewNoStation = (TextView) findViewById(R.id.text_no_station);
        
		// Sets the ad server base URL before any ad is requested in onConnected.
		SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
        mBannerView = (SASBannerView) findViewById(R.id.banner);
        
		// The adapter starts with no data; the activity is passed as its last argument, which has
		// the OnDataChangeListener type implemented here.
		mAdapter = new MarkerAdapterByGroup(this, null, 1, this);
	    list.setAdapter(mAdapter);
	    
	    Bundle loaderParams = new Bundle();
	    loaderParams.putParcelable(EXTRA_LOCATION, location);
	    loaderParams.putFloat(ZOOM, -1);
	    // Id 0 is the only loader id that onCreateLoader and the other loader callbacks handle.
	    getSupportLoaderManager().initLoader(0, loaderParams, this);
	    
	    // The networks arrive in onRequestFinished under GET_ALL_NETWORKS, which builds the group
	    // tabs.
	    loadRequest(new Request(DataService.REQUEST_TYPE.GET_ALL_NETWORKS.ordinal()));
	}

    
    /**
     * Handle click on menu
     */
    @Override
    protected void onMenuClic() {
	}
    
	/**
	 * Not available for saving the favoris here
	 */
	@Override
	protected void onFavoriteClic() {
		// empty
	}

	
    @Override
	public void onDataChange(List<MarkerInfoOld> markers) {
		// A null or empty marker list hides the list and shows the no-station text instead.
		if(markers != null && markers.size() != 0) {
			list.setVisibility(View.VISIBLE);
			textViewNoStation.setVisibility(View.GONE);
		} else {
			list.setVisibility(View.GONE);
			textViewNoStation.setVisibility(View.VISIBLE);
		}
	}
    
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Forwards key-up events to the ad banner before the normal handling, when the layout
		// provided one.
		if (mBannerView != null) {
		    mBannerView.handleKeyUpEvent(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		// Releases the banner when the activity is destroyed.
		if (mBannerView != null) {
		    mBannerView.onDestroy();
		}
    }


	@Override
	public int getView() {
	    return R.layout.layout_aroundme_list;
	}


	@Override
	public int getMenu() {
		return R.menu.around_me_list;
	}


	@Override
	public Fragment getRightMenu() {
		return null;
	}

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
		switch (requestType){
			case GET_ALL_NETWORKS:
				// The network list is read from the "result" key of the request's result bundle.
				final ArrayList<GroupOfLines> networks = resultData.getParcelableArrayList("result");
				// Clearing first means a repeated result replaces the tabs rather than duplicating
				// them.
				reseauGroups.removeAllViews();
				for (final GroupOfLines network : networks) {
					//only add the network we listed
					switch (network.getId()) {
					case 1:
					case 2:
					case 4:
					case 5:
					case 6:
						final RatpIconTab iconTab = (RatpIconTab) LayoutInflater.from(this).inflate(R.layout.image_tab_ratp, null);
						iconTab.setImageDrawable(IconHelper.getGroupIcon(this, network.getId().intValue(), IconManager.ICON_SIZE.LARGE));
						iconTab.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onClickGroupTab(v, network.getId());
							}
						});
						reseauGroups.addView(iconTab);
						break;
					}
				}
                // Tab id 7 is always appended last with its own drawable, whatever the service
                // returned. For example, if the result holds ids 3, 1 and 5, the tabs are 1, 5, 7.
                final RatpIconTab iconTab = (RatpIconTab) LayoutInflater.from(this).inflate(R.layout.image_tab_ratp, null);
                iconTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_group_velib_64));
                iconTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickGroupTab(v, 7);
                    }
                });
                reseauGroups.addView(iconTab);
				
				// selects first group
				if (reseauGroups != null && reseauGroups.getChildCount() > 0) {
					((RatpIconTab) reseauGroups.getChildAt(0)).performClick();
				}
				groupsLoader.setDisplayedChild(1);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Moves the checked state to the tapped tab, then applies that group's id to the empty-state
	 * text and to the adapter.
	 */
	private void onClickGroupTab(View v, int id) {
		if (lastGroupRadioChecked != null) {
			lastGroupRadioChecked.setChecked(false);
		}
		lastGroupRadioChecked = ((RatpIconTab) v);
		lastGroupRadioChecked.setChecked(true);
		// Sets the text before filtering, so its wording already matches the group if the filtered
		// list turns out empty.
		setNoStationText(id);
		mAdapter.setGroup(id);
	}
	
	private void setNoStationText(int groupId) {
		// Ids 1, 2, 4, 5, 6 and 7 each fill the shared format string with their own mode label;
		// any other id falls back to the generic no-station text.
		switch (groupId) {
		case 1:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_metro)));
			break;
		case 2:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_rer)));
			break;
		case 4:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_tramway)));
			break;
		case 5:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_bus)));
			break;
		case 6:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_noctilien)));
			break;
        case 7:
            textViewNoStation.setText(getString(R.string.aroundme_text_no_station_with_mode, getString(R.string.aroundme_mode_velib)));
            break;
		default:
			textViewNoStation.setText(getString(R.string.aroundme_text_no_station));
			break;
		}
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Connection failures get their own message, while data and custom errors both show the
		// data-error message.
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
    
/*
**
** location provider
**
*/
	
	@Override
	public void onLocationChanged(Location location) {
		//Nothing, the requestedLocation will never change
	}
	
/*
**
** Loaders for closest stations
**
*/
	
	@Override
	public Loader<List<MarkerInfoOld>> onCreateLoader(int type, Bundle extra) {
		// Builds the nearby-markers loader from the location and zoom that onCreate put in the
		// bundle; an unknown id yields null.
		switch (type) {
		case 0:
			return new MarkerInfoLoader(AroundMeListActivity.this, (LatLng)extra.getParcelable(EXTRA_LOCATION), extra.getFloat(ZOOM));
		default:
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<List<MarkerInfoOld>> loader,
			List<MarkerInfoOld> data) {
		switch (loader.getId()) {
		case 0:
			// The cast requires the loader to deliver an ArrayList. The switcher then leaves its
			// loading child.
			mAdapter.setData((ArrayList<MarkerInfoOld>)data);
			mSwitcher.setDisplayedChild(1);
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<List<MarkerInfoOld>> loader) {
		switch (loader.getId()) {
		case 0:
			// Drops the adapter's data so it keeps no reference to the reset loader's list.
			mAdapter.setData(null);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long index) {
		// Sends an analytics event on every list tap, before the result is returned.
		EasyTracker.getInstance(this).send(MapBuilder.createEvent("autourdemoi", "autourdemoi_action_rechercher", "Recherche lancée depuis le formulaire du haut", null).build());
		
		Intent intent = new Intent();
		// The item at the tapped position is returned under EXTRA_MARKER_INFO, and finish() hands
		// RESULT_OK back to the caller.
		intent.putExtra(EXTRA_MARKER_INFO, mAdapter.getItem(position));
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onConnected(Bundle bundle) {
		super.onConnected(bundle);
		// The location is attached to the ad only when one is known; the ad is requested in either
		// case.
		if (getLastLocation() != null) {
			mBannerView.setLocation(getLastLocation());
		}
		// The ad is loaded on each call to onConnected; its response handler only logs success or
		// failure.
		mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id), getString(R.string.smart_ad_page_id_around_me_search), getResources().getInteger(R.integer.smart_ad_format_id_banner), true, "",
				new SASAdView.AdResponseHandler() {
			@Override
			public void adLoadingCompleted(SASAdElement adElement) {
				Log.i("SAS-RATP", "adLoadingComplete");
			}
			@Override
			public void adLoadingFailed(Exception e) {
				Log.e("SAS-RATP", "adLoadingFailed", e);
			}
		});
	}
}
