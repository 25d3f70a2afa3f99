// Stands in for the NetEase IM SDK (com.netease.nimlib), which is not served: a small working
// replacement written from this app's calls. State lives in NimStore, one in-memory store per process.
package com.netease.nimlib.sdk.friend.model;

import java.util.List;

public class FriendChangedNotify {
    private final List<Friend> mAddedOrUpdatedFriends;
    private final List<String> mDeletedFriends;

    public FriendChangedNotify(List<Friend> addedOrUpdatedFriends, List<String> deletedFriends) {
        mAddedOrUpdatedFriends = addedOrUpdatedFriends;
        mDeletedFriends = deletedFriends;
    }

    public List<Friend> getAddedOrUpdatedFriends() {
        return mAddedOrUpdatedFriends;
    }

    public List<String> getDeletedFriends() {
        return mDeletedFriends;
    }
}
