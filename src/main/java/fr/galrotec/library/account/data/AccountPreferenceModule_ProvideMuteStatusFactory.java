/*
 * Supplies the BooleanPreference used as the MuteStatus flag by handing the injected
 * SharedPreferences to AccountPreferenceModule.INSTANCE.provideMuteStatus and rejecting a null
 * result.
 */
package fr.galrotec.library.account.data;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.BooleanPreference;

/**
 * Consumers must request BooleanPreference with the MuteStatus qualifier to reach this factory;
 * the Singleton scope is metadata only, since get calls the module method again on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.account.data.AccountPreferenceModule.MuteStatus")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AccountPreferenceModule_ProvideMuteStatusFactory implements Factory<BooleanPreference> {
  private final Provider<SharedPreferences> preferencesProvider;

  private AccountPreferenceModule_ProvideMuteStatusFactory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPreference get() {
    return provideMuteStatus(preferencesProvider.get());
  }

  public static AccountPreferenceModule_ProvideMuteStatusFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AccountPreferenceModule_ProvideMuteStatusFactory(preferencesProvider);
  }

  public static BooleanPreference provideMuteStatus(SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null preference fails here instead of at the injection site.
    return Preconditions.checkNotNullFromProvides(AccountPreferenceModule.INSTANCE.provideMuteStatus(preferences));
  }
}
