/*
 * Holds the connection time text of a plain walking leg, set once in the constructor, and reports
 * WALK from getType so that it can be told apart from other legs.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

public class SegmentDataWalk implements ISegmentData {

    final CharSequence timeCorrespondanceTxt;

    public SegmentDataWalk(final CharSequence timeCorrespondanceTxt) {

        this.timeCorrespondanceTxt = timeCorrespondanceTxt;
    }

    @Override
    public ISegmentType.SEGMENT_TYPE getType() {
        return ISegmentType.SEGMENT_TYPE.WALK;
    }

    public CharSequence getTimeCorrespondanceTxt() {
        return timeCorrespondanceTxt;
    }
}
