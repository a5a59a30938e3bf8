/*
 * OkHttp interceptor that moves each request onto a base URL looked up by the request's host. It
 * adds device, client, SDK version, language and time-zone headers, then sends the request down
 * the chain. Lookup, header building and the call are composed as Rx Maybe and Single chains and
 * run with blockingGet on the calling thread. A 502 or 504 answer triggers a refresh action, a new
 * lookup and one more call. Language and time zone live in volatile fields updated by background
 * subscriptions started in the constructor, and the device id is fetched once and cached.
 */
package com.cyletec.internal;

import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.VisibleForTesting;

public class BaseUrlInterceptor implements Interceptor {

    private static final String TAG = "h1";
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * Formats the display scale with at most two fraction digits and a dot separator whatever the
     * device locale, e.g. 1.5 prints as 1.5 and 3.0 as 3.
     */
    private static final DecimalFormat SCALE_FORMAT = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Holds the locale and time-zone subscriptions started in the constructor.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Maps a request host to a base URL string; an empty result leads to the synthetic 503
     * response in intercept.
     */
    private final Function<String, Maybe<String>> baseUrlResolver;
    private final Supplier<Completable> refreshAction;
    private final Supplier<Maybe<String>> clientIdSource;
    private final SessionInfo appInfo;
    private final Single<String> deviceIdSingle;
    /**
     * Volatile because the value is written from the io-scheduler subscription and read on
     * whichever thread runs intercept; it holds the default locale's language until the first
     * emission.
     */
    private volatile String language = Locale.getDefault().getLanguage();
    private volatile String timeZoneId = ZoneId.systemDefault().getId();
    /**
     * Set once a non-blank client id has been seen; after that the same string is returned even if
     * the client id changes.
     */
    private String cachedUserAgent;

    public BaseUrlInterceptor(
            Function<String, Maybe<String>> baseUrlResolver,
            Supplier<Completable> refreshAction,
            Supplier<Maybe<String>> clientIdSource,
            SessionInfo appInfo,
            Supplier<StringFetcher> deviceIdFetcherSource,
            Supplier<Flowable<List<Locale>>> localesSource,
            Supplier<Flowable<ZoneId>> zoneIdSource
    ) {
        this.baseUrlResolver = baseUrlResolver;
        this.refreshAction = refreshAction;
        this.clientIdSource = clientIdSource;
        this.appInfo = appInfo;
        // fromCallable defers asking for the fetcher until first subscription, and cache() shares
        // the outcome, so only the first request pays for the fetch; a failed fetch is cached as
        // well and fails later requests.
        this.deviceIdSingle = Single.fromCallable(deviceIdFetcherSource::get)
                .flatMap(StringFetcher::fetch)
                .cache();
        // Each emitted locale list is turned into an Accept-Language value on the io scheduler and
        // stored for later requests.
        subscriptions.add(Flowable.defer(localesSource::get)
                .map(this::resolveAcceptLanguage)
                .subscribeOn(Schedulers.io())
                .subscribe(this::setLanguage));
        subscriptions.add(Flowable.defer(zoneIdSource::get)
                .map(ZoneId::getId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::setTimeZoneId));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        try {
            // One chain covers lookup, header building, the call and gateway handling, and blocks
            // this OkHttp thread until it finishes.
            return resolveRequestBaseUrl(originalRequest)
                    .flatMap(request -> proceedWithBaseUrl(chain, request))
                    .flatMapSingle(response -> handleGatewayResponse(originalRequest, chain, response))
                    .defaultIfEmpty(new Response.Builder()
                            .request(originalRequest)
                            .protocol(Protocol.HTTP_1_1)
                            .code(SERVICE_UNAVAILABLE)
                            .message("base url unknown")
                            .body(ResponseBody.create(new byte[0], MediaType.parse("text/plain")))
                            .build())
                    .blockingGet();
        } catch (Exception failure) {
            // blockingGet wraps checked exceptions in a plain RuntimeException. An IOException
            // inside is rethrown as is, any other cause is unwrapped once, and everything else is
            // rethrown as an IOException. The exact-class test leaves RuntimeException subclasses
            // such as IllegalArgumentException wrapped whole.
            Throwable cause = failure;
            if (cause.getClass() == RuntimeException.class) {
                if (cause.getCause() instanceof IOException) {
                    throw (IOException) cause.getCause();
                } else if (cause.getCause() != null) {
                    cause = cause.getCause();
                }
            }
            throw new IOException("Unexpected failure to lookup base url", cause);
        }
    }

