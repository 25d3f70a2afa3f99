/*
 * Loads one project and a two-column grid of related projects from the server, lets the user
 * follow or unfollow each related project, and opens a project's details when its row is tapped.
 * onCreate binds the views and calls getSimilarityData with the "id" intent extra. The xUtils
 * callback stores projectInfo and relatedProjects and then posts a numeric code to MyHandler,
 * which dismisses the loading dialog and shows the content, the empty text or the error panel.
 * Follow taps go to addCollect (Retrofit with RxJava) or deleteCollect (xUtils), and both report
 * through the same handler codes. Code 500 carries the tapped row's position in arg1 and flips
 * that row's follow state in the data and on screen.
 */
package cn.com.norbelio.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.AddConcernBean;
import com.norbelio.commonality.bean.SimilarityData;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class SimilarityActivity extends BaseActivity {
    private Context context;
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * Created during field initialisation on the thread that constructs the activity, which is the
     * main thread, so every network callback reaches the views only by posting a code here.
     */
    private MyHandler mHandler = new MyHandler(this);
    private NestedScrollView nestedScrollView;
    private LinearLayout llError;
    private Button btnError;
    private ImageView ivLogo;
    private TextView tvTitle;
    private TextView tvBody;
    private TextView tvMoney;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private String proId;
    /**
     * Written only by a successful load, just before code 100 is sent. setSimilarityData
     * dereferences it without a null check, so it relies on that order.
     */
    private SimilarityData.ProjectInfo projectInfo;
    /**
     * The adapter reads this field on every bind and count, so assigning a new list and then
     * calling notifyDataSetChanged is enough to show it.
     */
    private List<SimilarityData.RelatedProject> relatedProjects;
    private SimilarityAdapter adapter;
    private WebService.ProjectService mProjectService;
    /**
     * Kept as a field so that handler code 500 can find the on-screen view of a row by its adapter
     * position.
     */
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similarity);
        context = this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        // Created once here and used only by addCollect. The load and unfollow requests go through
        // xUtils instead.
        mProjectService = RetrofitUtils.getInstance().createService(WebService.ProjectService.class);
        TextView tv = (TextView) findViewById(R.id.tv_title_custom_similarity);
        tv.setText("找相似");
        findViewById(R.id.iv_title_back_similarity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the extra is absent, proId is null, and string concatenation in the request URLs
        // turns it into the text "null".
        proId = getIntent().getStringExtra("id");
        // The dialog is shown before the first request. Handler codes 100, 200, 400, 410 and 420
        // dismiss it, while 430 and 500 leave it alone.
        loadingDialogProxy.showProgressDialog();
        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_similarity);
        llError = (LinearLayout) findViewById(R.id.ll_similarity_error);
        btnError = (Button) findViewById(R.id.btn_similarity_error);
        ivLogo = (ImageView) findViewById(R.id.iv_similarity_logo);
        tvTitle = (TextView) findViewById(R.id.tv_similarity_title);
        tvBody = (TextView) findViewById(R.id.tv_similarity_body);
        tvMoney = (TextView) findViewById(R.id.tv_similarity_money);
        recyclerView = (RecyclerView) findViewById(R.id.rv_similarity);
        // Two columns, so related projects are laid out in pairs.
        gridLayoutManager = new GridLayoutManager(context, 2);
        //设置平滑滚动
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure plus disabled nested scrolling make the grid take its full content height
        // inside the NestedScrollView, so the header and the grid scroll together as one page.
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        tvEmpty = (TextView) findViewById(R.id.tv_similarity_empty);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtils filters rapid repeat taps keyed by the view id. The retry shows the
                // dialog again because the failing branch has already dismissed it.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    getSimilarityData(proId);
                }
            }
        });
        getSimilarityData(proId);
    }

    /**
     * Sends a GET built from the JMW_SIMILARITY prefix, the project id and the user id stored
     * under "person". The reply is mapped to a handler code: code "1" with a non-empty related
     * list gives 100, "-2" gives 200, and any other code, an empty list or an unparseable reply
     * gives 410. A transport failure gives 400.
     */
    private void getSimilarityData(String proId) {
        String url = JmwApi.JMW_SIMILARITY + proId + "&user_id=" + OperatingSharedPreferences.getString
                (context, "person", "id");
        RequestParams params = new RequestParams(url);
        L.i(params.toString());
        // A 7-second connect timeout, no cache and no retries mean that each retry tap makes
        // exactly one fresh request.
        params.setConnectTimeout(7 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                // If the result cannot be parsed, the error panel is shown.
                SimilarityData similarityData = JsonToObjectUtils.jsonRequestToSimilarity(result);
                if (similarityData != null) {
                    if ("1".equals(similarityData.getCode())) {
                        SimilarityData.SimilarityDataBean similarityDataBean = similarityData.getData();
                        // All four conditions must hold. A project that comes back with zero
                        // related projects therefore goes to 410 and the error panel, not to the
                        // empty text of 200.
                        if (similarityDataBean != null && similarityDataBean.getProject_info() != null && similarityDataBean.getRelated_project() != null && similarityDataBean.getRelated_project().size() > 0) {
                            // Both fields are assigned before code 100 is sent, because the
                            // handler reads them as soon as it runs.
                            projectInfo = similarityDataBean.getProject_info();
                            relatedProjects = similarityDataBean.getRelated_project();
                            //返回成功集合
                            mHandler.sendEmptyMessage(100);
                        } else {
                            //集合为空
                            mHandler.sendEmptyMessage(410);
                        }
                    } else if ("-2".equals(similarityData.getCode())) {
                        // Code 200 shows the empty text and hides only the grid, so the header
                        // area keeps its current visibility.
                        mHandler.sendEmptyMessage(200);
                    } else {
                        mHandler.sendEmptyMessage(410);
                    }
                } else {
                    mHandler.sendEmptyMessage(410);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败
                mHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Called only from handler code 100. Fills the header image, name, store line and price range
     * from projectInfo, then binds the grid.
     */
    private void setSimilarityData() {
        if (projectInfo.getM_search_list_img() != null) {
            try {
                // Glide shows the placeholder drawable while loading and the default drawable on
                // failure. DiskCacheStrategy.RESULT keeps the transformed image in the disk cache.
                Glide.with(context).load(projectInfo.getM_search_list_img()).dontAnimate
                        ().diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.drawable
                        .bg_placeholder_my_leavemsg).error(R.drawable.bg_default_my_leavemsg)
                        .into(ivLogo);
            } catch (Exception el) {
                return;
            }

        } else {
            ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_my_leavemsg));
        }
        if (projectInfo.getBrand_name() != null) {
            tvTitle.setText(projectInfo.getBrand_name());
        }
        //总店铺数量拼接
        StringBuilder tagSb = new StringBuilder();
        String joinStore = projectInfo.getJoin_store();
        String totalDirectStore = projectInfo.getTotal_direct_store();
        // A non-numeric store count makes parseInt throw. The catch then leaves tvBody with
        // whatever text it already had.
        try {
            int storeSum = 0;
            if (joinStore != null && !joinStore.isEmpty()) {
                storeSum += Integer.parseInt(joinStore);
            }
            if (totalDirectStore != null && !totalDirectStore.isEmpty()) {
                storeSum += Integer.parseInt(totalDirectStore);
            }
            // The join and direct store counts are summed. For example, "30" and "25" give "55家直营店
            // | ", and two null or empty values give "0家直营店 | ".
            tagSb.append(storeSum).append("家直营店").append(" | ");

            String message_num = projectInfo.getMessage_num();
            if (message_num != null && !message_num.isEmpty()) {
                // The count is trimmed, so " 12 " reads "12人已申请". A null or empty value shows 0.
                tagSb.append(message_num.trim());
            } else {
                tagSb.append("0");
            }
            tagSb.append("人已申请");
            tvBody.setText(tagSb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String min_money = projectInfo.getMin_money();
        String max_money = projectInfo.getMax_money();
        // Missing bounds fall back to fixed text. For example, min "5" with no max gives "¥5万~待定",
        // and both missing give "¥0万~待定".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("¥");
        if (min_money != null && !min_money.isEmpty()) {
            stringBuilder.append(min_money).append("万~");
        } else {
            stringBuilder.append("0万~");
        }
        if (max_money != null && !max_money.isEmpty()) {
            stringBuilder.append(max_money).append("万");
        } else {
            stringBuilder.append("待定");
        }
        tvMoney.setText(stringBuilder.toString());
        setRelatedProjectData();
    }

    /**
     * The first call creates and attaches the adapter. A later successful load, after a retry,
     * only notifies it, because the adapter reads relatedProjects directly.
     */
    private void setRelatedProjectData() {
        if (adapter == null) {
            adapter = new SimilarityAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //显示底部按钮
        findViewById(R.id.rl_bottom_custom).setVisibility(View.VISIBLE);
    }

    /**
     * Follows a project through the Retrofit service, passing the stored user id, with the shared
     * RetrofitUtils transformer applied. Result code 1 sends 500 with the row position, -1 sends
     * 420, -4 sends 440, and any other code or a stream error sends 430.
     */
    private void addCollect(String proId, final int position) {
        mProjectService.addProjectFollow(proId, OperatingSharedPreferences.getString(context, "person", "id"))
                .compose(RetrofitUtils.<AddConcernBean>compose()).subscribe(new Observer<AddConcernBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            //请求数据成功
            @Override
            public void onNext(AddConcernBean addConcernBean) {
                int code = addConcernBean.getCode();
                if (1 == code) {
                    Message msg = Message.obtain();
                    msg.what = 500;
                    msg.arg1 = position;
                    mHandler.sendMessage(msg);
                } else if (-1 == code) {
                    //授权信息过期
                    mHandler.sendEmptyMessage(420);
                } else if (-4 == code) {
                    mHandler.sendEmptyMessage(440);
                } else {
                    mHandler.sendEmptyMessage(430);
                }
            }

            //请求错误
            @Override
            public void onError(Throwable e) {
                //失败
                mHandler.sendEmptyMessage(430);
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Unfollows through an xUtils GET with a 1-second connect timeout, no cache and no retries.
     * The reply is reduced to an int code: 1 sends the same code 500 as a follow, because the
     * handler toggles rather than sets. -1 sends 420, and anything else or a transport error sends
     * 430.
     */
    private void deleteCollect(String proId, final int position) {
        String url = JmwApi.JMW_DELETE_CONCERN + proId + "&user_id=" + OperatingSharedPreferences
                .getString(context, "person", "id");
        RequestParams params = new RequestParams(url);
        L.i(params.toString());
        params.setConnectTimeout(1 * 1000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(result);
                int jsonObjectString = JsonToObjectUtils.jsonRequestToJsonObjectString(result);
                if (1 == jsonObjectString) {
                    Message msg = Message.obtain();
                    msg.what = 500;
                    msg.arg1 = position;
                    mHandler.sendMessage(msg);
                } else if (-1 == jsonObjectString) {
                    //授权信息过期
                    mHandler.sendEmptyMessage(420);
                } else {
                    mHandler.sendEmptyMessage(430);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //失败
                mHandler.sendEmptyMessage(430);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Caches the four views of a grid row so that binding does not search the layout each time.
     * AutoUtils.autoSize runs on the inflated row before the lookups.
     */
    private class SimilarityViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvMoney;
        private ImageView ivCollect;

        public SimilarityViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_similarity_logo_item);
            tvName = itemView.findViewById(R.id.tv_similarity_title_item);
            tvMoney = itemView.findViewById(R.id.tv_similarity_money_item);
            ivCollect = itemView.findViewById(R.id.iv_similarity_concern_item);
        }
    }

    private class SimilarityAdapter extends RecyclerView.Adapter<SimilarityViewHolder> {

        @Override
        public SimilarityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the row gets its layout params, but attachToRoot is false
            // because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_similarity, parent, false);
            return new SimilarityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SimilarityViewHolder holder, int position) {
            SimilarityData.RelatedProject relatedProject = relatedProjects.get(position);
            if (relatedProject != null) {
                try {
                    if (relatedProject.getM_search_list_img() != null) {
                        Glide.with(context).load(relatedProject.getM_search_list_img
                                ()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .placeholder(R.drawable.bg_placeholder_similarity).error(R.drawable
                                        .bg_default_similarity).into(holder.ivPhoto);
                    } else {
                        holder.ivPhoto.setImageDrawable(context.getResources().getDrawable(R
                                .drawable.bg_default_similarity));
                    }
                } catch (Exception e) {
                    return;
                }
                final String brand_name = relatedProject.getBrand_name();
                if (brand_name != null) {
                    // Five tag slots: slot 0 is the brand's age, slot 1 is the store count, and
                    // slots 2 to 4 are the first three comma-separated tags. Only the first two
                    // non-empty slots are shown.
                    String[] tagArray = new String[5];
                    try {
                        // Requiring more than three characters makes substring(0, 4) safe. The
                        // first four characters are taken as the founding year.
                        if (relatedProject.getBuildtime() != null && relatedProject.getBuildtime()
                                .length() > 3) {
                            Calendar cal = Calendar.getInstance();
                            int year = cal.get(Calendar.YEAR);
                            String buildTime = relatedProject.getBuildtime().substring(0, 4);
                            // If the year prefix is Y and the current year is Y+12, years is 12
                            // and the tag reads "12年放心品牌". An age of 10 or less, or over 150,
                            // gives no tag.
                            int years = year - Integer.parseInt(buildTime);
                            if (years > 10 && years <= 150) {
                                tagArray[0] = years + "年放心品牌";
                            } else {
                                tagArray[0] = "";
                            }
                        } else {
                            tagArray[0] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tagArray[0] = "";
                    }
                    try {
                        int joinSum = 0;
                        String join_store = relatedProject.getJoin_store();
                        if (join_store != null && !join_store.isEmpty()) {
                            joinSum += Integer.parseInt(join_store);
                        }
                        String total_direct_store = relatedProject.getTotal_direct_store();
                        if (total_direct_store != null && !total_direct_store.isEmpty()) {
                            joinSum += Integer.parseInt(total_direct_store);
                        }
                        // Join and direct stores are summed, and only a total above 50 becomes a
                        // tag. For example, "40" plus "20" gives "60家加盟店铺", while 30 gives
                        // nothing.
                        if (joinSum > 50) {
                            tagArray[1] = joinSum + "家加盟店铺";
                        } else {
                            tagArray[1] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tagArray[1] = "";
                    }
                    try {
                        if (relatedProject.getTag() != null) {
                            String[] tag = relatedProject.getTag().split(",");
                            // A tag string with fewer than three parts, such as "a,b", leaves
                            // slots 2 to 4 null. The loop below skips null slots just as it skips
                            // empty ones.
                            if (tag.length > 2) {
                                tagArray[2] = tag[0];
                                tagArray[3] = tag[1];
                                tagArray[4] = tag[2];
                            }
                        } else {
                            tagArray[2] = "";
                            tagArray[3] = "";
                            tagArray[4] = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tagArray[2] = "";
                        tagArray[3] = "";
                        tagArray[4] = "";
                    }
                    int tagSum = 0;
                    StringBuilder tagSb = new StringBuilder();
                    // Each shown tag is prefixed by two spaces, and the loop stops after the
                    // second. For example, slots "", "60家加盟店铺", "a", "b" append "  60家加盟店铺  a".
                    for (int i = 0; i < 5; i++) {
                        if (tagArray[i] != null && !tagArray[i].isEmpty()) {
                            tagSb.append("  ").append(tagArray[i]);
                            tagSum++;
                        }
                        if (tagSum == 2) {
                            break;
                        }
                    }
                    // With no tag, the name is shown alone.
                    holder.tvName.setText(brand_name + tagSb.toString());
                }
                String min_money = relatedProject.getMin_money();
                String max_money = relatedProject.getMax_money();
                // Missing bounds become 0. For example, "3" and "8" give "￥3万-8万", a lone max "8"
                // gives "￥0-8万", a lone min "3" gives "￥0-3万", and neither gives "￥0".
                if (min_money != null && max_money != null) {
                    holder.tvMoney.setText("￥" + min_money + "万-" + max_money + "万");
                } else if (min_money == null && max_money != null) {
                    holder.tvMoney.setText("￥0-" + max_money + "万");
                } else if (min_money != null) {
                    holder.tvMoney.setText("￥0-" + min_money + "万");
                } else {
                    holder.tvMoney.setText("￥0");
                }

                final String projectId = relatedProject.getProject_id();
                // The icon's "true"/"false" tag mirrors is_collection at bind time. The click
                // handler reads the tag, not the data, to decide between unfollow and follow.
                if (relatedProject.getIs_collection() != null && "1".equals(relatedProject
                        .getIs_collection())) {
                    holder.ivCollect.setTag("true");
                    holder.ivCollect.setImageDrawable(context.getResources().getDrawable(R
                            .drawable.ic_similarity_concern_true));
                } else {
                    holder.ivCollect.setTag("false");
                    holder.ivCollect.setImageDrawable(context.getResources().getDrawable(R
                            .drawable.ic_similarity_concern_false));
                }
                // With no project id, both listeners are cleared, so a recycled holder does not
                // keep the previous row's clicks.
                if (projectId != null) {
                    holder.ivCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if ("true".equals(v.getTag())) {
                                    // The position is read when the user clicks, not captured at
                                    // bind, so it matches the row the holder shows at that moment.
                                    deleteCollect(projectId, holder.getAdapterPosition());
                                } else {
                                    addCollect(projectId, holder.getAdapterPosition());
                                }
                            }
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the details screen with the project id and an "enter" extra
                            // that marks this screen as the source.
                            Intent intent = new Intent(context, ProjectDetailsActivity.class);
                            intent.putExtra("id", projectId);
                            intent.putExtra("enter", "找相似");
                            startActivity(intent);
                        }
                    });
                } else {
                    holder.ivCollect.setOnClickListener(null);
                    holder.itemView.setOnClickListener(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives a count of 0, so the grid stays empty until a load
            // succeeds.
            if (relatedProjects != null && relatedProjects.size() > 0) {
                return relatedProjects.size();
            } else {
                return 0;
            }
        }
    }


    /**
     * Static and holding only a weak reference, so queued messages do not keep a closed activity
     * in memory. Once the activity has been collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<SimilarityActivity> mActivity;

        MyHandler(SimilarityActivity activity) {
            mActivity = new WeakReference<SimilarityActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SimilarityActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case 100:
                    if (theActivity.loadingDialogProxy != null) {
                        theActivity.loadingDialogProxy.dismissProgressDialog();
                    }
                    theActivity.llError.setVisibility(View.GONE);
                    theActivity.nestedScrollView.setVisibility(View.VISIBLE);
                    theActivity.setSimilarityData();
                    break;
                case 200:
                    //集合为空
                    if (theActivity.loadingDialogProxy != null) {
                        theActivity.loadingDialogProxy.dismissProgressDialog();
                    }
                    // Shows the empty text in place of the grid, and leaves the error panel and
                    // scroll view as they are.
                    theActivity.tvEmpty.setVisibility(View.VISIBLE);
                    theActivity.recyclerView.setVisibility(View.GONE);
                    break;
                case 400:
                    if (theActivity.loadingDialogProxy != null) {
                        theActivity.loadingDialogProxy.dismissProgressDialog();
                    }
                    // Transport failure: the error panel replaces the content, and its retry
                    // button calls getSimilarityData again.
                    ToastUtil.show(theActivity.context, "请求网络失败!");
                    //显示无网络状态
                    theActivity.llError.setVisibility(View.VISIBLE);
                    theActivity.nestedScrollView.setVisibility(View.GONE);
                    break;
                case 410:
                    if (theActivity.loadingDialogProxy != null) {
                        theActivity.loadingDialogProxy.dismissProgressDialog();
                    }
                    //显示无网络状态
                    ToastUtil.show(theActivity.context, "加载数据失败!");
                    // Any unusable reply (unparseable, a failing code or no related projects)
                    // shows the same error panel as a network failure, with a different toast.
                    theActivity.llError.setVisibility(View.VISIBLE);
                    theActivity.nestedScrollView.setVisibility(View.GONE);
                    break;
                case 420:
                    if (theActivity.loadingDialogProxy != null) {
                        theActivity.loadingDialogProxy.dismissProgressDialog();
                    }
                    // The login has expired, so the stored login data is cleared and the screen
                    // closes after a long centred toast.
                    theActivity.nestedScrollView.setVisibility(View.GONE);
                    String message = "您的登录状态已过期或在其他设备登录，请重新登录";
                    ToastUtil.ToastLongCenter(theActivity.context, message);
                    ClearSignIn.clearPeopleData(theActivity.context);
                    theActivity.finish();
                    break;
                case 430:
                    // Follow and unfollow failures only show a toast; the icon and data stay
                    // unchanged.
                    ToastUtil.show(theActivity.context, "网络好像出问题了");
                    break;
                case 500:
                    // Arg1 is the adapter position taken when the heart icon was clicked. The
                    // row's is_collection is flipped, so the next bind draws the new state, and
                    // the icon's "true"/"false" tag, which the next click reads to choose between
                    // delete and add, is flipped in place.
                    SimilarityData.RelatedProject project = theActivity.relatedProjects.get(msg.arg1);
                    project.setIs_collection("1".equals(project.getIs_collection()) ? "0" : "1");
                    View itemView = theActivity.gridLayoutManager.findViewByPosition(msg.arg1);
                    // the item may have been scrolled out of view meanwhile
                    if (itemView == null) {
                        break;
                    }
                    ImageView ivItem = (ImageView) itemView.findViewById(R.id
                                    .iv_similarity_concern_item);
                    if ("true".equals(ivItem.getTag())) {
                        ivItem.setTag("false");
                        ivItem.setImageDrawable(theActivity.getResources().getDrawable(R.drawable
                                .ic_similarity_concern_false));
                    } else {
                        ivItem.setTag("true");
                        ivItem.setImageDrawable(theActivity.getResources().getDrawable(R.drawable
                                .ic_similarity_concern_true));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume and onPause calls are made in pairs, so each time the
        // screen is visible counts as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
