/*
 * Dagger factory for GetDematInstallDirectionUseCaseImpl, which depends on two other use cases:
 * GetStatusAllDematUseCase and GetTicketsPartnersInfoUseCase. Both are held as providers and
 * resolved only when get is called, not when the factory is created. get forwards them to
 * newInstance, which passes them to the constructor in the same order.
 */
package fr.galrotec.library.tickets.data.eligibility.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusAllDematUseCase;
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetDematInstallDirectionUseCaseImpl_Factory implements Factory<GetDematInstallDirectionUseCaseImpl> {
  private final Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider;

  private final Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCaseProvider;

  private GetDematInstallDirectionUseCaseImpl_Factory(
      Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCaseProvider) {
    this.getStatusAllDematUseCaseProvider = getStatusAllDematUseCaseProvider;
    this.getTicketsPartnersInfoUseCaseProvider = getTicketsPartnersInfoUseCaseProvider;
  }

  /**
   * Both providers are resolved on every call, the status one first, and a new use case is built
   * each time because no scope is recorded.
   */
  @Override
  public GetDematInstallDirectionUseCaseImpl get() {
    return newInstance(getStatusAllDematUseCaseProvider.get(), getTicketsPartnersInfoUseCaseProvider.get());
  }

  public static GetDematInstallDirectionUseCaseImpl_Factory create(
      Provider<GetStatusAllDematUseCase> getStatusAllDematUseCaseProvider,
      Provider<GetTicketsPartnersInfoUseCase> getTicketsPartnersInfoUseCaseProvider) {
    return new GetDematInstallDirectionUseCaseImpl_Factory(getStatusAllDematUseCaseProvider, getTicketsPartnersInfoUseCaseProvider);
  }

  /**
   * Argument order must match the constructor: the status-all use case first, then the
   * partners-info use case. Both parameters are distinct interface types, so swapping them would
   * not compile.
   */
  public static GetDematInstallDirectionUseCaseImpl newInstance(
      GetStatusAllDematUseCase getStatusAllDematUseCase,
      GetTicketsPartnersInfoUseCase getTicketsPartnersInfoUseCase) {
    return new GetDematInstallDirectionUseCaseImpl(getStatusAllDematUseCase, getTicketsPartnersInfoUseCase);
  }
}
