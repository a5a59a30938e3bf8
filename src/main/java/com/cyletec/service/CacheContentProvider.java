package com.cyletec.service;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.R;
import com.cyletec.internal.ClientPolicy;
import com.cyletec.internal.CommunityDao;
import com.cyletec.internal.CompletableUtils;
import com.cyletec.internal.FeedDao;
import com.cyletec.internal.ImageStore;
import com.cyletec.internal.ModuleLoader;
import com.cyletec.internal.RxOperators;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * A read-only ContentProvider exposing the cached community and nudge images.
 */
public class CacheContentProvider extends ContentProvider {
    private static final String TAG = "CacheContentProvider";
    /**
     * Match codes for the four URI patterns registered in onCreate.
     */
    private static final int COMMUNITY_RESOURCE_CODE = 1;
    private static final int COMMUNITY_IMAGE_CODE = 2;
    private static final int NUDGE_RESOURCE_CODE = 3;
    private static final int NUDGE_IMAGE_CODE = 4;

    @SuppressWarnings({"java:S1450"})
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Memoized descriptor Single, reset to null on error so the next call builds a fresh one.
     */
    private Single<ParcelFileDescriptor> cachedDescriptor;
    private ClientPolicy bitmapLoader;
    private volatile FeedDao nudgeDao;
    private volatile CommunityDao communityDao;
    private volatile ImageStore imageCache;

    /**
     * This is a read-only provider, hence we throw an UnsupportedOperationException when called.
     *
     * @param uri           This is ignored.
     * @param selection     This is ignored.
     * @param selectionArgs This is ignored.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("This ContentProvider is read-only");
    }

    /**
     * Delegates to the default implementation.
     *
     * @param mimeTypeFilter The filter for the type of data that interests you.
     * @return An array of MIME types for which the ContentProvider can generate a data stream
     * for or {@code null} if there are none.
     */
    @Nullable
    @Override
    public String[] getStreamTypes(@NonNull Uri uri, @NonNull String mimeTypeFilter) {
        return super.getStreamTypes(uri, mimeTypeFilter);
    }

