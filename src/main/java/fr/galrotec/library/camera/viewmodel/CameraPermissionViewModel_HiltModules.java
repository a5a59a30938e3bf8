/*
 * Registers CameraPermissionViewModel with Hilt's view-model lookup through two map bindings under
 * one class key. KeyModule, in the activity-retained component, adds the key to the key set.
 * BindsModule, in the view-model component, maps the same key to the instance bound as a
 * ViewModel. The two LazyClassKey annotations must name the same class, or the entries will not
 * match.
 */
package fr.galrotec.library.camera.viewmodel;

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
    topLevelClass = CameraPermissionViewModel.class
)
public final class CameraPermissionViewModel_HiltModules {
  private CameraPermissionViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraPermissionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; true is just the placeholder value the map
      // entry needs.
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraPermissionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraPermissionViewModel vm);
  }
}
