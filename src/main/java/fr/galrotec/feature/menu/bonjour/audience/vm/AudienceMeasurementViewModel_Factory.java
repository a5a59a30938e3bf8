/*
 * Builds AudienceMeasurementViewModel instances for Dagger. The factory keeps a provider for the
 * use case that sets the audience measure visitor and one for the use case that gets it. Each
 * get() pulls both and passes them to newInstance. The constructor is private, so factories come
 * only from create(). newInstance lets a caller construct the view model from use cases it already
 * holds.
 */
package fr.galrotec.feature.menu.bonjour.audience.vm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase;
import fr.galrotec.domain.consent.usecases.SetAudienceMeasureVisitorUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudienceMeasurementViewModel_Factory implements Factory<AudienceMeasurementViewModel> {
  private final Provider<SetAudienceMeasureVisitorUseCase> setVisitorUseCaseProvider;

  private final Provider<GetAudienceMeasureVisitorUseCase> getVisitorUseCaseProvider;

  private AudienceMeasurementViewModel_Factory(
      Provider<SetAudienceMeasureVisitorUseCase> setVisitorUseCaseProvider,
      Provider<GetAudienceMeasureVisitorUseCase> getVisitorUseCaseProvider) {
    this.setVisitorUseCaseProvider = setVisitorUseCaseProvider;
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
  }

  @Override
  public AudienceMeasurementViewModel get() {
    // The set use case is fetched before the get use case, matching the view model's constructor
    // order. Both providers are asked anew on each call.
    return newInstance(setVisitorUseCaseProvider.get(), getVisitorUseCaseProvider.get());
  }

  public static AudienceMeasurementViewModel_Factory create(
      Provider<SetAudienceMeasureVisitorUseCase> setVisitorUseCaseProvider,
      Provider<GetAudienceMeasureVisitorUseCase> getVisitorUseCaseProvider) {
    return new AudienceMeasurementViewModel_Factory(setVisitorUseCaseProvider, getVisitorUseCaseProvider);
  }

  public static AudienceMeasurementViewModel newInstance(
      SetAudienceMeasureVisitorUseCase setVisitorUseCase,
      GetAudienceMeasureVisitorUseCase getVisitorUseCase) {
    return new AudienceMeasurementViewModel(setVisitorUseCase, getVisitorUseCase);
  }
}
