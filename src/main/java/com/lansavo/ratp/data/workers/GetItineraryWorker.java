/*
 * Requests an itinerary between two RIStartEndPoints from the APIX service and parses the XML
 * reply into an ItineraryResultat. execute reads the search settings from the Request, builds the
 * query string step by step, fetches it over HTTP and reads it with Simple XML, using a custom
 * converter for SegmentDetails. The result is returned under "result" together with the unchanged
 * start and end points, so the caller can tie the reply back to its query.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity.DateType;
import com.lansavo.ratp.activities.ResearchPointRiActivity.PrefJourney;
import com.lansavo.ratp.activities.ResearchPointRiActivity.PrefModes;
import com.lansavo.ratp.bo.ItineraryResultat;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SegmentDetails;
import com.lansavo.ratp.bo.converter.SegmentDetailsConverter;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.Configuration;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

public class GetItineraryWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetItineraryWorker.class.getSimpleName();

    /**
     * Placeholders: 1 base URL, 2 app key, 3 engine name. The detail, text, traffic-event and
     * eco-comparator flags and API version 2 are fixed, and the remaining parameters are appended
     * afterwards.
     */
    final String URL = "%1$s?keyapp=%2$s&cmd=getItinerary&engine=%3$s"
            + "&withTrafficEvents=true&withDetails=true&withText=true&withEcoComparator=true&apiVersion=2";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        // The RI_TIME log lines bracket the call; the end line is written only when execute
        // returns normally.
        Log.i("RI_TIME", "start");
        RIStartEndPoint start = (RIStartEndPoint) request.getParcelable("start");
        RIStartEndPoint end = (RIStartEndPoint) request.getParcelable("end");
        Date date = new Date(request.getLong("date"));
        // valueOf throws IllegalArgumentException for a string that names no constant and
        // NullPointerException for a missing one. Neither is caught, so a bad dateType or
        // prefJourney aborts the call before any network request.
        DateType dateType = DateType.valueOf(request.getString("dateType"));
        String prefNetwork = request.getString("prefNetwork");
        PrefJourney prefJourney = PrefJourney.valueOf(request.getString("prefJourney"));
        boolean isAccessibility = request.getBoolean("accessibility");

        StringBuilder urlToCall = new StringBuilder();
        urlToCall.append(String.format(URL, Configuration.getInstance().getApix().getUrl(), context.getString(R.string.apix_key), context.getString(R.string.apix_itinerary_engine)));
        // Coordinates are appended as Double.toString output without URL encoding; for example
        // 48.8566 becomes "48.8566".
        urlToCall.append("&startPointLat=").append(start.latitude);
        urlToCall.append("&startPointLon=").append(start.longitude);
        urlToCall.append("&endPointLat=").append(end.latitude);
        urlToCall.append("&endPointLon=").append(end.longitude);

        final SimpleDateFormat df = Configuration.APIX_DATE_FORMAT_US;
        // ARRIVAL sends arrivalTime and DEPARTURE sends leaveTime, both formatted with the shared
        // APIX pattern. Any other DateType adds no time parameter.
        switch (dateType) {
            case ARRIVAL:
                urlToCall.append("&arrivalTime=").append(df.format(date));
                break;
            case DEPARTURE:
                urlToCall.append("&leaveTime=").append(df.format(date));
                break;
        }

        // prefNetworks is only added when the string is non-empty and not equal to
        // PrefModes.ALL.
        if ((!TextUtils.isEmpty(prefNetwork)) && (!PrefModes.ALL.getApixValue().equals(prefNetwork))) {
            urlToCall.append("&prefNetworks=").append(prefNetwork);
        }

        urlToCall.append("&prefJourney=").append(prefJourney.getApixValue());
        // withMobility is the literal "true" or "false" taken from the accessibility flag.
        urlToCall.append("&withMobility=").append(Boolean.toString(isAccessibility));

        Bundle resultData = new Bundle();

        try {
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            HttpResponse httpClientResponse = httpClient.execute(new HttpGet(urlToCall.toString()));

            Registry registry = new Registry();
            Strategy strategy = new RegistryStrategy(registry);
            Serializer serializer = new Persister(strategy);

            SegmentDetailsConverter converter = new SegmentDetailsConverter(serializer);

            // The binding must happen before serializer.read, because the RegistryStrategy looks
            // up converters in this registry while reading. The converter is handed the same
            // serializer.
            registry.bind(SegmentDetails.class, converter);

            ItineraryResultat itineraryResultat = serializer.read(ItineraryResultat.class, httpClientResponse
                    .getEntity().getContent());
            resultData.putParcelable("result", itineraryResultat);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error while fetching the given url...", e);
            throw new ConnectionException();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while fetching/parsing the given url...", e);
            throw new DataException();
        }

        // start and end are added only after a successful parse, because any failure above throws
        // first.
        resultData.putParcelable("start", start);
        resultData.putParcelable("end", end);
        Log.i("RI_TIME", "end");
        return resultData;
    }
}
