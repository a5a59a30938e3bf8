/*
 * Supplies the GetLinesWithAlertingUseCase binding. get() obtains a
 * GetLinesWithAlertingUseCaseImpl from its provider and returns the result of
 * AlertDataModule.INSTANCE.provideGetLineAlertWithAlertingUseCase, typed as the interface.
 * create() builds the factory, and the static method runs the module call for an implementation
 * already in hand. The binding has no scope or qualifier.
 */
package fr.galrotec.library.alert.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCase;
import fr.galrotec.library.alert.domain.usecase.GetLinesWithAlertingUseCaseImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlertDataModule_ProvideGetLineAlertWithAlertingUseCaseFactory implements Factory<GetLinesWithAlertingUseCase> {
  private final Provider<GetLinesWithAlertingUseCaseImpl> getLinesWithAlertingUseCaseImplProvider;

  public AlertDataModule_ProvideGetLineAlertWithAlertingUseCaseFactory(
      Provider<GetLinesWithAlertingUseCaseImpl> getLinesWithAlertingUseCaseImplProvider) {
    this.getLinesWithAlertingUseCaseImplProvider = getLinesWithAlertingUseCaseImplProvider;
  }

  @Override
  public GetLinesWithAlertingUseCase get() {
    // The method name uses LineAlertWithAlerting while the bound type is
    // GetLinesWithAlertingUseCase; each call re-queries the provider and repeats the module call.
    return provideGetLineAlertWithAlertingUseCase(getLinesWithAlertingUseCaseImplProvider.get());
  }

  public static AlertDataModule_ProvideGetLineAlertWithAlertingUseCaseFactory create(
      Provider<GetLinesWithAlertingUseCaseImpl> getLinesWithAlertingUseCaseImplProvider) {
    return new AlertDataModule_ProvideGetLineAlertWithAlertingUseCaseFactory(getLinesWithAlertingUseCaseImplProvider);
  }

  public static GetLinesWithAlertingUseCase provideGetLineAlertWithAlertingUseCase(
      GetLinesWithAlertingUseCaseImpl getLinesWithAlertingUseCaseImpl) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AlertDataModule.INSTANCE.provideGetLineAlertWithAlertingUseCase(getLinesWithAlertingUseCaseImpl));
  }
}
