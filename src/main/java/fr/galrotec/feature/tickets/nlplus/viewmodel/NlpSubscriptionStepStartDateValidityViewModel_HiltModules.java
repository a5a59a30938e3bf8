/*
 * Makes the start-date view model injectable through Hilt. BindsModule, in the view model
 * component, binds the concrete class as a ViewModel in a map keyed by its class name. KeyModule,
 * in the activity-retained component, puts the same key into the KeySet map, so Hilt can see which
 * view model classes are injectable.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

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
    topLevelClass = NlpSubscriptionStepStartDateValidityViewModel.class
)
public final class NlpSubscriptionStepStartDateValidityViewModel_HiltModules {
  private NlpSubscriptionStepStartDateValidityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NlpSubscriptionStepStartDateValidityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NlpSubscriptionStepStartDateValidityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true only so that the map gets an entry; the key carries the meaning, not the
     * Boolean.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NlpSubscriptionStepStartDateValidityViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static boolean provide() {
      return true;
    }
  }
}
