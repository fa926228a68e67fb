/*
 * Provides app-wide objects: the application as both Application and Context, the SessionManager
 * as the AppSession, the shared preferences instance and a reactive requery entity store.
 * provideDao ties the database pieces together. It names a database file, opens it through
 * AppDatabase, and installs createConfiguration as the connection factory, so entity mappings
 * carry the custom column converters.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import converter.FwVersionConverter;
import converter.JsonConverter;
import converter.LocationConverter;
import converter.StringArrayConverter;
import app.data.AppDatabase;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;
import io.requery.sql.GenericMapping;
import io.requery.sql.Mapping;
import io.requery.sql.Platform;
import logging.Logger;
import mapping.UriEntityModel;
import app.settings.PredictPreferences;
import app.config.EntitySchema;
import app.login.AppSession;
import solutions.dynamox.ble.dynaApi.FwVersion;
import solutions.dynamox.predict.PredictApplication;
import solutions.dynamox.predict.limits.SensorLimit;
import solutions.dynamox.predict.login.SessionManager;

public class AppModule {

    /**
     * This and provideContext both return the same PredictApplication object, so the Application
     * and Context bindings resolve to one instance.
     */
    Application provideApplication(PredictApplication application) {
        return application;
    }

    Context provideContext(PredictApplication application) {
        return application;
    }

    AppSession provideLogin(SessionManager sessionManager) {
        return sessionManager;
    }

    PredictPreferences providePreferences(Context context) {
        return PredictPreferences.getInstance(context);
    }

    // Registers the custom column converters used by the database
    private static Mapping createConfiguration(
            Gson gson, Platform connectionProvider,
            DatabaseSource model) {
        GenericMapping entityModel = new UriEntityModel(connectionProvider);

        // Each converter is registered for a single Java type, so String[], Location, SensorLimit
        // and FwVersion columns are read and written through it. SensorLimit goes through the
        // Gson-backed JsonConverter.
        entityModel.addConverter(new StringArrayConverter(), String[].class);
        entityModel.addConverter(new LocationConverter(), Location.class);
        entityModel.addConverter(new JsonConverter(gson), SensorLimit.class);
        entityModel.addConverter(new FwVersionConverter(), FwVersion.class);
        return entityModel;
    }

    ReactiveEntityStore<Object> provideDao(Context context, Gson gson) {
        // This formats to DynaDatabase_1.db. The loop below tests with contains, so a file such as
        // DynaDatabase_1.db-journal counts as a match and is not logged.
        String databaseName = String.format("DynaDatabase_%d.db", 1);
        String[] list = context.databaseList();
        for (String s : list) {
            if (!s.contains(databaseName)) {
                Logger.info("Deleting db S: %s", s);
            }
        }

        AppDatabase data = new AppDatabase(context,
                EntitySchema.schema, databaseName, 44);
        // The lambda captures gson, so every mapping built per connection uses that Gson. It is
        // installed before getConfiguration is called, so the configuration built there can use
        // this mapping.
        data.setConnectionFactory((source, model) ->
                createConfiguration(gson, source, model));
        EntityDataStore<Object> dataStore = new EntityDataStore<>(data.getConfiguration());
        return ReactiveSupport.toReactiveStore(dataStore);

    }
}
