/*
 * Reads a Byte array as a stream of bits, taken from the least significant bit of each byte
 * upward. Arbitrary-width reads and the InputStream byte API share one bit cursor, and mark, reset
 * and skip move that cursor in bits.
 */
package dyna.signal;

import java.io.InputStream;

public class BitReader extends InputStream {
    protected Byte[] buffer;
    protected int bitPos, bitLength, markPos;

    public BitReader(Byte[] ba) {
        this(ba, 0, ba.length);
    }

    /**
     * Takes the low nb bits of the cursor byte without shifting. Both callers reach it right after
     * finishing a byte, so the cursor is on a byte boundary.
     */
    private synchronized int readPartial(int nb) {
        int firstByteIdx = bitPos / 8;
        int mask = (1 << nb) - 1;
        mask &= buffer[firstByteIdx];
        bitPos += nb;
        return mask;
    }

    /**
     * Shifts the current byte right by the in-byte offset and masks numBits. The mask also clears
     * the sign bits that widening the Byte brings in.
     */
    private synchronized int readWithinByte(int numBits) {
        int byteIdx = bitPos / 8, bitIdx = bitPos % 8;
        int mask = (1 << numBits) - 1;
        mask = (mask & (buffer[byteIdx] >>> bitIdx));

        bitPos += numBits;
        return mask;
    }

    public synchronized int remainingBits() {
        return bitLength - bitPos;
    }

    public synchronized int available() {
        return remainingBits() / 8;
    }

    public synchronized boolean readBit() {
        return readBoolean(1);
    }

    public synchronized boolean readBoolean(int nBits) {
        return readBits(nBits) != 0;
    }

    /**
     * Sign-extends by shifting the field to the top of the int and back arithmetically, so a 4-bit
     * 1111 becomes -1.
     */
    public synchronized int readSignedBits(int nBits) {
        int v = readBits(nBits);
        int extra = 32 - nBits;
        return (v << extra) >> extra;
    }

    /**
     * Bits come out lowest first, so later bits land higher. At bitPos 4, readBits(8) puts bits
     * 4-7 of the current byte in the low nibble and the next byte's low four bits in the high
     * nibble. bytesRead counts bits, and a read at the end gives 0.
     */
    public synchronized int readBits(int nBits) {
        if(nBits > 32)
            throw new IllegalArgumentException();

        if(bitPos >= bitLength)
            return 0;

        int bytesRead = 0;
        int bytesLeft = 8 - (bitPos % 8);
        int nb = Math.min(nBits, bytesLeft);
        int bitsRead = readWithinByte(nb);
        int mask = bitsRead;
        bytesRead += nb;

        while(nBits - bytesRead >= 8) {
            int b = this.read();
            if(b != -1) {
                mask |= (b << bytesRead);
                bytesRead += 8;
            }
            else
                break;
        }

        if (bytesRead < nBits && bitPos < bitLength) {
            bitsRead = readPartial(nBits - bytesRead);
            mask |= (bitsRead << bytesRead);
        }

        return mask;
    }

    public synchronized void mark(int readLimit) {
        markPos = bitPos;
    }

    public synchronized long skipBits(long count) {
        long skip = Math.min(bitLength - bitPos, count < 0L ? 0L : count);
        bitPos += skip;
        return skip;
    }

    public synchronized int read() {
        if(bitPos >= bitLength)
            return -1;

        int bytesRead = 0;
        int firstByteBitsCnt = 8 - (bitPos % 8);
        int firstByteBitsVal = readWithinByte(firstByteBitsCnt);
        bytesRead += firstByteBitsVal;

        if(bitPos >= bitLength)
            return bytesRead;
        else {
            // If read() started on a byte boundary, bitCnt is 0 and readPartial adds nothing, so a
            // whole byte is returned.
            int bitCnt = 8 - firstByteBitsCnt;
            // readPartial already advances bitPos
            firstByteBitsVal = readPartial(bitCnt);
            bytesRead |= (firstByteBitsVal << firstByteBitsCnt);
        }

        return bytesRead;
    }

    public boolean markSupported() {
        return true;
    }

    public synchronized void reset() {
        bitPos = markPos;
    }

    public synchronized long skip(long count) {
        return skipBits(count * 8) / 8;
    }

    /**
     * offset and length count bytes; the end is clipped to the array, and then both bounds become
     * bit positions.
     */
    public BitReader(Byte[] buf, int offset, int length) {
        if(offset < 0 || length < 0 || offset > buf.length)
            throw new IllegalArgumentException();

        buffer = buf;
        bitLength = length + offset;

        if(bitLength > buf.length)
            bitLength = buf.length;

        bitLength *= 8;
        markPos = bitPos = offset * 8;
    }

    public synchronized int read(byte[] buf, int offset, int len) {
        if(bitPos >= bitLength)
            return -1;

        int i;

        for(i = 0; i < len; i++) {
            int b = read();
            if(b < 0) {
                break;
            }
            else
                buf[offset + i] = (byte)b;
        }

        return i;
    }
}
