/*
 * Holds one measurement for a journey context: source, width, height, time state, limit, enabled
 * flag, weight and a text label. Source, width, height, limit and enabled are fixed at
 * construction, while time state, weight and label can be replaced through setters. ofLabel builds
 * a disabled placeholder that carries a label.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.context.TimeState;

import net.jcip.annotations.Immutable;

@Immutable
public final class Measurement {

    private final JourneyContext source;
    private final double width;
    private final double height;
    private final boolean enabled;
    private final double limit;
    private double weight;
    private TimeState timeState;
    private String label = "";

    public Measurement(
            final JourneyContext source,
            final double width,
            final double height,
            final TimeState timeState,
            final double limit,
            final boolean enabled) {
        // Without an explicit weight the measurement is weighted 1.0.
        this(source, width, height, timeState, limit, enabled, 1d);
    }

    public Measurement(
            final JourneyContext source,
            final double width,
            final double height,
            final TimeState timeState,
            final double limit,
            final boolean enabled,
            final double weight
    ) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.timeState = timeState;
        this.limit = limit;
        this.enabled = enabled;
        this.weight = weight;
    }

    public static Measurement ofLabel(final String label) {
        // Placeholder values: IDLE source, a 1 by 1 size, ON_TIME, Double.MAX_VALUE as limit and
        // disabled; the label is set after construction.
        final var value = new Measurement(JourneyContext.IDLE, 1.0d, 1.0d, TimeState.ON_TIME, Double.MAX_VALUE, false);
        value.setLabel(label);
        return value;
    }

    public double getLimit() {
        return limit;
    }

    public double getWidth() {
        return width;
    }

    public String getLabel() {
        return label;
    }

    public JourneyContext getSource() {
        return source;
    }

    public double getHeight() {
        return height;
    }

    public TimeState getTimeState() {
        return timeState;
    }

    public double getSpan() {
        // Sum of the two sides, not their product: the ofLabel placeholder has a span of 2.0, and
        // a 3 by 4 measurement has a span of 7.0.
        return height + width;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setTimeState(final TimeState timeState) {
        this.timeState = timeState;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(final double weight) {
        this.weight = weight;
    }
}
