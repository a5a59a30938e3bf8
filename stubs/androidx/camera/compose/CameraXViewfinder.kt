// Stand-in for androidx.camera:camera-compose (not served): the viewfinder gives the surface request a surface (of a texture), on which it draws no camera frames.
package androidx.camera.compose

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

@Composable
fun CameraXViewfinder(surfaceRequest: SurfaceRequest, modifier: Modifier = Modifier) {
    LaunchedEffect(surfaceRequest) {
        val texture = SurfaceTexture(0).apply { setDefaultBufferSize(surfaceRequest.resolution.width, surfaceRequest.resolution.height) }
        val surface = Surface(texture)
        surfaceRequest.provideSurface(surface, Runnable::run) {
            surface.release()
            texture.release()
        }
    }
    Box(modifier = modifier)
}
