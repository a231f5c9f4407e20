/*
 * Lays fields out in a Parcel as blocks, each made of a size int, an id int and then the field's
 * data, and scans such blocks by id. Starting a field closes the previous one, records where its
 * header begins and writes a zero size that is patched later; closing writes the real size back at
 * that spot. The scan walks from currentPos toward endPos, reading each header and jumping ahead
 * by its size. Nested writers share the same Parcel and the three caches.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelWriter extends VersionedParcel {
    public final SparseIntArray offsets = new SparseIntArray();
    public final Parcel parcel;
    public final int endPos;
    public final int startPos;
    public final String prefix;
    /**
     * Stays -1 until the first field starts, so closing before then does nothing.
     */
    public int currentFieldId = -1;
    public int currentPos = 0;
    public int fieldId = -1;

    public ParcelWriter(Parcel parcel) {
        // Covers the parcel from its current position up to its data size, with an empty prefix
        // and fresh caches.
        this(
            parcel,
            parcel.dataPosition(),
            parcel.dataSize(),
            "",
            new ArrayMap<>(),
            new ArrayMap<>(),
            new ArrayMap<>()
        );
    }

    public ParcelWriter(
        Parcel parcel,
        int startPos,
        int endPos,
        String prefix,
        ArrayMap<String, Method> methodCache,
        ArrayMap<String, Method> otherMethodCache,
        ArrayMap<String, Class> classCache
    ) {
        super(methodCache, otherMethodCache, classCache);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.currentPos = startPos;
        this.prefix = prefix;
    }

    @Override
    public void Ooooooo(int id) {
        // Closing first means repeated calls produce back-to-back blocks; the first writeInt is
        // the size placeholder.
        ooooooo();
        this.currentFieldId = id;
        offsets.put(id, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(id);
    }

    @Override
    public boolean ooooooo(int fieldId) {
        // Each step reads the header at currentPos and advances by that block's size; for example,
        // a block of size 24 moves the next read 24 bytes on.
        while (currentPos < endPos) {
            if (this.fieldId == fieldId) {
                return true;
            }
            if (String.valueOf(this.fieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            parcel.setDataPosition(currentPos);
            int size = parcel.readInt();
            this.fieldId = parcel.readInt();
            currentPos += size;
        }
        return this.fieldId == fieldId;
    }

    @Override
    public VersionedParcel Ooooooo() {
        return new ParcelWriter(
            this.parcel,
            this.parcel.dataPosition(),
            this.currentPos == this.startPos ? this.endPos : this.currentPos,
            StringUtils.joinTwo(new StringBuilder(), this.prefix, "  "),
            this.ooooooo,
            this.Ooooooo,
            this.oOooooo
        );
    }

    @Override
    public void ooooooo() {
        int currentFieldId = this.currentFieldId;
        if (currentFieldId >= 0) {
            int i = this.offsets.get(currentFieldId);
            int pos = this.parcel.dataPosition();
            this.parcel.setDataPosition(i);
            // The size includes the header: with the header at 100 and the parcel now at 132, 32
            // is written at 100, and the position returns to 132 so writing continues after the
            // data.
            this.parcel.writeInt(pos - i);
            this.parcel.setDataPosition(pos);
        }
    }
}
