/*
 * Empty interface with no members; it only adds a shared type.
 */
package fr.galrotec.library.map.model;

public interface IsMapGeometryIdentifier {
}
