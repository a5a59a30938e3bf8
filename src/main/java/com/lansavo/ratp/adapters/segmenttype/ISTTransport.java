/*
 * Fills the itinerary row for a public-transport leg. getView looks up every child view of the
 * inflated row once and stores them in a holder, and setData rewrites all of them from a
 * SegmentDataTransport each time the row is bound. setData fills, in order, the times and stop
 * names, the line logo, the colored start and end markers, the collapsible list of intermediate
 * stations, any disruption banners and the next-stops view. The open or closed state of the
 * station list and of each disruption is read from the segment data and written back to it, so a
 * recycled row shows them as the user left them. Tapping the line logo loads the line in the
 * background and opens its detail screen.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.ItineraryAdapter.ViewHolderTranspSegment;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.DataPerturbation;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.DataPictoLine;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataTransport;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.interfaces.OnStopPointClickListener;
import com.lansavo.ratp.util.GATracker;

import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.views.FdrNextStopsView;
import fr.bramero.mobile.views.PerturbationView;

import java.lang.ref.WeakReference;

/**
 * Holds no per-row state apart from the two lazily loaded arrow icons, so the single instance kept
 * by ISegmentType.SEGMENT_TYPE.TRANSPORT can bind any number of rows.
 */
public class ISTTransport implements ISegmentType {

    // Icones utilisees pour la station
    private Drawable icoExpand = null;
    /**
     * Both stay null until the first getExpandIcon or getCollapseIcon call with a non-null
     * Context, then keep that Drawable for the life of this object, so every row bound through it
     * reuses the same two Drawable objects.
     */
    private Drawable icoCollapse = null;

	@Override
	public int getViewId() {
		return R.layout.item_transport_segment;
	}

	@Override
	public ItineraryAdapter.ViewHolder getView(final Context ctx, final ItineraryAdapter adapter, View convertView) {
		// A fresh holder is built for each new row view; finding every child here once means
		// setData never has to search the view tree again.
		final ViewHolderTranspSegment viewHolderTransp = new ViewHolderTranspSegment();
		viewHolderTransp.tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
		viewHolderTransp.tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
		viewHolderTransp.tvDest = (TextView) convertView.findViewById(R.id.tvDest);
        viewHolderTransp.tvStart = (TextView) convertView.findViewById(R.id.tvStart);
        viewHolderTransp.tvEnd = (TextView) convertView.findViewById(R.id.tvEnd);
        viewHolderTransp.ivGroup = (ImageView) convertView.findViewById(R.id.ivGroup);
        viewHolderTransp.ivLine = (ImageView) convertView.findViewById(R.id.ivLine);
        viewHolderTransp.tvLine = (TextView) convertView.findViewById(R.id.tvLine);
        viewHolderTransp.lineIcons = (LinearLayout) convertView.findViewById(R.id.lineIcons);
        viewHolderTransp.startRound = (ImageView) convertView.findViewById(R.id.startRound);
        viewHolderTransp.lineStartWalk = convertView.findViewById(R.id.lineStartWalk);
        viewHolderTransp.lineEndWalk = convertView.findViewById(R.id.lineEndWalk);
        viewHolderTransp.endRound = (ImageView) convertView.findViewById(R.id.endRound);
        viewHolderTransp.stationsTitle = (TextView) convertView.findViewById(R.id.stationsTitle);
        viewHolderTransp.stationLst = (LinearLayout) convertView.findViewById(R.id.stationsList);
        viewHolderTransp.lineStart = convertView.findViewById(R.id.lineStart);
        viewHolderTransp.lineStations = convertView.findViewById(R.id.lineStations);
        viewHolderTransp.lineEnd = convertView.findViewById(R.id.lineEnd);
        viewHolderTransp.traficLst = (LinearLayout) convertView.findViewById(R.id.traficList);

        viewHolderTransp.nextStopsContainer = (FdrNextStopsView) convertView.findViewById(R.id.next_stops_container);
        // The adapter is given the next-stops view as soon as it exists, and setData later passes
        // the same view to insertItemInFdrList again on every bind.
        adapter.subscribeToFdrList(viewHolderTransp.nextStopsContainer);

		return viewHolderTransp;
	}

