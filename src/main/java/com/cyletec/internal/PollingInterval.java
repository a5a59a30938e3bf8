package com.cyletec.internal;

import androidx.annotation.NonNull;

import com.cyletec.model.domain.journey.VibeFrequency;
import com.cyletec.model.domain.journey.VibeLeg;

import java.util.concurrent.TimeUnit;

import net.jcip.annotations.Immutable;

/**
 * Polling intervals for a leg, chosen by the leg's frequency.
 */
@Immutable
public final class PollingInterval {

  /**
   * The values for the default frequency.
   */
  public static final PollingInterval DEFAULT = new PollingInterval(
      TimeUnit.MINUTES.toMillis(30),
      TimeUnit.MINUTES.toMillis(20),
      TimeUnit.MINUTES.toMillis(10)
  );

  /**
   * The values for the high frequency.
   */
  public static final PollingInterval HIGH_FREQUENCY = new PollingInterval(
      TimeUnit.MINUTES.toMillis(30),
      TimeUnit.MINUTES.toMillis(30),
      TimeUnit.MINUTES.toMillis(30)
  );

  /**
   * The polling interval in milliseconds slot 1.
   *
   * @see #getFirstMillis()
   */
  private final long firstMillis;

  /**
   * The polling interval in milliseconds slot 2.
   *
   * @see #getSecondMillis()
   */
  private final long secondMillis;

  /**
   * The polling interval in milliseconds slot 3.
   *
   * @see #getThirdMillis()
   */
  private final long thirdMillis;

  /**
   * Private, so only DEFAULT and HIGH_FREQUENCY exist. All values are milliseconds: DEFAULT is
   * 1,800,000, 1,200,000 and 600,000 (30, 20 and 10 minutes); HIGH_FREQUENCY is 1,800,000 in every
   * slot.
   */
  private PollingInterval(final long firstMillis,
                          final long secondMillis,
                          final long thirdMillis) {
    this.firstMillis = firstMillis;
    this.secondMillis = secondMillis;
    this.thirdMillis = thirdMillis;
  }

  /**
   * Returns the shared constants, never a new instance.
   */
  @NonNull
  public static PollingInterval forLeg(@NonNull final VibeLeg leg) {
    // HIGH_FREQUENCY is chosen only when frequency info is present and its type is HIGH. Missing
    // info or any other type yields DEFAULT.
    if (leg.getFrequencyInfo() != null) {
      if (leg.getFrequencyInfo().getFrequencyType() == VibeFrequency.HIGH) {
        return HIGH_FREQUENCY;
      } else {
        return DEFAULT;
      }
    } else {
      return DEFAULT;
    }
  }

  /**
   * Get the polling interval in milliseconds slot 1.
   */
  public long getFirstMillis() {
    return firstMillis;
  }

  /**
   * Get the polling interval in milliseconds slot 2.
   */
  public long getSecondMillis() {
    return secondMillis;
  }

  /**
   * Get the polling interval in milliseconds slot 3.
   */
  public long getThirdMillis() {
    return thirdMillis;
  }
}
