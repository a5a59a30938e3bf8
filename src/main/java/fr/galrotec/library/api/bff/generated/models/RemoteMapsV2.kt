/*
 * Names a plain list of RemoteMapV2 entries, with no wrapper object around them.
 */
package fr.galrotec.library.api.bff.generated.models

typealias RemoteMapsV2 = List<RemoteMapV2>
