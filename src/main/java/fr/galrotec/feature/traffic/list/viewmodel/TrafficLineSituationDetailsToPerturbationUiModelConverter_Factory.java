/*
 * Builds TrafficLineSituationDetailsToPerturbationUiModelConverter for Dagger from five
 * dependencies: the Application, the incident perturbation view data factory, the group-of-lines
 * drawable provider, the SVG repository and the transport icon manager. The factory holds one
 * Provider per dependency; get resolves each one and passes them to newInstance, which calls the
 * converter constructor, so every get call yields a new converter. create builds the factory from
 * the same providers, and newInstance lets callers skip the providers when they already hold the
 * values.
 */
package fr.galrotec.feature.traffic.list.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.traffic.info.model.IncidentPerturbationViewDataFactory;
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.SvgRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrafficLineSituationDetailsToPerturbationUiModelConverter_Factory implements Factory<TrafficLineSituationDetailsToPerturbationUiModelConverter> {
  // The five provider fields are set once in the constructor and never reassigned; each is read
  // again on every get call.
  private final Provider<Application> applicationProvider;

  private final Provider<IncidentPerturbationViewDataFactory> incidentViewDataFactoryProvider;

  private final Provider<GroupOfLinesDrawableProvider> drawableProviderProvider;

  private final Provider<SvgRepository> svgRepositoryProvider;

  private final Provider<TransportIconManager> iconManagerProvider;

  public TrafficLineSituationDetailsToPerturbationUiModelConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<IncidentPerturbationViewDataFactory> incidentViewDataFactoryProvider,
      Provider<GroupOfLinesDrawableProvider> drawableProviderProvider,
      Provider<SvgRepository> svgRepositoryProvider,
      Provider<TransportIconManager> iconManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.incidentViewDataFactoryProvider = incidentViewDataFactoryProvider;
    this.drawableProviderProvider = drawableProviderProvider;
    this.svgRepositoryProvider = svgRepositoryProvider;
    this.iconManagerProvider = iconManagerProvider;
  }

  @Override
  public TrafficLineSituationDetailsToPerturbationUiModelConverter get() {
    // Providers are resolved left to right in constructor order, so one whose get throws stops the
    // call before later providers run and before any converter is built.
    return newInstance(applicationProvider.get(), incidentViewDataFactoryProvider.get(), drawableProviderProvider.get(), svgRepositoryProvider.get(), iconManagerProvider.get());
  }

  public static TrafficLineSituationDetailsToPerturbationUiModelConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<IncidentPerturbationViewDataFactory> incidentViewDataFactoryProvider,
      Provider<GroupOfLinesDrawableProvider> drawableProviderProvider,
      Provider<SvgRepository> svgRepositoryProvider,
      Provider<TransportIconManager> iconManagerProvider) {
    return new TrafficLineSituationDetailsToPerturbationUiModelConverter_Factory(applicationProvider, incidentViewDataFactoryProvider, drawableProviderProvider, svgRepositoryProvider, iconManagerProvider);
  }

  public static TrafficLineSituationDetailsToPerturbationUiModelConverter newInstance(
      Application application, IncidentPerturbationViewDataFactory incidentViewDataFactory,
      GroupOfLinesDrawableProvider drawableProvider, SvgRepository svgRepository,
      TransportIconManager iconManager) {
    // All five parameters have distinct types, so a wrong argument order fails to compile instead
    // of silently swapping values.
    return new TrafficLineSituationDetailsToPerturbationUiModelConverter(application, incidentViewDataFactory, drawableProvider, svgRepository, iconManager);
  }
}
