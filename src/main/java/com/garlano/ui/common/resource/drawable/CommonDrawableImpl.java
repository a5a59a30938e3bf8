/*
 * Backs DrawableResources.CommonDrawable with design-system drawable IDs for general icons such as
 * controls, GPS state, speed and lanes. Several roles are aliases that return the same ID as
 * another getter here or in a sibling implementation, so changing a shared drawable changes every
 * role that points at it.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class CommonDrawableImpl implements DrawableResources.CommonDrawable {

    public static final int $stable = 0;

    /**
     * getIcAddAlert and getIcAddAlert24 both return ic_add_alert_24, so keep them in step if
     * either one is repointed.
     */
    @Override
    public int getIcAddAlert() {
        return R.drawable.ic_add_alert_24;
    }

    @Override
    public int getIcAddAlert24() {
        return R.drawable.ic_add_alert_24;
    }

    @Override
    public int getIcAlertIcon() {
        return R.drawable.ic_alert_icon;
    }

    /**
     * Both Android getters read R.drawable.ic_android_black_24dp from the imported designsystem R,
     * not the same-named entry in com.garlano.ui.R.
     */
    @Override
    public int getIcAndroid() {
        return R.drawable.ic_android_black_24dp;
    }

    @Override
    public int getIcAndroidBlack24dp() {
        return R.drawable.ic_android_black_24dp;
    }

    @Override
    public int getIcArrow() {
        return R.drawable.ic_arrow;
    }

    @Override
    public int getIcArrowBack() {
        return R.drawable.ic_arrow_back;
    }

    /**
     * Returns the same drawable as RoadDrawableImpl.getIcBugReport24. In the same way,
     * getIcContrast below matches RoadDrawableImpl.getIcContrast24dp.
     */
    @Override
    public int getIcBug() {
        return R.drawable.ic_bug_report_24;
    }

    @Override
    public int getIcContrast() {
        return R.drawable.ic_contrast_24dp;
    }

    @Override
    public int getIcDev() {
        return R.drawable.ic_dev;
    }

    /**
     * The automatic GPS role uses ic_satellite_alt_24, while the fixed and off roles use drawables
     * with gps in their names.
     */
    @Override
    public int getIcGpsAuto() {
        return R.drawable.ic_satellite_alt_24;
    }

    @Override
    public int getIcGpsFixed() {
        return R.drawable.ic_gps_fixed;
    }

    @Override
    public int getIcGpsOff() {
        return R.drawable.ic_gps_off;
    }

    @Override
    public int getIcIncreaseSpeed() {
        return R.drawable.ic_increase_speed;
    }

    @Override
    public int getIcOverviewRoute() {
        return R.drawable.ic_overview_route;
    }

    @Override
    public int getIcPause() {
        return R.drawable.ic_pause;
    }

    @Override
    public int getIcPlayArrow() {
        return R.drawable.ic_play_arrow_24;
    }

    @Override
    public int getIcRecenterRoute() {
        return R.drawable.ic_recenter_route;
    }

    @Override
    public int getIcReduceSpeed() {
        return R.drawable.ic_reduce_speed;
    }

    @Override
    public int getIcSave() {
        return R.drawable.ic_save;
    }

    @Override
    public int getIcStop() {
        return R.drawable.ic_stop;
    }

    /**
     * LayerDrawableImpl.getIcTrafficSignal returns this same ic_traffic_light.
     */
    @Override
    public int getIcTrafficSignal() {
        return R.drawable.ic_traffic_light;
    }

    @Override
    public int getLaneActive() {
        return R.drawable.ic_lane_active;
    }

    @Override
    public int getLaneInactive() {
        return R.drawable.ic_lane_inactive;
    }
}
