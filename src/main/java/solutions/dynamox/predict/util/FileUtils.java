package solutions.dynamox.predict.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import app.attachments.DiagnosticInfo;
import app.config.AppConstants;
import timber.log.Timber;

import solutions.dynamox.predict.R;

/**
 * Utility class for file operations.
 * <p>
 * This utility class provides methods for file operations such as creating temporary files.
 * <p>
 *
 * @see File
 * @see Environment
 */

public class FileUtils {

    /**
     * Creates a temporary file with the specified extension.
     *
     * @param pictures             The directory to store the temporary file.
     * @param newPrefix            The new prefix to use for the temporary file.
     * @param extension            The extension to use for the temporary file.
     * @throws IOException If an I/O error occurs during creation.
     * @return The newly created temporary file.
     */
    public static File createPublicTempFile(final String pictures, final String newPrefix , final String extension) throws IOException {
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final String imageFileName = newPrefix + timeStamp + "_";
        final File storageDirectory = Environment.getExternalStoragePublicDirectory(pictures);

        if (!storageDirectory.exists()) {
            if (!storageDirectory.mkdirs()) Timber.d("failed to create directory");
        }

        return File.createTempFile(
                imageFileName,  /* prefix */
                extension,         /* suffix */
                storageDirectory      /* directory */
        );
    }

    /**
     * Saves the specified response body to a file in the specified directory with the specified file name.
     *
     * @param response    The response body to save.
     * @param destination The directory to save the file in.
     * @param fileName    The file name to use for the saved file.
     * @return The newly created file if successful, null otherwise.
     */
    @Nullable
    public static File saveResponseToFile(final ResponseBody response, final File destination, final String fileName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            new File(destination + File.separator).mkdirs();
            File file = new File(destination + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            is = response.byteStream();
            os = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buf)) != -1) {
                os.write(buf, 0, bytesRead);
            }
            os.flush();
            return file;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean sendReportEmail(Activity activity, final String customerEmail) {
        copyDatabaseToCache(activity, "DynaPredictDB.db");
        writeUserInfoFile(activity, "DynaUserInfo.txt",customerEmail);

        ArrayList<Uri> uris = new ArrayList<Uri>();

        // Both files stay in the app's own cache; the mail app reads them through the provider's grant.
        String localPath = activity.getCacheDir().toString()+"/DynaPredictDB.db";
        String localuserInfo = activity.getCacheDir().toString()+"/DynaUserInfo.txt";

        uris.add(FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName() +".provider",new File(localPath)));
        uris.add(FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName() +".provider",new File(localuserInfo)));


        final Intent    emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE );
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.sync_error_report_mail)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.db_download));
        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.db_download));
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        try {
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.sync_error_report_share_chooser)));
        } catch (Exception e) {
            Timber.e(e);
        }
        return true;
    }

    public static boolean copyDatabaseToCache(final Context context, final String localDatabaseBackupFileName) {
        FileChannel src = null;
        FileChannel dst = null;
        try {
            try {
                File sd = context.getDatabasePath(AppConstants.databaseFileName);
                src = new FileInputStream(sd).getChannel();
                dst = new FileOutputStream(new File(context.getCacheDir(), localDatabaseBackupFileName)).getChannel();
                src.transferTo(0, src.size(), dst);
            } finally {
                if (src != null) src.close();
                if (dst != null) dst.close();
            }
            return true;
        } catch (final IOException e) {
            Timber.e(e);
            return false;
        }
    }

    public static boolean writeTextToCache(final Context context, final String data, final String fileName) {
        try {
            final File outputFile = new File(context.getCacheDir(), fileName);
            final FileOutputStream stream = new FileOutputStream(outputFile);
            stream.write(data.getBytes());
            stream.close();
            return true;
        } catch (IOException exception) {
            Timber.e(exception);
            return false;
        }
    }

    public static void writeUserInfoFile(final Context context, final String localDatabaseBackupFileName, final String customerEmail) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            Date nowAsDate = new Date();
            String nowBackupName = sdf.format(nowAsDate);

            String phoneData = "DATE: " + nowBackupName + "\n" +
                    "EMAIL: " + customerEmail + ";\n" +
                    "APP_VERSION: 4.15.6";
            try {
                phoneData = phoneData + DiagnosticInfo.collect();
            } catch (Exception e) {
                Timber.e(e);
            }
            writeTextToCache(context, phoneData, localDatabaseBackupFileName);

        } catch (Exception e) {
            Timber.e(e);
        }

    }
}
