package com.lansavo.ratp.bo.map;

import android.os.Parcelable;

import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;

/**
 * An item located near some point, which can be parcelled.
 */
public interface ProximityItem extends Parcelable {

	/**
	 * Gets the type of the current nearby item
	 *
	 * @return The current nearby item type
	 */
	PROXIMITY_ITEM_TYPE getProximityItemType();

	/**
	 * Gets the distance between the current item and some point
	 *
	 * @return The distance from some point
	 */
	double getDistance();

	/**
	 * Whether the item is designated as a favorite.
	 *
	 * @return true if the item is a favorite, false otherwise
	 */
	boolean isFavorite();

	/**
	 * Compares the current object with another object.
	 *
	 * @return 0 if both are equal for sorting purposes,
	 * a negative integer if the current object is below the other one,
	 * or a positive integer if the current object is above the other one
	 */
	int compareTo(ProximityItem other);
}
