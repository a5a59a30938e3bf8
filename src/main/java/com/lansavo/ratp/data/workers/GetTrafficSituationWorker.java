/*
 * Fetches current traffic events for a category and network type from the configured web service
 * and returns them in a Bundle for the DataDroid request service. The two strings from the request
 * fill a URL template with the base URL and the key from resources. The reply is parsed as
 * TrafficSituationResultat, and its events list goes under "result". I/O and parse failures are
 * rethrown as ConnectionException.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.TrafficSituationResultat;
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

public class GetTrafficSituationWorker implements RequestService.Operation {
	private static final String LOG_TAG = GetTrafficSituationWorker.class.getSimpleName();
	/**
	 * Placeholders: 1 base URL, 2 key, 3 category, 4 network type; all four are %s.
	 */
	final String URL = "%1$s?keyapp=%2$s&cmd=getTrafficSituation&category=%3$s&networkType=%4$s&withText=true&apixFormat=json";

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		// Both request strings are inserted without URL encoding, so they must already be
		// query-safe; a missing value becomes the text "null".
		final String UrlToCall = String.format(Locale.US, URL, 
				Configuration.getInstance().getApix().getUrl(), 
				context.getString(R.string.apix_key), 
				request.getString("traffic_category"), 
				request.getString("traffic_network_type"));
		
		Bundle bundle = new Bundle();
		try {
			DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
			HttpResponse response = httpClient.execute(new HttpGet(UrlToCall));
			ObjectMapper mapper = new ObjectMapper();
			// Unmapped JSON fields are ignored instead of making readValue throw.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The raw cast lets the events list be stored with putParcelableArrayList; it holds
			// only while getEvents returns an ArrayList.
			bundle.putParcelableArrayList("result", (ArrayList) mapper.readValue(response.getEntity().getContent(), TrafficSituationResultat.class).getEvents());
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error while fetching the given url...", e);
			throw new ConnectionException(e);
		}
		return bundle;
	}
}
