/*
 * Feeds a list with the traffic events of one line and re-sorts them each time the list is set.
 * When the list is null or empty, the adapter still reports one placeholder row of view type 1.
 * That row's layout follows the application's global traffic service state: the loading or error
 * layout appears only when no events are known for any line, and the normal-traffic layout appears
 * otherwise. Event rows have view type 0 and use the first incident of each event. Their title is
 * styled from the incident line whose id matches the adapter's line.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.util.Configuration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class EventsDetailsAdapter extends BaseAdapter {

    private final Context mContext;
    private final SimpleDateFormat apixDateFormat;
    private ArrayList<TrafficEvent> mItems;
    private final Line mLine;

    public EventsDetailsAdapter(Context context, ArrayList<TrafficEvent> items, Line line){
        this.mContext = context;
        this.apixDateFormat = Configuration.APIX_DATE_FORMAT;
        this.mLine = line;
        this.mItems = items;
        // Collections.sort reorders the caller's list in place by TrafficEvent's natural order, so
        // the caller also sees the sorted order.
        if(mItems != null) {
            Collections.sort(mItems);
        }
    }

    @Override
    public int getCount() {
        // By default when there is no events, we will print this
        // in the adapter - that's why we need to count 1 minimum
        return mItems != null && mItems.size() > 0 ? mItems.size() : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether events exist, not on the position: with events every
        // row is 0, otherwise the single placeholder row is 1, matching the two types declared
        // above.
        return mItems != null && mItems.size() > 0 ? 0 : 1;
    }

    @Override
    public TrafficEvent getItem(int position) {
        // Only reached for view type 0, so the list is non-null and non-empty here.
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(getItemViewType(position) == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_traffic_event_detail, null);
            TextView titleTxtView = view.findViewById(R.id.title);
            TextView textTxtView = view.findViewById(R.id.text);
            TrafficEvent event = getItem(position);
            // Only the first incident is shown, and an event with an empty incident list makes
            // get(0) throw IndexOutOfBoundsException.
            TrafficIncident incident = event.getIncidents().get(0);
            // Title and text are only filled when the incident concerns this line
            for(IncidentLine line : incident.getLines()) {
                // Ids are compared as ints through intValue() because == on two Integer objects
                // tests identity, and the null check guards unboxing. The break below means only
                // the first matching line styles the row, and if no line matches, the layout's
                // defaults stay.
                if(line.getId() != null && line.getId().intValue() == mLine.getId().intValue()){
                    // A "Travaux" event always gets the works icon and orange text whatever its
                    // severity. Other events follow severity: for example, medium gives the alert
                    // icon with orange text, and an unlisted severity keeps the defaults.
                    if ("Travaux".equals(event.getTypeName())){
                        titleTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_travaux_active, 0, 0, 0);
                        titleTxtView.setTextColor(ContextCompat.getColor(mContext, R.color.multi_textcolor_orange_perturbation));
                    } else
                    switch (line.getIncidentSeverity()) {
                        case high:
                        titleTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trafic_critical, 0, 0, 0);
                        titleTxtView.setTextColor(ContextCompat.getColor(mContext, R.color.multi_textcolor_red_perturbation));
                        break;
                        case medium:
                        titleTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trafic_alert, 0, 0, 0);
                        titleTxtView.setTextColor(ContextCompat.getColor(mContext, R.color.multi_textcolor_orange_perturbation));
                        break;
                        case low:
                        titleTxtView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_trafic_information, 0, 0, 0);
                        titleTxtView.setTextColor(ContextCompat.getColor(mContext, R.color.multi_textcolor_alright));
                        break;
                        default:
                        break;
                    }
                    titleTxtView.setText(event.getTypeName());
                    textTxtView.setText(incident.getDescription());
                    break;
                }
            }
        } else {
            // The normal-traffic layout is kept for any service state other than LOADING or ERROR.
            int xmlId = R.layout.item_line_trafic_normal;
            TrafficSituationResultat allTraficEvents = RatpApplication.getInstance().getAllTrafficEvents();
            // True when the application holds at least one event for any line. For example, ERROR
            // with cached events still shows the normal-traffic layout rather than the error one.
            boolean isEvents = allTraficEvents != null && allTraficEvents.getEvents() != null && allTraficEvents.getEvents().size() > 0;
            switch(RatpApplication.getInstance().getTrafficServiceState()){
                case LOADING:
                    if(!isEvents) {
                        xmlId = R.layout.item_traffic_loading;
                    }
                    break;
                case ERROR:
                    if(!isEvents) {
                        xmlId = R.layout.item_traffic_error;
                    }
                    break;
            }
            view = LayoutInflater.from(mContext).inflate(xmlId, null);
        }
        return view;
    }

    public void setEvents(ArrayList<TrafficEvent> m) {
        this.mItems = m;
        if (mItems!= null) {
            Collections.sort(mItems);
        }
        // A null or empty list switches the adapter back to the single placeholder row.
        notifyDataSetChanged();
    }
}
