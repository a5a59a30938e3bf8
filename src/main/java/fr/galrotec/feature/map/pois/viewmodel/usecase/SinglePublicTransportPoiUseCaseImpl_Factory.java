/*
 * Supplies SinglePublicTransportPoiUseCaseImpl objects to Dagger, each wrapping a
 * GetMarkerViewBuilderUseCase resolved from a provider; get resolves it and newInstance calls the
 * constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class SinglePublicTransportPoiUseCaseImpl_Factory implements Factory<SinglePublicTransportPoiUseCaseImpl> {
  // Asked again on every get call, so each new use case receives whatever instance this provider
  // returns at that moment.
  private final Provider<GetMarkerViewBuilderUseCase> getMarkerViewBuilderUseCaseProvider;

  private SinglePublicTransportPoiUseCaseImpl_Factory(
      Provider<GetMarkerViewBuilderUseCase> getMarkerViewBuilderUseCaseProvider) {
    this.getMarkerViewBuilderUseCaseProvider = getMarkerViewBuilderUseCaseProvider;
  }

  @Override
  public SinglePublicTransportPoiUseCaseImpl get() {
    return newInstance(getMarkerViewBuilderUseCaseProvider.get());
  }

  // The private constructor makes this the only way in; it stores the provider without calling it.
  public static SinglePublicTransportPoiUseCaseImpl_Factory create(
      Provider<GetMarkerViewBuilderUseCase> getMarkerViewBuilderUseCaseProvider) {
    return new SinglePublicTransportPoiUseCaseImpl_Factory(getMarkerViewBuilderUseCaseProvider);
  }

  // Direct construction with a ready use case.
  public static SinglePublicTransportPoiUseCaseImpl newInstance(
      GetMarkerViewBuilderUseCase getMarkerViewBuilderUseCase) {
    return new SinglePublicTransportPoiUseCaseImpl(getMarkerViewBuilderUseCase);
  }
}