	@Override
	public void setData(final Context ctx, ItineraryAdapter.ViewHolder holder, ISegmentData data, final ItineraryAdapter adapter, int position) {
		// The casts assume this type is paired only with holders built by getView and with
		// SegmentDataTransport data; anything else fails with ClassCastException.
		final ViewHolderTranspSegment viewHolderTransp = (ViewHolderTranspSegment)holder;
        final SegmentDataTransport transportData = (SegmentDataTransport)data;

		viewHolderTransp.tvStartTime.setText(transportData.getDateStart());
		viewHolderTransp.tvEndTime.setText(transportData.getDateEnd());

        // Setting start and dest strings
		setStartAndDest(viewHolderTransp, transportData, adapter);

        // Get picto surcharged datas
        final DataPictoLine pictoLineData = transportData.getLinePics();

        // Affichage du logo
        setLineLogo(ctx, viewHolderTransp, pictoLineData);

        // Mettre les icones de rounds
        setRoundsIcons(viewHolderTransp, transportData);

        // Set stations informations
        setStationsInformations(ctx, viewHolderTransp, transportData, adapter);

        // Traffic list remove all
        viewHolderTransp.traficLst.removeAllViews();

        // If perturbed, display the perturbations
        if (transportData.getStatus() != Segment.ImpactPerturbationType.normal) {
            // Banners were cleared just above even when the status is normal, so a recycled row
            // that earlier showed a disrupted leg does not keep its old banners.
            setPerturbationLst(ctx, viewHolderTransp, transportData);
        }

        // Next stops
        SegmentDataTransport.NextStopData nextStopData = transportData.getNextStopData();
        // Next-stop data can change from one bind to the next, so it is pushed on every setData
        // rather than once in getView.
        viewHolderTransp.nextStopsContainer.setData(nextStopData);
        adapter.insertItemInFdrList(viewHolderTransp.nextStopsContainer);
	}

    /**
     * Set perturbation list informations
     * @param ctx : context used
     * @param viewHolderTransp : transport segment view holder
     * @param transportData : transport datas
     */
    private void setPerturbationLst(Context ctx, ViewHolderTranspSegment viewHolderTransp, SegmentDataTransport transportData) {

        // Setting perturbations
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        // Expects a non-null array whenever the status is not normal; an empty array adds no
        // banners.
        DataPerturbation[] perturbations = transportData.getPerturbations();
        int len = perturbations.length;
        for (int i = 0; i < len; i++) {
            // The flags mark the ends of the run: with three items, index 0 gets (true, false),
            // index 1 gets (false, false) and index 2 gets (false, true); a single item gets
            // (true, true).
            setPerturbation(ctx, inflater, perturbations[i], viewHolderTransp.traficLst, i == 0, i==len-1);
        }
    }

    /**
     * Builds one banner view and appends it to the traffic list; its open state starts from the
     * data, and each toggle is written back to the same DataPerturbation.
     */
    private void setPerturbation(Context ctx, LayoutInflater inflater, final DataPerturbation perturbation, LinearLayout trafficLst, boolean isFirst, boolean isLast) {
        final PerturbationView perturbationView = new PerturbationView(ctx, inflater);
        perturbationView.updateView(perturbation.getTitle(), perturbation.getDescription(), perturbation.getBandeauBackGround(), perturbation.getPicto(), perturbation.isInformation(), perturbation.isOpened());
        perturbationView.setOnTogglePerturbationListener(new PerturbationView.OnTogglePerturbationListener() {
            @Override
            public void onToggle(boolean isOpened) {
                // Only the data's flag is flipped here; the next bind of a recycled row reads it
                // back through isOpened().
                perturbation.toggle();
            }
        });
        perturbationView.setIsFirstAndOrLastPerturbation(isFirst, isLast);
        trafficLst.addView(perturbationView);
    }

    /**
     * Shows the station summary title and, when the leg has intermediate stops, a list of them
     * that tapping the title expands and collapses.
     */
    private void setStationsInformations(final Context ctx, final ViewHolderTranspSegment viewHolderTransp, final SegmentDataTransport transpData, final ItineraryAdapter adapter) {

        // Datas
        Pair<Integer, String>[] stations = transpData.getStations();
        String stationInformation = transpData.getStationsInformation();

        // Set informations
        final int lineColor = transpData.getLineColor();
        viewHolderTransp.stationsTitle.setText(stationInformation);
        viewHolderTransp.stationLst.removeAllViews();
        // Visibility and arrow both follow the stored open flag, so a recycled row reopens in the
        // state last chosen for this segment.
        viewHolderTransp.stationLst.setVisibility(transpData.isStationOpened() ? View.VISIBLE : View.GONE);

        // Setting drawable left
        Drawable drawableLeft;
        if (transpData.isStationOpened()) {
            drawableLeft = getCollapseIcon(ctx);
        } else {
            drawableLeft = getExpandIcon(ctx);
        }
        viewHolderTransp.stationsTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);

