/*
 * Creates TicketsCsFormViewModel instances for Hilt from eight providers. create captures the
 * providers, and get resolves all of them and hands the objects to newInstance, which calls the
 * view model constructor. The empty scope annotation marks the view model as unscoped, so each get
 * call produces a new view model. Its TicketsCsDumpBuilder comes from that builder's own provider
 * and is shared when the component applies the singleton scope recorded for the builder.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker;
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.repository.AndroidFileRepository;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository;

/**
 * Empty scope metadata means this binding is unscoped and the component keeps no instance of it
 * between calls.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsCsFormViewModel_Factory implements Factory<TicketsCsFormViewModel> {
  /**
   * The eight providers are held unresolved until get, and the constructor reads none of them.
   */
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<AndroidFileRepository> androidFileRepository;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepository;

  private final Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder;

  private final Provider<TicketsCsHelper> ticketsCsHelper;

  private final Provider<TicketsCsScreensTracker> ticketsCsScreensTracker;

  private final Provider<TicketsCsEventsTracker> ticketsCsEventsTracker;

  /**
   * Private constructor, so instances come only through create. create passes its arguments in the
   * same order as the field list.
   */
  private TicketsCsFormViewModel_Factory(Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<AndroidFileRepository> androidFileRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepository,
      Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder,
      Provider<TicketsCsHelper> ticketsCsHelper,
      Provider<TicketsCsScreensTracker> ticketsCsScreensTracker,
      Provider<TicketsCsEventsTracker> ticketsCsEventsTracker) {
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.androidFileRepository = androidFileRepository;
    this.coroutineContextProvider = coroutineContextProvider;
    this.ticketsCustomerServiceRepository = ticketsCustomerServiceRepository;
    this.ticketsCsDumpBuilder = ticketsCsDumpBuilder;
    this.ticketsCsHelper = ticketsCsHelper;
    this.ticketsCsScreensTracker = ticketsCsScreensTracker;
    this.ticketsCsEventsTracker = ticketsCsEventsTracker;
  }

  @Override
  public TicketsCsFormViewModel get() {
    // Resolves every provider once per call, in declaration order. A failure in any provider
    // leaves get before the view model is constructed.
    return newInstance(appAuthGetUserUseCase.get(), androidFileRepository.get(), coroutineContextProvider.get(), ticketsCustomerServiceRepository.get(), ticketsCsDumpBuilder.get(), ticketsCsHelper.get(), ticketsCsScreensTracker.get(), ticketsCsEventsTracker.get());
  }

  /**
   * Used by the generated component to build the factory. No collaborator is created at this
   * point.
   */
  public static TicketsCsFormViewModel_Factory create(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<AndroidFileRepository> androidFileRepository,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsCustomerServiceRepository> ticketsCustomerServiceRepository,
      Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder,
      Provider<TicketsCsHelper> ticketsCsHelper,
      Provider<TicketsCsScreensTracker> ticketsCsScreensTracker,
      Provider<TicketsCsEventsTracker> ticketsCsEventsTracker) {
    return new TicketsCsFormViewModel_Factory(appAuthGetUserUseCase, androidFileRepository, coroutineContextProvider, ticketsCustomerServiceRepository, ticketsCsDumpBuilder, ticketsCsHelper, ticketsCsScreensTracker, ticketsCsEventsTracker);
  }

  /**
   * Constructs the view model without Dagger when all eight collaborators are already at hand. The
   * arguments are forwarded unchanged and in the same order.
   */
  public static TicketsCsFormViewModel newInstance(AppAuthGetUserUseCase appAuthGetUserUseCase,
      AndroidFileRepository androidFileRepository,
      CoroutineContextProvider coroutineContextProvider,
      TicketsCustomerServiceRepository ticketsCustomerServiceRepository,
      TicketsCsDumpBuilder ticketsCsDumpBuilder, TicketsCsHelper ticketsCsHelper,
      TicketsCsScreensTracker ticketsCsScreensTracker,
      TicketsCsEventsTracker ticketsCsEventsTracker) {
    return new TicketsCsFormViewModel(appAuthGetUserUseCase, androidFileRepository, coroutineContextProvider, ticketsCustomerServiceRepository, ticketsCsDumpBuilder, ticketsCsHelper, ticketsCsScreensTracker, ticketsCsEventsTracker);
  }
}
