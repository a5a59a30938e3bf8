/*
 * Builds LineAlertListViewModel objects from a lines-with-alerting use case and an
 * AlertLineToUiModelConverter. The component passes two Providers to create. Each get reads both
 * Providers and hands the values to newInstance, which calls the constructor. No scope is
 * declared, so each get yields a separate view model.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LineAlertListViewModel_Factory implements Factory<LineAlertListViewModel> {
  private final Provider<GetLinesWithAlertingUseCase> getLinesWithAlertingUseCaseProvider;

  private final Provider<AlertLineToUiModelConverter> alertLineToUiModelConverterProvider;

  /**
   * Only keeps the Providers and does not call them, so no dependency exists until get runs.
   */
  public LineAlertListViewModel_Factory(
      Provider<GetLinesWithAlertingUseCase> getLinesWithAlertingUseCaseProvider,
      Provider<AlertLineToUiModelConverter> alertLineToUiModelConverterProvider) {
    this.getLinesWithAlertingUseCaseProvider = getLinesWithAlertingUseCaseProvider;
    this.alertLineToUiModelConverterProvider = alertLineToUiModelConverterProvider;
  }

  @Override
  public LineAlertListViewModel get() {
    // The use case is fetched before the converter, matching constructor order; an exception from
    // either Provider stops construction.
    return newInstance(getLinesWithAlertingUseCaseProvider.get(), alertLineToUiModelConverterProvider.get());
  }

  public static LineAlertListViewModel_Factory create(
      Provider<GetLinesWithAlertingUseCase> getLinesWithAlertingUseCaseProvider,
      Provider<AlertLineToUiModelConverter> alertLineToUiModelConverterProvider) {
    return new LineAlertListViewModel_Factory(getLinesWithAlertingUseCaseProvider, alertLineToUiModelConverterProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; arguments go to the
   * constructor unchanged.
   */
  public static LineAlertListViewModel newInstance(
      GetLinesWithAlertingUseCase getLinesWithAlertingUseCase,
      AlertLineToUiModelConverter alertLineToUiModelConverter) {
    return new LineAlertListViewModel(getLinesWithAlertingUseCase, alertLineToUiModelConverter);
  }
}
