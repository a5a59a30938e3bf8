/*
 * Merges two marker lists, Cityscoot and other pois, into one combined list, and notifies a weakly
 * held listener after each rebuild. Setters may replace either list from any thread. Each setter
 * stores its list and raises the pending flag. updateFinalResultLock lets one thread at a time
 * rebuild while the flag is raised, and getData hands out copies of the latest result.
 */
package com.lansavo.ratp.views.map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MarkerManager {
    /**
     * Held weakly so the manager does not keep the listener alive; once the listener is collected,
     * notifications silently stop.
     */
    private WeakReference<OnMarkerManagerDataUpdateListener> mListener = null;

    private final AtomicReference<List<MarkerInfo>> cityScoot = new AtomicReference<>();
    private final AtomicReference<List<MarkerInfo>> otherPois = new AtomicReference<>();
    private final AtomicBoolean isAnyoneUpdating = new AtomicBoolean(false);
    private final AtomicBoolean isUpdateNecessary = new AtomicBoolean(false);
    /**
     * Records that the other-pois list changed since the last notification; it is cleared when its
     * value is passed to the listener.
     */
    private final AtomicBoolean isUpdatePois = new AtomicBoolean(false);
    private final AtomicReference<List<MarkerInfo>> finalResult = new AtomicReference<>();

    public void setMarkerCityScoot(List<MarkerInfo> markerList) {
        cityScoot.set(markerList);
        isUpdateNecessary.set(true);
        updateFinalResultLock();
    }

    public void setOtherMarker(List<MarkerInfo> markerList) {
        otherPois.set(markerList);
        isUpdatePois.set(true);
        isUpdateNecessary.set(true);
        updateFinalResultLock();
    }

    public void setListener(OnMarkerManagerDataUpdateListener listener) {
        this.mListener = new WeakReference<>(listener);
    }

    /**
     * Re-create the list of markers.
     * This operation is threadsafe.
     */
    private void updateFinalResultLock() {
        // Make sure only one thread is updating the map data at once.
        while (isUpdateNecessary.get() && isAnyoneUpdating.compareAndSet(false, true)) {
            while(isUpdateNecessary.compareAndSet(true, false)) {
                updateFinalResult(cityScoot.get(), otherPois.get());
            }
            isAnyoneUpdating.set(false);

            if (mListener != null) {
                OnMarkerManagerDataUpdateListener listener = mListener.get();
                if (listener != null) {
                    // The pois flag is read and cleared in one atomic step, so only one
                    // notification reports each pois change as true.
                    listener.onMarkerManagerDataUpdate(getData(), isUpdatePois.compareAndSet(true, false));
                }
            }
        }
    }

    /**
     * Cityscoot markers go first, then the others; a null list adds nothing.
     */
    private void updateFinalResult(List<MarkerInfo> cityscoots, List<MarkerInfo> otherPois) {
        List<MarkerInfo> res = new ArrayList<>();
        if (cityscoots != null) {
            res.addAll(cityscoots);
        }

        if (otherPois != null) {
            res.addAll(otherPois);
        }

        finalResult.set(res);
    }

    public List<MarkerInfo> getData() {
        List<MarkerInfo> res = finalResult.get();
        // Returns a copy so callers cannot alter the shared result; before the first rebuild it
        // returns an empty list.
        return res == null ? Collections.<MarkerInfo>emptyList() : new ArrayList<>(res);
    }

    interface OnMarkerManagerDataUpdateListener {
        void onMarkerManagerDataUpdate(List<MarkerInfo> markers, boolean poisUpdated);
    }
}
