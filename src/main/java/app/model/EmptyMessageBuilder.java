/*
 * Builder whose prototype is EmptyMessage's shared default instance.
 */
package app.model;

import proto.MessageBuilder;

public final class EmptyMessageBuilder extends MessageBuilder {
    public EmptyMessageBuilder() {
        super(EmptyMessage.defaultInstance);
    }
}
