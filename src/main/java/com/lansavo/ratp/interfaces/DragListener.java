/*
 * Callback contract for drag gestures: start and stop get the dragged item view, and onDrag gets
 * coordinates and the list.
 */
package com.lansavo.ratp.interfaces;

import android.view.View;
import android.widget.ExpandableListView;

public interface DragListener {
    void onDrag(int x, int y, ExpandableListView listView);
    void onStartDrag(View itemView);
    void onStopDrag(View itemView);
}
