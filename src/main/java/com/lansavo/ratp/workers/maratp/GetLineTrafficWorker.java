package com.lansavo.ratp.workers.maratp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Works out the traffic state of one line from the traffic events cached on the application,
 * without any network call.
 */
public class GetLineTrafficWorker extends Worker {

	private static final String EXTRA_IN_LINE = "EXTRA_IN_LINE";

	public static final String EXTRA_OUT_LINE_WITH_TRAFFIC_STATE = "EXTRA_OUT_LINE_WITH_TRAFFIC_STATE";

	private SimpleDateFormat mApixDateFormat;

	public GetLineTrafficWorker(Context context, WorkerListener workerListener) {
		super(context, workerListener);
		mApixDateFormat = Configuration.APIX_DATE_FORMAT;
	}

	public void runAsyncTask(Line line) {

		Bundle b = new Bundle();
		b.putParcelable(EXTRA_IN_LINE, line);
		runAsync(b);
	}

	@Override
	public Bundle run(Context context, Bundle extras) {

		// When no events are cached, the result is NO_TRAFFIC with both works flags false.
		TrafficSituationResultat traffic = RatpApplication.getInstance().mTrafficEvents;
		Line line = (Line) extras.getParcelable(EXTRA_IN_LINE);

		boolean isActiveTravail = false;
		TRAFFIC_STATE state = TRAFFIC_STATE.NO_TRAFFIC;
		boolean hasTravaux = false;
		
		// Récupération de l'état du traffique
		if (traffic != null) {
			List<TrafficEvent> events = traffic.getEvents();
			for (int i = 0; i < events.size(); i++) {
				TrafficEvent tempEvent = events.get(i);
				if (tempEvent.getIncidents().isEmpty()) {
					continue;
				}
				// Only the lines of the first incident of each event are matched against the
				// requested line.
				List<IncidentLine> listLines = tempEvent.getIncidents().get(0).getLines();
				for (IncidentLine el : listLines) {
					// Ids are compared as int values because comparing the Integer objects would
					// compare references; entries without an id are skipped.
					if (el.getId() != null && el.getId().intValue() == line.getId().intValue()) {
						// "Travaux" events only set the works flags and never touch the state. For
						// other events the state only escalates: high gives CRITICAL, medium gives
						// SLOW unless the state is already CRITICAL. Other severities leave it
						// unchanged.
						if ("Travaux".equals(tempEvent.getTypeName())) {
							hasTravaux = true;
							// Because of the &&, the hours check runs only after the date check
							// passed, and that check ensures both times are non-empty before they
							// are parsed.
							if (isDateTrafficEventIsNow(tempEvent) && isHoursTrafficEventIsNow(tempEvent)) {
								isActiveTravail = true;
							}
						} else {
							switch (el.getIncidentSeverity()) {
							case high:
								state = TRAFFIC_STATE.CRITICAL;
								break;
							case medium:
								if (state != TRAFFIC_STATE.CRITICAL) state = TRAFFIC_STATE.SLOW;
								break;
							default:
								break;
							}
						}
						// The event is done once one of its lines matches.
						break;
					}
				}
			}
		}

		Bundle b = new Bundle();

		return getResultToBundle(b, new LineWithTrafficState(line, state, hasTravaux, isActiveTravail));
	}

	/**
	 * Indique si l'événement de traffique est actif de jour A aujourd'hui et
	 * jour B aujourd'hui
	 * 
	 * @param currentEvent
	 *            l'événement de traffique
	 * 
	 * @return true si la date courante est dans la période de l'événement
	 */
	private boolean isDateTrafficEventIsNow(TrafficEvent currentEvent) {

		boolean result = false;

		// Any parse failure, including a null date, is treated as not active.
		try {
			Date currentDate = new Date();

			Date startDate = mApixDateFormat.parse(currentEvent.getStartDate());
			Date endDate = mApixDateFormat.parse(currentEvent.getEndDate());

			// The comparisons are strict, so a date exactly equal to the start or the end is not
			// active.
			if (currentDate.after(startDate) && currentDate.before(endDate)
					&& !TextUtils.isEmpty(currentEvent.getStartTime()) && !TextUtils.isEmpty(currentEvent.getEndTime())) {
				result = true;
			}
		} catch (Exception e) {}

		return result;
	}

	/**
	 * Indique si l'événement de traffique est actif de l'heure A aujourd'hui et
	 * l'heure B aujourd'hui
	 * 
	 * @param currentEvent
	 *            l'événement de traffique
	 * 
	 * @return true si l'heure courante est dans la plage horaire de l'événement
	 */
	private boolean isHoursTrafficEventIsNow(TrafficEvent currentEvent) {

		boolean result = false;

		String startHoursTemp = currentEvent.getStartTime();
		String endHoursTemp = currentEvent.getEndTime();

		// Times are "HHmm": "0730" gives 7 h 30 min.
		int sH = Integer.parseInt(startHoursTemp.substring(0, 2));
		int sM = Integer.parseInt(startHoursTemp.substring(2));
		int eH = Integer.parseInt(endHoursTemp.substring(0, 2));
		int eM = Integer.parseInt(endHoursTemp.substring(2));

		GregorianCalendar start = new GregorianCalendar();
		GregorianCalendar end = new GregorianCalendar();
		GregorianCalendar now = new GregorianCalendar();
		start.set(Calendar.HOUR_OF_DAY, sH);
		start.set(Calendar.MINUTE, sM);
		end.set(Calendar.HOUR_OF_DAY, eH);
		end.set(Calendar.MINUTE, eM);

		// "0000" to "0000" means all day. Both bounds are set on today's date, so a range crossing
		// midnight such as 2200 to 0500 matches after its start or before its end.
		if ((sH == 0 && sM == 0 && eH == 0 && eM == 0) || (now.after(start) && now.before(end))
				|| (end.before(start) && (now.after(start) || now.before(end)))) {
			result = true;
		}

		return result;
	}

	public Bundle getResultToBundle(Bundle b, LineWithTrafficState value) {
		b.putParcelable(EXTRA_OUT_LINE_WITH_TRAFFIC_STATE, value);
		return b;
	}
}
