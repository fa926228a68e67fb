/*
 * Opens the app's SQLite store through requery, quoting table and column names and taking its type
 * mapping from a replaceable ConnectionFactory. A schema version change is not migrated: onUpgrade
 * deletes the local databases and preferences and stops the process.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.Mapping;
import io.requery.sql.Platform;

import app.settings.PredictPreferences;


import logging.Logger;

public class AppDatabase extends DatabaseSource {



    /**
     * Supplies the requery Mapping for a platform. The second argument is the AppDatabase asking
     * for it.
     */
    public interface ConnectionFactory {
        Mapping create(Platform configuration, DatabaseSource table);
    }
    /**
     * Default factory returns null, so onCreateMapping yields null until setConnectionFactory
     * replaces it.
     */
    private static Mapping defe(Platform configuration, DatabaseSource table) {
        return null;
    }
    private final Context context;
    /**
     * Replaced through setConnectionFactory. Whichever factory is set when onCreateMapping runs
     * decides the mapping.
     */
    private ConnectionFactory connectionFactory = AppDatabase::defe;

    @Override
    protected void onConfigure(ConfigurationBuilder configuration) {
        super.onConfigure(configuration);
        // Quoting lets table and column names that clash with SQL keywords be used as they are.
        configuration.setQuoteTableNames(true).setQuoteColumnNames(true);
    }

    @Override
    protected Mapping onCreateMapping(Platform configuration) {
        return connectionFactory.create(configuration,this);
    }

    public AppDatabase(Context context, EntityModel model, String name, int version) {
        super(context, model, name, version);
        // Kept for onUpgrade, which uses it to list and delete databases and to reach the
        // preferences.
        this.context = context;


    }

    public void setConnectionFactory(ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
    }

    // Wipes every local database and the stored preferences, then ends the process.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info("onUpgrade %s -> %s ", oldVersion, newVersion);
        // databaseList gives the file names of all private databases of this app, not only the one
        // this source opened.
        String[] databases = context.databaseList();
        for (String dbName : databases) {

            Logger.info("Deleting db S: %s", dbName);

            context.deleteDatabase(dbName);
            PredictPreferences.getInstance(context).clear2();

        }

        // Exits with status 0. The deleted store is therefore created again from the entity model
        // the next time the app opens it.
        System.exit(0);

        super.onUpgrade(db, oldVersion, newVersion);



    }





}
