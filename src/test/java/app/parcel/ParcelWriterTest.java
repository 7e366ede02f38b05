package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {

  @Test
  public void fieldsStartedByIdAreFoundAgainBySeeking() {
    Parcel parcel = Parcel.obtain();
    ParcelWriter writer = new ParcelWriter(parcel);
    writer.startField(1);
    parcel.writeInt(7);
    writer.startField(5);
    parcel.writeInt(9);

    parcel.setDataPosition(0);
    ParcelWriter reader = new ParcelWriter(parcel);
    assertTrue(reader.seekField(1));
    assertEquals(7, parcel.readInt());
    // Field 1's size was patched in when field 5 began, so seeking skips its body; ids come in
    // order, so 3 is known to be missing once 5 is read.
    assertFalse(reader.seekField(3));
    assertTrue(reader.seekField(5));
    assertEquals(9, parcel.readInt());
    assertEquals("  ", reader.createChild().prefix);
    parcel.recycle();
  }
}
