/*
 * Builds the RemoteViews rows that the trafic widgets show for each favourite alert line: a
 * loading row while data is fetched, a status row once trafic events are available, and an error
 * row when they cannot be loaded. Each builder resolves the alert line to a Line through
 * IconHelper and DatabaseManager, draws the network and line icons, and returns null when no line
 * matches, so callers get no row for that line. The status row reduces the events that touch the
 * line to one of three states plus a works indicator. It also wires a click that opens
 * LineDetailActivity with only that line's events.
 */
package com.lansavo.ratp.widgets.Fav;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;

import fr.bramero.mobile.asynctask.GetTraficWidgetTask;
import fr.bramero.mobile.tools.helpers.TimeSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener of GetTraficWidgetTask; its only state is the widget size given to the constructor,
 * which is forwarded in each row's click intent.
 */
public class TraficWidgetFav implements GetTraficWidgetTask.TraficWidgetTaskListener {
	
	/**
	 * Ordered from best to worst; the event scan only moves the state towards CRITICAL, never
	 * back.
	 */
	private enum TRAFIC_STATE {
		NORMAL,
		SLOW,
		CRITICAL
	}
	
	/**
	 * Number of favourite rows of the owning widget (2 or 3 from the providers), sent as the
	 * come_from_widget extra.
	 */
	private int mComeFromWidget;
	
	public TraficWidgetFav(int comeFromWidget) {
		mComeFromWidget = comeFromWidget;
	}

	@Override
	public RemoteViews getTraficItem(final Context context, String alertLine, List<TrafficEvent> events) {

		RemoteViews items = new RemoteViews(context.getPackageName(), R.layout.item_widget_trafic);
		// The same numeric id is matched against each incident's lines below and used to fetch the
		// Line.
		int lineId = IconHelper.getLineIdFromAlertLine(context, alertLine);
		Line ligne = DatabaseManager.getInstance(context).getLineById(lineId);
		// For an unknown line the row is dropped by returning null rather than a half-filled view.
		if (ligne != null) {
			Bitmap icoReseau = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context, ligne.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
			Bitmap icoGroupeLigne = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, ligne.getGroupOfLines().getId(), ligne, IconManager.ICON_SIZE.LARGE));
			// A missing icon leaves the layout's default image in place.
			if(icoReseau != null) {
				items.setImageViewBitmap(R.id.ico_reseau, icoReseau);
			}
			if(icoGroupeLigne != null) {
				items.setImageViewBitmap(R.id.ico_ligne, icoGroupeLigne);
			}


			TRAFIC_STATE state = TRAFIC_STATE.NORMAL;

			// We set travaux state.
			if (events != null) {
				boolean travaux = false;
				boolean travauxActive = false;

				// We first browse alerts to find travaux and set the traffic state.
				TrafficIncident incident;
				for(int i = 0; i < events.size(); i++) {
					TrafficEvent event = events.get(i);
					// Only the first incident of each event decides which lines it affects; any
					// later incidents are ignored.
					incident = event.getIncidents().get(0);
					for(IncidentLine il : incident.getLines()) {
						if(il.getId() != null && il.getId().intValue() == lineId) {
							// Works events only set the works flags and never change the trafic
							// state; every other event type is graded by this line's severity.
							if("Travaux".equals(event.getTypeName())) {
								travaux = true;

								// Once one works event is active now, the remaining ones are not
								// checked again.
								if(!travauxActive) {
									travauxActive = TimeSlot.now().isActive(event);
								}
							}
							else {
								// Severity only escalates: events medium, high, medium give SLOW,
								// then CRITICAL, and stay CRITICAL; any other severity leaves the
								// state unchanged.
								switch(il.getIncidentSeverity()) {
								case high:
									if (state != TRAFIC_STATE.CRITICAL) {
										state = TRAFIC_STATE.CRITICAL;
									}
									break;
								case medium:
									if (state == TRAFIC_STATE.NORMAL) {
										state = TRAFIC_STATE.SLOW;
									}
									break;
								default:
									break;
								}
							}

							// Stops at the first matching line, so an event listing the line twice
							// is counted once.
							break;
						}
					}
				}

				// The works icon is set only when works exist, active or inactive by the flag;
				// without works the layout's default visibility applies.
				if(travaux) {
					if (travauxActive) {
						items.setImageViewResource(R.id.travaux, R.drawable.ic_travaux_active);
						items.setViewVisibility(R.id.travaux, View.VISIBLE);
					} else {
						items.setImageViewResource(R.id.travaux, R.drawable.ic_travaux_inactive);
						items.setViewVisibility(R.id.travaux, View.VISIBLE);
					}
				}
			}


