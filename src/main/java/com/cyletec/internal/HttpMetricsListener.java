/*
 * Records System.nanoTime stamps for one OkHttp call's start, DNS lookup, connect and request
 * headers, then reports Metric objects through a MaybeRunner. When a call ends with response
 * headers received, or a cache satisfaction failure occurs, it sends a latency metric, plus a
 * response metric for status 400 or above. callFailed sends a failure metric. ListenerFactory
 * creates one listener per Call, so these fields never mix timings from different calls. Each
 * metric is built inside a callable handed to subscribeCallable.
 */
package com.cyletec.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpMetricsListener extends EventListener {
    private final MaybeRunner logger;
    private final String host;
    /**
     * Stamps stay 0 when their event never fires. A call on a pooled connection fires no DNS or
     * connect events, so both of those durations come out as 0 ms.
     */
    private long callStartNanos;
    private long dnsStartNanos;
    private long dnsEndNanos;
    private long connectStartNanos;
    private long connectEndNanos;
    private long requestHeadersStartNanos;
    /**
     * Set in responseHeadersEnd. callEnd reports nothing while it is still null.
     */
    private Response response;

    private HttpMetricsListener(final MaybeRunner logger, final String host) {
        this.logger = logger;
        this.host = host;
    }

    private static Metric buildFailureEvent(final Call call, final IOException error) {
        return new NetworkFailure.Builder(call, error)
                .build();
    }

    private static Metric buildResponseEvent(final Call call, final Response response) {
        // Builds a NetworkFailure from an HTTP response rather than an IOException. It is used for
        // error status codes.
        return new NetworkFailure.Builder(call, response)
                .build();
    }

    private void reportFailure(final Call call, final IOException error) {
        logger.subscribeCallable((Callable<Metric>) () -> buildFailureEvent(call, error));
    }

    private void reportResponse(final Call call, final Response resp) {
        reportTimings(new NetworkLatency.NetworkLatencyBuilder(call, resp));
        // The latency metric is always sent. For example, a 404 also produces a response metric,
        // while a 304 produces only the latency metric.
        if (resp.code() >= 400) {
            // http error
            logger.subscribeCallable((Callable<Metric>) () -> buildResponseEvent(call, resp));
        }
    }

    private void reportTimings(final NetworkLatency.NetworkLatencyBuilder timings) {
        // The stop time is taken here, before the callable is handed to the logger, so total and
        // request times measure up to this point.
        final long nanoTime = System.nanoTime();
        logger.subscribeCallable((Callable<Metric>) () -> buildTimingEvent(timings, nanoTime));
    }

    private Metric buildTimingEvent(
            final NetworkLatency.NetworkLatencyBuilder builder, final long stopTime) {
        // Durations are truncated to whole milliseconds. For example, callStart at 0,
        // requestHeadersStart at 120,000,000 ns and stop at 450,000,000 ns give a request time of
        // 330 ms and a total of 450 ms. If request headers never started, the request time is 0.
        return builder.withConnectionTime(
                TimeUnit.NANOSECONDS.toMillis(connectEndNanos - connectStartNanos))
                .withDnsLookupTime(
                        TimeUnit.NANOSECONDS.toMillis(dnsEndNanos - dnsStartNanos))
                .withRequestTime(requestHeadersStartNanos == 0 ? 0 :
                        TimeUnit.NANOSECONDS.toMillis(stopTime - requestHeadersStartNanos))
                .withTotalTime(
                        TimeUnit.NANOSECONDS.toMillis(stopTime - callStartNanos))
                .build();
    }

    @Override
    public void callStart(final Call call) {
        callStartNanos = System.nanoTime();
        call.request();
    }

    @Override
    public void callFailed(final Call call, final IOException ioe) {
        // A failed call sends only the failure metric, no latency metric.
        reportFailure(call, ioe);
    }

    @Override
    public void dnsStart(final Call call, final String domainName) {
        dnsStartNanos = System.nanoTime();
    }

    @Override
    public void connectStart(
            final Call call,
            final InetSocketAddress address,
            final Proxy proxy) {
        this.connectStartNanos = System.nanoTime();
    }

    @Override
    public void connectFailed(
            final Call call, final InetSocketAddress address, final Proxy proxy,
            final Protocol protocol, final IOException ioException) {
        // ignore connect failure event; callFailed reports the call's final failure
    }

    @Override
    public void connectEnd(
            final Call call, final InetSocketAddress address, final Proxy proxy,
            final Protocol protocol) {
        this.connectEndNanos = System.nanoTime();
    }

    @Override
    public void responseHeadersEnd(final Call call, final Response resp) {
        this.response = resp;
    }

    @Override
    public void dnsEnd(
            final Call call, final String domainName, final List<InetAddress> inetAddressList) {
        dnsEndNanos = System.nanoTime();
    }

    @Override
    public void requestFailed(final Call call, final IOException ioe) {
        // ignore request failure event; callFailed reports the call's final failure
    }

    @Override
    public void requestHeadersStart(final Call call) {
        requestHeadersStartNanos = System.nanoTime();
    }

    @Override
    public void responseFailed(final Call call, final IOException ioe) {
        // ignore response failure event; callFailed reports the call's final failure
    }

    @Override
    public void callEnd(final Call call) {
        // Calls that ended without any response headers are not reported here.
        if (response == null) {
            // no response
            return;
        }
        reportResponse(call, response);
    }

    @Override
    public void requestHeadersEnd(final Call call, final Request request) {
        // ignore request headers event
    }

    @Override
    public void requestBodyStart(final Call call) {
        // ignore request body event
    }

    @Override
    public void requestBodyEnd(final Call call, final long byteCount) {
        // ignore request body event
    }

    @Override
    public void responseHeadersStart(final Call call) {
        // ignore response headers event
    }

    @Override
    public void responseBodyStart(final Call call) {
        // ignore response event
    }

    @Override
    public void responseBodyEnd(final Call call, final long byteCount) {
        // ignore response event
    }

    @Override
    public void satisfactionFailure(final Call call, final Response response) {
        // OkHttp calls this when a cache-only request cannot be served. The response it supplies
        // goes through the same reporting, so its status code decides whether a response metric is
        // also sent.
        reportResponse(call, response);
    }

    @Override
    public void cacheHit(final Call call, final Response response) {
        // ignore cache event
    }

    @Override
    public void cacheMiss(final Call call) {
        // ignore cache event
    }

    @Override
    public void cacheConditionalHit(final Call call, final Response cachedResponse) {
        // ignore cache event
    }

    @Override
    public void secureConnectStart(final Call call) {
        // ignore connect
    }

    @Override
    public void secureConnectEnd(final Call call, final Handshake handshake) {
        // ignore connect
    }

    @Override
    public void connectionAcquired(final Call call, final Connection connection) {
        // ignore connect
    }

    @Override
    public void connectionReleased(final Call call, final Connection connection) {
        // ignore connect
    }

    @Override
    public void proxySelectStart(final Call call, final HttpUrl url) {
        // ignore proxy
    }

    @Override
    public void proxySelectEnd(
            final Call call, final HttpUrl url, final List<Proxy> proxies) {
        // ignore proxy
    }

    @Override
    public void canceled(final Call call) {
        // ignore cancel
    }

    public static final class ListenerFactory implements Factory {

        private final Supplier<MaybeRunner> logSupplier;

        public ListenerFactory(final Supplier<MaybeRunner> logSupplier) {
            this.logSupplier = logSupplier;
        }

        @Override
        public EventListener create(final Call call) {
            // A new listener and a fresh logger from the supplier are used for each call.
            return new HttpMetricsListener(logSupplier.get(),
                    call.request().url().host());
        }
    }
}
