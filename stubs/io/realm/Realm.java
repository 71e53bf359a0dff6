/*
 * Stand-in for Realm Java's io.realm.Realm (see README, "Stand-ins"). Realm's engine is a native
 * Android library that cannot load in a JVM, so this keeps the app's objects in one in-memory
 * store shared by every instance in the process, with only the calls the app makes.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (store) {
                store.computeIfAbsent(clazz, k -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            return new RealmQuery<>(new ArrayList<>((List<E>) store.getOrDefault(clazz, new ArrayList<>())));
        }
    }

    static void remove(RealmObject object) {
        synchronized (store) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects != null) {
                objects.remove(object);
            }
        }
    }
}
