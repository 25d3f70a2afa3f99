package cn.com.norbelio.m.untils;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Utility class to access android.os.SystemProperties via reflection.
 * Parameters have the same meaning as the android API's.
 */
public class SystemPropertiesProxy {

  /**
   * Get the value for the given key.
   *
   * @param context - Context
   * @param key
   * @return an empty string if the key isn't found
   * @throws IllegalArgumentException if the underlying API rejects the key
   */
  public static String get(Context context, String key) throws IllegalArgumentException {
    String ret = "";

    try {
      ClassLoader cl = context.getClassLoader();
      // android.os.SystemProperties is not in the public SDK, so it is reached by reflection.
      @SuppressWarnings("rawtypes")
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      @SuppressWarnings("rawtypes")
      Class[] typeArgs = new Class[1];
      typeArgs[0] = String.class;
      Method get = SystemProperties.getMethod("get", typeArgs);
      //参数
      Object[] valueArgs = new Object[1];
      // A null key throws NullPointerException here, which falls to the generic catch and returns
      // "".
      valueArgs[0] = new String(key);
      // This is a static method, so the Class passed as receiver is ignored.
      ret = (String) get.invoke(SystemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      // Only exceptions thrown by invoke itself land here. Anything thrown inside SystemProperties
      // arrives wrapped in InvocationTargetException and is caught below.
      throw e;
    } catch (Exception e) {
      ret = "";
    }
    return ret;
  }

  /**
   * Get the value for the given key.
   *
   * @param context - Context
   * @param key
   * @param def if the key isn't found
   * @return the value for the given key, or def if it can't be read
   * @throws IllegalArgumentException if the underlying API rejects the key
   */
  public static String get(Context context, String key, String def) throws IllegalArgumentException {
    String ret = def;

    try {
      ClassLoader cl = context.getClassLoader();
      @SuppressWarnings("rawtypes")
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      @SuppressWarnings("rawtypes")
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = String.class;
      Method get = SystemProperties.getMethod("get", typeArgs);
      //参数
      Object[] valueArgs = new Object[2];
      valueArgs[0] = new String(key);
      // A null def fails here, and the method then returns def, which is null.
      valueArgs[1] = new String(def);
      ret = (String) get.invoke(SystemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
      ret = def;
    }
    return ret;
  }

  /**
   * Get the value for the given key, and return as an integer.
   *
   * @param context - Context
   * @param key
   * @param def value to return if the property doesn't exist
   * @return the value for the given key, or 0 if it can't be read
   */
  public static Integer getInt(Context context, String key, int def) throws IllegalArgumentException {
    Integer ret = def;

    try {
      ClassLoader cl = context.getClassLoader();
      @SuppressWarnings("rawtypes")
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      @SuppressWarnings("rawtypes")
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = int.class;
      Method getInt = SystemProperties.getMethod("getInt", typeArgs);
      //参数
      Object[] valueArgs = new Object[2];
      valueArgs[0] = new String(key);
      valueArgs[1] = new Integer(def);
      ret = (Integer) getInt.invoke(SystemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      // Unlike the other getters, this one does not rethrow, and every failure returns 0 rather
      // than def.
      ret=0;
    } catch (Exception e) {
      ret = 0;
    }
    // def comes back only when SystemProperties itself falls back to it. hasXiaomiNotch relies on
    // 0 here meaning no notch.
    return ret;
  }

  /**
   * Get the value for the given key, and return as an long.
   *
   * @param key
   * @param def value to return if the property doesn't exist
   * @return the value for the given key, or def if it can't be read
   * @throws IllegalArgumentException if the underlying API rejects the key
   */
  public static Long getLong(Context context, String key, long def) throws IllegalArgumentException {
    Long ret = def;

    try {
      ClassLoader cl = context.getClassLoader();
      @SuppressWarnings("rawtypes")
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      @SuppressWarnings("rawtypes")
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = long.class;
      Method getLong = SystemProperties.getMethod("getLong", typeArgs);
      //参数
      Object[] valueArgs = new Object[2];
      valueArgs[0] = new String(key);
      valueArgs[1] = new Long(def);
      ret = (Long) getLong.invoke(SystemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
      // Any failure other than IllegalArgumentException returns def.
      ret = def;
    }
    return ret;
  }

  /**
   * Get the value for the given key, returned as a boolean.
   *
   * @param key
   * @param def value to return if the property doesn't exist
   * @return the value for the given key, or def if it can't be read
   * @throws IllegalArgumentException if the underlying API rejects the key
   */
  public static Boolean getBoolean(Context context, String key, boolean def) throws IllegalArgumentException {
    Boolean ret = def;

    try {
      ClassLoader cl = context.getClassLoader();
      @SuppressWarnings("rawtypes")
      Class SystemProperties = cl.loadClass("android.os.SystemProperties");
      //参数类型
      @SuppressWarnings("rawtypes")
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = boolean.class;
      Method getBoolean = SystemProperties.getMethod("getBoolean", typeArgs);
      //参数
      Object[] valueArgs = new Object[2];
      valueArgs[0] = new String(key);
      valueArgs[1] = new Boolean(def);
      ret = (Boolean) getBoolean.invoke(SystemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
      // Any failure other than IllegalArgumentException returns def.
      ret = def;
    }
    return ret;
  }

  /**
   * Set the value for the given key.
   *
   * @param context - Context
   * @param key
   * @param val
   * @throws IllegalArgumentException if the underlying API rejects the key or value
   */
  public static void set(Context context, String key, String val) throws IllegalArgumentException {
    try {
      new DexFile(new File("/system/app/Settings.apk")).close();
      context.getClassLoader();
      Class systemProperties = Class.forName("android.os.SystemProperties");
      //参数类型
      Class[] typeArgs = new Class[2];
      typeArgs[0] = String.class;
      typeArgs[1] = String.class;
      Method set = systemProperties.getMethod("set", typeArgs);
      //参数
      Object[] valueArgs = new Object[2];
      valueArgs[0] = new String(key);
      valueArgs[1] = new String(val);
      // Failures other than IllegalArgumentException are swallowed, so callers cannot tell whether
      // the write took effect.
      set.invoke(systemProperties, valueArgs);
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
    }
  }
}
