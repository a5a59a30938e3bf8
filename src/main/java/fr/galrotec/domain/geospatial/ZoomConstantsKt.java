/*
 * Holds one zoom level constant, 17.0, as a static float.
 */
package fr.galrotec.domain.geospatial;

public final class ZoomConstantsKt {

    public static final float DEFAULT_ZOOM_LEVEL_PIN_WITH_ICON_STACK = 17.0f;
}
