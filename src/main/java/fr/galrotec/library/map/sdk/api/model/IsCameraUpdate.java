/*
 * Empty type returned by camera update factories; it exposes no members.
 */
package fr.galrotec.library.map.sdk.api.model;

public interface IsCameraUpdate {
}
