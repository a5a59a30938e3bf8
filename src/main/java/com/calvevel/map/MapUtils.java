package com.calvevel.map;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Helpers that turn the on-screen bounds of overlay views into map padding. Every distance comes
 * from getLocationOnScreen, so the root and edge views must be laid out in the same window for the
 * differences to mean anything. Results are truncated to int.
 */
public final class MapUtils {

    /**
     * Handle the view specific padding
     *
     * @param root                the root view that is used to compute absolute positions
     * @param mapPaddingBottom    the bottom view (attached to the bottom of the root view) padding height
     * @param view                the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param pixels              the inset applied to each edge.
     * @return a <code>MapPosition.Builder</code>, built from the computed padding, with the view specific insets.
     */
    @NonNull
    public static MapPosition.Builder preparePadding(View root, View view, int mapPaddingBottom, int pixels) {
        // A null padding array means the uniform pixels inset is applied to all four edges.
        return preparePadding(root, view, mapPaddingBottom, null, pixels);
    }

    /**
     * Sets the map padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @param mapPadding  The padding for the map view in pixel, applied to each edge
     */
    public static void setMapPaddingAccordingToParent(MapController mapController, View root, View left, View top, View right, View bottom, int mapPadding) {
        // The single value is spread to all four edges, so 16 becomes {16, 16, 16, 16}.
        setMapPaddingAccordingToParent(mapController, root, left, top, right, bottom, new int[]{mapPadding, mapPadding, mapPadding, mapPadding});
    }

    /**
     * Handle the view specific padding
     *
     * @param controller          the map controller used to set padding
     * @param root                the root view that is used to compute absolute positions
     * @param mapPaddingBottom    the bottom view (attached to the bottom of the root view) padding height
     * @param view                the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param pixels              the inset applied to each edge.
     */
    public static void setPadding(MapController controller, View root, View view, int mapPaddingBottom, int pixels) {
        // A null padding array selects the uniform pixels inset on the controller.
        setPadding(controller, root, view, mapPaddingBottom, null, pixels);
    }

    /**
     * Handle the view specific padding
     *
     * @param root                the root view that is used to compute absolute positions
     * @param mapPaddingBottom    the bottom view (attached to the bottom of the root view) padding height
     * @param view                the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param padding             the padding for each edge (in this order : left, top, right, bottom)
     * @param pixels              the inset applied to each edge if no padding array is given.
     * @return a <code>MapPosition.Builder</code>, built from the computed padding.
     */
    @NonNull
    public static MapPosition.Builder preparePadding(View root, View view, int mapPaddingBottom,
                                           int[] padding, int pixels) {
        // Left and right padding stay 0; only top and bottom are derived here.
        int top = 0;
        // A GONE view adds no top padding. An INVISIBLE one still does, since it keeps its layout
        // size.
        if (view != null && view.getVisibility() != View.GONE) {
            float viewTopY = getY(view);
            // Top runs from the root's top edge to the view's bottom edge. Example: root at screen
            // y 100, view at y 150 and 200 tall gives 150 + 200 - 100 = 250.
            top = (int) (viewTopY + view.getMeasuredHeight() - getY(root));
        }
        // The band left between top and bottom padding is exactly mapPaddingBottom high. Example:
        // root 1000 tall, top 250, mapPaddingBottom 300 gives bottom 450. The result goes negative
        // when top + mapPaddingBottom exceeds the root height.
        int bottom = root.getHeight() - top - mapPaddingBottom;
        MapPosition.Builder builder = MapPosition.Companion.fromPadding(0, top, 0, bottom);
        if (padding == null) {
            builder.inset(pixels);
        } else {
            // The array must hold at least four entries in left, top, right, bottom order; extra
            // entries are ignored.
            builder.inset(padding[0], padding[1], padding[2], padding[3]);
        }
        return builder;
    }

    /**
     * Sets the map padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @param mapPadding  The padding for the map view in pixel, applied to each edge
     * @param animated    unused
     * @deprecated Please use {@link #setMapPaddingAccordingToParent(MapController, View, View, View, View, View, int)}
     * and {@link MapController#setPaddingWithNoAnimation(int, int, int, int, int[])} to handle animation.
     */
    @Deprecated
    public static void setMapPaddingAccordingToParent(MapController controller, View root, View left, View top, View right, View bottom, int mapPadding, boolean animated) {
        // The animated flag is ignored; this always ends on the animated int[] path.
        setMapPaddingAccordingToParent(controller, root, left, top, right, bottom, mapPadding);
    }

