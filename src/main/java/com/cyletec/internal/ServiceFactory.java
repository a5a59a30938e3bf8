/*
 * Builds the SDK's Retrofit proxies and keeps one per combination of client tag, API interface and
 * base URL. The constructor registers three HTTP clients under the tags below, and the auth and
 * api clients share one base-URL rewriter and one auth interceptor. Each getter asks create for
 * its interface; create builds the proxy on first use and returns the cached one after that. Every
 * registration happens in the constructor, so each tag that create looks up is already in the
 * registry.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Creates the SDK's Retrofit APIs. Every API goes through an {@link ApiHttpClient} registered in one
 * {@link CallFactoryRegistry}: the config and beacon APIs call their URLs as given, the others are
 * addressed by a placeholder host ({@link ServerConfig}) that {@link BaseUrlInterceptor} replaces by
 * the base URL the config names for it.
 */
public final class ServiceFactory {

    /**
     * Each tag selects a client: config is plain, auth adds the base-URL rewriter and auth
     * interceptor, and api also adds token-refresh retry and withAuthInterceptor.
     */
    private static final String TAG_CONFIG = "config";
    private static final String TAG_AUTH = "auth";
    private static final String TAG_API = "api";
    private static final Duration TIMEOUT = Duration.ofSeconds(30);

    private final String configBaseUrl;
    /**
     * Used by the config, auth and api clients built in the constructor, and returned as given by
     * getStatusSource.
     */
    private final boolean certificatePinning;
    private final ObjectMapper objectMapper;
    private final CallFactoryRegistry registry = new CallFactoryRegistry();
    /**
     * The proxy cache. Values are typed Object because many interfaces share the map, and the
     * class name in each key ties its value to that interface, which is what lets the unchecked
     * cast in create hold.
     */
    private final Map<String, Object> apis = new ConcurrentHashMap<>();

    /**
     * None of the suppliers is called here; the interceptors call them per request.
     */
    public ServiceFactory(final String configBaseUrl, final boolean certificatePinning,
                          final Supplier<Maybe<String>> apiKeySource,
                          final Function<String, Maybe<String>> baseUrlResolver,
                          final Supplier<Completable> refreshAction,
                          final Supplier<Maybe<String>> clientIdSource,
                          final Supplier<StringFetcher> deviceIdFetcherSource,
                          final Supplier<AccountRepository> accountSource,
                          final ServiceLocator2 locator, final ObjectMapper objectMapper) {
        this.configBaseUrl = configBaseUrl;
        this.certificatePinning = certificatePinning;
        this.objectMapper = objectMapper;

        // This one rewriter instance serves both the auth and api clients. locator.getStorage() is
        // called right away, but the two exit-info lambdas put off their locator lookups until the
        // interceptor runs them.
        final BaseUrlInterceptor baseUrlInterceptor = new BaseUrlInterceptor(baseUrlResolver, refreshAction, clientIdSource,
                locator.getStorage(), deviceIdFetcherSource,
                () -> locator.getPermissionChecker().getExitInfos(),
                () -> locator.getBatteryMonitor().getExitInfos());
        final AuthInterceptor authInterceptor = new AuthInterceptor(locator.getStorage(), apiKeySource);

        // Built from a fresh OkHttpClient without the shared interceptors, so config and beacon
        // requests go to configBaseUrl as given.
        registry.register(TAG_CONFIG, new ApiHttpClient.ApiClientBuilder(new OkHttpClient())
                .withTimeout(TIMEOUT)
                .withCertificatePinning(certificatePinning)
                .build2());
        registry.register(TAG_AUTH, new ApiHttpClient.ApiClientBuilder(baseUrlInterceptor)
                .withTimeout(TIMEOUT)
                .withInterceptor(authInterceptor)
                .withCertificatePinning(certificatePinning)
                .build2());
        // Same interceptors as the auth client, plus an AccessTokenRefreshInterceptor over the
        // account repository; every proxy from createApi uses this client.
        registry.register(TAG_API, new ApiHttpClient.ApiClientBuilder(baseUrlInterceptor)
                .withTimeout(TIMEOUT)
                .withInterceptor(authInterceptor)
                .withRetryInterceptor(new AccessTokenRefreshInterceptor(accountSource))
                .withAuthInterceptor()
                .withCertificatePinning(certificatePinning)
                .build2());
    }

