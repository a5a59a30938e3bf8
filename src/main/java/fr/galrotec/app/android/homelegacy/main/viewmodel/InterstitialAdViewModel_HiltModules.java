/*
 * Registers InterstitialAdViewModel with Hilt twice. BindsModule adds it to the ViewModel map
 * inside each ViewModelComponent, keyed by its class. KeyModule adds a true flag under the same
 * class key to the key set held by ActivityRetainedComponent. Renaming or moving the class must
 * keep both keys aligned.
 */
package fr.galrotec.app.android.homelegacy.main.viewmodel;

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

/**
 * A generated module to help initialize some @Inject class's dependencies.
 */
@OriginatingElement(
    topLevelClass = InterstitialAdViewModel.class
)
public final class InterstitialAdViewModel_HiltModules {
  /**
   * Private constructors stop the holder and module classes from being instantiated.
   */
  private InterstitialAdViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InterstitialAdViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InterstitialAdViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(InterstitialAdViewModel.class)
    @HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
