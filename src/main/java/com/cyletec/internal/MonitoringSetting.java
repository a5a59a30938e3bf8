package com.cyletec.internal;

import com.cyletec.model.api.data.MonitoringStrategy;

import net.jcip.annotations.Immutable;

@Immutable
public final class MonitoringSetting {

  private final String key;
  private final MonitoringStrategy strategy;

  public String getKey() {
    return key;
  }

  public MonitoringStrategy getStrategy() {
    return strategy;
  }

  /**
   * Private, so instances come only from Builder.
   */
  private MonitoringSetting(String key, MonitoringStrategy strategy) {
    this.key = key;
    this.strategy = strategy;
  }

  /**
   * Setters return the builder for chaining. Each build() creates a new setting, so later setter
   * calls don't change settings already built.
   */
  public static class Builder {

    private String key;
    private MonitoringStrategy strategy;

    /**
     * @param key key of the monitor for which this strategy applies to.
     * @return this
     */
    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    /**
     * @param strategy strategy to be applied to the monitor matching the given key.
     * @return this
     */
    public Builder setStrategy(MonitoringStrategy strategy) {
      this.strategy = strategy;
      return this;
    }

    /**
     * @return a new MonitoringSetting object from this builder
     */
    public MonitoringSetting build() {
      // Nothing is validated: an unset key or strategy stays null in the result.
      return new MonitoringSetting(key, strategy);
    }
  }
}
