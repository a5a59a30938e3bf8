package fr.galrotec.library.camera;

import android.graphics.Bitmap;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's barcode engine behind ML Kit (its native barhopper library, which can't load on the JVM): ZXing reads the
 * QR code of the image's luminance and ML Kit gets the library's answer, a BarhopperResponse message (barcode = 1
 * {format = 1 (9: QR code), raw_bytes = 2, raw_value = 3, value_format = 4 (7: text)}, status = 2). Registered in
 * robolectric.properties, for the tests and the start alike; {@link #frame} draws a camera frame that shows a QR code.
 */
@Implements(className = "com.google.android.libraries.barhopper.BarhopperV3", isInAndroidSdk = false)
public class PhoneBarcodeEngine {
  @Implementation
  protected void __constructor__() {}

  @Implementation
  protected long createNative() {
    return 1;
  }

  @Implementation
  protected long createNativeWithClientOptions(byte[] options) {
    return 1;
  }

  @Implementation
  protected void closeNative(long engine) {}

  @Implementation
  protected byte[] recognizeNative(long engine, int width, int height, byte[] luminance, RecognitionOptions options) {
    return read(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
  }

  @Implementation
  protected byte[] recognizeBufferNative(long engine, int width, int height, ByteBuffer buffer, RecognitionOptions options) {
    byte[] luminance = new byte[width * height];
    buffer.duplicate().get(luminance);
    return recognizeNative(engine, width, height, luminance, options);
  }

  @Implementation
  protected byte[] recognizeBitmapNative(long engine, Bitmap bitmap, RecognitionOptions options) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return read(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
  }

  private static byte[] read(LuminanceSource image) {
    ByteArrayOutputStream response = new ByteArrayOutputStream();
    try {
      byte[] text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(image))).getText()
          .getBytes(StandardCharsets.UTF_8);
      ByteArrayOutputStream barcode = new ByteArrayOutputStream();
      barcode.write(new byte[] {0x08, 9}, 0, 2);
      field(barcode, 0x12, text);
      field(barcode, 0x1a, text);
      barcode.write(new byte[] {0x20, 7}, 0, 2);
      field(response, 0x0a, barcode.toByteArray());
    } catch (Exception e) {
      // no QR code in this image
    }
    response.write(new byte[] {0x10, 0}, 0, 2);
    return response.toByteArray();
  }

  private static void field(ByteArrayOutputStream out, int tag, byte[] value) {
    out.write(tag);
    for (int n = value.length; ; n >>>= 7) {
      if (n < 0x80) {
        out.write(n);
        break;
      }
      out.write(n & 0x7f | 0x80);
    }
    out.write(value, 0, value.length);
  }

  /** An NV21 frame of WIDTH x HEIGHT that shows a QR code holding TEXT (null: a plain grey scene) in its middle. */
  public static byte[] frame(String text, int width, int height) {
    byte[] nv21 = new byte[width * height * 3 / 2];
    Arrays.fill(nv21, (byte) 128);
    if (text == null) return nv21;
    try {
      int side = Math.min(width, height) * 3 / 4;
      BitMatrix code = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          int cx = x - (width - side) / 2, cy = y - (height - side) / 2;
          boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
          nv21[y * width + x] = (byte) (dark ? 0 : 255);
        }
      }
    } catch (com.google.zxing.WriterException e) {
      throw new IllegalArgumentException(e);
    }
    return nv21;
  }
}
