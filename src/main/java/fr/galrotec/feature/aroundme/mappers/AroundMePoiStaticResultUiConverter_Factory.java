/*
 * Builds AroundMePoiStaticResultUiConverter from three providers: a Context, a TimeRepository and
 * a GetDevicePositionUseCase. create captures the providers without calling them. get asks each
 * provider in turn and passes the results to newInstance, which calls the converter constructor.
 */
package fr.galrotec.feature.aroundme.mappers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.usecase.GetDevicePositionUseCase;
import fr.galrotec.library.core.repository.TimeRepository;

/**
 * The qualifier metadata shows the Context dependency is the application context, not an activity
 * context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AroundMePoiStaticResultUiConverter_Factory implements Factory<AroundMePoiStaticResultUiConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  private final Provider<GetDevicePositionUseCase> devicePositionUseCaseProvider;

  private AroundMePoiStaticResultUiConverter_Factory(Provider<Context> contextProvider,
      Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetDevicePositionUseCase> devicePositionUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
    this.devicePositionUseCaseProvider = devicePositionUseCaseProvider;
  }

  @Override
  public AroundMePoiStaticResultUiConverter get() {
    // A new converter is built on every get, since this factory caches nothing. Each call also
    // asks all three providers again.
    return newInstance(contextProvider.get(), timeRepositoryProvider.get(), devicePositionUseCaseProvider.get());
  }

  public static AroundMePoiStaticResultUiConverter_Factory create(
      Provider<Context> contextProvider, Provider<TimeRepository> timeRepositoryProvider,
      Provider<GetDevicePositionUseCase> devicePositionUseCaseProvider) {
    return new AroundMePoiStaticResultUiConverter_Factory(contextProvider, timeRepositoryProvider, devicePositionUseCaseProvider);
  }

  /**
   * newInstance is for callers that already hold the three dependencies. Its argument order
   * matches the converter constructor.
   */
  public static AroundMePoiStaticResultUiConverter newInstance(Context context,
      TimeRepository timeRepository, GetDevicePositionUseCase devicePositionUseCase) {
    return new AroundMePoiStaticResultUiConverter(context, timeRepository, devicePositionUseCase);
  }
}
