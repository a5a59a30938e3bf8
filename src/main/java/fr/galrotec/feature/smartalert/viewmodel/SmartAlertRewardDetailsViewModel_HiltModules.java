/*
 * Registers SmartAlertRewardDetailsViewModel with Hilt. BindsModule, installed in the
 * ViewModelComponent, binds the concrete instance as a ViewModel into Hilt's ViewModel map, keyed
 * lazily by class. KeyModule, installed in the ActivityRetainedComponent, adds the same key to the
 * key set Hilt uses to recognise its injectable ViewModels. A ViewModel present in one map but not
 * the other would not be created through Hilt.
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
    topLevelClass = SmartAlertRewardDetailsViewModel.class
)
public final class SmartAlertRewardDetailsViewModel_HiltModules {
  private SmartAlertRewardDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertRewardDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertRewardDetailsViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertRewardDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker; the key carries the meaning.
      return true;
    }
  }
}
