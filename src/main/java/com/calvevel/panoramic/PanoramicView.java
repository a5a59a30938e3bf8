/*
 * Shows an outdoor panorama inside a layout that hosts a PanoramicSurfaceView and lets the user
 * walk between panoramas by tapping arrows. displayOutdoor stores the look-at point and fetches a
 * descriptor by id or by coordinates. Each descriptor that arrives goes through replaceDescriptor,
 * which installs a fresh surface listener. Once both the cube and the descriptor are ready,
 * onOrientationReady reports to the listener, keeps the viewing heading, and places the arrows.
 * The descriptor, leftDescriptor, isLoading and firstLoad fields carry this state between the
 * network callbacks and the surface callbacks.
 */
package com.calvevel.panoramic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevel.common.model.LatLng;
import com.calvevel.panoramic.interfaces.OutdoorInputProvider;
import com.calvevel.panoramic.model.PanoramicContext;
import com.calvevel.panoramic.model.PanoramicDescriptor;
import com.calvevel.panoramic.model.PanoramicOrientation;
import com.calvevel.panoramic.model.ReachablePanoramic;
import com.calvevel.panoramic.request.GetDescriptorFromCoordinatesUrlRequest;
import com.calvevel.panoramic.request.GetPanoramicDescriptorRequest;
import com.calvevel.panoramic.request.GetPanoramicDirectionRequest;
import com.calvevel.panoramic.request.PanoramicDownloadManager;
import com.calvevel.panoramic.request.PanoramicRequestListener;
import com.calvevel.utils.ConnectivityUtil;
import com.calvevel.utils.Logger;
import com.calvevel.utils.CalvevelToast;
import com.fenvaro.ArrowMesh;
import com.fenvaro.PanoramicSurfaceView;
import com.fenvaro.PanoramicSurfaceViewListener;
import com.fenvaro.TextureCrop;
import com.fenvaro.utils.BitmapDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * Display outdoor panoramic
 */
public final class PanoramicView extends RelativeLayout {

  private PanoramicSurfaceView surfaceView;
  /**
   * Null from an arrow tap until the next descriptor arrives, and again after detach. Callbacks
   * check it before using it.
   */
  private PanoramicDescriptor descriptor;
  /**
   * The panorama left by an arrow tap, kept until the next descriptor arrives or the request fails.
   */
  private PanoramicDescriptor leftDescriptor;
  /**
   * Optional, so every call is null-checked.
   */
  private PanoramicListener listener;
  /**
   * The two arrow bitmaps are loaded lazily by loadArrowBitmaps and recycled on detach.
   */
  private Bitmap arrowBitmap;
  private Bitmap arrowSelectedBitmap;
  /**
   * Sized from arrowBitmap's dimensions.
   */
  private TextureCrop arrowCrop;
  /**
   * Only the first displayed panorama turns toward this point, through requestDirection.
   */
  private LatLng lookAtPoint;
  /**
   * Stays true until a descriptor with a context sends the direction request. Later panoramas
   * report onPanoramicDisplayed at once.
   */
  private boolean firstLoad = true;
  /**
   * Shown as a toast when an arrow is tapped while offline.
   */
  private String errorMessage;
  /**
   * True until the surface reports a displayed cube. replaceDescriptor runs onOrientationReady
   * itself only when this is false; otherwise onCubeDisplayed does it.
   */
  boolean isLoading = true;

  public PanoramicView(Context context) {
    super(context);
    initView(context);
  }

