/*
 * Builds one Retrofit service per backend and keeps each in a static field, created on the first
 * call to its synchronized getter and returned unchanged afterwards. Each service gets its own
 * OkHttpClient: a shared logging setup plus backend-specific interceptors that either disable
 * caching, force the network, or rewrite Apix URLs and manage a disk cache for realtime next-stop
 * queries. The Apix and MaRATP services parse JSON with a Gson that has custom converters for
 * segments and bicycle and scooter geo-points. Timeouts passed to a getter only matter on its
 * first call, since later calls return the stored instance.
 */
package com.lansavo.ratp.webservices;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lansavo.ratp.R;
import com.lansavo.ratp.data.RetrofitHttpOAuthConsumer;
import com.lansavo.ratp.data.SigningOkClient;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.AroundParameter;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.webservices.api.ApixApi;
import com.lansavo.ratp.webservices.api.MaRATPApi;
import com.lansavo.ratp.webservices.api.OnYourMapApi;
import com.lansavo.ratp.webservices.api.RatpEquipmentApi;
import com.lansavo.ratp.webservices.api.RatpInformerApi;
import com.lansavo.ratp.webservices.api.TwitterApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fr.bramero.mobile.bo.ri.BicycleRIGeoPoint;
import fr.bramero.mobile.bo.ri.ScooterRIGeoPoint;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.tools.QueryInterceptor;
import fr.bramero.mobile.webservices.converters.BicycleRIGeoPointConverter;
import fr.bramero.mobile.webservices.converters.ScooterRIGeoPointConverter;
import fr.bramero.mobile.webservices.converters.SegmentConverter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitManager {
    /**
     * Both defaults are in milliseconds, because every builder call uses TimeUnit.MILLISECONDS, so
     * 10000 gives ten seconds.
     */
    private static final int DEFAULT_READ_TIMEOUT = 10000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10000;
    /** How long a cached realtime response may be served while offline: 28 days, in seconds. */
    private static final int OFFLINE_MAX_STALE_SECONDS = 60 * 60 * 24 * 28;

    /**
     * Each field stays null until its getter first runs; the getters are synchronized on the
     * class, so two threads cannot both build the same service.
     */
    private static ApixApi mApixApi;
    private static MaRATPApi mMaRATPApi;
    private static OnYourMapApi mOnYourMapApi;
    private static RatpEquipmentApi mRatpEquipmentApi;
    private static RatpInformerApi mRatpInformerApi;
    private static TwitterApi mTwitterApi;

    /**
     * A fresh interceptor is made for every client; HEADERS level logs request and response lines
     * with headers but no bodies, and debug mode is read once, when the client is built.
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (Configuration.getInstance().isDebugMode()) {
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        return logging;
    }

    /**
     * The OAuth consumer key and secret come from string resources and are handed to
     * SigningOkClient through RetrofitHttpOAuthConsumer.
     */
    private static OkHttpClient getTwitterClient(Context context, int timeoutConnect, int timeoutRead) {
        String consumerKey = context.getString(R.string.consumer_key);
        String consumerSecret = context.getString(R.string.consumer_secret);
        SigningOkClient client = new SigningOkClient(new RetrofitHttpOAuthConsumer(consumerKey,
                consumerSecret));
        client.newBuilder().addInterceptor(RetrofitManager.getLoggingInterceptor())
                .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                .build();
        return client;
    }

    /**
     * Interceptors added to a builder run in the order added, so the logging interceptor sees each
     * request before the no-cache and charset headers are attached.
     */
    private static OkHttpClient getNoCacheClient(int timeoutConnect, int timeoutRead) {
        /*
         * Client which doesn't use any cache
         * Disable the Cache to enable request at 100%
         */
        Interceptor noCacheInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .addHeader("Cache-Control", "no-cache")
                        .addHeader("charset", "utf-8")
                        .build();
                return chain.proceed(request);
            }
        };
        return new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(noCacheInterceptor)
                .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * CacheControl.FORCE_NETWORK sets the request's Cache-Control directive through
     * cacheControl(), which replaces any existing Cache-Control header, whereas the no-cache
     * client appends one with addHeader.
     */
    private static OkHttpClient getMaRATPClient(int timeoutConnect, int timeoutRead) {
        /*
         * Client which doesn't use any cache
         * Disable the Cache to enable request at 100%
         */
        Interceptor cacheControlInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .addHeader("charset", "utf-8")
                        .build();
                return chain.proceed(request);
            }
        };
        return new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(cacheControlInterceptor)
                .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * A request passes logging, then apixInterceptor, which adds the Apix path segment and key
     * and, when offline, marks realtime requests cache-only; it then reaches the 10 MB disk cache.
     * Only requests that go to the network pass cacheInterceptor, which rewrites the response's
     * Cache-Control so the cache stores realtime replies.
     */
    private static OkHttpClient getApixClient(final Context context, int timeoutConnect, int timeoutRead) {

        /*
         * Override apix url to add apix key automatically in get parameters
         */
        Interceptor apixInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {

                // Configuration is read on every request, so a changed Apix path segment applies
                // without rebuilding the client.
                final Configuration configuration = Configuration.getInstance();
                Request request = chain.request();

                // The configured segment is appended as the last path segment and keyapp is added
                // as a query parameter, so service interfaces never carry the key themselves.
                final String pathSegment = configuration.getApix().getPathSegment();
                final HttpUrl url = request
                        .url()
                        .newBuilder()
                        .addPathSegment(pathSegment)
                        .addQueryParameter("keyapp", context.getString(R.string.apix_key))
                        .build();

                request = request.newBuilder().url(url).addHeader("charset", "utf-8").build();
                // Adding the segment and key leaves the cmd parameter untouched, so the rewritten
                // url still identifies realtime requests.
                if ("getNextStopsRealtime".equals(url.queryParameter("cmd"))
                        && !NetworkUtils.isNetworkConnected(context)) {
                    // only-if-cached with max-stale lets OkHttp's cache answer from disk with a
                    // reply up to 28 days old; without a stored reply OkHttp answers with a 504
                    // rather than contacting the network.
                    request = request.newBuilder()
                            .cacheControl(new CacheControl.Builder().onlyIfCached()
                                    .maxStale(OFFLINE_MAX_STALE_SECONDS, TimeUnit.SECONDS).build())
                            .build();
                }

                Response response = null;
                RetrofitMockOffline.ENABLE = false;  // Debug only, all released version must use this FALSE!
                if (configuration.isDebugMode() && RetrofitMockOffline.ENABLE) {
                    final RetrofitMockOffline retrofitMockOffline = new RetrofitMockOffline(context, request);
                    if (retrofitMockOffline.hasOfflineResponseAndDefineAssetFile()) {
                        response = retrofitMockOffline.loadOfflineResponse();
                    }
                }

                // Use real Webservices if no offline data available
                if (response == null) {
                    // The request is passed on to the cache and the network whenever the offline
                    // branch produced no response.
                    response = chain.proceed(request);
                }
                return response;
            }
        };

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Parameters are read per response, so a changed refresh delay applies to the next
                // realtime fetch.
                ParametersManager parametersManager = ParametersManager.getInstance();
                AroundParameter aroundParams = parametersManager.getParameters().around;
                Request request = chain.request();
                Response originalResponse = chain.proceed(request);
                // As a network interceptor this sees the request after apixInterceptor rewrote it,
                // so cmd and keyapp are already in the URL.
                String queryValue = request.url().queryParameter("cmd");
                // Responses to any other command keep the server's own caching headers.
                if (queryValue != null && queryValue.equals("getNextStopsRealtime")) {
                    //si la requête est une requéte temps réél et si on a du réseau
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Time en secondes
                        int maxAge = aroundParams.getTimeOutRefreshNextStopRi();
                        // Example: a refresh delay of 30 gives "public, max-age=30", so the cache
                        // answers repeated realtime queries for 30 seconds without touching the
                        // network.
                        originalResponse = originalResponse.newBuilder()
                                .header("Cache-Control", "public, max-age=" + maxAge)
                                .build();
                    } else {
                        //Durée de vie de la donnée
                        int maxStale = OFFLINE_MAX_STALE_SECONDS;
                        originalResponse = originalResponse.newBuilder()
                                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                                .build();
                    }

                }
                return originalResponse;
            }
        };
        // The cache lives in a "responses" folder under the app cache directory and holds at most
        // 10 MB; it is created once, because getApixApi keeps the built service.
        File cacheDirectory = new File(context.getCacheDir(), "responses");
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024); // 10 MB

        // cacheInterceptor is a network interceptor and so runs below the cache, letting its
        // header rewrite decide how the cache stores the reply; the other two are application
        // interceptors and run before the cache.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(apixInterceptor)
                .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Unlike the Apix client, this adds no path segment, key, headers or disk cache;
     * apixInterceptor here only offers a mock response before going to the network.
     */
    private static OkHttpClient getEquipmentClient(final Context context, int timeoutConnect, int timeoutRead) {
        /*
         * Serve offline mock data when enabled in debug mode
         */
        Interceptor apixInterceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                final Configuration configuration = Configuration.getInstance();
                Request request = chain.request();

                Response response = null;
                RetrofitMockOffline.ENABLE = false;  // Debug only, all released version must use this FALSE!
                if (configuration.isDebugMode() && RetrofitMockOffline.ENABLE) {
                    final RetrofitMockOffline retrofitMockOffline = new RetrofitMockOffline(context, request);
                    if (retrofitMockOffline.hasOfflineResponseAndDefineAssetFile()) {
                        response = retrofitMockOffline.loadOfflineResponse();
                    }
                }

                // Use real Webservices if no offline data available
                if (response == null) {
                    // The request goes out unchanged whenever no mock response was loaded.
                    response = chain.proceed(request);
                }
                return response;
            }
        };

        return new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(apixInterceptor)
                .connectTimeout(timeoutConnect, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutRead, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Always uses the default ten-second timeouts; the Referer and charset entries are handed to
     * QueryInterceptor, which runs before logging.
     */
    private static OkHttpClient getOnYourMapClient() {
        Map<String, String> queries = new HashMap<>();
        queries.put("Referer", "http://mobile.transit.example");
        queries.put("charset", "UTF-8");

        return new OkHttpClient.Builder()
                .addInterceptor(new QueryInterceptor(queries))
                .addInterceptor(getLoggingInterceptor())
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Responses are parsed as XML through the SimpleXml converter rather than Gson.
     */
    public synchronized static OnYourMapApi getOnYourMapApi() {
        if (mOnYourMapApi != null) {
            return mOnYourMapApi;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Configuration.getInstance().getOnYourMap().getUrl())
                .client(getOnYourMapClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();

        mOnYourMapApi = retrofit.create(OnYourMapApi.class);
        return mOnYourMapApi;
    }

    /**
     * Get Twitter service from Twitter API.
     * @param context Application context.
     * @return Api Twitter RESTFex service.
     */
    public synchronized static TwitterApi getTwitterApi(Context context) {
        // The application context is passed because the client is held by a static field for the
        // whole process, so an Activity context would stay referenced.
        if (mTwitterApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Configuration.address("https://api.twitter.com/1.1/search/"))
                    .client(getTwitterClient(context.getApplicationContext(), DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            mTwitterApi = retrofit.create(TwitterApi.class);

        }
        return mTwitterApi;
    }

    /**
     * Get RER equipment service.
     * @param context Application context.
     * @return Api RESTFex service.
     */
    public synchronized static RatpEquipmentApi getRatpEquipmentApi(Context context, int timeoutConnect, int timeoutRead) {
        if (mRatpEquipmentApi == null) {
            // No converter factory is registered, so only Retrofit's built-in body types can be
            // used by RatpEquipmentApi methods.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RatpEquipmentApi.BASE_URL)
                    .client(getEquipmentClient(context, timeoutConnect, timeoutRead))
                    .build();

            mRatpEquipmentApi = retrofit.create(RatpEquipmentApi.class);
        }
        return mRatpEquipmentApi;
    }

    /**
     * Get RER information service.
     * @return Api RESTFex service.
     */
    public synchronized static RatpInformerApi getRatpInformerApi(int timeoutConnect, int timeoutRead) {
        if (mRatpInformerApi == null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RatpInformerApi.BASE_URL)
                    .client(getNoCacheClient(timeoutConnect, timeoutRead))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            mRatpInformerApi = retrofit.create(RatpInformerApi.class);
        }
        return mRatpInformerApi;
    }

    /**
     * Get Apix service.
     *
     * @return Api Apix RESTFex service.
     */
    public synchronized static ApixApi getApixApi(Context context) {
        // Built once with the default timeouts and the disk-caching Apix client; the application
        // context is used since the client lives in a static field.
        if (mApixApi == null) {
            Gson gson = getApixGson();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApixApi.BASE_URL)
                    .client(getApixClient(context.getApplicationContext(), DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            mApixApi = retrofit.create(ApixApi.class);
        }
        return mApixApi;
    }

    /**
     * Get MaRATP service.
     *
     * @return Api MaRATP RESTFex service.
     */
    public synchronized static MaRATPApi getMaRATPApi() {
        // Delegates with the defaults; if the service already exists, these defaults are not used.
        return getMaRATPApi(DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /**
     * Get MaRATP service.
     *
     * @param connectTimeout Connect timeout.
     * @param readTimeout Read timeout.
     * @return Api MaRATP RESTFex service.
     */
    public synchronized static MaRATPApi getMaRATPApi(int connectTimeout, int readTimeout) {
        if (mMaRATPApi == null) {
            Gson gson = getApixGson();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MaRATPApi.BASE_URL + "/w/1.0/")
                    .client(getMaRATPClient(connectTimeout, readTimeout))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            mMaRATPApi = retrofit.create(MaRATPApi.class);
        }
        return mMaRATPApi;
    }

    /**
     * Get GSON (Google data mapping system) fitted to APIX webservices.
     *
     * @return Converter to json parse.
     */
    @NonNull
    public static Gson getApixGson() {
        // A new Gson is built on each call; it holds no state, so callers may parse Apix JSON
        // outside Retrofit with the same converters.
        return new GsonBuilder()
                .registerTypeAdapter(Segment.class, new SegmentConverter())
                .registerTypeAdapter(BicycleRIGeoPoint.class, new BicycleRIGeoPointConverter())
                .registerTypeAdapter(ScooterRIGeoPoint.class, new ScooterRIGeoPointConverter())
                .create();
    }

}
