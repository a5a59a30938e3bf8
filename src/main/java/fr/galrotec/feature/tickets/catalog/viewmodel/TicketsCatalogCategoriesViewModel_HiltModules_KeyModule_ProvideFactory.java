/*
 * Supplies the key-set marker for TicketsCatalogCategoriesViewModel as a stateless Dagger factory;
 * get boxes the result of KeyModule.provide, which is always true.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsCatalogCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static TicketsCatalogCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the same instance on every call; the holder class creates it once, on first use.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static route, so callers can get the value without a factory instance.
     */
    public static boolean provide() {
        return TicketsCatalogCategoriesViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        static final TicketsCatalogCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsCatalogCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
