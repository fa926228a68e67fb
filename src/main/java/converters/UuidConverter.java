/*
 * Requery converter that packs a UUID into a 16-byte array and unpacks it again, passing null
 * through unchanged.
 */
package converters;

import io.requery.Converter;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidConverter implements Converter<UUID, byte[]> {

    @Override
    public Integer getPersistedSize() {
        return 16;
    }

    @Override
    public Class<UUID> getMappedType() {
        return UUID.class;
    }

    @Override
    public Class<byte[]> getPersistedType() {
        return byte[].class;
    }

    @Override
    public UUID convertToMapped(Class<? extends UUID> type, byte[] value) {
        if (value == null)
            return null;
        ByteBuffer b = ByteBuffer.wrap(value);
        // Reads two big-endian longs, most significant first. An array shorter than 16 bytes
        // throws BufferUnderflowException, and bytes past the sixteenth are ignored.
        return new UUID(b.getLong(), b.getLong());
    }

    @Override
    public byte[] convertToPersisted(UUID value) {
        if (value == null) {
            return null;
        }
        // ByteBuffer writes big-endian, so most significant bits 1 and least significant bits 2
        // give seven zero bytes, then 1, then seven zero bytes, then 2.
        byte[] buf = new byte[16];
        ByteBuffer b = ByteBuffer.wrap(buf);
        b.putLong(value.getMostSignificantBits());
        b.putLong(value.getLeastSignificantBits());
        return buf;
    }
}
