/*
 * Shadows the platform's PDF processor so that PdfRenderer works under Robolectric. create reads
 * the whole descriptor into memory for PDFBox to parse, page sizes come from each page's media
 * box, and renderPage draws with PDFBox. Each page is drawn into a transparent image, which is
 * then blended over the pixels the bitmap already has. retainPage and releasePage keep no state
 * because the parsed document holds every page; ensurePdfDestroyed closes it.
 */
package fr.galrotec.start;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's PDF engine (pdfium, behind android.graphics.pdf.PdfRenderer's PdfProcessor), which Robolectric lacks:
 * PDFBox reads the document from the descriptor and draws a page onto the app's bitmap, page points mapped to pixels by
 * the caller's matrix (or fitted to the bitmap without one), over what the bitmap already holds.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class PhonePdfRenderer {
  private PDDocument document;

  @Implementation
  protected void create(ParcelFileDescriptor input, LoadParams loadParams) throws IOException {
    FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
    // The whole file must fit in an int-sized buffer. Reading from position 0 of the channel
    // leaves the descriptor's own position unchanged.
    ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
    channel.read(bytes, 0);
    document = Loader.loadPDF(bytes.array());
  }

  @Implementation
  protected int getNumPages() {
    return document.getNumberOfPages();
  }

  @Implementation
  protected int getPageWidth(int page) {
    // Sizes are PDF points, truncated toward zero: an A4 page 595.28 points wide reports 595.
    return (int) box(page).getWidth();
  }

  @Implementation
  protected int getPageHeight(int page) {
    return (int) box(page).getHeight();
  }

  @Implementation
  protected void retainPage(int page) {}

  @Implementation
  protected void releasePage(int page) {}

  @Implementation
  protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    AffineTransform toPixels;
    if (transform == null) {
      // Without a matrix, each axis is stretched to fill the bitmap: a 612x792 page on a 306x396
      // bitmap scales by 0.5 both ways.
      toPixels = AffineTransform.getScaleInstance(w / box(page).getWidth(), h / box(page).getHeight());
    } else {
      float[] m = new float[9];
      transform.getValues(m);
      // Android's row-major 3x3 values are reordered into AffineTransform's (m00, m10, m01, m11,
      // m02, m12); the perspective row is dropped.
      toPixels = new AffineTransform(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y], m[Matrix.MSKEW_X], m[Matrix.MSCALE_Y],
          m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]);
    }
    BufferedImage drawn = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = drawn.createGraphics();
    g.setBackground(new Color(0, 0, 0, 0));
    // The clip is set before the transform, so it is in bitmap pixels, not page points.
    if (clip != null) g.clipRect(clip.left, clip.top, clip.width(), clip.height());
    g.transform(toPixels);
    try {
      // Scale 1, because toPixels already does all the scaling.
      new PDFRenderer(document).renderPageToGraphics(page, g, 1f);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    } finally {
      g.dispose();
    }
    // The bitmap's current pixels are copied into an image, and the page is drawn over them with
    // source-over blending, so transparent parts of the page keep what the bitmap held.
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    out.setRGB(0, 0, w, h, pixels, 0, w);
    Graphics2D over = out.createGraphics();
    over.setComposite(AlphaComposite.SrcOver);
    over.drawImage(drawn, 0, 0, null);
    over.dispose();
    out.getRGB(0, 0, w, h, pixels, 0, w);
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
  }

  @Implementation
  protected void ensurePdfDestroyed() {
    try {
      // The null check lets this run before create or more than once.
      if (document != null) document.close();
    } catch (IOException ignored) {
      // nothing held beyond the document's memory
    }
    document = null;
  }

  private PDRectangle box(int page) {
    return document.getPage(page).getMediaBox();
  }
}
