/*
 * Maps a FwVersion property of a requery entity to a text column. Writing stores toString() and
 * reading rebuilds the value with FwVersion.parse. Null passes through unchanged both ways, so a
 * stored value reads back only as far as parse accepts what toString wrote.
 */
package converter;

import io.requery.Converter;
import solutions.dynamox.ble.dynaApi.FwVersion;

/**
 * Stores a firmware version column as its text form (FwVersion.toString / FwVersion.parse).
 */
public class FwVersionConverter implements Converter<FwVersion, String> {

    @Override
    public Class<FwVersion> getMappedType() {
        return FwVersion.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(FwVersion value) {
        return value == null ? null : value.toString();
    }

    @Override
    public FwVersion convertToMapped(Class<? extends FwVersion> type, String value) {
        return value == null ? null : FwVersion.parse(value);
    }
}
