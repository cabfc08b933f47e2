// Stand-in for Realm Java (its native library and bytecode enhancer don't exist for this host): holds the default
// configuration, and keeps each model class's objects as JSON in the configured file under the app's files folder,
// written at the end of each transaction and read back by the next process that opens it.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Gson gson = new Gson();
    /** The file as this process first read it, and the objects of each class it has opened since. */
    private static JsonObject stored;
    private static final Map<Class<?>, List<Object>> objects = new HashMap<>();
    private static final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();

    private Realm() {
    }

    /** A new process starts with nothing read: objects come back from the file. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        stored = null;
        objects.clear();
        listeners.clear();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before setting the default configuration.");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Throws until setDefaultConfiguration is called, unlike Realm Java, where init alone sets a
     * default configuration.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (Realm.class) {
            return new RealmQuery<>(new ArrayList<>((List<E>) (List<?>) all(clazz)));
        }
    }

    /**
     * This works outside a transaction here, unlike Realm Java, which throws
     * IllegalStateException.
     */
    public void insert(RealmModel object) {
        synchronized (Realm.class) {
            all(object.getClass()).add(object);
        }
    }

    /** Runs the block and writes the file; the listeners hear of the change after it. */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            // If the block throws, what it inserted stays in memory and reaches the file at the
            // next write, unlike Realm Java, which cancels the transaction.
            transaction.execute(this);
            write();
        }
        for (RealmChangeListener<Realm> listener : listeners) {
            listener.onChange(this);
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    @Override
    public void close() {
    }

    private static List<Object> all(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            JsonElement saved = read().get(clazz.getName());
            if (saved != null) {
                for (JsonElement element : saved.getAsJsonArray()) {
                    list.add(gson.fromJson(element, clazz));
                }
            }
            objects.put(clazz, list);
        }
        return list;
    }

    private static File file() {
        return new File(applicationContext.getFilesDir(), defaultConfiguration.getRealmFileName());
    }

    private static JsonObject read() {
        if (stored == null) {
            try {
                File file = file();
                stored = file.exists()
                        ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                        : new JsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file(), e);
            }
        }
        return stored;
    }

    private static void write() {
        JsonObject out = read().deepCopy();
        for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
            out.add(entry.getKey().getName(), gson.toJsonTree(entry.getValue()));
        }
        try {
            File file = file();
            File next = new File(file.getPath() + ".next");
            Files.write(next.toPath(), gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            Files.move(next.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file(), e);
        }
    }

    /** A write block run in a transaction, as the initial data of a new file. */
    public interface Transaction {
        void execute(Realm realm);
    }
}
