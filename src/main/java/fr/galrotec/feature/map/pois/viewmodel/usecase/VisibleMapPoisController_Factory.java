/*
 * Builds VisibleMapPoisController instances on request. The factory keeps one provider per
 * constructor dependency, and each get() pulls a MarkerBuilder and a PolygonBuilder from them and
 * hands both to newInstance. The constructor is private, so create() is the only way to obtain a
 * factory. newInstance builds the controller directly when the dependencies are already at hand.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.map.pois.viewmodel.MarkerBuilder;
import fr.galrotec.feature.map.pois.viewmodel.PolygonBuilder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VisibleMapPoisController_Factory implements Factory<VisibleMapPoisController> {
  private final Provider<MarkerBuilder> markerBuilderProvider;

  private final Provider<PolygonBuilder> polygonBuilderProvider;

  private VisibleMapPoisController_Factory(Provider<MarkerBuilder> markerBuilderProvider,
      Provider<PolygonBuilder> polygonBuilderProvider) {
    this.markerBuilderProvider = markerBuilderProvider;
    this.polygonBuilderProvider = polygonBuilderProvider;
  }

  @Override
  public VisibleMapPoisController get() {
    // Both providers are queried again on every call, marker first and then polygon, so each
    // controller gets whatever those providers return at that moment.
    return newInstance(markerBuilderProvider.get(), polygonBuilderProvider.get());
  }

  public static VisibleMapPoisController_Factory create(
      Provider<MarkerBuilder> markerBuilderProvider,
      Provider<PolygonBuilder> polygonBuilderProvider) {
    return new VisibleMapPoisController_Factory(markerBuilderProvider, polygonBuilderProvider);
  }

  public static VisibleMapPoisController newInstance(MarkerBuilder markerBuilder,
      PolygonBuilder polygonBuilder) {
    return new VisibleMapPoisController(markerBuilder, polygonBuilder);
  }
}
