/*
 * List adapter for the equipment screen. Its rows are two fixed header rows (status with last
 * update time, then a summary text), one row per failing piece of equipment, and one footer row.
 * setData stores the failures, stamps the current time, works out whether every failure is of
 * unknown state, sorts the array in place and refreshes the list. Header and footer rows are
 * described by AnnexesDefinition objects, which inflate a layout, build a holder once, and rebind
 * it from the adapter's fields on every getView. Until setData is first called, stampDate is null:
 * the status row keeps its loader, and the summary and footer are hidden.
 */
package fr.bramero.mobile.equipment;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.util.GATracker;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class EquipmentAdapter extends BaseAdapter  {

    /**
     * View type ids. Header rows take ids above TYPE_ITEM, so these two and the headers never
     * collide.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Formatted time of the last setData call. Null means no data has arrived yet, which keeps the
     * loaded-state views hidden.
     */
    private String stampDate = null;
    /**
     * Marker type for the holders stored in row view tags.
     */
    public interface ViewHolder {

    }

    /**
     * Header rows in list order; a header's index in this array is its list position.
     */
    private static final AnnexesDefinition[] ANNEXES = new AnnexesDefinition[] {
        new AnnexesDefinition(R.layout.equipment_states){

            @Override
            public ViewHolder onCreate(View viewCreated) {
                EquipmentStatusViewHolder holder = new EquipmentStatusViewHolder();
                holder.loader = viewCreated.findViewById(R.id.loader_switch);
                holder.lastUpdateTxt = (TextView) viewCreated.findViewById(R.id.equipment_last_update);
                holder.updateStateImg = (ImageView) viewCreated.findViewById(R.id.equipment_update_state);
                return holder;
            }

            @Override
            public void updateData(ViewHolder holder, EquipmentAdapter adapter) {
                EquipmentStatusViewHolder equipmentHolder = (EquipmentStatusViewHolder) holder;
                int imageRess;
                // The green check appears only once data has arrived as an empty array. An empty
                // array also makes isAllUnknownState true, but this branch is tested first. Null
                // data after a fetch gives the red alert, since isAllUnknownState is false for
                // null.
                if(adapter.stampDate != null && adapter.equipmentsFailures != null && adapter.equipmentsFailures.length == 0 ){
                    imageRess = R.drawable.ic_check;// green
                } else if (adapter.isAllUnknownState){
                    imageRess = R.drawable.picto_attention_gris_copy; // alert gray si uknwon state
                } else {
                    imageRess = R.drawable.picto_attention_rouge_copy; // alert
                }

                equipmentHolder.updateStateImg.setImageResource(imageRess);

                // Before any setData, the loader and icon keep the visibility set in the layout.
                if(adapter.stampDate != null) {
                    equipmentHolder.loader.setVisibility(View.GONE);
                    equipmentHolder.updateStateImg.setVisibility(View.VISIBLE);
                }

                // Data received but null means the fetch gave nothing. Before setData this branch
                // sets null text, which empties the field.
                if (adapter.stampDate != null && adapter.equipmentsFailures == null ) {
                    equipmentHolder.lastUpdateTxt.setText(R.string.equipment_service_unavailable);
                } else {
                    equipmentHolder.lastUpdateTxt.setText(adapter.stampDate);
                }

                // Runs on every bind of this row, so the event is tagged again each time the row
                // is scrolled back into view.
                GATracker.tagEvent(RatpApplication.getInstance(), "Services_Equipements", "station_action_scroll_details_equipements", "scroll sur le détail de l'état des équipements (détection du bloc des états des équipements)");

            }
        },
        new AnnexesDefinition(R.layout.equipment_working_status){
            @Override
            public ViewHolder onCreate(View viewCreated) {
                EquipmentWorkingStatusViewHolder holder = new EquipmentWorkingStatusViewHolder();
                holder.workingStatus = (TextView) viewCreated.findViewById(R.id.equipment_work_status);
                return holder;
            }

            @Override
            public void updateData(ViewHolder holder, EquipmentAdapter adapter) {
                EquipmentWorkingStatusViewHolder equipmentHolder = (EquipmentWorkingStatusViewHolder) holder;
                // Order matters: the check below overrides the text when the data is null. Before
                // setData none of these branches match, and the view is hidden anyway.
                if(adapter.stampDate != null && adapter.equipmentsFailures != null && adapter.equipmentsFailures.length == 0 ){
                    equipmentHolder.workingStatus.setText(R.string.equipment_all_in_state);
                }else if (adapter.equipmentsFailures != null && adapter.equipmentsFailures.length > 0 ){
                    if(adapter.isAllUnknownState){
                        equipmentHolder.workingStatus.setText(R.string.equipments_unknown_state);
                    } else {
                        equipmentHolder.workingStatus.setText(R.string.equipment_unavailable_state);
                    }
                }
                if (adapter.stampDate != null && adapter.equipmentsFailures == null ) {
                    equipmentHolder.workingStatus.setText(R.string.equipment_service_unavailable);
                }


                if(adapter.stampDate != null)
                    equipmentHolder.workingStatus.setVisibility(View.VISIBLE);
                else 
                    equipmentHolder.workingStatus.setVisibility(View.GONE);
            }
        }
    };


    /**
     * getFooterView always binds FOOTERS[0].
     */
    private static final AnnexesDefinition[] FOOTERS = new AnnexesDefinition[] {
        new AnnexesDefinition(R.layout.equipment_footer){
            @Override
            public ViewHolder onCreate(View viewCreated) {
                EquipmentWorkingStatusViewHolder holder = new EquipmentWorkingStatusViewHolder();
                holder.workingStatus = (TextView) viewCreated.findViewById(R.id.footer) ;
                return holder;
            }

            @Override
            public void updateData(ViewHolder holder, EquipmentAdapter adapter) {
                EquipmentWorkingStatusViewHolder footerHolder = (EquipmentWorkingStatusViewHolder) holder;
                // Fixed text, shown only once data has arrived.
                footerHolder.workingStatus.setText(R.string.equipment_service_provided);
                if(adapter.stampDate != null) {
                    footerHolder.workingStatus.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.workingStatus.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Failing equipment as last given to setData, sorted; null when no data could be had.
     */
    private Equipment[] equipmentsFailures;
    /**
     * Weak so the adapter does not keep the activity alive. Once the context is collected, new
     * rows come back null and setData does nothing.
     */
    private final WeakReference<Context> mContextWeakReference;
    /**
     * Cached result of isAllUnknownState(), recomputed in setData.
     */
    private boolean isAllUnknownState;

    /**
     * Describes one fixed row: its layout id, how to build a holder from a freshly inflated view,
     * and how to refresh that holder from the adapter's state.
     */
    public static abstract class AnnexesDefinition {
        private final int mXmlId;

        AnnexesDefinition(int xmlId){
            mXmlId = xmlId;
        }

        int getXmlId(){
            return mXmlId;
        }

        public abstract ViewHolder onCreate(View viewCreated);
        public abstract void updateData(ViewHolder holder, EquipmentAdapter adapter);
    }


    EquipmentAdapter(Context ctx){
        mContextWeakReference = new WeakReference<Context>(ctx);
    }


    /**
     * Null data counts as zero failures, so the list still has its headers and footer.
     */
    private int getEquipmentFailuresNumber(){
        return equipmentsFailures == null ? 0 : equipmentsFailures.length;
    }

    @Override
    public int getCount() {
        // For example, 3 failures give 2 + 3 + 1 = 6 rows; null or empty data gives 3.
        return ANNEXES.length + getEquipmentFailuresNumber() + FOOTERS.length;
    }

    @Override
    public Object getItem(int position) {

        // Header and footer rows have no item. With 3 failures, positions 2 to 4 map to array
        // indices 0 to 2.
        return position >= ANNEXES.length && position < ANNEXES.length + getEquipmentFailuresNumber() ? equipmentsFailures[position -ANNEXES.length] : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns. That method returns at most
        // TYPE_ITEM + ANNEXES.length, and this is one more.
        return TYPE_ITEM + 1 + ANNEXES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each header row has its own type, after TYPE_ITEM. The footer is the first position after the failures,
        // which is ANNEXES.length when the array is null.
        return position >= 0 && position < ANNEXES.length ? TYPE_ITEM + 1 + position : (equipmentsFailures == null && position == ANNEXES.length)
                || (equipmentsFailures != null && position == equipmentsFailures.length + ANNEXES.length) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        // Positions below ANNEXES.length are headers, then come the failures. Anything after them
        // is the footer, which is position ANNEXES.length when there are no failures.
        return position >= 0 && position < ANNEXES.length ? getAnnexesView(position, convertView)
                : (position >= ANNEXES.length && equipmentsFailures != null && position < equipmentsFailures.length + ANNEXES.length
                    ? getEquipmentView(convertView, equipmentsFailures[position -ANNEXES.length]) : getFooterView(convertView)) ;
    }

    //Equipment
    private View getEquipmentView(View convertView, Equipment data) {
        // A recycled view already carries its holder in its tag; a new view gets one built and
        // stored there. Failure rows have their own view type, so a recycled view always holds
        // this holder type.
        View result = convertView;
        EquipmentFailureViewHolder responseHolder = null;
        if(convertView == null)
        {
            Context ctx = mContextWeakReference.get();
            if(ctx == null){
                // With the context collected no view can be inflated, so null is returned.
                return null;
            }
            result = LayoutInflater.from(ctx).inflate(R.layout.equipment_failure_item, null);
            responseHolder = getEquipmentViewHolder(result);
            result.setTag(responseHolder);
        }

        if(responseHolder == null) {
            responseHolder = (EquipmentFailureViewHolder) result.getTag();
        }
        setEquipmentsFailureDatas(responseHolder, data);
        return result;
    }

    private EquipmentFailureViewHolder getEquipmentViewHolder(View view){
        EquipmentFailureViewHolder holder = new EquipmentFailureViewHolder();
        holder.typeImg = (ImageView)view.findViewById(R.id.equipment_type);
        holder.betweenFirstTxt = (TextView)view.findViewById(R.id.equipment_between_txt);
        holder.betweenSecondTxt = (TextView)view.findViewById(R.id.equipment_and_txt);
        holder.restartTxt = (TextView)view.findViewById(R.id.equipment_restart_txt);
        return holder;
    }

    private void setEquipmentsFailureDatas(EquipmentFailureViewHolder holder, Equipment data) {

      //typeImg
        if (holder.typeImg.getDrawable() != data.getPicto()) {

                holder.typeImg.setImageDrawable(data.getPicto());
            }

      //typeContentDescription
        if ((data.getPictoContentDescription() == null 
                && holder.typeImg.getContentDescription()!= null) ) {

                    // Reached when this item has no description but a recycled row still carries
                    // one, which is cleared.
                    holder.typeImg.setContentDescription(data.getPictoContentDescription());
            } else {
                    // Otherwise a non-null description is set only when it differs from the
                    // current one.
                    if (data.getPictoContentDescription() != null && 
                    !data.getPictoContentDescription().equals(holder.typeImg.getContentDescription())) {
                    holder.typeImg.setContentDescription(data.getPictoContentDescription());}
            }

        //betweenFirstTxt
        if (holder.betweenFirstTxt.getText() != data.getBetweenFirst()) {
            
            holder.betweenFirstTxt.setText(data.getBetweenFirst()); 
        }

        //betweenSecondTxt;
        if (holder.betweenSecondTxt.getText() != data.getBetweenSecond()) {

            holder.betweenSecondTxt.setText(data.getBetweenSecond());
        } 

        //restartTxt
        if (holder.restartTxt.getText() != data.getReturnServiceDate()) {
            holder.restartTxt.setText(data.getReturnServiceDate());
        }

        // The restart line is hidden when the return date is null or empty.
        holder.restartTxt.setVisibility(data.getReturnServiceDate() != null && !data.getReturnServiceDate().toString().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private View getAnnexesView(int position, View convertView)
    {
        // Each header position has its own view type, so a recycled view here always carries the
        // holder built by this same definition.
        AnnexesDefinition def = ANNEXES[position];
        View result = convertView;
        ViewHolder responseHolder = null;
        if(convertView == null)
        {
            Context ctx = mContextWeakReference.get();
            if(ctx == null){
                return null;
            }
            result = LayoutInflater.from(ctx).inflate(def.getXmlId(), null);
            responseHolder = def.onCreate(result);
            result.setTag(responseHolder);

        }

        if(responseHolder == null) {
            responseHolder = (ViewHolder)result.getTag();
        }
        def.updateData(responseHolder, this);
        return result;
    }

    private View getFooterView(View convertView)
    {
        // There is a single footer definition, and it is the one bound.
        AnnexesDefinition def = FOOTERS[0];
        View result = convertView;
        ViewHolder responseHolder = null;
        if(convertView == null)
        {
            Context ctx = mContextWeakReference.get();
            if(ctx == null){
                return null;
            }
            result = LayoutInflater.from(ctx).inflate(def.getXmlId(), null);
            responseHolder = def.onCreate(result);
            result.setTag(responseHolder);

        }

        if(responseHolder == null) {
            responseHolder = (ViewHolder)result.getTag();
        }
        def.updateData(responseHolder, this);
        return result;
    }


    public void setData(Equipment[] equipments){
        Context ctx = mContextWeakReference.get();
        if (ctx == null){
            return;
        }

        Resources ress = ctx.getResources();
        if(ress == null){
            return;
        }
        // The date pattern comes from a string resource, so the shown format follows the app's
        // translation.
        SimpleDateFormat formatter = new SimpleDateFormat(ress.getString(R.string.equipment_last_update), Locale.getDefault());
        stampDate = formatter.format(new Date());
        // The caller's array is kept and sorted in place, not copied.
        equipmentsFailures = equipments;
        // Must run after equipmentsFailures is assigned, because it reads that field.
        isAllUnknownState = isAllUnknownState();
        if (equipmentsFailures != null && equipmentsFailures.length > 0) {
            Arrays.sort(equipmentsFailures, new Equipment.EquipmentComparator(true));
        }
        // Rebinds all rows, including the headers, which read stampDate and the state flag.
        notifyDataSetChanged();
    }

    /**
     * True only for a non-null array in which every item is unknown, which includes an empty
     * array; null gives false.
     */
    private boolean isAllUnknownState(){
        boolean result = false;
        if(equipmentsFailures != null){
            for(Equipment item: equipmentsFailures){
                if(!item.isUnknown())
                    return false;
            }
            return true;
        }
       return result;
    }


}
