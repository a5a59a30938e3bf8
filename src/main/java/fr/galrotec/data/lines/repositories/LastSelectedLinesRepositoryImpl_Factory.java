/*
 * Builds LastSelectedLinesRepositoryImpl objects around a StringPreference: get takes a preference
 * from the stored provider and hands it to newInstance, which calls the constructor.
 */
package fr.galrotec.data.lines.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

@DaggerGenerated
@QualifierMetadata("fr.galrotec.data.lines.LinesDataModule.Modules.LastSelectedLineIds")
@ScopeMetadata
public final class LastSelectedLinesRepositoryImpl_Factory implements Factory<LastSelectedLinesRepositoryImpl> {
  private final Provider<StringPreference> preferenceProvider;

  private LastSelectedLinesRepositoryImpl_Factory(Provider<StringPreference> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public LastSelectedLinesRepositoryImpl get() {
    // A new repository is constructed on each call; the provider decides whether the preference
    // itself is shared.
    return newInstance(preferenceProvider.get());
  }

  public static LastSelectedLinesRepositoryImpl_Factory create(
      Provider<StringPreference> preferenceProvider) {
    return new LastSelectedLinesRepositoryImpl_Factory(preferenceProvider);
  }

  public static LastSelectedLinesRepositoryImpl newInstance(StringPreference preference) {
    return new LastSelectedLinesRepositoryImpl(preference);
  }
}
