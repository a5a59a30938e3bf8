/*
 * Maps the ticket payment repository and the ask, confirm and cancel payment use cases onto their
 * implementations in Hilt's application-wide graph. Each abstract @Binds method only declares that
 * injecting its return type yields the parameter's implementation. Dagger generates the wiring and
 * never instantiates this class.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.payment.TicketsAskPaymentUseCase;
import fr.galrotec.domain.tickets.usecases.payment.TicketsCancelPaymentUseCase;
import fr.galrotec.domain.tickets.usecases.payment.TicketsConfirmPaymentUseCase;
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepository;
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepositoryImpl;
import fr.galrotec.library.tickets.data.payment.usecase.TicketsAskPaymentUseCaseImpl;
import fr.galrotec.library.tickets.data.payment.usecase.TicketsCancelPaymentUseCaseImpl;
import fr.galrotec.library.tickets.data.payment.usecase.TicketsConfirmPaymentUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsPaymentDataModule {

    /**
     * The repository is bound alongside the use cases, so a payment use-case implementation that
     * injects TicketsPaymentRepository is resolved within this module.
     */
    @Binds
    @NotNull
    public abstract TicketsPaymentRepository bindTicketsPaymentRepository(
            @NotNull TicketsPaymentRepositoryImpl ticketsPaymentRepositoryImpl
    );

    @Binds
    @NotNull
    public abstract TicketsAskPaymentUseCase bindTicketsAskPaymentUseCase(
            @NotNull TicketsAskPaymentUseCaseImpl ticketsAskPaymentUseCaseImpl
    );

    /**
     * Ask, confirm and cancel are three separate keys, and each may be bound only once across the
     * installed modules.
     */
    @Binds
    @NotNull
    public abstract TicketsConfirmPaymentUseCase bindTicketsConfirmPaymentUseCase(
            @NotNull TicketsConfirmPaymentUseCaseImpl ticketsConfirmPaymentUseCaseImpl
    );

    @Binds
    @NotNull
    public abstract TicketsCancelPaymentUseCase bindTicketsCancelPaymentUseCase(
            @NotNull TicketsCancelPaymentUseCaseImpl ticketsCancelPaymentUseCaseImpl
    );
}
