/*
 * Round-trips typed fields through one Parcel with ParcelVersionedParcel. A writer tags each value
 * with a field id. A second instance over the rewound parcel then reads the values back by id, and
 * gets the caller's default for an id never written.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest {

  @Test
  public void fieldsWrittenAreReadBackByIdAndMissingOnesGiveTheDefault() {
    Parcel parcel = Parcel.obtain();
    ParcelVersionedParcel out = new ParcelVersionedParcel(parcel);
    out.writeInt(42, 1);
    out.writeString("cam", 2);
    out.writeByteArray(new byte[] {1, 2}, 3);
    out.writeBoolean(true, 5);
    out.closeField();

    // Rewinding to position 0 lets the reading instance start at the first written field.
    parcel.setDataPosition(0);
    ParcelVersionedParcel in = new ParcelVersionedParcel(parcel);
    assertEquals(42, in.readInt(0, 1));
    assertEquals("cam", in.readString(null, 2));
    assertArrayEquals(new byte[] {1, 2}, in.readByteArray(null, 3));
    // The writer skipped id 4, so the default -1 comes back.
    assertEquals(-1, in.readInt(-1, 4));
    assertTrue(in.readBoolean(false, 5));
    parcel.recycle();
  }
}
