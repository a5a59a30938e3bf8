/*
 * Gives the name ChangeLog to a list of ChangeLogItem entries; the two types are interchangeable.
 */
package fr.galrotec.library.api.mapix.model

typealias ChangeLog = List<ChangeLogItem>
