/*
 * Declares an empty final class with no members, state or behaviour.
 */
package fr.galrotec.domain.remoteconfig.usecases;

public final class CheckRemoteConfigUseCaseKt {
}
