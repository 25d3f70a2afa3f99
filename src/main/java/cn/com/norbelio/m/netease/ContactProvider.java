/*
 * Declares friend-related queries: the friend list, the friend count, an account's alias, and
 * whether an account is a friend.
 */
package cn.com.norbelio.m.netease;

import java.util.List;

public interface ContactProvider {

    /**
     * 查询我的好友列表
     */
    List<String> getUserInfoOfMyFriends();

    /**
     * 查询我的好友数量
     */
    int getMyFriendsCount();

    /**
     * 查询联系人相关别名
     */
    String getAlias(String account);

    /**
     * 是否是自己的好友
     */
    boolean isMyFriend(String account);

}
