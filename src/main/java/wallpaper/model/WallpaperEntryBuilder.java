package wallpaper.model;

import com.google.protobuf.InvalidProtocolBufferException;

import proto.CorruptDataException;

/** The builder of WallpaperEntry. */
public final class WallpaperEntryBuilder extends y5.r_2 {
  public WallpaperEntryBuilder() {
    super(WallpaperEntry.DEFAULT_INSTANCE);
  }

  /** Merges an entry's bytes; bytes that are no entry throw CorruptDataException. */
  @Override
  public final WallpaperEntryBuilder mergeFrom(byte[] data) throws CorruptDataException {
    try {
      super.mergeFrom(data);
    } catch (InvalidProtocolBufferException e) {
      throw y5.g0_2.of(e);
    }
    return this;
  }
}