    /**
     * Handle the view specific padding
     *
     * @param controller          the map controller used to set padding
     * @param root                the root view that is used to compute absolute positions
     * @param mapPaddingBottom    the bottom view (attached to the bottom of the root view) padding height
     * @param view                the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param padding             the padding for each edge (in this order : left, top, right, bottom)
     * @param pixels              the inset applied to each edge if no padding array is given.
     */
    public static void setPadding(MapController controller, View root, View view, int mapPaddingBottom,
                                  int[] padding, int pixels) {
        // Same geometry as preparePadding(View, View, int, int[], int), but pushed straight to the
        // controller; keep the two in step.
        int top = 0;
        if (view != null && view.getVisibility() != View.GONE) {
            float viewTopY = getY(view);
            top = (int) (viewTopY + view.getMeasuredHeight() - getY(root));
        }
        int bottom = root.getHeight() - top - mapPaddingBottom;
        if (padding == null) {
            controller.setPadding(0, top, 0, bottom, pixels);
        } else {
            controller.setPadding(0, top, 0, bottom, padding);
        }
    }

    /**
     * Sets the map padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @deprecated Please use {@link #setMapPaddingAccordingToParent(MapController, View, View, View, View, View, int)}
     * and {@link MapController#setPaddingWithNoAnimation(int, int, int, int, int[])} to handle animation.
     */
    @Deprecated
    public static void setMapPaddingAccordingToParent(MapController mapController, View root, View left, View top, View right, View bottom, boolean animated) {
        // The animated flag is ignored. A zero inset is passed and the animated path is still
        // taken.
        setMapPaddingAccordingToParent(mapController, root, left, top, right, bottom, 0);
    }

    /**
     * Handle the bottom sheet specific padding
     *
     * @param controller          the map controller used to set padding
     * @param root                the root view that is used to compute absolute positions
     * @param bottom              the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param circlePadding       the optional view whose height is used as bottom padding. nothing is done if null
     */
    public static void setPadding(MapController controller, View root, View bottom, View circlePadding) {
        // A zero inset is used on every edge.
        setPadding(controller, root, bottom, circlePadding, 0);
    }

    /**
     * Sets the map padding according to the edge views of the parent, with animation.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @param padding     the insets for each edge (in this order : left, top, right, bottom)
     */
    public static void setMapPaddingAccordingToParent(MapController mapController, View root, View left, View top,
                                                      View right, View bottom, int[] padding) {
        // This overload always animates. Only the boolean overload with false reaches
        // setPaddingWithNoAnimation.
        setMapPaddingAccordingToParent(mapController, true, root, left, top, right, bottom, padding);
    }

    /**
     * Handle the bottom sheet specific padding
     *
     * @param controller          the map controller used to set padding
     * @param root                the root view that is used to compute absolute positions
     * @param bottom              the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param circlePadding       the optional view whose height is used as bottom padding. nothing is done if null
     * @param pixels              the inset applied to each edge.
     */
    public static void setPadding(MapController controller, View root, View bottom, View circlePadding, int pixels) {
        setPadding(controller, root, bottom, circlePadding, null, pixels);
    }

    /**
     * Sets the map padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @param padding     the insets for each edge (in this order : left, top, right, bottom).
     * @deprecated Please use {@link #setMapPaddingAccordingToParent(MapController, View, View, View, View, View, int[])}
     * and {@link MapController#setPaddingWithNoAnimation(int, int, int, int, int[])} to handle animation.
     */
    @Deprecated
    public static void setMapPaddingAccordingToParent(MapController ctrl, View root, View left, View top,
                                                      View right, View bottom, int[] padding, boolean animated) {
        // The animated flag is ignored; this always ends on the animated path.
        setMapPaddingAccordingToParent(ctrl, root, left, top, right, bottom, padding);
    }

    /**
     * Handle the bottom sheet specific padding
     *
     * @param controller          the map controller used to set padding
     * @param root                the root view that is used to compute absolute positions
     * @param bottom              the view which is used to compute the padding, padding computed from root view top position to the bottom of this view
     * @param circlePadding       the optional view whose height is used as bottom padding. nothing is done if null
     * @param padding             specific padding for each edge (in this order : left, top, right, bottom). null if it is not used.
     */
    public static void setPadding(MapController controller, View root, View bottom, View circlePadding,
                                  int[] padding, int pixels) {
        // Without circlePadding nothing is applied and the map keeps its previous padding. Its
        // laid-out height becomes the visible band height passed as mapPaddingBottom.
        if (circlePadding != null) {
            setPadding(controller, root, bottom, circlePadding.getHeight(), padding, pixels);
        }
    }