    private SingleSource<Response> handleGatewayResponse(Request originalRequest, Chain chain, Response response) {
        // 502 and 504 trigger a refresh, a new base URL lookup and one more call. The first
        // response is buffered and closed before that call; if anything fails the buffered copy
        // is returned.
        if (BAD_GATEWAY == response.code() || GATEWAY_TIMEOUT == response.code()) {
            // Records the gateway error as a lazily built debug metric before the refresh starts.
            Caches.putValue((Callable<Metric>) BaseUrlInterceptor::gatewayErrorReport);
            final Response fallback;
            try {
                // peekBody copies the whole body into memory without consuming it, so the copy
                // survives closing the response below; if reading fails, the untouched response is
                // returned instead.
                fallback = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
            } catch (IOException e) {
                return Single.just(response);
            }
            response.close();
            // Any error from the refresh, the second lookup or the second call is replaced by the
            // buffered copy through onErrorReturnItem, so the caller still gets the original 502
            // or 504.
            return RxUtils.errorIfEmpty("Unexpected error", Completable.defer(refreshAction::get)
                    .andThen(resolveRequestBaseUrl(originalRequest).flatMap(newRequest -> proceedWithRecoveredBaseUrl(chain, newRequest))))
                    .doOnSuccess(newResponse -> closeResponse(response, newResponse)).onErrorReturnItem(fallback);
        } else {
            return Single.just(response);
        }
    }

    /**
     * Empty when the resolver has no base URL for the host; otherwise yields the rewritten request
     * with all added headers.
     */
    private Maybe<Request> resolveRequestBaseUrl(Request originalRequest) {
        return resolveBaseUrl(originalRequest.url().host())
                .map(resolvedBaseUrl -> buildBaseUrl(originalRequest, resolvedBaseUrl))
                .flatMapSingle(newBaseUrl -> resolveClientId(originalRequest, newBaseUrl));
    }

    /**
     * A missing client id becomes an empty string, which buildRequest leaves out of the client-id
     * header and buildUserAgent does not cache.
     */
    private SingleSource<Request> resolveClientId(Request originalRequest, HttpUrl newBaseUrl) {
        return clientIdSource.get()
                .defaultIfEmpty("")
                .flatMap(it -> resolveDeviceId(originalRequest, newBaseUrl, it));
    }

    @VisibleForTesting
    public Maybe<String> resolveBaseUrl(String baseUrl) {
        return baseUrlResolver.apply(baseUrl)
                .doOnSuccess(resolvedBaseUrl -> BaseUrlInterceptor.logBaseUrlResolved(baseUrl, resolvedBaseUrl));
    }

    private HttpUrl buildBaseUrl(Request originalRequest, String resolvedBaseUrl) {
        return replaceBaseUrl(originalRequest.url(), resolvedBaseUrl);
    }

    @VisibleForTesting
    public HttpUrl replaceBaseUrl(HttpUrl originalUrl, @Nullable String resolvedBaseUrl) {
        if (resolvedBaseUrl != null) {
            final HttpUrl baseUrl = HttpUrl.parse(resolvedBaseUrl);
            if (baseUrl != null) {
                final HttpUrl.Builder builder = baseUrl.newBuilder()
                        .encodedUsername(originalUrl.encodedUsername())
                        .encodedPassword(originalUrl.encodedPassword())
                        .encodedQuery(originalUrl.encodedQuery())
                        .encodedFragment(originalUrl.encodedFragment());
                // A root path has a single empty segment, so it is skipped and the base path is
                // used unchanged.
                if (Lists.hasItems(originalUrl.pathSegments()) && Strings.isNotEmpty(originalUrl.pathSegments().get(0))) {
                    for (String pathSegment : originalUrl.pathSegments()) {
                        builder.addPathSegment(pathSegment);
                    }
                }
                return builder.build();
            }
        }
        // A null or unparsable resolved URL throws here, and intercept then rethrows it wrapped in
        // an IOException.
        throw new IllegalArgumentException("Base url for request is missing or corrupt");
    }

