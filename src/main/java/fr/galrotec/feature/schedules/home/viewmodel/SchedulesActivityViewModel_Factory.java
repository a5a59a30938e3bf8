/*
 * Constructs SchedulesActivityViewModel for the injection graph from two dependencies, a
 * CameraUpdateProxyFactory and a SchedulesAccountAttributeUseCase. Both arrive as providers that
 * the constructor or create() stores untouched. get() resolves them and hands the values to
 * newInstance, which calls the view model constructor, so each get() produces a new view model.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesActivityViewModel_Factory implements Factory<SchedulesActivityViewModel> {
  /**
   * Neither provider is queried until get() runs, so creating this factory does not build its
   * dependencies.
   */
  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider;

  public SchedulesActivityViewModel_Factory(
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.schedulesAccountAttributeUseCaseProvider = schedulesAccountAttributeUseCaseProvider;
  }

  @Override
  public SchedulesActivityViewModel get() {
    // Each call resolves both providers afresh and builds a new view model; the argument order
    // must match the SchedulesActivityViewModel constructor.
    return newInstance(cameraUpdateProxyFactoryProvider.get(), schedulesAccountAttributeUseCaseProvider.get());
  }

  public static SchedulesActivityViewModel_Factory create(
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<SchedulesAccountAttributeUseCase> schedulesAccountAttributeUseCaseProvider) {
    return new SchedulesActivityViewModel_Factory(cameraUpdateProxyFactoryProvider, schedulesAccountAttributeUseCaseProvider);
  }

  /**
   * Direct construction path that bypasses the providers, usable wherever both dependencies are
   * already in hand.
   */
  public static SchedulesActivityViewModel newInstance(
      CameraUpdateProxyFactory cameraUpdateProxyFactory,
      SchedulesAccountAttributeUseCase schedulesAccountAttributeUseCase) {
    return new SchedulesActivityViewModel(cameraUpdateProxyFactory, schedulesAccountAttributeUseCase);
  }
}
