// Stand-in for Realm Java's model base class (its bytecode enhancer doesn't exist for this host): a plain object.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
