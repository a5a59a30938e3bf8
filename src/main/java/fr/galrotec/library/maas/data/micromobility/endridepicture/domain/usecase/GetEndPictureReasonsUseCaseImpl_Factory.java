/*
 * Builds GetEndPictureReasonsUseCaseImpl from a single CoroutineContextProvider. get asks the
 * stored provider for that dependency each time and calls newInstance, which invokes the
 * constructor directly with no null check or module step.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetEndPictureReasonsUseCaseImpl_Factory implements Factory<GetEndPictureReasonsUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private GetEndPictureReasonsUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public GetEndPictureReasonsUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static GetEndPictureReasonsUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetEndPictureReasonsUseCaseImpl_Factory(coroutineContextProvider);
  }

  /**
   * Public and static so a caller already holding a CoroutineContextProvider can build the use
   * case without any provider; every call returns a new object.
   */
  public static GetEndPictureReasonsUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new GetEndPictureReasonsUseCaseImpl(coroutineContextProvider);
  }
}
