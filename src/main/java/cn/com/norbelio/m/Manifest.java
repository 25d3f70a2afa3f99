/*
 * Holds custom permission name strings as constants, each built from the package name,
 * ".permission." and a suffix.
 */
package cn.com.norbelio.m;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.com.norbelio.m.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="cn.com.norbelio.m.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG="cn.com.norbelio.m.permission.RECEIVE_MSG";
  }
}
