package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Protocol-buffers runtime (small replacement): writes a message's wire format into a byte array,
 * handing on to protobuf-javanano.
 */
public final class zv {
    private final CodedOutputByteBufferNano output;

    public zv(byte[] buffer) {
        output = CodedOutputByteBufferNano.newInstance(buffer);
    }

    /** Writes an int32 field. */
    public void a(int field, int value) throws zw {
        try {
            output.writeInt32(field, value);
        } catch (IOException e) {
            throw new zw(e.getMessage());
        }
    }

    /** Writes a string field. */
    public void a(int field, String value) throws zw {
        try {
            output.writeString(field, value);
        } catch (IOException e) {
            throw new zw(e.getMessage());
        }
    }

    /** Writes an int64 field. */
    public void c(int field, long value) throws zw {
        try {
            output.writeInt64(field, value);
        } catch (IOException e) {
            throw new zw(e.getMessage());
        }
    }

    /** Writes bytes as they are, such as a field kept whole with its tag. */
    void raw(byte[] bytes) throws zw {
        try {
            output.writeRawBytes(bytes);
        } catch (IOException e) {
            throw new zw(e.getMessage());
        }
    }

    /** The size of an int32 field. */
    public static int b(int field, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    /** The size of a string field. */
    public static int b(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    /** The size of an int64 field. */
    public static int e(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }
}
