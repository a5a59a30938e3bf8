/*
 * Shows up to three upcoming departures for one stop, line and direction, fetched in the
 * background and rebuilt as rows each time results arrive. A caller passes a NextStopData to
 * setData; when it differs from the last one, or no worker exists, the current worker is cleared
 * and a new FdrNextStopWorker is started with this view as its listener. The worker reports
 * through onWorkerFinish, which reads the result array from the bundle and calls updateView, or
 * through onWorkerError, which hides the view. The view can be recorded in a shared list held
 * weakly; detaching from the window removes it from that list and drops its worker.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataTransport;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.views.manager.FdrNextStopsTemplate;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.FdrNextStopWorker;

import fr.bramero.mobile.bo.ri.FdrNextStopItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * FdrNextStops.
 */
public class FdrNextStopsView extends RelativeLayout implements WorkerListener {

	private static final String TAG = FdrNextStopsView.class.getSimpleName();
	
	/**
	 * Upper bound on departures requested, passed to the worker as nbResults; how many actually
	 * come back is up to the worker's result array.
	 */
	private static final int NB_MAX_RESULT = 3;

	private LinearLayout mChild;
	private View mLineView;
	private LayoutInflater mInflater;
	private FdrNextStopWorker mWorker;
	private FdrNextStopItem[] mNextStopsList;

	/**
	 * Held through a WeakReference so this view does not keep the list alive; unregister locks the
	 * list itself while removing this view from it.
	 */
	private WeakReference<List<FdrNextStopsView>> mSubscriptionLst;
	
	// Objet contenant toutes mes données
	private SegmentDataTransport.NextStopData mNextStopData;

	public FdrNextStopsView(Context context) {
		super(context);
		init(context);
	}

	public FdrNextStopsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FdrNextStopsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	/**
	 * Inflates fdr_next_stop_view into this layout and caches the row container and the
	 * line-colour strip that updateView and setLineColor use.
	 */
	private void init(Context context){
		if(context != null){
			mInflater = LayoutInflater.from(context);
			mInflater.inflate(R.layout.fdr_next_stop_view, this);
			
			mChild = (LinearLayout) findViewById(R.id.next_stops_list);
			mLineView = findViewById(R.id.nextstops_line_color);
			mWorker = null;
		}
	}
	
	/**
	 * Removes this view from the shared list only if a reference was set and the list is still
	 * alive; the removal runs while holding the list's own monitor.
	 */
	private void unregister(){
		List<FdrNextStopsView> lst;
		if ( mSubscriptionLst != null){
			lst= mSubscriptionLst.get();
			if ( lst != null){
				synchronized (lst) {
					lst.remove(this);
					Log.d(TAG, "STILL REGISTERED: "+lst.size());
				}
			}
		}
	}
	
