// Stand-in for Realm Java's query results (Realm's native library doesn't exist for this host): the matching objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is a snapshot copy, unlike Realm Java results, which update live after changes.
 */
public final class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> matches) {
        super(matches);
    }
}
