/*
 * Shows one comment and its replies, looked up by the comment_id extra, and lets the user reply to
 * the comment, reply to a reply, or like the comment. Network callbacks do not touch the UI
 * themselves. They post numbered messages to MyHandler, whose switch performs every screen update.
 * getCommentDetails loads the comment and its first replies, and setCommentDetails binds them and
 * installs a scroll listener. That listener pages further replies ten at a time through
 * getMoreCommentDetails, with pageNum, isLoading and isCanLoadMore deciding whether another page
 * may be requested. Replying and liking first check the stored login state, and a posted reply
 * reloads page 1 and rebinds the list through reloadReplyData.
 */
package cn.com.norbelio.m.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.untils.AlertDialogComment;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.CommentBean;
import com.norbelio.commonality.bean.CommentDetailsBean;
import com.norbelio.commonality.bean.CommentDetailsMoreBean;
import com.norbelio.commonality.bean.CommentReply;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

//评论详情
public class CommentDetailsActivity extends BaseActivity {
    //上下文
    private Context context;

    //提示框
    private LoadingDialogProxy loadingDialogProxy;

    /**
     * Its scroll listener, installed in setCommentDetails only when the comment already has
     * replies, is what triggers loading the next page of replies.
     */
    private NestedScrollView nestedScrollView;

    //底部操作条
    private RelativeLayout rlBottom;

    /**
     * Read once from the launching intent. wenzhang_id goes into every new reply and like, and
     * com_id into every request this screen makes.
     */
    private String wenzhang_id;     //文章ID
    private String com_id;          //评论ID
    /**
     * Set just before toComment is called and read there to build the input hint "回复<name>:". It
     * holds either the comment author's name or the name of the reply that was tapped.
     */
    private String username;        //被回复人的名字

    //缓存评论回复人的用户名，ID
    private String cacheToUserId = "";
    /**
     * Set, together with cacheToUserId, when a reply row is tapped, so the same target can be
     * reused after a round trip through LoginActivity in onActivityResult.
     */
    private String toreplyid;

    /**
     * Filled by the details request before message 100 is sent, so setCommentDetails can rely on
     * it being non-null.
     */
    private CommentBean commentBean;    //评论实体类
    /**
     * The adapter reads this same list object. A page 1 reload clears and refills it in place, and
     * further pages are appended to it, so the adapter always sees the current contents.
     */
    private List<CommentReply> commentReplies;      //评论回复列表

    private ImageView ivCommentLogo;        //头像
    private TextView tvCommentName;     //姓名
    private TextView tvCommentTime;     //时间
    private LinearLayout llCommentZan;  //点赞按钮区域
    private TextView tvCommentZan;      //点赞总数
    private ImageView ivCommentZan;     //点赞图标
    private TextView tvCommentContent;  //评论内容

    private RecyclerView recyclerView;  //回复列表
    private LinearLayoutManager mLinearLayoutManager;
    private CommentDetailsAdapter adapter;      //列表适配器
    /**
     * Tracks the last reply page requested. The scroll listener increments it before a request,
     * the failure cases 210 and 401 decrement it so the same page is asked for again, and a posted
     * reply resets it to 1.
     */
    private int pageNum = 1;            //页码数
    /**
     * While true, the scroll listener will not request another page. It is also left true once
     * everything is loaded, so it works as a lock as well as an in-flight flag.
     */
    private boolean isLoading;          //是否正在加载
    /**
     * Derived from the page-size rule: true only when the reply count is a whole multiple of ten,
     * meaning the server might still hold more.
     */
    private boolean isCanLoadMore;      //是否有新数据，是否能加载更多数据

