/*
 * Supplies SchedulesZoneDetailsRepositoryImpl to Dagger from a transit area API and a color
 * provider. The constructor and create only store the two providers. get() resolves them in that
 * order and delegates to newInstance, which can also be called directly with ready instances to
 * skip dependency lookup.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.TransitGetTransitAreaApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

/**
 * The scope annotation holds no scope name, unlike the use-case factories tagged with
 * javax.inject.Singleton.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesZoneDetailsRepositoryImpl_Factory implements Factory<SchedulesZoneDetailsRepositoryImpl> {
  private final Provider<TransitGetTransitAreaApi> transitAreaApiProvider;

  private final Provider<ColorProvider> colorProvider;

  public SchedulesZoneDetailsRepositoryImpl_Factory(
      Provider<TransitGetTransitAreaApi> transitAreaApiProvider,
      Provider<ColorProvider> colorProvider) {
    this.transitAreaApiProvider = transitAreaApiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public SchedulesZoneDetailsRepositoryImpl get() {
    // Each call yields a new repository built from freshly resolved dependencies.
    return newInstance(transitAreaApiProvider.get(), colorProvider.get());
  }

  public static SchedulesZoneDetailsRepositoryImpl_Factory create(
      Provider<TransitGetTransitAreaApi> transitAreaApiProvider,
      Provider<ColorProvider> colorProvider) {
    return new SchedulesZoneDetailsRepositoryImpl_Factory(transitAreaApiProvider, colorProvider);
  }

  public static SchedulesZoneDetailsRepositoryImpl newInstance(
      TransitGetTransitAreaApi transitAreaApi, ColorProvider colorProvider) {
    return new SchedulesZoneDetailsRepositoryImpl(transitAreaApi, colorProvider);
  }
}
