/*
 * A final class with no fields or methods, holding no behaviour.
 */
package com.cyletec.model.domain.journey.prediction;

public final class PredictionHelper
{
}
