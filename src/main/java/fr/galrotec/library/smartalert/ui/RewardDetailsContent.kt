/*
 * Shows a nudge's reward details, which arrive as a Fragment from VibeSdk, inside Compose and
 * turns the Fragment's results into the caller's callbacks. A LaunchedEffect fetches the Fragment
 * and stores it in remembered state, which makes the composable show an AndroidView holding a
 * FrameLayout. The view's update step reports success, puts the Fragment into that layout and
 * listens for its results. Each result under the shared request key leads to onFinish,
 * onRewardDetailsAction or onRewardDetailsError.
 */
package fr.galrotec.library.smartalert.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import com.cyletec.model.api.VibeApiErrorCallback
import com.cyletec.model.api.VibeApiSingleCallback
import com.cyletec.vibe.VibeSdk

@Composable
public fun RewardDetailsContent(
    nudgeId: String,
    onRewardDetailsSuccess: () -> Unit,
    onRewardDetailsError: (Throwable) -> Unit,
    onRewardDetailsAction: (Uri) -> Unit,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // Stays null until the fetch callback sets it, and remember keeps it only across
    // recompositions.
    var fragment by remember { mutableStateOf<Fragment?>(null) }

    // Nothing is drawn and no callback runs if the context is not a FragmentActivity.
    fragment?.let { safeFragment ->
        (context as? FragmentActivity)?.let { activity ->
            AndroidView(
                factory = { createLayout(context) },
                modifier = Modifier.fillMaxSize(),
                update = {
                    showFragmentInLayout(
                        onRewardDetailsSuccess,
                        activity,
                        safeFragment,
                        onFinish,
                        onRewardDetailsAction,
                        onRewardDetailsError,
                        it,
                    )
                },
            )
        }
    }

    // The fetch runs once per nudgeId while fragment is still null, not on every recomposition.
    // The success callback sets the state, which recomposes into the AndroidView branch.
    if (fragment == null) {
        LaunchedEffect(nudgeId) {
            VibeSdk.getInstance().campaigns.fetchNudgeDetailsFragment(
                nudgeId,
                NUDGE_DETAILS_FRAGMENT_REQUEST_KEY,
                VibeApiSingleCallback<Fragment> { fragmentView -> fragment = fragmentView },
                VibeApiErrorCallback { error -> onRewardDetailsError(error) },
            )
        }
    }
}

private fun createLayout(context: Context): FrameLayout =
    FrameLayout(context).apply {
        // A unique view id is needed because the fragment transaction finds its container by id.
        id = View.generateViewId()
    }

private fun showFragmentInLayout(
    onSuccess: () -> Unit,
    activity: FragmentActivity,
    fragmentView: Fragment,
    onFinish: () -> Unit,
    onAction: (Uri) -> Unit,
    onError: (Throwable) -> Unit,
    it: FrameLayout
) {
    // Runs before the transaction on every update pass, so it may be called more than once.
    onSuccess()
    val transaction = activity.supportFragmentManager.beginTransaction()
    transaction.replace(it.id, fragmentView)
    // commit() is asynchronous, so the Fragment is attached on a later frame.
    transaction.commit()
    // Fires only for results sent under the same key that was passed to the fetch, so the fetched
    // Fragment must use that key.
    fragmentView.setFragmentResultListener(NUDGE_DETAILS_FRAGMENT_REQUEST_KEY) { requestKey, result ->
        handleFragmentResult(onFinish, onAction, onError, activity, requestKey, result)
    }
}

private fun handleFragmentResult(
    onFinish: () -> Unit,
    onAction: (Uri) -> Unit,
    onError: (Throwable) -> Unit,
    activity: FragmentActivity,
    requestKey: String,
    result: Bundle
) {
    if (requestKey == NUDGE_DETAILS_FRAGMENT_REQUEST_KEY) {
        when {
            // ON_COMPLETE is checked first, so a bundle with both keys finishes and ignores the
            // action.
            result.containsKey("ON_COMPLETE") -> onFinish()
            result.containsKey("ACTION") -> {
                // A missing or non-Uri ACTION value gives null, which is reported as an error.
                BundleCompat.getParcelable(result, "ACTION", Uri::class.java)?.let {
                    onAction(it)
                } ?: onError(IllegalStateException("Action Uri is null"))
            }

            else -> {
                // Any other bundle, including an empty one, pops the back stack before the error
                // is reported.
                activity.supportFragmentManager.popBackStack()
                onError(IllegalStateException("Showing nudge details ended with failure"))
            }
        }
    }
}

/**
 * One constant is shared by the fetch request and the result listener, so their keys always match.
 */
internal const val NUDGE_DETAILS_FRAGMENT_REQUEST_KEY = "NudgeDetailsFragmentRequestKey"
