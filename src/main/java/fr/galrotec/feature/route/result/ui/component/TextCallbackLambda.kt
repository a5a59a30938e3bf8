/*
 * Singleton taking a String and ignoring it, a no-op text callback.
 */
package fr.galrotec.feature.route.result.ui.component

internal object TextCallbackLambda : Function1<String, Unit> {
    override fun invoke(text: String) {
    }
}
