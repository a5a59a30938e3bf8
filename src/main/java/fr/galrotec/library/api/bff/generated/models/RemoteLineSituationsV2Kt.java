package fr.galrotec.library.api.bff.generated.models;

/**
 * Its only member is an empty marker method; calling it does nothing.
 */
public final class RemoteLineSituationsV2Kt {
    // Carries the deprecation of the RemoteLineSituationsV2 type alias.
    @kotlin.Deprecated(message = "Deprecated in OpenAPI")
    public static void RemoteLineSituationsV2$annotations() {}
}
