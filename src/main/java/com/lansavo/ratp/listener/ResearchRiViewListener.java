/*
 * Declares callbacks from the itinerary search view: home, work and RDV shortcuts, departure and
 * arrival field edits and clicks, swapping, the options panel, the keyboard done key and the final
 * search.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.views.ResearchRiView;

public interface ResearchRiViewListener {

    public void onWorkButtonClicked(BookmarkCache workBookmark);

    public void onHomeButtonClicked(BookmarkCache homeBookmark);

    public void onRDVButtonClicked();

    public void onDepartureTextChanged(String searchStringDeparture);

    public void onArrivalTextChanged(String searchStringArrival);

    public void onFocusDepartureArrivalChanged(String searchString);

    public void onDepartureFieldClicked();

    public void onArrivalFieldClicked();

    public void onDepartureArrivalSwitched();

    /**
     * Hands over both endpoints, the chosen options and whether the time refers to arrival.
     */
    public void onResearchRiButtonClicked(RIStartEndPoint ridDeparturePoint, RIStartEndPoint ridArrivalPoint, ResearchRiView.OptionsData options, boolean isTimeStatusArrival);

    public void onOptionsOpenedClosed(boolean isOpen);

    void onClickDoneKeyboard();
}
