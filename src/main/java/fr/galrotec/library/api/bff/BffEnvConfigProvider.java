package fr.galrotec.library.api.bff;

import org.jetbrains.annotations.NotNull;

/**
 * Callers use the returned config in place of the one they passed in.
 */
public interface BffEnvConfigProvider {

  /**
   * Wraps a given {@link BffEnvConfig}.
   *
   * @param config the {@link BffEnvConfig} to wrap
   * @return a wrapped {@link BffEnvConfig}
   */
  @NotNull
  BffEnvConfig wrapConfig(@NotNull BffEnvConfig config);
}
