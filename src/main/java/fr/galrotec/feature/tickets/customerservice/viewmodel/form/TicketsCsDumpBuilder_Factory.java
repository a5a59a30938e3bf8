/*
 * Builds TicketsCsDumpBuilder instances for Dagger from eleven dependency providers. create stores
 * the providers. get resolves each one and passes the results to newInstance, which calls the
 * constructor directly. newInstance can also be called on its own with objects that already exist.
 * The scope recorded in the annotations is applied by the component that wraps this factory, not
 * here, so each get call on the factory itself makes a new builder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadCardContentForCustomerServiceUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.prefs.GuidProvider;
import fr.galrotec.library.tickets.common.core.model.DeviceConfig;

/**
 * The Singleton scope recorded here lets the generated component wrap this factory so that it
 * keeps one builder per component. The qualifier entry names an annotation that Dagger found among
 * this binding's dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsCsDumpBuilder_Factory implements Factory<TicketsCsDumpBuilder> {
  /**
   * Each field is a Provider rather than a value, so nothing is resolved until get runs. The
   * fields are final and are set once, by the constructor.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AppConfig> appConfig;

  private final Provider<GuidProvider> guidProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCase;

  private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase;

  private final Provider<ReadCardContentForCustomerServiceUseCase> readCardContentForCustomerServiceUseCase;

  private final Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase;

  private final Provider<GetStatusUseCase> getStatusUseCase;

  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<DumpCardUseCase> dumpCardUseCase;

  private final Provider<DeviceConfig> deviceConfig;

  /**
   * Private, so instances come only from create. The parameter order here, in create and in
   * newInstance stays the same, because every argument is passed on by position.
   */
  private TicketsCsDumpBuilder_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppConfig> appConfig, Provider<GuidProvider> guidProvider,
      Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<ReadCardContentForCustomerServiceUseCase> readCardContentForCustomerServiceUseCase,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase, Provider<GetStatusUseCase> getStatusUseCase,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase, Provider<DumpCardUseCase> dumpCardUseCase,
      Provider<DeviceConfig> deviceConfig) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.appConfig = appConfig;
    this.guidProvider = guidProvider;
    this.getTicketsPartnersInfoUseCase = getTicketsPartnersInfoUseCase;
    this.getCurrentSourceTypeUseCase = getCurrentSourceTypeUseCase;
    this.readCardContentForCustomerServiceUseCase = readCardContentForCustomerServiceUseCase;
    this.getCalypsoIdUseCase = getCalypsoIdUseCase;
    this.getStatusUseCase = getStatusUseCase;
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.dumpCardUseCase = dumpCardUseCase;
    this.deviceConfig = deviceConfig;
  }

  @Override
  public TicketsCsDumpBuilder get() {
    // Calls each provider exactly once per get, in constructor order. A provider for an unscoped
    // dependency yields a fresh object each time, and a scoped one returns its cached instance.
    return newInstance(coroutineContextProvider.get(), appConfig.get(), guidProvider.get(), getTicketsPartnersInfoUseCase.get(), getCurrentSourceTypeUseCase.get(), readCardContentForCustomerServiceUseCase.get(), getCalypsoIdUseCase.get(), getStatusUseCase.get(), appAuthGetUserUseCase.get(), dumpCardUseCase.get(), deviceConfig.get());
  }

  /**
   * Static entry point for generated components. It only wires the providers and resolves none of
   * them, so no dependency is built at this point.
   */
  public static TicketsCsDumpBuilder_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider, Provider<AppConfig> appConfig,
      Provider<GuidProvider> guidProvider,
      Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCase,
      Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCase,
      Provider<ReadCardContentForCustomerServiceUseCase> readCardContentForCustomerServiceUseCase,
      Provider<GetCalypsoIdUseCase> getCalypsoIdUseCase, Provider<GetStatusUseCase> getStatusUseCase,
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase, Provider<DumpCardUseCase> dumpCardUseCase,
      Provider<DeviceConfig> deviceConfig) {
    return new TicketsCsDumpBuilder_Factory(coroutineContextProvider, appConfig, guidProvider, getTicketsPartnersInfoUseCase, getCurrentSourceTypeUseCase, readCardContentForCustomerServiceUseCase, getCalypsoIdUseCase, getStatusUseCase, appAuthGetUserUseCase, dumpCardUseCase, deviceConfig);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the eleven dependencies can make
   * a builder without Dagger. Any null goes straight on to the constructor.
   */
  public static TicketsCsDumpBuilder newInstance(CoroutineContextProvider coroutineContextProvider,
      AppConfig appConfig, GuidProvider guidProvider,
      GetTicketsPartnersInfoUseCase getTicketsPartnersInfoUseCase,
      GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
      ReadCardContentForCustomerServiceUseCase readCardContentForCustomerServiceUseCase,
      GetCalypsoIdUseCase getCalypsoIdUseCase, GetStatusUseCase getStatusUseCase,
      AppAuthGetUserUseCase appAuthGetUserUseCase, DumpCardUseCase dumpCardUseCase,
      DeviceConfig deviceConfig) {
    return new TicketsCsDumpBuilder(coroutineContextProvider, appConfig, guidProvider, getTicketsPartnersInfoUseCase, getCurrentSourceTypeUseCase, readCardContentForCustomerServiceUseCase, getCalypsoIdUseCase, getStatusUseCase, appAuthGetUserUseCase, dumpCardUseCase, deviceConfig);
  }
}
