/*
 * Fills four fields of an EntryPointActivity. The permission manager goes through the base-class
 * injector. The privacy-analytics preference, the tracer and the batch SDK wrapper are set by this
 * class. Two of those bindings carry qualifiers, so the matching annotations appear both on the
 * class metadata and on the static setters. This keeps the component from supplying an unqualified
 * BooleanPreference or Tracer in their place.
 */
package fr.galrotec.app.android.startup.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.analytics.BatchSdkWrapper;
import fr.galrotec.library.analytics.util.EntryPointTracer;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.prefs.BooleanPreference;
import fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics;

/**
 * The two qualifier names listed here match the annotations on
 * injectIsPrivacyTrackingAnalyticsPreference and injectEntryPointTracer.
 */
@QualifierMetadata({
    "fr.galrotec.library.privacy.data.IsPrivacyTrackingAnalytics",
    "fr.galrotec.library.analytics.util.EntryPointTracer"
})
@DaggerGenerated
public final class EntryPointActivity_MembersInjector implements MembersInjector<EntryPointActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  // This provider yields the BooleanPreference bound under IsPrivacyTrackingAnalytics, not any
  // other BooleanPreference in the graph.
  private final Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreferenceProvider;

  // This provider yields the Tracer bound under EntryPointTracer. Other Tracer bindings are not
  // interchangeable with it.
  private final Provider<Tracer> entryPointTracerProvider;

  private final Provider<BatchSdkWrapper> batchSdkWrapperProvider;

  private EntryPointActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreferenceProvider,
      Provider<Tracer> entryPointTracerProvider,
      Provider<BatchSdkWrapper> batchSdkWrapperProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.isPrivacyTrackingAnalyticsPreferenceProvider = isPrivacyTrackingAnalyticsPreferenceProvider;
    this.entryPointTracerProvider = entryPointTracerProvider;
    this.batchSdkWrapperProvider = batchSdkWrapperProvider;
  }

  public static MembersInjector<EntryPointActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<BooleanPreference> isPrivacyTrackingAnalyticsPreferenceProvider,
      Provider<Tracer> entryPointTracerProvider, Provider<BatchSdkWrapper> batchSdkWrapperProvider) {
    return new EntryPointActivity_MembersInjector(permissionManagerProvider, isPrivacyTrackingAnalyticsPreferenceProvider, entryPointTracerProvider, batchSdkWrapperProvider);
  }

  @Override
  public void injectMembers(EntryPointActivity instance) {
    // The inherited field is set first, then the activity's own fields in declaration order. Each
    // provider is queried once per call.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectIsPrivacyTrackingAnalyticsPreference(instance, isPrivacyTrackingAnalyticsPreferenceProvider.get());
    injectEntryPointTracer(instance, entryPointTracerProvider.get());
    injectBatchSdkWrapper(instance, batchSdkWrapperProvider.get());
  }

  // The qualifier on the setter records which binding the parameter must come from, so callers
  // outside the component pass the matching preference.
  @InjectedFieldSignature("fr.galrotec.app.android.startup.ui.EntryPointActivity.isPrivacyTrackingAnalyticsPreference")
  @IsPrivacyTrackingAnalytics
  public static void injectIsPrivacyTrackingAnalyticsPreference(EntryPointActivity instance,
      BooleanPreference isPrivacyTrackingAnalyticsPreference) {
    instance.isPrivacyTrackingAnalyticsPreference = isPrivacyTrackingAnalyticsPreference;
  }

  // Same rule as the preference setter: the parameter is expected to be the
  // EntryPointTracer-qualified Tracer.
  @InjectedFieldSignature("fr.galrotec.app.android.startup.ui.EntryPointActivity.entryPointTracer")
  @EntryPointTracer
  public static void injectEntryPointTracer(EntryPointActivity instance, Tracer entryPointTracer) {
    instance.entryPointTracer = entryPointTracer;
  }

  @InjectedFieldSignature("fr.galrotec.app.android.startup.ui.EntryPointActivity.batchSdkWrapper")
  public static void injectBatchSdkWrapper(EntryPointActivity instance, BatchSdkWrapper batchSdkWrapper) {
    // The field is assigned directly and has no qualifier, so any BatchSdkWrapper binding is
    // accepted.
    instance.batchSdkWrapper = batchSdkWrapper;
  }
}
