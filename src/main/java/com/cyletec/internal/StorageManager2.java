/*
 * Hands out the app's storage objects: typed caches keyed by a scope name, disk stores, a
 * preference store, an image store and two Room databases. The scope maps, the SharedStore and the
 * DataStore2 factory are static and shared by every instance in the process. The other objects are
 * per instance, created lazily under the instance lock. On its first access, each database first
 * has a legacy file next to its target migrated, moved or deleted, and only then does Room open
 * the target. clearAllData clears every non-protected store and all database tables through one
 * shared in-flight Completable.
 */
package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyletec.data.persistence.room.monitoring.MonitoringDatabase;
import com.cyletec.data.persistence.room.repo.RepositoryDatabase;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Provider for persistence-related storage objects.
 * <p>
 * This class creates and caches {@link Cache2} and {@link DiskCache} instances depending
 * on the specific use case, as well as the app's databases.
 * <p>
 * Note that some methods of this class might block the calling thread
 * for an extended time.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StorageManager2 {

  private static final String TAG = "hk";
  /**
   * One Cache2 per scope name for the whole process; the unchecked cast in getOrCreateStore relies
   * on each scope always being requested with the same class.
   */
  private static final Map<String, Cache2<?>> stores = new ConcurrentHashMap<>();
  /**
   * Disk stores keyed by scope; clearAllData clears all of them, with no exclusions.
   */
  private static final Map<String, DiskCache> avatarStores = new ConcurrentHashMap<>();
  private static SharedStore sharedStore;
  private static DataStore2 sharedFactory;
  private final File repositoryFile;
  private final File monitoringFile;
  private final ClientPolicy clientPolicy;
  private final ObjectMapper mapper;
  private final ContextProvider2 contextHolder;
  /**
   * Non-null only while a clear started by clearAllData has not yet terminated; resetPendingFlush
   * sets it back to null.
   */
  private Completable pendingFlush;
  private RepositoryDatabase repositoryDb;
  private MonitoringDatabase monitoringDb;
  private ImageStore syncManager;
  private Preferences2 preferences;

  /**
   * Create a provider for persistence-related storage objects.
   *
   * @param contextHolder a reference to an {@link Context} instance
   * @param mapper an {@link ObjectMapper} to convert data from and to JSon
   * @param clientPolicy a bitmap loader used by the image store
   */
  public StorageManager2(
      final ContextProvider2 contextHolder,
      final ObjectMapper mapper,
      final ClientPolicy clientPolicy) {

    this.contextHolder = contextHolder;
    this.mapper = mapper;
    this.clientPolicy = clientPolicy;

    // Both database files are resolved through noBackupFile, and each legacy file name is resolved
    // against the same parent directory.
    this.monitoringFile =
        SqlCipherDbUtils.noBackupFile(contextHolder.getContext(), "cyletec_monitoring.db");
    this.repositoryFile =
        SqlCipherDbUtils.noBackupFile(contextHolder.getContext(), "cyletec_repository.db");
  }

  private static boolean isNotExcludedEntry(
      Set<String> excludedNames,
      Map.Entry<String, Cache2<?>> entry) {
    // For example, "settings" is in the excluded set and gives false, so that store is kept, while
    // "user_state" gives true and is cleared.
    return !excludedNames.contains(entry.getKey());
  }

  private static Completable clearStore(final Cache2<?> store) {
    // Errors are turned into completion so that one failing store cannot fail the merged clear in
    // clearNonSettingsStores.
    return store.clear().onErrorComplete();
  }

  private static Completable clearStore(final DiskCache store) {
    return store.clear().onErrorComplete();
  }

  private static <T> Cache2<T> getOrCreateStore(
      final ContextProvider2 contextHolder,
      final ObjectMapper mapper,
      final String scope,
      final Class<T> type) {
    // computeIfAbsent on the ConcurrentHashMap builds each scope's store once through the shared
    // factory; later calls return the cached store whatever type is passed.
    return (Cache2<T>) stores.computeIfAbsent(scope,
        key -> getOrCreateSharedFactory(contextHolder, mapper).getStoreOf(scope, type));
  }

  /**
   * Obtain a data store for service state data.
   *
   * @param contextHolder a reference to an {@link Context} instance
   * @param mapper an {@link ObjectMapper} to convert data from and to JSon
   * @return a service state data store
   */
  public static Cache2<NotificationConfig> getServiceStateStore(
      final ContextProvider2 contextHolder,
      final ObjectMapper mapper) {
    // The "service_state" scope is not in the excluded set, so clearAllData wipes it.
    return getOrCreateStore(contextHolder, mapper, "service_state", NotificationConfig.class);
  }


  private static SharedStore getOrCreateSharedStore(
      final ContextProvider2 contextProvider) {
    // Uses the same class lock as getOrCreateSharedFactory; only the first caller's context
    // provider is used to build the store.
    synchronized (StorageManager2.class) {
      if (sharedStore == null) {
        sharedStore = new SharedStore(contextProvider);
      }
      return sharedStore;
    }
  }

  public SharedStore getStreamingEncryptor() {
    return getOrCreateSharedStore(contextHolder);
  }

  private static void deleteFileQuietly(final File legacyFile) {
    SqlCipherDbUtils.deleteOrMoveDatabase(legacyFile);
  }

  private static boolean ignoreError(final Throwable err) {
    // Returning true for every throwable makes migrateFileAsync turn any migration error into
    // completion.
    return true;
  }

  /**
   * Obtain a data store factory for multiple sub-scoped storage.
   *
   * @param contextHolder a reference to an {@link Context} instance
   * @param mapper an {@link ObjectMapper} to convert data from and to JSon
   * @return a sub-scoped data store factory
   */
  public static DataStore2 getOrCreateSharedFactory(
      final ContextProvider2 contextHolder,
      final ObjectMapper mapper) {
    // The nested call to getOrCreateSharedStore takes the same lock again, which Java monitors
    // allow. The factory keeps the context and mapper of the first caller, even when later calls
    // pass others.
    synchronized (StorageManager2.class) {
      if (sharedFactory == null) {
        final SharedStore store = getOrCreateSharedStore(contextHolder);
        sharedFactory = new CacheStorage(contextHolder, store, mapper);
      }
      return sharedFactory;
    }
  }

  @CheckResult
  public Completable clearAllData() {
    // Concurrent callers share one cached Completable, so a clear already running is not started
    // twice. cache() replays the result to late subscribers. Nothing runs until the result is
    // subscribed, and subscribeOn moves that work to the io scheduler.
    synchronized (this) {
      if (pendingFlush == null) {
        // Store clearing and table clearing run merged, side by side. Store errors are already
        // suppressed, but an error from clearDatabases reaches the subscriber.
        pendingFlush = Completable.mergeArray(
                Completable.defer(this::clearNonSettingsStores),
                Completable.fromAction(this::clearDatabases))
            .doOnTerminate(this::resetPendingFlush)
            .cache();
      }
      return pendingFlush.subscribeOn(Schedulers.io());
    }
  }

  private static CompletableSource migrateFileAsync(
      final File legacyFile,
      final File targetFile,
      final String password) {
    // doOnComplete follows onErrorComplete, so the legacy file is deleted after a successful
    // migration and also after a failed one.
    return Completable
        .fromAction(() -> migrateCleartextDatabase(legacyFile, targetFile, password))
        .onErrorComplete(StorageManager2::ignoreError)
        .doOnComplete(() -> deleteFile(legacyFile));
  }

  /**
   * Holding this lock, the getters called here may first create the databases, including any
   * legacy-file migration, before their tables are cleared.
   */
  private void clearDatabases() {
    synchronized (this) {
      ((MonitoringDatabase) getMonitoringDatabase()).clearAllTables();
      ((RepositoryDatabase) getRepositoryDatabase()).clearAllTables();
    }
  }

  private void resetPendingFlush() {
    synchronized (this) {
      this.pendingFlush = null;
    }
  }

  private CompletableSource clearNonSettingsStores() {
    // Data under these four scope names survives clearAllData; every other typed scope and all
    // disk stores are cleared.
    final Set<String> excludedNames = SetFactory.of(
        "credentials",
        "config",
        "device",
        "settings"
    );
    // Only builds the clearing Completables; no store is touched until the merged result is
    // subscribed.
    final List<Completable> clearingStores = new ArrayList<>(Stream.concat(
            stores
                .entrySet()
                .stream()
                .filter(entry -> isNotExcludedEntry(excludedNames, entry))
                .map(Map.Entry::getValue)
                .map(StorageManager2::clearStore),
            avatarStores
                .values()
                .stream()
                .map(StorageManager2::clearStore))
        .collect(Collectors.toList()));

    // The image store is cleared too, and it is created first if it does not exist yet.
    clearingStores.add(getSyncManager().clear().onErrorComplete());

    return Completable.merge(clearingStores).onErrorComplete();
  }

  /**
   * Obtain a {@link Preferences2} preference store.
   *
   * @return a preference store
   */
  public Preferences2 getPreferences() {
    synchronized (this) {
      if (preferences == null) {
        // Created once per instance and then reused, including by getSyncManager.
        preferences = new DiskImageCache(contextHolder.getContext());
      }
      return preferences;
    }
  }

  public ImageStore getSyncManager() {
    synchronized (this) {
      if (syncManager == null) {
        // The image store is built from this instance's preference store, a new BitmapCache and
        // the client policy given to the constructor.
        syncManager = new CachedImageRepository(getPreferences(),
            new BitmapCache(),
            clientPolicy);
      }
      return syncManager;
    }
  }

  public Cache2<Session> getCredentialsStore() {
    // "credentials" is one of the scopes kept by clearAllData.
    return getOrCreateStore(contextHolder, mapper, "credentials", Session.class);
  }

  public Cache2<UserStateHolder> getUserStateStore() {
    return getOrCreateStore(contextHolder, mapper, "user_state", UserStateHolder.class);
  }

  public Cache2<ContextSnapshot> getIntentMetadataStore() {
    return getOrCreateStore(contextHolder, mapper, "intent_metadata", ContextSnapshot.class);
  }

  public Cache2<NodeTrail> getJourneyStateGraphStore() {
    return getOrCreateStore(contextHolder, mapper, "journey_state_graph", NodeTrail.class);
  }

  public Cache2<RemoteConfig2> getSensingConfigStore() {
    return getOrCreateStore(contextHolder, mapper, "sensing_config", RemoteConfig2.class);
  }

  public Cache2<AppConfig2> getSettingsStore() {
    // "settings" is kept by clearAllData; migrateDatabaseIfNeeded also reads the legacy database
    // password from this store.
    return getOrCreateStore(contextHolder, mapper, "settings", AppConfig2.class);
  }

  public Cache2<SyncStatus2> getSensingSettingsStore() {
    return getOrCreateStore(contextHolder, mapper, "sensing_settings", SyncStatus2.class);
  }

  public Cache2<NetworkConfig> getMetricsConfigStore() {
    return getOrCreateStore(contextHolder, mapper, "metrics_config", NetworkConfig.class);
  }

  public DiskCache getProfileAvatarStore() {
    // Held in avatarStores, so clearAllData wipes it along with the other disk stores.
    return getOrCreateAvatarStore("profile_avatar");
  }

  private DiskCache getOrCreateAvatarStore(final String scope) {
    // Like getOrCreateStore, computeIfAbsent builds the store for a scope once and then returns
    // the cached one.
    return avatarStores.computeIfAbsent(scope, unused -> createAvatarStore(scope, unused));
  }

  private DiskCache createAvatarStore(final String scope, final String unused) {
    return getOrCreateSharedFactory(contextHolder, mapper).getStore(scope);
  }

  public Cache2<ConfigResponse> getConfigStore() {
    // "config" is kept by clearAllData.
    return getOrCreateStore(contextHolder, mapper, "config", ConfigResponse.class);
  }

  public Cache2<ClientInfo> getDeviceStore() {
    // "device" is kept by clearAllData.
    return getOrCreateStore(contextHolder, mapper, "device", ClientInfo.class);
  }

  public Cache2<MonitoringConfig2> getClientConfigStore() {
    return getOrCreateStore(contextHolder, mapper, "client_config", MonitoringConfig2.class);
  }


  @VisibleForTesting
  public static MonitoringDatabase createInMemoryMonitoringDatabase(final Context context) {
    final DirectExecutor directExecutor = new DirectExecutor();
    // Queries run on the calling thread through the direct executor, and main-thread queries are
    // allowed, so calls complete synchronously.
    return Room.inMemoryDatabaseBuilder(context, MonitoringDatabase.class)
        .setQueryExecutor(directExecutor)
        .allowMainThreadQueries()
        .build();
  }

  @VisibleForTesting
  public static RepositoryDatabase createInMemoryRepositoryDatabase(
      final Context context,
      final ObjectMapper mapper) {
    final DirectExecutor directExecutor = new DirectExecutor();
    // Goes through configureRepositoryDatabase, so the in-memory database gets the same type
    // converters as the file-backed one.
    return configureRepositoryDatabase(Room
        .inMemoryDatabaseBuilder(context, RepositoryDatabase.class)
        .setQueryExecutor(directExecutor)
        .allowMainThreadQueries(),
        mapper);
  }

  private static RepositoryDatabase configureRepositoryDatabase(
      final RoomDatabase.Builder<RepositoryDatabase> databaseBuilder,
      final ObjectMapper mapper) {
    final MetricPipeline metricPipeline = MetricPipeline.getInstance();
    // Every converter gets the same mapper and the MetricPipeline instance; Room uses these
    // converter objects for the column types they handle.
    return databaseBuilder
        .addTypeConverter(new BeaconListConverter(mapper, metricPipeline))
        .addTypeConverter(new DeparturesRequestConverter(mapper, metricPipeline))
        .addTypeConverter(new ItemListConverter(mapper, metricPipeline))
        .addTypeConverter(new VibeFareListConverter(mapper, metricPipeline))
        .addTypeConverter(new IntArrayConverter(mapper, metricPipeline))
        .addTypeConverter(new JsonTypeConverter(mapper, metricPipeline))
        .addTypeConverter(new ItemActionListConverter(mapper, metricPipeline))
        .addTypeConverter(new PoiCategoryConverter(mapper, metricPipeline))
        .addTypeConverter(new PoiListConverter(mapper, metricPipeline))
        .addTypeConverter(new PoiTypeConverter(mapper, metricPipeline))
        .addTypeConverter(new RoutingRequestConverter(mapper, metricPipeline))
        .addTypeConverter(new SchedulingConverter(mapper, metricPipeline))
        .addTypeConverter(new VibeSectionConverter(mapper, metricPipeline))
        .addTypeConverter(new SharedMobilityDetailsConverter(mapper, metricPipeline))
        .addTypeConverter(new JsonMapConverter(mapper, metricPipeline))
        .addTypeConverter(new TrafficCongestionConverter(mapper, metricPipeline))
        .addTypeConverter(new VibeSeatReservationListConverter(mapper, metricPipeline))
        .addTypeConverter(new VibeServiceMessageListConverter(mapper, metricPipeline))
        .build();
  }

  /**
   * @return a cached file-backed repository database
   */
  public ComponentRegistry2 getRepositoryDatabase() {
    synchronized (this) {
      if (repositoryDb == null) {
        // A legacy "cyletec_repo.db" in the same directory is migrated, moved or deleted before
        // Room opens the target file.
        migrateDatabaseIfNeeded(new File(repositoryFile.getParentFile(), "cyletec_repo.db"),
            repositoryFile);
        // A version listed by RepositoryMigrations.getVersions() and any downgrade rebuild the
        // database destructively, losing its data rather than failing to open.
        repositoryDb = configureRepositoryDatabase(Room
                .databaseBuilder(contextHolder.getContext(),
                    RepositoryDatabase.class,
                    repositoryFile.getAbsolutePath())
                .addMigrations(RepositoryMigrations.getMigrations())
                .fallbackToDestructiveMigrationFrom(RepositoryMigrations.getVersions())
                .fallbackToDestructiveMigrationOnDowngrade()
                .setTransactionExecutor(AxonExecutors.getTransactExecutor())
                .setQueryExecutor(AxonExecutors.getDirectExecutor())
                .addCallback(SqlCipherDbUtils.vacuumOnOpenCallback()),
            mapper);
      }
      return repositoryDb;
    }
  }

  private void migrateDatabaseIfNeeded(final File legacyFile, final File targetFile) {
    // Nothing happens without a legacy file. If the target already exists, the legacy file is
    // discarded and nothing is migrated.
    if (legacyFile.exists()) {
      if (targetFile.exists()) {
        // target already exists, discard the legacy file
        deleteFileQuietly(legacyFile);
        return;
      }

      final long start = System.nanoTime();
      // For an encrypted legacy file, the password comes from the settings store. An empty result
      // deletes the file, and a found password starts the migration; the calling thread blocks
      // until either finishes.
      if (SqlCipherDbUtils.isEncrypted(legacyFile)) {
        final Maybe<String> migrationSource = getSettingsStore().find()
            // extract source password
            .flatMap(config -> RxOperators.toMaybe(config::getDatabasePassword));

        // delete file on missing password (migration not possible)
        ActionMaybes.switchIfEmptyAction(() -> deleteFileQuietly(legacyFile), migrationSource)
            // migrate on source password found
            .flatMapCompletable(password -> migrateFileAsync(legacyFile, targetFile, password))
            // migrate synchronously
            .blockingAwait();
      } else {
        // move the unencrypted file to the target location
        if (!legacyFile.renameTo(targetFile)) {
          // If the rename fails, the legacy file is handed to deleteOrMoveDatabase so it does not
          // stay in place.
          SqlCipherDbUtils.deleteOrMoveDatabase(legacyFile);
        }
      }

      // Nanoseconds are divided by 1e9 to give seconds, for example 1,250,000,000 ns becomes 1.25.
      final double duration = (System.nanoTime() - start) / 1_000_000_000.0;
      // A Callable that builds the latency metric for the target file is passed on; the metric is
      // recorded whichever branch ran.
      Caches.putValue((Callable<Metric>) () -> buildMigrationLatencyEvent(targetFile, duration));
    }
  }

  private static void migrateCleartextDatabase(
      final File legacyFile,
      final File targetFile,
      final String password) {
    SqlCipherDbUtils.migrateToEncrypted(legacyFile, targetFile, password);
  }

  private static void deleteFile(final File legacyFile) {
    SqlCipherDbUtils.deleteOrMoveDatabase(legacyFile);
  }

  private static Metric buildMigrationLatencyEvent(final File targetFile, final double duration) {
    // The comment is formatted with Locale.US and three decimals, so 1.25 seconds is written as
    // "1.250", with a dot as the separator.
    return new DatabaseError.Builder("Database migration latency", null)
        .withDatabase(targetFile.getName())
        .withComment(String.format(Locale.US, "Migration to cleartext database took %.03f seconds",
            duration))
        .build();
  }

  /**
   * @return a cached file-backed monitoring database
   */
  public ComponentRegistry3 getMonitoringDatabase() {
    synchronized (this) {
      if (monitoringDb == null) {
        // The monitoring database follows the same legacy-file steps as the repository, with
        // "cyletec_sensing.db" as its legacy name.
        final File legacyFile = new File(monitoringFile.getParentFile(), "cyletec_sensing.db");
        migrateDatabaseIfNeeded(legacyFile, monitoringFile);

        // Opened like the repository database but without type converters, so it uses its own
        // migration list and destructive-fallback versions.
        monitoringDb = Room
            .databaseBuilder(contextHolder.getContext(),
                MonitoringDatabase.class,
                monitoringFile.getAbsolutePath())
            .addMigrations(MigrationRegistry.getMigrations())
            .fallbackToDestructiveMigrationFrom(MigrationRegistry.getMigrationVersions())
            .fallbackToDestructiveMigrationOnDowngrade()
            .setTransactionExecutor(AxonExecutors.getTransactExecutor())
            .setQueryExecutor(AxonExecutors.getDirectExecutor())
            .addCallback(SqlCipherDbUtils.vacuumOnOpenCallback())
            .build();
      }
      return monitoringDb;
    }
  }
}
