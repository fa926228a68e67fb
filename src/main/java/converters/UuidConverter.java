package converters;

import app.store.ValueConverter;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidConverter implements ValueConverter<UUID, byte[]> {

    @Override
    public Integer getVersion() {
        return 16;
    }

    @Override
    public Class<UUID> getSourceType() {
        return UUID.class;
    }

    @Override
    public Class<byte[]> getTargetType() {
        return byte[].class;
    }

    @Override
    public UUID toJava(Class<? extends UUID> type, byte[] value) {
        if (value == null)
            return null;
        ByteBuffer b = ByteBuffer.wrap(value);
        // Arguments are evaluated left to right, so the first eight bytes become the high bits;
        // fewer than 16 bytes throws BufferUnderflowException.
        return new UUID(b.getLong(), b.getLong());
    }

    @Override
    public byte[] toDatabase(UUID value) {
        if (value == null) {
            return null;
        }
        // Big-endian, high half first, so the bytes follow the UUID's hex text order and toJava
        // reverses it exactly.
        byte[] buf = new byte[16];
        ByteBuffer b = ByteBuffer.wrap(buf);
        b.putLong(value.getMostSignificantBits());
        b.putLong(value.getLeastSignificantBits());
        return buf;
    }
}
