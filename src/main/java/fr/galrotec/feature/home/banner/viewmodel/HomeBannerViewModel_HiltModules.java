/*
 * Registers HomeBannerViewModel for Hilt view model creation through two nested modules. KeyModule
 * marks the class in a key set within the activity-retained component. BindsModule maps the same
 * class key to the view model instance in the view model component.
 */
package fr.galrotec.feature.home.banner.viewmodel;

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
    topLevelClass = HomeBannerViewModel.class
)
public final class HomeBannerViewModel_HiltModules {
  /**
   * Private; the class only groups the modules.
   */
  private HomeBannerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeBannerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks presence; the class key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeBannerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeBannerViewModel viewModel);
  }
}
