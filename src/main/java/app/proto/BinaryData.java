package app.proto;

/** proto.BinaryData under the name the ad SDK uses. */
public interface BinaryData extends proto.BinaryData {}
