/*
 * Wraps an activity's support FragmentManager to swap fragments in a container, pop its back
 * stack, show dialogs and expose the container's current fragment as LiveData. All three replace
 * methods go through performReplace, which runs an optional transaction hook, pushes a back-stack
 * entry named after the new fragment's simple class name, then commits. popFragmentBackStackUntil
 * depends on that same simple name to find its entry. The class keeps no state of its own, and
 * each call reads the activity's manager again.
 */
package fr.galrotec.library.navigation

import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavigationManager @Inject constructor() {

    @VisibleForTesting
    inline fun <reified F : Fragment> getBackStackName(): String = F::class.java.simpleName

    fun getCurrentFragment(activity: FragmentActivity, @IdRes containerId: Int): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        return fragmentManager.findFragmentById(containerId)
    }

    /**
     * @return a [LiveData] which updates itself whenever the [FragmentManager] backstack is updated.
     * This observes the [FragmentManager] through [FragmentManager.OnBackStackChangedListener].
     */
    fun newFragmentLiveData(activity: FragmentActivity, @IdRes containerId: Int): LiveData<Fragment?> {
        val fragmentManager = activity.supportFragmentManager
        // Runs queued transactions first, so the starting value is the fragment really in the
        // container and not one that a pending commit is about to replace.
        fragmentManager.executePendingTransactions()

        val liveData = MutableLiveData<Fragment?>(fragmentManager.findFragmentById(containerId))
        // The listener fires only on back-stack changes, so a replace done without addToBackStack
        // leaves the LiveData on the old fragment until the stack next changes.
        fragmentManager.addOnBackStackChangedListener { updateFragmentLiveData(liveData, fragmentManager, containerId) }
        return liveData
    }

    fun popEntireFragmentBackStack(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        // Uses immediate pops so the count drops on each pass; a scheduled pop would leave
        // backStackEntryCount unchanged and the loop would never end.
        while (fragmentManager.backStackEntryCount > 0) {
            popFragmentBackStack(activity, immediate = true)
        }
    }

    /**
     * Pops top fragment from the backstack.
     */
    fun popFragmentBackStack(activity: FragmentActivity, immediate: Boolean = false) {
        val fragmentManager = activity.supportFragmentManager
        if (immediate) {
            // A null name with no flags pops only the top entry; the immediate form runs it before
            // returning, while popBackStack only schedules it.
            fragmentManager.popBackStackImmediate(null, 0)
        } else {
            fragmentManager.popBackStack(null, 0)
        }
    }

    /**
     * Pops the backstack until we reach the entry named after [F].
     * If [inclusive] that entry is popped as well.
     */
    inline fun <reified F : Fragment> popFragmentBackStackUntil(
        activity: FragmentActivity,
        inclusive: Boolean = false,
        immediate: Boolean = false
    ) {
        val fragmentManager = activity.supportFragmentManager
        // With POP_BACK_STACK_INCLUSIVE the named entry is removed as well; with 0 the pop stops
        // just above it, leaving it on top.
        val flags = if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0

        if (immediate) {
            fragmentManager.popBackStackImmediate(getBackStackName<F>(), flags)
        } else {
            fragmentManager.popBackStack(getBackStackName<F>(), flags)
        }
    }

    /**
     * Replace method to switch between fragments on the main activity.
     * If [addToBackStack] and a fragment is already displayed, the [fragment] simple class name will be added
     * to the back stack.
     *
     * @param addToBackStack : Indicates if we need to add this transaction to the back stack (default is true)
     */
    fun replaceFragment(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transactionAction: ((FragmentTransaction) -> Unit)? = null
    ) = performReplace(activity, containerId, fragment, addToBackStack, transactionAction)

    /**
     * The caller's hook runs first, so these slide-left animations override any animations it set.
     */
    fun replaceFragmentWithDefaultAnimation(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transactionAction: ((FragmentTransaction) -> Unit)? = null
    ) = performReplace(activity, containerId, fragment, addToBackStack) { applySlideLeftAnimation(transactionAction, it) }

    /**
     * Works like the default-animation variant but with vertical slides; the caller's hook again
     * runs before the animations are set.
     */
    fun replaceFragmentWithSlipUpDownAnimation(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transactionAction: ((FragmentTransaction) -> Unit)? = null
    ) = performReplace(activity, containerId, fragment, addToBackStack) { applySlideUpDownAnimation(transactionAction, it) }

    private fun performReplace(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transactionAction: ((FragmentTransaction) -> Unit)? = null
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The hook runs before the replace is added, so animations it sets through
        // setCustomAnimations apply to that replace.
        transactionAction?.invoke(fragmentTransaction)

        // The first fragment put in an empty container gets no entry, so back never returns to a
        // blank container; e.g. showing Home and then Profile pushes one entry, "ProfileFragment".
        if (fragmentManager.findFragmentById(containerId) != null && addToBackStack) {
            fragmentTransaction.addToBackStack(getFragmentSimpleName(fragment))
        }

        // The tag uses the fully qualified class name, while the back-stack entry uses the simple
        // name.
        fragmentTransaction.replace(containerId, fragment, fragment::class.java.name)
        // commit only schedules the transaction; the fragment is found in the container once the
        // manager has run it.
        fragmentTransaction.commit()
    }

    fun showDialog(activity: FragmentActivity, dialog: DialogFragment): DialogFragment {
        val fragmentManager = activity.supportFragmentManager
        // Tagged with the dialog's fully qualified class name; the same instance is returned so
        // callers can keep a reference.
        dialog.show(fragmentManager, dialog::class.java.name)
        return dialog
    }

    private fun getFragmentSimpleName(fragment: Fragment) = fragment::class.java.simpleName

    private fun updateFragmentLiveData(
        liveData: MutableLiveData<Fragment?>,
        fragmentManager: FragmentManager,
        id: Int
    ) {
        liveData.value = fragmentManager.findFragmentById(id)
    }

    private fun applySlideLeftAnimation(
        transactionAction: ((FragmentTransaction) -> Unit)?,
        fragmentTransaction: FragmentTransaction
    ) {
        transactionAction?.invoke(fragmentTransaction)

        // The order is enter, exit, popEnter, popExit, so the slide_right pair plays when this
        // entry is popped.
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_left_in,
            R.anim.slide_left_out,
            R.anim.slide_right_in,
            R.anim.slide_right_out
        )
    }

    private fun applySlideUpDownAnimation(
        transactionAction: ((FragmentTransaction) -> Unit)?,
        fragmentTransaction: FragmentTransaction
    ) {
        transactionAction?.invoke(fragmentTransaction)

        // Enter and popEnter share slide_up, and exit and popExit share slide_down, so forward and
        // back use the same motion.
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_up,
            R.anim.slide_down,
            R.anim.slide_up,
            R.anim.slide_down
        )
    }
}
