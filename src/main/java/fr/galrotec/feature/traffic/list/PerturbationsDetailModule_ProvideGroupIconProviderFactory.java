/*
 * Adapts the module method provideGroupIconProvider to Dagger's Factory interface. It keeps
 * providers for a Context, a ReferentialDao and a TransportIconManager. On each get it pulls one
 * value from each provider and passes them to PerturbationsDetailModule.INSTANCE. A null result
 * from the module becomes an exception instead of reaching callers.
 */
package fr.galrotec.feature.traffic.list;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.design.manager.GroupOfLinesDrawableWithGroupedBusProvider;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PerturbationsDetailModule_ProvideGroupIconProviderFactory implements Factory<GroupOfLinesDrawableWithGroupedBusProvider> {
  /**
   * Providers are stored, not resolved; resolution waits until each get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  public PerturbationsDetailModule_ProvideGroupIconProviderFactory(
      Provider<Context> contextProvider, Provider<ReferentialDao> referentialDaoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    this.contextProvider = contextProvider;
    this.referentialDaoProvider = referentialDaoProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
  }

  @Override
  public GroupOfLinesDrawableWithGroupedBusProvider get() {
    // Arguments are evaluated left to right: context, then DAO, then icon manager. If one provider
    // throws, the ones after it are not asked.
    return provideGroupIconProvider(contextProvider.get(), referentialDaoProvider.get(), transportIconManagerProvider.get());
  }

  public static PerturbationsDetailModule_ProvideGroupIconProviderFactory create(
      Provider<Context> contextProvider, Provider<ReferentialDao> referentialDaoProvider,
      Provider<TransportIconManager> transportIconManagerProvider) {
    // Creates a new factory on each call, unlike a factory that keeps a single shared instance.
    return new PerturbationsDetailModule_ProvideGroupIconProviderFactory(contextProvider, referentialDaoProvider, transportIconManagerProvider);
  }

  public static GroupOfLinesDrawableWithGroupedBusProvider provideGroupIconProvider(
      Context context, ReferentialDao referentialDao, TransportIconManager transportIconManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null and
    // otherwise returns the value unchanged. This static form lets callers pass dependencies
    // directly, without providers.
    return Preconditions.checkNotNullFromProvides(PerturbationsDetailModule.INSTANCE.provideGroupIconProvider(context, referentialDao, transportIconManager));
  }
}
