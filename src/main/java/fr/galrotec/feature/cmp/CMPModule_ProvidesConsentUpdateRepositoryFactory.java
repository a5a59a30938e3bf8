/*
 * Supplies the singleton-scoped UserConsentRepository by passing a DidomiHelper from its provider
 * to CMPModule's providesConsentUpdateRepository. get() resolves the helper on each call and keeps
 * no result itself. The module's return is checked, and a null makes checkNotNullFromProvides
 * throw a NullPointerException.
 */
package fr.galrotec.feature.cmp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.cmp.util.DidomiHelper;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CMPModule_ProvidesConsentUpdateRepositoryFactory implements Factory<UserConsentRepository> {
  private final Provider<DidomiHelper> didomiHelperProvider;

  private CMPModule_ProvidesConsentUpdateRepositoryFactory(
      Provider<DidomiHelper> didomiHelperProvider) {
    this.didomiHelperProvider = didomiHelperProvider;
  }

  @Override
  public UserConsentRepository get() {
    // The helper provider is asked again on every call, so this class does not reuse a helper by
    // itself.
    return providesConsentUpdateRepository(didomiHelperProvider.get());
  }

  public static CMPModule_ProvidesConsentUpdateRepositoryFactory create(
      Provider<DidomiHelper> didomiHelperProvider) {
    return new CMPModule_ProvidesConsentUpdateRepositoryFactory(didomiHelperProvider);
  }

  public static UserConsentRepository providesConsentUpdateRepository(DidomiHelper didomiHelper) {
    return Preconditions.checkNotNullFromProvides(CMPModule.INSTANCE.providesConsentUpdateRepository(didomiHelper));
  }
}
