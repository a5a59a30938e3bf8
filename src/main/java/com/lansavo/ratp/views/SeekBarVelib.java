/*
 * Drives a two-colour gauge of bikes against free places inside an item view. The constructor
 * looks up the views and resolves three colours once; update clamps the counts, places a cursor at
 * the bikes share of the bar's measured width, keeps it inside the bar, writes both counts and
 * picks the highlight colours. Widths are read lazily, so they only mean something after layout.
 */
package com.lansavo.ratp.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;

public class SeekBarVelib {

    private TextView textViewBikes;
    private TextView textViewPlaces;
    private RelativeLayout progressVelibLeft;
    private RelativeLayout progressVelibRight;
    private RelativeLayout progress;
    private LinearLayout cursor;
    private Integer progressWidth = null;
    private Integer halfCursorW = null;
    private int colorOrange, colorGrey, colorPurple;
    /**
     * A side turns orange only with at most this many items and strictly fewer than the other
     * side.
     */
    private static final int MIN_TO_ORANGE = 4;
    private View view;

    public SeekBarVelib(Context context, View item) {

        view = item;

        progressVelibLeft = (RelativeLayout) view.findViewById(R.id.progressLeft);
        progressVelibRight = (RelativeLayout) view.findViewById(R.id.progressRight);
        textViewBikes = (TextView) view.findViewById(R.id.textview_bikes);
        textViewPlaces = (TextView) view.findViewById(R.id.textview_places);
        progress = (RelativeLayout) view.findViewById(R.id.progress);
        cursor = (LinearLayout) view.findViewById(R.id.cursor);

        colorOrange = context.getResources().getColor(R.color.velib_orange);
        colorGrey = context.getResources().getColor(R.color.velib_grey);
        colorPurple = context.getResources().getColor(R.color.velib_purple);
    }

    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Synchronized so that two updates cannot interleave on the cached widths and shared views.
     */
    public synchronized void update(int bikes, int places) {

        // Negative counts are treated as zero.
        bikes = (bikes<0)?0:bikes;
        places = (places<0)?0:places;

        // Measured on the first update with a non-zero width, and reused for all later updates.
        if(progressWidth == null || progressWidth == 0) {
            progressWidth = progress.getMeasuredWidth();
        }

        int length = bikes + places;
        int cursorLength;

        if (length > 0) {
            // Cursor position in pixels. Example: width 300, bikes 3, places 9 gives 300*3/12 =
            // 75.
            cursorLength = progressWidth * bikes / length;
        } else {
            // With no bikes and no places the cursor sits in the middle of the bar.
            cursorLength = progressWidth / 2;
        }

        // Single digits get a leading non-breaking space, padding them to two characters.
        textViewBikes.setText(bikes < 10 ? ("\u00A0" + bikes) : ("" + bikes));
        textViewPlaces.setText(places < 10 ? ("\u00A0" + places) : ("" + places));

        if (halfCursorW == null || halfCursorW == 1) {
            // Also cached from the first update with a measured cursor (an unmeasured one gives 1).
            // Example: a 20 px cursor gives 11.
            halfCursorW = cursor.getMeasuredWidth()/2 +1;
        }

        // Keeps the cursor inside the bar: with a half-width of 11, a position of 0 becomes 12,
        // and on a 300 px bar 295 becomes 288.
        if (cursorLength < halfCursorW) {
            cursorLength = halfCursorW + 1;
        }
        if (cursorLength > progressWidth - halfCursorW) {
            cursorLength = progressWidth - halfCursorW - 1;
        }

        // Equal counts never turn orange. Example: 3 bikes and 9 places colour the bikes side
        // orange and leave the places side grey.
        if (bikes <= MIN_TO_ORANGE && bikes < places) {
            textViewBikes.setBackgroundColor(colorOrange);
            progressVelibLeft.setBackgroundColor(colorOrange);
        } else {
            textViewBikes.setBackgroundColor(colorPurple);
            progressVelibLeft.setBackgroundColor(colorPurple);
        }
        if (places <= MIN_TO_ORANGE && places < bikes) {
            textViewPlaces.setBackgroundColor(colorOrange);
            progressVelibRight.setBackgroundColor(colorOrange);
        } else {
            textViewPlaces.setBackgroundColor(colorGrey);
            progressVelibRight.setBackgroundColor(colorGrey);
        }
        // The left margin puts the cursor's centre at cursorLength; 75 - 11 gives 64.
        setMargins(cursor, cursorLength - halfCursorW, 0, 0, 0);
    }

    private void setMargins (View view, int left, int top, int right, int bottom) {
        // Only margin-capable layout params are changed, otherwise nothing happens; requestLayout
        // makes the new margin take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
