/*
 * Supplies DrawableResources.LayerDrawable with design-system drawable IDs for arrow heads,
 * control and finish pins, and traffic lights. Each getter returns one fixed ID.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class LayerDrawableImpl implements DrawableResources.LayerDrawable {

    public static final int $stable = 0;

    @Override
    public int getIcArrowHead() {
        return R.drawable.ic_arrow_head;
    }

    @Override
    public int getIcArrowHeadCasing() {
        return R.drawable.ic_arrow_head_casing;
    }

    @Override
    public int getIcControlLargePin() {
        return R.drawable.ic_control_large_pin;
    }

    @Override
    public int getIcControlSmallPin() {
        return R.drawable.ic_control_small_pin;
    }

    @Override
    public int getIcFinishPin() {
        return R.drawable.ic_finish_pin;
    }

    @Override
    public int getIcTrafficSignal() {
        // Shares ic_traffic_light with CommonDrawableImpl.getIcTrafficSignal, so changing that
        // drawable changes both roles.
        return R.drawable.ic_traffic_light;
    }
}
