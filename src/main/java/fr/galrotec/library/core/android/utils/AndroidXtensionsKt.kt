@file:JvmName("AndroidXtensionsKt")

package fr.galrotec.library.core.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.View

import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import fr.galrotec.library.design.extension.dpToPx

import java.util.concurrent.Executor

/**
 * Post to [data] the result of the call of the function [mapFunction] on [value], run on the [executor] parameter.
 */
private fun <X,Y> executeOnExecutor(executor: Executor, data: MediatorLiveData<Y>, mapFunction: (X) -> Y, value: X) = executor.execute {
    postMappedValue(data, mapFunction, value)
}

/**
 * Post to [data] the result of the call of the function [mapFunction] on [value].
 */
private fun <X,Y> postMappedValue(data: MediatorLiveData<Y>, mapFunction: (X) -> Y, value: X) {
    data.postValue(mapFunction(value))
}

/**
 * Chain vertically all the children of type [V] of this layout, separated by [margin].
 * A single child is only constrained to the four given constraints.
 */
inline fun <reified V : View> ConstraintLayout.createVerticalChain(
    topViewConstraint: Pair<Int, Int>,
    bottomViewConstraint: Pair<Int, Int>,
    startViewConstraint: Pair<Int, Int>,
    endViewConstraint: Pair<Int, Int>,
    @Px margin: Int = 8.dpToPx
) {
    val allWidgetsIds = children.filter { it is V }.map { it.id }.toList()
    // When no child is of type V, the layout is left unchanged.
    if (allWidgetsIds.isEmpty())
        return

    val set = ConstraintSet()
    // Cloning keeps every existing constraint, so only the connections set below are replaced.
    set.clone(this)
    // A chain needs at least two views, so a single view is attached directly. Bias 0 pins it to
    // the top when both top and bottom are constrained.
    if (allWidgetsIds.size == 1) {
        set.setVerticalBias(allWidgetsIds.first(), 0f)
        set.connect(allWidgetsIds.first(), ConstraintSet.TOP, topViewConstraint.first, topViewConstraint.second)
        set.connect(allWidgetsIds.first(), ConstraintSet.START, startViewConstraint.first, startViewConstraint.second)
        set.connect(allWidgetsIds.first(), ConstraintSet.END, endViewConstraint.first, endViewConstraint.second)
        set.connect(allWidgetsIds.first(), ConstraintSet.BOTTOM, bottomViewConstraint.first, bottomViewConstraint.second)
    } else {
        allWidgetsIds.forEach { id ->
            set.setVerticalBias(id, 0f)
            set.connect(id, ConstraintSet.START, startViewConstraint.first, startViewConstraint.second)
            set.connect(id, ConstraintSet.END, endViewConstraint.first, endViewConstraint.second)
        }
        // With a packed chain, the head's vertical bias of 0 pushes the whole group to the top.
        set.createVerticalChain(
            topViewConstraint.first,
            topViewConstraint.second,
            bottomViewConstraint.first,
            bottomViewConstraint.second,
            allWidgetsIds.toIntArray(),
            null,
            ConstraintSet.CHAIN_PACKED
        )
        // Margins are set after the chain is created, so they sit between chained views. For
        // example, three views with an 8dp margin get two gaps, 16dp in total.
        allWidgetsIds.forEachIndexed { index, id ->
            // Every widget but the first one is separated from the previous one
            if (index > 0)
                set.setMargin(id, ConstraintSet.TOP, margin)
        }
    }
    set.applyTo(this)
}

/**
 * The navigation bar height
 * @return The navigation bar height, or 0 if it can't be found
 */
@SuppressLint("InternalInsetResource")
fun Context.getNavigationBarHeight(): Int {
    val resourceId = this.resources.getIdentifier(
        "navigation_bar_height",
        "dimen",
        "android")
    // getIdentifier returns 0 when the resource does not exist.
    return if (resourceId > 0) {
        this.resources.getDimensionPixelSize(resourceId)
    } else 0
}

/**
 * Transform an [Int] to a Request code
 *
 * The API limits the Request Code to a 16-bits unsigned integer.
 * Ensure here that the provided requestCode does not exceed this range.
 */
@Throws(IllegalArgumentException::class)
fun Int.getRequestCode(): Int {
    // For example, 0 and 65535 are accepted, while -1 and 65536 throw.
    if (this < 0 || this >= 65536)
        throw IllegalArgumentException(
            "Invalid request code `${this}`: must be an unsigned 16-bits integer")

    return this
}

/**
 * The screen height in pixels
 */
val screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels

/**
 * The screen width in pixels
 */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * Check if the Fragment is safe to perform any transaction
 */
val Fragment.isSafe: Boolean get() = !isRemoving && activity != null && !isDetached && isAdded && view != null

/**
 * Adaptation of [LiveData.map] to return a [LiveData] which will execute [mapFunction] on another thread than the UI thread,
 * if the [executor] parameter is a thread pool of course.
 *
 * @param executor The [Executor] on which to run the [mapFunction]
 * @param mapFunction The function to execute.
 * @return A LiveData instance.
 */
fun <X, Y> LiveData<X>.mapAsync(executor: Executor, mapFunction: (X) -> Y): LiveData<Y> {
    // postValue delivers only the latest pending value on the main thread. With a multi-threaded
    // executor, results may also arrive out of order.
    val result: MediatorLiveData<Y> = MediatorLiveData()
    // The source is observed only while the result has active observers, so mapping runs only
    // then.
    result.addSource(this,
       Observer {
            executeOnExecutor(executor, result, mapFunction, it)
        }
    )

    return result
}
