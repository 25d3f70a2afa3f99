/*
 * Builds a category landing screen whose many entries open search, brand, article and guarantee
 * screens, and loads its content once the page is both created and visible. onCreateView binds the
 * views, creates the two Retrofit services and attaches click listeners that each start an
 * activity, using ButtonUtils to drop rapid repeat taps. When onViewCreated and setUserVisibleHint
 * have both raised their flags, lazyLoad runs loadData once. loadData fills the article list from
 * a cached JSON string, requests the join count and the exhibition ad, and parses the countdown
 * end time. The ad callback may start a one-second CountDownTimer that writes days, hours, minutes
 * and seconds into four text views, and onDestroy disposes both subscriptions, closes the dialog
 * and cancels the timer.
 */
package cn.com.norbelio.m.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.PopularCuisineActivity;
import cn.com.norbelio.m.activity.ProCustomizationAct;
import cn.com.norbelio.m.activity.ProjectConvergeActivity;
import cn.com.norbelio.m.activity.article.ArticleActivity;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.find.GoodSelectionActivity;
import cn.com.norbelio.m.activity.find.SuperBrandsActivity;
import cn.com.norbelio.m.activity.project.EducationZQAct;
import cn.com.norbelio.m.activity.project.GuaranteeActivity;
import cn.com.norbelio.m.activity.search.ClassifyActivity;
import cn.com.norbelio.m.activity.search.SearchActivity;
import cn.com.norbelio.m.activity.search.SearchResultActivity;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.customview.HeadZoomScrollView;
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.AppTools;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.GlideRoundTransform;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norbelio.commonality.base.BaseFragment;
import com.norbelio.commonality.bean.ExhibitionAdEntity;
import com.norbelio.commonality.bean.HomeInformation;
import com.norbelio.commonality.bean.JoinNumEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分类
 */
public class ClassifyFragment extends BaseFragment implements HeadZoomScrollView.OnScrollListener {

    /**
     * Bound by ButterKnife in onCreateView; the same view is looked up again by id there so the
     * top image can be attached as its zoom view.
     */
    @BindView(R.id.hzsv_classify)
    HeadZoomScrollView hzsvClassify;
    /**
     * Holds the ButterKnife binding so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * Set in onViewCreated and cleared by lazyLoad once it has loaded; together with isUIVisible
     * it gates the one-time load.
     */
    private boolean isViewCreated;//界面是否已创建完成
    /**
     * Mirrors the last setUserVisibleHint value until lazyLoad consumes it; it can become true
     * before the view exists, and loading then waits for onViewCreated.
     */
    private boolean isUIVisible;//是否可见


    /**
     * Returns a new fragment on every call; the synchronized modifier does not make it a shared
     * instance.
     */
    public static synchronized ClassifyFragment getInstance() {
        return new ClassifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, prepares the services and loading dialog that loadData uses later, and
     * attaches every click handler; no network call starts here, so data appears only after
     * lazyLoad.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        // ButterKnife fills hzsvClassify here; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // context and mContext both hold the host activity; context serves intents, the dialog and
        // Glide, while mContext is used only for the ad error toast.
        context = getActivity();
        // The proxy is shown by loadData and dismissed through closeLoadDialog, which both
        // requests and onDestroy call.
        loadingDialogProxy = new LoadingDialogProxy(context);
        // One list is kept for the fragment's whole life. onDestroy disposes whatever it holds.
        if (mDisposableList == null) {
            mDisposableList = new ArrayList<>();
        }
        // Both services are read later by loadJoinSuccessNum and loadExhibitionPic, so they must
        // exist before lazyLoad can run.
        mClassifyService = RetrofitUtils.getInstance().createService(WebService.ClassifyService.class);
        mHomeService = RetrofitUtils.getInstance().createService(WebService.HomeService.class);

        // The listener is this fragment, whose onScroll ignores every position.
        hzsvClassify.setOnScrollListener(this);

        mContext = getActivity();
        // Filled and made visible only when the join count request succeeds.
        successJoinNumTv = view.findViewById(R.id.tv_classify_yjm);

        //头部图片下拉缩放
        HeadZoomScrollView scrollView = (HeadZoomScrollView) view.findViewById(R.id.hzsv_classify);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_classify_top_photo);
        // Registering the top image as the zoom view lets HeadZoomScrollView scale it when the
        // page is pulled down.
        scrollView.setZoomView(imageView);

