/*
 * Immutable, JSON-serialisable record of an upload's retry schedule: pending upload id, last
 * success and attempt times, next allowed attempt, failure count and backoff delay. New states
 * come only from a Builder bound to an existing state, usually starting from EMPTY. The Builder
 * copies every value not set on it from that state, so each update is a delta. Marking success
 * clears the upload id and failure count, while marking failure adds one to the count. Fields at
 * their defaults are left out when written, and a timestamp key is also read as lastAttempt.
 */
package com.cyletec.internal;

import static java.time.Instant.EPOCH;
import static java.time.temporal.ChronoUnit.SECONDS;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class UploadRetryState {

    /**
     * Starting point: no upload id, all times at the epoch, zero failures and zero delay.
     */
    public static final UploadRetryState EMPTY = new UploadRetryState();

    @JsonProperty("uploadId")
    private final UUID uploadId;
    @JsonProperty("lastSuccess")
    private final Instant lastSuccess;
    @JsonAlias("timestamp")
    @JsonProperty("lastAttempt")
    private final Instant lastAttempt;
    @JsonProperty("nextAttempt")
    private final Instant nextAttempt;
    @JsonProperty("failureCount")
    private final int failureCount;
    @JsonProperty("delay")
    private final Duration delay;

    private UploadRetryState() {
        this(null, EPOCH, EPOCH, EPOCH, 0, Duration.ZERO);
    }

    public Duration getDelay() {
        return delay;
    }

    public Instant getLastAttempt() {
        return lastAttempt;
    }

    public Instant getLastSuccess() {
        return lastSuccess;
    }

    public Instant getNextAttempt() {
        return nextAttempt;
    }

    public int getFailureCount() {
        return failureCount;
    }

    @Nullable
    public UUID getUploadId() {
        return uploadId;
    }

    private UploadRetryState(@Nullable UUID uploadId, Instant lastSuccess, Instant lastAttempt, Instant nextAttempt, int failureCount, Duration delay) {
        this.uploadId = uploadId;
        this.lastSuccess = lastSuccess;
        this.lastAttempt = lastAttempt;
        this.nextAttempt = nextAttempt;
        this.failureCount = failureCount;
        this.delay = delay;
    }

    /**
     * The builder is an inner class, so this state's values are the defaults for everything not
     * set on it.
     */
    public Builder newBuilder() {
        return new Builder();
    }

    /**
     * Static readers the Builder uses to take values from its enclosing state.
     */
    static UUID readUploadId(UploadRetryState uploadRetryState) {
        return uploadRetryState.uploadId;
    }

    static Instant readLastSuccess(UploadRetryState uploadRetryState) {
        return uploadRetryState.lastSuccess;
    }

    static Instant readLastAttempt(UploadRetryState uploadRetryState) {
        return uploadRetryState.lastAttempt;
    }

    static Instant readNextAttempt(UploadRetryState uploadRetryState) {
        return uploadRetryState.nextAttempt;
    }

    static int readFailureCount(UploadRetryState uploadRetryState) {
        return uploadRetryState.failureCount;
    }

    static Duration readDelay(UploadRetryState uploadRetryState) {
        return uploadRetryState.delay;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Requires the exact same class; all six fields take part, matching hashCode.
        if (o == null || UploadRetryState.class != o.getClass()) {
            return false;
        }
        final UploadRetryState uploadRetryState = (UploadRetryState) o;
        return Objects.equals(uploadId, uploadRetryState.uploadId) &&
            Objects.equals(lastSuccess, uploadRetryState.lastSuccess) &&
            Objects.equals(lastAttempt, uploadRetryState.lastAttempt) &&
            Objects.equals(nextAttempt, uploadRetryState.nextAttempt) &&
            failureCount == uploadRetryState.failureCount &&
            Objects.equals(delay, uploadRetryState.delay);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uploadId, lastSuccess, lastAttempt, nextAttempt, failureCount, delay);
    }

    public class Builder {

        private @Nullable UUID uploadId;
        private @Nullable Instant timestamp;
        private @Nullable Duration delay;
        private boolean failed;
        private boolean succeeded;

        /**
         * After a success no upload id is kept; otherwise an id set on the builder wins over the
         * enclosing state's.
         */
        private @Nullable UUID resolveUploadId() {
            if (succeeded) {
                return null;
            }
            return uploadId == null ? readUploadId(UploadRetryState.this) : uploadId;
        }

        /**
         * Success resets the count to 0 even if markFailed was also called; failure alone adds
         * one, e.g. 2 becomes 3.
         */
        private int resolveFailureCount() {
            final int currentFailureCount = readFailureCount(UploadRetryState.this);
            if (succeeded) {
                return 0;
            } else if (failed) {
                return currentFailureCount + 1;
            } else {
                return currentFailureCount;
            }
        }

        public Builder setTimestamp(Instant timestamp) {
            // Truncated to whole seconds, so 10:00:05.900 is stored as 10:00:05.
            this.timestamp = timestamp.truncatedTo(SECONDS);
            return this;
        }

        public Builder markFailed() {
            failed = true;
            return this;
        }

        public Builder markSucceeded() {
            succeeded = true;
            return this;
        }

        private Builder() {
        }

        public Builder setDelay(Duration delay) {
            this.delay = delay;
            return this;
        }

        public Builder setUploadId(UUID uploadId) {
            // Allowed only while the enclosing state has no upload id, as in EMPTY or after a
            // success cleared it.
            if (readUploadId(UploadRetryState.this) != null) {
                throw new IllegalStateException("Cannot set new upload id if previous upload has not (yet) completed");
            }
            this.uploadId = uploadId;
            return this;
        }

        public UploadRetryState build() {
            // A success or failure needs a new attempt time; a change of delay or id alone reuses
            // the previous attempt time.
            if ((succeeded || failed) && timestamp == null) {
                throw new IllegalArgumentException("Timestamp must be provided on success or failure");
            }
            final Instant attemptTime = timestamp == null ? readLastAttempt(UploadRetryState.this) : timestamp;
            final Instant successTime = succeeded ? attemptTime : readLastSuccess(UploadRetryState.this);
            // A negative delay is made positive; an unset delay keeps the previous one.
            final Duration retryDelay = delay == null ? readDelay(UploadRetryState.this) : delay.abs();
            // A zero delay means no scheduled retry and is stored as the epoch; otherwise the next
            // time is attempt plus delay, in whole seconds.
            final Instant nextAttemptTime = retryDelay.equals(Duration.ZERO) ? EPOCH : attemptTime.plus(retryDelay).truncatedTo(SECONDS);
            final Instant nextAttempt;
            // An earlier next attempt that still lies after this attempt is kept. Example: attempt
            // 10:00:00, previous next 10:00:30, delay 60 s gives 10:01:00, which is later, so
            // 10:00:30 stays. With a previous next of 09:59:00, the new 10:01:00 is used.
            if (readNextAttempt(UploadRetryState.this).isAfter(attemptTime) && readNextAttempt(UploadRetryState.this).isBefore(nextAttemptTime)) {
                nextAttempt = readNextAttempt(UploadRetryState.this);
            }
            else {
                nextAttempt = nextAttemptTime;
            }
            uploadId = resolveUploadId();
            final int failureCount = resolveFailureCount();
            return new UploadRetryState(uploadId, successTime, attemptTime, nextAttempt, failureCount, retryDelay);
        }
    }
}
