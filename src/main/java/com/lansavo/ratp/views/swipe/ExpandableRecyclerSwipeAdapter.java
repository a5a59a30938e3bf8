/*
 * Flattens several groups of data into one row list for a RecyclerView whose rows can be swiped.
 * Subclasses supply the groups, their descriptors, view types, holders and bind callbacks, and
 * data is stored per group. notifyDatasetChanged rebuilds the descriptor list that item count,
 * view type and binding read, skipping hidden groups and closing every swiped row. Binding records
 * each row's swipe position, so open, close and refreshItem calls given in global list positions
 * can reach the swipe manager. removeItem and insertItem edit group data and rebuild at once;
 * sortGroup, setGroupData and group visibility wait for the next rebuild.
 */
package com.lansavo.ratp.views.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavo.ratp.util.Logs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ExpandableRecyclerSwipeAdapter extends RecyclerSwipeAdapter {

    /**
     * One descriptor per row, in display order; a descriptor's index is the row's global list
     * position.
     */
    private List<ItemDescriptor> mListItemDescriptors;

    private LayoutInflater mLayoutInflater;

    /**
     * Group index to the row data of that group; each group starts as null.
     */
    private SparseArray<List<Object>> mGroupData;

    /**
     * Held weakly, so getContext can return null once the context is no longer referenced
     * elsewhere.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Filled in the constructor from getGroupDescriptor and replaceable through
     * setGroupDescriptor.
     */
    private GroupDescriptor[] mGroupDescriptors;

    public ExpandableRecyclerSwipeAdapter(Context context) {
        mContextRef = new WeakReference<>(context);
        mListItemDescriptors = new ArrayList<>();
        mGroupData = new SparseArray<>();

        mLayoutInflater = LayoutInflater.from(context);

        mGroupDescriptors = new GroupDescriptor[getGroupCount()];

        for(int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {
            mGroupData.put(groupPosition, null);
            mGroupDescriptors[groupPosition] = getGroupDescriptor(groupPosition);
        }
    }

    /**
     * Takes effect at the next notifyDatasetChanged; groupPosition must be below getGroupCount as
     * sized in the constructor.
     */
    public void setGroupDescriptor(int groupPosition, GroupDescriptor groupDescriptor) {
        mGroupDescriptors[groupPosition]= groupDescriptor;
    }

    /**
     * Hidden groups get no rows at all at the next rebuild, not even a header or empty row.
     */
    public void setGroupVisible(int groupPosition, boolean isVisible) {
        mGroupDescriptors[groupPosition].setVisibility(isVisible);
    }

    public List<Object> getGroupData(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    public Context getContext() {
        return mContextRef.get();
    }

    public abstract GroupDescriptor getGroupDescriptor(int groupPosition);

    public abstract int getGroupCount();

    public abstract void onBindViewHeader(ViewHolder holder, int groupPosition);

    public abstract void onBindViewEmpty(ViewHolder holder, int groupPosition);

    public abstract void onBindViewEnd(ViewHolder holder, int groupPosition);

    public abstract void onBindViewItem(ViewHolder holder, int groupPosition, int position, int positionInGroupData, Object item);

    public abstract int getViewType(int position, int groupPosition, boolean isHeaderView, boolean isEmptyView, boolean isEndView);

    public abstract ViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return getViewHolder(mLayoutInflater, viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder, int position) {
        ViewHolder holder = (ViewHolder) genericViewHolder;
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);

        // The manager returns the position used for swipe state, which the open and close
        // overrides below read from the descriptor.
        if(holder.mSwipeable) {
            int itemPositionInList = mItemManager.bind(genericViewHolder.itemView, position);
            itemDescriptor.swipePosition = itemPositionInList;
        }

        if(itemDescriptor.isHeaderView) {
            onBindViewHeader(holder, itemDescriptor.groupPosition);
        } else if(itemDescriptor.isEmptyView) {
            onBindViewEmpty(holder, itemDescriptor.groupPosition);
        } else if(itemDescriptor.isEndView) {
            onBindViewEnd(holder, itemDescriptor.groupPosition);
        } else {
            // positionInGroupData is from the last rebuild, so the group's data must still hold at
            // least that many items.
            onBindViewItem(holder, itemDescriptor.groupPosition, position, itemDescriptor.positionInGroupData, mGroupData.get(itemDescriptor.groupPosition).get(itemDescriptor.positionInGroupData));
        }
    }

    @Override
    public void openItemRight(int positionInGlobalList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionInGlobalList);
        if(isItemDescriptorEditable(itemDescriptor)) {
            super.openItemRight(itemDescriptor.swipePosition);
        }
    }

    @Override
    public void openItemLeft(int positionInGlobalList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionInGlobalList);
        if(isItemDescriptorEditable(itemDescriptor)) {
            super.openItemLeft(itemDescriptor.swipePosition);
        }
    }

    @Override
    public void closeItem(int positionInGlobalList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionInGlobalList);
        if(isItemDescriptorEditable(itemDescriptor)) {
            super.closeItem(itemDescriptor.swipePosition);
        }
    }

    /**
     * A null list clears the group; any other list is copied so later changes by the caller do not
     * reach the adapter.
     */
    public <T> void setGroupData(int groupPosition, List<T> data) {
        mGroupData.put(groupPosition, data != null ? new ArrayList<>(data) : null);
    }

    /**
     * Wraps one item in a one-element list; a null item clears the group.
     */
    public <T> void setGroupData(int groupPosition, T data) {
        if(data != null) {
            ArrayList<T> listData = new ArrayList<>();
            listData.add(data);
            mGroupData.put(groupPosition, new ArrayList<>(listData));
        } else {
            mGroupData.put(groupPosition, null);
        }
    }

    /**
     * Linear scan over the descriptors; returns -1 when no row matches, for instance for a hidden
     * group or before any rebuild. Non-item rows carry -1 as their index, so passing -1 finds the
     * first such row of the group.
     */
    public int getItemPositionInGlobalList(int groupPosition, int positionInGroupData) {
        int positionInGlobalList = 0;

        while(positionInGlobalList < mListItemDescriptors.size()) {
            ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionInGlobalList);
            if(itemDescriptor.groupPosition == groupPosition && itemDescriptor.positionInGroupData == positionInGroupData) {
                return positionInGlobalList;
            } else {
                positionInGlobalList++;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mListItemDescriptors.size();
    }

    private boolean isItemDescriptorEditable(ItemDescriptor itemDescriptor) {
        return itemDescriptor != null && itemDescriptor.isItemView();
    }

    /**
     * Returns null for a position outside the list or for a header, empty or end row; any
     * exception while reading the data is logged and null is returned.
     */
    public <T> T getItem(int itemPositionInGlobalList) {
        T item = null;
        if(itemPositionInGlobalList >= 0 && itemPositionInGlobalList < mListItemDescriptors.size()) {
            ItemDescriptor itemDescriptor = mListItemDescriptors.get(itemPositionInGlobalList);
            try {
                if(isItemDescriptorEditable(itemDescriptor)) {
                    item = (T)mGroupData.get(itemDescriptor.groupPosition).get(itemDescriptor.positionInGroupData);
                }
            } catch(Exception e) {
                Logs.e(new Object(){}, "Cast error in getItem", e);
            }
        }
        return item;
    }

    /**
     * Sorts the stored list in place when it has at least 2 items; descriptors hold only indexes,
     * so rows show the new order when next bound.
     */
    public synchronized void sortGroup(int groupPosition, Comparator<? super Object> comparator) {
        if (mGroupData.get(groupPosition) != null && mGroupData.get(groupPosition).size() > 1) {
            Collections.sort(mGroupData.get(groupPosition), comparator);
        }
    }

    /**
     * Closes the row's swipe state before the change notice so it is redrawn closed; header, empty
     * and end rows are left alone.
     */
    public synchronized void refreshItem(int itemPositionInGlobalList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(itemPositionInGlobalList);
        if(isItemDescriptorEditable(itemDescriptor)) {
            mItemManager.closeItem(itemDescriptor.swipePosition);
            notifyItemChanged(itemPositionInGlobalList);
        }
    }

    /**
     * Removes the first equal item that currently has a row and rebuilds the row list; returns
     * false when no such row exists.
     */
    public synchronized <T> boolean removeItem(T item) {
        ItemDescriptor itemDescriptor = searchItemDescriptor(item);
        boolean isItemRemoved = false;
        if(isItemDescriptorEditable(itemDescriptor)) {
            mGroupData.get(itemDescriptor.groupPosition).remove(itemDescriptor.positionInGroupData);
            notifyDatasetChanged();
            isItemRemoved = true;
        }
        return isItemRemoved;
    }

    /**
     * Groups are scanned in order and items by index with equals; an equal item with no row, such
     * as one in a hidden group, is passed over and the search goes on.
     */
    private <T> ItemDescriptor searchItemDescriptor(T item) {
        if(item != null) {
            for(int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {
                List<Object> listGroupData = mGroupData.get(groupPosition);
                if (listGroupData != null && !listGroupData.isEmpty()) {
                    for(int positionInGroupData = 0; positionInGroupData < listGroupData.size(); positionInGroupData++) {
                        if(item.equals(listGroupData.get(positionInGroupData))) {
                            // Several items can look the same, get the one which is currently in the list
                            for (int position = 0; position < mListItemDescriptors.size(); position++) {
                                ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);
                                if (itemDescriptor.groupPosition == groupPosition && itemDescriptor.positionInGroupData == positionInGroupData) {
                                    return itemDescriptor;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The position must be within the row list; only item rows are removed, and the rows are then
     * rebuilt.
     */
    public synchronized boolean removeItem(int itemPositionInGlobalList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(itemPositionInGlobalList);
        boolean isItemRemoved = false;
        if(isItemDescriptorEditable(itemDescriptor)) {
            mGroupData.get(itemDescriptor.groupPosition).remove(itemDescriptor.positionInGroupData);
            notifyDatasetChanged();
            isItemRemoved = true;
        }
        return isItemRemoved;
    }

    /**
     * Appends to the group's list and rebuilds; a null item is ignored, and exceptions from the
     * add are logged rather than rethrown.
     */
    public synchronized <T> void insertItem(int groupPosition, T item) {
        if(item != null) {
            try {
                mGroupData.get(groupPosition).add(item);
                notifyDatasetChanged();
            } catch(Exception e) {
                Logs.e(new Object(){}, "Cast error in insertItem", e);
            }
        }
    }

    @Override
    public void notifyDatasetChanged() {
        // Example: visible group 0 with header and end flags and 2 items, then group 1 with header
        // and empty flags and no data, gives header 0, item 0/0, item 0/1, end 0, header 1, empty
        // 1, so getItemCount returns 6.
        mListItemDescriptors.clear();
        for(int groupPosition = 0; groupPosition < getGroupCount(); groupPosition++) {
            if(!mGroupDescriptors[groupPosition].isVisible()) {
                continue;
            }
            List<Object> listGroupData = mGroupData.get(groupPosition);

            // An empty group shows its header only together with its empty row; with no empty flag
            // it gives no rows at all.
            if(listGroupData == null || listGroupData.size() == 0) {
                if(mGroupDescriptors[groupPosition].isEmptyView()) {
                    if(mGroupDescriptors[groupPosition].isHeaderView()) {
                        mListItemDescriptors.add(new ItemDescriptor(true, false, false, groupPosition));
                    }
                    mListItemDescriptors.add(new ItemDescriptor(false, true, false, groupPosition));
                }
                continue;
            }

            if(mGroupDescriptors[groupPosition].isHeaderView()) {
                mListItemDescriptors.add(new ItemDescriptor(true, false, false, groupPosition));
            }

            for (int i = 0; i < listGroupData.size(); i++) {
                mListItemDescriptors.add(new ItemDescriptor(false, false, false, groupPosition, i));
            }
            if(mGroupDescriptors[groupPosition].isEndView()) {
                mListItemDescriptors.add(new ItemDescriptor(false, false, true, groupPosition));
            }
        }
        // New descriptors carry swipe position -1 until bound again, so all rows are closed before
        // the rebuilt list is shown.
        mItemManager.closeAllItems();
        super.notifyDatasetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);
        // The global position is passed too, so subclasses can choose a type per row as well as
        // per group.
        return getViewType(position, itemDescriptor.groupPosition, itemDescriptor.isHeaderView, itemDescriptor.isEmptyView, itemDescriptor.isEndView);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        private boolean mSwipeable = false;

        public ViewHolder(View view) {
            super(view);

            // Decided once when the holder is built, from whether its view contains the swipe
            // layout id.
            if(view.findViewById(getSwipeLayoutResourceId()) != null) {
                mSwipeable = true;
            }
        }
    }


}
