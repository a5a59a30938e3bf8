// Stand-in for PhotoView's PhotoViewAttacher (not served): zoom and pan of an ImageView are not rebuilt; the scale type
// it is given goes to the image.
package uk.co.senab.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView mImageView;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mImageView.setScaleType(scaleType);
    }

    public void setMaximumScale(float maximumScale) {
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
    }

    public void update() {
    }

    public void cleanup() {
    }
}
