package fr.galrotec.library.core.featureflag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The getters return primitives or a non-null String, so a provider must produce a value even for
 * a key it never stored.
 */
public interface FeatureConfigProvider {

  /**
   * Current priority of this provider.
   */
  int getPriority();

  /**
   * A value may be null; each provider decides what a null value does.
   */
  void setInt(@NotNull RemoteConfig remoteFeatureConfig, @Nullable Integer value);

  void setLong(@NotNull RemoteConfig remoteFeatureConfig, @Nullable Long value);

  void setString(@NotNull RemoteConfig remoteFeatureConfig, @Nullable String value);

  void setFloat(@NotNull RemoteConfig remoteFeatureConfig, @Nullable Float value);

  @NotNull String getString(@NotNull RemoteConfig remoteFeatureConfig);

  int getInt(@NotNull RemoteConfig remoteFeatureConfig);

  long getLong(@NotNull RemoteConfig remoteFeatureConfig);

  float getFloat(@NotNull RemoteConfig remoteFeatureConfig);

  /**
   * Tells a stored value apart from the fallback the getters still have to return.
   */
  boolean hasRemoteConfig(@NotNull RemoteConfig remoteFeatureConfig);
}
