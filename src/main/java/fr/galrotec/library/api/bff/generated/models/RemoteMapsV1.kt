/*
 * Names a plain list of RemoteMapV1 entries; any use of this alias draws a deprecation warning.
 */
package fr.galrotec.library.api.bff.generated.models

@Deprecated(message = "Deprecated in OpenAPI")
typealias RemoteMapsV1 = List<RemoteMapV1>
