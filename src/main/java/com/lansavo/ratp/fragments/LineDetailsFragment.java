/*
 * Shows one transit line's details: a zoomable map image above a sliding panel that lists the
 * line's stations. onCreateView wires the list, the map switcher, the zoom attacher and the panel.
 * onViewCreated then reads the "LineArgument" line and starts the map load with this fragment as
 * the image listener. It also sets the network and line icons and starts GetStationsByLineTask,
 * whose stations come back through updateList. Whenever the panel state changes or stations
 * arrive, the list height is recomputed as the panel height minus the header's measured height and
 * vertical margins. Tapping a station opens StationDetailActivity with that station and the line.
 */
package com.lansavo.ratp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.StationDetailActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.StationsByLineAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.LineMapHelper;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.SlidingUpPanelLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import fr.bramero.mobile.asynctask.GetStationsByLineTask;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * the fragment to display a line details
 *
 */
public class LineDetailsFragment extends RatpFragment implements AdapterView.OnItemClickListener, ImageLoadingListener {

    /**
     * Set only in onViewCreated from the fragment arguments. If there are no arguments it stays
     * null, and updateList then shows the connection error toast instead of a list.
     */
    private Line mLine;
    private ListView list;
    private SlidingUpPanelLayout mPanel;
    private LinearLayout panelHeader;
    private ImageView lineMap;
    private PhotoViewAttacher mAttacher;
    private ViewSwitcher switcherMap;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_line_detail, null);

        list = (ListView) view.findViewById(R.id.linedetailfrag_list);
        list.setOnItemClickListener(this);

        switcherMap = (ViewSwitcher) view.findViewById(R.id.switcher_map);
        // Child 0 stays visible from here until onLoadingComplete or onLoadingFailed switches to
        // child 1; onLoadingStarted switches back to 0.
        switcherMap.setDisplayedChild(0);

        lineMap = (ImageView) view.findViewById(R.id.line_map);
        // Lets the map be pinched up to 3x. With parent interception on edges turned off, panning
        // the image to an edge does not hand the drag to an enclosing view.
        mAttacher = new PhotoViewAttacher(lineMap);
        mAttacher.setMaximumScale(3);
        mAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAttacher.setAllowParentInterceptOnEdge(false);

        panelHeader = (LinearLayout) view.findViewById(R.id.panelHeader);
        mPanel = (SlidingUpPanelLayout) view.findViewById(R.id.sliding_layout);
        // When the layout has no sliding panel, all panel setup here is skipped.
        if (mPanel != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The collapsed panel takes half the display height; a 1920 px tall display gives a
            // panel height of 960.
            mPanel.setPanelHeight(size.y/2);
            mPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
				
                @Override
                public void onPanelSlide(View panel) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
                    // The list gets whatever the full panel height leaves below the header. For
                    // example, a 1600 px panel minus a 120 px header with 8 px top and bottom
                    // margins gives 1600 - 120 - 8 - 8 = 1464. This uses the full height while
                    // sliding, not the current slide offset.
                    params.height = mPanel.getHeight()
                            - panelHeader.getMeasuredHeight()
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).topMargin
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).bottomMargin;
                    list.setLayoutParams(params);
                    list.invalidate();
                }

                @Override
                public void onPanelExpanded() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
                    params.height = mPanel.getHeight()
                            - panelHeader.getMeasuredHeight()
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).topMargin
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).bottomMargin;
                    list.setLayoutParams(params);
                    list.invalidate();
                }

                @Override
                public void onPanelCollapsed() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
                    // Collapsed is the only state sized from getPanelHeight, the half-screen
                    // value, so the list fits the visible part. For example, 960 - 120 - 16 = 824.
                    params.height = mPanel.getPanelHeight()
                            - panelHeader.getMeasuredHeight()
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).topMargin
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).bottomMargin;
                    list.setLayoutParams(params);
                    list.invalidate();
                }

                @Override
                public void onPanelAnchored() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
                    params.height = mPanel.getHeight()
                            - panelHeader.getMeasuredHeight()
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).topMargin
                            - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).bottomMargin;
                    list.setLayoutParams(params);
                    list.invalidate();
                }

            });
            // Only the header starts a panel drag, so scrolling the station list does not move the
            // panel.
            mPanel.setDragView(panelHeader);
        }
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments, nothing is loaded: no map, no icons and no stations.
        if (getArguments() == null)
            return;

        mLine = getArguments().getParcelable("LineArgument");

        // Line map
        String url = LineMapHelper.getLineMap(mLine);
        // With a null or empty map URL, the panel is expanded and locked so the stations fill the
        // view; the switcher stays on child 0.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, lineMap, this);
        } else {
            mPanel.expandPane();
            mPanel.setSlidingEnabled(false);
        }

        // network icon
        ImageView ivGroup = ((ImageView) getView().findViewById(R.id.ligne_reseau));
        ivGroup.setImageDrawable(IconHelper.getGroupIcon(getActivity(), mLine.getGroupOfLines().getId(), IconManager.ICON_SIZE.LARGE));
        ContentDescriptionUtils.setGroupOfLinesContentDescription(
                getContext(), ivGroup, mLine.getGroupOfLines().getId());

        // line icon
        ImageView ivLine = ((ImageView) getView().findViewById(R.id.ligne_icone));
        ivLine.setImageDrawable(IconHelper.getLineIcon(getActivity(), mLine.getGroupOfLines().getId(), mLine, IconManager.ICON_SIZE.LARGE));
        ivLine.setContentDescription(mLine.getName());

        // retrieving and displaying list of stations for this line
        GetStationsByLineTask getStationsByLineTask = new GetStationsByLineTask(this, mLine);
        getStationsByLineTask.execute();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
    	GATracker.tagEvent(getActivity(), "ligne", "ligne_action_selectionner_station", "selectionner une station");
    	// Positions map straight onto the adapter's items; a null item is ignored and opens
    	// nothing.
    	StopPlace station = ((StationsByLineAdapter)listView.getAdapter()).getItem(position);
    	if (station != null) {
            Intent intent = new Intent(getActivity(), StationDetailActivity.class);
            intent.putExtra("StationArgument", station);
            intent.putExtra("LineArgument", mLine);
            startActivity(intent);
    	}
    }

    /**
	 * Call if the loading image is cancelled
	 */
	@Override
	public void onLoadingCancelled(String s, View v) {
		Log.e("RATP","image loading cancelled");
	}
	
	/**
	 * Call on the end of the loading
	 */
	@Override
	public void onLoadingComplete(String s, View v, Bitmap res) {
		Log.d("RATP","image loading completed");
		
		// The switcher moves to child 1 only once the image is actually available.
		switcherMap.setDisplayedChild(1);
	}
	
	/**
	 * Call if the loading failed
	 */
	@Override
	public void onLoadingFailed(String s, View v, FailReason fr) {
		Log.e("RATP","image loading failed");
		
		// Child 1 is also shown on failure, and the panel is then expanded and locked exactly as
		// when there is no map URL.
		switcherMap.setDisplayedChild(1);
		mPanel.expandPane();
        mPanel.setSlidingEnabled(false);
	}
	
	/**
	 * Call at the beginning of the loading
	 */
	@Override
	public void onLoadingStarted(String s, View v) {
		Log.d("RATP","image loading started");
		
		switcherMap.setDisplayedChild(0);
	}

    /**
     * Update view when data arrived
     * @param stopPlaces the list of stations for this line
     */
    public void updateList(ArrayList<StopPlace> stopPlaces) {
        // getContext() is null when the fragment is not attached to a host, and in that case the
        // stations are silently discarded.
        Context context = getContext();
    	if (context != null) {
			// A null station list is treated as a network failure and only raises a short toast.
			if (stopPlaces != null && mLine != null) {
		    	StationsByLineAdapter adapter = new StationsByLineAdapter(context, stopPlaces, mLine.getId());
		        list.setAdapter(adapter);
		        
		        if (mPanel != null && panelHeader != null) {
			        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
		            int panelHeight;
		            // The list height uses the same formula as the slide listener, taking the full
		            // height when expanded and the collapsed panel height otherwise, so the first
		            // sizing matches the panel's current state.
		            if (mPanel.isExpanded()) {
		                panelHeight = mPanel.getHeight();
		            } else {
		                panelHeight = mPanel.getPanelHeight();
		            }
		            params.height = panelHeight
		                    - panelHeader.getMeasuredHeight()
		                    - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).topMargin
		                    - ((ViewGroup.MarginLayoutParams)panelHeader.getLayoutParams()).bottomMargin;
		            list.setLayoutParams(params);
		            list.invalidate();
		        }
			}
			else {
				Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show();
			}
    	}
    }

}
