package com.lansavo.ratp.workers.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculates exits markers options for a stopPlace id
 */
public class GetExitsMarkerInfoWorker extends Worker {

    /**
     * Bundle extra, contains id of the stopPlace
     */
    private static final String EXTRA_IN_STOP_PLACE_ID = "EXTRA_IN_STOP_PLACE_ID";

    /**
     * Bundle extra, contains list of markerOptions of exits
     */
    public static final String EXTRA_OUT_EXITS_MARKERINFO_LIST = "EXTRA_OUT_EXITS_MARKERINFO_LIST";

    DatabaseManager dbManager;
    Resources res;

    // variables for worker execution
    StopPlace mStopPlace;
    int stopPlaceId;
    List<MarkerOptions> exitsMarkerOptions;

    public GetExitsMarkerInfoWorker(Context context, WorkerListener listener) {
        super(context, listener);
        dbManager = DatabaseManager.getInstance(context);
        res = context.getResources();
    }

    /**
     * Launch the worker on AsyncTask
     *
     * @param stopPlaceId id of the stopPlace whose exits are shown
     */
    public void runAsyncTask(int stopPlaceId) {
        Bundle b = new Bundle();
        b.putInt(EXTRA_IN_STOP_PLACE_ID, stopPlaceId);
        runAsync(b);
    }

    /*
     * (non-Javadoc)
     * @see com.lansavo.ratp.workers.Worker#run(android.content.Context, android.os.Bundle)
     */
    @Override
    public Bundle run(Context context, Bundle bundleSent) {

        //take the extra : id of the stopplace
        stopPlaceId = bundleSent.getInt(EXTRA_IN_STOP_PLACE_ID);

        //take all exits of the stopPlace
        List<Exit> exits = dbManager.getExits(stopPlaceId);

        // take the stopPlace from db
        mStopPlace = dbManager.getStopPlace(stopPlaceId);

        //set for exits, drawable of markers with their number,
        // then sets snippet which will permit to do an intent from
        // the marker to the exit description.
        //then return a list of the markerOptions of exits
        List<MarkerOptions> markerOptions = setExitsMarkers(exits, mStopPlace);

        //returns the result bundle
        return getResultToBundle(markerOptions);
    }

    /**
     * Builds one numbered pin per exit that has a position. Title and snippet are set only when
     * the stop place is known.
     */
    public List<MarkerOptions> setExitsMarkers(List<Exit> exits, StopPlace stopPlace) {
        //acquire screen metrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getContext() is used without a null check, so this must run while the worker still has a
        // context.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        //object wich will be returned by worker at the end of this method
        List<MarkerOptions> exitsMarkersOptions = new ArrayList<>();

        // For each exit, creates the marker
        for (Exit exit : exits) {
            // An exit with latitude or longitude exactly 0 counts as having no position and gets
            // no marker. Null entries are skipped too.
            if (exit != null && exit.latitude != 0 && exit.longitude != 0) {
                // get the view exit_marker to convert it to a bitmap descriptor for the markerOptions icon
                View markerView = LayoutInflater.from(getContext()).inflate(R.layout.exit_marker, null);
                // The drawing cache must be enabled, and the view measured and laid out, before
                // buildDrawingCache can give a bitmap of the numbered pin.
                markerView.setDrawingCacheEnabled(true);
                // edit the number text of the view to set the exit number
                ((TextView) markerView)
                        .setText(exit.exitNumber == null ? "" : Integer.toString(exit.exitNumber));
                markerView.setLayoutParams(new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
                markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
                markerView.buildDrawingCache();
                Bitmap drawingCache = markerView.getDrawingCache();

                //create location with exit latitude and longitude
                LatLng location = new LatLng(
                        exit.latitude,
                        exit.longitude
                );

                //Google MarkerOption
                MarkerOptions markerOption = new MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromBitmap(drawingCache));
                // Without a stop place the marker has neither a title nor a snippet.
                if (stopPlace != null) {
                    markerOption.title(stopPlace.getName());
                    // The snippet format is group;exitNumber;description. For example, group 1 and
                    // exit 3 named "Gare" give "1;3;Gare". A null number or name becomes an empty
                    // field.
                    String exitNumber = exit.exitNumber == null ? "" : exit.exitNumber.toString();
                    String exitDescription = exit.name == null ? "" : exit.name;
                    // add the snippet which will permit to do an intent from
                    // the marker to the exit description
                    markerOption.snippet(
                            stopPlace.getMostImportantGroup() + ";"
                                    + exitNumber + ";"
                                    + exitDescription
                    );
                }

                exitsMarkersOptions.add(markerOption);
            }
        }

        return exitsMarkersOptions;
    }

    /*
     * Note: This class needs to define a static string named EXTRA_OUT_EXITS_MARKERINFO_LIST
     * that contains the key name of the ArrayList of MarkerOptions in the OnTaskCompleted fired Bundle.
     */
    public Bundle getResultToBundle(List<MarkerOptions> value) {
        Bundle b = new Bundle();
        // The list is copied because putParcelableArrayList needs an ArrayList.
        b.putParcelableArrayList(EXTRA_OUT_EXITS_MARKERINFO_LIST, new ArrayList<>(value));
        return b;
    }
}
