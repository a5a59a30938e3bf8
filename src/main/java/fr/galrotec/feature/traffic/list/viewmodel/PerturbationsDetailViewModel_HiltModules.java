/*
 * Registers PerturbationsDetailViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in the view model component, puts the view model into the map of ViewModel bindings
 * under its class key; KeyModule, installed in the activity-retained component, adds the same
 * class key to the key set with true as its value.
 */
package fr.galrotec.feature.traffic.list.viewmodel;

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
    topLevelClass = PerturbationsDetailViewModel.class
)
public final class PerturbationsDetailViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private PerturbationsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PerturbationsDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PerturbationsDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PerturbationsDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
