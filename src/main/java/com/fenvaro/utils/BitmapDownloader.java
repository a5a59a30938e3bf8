/*
 * Fronts Fresco's image pipeline with a static, lazily initialized facade: initialize sets
 * bitmap-memory, encoded-memory and disk cache limits once, with() makes a Builder, load() sets
 * the Uri and into() binds a ListenerCloseableReference and submits it to load2. load2 fetches the
 * decoded image and stores the DataSource and, later, the bitmap reference on the listener, then
 * calls onBitmapLoaded or onBitmapFailed on the requesting thread. Static counters track requests
 * in flight and bitmaps held; cancel releases a listener and adjusts them. A failure for a Uri
 * that is still cached evicts it and retries once.
 */
package com.fenvaro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;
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
import com.calvevel.utils.Logger;
import com.calvevel.utils.URLHelper;

/**
 * This class provides functions to retrieve a bitmap from an Url and keep it in the Fresco cache for
 * future use.
 */
public final class BitmapDownloader {

    /**
     * Subdirectory name for the disk cache under the application's cache directory.
     */
    private final static String cacheDirectoryName = "calvevel";
    private static boolean initialized = false;
    private static final int MAX_PENDING_REQUESTS = 40;
    /**
     * Only a logging threshold in load2; loads are not refused above it.
     */
    private static final int MAX_BITMAPS_IN_MEMORY = 150;
    /**
     * the number of requests currently loading.
     */
    private static int loadingCount = 0;
    /**
     * the number of bitmaps currently kept in memory.
     */
    private static int bitmapsInMemory = 0;
    /**
     * Example: a 512 MiB heap gives 536870912 here and 134217728 for MEMORY_CACHE_SIZE.
     */
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    /**
     * Used as the byte limit of both the bitmap and the encoded memory cache, so together they may
     * take half the heap.
     */
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 4;

    private BitmapDownloader() {
    }

    static int getBitmapsInMemory() {
        return bitmapsInMemory;
    }

    /**
     * Throws if initialize has not run. Decrements loadingCount only when the request was still
     * loading.
     */
    public static void cancel(@NonNull ListenerCloseableReference listener) {
        // Checked before the null test, so a null listener still throws when Fresco was never
        // initialized.
        if (!initialized) {
            throw new IllegalStateException("You must call " + BitmapDownloader.class.getSimpleName() + ".initialize.");
        }
        if (listener == null) {
            Logger.w(" free memory. listener is null");
            return;
        }
        // isClosed is true with no reference or a closed image, so only a listener holding a live
        // bitmap lowers bitmapsInMemory; release then closes the bitmap and the source and nulls
        // both.
        if (!listener.isClosed()) {
            bitmapsInMemory--;
            listener.release();
        }

        // release nulls the source, so this branch runs only for a listener that was already
        // closed, such as one whose request has not delivered yet. A finished source has already
        // reached a callback that counts its own finishLoading, so only an unfinished one is
        // decremented here.
        DataSource dataSource = ListenerCloseableReference.getDataSource(listener);
        if (dataSource != null) {
            boolean stillLoading = !dataSource.isFinished();
            // Close
            CloseableReference.closeSafely((CloseableReference) dataSource.getResult());
            dataSource.close();
            if (stillLoading) {
                decrementLoadingCount();
            }
        }
    }

    static void setBitmapsInMemory(int bitmapsInMemory) {
        BitmapDownloader.bitmapsInMemory = bitmapsInMemory;
    }

    /**
     * Entry point from Builder.into.
     */
    static void submit(Builder builder) {
        load2(builder);
    }

    static void finishLoading() {
        decrementLoadingCount();
    }

