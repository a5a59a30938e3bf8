/*
 * Holds the display flags of one group, read when an expandable adapter rebuilds its rows: header
 * row, empty row when it has no data, end row after its items, and visibility.
 */
package com.lansavo.ratp.views.swipe;

public final class GroupDescriptor {

    private boolean isHeaderView = true;
    private boolean isEmptyView = true;
    private boolean isEndView = true;
    /**
     * The only flag not set by the constructor; it stays true until setVisibility changes it.
     */
    private boolean isVisible = true;

    public GroupDescriptor(boolean isHeaderView, boolean isEmptyView, boolean isEndView) {
        this.isHeaderView = isHeaderView;
        this.isEmptyView = isEmptyView;
        this.isEndView = isEndView;
    }

    public boolean isHeaderView() {
        return isHeaderView;
    }

    public boolean isEmptyView() {
        return isEmptyView;
    }

    public boolean isEndView() {
        return isEndView;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
