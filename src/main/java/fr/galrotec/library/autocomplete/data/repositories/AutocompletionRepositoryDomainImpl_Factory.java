/*
 * Supplies AutocompletionRepositoryDomainImpl objects to Dagger from three Providers: the
 * ReferentialDao, the points-of-interest search API and the remote-POI converter. create() only
 * stores the providers. get() resolves all three and passes them to newInstance, which calls the
 * constructor every time, so every get() yields a new repository.
 */
package fr.galrotec.library.autocomplete.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi;
import fr.galrotec.library.autocomplete.data.converters.RemotePoisToAutocompletionSuggestionConverter;
import fr.galrotec.library.database.referential.dao.ReferentialDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionRepositoryDomainImpl_Factory implements Factory<AutocompletionRepositoryDomainImpl> {
  private final Provider<ReferentialDao> daoProvider;

  private final Provider<PointsOfInterestSearchPoisApi> apiProvider;

  private final Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider;

  /**
   * Providers are stored without null checks, so a null one fails with a NullPointerException only
   * at the first get(), not here.
   */
  public AutocompletionRepositoryDomainImpl_Factory(Provider<ReferentialDao> daoProvider,
      Provider<PointsOfInterestSearchPoisApi> apiProvider,
      Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public AutocompletionRepositoryDomainImpl get() {
    // Providers are read in constructor-parameter order (dao, api, converter), so a change to the
    // constructor must be mirrored here and in newInstance.
    return newInstance(daoProvider.get(), apiProvider.get(), converterProvider.get());
  }

  public static AutocompletionRepositoryDomainImpl_Factory create(
      Provider<ReferentialDao> daoProvider, Provider<PointsOfInterestSearchPoisApi> apiProvider,
      Provider<RemotePoisToAutocompletionSuggestionConverter> converterProvider) {
    return new AutocompletionRepositoryDomainImpl_Factory(daoProvider, apiProvider, converterProvider);
  }

  public static AutocompletionRepositoryDomainImpl newInstance(ReferentialDao dao,
      PointsOfInterestSearchPoisApi api, RemotePoisToAutocompletionSuggestionConverter converter) {
    return new AutocompletionRepositoryDomainImpl(dao, api, converter);
  }
}
