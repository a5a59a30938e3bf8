/*
 * Receives the int id of a clicked stop point.
 */
package com.lansavo.ratp.interfaces;

public interface OnStopPointClickListener {
	public void onStopPointClick(int id);
}
