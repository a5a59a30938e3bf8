/*
 * A Dagger-generated factory that builds the qualified LongPreference for the pass read operation
 * timestamp. Its get() fetches SharedPreferences from the held provider, passes it to
 * TicketsPreferenceModule's provider method and rejects a null result.
 */
package fr.galrotec.library.tickets.data.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

/**
 * The Singleton scope metadata is what lets the generated component keep a single instance. The
 * factory itself caches nothing and builds a new preference on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.TicketsPassReadOperationTimeStamp")
@DaggerGenerated
public final class TicketsPreferenceModule_ProvidePassReadOperationTimeStampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory.
   */
  private TicketsPreferenceModule_ProvidePassReadOperationTimeStampFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPreference get() {
    return providePassReadOperationTimeStamp(preferencesProvider.get());
  }

  public static TicketsPreferenceModule_ProvidePassReadOperationTimeStampFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new TicketsPreferenceModule_ProvidePassReadOperationTimeStampFactory(preferencesProvider);
  }

  public static LongPreference providePassReadOperationTimeStamp(SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(TicketsPreferenceModule.INSTANCE.providePassReadOperationTimeStamp(preferences));
  }
}
