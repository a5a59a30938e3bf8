/*
 * Network error details for NETWORK_ERROR events that add host, path and HTTP status to
 * ErrorDetails and map them to JSON with Jackson. The nested Builder makes them from a Uri, from
 * an OkHttp call with its response, or from an OkHttp call that failed with an IOException, and
 * build decides the retryable flag. The class-wide NON_EMPTY rule drops empty values, but host and
 * statusCode are always written, so a zero status or null host still appears.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.internal.campaign.impl.Defaults;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;

import net.jcip.annotations.Immutable;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class NetworkFailure extends ErrorDetails {

    @JsonProperty("host")
    @JsonInclude(JsonInclude.Include.ALWAYS)
    private final String host;
    @JsonProperty("path")
    private final String path;
    @JsonProperty("statusCode")
    @JsonInclude(JsonInclude.Include.ALWAYS)
    private final int statusCode;

    /**
     * Used by Jackson to create an instance before it fills the annotated fields.
     */
    private NetworkFailure() {
        this(null, "", null, 0, "", "", false);
    }

    public NetworkFailure(final String reason,
                          final String cause,
                          final String stackTrace,
                          final int errorCode,
                          final String host,
                          final String path,
                          final boolean retryable) {
        super(Metric.EventType2.NETWORK_ERROR, reason, cause, stackTrace, retryable);
        this.statusCode = errorCode;
        this.host = host;
        this.path = path;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static final class Builder extends ErrorDetails.BaseErrorBuilder<Builder> {

        private final int statusCode;
        private final String host;
        private final String path;

        private boolean retryable;

        public Builder(final String label, final String action, final int code, final Uri url) {
            super(label, action);
            this.statusCode = code;
            // Uri.getAuthority can include user info and a port, unlike HttpUrl.host in the other
            // constructors, so host strings from this path may differ in form. Both parts pass
            // through Defaults.orDefault with an empty fallback.
            this.host = Defaults.orDefault(url.getAuthority(), "");
            this.path = Defaults.orDefault(url.getPath(), "");
        }

        public Builder(final Call request, final Response response) {
            // The HTTP reason phrase is the first base-builder value, and the path is kept
            // percent-encoded.
            super(response.message(), null);
            final HttpUrl url = request.request().url();
            this.host = url.host();
            this.path = url.encodedPath();
            this.statusCode = response.code();
        }

        public Builder(final Call request, final IOException io) {
            super(io);
            final HttpUrl url = request.request().url();
            this.host = url.host();
            this.path = url.encodedPath();
            // An I/O failure has no HTTP status, so 0 is stored, and build then treats the failure
            // as retryable.
            this.statusCode = 0;
        }

        @Override
        public Builder self() {
            return this;
        }

        public Builder markRetryable() {
            this.retryable = true;
            return this;
        }

        public NetworkFailure build() {
            // Retryable when markRetryable was called or the status is zero or negative. An
            // IOException failure with status 0 is retryable without being marked, while a 503
            // response is retryable only if marked.
            return new NetworkFailure(comment, message, stackTrace, statusCode, host, path, retryable || statusCode <= 0);
        }
    }
}
