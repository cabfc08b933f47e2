// Stand-in for Realm Java's change listener (Realm's native library doesn't exist for this host).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
