/*
 * Builds TrafficNavigationViewModel for Dagger from two providers, a header mapper and a header
 * use case. create() stores the providers, and get() resolves both at call time. get() then passes
 * them to newInstance(), which calls the constructor with the mapper first and the use case
 * second.
 */
package fr.galrotec.feature.traffic.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.traffic.usecases.GetLineSituationHeaderUseCase;
import fr.galrotec.feature.traffic.mappers.LineSituationHeaderMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficNavigationViewModel_Factory implements Factory<TrafficNavigationViewModel> {
  private final Provider<LineSituationHeaderMapper> lineSituationHeaderMapperProvider;

  private final Provider<GetLineSituationHeaderUseCase> lineSituationHeaderUseCaseProvider;

  private TrafficNavigationViewModel_Factory(
      Provider<LineSituationHeaderMapper> lineSituationHeaderMapperProvider,
      Provider<GetLineSituationHeaderUseCase> lineSituationHeaderUseCaseProvider) {
    this.lineSituationHeaderMapperProvider = lineSituationHeaderMapperProvider;
    this.lineSituationHeaderUseCaseProvider = lineSituationHeaderUseCaseProvider;
  }

  @Override
  public TrafficNavigationViewModel get() {
    // Both providers are queried on every call, so each view model receives whatever the bindings
    // yield at that moment.
    return newInstance(lineSituationHeaderMapperProvider.get(), lineSituationHeaderUseCaseProvider.get());
  }

  public static TrafficNavigationViewModel_Factory create(
      Provider<LineSituationHeaderMapper> lineSituationHeaderMapperProvider,
      Provider<GetLineSituationHeaderUseCase> lineSituationHeaderUseCaseProvider) {
    return new TrafficNavigationViewModel_Factory(lineSituationHeaderMapperProvider, lineSituationHeaderUseCaseProvider);
  }

  /**
   * The two parameter types differ, so a call with swapped arguments is a compile error rather
   * than a silent mix-up.
   */
  public static TrafficNavigationViewModel newInstance(
      LineSituationHeaderMapper lineSituationHeaderMapper,
      GetLineSituationHeaderUseCase lineSituationHeaderUseCase) {
    return new TrafficNavigationViewModel(lineSituationHeaderMapper, lineSituationHeaderUseCase);
  }
}
