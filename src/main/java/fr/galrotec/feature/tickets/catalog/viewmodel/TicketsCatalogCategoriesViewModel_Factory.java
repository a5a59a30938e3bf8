/*
 * Builds TicketsCatalogCategoriesViewModel for Dagger from five providers. create stores them. get
 * reads each provider once, in constructor order, and hands the values to newInstance, so every
 * get yields a new view model. The qualifier metadata records that the Context dependency is bound
 * under Hilt's application-context qualifier.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.catalog.GetCatalogCategoriesUseCase;
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase;
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TicketsCatalogCategoriesViewModel_Factory implements Factory<TicketsCatalogCategoriesViewModel> {
    /**
     * Read on each get; because of the ApplicationContext qualifier, it yields the application
     * context rather than an activity.
     */
    private final Provider<Context> contextProvider;

    private final Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider;

    private final Provider<GetCatalogCategoriesUseCase> getCatalogCategoriesUseCaseProvider;

    private final Provider<TicketsCatalogTracker> catalogTrackerProvider;

    private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

    /**
     * Private, so instances come only from create; providers are stored without null checks.
     */
    private TicketsCatalogCategoriesViewModel_Factory(
            Provider<Context> contextProvider,
            Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
            Provider<GetCatalogCategoriesUseCase> getCatalogCategoriesUseCaseProvider,
            Provider<TicketsCatalogTracker> catalogTrackerProvider,
            Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
        this.contextProvider = contextProvider;
        this.getCurrentSourceTypeUseCaseProvider = getCurrentSourceTypeUseCaseProvider;
        this.getCatalogCategoriesUseCaseProvider = getCatalogCategoriesUseCaseProvider;
        this.catalogTrackerProvider = catalogTrackerProvider;
        this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    }

    @Override
    public TicketsCatalogCategoriesViewModel get() {
        // A provider that throws stops creation before the constructor runs, and nothing is cached
        // between calls.
        return newInstance(contextProvider.get(), getCurrentSourceTypeUseCaseProvider.get(), getCatalogCategoriesUseCaseProvider.get(), catalogTrackerProvider.get(), remoteConfigHelperProvider.get());
    }

    /**
     * Returns a new factory on each call; the providers are not read until get.
     */
    public static TicketsCatalogCategoriesViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<GetCurrentSourceTypeUseCase> getCurrentSourceTypeUseCaseProvider,
            Provider<GetCatalogCategoriesUseCase> getCatalogCategoriesUseCaseProvider,
            Provider<TicketsCatalogTracker> catalogTrackerProvider,
            Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider) {
        return new TicketsCatalogCategoriesViewModel_Factory(contextProvider, getCurrentSourceTypeUseCaseProvider, getCatalogCategoriesUseCaseProvider, catalogTrackerProvider, remoteConfigHelperProvider);
    }

    /**
     * Builds the view model straight from values, with no providers, for callers outside the
     * graph.
     */
    public static TicketsCatalogCategoriesViewModel newInstance(
            Context context,
            GetCurrentSourceTypeUseCase getCurrentSourceTypeUseCase,
            GetCatalogCategoriesUseCase getCatalogCategoriesUseCase,
            TicketsCatalogTracker catalogTracker,
            TicketsRemoteConfigHelper remoteConfigHelper) {
        // Arguments pass through in the order received; the five types all differ, so a mix-up
        // fails to compile.
        return new TicketsCatalogCategoriesViewModel(context, getCurrentSourceTypeUseCase, getCatalogCategoriesUseCase, catalogTracker, remoteConfigHelper);
    }
}
