/*
 * Stand-in for Realm Java's io.realm.RealmObject (see README, "Stand-ins"): the base of the app's
 * model classes; deleteFromRealm takes the object out of Realm's in-memory store.
 */
package io.realm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
