package com.fenvaro;

import android.graphics.Bitmap;

/**
 * Source of the cube's tiles. Level n splits each face into getChildCountWidth(n) by
 * getChildCountHeight(n) tiles; a Square asks for its own tile and splits while there is a next level.
 */
public abstract class PanoramicProviderAbstract {

	/**
	 * Receives the tile asked for by getBitmap.
	 */
	public interface PanoramicProviderListener {
		void onBitmapLoaded(Bitmap bitmap);

		void onBitmapFailed();
	}

	public abstract void getBitmap(SquarePosition squarePosition, PanoramicProviderListener listener);

	public abstract void cancelBitmap(PanoramicProviderListener listener);

	public abstract int getInitialLevel();

	public abstract boolean hasNextLevel(int currentLevel);

	public abstract int getChildCountWidth(int currentLevel);

	public abstract int getChildCountHeight(int currentLevel);

	public abstract void release();
}
