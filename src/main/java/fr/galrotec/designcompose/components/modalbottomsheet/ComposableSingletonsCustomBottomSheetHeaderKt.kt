/*
 * Holds two composable lambdas that render CustomBottomSheetHeader with the sample title and an
 * empty callback. They differ only in whether a description resource or null is passed.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.compose.runtime.Composable

import fr.galrotec.designcompose.R

internal object ComposableSingletonsCustomBottomSheetHeaderKt {
  internal val `lambda$1471431302`: @Composable () -> Unit = {
    CustomBottomSheetHeader(
      R.string.ds_sample_title,
      null,
      {
      }
    )
  }

  internal val `lambda$-1817172572`: @Composable () -> Unit = {
    CustomBottomSheetHeader(
      R.string.ds_sample_title,
      R.string.ds_sample_description,
      {
      }
    )
  }
}
