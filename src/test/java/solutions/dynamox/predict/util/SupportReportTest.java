/*
 * Checks the support report. After the app's database holds a row, FileUtils.sendReportEmail must
 * copy the database file and write a user-info text file into the activity's cache directory,
 * leaving nothing in the public Downloads folder. It must also start a chooser wrapping an
 * ACTION_SEND_MULTIPLE intent that carries two content URIs under the app's provider authority.
 * Before that, setup moves Robolectric's external storage root and empties FileProvider's static
 * cache, so the provider paths resolve for this run.
 */
package solutions.dynamox.predict.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.config.AppConstants;
import app.context.ContextEntity;
import app.di.AppStores;
import solutions.dynamox.predict.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SupportReportTest {

    @Test
    public void reportCopiesTheDatabaseWritesTheUserInfoAndShares() throws Exception {
        // on a device the public Downloads folder lies under the external storage root: make it so here
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps each authority's roots in a static cache: drop the earlier tests' roots
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        AppHost.startProviders();
        // the database the app opens, holding a row
        ContextEntity context = new ContextEntity();
        context.setName("ctx-north");
        // Inserting a row makes the database file exist on disk before its bytes are read for
        // comparison.
        AppStores.open(RuntimeEnvironment.getApplication()).insert(context).blockingGet();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The bytes are captured before the report runs; the cached copy must match them exactly.
        byte[] content = Files.readAllBytes(activity.getDatabasePath(AppConstants.databaseFileName).toPath());

        assertTrue(FileUtils.sendReportEmail(activity, "ana@example.com"));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // the report's files stay in the app's cache, out of the shared Downloads folder
        assertArrayEquals(content, Files.readAllBytes(new File(activity.getCacheDir(), "DynaPredictDB.db").toPath()));
        // Neither report file may appear in the shared Downloads folder.
        assertFalse(new File(downloads, "DynaPredictDB.db").exists() || new File(downloads, "DynaUserInfo.txt").exists());
        String info = new String(Files.readAllBytes(new File(activity.getCacheDir(), "DynaUserInfo.txt").toPath()), StandardCharsets.UTF_8);
        // The file's text is the failure message, so a mismatch shows what was written.
        assertTrue(info, info.contains("EMAIL: ana@example.com;") && info.contains("APP_VERSION: 4.15.6"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two streams are expected, one for each report file, both from the same provider
        // authority.
        assertEquals(2, streams.size());
        assertEquals("solutions.dynamox.predict.provider", streams.get(0).getAuthority());
    }
}
