/*
 * Maps the three timeline roles (arrival, current and stop) to design-system drawable IDs for
 * DrawableResources.TimelineDrawable. The class holds no state, and each getter returns one fixed
 * ID.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class TimelineDrawableImpl implements DrawableResources.TimelineDrawable {

    public static final int $stable = 0;

    @Override
    public int getTimelineArrival() {
        return R.drawable.timeline_arrival;
    }

    @Override
    public int getTimelineCurrent() {
        return R.drawable.timeline_current;
    }

    @Override
    public int getTimelineStop() {
        return R.drawable.timeline_stop;
    }
}