  public PanoramicView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initView(context);
  }

  /**
   * Display panoramic at innerPanoramicPointToLookAt
   *
   * @param innerPanoramicPointToLookAt point to look at
   * @param errorMessage                error to display if network is not available
   */
  public void displayOutdoor(@Nullable String id, LatLng innerPanoramicPointToLookAt, String errorMessage) {

    // Checked before any field changes, so a rejected call leaves the view untouched.
    if (innerPanoramicPointToLookAt == null) {
      throw new IllegalArgumentException("pointToLookAt must be set");
    }

    lookAtPoint = innerPanoramicPointToLookAt;

    this.errorMessage = errorMessage;

    // Arrows need these bitmaps. They are decoded again only if one was cleared, for example after
    // a detach.
    loadArrowBitmaps();

    // A non-null id is sent as the request's url parameter. Otherwise the panorama is looked up
    // from the point.
    if (id != null) {
      requestDescriptorByUrl(id);
    } else {
      requestDescriptorByCoordinates(lookAtPoint);
    }
  }

  public void displayOutdoor(LatLng innerPanoramicPointToLookAt, String errorMessage) {
    displayOutdoor(null, innerPanoramicPointToLookAt, errorMessage);
  }

  public void displayOutdoor(OutdoorInputProvider outdoorInputProvider, String errorMessage) {
    displayOutdoor(outdoorInputProvider.getPointToLookAt(), errorMessage);
  }

  @Override protected void onDetachedFromWindow() {
    Logger.d("onDetachedFromWindow ");
    super.onDetachedFromWindow();
    // Clearing descriptor makes a late direction result or cube callback skip its work.
    surfaceView.release();
    if (arrowBitmap != null) {
      arrowBitmap.recycle();
      arrowBitmap = null;
    }
    if (arrowSelectedBitmap != null) {
      arrowSelectedBitmap.recycle();
      arrowSelectedBitmap = null;
    }
    arrowCrop = null;
    descriptor = null;
    leftDescriptor = null;
    lookAtPoint = null;
  }

  /**
   * These only forward to the surface view, which gets no other pause or resume signal from the
   * host.
   */
  public void onPause() {
    surfaceView.onPause();
  }

  public void onResume() {
    surfaceView.onResume();
  }

  public void setListener(PanoramicListener listener) {
    this.listener = listener;
  }

  public interface PanoramicListener {
    /**
     * Callback called when panoramic data are loaded, before onPanoramicDisplayed
     *
     * @param result the loaded panoramic descriptor
     */
    void onPanoramicLoaded(@NonNull PanoramicDescriptor result);

    /**
     * Callback called when panoramic is displayed to the user
     */
    void onPanoramicDisplayed();

  }

  private void initView(Context context) {
    BitmapDownloader.initialize(context);
    // addView at index 0 keeps the surface under any other children.
    surfaceView = new PanoramicSurfaceView(context);
    addView(surfaceView, 0);
  }

  private void loadArrowBitmaps() {
    if (arrowBitmap == null || arrowSelectedBitmap == null || arrowCrop == null) {
      arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.panoramic_arrow);
      arrowSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.panoramic_arrow_selected);
      arrowCrop = createArrowCrop(arrowBitmap.getWidth(), arrowBitmap.getHeight());
    }
  }

  /**
   * The returned string is ignored by every caller. On success, replaceDescriptor must run first
   * so that getDescriptor returns the new descriptor's id. Errors are only logged: nothing is
   * shown and the listener is never called.
   */
  private String requestDescriptorByCoordinates(LatLng pointToLookAt) {
    return PanoramicDownloadManager.getPanoramicDescriptorFromCoordinates(new GetDescriptorFromCoordinatesUrlRequest.Params(pointToLookAt),
        new PanoramicRequestListener<PanoramicDescriptor>() {
          @Override public void onRequestSuccess(PanoramicDescriptor descriptor) {
            replaceDescriptor(descriptor);
            applyProvider(getDescriptor().getId());
          }

          @Override
          public void onRequestError(Throwable t) {
            Logger.e(t);
          }
        });
  }

  private String requestDescriptorByUrl(@NonNull String url) {
    return PanoramicDownloadManager
        .getPanoramicDescriptor(new GetPanoramicDescriptorRequest.Params(url), new PanoramicRequestListener<PanoramicDescriptor>() {
          @Override
          public void onRequestSuccess(PanoramicDescriptor descriptor) {
            replaceDescriptor(descriptor);
            applyProvider(getDescriptor().getId());
          }

          @Override
          public void onRequestError(Throwable t) {
            Logger.e(t);
          }
        });
  }

  /**
   * Used after an arrow tap, where the provider was already applied before the request. Success
   * therefore only swaps the descriptor.
   */
  private String requestDescriptorById(String id) {
    return PanoramicDownloadManager.getPanoramicDescriptor(new GetPanoramicDescriptorRequest.Params(id), new PanoramicRequestListener<PanoramicDescriptor>() {
      @Override public void onRequestSuccess(PanoramicDescriptor descriptor) {
        if (surfaceView == null) {
          return;
        }
        replaceDescriptor(descriptor);
      }

      @Override public void onRequestError(Throwable t) {
        Logger.e(t);
        // Go back to the panorama the arrow was tapped on
        if (surfaceView == null || leftDescriptor == null) {
          return;
        }
        // Copied to a local because replaceDescriptor clears leftDescriptor. In that call
        // descriptor is null, so the old orientation equals the restored one and adjustYaw leaves
        // the yaw unchanged: for example 30 - 30 + current.
        final PanoramicDescriptor previous = leftDescriptor;
        applyProvider(previous.getId());
        // Forces replaceDescriptor to wait for onCubeDisplayed of the re-applied cube.
        isLoading = true;
        replaceDescriptor(previous);
      }
    });
  }

  private void applyProvider(String panoramicId) {
    // With a null or empty id the current provider stays in place.
    if (!TextUtils.isEmpty(panoramicId)) {
      surfaceView.setPanoramicProvider(new OutdoorPanoramicProvider(getContext().getApplicationContext(), panoramicId));
    }
  }

  private String requestDirection(String panoramicId, LatLng targetPoint) {

    return PanoramicDownloadManager
        .getPanoramicDirection(new GetPanoramicDirectionRequest.Params(panoramicId, targetPoint), new PanoramicRequestListener<PanoramicDirection>() {
          @Override
          public void onRequestSuccess(PanoramicDirection result) {
            if (surfaceView == null || descriptor == null) {
              return;
            }
            // For example, a startLatitude of 90 and a descriptor yaw of 30 give a view yaw of 60.
            double newYaw = result.startLatitude - descriptor.getOrientation().getYaw();
            surfaceView.setYaw((float) newYaw);

            // Panoramic is now set in the good direction
            if (listener != null) {
              listener.onPanoramicDisplayed();
            }
          }

          @Override
          public void onRequestError(Throwable t) {
            // Keep the current yaw
            if (listener != null) {
              listener.onPanoramicDisplayed();
            }
          }
        });

  }

  /**
   * The crop corners come from dimension resources, converted to pixels. They are paired with the
   * bitmap's full size.
   */
  private TextureCrop createArrowCrop(final int width, final int height) {
    final Resources resources = getResources();
    final int topLeftX = resources.getDimensionPixelSize(R.dimen.panoramic_arrow_top_left_x);
    final int topLeftY = resources.getDimensionPixelSize(R.dimen.panoramic_arrow_top_left_y);
    final int bottomRightX = resources.getDimensionPixelSize(R.dimen.panoramic_arrow_bottom_right_x);
    final int bottomRightY = resources.getDimensionPixelSize(R.dimen.panoramic_arrow_bottom_right_y);
    return new TextureCrop(width, height, topLeftX, topLeftY, bottomRightX, bottomRightY);
  }

  private PanoramicDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Linear scan of the reachable panoramas. Returns null when the descriptor or its context is
   * null, or when no id matches.
   */
  private ReachablePanoramic findReachablePanorama(final PanoramicDescriptor panoramic, final String id) {
    if (panoramic != null && panoramic.getContext() != null) {
      final List<ReachablePanoramic> panos = panoramic.getContext().getReachablePanos();
      for (final ReachablePanoramic aPano : panos) {
        if (aPano.getId().equals(id)) {
          return aPano;
        }
      }
    }
    return null;
  }

  private void replaceDescriptor(final PanoramicDescriptor newDescriptor) {

    // Read before overwriting. After an arrow tap it comes from the panorama left; it is null when
    // never set, and then adjustYaw leaves the yaw alone.
    final PanoramicOrientation previousOrientation = descriptor != null ? descriptor.getOrientation()
        : leftDescriptor != null ? leftDescriptor.getOrientation() : null;
    leftDescriptor = null;
    descriptor = newDescriptor;

    // A new listener is installed on each call so that it captures this call's
    // previousOrientation.
    surfaceView.setListener(new PanoramicSurfaceViewListener() {
      @Override
      public void onCubeDisplayed(boolean error) {
        if (error) {
          CalvevelToast.makeText(surfaceView.getContext(), R.string.error_loading_panoramic_cube, Toast.LENGTH_SHORT).show();
        }
        // After an arrow tap the new cube can display before its descriptor arrives. In that case
        // the work is skipped, and isLoading still turns false, so the later replaceDescriptor
        // call runs onOrientationReady directly.
        if (getDescriptor() != null) {
          onOrientationReady(previousOrientation);
        }
        isLoading = false;
      }

      @Override public void onWayArrowClicked(String panoramicId) {
        Logger.d("mDescriptor null ? " + (getDescriptor() == null));
        Logger.d("mIsLoading=" + isLoading);
        // Taps are ignored while a move is in progress, because descriptor is then null.
        if (getDescriptor() != null) {
          final Context appContext = getContext().getApplicationContext();
          // When offline the tap only shows errorMessage and the current panorama stays.
          if (!ConnectivityUtil.INSTANCE.isConnected(appContext)) {
            CalvevelToast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
            return;
          }

          final ReachablePanoramic reachablePano = findReachablePanorama(PanoramicView.this.getDescriptor(), panoramicId);

          if (reachablePano != null) {
            // reset descriptor
            leftDescriptor = descriptor;
            descriptor = null;
            isLoading = true;

            // The provider is applied before the request, so the cube starts loading while the
            // descriptor is fetched.
            applyProvider(reachablePano.getId());
            requestDescriptorById(reachablePano.getId());
          }
        }
      }
    });

    if (!isLoading) {
      onOrientationReady(previousOrientation);
    }
  }

  /**
   * Needs a non-null descriptor. onPanoramicLoaded always comes before onPanoramicDisplayed. On
   * the first load with a context, the direction request calls onPanoramicDisplayed later.
   */
  private void onOrientationReady(final PanoramicOrientation previousOrientation) {
    if (listener != null) {
      listener.onPanoramicLoaded(this.descriptor);
    }

    final PanoramicOrientation newOrientation = this.descriptor.getOrientation();
    adjustYaw(previousOrientation, newOrientation);

    final PanoramicContext context = this.descriptor.getContext();
    if (context != null) {
      addArrows(context.getReachablePanos(), (float) newOrientation.getYaw());
      // If the context is null, firstLoad stays true, so the next panorama that has a context
      // makes the direction request.
      if (firstLoad) {
        requestDirection(this.descriptor.getId(), lookAtPoint);
        firstLoad = false;
        return;
      }
    }

    if (listener != null) {
      listener.onPanoramicDisplayed();
    }
  }

  private void adjustYaw(final PanoramicOrientation previous, final PanoramicOrientation newOrientation) {
    if (previous != null && newOrientation != null) {
      Logger.d("previous yaw: " + previous.getYaw() + " new yaw: " + newOrientation.getYaw() + " yaw: " + surfaceView.getYaw());
      // Keeps the same real-world heading. For example, a previous yaw of 10, a new yaw of 40 and
      // a view yaw of 100 give 70.
      final double newYaw = previous.getYaw() - newOrientation.getYaw() + surfaceView.getYaw();
      surfaceView.setYaw((float) newYaw);
    }
  }

  private void addArrows(final List<ReachablePanoramic> reachablePanoramas, final float yaw) {
    final List<ArrowMesh> listArrow = new ArrayList<>();
    for (ReachablePanoramic panoramic : reachablePanoramas) {
      // The arrow angle is relative to the panorama's own yaw. For example, a reachable yaw of 120
      // in a panorama with yaw 30 places the arrow at 90. This replaces the whole arrow set.
      listArrow.add(new ArrowMesh(surfaceView.getFieldOfView(), panoramic.getId(), (float) panoramic.getYaw() - yaw, arrowBitmap, arrowSelectedBitmap, arrowCrop));
    }
    surfaceView.setArrowMeshes(listArrow);
  }

}
