/*
 * Supplies a fixed three-page presentation carousel to a ViewPager, where each page pairs the
 * drawable in IMAGES with the string in TEXTS at the same position and shows the same highlighted
 * title. The context is held weakly and the screen size is read once in the constructor, so each
 * page's bitmap is decoded to fit that size when the page is built. instantiateItem adds the
 * inflated page to the container and returns that same view as the page key, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package fr.bramero.mobile.maratp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.TextUtils;

import fr.bramero.mobile.tools.utils.ScreenUtils;
import fr.bramero.mobile.views.TopCropImageView;

import java.lang.ref.WeakReference;

public class MaRatpHomeAdapter extends PagerAdapter {

    private static final String TAG = MaRatpHomeAdapter.class.getSimpleName();

    /**
     * IMAGES and TEXTS are read with the same position index and must stay the same length,
     * because getCount uses TEXTS alone and an extra text would index past the end of IMAGES.
     */
    private final int IMAGES[] = {
            R.drawable.maratp_1,
            R.drawable.maratp_2,
            R.drawable.maratp_3,
    };

    private final int TEXTS[] = {
            R.string.maratp_presentation_1,
            R.string.maratp_presentation_2,
            R.string.maratp_presentation_3
    };

    /**
     * Weak so the adapter does not keep the context alive; once it is collected, instantiateItem
     * inflates nothing and returns null.
     */
    private WeakReference<Context> weakReferenceContext;
    private ScreenUtils.ScreenSize screenSize;

    public MaRatpHomeAdapter(Context pContext){
        super();
        this.weakReferenceContext = new WeakReference<>(pContext);
        this.screenSize = ScreenUtils.getScreenSize(pContext);
    }

    @Override
    public int getCount(){
        return TEXTS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity is
        // enough to match them.
        return (view == (View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        Context mContext = weakReferenceContext.get();
        View item;
        if(mContext == null){
            item = null;
        }
        else {
            // attachToRoot is false because the view is added to the container explicitly below,
            // while passing the container still supplies layout params.
            item = LayoutInflater.from(mContext).inflate(R.layout.item_maratphome_pager, container, false);
            TopCropImageView image = (TopCropImageView) item.findViewById(R.id.maratp_presentation_image);
            TextView title = (TextView) item.findViewById(R.id.maratp_presentation_title);
            TextView message = (TextView) item.findViewById(R.id.maratp_presentation_text);

            title.setText(TextUtils.highlightMaRatp(mContext.getString(R.string.maratp), false));

            // The image is sampled down toward the screen width and height; on OutOfMemoryError
            // the error is logged and the page still gets its title and text, just without an
            // image.
            try {
                // Decode a scaled bitmap and set it in the ImageView
                Bitmap bitmap = TopCropImageView.decodeSampledBitmapFromResource(
                        mContext.getResources(),
                        IMAGES[position],
                        screenSize.width, screenSize.height
                );
                image.setImageBitmap(bitmap);
            } catch(OutOfMemoryError e){
                Log.e(TAG, "OutOfMemoryError dans instantiateItem de MaRatpHomeAdapter !", e);
            }

            message.setText(TEXTS[position]);
            // The page must already be in the container when it is returned, and destroyItem later
            // removes this same view.
            container.addView(item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
