/*
 * Builds the content of a map marker's info window from the marker's title and a
 * semicolon-separated snippet. setMarker fills a station row (group icon and stop name) and an
 * exit row (exit number and name), and only then marks the view displayable, so getView returns
 * null until a marker with a non-empty snippet has been set. Custom onMeasure and onLayout stack
 * the two rows vertically: the width is the wider row plus horizontal padding and the height is
 * both rows plus vertical padding.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.IconManager;
import com.google.android.gms.maps.model.Marker;

/**
 * View associated to markers containing information about a stop point.
 */
public class InfoWindowView extends LinearLayout {
	
	private static final String TAG = InfoWindowView.class.getSimpleName();

	/**
	 * Display additional informations about a StopPoint
	 */
	private LinearLayout mStationLayout;
	private LinearLayout mExitLayout;
	private ImageView mIvGroup;
	private TextView mStopPlaceName;
	private TextView mExitNumber;
	private TextView mExitName;
	/**
	 * False until setMarker has handled a non-empty snippet; getView decides from this flag alone.
	 */
	private boolean mIsDisplayable;

	public InfoWindowView(Context context) {
		super(context);
		init(context);
	}

	public InfoWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public InfoWindowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		if(context != null){
			LayoutInflater inflater = LayoutInflater.from(context);            
			inflater.inflate(R.layout.info_window, this);
			setLayoutParams( new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			setOrientation(LinearLayout.VERTICAL);

			mStationLayout = (LinearLayout) findViewById(R.id.stationLayout);
			mExitLayout = (LinearLayout) findViewById(R.id.exitLayout);
			mIvGroup = (ImageView) findViewById(R.id.ivGroup);
			mStopPlaceName = (TextView) findViewById(R.id.stopPlaceName);
			mExitNumber = (TextView) findViewById(R.id.exitNumber);
			mExitName = (TextView) findViewById(R.id.exitName);
			mIsDisplayable = false;
		}
	}

	/**
	 * Use the marker's snippet to fill the additional informations.
	 *
	 * @param marker
	 */
	public void setMarker(Marker marker){
		// Snippet fields split on ';' are group id, exit number and exit name in that order. For
		// example "3;2;Nord" gives group 3, exit 2 and exit name Nord, while "3" alone hides the
		// exit number and leaves the exit name text unchanged.
		if(!TextUtils.isEmpty(marker.getSnippet())){
			String[] markerInfos = marker.getSnippet().split(";");
			String stopPlaceName = marker.getTitle();
			mStopPlaceName.setText(stopPlaceName);

			if(markerInfos.length > 0){
				try{
					// A non-numeric first field is swallowed and the group icon keeps whatever
					// drawable it had.
					int groupId = Integer.valueOf(markerInfos[0]);
					mIvGroup.setImageDrawable(IconHelper.getGroupIcon(getContext(), groupId, IconManager.ICON_SIZE.LARGE));
				}catch(NumberFormatException e){}
			}
			
			String exitNumber = null;
			if(markerInfos.length > 1){
				exitNumber = markerInfos[1];
			}
			String exitName = null;
			if(markerInfos.length > 2){
				exitName = markerInfos[2];
			}
			// Without an exit number its view is hidden and the exit name is centred instead.
			if ( TextUtils.isEmpty(exitNumber)) {
				mExitNumber.setVisibility(GONE);
				mExitName.setGravity(Gravity.CENTER);
			} else {
				mExitNumber.setVisibility(VISIBLE);
				mExitNumber.setText(exitNumber);
			}
			if (!TextUtils.isEmpty(exitName)) {
				// Text size is set to 12sp only when an exit name is present; otherwise the
				// layout's text and size stay.
				mExitName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				mExitName.setText(exitName);
			}
			mIsDisplayable = true;
		}
	}	
	
	/**
	 * Get the displayable view for this marker.
	 * 
	 * <p>
	 * Null-safe, returns null if there's no view to display.
	 * </p>
	 * 
	 * @return This view if viewable otherwise null.
	 */
	public InfoWindowView getView(){
		return mIsDisplayable ? this : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Every child is measured with this view's own specs, without subtracting padding or
		// sibling widths.
		this.mIvGroup.measure(widthMeasureSpec, heightMeasureSpec);
		this.mStopPlaceName.measure(widthMeasureSpec, heightMeasureSpec);
		this.mStationLayout.measure(widthMeasureSpec, heightMeasureSpec);
		this.mExitNumber.measure(widthMeasureSpec, heightMeasureSpec);
		this.mExitName.measure(widthMeasureSpec, heightMeasureSpec);
		this.mExitLayout.measure(widthMeasureSpec, heightMeasureSpec);
		
		
		// These per-line sums are only logged; the final size comes from the two row layouts'
		// measured sizes.
		int widthLine1 = mIvGroup.getMeasuredWidth() + mStopPlaceName.getMeasuredWidth();
		int widthLine2 = mExitNumber.getMeasuredWidth() + mExitName.getMeasuredWidth();
		
		Log.v(TAG, "widthLine1/widthLine2: " + widthLine1 + "/" + widthLine2);
		Log.v(TAG, "mStationLayout.getMeasuredWidth/mExitLayout.getMeasuredWidth: " + mStationLayout.getMeasuredWidth() + "/" + mExitLayout.getMeasuredWidth());

		
		int heightLine1 = Math.max(mIvGroup.getMeasuredHeight(), mStopPlaceName.getMeasuredHeight());
		int heightLine2 = Math.max(mExitNumber.getMeasuredHeight(), mExitName.getMeasuredHeight());
		
		Log.v(TAG, "heightLine1/heightLine2: " + heightLine1 + "/" + heightLine2);
		Log.v(TAG, "mStationLayout.getMeasuredHeight/mExitLayout.getMeasuredHeight: " + mStationLayout.getMeasuredHeight() + "/" + mExitLayout.getMeasuredHeight());

		
		// Example: padding 8 on each side, station row 120 wide and exit row 90 wide give w = 136;
		// resolveSize then caps it under an AT_MOST spec or replaces it under an EXACTLY spec.
		int w = getPaddingLeft() + getPaddingRight() +
				Math.max(mStationLayout.getMeasuredWidth(), mExitLayout.getMeasuredWidth());
		int desiredWidth = resolveSize(w, widthMeasureSpec);
		int h = getPaddingBottom() + getPaddingTop() +
				mStationLayout.getMeasuredHeight() + mExitLayout.getMeasuredHeight();
		int desiredHeight = resolveSize(h, heightMeasureSpec);

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	/**
	 * The exit row is placed directly under the station row, and both span the measured
	 * width inside the padding.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positions come from the sizes computed in onMeasure, and the right edge uses this view's
		// measured width rather than r - l.
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getMeasuredWidth() - getPaddingRight();
		this.mStationLayout.layout(left, top, right, top + mStationLayout.getMeasuredHeight());
		this.mExitLayout.layout(left, top + mStationLayout.getMeasuredHeight(),
				right, top + mStationLayout.getMeasuredHeight() + mExitLayout.getMeasuredHeight());
	}

}
