/*
 * Shows a one-to-one NIM chat with the peer account given by the "sessionId" extra, in one of two
 * modes chosen by type. In mode 100 (live chat) it registers receive and receipt observers, loads
 * recent local history and offers text, emoji, voice, photo, camera and file input. In mode 101 it
 * is a read-only log that pulls server history on refresh. onCreate must inject the extras and
 * bind the views before initEvent and initData, and initData must build mMessageList and the
 * adapter before observers or loads touch them. Every send goes through MessageSendResult, which
 * appends to that shared list and then binds the peer or adds them as a friend.
 */
package cn.com.norbelio.m.activity.message;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.listener.OverallTextWatcher;
import cn.com.norbelio.m.netease.CustomPushContentProvider;
import cn.com.norbelio.m.netease.NimUIKitImpl;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.com.norbelio.netease.adapter.ConversationAdapter;
import cn.com.norbelio.netease.entity.TipMessage;
import cn.com.norbelio.netease.utils.SelectFileHelper;
import cn.com.norbelio.netease.widget.NeteaseCustomKeyboardLayout;
import cn.com.norbelio.netease.widget.NeteaseRecorderKeyboardLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseNotNavigationActivity;
import com.norbelio.commonality.bean.CodeEntity;
import com.norbelio.commonality.bean.ImServiceEntity;
import com.norbelio.commonality.bean.UserExtendEntity;
import com.norbelio.commonality.helper.GlideCircleTransform;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.publicInterface.OnFileSaveOverListener;
import com.norbelio.commonality.utils.L;
import com.norbelio.commonality.utils.SPUtils;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQPhotoPickerActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系平台
 * 存在两种情况，所以做得有点复杂
 */
