/*
 * Assembles ItinerarySearchRepositoryImpl from nine dependencies: the itineraries stream API
 * client, the search domain converter, three stored preferences, the itineraries remote config
 * repository, the ads config repository, the display ads data source and the user consent
 * repository. create records one Provider per dependency. get reads every provider in constructor
 * order and passes the values to newInstance, which alone calls the constructor. The parameter
 * order must stay the same across create, the private constructor, get and newInstance.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.data.itineraries.converters.ItinerarySearchDomainConverter;
import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository;
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource;
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository;
import fr.galrotec.library.api.bff.generated.apis.ItinerariesItinerariesStreamApi;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.core.prefs.IntPreference;
import fr.galrotec.library.core.prefs.StringSetPreference;
import fr.galrotec.library.privacy.data.repository.UserConsentRepository;

/**
 * Lists the three qualifiers Dagger matched when resolving the preference dependencies. Renaming
 * or removing one of them where the bindings are declared leaves that dependency unresolved.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultFeedbackDisplayed",
    "fr.galrotec.data.itineraries.ItinerariesDataModule.TooltipItineraryResultOptionDisplayed",
    "fr.galrotec.data.geospatial.EditorialDismissVersions"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItinerarySearchRepositoryImpl_Factory implements Factory<ItinerarySearchRepositoryImpl> {
  private final Provider<ItinerariesItinerariesStreamApi> itinerariesStreamApiProvider;

  private final Provider<ItinerarySearchDomainConverter> converterProvider;

  // Provider of a qualified BooleanPreference. The qualifier is recorded only in the class-level
  // metadata, so this field's type alone does not say which preference it is.
  private final Provider<BooleanPreference> booleanPreferenceProvider;

  private final Provider<IntPreference> intPreferenceProvider;

  private final Provider<ItinerariesRemoteConfigRepository> remoteConfigRepositoryProvider;

  // Also a qualified preference. Like the boolean and int preference providers, it is stored
  // untouched and read only inside get.
  private final Provider<StringSetPreference> stringSetPreferenceProvider;

  private final Provider<AdsConfigRepository> adsConfigRepositoryProvider;

  private final Provider<DisplayAdsDataSource> displayAdsDataSourceProvider;

  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  // Private, so instances come only through create. It stores the nine providers without calling
  // them, so no dependency is resolved until get runs.
  private ItinerarySearchRepositoryImpl_Factory(
      Provider<ItinerariesItinerariesStreamApi> itinerariesStreamApiProvider,
      Provider<ItinerarySearchDomainConverter> converterProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<IntPreference> intPreferenceProvider,
      Provider<ItinerariesRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<StringSetPreference> stringSetPreferenceProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    this.itinerariesStreamApiProvider = itinerariesStreamApiProvider;
    this.converterProvider = converterProvider;
    this.booleanPreferenceProvider = booleanPreferenceProvider;
    this.intPreferenceProvider = intPreferenceProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.stringSetPreferenceProvider = stringSetPreferenceProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.displayAdsDataSourceProvider = displayAdsDataSourceProvider;
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
  }

  // Reads all nine providers on every call, left to right, so each repository receives whatever
  // each provider returns at that moment. If any provider throws, the later ones are not called
  // and no repository is built.
  @Override
  public ItinerarySearchRepositoryImpl get() {
    return newInstance(itinerariesStreamApiProvider.get(), converterProvider.get(), booleanPreferenceProvider.get(), intPreferenceProvider.get(), remoteConfigRepositoryProvider.get(), stringSetPreferenceProvider.get(), adsConfigRepositoryProvider.get(), displayAdsDataSourceProvider.get(), userConsentRepositoryProvider.get());
  }

  // Entry point used by the component. The parameter order here is the order in which get later
  // passes values on, so it must match newInstance and the repository constructor.
  public static ItinerarySearchRepositoryImpl_Factory create(
      Provider<ItinerariesItinerariesStreamApi> itinerariesStreamApiProvider,
      Provider<ItinerarySearchDomainConverter> converterProvider,
      Provider<BooleanPreference> booleanPreferenceProvider,
      Provider<IntPreference> intPreferenceProvider,
      Provider<ItinerariesRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<StringSetPreference> stringSetPreferenceProvider,
      Provider<AdsConfigRepository> adsConfigRepositoryProvider,
      Provider<DisplayAdsDataSource> displayAdsDataSourceProvider,
      Provider<UserConsentRepository> userConsentRepositoryProvider) {
    return new ItinerarySearchRepositoryImpl_Factory(itinerariesStreamApiProvider, converterProvider, booleanPreferenceProvider, intPreferenceProvider, remoteConfigRepositoryProvider, stringSetPreferenceProvider, adsConfigRepositoryProvider, displayAdsDataSourceProvider, userConsentRepositoryProvider);
  }

  // Calls the constructor with values that are already resolved, bypassing the providers. get
  // routes through it so construction happens in one place.
  public static ItinerarySearchRepositoryImpl newInstance(ItinerariesItinerariesStreamApi itinerariesStreamApi,
      ItinerarySearchDomainConverter converter, BooleanPreference booleanPreference,
      IntPreference intPreference, ItinerariesRemoteConfigRepository remoteConfigRepository,
      StringSetPreference stringSetPreference, AdsConfigRepository adsConfigRepository,
      DisplayAdsDataSource displayAdsDataSource, UserConsentRepository userConsentRepository) {
    return new ItinerarySearchRepositoryImpl(itinerariesStreamApi, converter, booleanPreference, intPreference, remoteConfigRepository, stringSetPreference, adsConfigRepository, displayAdsDataSource, userConsentRepository);
  }
}
