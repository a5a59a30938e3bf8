/*
 * Lists SmartAlertOnBoardingViewModel in Hilt's view-model registry using two modules keyed by the
 * same lazy class key. BindsModule, bound in ViewModelComponent, supplies the instance as a
 * ViewModel. KeyModule, bound in ActivityRetainedComponent, records the key in the key set that
 * Hilt checks before asking for the instance.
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
    topLevelClass = SmartAlertOnBoardingViewModel.class
)
public final class SmartAlertOnBoardingViewModel_HiltModules {
  private SmartAlertOnBoardingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertOnBoardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertOnBoardingViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertOnBoardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key counts, so the value is fixed at true.
      return true;
    }
  }
}
