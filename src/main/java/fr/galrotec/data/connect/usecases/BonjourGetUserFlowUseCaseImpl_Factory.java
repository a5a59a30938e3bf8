/*
 * Builds BonjourGetUserFlowUseCaseImpl objects from a single AppAuthRepository provider. The
 * qualifier metadata records that the repository it depends on is the binding marked
 * BonjourAppAuth, so a repository bound without that qualifier does not satisfy it. The
 * constructor is private, leaving create as the only way to get the factory. Each get() call
 * resolves the provider again and builds a new use case.
 */
package fr.galrotec.data.connect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.AppAuthRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BonjourGetUserFlowUseCaseImpl_Factory implements Factory<BonjourGetUserFlowUseCaseImpl> {
  private final Provider<AppAuthRepository> appAuthRepositoryProvider;

  private BonjourGetUserFlowUseCaseImpl_Factory(
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    this.appAuthRepositoryProvider = appAuthRepositoryProvider;
  }

  @Override
  public BonjourGetUserFlowUseCaseImpl get() {
    return newInstance(appAuthRepositoryProvider.get());
  }

  public static BonjourGetUserFlowUseCaseImpl_Factory create(
      Provider<AppAuthRepository> appAuthRepositoryProvider) {
    return new BonjourGetUserFlowUseCaseImpl_Factory(appAuthRepositoryProvider);
  }

  public static BonjourGetUserFlowUseCaseImpl newInstance(
      AppAuthRepository appAuthRepository) {
    return new BonjourGetUserFlowUseCaseImpl(appAuthRepository);
  }
}
