/*
 * Registers RideStatusBannerViewModel with Hilt's view model lookup in two parts. KeyModule adds
 * the class to the key set in the activity-retained component. BindsModule maps the same class to
 * the view model instance in the view model component. Both use the same lazy class key, so the
 * two entries line up.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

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
    topLevelClass = RideStatusBannerViewModel.class
)
public final class RideStatusBannerViewModel_HiltModules {
  private RideStatusBannerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(RideStatusBannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters; the value is always true.
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(RideStatusBannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RideStatusBannerViewModel vm);

    private BindsModule() {
    }
  }
}
