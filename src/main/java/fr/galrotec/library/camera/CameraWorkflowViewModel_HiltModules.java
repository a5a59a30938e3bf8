/*
 * Registers CameraWorkflowViewModel with Hilt's view-model lookup through two map bindings under
 * the same class key. KeyModule, in the activity-retained component, adds the key to the key set.
 * BindsModule, in the view-model component, maps that key to the instance bound as a ViewModel.
 * Both use the same LazyClassKey, so the entries must be changed together.
 */
package fr.galrotec.library.camera;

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
    topLevelClass = CameraWorkflowViewModel.class
)
public final class CameraWorkflowViewModel_HiltModules {
  private CameraWorkflowViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraWorkflowViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true carries no information; only the key's presence in the key set matters.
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
    @LazyClassKey(CameraWorkflowViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraWorkflowViewModel vm);
  }
}