    @SuppressWarnings("unchecked")
    private <T> T create(final String tag, final Class<T> api, final String baseUrl) {
        // The key joins tag, class name and base URL with spaces, so one interface at two URLs
        // gets two proxies: getUploadSource and getSampleSource both return SdkEventApi, one at
        // METRICS_URL and one at METRICS_APP_URL. computeIfAbsent builds each key's proxy at most
        // once. A slash is appended because Retrofit rejects a base URL without a trailing one,
        // but the key keeps the raw string, so "x" and "x/" are cached apart.
        return (T) apis.computeIfAbsent(tag + " " + api.getName() + " " + baseUrl, key -> new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .callFactory(registry.get(tag))
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(new ErrorMappingCallAdapterFactory(RxJava3CallAdapterFactory.create()))
                .build()
                .create(api));
    }

    /**
     * An authenticated API addressed by a placeholder base URL of {@link ServerConfig}.
     */
    public <T> T createApi(final Class<T> api, final String baseUrl) {
        return create(TAG_API, api, baseUrl);
    }

    /**
     * Returns the pinning flag passed to the constructor.
     */
    public boolean getStatusSource() {
        return certificatePinning;
    }

    /**
     * Returns the registry itself, so callers share the three clients registered above.
     */
    public CallFactoryRegistry getPermissionSource() {
        return registry;
    }

    public ConfigApi getConfigApi() {
        return create(TAG_CONFIG, ConfigApi.class, configBaseUrl);
    }

    /**
     * Goes through the auth client, whose placeholder host is rewritten but which has no
     * token-refresh retry.
     */
    public AuthApi getApiClient() {
        return create(TAG_AUTH, AuthApi.class, ServerConfig.AUTH_URL);
    }

    /**
     * Same client and base URL as getConfigApi, but the different class name gives it a cache
     * entry of its own.
     */
    public ConditionalFetchService getBeaconApi() {
        return create(TAG_CONFIG, ConditionalFetchService.class, configBaseUrl);
    }

    /**
     * FactApi, StaysApi and ActiveJourneyApi all use FACT_URL on the api client, and each is
     * cached under its own key.
     */
    public FactApi getFactApi() {
        return createApi(FactApi.class, ServerConfig.FACT_URL);
    }

    public StaysApi getPlaceDataStore() {
        return createApi(StaysApi.class, ServerConfig.FACT_URL);
    }

    public ActiveJourneyApi getActiveJourneyApi() {
        return createApi(ActiveJourneyApi.class, ServerConfig.FACT_URL);
    }

    public BookmarksApi getJourneyDb() {
        return createApi(BookmarksApi.class, ServerConfig.BOOKMARK_URL);
    }

    public SdkEventApi getUploadSource() {
        return createApi(SdkEventApi.class, ServerConfig.METRICS_URL);
    }

    public SdkEventApi getSampleSource() {
        return createApi(SdkEventApi.class, ServerConfig.METRICS_APP_URL);
    }

    public GraphqlService getPlaceRemoteApi() {
        return createApi(GraphqlService.class, ServerConfig.USER_PLACE_URL);
    }

    public GeocodeApi getPlaceApi() {
        return createApi(GeocodeApi.class, ServerConfig.GEOCODING_APP_URL);
    }

    public TransitApi getPoiApi() {
        return createApi(TransitApi.class, ServerConfig.ROUTING_APP_URL);
    }

    public SubscriptionApi getSubscriptionApi() {
        return createApi(SubscriptionApi.class, ServerConfig.PROFILE_URL);
    }

    public SensorApi getLocationApi() {
        return createApi(SensorApi.class, ServerConfig.SENSING_URL);
    }

    public TimelineApi getTimelineApi() {
        return createApi(TimelineApi.class, ServerConfig.TIMELINE_URL);
    }

    public QrCodeApi getUploadStorage() {
        return createApi(QrCodeApi.class, ServerConfig.ATTACH_URL);
    }

    public FeedApi getFeedApi() {
        return createApi(FeedApi.class, ServerConfig.BROADCAST_URL);
    }

    public VoucherImageApi getVoucherImageApi() {
        return createApi(VoucherImageApi.class, ServerConfig.VOUCHER_URL);
    }

    public WaypointApi getWaypointApi() {
        return createApi(WaypointApi.class, ServerConfig.WAYPOINTS_URL);
    }

    public DeviceApi getProfileStore() {
        return createApi(DeviceApi.class, ServerConfig.DEVICE_URL);
    }

    /**
     * Same URL as getFeedApi but a different interface, so it is a separate proxy.
     */
    public DisruptionApi getNotificationStateStore() {
        return createApi(DisruptionApi.class, ServerConfig.BROADCAST_URL);
    }
}
