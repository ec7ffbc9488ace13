/*
 * A protocol-buffer nano message with five fields numbered 1 to 5: a (int32), b (string), c and d
 * (int64), and e (int32). mergeFrom reads tagged fields until tag 0, and writeTo emits them.
 * computeSerializedSize must add up the same fields under the same conditions. equals and hashCode
 * cover all five fields plus any unknown fields kept by the base class.
 */
package com.google.android.gms.drive.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class a extends ExtendableMessageNano<a> {
    public int a;
    public String b;
    public long c;
    public long d;
    public int e;

    public a() {
        this.clear();
    }

    /**
     * Restores the defaults, and the constructor relies on it. e and cachedSize both start at -1.
     */
    public a clear() {
        this.a = 1;
        this.b = "";
        this.c = -1;
        this.d = -1;
        this.e = -1;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public a mergeFrom(CodedInputByteBufferNano input) throws IOException {
        readLoop : do {
            int tag;
            if ((tag = input.readTag()) == 0) {
                return this;
            }
            // Each tag is the field number shifted left 3 bits and OR'd with the wire type. 40 =
            // 5<<3|0, and 32, 24 and 8 are the varint tags for fields 4, 3 and 1. 18 = 2<<3|2 is
            // the length-delimited string.
            switch (tag) {
                default: {
                    // Any other tag goes to storeUnknownField, and a false result stops reading and
                    // returns this.
                    if (!this.storeUnknownField(input, tag)) return this;
                    continue readLoop;
                }
                case 40: {
                    this.e = input.readInt32();
                    continue readLoop;
                }
                case 32: {
                    this.d = input.readInt64();
                    continue readLoop;
                }
                case 24: {
                    this.c = input.readInt64();
                    continue readLoop;
                }
                case 18: {
                    this.b = input.readString();
                    continue readLoop;
                }
                // Tag 8 falls out of the switch to the read below, and every other case continues
                // the loop first, so only field 1 gets there.
                case 8:
            }
            this.a = input.readInt32();
        } while (true);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 to 4 are written even when they hold their defaults; only e is skipped, when it
        // is -1.
        output.writeInt32(1, this.a);
        output.writeString(2, this.b);
        output.writeInt64(3, this.c);
        output.writeInt64(4, this.d);
        if (this.e != -1) {
            output.writeInt32(5, this.e);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size;
        size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.a)
                + CodedOutputByteBufferNano.computeStringSize(2, this.b)
                + CodedOutputByteBufferNano.computeInt64Size(3, this.c)
                + CodedOutputByteBufferNano.computeInt64Size(4, this.d);
        // Must mirror writeTo: field 5 counts only under the same e != -1 test.
        size = this.e != -1 ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.e) : size;
        return size;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof a)) return false;
        a other = (a)object;
        if (this.a != other.a) return false;
        // b is compared with equals, and two null strings count as equal.
        if (this.b == null ? other.b != null : !this.b.equals(other.b)) return false;
        if (this.c != other.c) return false;
        if (this.d != other.d) return false;
        if (this.e != other.e) return false;
        // unknownFieldData takes part only when it is non-null and not empty. Otherwise the other
        // side's must be null or also empty.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public int hashCode() {
        int extraHash = 0;
        int nameHash = this.getClass().getName().hashCode();
        int aHash = this.a;
        int bHash = this.b == null ? 0 : this.b.hashCode();
        // Folds each 64-bit value into 32 bits by XOR-ing its high half into its low half.
        int cHash = (int)(this.c ^ this.c >>> 32);
        int dHash = (int)(this.d ^ this.d >>> 32);
        int eHash = this.e;
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            extraHash = this.unknownFieldData.hashCode();
        }
        // 527 is 17*31, so the chain is a 17-seeded, 31-multiplied hash over the class name, each
        // field in order, and then the unknown fields.
        return ((((((nameHash + 527) * 31 + aHash) * 31 + bHash) * 31 + cHash) * 31 + dHash) * 31 + eHash) * 31 + extraHash;
    }
}
