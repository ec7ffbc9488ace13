package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/**
 * Protocol-buffers runtime (small replacement): reads a message's wire format from a byte array,
 * handing on to protobuf-javanano.
 */
public final class zu {
    private final CodedInputByteBufferNano input;

    public zu(byte[] data) {
        input = CodedInputByteBufferNano.newInstance(data);
    }

    /** The next tag, or 0 at the end. */
    public int a() throws aac {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new aac(e.getMessage());
        }
    }

    /** An int32 field's value. */
    public int f() throws aac {
        try {
            return input.readInt32();
        } catch (IOException e) {
            throw new aac(e.getMessage());
        }
    }

    /** An int64 field's value. */
    public long j() throws aac {
        try {
            return input.readInt64();
        } catch (IOException e) {
            throw new aac(e.getMessage());
        }
    }

    /** A string field's value. */
    public String h() throws aac {
        try {
            return input.readString();
        } catch (IOException e) {
            throw new aac(e.getMessage());
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    boolean skip(int tag) throws aac {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new aac(e.getMessage());
        }
    }

    int position() {
        return input.getPosition();
    }

    byte[] data(int offset, int length) {
        return input.getData(offset, length);
    }
}
