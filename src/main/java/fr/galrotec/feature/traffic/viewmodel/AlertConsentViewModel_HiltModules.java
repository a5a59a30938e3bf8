/*
 * Registers AlertConsentViewModel with Hilt's view model lookup. The view model's class keys a
 * ViewModel map entry in the ViewModelComponent and a key-set entry in the
 * ActivityRetainedComponent.
 */
package fr.galrotec.feature.traffic.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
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
  private AlertConsentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel in the class-keyed map that Hilt reads for this
     * type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AlertConsentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AlertConsentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class as one of Hilt's view models; the boolean true is the only value it ever
     * contributes.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AlertConsentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
