/*
 * Shows a dialog with one seek bar for picking the simulator factor in tenths. The starting factor
 * is scaled by ten into the bar's integer progress. Each move of the bar rewrites the label, and
 * when the touch ends the progress is divided by ten and passed through CallbackSeekBar to the
 * caller's Callback.
 */
package com.calvevel.mappygps.utils.tools

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.calvevel.mappygps.R

class SimulatorOptionsDlg {

    /**
     * Keeps the label in step with the bar while it moves, but reports the raw progress only when
     * a touch ends, so the caller gets one value per drag instead of one per step.
     */
    private class FactorSeekBarListener(
        val textView: TextView,
        val label: String,
        val callback: CallbackSeekBar
    ) : SeekBar.OnSeekBarChangeListener {

        @SuppressLint("SetTextI18n")
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is in tenths: progress 15 shows the label followed by 1.5.
            textView.text = "$label${progress.toFloat() / 10f}"
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // A null seek bar is reported as progress 0.
            callback.changeValue(seekBar?.progress?: 0)
        }
    }

    companion object {

        @SuppressLint("SetTextI18n")
        fun showDialog(context: Context, factorInit: Double, callback: Callback) {
            val dlgView = View.inflate(context, R.layout.gps_dialog_gps_option_simulator, null)
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.gps_simulator_options_title)
                .setView(dlgView)
                .create()

            // Captured by the callback below and reassigned there; the dialog reads it only during
            // setup.
            var factor = factorInit

            val seekBarFactor = dlgView.findViewById<SeekBar>(R.id.gps_seekbar_option_simulator_factor)
            val totextViewFactorem = dlgView.findViewById<TextView>(R.id.gps_option_simulator_factor)

            val factorLabel = context.getString(R.string.gps_simulator_options_factor)
            totextViewFactorem.text = "$factorLabel$factor"
            // Scaled to integer progress and truncated, so 1.25 becomes 12 and comes back later as
            // 1.2.
            seekBarFactor.progress = (factor * 10).toInt()
            seekBarFactor.setOnSeekBarChangeListener(FactorSeekBarListener(totextViewFactorem, factorLabel, object: CallbackSeekBar{
                override fun changeValue(value: Int) {
                    // Inverse of the setup scaling: progress 12 gives 1.2.
                    factor = value.toDouble() / 10.0
                    callback.changeSimulatorOptions(factor)
                }
            }))


            dialog.show()

        }
    }

    interface Callback {
        fun changeSimulatorOptions(factor: Double)
    }

    interface CallbackSeekBar{
        fun changeValue(value: Int)
    }
}
