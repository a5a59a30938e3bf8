/*
 * Fetches real-time next departures for every line at one stop area and returns them in a Bundle
 * for the DataDroid request service. The stop area id from the request goes into a URL template
 * with the configured base URL and the key from resources. The reply is parsed as
 * NextStopsResultat, and only its list is kept, under "result". I/O and parse failures are
 * rethrown as ConnectionException.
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

public class GetNextStopsForStationWorker implements RequestService.Operation {
	private static final String LOG_TAG = GetNextStopsForStationWorker.class.getSimpleName();

	/**
	 * Unlike the single-line query, this one names only the stop area (%3$d, an int) and asks for
	 * withText=false.
	 */
	final String URL = "%1$s?keyapp=%2$s&cmd=getNextStopsRealtime&stopArea=%3$d&withText=false&apixFormat=json";
    
	@Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
    	// Locale.US keeps the formatted id in ASCII digits on any device locale.
    	final String UrlToCall = String.format(Locale.US, URL, 
				Configuration.getInstance().getApix().getUrl(), 
				context.getString(R.string.apix_key), 
				request.getInt("StopPlaceId"));
    	
		Bundle bundle = new Bundle();
		try {
			DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
			HttpResponse response = httpClient.execute(new HttpGet(UrlToCall));
			ObjectMapper mapper = new ObjectMapper();
			// Unmapped JSON fields are ignored instead of making readValue throw.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The stop id is not echoed back, so the receiver must remember which stop it asked
			// for.
			bundle.putParcelableArrayList("result", (ArrayList) mapper.readValue(response.getEntity().getContent(), NextStopsResultat.class).nextStopsOnLines);
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error while fetching the given url...", e);
			throw new ConnectionException(e);
		}
        return bundle;
    }
}
