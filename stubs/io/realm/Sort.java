/*
 * Stand-in for Realm Java's io.realm.Sort (see README, "Stand-ins").
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
