/*
 * Asks the APIX service for the first and last departure times of one line in one direction from
 * one stop place. It then reduces the reply to two epoch-millisecond values stored as "FirstStop"
 * and "LastStop". The URL carries the current time in the shared APIX date format, and the same
 * formatter parses the times in the reply, so both sides rely on one pattern.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.FirstLastStop;
import com.lansavo.ratp.bo.FirstLastStopsOnLineDirection;
import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.Configuration;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetFirstLastStopsWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetFirstLastStopsWorker.class.getSimpleName();

    /**
     * Placeholders: 1 base URL, 2 app key, 3 stop place, 4 line and 5 direction (all three as
     * integers), 6 current date-time.
     */
    final String URL = "%1$s?keyapp=%2$s"
            + "&cmd=getFirstLastStops&engine=ratp&apixFormat=json"
            + "&fromStopPlace=%3$d"
            + "&line=%4$d"
            + "&direction=%5$d"
            + "&dateTime=%6$s";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        final SimpleDateFormat df = Configuration.APIX_DATE_FORMAT_US;
        // Locale.US keeps %d free of locale-specific digits or grouping in the integer ids.
        final String UrlToCall = String.format(Locale.US, URL,
                Configuration.getInstance().getApix().getUrl(),
                context.getString(R.string.apix_key),
                request.getInt("StopPlaceId"),
                request.getInt("LineId"),
                request.getInt("DirectionId"),
                df.format(new Date()));

        Bundle resultData = new Bundle();

        try {
            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            HttpResponse httpClientResponse = httpClient.execute(new HttpGet(UrlToCall));

            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            FirstLastStopsResults firstLastStops = mapper.readValue(httpClientResponse.getEntity()
                    .getContent(), FirstLastStopsResults.class);

            // If the reply or its direction list is null or empty, or the first direction or its
            // stop list is null, no keys are set and an empty bundle is returned instead of an
            // error. Only the first direction in the reply is read.
            if ( (firstLastStops != null) && (firstLastStops.getFirstLastStopsOnLineDirections() != null)
                    && (! firstLastStops.getFirstLastStopsOnLineDirections().isEmpty()) ) {

                FirstLastStopsOnLineDirection firstlaststoponlinedirection = firstLastStops.getFirstLastStopsOnLineDirections().get(0);

                if ( (firstlaststoponlinedirection != null) && (firstlaststoponlinedirection.getFirstLastStops() != null) ) {

                    // The sentinels mean nothing has been seen yet. first takes the minimum of all
                    // first-stop times and last the maximum of all last-stop times, skipping null
                    // strings. Example: first times parsing to 1000 and 800 and last times of 5000
                    // and 7000 give first 800 and last 7000.
                    long first = Long.MAX_VALUE;
                    long last = -1;

                    for (FirstLastStop fls : firstlaststoponlinedirection.getFirstLastStops()) {
                        if (fls.getFirstStopTime() != null) {
                            long f = df.parse(fls.getFirstStopTime()).getTime();
                            if (f < first) {
                                first = f;
                            }
                        }
                        if (fls.getLastStopTime() != null) {
                            long l = df.parse(fls.getLastStopTime()).getTime();
                            if (l > last) {
                                last = l;
                            }
                        }
                    }

                    // An empty stop list, or one with no first time or no last time at all, leaves
                    // a sentinel in place and raises DataException. No catch here handles it, so
                    // it propagates unchanged.
                    if ( (first != Long.MAX_VALUE) && (last != -1)) {
                        resultData.putLong("FirstStop", first);
                        resultData.putLong("LastStop", last);
                    } else {
                        throw new DataException();
                    }
                }
            }
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions too, so a malformed reply also surfaces as
            // ConnectionException.
            Log.e(LOG_TAG, "Error while fetching the given url...", e);
            throw new ConnectionException(e);
        } catch (ParseException e) {
            Log.e(LOG_TAG, "Error while parsing the given date...", e);
            throw new DataException(e);
        }

        return resultData;
    }
}
