/*
 * Registers MaasHistoryViewModel with Hilt's view model lookup. BindsModule adds the view model to
 * the ViewModelComponent map under its class key. KeyModule adds a marker boolean under that key
 * to the ActivityRetainedComponent key set.
 */
package fr.galrotec.feature.maas.history.viewmodel;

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
    topLevelClass = MaasHistoryViewModel.class
)
public final class MaasHistoryViewModel_HiltModules {
  private MaasHistoryViewModel_HiltModules() {
  }

  /**
   * Binds the concrete view model as a ViewModel map entry; Dagger builds it through
   * MaasHistoryViewModel_Factory.
   */
  @Module
  @InstallIn({ ViewModelComponent.class })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaasHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaasHistoryViewModel vm);
  }

  /**
   * Without this key set entry, Hilt would not treat the class as one of its view models.
   */
  @Module
  @InstallIn({ ActivityRetainedComponent.class })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaasHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker; the map key carries the information.
      return true;
    }
  }
}
