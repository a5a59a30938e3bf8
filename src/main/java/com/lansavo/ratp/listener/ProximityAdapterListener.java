/*
 * Declares click callbacks from a proximity list adapter: next stops with favourite add and
 * delete, schedule actions, and two kinds of points of interest.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;

public interface ProximityAdapterListener {

    public void onClickNextStop(NextStopsOnLineCache cacheNextStop);

    /**
     * Both favourite calls pass the row position with the stop.
     */
    public void onAddNextStopToFavorite(NextStopsOnLineCache cacheNextStop, int position);

    public void onDeleteNextStopFavorite(NextStopsOnLineCache cacheNextStop, int position);

    public void onClickAddSchedules();

    public void onClickSeeAllSchedules();

    public void onClickPoiCityscoot(PoiCityscootCache cachePoiCityscoot);

    public void onClickPoiData(PoiDynamicDataCache cachePoiDynamic);
}
