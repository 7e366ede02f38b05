/*
 * Builder for PageConfig whose setter copies the shared instance before writing config and marking
 * it present.
 */
package app.model;

import proto.MessageBuilder;

public final class PageConfigBuilder extends MessageBuilder {
    public void setConfig(PageInfo value) {
        copyOnWrite();
        var msg = (PageConfig) instance;
        msg.config = (value);
        msg.bitField |= 0x1;
    }

    public PageConfigBuilder() {
        super(PageConfig.defaultInstance);
    }
}
