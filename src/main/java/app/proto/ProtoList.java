package app.proto;

/** proto.ProtoList under the name the ad SDK uses. */
public interface ProtoList<E> extends proto.ProtoList<E> {}
