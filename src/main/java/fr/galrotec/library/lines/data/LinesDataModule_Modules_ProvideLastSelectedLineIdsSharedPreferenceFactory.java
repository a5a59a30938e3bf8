/*
 * Provides the StringPreference qualified as LastSelectedLineIds by delegating to
 * provideLastSelectedLineIdsSharedPreference on the LinesDataModule.Modules singleton INSTANCE.
 * get reads SharedPreferences from its provider and passes it to the static provide method, which
 * hands it to the module and checks the result before returning it.
 */
package fr.galrotec.library.lines.data;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.lines.data.LinesDataModule.Modules.LastSelectedLineIds")
@DaggerGenerated
public final class LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory implements Factory<StringPreference> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public StringPreference get() {
        return provideLastSelectedLineIdsSharedPreference(sharedPreferencesProvider.get());
    }

    public static LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LinesDataModule_Modules_ProvideLastSelectedLineIdsSharedPreferenceFactory(sharedPreferencesProvider);
    }

    public static StringPreference provideLastSelectedLineIdsSharedPreference(
            SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null preference fails here at injection time instead of later inside whatever
        // consumes it.
        return Preconditions.checkNotNullFromProvides(LinesDataModule.Modules.INSTANCE.provideLastSelectedLineIdsSharedPreference(sharedPreferences));
    }
}
