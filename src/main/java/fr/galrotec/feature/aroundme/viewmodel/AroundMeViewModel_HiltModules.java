/*
 * Registers AroundMeViewModel with Hilt's view model lookup in two parts. BindsModule puts the
 * view model itself into a ViewModel map keyed by its class, inside the view model component.
 * KeyModule puts a true flag under the same key in the activity-retained component. As a result,
 * the set of known view model keys exists without any view model being built.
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
    topLevelClass = AroundMeViewModel.class
)
public final class AroundMeViewModel_HiltModules {
  private AroundMeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeViewModel vm);
  }

  @dagger.Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
