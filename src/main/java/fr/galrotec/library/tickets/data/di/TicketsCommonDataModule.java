/*
 * Wires the tickets library's data layer into Hilt's application-wide component. Each abstract
 * method tells Dagger that a request for a use-case or repository interface is met by the matching
 * implementation class, which Dagger builds itself. No method here runs at runtime: Dagger reads
 * the signatures at compile time and generates the delegation code. Use-case interfaces come from
 * the domain packages and repository interfaces from this library's data packages, so callers
 * depend only on interface types. Only the local-repository binding carries @Singleton, so all its
 * consumers share one instance. Every other binding here is unscoped.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.catalog.GetCatalogCategoriesUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.GetProductUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.GetProductsForCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.GetUserProductSelectionUseCase;
import fr.galrotec.domain.tickets.usecases.catalog.SetUserProductSelectionUseCase;
import fr.galrotec.domain.tickets.usecases.contract.AuditContractUseCase;
import fr.galrotec.domain.tickets.usecases.contract.DeleteLocalCardContentUseCase;
import fr.galrotec.domain.tickets.usecases.contract.FindRefundableContractsUseCase;
import fr.galrotec.domain.tickets.usecases.contract.GetLocalCardContentUseCase;
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase;
import fr.galrotec.domain.tickets.usecases.contract.HasContractUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadCardContentForCustomerServiceUseCase;
import fr.galrotec.domain.tickets.usecases.contract.ReadContractUseCase;
import fr.galrotec.domain.tickets.usecases.contract.RefundContractUseCase;
import fr.galrotec.domain.tickets.usecases.contract.WriteContractUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetAgentInformationUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetDematInstallDirectionUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.InitSdkUseCase;
import fr.galrotec.domain.tickets.usecases.eligibility.IsFirstUsageUseCase;
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.domain.tickets.usecases.local.InvalidateLocalCacheUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.CloseLastNfcTagUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.GetNfcTagUseCase;
import fr.galrotec.domain.tickets.usecases.nfc.RefreshHceTokenUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.IsOnGoingNlpSubscriptionUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpProductDiscountsUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionDownloadContractUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetConsentUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetContractLinkUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetStartMinDateUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionGetTempPictureUriUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionSignContractUseCase;
import fr.galrotec.domain.tickets.usecases.nlp.NlpSubscriptionUpdateConsentUseCase;
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase;
import fr.galrotec.library.tickets.data.catalog.usecases.GetCatalogCategoriesUseCaseImpl;
import fr.galrotec.library.tickets.data.catalog.usecases.GetProductUseCaseImpl;
import fr.galrotec.library.tickets.data.catalog.usecases.GetProductsForCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.catalog.usecases.GetUserProductSelectionUseCaseImpl;
import fr.galrotec.library.tickets.data.catalog.usecases.SetUserProductSelectionUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository;
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepositoryImpl;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepository;
import fr.galrotec.library.tickets.data.contract.repository.ContractRepositoryImpl;
import fr.galrotec.library.tickets.data.contract.usecase.AuditContractUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.DeleteLocalCardContentUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.FindRefundableContractsUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.GetLocalCardContentUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.GetPendingOperationUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.GetReportIssueDataUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.HasContractUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.ReadCardContentForCustomerServiceUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.ReadContractUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.RefundContractUseCaseImpl;
import fr.galrotec.library.tickets.data.contract.usecase.WriteContractUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepository;
import fr.galrotec.library.tickets.data.eligibility.repository.EligibilityRepositoryImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.GetAgentInformationUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.GetDematInstallDirectionUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.GetStatusAllDematUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.GetStatusUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.InitSdkUseCaseImpl;
import fr.galrotec.library.tickets.data.eligibility.usecase.IsFirstUsageUseCaseImpl;
import fr.galrotec.library.tickets.data.info.repository.PartnersInfoRepository;
import fr.galrotec.library.tickets.data.info.repository.PartnersInfoRepositoryImpl;
import fr.galrotec.library.tickets.data.info.usecase.GetTicketsPartnersInfoUseCaseImpl;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl;
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl;
import fr.galrotec.library.tickets.data.local.usecase.InvalidateLocalCacheUseCaseImpl;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcRepositoryImpl;
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepository;
import fr.galrotec.library.tickets.data.nfc.repository.NfcTagRepositoryImpl;
import fr.galrotec.library.tickets.data.nfc.usecase.CloseLastNfcTagUseCaseImpl;
import fr.galrotec.library.tickets.data.nfc.usecase.GetCalypsoIdUseCaseImpl;
import fr.galrotec.library.tickets.data.nfc.usecase.GetNfcTagUseCaseImpl;
import fr.galrotec.library.tickets.data.nfc.usecase.RefreshHceTokenUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.FakeNlpSubscriptionGetContractLinkUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.IsOnGoingNlpSubscriptionUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpProductDiscountsUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionDownloadContractUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionGetConsentUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionGetStartMinDateUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionGetTempPictureUriUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionSignContractUseCaseImpl;
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionUpdateConsentUseCaseImpl;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsCommonDataModule {

    @Binds
    @NotNull
    public abstract AuditContractUseCase bindsAuditContractUseCase(
            @NotNull AuditContractUseCaseImpl impl);

    /**
     * There is no scope annotation on this method. Each injection of CatalogRepository therefore
     * yields a fresh CatalogRepositoryImpl, unless that class declares its own scope.
     */
    @Binds
    @NotNull
    public abstract CatalogRepository bindsCatalogRepository(@NotNull CatalogRepositoryImpl impl);

    /**
     * Injection sites ask only for the interface. Switching to another implementation means
     * changing just this parameter type.
     */
    @Binds
    @NotNull
    public abstract CloseLastNfcTagUseCase bindsCloseLastNfcTagUseCase(
            @NotNull CloseLastNfcTagUseCaseImpl impl);

    /**
     * The repository interface and its implementation both come from this library's contract
     * package. Repository types are defined in the data layer, while the use-case interfaces come
     * from the domain packages.
     */
    @Binds
    @NotNull
    public abstract ContractRepository bindsContractRepository(@NotNull ContractRepositoryImpl impl);

    /**
     * The method name plays no part in resolution. Dagger keys the binding on the return type, so
     * renaming the method is harmless, but changing the return type changes what gets injected.
     */
    @Binds
    @NotNull
    public abstract DeleteLocalCardContentUseCase bindsDeleteLocalCardContentUseCase(
            @NotNull DeleteLocalCardContentUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract EligibilityRepository bindsEligibilityRepository(
            @NotNull EligibilityRepositoryImpl impl);

    @Binds
    @NotNull
    public abstract FindRefundableContractsUseCase bindsFindRefundableContractsUseCase(
            @NotNull FindRefundableContractsUseCaseImpl impl);

    /**
     * Declaration order carries no meaning for Dagger. This block is kept roughly alphabetical, so
     * a new binding can be placed by name without affecting resolution.
     */
    @Binds
    @NotNull
    public abstract GetAgentInformationUseCase bindsGetAgentInformationUseCase(
            @NotNull GetAgentInformationUseCaseImpl impl);

    /**
     * The implementation comes from the nfc use-case package, like the tag-closing and
     * token-refresh use cases bound elsewhere in this class.
     */
    @Binds
    @NotNull
    public abstract GetCalypsoIdUseCase bindsGetCalypsoIdUseCase(
            @NotNull GetCalypsoIdUseCaseImpl impl);

    /**
     * The catalog use-case implementations come from the catalog.usecases package.
     * CatalogRepository, bound above, comes from the contract.repository package instead.
     */
    @Binds
    @NotNull
    public abstract GetCatalogCategoriesUseCase bindsGetCatalogCategoriesUseCase(
            @NotNull GetCatalogCategoriesUseCaseImpl impl);

    /**
     * The method name says priority, but the return type is GetDematInstallDirectionUseCase. Only
     * the return type decides what is bound, so consumers must request
     * GetDematInstallDirectionUseCase.
     */
    @Binds
    @NotNull
    public abstract GetDematInstallDirectionUseCase bindsGetDematInstallPriorityUseCase(
            @NotNull GetDematInstallDirectionUseCaseImpl impl);

    /**
     * Resolution uses the return type GetTicketsPartnersInfoUseCase, not the shorter method name.
     * Its implementation sits in the info package alongside PartnersInfoRepositoryImpl, which is
     * bound further down.
     */
    @Binds
    @NotNull
    public abstract GetTicketsPartnersInfoUseCase bindsGetInfoUseCase(
            @NotNull GetTicketsPartnersInfoUseCaseImpl impl);

    /**
     * Reading and deleting local card content are bound separately. Providing one does not provide
     * the other.
     */
    @Binds
    @NotNull
    public abstract GetLocalCardContentUseCase bindsGetLocalCardContentUseCase(
            @NotNull GetLocalCardContentUseCaseImpl impl);

    /**
     * This binding is unscoped, so two classes injecting GetNfcTagUseCase may receive distinct
     * implementation objects. Any state they must share has to live in a scoped dependency, not in
     * the use-case instance.
     */
    @Binds
    @NotNull
    public abstract GetNfcTagUseCase bindsGetNfcTagUseCase(@NotNull GetNfcTagUseCaseImpl impl);

    /**
     * Removing this method makes every class that still injects GetPendingOperationUseCase fail at
     * compile time with a missing-binding error.
     */
    @Binds
    @NotNull
    public abstract GetPendingOperationUseCase bindsGetPendingOperationUseCase(
            @NotNull GetPendingOperationUseCaseImpl impl);

    /**
     * The method name mentions finding a product in the local catalog, but the bound type is
     * GetProductUseCase. That return type is what injection sites request.
     */
    @Binds
    @NotNull
    public abstract GetProductUseCase bindFindProductInLocalCatalogUseCase(
            @NotNull GetProductUseCaseImpl impl);

    /**
     * Injecting Provider or Lazy of GetProductsForCategoryUseCase also resolves through this
     * binding, since Dagger derives those forms from the same key.
     */
    @Binds
    @NotNull
    public abstract GetProductsForCategoryUseCase bindsGetProductsForCategoryUseCase(
            @NotNull GetProductsForCategoryUseCaseImpl impl);

    /**
     * The interface comes from the reportissue domain package. Its implementation lives among the
     * contract use-case implementations.
     */
    @Binds
    @NotNull
    public abstract GetReportIssueDataUseCase bindsGetReportIssueDataUseCase(
            @NotNull GetReportIssueDataUseCaseImpl impl);

    /**
     * GetStatusUseCase and GetStatusAllDematUseCase are separate keys with separate
     * implementations. Asking for one never yields the other.
     */
    @Binds
    @NotNull
    public abstract GetStatusUseCase bindsGetStatusUseCase(@NotNull GetStatusUseCaseImpl impl);

    /**
     * The method name is shorter than the bound type GetStatusAllDematUseCase. Resolution ignores
     * the name.
     */
    @Binds
    @NotNull
    public abstract GetStatusAllDematUseCase bindsGetStatusAllUseCase(
            @NotNull GetStatusAllDematUseCaseImpl impl);

    /**
     * This getter is bound independently of its setter counterpart,
     * SetUserProductSelectionUseCase, below.
     */
    @Binds
    @NotNull
    public abstract GetUserProductSelectionUseCase bindsGetUserProductSelectionUseCase(
            @NotNull GetUserProductSelectionUseCaseImpl impl);

    /**
     * HasContractUseCaseImpl must be a subtype of HasContractUseCase, or Dagger rejects this
     * method during annotation processing.
     */
    @Binds
    @NotNull
    public abstract HasContractUseCase bindsHasContractUseCase(@NotNull HasContractUseCaseImpl impl);

    /**
     * Dagger creates unscoped bindings on demand. InitSdkUseCaseImpl is constructed only when a
     * consumer's injection is resolved, not when the component is built.
     */
    @Binds
    @NotNull
    public abstract InitSdkUseCase bindsInitSdkUseCase(@NotNull InitSdkUseCaseImpl impl);

    @Binds
    @NotNull
    public abstract InvalidateLocalCacheUseCase bindsInvalidateLocalCacheUseCase(
            @NotNull InvalidateLocalCacheUseCaseImpl impl);

    /**
     * IsFirstUsageUseCase is one of the eligibility-group use cases, which are bound alongside
     * EligibilityRepository above.
     */
    @Binds
    @NotNull
    public abstract IsFirstUsageUseCase bindsIsFirstUsageUseCase(@NotNull IsFirstUsageUseCaseImpl impl);

    /**
     * This NLP use case sits in the alphabetical block rather than the NLP section below. Its
     * position has no effect on resolution.
     */
    @Binds
    @NotNull
    public abstract IsOnGoingNlpSubscriptionUseCase bindsIsOnGoingNlpSubscriptionUseCase(
            @NotNull IsOnGoingNlpSubscriptionUseCaseImpl impl);

    /**
     * The return type and method name are split over two lines only for length. The key is still
     * ReadCardContentForCustomerServiceUseCase.
     */
    @Binds
    @NotNull
    public abstract ReadCardContentForCustomerServiceUseCase
    bindsReadCardContentForCustomerServiceUseCase(
            @NotNull ReadCardContentForCustomerServiceUseCaseImpl impl);

    /**
     * ReadContractUseCase is bound to its own implementation, distinct from the customer-service
     * card read above.
     */
    @Binds
    @NotNull
    public abstract ReadContractUseCase bindsReadContractUseCase(
            @NotNull ReadContractUseCaseImpl impl);

    /**
     * The token-refresh use case comes from the nfc package, like GetNfcTagUseCase and
     * CloseLastNfcTagUseCase.
     */
    @Binds
    @NotNull
    public abstract RefreshHceTokenUseCase bindsRefreshHceTokenUseCase(
            @NotNull RefreshHceTokenUseCaseImpl impl);

    /**
     * Finding refundable contracts and refunding one are separate bindings. Each consumer injects
     * whichever interface it needs.
     */
    @Binds
    @NotNull
    public abstract RefundContractUseCase bindsRefundContractUseCase(
            @NotNull RefundContractUseCaseImpl impl);

    /**
     * This setter is the counterpart of GetUserProductSelectionUseCase above. Each has its own
     * implementation class and no shared scope here.
     */
    @Binds
    @NotNull
    public abstract SetUserProductSelectionUseCase bindsSetUserProductSelectionUseCase(
            @NotNull SetUserProductSelectionUseCaseImpl impl);

    /**
     * WriteContractUseCase completes the alphabetical block. The sections that follow are grouped
     * by feature instead.
     */
    @Binds
    @NotNull
    public abstract WriteContractUseCase bindsWriteContractUseCase(
            @NotNull WriteContractUseCaseImpl impl);

    // ---
    // Data sources

    @Binds
    @NotNull
    public abstract NfcRepository bindsNfcRepository(@NotNull NfcRepositoryImpl impl);

    /**
     * NfcTagRepository and NfcRepository are distinct interfaces with distinct implementations,
     * and neither is scoped here.
     */
    @Binds
    @NotNull
    public abstract NfcTagRepository bindsNfcTagRepository(@NotNull NfcTagRepositoryImpl impl);

    /**
     * The method name says InfoRepository, but the key is PartnersInfoRepository, satisfied by
     * PartnersInfoRepositoryImpl.
     */
    @Binds
    @NotNull
    public abstract PartnersInfoRepository bindsInfoRepository(
            @NotNull PartnersInfoRepositoryImpl impl);

    // ---
    // NLP Subscription

    @Binds
    @NotNull
    public abstract NlpProductDiscountsUseCase bindsNlpGetProductPricesUseCase(
            @NotNull NlpProductDiscountsUseCaseImpl impl);

    /**
     * Like the other NLP bindings, this one is unscoped, so a new implementation object may be
     * created for each injection.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionDownloadContractUseCase
    bindsNlpSubscriptionDownloadContractUseCase(
            @NotNull NlpSubscriptionDownloadContractUseCaseImpl impl);

    /**
     * Reading consent and updating consent are bound separately, to
     * NlpSubscriptionGetConsentUseCaseImpl and NlpSubscriptionUpdateConsentUseCaseImpl.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionGetConsentUseCase bindsNlpSubscriptionGetConsentUseCase(
            @NotNull NlpSubscriptionGetConsentUseCaseImpl impl);

    /**
     * The bound implementation is FakeNlpSubscriptionGetContractLinkUseCaseImpl, not a class named
     * after the interface. Every injection of NlpSubscriptionGetContractLinkUseCase receives that
     * class.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionGetContractLinkUseCase
    bindsNlpSubscriptionGetContractLinkUseCase(
            @NotNull FakeNlpSubscriptionGetContractLinkUseCaseImpl impl);

    /**
     * The parameter type decides which implementation backs NlpSubscriptionGetStartMinDateUseCase,
     * so replacing it means editing only this line.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionGetStartMinDateUseCase
    bindsNlpSubscriptionGetStartMinDateUseCase(
            @NotNull NlpSubscriptionGetStartMinDateUseCaseImpl impl);

    /**
     * The temp-picture-URI use case is bound unscoped. Any URI it must keep across calls cannot
     * rely on this binding alone.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionGetTempPictureUriUseCase
    bindsNlpSubscriptionGetTempPictureUriUseCase(
            @NotNull NlpSubscriptionGetTempPictureUriUseCaseImpl impl);

    /**
     * The signing use case is resolved independently of the contract-download use case bound
     * above. Neither binding orders or sequences the other.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionSignContractUseCase bindsNlpSubscriptionSignContractUseCase(
            @NotNull NlpSubscriptionSignContractUseCaseImpl impl);

    /**
     * This completes the NLP section. The update implementation is bound separately from the
     * consent getter above.
     */
    @Binds
    @NotNull
    public abstract NlpSubscriptionUpdateConsentUseCase bindsNlpSubscriptionUpdateConsentUseCase(
            @NotNull NlpSubscriptionUpdateConsentUseCaseImpl impl);

    // ---
    // Local Repository

    @Binds
    @Singleton
    @NotNull
    public abstract TicketsLocalRepository bindTicketsLocalRepository(
            @NotNull TicketsLocalRepositoryImpl impl);

    // ---
    // Local Use Cases

    @Binds
    @NotNull
    public abstract GetCurrentSourceTypeUseCase bindGetSourceTypeUseCase(
            @NotNull GetCurrentSourceTypeUseCaseImpl impl);
}
