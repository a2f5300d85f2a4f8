// Stand-in for Realm's io.realm.Realm: the real library needs its Android-only native core (and a Gradle bytecode transformer), which cannot load on the JVM under Robolectric.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.IdentityHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A lightweight handle on the store of one file. Every handle on the same file shares one store and
 * one write lock; a write transaction belongs to the thread that began it, so other handles on that
 * thread see and join it, as Realm's per-thread instances do.
 */
public class Realm implements Closeable {
    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    /** Runs async transactions one after another, off the caller's thread. */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async");
        t.setDaemon(true);
        return t;
    });

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /** Stores live in the app's files folder; the default configuration is "default.realm". */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens (on first use: reads and migrates) the default configuration's file. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(Store.open(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, Store.schema(clazz), () -> store.rows(clazz));
    }

    /** Takes the write lock (waiting for another thread's transaction to end). */
    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.file);
        }
        store.writeLock.lock();
        store.writer = this;
        store.snapshot();
    }

    /** Writes the store to its file and releases the write lock. */
    public void commitTransaction() {
        store.checkWrite();
        try {
            store.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            store.end();
        }
    }

    /** Undoes every change made since beginTransaction and releases the write lock. */
    public void cancelTransaction() {
        store.checkWrite();
        try {
            store.rollback();
        } finally {
            store.end();
        }
    }

    /** True while this thread holds the write transaction. */
    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    /** Runs the transaction and commits it; if it throws, nothing it did is kept. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (store.writeLock.isHeldByCurrentThread()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a background thread. The outcome is posted to the caller's Looper, or,
     * if the caller has none, reported on the background thread.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        Looper looper = Looper.myLooper();
        Handler handler = looper == null ? null : new Handler(looper);
        ASYNC.execute(() -> {
            Runnable outcome;
            try {
                new Realm(store).executeTransaction(transaction);
                outcome = onSuccess == null ? null : onSuccess::onSuccess;
            } catch (Throwable e) {
                outcome = onError == null ? e::printStackTrace : () -> onError.onError(e);
            }
            if (outcome != null && handler != null) {
                handler.post(outcome);
            } else if (outcome != null) {
                outcome.run();
            }
        });
    }

    /** Inserts the object, or updates the stored one with the same primary key, with its links. */
    public void insertOrUpdate(RealmObject object) {
        store.checkWrite();
        store.put(object, true, new IdentityHashMap<>());
    }

    /** As insertOrUpdate, returning the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        store.checkWrite();
        return (E) store.put(object, true, new IdentityHashMap<>());
    }

    /** Creates an object from the JSON keys that name its fields; its primary key must be new. */
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, JSONObject json) {
        return fromJson(clazz, json, false);
    }

    /** Creates the object, or updates only the given keys of the stored one with the same primary key. */
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        return fromJson(clazz, json, true);
    }

    private <E extends RealmObject> E fromJson(Class<E> clazz, JSONObject json, boolean update) {
        store.checkWrite();
        try {
            return clazz.cast(store.fromJson(clazz, json, update));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    /** A detached deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return (E) store.detach(realmObject, new IdentityHashMap<>());
    }

    /** Copies the store's file as of the last commit. */
    public void writeCopyTo(File destination) {
        try {
            synchronized (store) {
                Files.copy(store.file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** All handles read the one current store, so there is nothing to catch up on; not allowed mid-transaction. */
    public void refresh() {
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    /** Closing the handle that began an open transaction cancels it. */
    public void close() {
        if (store.writer == this && store.writeLock.isHeldByCurrentThread()) {
            cancelTransaction();
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
