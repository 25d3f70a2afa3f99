/*
 * Resolves a Uri from a file picker to a readable path. It tries, in turn, a file Uri, a primary
 * external-storage document, the provider's data column and finally a copy in the app cache.
 * queryColumn is the shared single-column lookup; it turns every failure into null so getPath can
 * fall through to the next step.
 */
package cn.com.norbelio.netease.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把文件选择器返回的 Uri 变成可读的文件路径
 */
public class SelectFileHelper {

    /**
     * file 直接取路径；外部存储的文档取其在存储卡上的位置；其余 content 先查 _data 列，
     * 查不到就把内容复制到缓存目录再返回副本的路径
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // For a document id such as primary:Download/a.pdf this yields the external storage
            // root plus /Download/a.pdf; documents on other volumes fall through.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        }
        String path = queryColumn(context, uri, MediaStore.MediaColumns.DATA);
        // The reported path is used only if a file exists there.
        if (path != null && new File(path).exists()) {
            return path;
        }
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name != null) {
            // Keeping only the last part of the name stops a display name containing folders from
            // placing the copy outside the cache directory; empty, . and .. are dropped.
            name = new File(name).getName();
            if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                name = null;
            }
        }
        // Without a usable name, the copy is named by the current time; a copy with the same name
        // as an earlier one overwrites it.
        File copy = new File(context.getCacheDir(), name != null ? name : String.valueOf(System.currentTimeMillis()));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the provider left the column out of the result.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException ignored) {
            // 提供者不支持该列
        }
        return null;
    }
}
