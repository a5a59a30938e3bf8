/*
 * Describes one HTTP exchange as a NETWORK_LATENCY Metric: status code, host, encoded path, four
 * timing values, and the request and response body sizes. Jackson ignores unknown properties and
 * leaves out fields that still hold their default values. NetworkLatencyBuilder gets host, path
 * and sizes either directly or from an OkHttp Call and Response. It then takes timings through its
 * with methods, and build() passes everything to the public constructor. A size of -1 means the
 * length is unknown.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;

import net.jcip.annotations.Immutable;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.VisibleForTesting;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class NetworkLatency extends Metric {
    @JsonProperty("statusCode")
    private final int statusCode;

    @JsonProperty("host")
    private final String host;

    @JsonProperty("path")
    private final String path;

    @JsonProperty("connectionTime")
    private final long connectionTime;

    @JsonProperty("dnsLookupTime")
    private final long dnsLookupTime;

    @JsonProperty("requestTime")
    private final long requestTime;

    @JsonProperty("totalTime")
    private final long totalTime;

    @JsonProperty("requestSize")
    private final long requestSize;

    @JsonProperty("responseSize")
    private final long responseSize;

    /**
     * Sizes default to -1 and all times to 0. Under class-level NON_DEFAULT, Jackson compares each
     * property with this default instance and leaves matching ones out, so a -1 size or a 0 time
     * is not written.
     */
    private NetworkLatency() {
        this(null, 0, "", null, 0, 0, 0, 0, -1, -1);
    }

    public long getConnectionTime() {
        return connectionTime;
    }

    public long getDnsLookupTime() {
        return dnsLookupTime;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getTotalTime() {
        return totalTime;
    }

    /**
     * Sends the comment and the NETWORK_LATENCY type to Metric and stores the other values exactly
     * as given, with no range checks.
     */
    public NetworkLatency(String comment, int statusCode, String host, String path, long connectionTime, long dnsLookupTime, long requestTime, long totalTime, long requestSize, long responseSize) {
        super(Metric.EventType2.NETWORK_LATENCY, comment);

        this.statusCode = statusCode;
        this.host = host;
        this.path = path;
        this.connectionTime = connectionTime;
        this.dnsLookupTime = dnsLookupTime;
        this.requestTime = requestTime;
        this.totalTime = totalTime;
        this.requestSize = requestSize;
        this.responseSize = responseSize;
    }

    /**
     * host, path and requestSize are fixed by the constructor. Status, response size and all
     * timings stay 0 unless set, and the comment comes from MetricBuilder.
     */
    public static final class NetworkLatencyBuilder extends MetricBuilder<NetworkLatencyBuilder> {
        private final String host;
        private final String path;
        private final long requestSize;
        private int statusCode;
        private long responseSize;
        private long connectionTime;
        private long dnsLookupTime;
        private long requestTime;
        private long totalTime;

        @VisibleForTesting
        public NetworkLatencyBuilder(String host, String path, @IntRange(from = 0) long requestSize) {
            this.host = host;
            this.path = path;
            this.requestSize = requestSize;
        }

        /**
         * Takes host, path and request size from the Call's request first, then the status code
         * and response size from the Response.
         */
        public NetworkLatencyBuilder(Call request, Response response) {
            this(request);
            this.statusCode = response.code();

            ResponseBody body = response.body();

            // A missing body counts as 0 bytes. Otherwise OkHttp's contentLength() is used, which
            // returns -1 when the length is not known.
            if (body == null) {
                this.responseSize = 0;
            } else {
                this.responseSize = body.contentLength();
            }
        }

        private NetworkLatencyBuilder(Call request) {
            // encodedPath keeps percent-escapes and holds no query string, so two calls that
            // differ only in query share one path value.
            HttpUrl url = request.request().url();
            this.host = url.host();
            this.path = url.encodedPath();

            RequestBody body = request.request().body();

            // The branches below end at 0 for a request with no body, the body's own length, or
            // -1.
            long res = -1L;

            if (body == null) {
                // e.g. for "GET" requests
                res = 0L;
            } else {
                res = -1L;

                try {
                    // A body of unknown length also returns -1, so -1 covers both that case and a
                    // thrown IOException.
                    res = body.contentLength();
                } catch (IOException e) {
                    // size stays unknown (-1L)
                }
            }

            this.requestSize = res;
        }

        @NonNull
        public NetworkLatencyBuilder withTotalTime(@IntRange(from = 0) long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        @NonNull
        public NetworkLatencyBuilder withConnectionTime(@IntRange(from = 0) long connectionTime) {
            this.connectionTime = connectionTime;
            return this;
        }

        @NonNull
        public NetworkLatencyBuilder withDnsLookupTime(@IntRange(from = 0) long dnsLookupTime) {
            this.dnsLookupTime = dnsLookupTime;
            return this;
        }

        @NonNull
        public NetworkLatencyBuilder withRequestTime(@IntRange(from = 0) long requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        @NonNull
        @Override
        public NetworkLatencyBuilder self() {
            return this;
        }

        @NonNull
        public NetworkLatency build() {
            return new NetworkLatency(
                    this.comment,
                    this.statusCode,
                    this.host,
                    this.path,
                    this.connectionTime,
                    this.dnsLookupTime,
                    this.requestTime,
                    this.totalTime,
                    this.requestSize,
                    this.responseSize
            );
        }
    }
}
