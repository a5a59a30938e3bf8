/*
 * Dagger factory for the edit-picture view model's key-set entry; it returns one shared instance
 * and always yields true through KeyModule.provide.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketEditUserPictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * Loaded on the first create call, so the shared factory is built lazily and only once.
     */
    private static final class SingletonHolder {
        static final TicketEditUserPictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketEditUserPictureViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    public static TicketEditUserPictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean provide() {
        return TicketEditUserPictureViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result because Factory.get returns an object.
        return Boolean.valueOf(provide());
    }
}
