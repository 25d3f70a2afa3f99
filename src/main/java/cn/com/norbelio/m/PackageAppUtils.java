/*
 * Writes one update-info text file per channel name: main loops over strings, and writeFile
 * creates the output folder if needed, then writes a fixed JSON object whose download url ends in
 * that name plus ".apk". Each run overwrites earlier files, because FileOutputStream opens them
 * without append.
 */
package cn.com.norbelio.m;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * 批量打包工具类
 */
public class PackageAppUtils {

    /**
     * Each name becomes part of a file name, app_version_<name>.txt, and of the download url
     * written into that file.
     */
    private static String[] strings = {"mjmw","huawei","xiaomi","oppo","vivo","tencent","yingyongbaoqd","ali","360","shenma","other","samsung","meizu","leshi","jiaohuan01","xiaomisousuo","mumayi"};

    public static void main(String[] args) {
        for (int i = 0; i < strings.length; i++) {
            writeFile(strings[i]);
        }
    }

    public static void writeFile(String fileName) {
        //输出文件内容
        try {
            File dir = new File("C:\\Users\\devuser\\Desktop\\应用更版Txt\\");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File("C:\\Users\\devuser\\Desktop\\应用更版Txt\\" + File.separator + "app_version_" + fileName + ".txt");
            if (!file.exists()) {
                file.createNewFile();
            }

            OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            BufferedWriter writer = new BufferedWriter(write);

            writer.write(
                    "{" +
                    "  \"version\": \"3.3.0\"," +
                    "  \"url\": \"http://downloads.example/app/android/res/"+fileName+".apk\"," +
                    "  \"version_desc\": \"1.feed流逻辑发生变动~更加好用易用;\\n" +
                    "2.新增极光推送，第一消息不容错过;\\n" +
                    "3.UI发生重大变化，带给您最美最好的视觉感受。\"" +
                    " }");
            writer.close();

        } catch (Exception e) {
            // A failure for one name is printed, and main carries on with the next name.
            e.printStackTrace();
        }
    }

}
