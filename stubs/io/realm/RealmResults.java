/*
 * Stand-in for Realm Java's io.realm.RealmResults (see README, "Stand-ins"): the objects a query
 * found, in its order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(List<E> objects) {
        super(objects);
    }
}
