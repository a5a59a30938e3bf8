package fr.galrotec.library.analytics;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideFirebasePerformanceFactory implements Factory<FirebasePerformance> {
  @Override
  public FirebasePerformance get() {
    return provideFirebasePerformance();
  }

  public static AnalyticsModule_ProvideFirebasePerformanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebasePerformance provideFirebasePerformance() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebasePerformance());
  }

  private static final class InstanceHolder {
    private static final AnalyticsModule_ProvideFirebasePerformanceFactory INSTANCE = new AnalyticsModule_ProvideFirebasePerformanceFactory();
  }
}
