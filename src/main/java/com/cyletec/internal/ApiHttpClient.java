/*
 * Wraps an OkHttpClient as a Call.Factory and lets its interceptors and certificate pinning change
 * after construction. ApiClientBuilder collects timeouts, interceptors and a pinning flag on an
 * OkHttpClient.Builder. build2 hands them to the private constructor, which fixes the pinner and
 * turns off SSL redirects, caching and cookies. Each later change rebuilds the wrapped client
 * through newBuilder and replaces the field, so calls already made keep the old client while
 * newCall uses the newest one.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

import java.time.Duration;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;
import okhttp3.Request;

/**
 * HTTP call factory backed by a configurable {@link OkHttpClient}.
 * <p>
 * A prebuilt {@link OkHttpClient} can be passed to {@link ApiClientBuilder} to derive a new client.
 */
public final class ApiHttpClient implements Call.Factory {

    /**
     * Pinner chosen at construction. setCertificatePinning(true) swaps in
     * CertificatePinner.DEFAULT and setCertificatePinning(false) restores this one, so a client
     * built without pinning keeps the default pinner either way.
     */
    private final CertificatePinner certificatePinner;
    private OkHttpClient client;

    public void setCertificatePinning(boolean disablePinning) {
        CertificatePinner pinning = disablePinning
                ? CertificatePinner.DEFAULT
                : certificatePinner;
        client = client
                .newBuilder()
                .certificatePinner(pinning)
                .build();
    }

    public boolean hasRetryInterceptor() {
        return client.interceptors().parallelStream()
                .anyMatch(ApiHttpClient::isRetryInterceptor);
    }

    private static boolean isRetryInterceptor(Interceptor interceptor) {
        return interceptor instanceof AccessTokenRefreshInterceptor;
    }

    private static boolean isTimingInterceptor(Interceptor interceptor) {
        return interceptor instanceof ActivityInterceptor;
    }

    private static boolean isAuthInterceptor(Interceptor interceptor) {
        return interceptor instanceof AuthorizationInterceptor;
    }

    @Override
    public Call newCall(Request request) {
        request.url();
        return client.newCall(request);
    }

    /**
     * Every with-method changes the held OkHttpClient.Builder in place and returns this for
     * chaining; build2 comes last, and pinning stays off unless withCertificatePinning(true) was
     * called.
     */
    public static class ApiClientBuilder {

        private final Builder clientBuilder;
        boolean certificatePinningEnabled;

        /**
         * Starts from the existing client's settings, so its interceptors and timeouts carry over
         * and its connection pool and dispatcher are shared.
         */
        public ApiClientBuilder(OkHttpClient prebuilt) {
            clientBuilder = prebuilt.newBuilder();
        }

        public ApiClientBuilder(BaseUrlInterceptor baseUrl) {
            clientBuilder = new Builder()
                    .addInterceptor(baseUrl);
        }

        public ApiClientBuilder withTimeout(Duration timeout) {
            clientBuilder.connectTimeout(timeout);
            clientBuilder.readTimeout(timeout);
            clientBuilder.writeTimeout(timeout);
            return this;
        }

        public ApiClientBuilder withRetryInterceptor(AccessTokenRefreshInterceptor jwtRefreshInterceptor) {
            clientBuilder.addInterceptor(jwtRefreshInterceptor);
            return this;
        }

        public ApiClientBuilder withAuthInterceptor() {
            clientBuilder.addInterceptor(new AuthorizationInterceptor());
            return this;
        }

        public ApiClientBuilder withInterceptor(AuthInterceptor authInterceptor) {
            clientBuilder.addInterceptor(authInterceptor);
            return this;
        }

        public ApiClientBuilder withBaseUrl(String baseUrl) {
            return this;
        }

        public ApiHttpClient build2() {
            return new ApiHttpClient(clientBuilder, certificatePinningEnabled);
        }

        public ApiClientBuilder withCertificatePinning(boolean enabled) {
            certificatePinningEnabled = enabled;
            return this;
        }
    }

    /**
     * Looks for an existing DebugHeaderInterceptor. When enabling and none is found, one is
     * inserted at index 0 so it runs before every other application interceptor. Disabling never
     * removes it and only switches its debug flag off; disabling when none exists does nothing.
     */
    public void setLoggingEnabled(boolean enabled) {
        DebugHeaderInterceptor logging = (DebugHeaderInterceptor) client.interceptors().stream()
                .filter(ApiHttpClient::isLoggingInterceptor)
                .findFirst()
                .orElse(null);
        if (enabled && logging == null) {
            logging = new DebugHeaderInterceptor();
            var builder = client.newBuilder();
            builder.interceptors().add(0, logging);
            client = builder.build();
        }
        if (logging != null) logging.setDebugEnabled(enabled);
    }

    /**
     * Adds an AuthorizationInterceptor only when the client has none, so repeated calls add at
     * most one.
     */
    public void addAuthInterceptor() {
        AuthorizationInterceptor auth = (AuthorizationInterceptor) client.interceptors().stream()
                .filter(ApiHttpClient::isAuthInterceptor)
                .findFirst()
                .orElse(null);
        if (auth == null) client = client.newBuilder()
                .addInterceptor(new AuthorizationInterceptor())
                .build();
    }

    private static boolean isLoggingInterceptor(Interceptor interceptor) {
        return interceptor instanceof DebugHeaderInterceptor;
    }

    /**
     * With pinning enabled, builds a pinner that ties one wildcard host pattern to seven SHA-256
     * public-key pins. A call to a matching host fails unless the server's certificate chain
     * matches one of them.
     */
    private ApiHttpClient(Builder builder, boolean certificatePinningEnabled) {

        if (
                certificatePinningEnabled
        ) {
            this.certificatePinner = new CertificatePinner.Builder()
                    .add(
                            "**.service.example",
                            "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
                            "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
                            "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
                            "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
                            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
                            "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=",
                            "sha256/uUwZgwDOxcBXrQcntwu+kYFpkiVkOaezL0WYEZ3anJc="
                    ).build();
        } else {
            this.certificatePinner = CertificatePinner.DEFAULT;
        }

        // Applies settings that override whatever the builder had: the chosen pinner, no following
        // of redirects between HTTP and HTTPS, no response cache, no cookies, and an
        // HttpMetricsListener factory fed by MetricPipeline.getInstance.
        this.client = builder
                .certificatePinner(certificatePinner)
                .followSslRedirects(false)
                .cache(null)
                .cookieJar(CookieJar.NO_COOKIES)
                .eventListenerFactory(
                        new HttpMetricsListener.ListenerFactory(
                                MetricPipeline::getInstance))
                .build();
    }

    private Interceptor addTimingInterceptor() {
        var timingInterceptor = new ActivityInterceptor();
        client = client.newBuilder()
                .addInterceptor(timingInterceptor)
                .build();
        return timingInterceptor;
    }

    /**
     * Reuses the first ActivityInterceptor on the client. On the first call none exists, so
     * addTimingInterceptor appends one and rebuilds the client before its timestamps are returned.
     */
    public Flowable<Long> observeTimings() {
        var interceptor = (ActivityInterceptor) client.interceptors().stream()
                .filter(ApiHttpClient::isTimingInterceptor)
                .findFirst()
                .orElseGet(this::addTimingInterceptor);
        return interceptor.observeTimestamps();
    }
}
