/*
 * Formats an amount given in hundredths: 1250 reaches the format resource as 12.5f.
 */
package com.selreto.partnersdk.util;

import android.content.res.Resources;

import com.selreto.partnersdk.R;

public final class MonetaryValueHelper {

    public static String format(Resources resources, long value) {
        return resources.getString(R.string.selreto_format_monetary_value, value / 100.0f);
    }
}
