/*
 * Builds GetCurrentSourceTypeUseCaseImpl objects for Dagger. A factory is made once through create
 * with a provider of StringPreference. Each get call pulls a preference from that provider and
 * hands it to newInstance, which calls the constructor.
 */
package fr.galrotec.library.tickets.data.local.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.prefs.StringPreference;

/**
 * The empty scope metadata means the factory caches nothing. The qualifier metadata records the
 * qualifier that picks which StringPreference binding feeds this factory.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class GetCurrentSourceTypeUseCaseImpl_Factory implements Factory<GetCurrentSourceTypeUseCaseImpl> {
  private final Provider<StringPreference> stringPreferenceProvider;

  private GetCurrentSourceTypeUseCaseImpl_Factory(
      Provider<StringPreference> stringPreferenceProvider) {
    this.stringPreferenceProvider = stringPreferenceProvider;
  }

  @Override
  public GetCurrentSourceTypeUseCaseImpl get() {
    return newInstance(stringPreferenceProvider.get());
  }

  public static GetCurrentSourceTypeUseCaseImpl_Factory create(
      Provider<StringPreference> stringPreferenceProvider) {
    return new GetCurrentSourceTypeUseCaseImpl_Factory(stringPreferenceProvider);
  }

  public static GetCurrentSourceTypeUseCaseImpl newInstance(
      StringPreference stringPreference) {
    return new GetCurrentSourceTypeUseCaseImpl(stringPreference);
  }
}