        //会展广告位
        mLinerExhibition = view.findViewById(R.id.liner_countdown_exhibition_classify_fragment);
        // These ad views are driven from the ad callback and the countdown timer, both of which
        // fire after onCreateView returns, so they are kept in fields.
        mFLayoutExhibition = view.findViewById(R.id.flayout_exhibition_classify_fragment);
        mIvExhibition = view.findViewById(R.id.iv_exhibition_classify_fragment);
        mRlayoutExhibitionCountdown = view.findViewById(R.id.rl_exhibition_countdown_classify_fragment);
        mTvDay = view.findViewById(R.id.tv_day_exhibition_classify_fragment);
        mTvHour = view.findViewById(R.id.tv_hour_exhibition_classify_fragment);
        mTvMinute = view.findViewById(R.id.tv_minute_exhibition_classify_fragment);
        mTvSecond = view.findViewById(R.id.tv_second_exhibition_classify_fragment);

        // The top menu icon and the 查看全部 link at the end both open ClassifyActivity with no
        // extras.
        ImageView classifyTopMenuIv = view.findViewById(R.id.iv_classify_top_menu);
        classifyTopMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every handler in this method starts with this check: when ButtonUtils reports
                // that this view id was tapped again too quickly, the tap is ignored, so one tap
                // opens one screen.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, ClassifyActivity.class);
                startActivity(intent);
            }
        });

        //搜索
        view.findViewById(R.id.rl_classify_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Search opens SearchActivity with no extras; results are chosen there.
                Intent intent = new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });
        // The three guarantee entries open the same activity and differ only in the integer "from"
        // extra (1, 2 or 3), which GuaranteeActivity receives to tell the entries apart.
        view.findViewById(R.id.ll_classify_1831rz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, GuaranteeActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_jmlbf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, GuaranteeActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_jmgj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, GuaranteeActivity.class);
                intent.putExtra("from", 3);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_jmdz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, ProCustomizationAct.class);
                startActivity(intent);
            }
        });
        //机器人教育
        view.findViewById(R.id.ll_classify_jqrjy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Keyword mode: SearchResultActivity receives source "keyWordSearch" and the text
                // to search, with no category ids.
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source", "keyWordSearch");
                intent.putExtra("searchKey", "机器人教育");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_dzms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, PopularCuisineActivity.class);
                startActivity(intent);
            }
        });
        //超级品牌
        view.findViewById(R.id.ll_classify_cjpp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SuperBrandsActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_pphs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, ProjectConvergeActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_lx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, GoodSelectionActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_education_zq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent(context, EducationZQAct.class);
                startActivity(intent);
            }
        });
        // The outer layout wraps the list so loadData can hide the whole article block when no
        // cached articles exist.
        linearLayoutCYS = view.findViewById(R.id.ll_classify_cys);
        mListViewCYS = view.findViewById(R.id.lvfsv_classify_fragment_cys);
        //文章列表--->更多
        view.findViewById(R.id.iv_classify_cys_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, ArticleActivity.class);
                startActivity(intent);
            }
        });
        //餐饮--》更多
        view.findViewById(R.id.iv_classify_canyin_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Category mode: source "classifyAct" plus parentId, childId and the display name
                // in "hangye"; the "more" buttons pass an empty childId, while the tiles below
                // pass a sub-category id under the same parentId.
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","");
                intent.putExtra("hangye","餐饮");
                startActivity(intent);
            }
        });
        //以下为 餐饮小吃
        view.findViewById(R.id.ll_classify_huoguo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Each tile in this group repeats the same extras with parentId "2" and its own
                // childId, so adding a tile means copying one block and changing childId and
                // "hangye".
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","25");
                intent.putExtra("hangye","火锅");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_yinpin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","26");
                intent.putExtra("hangye","饮品");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_kuaican).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","28");
                intent.putExtra("hangye","快餐");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_malatang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","319");
                intent.putExtra("hangye","麻辣烫");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_xiaochi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","2");
                intent.putExtra("childId","29");
                intent.putExtra("hangye","小吃");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_zaocan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // This tile uses keyword mode instead of category ids, unlike its neighbours.
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source", "keyWordSearch");
                intent.putExtra("searchKey", "早餐");
                startActivity(intent);
            }
        });
        //教育
        view.findViewById(R.id.iv_classify_jiaoyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The education header and most tiles below it use parentId "11".
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","11");
                intent.putExtra("childId","");
                intent.putExtra("hangye","教育");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_jiqiren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","11");
                intent.putExtra("childId","368");
                intent.putExtra("hangye","机器人教育");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_zaojiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // This tile and the 婴儿游泳 tile use parentId "13" instead of "11", so their results
                // come from a different parent category than their neighbours.
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","13");
                intent.putExtra("childId","57");
                intent.putExtra("hangye","早教");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_yingyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","11");
                intent.putExtra("childId","48");
                intent.putExtra("hangye","英语");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","11");
                intent.putExtra("childId","53");
                intent.putExtra("hangye","IT");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_qianneng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","11");
                intent.putExtra("childId","51");
                intent.putExtra("hangye","潜能");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_yingeryouyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","13");
                intent.putExtra("childId","334");
                intent.putExtra("hangye","婴儿游泳");
                startActivity(intent);
            }
        });
        //汽车
        view.findViewById(R.id.iv_classify_qiche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The car header and its three tiles all use parentId "23".
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","23");
                intent.putExtra("childId","");
                intent.putExtra("hangye","汽车");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_qcpeilian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","23");
                intent.putExtra("childId","374");
                intent.putExtra("hangye","汽车陪练");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_qcmeirong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","23");
                intent.putExtra("childId","98");
                intent.putExtra("hangye","汽车美容");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_classify_daijia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("source","classifyAct");
                intent.putExtra("parentId","23");
                intent.putExtra("childId","373");
                intent.putExtra("hangye","代驾");
                startActivity(intent);
            }
        });

        //查看全部
        view.findViewById(R.id.tv_classify_fragment_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                Intent intent = new Intent(context, ClassifyActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs after onCreateView returns; raising isViewCreated here and calling lazyLoad covers the
     * case where the fragment became visible first.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * Only the ButterKnife bindings are released here; the network subscriptions and the timer
     * live on until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Disposes every pending request first so no observer callback runs afterwards, then dismisses
     * the dialog if it is still showing, then stops the countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyDisposable(mDisposableList);
        closeLoadDialog();
        cancelTimer();
    }

    /**
     * Called by the host, for example a pager adapter, possibly before the view exists; becoming
     * visible tries lazyLoad, while becoming hidden only clears the flag.
     */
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
     * 懒加载
     */
    private void lazyLoad() {
        // Both flags must be true; clearing them before loadData means later visibility changes do
        // nothing until onViewCreated runs again for a new view. Example: the hint arrives first
        // and sets isUIVisible, so lazyLoad returns; onViewCreated then sets isViewCreated, and
        // the load happens once.
        if (isViewCreated && isUIVisible) {
            isViewCreated = false;
            isUIVisible = false;
            loadData();
        }
    }

    /**
     * Shows the loading dialog, fills the article list from cache synchronously, then starts both
     * requests; the dialog is dismissed in their subscribe callbacks, when a request is subscribed
     * rather than when it answers.
     */
    private void loadData() {

        loadingDialogProxy.showProgressDialog();
        // Reads the article JSON cached through OperatingSharedPreferences; a null or empty value
        // hides the whole article block and leaves the list without an adapter.
        String homeArticle = OperatingSharedPreferences.getString(context, "article", "articlelist");
        if (homeArticle == null || homeArticle.isEmpty()) {
            //没数据时隐藏文章列表
            linearLayoutCYS.setVisibility(View.GONE);
        } else {
            // The parsed list is shared with the adapter and the item click handler below, which
            // both index it by position.
            mArticleList = JsonToObjectUtils.jsonRequestToListHomeInformation(homeArticle);
            mClassifyCYSAdapter = new ClassifyCYSAdapter();
            mListViewCYS.setAdapter(mClassifyCYSAdapter);
            mListViewCYS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions here are at most 2, because the adapter shows at most three rows,
                    // so get(position) stays inside the list.
                    Intent intent = new Intent(context, ArticleDetailsActivity.class);
                    intent.putExtra("article_id",mArticleList.get(position).getProject_id());
                    intent.putExtra("thumb",mArticleList.get(position).getThumb());
                    startActivity(intent);
                }
            });
        }
        // Both requests are asynchronous; their results arrive through the observers below, and
        // each one adds its Disposable to mDisposableList.
        loadJoinSuccessNum();
        loadExhibitionPic();

        // Sets endTime, the countdown target read by the ad callback; single-digit month and day
        // fields are accepted by this pattern when parsing, and on ParseException endTime stays
        // null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            endTime = simpleDateFormat.parse("2018-6-9 00:00:00").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取中间广告位的图片
     */
    private void loadExhibitionPic() {

        // Requests the ad with argument 2; onSubscribe stores the Disposable for onDestroy and
        // closes the loading dialog right away.
        mHomeService.exhibitionAd(2)
                .compose(RetrofitUtils.<ExhibitionAdEntity>compose())
                .subscribe(new Observer<ExhibitionAdEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableList.add(d);
                        closeLoadDialog();
                    }

                    @Override
                    public void onNext(final ExhibitionAdEntity exhibitionAdEntity) {

                        // The ad appears only when image_type is present and not "2" and the URL
                        // is non-empty; otherwise nothing here changes and the ad layouts keep the
                        // visibility set in the layout file. Example: type "1" with a URL shows
                        // the image and the countdown; type "3" shows the image only.
                        if (exhibitionAdEntity != null) {
                            String imageType = exhibitionAdEntity.getImage_type();
                            final String imageUrl = exhibitionAdEntity.getImage_url();
                            if (imageType != null && !"2".equals(imageType)
                                    && imageUrl != null && !imageUrl.isEmpty()) {
                                mLinerExhibition.setVisibility(View.VISIBLE);
                                mFLayoutExhibition.setVisibility(View.VISIBLE);
                                // Glide starts only while the host activity is alive and not
                                // finishing, but the layouts above are made visible either way.
                                if (null != getActivity() && !getActivity().isFinishing()) {
                                    Glide.with(ClassifyFragment.this.getActivity())
                                            .load(imageUrl)
                                            .dontAnimate()
                                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                            .placeholder(R.drawable.bg_exhibition_placeholder)
                                            .listener(new RequestListener<String, GlideDrawable>() {
                                                // A failed load hides both ad layouts; returning
                                                // false leaves Glide to carry on with its normal
                                                // failure handling.
                                                @Override
                                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                                    mLinerExhibition.setVisibility(View.GONE);
                                                    mFLayoutExhibition.setVisibility(View.GONE);

                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                                    return false;
                                                }
                                            })
                                            .into(mIvExhibition);
                                }

                                // The listener captures this response, so a tap routes to the HTML
                                // page with this ad's url; it is attached even when Glide was
                                // skipped.
                                mIvExhibition.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                            return;
                                        }
                                        ARouter.getInstance().build("/html5/activityInterface").withString("urlPath", exhibitionAdEntity.getUrl()).navigation();
                                    }
                                });

                                //判断是否为倒计时广告
                                if (!imageType.isEmpty()
                                        && imageType.contains("1")) {
                                    // Any type containing "1", such as "1" or "12", counts as a
                                    // countdown ad; imageType is non-null here because of the
                                    // outer check.
                                    mRlayoutExhibitionCountdown.setVisibility(View.VISIBLE);
                                    //倒计时
                                    Long currentTime = new Date().getTime();

                                    // Remaining time is endTime minus the device clock. Example:
                                    // endTime 10,000,000 ms and now 9,000,000 ms gives 1,000,000
                                    // ms, about 16 minutes 40 seconds. If the target has passed,
                                    // the value is negative and CountDownTimer finishes at once.
                                    Long millisInFuture = endTime - currentTime;

                                    // startTimer does nothing while a timer exists, so a repeated
                                    // response does not restart the countdown.
                                    startTimer(millisInFuture);
                                }
                            }
                        }
                    }

                    // A failure only toasts and logs; the ad layouts keep the visibility set in
                    // the layout file.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(mContext, "请求错误");
                        L.e("会展广告位请求错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 现在已经成功加盟的 个数
     */
    private void loadJoinSuccessNum() {

        // Loads the join count; BaseObserver dispatches to onSuccess, onHandlerError and
        // onDisposable.
        mClassifyService.joinSuccessNum()
                .compose(RetrofitUtils.<JoinNumEntity>compose())
                .subscribe(new BaseObserver<JoinNumEntity>() {
                    @Override
                    protected void onSuccess(JoinNumEntity joinNumEntity) {
                        // If getData returns a number, MessageFormat adds grouping separators; in
                        // a comma-grouping locale 12345 becomes "12,345人已申请加盟".
                        successJoinNumTv.setText(MessageFormat.format("{0}人已申请加盟", joinNumEntity.getData()));
                        successJoinNumTv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        // On error the text view keeps the visibility set in the layout file.
                        L.e("现在已经成功加盟的个数请求错误");
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Stored so onDestroy can dispose it; the dialog is closed here too, so
                        // whichever request subscribes first dismisses it.
                        mDisposableList.add(d);
                        closeLoadDialog();

                    }
                });

    }


    /**
     * 关闭加载动画
     */
    private void closeLoadDialog() {
        // Checks isShowing, so repeated calls from both requests and from onDestroy dismiss the
        // dialog at most once.
        if (loadingDialogProxy != null && loadingDialogProxy.isShowing()) {
            loadingDialogProxy.dismissProgressDialog();
        }
    }

    /**
     * Required by HeadZoomScrollView.OnScrollListener; scroll positions are ignored.
     */
    @Override
    public void onScroll(int l, int scrollY, int oldl, int oldScrollY) {
    }

    /**
     * 文章列表适配器
     */
    private class ClassifyCYSAdapter extends BaseAdapter {

        /**
         * Caps the rows at three: a list of 5 articles gives 3, a list of 2 gives 2, and a null or
         * empty list gives 0.
         */
        @Override
        public int getCount() {
            if (mArticleList == null
                    || mArticleList.size() == 0) {
                return 0;
            }
            //最多显示 3 条
            return Math.min(mArticleList.size(), 3);
        }

        @Override
        public Object getItem(int position) {
            // Valid positions are below getCount, so only the first three articles are ever
            // returned.
            return mArticleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        /**
         * Reuses a recycled row only when it is a RelativeLayout, reading its holder from the tag.
         * Otherwise it inflates item_article_information, caches the four child views in a new
         * holder and scales the row with AutoUtils. A null article returns null as the row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeInformation info = mArticleList.get(position);
            if (info != null) {
                //减少内存使用
                CYSViewHolder holder = null;
                if (convertView != null && convertView instanceof RelativeLayout) {
                    holder = (CYSViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_article_information, null);
                    holder = new CYSViewHolder();
                    holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_article_information_item_photo);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_article_information_item_title);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tv_article_information_item_time);
                    holder.tvNum = (TextView) convertView.findViewById(R.id.tv_article_information_item_num);
                    //把holder存入缓存
                    convertView.setTag(holder);
                    //必须设定一下,算一下大小
                    AutoUtils.autoSize(convertView);
                }

                // Exceptions from starting the image request are swallowed so the text fields are
                // still filled; a request that fails while loading shows the error drawable
                // instead.
                try {
                    //图片
                    Glide.with(ClassifyFragment.this.context)
                            .load(info.getThumb())
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .bitmapTransform(new GlideRoundTransform(ClassifyFragment.this.context, 2))
                            .placeholder(R.drawable.bg_placeholder_article_information)
                            .error(R.drawable.bg_default_article_information)
                            .into(holder.ivLogo);
                } catch (Exception e) {

                }
                //标题
                holder.tvTitle.setText(info.getTitle());
                //浏览量
                holder.tvNum.setText(info.getHits());
                //时间
                //手机时间
                long timeMillis = System.currentTimeMillis();
                //服务器时间
                long timeSeconds = Long.parseLong(info.getInputtime()) * 1000;
                //时间差值
                long timeDifferenceValue = timeMillis - timeSeconds;
                //天 小时
                if (timeDifferenceValue / 3600000 >= 24) {
                    // Reached when the age in whole hours is 24 or more; shows inputtime, read as
                    // seconds and scaled by 1000 above, as a calendar date. A non-numeric
                    // inputtime throws NumberFormatException before this point.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    holder.tvTime.setText(simpleDateFormat.format(new Date(timeSeconds)));
                } else {
                    // The division is on longs, so it truncates before Math.ceil sees it: an age
                    // of 5,400,000 ms gives 1 and "1小时前", and anything under 3,600,000 ms gives 0
                    // and "刚刚".
                    int hour = (int) Math.ceil(timeDifferenceValue / 3600000);
                    if (hour == 0) {
                        holder.tvTime.setText("刚刚");
                    } else {
                        holder.tvTime.setText(hour + "小时前");
                    }
                }
            } else {
                convertView = null;
            }
            return convertView;
        }

        /**
         * 文章列表条目
         */
        private class CYSViewHolder {
            /**
             * Found once per inflated row and reused through the view tag.
             */
            ImageView ivLogo;
            TextView tvTitle;
            TextView tvTime;
            TextView tvNum;
        }
    }


    /**
     * 广告位倒计时
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Ticks every countDownInterval milliseconds; startTimer passes ONE_SECOND.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips updates once the fragment has no activity; AppTools returns the day, hour,
            // minute and second strings at indices 0 to 3, and the list is kept in a field so
            // onFinish can show it again.
            if (getActivity() != null) {
                //设置时间
                dateList = AppTools.getDayHourMinuteSecond(millisUntilFinished);
                mTvDay.setText(dateList.get(0));
                mTvHour.setText(dateList.get(1));
                mTvMinute.setText(dateList.get(2));
                mTvSecond.setText(dateList.get(3));
            }
        }

        @Override
        public void onFinish() {
            // Shows the last tick's values again, then drops the timer reference through
            // cancelTimer so a later startTimer can create a new one.
            if (getActivity() != null) {
                //未走过 onTick 时没有可显示的时间
                if (dateList.size() > 3) {
                    mTvDay.setText(dateList.get(0));
                    mTvHour.setText(dateList.get(1));
                    mTvMinute.setText(dateList.get(2));
                    mTvSecond.setText(dateList.get(3));
                }
                cancelTimer();
            }
        }
    }

    /**
     * Creates and starts a timer only when none exists; the ad callback makes the countdown layout
     * visible before calling this.
     */
    private void startTimer(long millisInFuture) {
        if (mCountDownTimer == null) {
            mCountDownTimer = new MyCountDownTimer(millisInFuture, ONE_SECOND);
            mCountDownTimer.start();
        }
    }

    /**
     * Cancels and clears the reference; with no timer it does nothing, so onFinish and onDestroy
     * can both call it.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private Context context;
    private TextView successJoinNumTv;  //现在已经成功加盟的 个数
    private LoadingDialogProxy loadingDialogProxy;//正在加载动画
    private List<Disposable> mDisposableList;
    private WebService.ClassifyService mClassifyService;
    private WebService.HomeService mHomeService;
    private LinearLayout linearLayoutCYS;//文章列表 整体布局
    private ListViewForScrollView mListViewCYS;//文章列表 的组件
    /**
     * Filled only from the cache in loadData; it stays null when nothing is cached, which getCount
     * treats as zero rows.
     */
    private List<HomeInformation> mArticleList;
    private ClassifyCYSAdapter mClassifyCYSAdapter;//文章列表适配器

    private AutoLinearLayout mLinerExhibition;//会展广告位布局
    private FrameLayout mFLayoutExhibition;//会展广告位布局
    private ImageView mIvExhibition;//会展广告位图片
    private RelativeLayout mRlayoutExhibitionCountdown;//会展广告位倒计时布局
    private TextView mTvDay;//天
    private TextView mTvHour;//小时
    private TextView mTvMinute;//分钟
    private TextView mTvSecond;//秒
    /**
     * Tick interval in milliseconds.
     */
    private static final long ONE_SECOND = 1000;
    private MyCountDownTimer mCountDownTimer;//计时器
    /**
     * Starts empty so the size check in onFinish holds before any tick has run.
     */
    private List<String> dateList = new ArrayList<>();//倒计时 天/时/分/秒
    /**
     * Boxed, so it stays null when parsing fails; the countdown subtraction unboxes it.
     */
    private Long endTime;
    /**
     * Holds the same activity as context; used only for the ad error toast.
     */
    private Context mContext;
}
