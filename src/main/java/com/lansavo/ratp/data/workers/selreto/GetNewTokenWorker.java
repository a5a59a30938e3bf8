/*
 * Trades a refresh token for a fresh token pair as a DataDroid operation. The refresh token comes
 * from the Request, and the base URL and client id come from configuration and resources. It sends
 * one GET through the ConnectionHelper client and parses the JSON reply. Any access_token and
 * refresh_token found are written to the result Bundle under the same keys GetAccessTokenWorker
 * uses, so either worker's result can feed later calls.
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

public class GetNewTokenWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetNewTokenWorker.class.getSimpleName();

    /**
     * Argument order is base URL, then refresh token, then client id. Values are inserted as they
     * are, so a token containing URL-reserved characters is not escaped.
     */
    private static final String URL = "%1$s/oauth/token?refresh_token=%2$s&grant_type=refresh_token&client_id=%3$s";

    private static final String ACCESS_TOKEN_KEY = "access_token";
	private static final String REFRESH_TOKEN_KEY = "refresh_token";

    @SuppressWarnings("unused")
    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {
        Bundle bundle = new Bundle();

        // request.getString("refreshToken") reads the key that both token workers write into their
        // results.
        String url = String.format(
                URL, Configuration.getInstance().getSelreto().getUrl(), request.getString("refreshToken"),
                context.getString(R.string.selreto_client_id));
        DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
        HttpGet httpGet = new HttpGet(url);
        HttpResponse httpResponse;

        try {
            httpResponse = httpClient.execute(httpGet);
			JSONObject jSonresult = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));

			// Keys missing from the reply are simply left out of the Bundle. A refresh response
			// without refresh_token therefore returns only "accessToken", and the caller keeps
			// whatever refresh token it already holds.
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
            // Listed ahead of IOException because it is a subclass. Both network failure types map
            // to ConnectionException, while malformed bodies map to DataException.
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
