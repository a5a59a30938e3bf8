/*
 * Shows one line's traffic events. The screen has the network icon, a line icon that reflects the
 * line's cached state, up to two direction names, a banner for the traffic service state, and a
 * pull-to-refresh list of events. onViewCreated fills everything from data cached in
 * RatpApplication. It enqueues a TrafficJobIntentService job when no traffic result is cached or
 * the last update is older than the refresh_traffic_delay resource; pulling the list enqueues the
 * same job. New data is pushed back through setEventsList and updateTraficStateBanner, which both
 * rely on views created in onCreateView.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.EventsDetailsAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;

import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.job.TrafficJobIntentService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LineEventsFragment extends RatpFragment {
	//Widgets
	private ImageView reseauIcon;
	private ImageView lineIcon;
	private TextView direction1;
	private TextView direction2;
    private TextView traficServiceStateBanner;
    private ProgressBar traficLoader;

	private ListView events;
	private EventsDetailsAdapter adapter;
	/**
	 * Read from the "LineArgument" argument. When there are no arguments, the whole of
	 * onViewCreated is skipped and the adapter is never created.
	 */
	private Line line;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_line_trafic, null);

        reseauIcon = (ImageView) view.findViewById(R.id.reseau);
        lineIcon = (ImageView) view.findViewById(R.id.line);
        direction1 = (TextView) view.findViewById(R.id.direction1);
        direction2 = (TextView) view.findViewById(R.id.direction2);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshEvents);
        events = (ListView) refreshLayout.findViewById(R.id.events);
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.jade_green, R.color.blue, R.color.jade_green);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on here and is only turned off in updateTraficStateBanner.
                // If there is no activity, no job is enqueued and the spinner keeps running until
                // the next banner update.
                refreshLayout.setRefreshing(true);
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, TrafficJobIntentService.class);
                    JobHelper.enqueueTrafficJob(activity, intent);
                }
            }
        });

        traficServiceStateBanner = (TextView) view.findViewById(R.id.line_traficServiceState);
        traficLoader = (ProgressBar) view.findViewById(R.id.line_progressloader);

        return view;
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if (getArguments() != null){
			line = (Line) getArguments().getParcelable("LineArgument");
			
			//set the icons
			Drawable reseau = IconHelper.getGroupIcon(getActivity(), line.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE);

			// This only logs the group icon's intrinsic size.
			if (reseau != null)
				Log.d("IconHelper", "reseau: "+reseau.getIntrinsicWidth() + ";"+reseau.getIntrinsicHeight());
			
			LineState lineState = RatpApplication.getInstance().getLineState(line.getId());
			
			// The line icon is drawn with the line's cached LineState, so it can differ between
			// lines of the same group.
			Drawable ligne = IconHelper.getLineIconWithState(getActivity(), line.getGroupOfLines().getId(), line.getCode(), IconManager.ICON_SIZE.LARGE, lineState);
		
		
			// A missing icon hides its ImageView instead of leaving an empty slot.
			if (reseau != null){
				reseauIcon.setImageDrawable(reseau);
                ContentDescriptionUtils.setGroupOfLinesContentDescription(
                        getContext(), reseauIcon, line.getGroupOfLines().getId());
				reseauIcon.setVisibility(View.VISIBLE);
			}
			else
				reseauIcon.setVisibility(View.GONE);
			if (ligne != null) {
				lineIcon.setImageDrawable(ligne);
                lineIcon.setContentDescription(line.getName());
				lineIcon.setVisibility(View.VISIBLE);
			}
			else
				lineIcon.setVisibility(View.GONE);

			//set the directions
			if (line.getDirections().size() > 0) {
				// The name goes through the italic string resource and the result is parsed as
				// HTML.
				direction1.setText(Html.fromHtml(getActivity().getString(R.string.italic, line.getDirections().get(0).getName())));
				direction1.setVisibility(View.VISIBLE);
				direction2.setVisibility(View.VISIBLE);
			}
			else {
				direction1.setVisibility(View.GONE);
				direction2.setVisibility(View.GONE);
			}
			// The previous block may have made direction2 visible. This check hides it again when
			// only one direction exists, so a single direction ends with direction1 shown and
			// direction2 gone.
			if (line.getDirections().size() > 1) {
				direction2.setText(Html.fromHtml(getActivity().getString(R.string.italic, line.getDirections().get(1).getName())));
				direction2.setVisibility(View.VISIBLE);
			}
			else
				direction2.setVisibility(View.GONE);

            //set the traffic banner
            updateTraficStateBanner(RatpApplication.getInstance().getTrafficServiceState());
			
			//prepare the listview
			ArrayList<TrafficEvent> eventsArray = RatpApplication.getInstance().getTrafficEventsByLine(line.getId());

			// The adapter receives the line together with the cached events for that line's id.
			adapter = new EventsDetailsAdapter(getActivity(), eventsArray, line);
			events.setAdapter(adapter);

            TrafficSituationResultat traficRes = RatpApplication.getInstance().getAllTrafficEvents();
			// The age is elapsed milliseconds since the stored update date. For example, with a
			// delay of 300000 and a last update 400000 ms ago, a refresh job is enqueued.
			if (traficRes == null || (System.currentTimeMillis() - PrefsHelper.getLastTraficUpdateDate(RatpApplication.getInstance())) > getResources().getInteger(R.integer.refresh_traffic_delay)) {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, TrafficJobIntentService.class);
                    JobHelper.enqueueTrafficJob(activity, intent);
                }
			}
		}
	}
	
	/**
	 * Update the event list in the adapter
	 * @param list the list to update the adapter
	 */
	public void setEventsList(ArrayList<TrafficEvent> list) {
		// This only works after onViewCreated has built the adapter.
		adapter.setEvents(list);
	}

    /**
     * Updates the banner message
     */
    public void updateTraficStateBanner(TrafficJobIntentService.TRAFFIC_SERVICE_STATE state) {
        // isDetached() only reports an explicit detach, so the views found in onCreateView are
        // assumed to exist.
        if (!this.isDetached()) {//only update while the fragment is attached
            // update message and loader
            switch (state) {
                case LOADING:
                    traficServiceStateBanner.setText(R.string.traffic_service_loading);
                    traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    traficLoader.setVisibility(View.VISIBLE);
                    break;

                case OK:
                    String widgetDateFormat = getString(R.string.traffic_service_date_format);
                    SimpleDateFormat dateFormatter =
                            new SimpleDateFormat(widgetDateFormat, Locale.getDefault());
                    // The banner shows the stored time of the last update, formatted with
                    // traffic_service_date_format in the device's default locale.
                    long lastTraficUpdateDate = PrefsHelper.getLastTraficUpdateDate(RatpApplication.getInstance());
                    traficServiceStateBanner
                            .setText(getString(R.string.traffic_service_ok, dateFormatter
                                    .format(lastTraficUpdateDate)));
                    traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    traficLoader.setVisibility(View.GONE);
                    break;

                case ERROR:
                    traficServiceStateBanner.setText(R.string.traffic_service_error);
                    // The error icon is placed on the right-hand side of the text; the other two
                    // states clear every compound drawable.
                    traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_loading_error, 0);
                    traficLoader.setVisibility(View.GONE);
                    break;
            }

            // stop the refresh indicator
            if (events != null) {
                refreshLayout.setRefreshing(false);
            }

            if (adapter != null) {
                // Rows are redrawn after every state change, even when the event list itself did
                // not change.
                adapter.notifyDataSetChanged();
            }
        }
    }
	
}
