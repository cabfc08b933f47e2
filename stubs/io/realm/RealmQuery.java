// Stand-in for Realm Java's query (Realm's native library doesn't exist for this host): filters and sorts the held
// objects of one class by their fields, read by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Each filter removes non-matching objects from the list passed in, in place. Fields are read by
 * reflection from the object's class or any superclass.
 */
public final class RealmQuery<E> {
    private final List<E> matches;

    RealmQuery(List<E> candidates) {
        this.matches = candidates;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        matches.removeIf(object -> !Objects.equals(value(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        matches.removeIf(object -> ((Number) value(object, fieldName)).longValue() < value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(object -> (Comparable) value(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        matches.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    /**
     * This is a copy that never updates later, unlike Realm's live results.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    private static Object value(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
