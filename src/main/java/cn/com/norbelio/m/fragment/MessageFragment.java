package cn.com.norbelio.m.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.message.ContactsActivity;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.adapter.RecentContactsAdapter;
import cn.com.norbelio.m.broadcastreceiver.MeiqiaBroadcastReceiver;
import cn.com.norbelio.m.netease.NimUIKitImpl;
import cn.com.norbelio.m.netease.OnlineStateChangeObserver;
import cn.com.norbelio.m.netease.OnlineStateEventManager;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.TimeUtil;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseFragment;
import com.norbelio.commonality.bean.MeiqiaEntity;
import com.norbelio.commonality.bean.RecentContactsEntity;
import com.norbelio.commonality.utils.MQEmotionUtil;
import com.norbelio.commonality.utils.SPUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MessageFragment extends BaseFragment implements RecentContactsAdapter.OnItemClickRecentContactsListener, MeiqiaBroadcastReceiver.OnMessageCallListener {

    /**
     * 客服项目
     */
    public static final String CLIENT_SERVER_PROJECT_ID = "6793045";
    public static final String NOTIFICATION_RECENT = "NotificationRecent";
    /**
     * 最近联系人标签位
     */
    private static final long RECENT_TAG_STICKY = 1;
    public static final int START_CONTACTS_ACTIVITY = 1991;
    //订阅事件有效期，单位秒（24小时）
    public static final long SUBSCRIBE_EXPIRY = 24 * 60 * 60;
    private Unbinder unbinder;
    @BindView(R.id.mImgContacts)
    ImageView mImgContacts;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.mImgHeader)
    ImageView mImgHeader;
    @BindView(R.id.mRecyclerSessionMessage)
    RecyclerView mRecyclerSessionMessage;
    @BindView(R.id.mRecyclerHeader)
    RecyclerViewHeader mRecyclerHeader;
    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;
    @BindView(R.id.mTvLastMessageContent)
    TextView mTvLastMessageContent;
    @BindView(R.id.mTvLastTime)
    TextView mTvLastTime;
    private MainActivity mActivity;
    private Context mContext;

    //跳转到当前界面的sessionId
    public static String mTargetSessionId;
    private ClientsObserver clientsObserver;//踢掉其他用户观察者
    private MessageReceiverObserver messageReceiverObserver;
    private RecentContactObserver recentContactObserver;
    private MessageStatusObserver messageStatusObserver;
    private RecentContactDeleteObserver recentContactDeleteObserver;
    private List<RecentContact> mLoadedRecentData;//最近联系人数据
    private RecentContactsAdapter mRecentContactsAdapter;
    private MeiqiaBroadcastReceiver mMeiqiaBroadcastReceiver;
    private Badge mBadge;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = (MainActivity) getActivity();
        mContext = getActivity();
        mLoadedRecentData = new ArrayList<>();
        clientsObserver = new ClientsObserver();
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, true);
        initNetease();
        initView();
        registerOnlineStateChangeListener(true);
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, true);
        mMeiqiaBroadcastReceiver = new MeiqiaBroadcastReceiver();
        mMeiqiaBroadcastReceiver.setOnMessageCallListener(this);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("new_msg_received_action");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMeiqiaBroadcastReceiver, iFilter);
        mBadge = new QBadgeView(getActivity()).bindTarget(mImgHeader);
        mBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        mBadge.setBadgeTextSize(11, true);
        mBadge.setBadgePadding(3, true);
        mBadge.setGravityOffset(0, 0, true);
        loadMeiqiaUnreadMessage();
        return view;
    }

    private void loadMeiqiaUnreadMessage() {
        MQManager.getInstance(mContext).getUnreadMessages(new OnGetMessageListCallback() {
            @Override
            public void onSuccess(List<MQMessage> list) {
                mCurrMeiqiaUnReadNum = list.size();
                mBadge.setBadgeNumber(mCurrMeiqiaUnReadNum);
                MeiqiaEntity entity = new MeiqiaEntity();
                entity.setCurrUnreadNum(list.size());
                EventBus.getDefault().post(entity);
                if (list.size() > 0) {
                    try {
                        MQMessage mqMessage = list.get(list.size() - 1);
                        String content = mqMessage.getContent();
                        mTvLastMessageContent.setText(MQEmotionUtil.getEmotionText(mActivity, content, 20));
                        String timeShowString = TimeUtil.getTimeShowString(mqMessage.getCreated_on(), true);
                        mTvLastTime.setText(timeShowString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    private void initMeiqia() {
        String time = SPUtils.getString(mActivity, "MeiQiaSpFile", "LastMessageTime");
        if (!TextUtils.isEmpty(time)) {
            mTvLastTime.setVisibility(View.VISIBLE);
            String timeStr = TimeUtil.getTimeShowString(Long.parseLong(time), true);
            mTvLastTime.setText(timeStr);
        } else {
            mTvLastTime.setVisibility(View.GONE);
        }
        String lastMessageContent = SPUtils.getString(mActivity, "MeiQiaSpFile", "LastMessage");
        if (!TextUtils.isEmpty(lastMessageContent)) {
            try {
                mTvLastMessageContent.setVisibility(View.VISIBLE);
                mTvLastMessageContent.setText(MQEmotionUtil.getEmotionText(mActivity, lastMessageContent, 20));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTvLastMessageContent.setVisibility(View.GONE);
        }
    }


    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    /**
     * 订阅事件
     */
    private void subscriptionOnLine(List<String> listAccount) {
        //云端订阅事件
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(1);
        request.setExpiry(SUBSCRIBE_EXPIRY);
        request.setSyncCurrentValue(true);
        request.setPublishers(listAccount);

        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request).setCallback(new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void neteaseInit(String msg) {
        if (msg.equals(NOTIFICATION_RECENT)) {
            if (JmwApplication.isDebug) {
                ToastUtil.show(mActivity, "消息刷新");
            }
            OnlineStateEventManager.publishOnlineStateEvent(false);
            requestLatelySessionListData();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //清除sessionId
        mTargetSessionId = null;
        notifyDataSetChanged();
        initMeiqia();
        if (TextUtils.isEmpty(SPUtils.getString(mActivity, "SpNeteaseImFile", "NeteaseImToken"))) {
            if (mLoadedRecentData != null) {
                mLoadedRecentData.clear();
                notifyDataSetChanged();
                mRelaNullData.setVisibility(View.VISIBLE);
                mActivity.updateUnReadNum(true);
            }
        }
    }

    /**
     * 网易云功能初始化
     */
    private void initNetease() {
        //消息接收观察者
        messageReceiverObserver = new MessageReceiverObserver();
        //最近联系人观察者
        recentContactObserver = new RecentContactObserver();
        //消息状态观察者
        messageStatusObserver = new MessageStatusObserver();

        recentContactDeleteObserver = new RecentContactDeleteObserver();

        registerOrUnRegisterOtherClients(true);
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        registerObservers(false);//反注册消息观察者
        registerOnlineStateChangeListener(false);//反注册在线状态观察者
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, false);//反注册踢掉其他用户观察者
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, false);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMeiqiaBroadcastReceiver);
    }

    @OnClick(R.id.mTvLastTime)
    public void onViewClicked() {
        mCurrMeiqiaUnReadNum = 0;
        mBadge.setBadgeNumber(mCurrMeiqiaUnReadNum);
        MeiqiaEntity entity = new MeiqiaEntity();
        entity.setCurrUnreadNum(mCurrMeiqiaUnReadNum);
        EventBus.getDefault().post(entity);
        Intent intent = new MQIntentBuilder(mActivity).setScheduledGroup("0aef37e3a9fd8c75101972c05c53e86f").setScheduleRule(MQScheduleRule.REDIRECT_ENTERPRISE)
                .setConversationTitle("加盟管家").build();
        startActivity(intent);
    }

    /**
     * 美洽消息接收回调
     */
    @Override
    public void onMessage(MQMessage mqMessage) {
        try {
            mTvLastMessageContent.setText(MQEmotionUtil.getEmotionText(mActivity, mqMessage.getContent(), 20));
            String timeStr = TimeUtil.getTimeShowString(mqMessage.getCreated_on(), true);
            mTvLastTime.setText(timeStr);
            if (!MQConversationActivity.isOpen) {
                mCurrMeiqiaUnReadNum++;
                MeiqiaEntity entity = new MeiqiaEntity();
                entity.setCurrUnreadNum(mCurrMeiqiaUnReadNum);
                EventBus.getDefault().post(entity);
                mBadge.setBadgeNumber(mCurrMeiqiaUnReadNum);
            } else {
                mCurrMeiqiaUnReadNum = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ClientsObserver implements Observer<List<OnlineClient>> {

        @Override
        public void onEvent(List<OnlineClient> onlineClients) {
            if (onlineClients != null) {
                try {
                    for (OnlineClient client : onlineClients) {
                        NIMClient.getService(AuthService.class).kickOtherClient(client);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新所有当前页面上可见的联系人的在线状态
            notifyDataSetChanged();
        }
    };


    private int mCurrMeiqiaUnReadNum;//美洽未读消息数


    /**
     * 注册消息观察
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        //消息接收观察
        service.observeReceiveMessage(messageReceiverObserver, register);
        //最近联系人的状态
        service.observeRecentContact(recentContactObserver, register);
        //消息状态
        service.observeMsgStatus(messageStatusObserver, register);
        //删除最近联系人的状态
        service.observeRecentContactDeleted(recentContactDeleteObserver, register);
    }


    /**
     * 消息接收监听
     */
    private class MessageReceiverObserver implements Observer<List<IMMessage>> {

        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (!TextUtils.isEmpty(mTargetSessionId)) {
                NIMClient.getService(MsgService.class).clearUnreadCount(mTargetSessionId, SessionTypeEnum.P2P);

            }
            mRecentContactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 最近联系人监听
     */
    private class RecentContactObserver implements Observer<List<RecentContact>> {

        @Override
        public void onEvent(List<RecentContact> imMessages) {
            if (JmwApplication.isDebug) {
                ToastUtil.show(mActivity, "最近联系人被回调");
            }
            if (!TextUtils.isEmpty(mTargetSessionId)) {
                NIMClient.getService(MsgService.class).clearUnreadCount(mTargetSessionId, SessionTypeEnum.P2P);
            }
            List<String> listAccount = new ArrayList<>();
            if (imMessages != null) {
                for (RecentContact contact : imMessages) {
                    listAccount.add(contact.getContactId());
                }
                subscriptionOnLine(listAccount);
            }
            if (imMessages != null) {
                onRecentContactChanged(imMessages);
            }
        }
    }

    /**
     * 消息状态改变监听
     */
    private class MessageStatusObserver implements Observer<IMMessage> {

        @Override
        public void onEvent(IMMessage imMessage) {
            if (JmwApplication.isDebug) {
                ToastUtil.show(mActivity, "消息状态监听");
            }
        }
    }

    /**
     * 会话删除观察者
     */
    private class RecentContactDeleteObserver implements Observer<RecentContact> {
        @Override
        public void onEvent(RecentContact messages) {
            //如果需要自行处理删除，则可以在这里进行
        }
    }

    private void onRecentContactChanged(List<RecentContact> items) {
        int index;
        int showRelaNullData = mRelaNullData.getVisibility();
        if (items.size() == 0) {
            if (showRelaNullData == View.GONE) {
                mRelaNullData.setVisibility(View.VISIBLE);
            } else if (showRelaNullData == View.VISIBLE) {
                mRelaNullData.setVisibility(View.GONE);
            }
        } else {
            mRelaNullData.setVisibility(View.GONE);
        }
        for (RecentContact item : items) {
            index = -1;
            for (int i = 0; i < mLoadedRecentData.size(); i++) {
                if (item.getContactId().equals(mLoadedRecentData.get(i).getContactId())
                        && item.getSessionType() == (mLoadedRecentData.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                mLoadedRecentData.remove(index);
            }

            mLoadedRecentData.add(item);
        }
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        sortRecentContacts(mLoadedRecentData);
        mActivity.updateUnReadNum(false);
        mRecentContactsAdapter.notifyDataSetChanged();
    }

    private void requestLatelySessionListData() {
        getHandler().postDelayed(new Runnable() {
            // 延迟查询最近联系人列表
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                        new RequestCallbackWrapper<List<RecentContact>>() {
                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                if (recents != null) {
                                    if (code != ResponseCode.RES_SUCCESS) {
                                        return;
                                    }
                                    if (mLoadedRecentData != null) {
                                        mLoadedRecentData.clear();
                                    } else {
                                        mLoadedRecentData = new ArrayList<>();
                                    }
                                    mLoadedRecentData.addAll(recents);
                                    sortRecentContacts(mLoadedRecentData);
                                    mRecentContactsAdapter.notifyDataSetChanged();
                                    if (mLoadedRecentData != null && mLoadedRecentData.size() > 0) {
                                        mRelaNullData.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
            }
        }, 250);
    }

    /**
     * 排序
     */
    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    //注册other
    private void registerOrUnRegisterOtherClients(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(new Observer<List<OnlineClient>>() {
            @Override
            public void onEvent(List<OnlineClient> onlineClients) {
                if (onlineClients != null) {
                    for (OnlineClient onlineClient : onlineClients) {
                        if (JmwApplication.isDebug) {
                            L.i("在线标记\t" + onlineClient.getCustomTag() + "\t");
                        }
                    }
                }
            }
        }, register);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        registerOrUnRegisterOtherClients(false);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        //状态栏适配
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusBarHeight();
        mViewStatus.setLayoutParams(layoutParams);
        mRecyclerSessionMessage.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerHeader.attachTo(mRecyclerSessionMessage);
        mRecentContactsAdapter = new RecentContactsAdapter(mActivity, mLoadedRecentData);
        mRecentContactsAdapter.setOnItemClickRecentContactsListener(this);
        mRecyclerSessionMessage.setAdapter(mRecentContactsAdapter);
    }

    @OnClick({R.id.mImgContacts, R.id.mImgHeader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgContacts:
                boolean isLogin = isLogin();
                if (!isLogin) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("type", "callContactsActivity");
                    startActivityForResult(intent, START_CONTACTS_ACTIVITY);
                    return;
                }
                startActivity(new Intent(mActivity, ContactsActivity.class));
                break;
            case R.id.mImgHeader:
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_CONTACTS_ACTIVITY:
                boolean neteaseImIsLogin = SPUtils.getBoolean(mActivity, "SpNeteaseImFile", "NeteaseImIsLogin");
                if (neteaseImIsLogin) {
                    startActivity(new Intent(mActivity, ContactsActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 最近联系人点击
     */
    @Override
    public void onRecentContactsClick(RecentContactsEntity recentContactsEntity) {
        if (recentContactsEntity != null) {
            RecentContact recentContact = recentContactsEntity.getRecentContact();
            if (recentContact != null) {
                mTargetSessionId = recentContact.getContactId();
                // 清除未读数
                NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), SessionTypeEnum.P2P);
                ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity").withString("sessionId", recentContact.getContactId()).
                        withString("projectName", recentContact.getFromNick()).navigation();
            }
        }

    }

    @Override
    public void onItemLongClick(RecentContactsEntity recentContactsEntity) {
        AlertDialog alertDialog = new AlertDialog.Builder(mActivity).setItems(new String[]{"删除当前会话"},
                new DialogInterface.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        RecentContact recentContact = recentContactsEntity.getRecentContact();
                        if (recentContact != null) {
                            NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
                            NIMClient.getService(MsgService.class).clearUnreadCount(recentContact.getContactId(), SessionTypeEnum.P2P);
                            for (Iterator<RecentContact> iterator = mLoadedRecentData.iterator(); iterator.hasNext(); ) {
                                RecentContact contact = iterator.next();
                                if (recentContact.getContactId().equals(contact.getContactId())) {
                                    iterator.remove();
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }).create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    @Override
    public void onHeaderClick(NimUserInfo nimUserInfo) {

    }

}
