/*
 * Fetches Cityscoot points near a position from a web service and turns them into map marker
 * infos, each with a pin icon, a title and a distance to that position, returned to the listener
 * in a Bundle. runAsyncTask packs the inputs, and run reads them back on the worker's own run. run
 * stores the position in the latitude and longitude fields before it calls
 * setCityscootsMarkersInfo, which reads those fields to measure each distance. Any failed or empty
 * response gives an empty list, not an error.
 */
package com.lansavo.ratp.workers.map;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.PoiCityscoot;
import com.lansavo.ratp.util.GeoUtils;
import com.lansavo.ratp.views.map.MarkerInfo;
import com.lansavo.ratp.views.map.MarkerInfoCityscoot;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GetCityscootMarkerInfoWorker extends Worker {

    private final static String TAG = GetCityscootMarkerInfoWorker.class.getSimpleName();

    private static final String EXTRA_IN_LONGITUDE = "EXTRA_IN_LONGITUDE";

    private static final String EXTRA_IN_LATITUDE = "EXTRA_IN_LATITUDE";

    private static final String EXTRA_IN_MAX_RESULTS = "EXTRA_IN_MAX_RESULTS";

    public static final String EXTRA_OUT_CITYSCOOT_MARKERINFO_LIST = "EXTRA_OUT_CITYSCOOT_MARKERINFO_LIST";

    public GetCityscootMarkerInfoWorker(Context context, WorkerListener listener) {
        super(context, listener);
    }

    /**
     * Search centre in degrees, written by run and read by setCityscootsMarkersInfo; calling that
     * method first leaves both at 0.0, so distances are measured from 0,0.
     */
    double longitude;

    double latitude;

    /**
     * maxRepeat and delayRepeatMillis go straight to runAsync; only the position and maxResults
     * travel in the Bundle read by run.
     */
    public void runAsyncTask(double latitude, double longitude, int maxResults, int maxRepeat, long delayRepeatMillis) {
        Bundle b = new Bundle();
        b.putDouble(EXTRA_IN_LATITUDE, latitude);
        b.putDouble(EXTRA_IN_LONGITUDE, longitude);
        b.putInt(EXTRA_IN_MAX_RESULTS, maxResults);
        runAsync(b, maxRepeat, delayRepeatMillis);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.lansavo.ratp.workers.Worker#run(android.content.Context,
     * android.os.Bundle)
     */
    @Override
    public Bundle run(Context context, Bundle bundleSent) {
        longitude = bundleSent.getDouble(EXTRA_IN_LONGITUDE);
        latitude = bundleSent.getDouble(EXTRA_IN_LATITUDE);
        // A missing key reads as 0, so zero or a negative maxResults skips the request and returns
        // a bundle holding an empty list.
        int maxResults = bundleSent.getInt(EXTRA_IN_MAX_RESULTS);
        List<PoiCityscoot> poiCityscootList = new ArrayList<>();

        //use webservice which give us list of Cityscoot around this position.
        if (maxResults > 0) {
            try {
                Call<PoiByCategory> call = RetrofitManager.getApixApi(context).searchPoiByCategoryForCityscoot(longitude, latitude, maxResults);
                // execute is Retrofit's synchronous call, so it blocks the worker thread; a
                // network failure surfaces as the IOException caught below.
                Response<PoiByCategory> response = call.execute();

                if (response.isSuccessful()) { //response code = HTTP 2xx
                    PoiByCategory poiByCategory = response.body();
                    // A non-2xx code, a null body or a poiCount of 0 all leave the list empty.
                    if (poiByCategory != null && poiByCategory.getPoiCount() > 0) {
                        //for all points of interest around
                        List<PointOfInterest> pointOfInterestList = poiByCategory.getPointOfInterest();
                        for (int i = 0; i < pointOfInterestList.size(); i++) {
                            PointOfInterest pointOfInterest = pointOfInterestList.get(i);
                            // Points for which getInstance yields null are skipped, so the output
                            // can be shorter than the response.
                            PoiCityscoot poiCityscoot = PoiCityscoot.getInstance(pointOfInterest);
                            if (poiCityscoot != null) {
                                poiCityscootList.add(poiCityscoot);
                            }
                        }
                    }
                }
            } catch (IOException ioe) {
                // The failure is only logged; run goes on and hands the listener an empty list.
                Log.e(TAG, "searchPoiByCategoryForCityscoot in error!", ioe);
            }
        }
        List<MarkerInfo> markersInfo = setCityscootsMarkersInfo(poiCityscootList);

        return getResultToBundle(markersInfo);
    }

    /**
     * Create MarkerInfoCityscoot objects from list of PoiCityscoot, set
     * distance and return them as a list of MarkerInfo.
     */
    public List<MarkerInfo> setCityscootsMarkersInfo(List<PoiCityscoot> poiCityscootList) {
        //set images of Marker
        BitmapDescriptor cityscootPinPicDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_pin_cityscoot);

        List<MarkerInfo> cityscootMarkersInfo = new ArrayList<>();

        Context context = getContext();
        // With no context the title becomes a leading space followed by the name.
        String cityScootContentDescription = "";
        if(context != null) {
            cityScootContentDescription = context.getString(R.string.cityscoot_logo_content_description);
        }


        double gmCurrentCenterLatitudeRadians = 0;
        double gmCurrentCenterLongitudeRadians = 0;
        double gmCurrentCenterLatitudeCos = 0;
        // The centre's radians and cosine are computed once and reused for every distance; for
        // latitude 48.85 the radians are about 0.8526 and the cosine about 0.658.
        gmCurrentCenterLatitudeRadians = Math.toRadians(latitude);
        gmCurrentCenterLongitudeRadians = Math.toRadians(longitude);
        gmCurrentCenterLatitudeCos = Math.cos(gmCurrentCenterLatitudeRadians);

        //for all Cityscoot returned by ratp webservice
        for (PoiCityscoot poiCityscoot : poiCityscootList) {

            LatLng location = new LatLng(
                    poiCityscoot.getLatitude(),
                    poiCityscoot.getLongitude()
            );

            //Google MarkerOption
            MarkerOptions markerOption = new MarkerOptions().position(location).icon(cityscootPinPicDescriptor);
            // The title joins the content description and the point's name with one space.
            markerOption.title(cityScootContentDescription + " " + poiCityscoot.getName());

            //RATP MarkerInfoCityscoot
            MarkerInfo markerInfoCityscoot = new MarkerInfoCityscoot(poiCityscoot, location);
            // MarkerOptions travel inside the MarkerInfo, so the receiver gets position, icon and
            // title together with the point.
            markerInfoCityscoot.markerOptions = markerOption;

            //compute distance between Cityscoot and position
            markerInfoCityscoot.distance = GeoUtils.wgs84ComputeDistanceInMetersWithFirstRadiansAndCos(
                    gmCurrentCenterLongitudeRadians,
                    gmCurrentCenterLatitudeRadians,
                    gmCurrentCenterLatitudeCos,
                    markerInfoCityscoot.location.longitude,
                    markerInfoCityscoot.location.latitude
            );

            //add Cityscoot to list
            cityscootMarkersInfo.add(markerInfoCityscoot);
        }

        return cityscootMarkersInfo;
    }

    /*
     * Note: This class needs to define a static string named
     * EXTRA_OUT_CITYSCOOT_MARKERINFO_LIST that contains the key name of
     * the ArrayList of MarkerInfo in the OnTaskCompleted fired Bundle.
     */
    public Bundle getResultToBundle(List<MarkerInfo> value) {
        Bundle b = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList only accepts that
        // type.
        b.putParcelableArrayList(EXTRA_OUT_CITYSCOOT_MARKERINFO_LIST, new ArrayList<>(value));
        return b;
    }
}
