/*
 * Shows up to twenty offer store locations as pins on a static Google map inside an adapter row,
 * and reports marker taps as an index. The constructor starts the MapView lifecycle at once, and
 * the hosting screen forwards the later lifecycle calls through the matching methods. Each update
 * call clears the map and the marker list, adds one pin per offer that has a nearest store
 * location, and centers the camera on the user. The click listener finds the tapped marker in the
 * shared markers list.
 */
package com.selreto.partnersdk.item;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selreto.partnersdk.Api;
import com.selreto.partnersdk.Selreto;
import com.selreto.partnersdk.R;
import com.selreto.partnersdk.util.AdapterItem;

import java.util.ArrayList;
import java.util.List;

public class OffersMapItem extends AdapterItem {

    /**
     * Caps the pins per update: with 25 offers only the first 20 are considered, and fewer pins
     * appear when some of those lack a store location.
     */
    private static final int     OFFERS_MAX_COUNT = 20;
    private static final float   ZOOM             = 14f;

    private OnMarkerClickListener onMarkerClickListener;

    private MapView              mapView;
    /**
     * Set once the one-time setup in update has run, so settings and the click listener are
     * applied only on the first call that gets a non-null map.
     */
    private boolean              mapInitialized;
    /**
     * Holds the markers in the order they were added; a marker's position in this list is the
     * index passed to the click listener.
     */
    private List<Marker>         markers;

    public OffersMapItem(Context context, ViewGroup parent, OnMarkerClickListener onMarkerClickListener) {
        super(context, R.layout.selreto_item_offers_map, parent);

        this.onMarkerClickListener = onMarkerClickListener;

        this.mapView = (MapView) this.findViewById(R.id.map);
        this.mapInitialized = false;
        this.markers = new ArrayList<Marker>();

        // Starts the MapView lifecycle right away with no saved state.
        onCreate(null);
    }

    public void update(final List<Api.Result.Offer> offers) {
        GoogleMap map = this.mapView.getMap();

        // If the map is not available yet, the call does nothing, and update has to be called
        // again for pins to appear.
        if (map != null) {
            if (!mapInitialized) {
                MapsInitializer.initialize(this.getContext());

                // Custom settings
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMyLocationEnabled(true);
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                // The map stays fixed inside the list, because gestures, zoom controls and the
                // location button are all off; only marker taps are handled.
                uiSettings.setAllGesturesEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);

                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        if (OffersMapItem.this.onMarkerClickListener != null) {
                            int index = OffersMapItem.this.markers.indexOf(marker);
                            // The index counts only offers that got a pin: if offer 0 has no
                            // location, the pin of offer 1 reports index 0.
                            if (index >= 0) OffersMapItem.this.onMarkerClickListener.onOffersMapItemMarkerClick(index);
                        }

                        // Returning true consumes the tap, so the map does not run its default
                        // marker behavior.
                        return true;
                    }
                });

                mapInitialized = true;
            }

            // The map and the list are cleared together so that list indices keep matching the
            // pins on the map.
            map.clear();
            markers.clear();

            // Add new pins
            final List<Api.Result.Offer> offersList = offers.size() > OFFERS_MAX_COUNT ? offers.subList(0, OFFERS_MAX_COUNT) : offers;
            // One descriptor is shared by every pin in this update.
            final BitmapDescriptor pinBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.selreto_ic_map_pin);
            for (Api.Result.Offer offer : offersList) {
                if (offer.nearestStore != null && offer.nearestStore.location != null) {
                    Api.Result.Location location = offer.nearestStore.location;
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(pinBitmapDescriptor);
                    markerOptions.position(new LatLng(location.latitude, location.longitude));

                    Marker marker = map.addMarker(markerOptions);
                    markers.add(marker);
                }
            }

            // Center camera on user
            Location currentLocation = Selreto.getInstance(this.getContext()).getLocationManager().getLocation();
            // The camera centers on the location from the SDK's location manager at zoom 14, not
            // on the pins.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), ZOOM));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        this.mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        this.mapView.onResume();
    }

    public void onPause() {
        this.mapView.onPause();
    }

    public void onDestroy() {
        this.mapView.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        this.mapView.onSaveInstanceState(outState);
    }

    public void onLowMemory() {
        this.mapView.onLowMemory();
    }

    /*
     * When recycling, pause map
     */
    @Override
    public void onViewMovedToScrapHeap() {
        super.onViewMovedToScrapHeap();

        // A recycled row pauses its map view; resuming it is left to onResume.
        this.onPause();
    }

    /*
     * OnMarkerClickListener
     */
    public interface OnMarkerClickListener {
        public void onOffersMapItemMarkerClick(int position);
    }
}
