/*
 * Wires the NLP ticketing contracts into Hilt's application-wide graph. Each abstract @Binds
 * method tells Dagger that whenever its return type is injected, it should supply an instance of
 * its single parameter's implementation type; that return type is either a domain use-case
 * interface or a data-layer repository interface. No method body ever runs: Dagger reads the
 * signatures at compile time and generates the wiring. Repository and use-case bindings live in
 * the same installed module, so an implementation here that injects one of these repository
 * interfaces is resolved from the same set. The order of the methods carries no meaning.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.nlp.GetNlpSubscriptionStepperUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpCancelSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpCheckEligibilityUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpCreateSubscriptionsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetChargesSummaryUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetIbansFlowUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionChargesUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicePdfUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionInvoicesAndReceiptsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetSubscriptionReceiptPdfUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsSelectionForManagementUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoFilledUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserInfoUrlUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserPictureUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserSubscriptionsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpIbanAttachToAccountUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpInitSepaUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpRefreshIbansUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSaveUserPictureUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSetUserContractsSelectionForManagementUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpTerminateContractUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateLocalCurrentUserSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUpdateSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpUserStartSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyHomeSubscriptionStatusUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyIbanReturnUrlUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyResumeSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpVerifyUserInfoWebviewCompleteUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.UpdateNlpSubscriptionStepperUseCase;
import fr.galrotec.library.tickets.data.nlp.repository.NlpCheckEligibilityRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpCheckEligibilityRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.repository.NlpGetProductsDiscountRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpGetProductsDiscountRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpPaymentRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpSubscriptionStepsRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserPictureRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepository;
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepositoryImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.GetNlpSubscriptionStepperUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpCancelSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpCheckEligibilityUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpCreateSubscriptionsUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetChargesSummaryUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetIbansFlowUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetSubscriptionChargesUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetSubscriptionInvoicePdfUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetSubscriptionReceiptPdfUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserContractForManagementUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserContractsFromAccountUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserContractsSelectionForManagementUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserInfoFilledUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserInfoUrlUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserPictureUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserSubscriptionsUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpIbanAttachToAccountUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpInitSepaUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpRefreshIbansUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSaveUserPictureUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSetUserContractsSelectionForManagementUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpTerminateContractUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpUpdateSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpUserStartSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpVerifyHomeSubscriptionStatusUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpVerifyIbanReturnUrlUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpVerifyResumeSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpVerifyUserInfoWebviewCompleteUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.UpdateNlpSubscriptionStepperUseCaseImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Installing in SingletonComponent makes every binding below visible to the application component
 * and to any component beneath it. The class is abstract and holds only abstract methods, so
 * Dagger never needs an instance of it.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsNlpDataModule {

    @Binds
    @NotNull
    public abstract NlpSubscriptionStepsRepository bindNlpSubscriptionStepsRepository(
            @NotNull NlpSubscriptionStepsRepositoryImpl nlpSubscriptionStepsRepositoryImpl
    );

    /**
     * Dagger keys a binding by its return type alone, so this method serves
     * GetNlpSubscriptionStepperUseCase even though its name drops the Get prefix. Renaming any of
     * these methods changes nothing for consumers.
     */
    @Binds
    @NotNull
    public abstract GetNlpSubscriptionStepperUseCase bindNlpSubscriptionStepperUseCase(
            @NotNull GetNlpSubscriptionStepperUseCaseImpl nlpSubscriptionStepperUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract UpdateNlpSubscriptionStepperUseCase bindUpdateNlpSubscriptionStepperUseCase(
            @NotNull UpdateNlpSubscriptionStepperUseCaseImpl updateNlpSubscriptionStepperUseCaseImpl
    );

    /**
     * Only code that injects the interface type goes through this mapping. A class that injects
     * NlpCheckEligibilityUseCaseImpl directly receives the implementation without this binding
     * being involved.
     */
    @Binds
    @NotNull
    public abstract NlpCheckEligibilityUseCase bindNlpCheckEligibilityUseCase(
            @NotNull NlpCheckEligibilityUseCaseImpl nlpCheckEligibilityUseCaseImpl
    );

    /**
     * The method name mentions user eligibility, but the key is NlpCheckEligibilityRepository, and
     * that is the type consumers must request.
     */
    @Binds
    @NotNull
    public abstract NlpCheckEligibilityRepository bindNlpCheckUserEligibilityRepository(
            @NotNull NlpCheckEligibilityRepositoryImpl nlpCheckUserEligibilityRepositoryImpl
    );

    @Binds
    @NotNull
    public abstract NlpCreateSubscriptionsUseCase bindNlpCreateSubscriptionsUseCase(
            @NotNull NlpCreateSubscriptionsUseCaseImpl nlpCreateSubscriptionUseCaseImpl
    );

    /**
     * Creating, starting and resuming a subscription, and checking home status, are separate keys.
     * Any one of them can be given a different implementation by changing only its own binding.
     */
    @Binds
    @NotNull
    public abstract NlpUserStartSubscriptionUseCase bindNlpUserStartSubscriptionUseCase(
            @NotNull NlpUserStartSubscriptionUseCaseImpl nlpUserStartSubscriptionUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpVerifyResumeSubscriptionUseCase bindNlpVerifyResumeSubscriptionUseCase(
            @NotNull NlpVerifyResumeSubscriptionUseCaseImpl nlpVerifyResumeSubscriptionUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpVerifyHomeSubscriptionStatusUseCase bindNlpVerifyHomeSubscriptionStatusUseCase(
            @NotNull NlpVerifyHomeSubscriptionStatusUseCaseImpl nlpVerifyHomeSubscriptionStatusUseCaseImpl
    );

    /**
     * The user-info URL lookup, the filled-state check and the webview-completion check are three
     * independent bindings, and none is derived from another in this module.
     */
    @Binds
    @NotNull
    public abstract NlpGetUserInfoUrlUseCase bindNlpGetUserInfoUrlUseCase(
            @NotNull NlpGetUserInfoUrlUseCaseImpl nlpGetUserInfoUrlUseCaseImpl
    );

    /**
     * The binding is registered under NlpGetUserInfoFilledUseCase; the Is prefix in the method
     * name has no effect on injection.
     */
    @Binds
    @NotNull
    public abstract NlpGetUserInfoFilledUseCase bindIsNlpUserInfoFilledUseCase(
            @NotNull NlpGetUserInfoFilledUseCaseImpl nlpGetUserInfoFilledUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpVerifyUserInfoWebviewCompleteUseCase bindNlpVerifyUserInfoWebviewCompleteCompleteUseCase(
            @NotNull NlpVerifyUserInfoWebviewCompleteUseCaseImpl nlpVerifyUserInfoWebviewCompleteUseCaseImpl
    );

    /**
     * Both picture use cases and NlpUserPictureRepository are bound here, so any implementation
     * that injects the repository interface receives NlpUserPictureRepositoryImpl.
     */
    @Binds
    @NotNull
    public abstract NlpGetUserPictureUseCase bindNlpGetUserPictureUseCase(
            @NotNull NlpGetUserPictureUseCaseImpl nlpGetUserPictureUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpSaveUserPictureUseCase bindNlpSaveUserPictureUseCase(
            @NotNull NlpSaveUserPictureUseCaseImpl nlpSaveUserPictureUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpUserPictureRepository bindNlpUserPictureRepository(
            @NotNull NlpUserPictureRepositoryImpl nlpUserPictureRepositoryImpl
    );

    /**
     * Return-URL verification for IBAN is bound apart from the IBAN refresh, flow and attach use
     * cases further down. Either group could move to another module and still resolve, as long as
     * that module is installed in the same component.
     */
    @Binds
    @NotNull
    public abstract NlpVerifyIbanReturnUrlUseCase bindNlpVerifyIbanReturnUrlUseCase(
            @NotNull NlpVerifyIbanReturnUrlUseCaseImpl nlpVerifyIbanReturnUrlUseCaseImpl
    );

    /**
     * The subscription listing, local update and termination use cases sit next to
     * NlpUserSubscriptionsRepository, which is the repository interface bound at the end of this
     * group.
     */
    @Binds
    @NotNull
    public abstract NlpGetUserSubscriptionsUseCase bindNlpGetUserSubscriptionsUseCase(
            @NotNull NlpGetUserSubscriptionsUseCaseImpl nlpGetUserSubscriptionsUseCaseImpl
    );

    /**
     * Despite its name, this method provides NlpUpdateLocalCurrentUserSubscriptionUseCase. Code
     * that asks for any other type will not reach this binding.
     */
    @Binds
    @NotNull
    public abstract NlpUpdateLocalCurrentUserSubscriptionUseCase bindNlpGetCurrentUserSubscriptionDetailUseCase(
            @NotNull NlpUpdateLocalCurrentUserSubscriptionUseCaseImpl nlpGetCurrentUserSubscriptionDetailUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpTerminateContractUseCase bindNlpTerminateContractUseCase(
            @NotNull NlpTerminateContractUseCaseImpl nlpTerminateContractUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpUserSubscriptionsRepository bindNlpUserSubscriptionsRepository(
            @NotNull NlpUserSubscriptionsRepositoryImpl nlpUserSubscriptionsRepositoryImpl
    );

    /**
     * Invoice PDF and receipt PDF retrieval are separate keys, so each can have its own
     * implementation. The combined invoices-and-receipts use case further down is a third,
     * independent key.
     */
    @Binds
    @NotNull
    public abstract NlpGetSubscriptionInvoicePdfUseCase bindNlpGetSubscriptionInvoicePdfUseCase(
            @NotNull NlpGetSubscriptionInvoicePdfUseCaseImpl nlpGetSubscriptionInvoicePdfUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetSubscriptionReceiptPdfUseCase bindNlpGetSubscriptionReceiptPdfUseCase(
            @NotNull NlpGetSubscriptionReceiptPdfUseCaseImpl nlpGetSubscriptionReceiptPdfUseCaseImpl
    );

    /**
     * Binding the repository as an interface lets consumers receive
     * NlpGetProductsDiscountRepositoryImpl without depending on that class.
     */
    @Binds
    @NotNull
    public abstract NlpGetProductsDiscountRepository bindNlpGetProductDiscountsRepository(
            @NotNull NlpGetProductsDiscountRepositoryImpl nlpGetProductDiscountsRepositoryImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetUserContractsFromAccountUseCase bindNlpGetUserContractsFromAccountUseCase(
            @NotNull NlpGetUserContractsFromAccountUseCaseImpl nlpGetUserContractsFromAccountUseCaseImpl
    );

    /**
     * Getting and setting the contract selection for management are bound as two interfaces. Each
     * consumer can therefore depend only on the side it uses, while the implementation of each is
     * still chosen here.
     */
    @Binds
    @NotNull
    public abstract NlpGetUserContractsSelectionForManagementUseCase bindNlpGetUserContractsSelectionForManagementUseCase(
            @NotNull NlpGetUserContractsSelectionForManagementUseCaseImpl nlpGetUserContractsSelectionForManagementUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetUserContractForManagementUseCase bindNlpGetUserContractForManagementUseCase(
            @NotNull NlpGetUserContractForManagementUseCaseImpl nlpGetUserContractForManagementUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpSetUserContractsSelectionForManagementUseCase bindNlpSetUserContractsSelectionForManagementUseCase(
            @NotNull NlpSetUserContractsSelectionForManagementUseCaseImpl nlpSetUserContractsSelectionForManagementUseCaseImpl
    );

    /**
     * Subscription charges and the charges summary are distinct keys. Replacing one implementation
     * leaves the other binding untouched.
     */
    @Binds
    @NotNull
    public abstract NlpGetSubscriptionChargesUseCase bindNlpGetSubscriptionChargesUseCase(
            @NotNull NlpGetSubscriptionChargesUseCaseImpl nlpGetSubscriptionChargesUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetChargesSummaryUseCase bindNlpGetChargesSummaryUseCase(
            @NotNull NlpGetChargesSummaryUseCaseImpl nlpGetChargesSummaryUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetSubscriptionInvoicesAndReceiptsUseCase bindNlpGetSubscriptionInvoicesAndReceiptsUseCase(
            @NotNull NlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl nlpGetSubscriptionInvoicesAndReceiptsUseCaseImpl
    );

    /**
     * Refreshing IBANs and observing them as a flow are separate keys, and this module does not
     * tie them to one instance. Any state they share has to come from what their implementations
     * inject.
     */
    @Binds
    @NotNull
    public abstract NlpRefreshIbansUseCase bindNlpRefreshIbansUseCase(
            @NotNull NlpRefreshIbansUseCaseImpl nlpRefreshIbansUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpGetIbansFlowUseCase bindNlpGetIbansFlowUseCase(
            @NotNull NlpGetIbansFlowUseCaseImpl nlpGetIbansFlowUseCaseImpl
    );

    /**
     * SEPA initialisation and attaching an IBAN to the account are bound just before
     * NlpPaymentRepository. An implementation of either that injects the repository interface gets
     * NlpPaymentRepositoryImpl.
     */
    @Binds
    @NotNull
    public abstract NlpInitSepaUseCase bindNlpInitSepaUseCase(
            @NotNull NlpInitSepaUseCaseImpl nlpInitSepaUseCase
    );

    @Binds
    @NotNull
    public abstract NlpIbanAttachToAccountUseCase bindNlpIbanAttachToAccountUseCase(
            @NotNull NlpIbanAttachToAccountUseCaseImpl nlpIbanAttachToAccountUseCase
    );

    /**
     * The method name ends in Impl, yet the key is the NlpPaymentRepository interface, which is
     * what injection sites must request.
     */
    @Binds
    @NotNull
    public abstract NlpPaymentRepository bindNlpPaymentRepositoryImpl(
            @NotNull NlpPaymentRepositoryImpl nlpPaymentRepositoryImpl
    );

    /**
     * This method provides NlpUpdateSubscriptionUseCase; the Save in its name is not part of the
     * key.
     */
    @Binds
    @NotNull
    public abstract NlpUpdateSubscriptionUseCase bindNlpSaveSubscriptionUseCase(
            @NotNull NlpUpdateSubscriptionUseCaseImpl nlpUpdateSubscriptionUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract NlpCancelSubscriptionUseCase bindNlpCancelSubscriptionsUseCase(
            @NotNull NlpCancelSubscriptionUseCaseImpl nlpCancelSubscriptionUseCaseImpl
    );

}
