package cn.com.norbelio.m.netease;

import java.util.List;

/**
 * 联系人变更监听器
 * <p/>
 * 1、包括添加/删除好友监听
 * <p/>
 * 2、黑名单监听
 * <p/>
 */

public interface ContactChangedObserver {
    /**
     * 添加或更新好友
     */
    void onAddedOrUpdatedFriends(List<String> accounts);

    /**
     * 删除好友
     */
    void onDeletedFriends(List<String> accounts);

    /**
     * 添加黑名单
     */
    void onAddUserToBlackList(List<String> accounts);

    /**
     * 移除黑名单
     */
    void onRemoveUserFromBlackList(List<String> accounts);
}
