/*
 * Button click callback with no arguments that returns a boolean to its caller.
 */
package fr.galrotec.library.map.sdk.api;

public interface OnMyLocationButtonClickListener {
	boolean onMyLocationButtonClick();
}
