/*
 * Builds LastSelectedLinesRepositoryImpl from a single StringPreference provider, reading that
 * provider inside get so each call creates a new repository around whatever preference the
 * provider returns then. The qualifier metadata names LastSelectedLineIds, the same qualifier
 * carried by the module factory that produces that preference, so this repository receives that
 * specific StringPreference rather than an unqualified one.
 */
package fr.galrotec.library.lines.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.lines.data.LinesDataModule.Modules.LastSelectedLineIds")
@DaggerGenerated
public final class LastSelectedLinesRepositoryImpl_Factory implements Factory<LastSelectedLinesRepositoryImpl> {
    private final Provider<StringPreference> stringPreferenceProvider;

    public LastSelectedLinesRepositoryImpl_Factory(Provider<StringPreference> stringPreferenceProvider) {
        this.stringPreferenceProvider = stringPreferenceProvider;
    }

    @Override
    public LastSelectedLinesRepositoryImpl get() {
        return newInstance(stringPreferenceProvider.get());
    }

    public static LastSelectedLinesRepositoryImpl_Factory create(
            Provider<StringPreference> stringPreferenceProvider) {
        return new LastSelectedLinesRepositoryImpl_Factory(stringPreferenceProvider);
    }

    public static LastSelectedLinesRepositoryImpl newInstance(StringPreference stringPreference) {
        return new LastSelectedLinesRepositoryImpl(stringPreference);
    }
}
