/*
 * Data for a waiting leg: it has no fields, and getType reports WAIT.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

public class SegmentDataWait implements ISegmentData {

    @Override
    public ISegmentType.SEGMENT_TYPE getType() {
        return ISegmentType.SEGMENT_TYPE.WAIT;
    }
}
