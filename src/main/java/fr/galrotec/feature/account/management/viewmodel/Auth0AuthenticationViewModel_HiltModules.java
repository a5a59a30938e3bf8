/*
 * Registers Auth0AuthenticationViewModel with Hilt's view model support through two modules.
 * BindsModule places the view model in the view model component's map under its class key.
 * KeyModule adds that same class key to the key set held by the activity-retained component. Both
 * share one lazy class key, so the key set and the map stay in step.
 */
package fr.galrotec.feature.account.management.viewmodel;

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
    topLevelClass = Auth0AuthenticationViewModel.class
)
public final class Auth0AuthenticationViewModel_HiltModules {
  /**
   * Private constructor; the class only holds the two modules.
   */
  private Auth0AuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; the map value comes from Auth0AuthenticationViewModel_Factory.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(Auth0AuthenticationViewModel.class)
    public abstract ViewModel binds(
        Auth0AuthenticationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(Auth0AuthenticationViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always true.
      return true;
    }
  }
}
