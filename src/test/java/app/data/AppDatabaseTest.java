/*
 * Opens the app database through Databases and checks it against the real SQLite file: the schema
 * version and one table per entity type, a column stored through a converter, and relations read
 * back from the side that does not own them. Each test builds its own store on the Robolectric
 * application, and the checks rely on every test starting from an empty database.
 */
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

import android.net.Uri;

import app.answer.Alternative;
import app.answer.AlternativeEntity;
import app.answer.Answer;
import app.answer.AssetEntity;
import app.answer.Attachment;
import app.answer.Question;
import app.answer.Survey;
import app.answer.Unit;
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

        // The version must equal the one passed in Databases.appDatabase; the file check after it
        // relies on getWritableDatabase having opened the file.
        assertEquals(44, db.getVersion());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("DynaDatabase_1.db").exists());
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every schema object, and the bound "table" parameter keeps indexes
        // and views out of the set.
        try (Cursor cursor = db.rawQuery("select name from sqlite_master where type = ?", new String[]{"table"})) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        // There are twenty entity types and each name must be a table, so adding an entity to the
        // schema also means updating this count.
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
        // String[] has no SQL column type: the StringArrayConverter registered in Databases writes
        // the column and reads it back, and the values and their order must survive the round
        // trip.
        alternative.setUnits(new String[]{"mm/s", "g"});
        store.insert(alternative).blockingGet();

        Alternative read = store.select(Alternative.class).where(AlternativeEntity.serverId.eq("a1")).get().first();
        assertArrayEquals(new String[]{"mm/s", "g"}, read.getUnits());
    }

    @Test
    public void anAnswerComesBackWithItsAttachmentsAndAQuestionWithItsAlternatives() {
        ReactiveEntityStore<Object> store = Databases.store(Databases.appDatabase(RuntimeEnvironment.getApplication()));
        Answer answer = new Answer();
        answer.setServerId("an1");
        store.insert(answer).blockingGet();
        for (String name : new String[]{"a.jpg", "b.mp3"}) {
            AssetEntity asset = new AssetEntity();
            // Each asset points at the answer through setUnit; the answer's attachments are then
            // read from the answer's side.
            asset.setUnit(answer);
            asset.setUri(Uri.parse("file:///media/" + name));
            store.insert(asset).blockingGet();
        }
        Question question = new Question();
        question.setName("q1");
        store.insert(question).blockingGet();
        for (String title : new String[]{"Ok", "Worn"}) {
            AlternativeEntity alternative = new AlternativeEntity();
            alternative.setTitle(title);
            alternative.setQuestion(question);
            store.insert(alternative).blockingGet();
        }

        // Unit is selected with Answer's serverId attribute, so the row found is the answer
        // inserted above.
        Unit read = store.select(Unit.class).where(Answer.serverId.eq("an1")).get().first();
        Set<Uri> uris = new HashSet<>();
        for (Attachment attachment : read.getAttachments()) uris.add(attachment.getUri());
        assertEquals(new HashSet<>(java.util.Arrays.asList(Uri.parse("file:///media/a.jpg"), Uri.parse("file:///media/b.mp3"))), uris);
        Survey survey = store.select(Survey.class).get().first();
        // The first Survey row must carry both alternatives that were linked to the question
        // through setQuestion.
        assertEquals(2, survey.getOptions().size());
    }
}
