/*
 * Runs the search entry screen. On creation it loads the saved keyword history from
 * SharedPreferences into tag views, requests hot and popular recommendations to fill two
 * four-column grids, and asks for suggestions whenever the text changes. Each way of choosing a
 * keyword (keyboard search action, search button, history tag, suggestion row or recommendation
 * item) moves the keyword to the front of the in-memory history, saves it, reports it to
 * GrowingIO, opens SearchResultActivity with the source and searchKey extras, and finishes.
 * Network subscriptions are collected in mDisposableList so onDestroy can hand them all to
 * destroyDisposable.
 */
package cn.com.norbelio.m.activity.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.OnlySearchAutoAdapter;
import cn.com.norbelio.m.adapter.OnlySearchHotAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.SearchHotLayout;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.bean.HomeProjectBean;
import com.norbelio.commonality.bean.RecommendSearchEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for both recommendation adapters; their clicks arrive in
 * onItemClick at the end of the class.
 */
public class SearchActivity extends BaseActivity implements OnlySearchHotAdapter.OnRecyclerViewListener {

    private EditText onlySearchEdit;
    private ImageView clearEdit;
    private Context context;
    /**
     * Search history with the most recent keyword at index 0. saveSearchKeys trims it and persists
     * it, and it can hold null entries when a stored item is missing.
     */
    private List<String> historys = new ArrayList<>();
    private RecyclerView onlySearchHot,autoSearchText;
    private OnlySearchAutoAdapter autoSearchAdapter;
    /**
     * Subscriptions from both the suggestion and the recommendation requests, handed together to
     * destroyDisposable in onDestroy.
     */
    private List<HomeProject> xmAuToList;
    private List<Disposable> mDisposableList;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private LoadingDialogProxy loadingDialogProxy;
    private OnlySearchHotAdapter searchHotAdapter;
    private NestedScrollView nsvOnlySearch;
    private List<RecommendSearchEntity.PopularBean> mPopularRecommend;
    private List<RecommendSearchEntity.HotBean> mHotRecommend;
    @BindView(R.id.mSearchHotLayout) SearchHotLayout mSearchHotLayout;
    @BindView(R.id.mRecyclerViewWeSearch)
    RecyclerView mRecyclerViewWeSearch;
    @BindView(R.id.ll_only_search_history)
    LinearLayout llOnlySearchHistory;
    private OnlySearchHotAdapter weSearchAdapter;
    private LinearLayout llError;
    private GrowingIO mGrowingIO;
    /**
     * History tags built in onCreate; searchKeyWorld attaches their click listeners.
     */
    private List<TextView> mHistoryTextViewList= new ArrayList<>();
    private WebService.HomeService mHomeService;
    /**
     * Latest suggestion subscription, disposed before each new suggestion request starts.
     */
    private Disposable mAutoSearchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binds the @BindView fields; this must run before getSearchKeys, which sets the
        // visibility of two of them.
        ButterKnife.bind(this);
        mGrowingIO = GrowingIO.getInstance();
        mDisposableList = new ArrayList<>();
        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);
        context = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.redPageTitle)
                .init();
        loadingDialogProxy = new LoadingDialogProxy(context);
        findViewById(R.id.iv_only_search_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // History must be loaded here, before the tag-building loop below iterates historys.
        getSearchKeys();
        // Dismissed from the onDisposable callbacks of the requests started below.
        loadingDialogProxy.showProgressDialog();
        onlySearchEdit = (EditText) findViewById(R.id.et_only_search);
        clearEdit = (ImageView) findViewById(R.id.iv_only_search_clear_edit);
        llError = findViewById(R.id.ll_onlysearch_error);
        Button btnOnlySearchError = findViewById(R.id.btn_onlysearch_error);
        nsvOnlySearch = (NestedScrollView) findViewById(R.id.nsv_onlysearch);
        //监听输入框内容，给搜索提示列表赋值
        onlySearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the input through AppTools.searchStringFilter and replaces the text only
                // when the filter changed it. Setting the text re-enters this watcher, so
                // unchanged input does not trigger another setText.
                String input = onlySearchEdit.getText().toString();
                String output =AppTools.searchStringFilter(context,input);
                if(!input.equals(output)){
                    onlySearchEdit.setText(output);
                }
                // Keeps the cursor at the end, including after the text was replaced.
                onlySearchEdit.setSelection(onlySearchEdit.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = onlySearchEdit.getText().toString();
                // Empty text or a lone newline hides the clear icon and the suggestion list; any
                // other text requests suggestions and shows both.
                if("".equals(inputStr) || "\n".equals(inputStr)){
                    clearEdit.setVisibility(View.GONE);
                    autoSearchText.setVisibility(View.GONE);
                }else{
                    loadAutoSearchKey(inputStr);
                    clearEdit.setVisibility(View.VISIBLE);
                    autoSearchText.setVisibility(View.VISIBLE);
                }
            }
        });

        //软键盘的搜索按键点击事件
        onlySearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = onlySearchEdit.getText().toString();
                // Empty input does nothing, but returning true still consumes the editor action.
                if (!keyword.isEmpty()) {
                    // Move to front: an existing keyword is removed and reinserted at index 0, so
                    // a repeated search adds no duplicate. For example, [a, b, c] searched with b
                    // becomes [b, a, c].
                    if (historys.contains(keyword)) {
                        historys.remove(keyword);
                        historys.add(0,keyword);
                    }else{
                        historys.add(0,keyword);
                    }
                    saveSearchKeys();
                    growingKeyWord(keyword);
                    //传值跳转页面
                    Intent resulIntent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    resulIntent.putExtra("source", "keyWordSearch");
                    resulIntent.putExtra("searchKey", keyword);
                    startActivity(resulIntent);
                    // Finishing takes this screen off the back stack, so pressing back on the
                    // results does not return here.
                    finish();
                }
                return true;
            }
        });
        //清除输入框数据
        clearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clearing the text also runs afterTextChanged, which hides the suggestion list.
                onlySearchEdit.setText("");
                clearEdit.setVisibility(View.GONE);
            }
        });
        //按钮点击搜索
        findViewById(R.id.btn_only_search).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String keyword = onlySearchEdit.getText().toString();
                // Same save, track and navigate flow as the keyboard action; empty text is
                // ignored.
                if(!keyword.isEmpty()) {
                    if (historys.contains(keyword)) {
                        historys.remove(keyword);
                        historys.add(0,keyword);
                    }else{
                        historys.add(0,keyword);
                    }
                    saveSearchKeys();
                    growingKeyWord(keyword);
                    //传值跳转页面
                    Intent resulIntent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    resulIntent.putExtra("source", "keyWordSearch");
                    resulIntent.putExtra("searchKey", keyword);
                    startActivity(resulIntent);
                    finish();
                }
            }
        });
        onlySearchHot = (RecyclerView) findViewById(R.id.rv_only_search_hot);
        //自动提示搜索关键字
        autoSearchText= (RecyclerView)findViewById(R.id.rv_only_search_auto);
        //热门搜索部分(热门搜索，我较关注)
        GridLayoutManager HotSearchManager = new GridLayoutManager(context, 4);
        HotSearchManager.setOrientation(LinearLayoutManager.VERTICAL);
        onlySearchHot.setLayoutManager(HotSearchManager);
        GridLayoutManager WeSearchManager = new GridLayoutManager(context, 4);
        mRecyclerViewWeSearch.setLayoutManager(WeSearchManager);
        LinearLayoutManager autoSearchManager = new LinearLayoutManager(context);
        autoSearchText.setLayoutManager(autoSearchManager);
        //创建历史搜索关键字标签
        int paddingLeft = BaseActivity.dp2px(this,12);
        int paddingTop = BaseActivity.dp2px(this,6);
        for(String key : historys){
            // Skips empty and null entries, which getSearchKeys adds when a stored item is
            // missing.
            if(!TextUtils.isEmpty(key)) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#666666"));
                // The tag keeps the full keyword for the click handler, while the visible text may
                // be shortened.
                textView.setTag(key);
                // Keywords over six characters are cut to six plus "..". For example, "abcdefghij"
                // shows as "abcdef..".
                if(key.length() > 6){
                    textView.setText(key.substring(0, 6) + "..");
                }else{
                    textView.setText(key);
                }
                textView.setBackground(ContextCompat.getDrawable(this,R.drawable.search_history));
                mHistoryTextViewList.add(textView);
                mSearchHotLayout.addView(textView);
            }
        }
        // Click listeners are attached only when at least one tag was created.
        if(mHistoryTextViewList.size()>0){
            searchKeyWorld();
        }
        findViewById(R.id.iv_only_search_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Asks for confirmation first; only the positive button clears anything.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
                normalDialog.setTitle("删除提示")
                        .setMessage("确认删除所有记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // Clears the stored count, the in-memory list and the tag views,
                                // then hides the history section.
                                clearSearchKeys();
                                historys.clear();
                                mSearchHotLayout.removeAllViews();
                                llOnlySearchHistory.setVisibility(View.GONE);
                                mSearchHotLayout.setVisibility(View.GONE);
                            }
                        })
                        .setNegativeButton("取消", null);
                normalDialog.show();
            }
        });
        btnOnlySearchError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Retry that ignores a rapid second click on the same button id; it shows the
                // loading dialog again before re-requesting.
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    loadingDialogProxy.showProgressDialog();
                    loadHotSearch();
                }
            }
        });
        // Initial recommendation request; its outcome switches between the content view and the
        // error view.
        loadHotSearch();
    }

    /**
     * Sends an act_search event carrying the keyword, only when isEnabledGrowing returns true. A
     * JSONException while building the payload is printed and the event is not sent.
     */
    private void growingKeyWord(String keyword) {
        if(isEnabledGrowing()) {
            try {
                mGrowingIO.track("act_search", new JSONObject().put("act_search_keyword", keyword));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives each history tag a click listener that searches for that tag's full keyword, using the
     * same move-to-front, save, track and navigate steps as the other entry points. The soft
     * keyboard is closed if it is showing.
     */
    private void searchKeyWorld() {
        for (TextView textView : mHistoryTextViewList) {
            if(isSoftInputShow(this))
                closeKeybord();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the tag rather than the displayed text, which may be shortened.
                    String keyword = (String) textView.getTag();
                    if (historys.contains(keyword)) {
                        historys.remove(keyword);
                        historys.add(0,keyword);
                    }else{
                        historys.add(0,keyword);
                    }
                    saveSearchKeys();
                    growingKeyWord(keyword);
                    //传值跳转页面
                    Intent resulIntent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    resulIntent.putExtra("source", "keyWordSearch");
                    resulIntent.putExtra("searchKey", keyword);
                    startActivity(resulIntent);
                    finish();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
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
        // Hands every recorded subscription, including earlier suggestion requests, to
        // destroyDisposable.
        destroyDisposable(mDisposableList);
        ImmersionBar.with(this).destroy();
    }

    /**
     * 自动填充关键词
     */
    private void loadAutoSearchKey(String searchKey) {
        // The previous suggestion request is disposed first, so a late answer cannot replace a
        // newer one. Each Disposable also goes into mDisposableList, which onDestroy clears.
        if (mAutoSearchDisposable != null) {
            mAutoSearchDisposable.dispose();
        }
        // On success, a non-empty data list updates the suggestion adapter. An empty or null list
        // shows a failure toast and leaves the previous suggestions as they were.
        mHomeService.autoSearchForKey(searchKey)
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<HomeProjectBean>() {
                    @Override
                    protected void onSuccess(HomeProjectBean dayMsgBean) {
                        xmAuToList = dayMsgBean.getData();
                        if (xmAuToList != null && xmAuToList.size() > 0) {
                            setAutoListData();
                        } else {
                            ToastUtil.show(context,"加载提示项目失败!");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable t) {
                        L.e("请求自动填充关键词错误" + t.getMessage());
                        t.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                        // Recorded so the next text change can dispose this request.
                        mAutoSearchDisposable = d;
                        // Also closes the initial loading dialog if it is still showing.
                        if (loadingDialogProxy != null && loadingDialogProxy.isShowing()) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });

    }

    /**
     * Fetches hot and popular recommendations. Success shows the scroll content and hides the
     * error layout; failure does the reverse and shows a toast.
     */
    private void loadHotSearch() {
        mHomeService.recommendSearch()
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<RecommendSearchEntity>() {
                    @Override
                    protected void onSuccess(RecommendSearchEntity recommendSearchEntity) {
                        llError.setVisibility(View.GONE);
                        nsvOnlySearch.setVisibility(View.VISIBLE);
                        // A null entity or a null list leaves the corresponding grid without a new
                        // adapter.
                        if (recommendSearchEntity != null) {
                            mHotRecommend = recommendSearchEntity.getHot();
                            mPopularRecommend = recommendSearchEntity.getPopular();
                            if (mHotRecommend != null) {
                                // Both grids use the same adapter class: this one gets only the
                                // hot list and the popular grid gets only the popular list. Both
                                // report clicks to this activity.
                                searchHotAdapter = new OnlySearchHotAdapter(context, mHotRecommend, null);
                                searchHotAdapter.setOnRecyclerViewListener(SearchActivity.this);
                                onlySearchHot.setAdapter(searchHotAdapter);
                            }

                            if (mPopularRecommend != null) {
                                weSearchAdapter = new OnlySearchHotAdapter(context, null, mPopularRecommend);
                                weSearchAdapter.setOnRecyclerViewListener(SearchActivity.this);
                                mRecyclerViewWeSearch.setAdapter(weSearchAdapter);
                            }

                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable t) {
                        //显示错误页面
                        llError.setVisibility(View.VISIBLE);
                        nsvOnlySearch.setVisibility(View.GONE);
                        ToastUtil.show(context,"请求网络失败!");
                        L.e("加载热门搜索数据");
                        t.printStackTrace();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                        // Dismissed on both the first load and a retry.
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 给adapter赋值
     */
    private void setAutoListData() {
        // Creates the adapter on the first results and afterwards only refreshes its data.
        if (autoSearchAdapter == null) {
            autoSearchAdapter = new OnlySearchAutoAdapter(context,xmAuToList);
            autoSearchText.setAdapter(autoSearchAdapter);
            autoSearchAdapter.setOnRecyclerViewListener(new OnlySearchAutoAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Reads xmAuToList at click time; each successful response replaces it, so
                    // position indexes the latest suggestions.
                    if (xmAuToList != null && xmAuToList.size() > 0) {
                        String keyword = xmAuToList.get(position).getBrand_name();
                        if (historys.contains(keyword)) {
                            historys.remove(keyword);
                            historys.add(0,keyword);
                        }else{
                            historys.add(0,keyword);
                        }
                        saveSearchKeys();
                        growingKeyWord(keyword);
                        //传值跳转页面
                        Intent resulIntent = new Intent(SearchActivity.this, SearchResultActivity.class);
                        resulIntent.putExtra("source", "keyWordSearch");
                        resulIntent.putExtra("searchKey", keyword);
                        startActivity(resulIntent);
                        finish();
                    }
                }
            });
        } else {
            autoSearchAdapter.refreshAutoText(xmAuToList);
        }
    }

    /**
     * Removes only index 10, so a list of eleven comes back to ten. It then writes the count under
     * EnvironNums and each keyword under item_0 through item_(count-1).
     */
    private void saveSearchKeys(){
        if(historys.size()>10)
            historys.remove(10);
        SharedPreferences preference = getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt("EnvironNums", historys.size());
        for (int i = 0; i < historys.size(); i++) {
            editor.putString("item_"+i, historys.get(i));
        }
        // apply writes in the background, so the finish() that follows a save does not wait for
        // it.
        editor.apply();
    }

    /** 取得SharedPreferences中数据
     * */
    private void getSearchKeys() {
        // Reads the count, then each item_j; a missing item comes back as null and is still added
        // to the list.
        SharedPreferences pref = getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        int size = pref.getInt("EnvironNums", 0);
        for(int j=0;j<size;j++){
            String value=pref.getString("item_"+j, null);
            historys.add(value);
        }
        // Shows the history header and the tag layout only when at least one entry was read.
        if(historys.size()>0) {
            //历史记录有数据就显示清空按钮和历史按钮
            llOnlySearchHistory.setVisibility(View.VISIBLE);
            mSearchHotLayout.setVisibility(View.VISIBLE);
        }else {
            llOnlySearchHistory.setVisibility(View.GONE);
            mSearchHotLayout.setVisibility(View.GONE);
        }
    }

    /** 清空SharedPreferences中数据*/
    private void clearSearchKeys() {
        // Removes only the count key. getSearchKeys reads items up to the count, which now
        // defaults to 0, so no history is loaded next time.
        SharedPreferences preference = getSharedPreferences("EnvironDataList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.remove("EnvironNums");
        // commit writes synchronously, before the dialog handler goes on to clear the views.
        editor.commit();
    }

    @Override
    public void onItemClick(String keyWord, int positon, int HOTORWE) {
        L.i(keyWord + "\t" + positon + "\t" + HOTORWE);
        // Empty or null keywords from either grid are ignored; otherwise the same save, track and
        // navigate steps run as for typed searches.
        if (!TextUtils.isEmpty(keyWord)) {
            if (historys.contains(keyWord)) {
                historys.remove(keyWord);
                historys.add(0, keyWord);
            } else {
                historys.add(0, keyWord);
            }
            saveSearchKeys();
            growingKeyWord(keyWord);
            //传值跳转页面
            Intent resulIntent = new Intent(SearchActivity.this, SearchResultActivity.class);
            resulIntent.putExtra("source", "keyWordSearch");
            resulIntent.putExtra("searchKey", keyWord);
            startActivity(resulIntent);
            finish();
            switch (positon) {
                default:
                    break;
            }
        }
    }
}
