package fr.galrotec.library.async.notification.common.model;

/**
 * Root marker interface for all async notification events.
 */
public interface Event {
}
