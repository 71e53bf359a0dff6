/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (see README, "Stand-ins"). This
 * store keeps plain model objects, so no class implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
