package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Locale;

/**
 * Class that is used to send messages without any relation to an error condition.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InfoMessage extends Metric {
    private InfoMessage() {
        this(null);
    }

    public InfoMessage(final String comment) {
        super(EventType2.INFO, comment, false, true);
    }

    public InfoMessage(final String format, final Object... args) {
        // Formats with Locale.ENGLISH so output is the same on every device, e.g. %.1f of 1.5
        // gives "1.5", never "1,5".
        this(String.format(Locale.ENGLISH, format, args));
    }
}
