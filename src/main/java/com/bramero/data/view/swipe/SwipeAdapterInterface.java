/*
 * Adapter contract for turning swipe on or off, giving a row's swipe layout id, and rebuilding on
 * data change.
 */
package com.bramero.data.view.swipe;

interface SwipeAdapterInterface {
    void setSwipeEnable(boolean enable);

    boolean isSwipeEnable();

    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
