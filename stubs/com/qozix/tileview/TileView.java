// Stand-in for TileView 1.x's com.qozix.tileview.TileView (com.qozix:tileview, not served): a tiled, zoomable image
// is a renderer that is not rebuilt here. It keeps the size, scale and listeners, places markers at their map
// coordinates times the scale, calls hot spots on a tap inside them, and reports the render done at its first layout.
package com.qozix.tileview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.qozix.layouts.TranslationLayout;
import com.qozix.tileview.hotspots.HotSpot;
import com.qozix.tileview.hotspots.HotSpotEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the scale, markers and hot spots but draws no tiles, and ignores detail levels,
 * scale-to-fit and viewport padding. Each marker is shifted to its coordinate times the scale,
 * plus its anchor fraction of its own size.
 */
public class TileView extends TranslationLayout {

    public interface TileViewEventListener {
        void onFingerDown(int x, int y);

        void onFingerUp(int x, int y);

        void onDrag(int x, int y);

        void onDoubleTap(int x, int y);

        void onTap(int x, int y);

        void onPinch(int x, int y);

        void onPinchStart(int x, int y);

        void onPinchComplete(int x, int y);

        void onFling(int sx, int sy, int dx, int dy);

        void onFlingComplete(int x, int y);

        void onScaleChanged(double scale);

        void onScrollChanged(int x, int y);

        void onZoomStart(double scale);

        void onZoomComplete(double scale);

        void onDetailLevelChanged();

        void onRenderStart();

        void onRenderComplete();
    }

    private final List<TileViewEventListener> listeners = new ArrayList<>();
    private final List<HotSpotEventListener> hotSpotListeners = new ArrayList<>();
    private final List<HotSpot> hotSpots = new ArrayList<>();
    private final java.util.Map<View, double[]> markers = new java.util.HashMap<>();
    private int baseWidth;
    private int baseHeight;
    private double scale = 1;
    private double minScale = 0;
    private double maxScale = 1;
    private float anchorX = -0.5f;
    private float anchorY = -1f;
    private boolean rendered;

    public TileView(Context context) {
        super(context);
    }

    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
    }

    public void addDetailLevel(float scale, String tilePattern, String downSample, int tileWidth, int tileHeight) {
    }

    public void setScaleToFit(boolean scaleToFit) {
    }

    public void setScaleLimits(double min, double max) {
        minScale = min;
        maxScale = max;
    }

    public void setScale(double scale) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        for (TileViewEventListener l : listeners) {
            l.onScaleChanged(this.scale);
        }
    }

    public double getScale() {
        return scale;
    }

    public void setViewportPadding(int padding) {
    }

    public void setMarkerAnchorPoints(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void addTileViewEventListener(TileViewEventListener listener) {
        listeners.add(listener);
    }

    public void addHotSpotEventListener(HotSpotEventListener listener) {
        hotSpotListeners.add(listener);
    }

    public void addHotSpot(HotSpot hotSpot) {
        hotSpots.add(hotSpot);
    }

    public View addMarker(View view, double x, double y) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        markers.put(view, new double[] {x, y});
        return view;
    }

    public void removeMarker(View view) {
        markers.remove(view);
        removeView(view);
    }

    public void moveToAndCenter(double x, double y) {
        scrollTo((int) (x * scale) - getWidth() / 2, (int) (y * scale) - getHeight() / 2);
    }

    /**
     * Jumps at once, where TileView's slideToAndCenter animates the scroll.
     */
    public void slideToAndCenter(double x, double y) {
        moveToAndCenter(x, y);
    }

    public void clear() {
        removeAllViews();
        markers.clear();
        hotSpots.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double[] xy = markers.get(child);
            if (xy != null) {
                child.setTranslationX((float) (xy[0] * scale + anchorX * child.getWidth()));
                child.setTranslationY((float) (xy[1] * scale + anchorY * child.getHeight()));
            }
        }
        // Start and complete go out together, once, at the first layout, not as tiles load.
        if (!rendered) {
            rendered = true;
            for (TileViewEventListener l : new ArrayList<>(listeners)) {
                l.onRenderStart();
                l.onRenderComplete();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a tap, even after a drag, and no other gesture callback is
        // ever called.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) ((event.getX() + getScrollX()) / scale);
            int y = (int) ((event.getY() + getScrollY()) / scale);
            for (TileViewEventListener l : listeners) {
                l.onTap(x, y);
            }
            for (HotSpot hotSpot : new ArrayList<>(hotSpots)) {
                if (hotSpot.contains(x, y)) {
                    for (HotSpotEventListener l : hotSpotListeners) {
                        l.onHotSpotTap(hotSpot, x, y);
                    }
                }
            }
        }
        return true;
    }
}
