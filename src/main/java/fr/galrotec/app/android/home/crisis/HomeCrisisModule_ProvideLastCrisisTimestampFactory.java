/*
 * Supplies the LastCrisisTimestamp-qualified LongPreference, which is declared singleton-scoped.
 * Each get reads SharedPreferences from the stored provider and passes it to
 * HomeCrisisModule.INSTANCE.provideLastCrisisTimestamp.
 */
package fr.galrotec.app.android.home.crisis;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.app.android.home.crisis.HomeCrisisModule.LastCrisisTimestamp")
@DaggerGenerated
public final class HomeCrisisModule_ProvideLastCrisisTimestampFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  public HomeCrisisModule_ProvideLastCrisisTimestampFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LongPreference get() {
    // This factory caches nothing itself; the singleton scope is applied by the component that
    // wraps it.
    return provideLastCrisisTimestamp(prefsProvider.get());
  }

  public static HomeCrisisModule_ProvideLastCrisisTimestampFactory create(
      Provider<SharedPreferences> prefsProvider) {
    return new HomeCrisisModule_ProvideLastCrisisTimestampFactory(prefsProvider);
  }

  public static LongPreference provideLastCrisisTimestamp(SharedPreferences prefs) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing preference
    // fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(HomeCrisisModule.INSTANCE.provideLastCrisisTimestamp(prefs));
  }
}
