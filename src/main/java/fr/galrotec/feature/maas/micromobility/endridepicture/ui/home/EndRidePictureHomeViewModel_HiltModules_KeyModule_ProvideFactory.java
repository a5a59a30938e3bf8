/*
 * Supplies the KeyModule boolean through Dagger's Factory interface, using one shared instance
 * that delegates to KeyModule.provide().
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class EndRidePictureHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    // Nesting the instance in a holder class creates it only when create() first touches
    // InstanceHolder.
    private static final class InstanceHolder {
        static final EndRidePictureHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndRidePictureHomeViewModel_HiltModules_KeyModule_ProvideFactory();
    }

    public static EndRidePictureHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return EndRidePictureHomeViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result, because Factory<Boolean> works with objects.
        return Boolean.valueOf(provide());
    }
}
