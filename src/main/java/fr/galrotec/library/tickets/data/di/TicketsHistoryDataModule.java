/*
 * Binds the purchase-history, invoice-resend and contract-history use-case interfaces to their
 * implementations in the singleton component, so any class asking for one of these interfaces
 * receives the mapped implementation.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.contract.GetContractHistoryUseCase;
import fr.galrotec.domain.tickets.usecases.history.GetPurchaseHistoryUseCase;
import fr.galrotec.domain.tickets.usecases.invoice.ResendInvoiceUseCase;
import fr.galrotec.library.tickets.data.contract.usecase.GetContractHistoryUseCaseImpl;
import fr.galrotec.library.tickets.data.history.usecase.GetPurchaseHistoryUseCaseImpl;
import fr.galrotec.library.tickets.data.invoice.usecase.ResendInvoiceUseCaseImpl;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsHistoryDataModule {

    /**
     * None of these bindings is scoped, so the binding alone never makes an instance shared
     * between injection points.
     */
    @Binds
    public abstract GetPurchaseHistoryUseCase bindGetPurchaseHistoryUseCase(
            GetPurchaseHistoryUseCaseImpl useCase
    );

    @Binds
    public abstract ResendInvoiceUseCase bindResendInvoiceUseCase(
            ResendInvoiceUseCaseImpl useCase
    );

    @Binds
    public abstract GetContractHistoryUseCase bindGetContractHistoryUseCase(
            GetContractHistoryUseCaseImpl useCase
    );
}
