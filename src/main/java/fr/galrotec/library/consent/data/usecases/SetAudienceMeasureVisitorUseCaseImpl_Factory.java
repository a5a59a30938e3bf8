/*
 * Builds SetAudienceMeasureVisitorUseCaseImpl objects for Dagger, shaped like the getter's factory
 * and taking the same two inputs. The BooleanPreference comes from the binding marked by the
 * AudienceMeasureVisitor qualifier. create stores the providers, and every get pulls a fresh value
 * from each and passes both to newInstance. The factory never keeps the object it returns.
 */
package fr.galrotec.library.consent.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.BooleanPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.consent.data.ConsentDataModule.AudienceMeasureVisitor")
@DaggerGenerated
public final class SetAudienceMeasureVisitorUseCaseImpl_Factory implements Factory<SetAudienceMeasureVisitorUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private SetAudienceMeasureVisitorUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public SetAudienceMeasureVisitorUseCaseImpl get() {
    // No scope is recorded here, so two get calls yield two distinct use case objects. They may
    // still share whatever preference object the provider returns.
    return newInstance(coroutineContextProvider.get(), booleanPreferenceProvider.get());
  }

  public static SetAudienceMeasureVisitorUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new SetAudienceMeasureVisitorUseCaseImpl_Factory(coroutineContextProvider, booleanPreferenceProvider);
  }

  public static SetAudienceMeasureVisitorUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, BooleanPreference booleanPreference) {
    return new SetAudienceMeasureVisitorUseCaseImpl(coroutineContextProvider, booleanPreference);
  }
}
