/*
 * Shows a list of map choices inside the left-menu host and opens the matching schematic map
 * screen when an entry is tapped. onCreateView builds the entries with parseMenu, gives them to a
 * LeftMenuAdapter and makes the fragment the list's click listener. onItemClick reads the tapped
 * item back from that same adapter to choose the target. Request callbacks only show connection or
 * data errors as short toasts.
 */
package com.lansavo.ratp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.SchematicMapActivity;
import com.lansavo.ratp.SchematicMapBusActivity;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.LeftMenuAdapter;
import com.lansavo.ratp.bo.RatpMenuItem;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.util.mTracker;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

public class MapChoiceFragment extends RatpFragment implements AdapterView.OnItemClickListener {

	public static final String ANDROID_RESOURCES_NAMESPACE = "http://schemas.android.com/apk/res/android";
	public static final String TITLE = "title";
	public static final String ICON = "icon";
	public static final String ID = "id";
	public static final String ITEM = "item";
	
	
	/**
	 * Kept as a field because onItemClick resolves the clicked position through it. It is set once
	 * per view in onCreateView.
	 */
	private LeftMenuAdapter mMenuAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_map_choice, container, false);
		setHasOptionsMenu(true);
		getSupportActionBar().setTitle(R.string.maps_bar_title);
		
		ArrayList<RatpMenuItem> items = parseMenu();

		ListView list = (ListView) v.findViewById(R.id.mapchoice_list);
		mMenuAdapter = new LeftMenuAdapter(getActivity(), items);
		list.setAdapter(mMenuAdapter);

		list.setOnItemClickListener(this);
		
		return v;
	}
	
	/**
	 * Returns a fresh, modifiable list on each call. An empty list gives an empty ListView, so no
	 * item click can occur.
	 */
	private ArrayList<RatpMenuItem> parseMenu() {
		// No menu entries are loaded for now
		ArrayList<RatpMenuItem> items = new ArrayList<RatpMenuItem>();

		return items;
	}

	/**
	 * No request is started in this class, so a finished request needs no handling.
	 */
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request,
			Bundle resultData) {
		
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		RatpMenuItem item = mMenuAdapter.getItem(position);
		Intent intent = null;
		// Matches on the resource id stored in the menu item. Any id outside these three cases
		// leaves intent null and reaches the log branch below.
		switch (item.id) {
		case R.id.itemRail: {
			// Lancement des plans du métro
			mTracker.tag(getActivity(), "Plans", "plans_action_plan_ferre", "afficher plan ferre");
			intent = new Intent(getActivity(), SchematicMapActivity.class);
			// setFlags replaces all flags, so it must come before addFlags or the no-animation
			// flag would be lost. CLEAR_TOP reuses an instance already in the task by closing the
			// screens above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			break;
		}
		case R.id.itemBus: {
			// Lancement des plans de bus
			mTracker.tag(getActivity(), "Plans", "plans_action_plan_bus", "afficher plan bus");
			intent = new Intent(getActivity(), SchematicMapBusActivity.class);
			// The bus and Noctilien entries open the same activity and differ only by this extra:
			// 5 here and 6 below.
			intent.putExtra("com.lansavo.ratp.EXTRA_MAP", 5);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			break;
		}
		case R.id.itemNoctilien: {
			// Lancement des plans Noctiliens
			mTracker.tag(getActivity(), "Plans", "plans_action_plan_noctilien", "afficher plan noctilien");
			intent = new Intent(getActivity(), SchematicMapBusActivity.class);
			intent.putExtra("com.lansavo.ratp.EXTRA_MAP", 6);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			break;
		}
		}
		((RatpActivity) getActivity()).closeLeftMenu();
		// The left menu is closed for every item, defined or not, and the host must be a
		// RatpActivity for that cast to succeed. The finish broadcast goes out before the new
		// screen starts, and only while the fragment is attached.
		if (intent != null) {
			if (getActivity() != null)
				getActivity().sendBroadcast(new Intent("FinishAllActivitiesExceptHome"));
			startActivity(intent);
		} else {
			Log.e("Ratp", "The action for the menu item " + item.titleResource + " is not defined!");
		}
	}

}
