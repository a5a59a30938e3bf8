/*
 * Lists the segments of an itinerary and delegates each row's layout, holder creation and data
 * binding to the ISegmentType strategy of the segment's SEGMENT_TYPE value. A row's view type is
 * that enum value's ordinal, so getViewTypeCount, getItemViewType and the values() lookup in
 * getView all depend on the same enum order. Binders receive the adapter itself and reach the
 * start and end points and the listeners through its getters. The adapter also keeps a registry of
 * next-stops views, locked on the list itself, so their workers can be started or stopped
 * together.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.adapters.segmenttype.ISegmentType;
import com.lansavo.ratp.adapters.segmenttype.ISegmentType.SEGMENT_TYPE;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.interfaces.OnStopPointClickListener;
import com.lansavo.ratp.listener.ItineraryAdapterListener;

import fr.bramero.mobile.tools.utils.PrimitiveUtils;
import fr.bramero.mobile.views.FdrNextStopsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItineraryAdapter extends BaseAdapter {
	/**
	 * Held through a WeakReference so the adapter holds no strong reference to the context;
	 * getView binds nothing once the context is collected.
	 */
	final private WeakReference<Context> mContext;

    private RIStartEndPoint mRIStartPoint, mRIEndPoint;

    final private ISegmentData[] mSegmentDatas;
    private OnStopPointClickListener mOnStopPointClickListener;
    private ItineraryAdapterListener mListener;

	/**
	 * Locked on the list itself in toggleAllRequest and insertItemInFdrList.
	 */
	final private List<FdrNextStopsView> mFdrList;

    public ItineraryAdapter(
    		Context context,
    		RIStartEndPoint riStartPoint, RIStartEndPoint riEndPoint,
            ISegmentData[] segmentsDatas,
            ItineraryAdapterListener listener) {

    	mContext = new WeakReference<>(context);

    	mRIStartPoint = riStartPoint;
    	mRIEndPoint = riEndPoint;
    	mSegmentDatas = segmentsDatas;

    	mListener = listener;

        mFdrList = new ArrayList<>();

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        ISegmentData data = mSegmentDatas[position];
        // Needs a non-null data array and a segment with a non-null type. The ordinal doubles as
        // the view type, so the third enum value gives type 2.
        return data.getType().ordinal();
    }

    public boolean isItemViewType(int position, SEGMENT_TYPE type) {
        int viewType = getItemViewType(position);
        // Checks the ordinal against the enum bounds before indexing values(), then compares the
        // constant found there with the requested type.
        return (PrimitiveUtils.isBeetweenNotInclusive(viewType, 0, ISegmentType.SEGMENT_TYPE.values().length)
                && type.equals(ISegmentType.SEGMENT_TYPE.values()[viewType]));

    }

    @Override
    public int getCount() {
        return mSegmentDatas == null ? 0 : mSegmentDatas.length;
    }

    @Override
    public Object getItem(int i) {
        return mSegmentDatas[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ISegmentData data = (ISegmentData) getItem(i);
        // Maps the ordinal back to its enum constant; a constant without a strategy falls through
        // to an empty View below.
        SEGMENT_TYPE type = ISegmentType.SEGMENT_TYPE.values()[getItemViewType(i)];
        ISegmentType segmentType = type.getSegmentType();

        Context context = mContext.get();
        if(context != null) {
            if(segmentType != null) {
                ViewHolder holder;
                // The list recycles only views of the same type, so a recycled view's tag was set
                // by this same strategy, or is null when that strategy returned no holder.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(segmentType.getViewId(), null);
                    holder = segmentType.getView(context, this, view);  // Peut être null
                    if(holder != null) {
                        view.setTag(holder);
                    }
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // Binding runs for both new and recycled rows and receives the adapter and
                // position, so the strategy can reach listeners, endpoints and the registry.
                segmentType.setData(context, holder, data, this, i);
            } else {
                view = new View(context);
            }
        }
        // With a collected context, the incoming view, possibly null, is returned unchanged.
        return view;
    }

    /**
     * Forwards to the listener's bicycle callback and needs the listener given to the constructor
     * to be non-null.
     */
    public void switchGuidanceState () {
        mListener.onBicycleClicked();
    }

    @Override
    public int getViewTypeCount() {
        return ISegmentType.SEGMENT_TYPE.values().length;
    }

    public OnStopPointClickListener getOnStopPointClickListener() {
        return mOnStopPointClickListener;
    }

    public void setOnStopPointClickListener(OnStopPointClickListener onStopPointClickListener) {
        mOnStopPointClickListener = onStopPointClickListener;
    }
    
    public void toggleAllRequest(boolean activate)
    {
        synchronized (mFdrList)
        {
            // Holding the list lock keeps insertItemInFdrList from changing the list during this
            // loop, which would otherwise throw ConcurrentModificationException.
            for (FdrNextStopsView stopsView : mFdrList) {
                if (activate)
                    stopsView.restartWorker();
                else
                    stopsView.stopWorker();
            }
        }
    }
    
    public void subscribeToFdrList(FdrNextStopsView notSubscribed)
    {
        // Only gives the view a reference to the shared list; adding the view is done by
        // insertItemInFdrList.
        notSubscribed.setSubscriptionLst(mFdrList);
    }

    public void insertItemInFdrList(FdrNextStopsView notSubscribed)
    {
        synchronized (mFdrList)
        {
            // Duplicates are skipped, so a view inserted twice is still toggled once.
            if (!mFdrList.contains(notSubscribed))
                mFdrList.add(notSubscribed);
        }
    }

    public ItineraryAdapterListener getItineraryAdapterListener() {
        return mListener;
    }

    public RIStartEndPoint getRIStartPoint() {
        return mRIStartPoint;
    }

    public RIStartEndPoint getRIEndPoint() {
        return mRIEndPoint;
    }

    /**** Viewholders ****/

    public interface ViewHolder {}

    /**
     * Holder for transport segment rows. Like the other holders, it is returned by a segment
     * strategy's getView and then filled in that strategy's setData.
     */
    public static class ViewHolderTranspSegment implements ViewHolder {

        public TextView tvLine, tvDest, tvStart, tvEnd, tvStartTime, tvEndTime;
        public LinearLayout stationLst, traficLst, lineIcons;
        public View lineStartWalk, lineEndWalk, lineStart, lineEnd, lineStations;

        public TextView stationsTitle;
        public FdrNextStopsView nextStopsContainer;

        public ImageView ivGroup, ivLine, startRound, endRound;
    }

    public static class ViewHolderKlaxitSegment implements ViewHolder {

        public TextView duration, distance, driverName;
        public TextView klaxitInfo, startTime, startAddress, startPostalCodeCity, endTime, endAddress, endPostalCodeCity;
        public LinearLayout lineIcons, klaxitExpandArea, distancenArea, driverRating;
        public View lineStartWalk, lineEndWalk;

        public ImageView klaxitExpand, ivGroup, ivLine;
    }

    public static class ViewHolderCityscootSegment implements ViewHolder {

        public TextView duration;
        public TextView cityscootInfo, startTime, startAddress, startPostalCodeCity, endTime, endAddress, endPostalCodeCity;
        public LinearLayout lineIcons, cityscootExpandArea, scooterBatteryArea, durationArea;
        public View lineStartWalk, lineEndWalk;
        public ImageView scooterBatteryIcon;
        public ImageView cityscootExpand, ivGroup, ivLine, startRound, endRound;
        public TextView scooterName, scooterBatteryDistance;
    }

    public static class ViewHolderWalkSegment implements ViewHolder {

        public TextView tvCorresp;

    }

    public static class ViewHolderBicycleSegment implements ViewHolder {

        public TextView tvStart, tvEnd, tvStartTime, tvEndTime, availableStands, availableVelibs, tvDuration;
        public LinearLayout guidance;
        public ImageView itineraryPicto, velibPicto;

    }

    public static class ViewHolderSpecialWalkSegment implements ViewHolder {

        public LinearLayout instructions;
        public TextView tvLine, textViewNum;
        public LinearLayout linearMentions;
        public View linearNum, imageviewNum;
        public View existStart;

    }

}
