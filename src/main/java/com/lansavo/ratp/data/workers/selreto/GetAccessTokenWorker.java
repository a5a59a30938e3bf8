/*
 * Fetches an anonymous OAuth token pair as a DataDroid operation. It builds a GET URL from the
 * configured Selreto base URL and the client id string resource, then sends it through the client
 * from ConnectionHelper. It copies access_token and refresh_token from the JSON reply into the
 * result Bundle under camel-case keys. Transport failures become ConnectionException, and
 * unreadable replies become DataException.
 */
package com.lansavo.ratp.data.workers.selreto;

import android.content.Context;
import android.os.Bundle;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.Configuration;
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
import org.json.JSONException;
import org.json.JSONObject;

public class GetAccessTokenWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetAccessTokenWorker.class.getSimpleName();

    /**
     * %1$s takes the configured base URL and %2$s the client id, giving
     * <base>/oauth/anonymous?client_id=<id>.
     */
    private static final String URL = "%1$s/oauth/anonymous?client_id=%2$s";

    private static final String ACCESS_TOKEN_KEY = "access_token";
	private static final String REFRESH_TOKEN_KEY = "refresh_token";

    @SuppressWarnings("unused")
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Bundle bundle = new Bundle();

        String url = String.format(
                URL, Configuration.getInstance().getSelreto().getUrl(),
                context.getString(R.string.selreto_client_id));
        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse;

        try {
            httpResponse = httpClient.execute(httpGet);
			// The HTTP status is not inspected, so any reply body is parsed. A body that is not a
			// JSON object makes the constructor throw JSONException, which is rethrown below as
			// DataException.
			JSONObject jSonresult = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));

			// Each key is copied only when present. A reply with neither key returns an empty
			// Bundle, so callers must test for "accessToken" and "refreshToken" before using them.
			if(jSonresult.has(ACCESS_TOKEN_KEY))
			{
				String accessToken = jSonresult.getString(ACCESS_TOKEN_KEY);
				bundle.putString("accessToken", accessToken);
			}
			
			if(jSonresult.has(REFRESH_TOKEN_KEY))
			{
				String refreshToken = jSonresult.getString(REFRESH_TOKEN_KEY);
				bundle.putString("refreshToken", refreshToken);
			}

        } catch (ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so it must be caught first or
            // this clause would be unreachable and fail to compile.
            throw new ConnectionException(e);
        } catch (IOException e) {
            throw new ConnectionException(e);
        } catch (ParseException e) {
            throw new DataException(e);
        } catch (JSONException e) {
            throw new DataException(e);
        }

        return bundle;
    }
}
