/*
 * Builder whose prototype is PageInfo's shared default instance; it declares no setters.
 */
package app.model;

import proto.MessageBuilder;

public final class PageInfoBuilder extends MessageBuilder {
    public PageInfoBuilder() {
        super(PageInfo.defaultInstance);
    }
}
