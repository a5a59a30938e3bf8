/*
 * Fetches a JSON info message from the URL in Configuration's info-banner settings and returns it
 * as an InfoMessage under "result". JSON syntax and mapping errors become DataException and other
 * I/O errors become ConnectionException; both carry only the message text.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.InfoMessage;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.Configuration;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GetInfoBannerMessageWorker implements RequestService.Operation{

	@Override
	public Bundle execute(Context context, Request request)
			throws ConnectionException, DataException, CustomRequestException {
		
		Bundle resultData = new Bundle();
		
		DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);

		ObjectMapper mapper = new ObjectMapper();
		// Unknown properties are ignored, so added fields in the banner JSON do not break parsing.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		InfoMessage msg;
		try {
			HttpResponse httpClientResponse = httpClient.execute(new HttpGet(Configuration.getInstance().getInfoBanner().getUrl()));
			msg = mapper.readValue(httpClientResponse.getEntity().getContent(), InfoMessage.class);
		} catch (JsonParseException e) {
			throw new DataException(e.getMessage());
		} catch (JsonMappingException e) {
			throw new DataException(e.getMessage());
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		}

		// readValue returns null for a literal JSON null body; in that case the bundle is returned
		// without a "result" key.
		if (msg != null) {
			resultData.putParcelable("result", msg); 
		}
		
		return resultData;
	}
}
