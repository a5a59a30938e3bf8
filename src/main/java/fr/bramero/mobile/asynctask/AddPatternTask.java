/*
 * Prepares a service pattern for display next to a stop. In the background it trims the pattern's
 * leading stop points up to the current stop, drops stop points that are not in a station, and
 * resolves each remaining one to a StopPlace from the database. The UI step then stores the
 * resolved list and the pattern in the shared maps the adapter reads, and refreshes the adapter.
 * The pattern's stopPoints list is changed in place.
 */
package fr.bramero.mobile.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lansavo.ratp.adapters.NextStopsTimesAdapter;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPatternTask extends AsyncTask<String, String, String> {

    private ServicePattern mPattern;
    private NextStopsTimesAdapter mAdapter;
    private int mStopPointId;
    private String mStopPointName;
    private Map<ServicePattern, List<StopPlace>> mStopPlaceMap;
    private HashMap<String, ServicePattern> mPatterns;
    private WeakReference<Context> weakContext;
    /**
     * Set only when the background step completes with a live context; null tells onPostExecute to
     * leave the stop place map alone.
     */
    private List<StopPlace> mResultStopPlaces;

    public AddPatternTask(final Context context, final NextStopsTimesAdapter adapter, final ServicePattern pattern, final int stopPointId, final String stopPointName,
                          final Map<ServicePattern, List<StopPlace>> stopPlaceMap, final HashMap<String, ServicePattern> patterns) {
        this.weakContext = new WeakReference<Context>(context);
        mAdapter = adapter;
        mPattern = pattern;
        mStopPointId = stopPointId;
        mStopPointName = stopPointName;
        mStopPlaceMap = stopPlaceMap;
        mPatterns = patterns;
    }

    @Override
    protected String doInBackground(String... params) {
        if (mPattern != null && mPattern.stopPoints != null) {
            if (mPattern.stopPoints.size() > 0 && mPattern.stopPoints.get(0) != null) {
                // Leading points are dropped until the first one matches the current stop by id or
                // by name. The loop also stops when either name is empty or the list runs out. For
                // example, with points A, B, C and current stop B, A is removed and B stays first.
                while (mPattern.stopPoints.size() > 0 && mStopPointId != mPattern.stopPoints.get(0).id && !TextUtils.isEmpty(mPattern.stopPoints.get(0).name) && mStopPointName != null && !TextUtils.isEmpty(mStopPointName) && !mPattern.stopPoints.get(0).name.equals(mStopPointName)) {
                    mPattern.stopPoints.remove(0);
                }
                final List<StopPlace> stopplaces = new ArrayList<StopPlace>();
                List<ServicePattern.StopPoint> stopzones = new ArrayList<ServicePattern.StopPoint>();

                final Context context = weakContext.get();
                if (context != null) {
                    final DatabaseManager dataBaseManager = DatabaseManager.getInstance(context);
                    for (ServicePattern.StopPoint sp : mPattern.stopPoints) {
                        if (sp.stopInStation) { // we have to keep only stopInStation
                            StopPlace sp_tampon = null;
                            if (dataBaseManager != null) {
                                // These six names map to fixed stop place ids instead of a name
                                // search. If that lookup returns null, the name search below is
                                // still tried.
                                if ("Auber".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(344);
                                } else if ("Cergy-St-Christophe".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(341);
                                } else if ("Aubervilliers".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(386);
                                } else if ("Parc des Expositions".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(363);
                                } else if ("Villeparisis Mitry".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(357);
                                } else if ("Palaiseau".equals(sp.name)) {
                                    sp_tampon = dataBaseManager.getStopPlace(361);
                                }
                                if (sp_tampon == null) {
                                    final List<StopPlace> sps = dataBaseManager.getStopPlacesMatching(sp.name, 1, true);
                                    if (sps != null && !sps.isEmpty()) {
                                        sp_tampon = sps.get(0);
                                        stopplaces.add(sp_tampon);
                                    } else {
                                        // A null is added when nothing matches, so each in-station
                                        // point still takes one slot in the list.
                                        stopplaces.add(null);
                                    }
                                } else {
                                    stopplaces.add(sp_tampon);
                                }
                            }
                        } else { // stop zones are removed from the pattern below
                            stopzones.add(sp);
                        }
                    }

                    // suppress stopzones points
                    mPattern.stopPoints.removeAll(stopzones);
                    mResultStopPlaces = stopplaces;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String param) {
        super.onPostExecute(param);
        // The shared maps are read by the adapter on the UI thread, so they are filled here.
        if (mResultStopPlaces != null && mStopPlaceMap != null) {
            mStopPlaceMap.put(mPattern, mResultStopPlaces);
        }
        if (mPattern != null && mPattern.stopPoints != null && mPatterns != null) {
            // The pattern is keyed by its name, so a later pattern with the same name replaces
            // this one.
            mPatterns.put(mPattern.name, mPattern);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
