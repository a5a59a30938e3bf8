/*
 * Supplies TicketsNfcAdapterBinderDelegate instances by pulling a TagNfcManager from its provider
 * and passing it to the delegate's constructor; create() builds the factory, and newInstance()
 * builds a delegate directly from an instance without any provider.
 */
package fr.galrotec.feature.tickets.common.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.manager.TagNfcManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsNfcAdapterBinderDelegate_Factory implements Factory<TicketsNfcAdapterBinderDelegate> {
  private final Provider<TagNfcManager> tagNfcManagerProvider;

  private TicketsNfcAdapterBinderDelegate_Factory(
      Provider<TagNfcManager> tagNfcManagerProvider) {
    this.tagNfcManagerProvider = tagNfcManagerProvider;
  }

  @Override
  public TicketsNfcAdapterBinderDelegate get() {
    // A new delegate is built on every call; the Singleton scope metadata is not acted on here, so
    // any caching happens outside this class.
    return newInstance(tagNfcManagerProvider.get());
  }

  public static TicketsNfcAdapterBinderDelegate_Factory create(
      Provider<TagNfcManager> tagNfcManagerProvider) {
    return new TicketsNfcAdapterBinderDelegate_Factory(tagNfcManagerProvider);
  }

  public static TicketsNfcAdapterBinderDelegate newInstance(TagNfcManager tagNfcManager) {
    return new TicketsNfcAdapterBinderDelegate(tagNfcManager);
  }
}
