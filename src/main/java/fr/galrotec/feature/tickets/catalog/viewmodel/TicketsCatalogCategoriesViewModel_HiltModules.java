/*
 * Registers TicketsCatalogCategoriesViewModel with Hilt's view-model lookup under a class key.
 * KeyModule, installed in the activity-retained component, puts the class into the key set.
 * BindsModule, installed in the view-model component, maps the same class key to the instance, so
 * both annotations must name the same class.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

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

@OriginatingElement(
        topLevelClass = TicketsCatalogCategoriesViewModel.class
)
public final class TicketsCatalogCategoriesViewModel_HiltModules {
    private TicketsCatalogCategoriesViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(TicketsCatalogCategoriesViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value carries no meaning; only the presence of the key counts.
            return true;
        }
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * With Binds, the parameter itself becomes the map value, seen as a ViewModel.
         */
        @Binds
        @IntoMap
        @LazyClassKey(TicketsCatalogCategoriesViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(TicketsCatalogCategoriesViewModel vm);
    }
}
