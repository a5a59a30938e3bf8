// Stand-in for androidx.camera:camera-compose (not served): the viewfinder takes the surface request and draws no camera frames.
package androidx.camera.compose

import androidx.camera.core.SurfaceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CameraXViewfinder(surfaceRequest: SurfaceRequest, modifier: Modifier = Modifier) {
    Box(modifier = modifier)
}
