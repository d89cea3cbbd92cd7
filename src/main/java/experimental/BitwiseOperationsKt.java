/*
 * Bitwise and, or, xor and inversion for byte and short. Each operation promotes its operands to
 * int, applies the operator and narrows the result back with a cast that keeps only the low bits.
 */
package experimental;

import kotlin.SinceKotlin;

import kotlin.internal.InlineOnly;

public final class BitwiseOperationsKt {
    public BitwiseOperationsKt() {
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final byte and(byte x, byte y) {
        // Both operands are sign-extended to int, so the result of a byte and always fits and the
        // cast loses nothing.
        return (byte)(x & y);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final short and(short x, short y) {
        return (short)(x & y);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final byte inv(byte x) {
        // Example: byte 0x0F is promoted to int 15, ~ gives -16, and the cast back yields the byte
        // -16, whose bits are 0xF0.
        return (byte)(~x);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final short inv(short x) {
        return (short)(~x);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final byte or(byte x, byte y) {
        return (byte)(x | y);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final short or(short x, short y) {
        return (short)(x | y);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final byte xor(byte x, byte y) {
        return (byte)(x ^ y);
    }

    @InlineOnly
    @SinceKotlin(version = "1.1")
    public static final short xor(short x, short y) {
        return (short)(x ^ y);
    }
}
