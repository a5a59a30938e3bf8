/*
 * Declares a suspending check that callers invoke like a function and that answers yes or no.
 */
package fr.galrotec.domain.aroundme.usecase

interface IsAroundMeBffMigrationEnabledUseCase {
    suspend operator fun invoke(): Boolean
}
