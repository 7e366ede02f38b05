/*
 * Builder for EventBatch, constructed from EventBatch.DEFAULT_INSTANCE through y5.r_2.
 */
package app.catalog;

public final class EventBatchBuilder extends y5.r_2 {

    public EventBatchBuilder() {
        super(EventBatch.DEFAULT_INSTANCE);
    }
}
