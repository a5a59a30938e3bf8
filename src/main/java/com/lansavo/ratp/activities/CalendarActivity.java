/*
 * Shows a calendar event list beside a ResearchRiView departure/arrival form and turns a clicked
 * event into an itinerary search. Each click stores the event's date and date type and puts the
 * event's place into the field the form reports as empty. When that fills the second point, both
 * points go to LoadingItineraryActivity along with the last known location. Event clicks are the
 * only path in this class that starts a search, and most other form callbacks do nothing.
 */
package com.lansavo.ratp.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lansavo.ratp.BusProvider;
import com.lansavo.ratp.R;
import com.lansavo.ratp.SearchItineraryActivity.DateType;
import com.lansavo.ratp.SearchItineraryActivity.PrefJourney;
import com.lansavo.ratp.SearchItineraryActivity.PrefNetwork;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.bus.CalendarClickedBusEvent;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.data.DataService.REQUEST_TYPE;
import com.lansavo.ratp.fragments.CalendarFragment;
import com.lansavo.ratp.fragments.CalendarFragment.OnCalendarEventClickListener;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.views.ResearchRiView.EMPTY_FIELD;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.Calendar;
import java.util.Date;

/**
 * Activity to view Calendar events and display Itinerary.
 *
 */
public class CalendarActivity extends RatpLocationActivity implements ResearchRiViewListener, OnCalendarEventClickListener
{
    private ResearchRiView mRiView;
    private CalendarFragment mCalendarFragment;
    /**
     * These hold the last clicked event's time in millis and its departure/arrival type.
     * launchItinerary reads them instead of taking parameters, so they must be set before it is
     * called.
     */
    private long mEventDate;
    private DateType mEventDateType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Find the ResearchRiView for Start and End Address
        mRiView = (ResearchRiView) findViewById(R.id.research_ri_view);
        mRiView.setRiViewListener(this);
        mRiView.enableEditFields(true);
        // The search button is hidden, and onResearchRiButtonClicked is empty, so the form itself
        // never starts a search here.
        mRiView.setButtonResearchVisible(false);
        
        // Add Calendar Fragment
        mCalendarFragment = (CalendarFragment)getSupportFragmentManager().findFragmentById(R.id.calendar_list);
        // The fragment must be declared with id calendar_list in the activity_calendar layout.
        // Otherwise findFragmentById returns null and this call throws a NullPointerException.
        mCalendarFragment.setOnCalendarEventClickListener(this);
    }
    
    @Override
    public void onRDVButtonClicked()
    {
        // Posts to the shared bus from BusProvider. Whatever subscribes to CalendarClickedBusEvent
        // reacts, and this class does not.
        BusProvider.getInstance().post(new CalendarClickedBusEvent());
    }
    
    @Override
    public void onEventClick(RIStartEndPoint place, long date, boolean isArrival, DateType dateType)
    {
        // Check empty field to decide what to do with clicked event.
        EMPTY_FIELD emptyField = mRiView.getEmptyField();

        // Save arrival or departure date
        mRiView.setBeforeDate(new Date(date));
        mEventDate = date;
        mEventDateType = dateType;

        // The empty field was read before any point is set, so the switch acts on the form as it
        // was when the event was clicked.
        switch (emptyField)
        {
            case NONE:
                // Nothing to do
                Toast.makeText(this, "Les champs sont déjà remplis. Merci d'en supprimer un.", Toast.LENGTH_SHORT).show();
                // With both points already set, only a toast asking to clear one is shown. The
                // stored date and type are still replaced for the next search.
                break;

            case DEPARTURE:
                // Set Departure address then launch research
                mRiView.setPointDeparture(place);
                // The search uses the event date and its date type. A
                // false return (no location fix) has already shown a toast, so it is ignored.
                launchItinerary(mRiView.getStartPoint(), mRiView.getEndPoint());
                break;

            case ARRIVAL:
                // Set Arrival address then launch research.
                mRiView.setPointArrival(place);
                // This follows the same path as DEPARTURE with the event as destination: an empty
                // arrival and a filled departure give a search to the event's place at the event's
                // time.
                launchItinerary(mRiView.getStartPoint(), mRiView.getEndPoint());
                break;

            case BOTH:
                // Set only Empty Field
                mRiView.setPointDeparture(place);
                // When both fields are empty, the event becomes the departure only and no search
                // starts. A search needs the arrival to be filled first.
                break;
        }
    }

    /**
     * Method to launch research with RIService
     * @param start {@link RIStartEndPoint} Start Address
     * @param end {@link RIStartEndPoint} End Address
     */
    private void launchItinerary(RIStartEndPoint start, RIStartEndPoint end)
    {
        // Launch loading screen and search into RIService
        LoadingItineraryActivity.launchItinerary(CalendarActivity.this, start, end,
                mEventDate, getLastLocation(), mEventDateType, PrefNetwork.ALL, PrefJourney.MIN_WAIT, false);
    }

    @Override public void onDepartureTextChanged(String text) {}
    @Override public void onArrivalTextChanged(String text) {}
    @Override public void onFocusDepartureArrivalChanged(String currentText) {}
    @Override public void onArrivalFieldClicked() { mRiView.getEmptyField(); }
    @Override public void onDepartureFieldClicked() { mRiView.getEmptyField(); }
    @Override public void onHomeButtonClicked(BookmarkCache addressItinerary) { mRiView.getEmptyField(); }
    @Override public void onWorkButtonClicked(BookmarkCache addressItinerary) { mRiView.getEmptyField(); }
    @Override public void onTimeselectionClicked() {}
    @Override public void onDepartureArrivalSwitched() {}
    @Override public void onClickDoneKeyboard() {}
    @Override public void onOptionsOpened() {}
    /**
     * Left empty because the form's research button is hidden in onCreate.
     */
    @Override public void onResearchRiButtonClicked(RIStartEndPoint start, RIStartEndPoint end, Date startDate, DateType dateType) {}
    @Override public void onLayoutStartEndClicked() {}

    @Override
    protected void onMenuClic()
    {
    }

    @Override
    protected void onFavoriteClic()
    {
    }
    
    @Override
    public int getView()
    {
        // This layout must contain both research_ri_view and calendar_list, since onCreate looks
        // up both.
        return R.layout.activity_calendar;
    }

    @Override
    public void onRequestFinished(REQUEST_TYPE requestType, Request request, Bundle resultData) {}

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {}

    @Override
    public void onRequestDataError(Request request) {}

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {}

    @Override
    public int getMenu()
    {
        return 0;
    }

    @Override
    public Fragment getRightMenu()
    {
        return null;
    }
}
