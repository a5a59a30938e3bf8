/*
 * Supplies SchedulesTransitRepositoryImpl to Dagger by pairing a transit layer API with a color
 * provider. get() pulls one value from each stored provider and passes them to newInstance, which
 * only calls the constructor. create builds the factory without touching the providers, so nothing
 * is resolved until get() runs.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitLayerApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTransitRepositoryImpl_Factory implements Factory<SchedulesTransitRepositoryImpl> {
  private final Provider<TransitGetTransitLayerApi> transitLayerApiProvider;

  private final Provider<ColorProvider> colorProvider;

  public SchedulesTransitRepositoryImpl_Factory(
      Provider<TransitGetTransitLayerApi> transitLayerApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.transitLayerApiProvider = transitLayerApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public SchedulesTransitRepositoryImpl get() {
    // Nothing is cached here: every call resolves both providers again, the layer API before the
    // colors, and returns a new repository.
    return newInstance(transitLayerApiProvider.get(), colorProvider.get());
  }

  public static SchedulesTransitRepositoryImpl_Factory create(
      Provider<TransitGetTransitLayerApi> transitLayerApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new SchedulesTransitRepositoryImpl_Factory(transitLayerApiProvider, colorProvider);
  }

  public static SchedulesTransitRepositoryImpl newInstance(
      TransitGetTransitLayerApi transitLayerApi, ColorProvider colorProvider) {
    return new SchedulesTransitRepositoryImpl(transitLayerApi, colorProvider);
  }
}
