/*
 * Shows itinerary results in an ExpandableListView, grouped by an integer key taken from each
 * result's cache. The groups sit in a TreeMap, so they are shown in ascending key order. Results
 * arrive through addResult or addResultsForGroup, which change the map under the adapter's lock
 * and then call notifyDataSetChanged; clear empties the map and rearms the one-time analytics
 * flags. The list asks for groups and children by display position, and the adapter maps each
 * position back to a map entry by walking the TreeMap in order. Each child row is bound through a
 * ViewHolder: its duration area is colored by traffic state, its icon strip is built per result
 * type, and each tap is passed to the listener.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.specialobjects.GenericRiInformation;
import com.lansavo.ratp.adapters.specialobjects.RiInformationGeneral;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.listener.MultiRiAdapterListener;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.parameters.Itinerary;
import com.lansavo.ratp.util.parameters.Parameters;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiItineraryAdapter extends BaseExpandableListAdapter {

    /**
     * Maps a group key to that group's results. initDataList makes it a TreeMap, so iteration
     * order, and with it display position, follows ascending key. Every read and write goes
     * through a synchronized method or block on this adapter.
     */
    private Map<Integer, List<GenericRiInformation>> listDataChild;
    /**
     * String resource ids of the group titles, indexed by group key in getGroupView. It stays null
     * when the parameters carry no itinerary section, and getGroupView then leaves the header text
     * as it is.
     */
    private List<Integer> listTitlesId;
    private MultiRiAdapterListener mListener;
    /**
     * Held weakly so the adapter does not keep a Context alive. getContext returns null once it is
     * collected, and the binding and tagging code then skips its work.
     */
    private WeakReference<Context> mContext;
    /**
     * Pixel sizes read once from dimension resources: the margin on each side of a transfer dot,
     * the left padding of line icons, and the right margin after the car-pool and scooter icons.
     */
    private int mDipsBetweenGroups;
    private int mDipsBetweenLines;
    private int mDipsBetweenKlaxit;
    private int mDipsBetweenCityscoot;

    /**
     * Drawables, colors and text sizes are loaded once in initRessources and reused for every row
     * bound afterwards.
     */
    private Drawable pictoGreen;
    private Drawable pictoOrange;
    private Drawable pictoRed;
    private int colorGreen;
    private int colorOrange;
    private int colorRed;
    private float okTextSize;
    private float suspendedTextSize;
    private Drawable icoCovoiturage;
    private Drawable icoKlaxit;
    private Drawable icoScooter;
    private Drawable icoCityscoot;

    /**
     * Let each partner's total-count analytics event fire at most once per batch of results.
     * compareAndSet lets only the first matching result through, and initDataList resets both
     * flags.
     */
    private AtomicBoolean isKlaxitTagged = new AtomicBoolean(false);
    private AtomicBoolean isCityscootTagged = new AtomicBoolean(false);

    /**
     * The context must be non-null here, because dimensions and resources are read from it
     * directly; after that only the weak reference is kept.
     */
    public MultiItineraryAdapter(Context context, MultiRiAdapterListener listener){
        mListener = listener;
        mContext = new WeakReference<>(context);
        Itinerary itinerary = ParametersManager.getInstance().getParameters().itinerary;
        if ( itinerary !=null)
            listTitlesId = itinerary.getGroupTitlesId();

        // getDimensionPixelSize gives whole pixels, which is what setMargins and setPadding take
        // below.
        mDipsBetweenGroups = context.getResources().getDimensionPixelSize(R.dimen.dips_between_groups_2);
        mDipsBetweenLines = context.getResources().getDimensionPixelSize(R.dimen.dips_between_lines);
        mDipsBetweenKlaxit = context.getResources().getDimensionPixelSize(R.dimen.dips_between_klaxit);
        mDipsBetweenCityscoot = context.getResources().getDimensionPixelSize(R.dimen.dips_between_cityscoot);

        // initDataList creates the TreeMap, so it must run before any add or getter call.
        initDataList();

        initRessources(context);

    }

    /**
     * Drops every group and rearms the analytics flags, then refreshes the list, which then
     * reports zero groups.
     */
    public void clear() {
        initDataList();
        notifyDataSetChanged();
    }

    /**
     * Appends one result to the group keyed by its cache's group position and creates that group
     * on first use, so a group's children keep their arrival order. Example: results with keys 3,
     * 0, 3 give two groups, key 0 first, then key 3 holding two children.
     */
    public void addResult(GenericRiInformation riInformation) {
        final int groupPosition = riInformation.getCache().getGroupPositionInListView();
        List<GenericRiInformation> listData;

        // The lookup-or-create and the append run under one lock, so two adds for the same new key
        // cannot each create a list and lose one of them.
        synchronized (this) {
            if (listDataChild.containsKey(groupPosition))
                listData = listDataChild.get(groupPosition);
            else {
                listData = new ArrayList<>();
                listDataChild.put(groupPosition, listData);
            }

            listData.add(riInformation);
        }

        // Klaxit result
        if (riInformation.getType() == 2) {
            // Tagging is skipped while the context is gone. The flag then stays false, so a later
            // Klaxit result can still send the event.
            Context ctx = getContext();
            if (ctx != null) {
                if (isKlaxitTagged.compareAndSet(false, true))
                    FirebaseAnalyticsHelper.riKlaxitTotalCount(ctx);
            }
        }

        // Cityscoot result
        if (riInformation.getType() == 3) {
            Context ctx = getContext();
            if (ctx != null) {
                if (isCityscootTagged.compareAndSet(false, true))
                    FirebaseAnalyticsHelper.riCityscootTotalCount(ctx);
            }
        }

        // Called outside the lock. The list must query again, because inserting a new key can
        // shift the display positions of the groups after it.
        notifyDataSetChanged();
    }

    /**
     * Bulk form of addResult: every result goes to the given key, in array order, whatever key its
     * own cache holds. An empty array still creates the key, as a group with zero children.
     */
    public void addResultsForGroup(GenericRiInformation[] riInformations, int groupPosition) {
        List<GenericRiInformation> listData;

        synchronized (this) {
            if (listDataChild.containsKey(groupPosition))
                listData = listDataChild.get(groupPosition);
            else {
                listData = new ArrayList<>();
                listDataChild.put(groupPosition, listData);
            }

            listData.addAll(Arrays.asList(riInformations));
        }

        // One context lookup covers the whole array; each flag still lets only its first matching
        // result through.
        Context ctx = getContext();
        if (ctx != null) {
            for (GenericRiInformation riInformation : riInformations) {
                if ((riInformation.getType() == 2) &&
                        isKlaxitTagged.compareAndSet(false, true))
                    FirebaseAnalyticsHelper.riKlaxitTotalCount(ctx);

                if ((riInformation.getType() == 3) &&
                        isCityscootTagged.compareAndSet(false, true))
                    FirebaseAnalyticsHelper.riCityscootTotalCount(ctx);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Synchronized because it replaces or empties the map that the getters walk.
     */
    private synchronized void initDataList() {
        if(listDataChild == null)
            listDataChild = new TreeMap<Integer, List<GenericRiInformation>>();
        else
            listDataChild.clear();
        isKlaxitTagged.set(false);
        isCityscootTagged.set(false);
    }

    private void initRessources(Context ctx){
        Resources ress = ctx.getResources();
        pictoGreen = ress.getDrawable(R.drawable.perturbation_icon_green);
        pictoOrange = ress.getDrawable(R.drawable.perturbe);
        pictoRed = ress.getDrawable(R.drawable.perturbation_icon_red);
        colorGreen = ress.getColor(R.color.multi_textcolor_alright);
        colorOrange = ress.getColor(R.color.multi_textcolor_orange_perturbation);
        colorRed = ress.getColor(R.color.multi_textcolor_red_perturbation);
        icoCovoiturage = ress.getDrawable(R.drawable.ico_covoiturage);
        icoKlaxit = ress.getDrawable(R.drawable.logo_klaxit);
        icoScooter = ress.getDrawable(R.drawable.ico_scooter);
        icoCityscoot = ress.getDrawable(R.drawable.logo_cityscoot);

        // getDimension returns raw pixels, and these sizes are later applied with COMPLEX_UNIT_PX
        // so they are not scaled a second time.
        okTextSize = ress.getDimension(R.dimen.mri_item_item_not_interrompu);
        suspendedTextSize = ress.getDimension(R.dimen.mri_item_item_interrompu);
    }

    /**
     * Returns null, rather than throwing, when the group or child position is out of range.
     */
    @Override
    public synchronized Object getChild(int groupPosition, int childPosititon) {
        List<GenericRiInformation> listData = getListDataByGroupPosition(groupPosition);
        return (listData!=null && listData.size()>childPosititon) ?listData.get(childPosititon):null;
    }

    /**
     * Maps a display position to a group by walking the TreeMap in key order, so the cost grows
     * with the number of groups; it returns null past the last group. Example: with keys {1, 4},
     * position 1 gives the key-4 list.
     */
    private synchronized List<GenericRiInformation> getListDataByGroupPosition(int groupPosition){
        int i = 0;
        for (Map.Entry<Integer , List<GenericRiInformation>>entry : listDataChild.entrySet() ){
            if (i == groupPosition)
                return entry.getValue();
            i++;
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // When the context has been collected, the recycled view is returned without being bound.
        Context ctx = getContext();
        if (ctx != null) {
            GenericRiInformation riInformation = (GenericRiInformation) getChild(groupPosition, childPosition);
            final ItineraryResultatCache cache = riInformation.getCache();
            final int positionInCache = riInformation.getPositionInCache();
            final boolean isKlaxit, isCityscoot, isVelib, is100percentPieton;

            // The row kind is decided in priority order: types 2 and 3 first, then all-bike, then
            // all-walk. Each later check runs only when the earlier ones fail, so at most one flag
            // is true.
            isKlaxit = (riInformation.getType() == 2);
            isCityscoot = (riInformation.getType() == 3);
            isVelib = (!isKlaxit && !isCityscoot && riInformation.is100percentVelib());
            is100percentPieton = (!isKlaxit && !isCityscoot && !isVelib && riInformation.is100percentPieton());

            final ViewHolder viewHolder;
            // The row is inflated without a parent. Its child views are looked up once and kept in
            // a ViewHolder set as the view's tag, so a recycled row skips the findViewById calls.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) ctx
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(
                        R.layout.multi_itinerary_row, null);

                viewHolder = new ViewHolder();

                viewHolder.textView = (TextView) convertView.findViewById(R.id.textview_start_end);
                viewHolder.textViewPieton = (TextView) convertView.findViewById(R.id.text_pieton);
                viewHolder.imageViewPieton = (ImageView) convertView.findViewById(R.id.imageview_pieton);
                viewHolder.parent = convertView.findViewById(R.id.parent);
                viewHolder.linearIcons = (LinearLayout) convertView.findViewById(R.id.linear_icons);
                viewHolder.linearIcons.setEnabled(false);
                viewHolder.rootview = (LinearLayout) convertView.findViewById(R.id.rootView);

                viewHolder.linearPieton = (LinearLayout) convertView.findViewById(R.id.Linear_pieton);
                viewHolder.imageViewBigPieton = (ImageView) convertView.findViewById(R.id.big_image_pieton);

                viewHolder.iconsContainer = (RelativeLayout)convertView.findViewById(R.id.icons_container);

                viewHolder.durationLayout = convertView.findViewById(R.id.linear_time_total);
                viewHolder.durationText = (TextView) convertView.findViewById(R.id.duration_text);
                viewHolder.durationMin = (TextView) convertView.findViewById(R.id.duration_min);
                viewHolder.durationPicto = (ImageView) convertView.findViewById(R.id.duration_picto);

                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();

            // Parameters are fetched on each bind to supply the walker picto bitmap.
            final Parameters parameters = ParametersManager.getInstance().getParameters();

            // A new listener is made on each bind and captures this row's cache, position and
            // kind, so a recycled view never reports the result it showed before.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickMultiRi(cache, positionInCache, isKlaxit, isCityscoot);
                }
            };

            // The same listener goes on three areas of the row, so a tap on any of them opens the
            // result.
            viewHolder.parent.setOnClickListener(onClick);
            viewHolder.rootview.setOnClickListener(onClick);
            viewHolder.durationLayout.setOnClickListener(onClick);

            viewHolder.textView.setText(riInformation.getStartEndDateTxt());
            viewHolder.imageViewPieton.setImageBitmap(parameters.getPicto(ctx, PictoType.WALKER_PROXIMITY));
            viewHolder.textViewPieton.setText(riInformation.getRiInformation());

            // The flag is true for Klaxit, Cityscoot, all-bike and all-walk rows, which then show
            // a green duration with no state picto, whatever their traffic state.
            setPerturbationState(viewHolder, riInformation, isKlaxit || isCityscoot || isVelib ||is100percentPieton);
            // The content description is set on the strip as a whole; the icons added below get
            // none of their own.
            viewHolder.iconsContainer.setContentDescription(riInformation.getIconsContentDescription());

            // Icons from the previous binding are removed first, otherwise a recycled row would
            // pile them up.
            viewHolder.linearIcons.removeAllViews();
            // Every row type starts from the layout's walker state; setLinesIcons switches to the
            // big walker picto only for a row without line icons.
            viewHolder.linearPieton.setVisibility(View.VISIBLE);
            viewHolder.imageViewBigPieton.setVisibility(View.GONE);

            setIconsToChildView(ctx, parameters, riInformation, viewHolder);
        }
        return convertView;
    }

    /**
     * Chooses by result type: 1 builds line icons and needs the result to be a
     * RiInformationGeneral; 2 and 3 add fixed partner logos; any other type leaves the strip
     * empty.
     */
    private void setIconsToChildView(Context ctx, Parameters parameters, GenericRiInformation riInformation, ViewHolder viewHolder){
        switch(riInformation.getType()){
            case 1: // classic itinerary
                setLinesIcons(ctx, parameters, (RiInformationGeneral) riInformation, viewHolder);
                break;
            case 2: // Klaxit
                setKlaxitIcons(ctx, viewHolder);
                break;
            case 3: // Cityscoot
                setCityscootIcons(ctx, viewHolder);
                break;
            default:
                break;
        }

    }

    /**
     * Adds the car-pool icon and then the Klaxit logo; only the first icon gets the right margin,
     * which makes the gap between them.
     */
    private void setKlaxitIcons(Context ctx, final ViewHolder viewHolder){
        ImageView covoiturage = new ImageView(ctx);
        ImageView klaxit = new ImageView(ctx);
        covoiturage.setImageDrawable(icoCovoiturage);
        klaxit.setImageDrawable(icoKlaxit);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, mDipsBetweenKlaxit, 0);
        covoiturage.setLayoutParams(lp);

        viewHolder.linearIcons.addView(covoiturage);
        viewHolder.linearIcons.addView(klaxit);
    }

    /**
     * Same pattern as setKlaxitIcons, using the scooter icon and its own spacing.
     */
    private void setCityscootIcons(Context ctx, final ViewHolder viewHolder){
        ImageView scooter = new ImageView(ctx);
        ImageView cityscoot = new ImageView(ctx);
        scooter.setImageDrawable(icoScooter);
        cityscoot.setImageDrawable(icoCityscoot);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, mDipsBetweenCityscoot, 0);
        scooter.setLayoutParams(lp);

        viewHolder.linearIcons.addView(scooter);
        viewHolder.linearIcons.addView(cityscoot);
    }


    /**
     * Builds the strip from left to right. Each leg adds a group icon, then either a line icon or,
     * when the leg has no icon id, its line codes as black text, and every leg after the first is
     * preceded by a black-circle transfer dot. Example: legs A and B give groupA, lineA, dot,
     * groupB, lineB. A result with no legs shows only the big walker picto instead.
     */
    private void setLinesIcons(Context ctx, Parameters parameters, RiInformationGeneral riInformation, final ViewHolder viewHolder){

        RiInformationGeneral.LineIcons icons[] = riInformation.getIcons();
        if(icons==null || icons.length==0){
            viewHolder.linearPieton.setVisibility(View.GONE);
            viewHolder.imageViewBigPieton.setVisibility(View.VISIBLE);
            viewHolder.imageViewBigPieton.setImageBitmap(parameters.getPicto(ctx,PictoType.WALKER_PROXIMITY));
        }
        else {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by every transfer dot in this row.
            lp.setMargins(mDipsBetweenGroups, 0, mDipsBetweenGroups, 0);

            int nbIcons = icons.length;
            for (int i = 0; i < nbIcons; i++) {
                RiInformationGeneral.LineIcons lineIcon = icons[i];

                if (i != 0) {
                    ImageView changementLigne = new ImageView(ctx);
                    changementLigne.setBackgroundResource(R.drawable.black_circle);
                    changementLigne.setLayoutParams(lp);
                    viewHolder.linearIcons.addView(changementLigne);
                }

                ImageView imageGroup = new ImageView(ctx);
                imageGroup.setImageResource(lineIcon.getGroupIconId());
                viewHolder.linearIcons.addView(imageGroup);

                if (lineIcon.getLineIconId() != null) {
                    ImageView imageView = new ImageView(ctx);

                    int lineState = lineIcon.getLineState();
                    // States 0 and 1 show the plain line icon and 2 and 3 add a perturbation
                    // overlay. Any other value leaves the ImageView with no image, but it is still
                    // padded and added.
                    switch (lineState) {
                        case 0:
                        case 1:
                            ///< Aucune perturbation à afficher.
                            imageView.setImageResource(lineIcon.getLineIconId());
                            break;
                        case 2:
                        case 3:
                            Drawable d[];
                            Drawable iconLine = ctx.getResources().getDrawable(lineIcon.getLineIconId());

                            Drawable iconPerturbation = null;

                            LineState lineStateTraffic = new LineState();
                            // The integer state is turned into a traffic state by priority so
                            // IconHelper can pick the matching large icon. A result of -1 means no
                            // icon, and the layer list then holds the line icon alone.
                            lineStateTraffic.state = TRAFFIC_STATE.getTrafficStateByPriority(lineState);
                            int res = IconHelper.getIconPerturbation(IconManager.ICON_SIZE.LARGE, lineStateTraffic);

                            if (res != -1)
                                iconPerturbation = ctx.getResources().getDrawable(res);

                            // The array holds exactly the layers present, with the line icon first
                            // so the perturbation icon is drawn on top of it.
                            d = new Drawable[iconPerturbation == null ? 1 : 2];
                            d[0] = iconLine;
                            if (iconPerturbation != null) {
                                d[1] = iconPerturbation;
                            }
                            LayerDrawable ld = new LayerDrawable(d);
                            // inset the right bound of the line icon (index 0)
                            ld.setLayerInset(
                                    0, // index of the drawable to adjust [required]
                                    0, // number of pixels to add to the left bound [required]
                                    0, // number of pixels to add to the top bound [required]
                                    ctx.getResources().getDimensionPixelSize(R.dimen.perturbation_padding), // number of pixels to add to the right bound [required]
                                    0   // number of pixels to add to the bottom bound [required]
                            );
                            imageView.setImageDrawable(ld);

                            break;
                        default:
                            break;
                    }

                    // The left padding separates the line icon from the group icon before it; the
                    // code text below gets the same padding.
                    imageView.setPadding(mDipsBetweenLines, 0, 0, 0);
                    viewHolder.linearIcons.addView(imageView);
                } else if (lineIcon.getLineCodesTxt() != null) {
                    TextView textView = new TextView(ctx);
                    textView.setText(lineIcon.getLineCodesTxt());
                    textView.setTextColor(ContextCompat.getColor(ctx, android.R.color.black));
                    textView.setPadding(mDipsBetweenLines, 0, 0, 0);

                    viewHolder.linearIcons.addView(textView);
                }
            }
        }

    }

    /**
     * Fills the duration area. Flagged rows and the normal and information states show a green
     * duration with the minutes label; alert uses orange; critical uses red, hides the minutes
     * label and replaces the duration with the interrupted text at the suspended size. Each branch
     * sets color, visibility and size again because the row may be recycled from another state.
     */
    private void setPerturbationState(final ViewHolder holder, GenericRiInformation riInformation, boolean isKlaxitOrCityscoot) {
        if(isKlaxitOrCityscoot){
            // INVISIBLE, unlike GONE, keeps the picto's space in the layout, so the layout does
            // not shift.
            holder.durationPicto.setVisibility(View.INVISIBLE);
            holder.durationMin.setTextColor(colorGreen);
            holder.durationMin.setVisibility(View.VISIBLE);
            holder.durationText.setTextColor(colorGreen);
            holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX,okTextSize);
            holder.durationText.setText(riInformation.getDuration());

        }
        else {

            holder.durationPicto.setVisibility(View.VISIBLE);
            switch (riInformation.getState()) {
                case normal:
                case information:
                    holder.durationPicto.setImageDrawable(pictoGreen);
                    holder.durationMin.setTextColor(colorGreen);
                    holder.durationMin.setVisibility(View.VISIBLE);
                    holder.durationText.setTextColor(colorGreen);
                    holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, okTextSize);
                    holder.durationText.setText(riInformation.getDuration());
                    break;
                case alert:
                    holder.durationPicto.setImageDrawable(pictoOrange);
                    holder.durationMin.setTextColor(colorOrange);
                    holder.durationMin.setVisibility(View.VISIBLE);
                    holder.durationText.setTextColor(colorOrange);
                    holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, okTextSize);
                    holder.durationText.setText(riInformation.getDuration());
                    break;
                case critical:
                    holder.durationPicto.setImageDrawable(pictoRed);
                    holder.durationMin.setTextColor(colorRed);
                    holder.durationMin.setVisibility(View.INVISIBLE);
                    holder.durationText.setTextColor(colorRed);
                    holder.durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, suspendedTextSize);
                    holder.durationText.setText(R.string.multi_itineraire_interrompu);
                    break;
            }
        }

        holder.durationLayout.setContentDescription(riInformation.getDurationContentDescription());
    }

    @Override
    public synchronized int getChildrenCount(int groupPosition) {
        List<GenericRiInformation> listData = getListDataByGroupPosition(groupPosition);
        return listData!=null?listData.size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUP.values()[groupPosition];
    }

    @Override
    public synchronized int getGroupCount() {
        return listDataChild.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Context ctx = getContext();
        if (ctx != null) {
            // A header gets bold text and the touch-consuming listener once, when it is inflated;
            // a recycled header already carries both.
            if(convertView == null) {

                LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_menu_maratp_header, null);
                ((TextView) convertView).setTypeface(null, Typeface.BOLD);

                convertView.setOnTouchListener(OnGroupTouchListener);
            }

            // Expanding on every bind keeps all groups open, including groups added later, while
            // the header listener consumes touches on the header.
            ExpandableListView eLV = (ExpandableListView) parent;
            eLV.expandGroup(groupPosition);

            TextView lblListHeader = (TextView) convertView;
            // This first pass sets the title by display position; the key-based pass below
            // overrides it whenever the key indexes the title list.
            if((listTitlesId != null) && (groupPosition >= 0) && (groupPosition < listTitlesId.size())) {
                Integer groupTitleId = listTitlesId.get(groupPosition);
                if (groupTitleId != null && groupTitleId != 0)
                    lblListHeader.setText(groupTitleId);
                else
                    lblListHeader.setText("");
            }

            ///< search title by using the key of the item (TreeMap.Key) instead of its position of appearing
            int posTitle = getTitlePosition(groupPosition);
            // Example: with keys {0, 3}, the second header has display position 1 but key 3, so it
            // shows listTitlesId.get(3). A null or zero id clears the text.
            if ((listTitlesId != null) && (posTitle >= 0) && (posTitle < listTitlesId.size())) {
                Integer groupTitleId = listTitlesId.get(posTitle);
                if (groupTitleId != null && groupTitleId != 0)
                    lblListHeader.setText(groupTitleId);
                else
                    lblListHeader.setText("");
            }
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the map key at a display position, or 0 past the last group, so getGroupView then
     * falls back to the first title.
     */
    private synchronized int getTitlePosition(int groupPosition) {
        int i = 0;
        for (Map.Entry<Integer , List<GenericRiInformation>>entry : listDataChild.entrySet() ){
            if (i == groupPosition)
                return entry.getKey();
            i++;
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns true for every event, so header touches are consumed and not passed on.
     */
    final OnTouchListener OnGroupTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Holds the child views of one inflated row and is stored as its tag, so recycling skips the
     * lookups.
     */
    private class ViewHolder {

        public TextView textView;
        public TextView textViewPieton;
        public ImageView imageViewPieton;
        public View parent;
        public LinearLayout linearIcons;

        public LinearLayout rootview;
        public LinearLayout linearPieton;
        public ImageView imageViewBigPieton;

        public RelativeLayout iconsContainer;

        public View durationLayout;
        public TextView durationText;
        public TextView durationMin;
        public ImageView durationPicto;
    }

    /**
     * Returns null once the weakly held context has been collected.
     */
    private Context getContext() {
        return mContext.get();
    }

    /**
     * Group kinds, each with the name used to match it in JSON. findGroupForValue ignores case and
     * returns null for an unknown or null name.
     */
    public enum GROUP{
        SUGGESTED("suggested"),
        RAIL_ONLY("railOnly"),
        BIKE_ONLY("bikeOnly"),
        BUS_ONLY("busOnly"),
        CAR_POOLING("carPooling"),
        SCOOTER("scooter");
         private String jsonName;

         GROUP(String jsonName){
             this.jsonName = jsonName;
         }

        public String getJsonName() {
            return jsonName;
        }

        public static GROUP findGroupForValue(String value){
            for (GROUP group: values()){
                if(group.getJsonName().equalsIgnoreCase(value))
                    return group;
            }
            return null;
        }
    }
}
