/*
 * Supplies ContractRepositoryImpl objects assembled from nine dependencies: the SDK data source,
 * ticket parser, NFC tag repository, Gson, the audit and contract data sources, the API
 * environment config, the partners info use case and a string preference. create() stores one
 * provider per dependency, and get() resolves all nine and passes them to newInstance(), which
 * calls the constructor. The constructor, create() and newInstance() parameter lists share one
 * order with the call in get(). Adding, removing or reordering a dependency means editing all four
 * together. Every type is distinct, so a slot mismatch fails to compile rather than silently
 * swapping values.
 */
package fr.galrotec.library.tickets.data.contract.repository;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.library.core.prefs.StringPreference;
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser;
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository;
import fr.galrotec.library.tickets.datasource.audit.AuditDataSource;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.contract.ContractDataSource;
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface;

/**
 * Unlike the catalog and parser factories, the scope annotation here has no value, and the
 * qualifier annotation names DematSupportInstalled. This class's code reads neither of them.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.tickets.data.pref.DematSupportInstalled")
@DaggerGenerated
public final class ContractRepositoryImpl_Factory implements Factory<ContractRepositoryImpl> {
  private final Provider<SdkDataSourceInterface> sdkDataSourceProvider;

  private final Provider<TicketsParser> ticketsParserProvider;

  private final Provider<NfcTagRepository> nfcTagRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuditDataSource> auditDataSourceProvider;

  private final Provider<ContractDataSource> contractDataSourceProvider;

  private final Provider<TicketsApiEnvConfig> apiEnvConfigProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider;

  private final Provider<StringPreference> stringPreferenceProvider;

  /**
   * Private, so instances come only through create(). No provider is checked for null here, so a
   * missing one only surfaces as a NullPointerException when get() calls it.
   */
  private ContractRepositoryImpl_Factory(Provider<SdkDataSourceInterface> sdkDataSourceProvider,
      Provider<TicketsParser> ticketsParserProvider,
      Provider<NfcTagRepository> nfcTagRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<AuditDataSource> auditDataSourceProvider,
      Provider<ContractDataSource> contractDataSourceProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    this.sdkDataSourceProvider = sdkDataSourceProvider;
    this.ticketsParserProvider = ticketsParserProvider;
    this.nfcTagRepositoryProvider = nfcTagRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.auditDataSourceProvider = auditDataSourceProvider;
    this.contractDataSourceProvider = contractDataSourceProvider;
    this.apiEnvConfigProvider = apiEnvConfigProvider;
    this.partnersInfoUseCaseProvider = partnersInfoUseCaseProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
  }

  @Override
  public ContractRepositoryImpl get() {
    // Each call resolves every provider once, left to right, and builds a distinct
    // ContractRepositoryImpl. If any provider throws, the ones after it are not asked and nothing
    // is built.
    return newInstance(sdkDataSourceProvider.get(), ticketsParserProvider.get(), nfcTagRepositoryProvider.get(), gsonProvider.get(), auditDataSourceProvider.get(), contractDataSourceProvider.get(), apiEnvConfigProvider.get(), partnersInfoUseCaseProvider.get(), stringPreferenceProvider.get());
  }

  public static ContractRepositoryImpl_Factory create(
      Provider<SdkDataSourceInterface> sdkDataSourceProvider,
      Provider<TicketsParser> ticketsParserProvider,
      Provider<NfcTagRepository> nfcTagRepositoryProvider, Provider<Gson> gsonProvider,
      Provider<AuditDataSource> auditDataSourceProvider,
      Provider<ContractDataSource> contractDataSourceProvider,
      Provider<TicketsApiEnvConfig> apiEnvConfigProvider,
      Provider<GetTicketsPartnersInfoUseCase> partnersInfoUseCaseProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    return new ContractRepositoryImpl_Factory(sdkDataSourceProvider, ticketsParserProvider, nfcTagRepositoryProvider, gsonProvider, auditDataSourceProvider, contractDataSourceProvider, apiEnvConfigProvider, partnersInfoUseCaseProvider, stringPreferenceProvider);
  }

  /**
   * Skips the providers entirely, for building the repository by hand from existing objects. The
   * argument order must match the ContractRepositoryImpl constructor.
   */
  public static ContractRepositoryImpl newInstance(SdkDataSourceInterface sdkDataSource,
      TicketsParser ticketsParser, NfcTagRepository nfcTagRepository, Gson gson,
      AuditDataSource auditDataSource, ContractDataSource contractDataSource,
      TicketsApiEnvConfig apiEnvConfig, GetTicketsPartnersInfoUseCase partnersInfoUseCase,
      StringPreference stringPreference) {
    return new ContractRepositoryImpl(sdkDataSource, ticketsParser, nfcTagRepository, gson, auditDataSource, contractDataSource, apiEnvConfig, partnersInfoUseCase, stringPreference);
  }
}
