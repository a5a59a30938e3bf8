/*
 * Supplies the InitUserConsentUseCase by building it through CMPModule's
 * providesInitUserConsentUseCase from a UserConsentRepository. get() resolves the repository
 * provider and then delegates to the static method. That method throws a NullPointerException if
 * the module returns null. The singleton scope is only recorded in the metadata, and this class
 * keeps no instance.
 */
package fr.galrotec.feature.cmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.privacy.usecases.InitUserConsentUseCase;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CMPModule_ProvidesInitUserConsentUseCaseFactory implements Factory<InitUserConsentUseCase> {
  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private CMPModule_ProvidesInitUserConsentUseCaseFactory(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  @Override
  public InitUserConsentUseCase get() {
    return providesInitUserConsentUseCase(userConsentRepositoryProvider.get());
  }

  public static CMPModule_ProvidesInitUserConsentUseCaseFactory create(
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new CMPModule_ProvidesInitUserConsentUseCaseFactory(userConsentRepositoryProvider);
  }

  /**
   * Usable on its own with an existing repository; it skips the provider but keeps the null check.
   */
  public static InitUserConsentUseCase providesInitUserConsentUseCase(
      UserConsentRepository userConsentRepository) {
    return Preconditions.checkNotNullFromProvides(CMPModule.INSTANCE.providesInitUserConsentUseCase(userConsentRepository));
  }
}
