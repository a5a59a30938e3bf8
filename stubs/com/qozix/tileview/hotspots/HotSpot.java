// Stand-in for TileView 1.x's com.qozix.tileview.hotspots.HotSpot (com.qozix:tileview, not served): a tappable
// region of the map with a tag.
package com.qozix.tileview.hotspots;

import android.graphics.Region;

public class HotSpot extends Region {

    private Object tag;

    public HotSpot(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
