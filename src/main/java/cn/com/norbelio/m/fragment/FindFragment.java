/*
 * Shows a discovery screen with six category shortcuts, two banner images and a list of brand
 * projects loaded from the server. Loading waits until the view exists and the fragment is
 * visible. onViewCreated and setUserVisibleHint both feed lazyLoad, which runs loadData once per
 * view; loadData attaches the click handlers and starts loadFindProjectList. The request's success
 * callback stores the project list and the hot-category counters in fields that setFindData and
 * FindProjectAdapter then read directly. A loading dialog is shown before each request and
 * dismissed on both success and failure, and each subscription is kept in mDisposableList so
 * onDestroy can dispose them.
 */
package cn.com.norbelio.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.PopularCuisineActivity;
import cn.com.norbelio.m.activity.find.FindHotActivity;
import cn.com.norbelio.m.activity.project.EducationZQAct;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.activity.search.ClassifyActivity;
import cn.com.norbelio.m.activity.search.SearchActivity;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.AutoCardView;
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.base.BaseFragment;
import com.norbelio.commonality.bean.FindProjectDataBean;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */

public class FindFragment extends BaseFragment {
    private ImageView ivMenu;
    private LinearLayout llSearch;
    private LinearLayout llTsms;
    private TextView tvTsms;
    private LinearLayout llYejy;
    private TextView tvYejy;
    private LinearLayout llClyp;
    private TextView tvClyp;
    private LinearLayout llJqrzn;
    private TextView tvJqrzn;
    private LinearLayout llJdms;
    private TextView tvJdms;
    private LinearLayout llJyfd;
    private TextView tvJyfd;
    private ImageView findToEducationZq;
    private ImageView findToPopularCuisine;
    private ListViewForScrollView mListViewLeague;
    private WebService.FindService mFindService;
    private FindProjectAdapter mFindProjectAdapter;
    /**
     * Filled by each successful load and read in place by FindProjectAdapter; it is null until the
     * first response that carries data, and getCount treats null as zero rows.
     */
    private List<FindProjectDataBean.FindProject> mFindProjectList;
    /**
     * Hot-category counts from the server. Indices 0 through 5 feed tvTsms, tvYejy, tvClyp,
     * tvJqrzn, tvJdms and tvJyfd in that order, and a response is displayed only when the array
     * holds exactly six entries.
     */
    private String[] mFindHotNum;
    /**
     * Retry panel: shown when a load fails or returns no usable data, and tapping it starts the
     * request again.
     */
    private LinearLayout mFindEmpty;
    private RelativeLayout mFindProjectBottom;
    /**
     * Collects each subscription handed over by BaseObserver.onDisposable. It is created once per
     * fragment instance, grows with every load and is handed to destroyDisposable in onDestroy.
     */
    private List<Disposable> mDisposableList;

    private Context context;
    private LoadingDialogProxy loadingDialogProxy;
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Lazy-load gates: lazyLoad fires only when both are true and clears both when it does, so one
     * view gets one automatic load.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    Unbinder unbinder;
    /**
     * Status-bar spacer bound by ButterKnife; initView resizes and colours it.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View
                rootView = inflater.inflate(R.layout.fragment_find, null);
        // Binding must come before initView, which reads mViewStatus; the returned Unbinder is
        // released in onDestroyView.
        unbinder= ButterKnife.bind(this,rootView);
        // Created only once, so subscriptions from an earlier view of the same fragment stay
        // tracked until onDestroy.
        if (mDisposableList == null) {
            mDisposableList= new ArrayList<>();
        }
        mFindService = RetrofitUtils.getInstance().createService(WebService.FindService.class);
        // Activity context used for intents, the dialog, row inflation and image loading; it is
        // null until the first onCreateView.
        context = getActivity();
        loadingDialogProxy = new LoadingDialogProxy(context);


        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view ready and tries to load. If setUserVisibleHint already flagged the
        // fragment visible, the load starts here.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dropped with the view because it belongs to the old ListView; the next setFindData
        // builds a fresh adapter for the new list.
        mFindProjectAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs per fragment instance rather than per view, because mDisposableList outlives view
        // recreation.
        destroyDisposable(mDisposableList);
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    public FindFragment() {

    }

    /**
     * Returns a new fragment without arguments on each call; no instance is cached.
     */
    public synchronized static FindFragment getInstance() {
        return  new FindFragment();
    }

