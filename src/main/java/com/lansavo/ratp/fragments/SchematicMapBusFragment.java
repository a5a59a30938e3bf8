/*
 * Builds the fragment's view as a FrameLayout holding a TileView set up from the
 * SchematicMapConfig that the argument selects, with a single detail level at scale 1. The
 * fragment listens to the TileView's events but acts only on onRenderComplete, where it centres
 * the map once. mIsFirstTimeRendered guards that step and is reset with the view in onDestroyView,
 * so a recreated view is centred again. An unknown or missing map argument leaves an empty layout
 * and no TileView, which onDestroyView and onRenderComplete both check for.
 */
package com.lansavo.ratp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lansavo.ratp.activities.SchematicMapActivity;
import com.lansavo.ratp.util.SchematicMapConfig;
import com.qozix.tileview.TileView;

/**
 * The tiled schematic map of a network in the maps screen, as SchematicMapBusActivity shows it: the int argument
 * SchematicMapActivity.EXTRA_MAP picks it, 5 the bus map and 6 the night (Noctilien) map; the map is centred at its
 * first render.
 */
public class SchematicMapBusFragment extends Fragment implements TileView.TileViewEventListener {

    private static final String LOG_TAG = SchematicMapBusFragment.class.getSimpleName();

    private TileView mTileView;
    private SchematicMapConfig mConfig;
    /**
     * True once the map has been centred for the current view.
     */
    private boolean mIsFirstTimeRendered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // Missing arguments give 0, which falls to the no-configuration branch like any value
        // other than 5 or 6.
        final int map = getArguments() == null ? 0 : getArguments().getInt(SchematicMapActivity.EXTRA_MAP);
        if (map == 5) {
            mConfig = SchematicMapConfig.BUS;
        } else if (map == 6) {
            mConfig = SchematicMapConfig.NOCTILIEN;
        } else {
            Log.w(LOG_TAG, "No configuration");
            // The empty layout is returned and mTileView stays null, so the listener methods do
            // nothing for this view.
            return layout;
        }
        mTileView = new TileView(inflater.getContext());
        mTileView.setSize(mConfig.getWidth(), mConfig.getHeight());
        // One detail level at scale 1: the same tile pattern serves every zoom, with square tiles
        // of tileSize on each side.
        mTileView.addDetailLevel(1f, mConfig.getTilePattern(), mConfig.getDownSampleFile(), mConfig.getTileSize(), mConfig.getTileSize());
        mTileView.setScaleToFit(false);
        // The zoom range comes from the config, since fitting the map to the screen is turned off
        // just above.
        mTileView.setScaleLimits(mConfig.getMinScale(), mConfig.getMaxScale());
        mTileView.addTileViewEventListener(this);
        mTileView.setViewportPadding(100);
        layout.addView(mTileView);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTileView != null) {
            // The fragment can outlive its view, so the TileView is cleared and dropped here, and
            // the next onCreateView builds a new one.
            mTileView.clear();
            mTileView = null;
        }
        // Reset so the next view is centred at its first render as well.
        mIsFirstTimeRendered = false;
    }

    @Override
    public void onRenderComplete() {
        // Rendering can complete many times. The flag keeps the centring to the first completion,
        // and the null check skips events that arrive once the view is gone.
        if (!mIsFirstTimeRendered && mTileView != null) {
            mIsFirstTimeRendered = true;
            // mConfig is set whenever mTileView is non-null, because both are set in the same
            // branch.
            mTileView.moveToAndCenter(mConfig.getCenter().x, mConfig.getCenter().y);
        }
    }

    /**
     * The remaining events are not used; their empty bodies only satisfy the listener interface.
     */
    @Override public void onRenderStart() { }

    @Override public void onFingerDown(int x, int y) { }

    @Override public void onFingerUp(int x, int y) { }

    @Override public void onDrag(int x, int y) { }

    @Override public void onDoubleTap(int x, int y) { }

    @Override public void onTap(int x, int y) { }

    @Override public void onPinch(int x, int y) { }

    @Override public void onPinchStart(int x, int y) { }

    @Override public void onPinchComplete(int x, int y) { }

    @Override public void onFling(int sx, int sy, int dx, int dy) { }

    @Override public void onFlingComplete(int x, int y) { }

    @Override public void onScaleChanged(double scale) { }

    @Override public void onScrollChanged(int x, int y) { }

    @Override public void onZoomStart(double scale) { }

    @Override public void onZoomComplete(double scale) { }

    @Override public void onDetailLevelChanged() { }
}
