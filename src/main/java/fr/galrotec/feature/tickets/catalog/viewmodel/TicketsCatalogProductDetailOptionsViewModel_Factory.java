/*
 * Builds TicketsCatalogProductDetailOptionsViewModel for Dagger from a saved-state handle provider
 * and a tracker provider. create stores them, and each get reads both and calls newInstance,
 * producing a new view model every time. The empty qualifier metadata means neither dependency is
 * qualified.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsCatalogProductDetailOptionsViewModel_Factory implements Factory<TicketsCatalogProductDetailOptionsViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

    /**
     * Private, so instances come only from create; both providers are stored as given.
     */
    private TicketsCatalogProductDetailOptionsViewModel_Factory(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<TicketsCatalogTracker> catalogTrackerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.catalogTrackerProvider = catalogTrackerProvider;
    }

    @Override
    public TicketsCatalogProductDetailOptionsViewModel get() {
        // Handle first, tracker second, matching the constructor; a provider that throws stops
        // creation.
        return newInstance(savedStateHandleProvider.get(), catalogTrackerProvider.get());
    }

    public static TicketsCatalogProductDetailOptionsViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<TicketsCatalogTracker> catalogTrackerProvider) {
        return new TicketsCatalogProductDetailOptionsViewModel_Factory(savedStateHandleProvider, catalogTrackerProvider);
    }

    /**
     * Builds the view model from ready values without providers, for callers outside the graph.
     */
    public static TicketsCatalogProductDetailOptionsViewModel newInstance(
            SavedStateHandle savedStateHandle, TicketsCatalogTracker catalogTracker) {
        return new TicketsCatalogProductDetailOptionsViewModel(savedStateHandle, catalogTracker);
    }
}
