// Stand-in for TileView 1.x's com.qozix.tileview.hotspots.HotSpotEventListener (com.qozix:tileview, not served).
package com.qozix.tileview.hotspots;

public interface HotSpotEventListener {
    void onHotSpotTap(HotSpot hotSpot, int x, int y);
}
