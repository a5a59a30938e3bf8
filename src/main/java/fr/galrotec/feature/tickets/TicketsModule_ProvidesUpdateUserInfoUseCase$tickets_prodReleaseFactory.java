/*
 * Makes UpdateUserInfoUseCaseLegacyImpl available wherever UpdateUserInfoUseCase is injected. At
 * each get(), the implementation comes from the stored provider, goes through TicketsModule's
 * shared INSTANCE, and the result is checked to be non-null. No scope is declared, so nothing here
 * is cached between calls.
 */
package fr.galrotec.feature.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCase;
import fr.galrotec.feature.tickets.account.usecase.UpdateUserInfoUseCaseLegacyImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsModule_ProvidesUpdateUserInfoUseCase$tickets_prodReleaseFactory implements Factory<UpdateUserInfoUseCase> {
  private final Provider<UpdateUserInfoUseCaseLegacyImpl> updateUserInfoUseCaseLegacyImplProvider;

  /**
   * Keeps the provider unresolved, so the implementation is not built until the first get().
   */
  public TicketsModule_ProvidesUpdateUserInfoUseCase$tickets_prodReleaseFactory(
      Provider<UpdateUserInfoUseCaseLegacyImpl> updateUserInfoUseCaseLegacyImplProvider) {
    this.updateUserInfoUseCaseLegacyImplProvider = updateUserInfoUseCaseLegacyImplProvider;
  }

  @Override
  public UpdateUserInfoUseCase get() {
    return providesUpdateUserInfoUseCase$tickets_prodRelease(updateUserInfoUseCaseLegacyImplProvider.get());
  }

  public static TicketsModule_ProvidesUpdateUserInfoUseCase$tickets_prodReleaseFactory create(
      Provider<UpdateUserInfoUseCaseLegacyImpl> updateUserInfoUseCaseLegacyImplProvider) {
    return new TicketsModule_ProvidesUpdateUserInfoUseCase$tickets_prodReleaseFactory(updateUserInfoUseCaseLegacyImplProvider);
  }

  /**
   * Callers that already hold an implementation can use this directly. A null return from the
   * module throws NullPointerException rather than injecting null.
   */
  public static UpdateUserInfoUseCase providesUpdateUserInfoUseCase$tickets_prodRelease(
      UpdateUserInfoUseCaseLegacyImpl updateUserInfoUseCaseLegacyImpl) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.providesUpdateUserInfoUseCase$tickets_prodRelease(updateUserInfoUseCaseLegacyImpl));
  }
}
