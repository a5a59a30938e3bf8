/*
 * Immutable menu entry holding an id, a title string and an icon Drawable, all fixed at
 * construction.
 */
package com.lansavo.ratp.bo;

import android.graphics.drawable.Drawable;

public class RatpMenuItem {

	public final int id;
	public final String titleResource;
	public final Drawable iconResource;

	public RatpMenuItem(int id, String titleResource, 
			Drawable iconResource) {
		this.id = id;
		this.titleResource = titleResource;
		this.iconResource = iconResource;
	}

}
