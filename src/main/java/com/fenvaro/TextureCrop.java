/*
 * Holds a texture's size and a crop rectangle inside it. The constructor accepts any values and
 * only logs warnings for sizes that are not square or not powers of two. Cropped sizes are right
 * minus left and bottom minus top.
 */
package com.fenvaro;

import android.util.Log;

public class TextureCrop {
	private String tag = TextureCrop.class.getSimpleName();
	/*
	 * Texture width
	 */
	int textureWidth;
	/*
	 * Texture height
	 */
	int textureHeight;
	
	int cropLeft;
	int cropTop;
	int cropRight;
	int cropBottom;
	
	public TextureCrop(final int textureWidth, final int textureHeight, final int cropLeft, final int cropTop, final int cropRight, final int cropBottom) {
		checkTextureSize(textureWidth, textureHeight);
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.cropLeft = cropLeft;
		this.cropTop = cropTop;
		this.cropRight = cropRight;
		this.cropBottom = cropBottom;
	}

	private void checkTextureSize(final int textureWidth, final int textureHeight) {
		if (textureWidth != textureHeight) {
			Log.w(tag, "Texture width and height are not equal.");
		}
		if (!isPowerOfTwo(textureWidth) || !isPowerOfTwo(textureHeight)) {
			Log.w(tag, "Texture size (width or height) is not a power of two.");
		}
	}

	private boolean isPowerOfTwo(int x) {
		// x & (x - 1) clears the lowest set bit: 256 & 255 = 0 passes, 300 & 299 = 296 fails; 0
		// also passes.
		return (x & (x - 1)) == 0;
	}

	public int getCroppedHeight() {
		// With top 10 and bottom 138 this gives 128; nothing checks that bottom is at least top,
		// so the result can be negative.
		return cropBottom - cropTop;
	}

	public int getCroppedWidth() {
		return cropRight - cropLeft;
	}
}
