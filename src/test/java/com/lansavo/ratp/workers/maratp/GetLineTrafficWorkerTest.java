package com.lansavo.ratp.workers.maratp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A line's works running through midnight count as under way during their hours; a severe event keeps the line
 * critical when a medium one follows it.
 */
@RunWith(OlderAppTestRunner.class)
public class GetLineTrafficWorkerTest {

    @Test
    public void nightWorksAreActiveDuringTheirHours() throws Exception {
        // works hours across midnight that hold the present hour: 23:00 to 13:00 in a morning, 10:00 to 01:00 after noon
        boolean morning = new GregorianCalendar().get(Calendar.HOUR_OF_DAY) < 12;
        // At 09:00 the window is 23:00 to 13:00, which wraps midnight and holds 09. At 15:00 it is
        // 10:00 to 01:00, which also wraps and holds 15. In both cases the start is later than the
        // end, so the test runs the across-midnight case whatever the hour.
        String start = morning ? "2300" : "1000";
        String end = morning ? "1300" : "0100";
        // With this feature off, JSON fields that the model class doesn't declare are skipped
        // instead of failing the parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The date range runs from a past day to a far-future one, so only the daily start and end
        // hours decide whether the works are active now.
        RatpApplication.getInstance().setTrafficEvents(mapper.readValue("{\"events\": [{\"eventId\": 1, \"typeName\": \"Travaux\","
                + " \"startDate\": \"2020-01-01T00:00:00\", \"endDate\": \"2099-12-31T23:59:00\", \"startTime\": \"" + start + "\","
                + " \"endTime\": \"" + end + "\", \"incidents\": [{\"incidentId\": 1, \"description\": \"Travaux de nuit.\","
                + " \"lines\": [{\"id\": 104}]}]}]}", TrafficSituationResultat.class));
        Context app = RuntimeEnvironment.getApplication();
        Bundle in = new Bundle();
        in.putParcelable("EXTRA_IN_LINE", DatabaseManager.getInstance(app).getLineById(104));

        // run is called directly and its returned Bundle is read at once, so the assertion follows
        // the call with nothing scheduled in between.
        LineWithTrafficState state = new GetLineTrafficWorker(app, null).run(app, in)
                .getParcelable(GetLineTrafficWorker.EXTRA_OUT_LINE_WITH_TRAFFIC_STATE);

        assertTrue(state.hasTravaux && state.hasActiveTravaux);
    }

    @Test
    public void aSevereEventFollowedByAMediumOneLeavesTheLineCritical() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        RatpApplication.getInstance().setTrafficEvents(mapper.readValue("{\"events\": ["
                + "{\"eventId\": 1, \"typeName\": \"Perturbation\", \"incidents\": [{\"incidentId\": 1,"
                + " \"description\": \"Trafic interrompu.\", \"lines\": [{\"id\": 104, \"incidentSeverity\": \"high\"}]}]},"
                + " {\"eventId\": 2, \"typeName\": \"Perturbation\", \"incidents\": [{\"incidentId\": 2,"
                + " \"description\": \"Trafic ralenti.\", \"lines\": [{\"id\": 104, \"incidentSeverity\": \"medium\"}]}]}]}",
                TrafficSituationResultat.class));
        Context app = RuntimeEnvironment.getApplication();
        Bundle in = new Bundle();
        in.putParcelable("EXTRA_IN_LINE", DatabaseManager.getInstance(app).getLineById(104));

        LineWithTrafficState state = new GetLineTrafficWorker(app, null).run(app, in)
                .getParcelable(GetLineTrafficWorker.EXTRA_OUT_LINE_WITH_TRAFFIC_STATE);

        assertEquals(TRAFFIC_STATE.CRITICAL, state.state);
    }
}
