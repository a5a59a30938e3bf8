/*
 * Narrows ExitReasonSource to TimestampedEvent items and adds no members of its own.
 */
package com.cyletec.internal;

public interface EoRepository extends ExitReasonSource<TimestampedEvent> {
}
