/*
 * Builds NextStopsCombinedDataToUiModelConverter objects for Dagger from three providers: an
 * Application, a NextStopToUiModelConverter and an IconRepository. get() asks each provider once
 * per call, in that fixed order, and hands the results to newInstance. Each call therefore yields
 * a new converter, and the class keeps no instance of its own. create bundles the providers for a
 * component, while newInstance builds the converter directly when the dependencies are already at
 * hand.
 */
package fr.galrotec.feature.nextstops.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.nextstops.apix.converter.NextStopToUiModelConverter;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

/**
 * The empty scope metadata marks this binding as unscoped, so Dagger does not keep a single
 * converter behind this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsCombinedDataToUiModelConverter_Factory implements Factory<NextStopsCombinedDataToUiModelConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<NextStopToUiModelConverter> converterProvider;

  private final Provider<IconRepository> repositoryProvider;

  public NextStopsCombinedDataToUiModelConverter_Factory(Provider<Application> applicationProvider,
      Provider<NextStopToUiModelConverter> converterProvider,
      Provider<IconRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.converterProvider = converterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextStopsCombinedDataToUiModelConverter get() {
    // The providers are resolved again on every call, so whether the same Application or
    // repository comes back is decided by those providers, not here.
    return newInstance(applicationProvider.get(), converterProvider.get(), repositoryProvider.get());
  }

  public static NextStopsCombinedDataToUiModelConverter_Factory create(
      Provider<Application> applicationProvider, Provider<NextStopToUiModelConverter> converterProvider,
      Provider<IconRepository> repositoryProvider) {
    return new NextStopsCombinedDataToUiModelConverter_Factory(applicationProvider, converterProvider, repositoryProvider);
  }

  public static NextStopsCombinedDataToUiModelConverter newInstance(Application application,
      NextStopToUiModelConverter converter, IconRepository repository) {
    // Arguments go to the converter constructor in this exact order: application, then converter,
    // then repository.
    return new NextStopsCombinedDataToUiModelConverter(application, converter, repository);
  }
}
