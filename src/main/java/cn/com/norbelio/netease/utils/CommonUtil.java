/*
 * Bit-flag helpers over a RecentContact's long tag, plus a null-or-empty collection test.
 */
package cn.com.norbelio.netease.utils;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collection;

public class CommonUtil {


    public static void addTag(RecentContact r, long tag) {
        r.setTag(r.getTag() | tag);

    }


    public static void removeTag(RecentContact r, long tag) {
        r.setTag((~tag) & r.getTag());

    }


    /**
     * True only when every bit of tag is set: a stored 0b0110 with tag 0b0010 gives true, with tag
     * 0b0011 false.
     */
    public static boolean isTagSet(RecentContact r, long tag) {
        return (r.getTag() & tag) == tag;
    }

    public static boolean isEmpty(Collection list) {
        return list == null || list.isEmpty();
    }

}
