/*
 * Abstract base holding a segment-details kind, transport (1) or walk (2), which is fixed at
 * construction. The IntDef is checked only by lint, so the constructor accepts any int.
 */
package fr.bramero.mobile.data.models.itinerary;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class SegmentDetails {

    public static final int SEGMENT_DETAILS_TYPE_TRANSPORT = 1;
    public static final int SEGMENT_DETAILS_TYPE_WALK = 2;

    @IntDef({
            SEGMENT_DETAILS_TYPE_TRANSPORT,
            SEGMENT_DETAILS_TYPE_WALK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SegmentDetailsType {
    }

    @SegmentDetailsType
    public final int type;

    public SegmentDetails(@SegmentDetailsType int type) {
        this.type = type;
    }

}
