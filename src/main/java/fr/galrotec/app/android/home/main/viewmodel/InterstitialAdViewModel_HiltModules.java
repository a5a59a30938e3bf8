/*
 * Registers InterstitialAdViewModel with Hilt's view-model lookup. KeyModule, installed in the
 * activity-retained component, adds the class to the key set. BindsModule, installed in the
 * view-model component, maps that same class key to the real InterstitialAdViewModel binding.
 */
package fr.galrotec.app.android.home.main.viewmodel;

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
    topLevelClass = InterstitialAdViewModel.class
)
public final class InterstitialAdViewModel_HiltModules {
  private InterstitialAdViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the returned true just creates the map entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(InterstitialAdViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must use the same class key as KeyModule so that the key set and the binding map agree on
     * this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InterstitialAdViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InterstitialAdViewModel vm);
  }
}
