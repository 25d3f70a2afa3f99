/*
 * Shows the user's friends from the NetEase IM SDK, sorted by pinyin initial, with a header row
 * that opens the official service screen and a side letter bar for jumping. FriendService supplies
 * the friend accounts and updateListData fetches their profiles through UserService. filledData
 * then filters those profiles and tags each with an initial, and PinyinComparator sorts them into
 * mSortNeteaseUserInfo, the one list read by both the adapter and the title decoration.
 * Friend-change notifications rebuild or shrink the account list and fetch again, while
 * online-state changes only redraw. onCreate registers both observers and onDestroy removes them.
 */
package cn.com.norbelio.m.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ContactsAdapter;
import cn.com.norbelio.m.customview.TitleItemDecoration;
import cn.com.norbelio.m.netease.NimUIKitImpl;
import cn.com.norbelio.m.netease.OnlineStateChangeObserver;
import cn.com.norbelio.m.untils.PinyinComparator;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.NeteaseUserInfo;
import com.norbelio.commonality.bean.UserExtendEntity;
import com.norbelio.commonality.utils.PinyinUtils;
import com.norbelio.commonality.utils.SPUtils;
import com.norbelio.commonality.view.WaveSideBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import me.jessyan.autosize.internal.CancelAdapt;

public class ContactsActivity extends BaseActivity implements ContactsAdapter.OnItemClickListener, View.OnClickListener ,CancelAdapt {

    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mRecyclerBrandContacts)
    RecyclerView mRecyclerViewBrandContacts;
    @BindView(R.id.mSideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    private RelativeLayout header;

    /**
     * Accounts whose profiles updateListData fetches. onCreate and each add notification fill it
     * from FriendService, and delete notifications remove entries one by one.
     */
    private List<String> mFriendAccounts;
    //网易云信查询到的用户信息
    private List<NeteaseUserInfo> mNimUserInfoList;
    /**
     * The rows on screen. The adapter and TitleItemDecoration receive this same list object, so it
     * is only cleared and refilled in place. Assigning a new list would leave both reading the old
     * one.
     */
    private List<NeteaseUserInfo> mSortNeteaseUserInfo;
    private ContactsAdapter mContactsAdapter;
    private LinearLayoutManager manager;
    //拼音比较器
    private PinyinComparator mComparator;
    /**
     * Parses each user's extension string in filledData.
     */
    private Gson mGson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_layout);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).init();
        mFriendAccounts = new ArrayList<>();
        mNimUserInfoList = new ArrayList<>();
        mComparator = new PinyinComparator();
        mSortNeteaseUserInfo = new ArrayList<>();
        mGson = new Gson();
        try {
            // If the SDK call throws, the account list stays empty, and updateListData then
            // empties the view instead of fetching.
            mFriendAccounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mContactsAdapter = new ContactsAdapter(this, mSortNeteaseUserInfo);
        //初始化头部的view
        View view = LayoutInflater.from(this).inflate(R.layout.header_contacts_layout, null, false);
        header = (RelativeLayout) view.findViewById(R.id.header);
        //设置头部的view
        mContactsAdapter.setHeadView(view);
        // The header is set before the adapter is attached, so the first layout already includes
        // it.
        mRecyclerViewBrandContacts.setAdapter(mContactsAdapter);
        mContactsAdapter.setOnItemClickListener(this);

        //设置头部列浮悬
        TitleItemDecoration decoration = new TitleItemDecoration(this, mSortNeteaseUserInfo);
        mRecyclerViewBrandContacts.addItemDecoration(decoration);

        mRecyclerViewBrandContacts.setLayoutManager(manager);
        // Uses the same observer instance that onDestroy passes with false, so the pair adds and
        // removes one registration.
        registerFriendChange(true);
        updateListData();

        header.setOnClickListener(this);
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                int position = mContactsAdapter.getPositionForSection(letter.charAt(0));
                // -1 means no row has that letter, so the touch is ignored. Otherwise the target
                // is shifted by one to match the header view placed ahead of the data rows.
                if (position != -1) {
                    try {
                        manager.scrollToPositionWithOffset(position + 1, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // true registers here, and onDestroy passes false with this same field to remove it.
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登录状态再做页面展示，否则提示登录
        if (SPUtils.getBoolean(this,"SpNeteaseImFile","NeteaseImIsLogin")&&header!=null){
            header.setVisibility(View.VISIBLE);
            mRelaNullData.setVisibility(View.GONE);
        }else {
            if (header!=null){
                header.setVisibility(View.GONE);
                mRelaNullData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 注册/注销通讯录变更通知
     *
     * @param register 注册或注销
     */
    private void registerFriendChange(boolean register) {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedNotifyObserver, register);
    }

    //本地添加变化时候的消息接受
    private Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            // 好友新增/更新
            List<Friend> addedOrUpdatedFriends = friendChangedNotify.getAddedOrUpdatedFriends();
            if (addedOrUpdatedFriends != null && addedOrUpdatedFriends.size() > 0) {
                for (Friend friend : addedOrUpdatedFriends) {
                    // Clearing and notifying before the fetch empties the screen until onSuccess
                    // refills it. The account list is reread whole from FriendService rather than
                    // patched with the notified friend.
                    mFriendAccounts.clear();
                    mNimUserInfoList.clear();
                    mSortNeteaseUserInfo.clear();
                    mContactsAdapter.notifyDataSetChanged();
                    mFriendAccounts.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
                    if (JmwApplication.isDebug) {
                        ToastUtil.show(ContactsActivity.this, "好友关系变化通知，有新的好友");
                    }
                    updateListData();
                }
            }

            // 好友删除
            List<String> deletedFriends = friendChangedNotify.getDeletedFriends();
            if (deletedFriends != null && deletedFriends.size() > 0) {
                for (String str : deletedFriends) {
                    // Deletions patch the account list by account string, and removing an absent
                    // account changes nothing. When the last friend goes, updateListData takes its
                    // empty branch and clears the rows.
                    mFriendAccounts.remove(str);
                    if (JmwApplication.isDebug) {
                        ToastUtil.show(ContactsActivity.this, "好友关系变化通知解除好友");
                    }
                    updateListData();
                }
            }
        }
    };

    //查询到的用户信息并且排序
    private void updateListData() {
        // With no accounts, nothing is fetched and the shown list is emptied.
        if (mFriendAccounts != null && mFriendAccounts.size() > 0) {
            // Failures and exceptions are ignored and leave the shown list as it is.
            NIMClient.getService(UserService.class).fetchUserInfo(mFriendAccounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> param) {
                    // Cleared first so that repeated fetches replace the previous profiles instead
                    // of adding to them. Only the listed fields are copied into NeteaseUserInfo.
                    mNimUserInfoList.clear();
                    for (NimUserInfo nimUserInfo : param) {
                        NeteaseUserInfo neteaseUserInfo = new NeteaseUserInfo();
                        neteaseUserInfo.setName(nimUserInfo.getName());
                        neteaseUserInfo.setAccount(nimUserInfo.getAccount());
                        neteaseUserInfo.setAvatar(nimUserInfo.getAvatar());
                        neteaseUserInfo.setBirthday(nimUserInfo.getBirthday());
                        neteaseUserInfo.setEmali(nimUserInfo.getEmail());
                        neteaseUserInfo.setExtension(nimUserInfo.getExtension());
                        neteaseUserInfo.setGenderEnum(nimUserInfo.getGenderEnum());
                        neteaseUserInfo.setMobile(nimUserInfo.getMobile());
                        neteaseUserInfo.setSignature(nimUserInfo.getSignature());
                        mNimUserInfoList.add(neteaseUserInfo);
                    }
                    mSortNeteaseUserInfo.clear();
                    // filledData can drop users, so fewer rows may be shown than profiles were
                    // fetched.
                    mSortNeteaseUserInfo.addAll(filledData(mNimUserInfoList));
                    for (NeteaseUserInfo sortNeteaseUserInfo : mSortNeteaseUserInfo) {
                        System.out.println("***^^^^" + sortNeteaseUserInfo.toString());
                    }
                    //根据a-z进行排序源数据
                    Collections.sort(mSortNeteaseUserInfo, mComparator);
                    // Notified once, after sorting, so the adapter and the decoration read the
                    // final order.
                    mContactsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            mSortNeteaseUserInfo.clear();
            mContactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 为列表填充排序数据
     */
    private List<NeteaseUserInfo> filledData(List<NeteaseUserInfo> neteaseUserInfoList) {
        // A user is kept only if four things hold: the extension is non-empty, it parses to a
        // UserExtendEntity with a non-null extend, the name is non-empty, and the pinyin is
        // non-empty. A JSON syntax error skips just that user. The NeteaseUserInfo objects are
        // tagged in place and the same objects are returned.
        List<NeteaseUserInfo> mSortList = new ArrayList<>();
        if (neteaseUserInfoList != null && neteaseUserInfoList.size() > 0) {
            for (NeteaseUserInfo neteaseUserInfo : neteaseUserInfoList) {
                String mExtension = neteaseUserInfo.getExtension();
                if (!TextUtils.isEmpty(mExtension)) {
                    try {
                        UserExtendEntity userExtendEntity = mGson.fromJson(mExtension, UserExtendEntity.class);
                        if (userExtendEntity != null) {
                            if (userExtendEntity.getExtend() != null) {
                                /// 获取用户名
                                String name = neteaseUserInfo.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    neteaseUserInfo.setNameSort(name);
                                } else {
                                    neteaseUserInfo.setNameSort("0");
                                }
                                //汉字转换成拼音
                                String name2 = neteaseUserInfo.getName();
                                if (!TextUtils.isEmpty(name2)) {
                                    String pinyin = PinyinUtils.getPingYin(name2);
                                    if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 0) {
                                        // The first pinyin character, upper-cased, becomes the
                                        // section letter. For example, pinyin "zhangsan" gives
                                        // "Z", while pinyin starting with "1" fails [A-Z] and
                                        // gives "#".
                                        String sortString = pinyin.substring(0, 1).toUpperCase();
                                        if (sortString.matches("[A-Z]")) {
                                            neteaseUserInfo.setLetters(sortString.toUpperCase());
                                        } else {
                                            neteaseUserInfo.setLetters("#");
                                        }
                                        mSortList.add(neteaseUserInfo);
                                    }
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mSortList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both observers registered in onCreate, so SDK callbacks stop reaching this
        // finished activity.
        registerFriendChange(false);
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, false);
    }

    @Override
    public void onItemClick(NeteaseUserInfo userInfo) {
        //开启网易云信聊天页
        ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
                .withString("sessionId", userInfo.getAccount())  //用户ID
                .navigation();
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.header:
                //点击官方客服
                Intent intent = new Intent(this, OfficialServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    //在线状态配置的变化监听
    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // The changed accounts are not used. Every visible row is rebound so that each one
            // reads its current online state.
            mContactsAdapter.notifyDataSetChanged();
        }
    };
}
