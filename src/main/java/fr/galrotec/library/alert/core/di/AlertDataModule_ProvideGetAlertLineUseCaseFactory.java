/*
 * Supplies the GetAlertLineUseCase binding. get() takes a GetAlertLineUseCaseImpl from its
 * provider and returns AlertDataModule.INSTANCE.provideGetAlertLineUseCase applied to it, typed as
 * the interface. create() builds the factory, and the static method performs the module call on
 * its own. The binding is unscoped, unlike the Singleton-scoped repository and mapper bindings of
 * the same module.
 */
package fr.galrotec.library.alert.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCase;
import fr.galrotec.library.alert.domain.usecase.GetAlertLineUseCaseImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AlertDataModule_ProvideGetAlertLineUseCaseFactory implements Factory<GetAlertLineUseCase> {
  private final Provider<GetAlertLineUseCaseImpl> getAlertLineUseCaseImplProvider;

  public AlertDataModule_ProvideGetAlertLineUseCaseFactory(
      Provider<GetAlertLineUseCaseImpl> getAlertLineUseCaseImplProvider) {
    this.getAlertLineUseCaseImplProvider = getAlertLineUseCaseImplProvider;
  }

  @Override
  public GetAlertLineUseCase get() {
    return provideGetAlertLineUseCase(getAlertLineUseCaseImplProvider.get());
  }

  public static AlertDataModule_ProvideGetAlertLineUseCaseFactory create(
      Provider<GetAlertLineUseCaseImpl> getAlertLineUseCaseImplProvider) {
    return new AlertDataModule_ProvideGetAlertLineUseCaseFactory(getAlertLineUseCaseImplProvider);
  }

  public static GetAlertLineUseCase provideGetAlertLineUseCase(
      GetAlertLineUseCaseImpl getAlertLineUseCaseImpl) {
    // A null module result throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(AlertDataModule.INSTANCE.provideGetAlertLineUseCase(getAlertLineUseCaseImpl));
  }
}
