// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served): a fragment showing an empty view
// whose GoogleMap (which draws nothing) it hands to getMapAsync's callback once its view is laid out.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            mMap.setSize(view.getWidth(), view.getHeight());
            for (OnMapReadyCallback callback : mPending) callback.onMapReady(mMap);
            mPending.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        View view = getView();
        if (view != null && view.getWidth() > 0) {
            callback.onMapReady(mMap);
        } else {
            mPending.add(callback);
        }
    }
}
