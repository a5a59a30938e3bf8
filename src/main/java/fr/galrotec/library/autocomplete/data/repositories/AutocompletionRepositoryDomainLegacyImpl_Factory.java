/*
 * Supplies AutocompletionRepositoryDomainLegacyImpl objects to Dagger from Providers for the
 * ReferentialDao, the points-of-interest search API and the legacy remote-POI converter. create()
 * only stores the providers and resolves nothing. get() resolves all three and hands them to
 * newInstance, which calls the constructor, so each call returns a new repository.
 */
package fr.galrotec.library.autocomplete.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestSearchPoisApi;
import fr.galrotec.library.autocomplete.data.converters.RemotePoisToAutocompletionSuggestionLegacyConverter;
import fr.galrotec.library.database.referential.dao.ReferentialDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionRepositoryDomainLegacyImpl_Factory implements Factory<AutocompletionRepositoryDomainLegacyImpl> {
  private final Provider<ReferentialDao> daoProvider;

  private final Provider<PointsOfInterestSearchPoisApi> apiProvider;

  /**
   * This is the only dependency that differs from AutocompletionRepositoryDomainImpl_Factory;
   * newInstance passes it to the constructor under the parameter name converter.
   */
  private final Provider<RemotePoisToAutocompletionSuggestionLegacyConverter> legacyConverterProvider;

  public AutocompletionRepositoryDomainLegacyImpl_Factory(Provider<ReferentialDao> daoProvider,
      Provider<PointsOfInterestSearchPoisApi> apiProvider,
      Provider<RemotePoisToAutocompletionSuggestionLegacyConverter> legacyConverterProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.legacyConverterProvider = legacyConverterProvider;
  }

  @Override
  public AutocompletionRepositoryDomainLegacyImpl get() {
    // All three providers are resolved afresh on each call, and they are evaluated left to right,
    // so a provider that throws stops the build before the constructor runs.
    return newInstance(daoProvider.get(), apiProvider.get(), legacyConverterProvider.get());
  }

  public static AutocompletionRepositoryDomainLegacyImpl_Factory create(
      Provider<ReferentialDao> daoProvider, Provider<PointsOfInterestSearchPoisApi> apiProvider,
      Provider<RemotePoisToAutocompletionSuggestionLegacyConverter> legacyConverterProvider) {
    return new AutocompletionRepositoryDomainLegacyImpl_Factory(daoProvider, apiProvider, legacyConverterProvider);
  }

  public static AutocompletionRepositoryDomainLegacyImpl newInstance(ReferentialDao dao,
      PointsOfInterestSearchPoisApi api,
      RemotePoisToAutocompletionSuggestionLegacyConverter converter) {
    return new AutocompletionRepositoryDomainLegacyImpl(dao, api, converter);
  }
}
