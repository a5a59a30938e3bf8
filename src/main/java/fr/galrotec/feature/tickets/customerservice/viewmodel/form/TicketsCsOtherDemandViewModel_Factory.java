/*
 * Creates TicketsCsOtherDemandViewModel instances for Hilt from five providers. create captures
 * the providers, and get resolves each one once and passes the results to newInstance, which calls
 * the constructor. The empty scope annotation leaves the view model unscoped, so every get returns
 * a new one. The TicketsCsDumpBuilder it needs comes through that builder's own provider.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase;
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsCsOtherDemandViewModel_Factory implements Factory<TicketsCsOtherDemandViewModel> {
  /**
   * Providers stay unresolved until get, so building the factory creates none of these
   * collaborators.
   */
  private final Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase;

  private final Provider<GetFileMetaDataUseCase> getFileMetaDataUseCase;

  private final Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder;

  private final Provider<SendFormUseCase> sendFormUseCase;

  private final Provider<TicketsCsHelper> ticketsCsHelper;

  /**
   * Reachable only through create. The argument order matches the fields and the view model
   * constructor.
   */
  private TicketsCsOtherDemandViewModel_Factory(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetFileMetaDataUseCase> getFileMetaDataUseCase,
      Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder,
      Provider<SendFormUseCase> sendFormUseCase, Provider<TicketsCsHelper> ticketsCsHelper) {
    this.appAuthGetUserUseCase = appAuthGetUserUseCase;
    this.getFileMetaDataUseCase = getFileMetaDataUseCase;
    this.ticketsCsDumpBuilder = ticketsCsDumpBuilder;
    this.sendFormUseCase = sendFormUseCase;
    this.ticketsCsHelper = ticketsCsHelper;
  }

  @Override
  public TicketsCsOtherDemandViewModel get() {
    // Makes one get call on each provider per view model, in constructor order. An exception in
    // any provider escapes before the view model is constructed.
    return newInstance(appAuthGetUserUseCase.get(), getFileMetaDataUseCase.get(), ticketsCsDumpBuilder.get(), sendFormUseCase.get(), ticketsCsHelper.get());
  }

  public static TicketsCsOtherDemandViewModel_Factory create(
      Provider<AppAuthGetUserUseCase> appAuthGetUserUseCase,
      Provider<GetFileMetaDataUseCase> getFileMetaDataUseCase,
      Provider<TicketsCsDumpBuilder> ticketsCsDumpBuilder,
      Provider<SendFormUseCase> sendFormUseCase, Provider<TicketsCsHelper> ticketsCsHelper) {
    return new TicketsCsOtherDemandViewModel_Factory(appAuthGetUserUseCase, getFileMetaDataUseCase, ticketsCsDumpBuilder, sendFormUseCase, ticketsCsHelper);
  }

  /**
   * Builds the view model from objects that already exist, without any provider, and forwards the
   * five arguments unchanged.
   */
  public static TicketsCsOtherDemandViewModel newInstance(
      AppAuthGetUserUseCase appAuthGetUserUseCase, GetFileMetaDataUseCase getFileMetaDataUseCase,
      TicketsCsDumpBuilder ticketsCsDumpBuilder, SendFormUseCase sendFormUseCase,
      TicketsCsHelper ticketsCsHelper) {
    return new TicketsCsOtherDemandViewModel(appAuthGetUserUseCase, getFileMetaDataUseCase, ticketsCsDumpBuilder, sendFormUseCase, ticketsCsHelper);
  }
}
