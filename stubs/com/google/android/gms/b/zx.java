package com.google.android.gms.b;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Protocol-buffers runtime (small replacement): a message that keeps, in f, the fields it does
 * not know, each whole with its tag, and writes them back after its own.
 */
public abstract class zx extends aad {
    protected Unknown f;

    /** Keeps the field whose tag was just read; false when reading must stop. */
    protected final boolean a(zu input, int tag) throws aac {
        int start = input.position() - CodedOutputByteBufferNano.computeRawVarint32Size(tag);
        if (!input.skip(tag))
            return false;
        if (f == null)
            f = new Unknown();
        f.fields.add(input.data(start, input.position() - start));
        return true;
    }

    @Override
    public void a(zv output) throws zw {
        if (f != null)
            for (byte[] field : f.fields)
                output.raw(field);
    }

    @Override
    protected int b() {
        int size = 0;
        if (f != null)
            for (byte[] field : f.fields)
                size += field.length;
        return size;
    }

    /** The unknown fields, in the order read. */
    public static final class Unknown {
        final List<byte[]> fields = new ArrayList<byte[]>();

        /** True when it holds no field. */
        public boolean b() {
            return fields.isEmpty();
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Unknown))
                return false;
            List<byte[]> other = ((Unknown) object).fields;
            if (other.size() != fields.size())
                return false;
            for (int i = 0; i < fields.size(); i++)
                if (!Arrays.equals(fields.get(i), other.get(i)))
                    return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            for (byte[] field : fields)
                hash = 31 * hash + Arrays.hashCode(field);
            return hash;
        }
    }
}
