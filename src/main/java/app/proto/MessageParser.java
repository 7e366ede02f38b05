package app.proto;

/** The message base (proto.MessageParser) under the name the ad SDK uses. */
public abstract class MessageParser extends proto.MessageParser {}
