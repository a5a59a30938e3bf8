/*
 * Declares what a swipe adapter exposes: refresh, swipe layout id, swipe toggle.
 */
package com.lansavo.ratp.views.swipe;

interface SwipeAdapterInterface {
    void notifyDatasetChanged();
    int getSwipeLayoutResourceId();

    void setSwipeEnable(boolean swipeEnabled);

    boolean isSwipeEnable();
}
