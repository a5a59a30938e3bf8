/*
 * One perturbation entry with a title, pictogram, description and background value, plus an open
 * state. Non-information entries start opened and toggle leaves them opened, while information
 * entries start closed and toggle flips them.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import android.graphics.drawable.Drawable;

public class DataPerturbation {
	private final boolean isInformation;
	private boolean isOpened;
	private final String title;
	private final Drawable picto;
	private final String description;
	private final int bandeauBackGround;

	public DataPerturbation(final boolean isInformation, final String title, final int
			bandeauBackground, final Drawable picto,
			final String description) {
		this.isInformation = isInformation;
		this.title = title;
		this.picto = picto;
		this.description = description;
		this.bandeauBackGround = bandeauBackground;
		// Example: isInformation false gives isOpened true, and no toggle call can change it.
		isOpened = !isInformation;
	}

	public void toggle() {
		if (isInformation) {
			isOpened = !isOpened;
		}
	}

	public String getTitle() {
		return title;
	}

	public Drawable getPicto() {
		return picto;
	}

	public String getDescription() {
		return description;
	}

	public boolean isInformation() {
		return isInformation;
	}

	public int getBandeauBackGround() {
		return bandeauBackGround;
	}

	public boolean isOpened() { return isOpened; }
}
