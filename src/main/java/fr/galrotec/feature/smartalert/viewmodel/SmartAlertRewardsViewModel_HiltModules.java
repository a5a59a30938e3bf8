/*
 * Registers SmartAlertRewardsViewModel with Hilt in two modules. BindsModule, in the
 * ViewModelComponent, adds the instance to Hilt's ViewModel map under a lazy class key. KeyModule,
 * in the ActivityRetainedComponent, adds that key to the key set Hilt consults before creating a
 * ViewModel. Both modules must name the same class, or Hilt would not create this ViewModel.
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
    topLevelClass = SmartAlertRewardsViewModel.class
)
public final class SmartAlertRewardsViewModel_HiltModules {
  private SmartAlertRewardsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertRewardsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertRewardsViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertRewardsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True is only a marker; membership of the key is what Hilt reads.
      return true;
    }
  }
}
