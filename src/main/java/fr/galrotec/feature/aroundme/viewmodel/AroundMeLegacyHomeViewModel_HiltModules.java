/*
 * Registers AroundMeLegacyHomeViewModel with Hilt through two modules that share one class key.
 * KeyModule, in the activity-retained component, adds the class to the map marked
 * HiltViewModelMap.KeySet. BindsModule, in the view model component, maps the key to the view
 * model as a ViewModel.
 */
package fr.galrotec.feature.aroundme.viewmodel;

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
    topLevelClass = AroundMeLegacyHomeViewModel.class
)
public final class AroundMeLegacyHomeViewModel_HiltModules {
  private AroundMeLegacyHomeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeLegacyHomeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeLegacyHomeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeLegacyHomeViewModel viewModel);
  }
}