			switch(state) {
			case CRITICAL:
				items.setImageViewResource(R.id.traffic_status, R.drawable.ic_trafic_critical);
				items.setTextViewText(R.id.status_traffic, context.getString(R.string.traffic_suspended));
				break;
			case SLOW:
				items.setImageViewResource(R.id.traffic_status, R.drawable.ic_trafic_alert);
				items.setTextViewText(R.id.status_traffic, context.getString(R.string.traffic_disrupted));
				break;
			case NORMAL:
			default:
				items.setImageViewResource(R.id.traffic_status, R.drawable.ic_trafic_information);
				items.setTextViewText(R.id.status_traffic, context.getString(R.string.traffic_good_service));
				break;

			}			

			// The click opens the line detail restricted to this line's events and asks it to
			// display alerts.
			Intent intent=new Intent(context, LineDetailActivity.class);
			intent.putExtra("TraficEventsExtra", getTraficEventsByLine(events, ligne.getId().intValue()));
			intent.putExtra("LineArgument", ligne);
			intent.putExtra("DisplayAlerts", true);
			intent.putExtra("come_from_widget", mComeFromWidget);
			// Using the line id as request code keeps one PendingIntent per line, so rows of
			// different lines keep their own extras; FLAG_UPDATE_CURRENT refreshes the extras for
			// the same line.
			PendingIntent pendingIntent=PendingIntent.getActivity(context, ligne.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			items.setOnClickPendingIntent(R.id.item_widget, pendingIntent);
		}
		else {
			items = null;
		}

		return items;
	}

	@Override
	public RemoteViews getErrorTraficItem(Context context, String alertLine) {
		RemoteViews items = new RemoteViews(context.getPackageName(), R.layout.item_widget_trafic);
		int lineId = IconHelper.getLineIdFromAlertLine(context, alertLine);
		Line ligne = DatabaseManager.getInstance(context).getLineById(lineId);

		if (ligne != null) {
			int gol = ligne.getGroupOfLines().getId();
			Bitmap icoReseau = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context,gol, IconManager.ICON_SIZE.LARGE));
			Bitmap icoGroupeLigne = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, gol, ligne, IconManager.ICON_SIZE.LARGE));

			if(icoReseau != null) {
				items.setImageViewBitmap(R.id.ico_reseau, icoReseau);
			}
			if(icoGroupeLigne != null) {
				items.setImageViewBitmap(R.id.ico_ligne, icoGroupeLigne);
			}

			items.setTextViewText(R.id.status_traffic, context.getString(R.string.widget_loading_error));
			items.setImageViewResource(R.id.traffic_status, R.drawable.ic_loading_error);
			items.setViewVisibility(R.id.travaux, View.GONE);
		}
		else {
			items = null;
		}

		return items;
	}

	/**
	 * Keeps, in input order, each event whose first incident lists lineId; returns a new list,
	 * empty when the input is null.
	 */
	public static ArrayList<TrafficEvent> getTraficEventsByLine(List<TrafficEvent> traficEvents, int lineId) {
		ArrayList<TrafficEvent> events = new ArrayList<TrafficEvent>();
		if(traficEvents!=null) {
			for(TrafficEvent e : traficEvents) {
				TrafficIncident incident = e.getIncidents().get(0);
				for(IncidentLine il : incident.getLines()) {
					if(il.getId() != null && il.getId().intValue() == lineId) {
						events.add(e);
						break;
					}
				}
			}
		}

		return events;
	}

	/**
	 * Static so providers can draw placeholders before any task runs; uses the loading layout and
	 * text, and returns null for an unknown line.
	 */
	public static RemoteViews getLoadingTraficItem(Context context, String alertLine) {

		RemoteViews items = new RemoteViews(context.getPackageName(), R.layout.item_widget_trafic_loading);
		int lineId = IconHelper.getLineIdFromAlertLine(context, alertLine);
		Line ligne = DatabaseManager.getInstance(context).getLineById(lineId);
		if (ligne != null) {
			int gol = ligne.getGroupOfLines().getId();
			Bitmap icoReseau = IconHelper.drawableToBitmap(IconHelper.getGroupIcon(context,gol, IconManager.ICON_SIZE.LARGE));
			Bitmap icoGroupeLigne = IconHelper.drawableToBitmap(IconHelper.getLineIcon(context, gol, ligne, IconManager.ICON_SIZE.LARGE));
			if(icoReseau != null) {
				items.setImageViewBitmap(R.id.ico_reseau, icoReseau);
			}
			if(icoGroupeLigne != null) {
				items.setImageViewBitmap(R.id.ico_ligne, icoGroupeLigne);
			}

			items.setTextViewText(R.id.status_traffic, context.getString(R.string.widget_loading_text));
		}
		else {
			items = null;
		}
		return items;
	}
	
}
