/*
 * Extends the domain map POI view builder with a method that renders a MarkerView from a Context
 * and a highlighted flag.
 */
package fr.galrotec.feature.map.pois.ui.builder;

public abstract interface IsMarkerViewBuilder extends fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder {
    
    @org.jetbrains.annotations.NotNull()
    public abstract fr.galrotec.feature.map.pois.ui.marker.MarkerView toMarkerView(@org.jetbrains.annotations.NotNull()
    android.content.Context context, boolean highlighted);
}
