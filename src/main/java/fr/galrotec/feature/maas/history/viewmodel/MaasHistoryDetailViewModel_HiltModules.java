/*
 * Registers MaasHistoryDetailViewModel with Hilt's view model lookup through two modules.
 * BindsModule puts the view model into the ViewModelComponent map keyed by its class. KeyModule
 * puts a boolean under the same class key into the ActivityRetainedComponent key set.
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
    topLevelClass = MaasHistoryDetailViewModel.class
)
public final class MaasHistoryDetailViewModel_HiltModules {
  /**
   * Holder only; never instantiated.
   */
  private MaasHistoryDetailViewModel_HiltModules() {
  }

  /**
   * Abstract binds method: Dagger supplies the view model through its own factory and exposes it
   * as a plain ViewModel under the class key.
   */
  @Module
  @InstallIn({ ViewModelComponent.class })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MaasHistoryDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MaasHistoryDetailViewModel vm);
  }

  /**
   * The key set entry is what marks the class as a Hilt view model; the boolean value carries no
   * meaning of its own.
   */
  @Module
  @InstallIn({ ActivityRetainedComponent.class })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MaasHistoryDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the map key matters.
      return true;
    }
  }
}
