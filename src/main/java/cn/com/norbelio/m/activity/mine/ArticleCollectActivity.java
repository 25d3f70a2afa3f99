/*
 * Shows the user's collected articles in a paged list. It fetches ten per page over HTTP, and each
 * row can toggle its collected state or open the article. Network callbacks never touch views;
 * they post numbered messages to MyHandler, which is created on the main thread and updates the
 * list, the empty and error panels, the loading dialog and the page counter. The field index is
 * shared state: the scroll listener raises it before a load-more request, response callbacks read
 * it to tell the first page from later ones, and the handler lowers it when a later page fails or
 * is empty. ArticleCollectAdapter adds one footer row after the data rows, and its text follows
 * load_status.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.GlideRoundTransform;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.ArticleCollectData;
import com.norbelio.commonality.bean.ArticleCollectDataBean;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ArticleCollectActivity extends BaseActivity {
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Set to the activity itself in onCreate, then used for inflating rows, loading images with
     * Glide, reading preferences and showing toasts.
     */
    private Context context;
    ////////收藏文章////////////
    private ListView lvArticleCollect;
    /**
     * Created by setArticleCollectListData on the first successful page and null before that.
     * Messages 120, 130 and 410 call it without a null check. That holds only because index rises
     * above 1 solely through the scroll listener, which is installed together with this adapter.
     */
    private ArticleCollectAdapter articleCollectAdapter;
    /**
     * Backing list read by the adapter through this outer field. The first page replaces it
     * wholesale, and later pages are appended to it in place.
     */
    private List<ArticleCollectData> articleCollectData;
    private LinearLayout llNodataEmpty, llErrorEmpty;//空显示
    private Button btnErrorEmpty;//空显示
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * One-based page number sent as the page query parameter. It is raised before each load-more
     * request and lowered again by the handler when that page fails or comes back empty. After any
     * later-page failure it therefore names the last page that loaded.
     */
    private int index = 1;//加载数据的页数
    /**
     * True while a load-more request is pending or once everything is loaded. In both cases the
     * scroll listener will not start another request.
     */
    private boolean isLoading;//是否正在加载数据
    /**
     * Recomputed by onScroll on every scroll callback and consumed in onScrollStateChanged.
     */
    private boolean isToBottom = false;
    //多线程操作通知
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_collect); //添加布局
        //绑定视图
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .init();
        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        //返回点击
        findViewById(R.id.iv_title_article_collect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // The dialog stays up until the handler dismisses it for one of the first-page outcomes
        // (100, 110, 120, 300, 400 or 420).
        loadingDialogProxy.showProgressDialog();//显示正在加载对话框
        lvArticleCollect = (ListView) findViewById(R.id.lv_articile_collect);
        llNodataEmpty = (LinearLayout) findViewById(R.id.ll_articile_collect_empty);
        llErrorEmpty = (LinearLayout) findViewById(R.id.ll_articile_collect_error_empty);
        btnErrorEmpty = (Button) findViewById(R.id.btn_articile_collect_error_empty);

        // The first request always uses page 1, so the callbacks take their first-page branches.
        getArticleCollectListData(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private class MyOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A load-more starts only when scrolling has come to rest and the last row was visible
            // at the last onScroll.
            if (isToBottom && scrollState == SCROLL_STATE_IDLE) {
                if (!isLoading) {
                    // An empty list means the first page never loaded. In that state retries go
                    // through the error button, not through scrolling.
                    if (articleCollectData.size() != 0) {
                        isLoading = true;
                        // The footer switches to its loading text before the request. index is
                        // raised first because the request sends it as the page number.
                        articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.LOADING_MODE);
                        index++;//页数加1
                        getArticleCollectListData(index);//重新请求网络数据
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: first visible 5, visible count 6, total 11 gives 5 + 6 = 11, so the footer
            // row (the last one) is on screen.
            isToBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    // GET方式 提交参数  (获取收藏文章列表)
    private void getArticleCollectListData(int index) {
        // Sends a GET with the session fields and page number, using a 7-second timeout, no cache
        // and no retries, and maps each outcome to a handler message. The parameter only fills the
        // page query. The callbacks read the field ArticleCollectActivity.this.index when the
        // response arrives to choose between first-page and later-page handling.
        String url = JmwApi.JMW_ARTICLE_COLLECT;
        RequestParams params = new RequestParams(url);
        // user_id, login_time and validate_code are read from the "person" preferences. A code of
        // -1 in the reply leads to message 420, which clears that login data.
        params.addQueryStringParameter("user_id", OperatingSharedPreferences.getString(context, "person", "id"));
        params.addQueryStringParameter("login_type", "2");
        params.addQueryStringParameter("login_time", OperatingSharedPreferences.getString(context, "person", "logintime"));
        params.addQueryStringParameter("validate_code", OperatingSharedPreferences.getString(context, "person", "validatecode"));
        params.addQueryStringParameter("page", index + "");
        // A page size of 10 must match the modulo-10 test in setArticleCollectListData, which
        // decides whether more pages may exist.
        params.addQueryStringParameter("pagesize", "10");  // 每页数量
        L.i(params.toString());
        params.setConnectTimeout(7 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);//设置请求失败重试，设置为0次
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // A null result from the parser is handled below like an unknown code: 110 on the
                // first page, 130 later.
                ArticleCollectDataBean articleCollectDataBean = JsonToObjectUtils.jsonRequestToArticleCollect(result);
                if (articleCollectDataBean != null) {
                    int code = articleCollectDataBean.getCode();
                    switch (code) {
                        case 1://获取数据成功
                            // A first-page success that carries no rows is reported as 110
                            // (failure), not 300 (empty).
                            if (1 == ArticleCollectActivity.this.index) {//第一页获取文章列表的数据
                                articleCollectData = articleCollectDataBean.getData();
                                if (articleCollectData != null && articleCollectData.size() > 0) {
                                    mHandler.sendEmptyMessage(100);//数据正确
                                } else {
                                    mHandler.sendEmptyMessage(110);//数据异常
                                }
                            } else {//别的页面获取
                                List<ArticleCollectData> newDetailListData = articleCollectDataBean.getData();
                                if (newDetailListData != null && newDetailListData.size() > 0) {
                                    // Appends to the list the adapter already reads; message 100
                                    // then calls notifyDataSetChanged through
                                    // setArticleCollectListData.
                                    articleCollectData.addAll(newDetailListData);
                                    mHandler.sendEmptyMessage(100);//数据正确
                                } else {
                                    mHandler.sendEmptyMessage(130);//数据异常
                                }
                            }
                            break;
                        // An expired or displaced login ends the screen whichever page was
                        // requested.
                        case -1://登录状态过期或在其他设备登录了
                            mHandler.sendEmptyMessage(420);
                            break;
                        // Code -2 means nothing was returned: on page 1 it shows the empty panel,
                        // and on a later page it marks the list as fully loaded.
                        case -2://返回空数据
                            if (1 == ArticleCollectActivity.this.index) {//第一页获取文章列表的数据
                                mHandler.sendEmptyMessage(300);//返回空数据
                            } else {
                                mHandler.sendEmptyMessage(120);//全部加载完毕
                            }
                            break;
                        default:
                            if (1 == ArticleCollectActivity.this.index) {//第一页获取文章列表的数据
                                mHandler.sendEmptyMessage(110);//数据异常
                            } else {
                                mHandler.sendEmptyMessage(130);//数据异常
                            }
                            break;
                    }
                } else {
                    if (1 == ArticleCollectActivity.this.index) {//第一页获取文章列表的数据
                        mHandler.sendEmptyMessage(110);//数据异常
                    } else {
                        mHandler.sendEmptyMessage(130);//数据异常
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On the first page a network error shows the error panel with a retry button; on
                // a later page it only restores the footer so that scrolling can retry.
                if (ArticleCollectActivity.this.index == 1) {//第一页获取文章列表的数据
                    mHandler.sendEmptyMessage(400);//请求网络失败
                } else {
                    mHandler.sendEmptyMessage(410);//加载更多数据失败
                }
            }

            // Neither the cancel nor the finish callback does anything; the dialog and footer
            // state change only through handler messages.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Static, so it holds no implicit reference to the activity; it holds the activity only
     * through the weak reference below.
     */
    private static class MyHandler extends Handler {
        WeakReference<ArticleCollectActivity> mActivity;

        MyHandler(ArticleCollectActivity activity) {
            mActivity = new WeakReference<ArticleCollectActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, the reference is null and queued messages are
            // ignored.
            ArticleCollectActivity theActivity = mActivity.get();
            if (theActivity != null) {
                switch (msg.what) {
                    // Used for first and later pages alike: it dismisses the dialog, rebinds the
                    // list and hides the error panel.
                    case 100://设置获取的收藏文章数据
                        if (theActivity.loadingDialogProxy != null)//收藏数据正确
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        theActivity.setArticleCollectListData();
                        theActivity.llErrorEmpty.setVisibility(View.GONE);
                        theActivity.lvArticleCollect.setVisibility(View.VISIBLE);
                        break;
                    // First-page failure, also used when page 1 came back empty. index is normally
                    // 1 here, so the decrement is skipped; only a toast is shown, and the list and
                    // panels are left as they are.
                    case 110://获取信息失败
                        if (theActivity.loadingDialogProxy != null)
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        if (theActivity.index > 1) {//减回原先偏移量
                            theActivity.index -= 1;
                        }
                        ToastUtil.show(theActivity.context, "加载数据失败!");
                        break;
                    // Sets isLoading to true so the scroll listener stops requesting. It moves
                    // index back to the last page that had rows and switches the footer to its
                    // all-loaded text.
                    case 120://提示没有更多收藏数据了
                        if (theActivity.loadingDialogProxy != null)
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        theActivity.isLoading = true;
                        if (theActivity.index > 1) {//减回原先偏移量
                            theActivity.index -= 1;
                        }
                        theActivity.articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.LOADED_ALL_MODE);
                        ToastUtil.show(theActivity.context, "已经加载全部收藏了");
                        break;
                    // Clears isLoading so the next scroll to the bottom retries. index is stepped
                    // back, so that retry asks for the same page again.
                    case 130://加载更多收藏失败
                        theActivity.isLoading = false;
                        if (theActivity.index > 1) {//减回原先偏移量
                            theActivity.index -= 1;
                        }
                        theActivity.articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.PULLUP_LOAD_MODE);
                        ToastUtil.show(theActivity.context, "加载更多收藏数据失败!");
                        break;
                    // An empty collection on the first page hides the list and shows the no-data
                    // panel.
                    case 300://收藏数据正确 为空
                        if (theActivity.loadingDialogProxy != null)
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        theActivity.lvArticleCollect.setVisibility(View.GONE);
                        //数据实体类获取为空
                        theActivity.llNodataEmpty.setVisibility(View.VISIBLE);
                        break;
                    // First-page network failure shows the error panel. The retry listener is
                    // installed here, replacing any earlier one, and re-requests page index (1)
                    // with the dialog shown again.
                    case 400://请求网络失败
                        if (theActivity.loadingDialogProxy != null)//收藏数据异常
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        ToastUtil.show(theActivity.context, "请求网络失败!");
                        theActivity.lvArticleCollect.setVisibility(View.GONE);
                        theActivity.llErrorEmpty.setVisibility(View.VISIBLE);
                        theActivity.btnErrorEmpty.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Only requests when ButtonUtils.isFastDoubleClick returns false
                                // for this view id.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    theActivity.loadingDialogProxy.showProgressDialog();
                                    theActivity.getArticleCollectListData(theActivity.index);
                                }
                            }
                        });
                        break;
                    // Example: page 3 fails, so index drops to 2; the next bottom scroll raises it
                    // to 3 and requests page 3 again.
                    case 410://加载更多时请求网络失败
                        theActivity.isLoading = false;
                        if (theActivity.index > 1) {//减回原先偏移量
                            theActivity.index -= 1;
                        }
                        theActivity.articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.PULLUP_LOAD_MODE);
                        ToastUtil.show(theActivity.context, "请求网络失败!");
                        break;
                    // Clears the stored login data through ClearSignIn and closes this screen.
                    case 420://标示登录状态过期或在其他设备登录了
                        if (theActivity.loadingDialogProxy != null)
                            theActivity.loadingDialogProxy.dismissProgressDialog();//正在对话框关闭
                        theActivity.lvArticleCollect.setVisibility(View.GONE);
                        ToastUtil.show(theActivity.context, "您的登录状态已过期或在其他设备登录，请重新登录");
                        ClearSignIn.clearPeopleData(theActivity.context);

                        theActivity.finish();
                        break;
                    // Used when adding or removing a collection fails or the server returns an
                    // unexpected code; the row and its data are left unchanged.
                    case 430://提示取消或添加文章收藏失败
                        ToastUtil.show(theActivity.context, "网络好像出问题了");
                        break;
                    // arg1 is the row's adapter position and arg2 gives the new state: -1 for
                    // removed, 1 for added. The data item is always updated, and the icon only
                    // when its row is on screen.
                    case 500://收藏状态改变
                        //根据index刷新view的视图
                        ArticleCollectData articleCollectData = (ArticleCollectData) theActivity.lvArticleCollect.getItemAtPosition(msg.arg1);
                        // getChildAt counts on-screen children, so the position is shifted by the
                        // first visible position. Example: position 12 with first visible 9 gives
                        // child 3. If the row has scrolled away, the result is null, and the icon
                        // is refreshed from the data at the next getView.
                        View collectRow = theActivity.lvArticleCollect.getChildAt(msg.arg1 - theActivity.lvArticleCollect.getFirstVisiblePosition());
                        ImageView ivCollect = collectRow == null ? null : (ImageView) collectRow.
                                findViewById(R.id.iv_article_collect_collect_item);
                        if (-1 == msg.arg2) {//取消收藏
                            articleCollectData.setIs_collect(false);
                            if (ivCollect != null)
                                ivCollect.setImageDrawable(theActivity.getResources().getDrawable(R.drawable.ic_article_collect_false));
                        } else if (1 == msg.arg2) {//收藏
                            articleCollectData.setIs_collect(true);
                            if (ivCollect != null)
                                ivCollect.setImageDrawable(theActivity.getResources().getDrawable(R.drawable.ic_article_collect_ture));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //设置收藏文章列表数据
    private void setArticleCollectListData() {
        // On the first call it creates the adapter and attaches the scroll listener once; later
        // calls only notify it of the changed list.
        if (articleCollectAdapter == null) {
            articleCollectAdapter = new ArticleCollectAdapter();
            lvArticleCollect.setAdapter(articleCollectAdapter);
            //设置滚动方法
            lvArticleCollect.setOnScrollListener(new MyOnScrollListener());
        } else {
            articleCollectAdapter.notifyDataSetChanged();
        }
        // Example: 10 rows means a full page, so more may exist and the footer invites a pull-up;
        // 23 rows means the last page was short, so the footer shows the all-loaded text. With
        // exactly 20 rows the next request returns -2, which sends 120.
        if (articleCollectData.size() % 10 == 0) {
            isLoading = false;//继续加载数据
            articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.PULLUP_LOAD_MODE);
        } else {
            isLoading = true;//没有数据加载
            articleCollectAdapter.changeLoadStatus(ArticleCollectAdapter.LOADED_ALL_MODE);
        }
    }

    private class ArticleCollectAdapter extends BaseAdapter {
        /**
         * 将列表item类型
         */
        private static final int TYPE_ITEM = 0;//标准item
        private static final int TYPE_FOOTER = 1;//加载更多item


        private static final int PULLUP_LOAD_MODE = 0;//上拉显示加载更多
        private static final int LOADING_MODE = 1;  //正在加载...
        private static final int LOADED_ALL_MODE = 2;  //已经加载全部
        /**
         * Read only when the footer row is bound; changeLoadStatus sets it and redraws.
         */
        private int load_status = PULLUP_LOAD_MODE; //初始状态为上拉显示加载更多


        /**
         * Overwritten on every getView with a recycled view, so its value only matters within that
         * call.
         */
        private boolean isItemConvertView = true;


        @Override
        public int getCount() {
            // With no data there are no rows at all, not even the footer, so the empty or error
            // panel stands alone.
            if (articleCollectData != null && articleCollectData.size() > 0) {
                return articleCollectData.size() + 1;//加载更多的item一行
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Used by message 500 with a data-row position.
            return articleCollectData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_ITEM;
            // Only the last position, index size, is the footer.
            if (position + 1 == getCount()) {
                type = TYPE_FOOTER;
            }
            return type;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            FooterViewHolder footerViewHolder = null;
            View item_view = null;
            int type = getItemViewType(position);

            /** 没有缓存的convertview时
             *  需要根据当前的列表条目类型 将item的xml转化为view
             *  再通过view创建viewholder
             **/
            if (convertView == null) {
                if (type == TYPE_ITEM) {
                    viewHolder = new ViewHolder();
                    item_view = LayoutInflater.from(context).inflate(R.layout.item_article_collect, parent, false);
                    //绑定控件
                    findItemView(item_view, viewHolder);
                    item_view.setTag(viewHolder);
                    AutoUtils.autoSize(item_view);//autolayout
                } else if (type == TYPE_FOOTER) {
                    footerViewHolder = new FooterViewHolder();
                    item_view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                    footerViewHolder.mFooterTv = (TextView) item_view.findViewById(R.id.tv_item_footer);
                    footerViewHolder.mProgressBar = (ProgressBar) item_view.findViewById(R.id.progressbar_item_footer);
                    item_view.setTag(footerViewHolder);
                    AutoUtils.autoSize(item_view);//autolayout
                }
            } else {
                /**有缓存的convertView时
                 *  需要判断，当前的item样式，和convertView的样式是否一致
                 *  如果一致，则直接使用，
                 *  如果不一直，则需要重新生成新的view
                 *  */
                isItemConvertView = convertView.getTag() instanceof ViewHolder;//check the viewholder is the same
                // The tag tells a data row (ViewHolder) from the footer (FooterViewHolder). A
                // recycled view is reused only when its kind matches the row type; otherwise a new
                // view of the needed kind is inflated, as in the branch with no convertView.
                if ((isItemConvertView && type == TYPE_ITEM) || (!isItemConvertView && type == TYPE_FOOTER)) {
                    if (isItemConvertView) {
                        viewHolder = (ViewHolder) convertView.getTag();
                        item_view = convertView;
                    } else {
                        footerViewHolder = (FooterViewHolder) convertView.getTag();
                        item_view = convertView;
                    }
                } else {
                    if (type == TYPE_ITEM) {
                        viewHolder = new ViewHolder();
                        item_view = LayoutInflater.from(context).inflate(R.layout.item_article_collect, parent, false);
                        //绑定控件
                        findItemView(item_view, viewHolder);
                        item_view.setTag(viewHolder);
                        AutoUtils.autoSize(item_view);//autolayout
                    } else if (type == TYPE_FOOTER) {
                        footerViewHolder = new FooterViewHolder();
                        item_view = LayoutInflater.from(context).inflate(R.layout.item_footer, parent, false);
                        footerViewHolder.mFooterTv = (TextView) item_view.findViewById(R.id.tv_item_footer);
                        footerViewHolder.mProgressBar = (ProgressBar) item_view.findViewById(R.id.progressbar_item_footer);
                        item_view.setTag(footerViewHolder);
                        AutoUtils.autoSize(item_view);//autolayout
                    }
                }
            }


            if (type == TYPE_ITEM) {
                // The item type guarantees that position is below the list size, so this index is
                // in range.
                final ArticleCollectData collectData = articleCollectData.get(position);
                if (collectData != null) {
                    if (collectData.getImg_url() != null) {
                        try {
                            // Any exception from Glide is swallowed; a light-gray color is shown
                            // while loading and on error.
                            Glide.with(context).load(collectData.getImg_url())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(new ColorDrawable(Color.rgb(245, 245, 245)))
                                    .centerCrop()
                                    .error(new ColorDrawable(Color.rgb(245, 245, 245)))
                                    .into(viewHolder.ivHeadphoto);
                        } catch (Exception e) {
                        }
                    }
                    //设置用户名
                    if (collectData.getUsername() != null) {
                        viewHolder.tvName.setText(collectData.getUsername());
                    }
                    //设置收藏文章图片
                    final String thumbStr = collectData.getThumb();
                    if (thumbStr != null) {
                        try {
                            // The thumbnail gets rounded corners with radius 4 and then a center
                            // crop. A null thumbnail sets the default drawable explicitly, so a
                            // recycled row never keeps another article's image.
                            Glide.with(context).load(thumbStr)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                    .placeholder(R.drawable.bg_default_article_collect)//加载成功之前占位图
                                    .error(R.drawable.bg_default_article_collect)
                                    .bitmapTransform(new GlideRoundTransform(context, 4), new CenterCrop(context))
                                    .into(viewHolder.ivLogo);
                        } catch (Exception e) {
                        }
                    } else {
                        viewHolder.ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_article_collect));
                    }
                    //设置标题
                    if (collectData.getTitle() != null) {
                        viewHolder.tvTitle.setText(collectData.getTitle());
                    }
                    //设置时间
                    try {
                        if (collectData.getPublish_time() != null) {
                            //**获取当前年份*/
                            Calendar cal = Calendar.getInstance();
                            int year = cal.get(Calendar.YEAR);// 获取年份
                            String strYear = year + "年";
                            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
                            // publish_time is a string of seconds, multiplied by 1000 to get
                            // milliseconds. A non-numeric value makes parseLong throw; the catch
                            // below then leaves the time text as it was.
                            String timeStr = formatter2.format(new Date(Long.parseLong(collectData.getPublish_time()) * 1000));
                            if (timeStr.contains(strYear)) {//如果包含年份 则不显示
                                // For a date in the current year, the "yyyy年" prefix (five
                                // characters) is dropped, leaving "MM月dd日"; other years keep the
                                // full form.
                                viewHolder.tvTime.setText(timeStr.substring(5, timeStr.length()));
                            } else {
                                viewHolder.tvTime.setText(timeStr);
                            }
                        }
                    } catch (
                            Exception e)

                    {
                        e.printStackTrace();
                    }
                    //设置阅读数量
                    if (collectData.getHits() != null) {
                        // hits is a string and is shown as it is.
                        viewHolder.tvNum.setText(collectData.getHits());
                    }
                    final String projectId = collectData.getWenzhang_id();
                    // The icon shows the collect state at bind time; the click listener below reads
                    // the current state to choose add or remove.
                    final boolean cacheIscollcet = collectData.isIs_collect();
                    if (cacheIscollcet) {
                        viewHolder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_article_collect_ture));
                    } else {
                        viewHolder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.ic_article_collect_false));
                    }
                    viewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (collectData.isIs_collect()) {//取消收藏
                                    // position is passed along so that message 500 can find both
                                    // the data item and the row view.
                                    clearArticleCollectData(projectId, position);
                                } else {//收藏
                                    addArticleCollectData(projectId, position);
                                }
                            }
                        }
                    });
                    // Opening details needs both a non-empty article id and a thumbnail, because
                    // both are passed as extras. Otherwise the row's click listener is cleared.
                    viewHolder.llItem.setOnClickListener(null);
                    if (projectId != null && !projectId.isEmpty()) {
                        if (thumbStr != null) {
                            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Both extras are set here, so this listener is attached only
                                    // when both values exist.
                                    Intent setHightProjectIntent = new Intent(context, ArticleDetailsActivity.class);
                                    setHightProjectIntent.putExtra("article_id", projectId);
                                    setHightProjectIntent.putExtra("thumb", thumbStr);
                                    startActivity(setHightProjectIntent);
                                }
                            });
                        }
                    }
                }
            } else {
                // The footer's text and spinner follow load_status: spinner visible only while
                // loading, otherwise a pull-up hint or the all-loaded text.
                switch (load_status) {
                    case LOADING_MODE:
                        //正在加载
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case PULLUP_LOAD_MODE:
                        //上拉显示加载更多
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        //已经加载全部
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            return item_view;
        }


        /**
         * 更新FooterView显示状态的方法
         *
         * @param mode
         */
        public void changeLoadStatus(int mode) {
            // Redraws the whole list, not only the footer, because the footer is an ordinary
            // adapter row.
            load_status = mode;
            notifyDataSetChanged();
        }
    }

    /**
     * Filled once by findItemView and kept in the row's tag for reuse.
     */
    private class ViewHolder {
        private LinearLayout llItem;
        private ImageView ivHeadphoto, ivCollect, ivLogo;
        private TextView tvName, tvTitle, tvTime, tvNum;
    }

    /**
     * 尾布局 FooterView 的ViewHolder
     */
    private class FooterViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
    }

    /**
     * Looks up every view of an item row once, so that recycled rows skip findViewById.
     */
    private void findItemView(View item_view, ViewHolder viewHolder) {
        viewHolder.llItem = (LinearLayout) item_view.findViewById(R.id.ll_article_collect);
        viewHolder.ivHeadphoto = (ImageView) item_view.findViewById(R.id.iv_article_collect_headphoto_item);
        viewHolder.tvName = (TextView) item_view.findViewById(R.id.tv_article_collect_name_item);
        viewHolder.ivCollect = (ImageView) item_view.findViewById(R.id.iv_article_collect_collect_item);
        viewHolder.ivLogo = (ImageView) item_view.findViewById(R.id.iv_article_collect_logo_item);
        viewHolder.tvTitle = (TextView) item_view.findViewById(R.id.tv_article_collect_title_item);
        viewHolder.tvTime = (TextView) item_view.findViewById(R.id.tv_article_collect_time_item);
        viewHolder.tvNum = (TextView) item_view.findViewById(R.id.tv_article_collect_num_item);
    }


    // GET方式 提交参数  (取消收藏)
    private void clearArticleCollectData(String id, final int index) {
        // The article id is concatenated directly after the base string, and user_id follows as a
        // further query parameter. A 1-second timeout with no retries is used. Code 1 sends
        // message 500 with arg2 -1.
        String url = JmwApi.JMW_DEL_ARTICLE_COLLECT + id + "&user_id=" + OperatingSharedPreferences.getString(context, "person", "id");
        RequestParams params = new RequestParams(url);//网络请求对象
        L.i(params.toString());
        params.setConnectTimeout(1 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);//设置请求失败重试，设置为0次
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // The parser returns only the integer code from the reply: 1 for success and -1
                // for an expired login.
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == code) {
                    Message message = Message.obtain();
                    message.what = 500;
                    message.arg1 = index;
                    message.arg2 = -1;
                    mHandler.sendMessage(message);
                } else if (-1 == code) {//登录状态过期或在其他设备登录了
                    mHandler.sendEmptyMessage(420);
                } else {
                    mHandler.sendEmptyMessage(430);//提示取消或添加文章收藏失败
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network error shows the 430 toast only; the collected state and icon are not
                // changed.
                mHandler.sendEmptyMessage(430);//提示取消或添加文章收藏失败
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // GET方式 提交参数   (添加收藏)
    private void addArticleCollectData(String id, final int index) {
        // Mirrors clearArticleCollectData with the add endpoint; success sends message 500 with
        // arg2 1, so the row shows as collected.
        final String url = JmwApi.JMW_ADD_ARTICLE_COLLECT + id + "&user_id=" + OperatingSharedPreferences.getString(context, "person", "id");
        final RequestParams params = new RequestParams(url);//网络请求对象
        params.setMethod(HttpMethod.GET);
        params.setMaxRetryCount(0);
        L.i(params.toString());
        params.setConnectTimeout(1 * 1000);
        params.setCacheMaxAge(0);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                //调用自己的模块封装的Json解析方法，解析服务器返回的json数据，
                int code = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == code) {
                    Message message = Message.obtain();
                    message.what = 500;
                    message.arg1 = index;
                    message.arg2 = 1;
                    mHandler.sendMessage(message);
                } else if (-1 == code) {//登录状态过期或在其他设备登录了
                    mHandler.sendEmptyMessage(420);
                } else {
                    mHandler.sendEmptyMessage(430);//提示取消或添加文章收藏失败
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mHandler.sendEmptyMessage(430);//提示取消或添加文章收藏失败
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
