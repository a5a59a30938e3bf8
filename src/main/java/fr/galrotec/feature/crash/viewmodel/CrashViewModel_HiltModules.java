/*
 * Registers CrashViewModel with Hilt's view-model support through two modules that use the same
 * lazy class key. KeyModule, installed in the activity-retained component, adds the class to the
 * key set that marks Hilt view models. BindsModule, installed in the view-model component, puts
 * the injected instance into the view-model map as a plain ViewModel under that key.
 */
package fr.galrotec.feature.crash.viewmodel;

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
    topLevelClass = CrashViewModel.class
)
public final class CrashViewModel_HiltModules {
  private CrashViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CrashViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's key carries meaning here, and the value is a constant true.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CrashViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CrashViewModel viewModel);
  }
}
