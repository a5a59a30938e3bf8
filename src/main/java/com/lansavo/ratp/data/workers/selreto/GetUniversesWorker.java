/*
 * Lists the Selreto universes available at a position as a DataDroid operation. It formats a GET
 * URL from the configured base URL and the Request's accessToken, latitude and longitude, then
 * executes it with the ConnectionHelper client. On 200 the body is mapped by Jackson into a
 * SelretoUniversesResponse and stored under "result". Each outcome sets "needNewToken", which is
 * true only for a 401.
 */
package com.lansavo.ratp.data.workers.selreto;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.bo.SelretoUniversesResponse;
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

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class GetUniversesWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetUniversesWorker.class.getSimpleName();

    /**
     * This URL has no paging parameters, so the reply holds however many universes the server
     * returns for that position.
     */
    private static final String URL = "%1$s/universes?access_token=%2$s&lat=%3$s&lon=%4$s";

    @SuppressWarnings("unused")
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Bundle bundle = new Bundle();

        // Latitude and longitude are read as doubles and formatted with %s. For example, 2.3522
        // appears as lon=2.3522 in the query.
        String url = String.format(
                URL, Configuration.getInstance().getSelreto().getUrl(),
                request.getString("accessToken"), request.getDouble("latitude"),
                request.getDouble("longitude"));

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse;

        try {
            httpResponse = httpClient.execute(httpGet);
            // The body is read and mapped only on 200. Every other status leaves "result" unset,
            // so consumers must check for it before calling getParcelable.
            if(httpResponse.getStatusLine().getStatusCode() == 200)
            {
            	ObjectMapper objectMapper = new ObjectMapper();
                // Unknown properties are ignored, so extra reply fields do not raise a mapping
                // exception.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                SelretoUniversesResponse selretoResponse = objectMapper.readValue(
                		EntityUtils.toString(httpResponse.getEntity()),
                        SelretoUniversesResponse.class);
                bundle.putParcelable("result", selretoResponse);
                bundle.putBoolean("needNewToken", false);
            }
            else if(httpResponse.getStatusLine().getStatusCode() == 401)
            {
            	// A 401 means the access token is no longer accepted. Raising the flag tells the
            	// caller to obtain a new token before retrying.
            	bundle.putBoolean("needNewToken", true);
            }
            else
            {
            	bundle.putBoolean("needNewToken", false);
            }        
        } catch (ClientProtocolException e) {
            throw new ConnectionException(e);
        } catch (IOException e) {
            // Jackson parse failures are IOExceptions, so a malformed 200 body lands here as
            // ConnectionException. Only ParseException from EntityUtils becomes DataException.
            throw new ConnectionException(e);
        } catch (ParseException e) {
            throw new DataException(e);
        }

        return bundle;
    }
}
