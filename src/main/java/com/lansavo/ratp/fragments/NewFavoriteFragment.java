/*
 * Provides the tile that lets the user add a new schedule bookmark. newInstance stores in the
 * fragment arguments whether the tile sits at an even position, and onCreateView passes that flag
 * to the EvenRelativeLayout root. A tap anywhere on the tile sends an analytics event and opens
 * NewScheduleBookmarkActivity.
 */
package com.lansavo.ratp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.views.EvenRelativeLayout;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class NewFavoriteFragment extends RatpFragment implements View.OnClickListener {

	/**
	 * Create instances with this factory rather than the constructor. The arguments bundle is
	 * restored with the fragment, and onCreateView reads IsEven from it without a null check.
	 */
	public static NewFavoriteFragment newInstance(boolean isEven) {
		NewFavoriteFragment pageFragment = new NewFavoriteFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("IsEven", isEven);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent. The cast below requires the layout's root to be an
		// EvenRelativeLayout.
		View view = inflater.inflate(R.layout.fragment_new_fav, null);
		((EvenRelativeLayout) view).setEven(getArguments().getBoolean("IsEven"));
		
		view.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * No request is started in this class, so finished results are ignored.
	 */
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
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
	public void onClick(View v) {
		EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("home", "home_action_add_horaire", "Clic sur l'ajout d'une fiche horaire", null).build());
		// Starting the screen needs the host activity, which is null once the fragment is
		// detached.
		if (getActivity() != null) {
			Intent selectFavoriteIntent = new Intent(getActivity(), NewScheduleBookmarkActivity.class);
			startActivity(selectFavoriteIntent);
		}
	}
}
