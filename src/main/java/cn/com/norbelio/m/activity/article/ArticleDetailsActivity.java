/*
 * Shows one article and its comments. onCreate reads the article id and thumbnail, wires the views
 * and requests the article. Network callbacks post numbered messages, and MyHandler applies them
 * on the main thread. The body is HTML shown in a WebView created on demand, and after each page
 * load a script routes image taps to JsInterface. Hot and newest comments fill two RecyclerViews
 * whose rows may nest a reply list, and newest comments page in by tens when the outer scroll view
 * reaches its end. Liking, collecting and commenting need a personal login; otherwise
 * LoginActivity runs and onActivityResult resumes the action.
 */
package cn.com.norbelio.m.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.SearchActivity;
import cn.com.norbelio.m.build.ImagePreviewBuild;
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.AlertDialogComment;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.PhoneUtils;
import cn.com.norbelio.m.untils.PopupWindowProxy;
import cn.com.norbelio.m.untils.ToastUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.ArticleDetails;
import com.norbelio.commonality.bean.CommentBean;
import com.norbelio.commonality.bean.CommentMoreBean;
import com.norbelio.commonality.bean.CommentReply;
import com.norbelio.commonality.bean.ImagePreviewEntity;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @描述: 加盟头条详情
 */
public class ArticleDetailsActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate. The adapters, listeners and request callbacks use it for
     * inflating, Glide loads, toasts, intents and every preference lookup.
     */
    private Context context;
    /**
     * Progress dialog shown before the article request and before each comment submission. It is
     * dismissed by the page-finished hook or by a handler case, so it stays up across the whole
     * request.
     */
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Intent extra keys read in onCreate. THUMB carries the image URL that every share call passes
     * as the shared picture.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String THUMB = "thumb";
    private LinearLayout llError;
    private NestedScrollView nsvArticleDetails;
    /**
     * Injected by ButterKnife.bind and handed to ImmersionBar as the status-bar placeholder view,
     * so the bind call must come before the ImmersionBar setup in onCreate.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private TextView title;
    private ImageView headphoto;
    private TextView name;
    private TextView time;
    private TextView yuanchuang;
    private LinearLayout llWebParent;
    private RelativeLayout rlEmpty;
    private LinearLayout llZan;
    private ImageView ivZan;
    private TextView tvZan;
    private LinearLayout llHotComment;
    private RecyclerView rvHotComment;
    private LinearLayout llNewCommentEmpty;
    private RecyclerView rvNewComment;
    private RelativeLayout rlBottom;
    private TextView tvBottomEdit;
    private LinearLayout llBottomShare;
    private LinearLayout llBottomCollect;
    private ImageView ivBottomCollect;
    private TextView tvBottomCollect;
    private LinearLayout llBottomComment;
    private TextView tvBottomComment;
    private LinearLayout llToStandard;
    private ImageView ivToStandardCancel;
    /**
     * Article id from the intent. It is the target of the detail, comment, like and collect
     * requests, is passed to the full-thread screen and is embedded in the share link.
     */
    private String id;
    private String thumb;
    /**
     * Category id copied from the article in setArticleDetailsData. It is sent with article likes
     * and top-level comments, and stays null until message 100 has been handled.
     */
    private String catid;
    /**
     * Kept as a field because the paging scroll listener asks it for the last laid-out position to
     * tell whether the footer row has been reached.
     */
    private LinearLayoutManager mLinearLayoutManager;//最新评论列表

    /**
     * Parsed article, set by the detail request before message 100 is posted. Handler case 180
     * reads its sum_hits again to compute the new like total.
     */
    private ArticleDetails mArticleDetails;
    private WebView webView;
    private ArticleDetails.ProjectInfo mProjectInfo;
    /**
     * Backing list read live by HotCommentAdapter. A hot refresh clears and refills this same list
     * when it exists, so the adapter keeps a valid reference and only needs a notify.
     */
    private List<CommentBean> hotComments;
    private HotCommentAdapter hotCommentAdapter;
    /**
     * Backing list read live by NewCommentAdapter, grown in pages of 10. Page 1 replaces its
     * contents in place and later pages append to it.
     */
    private List<CommentBean> newCommnets;
    private NewCommentAdapter newCommentAdapter;
    /**
     * The menu popup shown most recently. Its item clicks dismiss it before navigating, and each
     * menu tap replaces it with a new window.
     */
    private PopupWindow popupWindow;
    /**
     * Newest-comment page last requested, starting at 1 for the page delivered with the article.
     * The scroll listener raises it before a request, and handler cases 210 and 420 lower it again
     * so the failed page is retried.
     */
    private int pageNum = 1;
    /**
     * Reply target saved when a comment or reply row is tapped. username feeds the input hint, and
     * commentid, toreplyid and touserid are reused by onActivityResult when a login had to happen
     * first.
     */
    private String username;//评论回复所用到的
    private String commentid;
    private String toreplyid;
    private String touserid;
    private String TAG = this.getClass().getName();
    /**
     * Short month-day format for comment times more than 24 hours old; both adapters share this
     * one instance while binding rows.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Paging guards. A new page is requested only while isLoading is false and isCanLoadMore is
     * true. A final partial page sets isLoading true and isCanLoadMore false, so further scrolling
     * no longer triggers requests.
     */
    private boolean isLoading, isCanLoadMore;//是否加载更多或者是否能加载更多

    /**
     * Reads the intent extras, sets up the toolbar and popup menu, looks up the views, configures
     * both comment lists and starts the article request. The progress dialog shown here stays up
     * until the WebView finishes loading or an error message arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        // Must run before the ImmersionBar chain because it injects mViewStatus, which
        // ImmersionBar uses as the status-bar view.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)//状态栏字体不使用深色
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.redPageTitle)
                .init();
        // Assigned before the LoadingDialogProxy is created, because the proxy is built from it.
        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        Intent intent = getIntent();
        id = intent.getStringExtra(ARTICLE_ID);
        thumb = intent.getStringExtra(THUMB);
        loadingDialogProxy.showProgressDialog();
        TextView toolbarTitle = findViewById(R.id.tv_article_details_toolbartitle);
        toolbarTitle.setText("加盟头条");
        View view = findViewById(R.id.iv_article_details_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View viewMore = findViewById(R.id.iv_article_details_menu);
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early on a rapid second tap, so two popups are not opened on top of each
                // other.
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                // The menu layout is inflated again on every tap and wrapped by PopupWindowProxy.
                // The click handlers close over the popupWindow field, which is assigned just
                // below, before the popup is shown.
                View inflateView = getLayoutInflater().inflate(R.layout.layout_article_detais_menu, null);
                View llSearch = inflateView.findViewById(R.id.ll_article_details_menu_search);
                llSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        startActivity(new Intent(context, SearchActivity.class));
                    }
                });
                View llHome = inflateView.findViewById(R.id.ll_article_details_menu_home);
                llHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        startActivity(new Intent(context, MainActivity.class));
                        // Finishes this screen after starting MainActivity, so this article is no
                        // longer on the back stack above it.
                        finish();
                    }
                });
                // The proxy builds the window around the inflated menu. The popup is anchored
                // below the tapped menu icon and uses the AnimTools style.
                PopupWindowProxy popupWindowProxy = new PopupWindowProxy(ArticleDetailsActivity.this, inflateView);
                popupWindow = popupWindowProxy.getmPopuWindow();
                popupWindow.setAnimationStyle(R.style.AnimTools);
                popupWindow.showAsDropDown(view);
            }
        });
        // Error panel and retry button. They are shown by handler cases 110 and 400 and hidden
        // again by case 100.
        llError = (LinearLayout) findViewById(R.id.ll_article_details_error);
        Button btnError = (Button) findViewById(R.id.btn_article_details_error);
        nsvArticleDetails = (NestedScrollView) findViewById(R.id.nsv_article_details);
        title = (TextView) findViewById(R.id.tv_article_details_title);
        headphoto = (ImageView) findViewById(R.id.iv_article_details_headphoto);
        name = (TextView) findViewById(R.id.tv_article_details_name);
        time = (TextView) findViewById(R.id.tv_article_details_time);
        yuanchuang = (TextView) findViewById(R.id.tv_article_details_yuanchuang);
        llWebParent = (LinearLayout) findViewById(R.id.ll_article_details_content);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_article_details_empty);
        llZan = (LinearLayout) findViewById(R.id.ll_article_details_zan);
        ivZan = (ImageView) findViewById(R.id.iv_article_details_zan);
        tvZan = (TextView) findViewById(R.id.tv_article_details_zan);
        llHotComment = (LinearLayout) findViewById(R.id.ll_article_details_hot_comment);
        rvHotComment = (RecyclerView) findViewById(R.id.rv_article_details_hot_comment);
        // Both lists sit inside the NestedScrollView. Nested scrolling is turned off so the outer
        // view does all the scrolling, and offscreen view caching is disabled.
        rvHotComment.setLayoutManager(new LinearLayoutManager(context));
        rvHotComment.setHasFixedSize(true);//固定大小
        rvHotComment.setNestedScrollingEnabled(false);//关闭嵌套滚动
        rvHotComment.setItemViewCacheSize(0);//不缓存离屏的view
        llNewCommentEmpty = (LinearLayout) findViewById(R.id.ll_article_details_new_comment_empty);
        rvNewComment = (RecyclerView) findViewById(R.id.rv_article_details_new_comment);
        // The newest-comment list gets its own manager, kept in mLinearLayoutManager for the
        // paging check in the scroll listener.
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);//是否平滑滑动
        mLinearLayoutManager.setAutoMeasureEnabled(true);//是否支持自动测量
        rvNewComment.setLayoutManager(mLinearLayoutManager);
        rvNewComment.setHasFixedSize(true);//固定大小
        rvNewComment.setNestedScrollingEnabled(false);//关闭嵌套滚动
        rvNewComment.setItemViewCacheSize(0);//不缓存离屏的view
        rlBottom = (RelativeLayout) findViewById(R.id.rl_article_details_bottom);
        tvBottomEdit = (TextView) findViewById(R.id.tv_article_details_bottom_input);
        llBottomShare = (LinearLayout) findViewById(R.id.ll_article_details_bottom_share);
        llBottomCollect = (LinearLayout) findViewById(R.id.ll_article_details_bottom_collect);
        ivBottomCollect = (ImageView) findViewById(R.id.iv_article_details_bottom_collect);
        tvBottomCollect = (TextView) findViewById(R.id.tv_article_details_bottom_collect);
        llBottomComment = (LinearLayout) findViewById(R.id.ll_article_details_bottom_comment);
        tvBottomComment = (TextView) findViewById(R.id.tv_article_details_bottom_comment);
        llToStandard = (LinearLayout) findViewById(R.id.ll_article_details_to_standard);
        ivToStandardCancel = (ImageView) findViewById(R.id.iv_article_details_to_standard_cancel);
        // Retry shows the dialog again and repeats the request with the same id. A later success
        // hides the error panel in handler case 100.
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialogProxy.showProgressDialog();
                getArticleDetailsData(id);
            }
        });
        // First load. Its outcome arrives as message 100 (success), 110 (unusable body) or 400
        // (network failure).
        getArticleDetailsData(id);
    }


    /**
     * Forwards resume to the analytics session and to the WebView. webView is null until article
     * content has been placed on screen, and again after onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * Mirror of onResume: pauses the analytics session and, when one exists, the WebView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Dismisses the dialog first so it does not outlive the window. The WebView is then torn down
     * in order: the page is blanked, cache and history are cleared, the view is detached from its
     * parent and only then destroyed. The field is nulled so no later lifecycle call touches it.
     */
    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 网络请求加盟头条详情数据
     *
     * @param articleId
     */
    private void getArticleDetailsData(String articleId) {
        // The URL carries version=2 and the stored personal user id. The per-user flags read
        // later, is_hits and wenzhang_collection, come back in this response.
        String url = JmwApi.JMW_ARTICLE_DETAILS + articleId + "&version=2&user_id=" + OperatingSharedPreferences.getString(context, "person", "id");
        RequestParams params = new RequestParams(url);
        L.i(params.toString());
        // A 7-second connect timeout, no response cache and no retries, so a failure is reported
        // at once as message 400.
        params.setConnectTimeout(7000);
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e(result);
                mArticleDetails = JsonToObjectUtils.jsonRequestToArticleDetailsData(result);
                // A body that parses but lacks inputtime counts as a failure (message 110).
                // setArticleDetailsData relies on that field for the timestamp.
                if (mArticleDetails == null || mArticleDetails.getInputtime() == null) {
                    mHandler.sendEmptyMessage(110);
                } else {
                    // Project info is stored before message 100 is posted, so
                    // setArticleDetailsData and toStandard can read it.
                    mProjectInfo = mArticleDetails.getProject_info();
                    mHandler.sendEmptyMessage(100);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors post 400. It shows the same error panel as 110 but with a
                // different toast.
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 设置加盟头条详情
     */
    private void setArticleDetailsData() {
        // Runs from handler message 100 and fills the article views. title1 is final so the share
        // listeners below can capture it.
        final String title1 = mArticleDetails.getTitle();
        catid = mArticleDetails.getCatid();
        //标题
        if (title1 != null) {
            title.setText(title1);
        }
        //头像
        if (mArticleDetails.getUser_logo() != null) {
            try {
                // The avatar is loaded as a bitmap and turned into a circular
                // RoundedBitmapDrawable in setResource. A light grey color (245, 245, 245) is
                // shown if the load fails.
                Glide.with(context).load(mArticleDetails.getUser_logo())
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存图片
                        .error(new ColorDrawable(Color.rgb(245, 245, 245)))//图片加载失败为淡灰色
                        .into(new BitmapImageViewTarget(headphoto) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                headphoto.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception e) {
                return;
            }
        }
        //用户名
        if (mArticleDetails.getUsername() != null) {
            name.setText(mArticleDetails.getUsername());
        }
        //时间
        try {
            // inputtime is in seconds, so it is multiplied by 1000 for Date. A non-numeric value
            // is caught, and the time view keeps its layout text.
            Long aLong = Long.parseLong(mArticleDetails.getInputtime());
            Date date = new Date(aLong * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            time.setText(simpleDateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //原创
        if (mArticleDetails.getIs_riginal() != null && "1".equals(mArticleDetails.getIs_riginal())) {
            yuanchuang.setVisibility(View.VISIBLE);
        } else {
            yuanchuang.setVisibility(View.GONE);
        }
        //正文
        if (mArticleDetails.getContent() != null && !mArticleDetails.getContent().isEmpty()) {
            // Built on the application context rather than the activity and added to llWebParent
            // in code, which is why onDestroy detaches it and destroys it by hand.
            webView = new WebView(context.getApplicationContext());
            String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
            webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            WebSettings webSettings = webView.getSettings();
            //允许https页面加载http的混合内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lets an https page load http images and scripts. The setting exists from API 21.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // The app cache and databases go to a webcache folder under the app cache directory.
            // DOM storage, databases and file access are enabled for the loaded page.
            webSettings.setAppCacheEnabled(true);//开启 Application Caches
            webSettings.setAppCachePath(cacheDirPath);//设置 Application Caches 缓存目录
            webSettings.setDatabasePath(cacheDirPath);//设置数据库路径
            //开启 DOM storage 和 database storage API 功能
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAllowFileAccess(true);//允许访问文件
            //启用JavaScript
            webSettings.setJavaScriptEnabled(true);
            //支持viewport，并按屏幕宽度缩放页面
            webSettings.setUseWideViewPort(true);
            // With wide viewport and overview mode, the page's viewport tag is honoured and the
            // page is zoomed out to fit the screen width. JavaScript, enabled above, is required
            // by the injected image-tap script and the jsInterface bridge.
            webSettings.setLoadWithOverviewMode(true);

            //供网页中图片点击时调用
            webView.addJavascriptInterface(new JsInterface(), "jsInterface");

            // The page-finished hook hides the empty placeholder, dismisses the progress dialog
            // and injects the image-tap script once the article's img elements exist. Returning
            // true from shouldOverrideUrlLoading keeps the WebView from following tapped links
            // away from the article.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    rlEmpty.setVisibility(View.GONE);
                    if (loadingDialogProxy != null) {
                        loadingDialogProxy.dismissProgressDialog();
                    }
                    // Runs after every finished load, so the script is present on whatever page
                    // the WebView holds.
                    addImageListener();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //拦截网页中的链接跳转
                    return true;
                }
            });

            //将文章的html字符串加载至WebView
            webView.loadDataWithBaseURL("http://m.franchise.example/js", mArticleDetails.getAndroid_html(), "text/html", "utf-8", null);
            // The WebView is attached after loading starts, and llWebParent gets 20 px side
            // padding around the body.
            llWebParent.addView(webView);
            llWebParent.setPadding(20, 0, 20, 0);
        } else {
            llWebParent.setVisibility(View.GONE);
        }
        //分享
        llBottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom-bar share passes platform index 0, which fixes no platform in
                // showShare. The four icons below pass 1 to 4.
                if (mArticleDetails != null && title1 != null) {
                    showShare(title1, thumb, "http://m.franchise.example/zhjj_lm/" + id + ".html", 0);
                }
            }
        });
        //收藏
        if (mArticleDetails.getWenzhang_collection() != null && "yes".equals(mArticleDetails.getWenzhang_collection())) {
            // The collected state is kept as the string tag "true" or "false" on ivBottomCollect.
            // The click handler reads the tag to choose add or delete, and handler cases 350 and
            // 370 flip it.
            ivBottomCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_bottom_collect_yes));
            ivBottomCollect.setTag("true");
            tvBottomCollect.setTextColor(Color.rgb(244, 67, 54));
        } else {
            ivBottomCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_bottom_collect_no));
            ivBottomCollect.setTag("false");
            tvBottomCollect.setTextColor(Color.rgb(51, 51, 51));
        }
        llBottomCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once to block repeat taps while a request is out. The branches below
                // that send no request re-enable it, as do handler cases 310, 350, 360, 370 and
                // 410.
                llBottomCollect.setEnabled(false);
                // A stored company id blocks the action even when a personal id exists. Only a
                // personal login with no company id may collect.
                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    ToastUtil.show(context, "退出企业登录状态方可收藏");
                    llBottomCollect.setEnabled(true);
                } else if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                    if ("false".equals(ivBottomCollect.getTag())) {
                        addArticleCollect();
                    } else {
                        deleteArticleCollect();
                    }
                } else {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.putExtra("type", "articleAddCollect");
                    llBottomCollect.setEnabled(true);
                    // Request code 1 is the one onActivityResult handles. The loginResult string
                    // it gets back picks which action to resume.
                    startActivityForResult(intent1, 1);
                }
            }
        });
        //评论
        if (mArticleDetails.getSum_comment() != null && !mArticleDetails.getSum_comment().isEmpty()) {
            // The count text must stay numeric because handler case 300 parses it and adds one;
            // "0" is the fallback when the value is missing or empty.
            tvBottomComment.setText(mArticleDetails.getSum_comment());
        } else {
            tvBottomComment.setText("0");
        }
        // Jumps without animation to the hot-comment block when it is visible, otherwise to the
        // newest-comment block, using each block's top offset.
        llBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llHotComment.getVisibility() == View.VISIBLE) {
                    nsvArticleDetails.scrollTo(0, llHotComment.getTop());
                } else {
                    View view1 = findViewById(R.id.ll_article_details_new_comment);
                    nsvArticleDetails.scrollTo(0, view1.getTop());
                }
            }
        });
        //底部编辑
        tvBottomEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login gate as collecting: a company id blocks, a personal id opens the
                // input, and otherwise LoginActivity is started for result.
                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    ToastUtil.show(context, "退出企业登录状态方可回复");
                } else if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                    // Type 1 with empty ids posts a top-level comment on the article. An empty
                    // from makes a successful post end in message 300, which also raises the
                    // bottom count.
                    toComment("", 1, "", "", "");
                } else {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.putExtra("type", "articleDetailsComment");
                    startActivityForResult(intent1, 1);
                }
            }
        });

        //赞 是否点赞
        if (mArticleDetails.getIs_hits() != null && "1".equals(mArticleDetails.getIs_hits())) {
            setArticleZanTrue();
        } else {
            setArticleZanFalse();
        }
        //点赞个数
        if (mArticleDetails.getSum_hits() != null) {
            // The count is shown as given plus a suffix, so "12" becomes 12人喜欢. A null count
            // leaves the layout text.
            tvZan.setText(MessageFormat.format("{0}人喜欢", mArticleDetails.getSum_hits()));
        }

        //分享（微信）
        View wechat = findViewById(R.id.iv_article_details_share_wechat);
        // The four share icons use the same link, built from id, and the same thumbnail. They
        // differ only in platform index, 1 to 4, which showShare maps to a fixed platform.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(title1, thumb, "http://m.franchise.example/zhjj_lm/" + id + ".html", 1);
            }
        });

        //分享（朋友圈）
        View wechatmoments = findViewById(R.id.iv_article_details_share_wechatmoments);
        wechatmoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(title1, thumb, "http://m.franchise.example/zhjj_lm/" + id + ".html", 2);
            }
        });

        //分享（QQ）
        View qq = findViewById(R.id.iv_article_details_share_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(title1, thumb, "http://m.franchise.example/zhjj_lm/" + id + ".html", 3);
            }
        });

        //分享（qq空间）
        View qqzone = findViewById(R.id.iv_article_details_share_qqzone);
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(title1, thumb, "http://m.franchise.example/zhjj_lm/" + id + ".html", 4);
            }
        });
        // The project banner appears only when the article carries a project id. Its close icon
        // hides the banner for this screen, and tapping the banner opens the project dialog.
        if (mProjectInfo != null && mProjectInfo.getProject_id() != null) {
            llToStandard.setVisibility(View.VISIBLE);
            llToStandard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toStandard();
                }
            });
            ivToStandardCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llToStandard.setVisibility(View.GONE);
                }
            });
        } else {
            llToStandard.setVisibility(View.GONE);
        }
        //热门评论
        hotComments = mArticleDetails.getHot_comment_list();
        setHotCommentData();
        //最新评论
        newCommnets = mArticleDetails.getNews_comment_list();
        setNewCommentDatas();
    }

    /**
     * 文章点赞为true显示
     */
    private void setArticleZanTrue() {
        // Disabling llZan makes the liked state final on this screen; this class has no code path
        // that unlikes.
        llZan.setBackgroundResource(R.drawable.bg_article_details_zan_yes);
        ivZan.setImageDrawable(getResources().getDrawable(R.drawable.bg_article_details_zan_true));
        tvZan.setTextColor(getResources().getColor(R.color.redMessageButton));
        llZan.setEnabled(false);
    }

    /**
     * 文章点赞为false显示
     */
    private void setArticleZanFalse() {
        // The white text color set here also marks the unliked state, which handler case 310
        // checks before re-enabling the button after a login expiry.
        llZan.setBackgroundResource(R.drawable.bg_article_details_zan_no);
        ivZan.setImageDrawable(getResources().getDrawable(R.drawable.bg_article_details_zan_false));
        tvZan.setTextColor(Color.WHITE);
        //单击发送点赞请求
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A company login blocks liking. Without any personal id, LoginActivity opens with
                // request code 1 and the like is resumed from onActivityResult.
                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                    ToastUtil.show(context, "退出企业登录状态方可点赞");
                } else if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                    // Disabled before the request so a second tap cannot send another like. Case
                    // 180 leaves it disabled and case 190 enables it again.
                    llZan.setEnabled(false);
                    toArticleZan();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", "articleZan");
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * 设置文章的第一页热门评论数据
     */
    private void setHotCommentData() {
        // Creates the adapter the first time there is data and afterwards only notifies, because
        // the adapter reads hotComments directly. An empty or null list hides the whole hot block.
        if (hotComments != null && hotComments.size() > 0) {
            llHotComment.setVisibility(View.VISIBLE);
            if (hotCommentAdapter == null) {
                hotCommentAdapter = new HotCommentAdapter();
                rvHotComment.setAdapter(hotCommentAdapter);
            } else {
                hotCommentAdapter.notifyDataSetChanged();
            }
        } else {
            llHotComment.setVisibility(View.GONE);
        }
    }

    /**
     * 最新评论加载更多
     * 最新评论刷新
     */

    private void getMoreCommentData(final int page) {
        // Requests one 10-item page of newest comments for this article. Success posts 200. Code
        // -2 posts 220 on later pages. Other codes or unparsable bodies post 210 on later pages. A
        // network error on later pages posts 420. On page 1 every failure posts 430 instead.
        String url = JmwApi.JMW_ARTICLE_MOER_COMMENT + OperatingSharedPreferences.getString(context, "person", "id") + "&target_id=" + id + "&page=" + page + "&pagesize=10";
        RequestParams params = new RequestParams(url);
        L.i(params.toString());
        params.setConnectTimeout(5000);
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // The body is parsed into a code and an item list; only code 1 with a non-null
                // list counts as data.
                CommentMoreBean commentMoreBean = JsonToObjectUtils.jsonRequestToArticleMoreComment(result);
                if (commentMoreBean != null) {
                    int code = commentMoreBean.getCode();
                    if (1 == code && commentMoreBean.getData() != null) {
                        List<CommentBean> newComments = commentMoreBean.getData();
                        // Page 1 refills the existing list in place so the adapter's reference
                        // stays valid. When no list exists yet, the response list is adopted as it
                        // is.
                        if (1 == page) {
                            if (newCommnets != null) {
                                newCommnets.clear();
                                newCommnets.addAll(newComments);
                            } else {
                                newCommnets = newComments;
                            }
                        } else {
                            // Later pages only start from the scroll listener, which is attached
                            // after a non-empty list has been shown, so newCommnets is set by the
                            // time this appends.
                            newCommnets.addAll(newComments);
                        }
                        // The handler picks between first-page setup and paging-state update by
                        // the current pageNum.
                        mHandler.sendEmptyMessage(200);
                    } else if (-2 == code) {
                        if (1 == page) {
                            mHandler.sendEmptyMessage(430);
                        } else {
                            mHandler.sendEmptyMessage(220);
                        }
                    } else {
                        if (1 == page) {
                            mHandler.sendEmptyMessage(430);
                        } else {
                            mHandler.sendEmptyMessage(210);
                        }
                    }
                } else if (1 == page) {
                    mHandler.sendEmptyMessage(430);
                } else {
                    mHandler.sendEmptyMessage(210);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (1 == page) {
                    mHandler.sendEmptyMessage(430);
                } else {
                    mHandler.sendEmptyMessage(420);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * 设置评论更多评论，状态改变
     */
    private void setMoreNewComment() {
        // Decides from the total whether another page may exist: a multiple of 10 means the last
        // page came back full. Example: 20 comments gives 20 % 10 == 0, so paging stays on; 23
        // gives 3, so the footer shows 没有更多了 and paging stops. With an exact multiple one more
        // request is made, and a -2 reply then ends paging through case 220.
        int size = newCommnets.size();
        if (size % 10 != 0) {
            isLoading = true;
            isCanLoadMore = false;
            newCommentAdapter.changeLoadStatus(NewCommentAdapter.LOADED_ALL_MODE);
        } else {
            isCanLoadMore = true;
            isLoading = false;
            newCommentAdapter.changeLoadStatus(NewCommentAdapter.PULLUP_LOAD_MODE);
        }
    }

    /**
     * 最新评论第一页加载成功显示
     */
    private void setNewCommentDatas() {
        // Handles page 1. It builds the adapter and paging scroll listener the first time there
        // are comments, and otherwise just notifies. The listener is attached once because the
        // adapter is created once.
        if (newCommnets != null && newCommnets.size() > 0) {
            if (newCommentAdapter == null) {
                newCommentAdapter = new NewCommentAdapter();
                rvNewComment.setAdapter(newCommentAdapter);
                rvNewComment.setVisibility(View.VISIBLE);
                llNewCommentEmpty.setVisibility(View.GONE);
                // The listener is set on the outer NestedScrollView, because the list itself does
                // not scroll with nested scrolling off.
                nsvArticleDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oscrollX, int oscrollY) {
                        //滑动到底部且最后一个item（footer）可见时加载下一页
                        boolean isScrollEnd = scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
                        // The outer view is at its end when scrollY equals the content height
                        // minus the viewport height. Example: 3000 px of content in an 1800 px
                        // view triggers at scrollY 1200. The footer counts as reached when the
                        // last laid-out position plus one equals getItemCount.
                        boolean isLastItemVisible = mLinearLayoutManager.findLastVisibleItemPosition() + 1 == newCommentAdapter.getItemCount();
                        // The footer switches to loading, isLoading is set and pageNum is raised
                        // before the request, so further scroll events cannot start a second
                        // request.
                        if (isScrollEnd && isLastItemVisible && !isLoading && isCanLoadMore) {
                            newCommentAdapter.changeLoadStatus(NewCommentAdapter.LOADING_MODE);
                            isLoading = true;
                            pageNum++;
                            getMoreCommentData(pageNum);
                        }
                    }
                });
            } else {
                newCommentAdapter.notifyDataSetChanged();
            }
            // Same full-page rule as setMoreNewComment. Example: a first page of 7 comments ends
            // paging at once, while 10 lets the footer invite another page.
            if (newCommnets.size() % 10 != 0) {
                isLoading = true;
                isCanLoadMore = false;
                newCommentAdapter.changeLoadStatus(NewCommentAdapter.LOADED_ALL_MODE);
            } else {
                isCanLoadMore = true;
                isLoading = false;
                newCommentAdapter.changeLoadStatus(NewCommentAdapter.PULLUP_LOAD_MODE);
            }
        } else {
            // An empty or null list hides the list and shows the empty panel. The scroll listener
            // is not attached in this case, so no paging is triggered.
            rvNewComment.setVisibility(View.GONE);
            llNewCommentEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 刷新热门评论数据
     */
    private void getMoreHotComment() {
        // Reloads the first hot page of 10 after a reply to a hot comment succeeds. A non-empty
        // result refills hotComments and posts 250. An empty or failed result posts 430, which
        // leaves the shown hot list as it was.
        String url = JmwApi.JMW_RELOAD_HOT_COMMENT + id + "&user_id=" + OperatingSharedPreferences.getString(context, "person", "id") + "&page=1&pagesize=10";
        RequestParams params = new RequestParams(url);
        L.i("000000000000" + params.toString());
        params.setConnectTimeout(5000);
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                CommentMoreBean commentMoreBean = JsonToObjectUtils.jsonRequestToArticleMoreComment(result);
                if (commentMoreBean != null) {
                    int code = commentMoreBean.getCode();
                    if (1 == code && commentMoreBean.getData() != null) {
                        List<CommentBean> commentBeans = commentMoreBean.getData();
                        if (commentBeans != null && commentBeans.size() > 0) {
                            if (hotComments != null) {
                                hotComments.clear();
                                hotComments.addAll(commentBeans);
                            } else {
                                hotComments = commentBeans;
                            }
                            // Case 250 dismisses the dialog left from the comment submission and
                            // rebinds the hot list.
                            mHandler.sendEmptyMessage(250);
                        } else {
                            mHandler.sendEmptyMessage(430);
                        }
                    } else {
                        mHandler.sendEmptyMessage(430);
                    }
                } else {
                    mHandler.sendEmptyMessage(430);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(430);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 分享
     *
     * @param imageUrl
     * @param titleUrl
     * @param platformIndex
     */
    private void showShare(String title, String imageUrl, final String titleUrl, int platformIndex) {
        // Builds a ShareSDK OnekeyShare. titleUrl serves as both the title link and the page URL,
        // imageUrl is the thumbnail, and the text and site label are fixed. SSO is disabled during
        // authorization.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();//关闭sso授权
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);
        oks.setText("打开好店汇APP，看真实有料的加盟资讯");//文本  content
        oks.setImageUrl(imageUrl);//网络图片
        oks.setUrl(titleUrl);
        oks.setSite("好店汇");
        oks.setSiteUrl("http://www.m.franchise.example");
        // Indices 1 to 4 pin Wechat, WechatMoments, QQ or QZone. Any other value, such as 0 from
        // the bottom bar, leaves the platform unset.
        if (1 == platformIndex) {
            oks.setPlatform(Wechat.NAME);
        } else if (2 == platformIndex) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (3 == platformIndex) {
            oks.setPlatform(QQ.NAME);
        } else if (4 == platformIndex) {
            oks.setPlatform(QZone.NAME);
        }
        oks.show(this);
    }

    /**
     * 显示文章关联项目的弹窗
     */
    private void toStandard() {
        // Shows a dialog summarizing the project linked to the article, read from mProjectInfo.
        // The only caller is the banner click, and the banner is shown only when a project id
        // exists.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_article_details_to_standard, null);
        final AlertDialogComment alertDialogComment = new AlertDialogComment(this, inflate);
        alertDialogComment.show();
        ImageView ivCancel = inflate.findViewById(R.id.iv_article_details_to_standard_dialog_cancel);
        RelativeLayout rlParent = inflate.findViewById(R.id.rl_article_details_to_standard);
        ImageView ivLogo = inflate.findViewById(R.id.iv_article_details_to_standard_dialog_logo);
        TextView tvTitle = inflate.findViewById(R.id.tv_article_details_to_standard_dialog_title);
        TextView tvBody = inflate.findViewById(R.id.tv_article_details_to_standard_dialog_body);
        TextView tvMoney = inflate.findViewById(R.id.tv_article_details_to_standard_dialog_money);
        TextView tvPeople = inflate.findViewById(R.id.tv_article_details_to_standard_dialog_people);
        // Brand name and investment bounds are read once; either bound may be null and is handled
        // in the money text below.
        final String brandName = mProjectInfo.getBrand_name();
        final String minMoney = mProjectInfo.getMin_money();
        final String maxMoney = mProjectInfo.getMax_money();
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogComment.dismiss();
            }
        });
        // Tapping the card opens ProjectDetailsActivity with the project id and a fixed enter
        // label, then dismisses the dialog. The fast-double-click check prevents opening it twice.
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                Intent intent = new Intent(context, ProjectDetailsActivity.class);
                intent.putExtra("id", mProjectInfo.getProject_id());
                intent.putExtra("enter", "文章项目关联");
                startActivity(intent);
                alertDialogComment.dismiss();
            }
        });

        //logo
        if (mProjectInfo.getM_search_list_img() != null) {
            // The logo shows a placeholder while loading and a default image on failure. When no
            // logo URL exists, the default image is set directly.
            Glide.with(context).load(mProjectInfo.getM_search_list_img())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存图片
                    .placeholder(R.drawable.bg_placeholder_project_home)
                    .error(R.drawable.bg_default_project_home)
                    .into(ivLogo);
        } else {
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_project_home));
        }
        //title 品牌名称
        if (brandName != null) {
            tvTitle.setText(brandName);
        }
        //直营店 | 加盟店数量
        StringBuilder stringBuilder = new StringBuilder();
        // Missing counts print as 0. Example: 12 direct stores and a null joined count give 12家直营店
        // | 0家加盟店.
        if (mProjectInfo.getTotal_direct_store() != null) {
            stringBuilder.append(mProjectInfo.getTotal_direct_store());
            stringBuilder.append("家直营店 | ");
        } else {
            stringBuilder.append("0家直营店 | ");
        }
        if (mProjectInfo.getJoin_store() != null) {
            stringBuilder.append(mProjectInfo.getJoin_store());
            stringBuilder.append("家加盟店");
        } else {
            stringBuilder.append("0家加盟店");
        }
        tvBody.setText(stringBuilder.toString());
        // ￥
        if (minMoney != null && maxMoney != null) {
            // Both bounds give ￥min-max万, e.g. ￥5-10万. With only one bound the text is ￥0-value万
            // using whichever bound is present. With neither, the view keeps its layout text.
            tvMoney.setText(MessageFormat.format("￥{0}-{1}万", minMoney, maxMoney));
        } else if (minMoney == null && maxMoney != null) {
            tvMoney.setText(MessageFormat.format("￥0-{0}万", maxMoney));
        } else if (minMoney != null) {
            tvMoney.setText(MessageFormat.format("￥0-{0}万", minMoney));
        }

        //人数
        if (mProjectInfo.getMessage_num() != null) {
            // Html.fromHtml with a mode flag exists from API 24, and older releases use the
            // one-argument form. The count is wrapped in a red font tag, so 35 shows a red 35
            // before 人已申请加盟, and a null count shows a red 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>"+ mProjectInfo.getMessage_num() + "</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>"+ mProjectInfo.getMessage_num() + "</nobr>人已申请加盟"));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟", Html.FROM_HTML_MODE_LEGACY));

            } else {
                tvPeople.setText(Html.fromHtml("<nobr><font color=#f02b2b>0</nobr>人已申请加盟"));
            }
        }
    }

    /**
     * 添加收藏
     */
    private void addArticleCollect() {
        // Sends the collect request with a 1-second connect timeout and no retry. Code 1 posts 350
        // (mark collected), -1 posts 310 (login expired), -4 posts 360 (collection-limit toast),
        // and any other code or a network error posts 410.
        String s = JmwApi.JMW_ADD_ARTICLE_COLLECT + id + "&user_id=" +
                OperatingSharedPreferences.getString(context, "person", "id");
        RequestParams params = new RequestParams(s);
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        L.i(params.toString());
        params.setConnectTimeout(1000);//连接超时1秒
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // Only the numeric code of the JSON body is examined; the rest of the response is
                // ignored.
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == code) {
                    mHandler.sendEmptyMessage(350);
                } else if (-1 == code) {
                    mHandler.sendEmptyMessage(310);
                } else if (-4 == code) {
                    mHandler.sendEmptyMessage(360);
                } else {
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteArticleCollect() {
        // Mirrors addArticleCollect. Code 1 posts 370 (mark not collected), -1 posts 310, and any
        // other code or a network error posts 410. Each of these handler cases re-enables
        // llBottomCollect.
        String s = JmwApi.JMW_DEL_ARTICLE_COLLECT + id + "&user_id=" +
                OperatingSharedPreferences.getString(context, "person", "id");
        RequestParams params = new RequestParams(s);
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        L.i(params.toString());
        params.setConnectTimeout(1000);//连接超时1秒
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == code) {
                    mHandler.sendEmptyMessage(370);
                } else if (-1 == code) {
                    mHandler.sendEmptyMessage(310);
                } else {
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 点赞
     */
    private void toArticleZan() {
        // Sends the like with the stored user id, login time and validate code, login_type 2, the
        // article id and catid as query parameters. Only the bare URL is logged, so the
        // credentials are not written out.
        String url = JmwApi.JMW_ARTICLE_ZAN;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("target_id", id);
        params.addQueryStringParameter("catid", catid);
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        L.i(url);//参数中含登录校验码，不打印
        params.setConnectTimeout(1000);
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                // Codes 1 and -3 both lead to 180, which shows the liked state with the total
                // raised by one. -1 leads to the login-expired case, and anything else or a
                // network error leads to 190.
                if (1 == code || -3 == code) {
                    mHandler.sendEmptyMessage(180);//点赞成功
                } else if (-1 == code) {
                    mHandler.sendEmptyMessage(310);//登录失效
                } else {
                    mHandler.sendEmptyMessage(190);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(190);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Only request code 1 with result code 1 resumes an action, chosen by the loginResult string.
     * Replies and comment likes reuse commentid, touserid and toreplyid saved by the row tap that
     * started the login. Replies to a comment itself pass "0" as the to-user id, which selects the
     * direct-reply branch in addComment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            String string = data.getStringExtra("loginResult");
            if ("articleAddCollectTrue".equals(string)) {
                addArticleCollect();
            } else if ("toArticleZan".equals(string)) {
                toArticleZan();
            } else if ("commentHot".equals(string)) {
                toComment("hot", 2, commentid, "0", "");
            } else if ("commentNews".equals(string)) {
                toComment("news", 2, commentid, "0", "");
            } else if ("commentHotReply".equals(string)) {
                toComment("hot", 2, commentid, touserid, toreplyid);
            } else if ("commentNewsReply".equals(string)) {
                toComment("news", 2, commentid, touserid, toreplyid);
            } else if ("zan".equals(string)) {
                toCommentZan(commentid);
            } else if ("commentBottom".equals(string)) {
                toComment("", 1, "", "", "");
            }
        }
    }

    /**
     * 弹出评论输入框
     */
    private void toComment(String from, int type, String commentId, String tuUserId, String toReplyId) {
        // Opens the input dialog. from is "hot", "news" or empty and selects which list refreshes
        // after a successful post. type 1 posts on the article and type 2 replies. The ids are
        // passed through to addComment unchanged.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        final AlertDialogComment alertDialogComment = new AlertDialogComment(this, inflate);
        alertDialogComment.show();
        TextView tvCancel = inflate.findViewById(R.id.tv_dialog_comment_cancel);
        final TextView tvCommit = inflate.findViewById(R.id.tv_dialog_comment_commit);
        final EditText etContent = inflate.findViewById(R.id.et_dialog_comment_content);
        final TextView tvContent = inflate.findViewById(R.id.tv_dialog_comment_num);
        // Replies get a 回复name: hint when a username was saved by the row tap. Top-level comments
        // keep the layout hint.
        if (2 == type) {
            if (username != null) {
                etContent.setHint("回复" + username + ":");
            }
        }
        // The watcher updates the counter and the commit button on every text change; the before
        // and after hooks do nothing.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the raw length over 100, e.g. 37/100. The commit button turns
                // red and enabled when any character is present, and grey and disabled when the
                // field is emptied.
                tvContent.setText(MessageFormat.format("{0}/100", charSequence.length()));
                if (charSequence.length() > 0) {
                    tvCommit.setTextColor(Color.rgb(244, 67, 54));
                    tvCommit.setEnabled(true);
                } else {
                    tvCommit.setTextColor(Color.rgb(196, 196, 196));
                    tvCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The fast-double-click check stops one comment from being submitted twice by quick taps.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                // Spaces alone enable the button, so the trimmed text is checked again here and
                // rejected with a toast.
                String trim = etContent.getText().toString().trim();//去除输入内容首尾空格
                if (!TextUtils.isEmpty(trim)) {
                    // The dialog shown before posting is dismissed later by the handler: directly
                    // on an error code, or by the list reload that follows a success.
                    loadingDialogProxy.showProgressDialog();
                    addComment(from, trim, type, id, commentId, tuUserId, toReplyId);
                    alertDialogComment.dismiss();
                } else {
                    ToastUtil.show(context, "请填写有效的评论内容");
                }
            }
        });
        // Starts disabled because the watcher fires only on changes and the field starts empty.
        tvCommit.setEnabled(false);//默认不可用
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard when it is showing before the dialog closes.
                if (isSoftInputShow(ArticleDetailsActivity.this)) {
                    openOrCloseKeybord(ArticleDetailsActivity.this);
                }
                alertDialogComment.dismiss();
            }
        });
    }


    /**
     * Builds and sends the comment request with the stored login credentials, the content and
     * origin 3. from is captured for the success routing. The type and id arguments decide which
     * target fields are added.
     */
    private void addComment(final String from, String s, int type, String targetId, String commentId, String tuUserId, String toReplyId) {
        String url = JmwApi.JMW_ARTICLE_COMMENT;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("content", s);//评论内容
        // Type 1 sends target_id and catid. Type 2 sends target_id and reply_comment_id, and when
        // tuUserId is not "0" it also sends to_reply_id and to_user_id to address one reply in the
        // thread. Any other type sends neither target nor catid.
        if (1 == type) {
            params.addQueryStringParameter("target_id", targetId);//文章id
            params.addQueryStringParameter("catid", catid);
        } else if (2 == type) {
            if ("0".equals(tuUserId)) {
                params.addQueryStringParameter("target_id", targetId);//文章id
                params.addQueryStringParameter("reply_comment_id", commentId);
            } else {
                params.addQueryStringParameter("target_id", targetId);//文章id
                params.addQueryStringParameter("reply_comment_id", commentId);
                params.addQueryStringParameter("to_reply_id", toReplyId);
                params.addQueryStringParameter("to_user_id", tuUserId);
            }
        }
        params.addQueryStringParameter("origin", "3");
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        L.i(url);//参数中含登录校验码，不打印
        params.setConnectTimeout(5000);//连接超时5秒
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                // Success refreshes only the list the comment belongs to. hot posts 301 (reload
                // the hot page) and news posts 302 (reload newest page 1). Anything else posts
                // 300, which also raises the bottom comment count by one.
                if (1 == code) {
                    switch (from) {
                        case "hot":
                            mHandler.sendEmptyMessage(301);
                            break;
                        case "news":
                            mHandler.sendEmptyMessage(302);
                            break;
                        default:
                            mHandler.sendEmptyMessage(300);
                            break;
                    }
                } else if (-1 == code) {
                    // -1 leads to the login-expired case, -3 to the daily-limit toast in case 320,
                    // and other codes to 330. A network error posts 410.
                    mHandler.sendEmptyMessage(310);
                } else if (-3 == code) {
                    mHandler.sendEmptyMessage(320);
                } else {
                    mHandler.sendEmptyMessage(330);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 评论点赞
     */
    private void toCommentZan(String targetId) {
        // Likes a single comment, sending the article id as wenzhang_id and the comment id as
        // target_id. Codes 1 and -3 both post 390, which updates the row recorded in HolderType
        // and HolderPosition. -1 posts 310, and anything else posts 410.
        String url = JmwApi.JMW_ARTICLE_COMMENT_ZAN;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("wenzhang_id", id);
        params.addQueryStringParameter("target_id", targetId);
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);//设置请求异常后的重试次数.
        L.i(url);//参数中含登录校验码，不打印
        params.setConnectTimeout(1000);//连接超时1秒
        params.setCacheMaxAge(0);//设置默认缓存时间0  表示不缓存
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == code) {
                    mHandler.sendEmptyMessage(390);
                } else if (-1 == code) {
                    mHandler.sendEmptyMessage(310);
                } else if (-3 == code) {
                    mHandler.sendEmptyMessage(390);
                } else {
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(410);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 热门评论适配器
     */
    private class HotCommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        /**
         * Rows use the shared comment layout and CommentViewHolder; the adapter reads hotComments
         * live, so a notify after a refill is enough.
         */
        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_article_details_comment, viewGroup, false);
            return new CommentViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int i) {
            // Binds one hot comment: avatar, name, relative time, like count and state, content,
            // an optional nested reply list, and a tap that starts a reply.
            CommentBean commentBean = hotComments.get(i);
            if (commentBean != null) {
                final String commentId = commentBean.getComment_id();
                final String realName = commentBean.getRealname();
                // A comment with no logo URL keeps whatever image the recycled view already had; a
                // loaded logo is cropped to a circle as in the article header.
                try {
                    if (commentBean.getComment_logo() != null && !commentBean.getComment_logo().isEmpty()) {
                        Glide.with(context).load(commentBean.getComment_logo())
                                .asBitmap()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存图片
                                .placeholder(R.drawable.ic_mine_defoult_headimage)
                                .error(R.drawable.ic_mine_defoult_headimage)
                                .into(new BitmapImageViewTarget(commentViewHolder.ivLogo) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        commentViewHolder.ivLogo.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                    }
                } catch (Exception e) {
                    return;
                }
                if (realName != null) {
                    commentViewHolder.tvName.setText(realName);
                }
                if (commentBean.getComment_time() != null) {
                    try {
                        String commentTime = commentBean.getComment_time();
                        // comment_time is in seconds; multiplied by 1000 it is compared with the
                        // current time in milliseconds.
                        Long aLong = Long.parseLong(commentTime) * 1000;
                        Date currentDate = new Date();
                        Date date = new Date(aLong);
                        long different = currentDate.getTime() - aLong;
                        long seconds = different / 1000;
                        long hours = seconds / 60 / 60;
                        // Hours come from integer division. Example: 90 minutes ago gives 5400 s
                        // and 1 hour, shown as 刚刚. 3.5 hours gives 3, shown as 3小时前. Anything over
                        // 24 hours, or more than an hour in the future, uses the month-day format.
                        if (hours >= 0 && hours <= 1) {
                            commentViewHolder.tvTime.setText("刚刚");
                        } else if (hours > 1 && hours <= 24) {
                            commentViewHolder.tvTime.setText(MessageFormat.format("{0}小时前", (int) hours));
                        } else {
                            commentViewHolder.tvTime.setText(mSimpleDateFormat.format(date));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty count shows "0"; case 390 later parses this text, so it must stay
                // numeric.
                if (commentBean.getHits() != null && !commentBean.getHits().isEmpty()) {
                    commentViewHolder.tvZan.setText(commentBean.getHits());
                } else {
                    commentViewHolder.tvZan.setText("0");
                }

                //是否点赞
                if (commentBean.getIs_hits() != null && "1".equals(commentBean.getIs_hits())) {
                    commentViewHolder.tvZan.setTextColor(Color.rgb(244, 67, 54));
                    commentViewHolder.ivZan.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_comment_zan_yes));
                    commentViewHolder.llZan.setTag("true");
                } else {
                    commentViewHolder.tvZan.setTextColor(Color.rgb(153, 153, 153));
                    commentViewHolder.ivZan.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_comment_zan_no));
                    commentViewHolder.llZan.setTag("false");
                }
                // Only unliked rows get a click handler. After a successful like, case 390
                // disables the like area of the tapped row.
                if ("false".equals(commentViewHolder.llZan.getTag())) {
                    commentViewHolder.llZan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                ToastUtil.show(context, "退出企业登录状态方可点赞");
                            } else if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                // Records which list and position to update, because the like
                                // result arrives as a bare message 390 that carries no row.
                                HolderType = 1;
                                HolderPosition = commentViewHolder.getAdapterPosition();
                                toCommentZan(commentId);
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", "articleDetailsZan");
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                }

                //评论内容
                String content = commentBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    commentViewHolder.tvContent.setText(content);
                }
                //回复内容
                List<CommentReply> reply = commentBean.getReply();
                // A nested list is attached only when replies exist and reply_num is present. A
                // non-numeric reply_num is caught and the nested list's visibility is left as it
                // was.
                if (reply != null && reply.size() > 0 && commentBean.getReply_num() != null) {
                    try {
                        int reply_num = Integer.parseInt(commentBean.getReply_num());
                        // A new reply adapter is made on each bind, carrying this comment's id and
                        // total so its footer can open the full thread.
                        HotCommentReplyAdapter hotCommentReplyAdapter = new HotCommentReplyAdapter(commentId, reply_num, reply);
                        commentViewHolder.lvReply.setAdapter(hotCommentReplyAdapter);
                        commentViewHolder.lvReply.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    commentViewHolder.lvReply.setVisibility(View.GONE);
                }
                //评论
                commentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    // Tapping the row body starts a reply to this hot comment, with the same login
                    // gate as the other actions.
                    @Override
                    public void onClick(View view) {
                        if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                        if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                            ToastUtil.show(context, "退出企业登录状态方可评论");
                        } else {
                            // Saved before branching so that, if a login is needed,
                            // onActivityResult can resume the reply to this comment.
                            commentid = commentId;
                            username = realName;
                            if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                toComment("hot", 2, commentid, "0", "");
                            } else {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.putExtra("type", "articleDetailsHotComment");
                                startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Reports 0 while hotComments is null, so the adapter can exist before any data arrives.
         */
        @Override
        public int getItemCount() {
            int size;
            if (hotComments != null) {
                size = hotComments.size();
            } else {
                size = 0;
            }
            return size;
        }
    }

    /**
     * Views of one comment row, shared by HotCommentAdapter and the item rows of
     * NewCommentAdapter. Handler case 390 finds the like views of the same layout by id.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivLogo;
        private final TextView tvName;
        private final TextView tvTime;
        private final LinearLayout llZan;
        private final TextView tvZan;
        private final ImageView ivZan;
        private final TextView tvContent;
        private final ListViewForScrollView lvReply;

        /**
         * AutoUtils.autoSize runs on the inflated row before the lookups, so the row's sizes are
         * scaled before use.
         */
        private CommentViewHolder(View itemView) {
            super(itemView);
            //注意要自动化适配控件
            AutoUtils.autoSize(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_article_details_comment_logo_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_article_details_comment_name_item);
            tvTime = (TextView) itemView.findViewById(R.id.tv_article_details_comment_time_item);
            llZan = (LinearLayout) itemView.findViewById(R.id.ll_article_details_comment_zan_item);
            tvZan = (TextView) itemView.findViewById(R.id.tv_article_details_comment_zan_item);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_article_details_comment_zan_item);
            tvContent = (TextView) itemView.findViewById(R.id.tv_article_details_comment_content_item);
            lvReply = (ListViewForScrollView) itemView.findViewById(R.id.lv_article_details_comment_reply);
        }
    }

    /**
     * Set by a comment-like tap: HolderType 1 means the hot list and 2 the newest list, and
     * HolderPosition is the adapter position. Handler case 390 uses both to find the row view.
     */
    private int HolderType, HolderPosition;

    /**
     * 最新评论适配器
     */
    private class NewCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row view types. The last position is the footer and every other position is a comment.
         */
        private static final int TYPE_ITEM = 0;//普通Item View
        private static final int TYPE_FOOTER = 1;//底部FootView
        /**
         * Footer modes set through changeLoadStatus: PULLUP_LOAD_MODE shows 上拉查看更多, LOADING_MODE
         * shows 正在加载 with a spinner, and LOADED_ALL_MODE shows 没有更多了.
         */
        private static final int PULLUP_LOAD_MODE = 0;//上拉加载
        private static final int LOADING_MODE = 1;//加载中
        private static final int LOADED_ALL_MODE = 2;//加载全部
        /**
         * Current footer mode. It starts as PULLUP_LOAD_MODE until setNewCommentDatas sets it from
         * the first page's size.
         */
        private int load_status = 0;

        /**
         * Stores the mode and notifies the whole data set, so the footer is rebound with the new
         * text.
         */
        public void changeLoadStatus(int loadStatus) {
            load_status = loadStatus;
            notifyDataSetChanged();
        }

        /**
         * With 10 comments getItemCount is 11, so position 10 is the footer and positions 0 to 9
         * are comments.
         */
        @Override
        public int getItemViewType(int position) {
            // 最后一个item设置为footerView
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Item rows reuse the comment layout and CommentViewHolder; the footer row uses its own
         * layout and FooterViewHolder.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == TYPE_ITEM) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_article_details_comment, viewGroup, false);
                return new CommentViewHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_footer, viewGroup, false);
                return new FooterViewHolder(inflate);
            }
        }

        // 设置 RecyclerView 的数据内容
        // 参数 position 指向 ViewHolder 显示的内容是第几条
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the view type of the position, so the holder casts below match what
            // onCreateViewHolder built for that type.
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                    // The reply list is hidden first, so a recycled row does not show another
                    // comment's replies unless this comment has some.
                    commentViewHolder.lvReply.setVisibility(View.GONE);
                    final CommentBean commentBean = newCommnets.get(position);
                    if (commentBean != null) {
                        final String commentId = commentBean.getComment_id();
                        final String realName = commentBean.getRealname();
                        try {
                            if (commentBean.getComment_logo() != null && !commentBean.getComment_logo().isEmpty()) {
                                Glide.with(context).load(commentBean.getComment_logo())
                                        .asBitmap()
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存图片
                                        .placeholder(new ColorDrawable(Color.rgb(245, 245, 245)))
                                        .error(new ColorDrawable(Color.rgb(245, 245, 245)))
                                        .into(new BitmapImageViewTarget(commentViewHolder.ivLogo) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                commentViewHolder.ivLogo.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                            } else {
                                // Without a logo, the avatar view gets a light grey background.
                                commentViewHolder.ivLogo.setBackgroundColor(Color.rgb(245, 245, 245));
                            }

                        } catch (Exception e) {
                            return;
                        }
                        if (realName != null) {
                            commentViewHolder.tvName.setText(realName);
                        }
                        // Same relative-time rule as the hot list: up to one hour shows 刚刚, up to
                        // 24 hours shows the hour count, and anything else shows the month and
                        // day.
                        if (commentBean.getComment_time() != null) {
                            try {
                                String commentTime = commentBean.getComment_time();
                                Long aLong = Long.parseLong(commentTime) * 1000;
                                Date currentDate = new Date();
                                Date date = new Date(aLong);
                                long different = currentDate.getTime() - aLong;
                                long seconds = different / 1000;
                                long hours = seconds / 60 / 60;
                                if (hours >= 0 && hours <= 1) {
                                    commentViewHolder.tvTime.setText("刚刚");
                                } else if (hours > 1 && hours <= 24) {
                                    commentViewHolder.tvTime.setText(MessageFormat.format("{0}小时前", (int) hours));
                                } else {
                                    commentViewHolder.tvTime.setText(mSimpleDateFormat.format(date));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (commentBean.getHits() != null && !commentBean.getHits().isEmpty()) {
                            commentViewHolder.tvZan.setText(commentBean.getHits());
                        } else {
                            commentViewHolder.tvZan.setText("0");
                        }

                        //是否点赞
                        if (commentBean.getIs_hits() != null && "1".equals(commentBean.getIs_hits())) {
                            commentViewHolder.tvZan.setTextColor(Color.rgb(244, 67, 54));
                            commentViewHolder.ivZan.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_comment_zan_yes));
                            commentViewHolder.llZan.setTag("true");
                        } else {
                            commentViewHolder.llZan.setTag("false");
                            commentViewHolder.tvZan.setTextColor(Color.rgb(153, 153, 153));
                            commentViewHolder.ivZan.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_article_details_comment_zan_no));
                        }
                        // Unliked rows get the click handler, guarded by the fast-double-click
                        // check. Liked rows keep the liked look.
                        if ("false".equals(commentViewHolder.llZan.getTag())) {
                            commentViewHolder.llZan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                                    if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                        ToastUtil.show(context, "退出企业登录状态方可点赞");
                                    } else if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                        // HolderType 2 tells case 390 to look the row up in the
                                        // newest list.
                                        HolderType = 2;
                                        HolderPosition = commentViewHolder.getAdapterPosition();
                                        toCommentZan(commentId);
                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.putExtra("type", "articleDetailsZan");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            });
                        }
                        //评论内容
                        String content = commentBean.getContent();
                        // Null content leaves the previous text in a recycled row; any non-null
                        // content, even empty, is set.
                        if (commentBean.getContent() != null) {
                            commentViewHolder.tvContent.setText(content);
                        }
                        //回复内容
                        List<CommentReply> reply = commentBean.getReply();
                        // Replies under a newest comment get a NewsCommentReplyAdapter, so replies
                        // made there refresh the newest list.
                        if (reply != null && reply.size() > 0 && commentBean.getReply_num() != null) {
                            try {
                                int reply_num = Integer.parseInt(commentBean.getReply_num());
                                NewsCommentReplyAdapter newsCommentReplyAdapter = new NewsCommentReplyAdapter(commentId, reply_num, reply);
                                commentViewHolder.lvReply.setAdapter(newsCommentReplyAdapter);
                                commentViewHolder.lvReply.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            commentViewHolder.lvReply.setVisibility(View.GONE);
                        }

                        //评论
                        commentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            // Tapping the row body starts a reply with from set to news; without a
                            // personal login, the saved commentid lets onActivityResult resume it.
                            @Override
                            public void onClick(View view) {
                                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                                if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                    ToastUtil.show(context, "退出企业登录状态方可评论");
                                } else {
                                    commentid = commentId;
                                    username = realName;
                                    if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                        toComment("news", 2, commentid, "0", "");
                                    } else {
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        intent.putExtra("type", "articleDetailsNewsComment");
                                        startActivityForResult(intent, 1);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder f = (FooterViewHolder) holder;
                    // The footer text and spinner follow load_status: the spinner is visible only
                    // in LOADING_MODE.
                    switch (load_status) {
                        case PULLUP_LOAD_MODE:
                            f.mFooterTv.setText("上拉查看更多");
                            f.mProgressBar.setVisibility(View.INVISIBLE);
                            break;
                        case LOADING_MODE:
                            f.mFooterTv.setText("正在加载");
                            f.mProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case LOADED_ALL_MODE:
                            f.mFooterTv.setText("没有更多了");
                            f.mProgressBar.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
            }
        }

        /**
         * Adds one for the footer. An empty or null list returns 0, so no footer appears without
         * comments.
         */
        @Override
        public int getItemCount() {
            int size;
            if (newCommnets != null && newCommnets.size() > 0) {
                size = newCommnets.size() + 1;
            } else {
                size = 0;
            }
            return size;
        }
    }


    /**
     * Views of the footer row: status text and a spinner, scaled by AutoUtils like the comment
     * rows.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        private FooterViewHolder(View itemView) {
            super(itemView);
            //注意要自动化适配控件
            AutoUtils.autoSize(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_item_footer);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_item_footer);
        }
    }

    /**
     * 热门评论回复适配器
     */
    private class HotCommentReplyAdapter extends BaseAdapter {
        /**
         * Two row kinds share one layout: reply text rows and, when replyNum exceeds 10, a
         * trailing link row to the full thread.
         */
        private static final int TYPE_ITEM = 0;//普通Item View
        private static final int TYPE_FOOTER = 1;//底部FootView

        /**
         * commentId identifies the parent comment for replies and for the full-thread screen.
         * replyNum is the reported total, which can exceed the number of replies in listHotReply.
         */
        private String commentId;
        private int replyNum;
        private List<CommentReply> listHotReply;
        /**
         * Scratch flag set inside getView to record whether a recycled view carries a
         * ReplyViewHolder tag.
         */
        private boolean isItemContentView = true;

        private HotCommentReplyAdapter(String commentId, int replyNum, List<CommentReply> listHotReply) {
            this.commentId = commentId;
            this.replyNum = replyNum;
            this.listHotReply = listHotReply;
        }

        /**
         * Example: replyNum 15 with 3 replies gives 4 rows, the last being 共15条回复>. replyNum 8
         * with 3 replies gives 3 rows. An empty or null list gives 0 rows.
         */
        @Override
        public int getCount() {
            if (listHotReply != null && listHotReply.size() > 0) {
                if (replyNum > 10) {
                    return listHotReply.size() + 1;
                } else {
                    return listHotReply.size();
                }
            } else {
                return 0;
            }
        }

        /**
         * Returns null for the footer position, which has no reply behind it.
         */
        @Override
        public Object getItem(int i) {
            if (replyNum > 10) {
                if (i < listHotReply.size()) {
                    return listHotReply.get(i);
                } else {
                    return null;
                }
            } else {
                return listHotReply.get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The footer type applies only when replyNum exceeds 10 and the position is the last row;
         * otherwise every row is a reply.
         */
        @Override
        public int getItemViewType(int position) {
            // 回复数超过10条时，最后一个item设置为footerView
            if (replyNum > 10) {
                if (position + 1 == getCount()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Picks or builds a holder of the needed kind, then fills reply text with its tap-to-reply
         * handler, or fills the footer with the thread link.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CommentReply commentReply;
            ReplyViewHolder replyViewHolder = null;
            ReplyNumViewHolder replyNumViewHolder = null;
            int type = getItemViewType(i);
            // getViewTypeCount is not overridden, so ListView treats every row as one type and may
            // pass back a view of either kind. The tag tells them apart, and on a mismatch a fresh
            // view of the needed kind is inflated.
            if (view == null) {
                if (type == TYPE_ITEM) {
                    replyViewHolder = new ReplyViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                    replyViewHolder.tvReply = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                    view.setTag(replyViewHolder);
                    //注意要自动化适配控件
                    AutoUtils.autoSize(view);
                } else {
                    replyNumViewHolder = new ReplyNumViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                    replyNumViewHolder.tvReplyNum = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                    view.setTag(replyNumViewHolder);
                    //注意要自动化适配控件
                    AutoUtils.autoSize(view);
                }
            } else {
                if (view.getTag() instanceof ReplyViewHolder) {
                    isItemContentView = true;
                } else {
                    isItemContentView = false;
                }
                if (isItemContentView && type == TYPE_ITEM) {
                    replyViewHolder = (ReplyViewHolder) view.getTag();
                } else {
                    if (type == TYPE_FOOTER) {
                        replyNumViewHolder = new ReplyNumViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                        replyNumViewHolder.tvReplyNum = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                        view.setTag(replyNumViewHolder);
                        //注意要自动化适配控件
                        AutoUtils.autoSize(view);
                    } else {
                        replyViewHolder = new ReplyViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                        replyViewHolder.tvReply = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                        view.setTag(replyViewHolder);
                        //注意要自动化适配控件
                        AutoUtils.autoSize(view);
                    }
                }
            }
            // The index check guards the reply lookup for positions past the reply list; a null
            // reply leaves the row's text as it was.
            if (type == TYPE_ITEM) {
                if (i < listHotReply.size()) {
                    commentReply = listHotReply.get(i);
                } else {
                    commentReply = null;
                }
                if (commentReply != null) {
                    final String realName = commentReply.getRealname();
                    final String content = commentReply.getContent();
                    final String toUserId = commentReply.getTo_user_id();
                    final String mUserId = commentReply.getUser_id();
                    final String mReplyId = commentReply.getReply_id();
                    // A to_user_id of "0" marks a direct reply to the comment, shown as
                    // name：content. Otherwise the reply is to another reply and is shown as
                    // name回复target：content.
                    if ("0".equals(toUserId)) {
                        if (realName != null && content != null) {
                            SpannableString spannableString;
                            // The content passes through PhoneUtils.mosaicFootPhoneNum before it
                            // is shown; only the displayed text is affected.
                            spannableString = new SpannableString(realName + "：" + PhoneUtils.mosaicFootPhoneNum(content));
                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            // The blue span covers the name and the colon. Example: name Ann gives
                            // blue over positions 0 to 4.
                            spannableString.setSpan(foregroundColorSpan1, 0, realName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            replyViewHolder.tvReply.setText(spannableString);
                        }
                    } else {
                        final String toRealName = commentReply.getTo_realname();
                        if (realName != null && toRealName != null && content != null) {
                            SpannableString spannableString;
                            spannableString = new SpannableString(realName + "回复" + toRealName + "：" + PhoneUtils.mosaicFootPhoneNum(content));
                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(153, 153, 153));
                            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            // Spans by position. Example: name Ann and target Bo give blue 0–3 for
                            // Ann, grey 3–5 for 回复, and blue 5–8 for Bo and the colon.
                            spannableString.setSpan(foregroundColorSpan1, 0, realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(foregroundColorSpan2, realName.length(), realName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(foregroundColorSpan3, realName.length() + 2, realName.length() + 3 + toRealName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            replyViewHolder.tvReply.setText(spannableString);
                        }
                    }
                    //文本单击事件
                    replyViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                            if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                ToastUtil.show(context, "退出企业登录状态方可回复");
                            } else {
                                // Saved into fields so that a reply started through LoginActivity
                                // can be resumed by onActivityResult with the same target.
                                commentid = commentId;//回复的热门评论的id
                                toreplyid = mReplyId;//回复的回复id
                                touserid = mUserId;//被回复人
                                username = realName;
                                if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                    toComment("hot", 2, commentid, touserid, toreplyid);
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.putExtra("type", "articleDetailsHotCommentReply");
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    });
                }
            } else {
                // The footer shows the total, e.g. 共15条回复>, in blue, and opens
                // CommentDetailsActivity with the article id and parent comment id.
                if (replyNumViewHolder != null) {
                    replyNumViewHolder.tvReplyNum.setText(MessageFormat.format("共{0}条回复>", replyNum));
                    replyNumViewHolder.tvReplyNum.setTextColor(Color.rgb(36, 124, 206));
                    replyNumViewHolder.tvReplyNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CommentDetailsActivity.class);
                            intent.putExtra("wenzhang_id", id);
                            intent.putExtra("comment_id", commentId);
                            startActivity(intent);
                        }
                    });
                }
            }
            return view;
        }
    }

    /**
     * 最新评论，回复适配器
     * 最新评论，回复超过一个回复数量（10）
     */
    private class NewsCommentReplyAdapter extends BaseAdapter {
        /**
         * Same structure as HotCommentReplyAdapter, for replies under newest comments; a
         * successful reply started here refreshes the newest list instead of the hot one.
         */
        private static final int TYPE_ITEM = 0;//普通Item View
        private static final int TYPE_FOOTER = 1;//底部FootView
        /**
         * Scratch flag for the recycled-view tag check in getView, like isItemContentView in the
         * hot adapter.
         */
        private boolean isItemConverView = true;

        /**
         * The parent comment id and reported reply total; when the total exceeds 10, a footer row
         * links to the full thread.
         */
        private String commentId;
        private int replyNum;
        private List<CommentReply> listNewsReplys;

        private NewsCommentReplyAdapter(String commentId, int replyNum, List<CommentReply> listHotReply) {
            this.commentId = commentId;
            this.replyNum = replyNum;
            this.listNewsReplys = listHotReply;
        }

        /**
         * One row per reply, plus a footer when replyNum exceeds 10. Example: replyNum 12 with 2
         * replies gives 3 rows.
         */
        @Override
        public int getCount() {
            if (listNewsReplys != null && listNewsReplys.size() > 0) {
                if (replyNum > 10) {
                    return listNewsReplys.size() + 1;
                } else {
                    return listNewsReplys.size();
                }
            } else {
                return 0;
            }
        }

        /**
         * Null at the footer position when replyNum exceeds 10; otherwise the reply at that index.
         */
        @Override
        public Object getItem(int i) {
            if (replyNum > 10) {
                if (i < listNewsReplys.size()) {
                    return listNewsReplys.get(i);
                } else {
                    return null;
                }
            } else {
                return listNewsReplys.get(i);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // 回复数超过10条时，最后一个item设置为footerView
            if (replyNum > 10) {
                if (position + 1 == getCount()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        /**
         * Same flow as the hot reply adapter: choose or build a holder of the needed kind, then
         * fill reply text or the thread link.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CommentReply reply;
            ReplyViewHolder viewHolder = null;
            ReplyNumViewHolder replyNumViewHolder = null;
            int type = getItemViewType(i);
            if (view == null) {
                if (type == TYPE_ITEM) {
                    viewHolder = new ReplyViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                    viewHolder.tvReply = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                    view.setTag(viewHolder);
                    //注意要自动化适配控件
                    AutoUtils.autoSize(view);
                } else {
                    replyNumViewHolder = new ReplyNumViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                    replyNumViewHolder.tvReplyNum = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                    view.setTag(replyNumViewHolder);
                    //注意要自动化适配控件
                    AutoUtils.autoSize(view);
                }
            } else {
                // A recycled view may be of either kind, because only one view type is reported to
                // ListView; a mismatched tag leads to a fresh inflate below.
                if (view.getTag() instanceof ReplyViewHolder) {
                    isItemConverView = true;
                } else {
                    isItemConverView = false;
                }
                if (isItemConverView && type == TYPE_ITEM) {
                    viewHolder = (ReplyViewHolder) view.getTag();
                } else {
                    if (type == TYPE_FOOTER) {
                        replyNumViewHolder = new ReplyNumViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                        replyNumViewHolder.tvReplyNum = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                        view.setTag(replyNumViewHolder);
                        //注意要自动化适配控件
                        AutoUtils.autoSize(view);
                    } else {
                        viewHolder = new ReplyViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, viewGroup, false);
                        viewHolder.tvReply = (TextView) view.findViewById(R.id.tv_comment_reply_item);
                        view.setTag(viewHolder);
                        //注意要自动化适配控件
                        AutoUtils.autoSize(view);
                    }
                }
            }
            // Positions at or past the reply list size bind nothing here.
            if (type == TYPE_ITEM) {
                if (i < listNewsReplys.size()) {
                    reply = listNewsReplys.get(i);
                } else {
                    reply = null;
                }
                if (reply != null) {
                    final String realName = reply.getRealname();
                    final String content = reply.getContent();
                    final String toUserId = reply.getTo_user_id();
                    final String mUserId = reply.getUser_id();
                    final String mReplyId = reply.getReply_id();
                    // "0" means a direct reply to the comment, shown as name：content with the name
                    // and colon blue.
                    if ("0".equals(toUserId)) {
                        if (realName != null && content != null) {
                            SpannableString spannableString;
                            spannableString = new SpannableString(realName + "：" + PhoneUtils.mosaicFootPhoneNum(content));
                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            spannableString.setSpan(foregroundColorSpan1, 0, realName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.tvReply.setText(spannableString);

                        }
                    } else {
                        final String toRealName = reply.getTo_realname();
                        if (realName != null && toRealName != null && content != null) {
                            SpannableString spannableString;
                            spannableString = new SpannableString(realName + "回复" + toRealName + "：" + PhoneUtils.mosaicFootPhoneNum(content));
                            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(153, 153, 153));
                            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.rgb(36, 124, 206));
                            // Same spans as the hot adapter. Example: name Li and target Wu give
                            // blue 0–2, grey 2–4 for 回复, and blue 4–7 for Wu and the colon.
                            spannableString.setSpan(foregroundColorSpan1, 0, realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(foregroundColorSpan2, realName.length(), realName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(foregroundColorSpan3, realName.length() + 2, realName.length() + 3 + toRealName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            viewHolder.tvReply.setText(spannableString);
                        }
                    }
                    //文本单击事件
                    viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                            if (!OperatingSharedPreferences.getString(context, "company", "cp_id").isEmpty()) {
                                ToastUtil.show(context, "退出企业登录状态方可回复");
                            } else {
                                // The saved ids go into toComment with from set to news, or are
                                // reused by onActivityResult after a login.
                                commentid = commentId;//回复的最新评论的id
                                toreplyid = mReplyId;//回复的回复id
                                touserid = mUserId;//被回复人
                                username = realName;
                                if (!OperatingSharedPreferences.getString(context, "person", "id").isEmpty()) {
                                    toComment("news", 2, commentid, touserid, toreplyid);
                                } else {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.putExtra("type", "articleDetailsNewsCommentReply");
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    });
                }
            } else {
                // The thread link opens CommentDetailsActivity for this comment, with the reported
                // total shown in blue.
                if (replyNumViewHolder != null) {
                    replyNumViewHolder.tvReplyNum.setText(MessageFormat.format("共{0}条回复>", replyNum));
                    replyNumViewHolder.tvReplyNum.setTextColor(Color.rgb(36, 124, 206));
                    replyNumViewHolder.tvReplyNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CommentDetailsActivity.class);
                            intent.putExtra("wenzhang_id", id);
                            intent.putExtra("comment_id", commentId);
                            startActivity(intent);
                        }
                    });
                }
            }
            return view;
        }
    }

    /**
     * Tag class that marks a footer view in the recycled-view check.
     */
    private class ReplyNumViewHolder {
        TextView tvReplyNum;
    }

    /**
     * Tag class that marks a reply-text view in the recycled-view check.
     */
    private class ReplyViewHolder {
        private TextView tvReply;
    }

    /**
     * Created during construction on the main thread, before onCreate, so messages posted by
     * request callbacks are handled there.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity weakly, so a pending message does not keep it alive; once the activity
     * has been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<ArticleDetailsActivity> mActivity;

        MyHandler(ArticleDetailsActivity activity) {
            mActivity = new WeakReference<ArticleDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case below reads and writes activity fields directly, since the class is
            // nested in the activity.
            final ArticleDetailsActivity activity = mActivity.get();
            if (activity != null) {
                // Message codes are only produced by this activity's request callbacks; unknown
                // codes fall to the default branch and do nothing.
                switch (msg.what) {
                    case 100://加载文章数据成功
                        activity.llError.setVisibility(View.GONE);
                        activity.rlBottom.setVisibility(View.VISIBLE);
                        activity.nsvArticleDetails.setVisibility(View.VISIBLE);
                        // Success panels are made visible before they are filled; the progress
                        // dialog stays up until the WebView finishes loading.
                        activity.setArticleDetailsData();
                        break;
                    case 110://加载数据失败
                        // An unusable body closes the dialog and shows the error panel with its
                        // retry button, hiding the content and bottom bar.
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvArticleDetails.setVisibility(View.GONE);
                        activity.rlBottom.setVisibility(View.GONE);
                        ToastUtil.show(activity.context, "加载文章数据失败!");
                        break;
                    case 180://点赞成功
                        // The new total is derived from the article's original sum_hits, not from
                        // the shown text. Example: "12" becomes 13人喜欢, and an empty value becomes
                        // 1人喜欢.
                        String sumHits = activity.mArticleDetails.getSum_hits();
                        activity.tvZan.setText((TextUtils.isEmpty(sumHits) ? 1 : Integer.parseInt(sumHits) + 1) + "人喜欢");
                        activity.setArticleZanTrue();
                        break;
                    case 190://点赞失败
                        activity.llZan.setEnabled(true);
                        ToastUtil.show(activity.context, "网络好像出问题了");
                        break;
                    case 200://loadFinishSuccess
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // pageNum 1 means the first page or a refresh, which goes through
                        // setNewCommentDatas and creates the adapter if needed. Later pages were
                        // already appended, so only the paging state is updated.
                        if (1 == activity.pageNum) {
                            activity.setNewCommentDatas();
                        } else {
                            activity.setMoreNewComment();
                        }
                        break;
                    case 210://loadFinishFail
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "获取更多评论失败");
                        // Steps the page back so the next scroll retries the page that failed, and
                        // re-allows loading.
                        activity.pageNum--;
                        activity.isLoading = false;
                        activity.isCanLoadMore = true;
                        // Failure codes for later pages come only from the scroll listener, so
                        // newCommentAdapter exists here.
                        activity.newCommentAdapter.changeLoadStatus(NewCommentAdapter.PULLUP_LOAD_MODE);
                        break;
                    case 220://没有更多评论
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "没有更多评论了");
                        // No more pages: loading is locked off and the footer switches to 没有更多了.
                        activity.isLoading = true;
                        activity.isCanLoadMore = false;
                        activity.newCommentAdapter.changeLoadStatus(NewCommentAdapter.LOADED_ALL_MODE);
                        break;
                    case 250:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.setHotCommentData();
                        break;
                    case 300: //已评论成功
                        ToastUtil.show(activity.context, "已评论成功");
                        // Parses the count text, which setArticleDetailsData seeded with a number,
                        // and adds one; e.g. 7 becomes 8.
                        int number = Integer.parseInt(activity.tvBottomComment.getText().toString());
                        activity.tvBottomComment.setText(MessageFormat.format("{0}", number + 1));
                        // Resets to page 1, so the reload replaces the newest list in place.
                        activity.pageNum = 1;
                        activity.getMoreCommentData(activity.pageNum);
                        break;
                    case 301://刷新热门评论数据
                        ToastUtil.show(activity.context, "已评论成功");
                        // The hot refresh answers with 250 or 430, either of which closes the
                        // dialog left from the submission.
                        activity.getMoreHotComment();
                        break;
                    case 302: //刷新最新评论数据
                        ToastUtil.show(activity.context, "已评论成功");
                        activity.pageNum = 1;
                        // Same reload as case 300 but without changing the bottom count; the reply
                        // did not add a top-level comment.
                        activity.getMoreCommentData(activity.pageNum);
                        break;
                    case 310: //客户登录信息已过期，需重新登录
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llBottomCollect.setEnabled(true);
                        // Re-enables the article like only when it is still unliked, recognised by
                        // the white text set in setArticleZanFalse.
                        if (activity.tvZan.getCurrentTextColor() == Color.WHITE) {
                            activity.llZan.setEnabled(true);
                        }
                        // The stored personal login is cleared, so the next action takes the
                        // LoginActivity branch.
                        ClearSignIn.clearPeopleData(activity.context);
                        ToastUtil.show(activity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        break;
                    case 320: //今天评论已经超过10次，明天再来;
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Reached when addComment receives code -3.
                        ToastUtil.show(activity.context, "您今天评论已经超过10次，明天再来");
                        break;
                    case 330: //评论失败了
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "评论失败了");
                        break;
                    case 350:
                        activity.llBottomCollect.setEnabled(true);
                        activity.ivBottomCollect.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_article_details_bottom_collect_yes));
                        activity.ivBottomCollect.setTag("true");
                        activity.tvBottomCollect.setTextColor(Color.rgb(244, 67, 54));
                        ToastUtil.show(activity.context, "收藏成功");
                        break;
                    case 360: //收藏数量已达上限
                        activity.llBottomCollect.setEnabled(true);
                        ToastUtil.show(activity.context, "您的收藏已经达到50条上限了");
                        break;
                    case 370:
                        activity.llBottomCollect.setEnabled(true);
                        activity.ivBottomCollect.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_article_details_bottom_collect_no));
                        activity.ivBottomCollect.setTag("false");
                        activity.tvBottomCollect.setTextColor(Color.rgb(51, 51, 51));
                        ToastUtil.show(activity.context, "取消收藏成功");
                        break;
                    case 390:
                        RelativeLayout r;
                        // Looks up the row at the recorded position in the list chosen by
                        // HolderType, disables its like area and raises its shown count by one,
                        // e.g. 4 to 5.
                        if (activity.HolderType == 1) {
                            r = (RelativeLayout) activity.rvHotComment.getLayoutManager().findViewByPosition(activity.HolderPosition);
                        } else {
                            r = (RelativeLayout) activity.rvNewComment.getLayoutManager().findViewByPosition(activity.HolderPosition);
                        }
                        // Disabling the like area stops further taps on this row while it stays
                        // bound.
                        r.findViewById(R.id.ll_article_details_comment_zan_item).setEnabled(false);
                        //更新该条评论的点赞显示
                        TextView textView = (TextView) r.findViewById(R.id.tv_article_details_comment_zan_item);
                        textView.setTextColor(Color.rgb(244, 67, 54));
                        textView.setText(MessageFormat.format("{0}", Integer.parseInt(textView.getText().toString()) + 1));
                        ImageView imageView = (ImageView) r.findViewById(R.id.iv_article_details_comment_zan_item);
                        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_article_details_comment_zan_yes));
                        break;
                    case 400://加载加盟头条数据失败 网络请求失败
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Network failure of the article request shows the same error layout as
                        // case 110.
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvArticleDetails.setVisibility(View.GONE);
                        activity.rlBottom.setVisibility(View.GONE);
                        ToastUtil.show(activity.context, "请求网络失败!");
                        break;
                    case 410: //网络好像出问题了
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llBottomCollect.setEnabled(true);
                        ToastUtil.show(activity.context, "网络好像出问题了");
                        break;
                    case 420://加载更多时网络请求失败
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        ToastUtil.show(activity.context, "请求网络失败!");
                        // Steps the page back for a retry. isCanLoadMore was already true when
                        // this load started, so only isLoading is reset.
                        activity.pageNum--;
                        activity.isLoading = false;
                        activity.newCommentAdapter.changeLoadStatus(NewCommentAdapter.PULLUP_LOAD_MODE);
                        break;
                    case 430:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Used when a page-1 or hot refresh fails: the dialog closes and a toast
                        // is shown, but the lists already shown stay.
                        ToastUtil.show(activity.context, "刷新评论数据失败!");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 在javascript中给网页图片添加点击监听器
     */
    private void addImageListener() {
        // Injects a script that sets an onclick on every img element in the page, calling
        // jsInterface.openImage with the image's src. It runs from onPageFinished, so the
        // article's images exist by then.
        if (webView != null) {
            webView.loadUrl("javascript:(function(){var obj = document.getElementsByTagName(\"img\"); for(var i=0;i<obj.length;i++)  {    obj[i].onclick=function()      {          window.jsInterface.openImage(this.src);      }  }})()");
        }
    }

    public class JsInterface {
        /**
         * Called from a WebView thread rather than the main thread. It opens the tapped image
         * alone in the preview, as a one-item list at index 0.
         */
        @JavascriptInterface
        public void openImage(String imgUrl) {
            L.e(imgUrl);
            // An empty src is ignored, so taps on images without a source open nothing.
            if (!TextUtils.isEmpty(imgUrl)) {
                ArrayList<ImagePreviewEntity> imagePreviewEntityArrayList = new ArrayList<>();
                ImagePreviewEntity imagePreviewEntity = new ImagePreviewEntity();
                imagePreviewEntity.setUrl(imgUrl);
                imagePreviewEntityArrayList.add(imagePreviewEntity);
                //打开图片预览
                new ImagePreviewBuild(ArticleDetailsActivity.this)
                        .setImagePreviewList(imagePreviewEntityArrayList)
                        .setCurrIndex(0)
                        .build();
            }
        }
    }
}
