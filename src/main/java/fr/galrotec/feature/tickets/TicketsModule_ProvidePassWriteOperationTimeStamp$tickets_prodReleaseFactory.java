/*
 * Supplies a qualified LongPreference for the pass write-operation timestamp from the injected
 * SharedPreferences through the TicketsModule provides method. Singleton scope metadata means the
 * component keeps one instance, so every holder shares that same preference object.
 */
package fr.galrotec.feature.tickets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.LongPreference;

/**
 * Only injection points annotated with this qualifier receive this LongPreference rather than
 * another LongPreference binding.
 */
@QualifierMetadata("fr.galrotec.feature.tickets.TicketsModule.TicketsPassWriteOperationTimeStamp")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsModule_ProvidePassWriteOperationTimeStamp$tickets_prodReleaseFactory implements Factory<LongPreference> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private TicketsModule_ProvidePassWriteOperationTimeStamp$tickets_prodReleaseFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LongPreference get() {
    // Each call resolves SharedPreferences from its provider before delegating.
    return providePassWriteOperationTimeStamp$tickets_prodRelease(sharedPreferencesProvider.get());
  }

  public static TicketsModule_ProvidePassWriteOperationTimeStamp$tickets_prodReleaseFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TicketsModule_ProvidePassWriteOperationTimeStamp$tickets_prodReleaseFactory(sharedPreferencesProvider);
  }

  public static LongPreference providePassWriteOperationTimeStamp$tickets_prodRelease(
      SharedPreferences sharedPreferences) {
    // Rejects a null result from the module with an exception.
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.providePassWriteOperationTimeStamp$tickets_prodRelease(sharedPreferences));
  }
}
