/*
 * Registers CrisisViewModel with Hilt's view-model lookup through two modules. One binds the class
 * into the view-model map of ViewModelComponent. The other adds its class key to the key set held
 * in ActivityRetainedComponent.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel;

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

    /**
     * Contributes CrisisViewModel as a ViewModel map entry, keyed lazily by its class name rather
     * than by a Class literal.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CrisisViewModel.class)
    public abstract ViewModel binds(CrisisViewModel viewmodel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CrisisViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the key set matters; the value true is a marker.
      return true;
    }
  }
}