    /**
     * Sets the map padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     */
    public static void setMapPaddingAccordingToParent(MapController mapController, boolean animated, View root, View left, View top, View right, View bottom, int[] padding) {
        // Each edge stays 0 unless its view is non-null and not GONE.
        int l = 0, t = 0, r = 0, b = 0;
        // Consider left view only if visible
        if (left != null && left.getVisibility() != View.GONE) {
            float viewLeftX = getX(left);
            // Left padding runs from the root's left edge to the left view's right edge.
            l = (int) (viewLeftX + left.getMeasuredWidth() - getX(root));
        }
        // Consider top view only if visible
        if (top != null && top.getVisibility() != View.GONE) {
            float viewTopY = getY(top);
            t = (int) (viewTopY + top.getMeasuredHeight() - getY(root));
        }
        // Consider right view only if visible
        if (right != null && right.getVisibility() != View.GONE) {
            float viewRightX = getX(right);
            // Right padding runs from the right view's left edge to the root's right edge.
            // Example: root at x 0, 1080 wide, right view at x 900 gives 180.
            r = (int) (getX(root) + root.getMeasuredWidth() - viewRightX);
        }
        // Consider bottom view only if visible
        if (bottom != null && bottom.getVisibility() != View.GONE) {
            float viewBottomY = getY(bottom);
            // Bottom padding runs from the bottom view's top edge to the root's bottom edge.
            // Example: root at y 0, 1920 tall, bottom view at y 1600 gives 320.
            b = (int) (getY(root) + root.getMeasuredHeight() - viewBottomY);
        }

        if (animated) {
            mapController.setPadding(l, t, r, b, padding);
        } else {
            mapController.setPaddingWithNoAnimation(l, t, r, b, padding);
        }
    }

    /**
     * Returns the x position of the view on screen.
     */
    public static float getX(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Screen coordinates include the window's own offset, so only differences between two
        // views are used by callers here.
        return location[0];
    }

    /**
     * Returns the y position of the view on screen; vertical counterpart of getX.
     */
    public static float getY(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Prepares a map position with padding according to the edge views of the parent.
     *
     * @param root        The parent view
     * @param left        used to compute left padding for the map
     * @param top         used to compute top padding for the map
     * @param right       used to compute right padding for the map
     * @param bottom      used to compute bottom padding for the map
     * @param padding     the optional insets for each edge (in this order : left, top, right, bottom)
     */
    @NonNull
    public static MapPosition.Builder prepareMapPaddingAccordingToParent(View root, View left, View top, View right, View bottom, int[] padding) {
        // Same edge geometry as setMapPaddingAccordingToParent; keep the two in step.
        int l = 0, t = 0, r = 0, b = 0;
        // Consider left view only if visible
        if (left != null && left.getVisibility() != View.GONE) {
            float viewLeftX = getX(left);
            l = (int) (viewLeftX + left.getMeasuredWidth() - getX(root));
        }
        // Consider top view only if visible
        if (top != null && top.getVisibility() != View.GONE) {
            float viewTopY = getY(top);
            t = (int) (viewTopY + top.getMeasuredHeight() - getY(root));
        }
        // Consider right view only if visible
        if (right != null && right.getVisibility() != View.GONE) {
            float viewRightX = getX(right);
            r = (int) (getX(root) + root.getMeasuredWidth() - viewRightX);
        }
        // Consider bottom view only if visible
        if (bottom != null && bottom.getVisibility() != View.GONE) {
            float viewBottomY = getY(bottom);
            b = (int) (getY(root) + root.getMeasuredHeight() - viewBottomY);
        }
        MapPosition.Builder mapPosition = MapPosition.Companion.fromPadding(l, t, r, b);
        // When the array is null no extra inset is added, unlike preparePadding, which falls back
        // to a pixels value.
        if (padding != null) {
            mapPosition.inset(padding[0], padding[1], padding[2], padding[3]);
        }
        return mapPosition;
    }

    /**
     * Updates the root view padding from the visible edge views.
     */
    public static void setViewPadding(View root, View left, View top, View right, View bottom, @Deprecated boolean animated) {
        // The animated flag is unused. The result replaces all four of the root view's own padding
        // values rather than touching the map.
        int l = 0, t = 0, r = 0, b = 0;

        // Consider left view only if visible
        if (left != null && left.getVisibility() != View.GONE) {
            float viewLeftX = getX(left);
            l = (int) (viewLeftX + left.getMeasuredWidth() - getX(root));
        }
        // Consider top view only if visible
        if (top != null && top.getVisibility() != View.GONE) {
            float viewTopY = getY(top);
            t = (int) (viewTopY + top.getMeasuredHeight() - getY(root));
        }
        // Consider right view only if visible
        if (right != null && right.getVisibility() != View.GONE) {
            float viewRightX = getX(right);
            r = (int) (getX(root) + root.getMeasuredWidth() - viewRightX);
        }
        // Consider bottom view only if visible
        if (bottom != null && bottom.getVisibility() != View.GONE) {
            float viewBottomY = getY(bottom);
            b = (int) (getY(root) + root.getMeasuredHeight() - viewBottomY);
        }
        root.setPadding(l, t, r, b);
    }

}
