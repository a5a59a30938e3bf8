/*
 * Holds the micromobility provider currently chosen, as a single nullable value that callers read
 * and replace.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

/**
 * One instance per component scope, so every class injected from that scope sees the same
 * selection.
 */
@Singleton
public final class MicromobilityProviderSelectionRepository {
  @Nullable
  private MicromobilityProviderWithType micromobilityProvider;

  @Inject
  public MicromobilityProviderSelectionRepository() {
  }

  @Nullable
  public final MicromobilityProviderWithType getMicromobilityProvider() {
    return this.micromobilityProvider;
  }

  public final void setMicromobilityProvider(
      @Nullable MicromobilityProviderWithType provider) {
    this.micromobilityProvider = provider;
  }
}
