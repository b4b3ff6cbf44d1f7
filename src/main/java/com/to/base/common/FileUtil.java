/*
 * File and image helpers that decode and save bitmaps, delete a file tree and turn a Uri into a
 * path. Failures come back as null or false, and the bitmap and Uri helpers also log through TLog.
 */
package com.to.base.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Decodes a local image file; null when it is missing, not an image or too large.
     */
    public static Bitmap readBitmap(String path) {
        try {
            // decodeFile itself returns null for a missing or undecodable file; the catch covers
            // errors it throws, such as running out of memory.
            return BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            TLog.e("FileUtil", "readBitmap", path, e);
            return null;
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, which ends the recursion; the results of child
        // deletes are ignored, but a child left behind makes the directory's own delete fail and
        // return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * File path behind a file:// or content:// Uri; null when the provider gives no path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content, such as http, gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is asked for; a provider without it leaves the index at -1, and
            // the method returns null.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            TLog.e("FileUtil", "getPathFromUri", uri, e);
        } finally {
            // This also runs after the return inside the try, so the cursor is closed on every
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes the bitmap to path (parent folders are made); false when it cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folder still does not exist, opening the stream
        // throws FileNotFoundException and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress can return false without throwing; that result is returned, and the opened
            // file stays on disk. For PNG the quality is ignored.
            boolean done = bitmap.compress(format, quality, out);
            out.flush();
            return done;
        } catch (IOException e) {
            TLog.e("FileUtil", "saveBitmap", path, e);
            return false;
        } finally {
            // A failed close is ignored, and the result already worked out stands.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
