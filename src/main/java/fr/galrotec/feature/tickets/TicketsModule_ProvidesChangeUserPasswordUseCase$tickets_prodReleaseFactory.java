/*
 * Binds the ChangeUserPasswordUseCase type to ChangeUserPasswordUseCaseLegacyImpl. get() fetches
 * an implementation from its provider and passes it through TicketsModule's shared INSTANCE. The
 * module's return value is what injection points asking for the interface receive. The binding is
 * unscoped, so each get() asks the provider again. Whether that yields a fresh or a shared
 * implementation depends on how ChangeUserPasswordUseCaseLegacyImpl itself is bound.
 */
package fr.galrotec.feature.tickets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCase;
import fr.galrotec.feature.tickets.account.usecase.ChangeUserPasswordUseCaseLegacyImpl;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TicketsModule_ProvidesChangeUserPasswordUseCase$tickets_prodReleaseFactory implements Factory<ChangeUserPasswordUseCase> {
  /**
   * Typed to the concrete class, so swapping the implementation means changing this provider's
   * type together with the module method.
   */
  private final Provider<ChangeUserPasswordUseCaseLegacyImpl> changeUserPasswordUseCaseLegacyImplProvider;

  public TicketsModule_ProvidesChangeUserPasswordUseCase$tickets_prodReleaseFactory(
      Provider<ChangeUserPasswordUseCaseLegacyImpl> changeUserPasswordUseCaseLegacyImplProvider) {
    this.changeUserPasswordUseCaseLegacyImplProvider = changeUserPasswordUseCaseLegacyImplProvider;
  }

  @Override
  public ChangeUserPasswordUseCase get() {
    return providesChangeUserPasswordUseCase$tickets_prodRelease(changeUserPasswordUseCaseLegacyImplProvider.get());
  }

  public static TicketsModule_ProvidesChangeUserPasswordUseCase$tickets_prodReleaseFactory create(
      Provider<ChangeUserPasswordUseCaseLegacyImpl> changeUserPasswordUseCaseLegacyImplProvider) {
    return new TicketsModule_ProvidesChangeUserPasswordUseCase$tickets_prodReleaseFactory(changeUserPasswordUseCaseLegacyImplProvider);
  }

  /**
   * Rejects a null result from the module with NullPointerException.
   */
  public static ChangeUserPasswordUseCase providesChangeUserPasswordUseCase$tickets_prodRelease(
      ChangeUserPasswordUseCaseLegacyImpl changeUserPasswordUseCaseLegacyImpl) {
    return Preconditions.checkNotNullFromProvides(TicketsModule.INSTANCE.providesChangeUserPasswordUseCase$tickets_prodRelease(changeUserPasswordUseCaseLegacyImpl));
  }
}
