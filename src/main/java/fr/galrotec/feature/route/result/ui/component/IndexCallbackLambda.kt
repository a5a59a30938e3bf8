/*
 * Singleton taking a nullable Int and ignoring it, including null.
 */
package fr.galrotec.feature.route.result.ui.component

internal object IndexCallbackLambda : Function1<Int?, Unit> {
    override fun invoke(index: Int?) {
    }
}
