/*
 * Extends the domain map POI view builder with a method that renders a PolygonView from a Context.
 */
package fr.galrotec.feature.map.pois.ui.builder;

public abstract interface IsPolygonViewBuilder extends fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder {
    
    @org.jetbrains.annotations.NotNull()
    public abstract fr.galrotec.feature.map.pois.ui.polygon.PolygonView toPolygonView(@org.jetbrains.annotations.NotNull()
    android.content.Context context);
}
