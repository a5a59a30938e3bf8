package fr.bramero.mobile.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lansavo.ratp.OlderAppTestRunner;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget;
import com.lansavo.ratp.widgets.InfoTrafic.PerturbationDataObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The traffic widget's job: the apix traffic situation folded into the widget's line states and perturbations. */
@RunWith(OlderAppTestRunner.class)
public class InfoTrafficJobIntentServiceTest {

    /** An event that lists no incident is passed over; the widget's update goes on. */
    @Test
    public void anEventWithoutIncidentsIsPassedOver() {
        Map<String, InfoTraficWidget.LineDataStateObj> lines = new HashMap<>();
        lines.put("1", new InfoTraficWidget.LineDataStateObj());
        List<PerturbationDataObj> perturbations = new ArrayList<>();

        InfoTrafficJobIntentService.treatmentDataFromServ(lines, perturbations, Collections.singletonList(new TrafficEvent()));

        assertEquals(1, lines.get("1").state);
        assertTrue(perturbations.isEmpty());
    }
}
