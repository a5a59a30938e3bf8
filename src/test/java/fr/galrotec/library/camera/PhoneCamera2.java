package fr.galrotec.library.camera;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Range;
import android.view.Surface;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The phone's back camera for Camera2 (CameraX), which Robolectric's CameraManager lacks, and its frames, which Robolectric's
 * capture sessions never hand: {@link #install} lists the camera (a quarter turn from the screen, its outputs at 320x240, 640x480
 * and 1280x720); {@link #frame} hands each image reader that the running session's repeating request targets a frame of
 * what the camera sees (a QR code, drawn by {@link PhoneBarcodeEngine#frame}), YUV_420_888 in three planes as a phone's.
 * Its shadows are registered in robolectric.properties, for the tests and the start alike.
 */
public class PhoneCamera2 {
  public static void install(Context context) {
    CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
    ShadowCameraCharacteristics traits = Shadow.extract(camera);
    traits.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    traits.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
    traits.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
    traits.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
    traits.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1280, 960));
    traits.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30), new Range<>(30, 30)});
    traits.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
    List<StreamConfiguration> outputs = new ArrayList<>();
    List<StreamConfigurationDuration> durations = new ArrayList<>();
    for (int format : new int[] {0x22, 0x23, 0x21}) { // the HAL's formats: private, YCbCr_420_888, blob (JPEG)
      for (int[] size : new int[][] {{1280, 720}, {640, 480}, {320, 240}}) {
        outputs.add(new StreamConfiguration(format, size[0], size[1], false));
        durations.add(new StreamConfigurationDuration(format, size[0], size[1], 33_333_333L));
      }
    }
    traits.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(outputs.toArray(new StreamConfiguration[0]),
        durations.toArray(new StreamConfigurationDuration[0]), new StreamConfigurationDuration[0],
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
    ((ShadowCameraManager) Shadow.extract(context.getSystemService(CameraManager.class))).addCamera("0", camera);
  }

  /** Hands a frame showing a QR code holding TEXT (null: a plain scene) to each image reader the repeating request targets that took the last one. */
  public static void frame(String text) {
    CaptureRequest request = Session.repeating;
    for (Surface target : request == null ? List.<Surface>of() : request.getTargets()) {
      ImageReader reader = Reader.bySurface.get(target);
      Reader output = reader == null ? null : Shadow.extract(reader);
      if (output == null || output.next != null) continue;
      output.next = new YuvImage(PhoneBarcodeEngine.frame(text, reader.getWidth(), reader.getHeight()), reader.getWidth(), reader.getHeight());
      ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
          ReflectionHelpers.ClassParameter.from(Object.class, new WeakReference<>(reader)));
    }
  }

  /** A capture session: the request it repeats, until it stops or closes. */
  @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
  public static class Session extends ShadowCameraCaptureSessionImpl {
    static CaptureRequest repeating;

    @Implementation
    @Override
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
        throws android.hardware.camera2.CameraAccessException {
      repeating = request;
      return super.setRepeatingRequest(request, callback, handler);
    }

    @Implementation
    @Override
    protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback)
        throws android.hardware.camera2.CameraAccessException {
      repeating = request;
      return super.setSingleRepeatingRequest(request, executor, callback);
    }

    @Implementation
    protected void stopRepeating() {
      repeating = null;
    }

    @Implementation
    @Override
    protected void close() {
      repeating = null;
      super.close();
    }
  }

  /**
   * An image reader: the native one (its natives bound by the runtime, as Robolectric's own reader), except that a camera's
   * (YUV_420_888) takes the frame the camera handed it as its next image (none yet: no image).
   */
  @Implements(value = ImageReader.class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
  public static class Reader extends ShadowNativeImageReader {
    static final Map<Surface, ImageReader> bySurface = new WeakHashMap<>();
    @RealObject ImageReader self;
    Image next;

    @Implementation(minSdk = 35)
    protected static void __staticInitializer__() {
      DefaultNativeRuntimeLoader.injectAndLoad(); // binds ImageReader's natives, then runs its own static initializer
    }

    @Implementation
    @Override
    protected Surface getSurface() {
      Surface surface = reflector(Native.class, self).getSurface(); // legacy graphics (tests): a plain surface
      if (Shadow.extract(surface) instanceof ShadowNativeSurface) surface = super.getSurface();
      bySurface.put(surface, self);
      return surface;
    }

    @Implementation
    protected Image acquireNextImage() {
      if (self.getImageFormat() != ImageFormat.YUV_420_888) return reflector(Native.class, self).acquireNextImage();
      Image image = next;
      next = null;
      return image;
    }

    @Implementation
    protected Image acquireLatestImage() {
      return self.getImageFormat() != ImageFormat.YUV_420_888 ? reflector(Native.class, self).acquireLatestImage() : acquireNextImage();
    }

    @ForType(ImageReader.class)
    interface Native {
      @Direct Surface getSurface();
      @Direct Image acquireNextImage();
      @Direct Image acquireLatestImage();
    }
  }

  /** A YUV_420_888 image of an NV21 frame: its luminance plane, then its V and U samples interleaved (pixel stride 2). */
  static class YuvImage extends Image {
    final int width, height;
    final long time = SystemClock.elapsedRealtimeNanos();
    final Plane[] planes;

    YuvImage(byte[] nv21, int width, int height) {
      this.width = width;
      this.height = height;
      int size = width * height;
      planes = new Plane[] {plane(ByteBuffer.wrap(nv21, 0, size).slice(), width, 1),
          plane(ByteBuffer.wrap(nv21, size + 1, size / 2 - 1).slice(), width, 2), plane(ByteBuffer.wrap(nv21, size, size / 2 - 1).slice(), width, 2)};
    }

    private static Plane plane(ByteBuffer buffer, int rowStride, int pixelStride) {
      return new Plane() {
        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
      };
    }

    @Override public int getFormat() { return ImageFormat.YUV_420_888; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return time; }
    @Override public int getTransform() { return 0; }
    @Override public int getScalingMode() { return 0; }
    @Override public Plane[] getPlanes() { return planes; }
    @Override public void close() {}
  }
}
