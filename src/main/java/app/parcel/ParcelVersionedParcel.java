package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Writes each field as a record of (size, id, payload) and reads records back by id, between
 * startPosition and endPosition.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public int currentFieldId;
    public final int endPosition;
    public final SparseIntArray fieldPositions;
    public int lastReadKey;
    public final Parcel parcel;
    public int readOffset;
    public final int startPosition;
    public final String prefix;

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the rest of the parcel, from the current position to dataSize, with empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new s.a_2(), new s.a_2(), new s.a_2());
    }

    public ParcelVersionedParcel(Parcel parcel, int start, int end, String str, s.a_2<String, Method> readCache, s.a_2<String, Method> writeCache, s.a_2<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.fieldPositions = new SparseIntArray();
        this.currentFieldId = -1;
        // -1 means no field has been read or opened yet.
        this.lastReadKey = -1;
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readOffset = start;
        this.prefix = str;
    }

    @Override
    public void a() {
        // Patches the size of the open field. Example: header at 100 and position now at 124 gives
        // size 24, which includes the 8-byte header.
        int i = this.currentFieldId;
        if (i >= 0) {
            int i2 = this.fieldPositions.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            this.parcel.writeInt(dataPosition - i2);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel b() {
        Parcel parcel = this.parcel;
        // The child parcel starts here. It ends at the parent's end if nothing has been read yet,
        // otherwise at the current record's end. Two spaces are added to the prefix per nesting
        // level.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(), this.readOffset == this.startPosition ? this.endPosition : this.readOffset, this.prefix + "  ", this.a, this.b, this.c);
    }

    @Override
    public boolean g() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] i() {
        int readInt = this.parcel.readInt();
        // A length of -1 stands for a null array, as written by A.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        this.parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public CharSequence k() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Walks the field headers (size, id) until the requested id is reached or passed.
    @Override
    public boolean m(int i) {
        boolean z = false;
        while (this.readOffset < this.endPosition && !z) {
            int i2 = this.lastReadKey;
            if (i2 == i) {
                return true;
            }
            // Ids are compared as decimal strings, so "10" sorts before "9". The scan stops once
            // the last id read sorts after the requested one.
            if (String.valueOf(i2).compareTo(String.valueOf(i)) <= 0) {
                this.parcel.setDataPosition(this.readOffset);
                int readInt = this.parcel.readInt();
                this.lastReadKey = this.parcel.readInt();
                // Adds the record size, which includes its header, so readOffset lands on the next
                // record.
                this.readOffset += readInt;
            } else {
                return false;
            }
        }
        // The result is true only if the scan ended on the requested id.
        return this.lastReadKey == i;
    }

    @Override
    public int o() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T q() {
        return (T) this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public String s() {
        return this.parcel.readString();
    }

    @Override
    public void w(int i) {
        // This must run before currentFieldId changes, or the previous field's size is never
        // patched.
        a();
        this.currentFieldId = i;
        this.fieldPositions.put(i, this.parcel.dataPosition());
        // A zero size is a placeholder; a() overwrites it when the field closes.
        E(0);
        E(i);
    }

    @Override
    public void y(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public void A(byte[] bArr) {
        if (bArr != null) {
            this.parcel.writeInt(bArr.length);
            this.parcel.writeByteArray(bArr);
            return;
        }
        // -1 encodes null; i() returns null for it.
        this.parcel.writeInt(-1);
    }

    @Override
    public void C(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void E(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public void G(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void I(String str) {
        this.parcel.writeString(str);
    }
}
