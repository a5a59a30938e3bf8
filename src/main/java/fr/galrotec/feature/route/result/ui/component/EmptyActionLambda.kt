/*
 * Singleton zero-argument function whose invoke does nothing; usable as a no-op callback.
 */
package fr.galrotec.feature.route.result.ui.component

internal object EmptyActionLambda : Function0<Unit> {
    override fun invoke() {
    }
}
