/*
 * Builds UserConsentRepositoryImpl for Dagger. get() takes a DidomiHelper from the stored provider
 * and passes it to newInstance, which calls the one-argument constructor. create wraps a provider
 * in this factory, and newInstance builds the repository from a helper that is already in hand.
 */
package fr.galrotec.feature.cmp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.cmp.util.DidomiHelper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserConsentRepositoryImpl_Factory implements Factory<UserConsentRepositoryImpl> {
  private final Provider<DidomiHelper> helperProvider;

  private UserConsentRepositoryImpl_Factory(Provider<DidomiHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public UserConsentRepositoryImpl get() {
    // The singleton scope is only recorded as metadata, so this method itself builds a new
    // repository on every call.
    return newInstance(helperProvider.get());
  }

  public static UserConsentRepositoryImpl_Factory create(Provider<DidomiHelper> helperProvider) {
    return new UserConsentRepositoryImpl_Factory(helperProvider);
  }

  public static UserConsentRepositoryImpl newInstance(DidomiHelper helper) {
    return new UserConsentRepositoryImpl(helper);
  }
}
