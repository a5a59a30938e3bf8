/*
 * Registers EndRidePictureHomeViewModel with Hilt through two modules. KeyModule records the class
 * in the view-model key set at activity-retained scope. BindsModule maps the same class key to the
 * view model instance inside ViewModelComponent.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = EndRidePictureHomeViewModel.class)
public final class EndRidePictureHomeViewModel_HiltModules {
    private EndRidePictureHomeViewModel_HiltModules() {
    }

    /**
     * Adds one entry, keyed by the view model's class, to the set of Hilt view model keys held in
     * the activity-retained component.
     */
    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @LazyClassKey(EndRidePictureHomeViewModel.class)
        @IntoMap
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value carries no information; only the presence of the key entry matters.
            return true;
        }
    }

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        // Lets the view model be retrieved as a ViewModel from the map under its class key.
        @Binds
        @LazyClassKey(EndRidePictureHomeViewModel.class)
        @IntoMap
        @HiltViewModelMap
        public abstract ViewModel binds(EndRidePictureHomeViewModel vm);
    }
}
