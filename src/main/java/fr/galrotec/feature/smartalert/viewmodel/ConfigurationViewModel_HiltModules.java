/*
 * Registers ConfigurationViewModel with Hilt through two modules. BindsModule, installed in the
 * ViewModelComponent, puts the view model into the Hilt view-model map under its class key.
 * KeyModule, installed in the ActivityRetainedComponent, adds that same class key to the key set.
 * Both use one @LazyClassKey, so their two entries match by class name.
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
    topLevelClass = ConfigurationViewModel.class
)
public final class ConfigurationViewModel_HiltModules {
  private ConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConfigurationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConfigurationViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConfigurationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries nothing; only the key entry matters.
      return true;
    }
  }
}
