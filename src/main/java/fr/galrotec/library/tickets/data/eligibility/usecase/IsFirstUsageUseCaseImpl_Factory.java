/*
 * Dagger factory for IsFirstUsageUseCaseImpl, which combines a CoroutineContextProvider, an
 * EligibleSupportsRepository and a StringPreference. The QualifierMetadata entry records the
 * DematSupportInstalled qualifier on the StringPreference. The graph must therefore supply the
 * preference bound under that qualifier, not an unqualified one. All three dependencies are held
 * as providers and resolved only inside get.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class IsFirstUsageUseCaseImpl_Factory implements Factory<IsFirstUsageUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider;

  /**
   * Provider for the qualified preference; without a matching qualified binding the graph cannot
   * satisfy this dependency.
   */
  private final Provider<StringPreference> stringPreferenceProvider;

  private IsFirstUsageUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.eligibleSupportsRepositoryProvider = eligibleSupportsRepositoryProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
  }

  /**
   * Providers are resolved in constructor order on every call, and each call yields a new use case
   * since no scope is recorded.
   */
  @Override
  public IsFirstUsageUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get(), eligibleSupportsRepositoryProvider.get(), stringPreferenceProvider.get());
  }

  public static IsFirstUsageUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EligibleSupportsRepository> eligibleSupportsRepositoryProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    return new IsFirstUsageUseCaseImpl_Factory(coroutineContextProvider, eligibleSupportsRepositoryProvider, stringPreferenceProvider);
  }

  /**
   * Arguments go to the constructor in this fixed order: context provider, eligible supports
   * repository, then the string preference.
   */
  public static IsFirstUsageUseCaseImpl newInstance(CoroutineContextProvider coroutineContextProvider,
      EligibleSupportsRepository eligibleSupportsRepository,
      StringPreference stringPreference) {
    return new IsFirstUsageUseCaseImpl(coroutineContextProvider, eligibleSupportsRepository, stringPreference);
  }
}
