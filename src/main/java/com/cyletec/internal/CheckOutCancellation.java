/*
 * Carries a check-out cancellation metric: the check-in id and the time from check-out to
 * cancellation. Jackson serializes it under the property names shown, leaves out null fields and
 * ignores unknown incoming properties.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class CheckOutCancellation extends Metric {

	@JsonProperty("checkOutToCancellationTime")
	private final long checkOutToCancellationTime;

	@JsonProperty("checkInId")
	private final String checkInId;

	/**
	 * Defaults used when no arguments are given: empty id, zero time and a null comment.
	 */
	@SuppressWarnings("unused")
	private CheckOutCancellation() {
		this("", 0, null);
	}

	public long getCheckOutToCancellationTime() {
		return this.checkOutToCancellationTime;
	}

	public String getCheckInId() {
		return this.checkInId;
	}

	public CheckOutCancellation(final String checkInId,
								final long checkOutToCancellationTime,
								final String comment) {
		super(Metric.EventType2.CHECK_OUT_CANCELLATION, comment, false, true);
		this.checkInId = checkInId;
		this.checkOutToCancellationTime = checkOutToCancellationTime;
	}
}
