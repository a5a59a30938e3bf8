/*
 * Formats dates with a pattern read from a string resource, using the default locale at
 * construction time. SimpleDateFormat keeps internal state, so an instance should not be shared
 * across threads unsynchronized.
 */
package com.selreto.partnersdk;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateManager {

    private final SimpleDateFormat dateFormat;

    public DateManager(Resources resources) {
        dateFormat = new SimpleDateFormat(resources.getString(R.string.selreto_format_date), Locale.getDefault());
    }

    public String format(Date date) {
        return dateFormat.format(date);
    }
}
