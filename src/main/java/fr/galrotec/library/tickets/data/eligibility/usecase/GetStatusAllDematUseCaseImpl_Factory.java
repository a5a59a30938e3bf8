/*
 * Dagger factory that wraps a GetStatusUseCase provider and builds GetStatusAllDematUseCaseImpl on
 * demand. create is the only entry point, since the constructor is private. get resolves the
 * provider each time and passes the result to newInstance.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetStatusAllDematUseCaseImpl_Factory implements Factory<GetStatusAllDematUseCaseImpl> {
  private final Provider<GetStatusUseCase> getStatusUseCaseProvider;

  private GetStatusAllDematUseCaseImpl_Factory(Provider<GetStatusUseCase> getStatusUseCaseProvider) {
    this.getStatusUseCaseProvider = getStatusUseCaseProvider;
  }

  /**
   * Each call constructs a separate GetStatusAllDematUseCaseImpl, since no scope metadata is
   * present.
   */
  @Override
  public GetStatusAllDematUseCaseImpl get() {
    return newInstance(getStatusUseCaseProvider.get());
  }

  public static GetStatusAllDematUseCaseImpl_Factory create(
      Provider<GetStatusUseCase> getStatusUseCaseProvider) {
    return new GetStatusAllDematUseCaseImpl_Factory(getStatusUseCaseProvider);
  }

  public static GetStatusAllDematUseCaseImpl newInstance(GetStatusUseCase getStatusUseCase) {
    return new GetStatusAllDematUseCaseImpl(getStatusUseCase);
  }
}
