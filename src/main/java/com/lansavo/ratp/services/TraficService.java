/*
 * Fetches the current traffic situation from the APIX endpoint, deserialises it with Jackson and
 * reduces it to a state for each line. For each event, the lines of its first incident are folded
 * into a SparseArray of LineState keyed by line id. Travaux and Manifestations events set travaux
 * flags depending on their date range and daily time window; other events raise the traffic state
 * by incident severity. Stop points of lines with currently active travaux are recorded against
 * their line id. Results are stored on the RatpApplication singleton, the service state goes from
 * LOADING to OK or ERROR, and a TraficEventsUpdated broadcast announces the new data.
 */
package com.lansavo.ratp.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.Configuration;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;

/**
 * Service launching the traffic request
 */
public class TraficService extends IntentService {
    /**
     * Flag to know if we're performing a request
     * This works because the TrafficService is never ran in multiple threads
     */
    private boolean performingRequest = false;

    /**
     * The different states of this service
     */
    public enum TRAFIC_SERVICE_STATE {
        /**
         * Published to RatpApplication: LOADING when a request starts, OK once results are stored,
         * and ERROR on an IOException or an unparsable event date.
         */
        LOADING, ERROR, OK
    }

    /**
     * Url to request
     */
    final static String URL = "%1$s?keyapp=%2$s&cmd=getTrafficSituation&category=all&networkType=all&withText=true&apixFormat=json";

    /**
     * Constructor
     */
    public TraficService() {
        // Names the worker thread; IntentService handles queued intents one after another on it.
        super("RATPTraficService");
    }

