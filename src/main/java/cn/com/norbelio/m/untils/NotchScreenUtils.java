/*
 * Detects display cutouts on several handset makers, returns cutout sizes, and builds a text dump
 * of Build fields. Huawei and Vivo are checked by loading vendor classes through the context's
 * class loader and calling static methods by reflection. OPPO is checked through a package-manager
 * system feature, and Xiaomi through a system property read with SystemPropertiesProxy. When the
 * vendor class, method or feature is absent, each check returns false instead of throwing. The
 * Huawei size falls back to {0, 0}, and the OPPO and Xiaomi sizes are constants.
 */
package cn.com.norbelio.m.untils;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class NotchScreenUtils {

    private static String TAG = "NotchScreenUtils";
    /** Vivo */
    static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有凹槽
    static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角

    //======== 华为 ============
    /**
     * 判断是否是华为刘海屏
     */
    public static boolean hasHuaweiNotchInScreen(Context context){
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is loaded by name through the class loader, so on devices without it the
            // lookup fails into the catches rather than breaking the app.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is static, so invoke ignores the Class object passed as the
            // receiver; the result is unboxed to boolean.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            L.e(TAG, "华为异形屏判断 ClassNotFoundException");
        }
        catch (NoSuchMethodException e) {
            L.e(TAG, "华为异形屏判断 NoSuchMethodException");
        }
        catch (Exception e) {
            L.e(TAG, "华为异形屏判断 Exception");
        }
        finally {
            // Because finally returns ret, that value is the result in every case, and any
            // throwable the catches do not match is discarded, leaving false.
            return ret;
        }
    }

    /**
     * 获取华为刘海尺寸：width、height
     * 获取到的width为刘海的宽度，height为高度（同时等于状态栏的高度）
     */
    public static int[] getHuaweiNotchSize(Context context) {
        //默认值
        int[] hwCutoutSize = new int[] {0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The vendor array replaces the {0, 0} default only when the call succeeds; on any
            // failure finally returns the default.
            hwCutoutSize = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            L.e(TAG, "getNotchSize ClassNotFoundException");
        }
        catch (NoSuchMethodException e) {
            L.e(TAG, "getNotchSize NoSuchMethodException");
        }
        catch (Exception e) {
            L.e(TAG, "getNotchSize Exception");
        }
        finally {
            return hwCutoutSize;
        }
    }


    //======== OPPO ============

    /**
     * 判断是否是OPPO刘海屏
     *
     */
    public static boolean hasOppoNotchScreen(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取oppo刘海尺寸：width、height
     */
    public static  int[] getOppoNotchSize() {
        // These are fixed values returned without querying the device, and getXiaomiNotchSize
        // works the same way.
        return new int[]{324, 80};
    }

    //======== Xiaomi 小米============
    /**
     * 判断是否是小米刘海屏
     */
    public static boolean hasXiaomiNotch(Context context) {
        // Only a property value of exactly 1 counts. A missing property reads as the default 0,
        // and getInt also returns 0 when reflection fails, so both cases give false.
        return SystemPropertiesProxy.getInt(context, "ro.miui.notch",0) == 1;
    }

    /**
     * 获取小米刘海尺寸：width、height
     */
    public static int[] getXiaomiNotchSize() {
            return new int[]{540, 85};
    }


    //======== VIVO ============
    /**
     * 判断是否VIVO刘海屏
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("com.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Asks the Vivo feature API about the NOTCH_IN_SCREEN_VOIO bit, passing the Class
            // object as the receiver of this static call.
            ret = (boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (Throwable e) {
            // Any Throwable, including a missing class, leaves ret at false.
            return ret;
        } finally {
            return ret;
        }
    }


    /**
     * 设备型号，制造商信息
     */
    public static String getDeviceInfo(){ //设备型号，制造商信息
        StringBuffer sb=new StringBuffer();

        // Each field is appended as a newline, a label and a value, so the result starts with a
        // newline and has none at the end.
        sb.append("\n"+"主板："+ Build.BOARD);
//系统启动程序版本号
        sb.append("\n"+"系统启动程序版本号："+ Build.BOOTLOADER);
//系统定制商
        sb.append("\n"+"系统定制商："+Build.BRAND);
//cpu指令集
        sb.append("\n"+"cpu指令集："+Build.CPU_ABI);
//cpu指令集2
        sb.append("\n"+"cpu指令集2："+Build.CPU_ABI2);
//设置参数
        sb.append("\n"+"设置参数："+Build.DEVICE);
//显示屏参数
        sb.append("\n"+"显示屏参数："+Build.DISPLAY);
//无线电固件版本
        sb.append("\n"+"无线电固件版本："+Build.getRadioVersion());
//硬件识别码
        sb.append("\n"+"硬件识别码："+Build.FINGERPRINT);
//硬件名称
        sb.append("\n"+"硬件名称："+Build.HARDWARE);
//HOST
        sb.append("\n"+"HOST:"+Build.HOST);
//修订版本列表
        sb.append("\n"+"修订版本列表："+ Build.ID);
//硬件制造商
        sb.append("\n"+"硬件制造商："+Build.MANUFACTURER);
//版本
        sb.append("\n"+"版本："+ Build.MODEL);
//硬件序列号
        sb.append("\n"+"硬件序列号："+ Build.SERIAL);
//手机制造商
        sb.append("\n"+"手机制造商："+Build.PRODUCT);
//描述Build的标签
        sb.append("\n"+"描述Build的标签："+Build.TAGS);
//TIME
        sb.append("\n"+"TIME:"+ Build.TIME);
//builder类型
        sb.append("\n"+"builder类型："+ Build.TYPE);
//USER
        sb.append("\n"+"USER:"+ Build.USER);

        return sb.toString();
    }



}
