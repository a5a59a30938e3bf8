/*
 * Builds SchedulesZoneRepositoryImpl for Dagger from providers of the transits query API and
 * ColorProvider. create keeps both providers, get resolves them on each call, and newInstance runs
 * the constructor. The scope metadata is empty, so sharing one zone repository depends on the
 * @Singleton binding in SchedulesDataModule rather than on this class.
 */
package fr.galrotec.data.schedules.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.SchedulesSchedulesTransitsQueryApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesZoneRepositoryImpl_Factory implements Factory<SchedulesZoneRepositoryImpl> {
  private final Provider<SchedulesSchedulesTransitsQueryApi> apiProvider;

  private final Provider<ColorProvider> colorProvider;

  private SchedulesZoneRepositoryImpl_Factory(
      Provider<SchedulesSchedulesTransitsQueryApi> apiProvider,
      Provider<ColorProvider> colorProvider) {
    this.apiProvider = apiProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public SchedulesZoneRepositoryImpl get() {
    // Both dependencies are resolved per call, in constructor order: API first, then colors.
    return newInstance(apiProvider.get(), colorProvider.get());
  }

  public static SchedulesZoneRepositoryImpl_Factory create(
      Provider<SchedulesSchedulesTransitsQueryApi> apiProvider,
      Provider<ColorProvider> colorProvider) {
    return new SchedulesZoneRepositoryImpl_Factory(apiProvider, colorProvider);
  }

  public static SchedulesZoneRepositoryImpl newInstance(SchedulesSchedulesTransitsQueryApi api,
      ColorProvider colorProvider) {
    // The only place the constructor is called.
    return new SchedulesZoneRepositoryImpl(api, colorProvider);
  }
}
