/*
 * Supplies Direction items to a spinner and shows each direction's name in an item_direction row,
 * both in the closed spinner and in its drop-down list. Rows are inflated once and then reused.
 * The name TextView is kept in a ViewHolder stored as the row's tag, so later binds skip
 * findViewById. getCount reports zero when the list is null.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.data.model.Direction;

import java.util.List;

public class DirectionsSelector extends BaseAdapter implements SpinnerAdapter {

	private static class ViewHolder {
		TextView txName;
	}

    private final Context mContext;
    private final List<Direction> mItems;
    /**
     * Holds the holder of the row bound most recently. Each getView or getDropDownView call
     * overwrites it before using it, so it carries no state from one call to the next.
     */
    private ViewHolder viewHolder;

    public DirectionsSelector(Context context, List<Direction> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return this.mItems != null ? this.mItems.size() : 0;
    }

    @Override
    public Direction getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id 0, which matches hasStableIds returning false.
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder in its tag. Only a new row is inflated and
        // given one.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_direction, parent, false);

        	viewHolder = new ViewHolder();
        	viewHolder.txName = (TextView)convertView.findViewById(R.id.directionName);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.txName.setText(mItems.get(position).getName());

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_direction, parent, false);

        	viewHolder = new ViewHolder();
        	viewHolder.txName = (TextView)convertView.findViewById(R.id.directionName);
        	convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.txName.setText(mItems.get(position).getName());

        return convertView;
    }
}
