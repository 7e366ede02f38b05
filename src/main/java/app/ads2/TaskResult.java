/*
 * Immutable pair of a Catalog payload and the KeyValueStore it belongs to.
 */
package app.ads2;

import app.catalog.Catalog;

public final class TaskResult {
    public final Catalog payload;
    public final KeyValueStore owner;

    public TaskResult(KeyValueStore keyValueStore, Catalog catalog) {
        this.owner = keyValueStore;
        this.payload = catalog;
    }
}
