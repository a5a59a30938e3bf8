/*
 * Hilt module installed in the singleton component. It tells Dagger which concrete class to supply
 * whenever the payment-event use case or the payment repository interface is injected.
 */
package fr.galrotec.library.maas.data.payment;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.library.maas.data.payment.domain.repository.MaasPaymentRepository;
import fr.galrotec.library.maas.data.payment.domain.usecase.WaitForPaymentEventUseCase;
import fr.galrotec.library.maas.data.payment.repository.MaasPaymentRepositoryImpl;
import fr.galrotec.library.maas.data.payment.usecase.WaitForPaymentEventUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@dagger.Module
public abstract class MaasPaymentModule {

    @Binds
    @NotNull
    public abstract WaitForPaymentEventUseCase provideWaitForPaymentEventMicromobilityUseCase$maas_data_prodRelease(@NotNull WaitForPaymentEventUseCaseImpl waitForPaymentEventUseCaseImpl);

    @Binds
    @NotNull
    public abstract MaasPaymentRepository provideMaasPaymentRepositoryForMicromobility$maas_data_prodRelease(@NotNull MaasPaymentRepositoryImpl maasPaymentRepositoryImpl);
}
