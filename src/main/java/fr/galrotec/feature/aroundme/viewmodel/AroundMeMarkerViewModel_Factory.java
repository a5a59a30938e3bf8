/*
 * Supplies AroundMeMarkerViewModel objects from five providers: a renderer manager, the use cases
 * for getting and cancelling poi tasks, an ItemsHandlerFactory and a TaskFactory. create() and the
 * constructor store the providers, and get() reads each of them once before passing the values to
 * newInstance. ItemsHandlerFactory takes its TaskFactory from its own provider, so whether the
 * view model and the handler factory share one TaskFactory depends on how the TaskFactory binding
 * is scoped, not on this class.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.usecases.CancelPoiTasksUseCase;
import fr.galrotec.domain.poi.usecases.GetPoiItemsUseCase;
import fr.galrotec.feature.aroundme.manager.RendererManager;
import fr.galrotec.feature.aroundme.repository.TaskFactory;
import fr.galrotec.feature.aroundme.viewmodel.handler.ItemsHandlerFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AroundMeMarkerViewModel_Factory implements Factory<AroundMeMarkerViewModel> {
  private final Provider<RendererManager> rendererManagerProvider;

  private final Provider<GetPoiItemsUseCase> getPoiItemsUseCaseProvider;

  private final Provider<CancelPoiTasksUseCase> cancelPoiTasksUseCaseProvider;

  private final Provider<ItemsHandlerFactory> itemsHandlerFactoryProvider;

  // The same TaskFactory binding is also injected into ItemsHandlerFactory, which is created
  // through itemsHandlerFactoryProvider just before this provider is read in get().
  private final Provider<TaskFactory> taskFactoryProvider;

  public AroundMeMarkerViewModel_Factory(Provider<RendererManager> rendererManagerProvider,
      Provider<GetPoiItemsUseCase> getPoiItemsUseCaseProvider,
      Provider<CancelPoiTasksUseCase> cancelPoiTasksUseCaseProvider,
      Provider<ItemsHandlerFactory> itemsHandlerFactoryProvider,
      Provider<TaskFactory> taskFactoryProvider) {
    this.rendererManagerProvider = rendererManagerProvider;
    this.getPoiItemsUseCaseProvider = getPoiItemsUseCaseProvider;
    this.cancelPoiTasksUseCaseProvider = cancelPoiTasksUseCaseProvider;
    this.itemsHandlerFactoryProvider = itemsHandlerFactoryProvider;
    this.taskFactoryProvider = taskFactoryProvider;
  }

  @Override
  public AroundMeMarkerViewModel get() {
    // Nothing is cached, so every call builds a new view model with freshly requested
    // dependencies.
    return newInstance(rendererManagerProvider.get(), getPoiItemsUseCaseProvider.get(), cancelPoiTasksUseCaseProvider.get(), itemsHandlerFactoryProvider.get(), taskFactoryProvider.get());
  }

  public static AroundMeMarkerViewModel_Factory create(
      Provider<RendererManager> rendererManagerProvider,
      Provider<GetPoiItemsUseCase> getPoiItemsUseCaseProvider,
      Provider<CancelPoiTasksUseCase> cancelPoiTasksUseCaseProvider,
      Provider<ItemsHandlerFactory> itemsHandlerFactoryProvider,
      Provider<TaskFactory> taskFactoryProvider) {
    return new AroundMeMarkerViewModel_Factory(rendererManagerProvider, getPoiItemsUseCaseProvider, cancelPoiTasksUseCaseProvider, itemsHandlerFactoryProvider, taskFactoryProvider);
  }

  // The argument order here must match the AroundMeMarkerViewModel constructor, because the values
  // are passed positionally.
  public static AroundMeMarkerViewModel newInstance(RendererManager rendererManager,
      GetPoiItemsUseCase getPoiItemsUseCase, CancelPoiTasksUseCase cancelPoiTasksUseCase,
      ItemsHandlerFactory itemsHandlerFactory, TaskFactory taskFactory) {
    return new AroundMeMarkerViewModel(rendererManager, getPoiItemsUseCase, cancelPoiTasksUseCase, itemsHandlerFactory, taskFactory);
  }
}
