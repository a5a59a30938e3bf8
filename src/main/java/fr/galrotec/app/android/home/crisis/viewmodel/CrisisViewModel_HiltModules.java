/*
 * Registers CrisisViewModel with Hilt's view model lookup in two parts: BindsModule puts the view
 * model into the ViewModel map keyed by its class inside the view model component, and KeyModule
 * adds the same class key with the value true to the key set in the activity-retained component.
 * The holder class and both modules have private constructors, so none of them is instantiated.
 */
package fr.galrotec.app.android.home.crisis.viewmodel;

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
    topLevelClass = CrisisViewModel.class
)
public final class CrisisViewModel_HiltModules {
  private CrisisViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CrisisViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CrisisViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CrisisViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
