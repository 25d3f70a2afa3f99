/*
 * Static helpers grouped in one class: a global tap-debounce, regex checks and filters for phone
 * numbers, names, nicknames and passwords, random distinct numbers, duration splitting, screen
 * size, app version and channel lookups. The only shared state is the last-accepted click time
 * used by isFastDoubleClick. Filters that remove characters show a toast when something was
 * stripped and return the cleaned string.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * app常用
 */
public class AppTools {

    /**
     * Shared by every caller across the app, so a tap on one screen can cause a tap on another
     * within 500 ms to be rejected; starts at 0, so the first call is always accepted.
     */
    private static long lastClickTime; // 上一次按钮点击时间

    /**
     * 验证是否两次点击时间太快
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis(); // 获取当前时间的毫秒数，当从1970年1月1日0点开始计算后的毫秒数
        long timeD = time - lastClickTime; // 得到前后两次点击的差值，方便之后的计算
        // 如果点击时间在500毫秒之内属于无效点击
        if (0 < timeD && timeD < 500) {
            return true; // 如果判定为无效点击就返回true
        }
        lastClickTime = time; // 保存这次的点击
        return false; // 默认是false这样表示如果前两次不符合这个判定标准的话就没有问题
    }

    /**
     * 判断输入的手机号码是否正确
     */
    public static boolean checkIsPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        else {
            // matches() requires the whole string to fit: 11 digits, first digit 1, second digit
            // 3–9. For example, 13812345678 passes, while 12812345678 and a 10-digit number fail.
            return phone.matches("[1][3456789]\\d{9}");

        }
    }

    /**
     * 搜索框删除所有非字母、数字和汉字
     */
    public static String searchStringFilter(Context context, String str) throws PatternSyntaxException {
        // Keeps only ASCII letters, digits and characters in the CJK range U+4E00–U+9FA5. For
        // example, "a-b 中" becomes "ab中", with one toast however many characters were removed.
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            ToastUtil.show(context, "不允许输入符号!");
        }
        return m.replaceAll("");
    }

    /**
     * 修改名字不能是字母 数字
     */
    public static boolean modifyNameStringFilter(String str) {
        String regEx = "[^\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // A true result means at least one character falls outside the CJK range, so any letter,
        // digit or space makes the name invalid; an empty string returns false.
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 判断名字不能是字母 数字
     */
    public static boolean dialogNameStringFilter(String str) {
        String regEx = "[^\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Same rule as modifyNameStringFilter: true when any non-CJK character is present, false
        // for an empty string.
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 在添加名字的时候可以是字母或者汉字
     */
    public static String dialogNickNameStringFilter(Context context, String str) {
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            ToastUtil.ToastLongCenter(context, "昵称限制输入1-10个汉字、字母或数字");
        }
        // Uses the same allowed set as searchStringFilter; the toast fires once when anything is
        // removed.
        return m.replaceAll("").trim();
    }

    /**
     * 设置新密码
     */
    public static boolean modifyNewPassStringFilter(String str) {
        // The ^ anchors only the first alternative, and find() may match the second anywhere. The
        // method returns false when the string starts with digits directly followed by a letter,
        // or contains letters directly followed by a digit, and true otherwise. For example,
        // "123abc" and "ab12" give false, while "abcdef", "123456" and "a_1" give true.
        String regEx = "^\\d+[a-zA-Z][a-zA-Z\\d]*|[a-zA-Z]+\\d[a-zA-Z\\d]*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return false;
        }
        return true;
    }

    /**
     * 找回密码用户名，过滤掉数字以外的所有字符
     */
    public static String stringDeleteNoInt(Context context, String str) {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Keeps ASCII digits only, so "138-1234 5678" becomes "13812345678".
        return m.replaceAll("");
    }

    /**
     * @title 获取手机的品牌
     */

    public static String systemBuildBrand() {
        // Returns "" instead of null, so callers can concatenate or compare without a null check;
        // the same holds for systemBuildModel.
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * @title 获取手机的型号
     */

    public static String systemBuildModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * @title 获取友盟的渠道
     */
    public static String umengChannel(Context context) {
        String UmengChannel = AnalyticsConfig.getChannel(context);
        // The literal "Unknown" returned by the analytics library is mapped to an empty string;
        // any other value passes through unchanged.
        if ("Unknown".equals(UmengChannel)) {
            return "";
        } else {
            return UmengChannel;
        }
    }

    /**
     * @return 随机生成的取值范围并且内容不同的数组
     * @method: 产生count个[1.range]的随机数，且随机数不能相同
     * @Description: 不同长度的随机数
     */
    public static int[] getRandomArray(int range, int count) {
        // The array length is itself random, from 1 to the smaller of count and range, and each
        // entry is a distinct value in [1, range]. A candidate equal to an earlier entry is
        // redrawn in the same slot.
        int returnCount = (int) (Math.random() * Math.min(count, range)) + 1; // 根据需求去生成相应数量的布尔值
        // With range 3 and count 5, min is 3, so the length is 1, 2 or 3 and all draws come from
        // 1–3; when the length equals range, filling the last slot can take many redraws.
        int[] randArray = new int[returnCount];
        int index = 0;
        randArray[index++] = (int) (Math.random() * range) + 1;
        while (index < returnCount) {
            randArray[index] = (int) (Math.random() * range) + 1;
            // repeat counts the earlier entries that differ from the candidate and is reset on the
            // first match, so repeat == index only when the candidate is new; only then does the
            // slot advance.
            int repeat = 0;
            for (int i = 0; i < index; i++) {
                if (randArray[index] != randArray[i]) {
                    repeat++;
                } else {
                    repeat = 0;
                    break;
                }
            }

            if (repeat == index) {
                index++;
            }
        }
        return randArray;
    }

    /**
     * Splits a millisecond duration into day, hour, minute and second strings, each zero-padded to
     * at least two digits. For example, 90061000 ms gives 1 day, 1 h, 1 min, 1 s, returned as
     * ["01","01","01","01"]; 100 or more days gives three digits.
     */
    public static List<String> getDayHourMinuteSecond(long ms) {
        List<String> timeList = new ArrayList<>();
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        // 86,400,000 ms per day still fits in an int; the divisions use long ms, so large
        // durations do not overflow.
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "0" + day : "" + day; // 天
        String strHour = hour < 10 ? "0" + hour : "" + hour;// 小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;// 分钟
        String strSecond = second < 10 ? "0" + second : "" + second;// 秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;// 毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        timeList.add(strDay);
        timeList.add(strHour);
        timeList.add(strMinute);
        timeList.add(strSecond);
        return timeList;

    }

    /**
     * 获取手机高度
     *
     */
    public static int getScreenHeight(Context context) {
        WindowManager localWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        // Fills the metrics from the default display of the given context's window service and
        // returns its height in pixels.
        localWindowManager.getDefaultDisplay().getMetrics(dis);

        return dis.heightPixels;
    }

    /**
     * 获取手机宽度
     *
     */
    public static int getScreenWidth(Context context) {
        WindowManager localWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        // Same lookup as getScreenHeight, returning the width in pixels.
        localWindowManager.getDefaultDisplay().getMetrics(dis);

        return dis.widthPixels;
    }

    /**
     * 获取当前版本号code
     */
    public static int getVersionCode(Context context) {
        // 获取packagemanager的实例
        int versionCode = 0;
        // Returns 0 when the app's own package cannot be found.
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取当前版本名称
     */
    public static String getVerName(Context context) {
        // 获取packagemanager的实例
        String versionName = "";
        // Returns "" when the package lookup fails.
        try {
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取渠道号
     */
    public static String getMetaDataValue(Context context, String name) throws NameNotFoundException {
        String mCurrChannel = "";
        // Reads the named value from the application's manifest meta-data. Bundle.getString gives
        // null when the key is absent or holds a non-string, such as a purely numeric value, and
        // that case falls back to the fixed default. Any exception, including the
        // NullPointerException raised when the app has no meta-data bundle, yields
        // "CodeErrorChannel", so the declared NameNotFoundException never reaches the caller.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            mCurrChannel = appInfo.metaData.getString(name);
            if (mCurrChannel == null) {
                mCurrChannel = "360"; //保底渠道
            }
            System.out.println(mCurrChannel);
        } catch (Exception e) {
            mCurrChannel = "CodeErrorChannel";
        }
        return mCurrChannel;
    }
}