    /* (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Method called to do the traffic request
     */
    @Override
    protected void onHandleIntent(final Intent intentToProcess) {

        // Check if we're not performing a request, if we're currently performing a request, prevent calling
        // this function several
        if (performingRequest)
            return;
        // Set before the request and cleared at the end of onHandleIntent; a call arriving while
        // it is true returns without touching the service state.
        performingRequest = true;

        // Update the global state
        RatpApplication.getInstance().setTraficServiceState(TRAFIC_SERVICE_STATE.LOADING, true);

        try {
            // Building URL
            final String UrlToCall = String.format(Locale.US, URL, Configuration.getInstance().getApix().getUrl(), getString(R.string.apix_key));
            final ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so extra fields in the APIX response do not
            // make readValue fail.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Appending the current time in milliseconds as tmp makes each request URL different
            // from the previous one.
            final HttpGet httpget = new HttpGet(UrlToCall + "&tmp=" + (new Date()).getTime());
            // The logged URL leaves out the application key
            System.out.println("[TraficService] " + Configuration.getInstance().getApix().getUrl());
            // Do the request

            final InputStream content = ConnectionHelper.getDefaultHttpClient(getApplicationContext()).execute(httpget).getEntity().getContent();
            /**
             * Initialisation of the date format
             */
            final SimpleDateFormat apixDateFormat = Configuration.APIX_DATE_FORMAT;
            // Reads the whole response stream into the result object; an IOException here,
            // including Jackson parse errors, goes to the outer catch.
            final TrafficSituationResultat trafficEvents = mapper.readValue(content, TrafficSituationResultat.class);

            // Get all line states
            final SparseArray<LineState> states = new SparseArray<LineState>();
            // Maps stop point id to line id; if several lines with active travaux share a stop
            // point, the last one processed wins.
            final SparseIntArray stopPointsWithTravaux = new SparseIntArray();
            // A null result, a null event list or an empty one leaves both maps empty, and they
            // are still published below.
            if (trafficEvents != null && trafficEvents.getEvents() != null && trafficEvents.getEvents().size() > 0) {
                final List<TrafficEvent> events = trafficEvents.getEvents();
                for (int index = 0; index < events.size(); index++) {
                    final TrafficEvent currentEvent = events.get(index);
                    if (currentEvent.getIncidents() != null && !currentEvent.getIncidents().isEmpty()) {
                        // Only the first incident of each event is read, and it is cast to
                        // TrafficIncident to reach its lines.
                        for (final IncidentLine line : ((TrafficIncident) currentEvent.getIncidents().get(0)).getLines()) {
                            if (line.getId() != null) {
                                final LineState state;
                                // On the first sight of a line id a fresh LineState is used;
                                // otherwise the state gathered from earlier events is reused, so
                                // flags and severity accumulate across events.
                                if (line.getId() != null && states.get(line.getId()) == null) {
                                    states.put(line.getId(), new LineState());
                                    state = new LineState();
                                } else {
                                    state = states.get(line.getId());
                                }

                                // Read the impact on the line
                                // If it's travaux or manifestations
                                if ("Travaux".equals(currentEvent.getTypeName()) || "Manifestations".equals(currentEvent.getTypeName())) {
                                    try {
                                        final Date currentTime = new Date();
                                        // Event dates use the shared APIX format; a parse failure
                                        // is caught below, and the line's state is stored without
                                        // changes from this event.
                                        final Date startDate = apixDateFormat.parse(currentEvent.getStartDate());
                                        final Date endDate = apixDateFormat.parse(currentEvent.getEndDate());

                                        // If we're between the right dates
                                        if (currentTime.after(startDate) && currentTime.before(endDate)) {
                                            // If start and end time of day exist
                                            if (!TextUtils.isEmpty(currentEvent.getStartTime()) && !TextUtils.isEmpty(currentEvent.getEndTime())) {

                                                // Process hour and minutes
                                                final String startValue = currentEvent.getStartTime();
                                                final String endValue = currentEvent.getEndTime();
                                                // Times are four digits in HHMM form: "0830" gives
                                                // hour 8 from the first two characters and minute 30
                                                // from the rest.
                                                int startHourValue = Integer.parseInt(startValue.substring(0, 2));
                                                int startMinuteValue = Integer.parseInt(startValue.substring(2));
                                                int endHourValue = Integer.parseInt(endValue.substring(0, 2));
                                                int endMinuteValue = Integer.parseInt(endValue.substring(2));

                                                // Create Start and End calendar object
                                                final GregorianCalendar startHour = new GregorianCalendar();
                                                final GregorianCalendar endHour = new GregorianCalendar();
                                                final GregorianCalendar currentHour = new GregorianCalendar();

                                                // Each calendar keeps today's date and the current
                                                // seconds; only hour and minute are replaced, so the
                                                // test is against today's window.
                                                startHour.set(GregorianCalendar.HOUR_OF_DAY, startHourValue);
                                                startHour.set(GregorianCalendar.MINUTE, startMinuteValue);
                                                endHour.set(GregorianCalendar.HOUR_OF_DAY, endHourValue);
                                                // The window test below passes when all four values
                                                // are zero, or when now lies strictly between start
                                                // and end. It also passes for a window crossing
                                                // midnight, such as 2200 to 0200, where end is
                                                // before start, when now is after 22:00 or before
                                                // 02:00.
                                                endHour.set(GregorianCalendar.MINUTE, endMinuteValue);

                                                // Check, if it's between the start and end hours. 0,0 means that everyday it's true
                                                if ((startHourValue == 0 && startMinuteValue == 0 && endHourValue == 0 && endMinuteValue == 0) || (currentHour.after(startHour) && currentHour.before(endHour))
                                                        || (endHour.before(startHour) && (currentHour.after(startHour) || currentHour.before(endHour)))) {
                                                    // Filling all our model
                                                    if (!state.hasTravaux) {
                                                        // Inside the window the line is flagged both as
                                                        // having travaux and as having active travaux.
                                                        state.hasTravaux = true;
                                                    }

                                                    if (!state.hasActiveTravaux) {
                                                        state.hasActiveTravaux = true;
                                                    }
                                                    // Setting the travaux for all stop point ids
                                                    for (final Integer stopPointId : line.getStopPoints()) {
                                                        // Each stop point of the line is keyed to this line
                                                        // id, overwriting any earlier entry for the same
                                                        // stop point.
                                                        stopPointsWithTravaux.put(stopPointId, line.getId());
                                                    }
                                                } else {
                                                    // Otherwise, it contains travaux but they're not active
                                                    if (!state.hasTravaux) {
                                                        // Outside the daily window the line still counts as
                                                        // having travaux, just not active ones.
                                                        state.hasTravaux = true;
                                                    }
                                                }
                                            } else {
                                                // If start and end time of day doesn't exist, activate it
                                                if (!state.hasTravaux) {
                                                    // Within the date range but without a daily window,
                                                    // only hasTravaux is set, not hasActiveTravaux, and
                                                    // no stop points are recorded.
                                                    state.hasTravaux = true;
                                                }
                                            }
                                        } else {
                                            // Outside of the dates, it contains travaux but they're not active
                                            if (!state.hasTravaux) {
                                                state.hasTravaux = true;
                                            }
                                        }
                                    } catch (final ParseException e) {
                                        // The OK state set at the end of the loop comes later and
                                        // replaces this one if the request otherwise completes.
                                        RatpApplication.getInstance().setTraficServiceState(TRAFIC_SERVICE_STATE.ERROR, true);
                                        Log.e("RATP", "Error while parsing start and end date, concerning an event");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Otherwise, check the severity

                                    switch (line.getIncidentSeverity()) {
                                        // HIGH = CRITICAL
                                        case high:
                                            // High severity sets CRITICAL whatever the line's
                                            // current state is.
                                            if (state.state != TRAFFIC_STATE.CRITICAL) {
                                                state.state = TRAFFIC_STATE.CRITICAL;
                                            }
                                            break;
                                        // MEDIUM = SLOW
                                        case medium:
                                            // Medium severity only turns NORMAL into SLOW, so a
                                            // CRITICAL set by an earlier event is never lowered.
                                            if (state.state == TRAFFIC_STATE.NORMAL) {
                                                state.state = TRAFFIC_STATE.SLOW;
                                            }
                                            break;
                                        // Other severities leave the state as it is.
                                        default:
                                            break;
                                    }
                                }
                                // Writes the state back under its line id, so later events for the
                                // same line see the flags and severity set here.
                                states.put(line.getId(), state);
                            }
                        }
                    }
                }
            }

            // Insert to the cache, the traffic events and the events
            final RatpApplication application = RatpApplication.getInstance();
            // Events, line states and stop points are stored before the state switches to OK.
            application.setTraficEvents(trafficEvents);
            application.setLinesStates(states);
            application.setStopPointsWithTravaux(stopPointsWithTravaux);
            // OK is set before the TraficEventsUpdated broadcast goes out, so receivers see the
            // new state.
            application.setTraficServiceState(TRAFIC_SERVICE_STATE.OK, true);
            // Send the message for the new info
            sendBroadcast(new Intent("TraficEventsUpdated"));
        } catch (final IOException e) {
            // A network or deserialisation failure leaves the previously stored events, states and
            // stop points unchanged.
            RatpApplication.getInstance().setTraficServiceState(TRAFIC_SERVICE_STATE.ERROR, true);
        }

        // Reached both after success and after an IOException, so the next intent can run a new
        // request.
        performingRequest = false;
    }
}