        // More than two entries means at least one stop between the first and the last; with two
        // or fewer, or a null array, the title stays plain and does not respond to taps.
        if (stations != null && stations.length > 2) {
            viewHolderTransp.stationsTitle.setBackgroundResource(R.drawable.selector_bg_roadmap);
            viewHolderTransp.stationsTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag in the data is flipped first, and visibility and arrow are then
                    // derived from it, so the view and the data cannot disagree.
                    transpData.toggleStation();
                    viewHolderTransp.stationLst.setVisibility(transpData.isStationOpened() ? View.VISIBLE : View.GONE);
                    Drawable drawable;
                    if (transpData.isStationOpened()) {
                        drawable = getCollapseIcon(ctx);
                    } else {
                        drawable = getExpandIcon(ctx);
                    }
                    viewHolderTransp.stationsTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }});
            // The loop below runs from index 1 to length minus 2: for five stations, entries 1, 2
            // and 3 are inflated, and entries 0 and 4 are left out.
            final LayoutInflater inflater = LayoutInflater.from(ctx);
            // First and last stations are not listed
            for (int i = 1, len = stations.length - 1; i < len ; i++) {
                final Pair<Integer, String> station = stations[i];
                // Inflated with a null parent; it is attached by addView at the end of each pass.
                View stationItemView = inflater.inflate(R.layout.item_itinerary_station, null);
                stationItemView.findViewById(R.id.lineDrawable).setBackgroundColor(lineColor);
                ((ImageView) stationItemView.findViewById(R.id.stationPoint)).setImageDrawable(IconHelper.getStationPoint(ctx, lineColor));
                ((TextView) stationItemView.findViewById(R.id.stationName)).setText(station.second);
                stationItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read from the adapter at click time, so one set after
                        // binding is still used; a null listener or a null station id makes the
                        // tap do nothing.
                        OnStopPointClickListener stopPointClickListener = adapter.getOnStopPointClickListener();
                        if (stopPointClickListener != null) {
                            Integer stationId = station.first;
                            if (stationId != null) {
                                stopPointClickListener.onStopPointClick(stationId);
                            }
                        }
                    }});
                viewHolderTransp.stationLst.addView(stationItemView);
            }
        } else {
            // Removes any arrow and click handler left on this recycled row by an earlier bind of
            // a longer segment.
            viewHolderTransp.stationsTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolderTransp.stationsTitle.setBackgroundResource(R.color.roadmap_bg);
            viewHolderTransp.stationsTitle.setOnClickListener(null);
        }
    }

    /**
     * Setting start, end and rounds
     * @param viewHolderTransp : Holder used
     * @param transportData : data used
     */
    private void setRoundsIcons(ViewHolderTranspSegment viewHolderTransp, SegmentDataTransport transportData) {
        // Setting line color
        int lineColor = transportData.getLineColor();

        // start
        viewHolderTransp.startRound.setImageDrawable(transportData.getStartRound());
        // INVISIBLE rather than GONE keeps the connector's space, so the row layout does not shift
        // whether or not a walk joins this end.
        viewHolderTransp.lineStartWalk.setVisibility(transportData.isLineStartWalkVisible() ? View.VISIBLE : View.INVISIBLE);

        // end
        viewHolderTransp.endRound.setImageDrawable(transportData.getEndRound());
        viewHolderTransp.lineEndWalk.setVisibility(transportData.isLineEndWalkVisible() ? View.VISIBLE : View.INVISIBLE);

        // line colors
        viewHolderTransp.lineStart.setBackgroundColor(lineColor);
        viewHolderTransp.lineStations.setBackgroundColor(lineColor);
        viewHolderTransp.lineEnd.setBackgroundColor(lineColor);

        // On set la couleur du menu
        viewHolderTransp.nextStopsContainer.setLineColor(lineColor);
    }

    /**
     * Setting start and dest strings
     */
    private void setStartAndDest(final ViewHolderTranspSegment viewHolderTransp, final SegmentDataTransport transportData, final ItineraryAdapter adapter) {
        viewHolderTransp.tvDest.setText(transportData.getToName());
        viewHolderTransp.tvStart.setText(transportData.getFromName());
        // Tapping the start name reports the first stop point id, read from the data at click
        // time; without a listener or an id nothing happens.
        viewHolderTransp.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStopPointClickListener listener = adapter.getOnStopPointClickListener();
                if (listener != null) {
                    Integer stopPointId = transportData.getFirstStopPointId();
                    if (stopPointId != null) {
                        listener.onStopPointClick(stopPointId);
                    }
                }
            }});
        // Tapping the end label reports the last stop point id, under the same null checks as the
        // start.
        viewHolderTransp.tvEnd.setText(transportData.getTo2Name());
        viewHolderTransp.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStopPointClickListener listener = adapter.getOnStopPointClickListener();
                if (listener != null) {
                    Integer stopPointId = transportData.getLastStopPointId();
                    if (stopPointId != null) {
                        listener.onStopPointClick(stopPointId);
                    }

                }
            }});
    }

    /**
     * Setting line logo
     */
    private void setLineLogo(final Context ctx, ViewHolderTranspSegment viewHolderTransp, final DataPictoLine pictoLineData) {
        // Without picto data every logo view is cleared and the click handler removed, so nothing
        // from a previous bind remains.
        if (pictoLineData != null) {
            viewHolderTransp.ivGroup.setImageDrawable(pictoLineData.getGroupPicto());
            viewHolderTransp.ivGroup.setContentDescription(pictoLineData.getGroupContentDescription());

            // An image logo takes priority; when there is none, the line's content description is
            // shown as text in its place.
            Drawable lineDrawable = pictoLineData.getLinePicto();
            if (lineDrawable != null) {
                viewHolderTransp.tvLine.setVisibility(View.GONE);
                viewHolderTransp.ivLine.setImageDrawable(lineDrawable);
                viewHolderTransp.ivLine.setContentDescription(pictoLineData.getLineContentDescription());
                viewHolderTransp.ivLine.setVisibility(View.VISIBLE);
            } else {
                viewHolderTransp.ivLine.setVisibility(View.GONE);
                viewHolderTransp.tvLine.setText(pictoLineData.getLineContentDescription());
                viewHolderTransp.tvLine.setContentDescription(pictoLineData.getLineContentDescription());
                viewHolderTransp.tvLine.setVisibility(View.VISIBLE);
            }
            viewHolderTransp.lineIcons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read again at click time; when it is null the tap does nothing.
                    if (pictoLineData.getLineId() != null) {
                        // The database lookup runs off the main thread, and the task opens the
                        // screen only if a line is found.
                        new StartLineDetailAsyncTask(ctx).execute(pictoLineData.getLineId());
                    }
                }});
        } else {
            viewHolderTransp.ivGroup.setImageDrawable(null);
            viewHolderTransp.ivGroup.setContentDescription(null);
            viewHolderTransp.tvLine.setVisibility(View.GONE);
            viewHolderTransp.ivLine.setVisibility(View.GONE);
            viewHolderTransp.lineIcons.setOnClickListener(null);
        }
    }

    /**
     * Get icon for expand station
     * @param ctx : Context
     * @return the icon
     */
    private Drawable getExpandIcon(Context ctx) {
        // Loaded once; with a null Context before the first load it returns null, which
        // setCompoundDrawablesWithIntrinsicBounds treats as no icon.
        if (icoExpand == null && ctx != null)
            icoExpand = ctx.getResources().getDrawable(R.drawable.ic_expand_arrow);
        return icoExpand;
    }

    /**
     * Get icon for collapse station
     * @param ctx : Context
     * @return the icon
     */
    private Drawable getCollapseIcon(Context ctx) {
        // Same lazy loading as getExpandIcon, for the arrow shown while the list is open.
        if (icoCollapse == null && ctx != null)
            icoCollapse = ctx.getResources().getDrawable(R.drawable.ic_collapse_arrow);
        return icoCollapse;
    }

    /**
     * Looks up a Line by id in the background and, if one is found, logs an analytics event and
     * starts LineDetailActivity with it.
     */
    public static class StartLineDetailAsyncTask extends AsyncTask<Integer, String, Line> {

        /**
         * Held weakly so a pending task does not keep the Context from being collected; if the
         * Context is gone, both steps do nothing.
         */
        WeakReference<Context> mContext;

        StartLineDetailAsyncTask(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @Override
        protected Line doInBackground(Integer... params) {

            Line lineFound = null;

            // Only the first id passed to execute is used.
            Integer lineId = params[0];
            Context context = mContext.get();
            if (context != null) {
                // A null manager or a missing Context leaves the result null.
                DatabaseManager dbManager = DatabaseManager.getInstance(context);
                if (dbManager != null) {
                    lineFound = dbManager.getLineById(lineId);
                }
            }

            return lineFound;
        }

        @Override
        protected void onPostExecute(Line line) {
            super.onPostExecute(line);

            Context context = mContext.get();
            if (context != null) {
                // A null line means the lookup found nothing or could not run; no event is logged
                // and no screen opens.
                if (line != null) {
                    GATracker.tagEvent(context, "ri - resultat", "ri_resultat_action_picto_ligne", "clic sur le picto de la ligne");

                    Intent intent = new Intent(context, LineDetailActivity.class);
                    // The Line goes under the key LineArgument, which the detail screen has to
                    // read with the same key; as an extra it must be Serializable or Parcelable.
                    intent.putExtra("LineArgument", line);
                    context.startActivity(intent);
                }
            }
        }
    }
}
