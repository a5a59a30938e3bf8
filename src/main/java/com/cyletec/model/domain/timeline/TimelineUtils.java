/*
 * Declares a public final class in the timeline package with no declared members.
 */
package com.cyletec.model.domain.timeline;

public final class TimelineUtils {

}