	public void setData(SegmentDataTransport.NextStopData nextStopData) {
		Log.d(TAG, "setData. "+this.getId()+"("+(nextStopData==null ? "null": nextStopData.toString())+")");
		
		Context ctx = getContext();
		// A new worker starts only when no worker exists, the data is null, or the data differs
		// from the stored one; calling setData twice with equal data while a worker is set does
		// nothing the second time.
		if ( ctx != null &&
				(mWorker == null || nextStopData==null || !nextStopData.equals(mNextStopData)) ) {
			// The previous worker is cleared before a new one replaces it, so the old request is
			// stopped first.
			stopAndSetWorkerNull();
			if ( nextStopData != null) {
				setWorker(ctx,
						nextStopData.getStopareaId(),
						nextStopData.getLineId(),
						nextStopData.getDirectionId(),
						FdrNextStopItem.LineState.getUniqueIdFor(nextStopData.getLineState()),
						NB_MAX_RESULT);

				// Stored after the worker starts so the next setData call can compare against it.
				mNextStopData = nextStopData;			
			} else {
				mNextStopData = null;
				Log.d(TAG, "Aucune information nextStop");
				// Null data clears the stored key and hides the view; rows built earlier stay in
				// mChild until the next updateView.
				setVisibility(GONE);
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.d(TAG, "onDetachedFromWindow");
		unregister();
		stopAndSetWorkerNull();
	}
	
	private void setWorker(Context ctx,
			int stopareaId, int lineNumberId, int directionId, 
			int lineState, int nbResults) {
		Log.d(TAG, "setWorker: "+stopareaId+","+lineNumberId+","+directionId+","+lineState);
		// The view is its own listener, so results come back through onWorkerFinish or
		// onWorkerError.
		mWorker = new FdrNextStopWorker( ctx, this);
		mWorker.runAsyncTask(stopareaId,
				lineNumberId,
				directionId,
				lineState,
				nbResults);
		Log.d(TAG, "setWorker: mWorker="+mWorker.getId());
	}

	private void setData(final Context context, Bundle workerData) {
		// Results are read under the EXTRA_OUT_RESULT key; a missing entry leaves mNextStopsList
		// null, which updateView treats as nothing to show.
		mNextStopsList = (FdrNextStopItem[]) workerData.getParcelableArray("EXTRA_OUT_RESULT");
		Log.d(TAG, "setData: mNextStopsList.length="+(mNextStopsList != null ? mNextStopsList.length : 0));
		updateView(context);
	}

	/**
	 * Synchronized on this view, like stopAndSetWorkerNull and restartWorker, so these three calls
	 * do not interleave with each other.
	 */
	public synchronized void stopWorker() {
		if( mWorker !=null ) {
			Log.d(TAG, "stopWorker");
			mWorker.clear();
		}
	}

	public synchronized void stopAndSetWorkerNull() {
		Log.d(TAG, "stopAndSetWorkerNull: "+(mWorker!=null?mWorker.getId():""));
		stopWorker();
		mWorker = null;
	}

	public synchronized void restartWorker() {
		if ( mWorker != null ) {
			Log.d(TAG, "restartWorker: "+mWorker.getId());
			// Asks the existing worker to repeat its last request; nothing happens when no worker
			// is set.
			mWorker.reloadLastAsync();
		}
	}
	
	/**
	 * Rebuilds every row from mNextStopsList: a null or empty array hides the view, otherwise one
	 * inflated row is added per non-null item and the view is shown.
	 */
	public void updateView(Context context) {
		if(context != null){
			mChild.removeAllViews();

			if ( mNextStopsList != null) {
				if (mNextStopsList.length == 0){
					setVisibility(GONE);
				}else{
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// A 2dp bottom margin separates rows; on a screen with density 3.0 this
					// becomes 6 pixels.
					param.setMargins(0, 0, 0, (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
					for (int i = 0 ; i < mNextStopsList.length ; i++){
						FdrNextStopItem nextstopItem = mNextStopsList[i];
						if(nextstopItem != null){
							View v = mInflater.inflate(R.layout.fdr_next_stop_item, null);

							ParisineTextView direction_name = (ParisineTextView) v.findViewById(R.id.direction_name);
							ParisineTextView mission = (ParisineTextView) v.findViewById(R.id.mission);
							LinearLayout layoutNextStopsTime = (LinearLayout) v.findViewById(R.id.next_stops_container_time);

							direction_name.setText(nextstopItem.getDestination());

							if(null != nextstopItem.getMission()){
								mission.setText(nextstopItem.getMission());
								mission.setVisibility(VISIBLE);
								// With a mission line shown the destination is limited to one
								// line, otherwise it may take two.
								direction_name.setMaxLines(1);
							}else {
								mission.setVisibility(GONE);
								direction_name.setMaxLines(2);
							}						

							FdrNextStopsTemplate nextStopsTemplate = new FdrNextStopsTemplate(context);
							View noteItemView = nextStopsTemplate.getView(context,nextstopItem);
							if(noteItemView != null){
								layoutNextStopsTime.addView(noteItemView);
							}

							// The spaced params go on every row except the last, so with 3 items
							// rows 0 and 1 get the margin and row 2 does not.
							if (i != mNextStopsList.length - 1){
								v.setLayoutParams(param);
							}

							mChild.addView(v);
						}
					}
					setVisibility(VISIBLE);
				}
			} else {
				setVisibility(GONE);
			}
		}
	}
	

	@Override
	public void onWorkerError(int workerId) {
		Log.d(TAG, "onWorkerError: "+workerId);
		Log.e(TAG, "Error during fetching NextStops information");
		setVisibility(GONE);
	}

	@Override
	public void onWorkerProgress(Bundle bundleProgress) {
	}

	@Override
	public void onWorkerFinish(int workerId, Bundle workerData) {
		Log.d(TAG, "onWorkerFinish: "+workerId);
		Context ctx = getContext();
		if ( workerData != null && ctx !=null){
			setData(ctx, workerData);
		}else{
			// Missing bundle or context is handled like a worker error, which hides the view.
			onWorkerError(workerId);
		}
	}

	public void setLineColor(int lineColor){
		mLineView.setBackgroundColor(lineColor);
	}

	/**
	 * Switching to a different list first removes this view from the old one; passing the same
	 * list only re-wraps it. This method records the list but does not add the view to it.
	 */
	public void setSubscriptionLst(List<FdrNextStopsView> lst) {
		if (mSubscriptionLst != null && mSubscriptionLst.get() != lst){
			unregister();
		}
			
		mSubscriptionLst = new WeakReference<List<FdrNextStopsView>>(lst);
	}
}
