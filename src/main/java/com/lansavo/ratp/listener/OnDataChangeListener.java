package com.lansavo.ratp.listener;

import java.util.List;

/**
 * Simple observer interface. Triggers once the data changes.
 */
public interface OnDataChangeListener<T> {

	/**
	 * Receives the elements as a List of the listener's type T.
	 */
	public void onDataChange(List<T> elements);

}
