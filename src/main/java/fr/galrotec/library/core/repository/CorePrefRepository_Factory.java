/*
 * Dagger factory that builds a CorePrefRepository around a LongPreference qualified by
 * ApplicationLaunchCount. Its scope metadata is empty, so the binding is unscoped: every get()
 * resolves the LongPreference provider and constructs a new repository through newInstance.
 */
package fr.galrotec.library.core.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.prefs.ApplicationLaunchCount")
@DaggerGenerated
public final class CorePrefRepository_Factory implements Factory<CorePrefRepository> {
  /**
   * Supplies the launch-count preference and is resolved again on each get() call.
   */
  private final Provider<LongPreference> longPreferenceProvider;

  private CorePrefRepository_Factory(Provider<LongPreference> longPreferenceProvider) {
    this.longPreferenceProvider = longPreferenceProvider;
  }

  @Override
  public CorePrefRepository get() {
    return newInstance(longPreferenceProvider.get());
  }

  public static CorePrefRepository_Factory create(
      Provider<LongPreference> longPreferenceProvider) {
    return new CorePrefRepository_Factory(longPreferenceProvider);
  }

  public static CorePrefRepository newInstance(LongPreference longPreference) {
    return new CorePrefRepository(longPreference);
  }
}
