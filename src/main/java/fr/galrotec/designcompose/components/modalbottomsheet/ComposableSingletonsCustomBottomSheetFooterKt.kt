/*
 * Holds fixed composable lambdas as object fields, so each is built once and reused rather than
 * recreated on every composition. Three of them render CustomBottomSheetFooter with the validate
 * label, varying the other arguments.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.compose.runtime.Composable

import fr.galrotec.designcompose.R

internal object ComposableSingletonsCustomBottomSheetFooterKt {
  /**
   * Empty composable lambda, so invoking it emits no UI.
   */
  internal val `lambda$-384686175`: @Composable () -> Unit = {}

  internal val `lambda$-769405453`: @Composable () -> Unit = {}

  internal val `lambda$317197382`: @Composable () -> Unit = {
    CustomBottomSheetFooter(R.string.common_validate, {
        }, {
        })
  }

  /**
   * Same call as above, but it also passes errorRes with the common error string.
   */
  internal val `lambda$338533670`: @Composable () -> Unit = {
    CustomBottomSheetFooter(R.string.common_validate,
        {}, {
        }, errorRes = R.string.common_error_happened)
  }

  /**
   * Passes null instead of a lambda as the third argument, unlike the two calls above.
   */
  internal val `lambda$269035478`: @Composable () -> Unit = {
    CustomBottomSheetFooter(R.string.common_validate, {
        }, null)
  }
}
