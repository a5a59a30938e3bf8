/*
 * A second do-nothing zero-argument singleton, separate from EmptyActionLambda but behaving
 * identically.
 */
package fr.galrotec.feature.route.result.ui.component

internal object EmptyCallbackLambda : Function0<Unit> {
    override fun invoke() {
    }
}
