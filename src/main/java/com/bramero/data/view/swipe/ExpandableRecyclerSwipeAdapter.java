/*
 * Turns a fixed number of data groups into one flat RecyclerView list whose rows are group
 * headers, data items, empty placeholders and end rows, with swipe support on data rows.
 * Subclasses supply the group count, the group descriptors, the view holders and the binding.
 * Callers fill groups with setGroupData and then call notifyDatasetChanged, which rebuilds the
 * flat row list from the group data and the GroupDescriptor flags. Every adapter position is an
 * index into that row list, so binding, view types, item lookup and swipe open and close all go
 * through it before reaching the group data or the swipe item manager.
 */
package com.bramero.data.view.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramero.data.utils.Logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ExpandableRecyclerSwipeAdapter extends RecyclerSwipeAdapter {

    /**
     * One descriptor per displayed row, in display order. An adapter position indexes this list,
     * and only notifyDatasetChanged rebuilds it.
     */
    private List<ItemDescriptor> mListItemDescriptors;
    /**
     * Maps a group index to that group's items, or to null when the group has no data. Lists
     * stored here are copies made by setGroupData, so insertItem, removeItem and sortGroup change
     * only the adapter's copy.
     */
    private SparseArray<List<Object>> mGroupData;
    /**
     * Header, empty, end and visibility flags for each group, indexed like mGroupData.
     */
    private GroupDescriptor[] mGroupDescriptors;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ExpandableRecyclerSwipeAdapter(Context context)
    {
        mContext = context;
        mListItemDescriptors = new ArrayList<>();
        mGroupData = new SparseArray<>();
        mLayoutInflater = LayoutInflater.from(mContext);

        // Every group starts with null data and the row list starts empty, so getItemCount is 0
        // until setGroupData and notifyDatasetChanged have run.
        mGroupDescriptors = new GroupDescriptor[getGroupCount()];

        for( int i = 0; i < getGroupCount(); i++) {
            mGroupData.put (i, null);
            mGroupDescriptors[i] = getGroupDescriptor(i);
        }
    }

    /**
     * Changes made here or through setGroupVisible only show on screen after the next
     * notifyDatasetChanged rebuilds the rows.
     */
    public void setGroupDescriptor(int groupPosition, GroupDescriptor groupDescriptor) {
        mGroupDescriptors[groupPosition] = groupDescriptor;
    }

    public void setGroupVisible(int groupPosition, boolean visible) {
        mGroupDescriptors[groupPosition].setVisibility(visible);
    }

    public List<Object> getGroupData (int groupPosition) {return mGroupData.get (groupPosition);}

    public Context getContext () {return mContext;}

    public abstract GroupDescriptor getGroupDescriptor(int positionGroup);

    public abstract int getGroupCount();

    /**
     * Called by getItemViewType with the row's adapter position and, as indexInGroups, the index
     * of the group the row belongs to.
     */
    public abstract int getViewType(int wholeListPosition, int indexInGroups, boolean isHeaderView, boolean isEmptyView, boolean isEndView);

    public abstract ViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHeader(ViewHolder viewHolder, int groupIndex);

    public abstract void onBindViewEmpty(ViewHolder viewHolder, int groupIndex);

    public abstract void onBindViewItem(ViewHolder viewHolder, int groupIndex, int indexInGlobalList, int indexInGroup, Object o);

    public abstract void onBindViewEnd(ViewHolder viewHolder, int groupIndex);

    public abstract int getSwipeLayoutResourceId();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return getViewHolder(mLayoutInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast requires getViewHolder to return subclasses of this adapter's inner ViewHolder.
        ViewHolder wrapper = (ViewHolder)viewHolder;
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(position);

        // Only holders whose layout contains the swipe layout are registered with the item
        // manager. The swipe position it returns is stored on the row, so later open and close
        // calls by adapter position can reach it.
        if (wrapper.mSwipeable) {
            int swipePosition = mItemManager.bind(viewHolder.itemView, position);
            itemDescriptor.swipePosition = swipePosition;
        }

        if (itemDescriptor.isHeaderView) {
            onBindViewHeader(wrapper, itemDescriptor.groupPosition);
        }
        else if (itemDescriptor.isEmptyView) {
            onBindViewEmpty(wrapper, itemDescriptor.groupPosition);
        }
        else if (itemDescriptor.isEndView) {
            onBindViewEnd(wrapper, itemDescriptor.groupPosition);
        }
        else {
            // Data rows pass their adapter position and their index in the group list, and the
            // item is read from the group list at that index.
            onBindViewItem(
                    wrapper,
                    itemDescriptor.groupPosition,
                    position,
                    itemDescriptor.positionInGroupData,
                    mGroupData.get(itemDescriptor.groupPosition).get(itemDescriptor.positionInGroupData));
        }
    }

    @Override
    public void openItemRight(int positionItem){
        // Translates the adapter position into the swipe position recorded at bind time. Header,
        // empty and end rows are ignored.
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionItem);
        if (isItemDescriptorEditable(itemDescriptor)) {
            super.openItemRight(itemDescriptor.swipePosition);
        }
    }

    @Override
    public void openItemLeft(int positionItem){
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionItem);
        if (isItemDescriptorEditable(itemDescriptor)) {
            super.openItemLeft(itemDescriptor.swipePosition);
        }
    }

    @Override
    public void closeItem(int positionItem) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(positionItem);
        if (isItemDescriptorEditable(itemDescriptor)) {
            super.closeItem(itemDescriptor.swipePosition);
        }
    }

    /**
     * Stores a copy of the list, or null to mark the group as having no data. The rows are not
     * rebuilt here, so notifyDatasetChanged must follow.
     */
    public <T> void setGroupData (int groupIndex, List<T> listGroupData) {

        mGroupData.put(groupIndex, listGroupData != null ? new ArrayList<Object>(listGroupData) : null);
    }

    /**
     * Wraps a single object as a one-item group, and null clears the group.
     */
    public <T> void setGroupData (int groupIndex, T o) {

        if (o != null) {
            List<T> temp = new ArrayList<T>();
            temp.add(o);
            mGroupData.put(groupIndex, new ArrayList<Object>(temp));
        }
        else {
            mGroupData.put(groupIndex, null);
        }
    }

    /**
     * Scans the rows in order for the item at indexInGroup in group groupIndex. Returns -1 when
     * that item has no row, for example when its group is hidden or the rows were not rebuilt
     * after it was added.
     */
    public int getItemPositionInGlobalList(int groupIndex, int indexInGroup) {

        int position = -1;

        for (int i = 0; i < mListItemDescriptors.size(); i++) {
            ItemDescriptor description = mListItemDescriptors.get(i);

            if (description.groupPosition == groupIndex && description.positionInGroupData == indexInGroup) {
                return i;
            }
        }

        return position;
    }

    @Override
    public int getItemCount () {

        return mListItemDescriptors.size();
    }

    private boolean isItemDescriptorEditable(ItemDescriptor descriptor){
        return descriptor != null && descriptor.isItemView();
    }

    /**
     * Returns null for an out-of-range position or for a header, empty or end row. Any exception
     * while reading the group list is logged, and null is returned.
     */
    public <T> T getItem (int indexInWholeList) {
        T result = null;

        if (indexInWholeList >= 0 && indexInWholeList < mListItemDescriptors.size()) {
            ItemDescriptor description = mListItemDescriptors.get(indexInWholeList);
            try {
                if (isItemDescriptorEditable(description)) {
                    result = (T)mGroupData.get(description.groupPosition).get(description.positionInGroupData);
                }
            } catch (Exception e) {
                Logs.e(new Object(){}, "Cast error in getItem", e);
            }
        }

        return result;
    }

    /**
     * Sorts the adapter's copy of the group in place, and skips groups that are null or have fewer
     * than two items. No change notification is sent here.
     */
    public synchronized void sortGroup (int groupIndex, Comparator<? super Object> comparator) {

        if (mGroupData.get(groupIndex) != null && mGroupData.get(groupIndex).size() > 1) {
            Collections.sort(mGroupData.get(groupIndex), comparator);
        }
    }

    /**
     * Closes the row's swipe layout and asks RecyclerView to rebind it. Rows that are not data
     * rows are ignored.
     */
    public synchronized void refreshItem (int indexInWholeList) {
        ItemDescriptor itemDescriptor = mListItemDescriptors.get(indexInWholeList);
        if (isItemDescriptorEditable(itemDescriptor)) {
            mItemManager.closeItem(itemDescriptor.swipePosition);
            notifyItemChanged(indexInWholeList);
        }
    }

    /**
     * Removes the first item equal to o that has a row, then rebuilds all rows. Returns false when
     * no displayed row holds such an item.
     */
    public synchronized <T> boolean removeItem (T o) {
        boolean result = false;
        ItemDescriptor description = searchItemDescriptor(o);

        if (isItemDescriptorEditable(description)) {
            mGroupData.get(description.groupPosition).remove(description.positionInGroupData);
            notifyDatasetChanged();
            result = true;
        }
        return result;

    }

    /**
     * Searches groups in index order and items in list order. An equal item counts only when a row
     * maps to it, so a match in a hidden group is passed over and the search goes on.
     */
    private <T> ItemDescriptor searchItemDescriptor (T o) {
        if (o != null) {
            for (int indexGroup = 0; indexGroup < getGroupCount(); indexGroup++) {
                List<Object> listGroupData = mGroupData.get(indexGroup);

                if (listGroupData != null && !listGroupData.isEmpty()) {
                    for (int positionIntoGroup = 0; positionIntoGroup < listGroupData.size(); positionIntoGroup++) {
                        T groupDataItem = (T)listGroupData.get(positionIntoGroup);
                        if (o.equals(groupDataItem)) {
                            for (int indexEntireList = 0; indexEntireList < mListItemDescriptors.size(); indexEntireList++) {
                                ItemDescriptor item = mListItemDescriptors.get(indexEntireList);
                                if (item.groupPosition == indexGroup && item.positionInGroupData == positionIntoGroup) {
                                    return  item;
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
     * positionItem is an adapter position. The int overload of List.remove removes by index within
     * the group, and then the rows are rebuilt.
     */
    public synchronized boolean removeItem (int positionItem) {
        boolean result = false;
        ItemDescriptor description = mListItemDescriptors.get(positionItem);

        if (isItemDescriptorEditable(description)) {
            mGroupData.get(description.groupPosition).remove(description.positionInGroupData);
            notifyDatasetChanged();
            result = true;
        }
        return result;
    }

    /**
     * Appends o to the end of the group's list and rebuilds the rows. A null object is ignored. If
     * the group has no list yet, the exception is logged and nothing is added.
     */
    public synchronized <T> void insertItem (int groupIndex, T o) {
        if (o != null) {
            try {
                mGroupData.get(groupIndex).add(o);
                notifyDatasetChanged();
            } catch(Exception e) {
                Logs.e(new Object(){}, "Cast error in insertItem", e);
            }
        }
    }

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return getSwipeLayoutResourceId();
    }

    @Override
    public int getItemViewType(int position) {
         ItemDescriptor description = mListItemDescriptors.get(position);

         return getViewType (
                 position,
                 description.groupPosition,
                 description.isHeaderView,
                 description.isEmptyView,
                 description.isEndView
         );
    }

    /**
     * Rebuilds the rows group by group. A visible group with data gives an optional header, one
     * row per item and an optional end row. A visible group without data gives an optional header
     * and an empty row, but only when its descriptor allows an empty view. Example: group 0 with
     * header and end flags and 2 items gives header, item(0,0), item(0,1), end; group 1 with no
     * data and header and empty flags adds header and empty, for 6 rows.
     */
    @Override
    public void notifyDatasetChanged() {

        mListItemDescriptors.clear();

        for (int i = 0; i < getGroupCount(); i++) {
            if (mGroupDescriptors[i].isVisible()) {
                List<Object> data = mGroupData.get(i);
                if (data != null && data.size() != 0) {
                    if (mGroupDescriptors[i].isHeaderView()) {
                        mListItemDescriptors.add(new ItemDescriptor(true, false, false, i));
                    }
                    for (int j = 0; j < data.size(); j++) {
                        mListItemDescriptors.add(new ItemDescriptor(false, false, false, i, j));
                    }
                    if (mGroupDescriptors[i].isEndView()) {
                        mListItemDescriptors.add(new ItemDescriptor(false, false, true, i));
                    }
                } else if (mGroupDescriptors[i].isEmptyView()) {
                    if (mGroupDescriptors[i].isHeaderView()) {
                        mListItemDescriptors.add(new ItemDescriptor(true, false, false, i));
                    }
                    mListItemDescriptors.add(new ItemDescriptor(false, true, false, i));
                }
            }
        }

        // Open swipe layouts are closed before the change is announced, because the rows they
        // belonged to may have moved.
        mItemManager.closeAllItems();
        super.notifyDatasetChanged();
    }


    /**
     * An inner class, so its constructor can ask the enclosing adapter for the swipe layout id.
     * Subclass holders must extend it because onBindViewHolder casts to it.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        private boolean mSwipeable;

        public ViewHolder(View itemView) {
            super(itemView);
            mSwipeable = false;

            // A holder is swipeable only when its item view contains a view with that id.
            if (itemView.findViewById(getSwipeLayoutResourceId()) != null ) {
                mSwipeable = true;
            }
        }
    }
}
