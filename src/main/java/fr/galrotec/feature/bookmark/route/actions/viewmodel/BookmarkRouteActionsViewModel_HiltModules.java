/*
 * Registers BookmarkRouteActionsViewModel with Hilt's view-model lookup through two Dagger
 * modules. KeyModule adds the class to a key set held in the activity-retained component.
 * BindsModule binds the concrete class as a ViewModel in the view-model map of the view-model
 * component. Both entries share one lazy class key, so they must name the same class.
 */
package fr.galrotec.feature.bookmark.route.actions.viewmodel;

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
    topLevelClass = BookmarkRouteActionsViewModel.class
)
public final class BookmarkRouteActionsViewModel_HiltModules {
  private BookmarkRouteActionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks that the key is present. Hilt reads the key set to decide that
     * this class is one of its view models.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BookmarkRouteActionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value is the injected BookmarkRouteActionsViewModel, built through its factory and
     * exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BookmarkRouteActionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookmarkRouteActionsViewModel viewModel);
  }
}
