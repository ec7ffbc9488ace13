package com.google.android.gms.drive.a;

import com.google.android.gms.b.aac;
import com.google.android.gms.b.aad;
import com.google.android.gms.b.zu;
import com.google.android.gms.b.zv;
import com.google.android.gms.b.zw;
import com.google.android.gms.b.zx;

import java.io.UnsupportedEncodingException;

/**
 * Fields 1 to 5 are read and written under the same numbers. Only e uses -1 to mean absent, so
 * only e is skipped on output when unset.
 */
public final class a extends zx {
    public int a;
    public String b;
    public long c;
    public long d;
    public int e;

    public a() {
        this.a();
    }

    /**
     * Restores the defaults, and the constructor relies on it. e and S both start at -1.
     */
    public a a() {
        this.a = 1;
        this.b = "";
        this.c = -1;
        this.d = -1;
        this.e = -1;
        this.f = null;
        this.S = -1;
        return this;
    }

    public a a(zu input) throws aac, UnsupportedEncodingException {
        readLoop : do {
            int tag;
            // A tag of 0 ends the input and returns this message as filled so far.
            if ((tag = input.a()) == 0) {
                return this;
            }
            // Each tag is field number times 8 plus wire type. So 8, 24, 32 and 40 are fields 1,
            // 3, 4 and 5 as type 0, and 18 is field 2 as type 2.
            switch (tag) {
                default: {
                    // Any other tag goes to this.a(input, tag), and a false result stops reading
                    // and returns this.
                    if (!this.a(input, tag)) return this;
                    continue readLoop;
                }
                case 40: {
                    this.e = input.f();
                    continue readLoop;
                }
                case 32: {
                    this.d = input.j();
                    continue readLoop;
                }
                case 24: {
                    this.c = input.j();
                    continue readLoop;
                }
                case 18: {
                    this.b = input.h();
                    continue readLoop;
                }
                // This empty case falls through to the assignment after the switch. It is the only
                // path there, since every other case continues or returns.
                case 8:
            }
            this.a = input.f();
        } while (true);
    }

    @Override
    public void a(zv output) throws zw {
        output.a(1, this.a);
        output.a(2, this.b);
        output.c(3, this.c);
        output.c(4, this.d);
        // Fields 1 to 4 are always written, even at their defaults. Field 5 is written only when e
        // is not -1.
        if (this.e != -1) {
            output.a(5, this.e);
        }
        super.a(output);
    }

    @Override
    protected int b() {
        int size;
        size = super.b() + zv.b(1, this.a) + zv.b(2, this.b) + zv.e(3, this.c) + zv.e(4, this.d);
        // Must mirror a(zv): field 5 counts only under the same e != -1 test.
        size = this.e != -1 ? size + zv.b(5, this.e) : size;
        return size;
    }

    @Override
    public aad b(zu input) throws aac, UnsupportedEncodingException {
        return this.a(input);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof a)) return false;
        a other = (a)object;
        if (this.a != other.a) return false;
        if (this.b == null ? other.b != null : !this.b.equals(other.b)) return false;
        if (this.c != other.c) return false;
        if (this.d != other.d) return false;
        if (this.e != other.e) return false;
        // f takes part only when it is non-null and f.b() is false. Otherwise the other side's f
        // must be null or also have b() true.
        if (this.f != null && !this.f.b()) {
            return this.f.equals(other.f);
        }
        return other.f == null || other.f.b();
    }

    @Override
    public int hashCode() {
        int extraHash = 0;
        int nameHash = this.getClass().getName().hashCode();
        int aHash = this.a;
        int bHash = this.b == null ? 0 : this.b.hashCode();
        // Folds the 64-bit value to 32 bits by xoring its high and low halves.
        int cHash = (int)(this.c ^ this.c >>> 32);
        int dHash = (int)(this.d ^ this.d >>> 32);
        int eHash = this.e;
        // Uses the same condition as equals, so objects equal under equals get equal hashes.
        if (this.f != null && !this.f.b()) {
            extraHash = this.f.hashCode();
        }
        return ((((((nameHash + 527) * 31 + aHash) * 31 + bHash) * 31 + cHash) * 31 + dHash) * 31 + eHash) * 31 + extraHash;
    }
}
