/*
 * Maps each associate and backup use case interface, plus the backup repository interface, to an
 * implementation class in the singleton component. Every method is an abstract binding that the
 * container never calls. It reads the return type as the requested interface and the parameter
 * type as the class that provides it, so each implementation must itself be obtainable from the
 * graph. The module puts no scope on any binding, so whether instances are reused depends on the
 * implementation classes.
 */
package fr.galrotec.library.tickets.data.di;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.associate.AssociateCardAccountUseCase;
import fr.galrotec.domain.tickets.usecases.associate.GetAssociateTypedUseCase;
import fr.galrotec.domain.tickets.usecases.associate.NeedAssociateUseCase;
import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase;
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase;
import fr.galrotec.domain.tickets.usecases.backup.GetContractsToSaveUseCase;
import fr.galrotec.domain.tickets.usecases.backup.RestoreCardUseCase;
import fr.galrotec.domain.tickets.usecases.backup.SaveCardUseCase;
import fr.galrotec.library.tickets.data.associate.usecase.AssociateCardUseCaseImpl;
import fr.galrotec.library.tickets.data.associate.usecase.GetAssociateTypedUseCaseImpl;
import fr.galrotec.library.tickets.data.associate.usecase.NeedAssociateUseCaseImpl;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository;
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepositoryImpl;
import fr.galrotec.library.tickets.data.backup.usecase.BlacklistCardUseCaseImpl;
import fr.galrotec.library.tickets.data.backup.usecase.GetAssociatedCardsUseCaseImpl;
import fr.galrotec.library.tickets.data.backup.usecase.GetContractsToSaveUseCaseImpl;
import fr.galrotec.library.tickets.data.backup.usecase.RestoreCardUseCaseImpl;
import fr.galrotec.library.tickets.data.backup.usecase.SaveCardUseCaseImpl;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class TicketsBackupDataModule {

    /**
     * Method names carry no meaning for injection; only the return and parameter types decide
     * which interface maps to which class.
     */
    @Binds
    @NotNull
    public abstract NeedAssociateUseCase bindNeedAssociateUseCase$tickets_data_prodRelease(@NotNull NeedAssociateUseCaseImpl needAssociateUseCaseImpl);

    /**
     * Despite the method name, this binds GetAssociateTypedUseCase, not an associated-cards
     * lookup.
     */
    @Binds
    @NotNull
    public abstract GetAssociateTypedUseCase bindGetAssociatedUseCase$tickets_data_prodRelease(@NotNull GetAssociateTypedUseCaseImpl getAssociateTypedUseCaseImpl);

    /**
     * The interface and implementation names differ here: requests for AssociateCardAccountUseCase
     * receive AssociateCardUseCaseImpl.
     */
    @Binds
    @NotNull
    public abstract AssociateCardAccountUseCase bindAssociateCardAccountUseCase$tickets_data_prodRelease(@NotNull AssociateCardUseCaseImpl associateCardUseCaseImpl);

    @Binds
    @NotNull
    public abstract BlacklistCardUseCase bindBlacklistCardUseCase$tickets_data_prodRelease(@NotNull BlacklistCardUseCaseImpl blacklistCardUseCaseImpl);

    /**
     * Binds SaveCardUseCase; the method name mentions contracts, but the types decide the binding.
     */
    @Binds
    @NotNull
    public abstract SaveCardUseCase bindSaveBackupContractsUseCase$tickets_data_prodRelease(@NotNull SaveCardUseCaseImpl saveCardUseCaseImpl);

    @Binds
    @NotNull
    public abstract RestoreCardUseCase bindRestoreCardUseCase$tickets_data_prodRelease(@NotNull RestoreCardUseCaseImpl restoreCardUseCaseImpl);

    /**
     * Binds GetAssociatedCardsUseCase, whatever wording the method name uses.
     */
    @Binds
    @NotNull
    public abstract GetAssociatedCardsUseCase bindGetSavedCardsUseCase$tickets_data_prodRelease(@NotNull GetAssociatedCardsUseCaseImpl getAssociatedCardsUseCaseImpl);

    @Binds
    @NotNull
    public abstract GetContractsToSaveUseCase bindGetContractsToSaveUseCase$tickets_data_prodRelease(@NotNull GetContractsToSaveUseCaseImpl getContractsToSaveUseCaseImpl);

    /**
     * A second binding method for any of these interfaces in the same component would be reported
     * as a duplicate binding.
     */
    @Binds
    @NotNull
    public abstract TicketsBackupRepository bindTicketsBackupRepository$tickets_data_prodRelease(@NotNull TicketsBackupRepositoryImpl ticketsBackupRepositoryImpl);
}
