/*
 * Builds NlpManagementInvoicesAndReceiptsViewModel instances for Dagger from five providers. These
 * supply the application Context, a use case listing subscription invoices and receipts, one use
 * case for invoice PDFs, one for receipt PDFs, and a remote-config helper. create stores the
 * providers unchanged. Each get reads every provider once and passes the values, in constructor
 * order, to newInstance, which calls the view model constructor. The ApplicationContext qualifier
 * in the metadata makes Dagger supply the application context for the Context parameter.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel.management;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicePdfUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicesAndReceiptsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionReceiptPdfUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NlpManagementInvoicesAndReceiptsViewModel_Factory implements Factory<NlpManagementInvoicesAndReceiptsViewModel> {
  private final Provider<Context> contextProvider;

  // The listing use case is held separately from the two PDF use cases, so each view model gets
  // all three as independent dependencies.
  private final Provider<NlpGetSubscriptionInvoicesAndReceiptsUseCase> invoicesAndReceiptsUseCaseProvider;

  // The invoice PDF use case and the receipt PDF use case have distinct types, so Dagger cannot
  // swap them when resolving providers.
  private final Provider<NlpGetSubscriptionInvoicePdfUseCase> invoicePdfUseCaseProvider;

  private final Provider<NlpGetSubscriptionReceiptPdfUseCase> receiptPdfUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private NlpManagementInvoicesAndReceiptsViewModel_Factory(Provider<Context> contextProvider,
      Provider<NlpGetSubscriptionInvoicesAndReceiptsUseCase> invoicesAndReceiptsUseCaseProvider,
      Provider<NlpGetSubscriptionInvoicePdfUseCase> invoicePdfUseCaseProvider,
      Provider<NlpGetSubscriptionReceiptPdfUseCase> receiptPdfUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    this.contextProvider = contextProvider;
    this.invoicesAndReceiptsUseCaseProvider = invoicesAndReceiptsUseCaseProvider;
    this.invoicePdfUseCaseProvider = invoicePdfUseCaseProvider;
    this.receiptPdfUseCaseProvider = receiptPdfUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  @Override
  public NlpManagementInvoicesAndReceiptsViewModel get() {
    // The five providers are called in constructor-parameter order, once each per get. A failure
    // in any provider propagates and no view model is returned.
    return newInstance(contextProvider.get(), invoicesAndReceiptsUseCaseProvider.get(), invoicePdfUseCaseProvider.get(), receiptPdfUseCaseProvider.get(), remoteConfigHelperProvider.get());
  }

  // Calls none of the providers, so creating the factory builds no dependencies; they are only
  // built when get runs.
  public static NlpManagementInvoicesAndReceiptsViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<NlpGetSubscriptionInvoicesAndReceiptsUseCase> invoicesAndReceiptsUseCaseProvider,
      Provider<NlpGetSubscriptionInvoicePdfUseCase> invoicePdfUseCaseProvider,
      Provider<NlpGetSubscriptionReceiptPdfUseCase> receiptPdfUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
    return new NlpManagementInvoicesAndReceiptsViewModel_Factory(contextProvider, invoicesAndReceiptsUseCaseProvider, invoicePdfUseCaseProvider, receiptPdfUseCaseProvider, remoteConfigHelperProvider);
  }

  // Static path that builds a view model directly from ready dependencies, without the stored
  // providers.
  public static NlpManagementInvoicesAndReceiptsViewModel newInstance(Context context,
      NlpGetSubscriptionInvoicesAndReceiptsUseCase invoicesAndReceiptsUseCase,
      NlpGetSubscriptionInvoicePdfUseCase invoicePdfUseCase,
      NlpGetSubscriptionReceiptPdfUseCase receiptPdfUseCase,
      TicketsRemoteConfigHelper remoteConfigHelper) {
    return new NlpManagementInvoicesAndReceiptsViewModel(context, invoicesAndReceiptsUseCase, invoicePdfUseCase, receiptPdfUseCase, remoteConfigHelper);
  }
}
