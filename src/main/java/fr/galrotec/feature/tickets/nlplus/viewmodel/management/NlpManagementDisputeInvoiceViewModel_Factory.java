/*
 * Builds NlpManagementDisputeInvoiceViewModel instances for Dagger from seven providers. These
 * supply a SavedStateHandle, a Context, a user-lookup use case, a file-metadata use case, a dump
 * builder, a form-sending use case and a UI helper. create stores the providers without calling
 * them. Each get reads every provider once and passes the values, in constructor order, to
 * newInstance. The qualifier metadata records that some of these bindings carry the
 * ApplicationContext and IdfmAppAuth qualifiers, so Dagger matches them only to bindings with
 * those qualifiers.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsUiHelper;
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsDumpBuilder;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpManagementDisputeInvoiceViewModel_Factory implements Factory<NlpManagementDisputeInvoiceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The ApplicationContext qualifier listed above means Dagger fills this provider with the
  // application context, not with an activity context.
  private final Provider<Context> contextProvider;

  private final Provider<AppAuthGetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetFileMetaDataUseCase> fileMetaDataUseCaseProvider;

  private final Provider<TicketsCsDumpBuilder> dumpBuilderProvider;

  private final Provider<SendFormUseCase> sendFormUseCaseProvider;

  private final Provider<TicketsUiHelper> uiHelperProvider;

  private NlpManagementDisputeInvoiceViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<GetFileMetaDataUseCase> fileMetaDataUseCaseProvider,
      Provider<TicketsCsDumpBuilder> dumpBuilderProvider,
      Provider<SendFormUseCase> sendFormUseCaseProvider,
      Provider<TicketsUiHelper> uiHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.fileMetaDataUseCaseProvider = fileMetaDataUseCaseProvider;
    this.dumpBuilderProvider = dumpBuilderProvider;
    this.sendFormUseCaseProvider = sendFormUseCaseProvider;
    this.uiHelperProvider = uiHelperProvider;
  }

  @Override
  public NlpManagementDisputeInvoiceViewModel get() {
    // Each of the seven providers is called exactly once per get, in parameter order. An exception
    // from any of them stops construction, and the providers already read are not undone.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), getUserUseCaseProvider.get(), fileMetaDataUseCaseProvider.get(), dumpBuilderProvider.get(), sendFormUseCaseProvider.get(), uiHelperProvider.get());
  }

  // Only stores the providers and calls none of them, so creating the factory triggers no
  // dependency construction.
  public static NlpManagementDisputeInvoiceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<AppAuthGetUserUseCase> getUserUseCaseProvider,
      Provider<GetFileMetaDataUseCase> fileMetaDataUseCaseProvider,
      Provider<TicketsCsDumpBuilder> dumpBuilderProvider,
      Provider<SendFormUseCase> sendFormUseCaseProvider,
      Provider<TicketsUiHelper> uiHelperProvider) {
    return new NlpManagementDisputeInvoiceViewModel_Factory(savedStateHandleProvider, contextProvider, getUserUseCaseProvider, fileMetaDataUseCaseProvider, dumpBuilderProvider, sendFormUseCaseProvider, uiHelperProvider);
  }

  // Static path that takes ready dependencies and builds the view model directly, without the
  // stored providers.
  public static NlpManagementDisputeInvoiceViewModel newInstance(SavedStateHandle savedStateHandle,
      Context context, AppAuthGetUserUseCase getUserUseCase,
      GetFileMetaDataUseCase fileMetaDataUseCase, TicketsCsDumpBuilder dumpBuilder,
      SendFormUseCase sendFormUseCase, TicketsUiHelper uiHelper) {
    return new NlpManagementDisputeInvoiceViewModel(savedStateHandle, context, getUserUseCase, fileMetaDataUseCase, dumpBuilder, sendFormUseCase, uiHelper);
  }
}