    private SingleSource<Request> resolveDeviceId(Request request, HttpUrl baseUrl, @Nullable String clientId) {
        return deviceIdSingle.map(deviceId -> buildRequest(request, baseUrl, clientId, deviceId));
    }

    /**
     * addHeader appends rather than replaces, so values already on the original request stay
     * alongside these.
     */
    private Request buildRequest(Request originalRequest, HttpUrl baseUrl, String clientId, String deviceId) {
        final Request.Builder builder = originalRequest.newBuilder();
        builder.url(baseUrl);
        builder.addHeader("x-vibe-device-id", deviceId);
        if (Strings.isNotEmpty(clientId)) {
            builder.addHeader("x-vibe-client-id", clientId);
        }
        // The SDK version and build are fixed literals; language and time zone are read from the
        // volatile fields at the moment each request is built.
        return builder.addHeader("user-agent", buildUserAgent(clientId))
                .addHeader("x-vibesdk-version", "18.20.1")
                .addHeader("x-vibesdk-build", Integer.toString(9117))
                .addHeader("accept-language", language)
                .addHeader("x-vibe-timezone", timeZoneId)
                .build();
    }

    /**
     * Used for failures that are neither an UnknownHostException nor any other IOException.
     */
    private static Metric networkTimeoutReport(Throwable failure) {
        return ErrorFactory.toFailure(failure, "Network call threw exception, timeout?").asDebugMetric().build();
    }

    /**
     * Allows the single retry for every failure except an InterruptedException.
     */
    private static boolean shouldRetry(Request request, Throwable throwable) {
        final HttpUrl requestUrl = request.url();
        return !(throwable instanceof InterruptedException);
    }

    /**
     * reportFailure calls this only after checking that failure is an IOException, which the cast
     * relies on.
     */
    private static Metric networkErrorReport(Chain chain, Throwable failure) {
        return new NetworkFailure.Builder(chain.call(), (IOException) failure).withComment("Network call threw exception").build();
    }

    private static Metric unknownHostReport(Chain chain, Throwable failure) {
        return new NetworkFailure.Builder(chain.call(), (UnknownHostException) failure).withComment("Unknown host").build();
    }

    private static void logBaseUrlResolved(String originalBaseUrl, String resolvedBaseUrl) {
        // intentionally no-op
    }

    private static Metric gatewayErrorReport() {
        return new ErrorDetails.UnclassifiedErrorBuilder("BaseRequestInterceptor, gateway error, assuming bad config, refreshing", null)
                .asDebugMetric()
                .build();
    }

    private void setLanguage(String language) {
        this.language = language;
    }

    private void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    private String buildUserAgent(String clientId) {
        // Joins client id, SDK version and build, device maker and model, Android release, display
        // scale and the host app's package and version.
        if (cachedUserAgent == null) {
            final String userAgent = "Axon Vibe " + clientId + "/18.20.1(9117) ("
                    + Build.MANUFACTURER + " " + Build.MODEL
                    + "; Android " + Build.VERSION.RELEASE
                    + "; Scale/" + formatScale() + ") "
                    + appInfo.getPackageName() + "/" + appInfo.getVersionName() + "(" + appInfo.getVersionCode() + ")";
            // only cache once a client id is known
            if (clientId.isBlank()) {
                return userAgent;
            }
            cachedUserAgent = userAgent;
        }
        return cachedUserAgent;
    }

