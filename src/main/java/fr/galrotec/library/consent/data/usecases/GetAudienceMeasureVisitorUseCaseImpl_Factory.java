/*
 * Builds GetAudienceMeasureVisitorUseCaseImpl objects for Dagger from a CoroutineContextProvider
 * and a BooleanPreference. The preference is the binding marked by the AudienceMeasureVisitor
 * qualifier named in the metadata. create wraps the two providers once. Each get call then
 * resolves both providers again and hands the values to newInstance, so the factory keeps no built
 * instance of its own. newInstance can also be called directly when both dependencies are already
 * in hand.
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
public final class GetAudienceMeasureVisitorUseCaseImpl_Factory implements Factory<GetAudienceMeasureVisitorUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private GetAudienceMeasureVisitorUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
  }

  @Override
  public GetAudienceMeasureVisitorUseCaseImpl get() {
    // The providers are resolved in the use case constructor's argument order. If that
    // constructor's parameters change, this call and newInstance must change with it.
    return newInstance(coroutineContextProvider.get(), booleanPreferenceProvider.get());
  }

  public static GetAudienceMeasureVisitorUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<BooleanPreference> booleanPreferenceProvider) {
    return new GetAudienceMeasureVisitorUseCaseImpl_Factory(coroutineContextProvider, booleanPreferenceProvider);
  }

  public static GetAudienceMeasureVisitorUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, BooleanPreference booleanPreference) {
    return new GetAudienceMeasureVisitorUseCaseImpl(coroutineContextProvider, booleanPreference);
  }
}
