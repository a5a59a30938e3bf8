/*
 * Immutable JSON pair of a text and an applyFrom threshold in seconds, both required.
 * renderTemplate in NudgeRepositoryImpl picks, among entries whose applyFrom is at least the
 * remaining seconds, the one with the smallest applyFrom.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class TimedText {

    @JsonProperty("text")
    @NonNull
    private final String text;

    /**
     * Seconds, compared against the whole seconds remaining.
     */
    @JsonProperty("applyFrom")
    private final int applyFrom;

    @JsonCreator
    public TimedText(
            @JsonProperty(value = "text", required = true) @NonNull String text,
            @JsonProperty(value = "applyFrom", required = true) int applyFrom) {
        this.text = text;
        this.applyFrom = applyFrom;
    }

    public int getApplyFrom() {
        return applyFrom;
    }

    @NonNull
    public String getText() {
        return text;
    }
}
