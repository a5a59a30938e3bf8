/*
 * Declares how one kind of itinerary segment supplies its row layout id, builds a holder from a
 * view inflated from that layout, and binds segment data into that holder. It also maps each
 * segment kind to one shared handler instance.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.view.View;

import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.ItineraryAdapter.ViewHolder;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;

public interface ISegmentType {
	public int getViewId();

	public ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView);

	public void setData(Context ctx, ViewHolder holder, ISegmentData data,
                        ItineraryAdapter adapter, int position);

    public static enum SEGMENT_TYPE {
        TRANSPORT(new ISTTransport()),
        WALK(new ISTWalk()),
        /**
         * WAIT has no handler, so getSegmentType returns null for it.
         */
        WAIT(null),
        BICYCLE(new ISTBicycle()),
        SPECIAL_WALK(new ISTSpecialWalk()),
        CARPOOLING(new ISTCarpooling()),
        SCOOTER(new ISTScooter());

        private final ISegmentType segmentType;

        SEGMENT_TYPE(ISegmentType segmentType) {
            this.segmentType = segmentType;
        }

        public ISegmentType getSegmentType() {
            return segmentType;
        }

    }
}
