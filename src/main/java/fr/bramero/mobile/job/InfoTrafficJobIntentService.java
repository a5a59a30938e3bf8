/*
 * Fetches the full traffic situation from the web service and folds it into the widget's per-line
 * state and a list of perturbation entries. onHandleWork first asks the shared data cache whether
 * its data is still valid. If not, it tries to take the cache's update hand, which yields the
 * initial line model, or null. With the model it requests the events, lets treatmentDataFromServ
 * raise line states and collect perturbations, stores both in the cache and broadcasts an update
 * intent. The no-network and no-data paths release the hand and broadcast the still-valid intent
 * instead.
 */
package fr.bramero.mobile.job;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficDataCache;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficWidget;
import com.lansavo.ratp.widgets.InfoTrafic.PerturbationDataObj;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class InfoTrafficJobIntentService extends JobIntentService
{
    private static final String DEBUG_NAME = "InfoTraficService";

    public static final String STR_MANIF = "Manifestations";
    public static final String STR_TRAVAUX = "Travaux";
    public static final String RATP = "RATP";

    /**
     * This size limit and marker are passed to TextUtils.getStringTruncate for each incident
     * description kept as perturbation content.
     */
    public static final int PERTURBATION_MAX_CONTENT_SIZE = 150;
    public static final String PERTURBATION_TRUNC_STR = "...";

    /**
     * Mutates initialDataModel in place, looked up by line name, and appends to perturbations;
     * lines missing from the model are skipped. Only the first incident of each event is read.
     * "Travaux" events count only while isEventInDate holds and the current time falls in their
     * daily window; they set hasTravaux and leave state alone. Any other event raises state to 3
     * for high and 2 for medium severity and never lowers it, so a line with both ends at 3 in
     * either order. Other severities keep the state but still add an entry.
     */
    public static void treatmentDataFromServ(Map<String, InfoTraficWidget.LineDataStateObj> initialDataModel, List<PerturbationDataObj> perturbations, List<TrafficEvent> evtsLst)
    {
        final SimpleDateFormat APIX_DATE_FORMAT = Configuration.APIX_DATE_FORMAT;
        Date currentTime = new Date();
        // Both buffers are reused for every line. getIconsFromMode writes the line's mode and line
        // indices into positionBuffer and the matching picture references into picsRefBuffer.
        int[] positionBuffer = new int[2];
        Integer[] picsRefBuffer = new Integer[2];
        SparseBooleanArray lineIdsTreated = new SparseBooleanArray();
        // Perturbations are grouped by mode index so that addAllSparse can emit them mode by mode
        // at the end.
        SparseArray<List<PerturbationDataObj>> allPerturbations = new SparseArray<>();

        for (TrafficEvent evt : evtsLst)
        {
            List<TrafficIncident> incidents = evt.getIncidents();

            if (null != incidents && !incidents.isEmpty())
            {
                TrafficIncident incident = incidents.get(0);
                String content = TextUtils.getStringTruncate(incident.getDescription(), PERTURBATION_MAX_CONTENT_SIZE, PERTURBATION_TRUNC_STR);

                if (STR_TRAVAUX.equals(evt.getTypeName()))
                {
                    if (isEventInDate(currentTime, APIX_DATE_FORMAT, evt))
                    {
                        GregorianCalendar startHour, endHour, currentHour;

                        String startValue = evt.getStartTime();
                        String endValue = evt.getEndTime();
                        int startHourValue, startMinuteValue, endHourValue, endMinuteValue;
                        // Each time is read as a two-digit hour followed by minutes. isEventInDate
                        // has already rejected null or empty start and end times before they get
                        // here.
                        int[] hourMinuteResult = getHourAndMinute(null, startValue);
                        startHourValue = hourMinuteResult[0];
                        startMinuteValue = hourMinuteResult[1];

                        // The same array is passed back in and overwritten, so the start values
                        // must be copied out first, as done above.
                        getHourAndMinute(hourMinuteResult, endValue);
                        endHourValue = hourMinuteResult[0];
                        endMinuteValue = hourMinuteResult[1];

                        // New calendars hold the current date and time, so only hour and minute
                        // are replaced. The window therefore lies between two times of today,
                        // exclusive at both ends, and wraps past midnight when the end is earlier
                        // than the start.
                        startHour = new GregorianCalendar();
                        endHour = new GregorianCalendar();
                        currentHour = new GregorianCalendar();

                        // Example: works from 2200 to 0500 have an end before the start, so the
                        // third clause holds at 23:30 (after the start) and at 04:00 (before the
                        // end) but not at 12:00.
                        startHour.set(Calendar.HOUR_OF_DAY, startHourValue);
                        startHour.set(Calendar.MINUTE, startMinuteValue);
                        endHour.set(Calendar.HOUR_OF_DAY, endHourValue);
                        endHour.set(Calendar.MINUTE, endMinuteValue);

                        // 00:00 - 00:00 means the works last all day
                        if ((0 == startHourValue && 0 == startMinuteValue && 0 == endHourValue && 0 == endMinuteValue)
                            || (currentHour.after(startHour) && currentHour.before(endHour))
                            || (endHour.before(startHour) && (currentHour.after(startHour) || currentHour.before(endHour))))
                        {
                            // The set of handled ids is cleared for each event. A line id listed
                            // twice in one incident is handled once, while the same line in
                            // separate events is handled once per event, each time through
                            // findCompleteOrAddPerturbationDataObj.
                            lineIdsTreated.clear();

                            for (IncidentLine line : incident.getLines())
                            {
                                // Lines with a null id are skipped entirely, even when their name
                                // is in the model.
                                if (null != line.getId() && !lineIdsTreated.get(line.getId(), false))
                                {
                                    InfoTraficWidget.LineDataStateObj state = initialDataModel.get(line.getName());
                                    if (null != state)
                                    {
                                        final int idx = 0;
                                        state.hasTravaux = true;
                                        getIconsFromMode(positionBuffer, picsRefBuffer, line.getName());
                                        List<PerturbationDataObj> dataLst = getListFromSparse(allPerturbations, positionBuffer[idx]);
                                        PerturbationDataObj.findCompleteOrAddPerturbationDataObj(dataLst, line.getName(), picsRefBuffer[0],
                                            picsRefBuffer[1], evt.getTypeName(), content, positionBuffer[0], positionBuffer[1]);
                                    }

                                    lineIdsTreated.put(line.getId(), true);
                                }
                            }
                        }
                    }
                }
                else
                {
                    lineIdsTreated.clear();

                    for (IncidentLine line : incident.getLines())
                    {
                        if (null != line.getId() && !lineIdsTreated.get(line.getId(), false))
                        {
                            InfoTraficWidget.LineDataStateObj state = initialDataModel.get(line.getName());

                            if (null != state)
                            {
                                switch (line.getIncidentSeverity())
                                {
                                    case high:
                                        if (state.state < 3)
                                        {
                                            state.state = 3;
                                        }

                                        break;

                                    case medium:
                                        if (state.state < 2)
                                        {
                                            state.state = 2;
                                        }

                                        break;
                                }

                                getIconsFromMode(positionBuffer, picsRefBuffer, line.getName());
                                // The list is chosen by mode index, and the entry receives the
                                // mode and line indices as its position.
                                List<PerturbationDataObj> dataLst = getListFromSparse(allPerturbations, positionBuffer[0]);
                                PerturbationDataObj.findCompleteOrAddPerturbationDataObj(dataLst, line.getName(), picsRefBuffer[0], picsRefBuffer[1],
                                    evt.getTypeName(), content, positionBuffer[0], positionBuffer[1]);
                            }

                            lineIdsTreated.put(line.getId(), true);
                        }
                    }
                }
            }
        }

        addAllSparse(allPerturbations, perturbations);
    }

    /**
     * Returns the list stored under id, creating and registering an empty one first, so callers
     * can always append to the result.
     */
    private static List<PerturbationDataObj> getListFromSparse(SparseArray<List<PerturbationDataObj>> lsts, int id)
    {
        List<PerturbationDataObj> res = lsts.get(id, null);

        if (null == res)
        {
            res = new ArrayList<>();
            lsts.put(id, res);
        }

        return res;
    }

    /**
     * SparseArray keeps its keys sorted, so walking it by index copies the groups in ascending
     * mode index, each in insertion order.
     */
    private static void addAllSparse(SparseArray<List<PerturbationDataObj>> lstSrc, List<PerturbationDataObj> lstDest)
    {
        int length = lstSrc.size();
        for (int i = 0; i < length; i++)
        {
            int key = lstSrc.keyAt(i);
            List<PerturbationDataObj> dataLst = lstSrc.get(key);

            if (null != dataLst)
            {
                lstDest.addAll(dataLst);
            }
        }
    }

    /**
     * Takes the hour from the first two characters and the minutes from the rest: "0930" gives 9
     * and 30. A given array is filled and returned, otherwise a new one is made. Strings shorter
     * than two characters, or with non-digits, throw.
     */
    private static int[] getHourAndMinute(int[] result, String hourMinute)
    {
        if (null == result)
        {
            result = new int[2];
        }

        result[0] = Integer.parseInt(hourMinute.substring(0, 2));
        result[1] = Integer.parseInt(hourMinute.substring(2));

        return result;
    }

    /**
     * True only when now lies strictly between the parsed start and end dates and both daily start
     * and end times are non-empty. A date that fails to parse is logged and gives false, so that
     * event is skipped rather than ending the whole pass.
     */
    private static boolean isEventInDate(Date currentTime, SimpleDateFormat apixDateFormat, TrafficEvent evt)
    {
        boolean inDate = false;
        Date startDate, endDate;

        try
        {
            startDate = apixDateFormat.parse(evt.getStartDate());
        }
        catch (ParseException e)
        {
            Logs.e(new Object()
            {
            }, "Erreur lors du parsing de la date de départ", e);

            return inDate;
        }

        try
        {
            endDate = apixDateFormat.parse(evt.getEndDate());
        }
        catch (ParseException e)
        {
            Logs.e(new Object()
            {
            }, "Erreur lors du parsing de la date d'arrivée", e);

            return inDate;
        }

        if (currentTime.after(startDate) && currentTime.before(endDate) && !android.text.TextUtils.isEmpty(evt.getStartTime())
            && !android.text.TextUtils.isEmpty(evt.getEndTime()))
        {
            inDate = true;
        }

        return inDate;
    }

    /**
     * Runs the call synchronously on the caller's thread. Returns the body, or null after a
     * network error or a non-successful response.
     */
    static public TrafficSituationResultat requestAllTrafficSituation(Context ctx)
    {
        TrafficSituationResultat resultat = null;
        Response<TrafficSituationResultat> response = null;
        Call<TrafficSituationResultat> call = RetrofitManager.getApixApi(ctx).getAllTrafficSituation(null);

        try
        {
            response = call.execute();
        }
        catch (IOException e)
        {
            Logs.e(new Object()
            {
            }, "Erreur lors de la communication avec le serveur", e);
        }

        if (null != response && response.isSuccessful())
        {
            resultat = response.body();
        }

        return resultat;
    }

    /**
     * Fills buff through InfoTraficWidget.LINEPOSITION. When the line code is found, it writes the
     * mode picture from MODES and the line's pictureRef into dest, both indexed by the positions
     * in buff. Otherwise dest keeps what it held before.
     */
    static public boolean getIconsFromMode(int[] buff, Integer[] dest, String lineCode)
    {
        boolean found = false;

        if (InfoTraficWidget.LINEPOSITION(buff, lineCode))
        {
            dest[0] = InfoTraficWidget.MODES[buff[0]];
            dest[1] = InfoTraficWidget.LINES[buff[0]][buff[1]].pictureRef;
            found = true;
        }

        return found;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        Log.i("[InfoTraficWidget]", "InfoTraficService ! onHandleIntent");
        InfoTraficDataCache dataCache = ((RatpApplication) getApplicationContext()).getInfoTrafficDataCache();

        // With fresh cached data, only the still-valid intent is broadcast and no request is made.
        if (dataCache.isDataStillValid())
        {
            Log.i("[InfoTraficWidget]", "Data still valid");
            this.sendBroadcast(InfoTraficWidget.generateDataStillValidIntent(this));
        }
        else
        {
            // A null model ends this run with only a log line: no request, no broadcast and no
            // call to freeUpdateHand.
            Map<String, InfoTraficWidget.LineDataStateObj> initialDataModel = dataCache.tryTakeUpdateHand();
            if (null == initialDataModel)
            {
                Log.i("[InfoTraficWidget]", "A service is already requesting !");
            }
            else
            {
                if (!NetworkUtils.isNetworkConnected(getApplicationContext()))
                {
                    Log.i("[InfoTraficWidget]", "No Internet !");
                    this.sendBroadcast(InfoTraficWidget.generateDataStillValidIntent(this));
                    // Each path that got the model but stores nothing calls freeUpdateHand; the
                    // success path below calls updateData instead.
                    dataCache.freeUpdateHand();
                }
                else
                {
                    TrafficSituationResultat evts = requestAllTrafficSituation(this);

                    if (null == evts)
                    {
                        Log.i("[InfoTraficWidget]", "No data !");
                        dataCache.freeUpdateHand();
                        this.sendBroadcast(InfoTraficWidget.generateDataStillValidIntent(this));
                    }
                    else
                    {
                        List<PerturbationDataObj> perturbations = new ArrayList<PerturbationDataObj>();
                        List<TrafficEvent> evtsLst = evts.getEvents();
                        treatmentDataFromServ(initialDataModel, perturbations, evtsLst);

                        Log.i("[InfoTraficWidget]", "InfoTraficService ! evts: " + evts.getEvents().size());

                        // The model changed by treatmentDataFromServ and the collected
                        // perturbations go to the cache before the update intent is broadcast, so
                        // receivers find the new data in place.
                        dataCache.updateData(initialDataModel, perturbations.toArray(new PerturbationDataObj[perturbations.size()]));
                        this.sendBroadcast(InfoTraficWidget.generateUpdateIntent(this));
                    }
                }
            }
        }
    }
}