@Route(path = "/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
public class NeteaseConversationActivity extends BaseNotNavigationActivity implements NeteaseRecorderKeyboardLayout.Callback, SwipeRefreshLayout.OnRefreshListener, NeteaseCustomKeyboardLayout.Callback, ConversationAdapter.OnSpikMeiqiaListener, CancelAdapt, ConversationAdapter.OnCallListener {
    /**
     * Every send path puts the local user's own IM account, read from SPUtils under
     * "NeteaseImUserAccound", into the message's push payload under this key.
     */
    private static final String IOS_PUSH_NEED = "sessionID"; // ios推送的时候需要
    /**
     * Read by setTitle, initData and onRefresh to pick behaviour. Only 100 and 101 lead to a mode
     * branch, and 0 is rewritten to 100 in onCreate.
     */
    @Autowired(name = "type")
    int type;
    /**
     * Used only as the first argument of the firstsTag binding request in addFriendOrBindService.
     */
    @Autowired(name = "merchantsId")
    String merchantsId;
    /**
     * When true, the header shows the peer's own profile, and each send adds the peer as a friend
     * instead of calling the server bind. It is passed on unchanged to the history screen.
     */
    @Autowired(name = "isService")
    boolean isService;
    @BindView(R.id.mImgBrandIcon)
    ImageView mImgBrandIcon;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mTvBrandName)
    TextView mTvBrandName;
    @BindView(R.id.mLlBottomAll)
    LinearLayout mLlBottomAll;
    @BindView(R.id.mListViewConversation)
    ListView mListViewConversation;
    @BindView(R.id.mImgIntoProject)
    ImageView mImgIntoProject;
    @BindView(R.id.mImgHistory)
    ImageView mImgHistory;
    @BindView(R.id.mRelaTitleStyle1)
    RelativeLayout mRelaTitleStyle1;
    @BindView(R.id.mRelaTitleStyle2)
    RelativeLayout mRelaTitleStyle2;
    @BindView(R.id.mEtInputMessage)
    EditText mEtInputMessage;
    @BindView(R.id.mImgBtnSend)
    ImageButton mImgBtnSend;
    @BindView(R.id.emoji_select_img)
    ImageView mImgEmojiSelectImg;
    @BindView(R.id.mRelaEmojiSelectBtn)
    RelativeLayout mRelaEmojiSelectBtn;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.emoji_select_indicator)
    View mEmojiSelectIndicator;
    @BindView(R.id.mRelaFileSelect)
    RelativeLayout mRelaFileSelect;
    @BindView(R.id.mSwipeRef)
    SwipeRefreshLayout mSwipeRef;
    @BindView(R.id.customKeyboardLayout)
    NeteaseCustomKeyboardLayout mCustomKeyboardLayout;
    @BindView(R.id.conversation_voice_img)
    ImageView mVoiceSelectImg;
    @BindView(R.id.mRelaMicSelect)
    RelativeLayout mRelaMicSelect;
    @BindView(R.id.conversation_voice_indicator)
    View mVoiceSelectIndicator;
    @BindView(R.id.evaluate_select_iv)
    ImageView evaluateSelectIv;
    @BindView(R.id.mRelaPhotoSelect)
    RelativeLayout mRelaPhotoSelect;
    @BindView(R.id.photo_select_iv)
    ImageView photoSelectIv;
    @BindView(R.id.camera_select_iv)
    ImageView cameraSelectIv;
    @BindView(R.id.mRelaEvaluateSelect)
    RelativeLayout mRelaEvaluateSelect;
    @BindView(R.id.mRelaCameraSelect)
    RelativeLayout mRelaCameraSelect;
    @BindView(R.id.mTvNickName)
    TextView mTvNickName;
    /**
     * The one list the adapter renders. Local history, incoming messages, sent messages and the
     * tip message are appended to it, and onRefresh replaces its contents. The instance is never
     * swapped, so a notifyDataSetChanged call is enough to show changes.
     */
    private List<IMMessage> mMessageList;
    private ConversationAdapter mConversationAdapter;
    /**
     * Created only in the mode 100 branch of onCreate, which is the only place it is registered.
     */
    private NeteaseObserver mNeteaseObserver;
    /**
     * Created in initData for both modes, but registered with the SDK only in mode 100.
     */
    private MessageReceiptObserver messageReceiptObserver;
    //保存的文件位置
    private String mCameraPicPath;
    /**
     * Activity-result codes: the file picker uses 12, the photo picker uses REQUEST_CODE_PHOTO
     * (1), and the camera uses REQUEST_CODE_CAMERA, which has no initializer and is therefore 0.
     * Permission codes are separate, so the shared value 1 of WRITE_EXTERNAL_STORAGE_REQUEST_CODE
     * does not clash.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 12;
    private final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    private static final int RECORD_AUDIO_REQUEST_CODE = 2;
    private static final int WRITE_EXTERNAL_STORAGE_AND_CAMERA_REQUEST_CODE = 3;
    // 请求的 id
    private static int REQUEST_CODE_PHOTO = 1;
    private static int REQUEST_CODE_CAMERA;
    /**
     * Posted on the default EventBus as a bare String once for each incoming message that belongs
     * to this session.
     */
    public static final String UPDATE_UNREAD_NUM = "updateUnReadNum";
    /**
     * Collects the Disposables from the Retrofit subscriptions so onDestroy can hand them to
     * destroyDisposable.
     */
    private List<Disposable> mDisposableList;
    /**
     * Starts as the intent extra, and can be overwritten by setTitle from the peer's extension and
     * by the checkImServiceUsable response. The latest value is what onIntoProject opens and what
     * firstsTag sends.
     */
    @Autowired(name = "targetId")
    String targetId;
    @Autowired(name = "projectName")
    String projectName;
    @Autowired(name = "projectLogo")
    String projectLogo;
    /**
     * The peer account. Every message built, history query, unread clear and friend check in this
     * class uses it.
     */
    @Autowired(name = "sessionId")
    String mTargetSessionId;

    /**
     * Parsed from the peer's NIM user extension JSON in setTitle. It stays null when the extension
     * is empty or fails to parse.
     */
    private UserExtendEntity.ExtendBean extend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything reads type, isService or mTargetSessionId, because it fills
        // them from the intent extras.
        ARouter.getInstance().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_netease_conversation_layout);
        // View binding must come before initEvent and initData, which attach listeners and the
        // adapter to the bound views.
        ButterKnife.bind(this);
        // Restores the camera path so that a result arriving after recreation still resolves in
        // getCameraPicFile.
        if (savedInstanceState != null) {
            mCameraPicPath = savedInstanceState.getString("mCameraPicPath");
        }

        ImmersionBar.with(this).
                statusBarView(mViewStatus)
                .keyboardEnable(true)
                .statusBarColor(R.color.redPageTitle)
                .statusBarDarkFont(false)
                .init();
        // 100：新会话，101：查看历史记录
        if (type == 0) {
            // An absent "type" extra leaves the default 0, so callers that omit it get the
            // live-chat mode.
            type = 100;
        }
        // initData has to precede the observer registration and loadHistoryMessage below, since
        // both write to mMessageList and the adapter.
        initEvent();
        initData();
        //主要用来清除未读数
        NIMClient.getService(MsgService.class).clearUnreadCount(mTargetSessionId, SessionTypeEnum.P2P);
        if (type == 100) {
            // Only the live mode shows the second title bar and registers observers, so the
            // history screen never receives new messages or read receipts.
            mRelaTitleStyle1.setVisibility(View.GONE);
            mRelaTitleStyle2.setVisibility(View.VISIBLE);
            // 添加对消息送达方的监听器
            NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, true);
            // 注册网易接收消息的监听器
            mNeteaseObserver = new NeteaseObserver();
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mNeteaseObserver, true);
            // Live mode starts from local history only; a swipe refresh here merely stops the
            // spinner.
            loadHistoryMessage();
        } else if (type == 101) {
            // History mode hides the history button and the whole input bar, then fetches from the
            // server at once instead of waiting for a swipe.
            mImgHistory.setVisibility(View.GONE);
            mLlBottomAll.setVisibility(View.GONE);
            mRelaTitleStyle1.setVisibility(View.VISIBLE);
            mRelaTitleStyle2.setVisibility(View.GONE);
            onRefresh();
        }

        // Both run in either mode. setTitle completes asynchronously and may later replace
        // targetId and the header views.
        firstUpdateUserInfo();
        setTitle();
    }

    /**
     * Fetches the peer's profile from the NIM server and picks one of three headers. If the peer
     * is not the service account and has a plain profile, the title uses the intent's projectName
     * and projectLogo. If the extension carries some other target id, the title uses the
     * extension's brand and logo. If isService is set or the target id equals the fixed one, the
     * title uses the peer's own avatar and name and hides the project button and nickname. A
     * failed fetch leaves the layout defaults.
     */
    private void setTitle() {
        List<String> list = new ArrayList<>();
        list.add(mTargetSessionId);
        NIMClient.getService(UserService.class).fetchUserInfo(list).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> param) {
                //1 自定义增加字段
                if (param != null && param.size() > 0) {
                    NimUserInfo nimUserInfo = param.get(0);
                    String ex = nimUserInfo.getExtension();
                    if (!TextUtils.isEmpty(ex)) {
                        try {
                            // A parse error is only logged, leaving extend null, which the next
                            // check treats like a peer that is not the service account.
                            UserExtendEntity extendBean = new Gson().fromJson(ex, UserExtendEntity.class);
                            extend = extendBean.getExtend();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    //不是加盟管家
                    if (!isService
                            && (extend == null || !"6793045".equals(extend.getTarget_id()))) {
                        //有一部分不是我们自己的
                        if (!TextUtils.isEmpty(ex)) {
                            try {
                                // A non-empty extension without a target id leaves the header as
                                // laid out, because neither inner branch runs.
                                if (extend != null && !TextUtils.isEmpty(extend.getTarget_id())) {
                                    if (100 == type) {
                                        // The availability check runs only in live mode, because
                                        // it may append a tip message to the conversation.
                                        checkImServiceUsable(extend.getTarget_id());
                                    }
                                    loadLogo(extend.getLogo());
                                    // Replacing targetId here makes the project button open the
                                    // project named in the peer's extension rather than the one
                                    // from the intent.
                                    targetId = extend.getTarget_id();
                                    mTvNickName.setText(String.format("顾问 | %s", TextUtils.isEmpty(nimUserInfo.getName()) ? "欢迎咨询" : nimUserInfo.getName()));
                                    // The suffix depends on the mode: brand "X" shows as "X沟通记录"
                                    // in mode 101 and "X加盟咨询" otherwise.
                                    mTvBrandName.setText(String.format("%s%s", extend.getBrand_name(), type == 101 ? "沟通记录" : "加盟咨询"));
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //没有背景的
                            mTvNickName.setText(String.format("顾问 | %s", TextUtils.isEmpty(nimUserInfo.getName()) ? "欢迎咨询" : nimUserInfo.getName()));
                            mTvBrandName.setText(String.format("%s%s", projectName, type == 101 ? "沟通记录" : "加盟咨询"));
                            loadLogo(projectLogo);
                        }
                    } else {
                        //是加盟管家的
                        loadLogo(nimUserInfo.getAvatar());
                        // Falls back to the raw session id when the peer has no name set.
                        mTvBrandName.setText(TextUtils.isEmpty(nimUserInfo.getName()) ? mTargetSessionId : nimUserInfo.getName());

                        mImgIntoProject.setVisibility(View.GONE);
                        mTvNickName.setVisibility(View.GONE);
                    }
                }
            }

            // Failures and exceptions are ignored, so the header keeps whatever the layout shows
            // by default.
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it a recreated activity would lose the
        // pending camera file path.
        outState.putString("mCameraPicPath", mCameraPicPath);
    }

    @OnClick(R.id.mImgBackStyle1)
    public void onViewStyle1Clicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销对消息送达方的监听器
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, false);
        // 注销网易接收消息的监听器
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mNeteaseObserver, false);
        ImmersionBar.with(this).destroy();
        // Runs after the SDK observers are removed, ending the Retrofit subscriptions collected in
        // mDisposableList.
        destroyDisposable(mDisposableList);
    }

    /**
     * 第一次进入，上传用户头像
     * 只有在第一次进来的时候，获得头像，然后塞到网易云信的库里面
     */
    private void firstUpdateUserInfo() {
        final boolean isUpload = SPUtils.getBoolean(this, "SpNeteaseImFile", "imIsUpload");
        if (!isUpload) {
            userHeader = SPUtils.getString(this, "person", "headerUrl");
            if (userHeader.contains("https")) {
                userHeader = userHeader.replace("https", "http");
            }
            if (!TextUtils.isEmpty(userHeader)) {
                //开启线程池
                ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 2, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Map<UserInfoFieldEnum, Object> fields = new HashMap<>(16);
                        Bitmap dealBitmap;
                        try {
                            // Any execution or interrupt failure is only logged. In that case no
                            // upload happens and the flag stays unset.
                            dealBitmap = Glide.with(NeteaseConversationActivity.this).load(userHeader).asBitmap().into(200, 200).get();
                            saveBitmapFile(dealBitmap, new OnFileSaveOverListener() {
                                @Override
                                public void saveFile(File file) {
                                    updateUserHeader(file, fields);
                                }
                            });
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                executor.shutdown();
            }

        }
    }

    /**
     * Written on the main thread in firstUpdateUserInfo and read by the worker runnable.
     */
    private String userHeader;

    /**
     * Uploads the saved JPEG to NOS, then writes the user's stored nickname and the upload result
     * as Name and AVATAR into the caller's empty map and sends it with updateUserInfo. Each
     * failure path only logs.
     */
    private void updateUserHeader(File file, final Map<UserInfoFieldEnum, Object> fields) {
        NIMClient.getService(NosService.class).upload(file, "image/jpeg").setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                fields.put(UserInfoFieldEnum.Name, SPUtils.getString(NeteaseConversationActivity.this, "person", "nickName"));
                fields.put(UserInfoFieldEnum.AVATAR, param);
                NIMClient.getService(UserService.class).updateUserInfo(fields)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                //成功，记得改成功与否，只是为了上传一次
                                SPUtils.putBoolean(NeteaseConversationActivity.this, "SpNeteaseImFile", "imIsUpload", true);
                            }

                            @Override
                            public void onFailed(int code) {
                                L.i("更新用户头像信息失败" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                L.i("更新头像异常");
                                exception.printStackTrace();
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                L.i("更改头像失败" + code);
            }

            @Override
            public void onException(Throwable exception) {
                L.i("上传头像异常" + exception);
                exception.printStackTrace();
            }
        });
    }

    /**
     * Does nothing, and never calls the listener, unless write permission is granted and external
     * storage is mounted. Each call overwrites the single header.jpg, written as JPEG at quality
     * 90, before passing that file to the listener.
     */
    public void saveBitmapFile(Bitmap bitmap, OnFileSaveOverListener onFileSaveOverListener) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && "mounted".equals(Environment.getExternalStorageState())) {
            FileOutputStream fos = null;
            // mkdirs returns false when the folder already exists; the result is only logged.
            L.i(new File(Environment.getExternalStorageDirectory() + File.separator + "中国加盟网").mkdirs());
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "中国加盟网" + File.separator + "header.jpg");
            try {
                fos = new FileOutputStream(file);
                boolean isCreated = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                if (isCreated) {
                    fos.flush();
                    fos.close();
                }
                onFileSaveOverListener.saveFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called from asynchronous NIM callbacks, so it skips activities that are already destroyed,
     * since Glide rejects loads for them. A null or failing URL shows the default avatar, cropped
     * round like a real logo.
     */
    private void loadLogo(String logoUrl) {
        if (!isDestroyed()) {
            Glide.with(this).load(logoUrl)
                    .bitmapTransform(new CenterCrop(this), new GlideCircleTransform(this))
                    .placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)
                    .into(mImgBrandIcon);
        }
    }

    /**
     * Asks the server whether the given target can use IM. A non-null data block replaces
     * targetId. When the code is not 1, or always in a debug build, the title becomes the service
     * name and a local TipMessage is appended to the conversation.
     */
    private void checkImServiceUsable(String target) {
        RetrofitUtils.getInstance().createService(WebService.ProjectService.class).imUsable(target)
                .compose(RetrofitUtils.compose())
                .subscribe(new Observer<ImServiceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can end the request if it is still running.
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(ImServiceEntity imServiceEntity) {
                        // A null body changes nothing, including targetId and the title.
                        if (imServiceEntity == null) return;
                        ImServiceEntity.DataBean data = imServiceEntity.getData();
                        if (data != null) {
                            targetId = data.getTarget_id();
                        }
                        if (imServiceEntity.getCode() != 1 || JmwApplication.isDebug) {
                            //只有当他不是1才不支持，
                            mTvBrandName.setText("加盟管家");
                            IMMessage iMessage = new TipMessage().getIMessage();
                            mMessageList.add(iMessage);
                            mConversationAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 第一次进来，后续加载历史记录但不相同
     */
    private void loadHistoryMessage() {
        IMMessage msg = MessageBuilder.createEmptyMessage(mTargetSessionId,
                SessionTypeEnum.P2P, System.currentTimeMillis());

        NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 40, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            mMessageList.addAll(result);
                            if (mConversationAdapter != null) {
                                mConversationAdapter.notifyDataSetChanged();
                                // Jumps to the last row at once; toBottom repeats the scroll after
                                // a delay in case the list was not laid out yet.
                                if (mConversationAdapter.getCount() > 0) {
                                    // 更新
                                    mListViewConversation.setSelection(mConversationAdapter.getCount() - 1);
                                }
                                toBottom();
                            }
                        }
                    }
                });
    }

    private void toBottom() {
        // Waits 500 ms before scrolling, giving the ListView time to lay out the rows just added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MQUtils.scrollListViewToBottom(mListViewConversation);
            }
        }, 500);
    }

    /**
     * Builds the list, the adapter and the receipt observer that onCreate and the callbacks depend
     * on. It has to run before any registration or load.
     */
    private void initData() {
        messageReceiptObserver = new MessageReceiptObserver();
        mDisposableList = new ArrayList<>();
        mMessageList = new ArrayList<>();
        mConversationAdapter = new ConversationAdapter(this, mMessageList);
        mConversationAdapter.setOnCallListener(this);
        if (type == 101) {
            // The adapter is told about history mode only when type is 101; in live mode it keeps
            // its own default.
            mConversationAdapter.setUiType(101);
        }
        mConversationAdapter.setOnSpikMeiqiaListener(this);
        mConversationAdapter.setListView(mListViewConversation);
        mListViewConversation.setAdapter(mConversationAdapter);
        // Touching the list closes any open panel and resets both indicators; see LvTouchListener.
        mListViewConversation.setOnTouchListener(new LvTouchListener());
    }

    @OnClick(R.id.mImgHistory)
    public void onViewClickedHistory() {
        // Opens a second instance of this same route in history mode with the same peer.
        // projectName and projectLogo are not passed, so that screen's header depends on the
        // peer's profile extension.
        ARouter.getInstance().build("/cn/com/norbelio/netease/activity/NeteaseConversationActivity")
                .withString("sessionId", mTargetSessionId)
                .withBoolean("isService", isService)
                .withInt("type", 101).navigation();
    }

    @OnClick(R.id.mImgIntoProject)
    public void onIntoProject() {
        // Uses targetId as the project id, whichever of the extra, the profile extension or the
        // availability check set it last.
        ARouter.getInstance().build("/cn/com/norbelio/m/activity/ProjectDetailsActivity")
                .withString("projectId", targetId)
                .navigation();
    }

    /**
     * 假设数据库本身没数据
     * 下拉加载列表数据
     * 那么它会本地没有，需要远程
     */
    @Override
    public void onRefresh() {
        // History mode only. It pulls from the server up to 100 messages from the last 20 days,
        // that is 20*24*60*60*1000 = 1,728,000,000 ms before now, querying older messages without
        // saving them locally.
        if (101 == type) {
            long time = System.currentTimeMillis();
            IMMessage message = MessageBuilder.createEmptyMessage(mTargetSessionId, SessionTypeEnum.P2P, time);
            NIMClient.getService(MsgService.class).
                    pullMessageHistoryEx(message, time - 20 * 24 * 60 * 60 * 1000L, 100, QueryDirectionEnum.QUERY_OLD, false)
                    .setCallback(new RequestCallback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> param) {
                            // An equal count is read as "nothing new": if the list holds 37 and
                            // the pull returns 37, only the "no more records" toast appears and
                            // the list is left as it is.
                            if (param.size() == mMessageList.size()) {
                                ToastUtil.show(NeteaseConversationActivity.this, "没有更多记录啦");
                                return;
                            }
                            mMessageList.clear();
                            mMessageList.addAll(param);
                            // The result is reversed before display so the oldest message sits at
                            // the top.
                            Collections.reverse(mMessageList);
                            mConversationAdapter.notifyDataSetChanged();
                            mListViewConversation.setSelection(mListViewConversation.getBottom());
                        }

                        @Override
                        public void onFailed(int code) {
                            if (mSwipeRef != null && mSwipeRef.isRefreshing()) {
                                mSwipeRef.setRefreshing(false);
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }
        // Runs right after the asynchronous request is issued, so the spinner stops before the
        // results arrive. In live mode this is all a swipe does.
        if (mSwipeRef != null && mSwipeRef.isRefreshing()) {
            mSwipeRef.setRefreshing(false);
        }
    }

    @Override
    public void spikMeiqia() {
        startActivity(new MQIntentBuilder(this).
                setScheduledGroup("YOUR_MEIQIA_GROUP_ID")
                .setScheduleRule(MQScheduleRule.REDIRECT_ENTERPRISE)
                .setConversationTitle("加盟管家")
                .build());
        finish();
    }

    private void initEvent() {
        mEtInputMessage.addTextChangedListener(new MessageEditTextWatch());
        // The keyboard layout gets this activity as its Callback, which is how recorder results
        // and scroll requests come back here.
        mCustomKeyboardLayout.init(this, mEtInputMessage, this);
        mSwipeRef.setOnRefreshListener(this);
    }

    @Override
    public void onAudioRecorderFinish(int seconds, String filePath) {
        File file = new File(filePath);
        // Converts the recorder's seconds to milliseconds for the SDK, so 5 seconds becomes 5000.
        IMMessage message = MessageBuilder.createAudioMessage(mTargetSessionId, SessionTypeEnum.P2P, file, seconds * 1000);
        Map<String, Object> arrayMap = new HashMap<>(16);
        String userIm = SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound");
        arrayMap.put(IOS_PUSH_NEED, userIm);
        message.setPushPayload(arrayMap);
        // The false flag marks this as a first send. MessageSendResult's constructor adds the
        // message to the list before the server answers.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new MessageSendResult(MessageSendResult.AUDIO_TYPE, message, false));
    }

    @Override
    public void onAudioRecorderTooShort() {
        //提示太短
        Toast toast = Toast.makeText(this, "录制时间太短", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void scrollContentToBottom() {
        MQUtils.scrollListViewToBottom(mListViewConversation);
    }

    @Override
    public void onAudioRecorderNoPermission() {
        Toast toast = Toast.makeText(this, "没有权限，请到应用管理允许录制语音权限", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * 加盟管家需要添加好友，否则向服务端绑定
     */
    private void addFriendOrBindService() {
        if (isService) {
            if (!NIMClient.getService(FriendService.class).isMyFriend(mTargetSessionId)) {
                NIMClient.getService(FriendService.class).addFriend(new AddFriendData(mTargetSessionId, VerifyType.DIRECT_ADD, ""))
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {

                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
            }
        } else {
            if (mMessageList.size() < 13) {
                RetrofitUtils.getInstance().createService(WebService.OtherService.class)
                        .firstsTag(merchantsId, SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound"),targetId)
                        .compose(RetrofitUtils.compose())
                        .subscribe(new Observer<CodeEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposableList.add(d);
                            }

                            @Override
                            public void onNext(CodeEntity codeEntity) {
                                // The result code is only shown in debug builds; in release builds
                                // the response is ignored.
                                if (JmwApplication.isDebug) {
                                    L.i("绑定结果" + codeEntity.getCode());
                                    ToastUtil.show(NeteaseConversationActivity.this, "绑定结果" + codeEntity.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (JmwApplication.isDebug) {
                                    ToastUtil.show(NeteaseConversationActivity.this, e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Asks the NIM UIKit push provider for push text and payload for this message. Without a
     * provider nothing changes. Empty text leaves the existing push content, and a non-null
     * payload replaces the map that the send path set earlier.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    @Override
    public void onRetrySendMessage(IMMessage message) {

    }

    @OnClick(R.id.mImgBack)
    public void onMRelaBackClicked() {
        this.finish();
    }

    /**
     * 发送消息
     */
    @OnClick(R.id.mImgBtnSend)
    public void onMImgBtnSendClicked() {
        String trim = mEtInputMessage.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show(this, "消息不能为空");
        } else {
            IMMessage message = MessageBuilder.createTextMessage(mTargetSessionId, SessionTypeEnum.P2P, trim);
            // 统一推送配置
            Map<String, Object> arrayMap = new HashMap<>(8);
            arrayMap.put(IOS_PUSH_NEED, SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound"));
            message.setPushPayload(arrayMap);
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new MessageSendResult(MessageSendResult.TEXT_TYPE, message, false));

            mEtInputMessage.setText("");
        }
    }

    /**
     * 在这选择模块显示的时候，那么同时也是调出键盘的时候
     */
    @OnClick(R.id.mRelaEmojiSelectBtn)
    public void onMRelaEmojiSelectBtnClicked() {
        // The indicator is updated from the panel's state before the toggle: a panel that is
        // visible now is about to close, so its indicator is hidden.
        if (mCustomKeyboardLayout.isEmotionKeyboardVisible()) {
            hideEmojiSelectIndicator();
        } else {
            showEmojiSelectIndicator();
        }
        // Only one panel shows at a time, so the voice indicator is always cleared.
        hideVoiceSelectIndicator();
        mCustomKeyboardLayout.toggleEmotionOriginKeyboard();
    }

    @OnClick(R.id.mRelaPhotoSelect)
    public void onMRelaPhotoSelectClicked() {
        // When permission is missing, a request is made and the picker opens from
        // onRequestPermissionsResult once the user grants it.
        if (checkStoragePermission()) {
            openPhotoPicker();
        }
    }

    @OnClick(R.id.mRelaCameraSelect)
    public void onMRelaCameraSelectClicked() {
        // The combined request uses code 3, which onRequestPermissionsResult does not handle, so
        // after a grant the user has to tap the button again.
        if (checkStorageAndCameraPermission()) {
            hideEmojiSelectIndicator();
            hideVoiceSelectIndicator();
            choosePhotoFromCamera();
        }
    }

    @OnClick(R.id.mRelaMicSelect)
    public void onMRelaMicSelectClicked() {
        // Same pattern as the camera: the request with code 2 is not handled in
        // onRequestPermissionsResult, so the panel opens only on a later tap.
        if (checkAudioPermission()) {
            if (mCustomKeyboardLayout.isVoiceKeyboardVisible()) {
                hideVoiceSelectIndicator();
            } else {
                showVoiceSelectIndicator();
            }
            hideEmojiSelectIndicator();
            mCustomKeyboardLayout.toggleVoiceOriginKeyboard();
        }
    }

    @OnClick(R.id.mRelaEvaluateSelect)
    public void onMRelaEvaluateSelectClicked() {
    }

    @OnClick(R.id.mRelaFileSelect)
    public void onViewClicked() {
        // Accepts any MIME type, but only items that can be opened as a stream. The result comes
        // back with code 12.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_FILE_PICKER);
    }

    /**
     * 从图库选择图片，清空之前选择的图片并跳转到图库
     */
    private void chooseFromPhotoPicker() {
        try {
            // Any failure to build or start the picker intent is caught and shown as "photo not
            // supported".
            Intent intent = MQPhotoPickerActivity.newIntent(this, null, 3, null, getString(R.string.mq_send));
            startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } catch (Exception ignored) {
            MQUtils.show(this, R.string.mq_photo_not_support);
        }
    }

    /**
     * 从照相机获取图片
     */
    private void choosePhotoFromCamera() {
        MQUtils.closeKeyboard(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        L.i(new File(MQUtils.getPicStorePath(this)).mkdirs());
        String cameraPicPath = MQUtils.getPicStorePath(this) + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(cameraPicPath);
        mCameraPicPath = cameraPicPath;
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception ignored) {
            MQUtils.show(this, R.string.mq_photo_not_support);
        }
    }

    /**
     * 检查写 sd 卡的权限
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查录音权限
     */
    private boolean checkAudioPermission() {
        // A false result means the request was sent with code 2; nothing resumes the action
        // automatically.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both storage and camera must be granted; if either is missing, both are requested together
     * with code 3.
     */
    private boolean checkStorageAndCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_AND_CAMERA_REQUEST_CODE);
            return false;
        }
    }

    /**
     * 检查权限后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                MQUtils.show(this, R.string.mq_sdcard_no_permission);
            }
        }
    }

    /**
     * 选择完图片的回调，得到点击发送图片的动作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_PHOTO == requestCode) {
                List<String> photos = MQPhotoPickerActivity.getSelectedImages(data);
                for (String photoPath : photos) {
                    File imageFile = new File(photoPath);
                    createAndSendImageMessage(imageFile);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                File localFile = getCameraPicFile();
                if (localFile != null) {
                    createAndSendImageMessage(localFile);
                }
            } else if (requestCode == REQUEST_CODE_FILE_PICKER && data != null) {
                // 选择文件后
                Uri fileUri = data.getData();
                if (fileUri == null) {
                    return;
                }
                // Get the File path from the Uri
                String path = null;
                // Below KitKat the path stays null, so nothing is sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        path = SelectFileHelper.getPath(this, fileUri);
                    } catch (Exception ex) {
                        // The fallback keeps the segment after the first colon of the URI path under
                        // external storage; "/document/primary:Download/a.pdf" gives
                        // "<external storage>/Download/a.pdf". A path without a colon gives null.
                        path = fileUri.getPath();
                        if (!TextUtils.isEmpty(path) && path != null) {
                            String[] split = path.split("\\:");
                            path = split.length > 1 ? Environment.getExternalStorageDirectory() + File.separator + split[1] : null;
                        }
                        ex.printStackTrace();
                    }

                }
                // An unresolved path, whether null or empty, ends the flow without a message.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    createFileMessage(file);
                }
            }
        }
    }

    /**
     * Sends the file with its own name as the display name, using the same push payload and
     * callback pattern as text.
     */
    private void createFileMessage(File file) {
        if (file != null) {
            IMMessage customMessage = MessageBuilder.createFileMessage(mTargetSessionId, SessionTypeEnum.P2P, file, file.getName());
            // 统一推送配置
            Map<String, Object> arrayMap = new HashMap<>(8);
            arrayMap.put(IOS_PUSH_NEED, SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound"));
            customMessage.setPushPayload(arrayMap);
            NIMClient.getService(MsgService.class).sendMessage(customMessage, false).setCallback(new MessageSendResult(MessageSendResult.FILE_TYPE, customMessage, false));

        }
    }

    /**
     * 发送图片消息
     */
    private void createAndSendImageMessage(File imageFile) {
        // A missing file is skipped silently, for example a gallery entry whose file was removed.
        if (!imageFile.exists()) {
            return;
        }
        IMMessage customMessage = MessageBuilder.createImageMessage(mTargetSessionId, SessionTypeEnum.P2P, imageFile, imageFile.getName(), "nim_default_im");
        // 统一推送配置
        Map<String, Object> arrayMap = new HashMap<>(8);
        arrayMap.put(IOS_PUSH_NEED, SPUtils.getString(this, "SpNeteaseImFile", "NeteaseImUserAccound"));
        customMessage.setPushPayload(arrayMap);
        NIMClient.getService(MsgService.class).sendMessage(customMessage, false).setCallback(new MessageSendResult(MessageSendResult.IMAGE_TYPE, customMessage, false));

    }

    private void openPhotoPicker() {
        hideEmojiSelectIndicator();
        hideVoiceSelectIndicator();
        chooseFromPhotoPicker();
    }

    public File getCameraPicFile() {
        // Returns null when external storage is not mounted or the expected camera file does not
        // exist.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File localFile = new File(mCameraPicPath);
        if (localFile.exists()) {
            return localFile;
        } else {
            return null;
        }
    }

    /**
     * The show/hide pairs keep each indicator bar, icon and tint consistent with its panel;
     * callers hide the other pair so at most one looks active.
     */
    private void showEmojiSelectIndicator() {
        mEmojiSelectIndicator.setVisibility(View.VISIBLE);
        mImgEmojiSelectImg.setImageResource(R.drawable.mq_ic_emoji_active);
        mImgEmojiSelectImg.setColorFilter(getResources().getColor(R.color.mq_indicator_selected));
    }

    private void hideEmojiSelectIndicator() {
        mEmojiSelectIndicator.setVisibility(View.GONE);
        mImgEmojiSelectImg.setImageResource(R.drawable.mq_ic_emoji_normal);
        mImgEmojiSelectImg.clearColorFilter();
    }

    private void hideVoiceSelectIndicator() {
        mVoiceSelectIndicator.setVisibility(View.GONE);
        mVoiceSelectImg.setImageResource(R.drawable.mq_ic_mic_normal);
        mVoiceSelectImg.clearColorFilter();
    }

    private void showVoiceSelectIndicator() {
        mVoiceSelectIndicator.setVisibility(View.VISIBLE);
        mVoiceSelectImg.setImageResource(R.drawable.mq_ic_mic_active);
        mVoiceSelectImg.setColorFilter(getResources().getColor(R.color.mq_indicator_selected));
    }

    /**
     * Switches the send button between its active and idle look. It checks the untrimmed text, so
     * spaces alone show the active look even though sending them is refused.
     */
    private class MessageEditTextWatch extends OverallTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (!TextUtils.isEmpty(s)) {
                // setElevation exists only from API 21, hence the version check; the active button
                // is raised 3 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mImgBtnSend.setElevation(MQUtils.dip2px(NeteaseConversationActivity.this, 3));
                }
                mImgBtnSend.setImageResource(R.drawable.mq_ic_send_icon_white);
                mImgBtnSend.setBackgroundResource(R.drawable.mq_shape_send_back_pressed);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mImgBtnSend.setElevation(0);
                }
                mImgBtnSend.setImageResource(R.drawable.mq_ic_send_icon_grey);
                mImgBtnSend.setBackgroundResource(R.drawable.mq_shape_send_back_normal);
            }
        }
    }

    /**
     * The SDK reports incoming messages from every session, so only those whose session id matches
     * this peer are added. For each match the unread count is cleared, the message is appended and
     * the event is posted, so a batch of three matching messages posts three events.
     */
    private class NeteaseObserver implements com.netease.nimlib.sdk.Observer<List<IMMessage>> {

        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (message.getSessionId().equals(mTargetSessionId)) {
                    // 清除未读消息
                    NIMClient.getService(MsgService.class).clearUnreadCount(mTargetSessionId, SessionTypeEnum.P2P);
                    mMessageList.add(message);
                    mConversationAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(UPDATE_UNREAD_NUM);
                }
            }
        }
    }

    /**
     * Passes the read receipts to the adapter. A null list is ignored.
     */
    private class MessageReceiptObserver implements com.netease.nimlib.sdk.Observer<List<MessageReceipt>> {

        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            if (messageReceipts != null) {
                mConversationAdapter.setCurrReadList(messageReceipts);
            }
        }
    }

    /**
     * Wraps one outgoing message. The constructor runs when the send is issued: it clears unread,
     * appends the message to the list unless isRetry is set, refreshes the adapter and calls
     * addFriendOrBindService. The message therefore appears before the server replies and stays in
     * the list even if sending fails. Every caller shown here passes isRetry false.
     */
    private class MessageSendResult implements RequestCallback<Void> {
        /**
         * The type tag tells the callbacks which input produced the message. Only TEXT_TYPE
         * changes behaviour, by clearing the input in onSuccess.
         */
        static final int TEXT_TYPE = 0;
        static final int IMAGE_TYPE = 1;
        static final int AUDIO_TYPE = 2;
        static final int FILE_TYPE = 3;

        private int type;
        private IMMessage imMessage;
        private boolean isRetry;

        MessageSendResult(int type, IMMessage imMessage, boolean isRetry) {
            this.isRetry = isRetry;
            this.type = type;
            NIMClient.getService(MsgService.class).clearUnreadCount(mTargetSessionId, SessionTypeEnum.P2P);
            this.imMessage = imMessage;
            if (!isRetry) {
                //不是重试那么就进行添加
                mMessageList.add(imMessage);
            }
            mConversationAdapter.notifyDataSetChanged();
            addFriendOrBindService();
        }

        @Override
        public void onSuccess(Void param) {
            if (JmwApplication.isDebug) {
                L.i("消息发送成功");
            }
            //还不是好友就添加好友
            if (!NIMClient.getService(FriendService
                    .class).isMyFriend(mTargetSessionId)) {
                GrowingIO.getInstance().track("act_im_c2b_add_friend");
                NIMClient.getService(FriendService.class)
                        .addFriend(new AddFriendData(mTargetSessionId,
                                VerifyType.DIRECT_ADD, ""));
            }
            appendPushConfig(imMessage);
            switch (type) {
                case TEXT_TYPE:
                    mEtInputMessage.setText("");
                    break;
                case IMAGE_TYPE:

                    break;
                case AUDIO_TYPE:

                    break;
                case FILE_TYPE:

                    break;
                default:
                    break;
            }
            mConversationAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(int code) {
            // Refreshes the list first so the adapter can show the message's failed status.
            mConversationAdapter.notifyDataSetChanged();
            //消息发送失败但是对方拒绝了你的消息
            if (7101 == code) {
                ToastUtil.show(NeteaseConversationActivity.this, "消息已发送，但对方拒收");
            }
            mEtInputMessage.setText("");
            switch (type) {
                case TEXT_TYPE:

                    break;
                case IMAGE_TYPE:

                    break;
                case AUDIO_TYPE:

                    break;
                case FILE_TYPE:

                    break;
                default:
            }
        }

        @Override
        public void onException(Throwable exception) {
            // Exceptions are received but nothing is done for any type.
            switch (type) {
                case TEXT_TYPE:
                    break;
                case IMAGE_TYPE:
                    break;
                case AUDIO_TYPE:
                    break;
                case FILE_TYPE:
                    break;
                default:
            }
        }
    }

    /**
     * Returning false leaves the touch to the ListView, so scrolling and row clicks still work
     * while a press closes the panels.
     */
    class LvTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mCustomKeyboardLayout.closeAllKeyboard();
                hideEmojiSelectIndicator();
                hideVoiceSelectIndicator();
            }
            return false;
        }
    }
}
