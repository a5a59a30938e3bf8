/*
 * Requests the service patterns of one line and mission from the configured web service, parses
 * the JSON reply and returns at most one pattern in a Bundle for the DataDroid request service.
 * The int line id and the mission name string from the request fill a URL template with the base
 * URL and the key from resources. I/O and parse failures are rethrown as ConnectionException.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.ServicePatternResultat;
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
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetServicePatternWorker implements RequestService.Operation {
    private static final String LOG_TAG = GetServicePatternWorker.class.getSimpleName();
    
    /**
     * Placeholders: 1 base URL, 2 key, 3 line (%d, int), 4 mission name (%s).
     */
    final String URL = "%1$s?keyapp=%2$s&cmd=getServicePatterns&line=%3$d&name=%4$s&apixFormat=json&engine=ratp";

	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {
		int lineId = request.getInt("LineId");
		// The mission name is inserted without URL encoding, so it must already be valid in a
		// query string; a null becomes the text "null".
		String mission = request.getString("missionName");
		
        final String UrlToCall = String.format(Locale.US, URL, 
				Configuration.getInstance().getApix().getUrl(), 
				context.getString(R.string.apix_key), 
				lineId,
				mission
			);
        
		Bundle bundle = new Bundle();
		try {
			DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
			HttpResponse response = httpClient.execute(new HttpGet(UrlToCall));
			ObjectMapper mapper = new ObjectMapper();
			// Unmapped JSON fields are ignored instead of making readValue throw.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ServicePatternResultat servicePatternResultat = mapper.readValue(response.getEntity().getContent(), ServicePatternResultat.class);
			// readValue returns null for a JSON null body; these checks also cover a missing or
			// empty list and a null first entry. Only the first pattern is returned, and when none
			// qualifies the bundle has no "result" key.
			if(servicePatternResultat!=null && servicePatternResultat.servicePatterns != null && !servicePatternResultat.servicePatterns.isEmpty() && servicePatternResultat.servicePatterns.get(0) != null){
				bundle.putParcelable("result", servicePatternResultat.servicePatterns.get(0));
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error while fetching the given url...", e);
			throw new ConnectionException(e);
		}
		return bundle;
	}
	
}
