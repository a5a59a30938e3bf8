/*
 * Declares a final class with no members beyond the implicit default constructor.
 */
package com.cyletec.model.domain.mobility;

public final class MobilityAuxK {
}
