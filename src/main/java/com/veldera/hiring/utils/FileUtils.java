/*
 * Static helpers for the app's files: they build storage folders under external storage, resolve
 * file and content Uris to paths, guess MIME types from extensions and list stored résumé names.
 * The directory getters create their folder when it is missing, so callers can write into the
 * returned path right away. getMimeType is the shared base for the open-file intent, the Uri
 * lookup and the upload service.
 */
package com.veldera.hiring.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {

    }

    /**
     * Returns null when the file is missing. Otherwise it returns an ACTION_VIEW intent with the
     * file's Uri and guessed type, flagged NEW_TASK so it can be started from a non-Activity
     * context.
     */
    public static Intent createOpenFileIntent(File file) {
        if (!file.exists()) return null;

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        String type = FileUtils.getMimeType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }

    public static String getAppRootPath() {
        File root = Environment.getExternalStorageDirectory();
        String path = null;
        if (root != null) {
            path = root.getAbsolutePath();
        }
        path = path + File.separator + "blb";
        return path;
    }

    /**
     * A file Uri gives its path directly. A content Uri is queried for the _data column, and the
     * first row's value is returned. A failure, an empty result or any other scheme gives null,
     * and the cursor is always closed.
     */
    public static String getPathFromUri(Context context, Uri uri) {

        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // Eat it
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

    public static String getApkDirPath() {
        // Ends with a separator so a file name can be appended directly, as ApkDownloadTask does.
        String path = getAppRootPath() + File.separator + "apks" + File.separator;
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        return path;
    }

    public static String getMimeTypeFromUri(Context context, Uri uri) {
        String mime = null;
        try {
            // A path that cannot be resolved comes back null, the File constructor then throws,
            // and the method returns null.
            String filePath = FileUtils.getPathFromUri(context.getApplicationContext(), uri);
            File file = new File(filePath);
            mime = getMimeType(file);
        } catch (Exception e) {
        }
        return (mime);
    }
    /**
     * Return MIME type for specific file.
     */
    public static String getMimeType(File file) {

        String extension;
        String type = "*/*";

        if (file == null) {
            return type;
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String fName = file.getName();
        int dot = fName.lastIndexOf(".");
        if (dot < 0) {
            return type;
        } else {
            extension = fName.substring(dot + 1);
        }

        type = mime.getMimeTypeFromExtension(extension);
        if (TextUtils.isEmpty(type)) {
            type = "*/*";
        }

        return type;
    }

    public static File getResumeDirPath() {
        String path = getAppRootPath() + File.separator + "resume" + File.separator;
        if (TextUtils.isEmpty(path)) return null;
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /**
     * Returns only the entry names, cut after the last slash. It returns null rather than an empty
     * list when the folder is empty or cannot be read.
     */
    public static ArrayList<String> listResumeFileNames() {
        ArrayList<String> fileNames = null;
        File[] files = getResumeDirPath().listFiles();
        if(files != null && files.length > 0) {
            fileNames = new ArrayList<>();
            for(File file : files) {
                String fullPath = file.getAbsolutePath();
                fileNames.add(fullPath.substring(fullPath.lastIndexOf("/") + 1));
            }
        }
        return fileNames;
    }
}
