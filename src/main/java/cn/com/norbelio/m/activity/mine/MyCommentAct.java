/*
 * Shows the signed-in user's own comments as a list that loads ten rows per page and fetches the
 * next page when the user scrolls to the bottom. onCreate sets up the views and requests page 1.
 * getMyCommentData picks the list, empty view, error view or footer state from the response code
 * and page number. setMyCommentData and setMoreMyCommentData then set pageNum, isLoading and
 * isCanLoadMore, which the scroll listener checks before asking for another page. The inner
 * adapter reads myCommentData directly and draws one row per comment plus a trailing footer whose
 * text follows load_status.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.MyCommentBean;
import com.norbelio.commonality.bean.MyCommentData;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 创建初衷：我的评论
 * */
public class MyCommentAct extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate and then handed to ImmersionBar as the view that
     * reserves the status bar's height.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Set to the activity itself in onCreate, and used by the adapter, toasts and the request for
     * the stored user id.
     */
    private Context context;
    private LoadingDialogProxy loadingDialogProxy;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recyclerView;

    //多没有更多，实现滑动加载更多
    private int pageNum = 1;
    /**
     * While true, the scroll listener starts no request; it is set when a page request starts and
     * when the last page is reached.
     */
    private boolean isLoading;
    /**
     * Must be true as well as isLoading false before the scroll listener asks for another page; it
     * is cleared once the list is known to be complete.
     */
    private boolean isCanLoadMore;

    private WebService.UserService mUserService;
    private NestedScrollView nestedScrollView;
    private LinearLayout llEmpty;
    private LinearLayout llError;
    private Button btnError;

    /**
     * Holds every row loaded so far: a page-1 response replaces the list and later pages are
     * appended, so its size is the total row count the adapter and the last-page check use.
     */
    private List<MyCommentData> myCommentData;
    private MyCommentAdapter myCommentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        // Must run before ImmersionBar below, which needs mViewStatus to be bound.
        ButterKnife.bind(this);
        context = this;

        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        loadingDialogProxy = new LoadingDialogProxy(context);
        // Service used by getMyCommentData for every page request.
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);

        findViewById(R.id.iv_title_my_comment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The progress dialog is dismissed from the observer's onDisposable callback in
        // getMyCommentData.
        loadingDialogProxy.showProgressDialog();

        nestedScrollView = findViewById(R.id.nsv_my_comment);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView = findViewById(R.id.rv_my_comment);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling, and its
        // scroll listener, not the RecyclerView's, detects the bottom.
        recyclerView.setNestedScrollingEnabled(false);

        llEmpty = findViewById(R.id.ll_my_comment_empty);
        llError = findViewById(R.id.ll_my_comment_error);
        btnError = findViewById(R.id.btn_my_comment_error);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                loadingDialogProxy.showProgressDialog();
                // Retries with the current pageNum; after a failed first load that is still 1,
                // because only later pages change it.
                getMyCommentData(pageNum);
            }
        });

        // First request for page 1; its response decides whether the list, the empty view or the
        // error view is shown.
        getMyCommentData(pageNum);
    }

    @Override
    protected void onResume() {
        super.onResume();//umeng统计
        // Paired with MobclickAgent.onPause below so the analytics session covers the time this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();//umeng统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Requests one page of ten comments for the user id stored under "person"/"id"; page is 1 for
     * the first load and pageNum for later loads, and the callbacks branch on it to either switch
     * whole views or only update the footer.
     */
    private void getMyCommentData(final int page){
        mUserService.myComment(OperatingSharedPreferences.getString(context, "person", "id"),page,10)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<MyCommentBean>() {
                    @Override
                    protected void onSuccess(MyCommentBean mMyCommentBean) {
                        if(mMyCommentBean != null){
                            int code = mMyCommentBean.getCode();

                            // A code of 1 means success; -1 and -2 are handled below, and every
                            // other code is treated as a failure.
                            if(1 == code){//成功
                                if(1 == page){//首页
                                    myCommentData = mMyCommentBean.getData();
                                    // A non-empty first page shows the list and hides the error
                                    // view, which matters after a retry from the error state.
                                    if(myCommentData != null && myCommentData.size()>0){
                                        nestedScrollView.setVisibility(View.VISIBLE);
                                        llError.setVisibility(View.GONE);
                                        setMyCommentData();
                                    }else{
                                        // An empty first page shows the empty view.
                                        nestedScrollView.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                }else{//更多
                                    // A later page is appended to the rows already loaded and is
                                    // never shown on its own.
                                    List<MyCommentData> moreMyCommentData = mMyCommentBean.getData();
                                    if(moreMyCommentData != null && moreMyCommentData.size()>0){
                                        myCommentData.addAll(moreMyCommentData);
                                        setMoreMyCommentData();
                                    }else{//没有返回数据
                                        // Undoes the pageNum++ done by the scroll listener, so the
                                        // next scroll asks for the same page again; for example,
                                        // if page 3 comes back empty, pageNum returns to 2 and the
                                        // next request is again for 3.
                                        pageNum -- ;
                                        isLoading = false;
                                        myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
                                        ToastUtil.show(context,"加载更多数据失败!");
                                    }
                                }
                            }else if(-1 == code){//token过期
                                // A code of -1 clears the stored sign-in data and closes this
                                // screen.
                                ClearSignIn.clearPeopleData(context);
                                ToastUtil.show(context,"您的登录状态已过期或在其他设备登录，请重新登录");
                                finish();
                            }else if(-2 == code){//无记录
                                if(1 == page){
                                    nestedScrollView.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }else{
                                    ToastUtil.show(context,"没有更多了");
                                    // isLoading true and isCanLoadMore false together keep the
                                    // scroll listener from ever requesting again.
                                    isLoading = true;
                                    isCanLoadMore = false;
                                    myCommentAdapter.changeLoadStatus(MyCommentAdapter.LOADED_ALL_MODE);
                                }
                            }else{
                                // Any other code is a failure: on page 1 the error view with its
                                // retry button is shown, and on later pages the page number is
                                // rolled back as above.
                                if(1 == page){
                                    nestedScrollView.setVisibility(View.GONE);
                                    llError.setVisibility(View.VISIBLE);
                                }else{
                                    pageNum -- ;
                                    isLoading = false;
                                    myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
                                    ToastUtil.show(context,"加载更多数据失败!");
                                }
                            }
                        }else{
                            // A null response body is handled the same way as a failure code.
                            if(1 == page){
                                nestedScrollView.setVisibility(View.GONE);
                                llError.setVisibility(View.VISIBLE);
                            }else{
                                pageNum -- ;
                                isLoading = false;
                                myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
                                ToastUtil.show(context,"加载更多数据失败!");
                            }
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable t) {
                        // Network or parsing errors follow the same split: the error view for page
                        // 1, and a rollback of pageNum with the footer reset for later pages.
                        if(1 == page){
                            nestedScrollView.setVisibility(View.GONE);
                            llError.setVisibility(View.VISIBLE);
                            ToastUtil.show(context,"请求网络失败!");
                        }else{
                            ToastUtil.show(context,"请求网络失败!");
                            pageNum -- ;
                            isLoading = false;
                            myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Hides the progress dialog shown in onCreate or by the retry button.
                        if(loadingDialogProxy != null){
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * On the first successful load, creates the adapter and attaches the scroll listener once;
     * later page-1 loads, such as a retry, only refresh the adapter. In both cases it then decides
     * whether more pages may exist.
     */
    private void setMyCommentData(){

        if(myCommentAdapter == null){
            myCommentAdapter = new MyCommentAdapter();
            recyclerView.setAdapter(myCommentAdapter);

            //实现上拉加载
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX,
                                           int scrollY, int oldScrollX, int oldScrollY) {
                    // 滑动到底部
                    boolean isSlideToBottom = scrollY == v.getChildAt(0).getMeasuredHeight()
                            - v.getMeasuredHeight();

                    if (isSlideToBottom) {
                        // 是否为最后一条
                        boolean isLastItem = mLinearLayoutManager
                                .findLastVisibleItemPosition()
                                + 1 == myCommentAdapter.getItemCount();
                        if (isLastItem) {
                            // The flag check stops overlapping requests; pageNum is raised before
                            // the call and lowered again if that page fails.
                            if (!isLoading && isCanLoadMore) {
                                myCommentAdapter.changeLoadStatus(MyCommentAdapter.LOADING_MODE);
                                isLoading = true;
                                pageNum++;
                                getMyCommentData(pageNum);
                            }
                        }
                    }
                }
            });
        }else{
            myCommentAdapter.notifyDataSetChanged();
        }

        //判断是否是最后一页
        if(myCommentData.size()%10 != 0){
            isLoading = true;
            isCanLoadMore = false;
            myCommentAdapter.changeLoadStatus(MyCommentAdapter.LOADED_ALL_MODE);
        } else {
            isCanLoadMore = true;
            isLoading = false;
            myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
        }
    }

    /**
     * Runs the same last-page test after an append; myCommentData holds all pages, so the total is
     * tested, for example 10 + 7 = 17, and 17 % 10 = 7 means the list is complete.
     * changeLoadStatus is what redraws the appended rows.
     */
    private void setMoreMyCommentData(){
        //判断是否是最后一页
        if(myCommentData.size()%10 != 0){
            isLoading = true;
            isCanLoadMore = false;
            myCommentAdapter.changeLoadStatus(MyCommentAdapter.LOADED_ALL_MODE);
        } else {
            isCanLoadMore = true;
            isLoading = false;
            myCommentAdapter.changeLoadStatus(MyCommentAdapter.PULLUP_LOAD_MODE);
        }
    }

    //设置我的评论数据
    private class MyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Footer states passed to changeLoadStatus.
         */
        private static final int PULLUP_LOAD_MODE = 0;//上拉加载
        /**
         * Set while a next-page request is in progress; the footer then shows the progress bar.
         */
        private static final int LOADING_MODE = 1;//正在加载
        /**
         * Set once no further pages will be requested; the footer then shows the end-of-list text.
         */
        private static final int LOADED_ALL_MODE = 2;//加载全部

        //item类型
        private static final int TYPE_ITEM = 0;  //普通Item
        private static final int TYPE_FOOTER = 1;  //上拉加载更多

        /**
         * Starts as PULLUP_LOAD_MODE, and onBindViewHolder reads it whenever the footer is bound.
         */
        private int load_status = 0;

        /**
         * Also the only redraw after rows are appended, because notifyDataSetChanged rebinds every
         * row as well as the footer.
         */
        public void changeLoadStatus(int status) {
            load_status = status;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {//判断当前item是普通的item还是footer
            // The last position is always the footer whenever there is at least one row, because
            // getItemCount adds one.
            boolean isFooter = (position + 1 == getItemCount());
            if(isFooter){
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if(viewType == TYPE_ITEM){
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_recycler_my_comment_act, parent,false);
                return new MyCommentViewHolder(view);
            }else{
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_footer, parent,false);
                return new FooterViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_ITEM:
                    MyCommentViewHolder itemHolder = (MyCommentViewHolder) holder;
                    // Item positions run from 0 to size-1, so the position indexes myCommentData
                    // directly; the footer takes position size.
                    final MyCommentData myComment = myCommentData.get(position);
                    if (myComment != null) {
                        if (myComment.getLogo() != null && !myComment.getLogo().isEmpty()) {
                            try {
                                // The avatar is loaded as a Bitmap so that setResource can wrap it
                                // in a circular drawable; a light grey colour fills the view while
                                // it loads and on error.
                                Glide.with(context).load(myComment.getLogo()).asBitmap()
                                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .placeholder(new ColorDrawable(Color.rgb(0xf5, 0xf5, 0xf5)))
                                        .error(new ColorDrawable(Color.rgb(0xf5, 0xf5, 0xf5)))
                                        .into(new BitmapImageViewTarget(itemHolder.ivHeadphoto) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                //圆形头像
                                                RoundedBitmapDrawable circularBitmapDrawable
                                                        = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                itemHolder.ivHeadphoto.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                            } catch (Exception e) {
                                // An exception here ends binding for this row, so the name, date,
                                // text, thumbnail, title and click listener are not updated.
                                return;
                            }
                        } else {
                            // Clearing the view cancels any load still pending from a recycled
                            // row, so an old avatar cannot arrive later; the grey background then
                            // stands in for the picture.
                            Glide.clear(itemHolder.ivHeadphoto);
                            itemHolder.ivHeadphoto.setImageDrawable(null);
                            itemHolder.ivHeadphoto.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
                        }

                        // Each text field is only set when its value is non-null; otherwise the
                        // view keeps the text it had before.
                        if(myComment.getRealname() != null){
                            itemHolder.tvNickname.setText(myComment.getRealname());
                        }

                        if(myComment.getPublish_time() != null){
                            try {
                                // publish_time is parsed as seconds and multiplied by 1000 for
                                // Date's milliseconds, so for example "1500000000" becomes
                                // 1500000000000 ms, formatted in the device's default time zone. A
                                // value that cannot be parsed only prints a stack trace.
                                long timestamp = Long.parseLong(myComment.getPublish_time()) * 1000;
                                itemHolder.tvTime.setText(new SimpleDateFormat("yyyy年MM月dd日")
                                        .format(new Date(timestamp)));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        if(myComment.getContent() != null){
                            itemHolder.tvContent.setText(myComment.getContent());
                        }

                        // An empty or missing thumbnail URL shows the default drawable instead of
                        // starting a load.
                        if (myComment.getThumb() != null && !myComment.getThumb().isEmpty()) {
                            try {
                                Glide.with(context).load(myComment.getThumb()).asBitmap()
                                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .placeholder(R.drawable.bg_placeholder_comment_praise)
                                        .error(R.drawable.bg_default_comment_praise)
                                        .into(itemHolder.ivLogo);
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            itemHolder.ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_comment_praise));
                        }

                        if(myComment.getTitle() != null){
                            itemHolder.tvTitle.setText(myComment.getTitle());
                        }

                        // Without an article id, the row's click listener is cleared.
                        if(myComment.getWenzhang_id() != null){
                            // The row opens ArticleDetailsActivity with the comment's article id
                            // and thumbnail URL as extras.
                            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    Intent mIntent = new Intent(context, ArticleDetailsActivity.class);
                                    mIntent.putExtra("article_id", myComment.getWenzhang_id());//文章id
                                    mIntent.putExtra("thumb",myComment.getThumb());//缩略图
                                    startActivity(mIntent);
                                }
                            });
                        } else {
                            // Setting the listener to null stops a recycled row from keeping a
                            // previous row's listener.
                            itemHolder.itemView.setOnClickListener(null);
                        }
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerHolder = (FooterViewHolder) holder;
                    // The footer text and progress bar follow load_status; any other value leaves
                    // the footer as it was.
                    switch (load_status) {
                        case PULLUP_LOAD_MODE://上拉加载更多

                            footerHolder.mFooterTv.setText("上拉查看更多");
                            footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                            break;

                        case LOADING_MODE://正在加载

                            footerHolder.mFooterTv.setText("正在加载");
                            footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                            break;

                        case LOADED_ALL_MODE://加载全部

                            footerHolder.mFooterTv.setText("没有更多了");
                            footerHolder.mProgressBar.setVisibility(View.INVISIBLE);
                            break;

                        default:
                            break;
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // One extra position is added for the footer; an empty or null list gives 0, so
            // neither rows nor a footer are shown.
            if(myCommentData != null && myCommentData.size()>0){
                return myCommentData.size()+1;
            }else{
                return 0;
            }
        }
    }

    /**
     * Holds the six views of one comment row, found once per inflated view.
     */
    private class MyCommentViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivHeadphoto;
        private TextView tvNickname;
        private TextView tvTime;
        private TextView tvContent;
        private ImageView ivLogo;
        private TextView tvTitle;

        private MyCommentViewHolder(View view) {
            super(view);
            // Applies autolayout scaling to the inflated row before its child views are looked up.
            AutoUtils.autoSize(view);
            ivHeadphoto = view.findViewById(R.id.iv_head_photo_item_my_comment_act);
            tvNickname = view.findViewById(R.id.tv_name_item_my_comment_act);
            tvTime = view.findViewById(R.id.tv_date_item_my_comment_act);
            tvContent = view.findViewById(R.id.tv_content_item_my_comment_act);
            ivLogo = view.findViewById(R.id.iv_thumb_item_my_comment_act);
            tvTitle = view.findViewById(R.id.tv_title_item_my_comment_act);
        }
    }

    /**
     * Holds the footer's text and progress bar, which onBindViewHolder sets from load_status.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            mFooterTv = view.findViewById(R.id.tv_item_footer);
            mProgressBar = view.findViewById(R.id.progressbar_item_footer);
        }
    }
}
