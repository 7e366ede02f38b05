package app.proto;

/** proto.AbstractProtoList under the name the ad SDK uses. */
public abstract class AbstractProtoList<E> extends proto.AbstractProtoList<E> {}
