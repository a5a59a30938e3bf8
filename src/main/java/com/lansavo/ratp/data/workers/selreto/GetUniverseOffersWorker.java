/*
 * Loads the offers that belong to one universe near a position as a DataDroid operation. It reads
 * universe_id, accessToken, latitude, longitude, limit and offset from the Request, then builds a
 * paged GET URL. A 200 reply is mapped by Jackson to a SelretoOffersResponse under "result". The
 * "needNewToken" flag is true only on a 401, which lets the caller refresh the token and retry.
 */
package com.lansavo.ratp.data.workers.selreto;

import android.content.Context;
import android.os.Bundle;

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

public class GetUniverseOffersWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetOffersWorker.class.getSimpleName();

    /**
     * Argument order is base URL, universe id, access token, latitude, then longitude. The
     * universe id is part of the path, so it is inserted as it is, without escaping.
     */
    private static final String URL = "%1$s/universes/%2$s/offers?access_token=%3$s&lat=%4$s&lon=%5$s";

    @SuppressWarnings("unused")
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Bundle bundle = new Bundle();

        String url = String.format(
                URL, Configuration.getInstance().getSelreto().getUrl(),
                request.getString("universe_id"),
                request.getString("accessToken"), request.getDouble("latitude"),
                request.getDouble("longitude"));

        // Paging is always added here, with no itinerary mode. A limit of 0 becomes 20, so limit 0
        // and offset 0 append "&limit=20&offset=0".
        int nbMaxResults = request.getInt("limit");
        if (nbMaxResults == 0) {
            nbMaxResults = 20;
        }
        int offset = request.getInt("offset");
        url += "&limit=" + nbMaxResults + "&offset=" + offset;

        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse;

        try {
            httpResponse = httpClient.execute(httpGet);
            // "result" is only present after a 200. For every status the Bundle carries
            // needNewToken, so a caller can always read the flag.
            if(httpResponse.getStatusLine().getStatusCode() == 200)
            {
            	ObjectMapper objectMapper = new ObjectMapper();
                // Unknown JSON fields are skipped so that extra server-side fields do not break
                // the mapping into SelretoOffersResponse.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                SelretoOffersResponse selretoResponse = objectMapper.readValue(
                		EntityUtils.toString(httpResponse.getEntity()),
                        SelretoOffersResponse.class);
                bundle.putParcelable("result", selretoResponse);
                bundle.putBoolean("needNewToken", false);
            }
            else if(httpResponse.getStatusLine().getStatusCode() == 401)
            {
            	// A 401 signals that the token was refused. No result is stored, and the caller is
            	// expected to get a new token and repeat the request.
            	bundle.putBoolean("needNewToken", true);
            }
            else
            {
            	bundle.putBoolean("needNewToken", false);
            }
            

        } catch (ClientProtocolException e) {
            throw new ConnectionException(e);
        } catch (IOException e) {
            // This clause also catches Jackson parse errors, which are IOExceptions. A malformed
            // 200 body therefore becomes a ConnectionException.
            throw new ConnectionException(e);
        } catch (ParseException e) {
            throw new DataException(e);
        }

        return bundle;
    }
}
