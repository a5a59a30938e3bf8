/*
 * Serves canned JSON from the app's assets in place of a network reply. A caller builds it with
 * the outgoing request and first calls hasOfflineResponseAndDefineAssetFile, which picks an asset
 * path from the cmd query parameter or, without cmd, from the full URL, and stores it in
 * assetFilename. loadOfflineResponse then reads that asset and wraps it in a 200 response; called
 * without a match, assetFilename is null and it returns null.
 */
package com.lansavo.ratp.webservices;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Tools: load offline mock data to simulate webservices response.
 */
public class RetrofitMockOffline {
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json");
    private static final String TAG = RetrofitMockOffline.class.getSimpleName();
    private static final String ASSETS_BASE_DIRECTORY = "mockWS/apix/";
    /**
     * Public mutable flag read by the interceptors in RetrofitManager together with debug mode.
     */
    public static boolean ENABLE = false;

    private final Context context;
    private final Request request;
    /**
     * Set only by the matching step and stays null until a request matches.
     */
    private String assetFilename;

    /**
     * Class Constructor
     */
    public RetrofitMockOffline(Context context, Request request) {
        this.context = context;
        this.request = request;
    }

    /**
     * Check if the current request waiting for webservices has offline data.
     *
     * @return true if an offline asset matches this request.
     */
    boolean hasOfflineResponseAndDefineAssetFile() {
        final HttpUrl url = request.url();
        final String cmdQueryParam = request.url().queryParameter("cmd");
        // Starts true and every branch that finds no asset clears it, so only the listed commands
        // and URL report a match.
        boolean isOffline = true;

        if (cmdQueryParam != null) {
            switch (cmdQueryParam) {
                case "searchPoiByCategory":
                    final String categoriesQueryParam = url.queryParameter("categories");
                    final String apixformatQueryParam = url.queryParameter("apixformat");
                    // Apix WS /searchPoiByCategory for "cityscoot" in json
                    if ("cityscoot".equals(categoriesQueryParam) && "json".equals(apixformatQueryParam)) {
                        assetFilename = ASSETS_BASE_DIRECTORY + cmdQueryParam + "/apix_searchPoiByCategoryForCityscoot2.json";
                    } else {
                        isOffline = false;
                    }
                    break;
                case "getItinerary":
                    assetFilename = ASSETS_BASE_DIRECTORY + cmdQueryParam + "/apix_getItinerary.json";
                    break;
                default:
                    isOffline = false;
                    break;
            }
        } else { // the 'non-apix' WS
            // The whole URL string is compared, query included, so any added parameter makes it
            // miss.
            switch (url.toString()) {
                case "https://www.transit.example/modules/custom/transit_etat_equipement/src/Controller/js/etat.json":
                    assetFilename = ASSETS_BASE_DIRECTORY + "etat.json";
                    break;
                default:
                    isOffline = false;
                    break;
            }
        }
        return isOffline;
    }

    /**
     * Load local data (from assets) and build the matching WebService response.
     *
     * @return a Webservice (mock) Response.
     */
    Response loadOfflineResponse() {
        Response response = null;
        // Returns null when context or assetFilename is missing or the asset cannot be read, and
        // the interceptors then go to the network.
        if (context != null && assetFilename != null) {
            try {
                final InputStream inputStream = context.getAssets().open(assetFilename);
                final String contentQueryResponse = parseStream(inputStream);
                // The response echoes the original request so OkHttp callers see the right URL,
                // and always reports HTTP 200 with a JSON media type and an empty message.
                response = new Response.Builder()
                        .body(ResponseBody.create(MEDIA_JSON, contentQueryResponse))
                        .request(request)
                        .message("")
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .build();
            } catch (IOException e) {
                // The exception is only logged, so a missing asset behaves like no match.
                Log.e(TAG, "loadOfflineResponse error!");
            }
        }
        return response;
    }

    /**
     * Load the assets content.
     *
     * @param inputStream Stream from assets.
     * @return Parsed stream.
     * @throws IOException If reading the stream fails.
     */
    private static String parseStream(InputStream inputStream) throws IOException {
        // readLine strips line breaks, so lines are joined with nothing between them; JSON still
        // parses, since raw line breaks can only sit between tokens.
        final StringBuilder builder = new StringBuilder();
        final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        try {
	        String inputLine;
	        while ((inputLine = in.readLine()) != null) {
		        builder.append(inputLine);
	        }
        } finally {
	        // Closing the reader in finally also closes the asset stream, even when reading fails.
	        in.close();
        }
        return builder.toString();
    }
}
