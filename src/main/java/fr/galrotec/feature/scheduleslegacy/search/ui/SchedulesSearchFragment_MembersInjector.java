/*
 * Sets the autocompletionTracker field of a SchedulesSearchFragment. create() keeps one
 * AutocompletionTracker provider. injectMembers() pulls one tracker from it for each fragment and
 * delegates to the static injectAutocompletionTracker(), which callers may also use to assign a
 * tracker they hold.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.autocomplete.analytics.AutocompletionTracker;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesSearchFragment_MembersInjector implements MembersInjector<SchedulesSearchFragment> {
  private final Provider<AutocompletionTracker> autocompletionTrackerProvider;

  private SchedulesSearchFragment_MembersInjector(
      Provider<AutocompletionTracker> autocompletionTrackerProvider) {
    this.autocompletionTrackerProvider = autocompletionTrackerProvider;
  }

  @Override
  public void injectMembers(SchedulesSearchFragment instance) {
    // There is one provider lookup for each injected fragment, and whether fragments receive the
    // same tracker depends only on the provider.
    injectAutocompletionTracker(instance, autocompletionTrackerProvider.get());
  }

  public static MembersInjector<SchedulesSearchFragment> create(
      Provider<AutocompletionTracker> autocompletionTrackerProvider) {
    return new SchedulesSearchFragment_MembersInjector(autocompletionTrackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.search.ui.SchedulesSearchFragment.autocompletionTracker")
  public static void injectAutocompletionTracker(SchedulesSearchFragment instance,
      AutocompletionTracker autocompletionTracker) {
    // This plain assignment requires the fragment's field to be non-private and in this package.
    instance.autocompletionTracker = autocompletionTracker;
  }
}
