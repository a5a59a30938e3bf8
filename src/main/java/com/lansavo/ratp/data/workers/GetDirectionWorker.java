/*
 * Builds a walking-directions request between two coordinate pairs taken from the Request, signs
 * the URL with a key from string resources, performs an HTTP GET and parses the JSON reply into a
 * GoogleDirectionResponse returned under "result". execute runs three stages in order: encode the
 * points, format and sign the URL, then fetch and parse. Each stage turns its failures into
 * DataException or ConnectionException, so the request service sees only those types.
 */
package com.lansavo.ratp.data.workers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.GoogleDirectionResponse;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.util.UrlSigner;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * An {@link RequestService.Operation} to fetch a signed walking direction
 * between two points.
 */
public class GetDirectionWorker implements RequestService.Operation {

    private static final String LOG_TAG = GetDirectionWorker.class.getSimpleName();
    // PARAMETERS for URL
    private static final String URL_PARAM_MODE = "mode";
    private static final String URL_PARAM_LANGUAGE = "language";
    private static final String URL_PARAM_UNITS = "units";
    private static final String URL_PARAM_SENSOR = "sensor";
    private static final String URL_PARAM_ORIGIN = "origin";
    private static final String URL_PARAM_DESTINATION = "destination";
    private static final String URL_PARAM_CLIENT = "client";

    /**
     * Positional placeholders: 1 base URL, 2 language, 3 origin, 4 destination, 5 client id. Mode,
     * units and sensor are fixed to walking, metric and true. The argument order in execute must
     * match these indices.
     */
    final String URL_STRING = "%1$s?" + URL_PARAM_MODE + "=walking" + "&" + URL_PARAM_LANGUAGE
            + "=%2$s" + "&" + URL_PARAM_UNITS + "=metric" + "&" + URL_PARAM_SENSOR + "=true" + "&"
            + URL_PARAM_ORIGIN + "=%3$s&" + URL_PARAM_DESTINATION + "=%4$s" + "&" + URL_PARAM_CLIENT
            + "=%5$s";

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
            CustomRequestException {

        Bundle resultData = new Bundle();

        String origin = null;
        String destination = null;

        try {
            // Each point becomes "lat,lng" from Double.toString and is then URL-encoded, so the
            // comma becomes %2C; for example 48.85 and 2.35 give "48.85%2C2.35".
            // UnsupportedEncodingException is thrown only if the UTF-8 charset is not supported.
            origin = URLEncoder.encode(request.getDouble("originLatitude") + "," + request.getDouble("originLongitude"), "UTF-8");
            destination = URLEncoder.encode(request.getDouble("destinationLatitude") + ","
                    + request.getDouble("destinationLongitude"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, e.getMessage());
            throw new DataException(e);
        }

        String signedUrl = null;
        try {

            // Language is "fr" when the device default language is French and "en" for every other
            // language, so a German device gets "en". A malformed base URL throws
            // MalformedURLException, which is an IOException and lands in the first catch below.
            URL url = new URL(String.format(URL_STRING, context.getString(R.string.directions_url),
                    (Locale.getDefault().getLanguage().equals("fr") ? "fr" : "en"), origin, destination, context.getString(R.string.google_services_client_id)));

            // The signer is built on each call from the crypto key resource. The string it
            // returns, not url, is what gets requested below.
            UrlSigner signer = new UrlSigner(context.getString(R.string.google_services_crypto_key));

            // URL is without signature
            signedUrl = signer.signRequest(url);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error while building the signed url...", e);
            throw new DataException(e);
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "Error while building the signed url...", e);
            throw new DataException(e);
        } catch (InvalidKeyException e) {
            Log.e(LOG_TAG, "Error while building the signed url...", e);
            throw new DataException(e);
        } catch (URISyntaxException e) {
            Log.e(LOG_TAG, "Error while building the signed url...", e);
            throw new DataException(e);
        }
        try {

            DefaultHttpClient httpClient = ConnectionHelper.getDefaultHttpClient(context);
            HttpResponse httpClientResponse = httpClient.execute(new HttpGet(signedUrl));

            ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so extra fields in the reply do not abort
            // parsing.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            GoogleDirectionResponse direction = mapper.readValue(httpClientResponse.getEntity()
                    .getContent(), GoogleDirectionResponse.class);
            resultData.putParcelable("result", direction);
        } catch (IOException e) {
            // Jackson's parse and mapping errors extend IOException, so a malformed reply is
            // reported here as ConnectionException. The generic catch below only gets non-IO
            // failures such as runtime exceptions.
            Log.e(LOG_TAG, "Error while fetching the given url...", e);
            throw new ConnectionException();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error while fetching/parsing the given url...", e);
            throw new DataException();
        }

        return resultData;
    }
}
