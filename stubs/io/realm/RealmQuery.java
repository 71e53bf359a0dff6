/*
 * Stand-in for Realm Java's io.realm.RealmQuery (see README, "Stand-ins"): filters and sorts the
 * in-memory store of Realm by the value of the model field with the given name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final List<E> results;

    RealmQuery(List<E> candidates) {
        results = candidates;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        results.removeIf(object -> !Objects.equals(valueOf(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        results.removeIf(object -> !Objects.equals(valueOf(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(object -> (Comparable) valueOf(object, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        results.sort(sortOrder == Sort.ASCENDING ? order : order.reversed());
        return this;
    }

    public RealmResults<E> findAll() {
        // Copies the matches at this call, unlike Realm, whose RealmResults are live and follow
        // later changes to the store.
        return new RealmResults<>(results);
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }

    private static Object valueOf(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
