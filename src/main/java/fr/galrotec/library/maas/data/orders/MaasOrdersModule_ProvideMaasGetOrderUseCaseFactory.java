/*
 * Supplies a MaasGetOrderUseCase by delegating to provideMaasGetOrderUseCase on the shared
 * MaasOrdersModule.INSTANCE, rather than calling a constructor. get() reads a
 * MicromobilityOrdersRepository and then a CoroutineContextProvider from their providers. It
 * passes both to the static provideMaasGetOrderUseCase(), which forwards them to the module and
 * checks the result. The scope annotation records no scope and nothing here caches, so every get()
 * asks the module again.
 */
package fr.galrotec.library.maas.data.orders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository;
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MaasOrdersModule_ProvideMaasGetOrderUseCaseFactory implements Factory<MaasGetOrderUseCase> {
  private final Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private MaasOrdersModule_ProvideMaasGetOrderUseCaseFactory(
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.micromobilityOrdersRepositoryProvider = micromobilityOrdersRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public MaasGetOrderUseCase get() {
    return provideMaasGetOrderUseCase(micromobilityOrdersRepositoryProvider.get(), coroutineContextProvider.get());
  }

  // Stores the providers without reading them. The private constructor makes this the only entry
  // point.
  public static MaasOrdersModule_ProvideMaasGetOrderUseCaseFactory create(
      Provider<MicromobilityOrdersRepository> micromobilityOrdersRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new MaasOrdersModule_ProvideMaasGetOrderUseCaseFactory(micromobilityOrdersRepositoryProvider, coroutineContextProvider);
  }

  public static MaasGetOrderUseCase provideMaasGetOrderUseCase(
      MicromobilityOrdersRepository micromobilityOrdersRepository,
      CoroutineContextProvider coroutineContextProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out a null use case.
    return Preconditions.checkNotNullFromProvides(MaasOrdersModule.INSTANCE.provideMaasGetOrderUseCase(micromobilityOrdersRepository, coroutineContextProvider));
  }
}
