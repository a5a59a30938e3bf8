/*
 * Makes SmartAlertLegalInformationViewModel available to Hilt's view-model factory through two
 * modules sharing one lazy class key. BindsModule in ViewModelComponent contributes the instance
 * to the ViewModel map. KeyModule in ActivityRetainedComponent contributes the key to the key set.
 * Removing either entry leaves the view model unresolvable by Hilt.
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
    topLevelClass = SmartAlertLegalInformationViewModel.class
)
public final class SmartAlertLegalInformationViewModel_HiltModules {
  private SmartAlertLegalInformationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartAlertLegalInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartAlertLegalInformationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartAlertLegalInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set is consulted by key, so the entry's presence is what counts and its value is
      // the constant true.
      return true;
    }
  }
}