    private LinearLayout llError;               //网络请求错误时，重新加载

    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * looper. It keeps only a weak reference back to this activity.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds views, reads the two id extras, configures the reply list and starts the first
        // details request. The progress dialog shown here stays up until MyHandler handles the
        // result.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);

        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);

        findViewById(R.id.iv_title_comment_details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailsActivity.this.finish();
            }
        });

        // Both extras may be absent. In that case null is appended into the request URLs as text,
        // and no check is made here.
        wenzhang_id = getIntent().getStringExtra("wenzhang_id");
        com_id = getIntent().getStringExtra("comment_id");

        //加载评论失败，重新加载
        llError = (LinearLayout) findViewById(R.id.ll_comment_details_error);
        Button btnError = (Button) findViewById(R.id.btn_comment_details_error);
        //加载评论内容
        loadingDialogProxy.showProgressDialog();
        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_comment_details);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_comment_details_bottom);

        ivCommentLogo = (ImageView) findViewById(R.id.iv_comment_details_logo);        //头像
        tvCommentName = (TextView) findViewById(R.id.tv_comment_details_name);     //姓名
        tvCommentTime = (TextView) findViewById(R.id.tv_comment_details_time);     //时间
        llCommentZan = (LinearLayout) findViewById(R.id.ll_comment_details_zan);  //点赞按钮区域
        tvCommentZan = (TextView) findViewById(R.id.tv_comment_details_zan);      //点赞总数
        ivCommentZan = (ImageView) findViewById(R.id.iv_comment_details_zan);      //点赞图标
        tvCommentContent = (TextView) findViewById(R.id.tv_comment_details_content);  //评论内容
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off
        // below. The outer view then scrolls everything, and paging is detected from the outer
        // scroll position.
        recyclerView = (RecyclerView) findViewById(R.id.rv_comment_details);
        //创建布局管理
        mLinearLayoutManager = new LinearLayoutManager(context);
        //设置是否启用滚动条
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        //能够测量
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        //将创建的布局设置给recyclerView
        recyclerView.setLayoutManager(mLinearLayoutManager);
        //设置具备固定的大小
        recyclerView.setHasFixedSize(true);
        //禁止嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        //设置缓存
        recyclerView.setItemViewCacheSize(0);

        // Retry after a failed load: shows the dialog again and repeats the same request. The
        // error layout is hidden only when message 100 arrives.
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialogProxy.showProgressDialog();
                getCommentDetails(com_id);
            }
        });

        // The first load. Its outcome arrives as message 100, 110, 120 or 400.
        getCommentDetails(com_id);
    }

    //评论详情
    private void getCommentDetails(String comId) {
        // The stored person id is sent with the request; the comment's is_hits field is read later
        // to colour the like button. A visitor sends an empty id.
        String getCommentDetailsUrl = JmwApi.JMW_COMMENT_DETAILS + comId + "&user_id=" +
                OperatingSharedPreferences.getString(context, "person", "id");
        RequestParams getCommentDetailsParams = new RequestParams(getCommentDetailsUrl);
        L.i(getCommentDetailsParams.toString());
        // Seven-second connect timeout, no cached response and no automatic retry, so every
        // failure reaches onError once and becomes message 400.
        getCommentDetailsParams.setConnectTimeout(7000);
        getCommentDetailsParams.setCacheMaxAge(0);
        getCommentDetailsParams.setMaxRetryCount(0);
        x.http().get(getCommentDetailsParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(s);
                // A null bean, a code other than 1 or -2, or code 1 with no data all map to 110.
                // Only -2 gets its own message, 120.
                CommentDetailsBean commentDetailsBean = JsonToObjectUtils.jsonRequestToCommentDetails(s);
                if (commentDetailsBean != null) {
                    int statusCode = commentDetailsBean.getCode();
                    if (1 == statusCode && commentDetailsBean.getData() != null) {
                        commentBean = commentDetailsBean.getData();
                        mHandler.sendEmptyMessage(100);      //加载评论数据成功!
                    } else if (-2 == statusCode) {
                        mHandler.sendEmptyMessage(120);      //未找到评论数据
                    } else {
                        mHandler.sendEmptyMessage(110);      //加载评论数据失败!
                    }
                } else {
                    mHandler.sendEmptyMessage(110);          //加载评论数据失败!
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(400);      //请求网络失败!
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //绑定数据
    private void setCommentDetails() {
        // May be null or empty. In that case no adapter or scroll listener is created here, and
        // reloadReplyData creates the adapter later if a reply gets posted.
        commentReplies = commentBean.getReply();
        //评论用户名字
        final String comRealname = commentBean.getRealname();
        //底部操作条
        rlBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出，跳转评论
                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    //当前是企业登录状态
                    ToastUtil.show(context, "退出企业登录状态方可回复");
                } else {
                    //当前是个人、游客登录状态
                    username = comRealname;
                    if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                        //当前是个人登录状态
                        toComment(2, com_id, "0", "");
                    } else {
                        //当前是游客登录状态
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        // The type extra tells LoginActivity where the user came from.
                        // onActivityResult then reads a "loginResult" extra from the returned
                        // intent to decide what to run.
                        loginIntent.putExtra("type", "commentDetailsHuifu");
                        startActivityForResult(loginIntent, 1);
                    }
                }
            }
        });
        //设置评论人头像
        if (commentBean.getComment_logo() != null && !commentBean.getComment_logo().isEmpty()) {
            // If Glide throws here, the method returns at once, so the name, time, like state,
            // content and click listeners below stay unbound for this comment.
            try {
                Glide.with(context).load(commentBean.getComment_logo()).asBitmap().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(new ColorDrawable(Color.rgb(245, 245, 245)))
                        .error(new ColorDrawable(Color.rgb(245, 245, 245))).into(new BitmapImageViewTarget(ivCommentLogo) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loaded bitmap is wrapped in a circular drawable instead of being
                        // shown directly, which gives the avatar a round shape.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivCommentLogo.setImageDrawable(circularBitmapDrawable);
                    }
                });
            } catch (Exception e) {
                return;
            }
        } else {
            // With no logo URL, only the background is painted in the placeholder grey, and no
            // image is loaded.
            ivCommentLogo.setBackgroundColor(Color.rgb(245, 245, 245));
        }
        //设置名字
        if (comRealname != null) {
            tvCommentName.setText(comRealname);
        }
        //设置评论时间
        if (commentBean.getComment_time() != null) {
            try {
                // The server time is in seconds, so it is multiplied by 1000 to compare with
                // Date's milliseconds. A non-numeric value throws, and the catch below leaves the
                // time view empty.
                long timeTamp = Long.parseLong(commentBean.getComment_time()) * 1000;
                Date currentDate = new Date();
                //计算出两个时间之间相差的小时数
                long lDate = (currentDate.getTime() - timeTamp) / 1000 / 60 / 60;
                // Branch examples: 0 or 1 hour shows "刚刚"; 2 to 24 hours shows "N小时前", so 2h59m
                // gives 2; 25 hours or more, or any time more than an hour in the future
                // (negative), falls through to the month-day format.
                if (lDate >= 0 && lDate <= 1) {
                    //评论时间是1小时以内
                    tvCommentTime.setText("刚刚");
                } else if (lDate > 1 && lDate <= 24) {
                    //评论时间是大于1小时，少于24小时的
                    tvCommentTime.setText(MessageFormat.format("{0}小时前", (int) lDate));
                } else {
                    //评论时间大于24小时
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                    tvCommentTime.setText(simpleDateFormat.format(new Date(timeTamp)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //设置评论的点赞数
        if (commentBean.getHits() != null && !commentBean.getHits().isEmpty()) {
            // The hit count is shown exactly as the server sends it. Case 390 later parses this
            // text and adds one to it.
            tvCommentZan.setText(commentBean.getHits());
        } else {
            tvCommentZan.setText("0");
        }
        //判断当前用户是否为点赞者
        if (commentBean.getIs_hits() != null &&
                "1".equals(commentBean.getIs_hits())) {
            //当前用户是评论的点赞者
            tvCommentZan.setTextColor(Color.rgb(244, 67, 54));
            // When is_hits is "1", the like area is disabled so the same user cannot send a second
            // like from this screen.
            ivCommentZan.setImageDrawable(context.getResources().getDrawable(R.drawable.
                    ic_article_details_comment_zan_yes));
            llCommentZan.setEnabled(false);     //不可点击
        } else {
            // The else branch does not re-enable llCommentZan. Its enabled state is only ever
            // turned off in this class.
            tvCommentZan.setTextColor(Color.rgb(153, 153, 153));
            ivCommentZan.setImageDrawable(context.getResources().getDrawable(R.drawable.
                    ic_article_details_comment_zan_no));
        }
        //设置评论的内容
        if (commentBean.getContent() != null) {
            tvCommentContent.setText(commentBean.getContent());
        }

        //评论内容区域监听
        tvCommentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils filters rapid repeat taps on the same view id before the login check
                // runs.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //退出，跳转评论
                    if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                        //当前是企业登录状态
                        ToastUtil.show(context, "退出企业登录状态方可评论");
                    } else {
                        //当前是个人、游客登录状态
                        username = comRealname;
                        if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                            //当前是个人登录状态
                            toComment(2, com_id, "0", "");
                        } else {
                            //当前是游客登录状态
                            Intent loginIntent = new Intent(context, LoginActivity.class);
                            loginIntent.putExtra("type", "commentDetailsHuifu");
                            startActivityForResult(loginIntent, 1);
                        }
                    }
                }
            }
        });

        //评论点赞
        llCommentZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    //当前是企业登录状态
                    ToastUtil.show(context, "退出企业登录状态方可点赞");
                } else {
                    //当前是个人、游客登录状态
                    if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                        //当前是个人登录状态
                        toCommentZan(com_id);
                    } else {
                        //当前是游客登录状态    跳转登录页
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        // A different type extra from the reply buttons, so the login result can
                        // be told apart.
                        loginIntent.putExtra("type", "commentDetailsZan");
                        startActivityForResult(loginIntent, 1);
                    }
                }
            }
        });

        //评论回复列表
        if (commentReplies != null && commentReplies.size() > 0) {
            // The adapter and scroll listener are created only here and in reloadReplyData. Case
            // 210, case 220 and the listener call adapter methods without a null check.
            adapter = new CommentDetailsAdapter();
            recyclerView.setAdapter(adapter);
            //scrollView页面滚动时触发的事件
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 移动的位置等于可滚动的高度时
                    //移动到底部
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Paging needs two conditions: the outer scroll view must be at its exact
                        // bottom, and the last visible adapter position must be the footer. With
                        // 10 replies, itemCount is 11, so the last visible position has to be 10.
                        boolean isListEnd = (mLinearLayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount());
                        if (isListEnd && !isLoading && isCanLoadMore) {
                            // The footer switches to "正在加载" and isLoading is set before the
                            // request, so further scroll events at the bottom are ignored until a
                            // result message unlocks it.
                            adapter.changeLoadStatus(CommentDetailsAdapter.LOADING_MODE);
                            isLoading = true;
                            pageNum++;
                            getMoreCommentDetails(pageNum);
                        }
                    }
                }
            });
            // Pages are ten items. Any count that is not a multiple of ten, such as 7 or 23, means
            // the last page was short, so paging stops. A count such as 20 allows one more
            // request, which may come back empty as code -2 (case 220).
            if (commentReplies.size() % 10 != 0) {
                //当前页总条目不足10条，底部提示"没有更多了"
                isLoading = true;       //阻止继续上拉加载
                isCanLoadMore = false;      //不能再加载更多
                adapter.changeLoadStatus(CommentDetailsAdapter.LOADED_ALL_MODE);
            } else {
                //整页评论，可以加载底部林更多，紧接着要判断是否还有更多
                isCanLoadMore = true;
                isLoading = false;
                adapter.changeLoadStatus(CommentDetailsAdapter.PULLUP_LOAD_MODE);
            }

        }
    }

    //重置评论回复的数据
    private void reloadReplyData() {
        // Same page-size rule as in setCommentDetails, applied after page 1 is reloaded. The first
        // reply to a comment that had none gets the list adapter here.
        if (adapter == null) {
            // A comment that had no replies reaches this point with a null adapter after its first
            // reply is posted and page 1 reloaded, so the adapter is created here. The scroll
            // listener is not installed in that path.
            adapter = new CommentDetailsAdapter();
            recyclerView.setAdapter(adapter);
        }
        // Same multiple-of-ten rule as in setCommentDetails, now applied to the freshly reloaded
        // first page.
        if (commentReplies.size() % 10 != 0) {
            //当前页总条目不足10条，底部提示"没有更多了"
            isLoading = true;       //阻止继续上拉加载
            isCanLoadMore = false;      //不能再加载更多
            adapter.changeLoadStatus(CommentDetailsAdapter.LOADED_ALL_MODE);
        } else {
            //整页评论，可以加载底部林更多，紧接着要判断是否还有更多
            isCanLoadMore = true;
            isLoading = false;
            adapter.changeLoadStatus(CommentDetailsAdapter.PULLUP_LOAD_MODE);
        }
    }

    //加载更多评论
    private void getMoreCommentDetails(final int page) {
        // Unlike the details request, this URL carries no user_id. It passes an explicit page
        // number and page size 10, which the modulo-10 checks depend on.
        String getCommentDetailsUrl = JmwApi.JMW_COMMENT_DETAILS_MORE + com_id +
                "&page=" + page + "&pagesize=10";
        RequestParams getCommentDetailsParams = new RequestParams(getCommentDetailsUrl);
        L.i(getCommentDetailsParams.toString());
        getCommentDetailsParams.setConnectTimeout(7000);
        getCommentDetailsParams.setCacheMaxAge(0);
        getCommentDetailsParams.setMaxRetryCount(0);
        x.http().get(getCommentDetailsParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(s);
                CommentDetailsMoreBean commentDetailsMoreBean = JsonToObjectUtils.jsonRequestToCommentDetailsMore(s);
                if (commentDetailsMoreBean != null) {
                    int statusCode = commentDetailsMoreBean.getCode();
                    if (1 == statusCode && commentDetailsMoreBean.getData() != null) {
                        List<CommentReply> moreCommentBeans = commentDetailsMoreBean.getData();
                        // Page 1 is used only for the reload after posting a reply. It replaces
                        // the list contents and reports through 230/240, while later pages append
                        // and report through 200/210/220.
                        if (1 == page) {
                            if (moreCommentBeans != null) {
                                // Clearing and refilling keeps the same list object the adapter
                                // holds, instead of assigning a new list.
                                commentReplies.clear();
                                commentReplies.addAll(moreCommentBeans);
                                mHandler.sendEmptyMessage(230);   //刷新评论成功
                            } else {
                                mHandler.sendEmptyMessage(240);   //刷新评论失败
                            }
                        } else {
                            if (moreCommentBeans != null) {
                                commentReplies.addAll(moreCommentBeans);
                                mHandler.sendEmptyMessage(200);   //加载更多评论成功
                            } else {
                                mHandler.sendEmptyMessage(210);   //加载更多评论失败
                            }
                        }
                    } else if (-2 == statusCode) {
                        // Code -2 on a later page means the server has nothing more, which becomes
                        // 220 and locks paging. On page 1 it counts as a failed refresh.
                        if (1 == page) {
                            mHandler.sendEmptyMessage(240);   //刷新评论失败
                        } else {
                            mHandler.sendEmptyMessage(220);   //没有更多评论了
                        }
                    } else {
                        if (1 == page) {
                            mHandler.sendEmptyMessage(240);   //刷新评论失败
                        } else {
                            mHandler.sendEmptyMessage(210);   //加载更多评论失败
                        }
                    }
                } else {
                    if (1 == page) {
                        mHandler.sendEmptyMessage(240);   //刷新评论失败
                    } else {
                        mHandler.sendEmptyMessage(210);   //加载更多评论失败
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A page 1 network error uses the shared 410 message, which also closes the
                // progress dialog left open by the reply post. Later pages use 401.
                if (1 == page) {
                    mHandler.sendEmptyMessage(410);
                } else {
                    mHandler.sendEmptyMessage(401);   //加载更多评论失败
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //绑定更多评论的数据
    private void setMoreCommentDetails() {
        // Runs after a page has been appended. For example, 20 replies plus a full page of 10
        // gives 30 and keeps paging open, while a page of 4 gives 24 and closes it.
        if (commentReplies.size() % 10 != 0) {
            //当前页总条目不足10条，底部提示"没有更多了"
            isLoading = true;       //阻止继续上拉加载
            isCanLoadMore = false;      //不能再加载更多
            adapter.changeLoadStatus(CommentDetailsAdapter.LOADED_ALL_MODE);
        } else {
            //整页评论，可以加载底部林更多，紧接着要判断是否还有更多
            isCanLoadMore = true;
            isLoading = false;
            adapter.changeLoadStatus(CommentDetailsAdapter.PULLUP_LOAD_MODE);
        }
    }

    //弹出评论框
    private void toComment(final int type, final String comId, final String toUserId, final String replyId) {
        // Builds a new input dialog on each call. type, comId, toUserId and replyId are captured
        // as final and passed straight through to addComment on submit.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        final AlertDialogComment alertDialogComment = new AlertDialogComment(this, dialogView);
        alertDialogComment.show();

        //发布评论弹框右上角的操作按钮
        final TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_dialog_comment_cancel);
        final TextView tvCommit = (TextView) dialogView.findViewById(R.id.tv_dialog_comment_commit);
        final EditText etContent = (EditText) dialogView.findViewById(R.id.et_dialog_comment_content);
        final TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_dialog_comment_num);

        // The hint names the reply target only for type 2 with a known username. Every call on
        // this screen passes type 2.
        if (2 == type && username != null) {
            etContent.setHint("回复" + username + ":");
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the running length as "n/100". The commit button is enabled and turned red
                // only while the text is non-empty.
                tvContent.setText(MessageFormat.format("{0}/100", s.length()));
                if (s.length() > 0) {
                    tvCommit.setTextColor(Color.rgb(244, 67, 54));
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setTextColor(Color.rgb(196, 196, 196));
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //发布评论
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //评论内容
                    String content = etContent.getText().toString().trim();
                    // The text is trimmed first, so whitespace-only input is rejected with a toast
                    // even though the button was enabled.
                    if (!content.isEmpty()) {
                        // The progress dialog opened here stays up through the post and the page 1
                        // reload. It is closed by message 230, 240, 310, 320, 330 or 410.
                        loadingDialogProxy.showProgressDialog();
                        addComment(content, type, wenzhang_id, comId, toUserId, replyId);
                        alertDialogComment.dismiss();
                    } else {
                        ToastUtil.show(context, "请填写有效的评论内容");
                    }
                }
            }
        });
        // The watcher fires only on text changes, so the commit button has to start disabled here
        // for an empty field.
        tvCommit.setEnabled(false);
        //取消输入评论
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏dialog
                alertDialogComment.dismiss();
            }
        });
    }

    //添加评论
    private void addComment(String content, int type, String wenzhangId, String comId, String toUserId, String replyId) {
        String cstypeclassUrl = JmwApi.JMW_ARTICLE_COMMENT;
        RequestParams params = new RequestParams(cstypeclassUrl);
        // The stored person id, login time and validate code are sent as query parameters, and the
        // server answers -1 when they are no longer valid (message 310).
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("content", content);
        //target_id   评论的文章ID
        //reply_comment_id  回复的评论ID
        //to_reply_id 被回复的评论ID
        //to_user_id  被回复的人的user_id
        if (1 == type) {
            //评论新闻文章
            params.addQueryStringParameter("target_id", wenzhangId);
            // Type 1 replies to the target itself and sends an empty catid. Type 2 always adds
            // reply_comment_id, and adds to_reply_id and to_user_id only when replying to a
            // specific reply (toUserId not "0").
            params.addQueryStringParameter("catid", "");
        } else if (2 == type) {
            //回复评论文章
            if ("0".equals(toUserId)) {
                //回复评论文章
                params.addQueryStringParameter("target_id", wenzhangId);
                params.addQueryStringParameter("reply_comment_id", comId);
            } else {
                //回复评论列表
                params.addQueryStringParameter("target_id", wenzhangId);
                params.addQueryStringParameter("reply_comment_id", comId);
                params.addQueryStringParameter("to_reply_id", replyId);
                params.addQueryStringParameter("to_user_id", toUserId);
            }
        }
        params.addQueryStringParameter("origin", "3");
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);     //失败不重试
        //只记录接口地址，不记录登录凭证
        L.i(params.getUri());
        params.setConnectTimeout(5000);
        params.setCacheMaxAge(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(s);
                // The response is reduced to its integer code. 1 means posted, -1 means login
                // expired, -3 means the daily limit was reached, and any other code gives the
                // generic failure 330.
                int statusCode = JsonToObjectUtils.jsonRequestToJsonObjectString(s);
                if (1 == statusCode) {
                    //评论添加成功
                    mHandler.sendEmptyMessage(300);
                } else if (-1 == statusCode) {
                    //个人登录状态已经过期或在其他设备登录
                    mHandler.sendEmptyMessage(310);
                } else if (-3 == statusCode) {
                    //当前用户今天评论已经超过10次，明天再来
                    mHandler.sendEmptyMessage(320);
                } else {
                    //其他评论错误
                    mHandler.sendEmptyMessage(330);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure while posting goes to 410, which closes the progress dialog
                // and shows a network toast.
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //点赞
    private void toCommentZan(String targetId) {
        String cstypeclassUrl = JmwApi.JMW_ARTICLE_COMMENT_ZAN;
        RequestParams params = new RequestParams(cstypeclassUrl);
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("wenzhang_id", wenzhang_id);
        params.addQueryStringParameter("target_id", targetId);
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);     //失败不重试
        //只记录接口地址，不记录登录凭证
        L.i(params.getUri());
        // One-second connect timeout, shorter than the other requests. A timeout reaches onError
        // and becomes 410.
        params.setConnectTimeout(1000);
        params.setCacheMaxAge(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                L.i(s);
                int statusCode = JsonToObjectUtils.jsonRequestToJsonObjectString(s);
                if (1 == statusCode) {
                    //点赞成功
                    mHandler.sendEmptyMessage(390);
                } else if (-1 == statusCode) {
                    //个人登录状态已经过期或在其他设备登录
                    mHandler.sendEmptyMessage(310);
                } else if (-3 == statusCode) {
                    // Code -3 is handled the same as success: the like area is disabled and the
                    // count is increased.
                    mHandler.sendEmptyMessage(390);
                } else {
                    // Any other code is reported with the same network-problem message as a
                    // request failure.
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //登录页返回的返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 1 is handled. The "loginResult" extra chooses
        // between replying to a reply (using the cached target fields), replying to the comment,
        // or sending a like.
        if (requestCode == 1 && resultCode == 1) {
            String type = data.getStringExtra("loginResult");
            if ("commentDetailsReplyToHuifu".equals(type)) {
                //回复评论列表    跳转到评论对话弹框
                toComment(2, com_id, cacheToUserId, toreplyid);
            } else if ("commentDetailsToHuifu".equals(type)) {
                //回复评论文章      跳转到评论对话弹框
                toComment(2, com_id, "0", "");
            } else if ("commentZan".equals(type)) {
                //点赞操作
                toCommentZan(com_id);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. The WeakReference lets a finished
     * activity be collected, and messages arriving after that are dropped by the null check.
     */
    private static class MyHandler extends Handler {
        WeakReference<CommentDetailsActivity> mActivity;

        MyHandler(CommentDetailsActivity mActivity) {
            this.mActivity = new WeakReference<CommentDetailsActivity>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CommentDetailsActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        //加载评论数据成功!
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // The error layout is hidden only on success. Case 120 leaves it as it was
                        // and shows only a toast.
                        activity.llError.setVisibility(View.GONE);
                        activity.setCommentDetails();
                        break;
                    case 110:
                        //加载评论数据失败!
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        ToastUtil.show(activity.context, "加载评论数据失败!");
                        break;
                    case 120:
                        //未找到评论数据
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "未找到评论数据!");
                        break;
                    case 200:
                        //加载更多评论成功!
                        activity.setMoreCommentDetails();
                        break;
                    case 210:
                        //加载更多评论失败
                        ToastUtil.show(activity.context, "获取更多评论失败");
                        // Rolls back the page that failed and reopens paging, so scrolling to the
                        // bottom again requests the same page.
                        activity.pageNum--;
                        activity.isLoading = false;
                        activity.isCanLoadMore = true;
                        activity.adapter.changeLoadStatus(CommentDetailsAdapter.PULLUP_LOAD_MODE);
                        break;
                    case 220:
                        //没有更多评论了
                        ToastUtil.show(activity.context, "没有更多了");
                        // isLoading stays true as a lock, so the scroll listener never requests
                        // past the empty page.
                        activity.isLoading = true;
                        activity.isCanLoadMore = false;
                        //空数据可以先调用adapter的刷新，如果为空，就设置"没有更多数据"
                        activity.adapter.changeLoadStatus(CommentDetailsAdapter.LOADED_ALL_MODE);
                        break;
                    case 230:
                        //刷新评论成功!
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Rebinds the reloaded first page. It also creates the adapter when this
                        // is the comment's first reply.
                        activity.reloadReplyData();
                        break;
                    case 240:
                        //刷新评论失败!
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "刷新评论数据失败!");
                        break;
                    case 300:
                        //评论添加成功
                        ToastUtil.show(activity.context, "已评论成功");
                        //刷新评论列表
                        activity.pageNum = 1;
                        activity.getMoreCommentDetails(activity.pageNum);
                        break;
                    case 310:
                        //个人登录状态已经过期或在其他设备登录
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        //清除用户信息
                        ClearSignIn.clearPeopleData(activity.context);
                        ToastUtil.show(activity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        break;
                    case 320:
                        //当前用户今天评论已经超过10次啦，明天再来
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "您今天评论已经超过10次，明天再来");
                        break;
                    case 330:
                        //评论添加失败
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "评论失败了");
                        break;
                    case 390:
                        // 评论点赞添加成功
                        activity.llCommentZan.setEnabled(false);
                        activity.tvCommentZan.setTextColor(Color.rgb(244, 67, 54));
                        // Reads the number currently shown and adds one, so "7" becomes "8". The
                        // result is not fetched again from the server.
                        activity.tvCommentZan.setText(Integer.parseInt
                                (activity.tvCommentZan.getText().toString()) + 1 + "");
                        activity.ivCommentZan.setImageDrawable(activity.getResources().
                                getDrawable(R.drawable.ic_article_details_comment_zan_yes));
                        break;
                    case 400:
                        // 加载数据错误
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        ToastUtil.show(activity.context, "请求网络失败!");
                        break;
                    case 401:
                        // 加载数据错误
                        ToastUtil.show(activity.context, "请求网络失败!");
                        // Rolls back the page and unlocks loading. isCanLoadMore keeps its earlier
                        // value, which was true for the scroll listener to fire at all.
                        activity.pageNum--;
                        activity.isLoading = false;
                        activity.adapter.changeLoadStatus(CommentDetailsAdapter.PULLUP_LOAD_MODE);
                        break;
                    case 410:
                        //网络问题
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "网络好像出问题了");
                        // Shared by several requests. If more pages may exist, loading is
                        // unlocked; otherwise the lock stays on. The footer state is then restored
                        // to match.
                        activity.isLoading = !activity.isCanLoadMore;
                        //没有回复时列表适配器尚未创建
                        if (activity.adapter != null) {
                            activity.adapter.changeLoadStatus(activity.isCanLoadMore ?
                                    CommentDetailsAdapter.PULLUP_LOAD_MODE : CommentDetailsAdapter.LOADED_ALL_MODE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 评论回复列表
     */
    private class CommentDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The footer is always the last row, so row types are decided by position alone.
         */
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        /**
         * Footer states: ready to page, page in flight, and everything loaded. Each one maps to a
         * text and a progress bar visibility in onBindViewHolder.
         */
        private static final int PULLUP_LOAD_MODE = 0;
        private static final int LOADING_MODE = 1;
        private static final int LOADED_ALL_MODE = 2;

        //当前加载状态，默认为上拉刷新
        private int load_status = PULLUP_LOAD_MODE;

        /**
         * Every state change calls notifyDataSetChanged, which rebinds all rows, not just the
         * footer.
         */
        public void changeLoadStatus(int status) {
            this.load_status = status;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // With n replies, getItemCount is n + 1, so position n is the footer and positions 0
            // to n-1 index straight into commentReplies.
            if (position + 1 == getItemCount()) {
                //当查找的位置是实质是数据的最后一位
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    //实现的对应的ViewHolder
                    View itemView = LayoutInflater.from(context).
                            inflate(R.layout.item_comment_details, parent, false);
                    return new CommentDetailsViewHolder(itemView);
                case TYPE_FOOTER:
                    //实现的对应的ViewHolder
                    View footerView = LayoutInflater.from(context).
                            inflate(R.layout.item_footer, parent, false);
                    return new FooterViewHolder(footerView);
            }
            // Only reached for a view type other than the two returned by getItemViewType.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    final CommentDetailsViewHolder viewHolder = (CommentDetailsViewHolder) holder;
                    //判断是否是评论回复
                    final CommentReply commentReply = commentReplies.get(position);
                    if (commentReply != null) {
                        //回复者ID，名字
                        final String cachereplyid = commentReply.getUser_id();
                        final String cacheRealname = commentReply.getRealname();
                        final String cacheReplyId = commentReply.getReply_id();
                        //设置回复者头像
                        try {
                            if (commentReply.getReply_logo() != null && !commentReply.getReply_logo().isEmpty()) {
                                Glide.with(context).load(commentReply.getReply_logo()).asBitmap().dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(new ColorDrawable(Color.rgb(245, 245, 245)))
                                        .error(new ColorDrawable(Color.rgb(245, 245, 245))).into(new BitmapImageViewTarget(viewHolder.ivLogo) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create
                                                (context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        viewHolder.ivLogo.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                            } else {
                                viewHolder.ivLogo.setBackgroundColor(Color.rgb(245, 245, 245));
                            }
                        } catch (Exception e) {
                            return;
                        }
                        //设置名字
                        if (cacheRealname != null) {
                            viewHolder.tvName.setText(cacheRealname);
                        }
                        if (commentReply.getReply_time() != null) {
                            try {
                                // Same seconds-to-hours rule as the comment header. For example, a
                                // reply 3h10m old shows "3小时前".
                                long timeTamp = Long.parseLong(commentReply.getReply_time()) * 1000;
                                Date currentDate = new Date();
                                //计算出两个时间之间相差的小时数
                                long lDate = (currentDate.getTime() - timeTamp) / 1000 / 60 / 60;
                                if (lDate >= 0 && lDate <= 1) {
                                    //评论时间是1小时以内
                                    viewHolder.tvTime.setText("刚刚");
                                } else if (lDate > 1 && lDate <= 24) {
                                    //评论时间是大于1小时，少于24小时的
                                    viewHolder.tvTime.setText(MessageFormat.format("{0}小时前", (int) lDate));
                                } else {
                                    //评论时间大于24小时
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
                                    viewHolder.tvTime.setText(simpleDateFormat.format(new Date(timeTamp)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        String toUserId = commentReply.getTo_user_id();
                        String content = commentReply.getContent();
                        // Content is set only when both the content and to_user_id are present.
                        // "0" shows the plain text, while any other id prefixes
                        // "回复<to_realname>：".
                        if (content != null && toUserId != null) {
                            if ("0".equals(toUserId)) {
                                //回复文章
                                viewHolder.tvContent.setText(content);
                            } else {
                                //回复评论     回复"回复者名字"：回复内容
                                SpannableString spannableString = new SpannableString("回复" +
                                        commentReply.getTo_realname() + "：" + content);
                                // 设置字体前景色
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));
                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                                // 设置字体前景色
                                spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The first span greys "回复" at indices 0-2. The second colours the
                                // name plus the full-width colon: for a two-character name it
                                // covers indices 2 to 5.
                                spannableString.setSpan(foregroundColorSpan2, 2, commentReply.getTo_realname().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.tvContent.setText(spannableString);
                            }
                        }

                        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    //退出，跳转评论
                                    if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                        //当前是企业登录状态
                                        ToastUtil.show(context, "退出企业登录状态方可评论");
                                    } else {
                                        //当前是个人、游客登录状态
                                        cacheToUserId = cachereplyid;
                                        // The tapped row's user id, reply id and name are saved to
                                        // fields, so they are still available if a login round
                                        // trip happens before toComment runs.
                                        toreplyid = cacheReplyId;
                                        username = cacheRealname;
                                        if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                            //当前是个人登录状态
                                            //跳转到评论对话弹框
                                            toComment(2, com_id, cacheToUserId, toreplyid);
                                        } else {
                                            //当前是游客登录状态    跳转登录页
                                            Intent loginIntent = new Intent(context, LoginActivity.class);
                                            // Another type value for LoginActivity, so this row
                                            // path can be told apart from the comment-level reply.
                                            loginIntent.putExtra("type", "commentDetailsReplyHuifu");
                                            startActivityForResult(loginIntent, 1);
                                        }
                                    }
                                }
                            }
                        });
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // The footer text and spinner follow load_status, which changeLoadStatus sets
                    // from the activity's paging logic.
                    switch (load_status) {
                        case PULLUP_LOAD_MODE:
                            footerViewHolder.mFooterTv.setText("上拉查看更多");
                            footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                            break;
                        case LOADING_MODE:
                            footerViewHolder.mFooterTv.setText("正在加载");
                            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case LOADED_ALL_MODE:
                            footerViewHolder.mFooterTv.setText("没有更多了");
                            footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            //设置评论回复列表，并加一个加载更多的条目
            if (commentReplies != null && commentReplies.size() > 0) {
                // An empty or null list gives zero rows, so no footer is shown either.
                return commentReplies.size() + 1;
            }
            return 0;
        }
    }

    /**
     * 每一个Item的ViewHolder
     */
    private class CommentDetailsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;      //列表条目
        private ImageView ivLogo;        //头像
        private TextView tvName;    //姓名
        private TextView tvTime;    //时间
        private TextView tvContent;   //内容

        private CommentDetailsViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.autoSize is applied before the child views are looked up.
            AutoUtils.autoSize(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_comment_details_item);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_comment_details_logo_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_comment_details_name_item);
            tvTime = (TextView) itemView.findViewById(R.id.tv_comment_details_time_item);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_details_content_item);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        private FooterViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // The footer's text and progress bar are both set on every bind from load_status, so a
            // recycled footer never shows a stale state.
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_item_footer);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The paired MobclickAgent resume and pause calls report when this screen is shown and
        // hidden.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
