/*
 * Turns text holding codes written between double brackets into a SpannableString in which each
 * known code is drawn as a padded inline icon. convertString resets the shared fields, then
 * alternates moveToNextIcon and extractNextIcon, both advancing one position cursor, until the
 * text is exhausted. Because the working state lives in instance fields, each instance handles one
 * conversion at a time.
 */
package fr.bramero.mobile.equipment.json;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;

import fr.bramero.mobile.tools.ImageSpanPadding;

public class EquipmentSpanManager {

    private static final String TAG = EquipmentSpanManager.class.getSimpleName();
    /**
     * Cursor into data. It always points at the next character still to scan, and reaches
     * data.length() when scanning is over.
     */
    String data;
    protected int position;
    SpannableString res;

    /**
     * Example: "Ligne [[M01]] ok" finds "[[" at 6 and "]]" at 11, extracts the code "M01", and
     * spans 6 to 13 with its icon. The bracket text stays in the string, covered by the span.
     */
    public CharSequence convertString(Context ctx, String data) {
        res = new SpannableString(data);
        this.data = data;
        position = 0;
        while (!isDataFinished() && moveToNextIcon()) {
            extractNextIcon(ctx, false);
        }
        return res;
    }

    /**
     * Moves the cursor to the next "[[", or to the end of the text when there is none, and reports
     * whether one was found.
     */
    protected boolean moveToNextIcon() {
        boolean found;
        int nextPosition = data.indexOf("[[", position);
        if (nextPosition == -1) {
            position = data.length();
            found = false;
        } else {
            if (position != nextPosition) {
                position = nextPosition;
            }
            found = true;
        }
        return found;
    }

    /**
     * Looks for "]]" after the cursor and resolves the code in between. When simulate is true, no
     * span is set. An unknown code still advances the cursor past its "]]", so scanning continues.
     * Without a closing "]]", the cursor jumps to the end.
     */
    protected boolean extractNextIcon(Context ctx, boolean simulate) {
        boolean found;
        int nextPosition = data.indexOf("]]", position);
        if (nextPosition == -1) {
            position = data.length();
            found = false;
        } else {
            String code = data.substring(position + 2, nextPosition);
            int imgCorresp = EquipmentRefCorrespondance.getPictoCorresp(code);
            if (imgCorresp == -1) {
                Log.d(TAG,"Code image inconnue: '"+code+"'");
                found = false;
            } else {
                if (!simulate) {
                    // 3 dp of padding converted to pixels using the device's display metrics.
                    int paddingdp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, ctx.getResources().getDisplayMetrics());
                    // The span runs from the "[[" through the "]]", so it covers the whole marker.
                    res.setSpan(new ImageSpanPadding(ctx, imgCorresp, paddingdp), position, nextPosition + 2, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                found = true;
            }
            position = nextPosition + 2;
        }
        return  found;
    }

    private boolean isDataFinished() {
        return position >= data.length()?true:false;
    }
}
