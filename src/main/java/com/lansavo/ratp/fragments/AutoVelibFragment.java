/*
 * Shows live availability counts for one bike-sharing or car-sharing station, held in a
 * PoiDynamicDataCache passed through the fragment arguments. getContentView inflates the layout,
 * hooks the swipe-to-refresh gesture to refreshContent and binds an AutoVelibAdapter to the cache
 * returned by getPoi. refreshContent resets the dynamic data, queries the station by id through
 * the Retrofit APIX service, and writes the parsed stand and vehicle counts into the cache before
 * telling the adapter to redraw. getContentView must have run before refreshContent, because both
 * the request setup and its callbacks use the views and adapter it creates.
 */
package com.lansavo.ratp.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.WalkableFragment;
import com.lansavo.ratp.adapters.AutoVelibAdapter;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment contenant des informations dynamiques sur un autolib ou un velib
 */
public class AutoVelibFragment extends WalkableFragment {

    /* constantes */
    private static final String TAG = "AutoVelibFragment";

    /* Attributs */
    private AutoVelibAdapter mAdapter;

    /* UI */
    protected ViewSwitcher mListSwitcher;

    protected ViewFlipper mGotoSwitcher;
    protected ListView mList;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Stores the cache under "POI_ARG"; getPoi reads it back with the same key, so the two strings
     * must stay identical.
     */
    public static AutoVelibFragment newInstance(PoiDynamicDataCache nextStopCache) {
        Bundle args = new Bundle();
        args.putParcelable("POI_ARG", nextStopCache);
        AutoVelibFragment fragment = new AutoVelibFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PoiDynamicDataCache getPoi() {
        // Read from the arguments on every call instead of being kept in a field; every read and
        // write in refreshContent goes through here.
        return getArguments().getParcelable("POI_ARG");
    }


    @Override
    protected ViewFlipper getGotoFlipper() {
        // Null until getContentView has run.
        return mGotoSwitcher;
    }

    @Override
    protected int getWalkingTimeTextViewId() {
        return R.id.walk_time;
    }

    @Override
    protected int getGoFromToMenuAnchorId() {
        return R.id.button_gofromto;
    }

    /**
     * fire autolib poi data recovery
     */
    @Override
    protected void refreshContent() {
        // Shows child 0 and resets the dynamic data before sending the request; both callbacks
        // switch back to child 1 when the request ends.
        mListSwitcher.setDisplayedChild(0);
        getPoi().getData().resetDynamicData();

        //launch request
        RetrofitManager.getApixApi(getActivity()).searchPoiById(getPoi().getData().getPoi().getId()).enqueue(new Callback<PoiById>() {
                @Override
                public void onResponse(Call<PoiById> call, Response<PoiById> response) {
                    // Retrofit gives a null body for non-2xx responses, so the data stays as
                    // reset, but the adapter is still notified below.
                    PoiById poiList = response.body();
                    if (poiList != null) {
                        // The result is used only when exactly one POI matches the id; zero or
                        // several matches leave the reset data in place.
                        if (poiList.getPointOfInterest()!=null && poiList.getPointOfInterest().size()==1) {

                            final PointOfInterest poi = poiList.getPointOfInterest().get(0);
                            final int poiType = getPoi().getData().getPoi().getType();//autolib,velib
                            // convertToType returns null for a type code it does not know; that
                            // case is only logged and nothing is set.
                            final Poi.TYPE type = Poi.TYPE.convertToType(poiType);
                            if(type==null){
                                Log.v(TAG,"Type de poi('"+poiType+"') inconnue pour cette version de l'application !");
                            }else {
                                switch (type){
                                    case VELIB:{
                                        // Both keys must be present or nothing is set;
                                        // Integer.parseInt throws NumberFormatException if a value
                                        // is not a whole number.
                                        if (poi.containsKey("available_vls") && poi.containsKey("available_stands")) {
                                            getPoi().getData().setAvailableStands(Integer.parseInt(poi.getKeyValue("available_stands")));
                                            getPoi().getData().setAvailableTransports(Integer.parseInt(poi.getKeyValue("available_vls")));
                                        }
                                        break;
                                    }
                                    case AUTOLIB:{

                                        // Car stations come in two payload shapes: a single
                                        // available_als count, or three per-model counts that must
                                        // all be present.
                                        final boolean poi_type_1 = poi.containsKey("available_als");
                                        final boolean poi_type_2 = poi.containsKey("available_als_bluecar") && poi.containsKey("available_als_twizy") && poi.containsKey("available_als_utilib");
                                        // Without autolib_slots neither the stand count nor the
                                        // vehicle count is set, even when vehicle keys exist.
                                        if (poi.containsKey("autolib_slots")) {
                                            getPoi().getData().setAvailableStands(Integer.parseInt(poi.getKeyValue("autolib_slots")));
                                            // S'il s'agit d'un poi à type unique
                                            if (poi_type_1) {
                                                getPoi().getData().setAvailableTransports(Integer.parseInt(poi.getKeyValue("available_als")));
                                            }// S'il s'agit d'un poi multi type (bluecar, twizy, utilib)
                                            else if (poi_type_2){
                                                // The three model counts are summed, e.g. bluecar 2,
                                                // twizy 1, utilib 0 gives 3 available vehicles.
                                                int bluecars = Integer.parseInt(poi.getKeyValue("available_als_bluecar"));
                                                bluecars += Integer.parseInt(poi.getKeyValue("available_als_twizy"));
                                                bluecars += Integer.parseInt(poi.getKeyValue("available_als_utilib"));

                                                getPoi().getData().setAvailableTransports(bluecars);
                                            }
                                        }
                                        break;
                                    }
                                }

                            }

                        }
                    }
                    // Runs for every response, including empty or unmatched ones, so the list
                    // always leaves the loading child and the refresh spinner stops.
                    mAdapter.notifyDataSetChanged();
                    mListSwitcher.setDisplayedChild(1);
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<PoiById> call, Throwable t) {
                    Logs.e(new Object() {
                    }, "erreur recup données dynamique poi", t);
                    // On a network failure the data stays as reset and the adapter is not
                    // notified.
                    mListSwitcher.setDisplayedChild(1);
                    mRefreshLayout.setRefreshing(false);
                }
            });

    }

    /**
     * Initialise la vue du RATPFragment
     */
    @Override
    protected View getContentView(final LayoutInflater inflater) {

        final View view = inflater.inflate(R.layout.fragment_autovelib, null);

        // stations
        mListSwitcher = (ViewSwitcher) view.findViewById(R.id.next_stops_list_switcher);
        // Starts on child 0 until the first refresh completes.
        mListSwitcher.setDisplayedChild(0);

        // temps de marche
        mGotoSwitcher = (ViewFlipper) view.findViewById(R.id.walk_switcher);
        mGotoSwitcher.setDisplayedChild(WALK_TIME_GOTO_FLIPPER_VIEW.LOADER.getViewNumber());


        mList = (ListView) view.findViewById(R.id.autovelib_list);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        // A pull gesture reruns refreshContent, whose two callbacks are what clear the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }

        });

        // The adapter reads the POI cache; notifyDataSetChanged in refreshContent redraws it after
        // new counts are written.
        mAdapter = new AutoVelibAdapter(getActivity(),getPoi());
        mList.setAdapter(mAdapter);
        return view;
    }

}
