/*
 * Round-trips a five-field record through nano protobuf coded buffers: write fills an array sized
 * by getSerializedSize, and read merges it into a new instance. The tests check equality and hash
 * after a round trip, and that e set to -1 writes no bytes. They check that an unknown trailing
 * field is kept byte for byte and counts in equality, and that short input or output buffers
 * throw.
 */
package com.google.android.gms.drive.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

public class DriveRecordTest {

    /**
     * Every field is fixed except e, which each test picks.
     */
    private static a record(int e) {
        a record = new a();
        record.a = 7;
        record.b = "drive/folder";
        record.c = 1234567890123L;
        record.d = -5;
        record.e = e;
        return record;
    }

    private static byte[] write(a record) throws IOException {
        byte[] bytes = new byte[record.getSerializedSize()];
        record.writeTo(CodedOutputByteBufferNano.newInstance(bytes));
        return bytes;
    }

    private static a read(byte[] bytes) throws Exception {
        return new a().mergeFrom(CodedInputByteBufferNano.newInstance(bytes));
    }

    @Test
    public void allFiveFieldsRoundTrip() throws Exception {
        a record = record(42);
        a back = read(write(record));
        assertEquals(record, back);
        assertEquals(record.hashCode(), back.hashCode());
        assertEquals("drive/folder", back.b);
        assertEquals(1234567890123L, back.c);
        assertEquals(42, back.e);
    }

    @Test
    public void eAtMinusOneIsNotWritten() throws Exception {
        byte[] without = write(record(-1));
        byte[] with = write(record(3));
        // A value of 3 costs two bytes on the wire, a one-byte tag and a one-byte varint, so
        // leaving it out makes the record two bytes shorter; reading the shorter bytes still gives
        // -1.
        assertEquals(with.length - 2, without.length);
        assertEquals(-1, read(without).e);
    }

    @Test
    public void anUnknownFieldSurvivesAReadAndAWrite() throws Exception {
        byte[] known = write(record(3));
        // Field 9 as a string: tag 74, length 2, "hi".
        byte[] withUnknown = Arrays.copyOf(known, known.length + 4);
        System.arraycopy(new byte[] {74, 2, 'h', 'i'}, 0, withUnknown, known.length, 4);

        a read = read(withUnknown);
        // Writing the read record must reproduce the input exactly, unknown field included.
        assertTrue(Arrays.equals(withUnknown, write(read)));
        assertEquals(read, read(write(read)));
        assertEquals(read.hashCode(), read(write(read)).hashCode());
        // Both directions are checked, because the unknown field must make the records differ
        // whichever side equals is called on.
        assertNotEquals(record(3), read);
        assertNotEquals(read, record(3));
    }

    @Test
    public void truncatedBytesThrowInvalidProtocolBufferNanoException() throws Exception {
        byte[] bytes = write(record(3));
        try {
            // Dropping the final byte cuts a field short, which must fail rather than return a
            // partial record.
            read(Arrays.copyOf(bytes, bytes.length - 1));
            fail();
        } catch (InvalidProtocolBufferNanoException expected) {
        }
    }

    @Test
    public void tooSmallABufferThrowsOutOfSpaceException() throws IOException {
        a record = record(3);
        try {
            // The buffer is one byte short of the serialized size, so writing must run out of
            // space.
            record.writeTo(CodedOutputByteBufferNano.newInstance(new byte[record.getSerializedSize() - 1]));
            fail();
        } catch (CodedOutputByteBufferNano.OutOfSpaceException expected) {
        }
    }
}
