/*
 * Registers SmartAlertPermissionsViewModel with Hilt in two halves. BindsModule, installed in the
 * ViewModelComponent, puts the instance into Hilt's ViewModel map under a lazy class key.
 * KeyModule, installed in the ActivityRetainedComponent, adds the same key to the key set Hilt
 * checks to decide which ViewModels it may create. Both keys must name the same class.
 */
package fr.galrotec.feature.smartalert.viewmodel;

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
    topLevelClass = SmartAlertPermissionsViewModel.class
)
public final class SmartAlertPermissionsViewModel_HiltModules {
  private SmartAlertPermissionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertPermissionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertPermissionsViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertPermissionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key counts in this map; the true value is a marker.
      return true;
    }
  }
}
