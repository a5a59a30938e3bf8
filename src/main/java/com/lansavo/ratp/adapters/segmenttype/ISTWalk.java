/*
 * Binds a walking-transfer row. getView sets the walker picture taken from the ParametersManager
 * parameters and keeps only the correspondence text view in the holder. setData casts the bound
 * data to SegmentDataWalk and writes its transfer-time text.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.ItineraryAdapter.ViewHolderWalkSegment;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataWalk;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;

public class ISTWalk implements ISegmentType {

	@Override
	public int getViewId() {
		return R.layout.item_walk_segment;
	}

	@Override
	public ItineraryAdapter.ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView) {

        //set WALKER
        ImageView ivWalk = (ImageView) convertView.findViewById(R.id.ivWalk);
        // The picture does not depend on the segment, so it is set once when the row view is
        // created and not again in setData.
        Bitmap walkerPic = ParametersManager.getInstance().getParameters().getPicto(ctx, PictoType.WALKER);
        ivWalk.setImageBitmap(walkerPic);

		ViewHolderWalkSegment viewHolderWalk = new ViewHolderWalkSegment();
		viewHolderWalk.tvCorresp = (TextView) convertView.findViewById(R.id.tvCorresp);

		return viewHolderWalk;
	}

	@Override
	public void setData(Context ctx, ItineraryAdapter.ViewHolder holder, ISegmentData data, ItineraryAdapter adapter, int position) {

        // The casts fail unless the holder came from getView and the data is a SegmentDataWalk.
        ViewHolderWalkSegment viewHolderWalk = (ViewHolderWalkSegment)holder;
		SegmentDataWalk walkData = (SegmentDataWalk)data;

		viewHolderWalk.tvCorresp.setText(walkData.getTimeCorrespondanceTxt());
	}
}
