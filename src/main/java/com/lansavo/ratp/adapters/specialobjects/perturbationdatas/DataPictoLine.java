/*
 * Immutable pairing of a group pictogram and a line pictogram with their accessibility
 * descriptions and a line id.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import android.graphics.drawable.Drawable;

public class DataPictoLine {
    private final Drawable groupPicto;
    private final String groupContentDescription;
    private final Drawable linePicto;
    private final String lineContentDescription;
    private final Integer lineId;


    /**
     * Package-private, so only classes in this package can create instances. lineId is boxed and
     * may be null, which getLineId passes straight through, so callers must check before unboxing.
     */
    DataPictoLine(final Integer lineId, final Drawable groupPicto, final String groupContentDescription, final Drawable linePicto, final String lineContentDescription) {
        this.lineId = lineId;
        this.groupPicto = groupPicto;
        this.groupContentDescription = groupContentDescription;
        this.linePicto = linePicto;
        this.lineContentDescription = lineContentDescription;
    }

    public Drawable getGroupPicto() {
        return groupPicto;
    }

    public String getGroupContentDescription() {
        return groupContentDescription;
    }

    public Drawable getLinePicto() {
        return linePicto;
    }

    public String getLineContentDescription() {
        return lineContentDescription;
    }

    public Integer getLineId() {
        return lineId;
    }

}
