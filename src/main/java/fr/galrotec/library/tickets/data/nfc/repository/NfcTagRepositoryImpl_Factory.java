/*
 * Produces NfcTagRepositoryImpl objects for Dagger from the TagNfcManager provider captured by
 * create. get fetches the manager when it is called and builds a fresh repository through
 * newInstance.
 */
package fr.galrotec.library.tickets.data.nfc.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.manager.TagNfcManager;

/**
 * The empty scope and qualifier metadata make this an unscoped, unqualified binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NfcTagRepositoryImpl_Factory implements Factory<NfcTagRepositoryImpl> {
  private final Provider<TagNfcManager> tagNfcManagerProvider;

  private NfcTagRepositoryImpl_Factory(Provider<TagNfcManager> tagNfcManagerProvider) {
    this.tagNfcManagerProvider = tagNfcManagerProvider;
  }

  @Override
  public NfcTagRepositoryImpl get() {
    // Each call constructs a new repository; whether the manager is shared depends on the
    // manager's own binding.
    return newInstance(tagNfcManagerProvider.get());
  }

  public static NfcTagRepositoryImpl_Factory create(
      Provider<TagNfcManager> tagNfcManagerProvider) {
    return new NfcTagRepositoryImpl_Factory(tagNfcManagerProvider);
  }

  public static NfcTagRepositoryImpl newInstance(TagNfcManager tagNfcManager) {
    return new NfcTagRepositoryImpl(tagNfcManager);
  }
}
