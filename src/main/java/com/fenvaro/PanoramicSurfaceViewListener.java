package com.fenvaro;

/*
 *  Interface to deliver messages for arrows clicked or cube displayed.
 */

public interface PanoramicSurfaceViewListener {

	/*
	 * Called when the Cube composed of all the Square has been completely loaded
	 * @param allSquareLoaded (boolean) If false, the Cube has been partly loaded but not all the Square have been loaded.
	 * You'll likely to have holes in the Square displayed.
	 */
	public void onCubeDisplayed(boolean allSquareLoaded);

	/**
	 * Called when an arrow is clicked.
	 * @param arrowId (String) : the id of the arrow clicked.
	 */
	public void onWayArrowClicked(String arrowId);
}
