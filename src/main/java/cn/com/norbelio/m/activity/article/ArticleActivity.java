/*
 * Pages through the article list 10 rows at a time into mArticleList, which the ArticleAdapter
 * shows, and requests the next page when the list comes to rest scrolled to its end. mIsLoading
 * and mIsLoadedAll gate loadArticles, and mPage advances only on success. mFooter is kept as the
 * last list element whenever the list has rows.
 */
package cn.com.norbelio.m.activity.article;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.ArticleAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.HomeInformation;
import com.norbelio.commonality.bean.JoinTopArticleEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟头条文章列表，滑到底部加载下一页
 */
public class ArticleActivity extends BaseActivity {

    private static final int PAGE_SIZE = 10;
    /**
     * Footer states passed to ArticleAdapter.changeLoadStatus.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;

    //最后一项是适配器的底部加载条
    private final List<HomeInformation> mArticleList = new ArrayList<>();
    /**
     * Removed before each page is appended and added back after it, so it stays behind the last
     * row.
     */
    private final HomeInformation mFooter = new HomeInformation();
    private ArticleAdapter mAdapter;
    private WebService.HomeService mHomeService;
    private List<Disposable> mDisposableList;
    /**
     * Next page to request, starting at 1; a failed request leaves it unchanged, so the retry asks
     * for the same page.
     */
    private int mPage = 1;
    private boolean mIsLoading;
    private boolean mIsLoadedAll;
    /**
     * Set by onScroll and read when scrolling stops.
     */
    private boolean mIsBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        mDisposableList = new ArrayList<>();
        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);
        ListView listView = findViewById(R.id.mListView);
        mAdapter = new ArticleAdapter(this, mArticleList);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading waits until the scroll comes to rest at the end, rather than firing on
                // every scroll callback.
                if (scrollState == SCROLL_STATE_IDLE && mIsBottom) {
                    loadArticles();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last item is visible: 11 items (10 rows plus the footer) with
                // first visible 8 and 3 visible gives 8 + 3 = 11.
                mIsBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        loadArticles();
    }

    private void loadArticles() {
        // Ignores calls while a request is in flight, or after a short page has shown there is
        // nothing more.
        if (mIsLoading || mIsLoadedAll) {
            return;
        }
        mIsLoading = true;
        // On the first load the list is empty, so there is no footer to show the loading state.
        if (!mArticleList.isEmpty()) {
            mAdapter.changeLoadStatus(LOADING_MODE);
        }
        mHomeService.joinTopArticle(mPage, PAGE_SIZE, "2")
                .compose(RetrofitUtils.<JoinTopArticleEntity>compose())
                .subscribe(new BaseObserver<JoinTopArticleEntity>() {
                    @Override
                    protected void onSuccess(JoinTopArticleEntity entity) {
                        mIsLoading = false;
                        List<HomeInformation> data = entity == null ? null : entity.getData();
                        mArticleList.remove(mFooter);
                        if (data != null) {
                            mArticleList.addAll(data);
                        }
                        // A page shorter than PAGE_SIZE, or no data, ends paging: 7 rows on page 2
                        // means all 17 rows are loaded.
                        mIsLoadedAll = data == null || data.size() < PAGE_SIZE;
                        // An empty list gets no footer, so an empty result leaves the list empty.
                        if (!mArticleList.isEmpty()) {
                            mArticleList.add(mFooter);
                        }
                        mPage++;
                        mAdapter.changeLoadStatus(mIsLoadedAll ? LOADED_ALL_MODE : PULLUP_LOAD_MODE);
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        mIsLoading = false;
                        L.e("加盟头条加载失败" + e.getMessage());
                        ToastUtil.show(ArticleActivity.this, "网络好像出问题了");
                        // Returns to the pull-up state so the next stop at the bottom retries.
                        mAdapter.changeLoadStatus(PULLUP_LOAD_MODE);
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyDisposable(mDisposableList);
        ImmersionBar.with(this).destroy();
    }
}
