/*
 * One row of an expandable adapter's flat list: its group, its kind (header, empty, end or item)
 * and, for item rows, its index in the group's data.
 */
package com.lansavo.ratp.views.swipe;

class ItemDescriptor {

    public boolean isHeaderView = false;

    public boolean isEmptyView = false;

    public boolean isEndView = false;

    /**
     * Stays -1 until a recycler bind stores the swipe manager's position.
     */
    public int swipePosition = -1;

    public int groupPosition;

    /**
     * -1 for header, empty and end rows, set by the four-argument constructor.
     */
    public int positionInGroupData;

    public ItemDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView, int groupPosition, int positionInGroupData) {
        this.isHeaderView = isHeaderView;
        this.isEmptyView = isEmptyView;
        this.isEndView = isEndView;
        this.groupPosition = groupPosition;
        this.positionInGroupData = positionInGroupData;
    }

    public ItemDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView, int groupPosition) {
        this(isHeaderView, isEmptyView, isEndView, groupPosition, -1);
    }

    public boolean isItemView() {
        return !isHeaderView && !isEmptyView && !isEndView;
    }

}
