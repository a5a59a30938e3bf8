/*
 * Shows a short or long Toast from composable code, using the Context held by a CompositionLocal;
 * a toast is shown on each composition that calls these functions.
 */
package fr.galrotec.designcompose.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal

@Composable
fun CompositionLocal<Context>.ShortToast(text: String) {
    Toast.makeText(current, text, Toast.LENGTH_SHORT).show()
}

@Composable
fun CompositionLocal<Context>.LongToast(text: String) {
    Toast.makeText(current, text, Toast.LENGTH_LONG).show()
}
