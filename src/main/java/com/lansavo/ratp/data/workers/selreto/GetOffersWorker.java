/*
 * Loads Selreto offers near a position as a DataDroid operation. The Request supplies the access
 * token, latitude and longitude, and either the ratpItinerary flag or paging values. It sends a
 * GET and, on 200, parses the body with Jackson into a SelretoOffersResponse stored as a
 * Parcelable under "result". The "needNewToken" flag is always set: true only on a 401, which
 * tells the caller to refresh the token with GetNewTokenWorker and retry.
 */
package com.lansavo.ratp.data.workers.selreto;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.bo.SelretoOffersResponse;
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

public class GetOffersWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetOffersWorker.class.getSimpleName();

    /**
     * Coordinates are formatted with %s, so a double such as 48.8566 prints as 48.8566, in
     * Double.toString form and not locale-formatted.
     */
    private static final String URL = "%1$s/offers?access_token=%2$s&lat=%3$s&lon=%4$s&sort=relevance";

    @SuppressWarnings("unused")
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Log.d("Selreto get offers", "Starting request");
        Bundle bundle = new Bundle();

        String url = String.format(
                URL, Configuration.getInstance().getSelreto().getUrl(),
                request.getString("accessToken"), request.getDouble("latitude"),
                request.getDouble("longitude"));
        
        // The itinerary mode adds only ratp_itinerary=1 and sends no limit or offset. Paging
        // parameters apply only in the other branch.
        if (request.getBoolean("ratpItinerary")) {
            url += "&ratp_itinerary=1";
        } else {
            int nbMaxResults = request.getInt("limit");
            // A limit of 0 falls back to 20. For example, limit 0 and offset 40 append
            // "&limit=20&offset=40".
            if (nbMaxResults == 0) {
                nbMaxResults = 20;
            }
            int offset = request.getInt("offset");
            url += "&limit=" + nbMaxResults + "&offset=" + offset;
        }

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse;

        try {
        	Log.d("Selreto get offers", "Sending request");
            httpResponse = httpClient.execute(httpGet);
            // Only a 200 reply is parsed. The other branches put no "result", so callers must
            // expect it to be absent.
            if(httpResponse.getStatusLine().getStatusCode() == 200)
            {
            	Log.d("Selreto get offers", "Got request response");
                ObjectMapper objectMapper = new ObjectMapper();
                // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets extra fields in the reply be ignored
                // instead of aborting the parse.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                Log.d("Selreto get offers", "Parsing result");
                SelretoOffersResponse selretoResponse = objectMapper.readValue(
                		EntityUtils.toString(httpResponse.getEntity()),
                        SelretoOffersResponse.class);
                
                Log.d("Selreto get offers", "Result parsed. Preparing result to send to the activity...");
                bundle.putParcelable("result", selretoResponse);
                bundle.putBoolean("needNewToken", false);
            }
            else if(httpResponse.getStatusLine().getStatusCode() == 401)
            {
            	// A 401 means the access token was refused. Setting the flag lets the caller
            	// request a new token instead of treating the failure as an error.
            	bundle.putBoolean("needNewToken", true);
            }
            else
            {
            	// Any other status, such as 500, returns neither a result nor a token request. The
            	// caller receives only needNewToken=false.
            	bundle.putBoolean("needNewToken", false);
            }
            

        } catch (ClientProtocolException e) {
            throw new ConnectionException(e);
        } catch (IOException e) {
            // Jackson's parse and mapping exceptions extend IOException, so a malformed 200 body
            // surfaces here as ConnectionException and not as DataException.
            throw new ConnectionException(e);
        } catch (ParseException e) {
            throw new DataException(e);
        }
        Log.d("Selreto get offers", "Sending the result to the activity");
        return bundle;
    }
}
