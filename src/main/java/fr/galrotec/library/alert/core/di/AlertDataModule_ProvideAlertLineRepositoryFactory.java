/*
 * Supplies the AlertLineRepository binding from two implementations, AlertLineBffRepositoryImpl
 * and AlertLineApixRepositoryImpl. get() takes one of each from its providers and passes both to
 * AlertDataModule.INSTANCE.provideAlertLineRepository, which returns the repository to use.
 * create() builds the factory from the two providers, and the static method makes the module call
 * directly.
 */
package fr.galrotec.library.alert.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.data.repository.AlertLineApixRepositoryImpl;
import fr.galrotec.library.alert.data.repository.AlertLineBffRepositoryImpl;
import fr.galrotec.library.alert.data.repository.AlertLineRepository;

import javax.inject.Provider;

/**
 * The Singleton value in ScopeMetadata only records the binding's scope; get() itself caches
 * nothing and calls the module every time.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AlertDataModule_ProvideAlertLineRepositoryFactory implements Factory<AlertLineRepository> {
  private final Provider<AlertLineBffRepositoryImpl> alertLineBffRepositoryImplProvider;

  private final Provider<AlertLineApixRepositoryImpl> alertLineApixRepositoryImplProvider;

  public AlertDataModule_ProvideAlertLineRepositoryFactory(
      Provider<AlertLineBffRepositoryImpl> alertLineBffRepositoryImplProvider,
      Provider<AlertLineApixRepositoryImpl> alertLineApixRepositoryImplProvider) {
    this.alertLineBffRepositoryImplProvider = alertLineBffRepositoryImplProvider;
    this.alertLineApixRepositoryImplProvider = alertLineApixRepositoryImplProvider;
  }

  @Override
  public AlertLineRepository get() {
    // Both implementations are created before the module call, left argument first, even though
    // the module receives them together and returns a single repository.
    return provideAlertLineRepository(alertLineBffRepositoryImplProvider.get(), alertLineApixRepositoryImplProvider.get());
  }

  public static AlertDataModule_ProvideAlertLineRepositoryFactory create(
      Provider<AlertLineBffRepositoryImpl> alertLineBffRepositoryImplProvider,
      Provider<AlertLineApixRepositoryImpl> alertLineApixRepositoryImplProvider) {
    return new AlertDataModule_ProvideAlertLineRepositoryFactory(alertLineBffRepositoryImplProvider, alertLineApixRepositoryImplProvider);
  }

  public static AlertLineRepository provideAlertLineRepository(
      AlertLineBffRepositoryImpl alertLineBffRepositoryImpl,
      AlertLineApixRepositoryImpl alertLineApixRepositoryImpl) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AlertDataModule.INSTANCE.provideAlertLineRepository(alertLineBffRepositoryImpl, alertLineApixRepositoryImpl));
  }
}