    /**
     * Only the total byte size is bounded; entry counts and per-entry size are left at
     * Integer.MAX_VALUE, and the supplier always returns this one params object.
     */
    private static void configureMemoryCache(ImagePipelineConfig.Builder builder) {
        MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                // Max total size of elements in the cache
                MEMORY_CACHE_SIZE,
                // Max entries in the cache
                Integer.MAX_VALUE,
                // Max total size of elements in eviction queue
                MEMORY_CACHE_SIZE,
                // Max length of eviction queue
                Integer.MAX_VALUE,
                // Max cache entry size
                Integer.MAX_VALUE);
        builder.setBitmapMemoryCacheParamsSupplier(() -> bitmapCacheParams);
    }

    public static int getLoadingNumber() {
        return loadingCount;
    }

    /**
     * The disk cache is capped at 40 MiB, shrinking to 20 or 10 MiB when the device is low or very
     * low on disk space.
     */
    private static void configureDiskCache(ImagePipelineConfig.Builder builder, Context context) {
        builder.setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(cacheDirectoryName)
                .setMaxCacheSize(40 * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(20 * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * 1024 * 1024)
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
                    public void onWriteSuccess(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onWriteException(CacheEvent cacheEvent) {

                    }

                    @Override
                    public void onEviction(CacheEvent cacheEvent) {
                        // Any single disk eviction clears every cache of the pipeline, memory
                        // included, so later loads must fetch again.
                        Fresco.getImagePipeline().clearCaches();
                        Log.d("onEviction", "clear cache");
                    }

                    @Override
                    public void onCleared() {

                    }
                })
                .build());
    }

    /**
     * Same limits as the decoded bitmap cache, applied to encoded image bytes.
     */
    private static void configureEncodedMemoryCache(ImagePipelineConfig.Builder builder) {
        MemoryCacheParams encodedMemoryCacheParams = new MemoryCacheParams(
                // Max total size of elements in the cache
                MEMORY_CACHE_SIZE,
                // Max entries in the cache
                Integer.MAX_VALUE,
                // Max total size of elements in eviction queue
                MEMORY_CACHE_SIZE,
                // Max length of eviction queue
                Integer.MAX_VALUE,
                // Max cache entry size
                Integer.MAX_VALUE);
        builder.setEncodedMemoryCacheParamsSupplier(() -> encodedMemoryCacheParams);
    }

    /**
     * Repeat calls do nothing. A null builder gets a default one; a supplied builder keeps its
     * other settings but has its memory and disk cache settings replaced below.
     */
    public static void initialize(Context context, @Nullable ImagePipelineConfig.Builder builder) {
        // Fresco is only initialized once
        if (!initialized) {
            initialized = true;
            context = context.getApplicationContext();
            if (builder == null) {
                builder = ImagePipelineConfig.newBuilder(context);

            }
            configureMemoryCache(builder);
            configureEncodedMemoryCache(builder);
            configureDiskCache(builder, context);


            Fresco.initialize(context.getApplicationContext(), builder.build());
            // Runs only on the first call, before any request has been counted.
            loadingCount = 0;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Check if the image has been cached at the time of call.
     *
     * @param imagePipeline The pipeline to check against.
     * @param uri           The uri of the image to check.
     * @return true if the image has been cached.
     */
    static boolean isInAnyCache(ImagePipeline imagePipeline, Uri uri) {
        // The memory check answers at once; the disk check returns a DataSource whose result may
        // not be ready yet, and a null result counts as not cached, so a pending disk lookup
        // yields false.
        if (imagePipeline.isInBitmapMemoryCache(uri)) {
            return true;
        }
        DataSource<Boolean> ds = imagePipeline.isInDiskCache(uri);
        if (ds != null) {
            Boolean result = ds.getResult();
            if (result != null && result) {
                return true;
            }
        }
        return false;
    }

    /**
     * Download a bitmap from a provided Uri and hand it, or the failure, to the builder's
     * ListenerCloseableReference.
     */
    private static void load2(BitmapDownloader.Builder builder) {
        // Lazy initialization uses the builder's application context when no one called initialize
        // first.
        if (!initialized) {
            initialize(builder.getContext(builder), null);
        }
        // Counted after initialization and before anything else can fail, so each submit must be
        // matched by exactly one finishLoading.
        loadingCount++;
        // Bound to the calling thread's Looper, so results are delivered on the thread that called
        // into; a thread without a Looper throws here.
        final Handler handler = new Handler();
        // FULL_FETCH lets the request go to the network, and with progressive rendering off the
        // subscriber sees a single final image instead of partial ones.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(builder.getUri2(builder))
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        final DataSource<CloseableReference<CloseableImage>> ds = imagePipeline.fetchDecodedImage(request, builder.getContext(builder));
        // Set before subscribing so getUri is available as soon as into returns.
        ListenerCloseableReference.setUri(builder.getTarget(builder), builder.getUri2(builder));
        // CallerThreadExecutor runs these callbacks on whatever pipeline thread finishes; all
        // listener work is posted through handler.
        ds.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                CloseableReference<CloseableImage> result = dataSource.getResult();
                // The count and source are released, but the listener gets neither onBitmapLoaded
                // nor onBitmapFailed.
                if (result == null) {
                    finishLoading();
                    dataSource.close();
                    return;
                }
                try {
                    // From here the open result belongs to the listener and is closed by cancel or
                    // release, not by this callback.
                    handler.post(() -> {
                        // Here we just store the reference of the bitmap. However we need to close() the datasource when we are
                        // done using it. We do so in the method cancel of BitmapDownloader
                        ListenerCloseableReference.setBitmapReference(builder.getTarget(builder), result);
                        // We also provide the bitmap to the listener to be used
                        builder.getTarget(builder).onBitmapLoaded(((CloseableBitmap) result.get()).getUnderlyingBitmap());
                        finishLoading();

                        // Counted only after delivery; exceeding MAX_BITMAPS_IN_MEMORY only logs a
                        // warning.
                        BitmapDownloader.setBitmapsInMemory(BitmapDownloader.getBitmapsInMemory() + 1);
                        if (BitmapDownloader.getBitmapsInMemory() > MAX_BITMAPS_IN_MEMORY) {
                            Logger.w("Bitmap kept in memory. There are now " + BitmapDownloader.getBitmapsInMemory() + " bitmaps in memory. New Uri : " + builder.getUri2(builder));
                        }
                        // close nulls target and uri, so every getTarget or getUri2 use above must
                        // precede it and the builder cannot be reused.
                        builder.close();
                    });
                } catch (Exception e) {
                    // If posting throws, the result is closed here because the listener never took
                    // it.
                    CloseableReference.closeSafely(result);
                    dataSource.close();
                    finishLoading();
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // At most one retry per builder. A cached Uri that fails is evicted and requested
                // again through into on the handler thread; finishLoading runs first because the
                // new load2 call counts again.
                if (!builder.isRetried(builder)) {
                    if (isInAnyCache(imagePipeline, builder.getUri2(builder))) {
                        imagePipeline.evictFromCache(builder.getUri2(builder));
                        builder.setRetried(builder, true);
                        handler.post(() -> {
                            finishLoading();
                            builder.into(builder.getTarget(builder));
                        });
                        return;
                    }
                }
                // Cleared before the failure is posted so the listener holds no failed source.
                ListenerCloseableReference.setDataSource(builder.getTarget(builder), null);
                // Post the failure to the thread that started the request
                handler.post(() -> {
                    // We also provide failure to the listener to be used
                    builder.getTarget(builder).onBitmapFailed();
                    finishLoading();
                    builder.close();
                });
                dataSource.close();
            }
        }, CallerThreadExecutor.getInstance());
        // Set after subscribing; a retry's new load2 call replaces it with the new source.
        ListenerCloseableReference.setDataSource(builder.getTarget(builder), ds);
    }

    /**
     * Example: at 0, a second finishLoading for one request leaves 0 instead of -1.
     */
    private static void decrementLoadingCount() {
        loadingCount--;
        // Floors at zero so the count never goes negative.
        if (loadingCount < 0) {
            loadingCount = 0;
        }

    }

    /**
     * Marks Fresco as ready without configuring it, so initialize, cancel and load2 assume the
     * pipeline was set up elsewhere.
     */
    public static void overrideInitialization() {
        initialized = true;
    }

    /**
     * Define a bitmap request.
     * <p>
     * Use {@link BitmapDownloader#with(Context)} to instantiate a new request.
     */
    public static final class Builder {
        /**
         * Application context, so a request does not keep an Activity alive; nulled by close.
         */
        private Context context;
        private Uri uri;
        private ListenerCloseableReference target;
        private boolean noCache;
        /**
         * Set by the failure path in load2 so a failing cached Uri is retried only once.
         */
        private boolean retried = false;



        Builder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }


        /**
         * Static accessors taking the builder are how load2 and its callbacks read and change a
         * request's state.
         */
        static Context getContext(Builder builder) {
            return builder.context;
        }

        static ListenerCloseableReference getTarget(Builder builder) {
            return builder.target;
        }

        static boolean isRetried(Builder builder) {
            return builder.retried;
        }


        static Uri getUri2(Builder builder) {
            return builder.uri;
        }

        static void setRetried(Builder builder, boolean retried) {
            builder.retried = retried;
        }

        /**
         * Runs only after withoutCache, dropping the Uri from the memory and disk caches so into
         * fetches it fresh.
         */
        private void evictFromCaches() {
            if (noCache && uri != null) {
                Fresco.getImagePipeline().evictFromMemoryCache(uri);
                Fresco.getImagePipeline().evictFromCache(uri);
                Fresco.getImagePipeline().evictFromDiskCache(uri);
            }
        }

        public void close() {
            target = null;
            context = null;
            uri = null;
        }

        /**
         * target is set before submit because load2 reads it, and eviction precedes the fetch so a
         * no-cache request cannot be served from cache.
         */
        public void into(@NonNull ListenerCloseableReference target) {
            this.target = target;
            evictFromCaches();
            submit(this);
        }

        public Builder load(@NonNull String uri) {
            // The string is formatted by URLHelper before parsing, and the resulting Uri goes
            // through URLHelper.formatUri as well.
            return load(Uri.parse(URLHelper.formatUrl(uri)));
        }

        public Builder withoutCache() {
            noCache = true;
            return this;
        }

        public Builder load(@NonNull Uri uri) {
            this.uri = URLHelper.formatUri(uri);
            return this;
        }

    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Subclasses supply the two callbacks; load2 fills uri, dataSource and bitmapReference, and
     * the held bitmap stays valid until release or cancel.
     */
    public abstract static class ListenerCloseableReference {
        private Uri uri;
        private DataSource<CloseableReference<CloseableImage>> dataSource;
        private CloseableReference<CloseableImage> bitmapReference;

        static DataSource getDataSource(ListenerCloseableReference listener) {
            return listener.dataSource;
        }

        static void setDataSource(ListenerCloseableReference listener, DataSource dataSource) {
            listener.dataSource = dataSource;
        }

        static void setBitmapReference(ListenerCloseableReference listener, CloseableReference bitmapReference) {
            listener.bitmapReference = bitmapReference;
        }

        /**
         * Closes the kept bitmap and the source's result, then nulls all three fields so getBitmap
         * returns null and isClosed returns true.
         */
        void release() {
            CloseableReference.closeSafely(bitmapReference);
            if (dataSource != null) {
                CloseableReference.closeSafely(dataSource.getResult());
                dataSource.close();
                dataSource = null;
            }
            bitmapReference = null;
            uri = null;
        }

        static void setUri(ListenerCloseableReference listener, Uri uri) {
            listener.uri = uri;
        }

        public abstract void onBitmapFailed();

        public abstract void onBitmapLoaded(Bitmap bitmap);

        @Nullable
        public Bitmap getBitmap() {
            // Null when nothing was delivered yet or the listener was released.
            if (bitmapReference != null) {
                CloseableImage closeableImage = bitmapReference.get();
                if (closeableImage != null) {
                    return ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                }
            }

            return null;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isClosed() {
            return bitmapReference == null || bitmapReference.get() == null || bitmapReference.get().isClosed();
        }


    }

}
