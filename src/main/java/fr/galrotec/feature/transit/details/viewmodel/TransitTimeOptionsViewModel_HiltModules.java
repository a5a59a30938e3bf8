/*
 * Ties TransitTimeOptionsViewModel into Hilt's view model lookup. One component binds the
 * instance, and another binds only its key.
 */
package fr.galrotec.feature.transit.details.viewmodel;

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
    topLevelClass = TransitTimeOptionsViewModel.class
)
public final class TransitTimeOptionsViewModel_HiltModules {
  private TransitTimeOptionsViewModel_HiltModules() {
  }

  /**
   * Puts the injected view model into the ViewModel map of the view model scope, under its class
   * key.
   */
  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransitTimeOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransitTimeOptionsViewModel vm);
  }

  /**
   * Adds the same class key with a true value to the activity-retained key set, which Hilt checks
   * before building the view model.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransitTimeOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
