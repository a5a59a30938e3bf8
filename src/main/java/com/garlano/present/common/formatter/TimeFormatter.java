/*
 * Formats a remaining duration as hours, a colon and minutes left-padded to two digits, so 2 hours
 * and 7 minutes give "2:07".
 */
package com.garlano.present.common.formatter;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class TimeFormatter {
    @NotNull
    public final String formatRemainingHours(long hours, int minutes) {
       return String.valueOf(hours) + ":" + StringsKt.padStart(String.valueOf(minutes), 2, '0');
    }
}
