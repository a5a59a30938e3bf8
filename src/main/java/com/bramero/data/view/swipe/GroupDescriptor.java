/*
 * Holds the per-group flags read when the flat list is rebuilt: show a header row, show an empty
 * row when the group has no data, show an end row, and whether the group appears at all.
 */
package com.bramero.data.view.swipe;

public final class GroupDescriptor {

    private boolean isHeaderView = true;
    private boolean isEmptyView = true;
    private boolean isEndView = true;
    /**
     * Visibility is not a constructor argument. Groups start visible, and only setVisibility
     * changes that.
     */
    private boolean isVisible = true;

    public GroupDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView) {
        this.isHeaderView = isHeaderView;
        this.isEmptyView = isEmptyView;
        this.isEndView = isEndView;
    }

    public boolean isHeaderView () { return isHeaderView; }

    public boolean isEmptyView () { return isEmptyView; }

    public boolean isEndView () { return isEndView; }

    public boolean isVisible() { return isVisible; }

    public void setVisibility(boolean visible) { isVisible = visible; }
}
