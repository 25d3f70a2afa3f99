/*
 * Reads a whole text file from the app's assets into one string, returning "" on any failure.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {

    /*
    *
    * 读取assets文件内容，出错时返回空字符串
    * */
    public static String getFromAssets(Context context, String fileName) {
        String result = "";
        // Try-with-resources closes the reader, the stream reader and the asset stream in reverse
        // order, even on error.
        try (InputStream inputStream = context.getResources().getAssets()
                    .open(fileName);
             InputStreamReader i = new InputStreamReader(inputStream);
             BufferedReader bf = new BufferedReader(i)) {
            String s = "";
            while ((s = bf.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                result = result + s;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any content read before the failure is discarded, so callers cannot tell a failed
            // read from an empty file.
            result = "";
        }
        return result;
    }
}
