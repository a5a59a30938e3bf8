package com.calvevel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Class used to load images.
 * <p>
 * You must call {@link #initialize} at {@link android.app.Application} starting.
 * <p>
 * Use {@link #with(Context)} to create a new instance of a builder to load image.
 * <p>
 * There is 3 level of cache.
 * <p>
 * {@link com.facebook.imagepipeline.cache.MemoryCacheParams MemoryCacheParams} to force flush of cache.
 */
public final class BitmapDownloader {
    private BitmapDownloader() {
    }

    private static final int unusedThreshold = 40;

    /**
     * Log is output when more bitmaps are alive in memory.
     * <p>
     * Bitmaps should be released with {@link #cancel(ListenerCloseableReference)} when destroying application component views.
     */
    private static final int memoryWarningThreshold = 150;

    private static boolean initialized = false;

    private static final String cacheDirectoryName = "calvevel";

    /**
     * Maximum available memory for the app
     */
    private static final int maxMemory = (int) (Runtime.getRuntime().maxMemory());
    /**
     * A quarter of the heap limit. For example, a 268435456-byte (256 MB) limit gives 67108864
     * bytes (64 MB). The bitmap and encoded memory caches each get this amount.
     */
    private static final int memoryCacheSize = maxMemory / 4;

    /**
     * Initialize BitmapDownloader with default settings
     * <p>
     * This method must be called at {@link android.app.Application} onCreate()
     */
    public static void initialize(final Context context) {
        initialize(context, null);
    }

    /**
     * Initialize BitmapDownloader
     * <p>
     * This method must be called at {@link android.app.Application} onCreate().
     */
    public static void initialize(Context context, @Nullable ImagePipelineConfig.Builder builder) {
        if (!initialized) {
            // Set first, so a repeated call does nothing.
            initialized = true;

            Context appContext = context.getApplicationContext();
            if (builder == null) {
                builder = ImagePipelineConfig.newBuilder(appContext);
            }

            // Every cache must be configured before build(), because Fresco reads the config only
            // once at initialization.
            configureBitmapMemoryCache(builder);
            configureEncodedMemoryCache(builder);
            configureDiskCache(builder, appContext);

            Fresco.initialize(appContext.getApplicationContext(), builder.build());
            // Only on the first call, before any load has been counted.
            loadingNumber = 0;
        }
    }

    private static int loadingNumber = 0;

    public static int getLoadingNumber() {
        return loadingNumber;
    }

    private static synchronized void decrementLoading() {
        // Clamped at zero, so the count never goes negative.
        if (--loadingNumber < 0) loadingNumber = 0;
    }

    private static void configureBitmapMemoryCache(ImagePipelineConfig.Builder builder) {
        // Entry counts are left unbounded, so only the byte size ever triggers eviction.
        final MemoryCacheParams params = new MemoryCacheParams(
                memoryCacheSize,        // Max cache size in bytes
                Integer.MAX_VALUE,      // Max count of cache entries
                memoryCacheSize,        // Max cache size in bytes used for eviction
                Integer.MAX_VALUE,      // Max count of cache entries used for eviction
                Integer.MAX_VALUE       // Max size of an entry in bytes
        );

        // The supplier always returns the same params, so the limits never change after
        // initialization.
        builder.setBitmapMemoryCacheParamsSupplier(() -> bitmapMemoryParams(params));
    }

    private static MemoryCacheParams bitmapMemoryParams(MemoryCacheParams params) {
        return params;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static void configureDiskCache(ImagePipelineConfig.Builder builder, Context context) {
        DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig
                .newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(cacheDirectoryName)
                .setMaxCacheSize(41943040L) // 40 MB
                .setMaxCacheSizeOnLowDiskSpace(20971520L) // 20 MB
                .setMaxCacheSizeOnVeryLowDiskSpace(10485760L) // 10 MB
                .setCacheEventListener(new CacheEventListener() {
                    @Override
                    public void onHit(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onMiss(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onReadException(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onWriteAttempt(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onWriteException(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onEviction(CacheEvent cacheEvent) {
                        // If disk cache evicted, then empty memory caches too
                        Fresco.getImagePipeline().clearMemoryCaches();
                        Log.d("onEviction", "clear cache");

                    }

                    @Override
                    public void onCleared() {

                    }

                    @Override
                    public void onWriteSuccess(CacheEvent event) {
                    }
                });

        builder.setMainDiskCacheConfig(diskCacheBuilder.build());
    }

    // Number of bitmaps currently kept in memory
    private static int bitmapsInMemory = 0;

    static int getBitmapsInMemory() {
        return bitmapsInMemory;
    }

    static void setBitmapsInMemory(int number) {
        bitmapsInMemory = number;
    }

    /**
     * Called when image loading is finished (either by success, either by failure)
     */
    static void onRequestFinished() {
        decrementLoading();
    }

    static void startLoad(final Builder loadBuilder) {
        loadImage(loadBuilder);
    }

    /**
     * Create a new {@link Builder} to trigger picture loading.
     */
    public static Builder with(final Context context) {
        return new Builder(context);
    }

    /**
     * Check if an image is present in cache
     */
    static boolean isInCache(ImagePipeline pipeline, Uri uri) {
        // From memory cache, the result is synchronous
        if (pipeline.isInBitmapMemoryCache(uri)) return true;

        // Checks cache only. Does not load it
        final DataSource<Boolean> dataSource = pipeline.isInDiskCache(uri);
        // The disk check is asynchronous. If it has not finished yet, getResult() is null and the
        // image counts as not cached.
        if (dataSource != null) {
            final Boolean result = dataSource.getResult();
            return result != null && result;
        }
        return false;
    }

    private static MemoryCacheParams encodedMemoryParams(MemoryCacheParams params) {
        return params;
    }

    private static void configureEncodedMemoryCache(ImagePipelineConfig.Builder builder) {

        final MemoryCacheParams params = new MemoryCacheParams(
                memoryCacheSize,        // Max cache size in bytes
                Integer.MAX_VALUE,      // Max count of cache entries
                memoryCacheSize,        // Max cache size in bytes used for eviction
                Integer.MAX_VALUE,      // Max count of cache entries used for eviction
                Integer.MAX_VALUE       // Max size of an entry in bytes
        );

        builder.setEncodedMemoryCacheParamsSupplier(() -> encodedMemoryParams(params));
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler below binds to the
     * calling thread and throws otherwise. All target callbacks are posted back to that thread.
     */
    private static void loadImage(final Builder loadBuilder) {
        if (!initialized) {
            initialize(Builder.getContext(loadBuilder), null);
        }

        // Every load adds one here, and every finish path below takes one off through
        // onRequestFinished.
        synchronized (BitmapDownloader.class) {
            loadingNumber += 1;
        }

        final Handler handler = new Handler();

        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Builder.getUri2(loadBuilder))
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH) // Sets the lowest level to go for the Image
                .setProgressiveRenderingEnabled(false)
                .build();

        final ImagePipeline imagePipeline = Fresco.getImagePipeline();

        final DataSource<CloseableReference<CloseableImage>> cachedImageDataSource = imagePipeline.fetchDecodedImage(imageRequest, Builder.getContext(loadBuilder));
        ListenerCloseableReference.setUri(Builder.getTarget(loadBuilder), Builder.getUri2(loadBuilder));

        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, which
        // is why the work is posted to the handler.
        cachedImageDataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

            private static void retry(final Builder builder) {
                // Takes off this attempt's count, because into() starts a new load that adds one
                // again.
                onRequestFinished();
                builder.into(Builder.getTarget(builder));
            }

            private static void onBitmapReady(final Builder builder, final CloseableReference cachedImageReference) {
                final ListenerCloseableReference listenerCacheableReference = Builder.getTarget(builder);
                // Stores the reference on the target so that cancel() or release() can close it
                // later. Until then the decoded bitmap stays pinned.
                ListenerCloseableReference.setBitmapReference(listenerCacheableReference, cachedImageReference);

                final CloseableImage image = (CloseableImage) cachedImageReference.get();
                listenerCacheableReference.onBitmapLoaded(((CloseableBitmap) image).getUnderlyingBitmap());
                onRequestFinished();

                // Debugging to make sure bitmap are cleaned
                bitmapsInMemory++;
                if (bitmapsInMemory > memoryWarningThreshold) {
                    Logger.w("Bitmap kept in memory. There are now " + getBitmapsInMemory() + " bitmaps in memory. New Uri : " + Builder.getUri2(builder));
                }

                // Clears the builder's target, context and URI, so this builder cannot load again
                // unless load() and into() are called again.
                builder.close();
            }

            private static void onBitmapFailure(final Builder builder) {
                Builder.getTarget(builder).onBitmapFailed();
                onRequestFinished();
                builder.close();
            }

            @Override
            public void onNewResultImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                final CloseableReference<CloseableImage> cachedImageReference = dataSource.getResult();
                if (cachedImageReference != null) {
                    try {
                        handler.post(() -> onBitmapReady(loadBuilder, cachedImageReference));
                    } catch (Exception e) {
                        // If posting fails, the reference and data source are closed here, because
                        // onBitmapReady will never run to take ownership of them.
                        CloseableReference.closeSafely(cachedImageReference);
                        dataSource.close();
                        onRequestFinished();
                    }
                } else {
                    // With no result, the load finishes without calling onBitmapLoaded or
                    // onBitmapFailed on the target.
                    onRequestFinished();
                    dataSource.close();
                }
            }

            // Handle errors. For example, if device has not enough disk space, image fetch may fail
            @Override
            public void onFailureImpl(DataSource dataSource) {
                // If the image is still referenced in cache, evict it and retry once
                if (!Builder.isRetried(loadBuilder) && isInCache(imagePipeline, Builder.getUri2(loadBuilder))) {
                    imagePipeline.evictFromCache(Builder.getUri2(loadBuilder));
                    Builder.setRetried(loadBuilder, true);
                    handler.post(() -> retry(loadBuilder));
                } else {
                    final ListenerCloseableReference listenerRef = Builder.getTarget(loadBuilder);
                    ListenerCloseableReference.setDataSource(listenerRef, null);

                    handler.post(() -> onBitmapFailure(loadBuilder));
                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());

        ListenerCloseableReference.setDataSource(Builder.getTarget(loadBuilder), cachedImageDataSource);
    }

    /**
     * Throws if initialize() was never called, even when overrideInitialization() was used
     * instead.
     */
    public static void cancel(@NonNull final ListenerCloseableReference cacheableReference) {
        if (!initialized) {
            throw new IllegalStateException("You must call " + BitmapDownloader.class.getSimpleName() + ".initialize.");
        }

        if (cacheableReference == null) {
            Logger.w(" free memory. listener is null");
            return;
        }

        // Counts down only when a live bitmap is held, so calling this twice on the same reference
        // does not count it twice.
        if (!cacheableReference.isClosed()) {
            bitmapsInMemory--;
            cacheableReference.release();
        }

        final DataSource<CloseableReference<CloseableImage>> dataSource = ListenerCloseableReference.getDataSource(cacheableReference);
        if (dataSource != null) {
            // Only a load still in flight is counted down here; a finished one was counted down
            // by onRequestFinished.
            final boolean stillLoading = !dataSource.isFinished();
            final CloseableReference<CloseableImage> reference = dataSource.getResult();
            CloseableReference.closeSafely(reference);
            dataSource.close();
            if (stillLoading) {
                decrementLoading();
            }
        }
    }

    public static abstract class ListenerCloseableReference {

        private Uri uri;
        private CloseableReference<CloseableImage> bitmapReference;
        private DataSource<CloseableReference<CloseableImage>> dataSource;

        static DataSource getDataSource(ListenerCloseableReference listener) {
            return listener.dataSource;
        }

        static void setDataSource(ListenerCloseableReference listener, DataSource dataSource) {
            listener.dataSource = dataSource;
        }

        static void setBitmapReference(ListenerCloseableReference listener, CloseableReference reference) {
            listener.bitmapReference = reference;
        }

        static void setUri(ListenerCloseableReference listener, Uri uri) {
            listener.uri = uri;
        }

        /**
         * To free bitmap from memory when not in use.
         */
        void release() {
            // After this call isClosed() returns true and getBitmap() returns null until a new
            // load sets a reference.
            CloseableReference.closeSafely(bitmapReference);
            if (dataSource != null) {
                CloseableReference.closeSafely(dataSource.getResult());
                dataSource.close();
                dataSource = null;
            }
            bitmapReference = null;
            uri = null;
        }

        @Nullable
        public Bitmap getBitmap() {
            return bitmapReference != null && bitmapReference.get() != null ? ((CloseableBitmap) bitmapReference.get()).getUnderlyingBitmap() : null;
        }

        public Uri getUri() {
            return uri;
        }

        /**
         * Either {@link #onBitmapFailed()} or {@link #onBitmapLoaded(Bitmap)} will be called when Bitmap is ready or error occurred.
         */
        public abstract void onBitmapLoaded(Bitmap bitmap);
        public abstract void onBitmapFailed();

        /**
         * Verifies that bitmap is loaded and not closed.
         *
         * @return <code>true</code> if Bitmap is closed or not loaded yet.
         */
        public boolean isClosed() {
            // Also true before any load has completed, so it cannot tell "not loaded yet" apart
            // from "released".
            return bitmapReference == null || bitmapReference.get() == null || bitmapReference.get().isClosed();
        }
    }

    /**
     * Marks the class ready without calling Fresco.initialize, so loadImage will then use Fresco
     * without initializing it here.
     */
    public static void overrideInitialization() {
        initialized = true;
    }

    public static final class Builder {
        /**
         * Uri of image to load if not in cache.
         */
        private Uri uri;

        /**
         * Reference to where Bitmap will be set.
         */
        private ListenerCloseableReference target;

        private Context context;
        private boolean evictCache;

        private boolean retried = false;

        /**
         * Default constructor.
         *
         * @param context Required to work with Facebook Fresco. Although, this context will be converted to application context.
         */
        Builder(@NonNull final Context context) {
            // Only the application context is kept, so the builder holds no reference to an
            // activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Specify the image to load on memory cache / disk cache.
         * If Bitmap needs to be loaded, it will be loaded from URL and decoded into memory cache.
         *
         * @param uri Url to load.
         */
        public Builder load(@NonNull final Uri uri) {
            this.uri = URLHelper.formatUri(uri);
            return this;
        }

        /**
         * Variant of {@link #load(Uri)}
         */
        public Builder load(@NonNull final String uri) {
            return load(Uri.parse(URLHelper.formatUrl(uri)));
        }

        static Context getContext(Builder builder) {
            return builder.context;
        }

        static Uri getUri2(Builder builder) {
            return builder.uri;
        }

        static ListenerCloseableReference getTarget(Builder builder) {
            return builder.target;
        }

        static boolean isRetried(Builder builder) {
            return builder.retried;
        }

        static void setRetried(Builder builder, boolean retried) {
            builder.retried = retried;
        }

        private void evictFromCaches() {
            // Evict from memory cache and both file caches
            if (evictCache && uri != null) {
                final Uri formattedUri = uri;
                Fresco.getImagePipeline().evictFromMemoryCache(formattedUri);
                Fresco.getImagePipelineFactory().getMainFileCache().remove(new SimpleCacheKey(formattedUri.toString()));
                Fresco.getImagePipelineFactory().getSmallImageFileCache().remove(new SimpleCacheKey(formattedUri.toString()));
            }
        }

        public void close() {
            target = null;
            context = null;
            uri = null;
        }

        /**
         * Triggers image loading.
         *
         * @param target Container of resulting bitmap. {@link ListenerCloseableReference#onBitmapLoaded(Bitmap)} and {@link
         *               ListenerCloseableReference#onBitmapFailed()} will be called to handle success or failure.
         */
        public void into(@NonNull final ListenerCloseableReference target) {
            // Must be set before startLoad, because loadImage reads the target straight away.
            this.target = target;
            // Runs before the load starts, so a withoutCache() request cannot be served from a
            // cache.
            evictFromCaches();
            BitmapDownloader.startLoad(this);
        }

        /**
         * Delete before fetching cache from memory, disk and disk small image cache
         *
         * @return current builder
         */
        public Builder withoutCache() {
            this.evictCache = true;
            return this;
        }
    }
}
