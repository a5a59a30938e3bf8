/*
 * Downloads the current traffic situation, derives a per-line status from its events and publishes
 * both to the application object, which gets LOADING before the request and OK or ERROR after it.
 * Each event contributes only its first incident, and every line that incident names gets a
 * LineState keyed by line id in a SparseArray. Works and demonstrations only set the works flags,
 * while other events raise the line's traffic state according to incident severity. After a
 * successful pass the results are stored on the application and a "TraficEventsUpdated" broadcast
 * is sent; an IOException only sets ERROR and sends nothing.
 */
package fr.bramero.mobile.job;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.bramero.mobile.tools.helpers.TimeSlot;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TrafficJobIntentService extends JobIntentService {

    public enum TRAFFIC_SERVICE_STATE {
        LOADING,
        ERROR,
        OK
    }

    /**
     * Guards against overlapping runs on this service instance; it is cleared once the work
     * finishes, whether the request succeeded or raised an IOException.
     */
    private boolean performingRequest = false;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Si une requête est déjà lancée on ne lance pas la suivante.
        if (performingRequest) {
            return;
        }
        performingRequest = true;

        RatpApplication.getInstance().setTrafficServiceState(TRAFFIC_SERVICE_STATE.LOADING, true);

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);


            Call<TrafficSituationResultat> requestTrafficEvents = RetrofitManager.getApixApi(this)
                    .getAllTrafficSituation((new Date()).getTime());

            // Synchronous call, which is acceptable because onHandleWork already runs off the main
            // thread; network failures surface as the IOException caught below.
            Response<TrafficSituationResultat> response = requestTrafficEvents.execute();
            TrafficSituationResultat trafficEvents = response.body();

            SimpleDateFormat format = Configuration.APIX_DATE_FORMAT;

            SparseArray<LineState> lineStates = new SparseArray<LineState>();
            SparseIntArray hasActiveTravaux = new SparseIntArray();

            if (trafficEvents != null && trafficEvents.getEvents() != null && trafficEvents.getEvents().size() > 0) {
                List<TrafficEvent> events = trafficEvents.getEvents();

                for (int i=0; i<events.size(); i++) {
                    TrafficEvent event = events.get(i);
                    if (event.getIncidents() != null && !event.getIncidents().isEmpty()) {
                        // Only the first incident of each event is read, so lines named only by
                        // later incidents of the same event are ignored.
                        TrafficIncident incident = event.getIncidents().get(0);

                        for (IncidentLine line : incident.getLines()) {

                            if (line.getId() != null) {
                                LineState state;

                                // The first time a line id is seen a fresh state is created, and
                                // later events for the same line reuse and update the stored
                                // state, so severities accumulate across events.
                                if (line.getId() != null && lineStates.get( line.getId()) == null) {

                                    lineStates.put(line.getId(), new LineState());

                                    state = new LineState();
                                } else {
                                    state = lineStates.get( line.getId());
                                }


                                // Works and demonstration events never change the traffic state;
                                // when several such events touch one line, the last one processed
                                // decides hasActiveTravaux.
                                if ("Travaux".equals(event.getTypeName()) || "Manifestations".equals(event.getTypeName())) {
                                    state.hasTravaux = true;
                                    state.hasActiveTravaux = TimeSlot.now().isActive(event);

                                } else {
                                    // Severity only ever escalates: high forces CRITICAL, while
                                    // medium turns NORMAL into SLOW and leaves SLOW or CRITICAL
                                    // alone. For example, a high incident followed by a medium one
                                    // on the same line leaves it CRITICAL.
                                    switch (line.getIncidentSeverity()) {
                                        case high:
                                            if (state.state != TRAFFIC_STATE.CRITICAL) {
                                                state.state = TRAFFIC_STATE.CRITICAL;
                                            }

                                            break;
                                        case medium:
                                            if (state.state == TRAFFIC_STATE.NORMAL) {
                                                state.state = TRAFFIC_STATE.SLOW;
                                            }
                                            break;
                                    }
                                }

                                lineStates.put( line.getId(), state);
                            }
                        }
                    }
                }
            }

            // Events and line states are stored before the state switches to OK, so listeners
            // reacting to OK or to the broadcast read the new data.
            RatpApplication app = RatpApplication.getInstance();
            app.setTrafficEvents(trafficEvents);
            app.setLinesStates(lineStates);
            app.setStopPointsWithTravaux(hasActiveTravaux);

            app.setTrafficServiceState(TRAFFIC_SERVICE_STATE.OK, true);

            sendBroadcast(new Intent("TraficEventsUpdated"));

        } catch (IOException e) {
            RatpApplication.getInstance().setTrafficServiceState(TRAFFIC_SERVICE_STATE.ERROR, true);
        }

        performingRequest = false;

    }
}
