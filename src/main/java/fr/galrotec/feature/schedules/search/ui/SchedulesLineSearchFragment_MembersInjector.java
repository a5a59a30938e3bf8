/*
 * Fills the single injected field of SchedulesLineSearchFragment. The constructor keeps a provider
 * of the autocompletion tracker. On each call, injectMembers asks that provider for a value and
 * hands it to a static setter, which writes the fragment field directly.
 */
package fr.galrotec.feature.schedules.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesLineSearchFragment_MembersInjector implements MembersInjector<SchedulesLineSearchFragment> {
  // Queried once per injectMembers call, so whether fragments share one tracker depends on how
  // this provider's binding is scoped.
  private final Provider<AutocompletionTracker> autocompletionTrackerProvider;

  public SchedulesLineSearchFragment_MembersInjector(
      Provider<AutocompletionTracker> autocompletionTrackerProvider) {
    this.autocompletionTrackerProvider = autocompletionTrackerProvider;
  }

  public static MembersInjector<SchedulesLineSearchFragment> create(
      Provider<AutocompletionTracker> autocompletionTrackerProvider) {
    return new SchedulesLineSearchFragment_MembersInjector(autocompletionTrackerProvider);
  }

  @Override
  public void injectMembers(SchedulesLineSearchFragment instance) {
    injectAutocompletionTracker(instance, autocompletionTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.search.ui.SchedulesLineSearchFragment.autocompletionTracker")
  public static void injectAutocompletionTracker(SchedulesLineSearchFragment instance,
      AutocompletionTracker autocompletionTracker) {
    // This is a direct field write, so the fragment's autocompletionTracker field must stay
    // non-private and reachable from this package.
    instance.autocompletionTracker = autocompletionTracker;
  }
}
