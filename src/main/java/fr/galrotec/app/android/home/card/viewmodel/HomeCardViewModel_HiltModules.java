/*
 * Registers HomeCardViewModel with Hilt's view model lookup in two parts. KeyModule, installed in
 * the activity-retained component, adds the class to the key set that declares the view model.
 * BindsModule, installed in the view model component, maps the same class key to the injected
 * HomeCardViewModel as a ViewModel.
 */
package fr.galrotec.app.android.home.card.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link HomeCardViewModel} in the view model map.
 */
@OriginatingElement(
    topLevelClass = HomeCardViewModel.class
)
public final class HomeCardViewModel_HiltModules {
  /**
   * The private constructors here and in both nested modules stop instantiation, so the classes
   * serve only as annotated holders.
   */
  private HomeCardViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key of this map entry carries meaning; the value is always true.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeCardViewModel homeCardViewModel);
  }
}