    /**
     * 初始化视图控件
     *
     */
    private void initView(View rootView) {
        // Turns the status spacer into a full-width white bar whose height comes from
        // getStatusBarHeight, reserving room under the system status bar.
        ViewGroup.LayoutParams layoutParams = mViewStatus.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = getStatusBarHeight();
        mViewStatus.setLayoutParams(layoutParams);
        mViewStatus.setBackgroundColor(Color.parseColor("#FFFFFF"));

        ivMenu =rootView.findViewById(R.id.iv_find_menu);
        llSearch =rootView.findViewById(R.id.ll_find_search);
        llTsms =rootView.findViewById(R.id.ll_find_tsms);
        tvTsms =rootView.findViewById(R.id.tv_find_tsms);
        llYejy =rootView.findViewById(R.id.ll_find_yejy);
        tvYejy =rootView.findViewById(R.id.tv_find_yejy);
        llClyp =rootView.findViewById(R.id.ll_find_clyp);
        tvClyp =rootView.findViewById(R.id.tv_find_clyp);
        llJqrzn =rootView.findViewById(R.id.ll_find_jqrzn);
        tvJqrzn =rootView.findViewById(R.id.tv_find_jqrzn);
        llJdms = rootView.findViewById(R.id.ll_find_jdms);
        tvJdms = rootView.findViewById(R.id.tv_find_jdms);
        llJyfd =rootView.findViewById(R.id.ll_find_jyfd);
        tvJyfd = rootView.findViewById(R.id.tv_find_jyfd);

        findToEducationZq =rootView.findViewById(R.id.iv_find_education_zq);
        findToPopularCuisine = rootView.findViewById(R.id.iv_find_popular_cuisine);

        mListViewLeague = rootView.findViewById(R.id.lvfsv_find);
        mFindEmpty =rootView.findViewById(R.id.ll_find_error);
        // Tapping the empty panel retries the load with the progress dialog shown;
        // ButtonUtils.isFastDoubleClick, keyed by the view id, drops rapid repeat taps.
        mFindEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    loadFindProjectList();
                }
            }
        });
        mFindProjectBottom = rootView.findViewById(R.id.rl_bottom_custom);

    }

    private void loadFindProjectList() {
        // The request parameter is read from OperatingSharedPreferences with the keys "person" and
        // "id".
        mFindService.findProjectDataList(OperatingSharedPreferences.getString(context, "person", "id"))
                .compose(RetrofitUtils.compose())
                .subscribe(new BaseObserver<FindProjectDataBean>() {
                    @Override
                    protected void onSuccess(FindProjectDataBean findProjectDataBean) {
                        // Dismissed only while showing; on the display path setFindData dismisses
                        // it again.
                        if (loadingDialogProxy != null && loadingDialogProxy.isShowing()) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                        // Both the project list and the hot-category array must be present.
                        // Otherwise the empty panel is shown and the previous list and counters
                        // are left untouched.
                        if (findProjectDataBean != null && findProjectDataBean.getData() != null && findProjectDataBean.getHot_industry() != null) {
                            mFindProjectList = findProjectDataBean.getData();
                            mFindHotNum = findProjectDataBean.getHot_industry();
                            // Example: five projects with six counters go to setFindData. Five
                            // projects with five counters, or zero projects, show the empty panel,
                            // even though the two fields were already replaced above.
                            if (mFindProjectList.size() > 0 && mFindHotNum.length == 6) {
                                mFindEmpty.setVisibility(View.GONE);
                                setFindData();
                            } else {
                                mFindEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mFindEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        ToastUtil.show(getActivity(), "网络请求错误");
                        L.e("加载发现项目请求失败");
                        if (loadingDialogProxy != null) {
                            loadingDialogProxy.dismissProgressDialog();
                        }
                        mFindEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        // Each new request adds its subscription here so onDestroy can dispose it.
                        mDisposableList.add(disposable);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Runs loadData only when the view exists and the fragment is visible, then resets both flags,
     * so later visibility changes on the same view do not reload; a recreated view sets
     * isViewCreated again and gets a new load.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false;
            isUIVisible = false;
            loadData();
        }
    }

    /**
     * 加载数据
     *
     */
    private void loadData() {
        // The dialog opens before the request starts and is closed by the request callbacks or by
        // setFindData.
        loadingDialogProxy.showProgressDialog();
        // Listeners are attached here rather than in initView, so the controls respond only after
        // the first visible load of this view.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ClassifyActivity.class);
                startActivity(intent);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, SearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Each category row opens FindHotActivity with its own category name in the "from" extra;
        // the six rows differ only in that string.
        llTsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "特色美食");
                    startActivity(intent);
                }
            }
        });

        llYejy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "幼儿教育");
                    startActivity(intent);
                }
            }
        });

        llClyp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "潮流饮品");
                    startActivity(intent);
                }
            }
        });

        llJqrzn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "机器人智能");
                    startActivity(intent);
                }
            }
        });

        llJdms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "酒店民宿");
                    startActivity(intent);
                }
            }
        });

        llJyfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, FindHotActivity.class);
                    intent.putExtra("from", "教育辅导");
                    startActivity(intent);
                }
            }
        });

        // The two banner images open their own activities with no extras.
        findToEducationZq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, EducationZQAct.class);
                    startActivity(intent);
                }
            }
        });

        findToPopularCuisine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(context, PopularCuisineActivity.class);
                    startActivity(intent);
                }
            }
        });
        loadFindProjectList(); // 发现项目品牌列表
    }

    /**
     * 获取到数据后,显示到控件
     */
    private void setFindData() {
        // Each counter is set in its own try block, so a null entry, which throws on isEmpty,
        // skips just that counter, and an empty string leaves the previous text. Example: "12"
        // becomes "12个品牌", and because a String is passed, MessageFormat adds no digit grouping.
        try {
            if (!mFindHotNum[0].isEmpty()) {
                tvTsms.setText(MessageFormat.format("{0}个品牌", mFindHotNum[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!mFindHotNum[1].isEmpty()) {
                tvYejy.setText(MessageFormat.format("{0}个品牌", mFindHotNum[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!mFindHotNum[2].isEmpty()) {
                tvClyp.setText(MessageFormat.format("{0}个品牌", mFindHotNum[2]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!mFindHotNum[3].isEmpty()) {
                tvJqrzn.setText(MessageFormat.format("{0}个品牌", mFindHotNum[3]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!mFindHotNum[4].isEmpty()) {
                tvJdms.setText(MessageFormat.format("{0}个品牌", mFindHotNum[4]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!mFindHotNum[5].isEmpty()) {
                tvJyfd.setText(MessageFormat.format("{0}个品牌", mFindHotNum[5]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter reads mFindProjectList directly, so it is created once per view and later
        // loads on that view only need to notify it.
        if (mFindProjectAdapter == null) {
            mFindProjectAdapter = new FindProjectAdapter();
            mListViewLeague.setAdapter(mFindProjectAdapter);
        } else {
            mFindProjectAdapter.notifyDataSetChanged();
        }
        // The bottom section stays hidden until data has been displayed once.
        mFindProjectBottom.setVisibility(View.VISIBLE);
        if (loadingDialogProxy != null) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages neither keep it in memory nor
     * act on it once it is collected. Code 100 repeats the success display, 450 repeats the
     * failure display, and 200 and any other code do nothing.
     */
    private static class MyHandler extends Handler {

        WeakReference<FindFragment> mFragment;

        MyHandler(FindFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FindFragment findFragment = mFragment.get();
            if(findFragment!=null){
                switch (msg.what) {
                    case 100:
                        if (findFragment.loadingDialogProxy != null) {
                            findFragment.loadingDialogProxy.dismissProgressDialog();
                        }
                        findFragment.mFindEmpty.setVisibility(View.GONE);
                        findFragment.setFindData();
                        break;
                    case 200:
                        break;
                    case 450:
                        if (findFragment.loadingDialogProxy != null) {
                            findFragment.loadingDialogProxy.dismissProgressDialog();
                        }
                        findFragment.mFindEmpty.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 发现项目ListView适配器
    private class FindProjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the shared field at call time, so replacing mFindProjectList changes what the
            // adapter reports the next time the ListView asks.
            return mFindProjectList == null ? 0 : mFindProjectList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFindProjectList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FindProjectDataBean.FindProject item = mFindProjectList.get(position);
            FindProjectViewHolder holder;
            // A recycled row is reused only when it is a RelativeLayout carrying its holder in the
            // tag. Otherwise item_find_project is inflated, its views are cached in a new holder
            // and the row is scaled once by AutoUtils.autoSize.
            if (convertView != null && convertView instanceof RelativeLayout) {
                holder = (FindProjectViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_find_project, null);
                holder = new FindProjectViewHolder();
                holder.acvItem = convertView.findViewById(R.id.acv_find_project_item);
                holder.ivLogo = convertView.findViewById(R.id.iv_find_project_item);
                holder.tvTitle = convertView.findViewById(R.id.tv_find_project_title_item);
                holder.tvMoney = convertView.findViewById(R.id.tv_find_project_money_item);
                holder.tvBody = convertView.findViewById(R.id.tv_find_project_body_item);
                holder.label1 = convertView.findViewById(R.id.tv_find_project_label1_item);
                holder.label2 = convertView.findViewById(R.id.tv_find_project_label2_item);
                holder.label3 = convertView.findViewById(R.id.tv_find_project_label3_item);
                holder.label4 = convertView.findViewById(R.id.tv_find_project_label4_item);
                holder.label5 = convertView.findViewById(R.id.tv_find_project_label5_item);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            }
            // A null item leaves whatever a recycled row last showed, including its click
            // listener.
            if (item != null) {
                // logo
                if (item.getDesign_img() != null){
                    try {
                        Glide.with(context)
                                .load(item.getDesign_img())
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.bg_placeholder_find)
                                .error(R.drawable.bg_default_find)
                                .into(holder.ivLogo);
                    }catch (Exception e){
                    }

                } else {
                    Glide.clear(holder.ivLogo);
                    holder.ivLogo.setImageResource(R.drawable.bg_default_find);
                }
                // title
                String tvTitleText = item.getBrand_name();
                // A null title clears whatever text the reused row already had.
                if (tvTitleText != null) {
                    holder.tvTitle.setText(tvTitleText);
                } else {
                    holder.tvTitle.setText("");
                }
                // money
                String minMoney = item.getMin_money();
                String maxMoney = item.getMax_money();
                // Examples: min "5" and max "10" give "¥5-10万"; only max "10" gives "¥0-10万"; only
                // min "5" gives "¥0-5万"; neither gives "¥0".
                if (minMoney != null && maxMoney != null) {
                    String tvMoneyText = MessageFormat.format("¥{0}-{1}万", minMoney, maxMoney);
                    holder.tvMoney.setText(tvMoneyText);
                } else if (minMoney == null && maxMoney != null) {
                    String tvMoneyText = MessageFormat.format("¥0-{0}万", maxMoney);
                    holder.tvMoney.setText(tvMoneyText);
                } else if (minMoney != null && maxMoney == null){
                    String tvMoneyText = MessageFormat.format("¥0-{0}万", minMoney);
                    holder.tvMoney.setText(tvMoneyText);
                } else {
                    String tvMoneyText = "¥0";
                    holder.tvMoney.setText(tvMoneyText);
                }
                // body
                StringBuilder tvBodyText = new StringBuilder();
                // Projects whose paystate is "1" or "3" leave out the applicant count and its
                // separator; for all others, a missing or empty count is shown as 0.
                if (!"1".equals(item.getPaystate()) && !"3".equals(item.getPaystate())){
                    if (null != item.getMessage_num() && !item.getMessage_num().isEmpty()) {
                        tvBodyText.append(item.getMessage_num());
                        tvBodyText.append("人申请加盟");
                    } else {
                        tvBodyText.append("0人申请加盟");
                    }
                }
                // The store total is join_store plus total_direct_store. A value that is not an
                // integer ends the sum early: join "3" with direct "x" gives 3, and join "x" gives
                // 0.
                int storeCount = 0;
                try {
                    String joinStore = item.getJoin_store();
                    if (joinStore != null && !joinStore.isEmpty()) {
                        storeCount = storeCount + Integer.parseInt(joinStore);
                    }
                    String directStore = item.getTotal_direct_store();
                    if (directStore != null && !directStore.isEmpty()){
                        storeCount = storeCount + Integer.parseInt(directStore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!"1".equals(item.getPaystate()) && !"3".equals(item.getPaystate())){
                    tvBodyText.append("·");
                }
                // Example: paystate "2", message_num "20", 3 plus 4 stores and tag "a,b" give
                // "20人申请加盟·7家店铺·a"; with paystate "1" the text becomes "7家店铺·a".
                tvBodyText.append(String.valueOf(storeCount));
                tvBodyText.append("家店铺");
                try {
                    // Only the first comma-separated tag is shown; a null tag adds nothing.
                    if (item.getTag() != null) {
                        String[] tags = item.getTag().split(",");
                        tvBodyText.append("·");
                        tvBodyText.append(tags[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvBody.setText(tvBodyText.toString());
                // label
                try {
                    // The label array is read at indices 0 to 4. An empty entry hides its TextView
                    // and a null array hides all five; a shorter array or a null entry stops at
                    // the first bad index and leaves the remaining labels as they were.
                    if (item.getLabel() != null) {
                        String[] label = item.getLabel();
                        if (!label[0].isEmpty()) {
                            holder.label1.setText(label[0]);
                            holder.label1.setVisibility(View.VISIBLE);
                        } else {
                            holder.label1.setVisibility(View.GONE);
                        }
                        if (!label[1].isEmpty()) {
                            holder.label2.setText(label[1]);
                            holder.label2.setVisibility(View.VISIBLE);
                        } else {
                            holder.label2.setVisibility(View.GONE);
                        }
                        if (!label[2].isEmpty()) {
                            holder.label3.setText(label[2]);
                            holder.label3.setVisibility(View.VISIBLE);
                        } else {
                            holder.label3.setVisibility(View.GONE);
                        }
                        if (!label[3].isEmpty()) {
                            holder.label4.setText(label[3]);
                            holder.label4.setVisibility(View.VISIBLE);
                        } else {
                            holder.label4.setVisibility(View.GONE);
                        }
                        if (!label[4].isEmpty()) {
                            holder.label5.setText(label[4]);
                            holder.label5.setVisibility(View.VISIBLE);
                        } else {
                            holder.label5.setVisibility(View.GONE);
                        }
                    } else {
                        holder.label1.setVisibility(View.GONE);
                        holder.label2.setVisibility(View.GONE);
                        holder.label3.setVisibility(View.GONE);
                        holder.label4.setVisibility(View.GONE);
                        holder.label5.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // itemClick
                final String proId = item.getProject_id();
                holder.acvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", proId);
                            intent.putExtra("enter", "发现热门品牌");
                            startActivity(intent);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    // 发现项目ListView控件缓存ViewHolder
    private static class FindProjectViewHolder {
        /**
         * Views of one item_find_project row, cached in the row's tag so getView skips
         * findViewById on reuse.
         */
        private AutoCardView acvItem;
        private ImageView ivLogo;
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvBody;
        private TextView label1;
        private TextView label2;
        private TextView label3;
        private TextView label4;
        private TextView label5;
    }
}
