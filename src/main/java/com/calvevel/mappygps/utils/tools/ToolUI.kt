/*
 * Builds a floating action button menu of debug tools. The parent button flips the expanded flag,
 * spins itself and slides the five child buttons in or out, and the child clicks are forwarded to
 * the listener. The settings child opens SimulatorOptionsDlg with factorSimulator as its start
 * value, then stores the chosen factor before notifying the listener. Assigning the listener tints
 * the simulate button green or red from the listener's simulation state, and updateView refreshes
 * that tint later.
 */
package com.calvevel.mappygps.utils.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvevel.mappygps.R

class ToolUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    companion object {
        /**
         * Milliseconds, used by the rotation and by the slide and fade animations.
         */
        private const val ANIMATION_DURATION = 200L
    }

    private var parentToolsButton: FloatingActionButton
    private var simulateButton: FloatingActionButton
    private var offRouteButton: FloatingActionButton
    private var dangerZoneButton: FloatingActionButton
    private var fastestRouteButton: FloatingActionButton
    private var settingsButton: FloatingActionButton
    /**
     * Changed only by parent button clicks; it decides whether the next click shows or hides the
     * children.
     */
    private var expanded: Boolean = false

    var listener: ToolInterface? = null
        set(value) {
            field = value
            updateView(value?.isSimulateRouteDebugTools())
        }

    /**
     * Last factor picked in the dialog, reused as the dialog's start value so the bar reopens
     * where it was left; the default 1.0 puts it at progress 10.
     */
    var factorSimulator: Double = 1.0

    init {
        inflate(context, R.layout.gps_include_tool_ui, this)
        parentToolsButton = findViewById(R.id.parent_tools)
        simulateButton = findViewById(R.id.simulate)
        offRouteButton = findViewById(R.id.offroute)
        dangerZoneButton = findViewById(R.id.dangerzone)
        fastestRouteButton = findViewById(R.id.fastestRoute)
        settingsButton = findViewById(R.id.settingsSimulator)

        parentToolsButton.setOnClickListener(this)
        simulateButton.setOnClickListener(this)
        offRouteButton.setOnClickListener(this)
        dangerZoneButton.setOnClickListener(this)
        fastestRouteButton.setOnClickListener(this)
        settingsButton.setOnClickListener(this)

        // The menu starts collapsed. Before the first layout pass the heights are zero, so the
        // offset set here is zero, and animateIn sets it again from the measured height.
        hideImmediately(simulateButton)
        hideImmediately(offRouteButton)
        hideImmediately(dangerZoneButton)
        hideImmediately(fastestRouteButton)
        hideImmediately(settingsButton)
    }

    private fun hideImmediately(fab: FloatingActionButton) {
        fab.visibility = View.GONE
        fab.translationY = fab.height.toFloat()
        fab.alpha = 0f
    }

    /**
     * Returns its expanded argument so the caller can start the spin and store the new state in
     * one step. Going to 360 degrees gives a full forward turn, and going back to 0 turns it back,
     * so the icon ends in the same pose either way.
     */
    private fun animateRotation(fab: FloatingActionButton, expanded: Boolean): Boolean {
        if (expanded) {
            fab.animate().setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {})
                .rotation(360f)
        } else {
            fab.animate().setDuration(ANIMATION_DURATION).setListener(object : AnimatorListenerAdapter() {})
                .rotation(0f)
        }
        return expanded
    }

    /**
     * Starts each child transparent and one button height below its place, then slides it up while
     * fading it in.
     */
    private fun animateIn(fab: FloatingActionButton) {
        fab.visibility = View.VISIBLE
        fab.alpha = 0f
        fab.translationY = fab.height.toFloat()
        fab.animate().setDuration(ANIMATION_DURATION)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            .alpha(1f)
            .start()
    }

    /**
     * Keeps the child visible while it slides down and fades, and sets it to GONE only when the
     * animation ends, so it stops taking clicks and layout space.
     */
    private fun animateOut(fab: FloatingActionButton) {
        fab.visibility = View.VISIBLE
        fab.alpha = 1f
        fab.translationY = 0f
        fab.animate().setDuration(ANIMATION_DURATION)
            .translationY(fab.height.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fab.visibility = View.GONE
                    super.onAnimationEnd(animation)
                }
            })
            .alpha(0f)
            .start()
    }

    /**
     * Dispatches by view id; listener calls do nothing while no listener is set.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.simulate -> listener?.simulateRouteDebugTools()
            R.id.dangerzone -> listener?.dangerZoneDebugTools()
            R.id.fastestRoute -> listener?.onFasterRouteFoundDebugTools()
            R.id.offroute -> listener?.offRouteDebugTools()
            R.id.parent_tools -> {
                // Passing the negated flag picks the spin direction and becomes the new state.
                expanded = animateRotation(parentToolsButton, !expanded)
                if (expanded) {
                    animateIn(simulateButton)
                    animateIn(offRouteButton)
                    animateIn(dangerZoneButton)
                    animateIn(fastestRouteButton)
                    animateIn(settingsButton)
                } else {
                    animateOut(simulateButton)
                    animateOut(offRouteButton)
                    animateOut(dangerZoneButton)
                    animateOut(fastestRouteButton)
                    animateOut(settingsButton)
                }
            }
            R.id.settingsSimulator -> {
                val callback = object : SimulatorOptionsDlg.Callback {
                    override fun changeSimulatorOptions(factor: Double) {
                        // Stored first, so a reopened dialog starts from this value even when no
                        // listener is set.
                        this@ToolUI.factorSimulator = factor
                        this@ToolUI.listener?.onFactorSimulatorChange(factor)
                    }
                }
                // The dialog is built on the clicked view's context.
                SimulatorOptionsDlg.showDialog(v!!.context, factorSimulator, callback)
            }
        }
    }

    fun updateView(isSimulationOngoing: Boolean?) {
        // A single empty state set matches every state, so one color applies whether pressed or
        // not. Null counts as not ongoing and gives red.
        simulateButton.imageTintList = ColorStateList(listOf(intArrayOf()).toTypedArray(),
                intArrayOf(if (isSimulationOngoing == true) Color.GREEN else Color.RED))
    }

    fun onNightModeChanged(nightMode: Boolean) {
    }
}
