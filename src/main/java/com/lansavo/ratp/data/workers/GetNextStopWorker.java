/*
 * Fetches real-time next departures for one stop area, line and direction from the configured web
 * service and returns them in a Bundle for the DataDroid request service. The three int ids from
 * the request are placed into a URL template with the base URL and the key from resources. The
 * parsed list goes under "result", and the ids are echoed back beside it. Network and parse
 * failures both leave as ConnectionException.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.NextStopsResultat;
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
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetNextStopWorker implements RequestService.Operation{
	private static final String LOG_TAG = GetNextStopWorker.class.getSimpleName();
	
	/**
	 * Positional placeholders: 1 base URL, 2 key, 3 stop area, 4 line, 5 direction; the last three
	 * are %d, so they must be passed as ints.
	 */
	final String URL = "%1$s?keyapp=%2$s&cmd=getNextStopsRealtime&stopArea=%3$d&line=%4$d&direction=%5$d&withText=true&apixFormat=json";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
    	int stopplaceId = request.getInt("StopPlaceId"), 
    			lineId = request.getInt("LineId"), 
    			directionId = request.getInt("DirectionId");
    	
    	// Locale.US keeps the %d digits ASCII whatever the device locale is, so an id of 1234 is
    	// always written "1234".
    	final String UrlToCall = String.format(Locale.US, URL, 
    			Configuration.getInstance().getApix().getUrl(),
    			context.getString(R.string.apix_key),
    			stopplaceId, 
    			lineId, 
    			directionId);
    	
		Bundle bundle = new Bundle();
		try {
			DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
			HttpResponse response = httpClient.execute(new HttpGet(UrlToCall));
			ObjectMapper mapper = new ObjectMapper();
			// Without this, any JSON field that NextStopsResultat does not map would make
			// readValue throw.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The raw cast lets the parsed list be stored with putParcelableArrayList; it holds
			// only while the deserialized list is an ArrayList.
			bundle.putParcelableArrayList("result", (ArrayList) mapper.readValue(response.getEntity().getContent(), NextStopsResultat.class).nextStopsOnLines);
			// Echoing the ids lets the receiver tell which stop, line and direction this result
			// answers.
			bundle.putInt("StopPlaceId", stopplaceId);
			bundle.putInt("LineId", lineId);
			bundle.putInt("DirectionId", directionId);
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error while fetching the given url...", e);
			throw new ConnectionException(e);
		}
        return bundle;
    }
}
