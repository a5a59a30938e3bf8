/*
 * Sets the analyticsManager field of a NextStopsFragment from a provider. injectMembers resolves
 * the provider once per call and delegates to the static injectAnalyticsManager. That helper
 * writes the field directly and can also be called on its own.
 */
package fr.galrotec.feature.nextstops.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NextStopsFragment_MembersInjector implements MembersInjector<NextStopsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public NextStopsFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<NextStopsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NextStopsFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(NextStopsFragment instance) {
    // Each injection makes a fresh get call, so the bound scope of AnalyticsManager decides
    // whether instances are shared.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.nextstops.ui.NextStopsFragment.analyticsManager")
  public static void injectAnalyticsManager(NextStopsFragment instance,
      AnalyticsManager analyticsManager) {
    // This is a plain field assignment with no null check, and the field must not be private for
    // this package to write it.
    instance.analyticsManager = analyticsManager;
  }
}
