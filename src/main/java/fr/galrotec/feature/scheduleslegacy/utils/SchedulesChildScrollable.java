/*
 * Lets a schedules child be asked to scroll its content back to the top.
 */
package fr.galrotec.feature.scheduleslegacy.utils;

public interface SchedulesChildScrollable {
    public void scrollToTop();
}