    private String formatScale() {
        // Stable density over the 160 dpi baseline, e.g. 480 / 160 = 3.0, which formats as 3.
        final float scale = DisplayMetrics.DENSITY_DEVICE_STABLE / (float) DisplayMetrics.DENSITY_DEFAULT;
        // DecimalFormat is not thread-safe
        synchronized (SCALE_FORMAT) {
            return SCALE_FORMAT.format(scale);
        }
    }

    /**
     * Only the first response is closed; the new one goes back to the caller.
     */
    private static void closeResponse(Response originalResponse, Response newResponse) {
        originalResponse.close();
    }

    /**
     * Turns the blocking chain.proceed into a Maybe: a response becomes success and an IOException
     * becomes an error, while Maybe.create turns any unchecked exception from proceed into an
     * error too.
     */
    private static void emitProceed(Chain chain, Request request, MaybeEmitter<Response> emitter) {
        try {
            emitter.onSuccess(chain.proceed(request));
        } catch (IOException e) {
            emitter.onError(e);
        }
    }

    /**
     * UnknownHostException is tested first because it is itself an IOException and would otherwise
     * get the generic network report.
     */
    private static void reportFailure(Chain chain, Throwable failure) {
        if (failure instanceof UnknownHostException) {
            Caches.putValue((Callable<Metric>) () -> unknownHostReport(chain, failure));
        } else if (failure instanceof IOException) {
            Caches.putValue((Callable<Metric>) () -> networkErrorReport(chain, failure));
        } else {
            Caches.putValue((Callable<Metric>) () -> networkTimeoutReport(failure));
        }
    }

    private MaybeSource<Response> proceedWithBaseUrl(Chain chain, Request request) {
        return proceedWithRetry(chain, request);
    }

    private MaybeSource<Response> proceedWithRecoveredBaseUrl(Chain chain, Request newRequest) {
        return proceedWithRetry(chain, newRequest);
    }

    /**
     * retry(1, …) resubscribes once, so proceed runs at most twice per call; because doOnError
     * comes after the retry, only the final failure is reported.
     */
    private Maybe<Response> proceedWithRetry(Chain chain, Request request) {
        return Maybe.<Response>create(it -> emitProceed(chain, request, it)).retry(1, throwable -> shouldRetry(request, throwable))
                .doOnError(throwable -> BaseUrlInterceptor.reportFailure(chain, throwable));
    }

    /**
     * Generates a valid `Accept-Language` HTTP header value from the given list of {@link Locale}s.
     *
     * <p>
     * The function performs the following operations:
     * <ol>
     * <li>Filters out empty strings.</li>
     * <li>Filters out {@link Locale}s with the same language.</li>
     * <li>Limits the result to the first six languages.</li>
     * <li>Assigns descending quality values (q-values): the first language has a q-value of 1.0, the second 0.9, third 0.8, etc.</li>
     * <li>If the input is empty, returns the default system locale language (without quality value).</li>
     * <li>If there is only one language, returns that language (without quality value).</li>
     * <li>For multiple languages, returns a comma-separated list with quality values, e.g.,
     * `en, de;q=0.9, fr;q=0.8`.</li>
     * </ol>
     *
     * @param locales the list of locales to process
     * @return a valid `Accept-Language` header value
     */
    @VisibleForTesting
    public String resolveAcceptLanguage(final List<Locale> locales) {
        // Only language codes are kept, so en-US and en-GB both become en and collapse through
        // distinct; empty codes are dropped and at most six remain.
        final List<String> tags = locales.stream().map(Locale::getLanguage).filter(Strings::isNotEmpty).distinct().limit(6).collect(Collectors.toList());
        if (tags.isEmpty()) {
            return Locale.getDefault().getLanguage();
        } else if (tags.size() == 1) {
            return tags.get(0);
        } else {
            return IntStream.range(0, tags.size()).mapToObj(i -> {
                final String tag = tags.get(i);
                if (i == 0) {
                    return tag;
                }
                // With six languages the last one gets 1 - 5 * 0.1, printed as q=0.5 after %.1f
                // rounding.
                final float q = 1f - i * 0.1f;
                return String.format(Locale.US, "%s;q=%.1f", tag, q);
            }).collect(Collectors.joining(", "));
        }
    }
}
