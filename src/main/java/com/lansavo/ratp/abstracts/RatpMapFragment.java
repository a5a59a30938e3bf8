/*
 * Map fragment that loads the map asynchronously, styles and centres it, then offers helpers that
 * add markers for route start and end points, segment bounds, stops or points of interest, station
 * exits and scooter points. The GoogleMap is stored in onMapReady and cleared in onDestroy. Every
 * marker helper returns null, or a null list, while the map or the activity is missing, so callers
 * must handle that. Icons from drawable resources are cached per resource id. Exit and scooter
 * icons are built on each call. Camera moves started by setPosition are reported to an optional
 * GoogleMapListener.
 */
package com.lansavo.ratp.abstracts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.listener.GoogleMapListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.bramero.mobile.bo.ri.ScooterRIGeoPoint;
import fr.bramero.mobile.location.RATPLocation;

import java.util.ArrayList;
import java.util.List;

public class RatpMapFragment extends SupportMapFragment implements OnMapReadyCallback
{
    /**
     * Zoom used by setPosition; the initial view set in onMapReady uses zoom 10 instead.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 17f;
    public static final String MARKER_TYPE_VELIB = "velib";
    private GoogleMapListener mListener;
    /**
     * Keyed by drawable resource id and recreated in each onCreateView, so getBitmapFromCache can
     * only be used once the view has been created.
     */
    private SparseArray<BitmapDescriptor> bitmapsCache;
    private GoogleMap mGoogleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);

        if (view != null) {
            view.setMinimumHeight(1);
            view.setMinimumWidth(1);
        }

        bitmapsCache = new SparseArray<>();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is requested once the view exists. Until onMapReady runs, getMap() returns null
        // and every marker helper does nothing.
        getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the reference turns later helper calls into no-ops.
        mGoogleMap = null;
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        if (mGoogleMap != null) {
            // Applies the style in res/raw/style_json, then jumps without animation to
            // RATPLocation.PARIS_CENTER at zoom 10.
            mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json));
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(RATPLocation.PARIS_CENTER, 10));
        }
    }

    /**
     * Null before onMapReady has run and after onDestroy.
     */
    public GoogleMap getMap() {
        return mGoogleMap;
    }

    public void setListener(GoogleMapListener listener) {
        mListener = listener;
    }

    /**
     * The built-in my-location button is always hidden; isChecked only switches the location
     * layer. setMyLocationEnabled(true) throws SecurityException unless location permission has
     * been granted.
     */
    public void showMyLocation(boolean isChecked) {
        if (mGoogleMap != null) {
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.setMyLocationEnabled(isChecked);
        }
    }

    /**
     * Animates to location at zoom 17, facing north with no tilt. The listener hears
     * onGoogleMapCameraChange before the animation starts and onGoogleMapCameraChangeFinished only
     * if it completes, so a cancelled move sends no second event. Nothing happens when the map or
     * the location is null.
     */
    public void setPosition(final LatLng location) {
        if (mGoogleMap != null && location != null) {
            CameraPosition position = CameraPosition.builder()
                    .target(location)
                    .bearing(0f)
                    .tilt(0f)
                    .zoom(DEFAULT_ZOOM_LEVEL)
                    .build();

            if (position != null) {
                if (mListener != null) {
                    mListener.onGoogleMapCameraChange();
                }

                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                        new GoogleMap.CancelableCallback() {

                            @Override
                            public void onFinish() {
                                if (mListener != null) {
                                    mListener.onGoogleMapCameraChangeFinished();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }
                );
            }
        }
    }
    
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }
    
    public android.support.v7.app.ActionBar getSupportActionBar() {
        return ((RatpActivity) getActivity()).getSupportActionBar();
    }
    

    /**
     * Places the departure icon at startPoint, titled with its name when there is one. startPoint
     * must be non-null once the map is ready.
     */
    public Marker setStartMarker(RIGeoPoint startPoint) {
        Marker marker = null;

        if (getActivity() != null && mGoogleMap != null) {
            LatLng position = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
            MarkerOptions options = new MarkerOptions()
                  .position(position)
                  .icon(getBitmapFromCache(R.drawable.point_depart));

            if (startPoint.getName() != null) {
                options.title(startPoint.getName());
            }
            marker = mGoogleMap.addMarker(options);
        }
        return marker;
    }

    /**
     * Same as setStartMarker, but with the arrival icon.
     */
    public Marker setEndMarker(RIGeoPoint endPoint) {
        Marker marker = null;

        if (getActivity() != null && mGoogleMap != null) {
            LatLng position = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());
            MarkerOptions options = new MarkerOptions()
                    .position(position)
                    .icon(getBitmapFromCache(R.drawable.point_arrivee));

            if (endPoint.getName() != null) {
                options.title(endPoint.getName());
            }
            marker = mGoogleMap.addMarker(options);
        }
        return marker;
    }

    /**
     * The station icon is anchored at its centre (0.5, 0.5), not at the default bottom-centre, so
     * it sits centred on the point.
     */
    public Marker setSegmentBound(RIGeoPoint segmentPoint) {
        Marker marker = null;

        if (getActivity() != null && mGoogleMap != null) {
            LatLng position = new LatLng(segmentPoint.getLatitude(), segmentPoint.getLongitude());
            MarkerOptions options = new MarkerOptions()
                .position(position)
                .icon(getBitmapFromCache(R.drawable.ic_station_marker))
                .anchor(0.5f, 0.5f);

            if (segmentPoint.getName() != null) {
                options.title(segmentPoint.getName());
            }
            marker = mGoogleMap.addMarker(options);
        }

        return marker;
    }

    /**
     * Returns the cached descriptor for the id, or creates and stores one on first use. For
     * example, repeated start markers share one descriptor for R.drawable.point_depart.
     */
    private BitmapDescriptor getBitmapFromCache(int drawableResId) {
        BitmapDescriptor res = bitmapsCache.get(drawableResId, null);
        if (null == res) {
            res = BitmapDescriptorFactory.fromResource(drawableResId);
            bitmapsCache.put(drawableResId, res);
        }
        return res;
    }

    /**
     * Builds a marker for either a stop or a point of interest. When poi is null, stopPlace must
     * be set: the title is the stop name and the pin comes from the most important group.
     * Otherwise the title is "n°" followed by the point's name, and the pin comes from its type.
     */
    public Marker setMarker(MarkerInfoOld markerInfoOld) {
        Marker marker = null;
        Context ctx = getActivity();

        if (ctx != null && mGoogleMap != null) {
            String content;
            int drawableId;
            if (null == markerInfoOld.poi) {
                content = markerInfoOld.stopPlace.getName();
                drawableId = ((RatpApplication) ctx.getApplicationContext()).getIconManager()
                        .getPinIcon(ctx, markerInfoOld.getMostImportantGroup(), false);
            } else {
                content = "n\u00b0"+markerInfoOld.poi.getName();
                drawableId = ((RatpApplication) ctx.getApplicationContext()).getIconManager()
                        .getPinPoiIcon(ctx, markerInfoOld.poi.getType(), false);
            }

            MarkerOptions options = new MarkerOptions()
                    .position(markerInfoOld.location)
                    .icon(getBitmapFromCache(drawableId));
            options.title(content);

            // The stop snippet is the most important group, then ",lineId|direction" for each
            // entry in key order, then ";". Example: group 3 with entries 12→1 and 40→0 gives
            // "3,12|1,40|0;". lineIdsInDirection must be non-null whenever stopPlace is set.
            if (null != markerInfoOld.stopPlace) {
                SparseIntArray lineIdsInDirection = markerInfoOld.lineIdsInDirection;
                List<String> result = new ArrayList<>(lineIdsInDirection.size());
                for(int i=0;i<lineIdsInDirection.size();i++) {
                    result.add(lineIdsInDirection.keyAt(i)+"|"+ lineIdsInDirection.valueAt(i));
                }

                StringBuilder snippetToAdd = new StringBuilder();
                snippetToAdd.append(markerInfoOld.getMostImportantGroup());
                if (result != null && result.size() > 0) {
                    for (String idInDirection : result) {
                        snippetToAdd.append(",");
                        snippetToAdd.append(idInDirection);
                    }
                }
                options.snippet(snippetToAdd.toString() + ";");

            } else if (null != markerInfoOld.poi) {
                // Points of interest get the fixed snippet MARKER_TYPE_VELIB, not a group list.
                options.snippet(MARKER_TYPE_VELIB);
            }
            marker = mGoogleMap.addMarker(options);
        }

        return marker;
    }

    /**
     * Adds one marker for each exit that has a number or a name; null exits and exits with neither
     * are skipped. Returns null when the map or activity is missing, and otherwise a list that may
     * be empty. exits itself must be non-null.
     */
    public List<Marker> setExitsMarkers(List<Exit> exits, StopPlace stopPlace) {
        List<Marker> markers = null;

        if (getActivity() != null && mGoogleMap != null) {
            markers = new ArrayList<Marker>();

            for (Exit exit : exits) {
                if (exit != null && (exit.exitNumber != null || exit.name != null)) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());

                    // Each exit gets its own view and bitmap because the label differs, so nothing
                    // here goes through the cache. The exit_marker layout must inflate to a
                    // TextView for the cast below.
                    View v = inflater.inflate(R.layout.exit_marker , null);
                    v.setDrawingCacheEnabled(true);

                    TextView textView = (TextView) v;
                    textView.setText((null == exit.exitNumber ? "" : Integer.toString(exit.exitNumber)));

                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay()
                        .getMetrics(displaymetrics);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                    v.setLayoutParams(params);

                    // Raw pixel counts passed as measure specs carry the UNSPECIFIED mode, so the
                    // view takes its wrap-content size. It is then laid out at that size, giving
                    // the drawing cache real dimensions to render.
                    v.measure(displaymetrics.widthPixels, displaymetrics.heightPixels);
                    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

                    v.buildDrawingCache();
                    Bitmap markerImage = v.getDrawingCache();

                    LatLng position = new LatLng(exit.latitude, exit.longitude);
                    MarkerOptions options = new MarkerOptions()
                        .position(position)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerImage));

                    // Title and snippet are set only when a stop place is given. The snippet is
                    // "group;number;name", with blanks for missing parts: group 2, exit 4 and no
                    // name give "2;4;".
                    if (null != stopPlace) {
                        options.title(stopPlace.getName());
                        options.snippet(
                            stopPlace.getMostImportantGroup()
                            + ";"
                            + (null == exit.exitNumber ? "" : exit.exitNumber)
                            + ";"
                            + (exit.name == null ? "" : exit.name));
                    }

                    markers.add(mGoogleMap.addMarker(options));
                }
            }
        }

        return markers;
    }

    /**
     * The ic_pin_cityscoot_fdr drawable must be a BitmapDrawable for this cast. Its bitmap is
     * converted on every call without the cache, and no title is set.
     */
    public Marker setCityscootMarker(ScooterRIGeoPoint cityscootPoint) {
        Marker marker = null;
        
        if(getActivity() != null && mGoogleMap != null)
        {
           LatLng position = new LatLng(cityscootPoint.getLatitude(), cityscootPoint.getLongitude()); 
           BitmapDrawable cityscootBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_pin_cityscoot_fdr);
           MarkerOptions options = new MarkerOptions().position(position)
                                                      .icon(BitmapDescriptorFactory.fromBitmap(cityscootBitmapDrawable.getBitmap()));
           
           marker = mGoogleMap.addMarker(options);
        }
        
        return marker;
    }
}
