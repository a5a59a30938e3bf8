/*
 * Lets each segment data class report which segment type it represents.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;

public interface ISegmentData {
	ISegmentType.SEGMENT_TYPE getType();
}
