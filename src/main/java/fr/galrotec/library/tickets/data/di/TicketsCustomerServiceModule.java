/*
 * Tells Hilt which concrete class to supply whenever code in the application-wide singleton
 * component asks for one of the customer-service repository or use-case interfaces. Each abstract
 * @Binds method maps its return-type interface to its parameter-type implementation; Dagger
 * generates the wiring and no method body ever runs. The two repository bindings carry @Singleton
 * and are shared, while the use-case bindings add no scope of their own.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematInstallationCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematMissingContractCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematReceiptCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsDematRestoreFromAnotherPhoneCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsPassWriteMalfunctionCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetCsSupportCategoryUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.GetFileMetaDataUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationChangedPhoneSimUseCase;
import fr.galrotec.domain.tickets.usecases.customerservice.VerificationFromHistorySelectionUseCase;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRefundRepository;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRefundRepositoryImpl;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepository;
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepositoryImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.DumpCardUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematInstallationCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematMissingContractCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematReceiptCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsPassCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsPassWriteMalfunctionCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetCsSupportsCategoryUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.GetFileMetaDataUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.SendFormUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.VerificationChangedPhoneSimUseCaseImpl;
import fr.galrotec.library.tickets.data.customerservice.usecase.VerificationFromHistorySelectionUseCaseImpl;

import javax.inject.Singleton;

/**
 * Installing in SingletonComponent makes these bindings visible to every Hilt component below it;
 * binding the same interface again in any module of that component fails the Dagger build as a
 * duplicate.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsCustomerServiceModule {

    @Binds
    @Singleton
    public abstract TicketsCustomerServiceRepository bindTicketsCustomerServiceRepository(
            TicketsCustomerServiceRepositoryImpl repository
    );

    /**
     * Unscoped: the binding caches nothing, so each injection point gets whatever the
     * implementation's own provision yields, a new instance unless that class is scoped itself.
     * Dagger must be able to build the parameter type, or the build fails.
     */
    @Binds
    public abstract GetCsDematCategoryUseCase bindCsDematCategoriesUseCase(
            GetCsDematCategoryUseCaseImpl useCase
    );

    /**
     * Resolution goes by the return type only; Dagger ignores the method and parameter names, so
     * renaming them changes nothing at runtime.
     */
    @Binds
    public abstract GetCsSupportCategoryUseCase bindCsSupportsCategoriesUseCase(
            GetCsSupportsCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsPassCategoryUseCase bindCsPassCategoriesUseCase(
            GetCsPassCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsDematRestoreFromAnotherPhoneCategoryUseCase bindGetCsDematRestorePhoneCategoryUseCase(
            GetCsDematRestoreFromAnotherPhoneCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsDematMissingContractCategoryUseCase bindGetCsDematMissingContractCategoryUseCase(
            GetCsDematMissingContractCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsDematInstallationCategoryUseCase bindGetCsDematInstallationCategoryUseCase(
            GetCsDematInstallationCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsDematReceiptCategoryUseCase bindGetCsDematReceiptCategoryUseCase(
            GetCsDematReceiptCategoryUseCaseImpl useCase
    );

    @Binds
    public abstract GetCsPassWriteMalfunctionCategoryUseCase bindGetCsPassWriteMalfunctionCategoryUseCase(
            GetCsPassWriteMalfunctionCategoryUseCaseImpl useCase
    );


    @Binds
    @Singleton
    public abstract TicketsCustomerServiceRefundRepository bindTicketsCustomerServiceRefundRepository(
            TicketsCustomerServiceRefundRepositoryImpl repository
    );

    /**
     * This and the following use cases are unscoped like the category ones, so any state that must
     * survive between injections has to live in a scoped dependency such as the repositories
     * above.
     */
    @Binds
    public abstract SendFormUseCase bindSendFormUseCase(
            SendFormUseCaseImpl useCase
    );

    @Binds
    public abstract GetFileMetaDataUseCase bindGetFileMetaDataUseCase(
            GetFileMetaDataUseCaseImpl useCase
    );

    @Binds
    public abstract VerificationChangedPhoneSimUseCase bindVerificationChangedPhoneSimUseCase(
            VerificationChangedPhoneSimUseCaseImpl useCase
    );

    @Binds
    public abstract VerificationFromHistorySelectionUseCase bindVerificationFromHistorySelectionUseCase(
            VerificationFromHistorySelectionUseCaseImpl useCase
    );

    /**
     * A new use case is added the same way: one abstract method returning the interface and taking
     * an implementation type Dagger can construct.
     */
    @Binds
    public abstract DumpCardUseCase bindDumpCardUseCase(
            DumpCardUseCaseImpl useCase
    );
}
