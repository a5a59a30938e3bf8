/*
 * Builds PlanLineToLineDetailUiModelsConverter instances for Dagger from two stored providers.
 * create wraps the providers in a factory. get resolves a TransportIconManager and a
 * GroupOfLinesDrawableProvider and passes both to newInstance. newInstance calls the converter
 * constructor directly, so it also serves callers that already hold both dependencies.
 */
package fr.galrotec.feature.plans.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

/**
 * Records the qualifier that one of the converter's constructor dependencies carries, so the graph
 * resolves that dependency from the matching qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
public final class PlanLineToLineDetailUiModelsConverter_Factory implements Factory<PlanLineToLineDetailUiModelsConverter> {
  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<GroupOfLinesDrawableProvider> golDrawableProvider;

  public PlanLineToLineDetailUiModelsConverter_Factory(
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<GroupOfLinesDrawableProvider> golDrawableProvider) {
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.golDrawableProvider = golDrawableProvider;
  }

  @Override
  public PlanLineToLineDetailUiModelsConverter get() {
    // Both providers are asked again on every call and nothing is cached here, so each get returns
    // a new converter; whether the dependencies are shared depends on their bindings' scope.
    return newInstance(transportIconManagerProvider.get(), golDrawableProvider.get());
  }

  public static PlanLineToLineDetailUiModelsConverter_Factory create(
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<GroupOfLinesDrawableProvider> golDrawableProvider) {
    return new PlanLineToLineDetailUiModelsConverter_Factory(transportIconManagerProvider, golDrawableProvider);
  }

  public static PlanLineToLineDetailUiModelsConverter newInstance(
      TransportIconManager transportIconManager, GroupOfLinesDrawableProvider golDrawableProvider) {
    return new PlanLineToLineDetailUiModelsConverter(transportIconManager, golDrawableProvider);
  }
}
