/*
 * Describes one row of the flattened list: its kind flags, its group, its index in that group's
 * data, and the swipe position given to it at bind time.
 */
package com.bramero.data.view.swipe;

class ItemDescriptor {
    public boolean isHeaderView = false;
    public boolean isEmptyView = false;
    public boolean isEndView = false;
    /**
     * Stays -1 until the row is bound with a swipeable holder.
     */
    public int swipePosition = -1;
    public int groupPosition;
    public int positionInGroupData;

    public ItemDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView, int groupeIndex, int positionInGroupData) {
        this.isHeaderView = isHeaderView;
        this.isEmptyView = isEmptyView;
        this.isEndView = isEndView;
        this.groupPosition = groupeIndex;
        this.positionInGroupData = positionInGroupData;
    }

    /**
     * Header, empty and end rows use -1 as their data index, since they map to no data item.
     */
    public ItemDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView, int groupeIndex) {
        this(isHeaderView, isEmptyView, isEndView, groupeIndex, -1);
    }

    public boolean isItemView(){
        return !isHeaderView && !isEmptyView && !isEndView;
    }
}
