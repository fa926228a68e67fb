/*
 * Requery converter that stores a java.util.Currency as its currency code string and rebuilds it
 * with Currency.getInstance; null passes through both ways.
 */
package converters;

import io.requery.Converter;

import java.util.Currency;

public class CurrencyConverter implements Converter<Currency, String> {

    @Override
    public Integer getPersistedSize() {
        // ISO 4217 codes are three letters, so three characters always fit.
        return 3;
    }

    @Override
    public Class<Currency> getMappedType() {
        return Currency.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Currency convertToMapped(Class<? extends Currency> type, String value) {
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        return value == null ? null : Currency.getInstance(value);
    }

    @Override
    public String convertToPersisted(Currency value) {
        return value == null ? null : value.getCurrencyCode();

    }

}
