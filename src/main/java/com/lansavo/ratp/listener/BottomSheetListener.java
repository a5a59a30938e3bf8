/*
 * Relays a bottom sheet's int state changes and float slide offset.
 */
package com.lansavo.ratp.listener;

public interface BottomSheetListener {

    public void onStateChanged(int newState);

    public void onSlide(float slideOffset);
}
