/*
 * Builds the map pin marker by decoding the pin drawable and tinting it with the partner color in
 * MULTIPLY mode through BitmapTintHelper. The decoded source is recycled afterwards, so only the
 * returned tinted bitmap may be used.
 */
package com.selreto.partnersdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;

import com.selreto.partnersdk.R;

public final class MapPinHelper {

    private MapPinHelper() {
    }

    public static Bitmap getBitmap(Context context) {
        Bitmap mapPinBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.selreto_ic_map_pin);
        int tintColor = ContextCompat.getColor(context, R.color.selreto_partner_color);
        Bitmap tintedMapPinBitmap = BitmapTintHelper.apply(mapPinBitmap, tintColor, PorterDuff.Mode.MULTIPLY);
        mapPinBitmap.recycle();
        return tintedMapPinBitmap;
    }
}
