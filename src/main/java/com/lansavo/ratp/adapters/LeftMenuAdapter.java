/*
 * Builds the side-menu rows from a list of RatpMenuItem and reuses recycled rows through a holder
 * kept in the view tag. Each bind first resets the separator, the icon strip and the update
 * indicator, then shows the parts the current item needs. The reset matters because a recycled row
 * keeps the visibility set for the item it showed before. The update indicator reads the status of
 * UpdateJobIntentService at bind time, so it changes only when the list binds again.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.RatpMenuItem;
import com.lansavo.ratp.util.TextUtils;

import fr.bramero.mobile.job.UpdateJobIntentService;

import java.util.ArrayList;

public class LeftMenuAdapter extends BaseAdapter {

    final Context mContext;
    final ArrayList<RatpMenuItem> mItems;

    public LeftMenuAdapter(Context context, ArrayList<RatpMenuItem> items){
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list gives an empty menu; getItem needs a non-null list.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public RatpMenuItem getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are view resource ids, the same values getView compares with R.id constants.
        return getItem(i).id;
    }

    private static class ViewHolder{
        ImageView menuIcon;
        TextView menuTitle;
        FrameLayout menuSeparator;
        LinearLayout menuIcones;
        View menuUpdates;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View ret = convertView;
        ViewHolder viewHolder;
        // View lookups by id run once per inflated row and are then kept in the holder.
        if(ret == null){
            ret = LayoutInflater.from(mContext).inflate(R.layout.left_menu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.menuIcon = ret.findViewById(R.id.left_menu_icon);
            viewHolder.menuTitle = ret.findViewById(R.id.left_menu_title);
            viewHolder.menuSeparator = ret.findViewById(R.id.left_menu_separator);
            viewHolder.menuIcones = ret.findViewById(R.id.left_menu_icones);
            viewHolder.menuUpdates = ret.findViewById(R.id.left_menu_updates);

            ret.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) ret.getTag();
        }

        RatpMenuItem item = getItem(i);

        // The separator is hidden for every item.
        viewHolder.menuSeparator.setVisibility(View.GONE);

        if(item.id == R.id.left_menu_plans) {
            viewHolder.menuIcones.setVisibility(View.VISIBLE);
        } else {
            viewHolder.menuIcones.setVisibility(View.GONE);
        }

        if(item.id == R.id.left_menu_update) {
            viewHolder.menuUpdates.setVisibility(View.VISIBLE);
            // Both indicators start hidden, so FINISHED outside silent mode, or any status not
            // listed below, shows neither.
            ProgressBar progress = viewHolder.menuUpdates.findViewById(R.id.left_menu_icon_update_progress);
            progress.setVisibility(View.GONE);
            ImageView available = viewHolder.menuUpdates.findViewById(R.id.left_menu_icon_update_available);
            available.setVisibility(View.GONE);

            // Show right update icon
            UpdateJobIntentService.STATUS currentStatus = UpdateJobIntentService.getStatus();
            switch (currentStatus) {
                case PROGRESSING:
                    // Show a progress bar
                    progress.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                case AVAILABLE:
                    // Show update icon
                    available.setVisibility(View.VISIBLE);
                    break;
                case FINISHED:
                    // Show update icon only in silent mode
                    if (UpdateJobIntentService.isSilentMode()) {
                        available.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
            }
        } else {
            viewHolder.menuUpdates.setVisibility(View.GONE);
        }

        // The generic title is set first, and the maratp branch below then replaces it with
        // highlighted text, so these steps must stay in this order.
        viewHolder.menuTitle.setText(item.titleResource);
        viewHolder.menuIcon.setImageDrawable(item.iconResource);

        if(item.id == R.id.left_menu_maratp){
            CharSequence cs = TextUtils.highlightMaRatp(mContext.getText(R.string.left_menu_maratp), true);
            viewHolder.menuTitle.setText(cs);
        }

        return ret;
    }
}
