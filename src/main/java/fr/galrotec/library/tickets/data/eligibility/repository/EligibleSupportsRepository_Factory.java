/*
 * Dagger factory producing EligibleSupportsRepository from a StringSetPreference. The
 * QualifierMetadata entry records the TicketsEligibleSupports qualifier on that dependency, so the
 * graph must bind a StringSetPreference under exactly that qualifier. create wraps a provider, and
 * get resolves it and passes it to newInstance.
 */
package fr.galrotec.library.tickets.data.eligibility.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringSetPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.TicketsEligibleSupports")
@DaggerGenerated
public final class EligibleSupportsRepository_Factory implements Factory<EligibleSupportsRepository> {
  private final Provider<StringSetPreference> stringSetPreferenceProvider;

  private EligibleSupportsRepository_Factory(
      Provider<StringSetPreference> stringSetPreferenceProvider) {
    this.stringSetPreferenceProvider = stringSetPreferenceProvider;
  }

  /**
   * Unscoped, so two calls give two separate repository objects, even if both wrap the same
   * preference instance returned by the provider.
   */
  @Override
  public EligibleSupportsRepository get() {
    return newInstance(stringSetPreferenceProvider.get());
  }

  public static EligibleSupportsRepository_Factory create(
      Provider<StringSetPreference> stringSetPreferenceProvider) {
    return new EligibleSupportsRepository_Factory(stringSetPreferenceProvider);
  }

  public static EligibleSupportsRepository newInstance(StringSetPreference stringSetPreference) {
    return new EligibleSupportsRepository(stringSetPreference);
  }
}
