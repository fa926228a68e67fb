package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import app.answer.Alternative;
import app.answer.AlternativeEntity;
import app.config.EntitySchema;
import io.requery.meta.Type;
import io.requery.reactivex.ReactiveEntityStore;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppDatabaseTest {

    @Test
    public void theDatabaseOpensWithATableForEveryEntityOfTheSchema() {
        AppDatabase data = Databases.appDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = data.getWritableDatabase();

        assertEquals(44, db.getVersion());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("DynaDatabase_1.db").exists());
        Set<String> tables = new HashSet<>();
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        assertEquals(20, EntitySchema.schema.getTypes().size());
        for (Type<?> type : EntitySchema.schema.getTypes()) {
            assertTrue(type.getName(), tables.contains(type.getName()));
        }
    }

    @Test
    public void aConvertedColumnIsReadBackAsWritten() {
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        AlternativeEntity alternative = new AlternativeEntity();
        alternative.setServerId("a1");
        alternative.setUnits(new String[]{"mm/s", "g"});
        store.insert(alternative).blockingGet();

        Alternative read = store.select(Alternative.class).where(AlternativeEntity.serverId.eq("a1")).get().first();
        assertArrayEquals(new String[]{"mm/s", "g"}, read.getUnits());
    }
}
