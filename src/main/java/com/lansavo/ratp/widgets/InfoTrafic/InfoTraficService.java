/*
 * Runs on the IntentService worker thread to refresh the traffic-info widgets. When the data held
 * in the application's InfoTraficDataCache is no longer valid, it reserves the update through
 * tryTakeUpdateHand, checks the network and fetches the traffic situation synchronously with
 * Retrofit. treatmentDataFromServ then turns the events into per-line states (severity level and
 * works flag) in the reserved model, plus a list of perturbation entries grouped by mode. The
 * result is stored back with updateData and widgets are told to redraw. On every early exit after
 * reserving, the code calls freeUpdateHand so a later run can try again.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.webservices.RetrofitManager;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class InfoTraficService extends IntentService {

    /**
     * Passed to the IntentService constructor, which uses it to name the worker thread.
     */
    private static final String DEBUG_NAME  = "InfoTraficService";
    public static final String  PERTURBATION_TRUNC_STR = "...";
    /**
     * Maximum length handed to TextUtils.getStringTruncate, together with PERTURBATION_TRUNC_STR,
     * for each incident description.
     */
    public static final int     PERTURBATION_MAX_CONTENT_SIZE = 150;
    /**
     * STR_TRAVAUX is compared with the event type name to pick the works branch; RATP is the log
     * tag for date parsing errors.
     */
    public static final String  STR_TRAVAUX="Travaux",STR_MANIF="Manifestations",RATP="RATP";
    
    /**
     * Android builds services through a public no-argument constructor, so the name has to be
     * fixed here.
     */
    public InfoTraficService() {
        super(DEBUG_NAME);
    }

    /**
     * This method takes the responsibility to construct the datas \ perturbations
     * model from the datas coming from the server
     * @param evtsLst The datas just fetched from the server
     */
    public static void treatmentDataFromServ(Map<String, InfoTraficWidget.LineDataStateObj> initialDataModel, List<PerturbationRemoteViewsFactory.PerturbationDataObj> perturbations, List<TrafficEvent> evtsLst) {
        SimpleDateFormat sdf = Configuration.APIX_DATE_FORMAT;
        Date now = new Date();        
        // Reused output buffers for getIconsFromMode: posBuffer gets the mode index and line
        // position, picsRefBuffer the mode picture and line picture references. Both are
        // overwritten for each incident line.
        int[] posBuffer= new int[2];
        Integer[] picsRefBuffer= new Integer[2];
        // Line ids already handled for the current incident, so a line listed twice is counted
        // once. It is cleared before each incident's lines.
        SparseBooleanArray lignesTreated= new SparseBooleanArray();
        // Perturbation lists keyed by mode index. SparseArray keeps its keys sorted, so the
        // flattened output comes out ordered by mode.
        SparseArray<List<PerturbationRemoteViewsFactory.PerturbationDataObj>> allPerturbations
                = new SparseArray<List<PerturbationRemoteViewsFactory.PerturbationDataObj>>();

        InfoTraficWidget.LineDataStateObj st;
        int hourBegin, minuteBegin, hourEnd, minuteEnd;
        String content, startHour, endHour;
        GregorianCalendar dateDebut,dateFin, dateNow;
        TrafficEvent evt;
        List<IncidentLine> iLines;
        
        for (Iterator<TrafficEvent> iterator = evtsLst.iterator(); iterator.hasNext();) {
            evt = iterator.next();

            // Only the first incident of each event is read; events with no incidents are skipped.
            List<TrafficIncident> tIncidents = evt.getIncidents();
            if (tIncidents != null && !tIncidents.isEmpty()) {
                TrafficIncident tInc = tIncidents.get(0);
                content = TextUtils.getStringTruncate(tInc.getDescription(), PERTURBATION_MAX_CONTENT_SIZE, PERTURBATION_TRUNC_STR);
                // Works events are filtered by date range and daily time window and only set
                // hasTravaux. All other types raise the line's severity state.
                if (STR_TRAVAUX.equals(evt.getTypeName())) {
                    // This check also guarantees that the start and end times are non-empty before
                    // getHourAndMinute parses them.
                    if (isEventInDate(now, sdf, evt)) {
                        startHour = evt.getStartTime();
                        endHour = evt.getEndTime();
                        // The start time is parsed into a new array, and its values are copied out
                        // before the same array is reused for the end time.
                        int hourMinute[] = getHourAndMinute(null, startHour);
                        hourBegin = hourMinute[0];
                        minuteBegin = hourMinute[1];
                        getHourAndMinute(hourMinute, endHour);
                        hourEnd = hourMinute[0];
                        minuteEnd = hourMinute[1];
                        // On joue sur l'heure UNIQUEMENT
                        dateDebut = new GregorianCalendar();
                        // Each calendar starts at the current date and time, so only the hour and
                        // minute of the comparison come from the event.
                        dateFin = new GregorianCalendar();
                        dateNow = new GregorianCalendar();

                        // Worked example: start "2200", end "0600". dateFin falls before
                        // dateDebut, so the window wraps past midnight. 23:30 matches through
                        // after(dateDebut), 05:00 through before(dateFin), and 12:00 matches
                        // neither.
                        dateDebut.set(Calendar.HOUR_OF_DAY, hourBegin);
                        dateDebut.set(Calendar.MINUTE, minuteBegin);

                        dateFin.set(Calendar.HOUR_OF_DAY, hourEnd);
                        dateFin.set(Calendar.MINUTE, minuteEnd);
                        
                        // toutes les heures à 0 signifie TOUT LE TEMPS
                        if ((hourBegin == 0 && minuteBegin == 0 && hourEnd == 0 && minuteEnd == 0) || (dateNow.after(dateDebut) && dateNow.before(dateFin))
                                || (dateFin.before(dateDebut) && (dateNow.after(dateDebut) || dateNow.before(dateFin)))) {
                            lignesTreated.clear();
                            iLines = tInc.getLines();
                            for (Iterator<IncidentLine> iterator2 = iLines.iterator(); iterator2.hasNext();) {
                                IncidentLine incidentLine = iterator2.next();
                                // Ids without a value are skipped; the Integer id is unboxed as
                                // the SparseBooleanArray key.
                                if (incidentLine.getId() != null) {
                                    if (!lignesTreated.get(incidentLine.getId(), false)) {
                                        // The model is keyed by line name. Lines missing from it
                                        // add nothing, but they are still marked as treated.
                                        st = initialDataModel.get(incidentLine.getName());
                                        if (st != null) {
                                            st.hasTravaux=true;
                                            // The return value is ignored. The buffers are read as
                                            // they stand after the call.
                                            getIconsFromMode(posBuffer, picsRefBuffer, incidentLine.getName());
                                            List<PerturbationRemoteViewsFactory.PerturbationDataObj> dataLst= getListFromSparse(allPerturbations, posBuffer[0]);
                                            // The list for this mode receives the line name, both
                                            // picture references, the event type, the truncated
                                            // text and the mode and line positions.
                                            PerturbationRemoteViewsFactory.PerturbationDataObj.findCompleteOrAddPerturbationDataObj(
                                                        dataLst,
                                                        incidentLine.getName(),
                                                        picsRefBuffer[0], picsRefBuffer[1],
                                                        evt.getTypeName(), content,
                                                        posBuffer[0], posBuffer[1]);
                                        }
                                        lignesTreated.put(incidentLine.getId(), true);
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    lignesTreated.clear();
                    iLines = tInc.getLines();
                    for (Iterator<IncidentLine> iterator2 = iLines.iterator(); iterator2.hasNext();) {
                        IncidentLine incidentLine = iterator2.next();
                        if (incidentLine.getId() != null) {
                            if (!lignesTreated.get(incidentLine.getId(), false)) {
                                st = initialDataModel.get(incidentLine.getName());
                                if (st != null) {
                                    // Severity only ever rises, so a line keeps the worst level
                                    // seen across events. For example, state 2 with a high
                                    // incident becomes 3, while state 3 with a medium one stays 3.
                                    // Other severities leave the state unchanged.
                                    switch(incidentLine.getIncidentSeverity()) {
                                        case high:
                                            if (st.state < 3) {
                                                st.state = 3;
                                            }
                                            break;

                                        case medium:
                                            if (st.state < 2) {
                                                st.state = 2;
                                            }
                                            break;

                                    }
                                    // A perturbation entry is recorded for every known line,
                                    // whatever its severity.
                                    getIconsFromMode(posBuffer, picsRefBuffer, incidentLine.getName());
                                    List<PerturbationRemoteViewsFactory.PerturbationDataObj> dataLst= getListFromSparse(allPerturbations, posBuffer[0]);
                                    PerturbationRemoteViewsFactory.PerturbationDataObj.findCompleteOrAddPerturbationDataObj(
                                                dataLst,
                                                incidentLine.getName(),
                                                picsRefBuffer[0], picsRefBuffer[1],
                                                evt.getTypeName(), content,
                                                posBuffer[0], posBuffer[1]);
                                }
                                lignesTreated.put(incidentLine.getId(), true);
                            }
                        }
                    }
                }
            }
        }
        // Appends the grouped entries to the caller's list in ascending mode order.
        addAllSparse(allPerturbations, perturbations);

    }
    
    /**
     * Returns the list stored for a mode index, creating and registering an empty one on first
     * use.
     */
    private static List<PerturbationRemoteViewsFactory.PerturbationDataObj> getListFromSparse(SparseArray<List<PerturbationRemoteViewsFactory.PerturbationDataObj>> lsts, int id) {
        List<PerturbationRemoteViewsFactory.PerturbationDataObj> res= lsts.get(id, null);
        if (res==null) {
            res= new ArrayList<PerturbationRemoteViewsFactory.PerturbationDataObj>();
            lsts.put(id, res);
        }
        return res;
    }
    
    /**
     * Iterates by index so the keys come out in ascending order; null values are skipped.
     */
    private static void addAllSparse(SparseArray<List<PerturbationRemoteViewsFactory.PerturbationDataObj>> lstSrc, List<PerturbationRemoteViewsFactory.PerturbationDataObj> lstDest) {
        int length= lstSrc.size();
        int k;
        List<PerturbationRemoteViewsFactory.PerturbationDataObj> dataLst;
        for (int i=0; i<length; i++) {
            k= lstSrc.keyAt(i);
            dataLst= lstSrc.get(k);
            if (dataLst != null) {
                lstDest.addAll(dataLst);
            }
        }        
    }

    /**
     * Parses an "HHMM" string: the first two characters give the hour, the rest the minutes. For
     * example, "0930" gives [9, 30]. A null, shorter or non-numeric string throws. A non-null res
     * is filled in place and returned.
     */
    private static int[] getHourAndMinute(int[] res, String str) {
        if (res==null) {
            res= new int[2];
        }
        res[0]=Integer.parseInt(str.substring(0, 2));
        res[1]=Integer.parseInt(str.substring(2));
        return res;
    }
    
    /**
     * True only when now lies strictly between the parsed start and end dates and both daily times
     * are non-empty. A date that fails to parse is logged and the event is skipped.
     */
    private static boolean isEventInDate(Date now, SimpleDateFormat sdf, TrafficEvent evt) {
        Date startDate;
        try {
            startDate = sdf.parse(evt.getStartDate());
        }
        catch (ParseException e) {
            Log.e(RATP, "Error while parsing start date, concerning an event");
            e.printStackTrace();
            return false;
        }
        Date endDate;
        try {
            endDate = sdf.parse(evt.getEndDate());
        }
        catch (ParseException e) {
            Log.e(RATP, "Error while parsing end date, concerning an event");
            e.printStackTrace();
            return false;
        }

        if (now.after(startDate) && now.before(endDate)) {
            return !(android.text.TextUtils.isEmpty(evt.getStartTime()) || android.text.TextUtils.isEmpty(evt.getEndTime()));
        }
        else {
            return false;
        }
    }

    /**
     * To send the HTTP request to APIX~
     */
    public static  TrafficSituationResultat requestAllTrafficSituation(Context ctx) {
        // Returns null on an IOException or an unsuccessful HTTP response. execute blocks, so this
        // must run off the main thread, as onHandleIntent does.
        TrafficSituationResultat res= null;
        Call<TrafficSituationResultat> call = RetrofitManager.getApixApi(ctx).getAllTrafficSituation();
        Response<TrafficSituationResultat> response= null;
        try {
            response= call.execute();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        if (response!=null && response.isSuccessful()) {
            res = response.body();
        }
        return res;
    }

    /**
     * To retrieve the icons associated to a code!
     * @param mode    Buffer receiving the mode and line positions
     * @param res     Receives the mode picture and the line picture references
     * @param lineCode The code to find
     * @return true if the code was found and the icons stored in <code>res</code>
     */
    public static  boolean getIconsFromMode(int[] mode, Integer[] res, String lineCode) {
        // LINEPOSITION fills mode[0] and mode[1] when it knows lineCode. Those indices then select
        // the mode picture in MODES and the line picture in LINES. When it fails, res is left
        // untouched.
        boolean ok= false;
        if (InfoTraficWidget.LINEPOSITION(mode, lineCode)) {
            res[0]=InfoTraficWidget.MODES[mode[0]];
            res[1]=InfoTraficWidget.LINES[mode[0]][mode[1]].pictureRef;
            ok= true;
        }
        return ok;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each request goes through three gates in turn: cache validity, the update reservation
        // and network connectivity. Only when all three pass does it fetch and recompute the data.
        Log.i("[InfoTraficWidget]", "InfoTraficService ! onHandleIntent");

        Context applicationContext = getApplicationContext();

        InfoTraficDataCache cache= ((RatpApplication) applicationContext).getInfoTraficDataCache();
        // Data that is still valid is only redrawn; no request is sent.
        if (cache.isDataStillValid()) {
            Log.i("[InfoTraficWidget]", "Data still valid");
            // just update the widgets
            sendBroadcast(
                    InfoTraficWidget.generateDataStillValidIntent(this));
        }
        else { // check if no one else is updating before.
            // get the cache model for update
            Map<String, InfoTraficWidget.LineDataStateObj> initialDataModel = cache.tryTakeUpdateHand();
            // A null model means another run already holds the update reservation, so this one
            // does nothing.
            if (initialDataModel == null) {
                Log.i("[InfoTraficWidget]", "A service is already requesting !");
            }
            else {

                // we have reserved ourself the update hands!
                // So we don't need to drive over the others :)

                // check network too
                boolean connectedNetwork = NetworkUtils.isNetworkConnected(applicationContext);
                // Without a network the reservation is released so that a later request can retry.
                if (!connectedNetwork) {
                    Log.i("[InfoTraficWidget]", "No Internet !");
                    // just update the widgets
                    sendBroadcast(
                            InfoTraficWidget.generateDataStillValidIntent(this));
                    // Free the update hands
                    cache.freeUpdateHand();
                }
                else {
                    // Get datas from server
                    TrafficSituationResultat evts= requestAllTrafficSituation(this);
                    // A failed fetch also releases the reservation, and the widgets redraw their
                    // existing data.
                    if (evts == null) {
                        Log.i("[InfoTraficWidget]", "No data !");
                        // Free the update hands
                        cache.freeUpdateHand();
                        // update widgets
                        sendBroadcast(
                                InfoTraficWidget.generateDataStillValidIntent(this));
                    }
                    else {
                        
                        List<PerturbationRemoteViewsFactory.PerturbationDataObj> perturbations = new ArrayList<PerturbationRemoteViewsFactory.PerturbationDataObj>();
                        
                        List<TrafficEvent> evtsLst= evts.getEvents();
                        
                        // Updates initialDataModel in place and fills perturbations.
                        treatmentDataFromServ(initialDataModel, perturbations, evtsLst);
                        
                        Log.i("[InfoTraficWidget]", "InfoTraficService ! evts: "+evts.getEvents().size());
                        // The mutated model and the perturbation array are stored together, then
                        // the widgets receive the update intent.
                        cache.updateData(initialDataModel,
                                perturbations.toArray(new PerturbationRemoteViewsFactory.PerturbationDataObj[perturbations.size()]));

                        // update widgets
                        sendBroadcast(
                                InfoTraficWidget.generateUpdateIntent(this));
                    }
                }
            }
        }
    }
}
