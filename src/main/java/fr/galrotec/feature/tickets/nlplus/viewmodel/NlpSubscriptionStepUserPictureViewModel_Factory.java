/*
 * Builds NlpSubscriptionStepUserPictureViewModel for Dagger from six providers: an application
 * Context, three picture-related NLP use cases, TicketsPictureManager and AppAuthGetUserUseCase.
 * create only stores the providers. Each get resolves all six and forwards them through
 * newInstance to the constructor, producing a fresh view model per call. newInstance can also be
 * called directly with ready-made dependencies.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserPictureUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSaveUserPictureUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetTempPictureUriUseCase;
import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;

/**
 * Lists the qualifiers used among the dependencies: ApplicationContext for the Context, and
 * IdfmAppAuth, which selects a specific qualified binding for one of the injected dependencies.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth"
})
@DaggerGenerated
public final class NlpSubscriptionStepUserPictureViewModel_Factory implements Factory<NlpSubscriptionStepUserPictureViewModel> {
  // Application-scoped Context provider, resolved again on every get.
  private final Provider<Context> contextProvider;

  private final Provider<NlpGetUserPictureUseCase> getUserPictureUseCaseProvider;

  private final Provider<NlpSaveUserPictureUseCase> saveUserPictureUseCaseProvider;

  private final Provider<NlpSubscriptionGetTempPictureUriUseCase> getTempPictureUriUseCaseProvider;

  // The picture manager is a feature-level collaborator rather than a domain use case.
  private final Provider<TicketsPictureManager> ticketsPictureManagerProvider;

  // User-lookup use case from the authentication domain.
  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  // Private; instances come only through create.
  private NlpSubscriptionStepUserPictureViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpGetUserPictureUseCase> getUserPictureUseCaseProvider,
      Provider<NlpSaveUserPictureUseCase> saveUserPictureUseCaseProvider,
      Provider<NlpSubscriptionGetTempPictureUriUseCase> getTempPictureUriUseCaseProvider,
      Provider<TicketsPictureManager> ticketsPictureManagerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getUserPictureUseCaseProvider = getUserPictureUseCaseProvider;
    this.saveUserPictureUseCaseProvider = saveUserPictureUseCaseProvider;
    this.getTempPictureUriUseCaseProvider = getTempPictureUriUseCaseProvider;
    this.ticketsPictureManagerProvider = ticketsPictureManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  // Resolves every provider once per call and in field order, so each call yields a new view
  // model. The dependencies are only as shared as their own bindings' scopes make them.
  @Override
  public NlpSubscriptionStepUserPictureViewModel get() {
    return newInstance(contextProvider.get(), getUserPictureUseCaseProvider.get(), saveUserPictureUseCaseProvider.get(), getTempPictureUriUseCaseProvider.get(), ticketsPictureManagerProvider.get(), getUserUseCaseProvider.get());
  }

  // Stores the six providers without resolving any, deferring all dependency creation until get.
  public static NlpSubscriptionStepUserPictureViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NlpGetUserPictureUseCase> getUserPictureUseCaseProvider,
      Provider<NlpSaveUserPictureUseCase> saveUserPictureUseCaseProvider,
      Provider<NlpSubscriptionGetTempPictureUriUseCase> getTempPictureUriUseCaseProvider,
      Provider<TicketsPictureManager> ticketsPictureManagerProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider) {
    return new NlpSubscriptionStepUserPictureViewModel_Factory(contextProvider, getUserPictureUseCaseProvider, saveUserPictureUseCaseProvider, getTempPictureUriUseCaseProvider, ticketsPictureManagerProvider, getUserUseCaseProvider);
  }

  // Argument order must match the view model constructor: context, get-picture, save-picture and
  // temp-picture-URI use cases, then the picture manager and the user use case.
  public static NlpSubscriptionStepUserPictureViewModel newInstance(Context context,
      NlpGetUserPictureUseCase getUserPictureUseCase,
      NlpSaveUserPictureUseCase saveUserPictureUseCase,
      NlpSubscriptionGetTempPictureUriUseCase getTempPictureUriUseCase,
      TicketsPictureManager ticketsPictureManager, AppAuthGetUserUseCase getUserUseCase) {
    return new NlpSubscriptionStepUserPictureViewModel(context, getUserPictureUseCase, saveUserPictureUseCase, getTempPictureUriUseCase, ticketsPictureManager, getUserUseCase);
  }
}