    /**
     * <p>Returns the MIME type of data that can be contained under this URI, which is always {@code image/webp}.</p>
     *
     * @param uri The URI to check.
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // The same type is reported for every URI, including the listing URIs.
        return "image/webp";
    }

    /**
     * <p>This is a read-only ContentProvider, so inserting data is not supported.</p>
     *
     * @param uri           The URI to insert the data to
     * @param initialValues An optional set of column_name/value pairs to use for this insertion (null if no specific columns are to be inserted)
     */
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues initialValues) {
        throw new UnsupportedOperationException("This ContentProvider is read-only");
    }

    /**
     * Registers the supported URI patterns and loads the SDK dependencies in the background.
     */
    @Override
    public boolean onCreate() {
        // getBaseUri derives the authority the same way, so base URIs always resolve to this
        // provider.
        String authority = getAuthority(Objects.requireNonNull(getContext()));
        // "*" matches exactly one path segment. ".../img" lists every image of an entity;
        // ".../img/<column>" names one cursor column. Example: "community/42/img/logo" has id "42"
        // and resource "logo".
        uriMatcher.addURI(authority, "community/*/img", COMMUNITY_IMAGE_CODE);
        uriMatcher.addURI(authority, "community/*/img/*", COMMUNITY_RESOURCE_CODE);
        uriMatcher.addURI(authority, "nudge/*/img", NUDGE_IMAGE_CODE);
        uriMatcher.addURI(authority, "nudge/*/img/*", NUDGE_RESOURCE_CODE);
        // Created eagerly because placeholder rendering needs it before the background load
        // finishes.
        bitmapLoader = new ClientPolicy(getContext().getContentResolver(), getContext().getResources());

        // Until initDependencies runs, nudgeDao, communityDao and imageCache stay null. Its final
        // notifyChange tells observers to query again.
        CompletableUtils.subscribeInBackground(Completable.defer(this::warmUpCache));
        return true;
    }

    /**
     * Opens the file referenced by the {@code _data} column of the queried row.
     */
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        // openFileHelper runs query() and opens the path in its single "_data" row. It throws
        // FileNotFoundException for zero rows or for more than one, so a listing URI with several
        // images cannot be opened.
        return super.openFileHelper(uri, mode);
    }

    /**
     * Returns a cursor with one row per requested image, holding its id, its content URI and the path of
     * the cached file (or of a placeholder while the image is being downloaded).
     *
     * @param uri           The URI to query
     * @param projection    This is ignored.
     * @param selection     This is ignored.
     * @param selectionArgs This is ignored.
     * @param sortOrder     This is ignored.
     * @return A query cursor with the requested information.
     */
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Objects.toString(uri);
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "_resource", "_data"});
        // downloadAndCache notifies the per-image content URI, so clients watching it requery once
        // the file is cached.
        matrixCursor.setNotificationUri(getContext().getContentResolver(), uri);
        if (nudgeDao == null || communityDao == null || imageCache == null) {
            return matrixCursor;
        }

        Cursor source;
        // Single-image URIs always get id 0; listings number rows from 0 in column order.
        long id = 0;

        switch (uriMatcher.match(uri)) {
            case COMMUNITY_RESOURCE_CODE: {
                String communityId = uri.getPathSegments().get(1);
                String resource = uri.getLastPathSegment();
                source = communityDao.getLogoCursor(communityId);
                // The column check comes before moveToFirst, so an unknown resource is reported
                // even when the id does not exist.
                int columnToDownload = source.getColumnIndex(resource);
                if (columnToDownload < 0) {
                    source.close();
                    throw new IllegalArgumentException("Unknown image resource: " + resource);
                } else if (!source.moveToFirst()) {
                    source.close();
                    throw new IllegalArgumentException("Unknown community id: " + communityId);
                }

                String contentUrl = source.getString(columnToDownload);
                addCursorRow(id, matrixCursor, uri, contentUrl);
                break;
            }
            case COMMUNITY_IMAGE_CODE: {
                String communityId = uri.getPathSegments().get(1);
                source = communityDao.getLogoCursor(communityId);
                if (!source.moveToFirst()) {
                    source.close();
                    throw new IllegalArgumentException("Unknown community id: " + communityId);
                }

                // One row for every non-blank image column of the community
                for (String column : source.getColumnNames()) {
                    String contentUrl = source.getString(source.getColumnIndex(column));
                    if (contentUrl != null && !contentUrl.isBlank()) {
                        // Each row points at the child ".../img/<column>" URI, which resolves
                        // through the single-resource pattern.
                        addCursorRow(id++, matrixCursor, uri.buildUpon().appendPath(column).build(), contentUrl);
                    }
                }
                break;
            }
            case NUDGE_RESOURCE_CODE: {
                String nudgeId = uri.getPathSegments().get(1);
                String resource = uri.getLastPathSegment();
                source = nudgeDao.getNudgeDisplayData(nudgeId);
                int columnToDownload = source.getColumnIndex(resource);
                if (columnToDownload < 0) {
                    source.close();
                    throw new IllegalArgumentException("Unknown image resource: " + resource);
                } else if (!source.moveToFirst()) {
                    source.close();
                    throw new IllegalArgumentException("Unknown nudge id: " + nudgeId);
                }

                String contentUrl = source.getString(columnToDownload);
                addCursorRow(id, matrixCursor, uri, contentUrl);
                break;
            }
            case NUDGE_IMAGE_CODE: {
                String nudgeId = uri.getPathSegments().get(1);
                source = nudgeDao.getNudgeDisplayData(nudgeId);
                if (!source.moveToFirst()) {
                    source.close();
                    throw new IllegalArgumentException("Unknown nudge id: " + nudgeId);
                }

                // One row for every non-blank image column of the nudge
                for (String column : source.getColumnNames()) {
                    String contentUrl = source.getString(source.getColumnIndex(column));
                    if (contentUrl != null && !contentUrl.isBlank()) {
                        addCursorRow(id++, matrixCursor, uri.buildUpon().appendPath(column).build(), contentUrl);
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Reached only on success; the lookups that throw above close source first.
        if (!source.isClosed()) {
            source.close();
        }

        return matrixCursor;
    }

    /**
     * <p>This is a read-only ContentProvider, so updating data is not supported.</p>
     *
     * @param uri           The URI to update the data of.
     * @param values        A set of column_name/value pairs to update in the database.
     * @param selection     An optional filter to match rows to update.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("This ContentProvider is read-only");
    }

    /**
     * Generates a base URI for retrieving files from the Cache.
     *
     * @param context App Context from which we obtain the package name
     * @return URI to the Cache
     */
    @NonNull
    public static Uri getBaseUri(@NonNull Context context) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(getAuthority(context)).build();
    }

    @VisibleForTesting
    static String getAuthority(@NonNull Context context) {
        return context.getPackageName() + ".cyletec.cache";
    }

    /**
     * Returns whether the image cache is enabled by the corresponding boolean resource.
     *
     * @param context App Context from which we obtain the resources
     */
    public static boolean isImageCacheEnabled(@NonNull Context context) {
        return context.getResources().getBoolean(R.bool.cyletec_contextual_campaigns_image_cache_enabled);
    }

    /**
     * Requests the caching system to download and store the image behind the URI.
     *
     * @param sourceUrl   Original URL of the image
     * @param contentFile File Content Uri in the cache that must be notified on update
     */
    private void downloadAndCache(@NonNull Uri sourceUrl, @NonNull Uri contentFile) {
        // Download errors are swallowed, so the change notification is sent even after a failed
        // download. A client that requeries then triggers a new attempt.
        imageCache.storeImage(sourceUrl)
                .onErrorComplete(e -> shouldIgnoreDownloadError(sourceUrl, e))
                .andThen(Completable.fromAction(() -> notifyUriChanged(sourceUrl, contentFile)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> discardUri(sourceUrl), CacheContentProvider::logError, disposables);
    }

    private void notifyUriChanged(@NonNull Uri fileMetaUri, @NonNull Uri fileContentUri) {
        getContext().getContentResolver().notifyChange(fileContentUri, null);
    }

    private static int retryDelay(int attempt) {
        // Delay grows fivefold per attempt: 1, 5, 25 for attempts 0, 1, 2.
        return (int) Math.pow(5, attempt);
    }

    //region Retrieves cache content provider setup if previously not loaded
    private CompletableSource warmUpCache() {
        // Each module load may take up to one minute and is retried with retryDelay back-off. A
        // final failure is dropped, leaving the dependencies null.
        return ModuleLoader.getWithTimeout(1L, TimeUnit.MINUTES)
                .retryWhen(RxOperators.retryWithDelay(3, CacheContentProvider::retryDelay))
                .flatMapCompletable(this::initializeAsync)
                .onErrorComplete(CacheContentProvider::shouldIgnoreError);
    }

    // errors that should be ignored
    @SuppressWarnings("unused")
    private static boolean shouldIgnoreError(@NonNull Throwable throwable) {
        // Returning true makes warmUpCache complete normally on every failure.
        return true; // All errors are ignored
    }

    private static void logError(@NonNull Throwable throwable) {
    }

    private CompletableSource initializeAsync(@NonNull ModuleLoader module) {
        return Completable.fromAction(() -> initDependencies(module));
    }

    private void initDependencies(@NonNull ModuleLoader loader) {
        nudgeDao = loader.getSettings().getCoreSettings().getFeedDao();
        communityDao = loader.getSettings().getCoreSettings().getCommunityDao();
        imageCache = loader.getSettings().getCoreComponent().getSyncManager();
        // Notifying the base URI reaches observers registered with notifyForDescendants, so they
        // requery once data can be served.
        getContext().getContentResolver().notifyChange(getBaseUri(getContext()), null);
    }
    //endregion

    @CheckResult
    private Completable prepareDownload(@NonNull Uri fileContentUri, @NonNull Uri sourceUrl) {
        // Deferred so nothing is scheduled unless switchIfEmpty subscribes, which happens only on
        // a cache miss.
        return Completable.defer(() -> createDownloadAction(sourceUrl, fileContentUri));
    }

    private CompletableSource createDownloadAction(@NonNull Uri sourceUrl, @NonNull Uri contentFile) {
        return Completable.fromAction(() -> downloadAndCache(sourceUrl, contentFile));
    }

    //region Cursor row utilities
    private void addCursorRow(long id, @NonNull MatrixCursor matrixCursor, @NonNull Uri fileContentUri, @NonNull String thumbnailPath) {
        // blockingGet runs on the calling query thread. On a miss the download is only scheduled
        // on the io scheduler, and the row gets the placeholder path right away. The real path
        // appears on the next query after notifyChange.
        String filePath = imageCache.getImagePath(Uri.parse(thumbnailPath))
                .switchIfEmpty(prepareDownload(fileContentUri, Uri.parse(thumbnailPath)).andThen(getDownloadPlaceholder().map(File::getAbsolutePath)))
                .blockingGet();
        matrixCursor.addRow(new Object[]{id, fileContentUri, filePath});
    }

    private static boolean shouldIgnoreDownloadError(@NonNull Uri sourceUrl, @NonNull Throwable throwable) {
        return true; // All errors are ignored
    }


    private static void discardUri(@NonNull Uri cachedContent) {
        // Do nothing
    }
    //endregion

    //region Helper utilities
    private Single<File> getDownloadPlaceholder() {
        // The placeholder lives in the cache dir; if the system deletes it, it is rendered again
        // on the next use.
        return getOrCreatePlaceholder(new File(Objects.requireNonNull(getContext()).getCacheDir(), "placeholder_download.webp"),
                com.cyletec.R.drawable.cyletec_ic_cloud_download);
    }

    private Single<File> getErrorPlaceholder() {
        return getOrCreatePlaceholder(new File(Objects.requireNonNull(getContext()).getCacheDir(), "placeholder_error.webp"),
                com.cyletec.R.drawable.cyletec_ic_broken_image);
    }

    private Single<ParcelFileDescriptor> getCachedDescriptor() {
        Single<ParcelFileDescriptor> descriptor;
        synchronized (this) {
            if (cachedDescriptor == null) {
                cachedDescriptor = getDownloadPlaceholder()
                        .flatMap(CacheContentProvider::loadFileSource)
                        .doOnError(this::clearCachedDescriptor)
                ;
            }
            descriptor = cachedDescriptor;
        }

        return descriptor;
    }

    private static SingleSource<ParcelFileDescriptor> openFileSource(@NonNull File file) {
        return Single.create(emitter -> openDescriptor(file, emitter));
    }

    private static SingleSource<ParcelFileDescriptor> loadFileSource(@NonNull File file) {
        return Single.defer(() -> openFileSource(file));
    }

    private static void openDescriptor(File file, SingleEmitter<ParcelFileDescriptor> emitter) {
        try {
            emitter.onSuccess(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (FileNotFoundException e) {
            emitter.onError(e);
        }
    }

    private void clearCachedDescriptor(@NonNull Throwable throwable) {
        synchronized (this) {
            cachedDescriptor = null;
        }
    }
    //endregion

    //region Placeholder files rendered from drawable resources
    private Single<File> getOrCreatePlaceholder(@NonNull File placeholder, @DrawableRes int resource) {
        // A readable existing file is reused. If rendering still leaves it unreadable, toSingle
        // fails with NoSuchElementException.
        return Single.just(placeholder)
                .filter(File::canRead)
                .switchIfEmpty(Maybe.defer(() -> renderPlaceholder(resource, placeholder)))
                .toSingle();
    }

    private MaybeSource renderPlaceholder(int resource, @NonNull File placeholder) {
        // The trailing filter yields an empty result when the write left no readable file.
        return bitmapLoader.loadDrawableResource(resource)
                .flatMapCompletable(bitmap -> compressBitmapToFile(placeholder, bitmap))
                .andThen(Single.just(placeholder).filter(File::canRead));
    }

    private static CompletableSource compressBitmapToFile(@NonNull File placeholder, @NonNull Bitmap bitmap) {
        return Completable.create(emitter -> writeBitmap(placeholder, bitmap, emitter));
    }

    private static void writeBitmap(@NonNull File placeholder, @NonNull Bitmap bitmap, CompletableEmitter emitter) {
        // WEBP_LOSSLESS exists only from API 30; older devices use the deprecated WEBP format.
        // Either way the file matches the image/webp type from getType.
        Bitmap.CompressFormat format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP;
        try (OutputStream outputStream = new FileOutputStream(placeholder)) {
            bitmap.compress(format, 100, outputStream);
            emitter.onComplete();
        } catch (IOException e) {
            emitter.onError(e);
        }
    }
    //endregion
}
