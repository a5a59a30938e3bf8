/*
 * Builds ConnectDeviceRepositoryImpl objects from six providers: a coroutine context provider,
 * APIs to register and unregister a device, a wrapper around an analytics user object, a GUID
 * provider and a string preference. create stores the providers, and each get() pulls one value
 * from every provider, in declaration order, and passes the six values to newInstance, which calls
 * the constructor. The string preference reaches the constructor under the name pushTokenPref.
 * Nothing is cached, so every get() yields a fresh repository.
 */
package fr.galrotec.library.account.data.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchUserWrapper;
import fr.galrotec.library.api.bff.generated.apis.DeviceRegisterDeviceApi;
import fr.galrotec.library.api.bff.generated.apis.DeviceUnregisterDeviceApi;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.prefs.GuidProvider;
import fr.galrotec.library.core.prefs.StringPreference;

/**
 * The qualifier is only recorded here; nothing in this class reads it, and the providers arrive
 * already chosen by whoever calls create.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.core.prefs.PushToken")
@DaggerGenerated
public final class ConnectDeviceRepositoryImpl_Factory implements Factory<ConnectDeviceRepositoryImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DeviceRegisterDeviceApi> deviceRegisterDeviceApiProvider;

  private final Provider<DeviceUnregisterDeviceApi> deviceUnregisterDeviceApiProvider;

  private final Provider<BatchUserWrapper> batchUserWrapperProvider;

  /**
   * The doubled name comes from wrapping a GuidProvider in a Provider: calling get() on this field
   * returns the GuidProvider, not a GUID.
   */
  private final Provider<GuidProvider> guidProviderProvider;

  /**
   * This provider's value becomes the constructor's pushTokenPref argument; the field name only
   * reflects the type.
   */
  private final Provider<StringPreference> stringPreferenceProvider;

  /**
   * Private and reached only through create; no provider is called here, so none of the six
   * dependencies is resolved until get().
   */
  private ConnectDeviceRepositoryImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DeviceRegisterDeviceApi> deviceRegisterDeviceApiProvider,
      Provider<DeviceUnregisterDeviceApi> deviceUnregisterDeviceApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GuidProvider> guidProviderProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.deviceRegisterDeviceApiProvider = deviceRegisterDeviceApiProvider;
    this.deviceUnregisterDeviceApiProvider = deviceUnregisterDeviceApiProvider;
    this.batchUserWrapperProvider = batchUserWrapperProvider;
    this.guidProviderProvider = guidProviderProvider;
    this.stringPreferenceProvider = stringPreferenceProvider;
  }

  @Override
  public ConnectDeviceRepositoryImpl get() {
    // All six providers are asked on every call, even if the built repository uses only some of
    // them later; if any throws, the others already fetched are dropped and no repository is made.
    return newInstance(coroutineContextProvider.get(), deviceRegisterDeviceApiProvider.get(), deviceUnregisterDeviceApiProvider.get(), batchUserWrapperProvider.get(), guidProviderProvider.get(), stringPreferenceProvider.get());
  }

  public static ConnectDeviceRepositoryImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DeviceRegisterDeviceApi> deviceRegisterDeviceApiProvider,
      Provider<DeviceUnregisterDeviceApi> deviceUnregisterDeviceApiProvider,
      Provider<BatchUserWrapper> batchUserWrapperProvider,
      Provider<GuidProvider> guidProviderProvider,
      Provider<StringPreference> stringPreferenceProvider) {
    return new ConnectDeviceRepositoryImpl_Factory(coroutineContextProvider, deviceRegisterDeviceApiProvider, deviceUnregisterDeviceApiProvider, batchUserWrapperProvider, guidProviderProvider, stringPreferenceProvider);
  }

  /**
   * Every parameter has a distinct type, so a reordered argument list fails to compile instead of
   * wiring the register API where the unregister API belongs.
   */
  public static ConnectDeviceRepositoryImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      DeviceRegisterDeviceApi deviceRegisterDeviceApi,
      DeviceUnregisterDeviceApi deviceUnregisterDeviceApi, BatchUserWrapper batchUserWrapper,
      GuidProvider guidProvider, StringPreference pushTokenPref) {
    return new ConnectDeviceRepositoryImpl(coroutineContextProvider, deviceRegisterDeviceApi, deviceUnregisterDeviceApi, batchUserWrapper, guidProvider, pushTokenPref);
  }
}
