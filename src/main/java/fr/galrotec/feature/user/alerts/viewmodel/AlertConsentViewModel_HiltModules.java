/*
 * Registers AlertConsentViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule, installed in the view-model component, puts the view model into a map keyed by its
 * class. KeyModule, installed in the activity-retained component, adds the same class key with the
 * value true to the key set.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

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
    topLevelClass = AlertConsentViewModel.class
)
public final class AlertConsentViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private AlertConsentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AlertConsentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlertConsentViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AlertConsentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no information; only the key's presence in the set matters.
      return true;
    }
  }
}
