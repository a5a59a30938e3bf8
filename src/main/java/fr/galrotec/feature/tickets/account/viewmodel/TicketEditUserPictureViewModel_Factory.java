/*
 * Dagger factory that builds TicketEditUserPictureViewModel from a single TicketsPictureManager
 * provider. create stores the provider, get reads it and calls newInstance, and newInstance calls
 * the constructor directly.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.account.manager.TicketsPictureManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TicketEditUserPictureViewModel_Factory implements Factory<TicketEditUserPictureViewModel> {
    private final Provider<TicketsPictureManager> managerProvider;

    private TicketEditUserPictureViewModel_Factory(Provider<TicketsPictureManager> provider) {
        this.managerProvider = provider;
    }

    public static TicketEditUserPictureViewModel_Factory create(Provider<TicketsPictureManager> provider) {
        return new TicketEditUserPictureViewModel_Factory(provider);
    }

    public static TicketEditUserPictureViewModel newInstance(TicketsPictureManager ticketsPictureManager) {
        return new TicketEditUserPictureViewModel(ticketsPictureManager);
    }

    @Override
    public TicketEditUserPictureViewModel get() {
        // Asks the provider for a manager on every call and wraps it in a new view model.
        return newInstance(this.managerProvider.get());
    }
}
