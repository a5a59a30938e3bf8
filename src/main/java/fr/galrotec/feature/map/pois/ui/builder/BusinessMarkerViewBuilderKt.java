/*
 * Holds a private format pattern for SVG icon URLs under the app assets.
 */
package fr.galrotec.feature.map.pois.ui.builder;

public final class BusinessMarkerViewBuilderKt {
    @org.jetbrains.annotations.NotNull()
    private static final java.lang.String ICON_URL_FORMAT = "file:///android_asset/icons/%s.svg";
}
