/*
 * Provides DrawableResources.AlertDrawable with design-system drawable IDs, one fixed ID per alert
 * kind or transport mode, with no state or branching. Callers receive resource identifiers and
 * load the drawables themselves.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class AlertDrawableImpl implements DrawableResources.AlertDrawable {

    public static final int $stable = 0;

    @Override
    public int getAlertArrival() {
        return R.drawable.alert_arrival;
    }

    @Override
    public int getAlertCarpool() {
        return R.drawable.alert_carpool;
    }

    @Override
    public int getAlertControl() {
        return R.drawable.alert_control;
    }

    @Override
    public int getAlertNewItinerary() {
        return R.drawable.alert_new_itinerary;
    }

    /**
     * Oops is the interface's name for this role, but the drawable it returns is
     * alert_route_not_found, so a search by resource name will not turn up this getter under that
     * word.
     */
    @Override
    public int getAlertOops() {
        return R.drawable.alert_route_not_found;
    }

    @Override
    public int getAlertTrafficIncreased() {
        return R.drawable.alert_traffic_increased;
    }

    @Override
    public int getAlertTrafficReduced() {
        return R.drawable.alert_traffic_reduced;
    }

    @Override
    public int getAlertTrafficUpdate() {
        return R.drawable.alert_traffic_update;
    }

    /**
     * The five transport getters cover bike, car, motorbike, scooter and walk, the same five modes
     * as the rss_navigation_alert_transport strings in com.garlano.ui.R.
     */
    @Override
    public int getAlertTransportBike() {
        return R.drawable.alert_transport_bike;
    }

    @Override
    public int getAlertTransportCar() {
        return R.drawable.alert_transport_car;
    }

    @Override
    public int getAlertTransportMotorBike() {
        return R.drawable.alert_transport_motorbike;
    }

    @Override
    public int getAlertTransportScooter() {
        return R.drawable.alert_transport_scooter;
    }

    @Override
    public int getAlertTransportWalk() {
        return R.drawable.alert_transport_walk;
    }

    @Override
    public int getAlertZfe() {
        return R.drawable.alert_zfe;
    }
}
