/*
 * Registers AudienceMeasurementViewModel with Hilt's view model map through two modules.
 * BindsModule, in the view model component, maps the class key to the injected instance.
 * KeyModule, in the activity-retained component, adds the same class key to the key set, which
 * marks the class as a Hilt view model. The outer class only groups the modules and cannot be
 * instantiated.
 */
package fr.galrotec.feature.menu.bonjour.audience.vm;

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
    topLevelClass = AudienceMeasurementViewModel.class
)
public final class AudienceMeasurementViewModel_HiltModules {
  private AudienceMeasurementViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AudienceMeasurementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AudienceMeasurementViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AudienceMeasurementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters, so the value is a constant.
      return true;
    }
  }
}
