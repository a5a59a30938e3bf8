/*
 * Dagger factory that obtains the SharedPreferences bound under the SecureSharedPreferences
 * qualifier by passing a Context to AuthDataPreferenceModule. The Singleton scope metadata asks
 * the component to keep a single instance. The factory itself calls the module each time get()
 * runs.
 */
package fr.galrotec.library.auth.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.auth.data.AuthDataPreferenceModule.SecureSharedPreferences")
@DaggerGenerated
public final class AuthDataPreferenceModule_GetSecuredSharedPreferences$auth_data_releaseFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AuthDataPreferenceModule_GetSecuredSharedPreferences$auth_data_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved per call and handed straight to the module method, which does all
    // the work of producing the preferences.
    return getSecuredSharedPreferences$auth_data_release(contextProvider.get());
  }

  public static AuthDataPreferenceModule_GetSecuredSharedPreferences$auth_data_releaseFactory create(
      Provider<Context> contextProvider) {
    return new AuthDataPreferenceModule_GetSecuredSharedPreferences$auth_data_releaseFactory(contextProvider);
  }

  public static SharedPreferences getSecuredSharedPreferences$auth_data_release(Context context) {
    // A null return from the module raises a NullPointerException here, so consumers never receive
    // null preferences.
    return Preconditions.checkNotNullFromProvides(AuthDataPreferenceModule.INSTANCE.getSecuredSharedPreferences$auth_data_release(context));
  }
}
