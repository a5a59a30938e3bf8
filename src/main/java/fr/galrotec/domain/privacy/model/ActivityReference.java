/*
 * Declares an empty interface, so implementers gain no methods from it.
 */
package fr.galrotec.domain.privacy.model;

public interface ActivityReference {
}
