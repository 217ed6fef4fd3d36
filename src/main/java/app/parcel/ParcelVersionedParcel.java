/*
 * Adapts an android.os.Parcel to androidx VersionedParcel, so versioned parcelables can be written
 * and read field by field. When writing, setOutputField writes a header of a placeholder size and
 * the field id, and closeField later backpatches that size to span header plus payload. When
 * reading, readField jumps from header to header using those sizes until it reaches the requested
 * id. That leaves the parcel just past the header, where the typed read methods consume the
 * payload. The other read and write methods pass straight through to the Parcel.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Id of the field being written, or -1 before the first setOutputField; closeField patches
     * only when it is non-negative.
     */
    public int currentFieldId;
    public final int endPosition;
    /**
     * Maps each written field id to the parcel position of its header, where closeField writes the
     * size.
     */
    public final SparseIntArray fieldPositions;
    /**
     * Id from the last header readField consumed; -1 until a header is read.
     */
    public int lastReadFieldId;
    public final Parcel parcel;
    /**
     * Parcel position of the next unread field header; it starts at startPosition and grows by
     * each record's size.
     */
    public int readOffset;
    public final int startPosition;
    public final String prefix;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with fresh reflection
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap(), new androidx.collection.ArrayMap());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, androidx.collection.ArrayMap<String, Method> readCache, androidx.collection.ArrayMap<String, Method> writeCache, androidx.collection.ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.fieldPositions = new SparseIntArray();
        this.currentFieldId = -1;
        this.lastReadFieldId = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readOffset = start;
        this.prefix = prefix;
    }

    @Override
    public void closeField() {
        int fieldId = this.currentFieldId;
        if (fieldId >= 0) {
            int fieldStart = this.fieldPositions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            // Example: a header written at 100 and a payload ending at 112 make the int at 100
            // become 12, covering the 8-byte header and a 4-byte payload. The position then
            // returns to 112 so writing continues after the field.
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        // The child starts at the current position. It ends at the next header offset once a field
        // has been read, or at this parcel's end otherwise, and it shares the three caches.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), this.readOffset == this.startPosition ? this.endPosition : this.readOffset, this.prefix + "  ", this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true; writeBoolean writes 1 or 0.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        // A length of -1 stands for a null array, as written by writeByteArray.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        // Pairs with writeCharSequence, which uses TextUtils.writeToParcel, so styled spans come
        // back too.
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the field headers (size, id) until the requested id is reached or passed.
    @Override
    public boolean readField(int fieldId) {
        while (this.readOffset < this.endPosition) {
            int lastId = this.lastReadFieldId;
            if (lastId == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so the scan continues while the last id read
            // sorts at or before the requested one and returns false once it has passed it.
            if (String.valueOf(lastId).compareTo(String.valueOf(fieldId)) <= 0) {
                this.parcel.setDataPosition(this.readOffset);
                int recordSize = this.parcel.readInt();
                this.lastReadFieldId = this.parcel.readInt();
                // The stored size includes the header, so readOffset lands exactly on the next
                // record.
                this.readOffset += recordSize;
            } else {
                return false;
            }
        }
        // At the end of the range, this succeeds only if the last header read carries the
        // requested id.
        return this.lastReadFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return (T) this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void setOutputField(int fieldId) {
        // Closing the previous field first means fields are written one after another, never
        // nested.
        closeField();
        this.currentFieldId = fieldId;
        // Records where this field's header begins, for closeField to backpatch.
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        // A zero size is a placeholder; closeField() overwrites it when the field closes.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        // -1 encodes null; readByteArray() returns null for it.
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override
    public void writeByteArray(byte[] bytes, int offset, int len) {
        if (bytes != null) {
            // Writes len rather than the array length, so readByteArray sizes its buffer to the
            // slice.
            this.parcel.writeInt(len);
            this.parcel.writeByteArray(bytes, offset, len);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        this.parcel.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(IBinder iBinder) {
        this.parcel.writeStrongBinder(iBinder);
    }

    @Override
    public void writeStrongInterface(IInterface iInterface) {
        this.parcel.writeStrongInterface(iInterface);
    }

    @Override
    public void writeBundle(Bundle bundle) {
        this.parcel.writeBundle(bundle);
    }

    @Override
    public long readLong() {
        return this.parcel.readLong();
    }

    @Override
    public float readFloat() {
        return this.parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return this.parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return this.parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return this.parcel.readBundle(getClass().getClassLoader());
    }
}
