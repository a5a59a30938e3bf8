/*
 * Click callback that takes no arguments and returns nothing.
 */
package fr.galrotec.library.map.sdk.api;

public interface OnMapEventClickListener {
	void onMapEventClick();
}
