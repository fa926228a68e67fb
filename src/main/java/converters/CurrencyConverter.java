package converters;

import app.store.ValueConverter;

import java.util.Currency;

public class CurrencyConverter implements ValueConverter<Currency, String> {

    @Override
    public Integer getVersion() {
        return 3;
    }

    @Override
    public Class<Currency> getSourceType() {
        return Currency.class;
    }

    @Override
    public Class<String> getTargetType() {
        return String.class;
    }

    @Override
    public Currency toJava(Class<? extends Currency> type, String value) {
        // Null passes through; a code that Currency does not know throws IllegalArgumentException
        // instead of returning null.
        return value == null ? null : Currency.getInstance(value);
    }

    @Override
    public String toDatabase(Currency value) {
        // The ISO 4217 code is stored, which getInstance reads back.
        return value == null ? null : value.getCurrencyCode();

    }

}
