/*
 * Dagger factory that assembles NlpUserSubscriptionsRepositoryImpl from seven dependencies: four
 * NLP data sources, the local tickets repository, the API environment config and an Android
 * Context. Each get() resolves all seven providers in constructor order and passes them to
 * newInstance(), so every dependency is obtained before the repository exists. create() is the
 * only way to build the factory because its constructor is private.
 */
package fr.galrotec.library.tickets.data.nlp.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig;
import fr.galrotec.library.tickets.datasource.nlp.datasource.GetUserInfoDataSource;
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpContractManagementDataSource;
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserConsentDataSource;
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource;

/**
 * The factory caches nothing, so the recorded Singleton scope holds only if the component keeps
 * one instance. The Hilt ApplicationContext qualifier, which marks a Context binding, is recorded
 * as used, so the Context supplied is expected to be the application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NlpUserSubscriptionsRepositoryImpl_Factory implements Factory<NlpUserSubscriptionsRepositoryImpl> {
  // One provider per constructor dependency. None is called when the factory is created, only
  // inside get().
  private final Provider<NlpUserContractsDataSource> userContractsDataSourceProvider;

  private final Provider<NlpContractManagementDataSource> contractManagementDataSourceProvider;

  private final Provider<GetUserInfoDataSource> userInfoDataSourceProvider;

  private final Provider<NlpUserConsentDataSource> userConsentDataSourceProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<TicketsApiEnvConfig> configProvider;

  // Held like the other providers and read only inside get().
  private final Provider<Context> contextProvider;

  private NlpUserSubscriptionsRepositoryImpl_Factory(
      Provider<NlpUserContractsDataSource> userContractsDataSourceProvider,
      Provider<NlpContractManagementDataSource> contractManagementDataSourceProvider,
      Provider<GetUserInfoDataSource> userInfoDataSourceProvider,
      Provider<NlpUserConsentDataSource> userConsentDataSourceProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<TicketsApiEnvConfig> configProvider, Provider<Context> contextProvider) {
    this.userContractsDataSourceProvider = userContractsDataSourceProvider;
    this.contractManagementDataSourceProvider = contractManagementDataSourceProvider;
    this.userInfoDataSourceProvider = userInfoDataSourceProvider;
    this.userConsentDataSourceProvider = userConsentDataSourceProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  // Java evaluates these seven get() calls left to right, so a provider that throws stops the
  // later ones from being asked. The order matches the constructor's parameter list.
  @Override
  public NlpUserSubscriptionsRepositoryImpl get() {
    return newInstance(userContractsDataSourceProvider.get(), contractManagementDataSourceProvider.get(), userInfoDataSourceProvider.get(), userConsentDataSourceProvider.get(), localRepositoryProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static NlpUserSubscriptionsRepositoryImpl_Factory create(
      Provider<NlpUserContractsDataSource> userContractsDataSourceProvider,
      Provider<NlpContractManagementDataSource> contractManagementDataSourceProvider,
      Provider<GetUserInfoDataSource> userInfoDataSourceProvider,
      Provider<NlpUserConsentDataSource> userConsentDataSourceProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<TicketsApiEnvConfig> configProvider, Provider<Context> contextProvider) {
    return new NlpUserSubscriptionsRepositoryImpl_Factory(userContractsDataSourceProvider, contractManagementDataSourceProvider, userInfoDataSourceProvider, userConsentDataSourceProvider, localRepositoryProvider, configProvider, contextProvider);
  }

  // Bare constructor call that adds no checks or caching, so get() and any direct caller each
  // receive a fresh instance.
  public static NlpUserSubscriptionsRepositoryImpl newInstance(
      NlpUserContractsDataSource userContractsDataSource,
      NlpContractManagementDataSource contractManagementDataSource,
      GetUserInfoDataSource userInfoDataSource, NlpUserConsentDataSource userConsentDataSource,
      TicketsLocalRepository localRepository, TicketsApiEnvConfig config, Context context) {
    return new NlpUserSubscriptionsRepositoryImpl(userContractsDataSource, contractManagementDataSource, userInfoDataSource, userConsentDataSource, localRepository, config, context);
  }
}
