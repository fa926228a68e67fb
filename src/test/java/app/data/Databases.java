/*
 * Builds an AppDatabase with the entity schema, a fixed file name and version 44, and gives it a
 * connection factory that maps SQL types through UriEntityModel plus four converters. store wraps
 * the resulting configuration in a reactive requery store, which the tests use for inserts,
 * selects and the repositories.
 */
package app.data;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import app.config.EntitySchema;
import converter.FwVersionConverter;
import converter.JsonConverter;
import converter.LocationConverter;
import converter.StringArrayConverter;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import mapping.UriEntityModel;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.limits.SensorLimit;

/**
 * Opens the app's database as AppModule.provideDao does (same schema, file, version and
 * converters); AppModule itself waits in pending/ on the sign-in classes.
 */
final class Databases {

    static AppDatabase appDatabase(Context context) {
        AppDatabase data = new AppDatabase(context, EntitySchema.schema, "DynaDatabase_1.db", 44);
        // requery calls the factory to get its type mapping. The converters added here let fields
        // of type String[], Location, SensorLimit (as JSON through Gson) and FwVersion be written
        // to columns and read back.
        data.setConnectionFactory((platform, source) -> {
            GenericMapping mapping = new UriEntityModel(platform);
            mapping.addConverter(new StringArrayConverter(), String[].class);
            mapping.addConverter(new LocationConverter(), Location.class);
            mapping.addConverter(new JsonConverter(new Gson()), SensorLimit.class);
            mapping.addConverter(new FwVersionConverter(), FwVersion.class);
            return mapping;
        });
        return data;
    }

    static ReactiveEntityStore<Object> store(AppDatabase data) {
        return ReactiveSupport.toReactiveStore(new EntityDataStore<Object>(data.getConfiguration()));
    }
}
