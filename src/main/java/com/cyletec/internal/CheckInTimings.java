package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * Data model class for the metric item {@link Metric.EventType2#CIXO}.
 * The class stores time based results of the check-in / check-out processing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class CheckInTimings extends Metric {
    /**
     * ID to identify the corresponding check-in item.
     */
    @JsonProperty("checkInId")
    private final String checkInId;

    /**
     * Time until the ready to check-in situation.
     */
    @JsonProperty("readyToCheckInTime")
    private final long readyToCheckInTime;

    /**
     * Total time of the check-in.
     */
    @JsonProperty("checkInTotalTime")
    private final long checkInTotalTime;

    /**
     * Total time of the check-out.
     */
    @JsonProperty("checkOutTotalTime")
    private final long checkOutTotalTime;

    /**
     * Constructs the class with the default values.
     */
    private CheckInTimings() {
        // Only reachable by reflection. It uses placeholder values: an empty id and zero for all
        // three times.
        this("", 0, 0, 0);
    }

    /**
     * Gets the ID that matches the corresponding check-in item.
     *
     * @return a unique identifier as string reference.
     */
    public String getCheckInId() {
        return checkInId;
    }

    /**
     * Gets the total time of the check-in.
     *
     * @return the total time of the check-in.
     */
    public long getCheckInTotalTime() {
        return checkInTotalTime;
    }

    /**
     * Gets the total time of the check-out.
     *
     * @return the total time of the check-out.
     */
    public long getCheckOutTotalTime() {
        return checkOutTotalTime;
    }

    /**
     * Gets the duration until the ready to check-in indication.
     *
     * @return the duration until the ready to check-in indication.
     */
    public long getReadyToCheckInTime() {
        return readyToCheckInTime;
    }

    /**
     * Constructs the timing metric item.
     *
     * @param id       The identifier of the corresponding check-in item.
     * @param ready    The time until reaching the ready to check-in situation.
     * @param checkIn  The total time of the check-in.
     * @param checkOut The total time of the check-out.
     */
    public CheckInTimings(String id, long ready, long checkIn, long checkOut) {
        // The event type is always CIXO, and the second Metric argument is always null.
        super(EventType2.CIXO, null);
        this.checkInId = id;
        this.readyToCheckInTime = ready;
        this.checkInTotalTime = checkIn;
        this.checkOutTotalTime = checkOut;
    }
}
