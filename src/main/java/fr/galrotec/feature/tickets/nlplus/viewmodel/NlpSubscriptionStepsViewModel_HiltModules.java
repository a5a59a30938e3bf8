/*
 * Registers NlpSubscriptionStepsViewModel with Hilt's view-model lookup. KeyModule places its
 * class key in the activity-retained key set. BindsModule maps the same key to the instance,
 * upcast to ViewModel, inside the view-model scope.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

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

@OriginatingElement(topLevelClass = NlpSubscriptionStepsViewModel.class)
public final class NlpSubscriptionStepsViewModel_HiltModules {
  /**
   * Private, because the class only groups the nested modules.
   */
  private NlpSubscriptionStepsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence in the map is used; the true value is irrelevant.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NlpSubscriptionStepsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger serves this entry from NlpSubscriptionStepsViewModel's own binding,
     * built by NlpSubscriptionStepsViewModel_Factory, so no module instance exists.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NlpSubscriptionStepsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NlpSubscriptionStepsViewModel vm);
  }
}
