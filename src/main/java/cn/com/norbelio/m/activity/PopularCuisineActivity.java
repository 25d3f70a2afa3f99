/*
 * Shows a screen listing projects fetched from one fixed classify endpoint, with a retry view when
 * loading fails. onCreate sets up the views and a loading dialog, then getPopularCuisine issues an
 * HTTP GET. Its callback parses the body into mPopularCuisineData and sends a status code to
 * MyHandler. The handler switches the visible layout, dismisses the dialog and, on success, calls
 * setPopularCuisineData, which attaches or refreshes PopularCuisineAdapter. The adapter reads the
 * shared list field directly and builds each row's image, name, badge, up to three summary labels,
 * money range and applicant count.
 */
package cn.com.norbelio.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.project.Certification1831Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.GlideRoundTransform;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.HomeProject;
import com.norbelio.commonality.view.LoadingDialogProxy;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PopularCuisineActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used for toasts, intents, inflation and image loading,
     * so it is null until onCreate runs.
     */
    private Context context;

    private NestedScrollView nsvPoplarCuisine;
    private ListViewForScrollView mListViewForScrollView;
    private RelativeLayout mBottom;
    private PopularCuisineAdapter mPopularCuisineAdapter;
    /**
     * Replaced whole by each successful response; the adapter and the item click listener both
     * index into whatever list this field holds at that moment.
     */
    private List<HomeProject> mPopularCuisineData;

    private LinearLayout llError;
    private Button btnError;
    private LoadingDialogProxy loadingDialogProxy;

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Built during construction, so the no-argument Handler constructor binds it to the thread
     * creating the activity, the Android main thread; status codes from the request callback are
     * handled there.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * 数据请求异步类
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep a finished activity alive; once it has been
         * collected, handleMessage does nothing.
         */
        WeakReference<PopularCuisineActivity> mActivity;

        MyHandler(PopularCuisineActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PopularCuisineActivity theActivity = mActivity.get();
            if (theActivity != null) {
                // 100 means the data parsed and is non-empty, 110 means it parsed to null or an
                // empty list, and 400 means the request failed; 480 only shows a toast and leaves
                // the dialog and layout as they are.
                switch (msg.what) {
                    case 100:
                        if (theActivity.loadingDialogProxy != null) theActivity.loadingDialogProxy.dismissProgressDialog();
                        // Hiding the error view and showing the list before filling it lets a
                        // successful retry replace the error layout.
                        theActivity.llError.setVisibility(View.GONE);
                        theActivity.nsvPoplarCuisine.setVisibility(View.VISIBLE);
                        theActivity.setPopularCuisineData();
                        // The failure branches never hide the bottom bar again, so once a success
                        // has shown it, it stays visible.
                        theActivity.mBottom.setVisibility(View.VISIBLE);
                        break;
                    case 110:
                        if (theActivity.loadingDialogProxy != null) theActivity.loadingDialogProxy.dismissProgressDialog();
                        theActivity.llError.setVisibility(View.VISIBLE);
                        theActivity.nsvPoplarCuisine.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(theActivity.context, "获取项目数据失败!");
                        break;
                    case 400:
                        if (theActivity.loadingDialogProxy != null) theActivity.loadingDialogProxy.dismissProgressDialog();
                        theActivity.llError.setVisibility(View.VISIBLE);
                        theActivity.nsvPoplarCuisine.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(theActivity.context, "请求网络失败!");
                        break;
                    case 480:
                        ToastUtil.ToastLongCenter(theActivity.context, "请输入正确验证码");
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_cuisine);
        // Binding must follow setContentView so mViewStatus is found in the inflated layout; the
        // ImmersionBar call below uses that view for the status bar.
        ButterKnife.bind(this);

        //初始化 context
        context = this;

        ImmersionBar.with(this).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).statusBarDarkFont(false).init();

        //初始化 加载动画Dialog
        loadingDialogProxy = new LoadingDialogProxy(context);
        // The dialog stays up until MyHandler handles 100, 110 or 400.
        loadingDialogProxy.showProgressDialog();

        //初始化 标题栏
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_custom)).setText("大众美食专区");

        //初始化 控件
        llError = findViewById(R.id.ll_popular_cuisine_error);
        btnError = findViewById(R.id.btn_popular_cuisine_error);
        nsvPoplarCuisine = findViewById(R.id.nsv_popular_cuisine);
        mListViewForScrollView = findViewById(R.id.lvfsv_popular_cuisine);
        mBottom = findViewById(R.id.rl_bottom_custom);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters rapid repeat taps on the same view id, so one burst of
                // taps does not start overlapping requests.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    loadingDialogProxy.showProgressDialog();
                    getPopularCuisine();
                }
            }
        });

        //初始化 数据
        getPopularCuisine();
    }

    private void getPopularCuisine() {
        // Only the fixed "1" appended to the endpoint is sent; the request carries no other
        // parameters.
        String url = JmwApi.JMW_CLASSIFY_TO_CHILD + "1";
        RequestParams mRequestParams = new RequestParams(url);
        L.i(mRequestParams.toString());
        // An 11 second connect timeout; a cache max age of 0 keeps a retry from being answered by
        // an earlier cached response.
        mRequestParams.setConnectTimeout(11 * 1000);
        mRequestParams.setCacheMaxAge(0);
        x.http().get(mRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The field is assigned before the message is sent, so when the handler calls
                // setPopularCuisineData the adapter already sees the new list.
                mPopularCuisineData = JsonToObjectUtils.jsonRequestToListProject(result);
                if (mPopularCuisineData != null && mPopularCuisineData.size() > 0) {
                    myHandler.sendEmptyMessage(100);
                } else {
                    myHandler.sendEmptyMessage(110);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every error, whatever isOnCallback says, becomes code 400; cancel and finish
                // need no handling here.
                myHandler.sendEmptyMessage(400);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void setPopularCuisineData() {
        // The first success creates the adapter and click listener once; later successes, such as
        // a retry, only notify, since the adapter rereads the field on each call.
        if (mPopularCuisineAdapter == null) {
            mPopularCuisineAdapter = new PopularCuisineAdapter();
            mListViewForScrollView.setAdapter(mPopularCuisineAdapter);
            mListViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ProjectDetailsActivity.class);
                    // Passes the tapped row's project id and a fixed source label to the details
                    // screen.
                    intent.putExtra("id", mPopularCuisineData.get(position).getProject_id());
                    intent.putExtra("enter", "大众美食专区");
                    startActivity(intent);
                }
            });
        } else {
            mPopularCuisineAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Caches the six child views of one row so a recycled row skips the findViewById lookups.
     */
    private class PopularCuisineViewHolder {
        private ImageView imageViewLogo;
        private TextView textViewName;
        private ImageView label;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;
    }

    private class PopularCuisineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 before the first response and for an empty list, so the list shows no rows
            // instead of touching a null list.
            if (mPopularCuisineData == null || mPopularCuisineData.size() == 0) return 0;
            return mPopularCuisineData.size();
        }

        @Override
        public Object getItem(int position) {
            return mPopularCuisineData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HomeProject item = mPopularCuisineData.get(position);
            if (item != null) {
                PopularCuisineViewHolder viewHolder;
                // A recycled view is reused only when it is a RelativeLayout, whose tag holds the
                // holder set when it was inflated; otherwise a fresh row is inflated and tagged.
                if (convertView != null && convertView instanceof RelativeLayout) {
                    viewHolder = (PopularCuisineViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_home_project, null);
                    viewHolder = new PopularCuisineViewHolder();
                    viewHolder.imageViewLogo = (ImageView) convertView.findViewById(R.id.iv_home_project_item_logo);
                    viewHolder.textViewName = (TextView) convertView.findViewById(R.id.tv_home_project_item_name);
                    viewHolder.label = (ImageView) convertView.findViewById(R.id.iv_home_project_item_1831);
                    viewHolder.textViewBody = (TextView) convertView.findViewById(R.id.tv_home_project_item_body);
                    viewHolder.textViewMoney = (TextView) convertView.findViewById(R.id.tv_home_project_item_edu);
                    viewHolder.textViewSQJM = (TextView) convertView.findViewById(R.id.tv_home_project_item_sqjm);
                    convertView.setTag(viewHolder);
                    // Scales the new row once, at inflation; recycled rows keep the sizes they
                    // already have.
                    AutoUtils.autoSize(convertView);
                }
                // Image load exceptions are swallowed, leaving Glide's placeholder or error
                // drawable; a null url sets the default drawable directly.
                if (item.getM_search_list_img() != null) {
                    try {
                        Glide.with(context)
                                .load(item.getM_search_list_img())
                                .placeholder(R.drawable.bg_placeholder_project_home)
                                .error(R.drawable.bg_default_project_home)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .bitmapTransform(new GlideRoundTransform(context, 1))
                                .into(viewHolder.imageViewLogo);
                    } catch (Exception e) {
                    }
                } else {
                    viewHolder.imageViewLogo.setImageResource(R.drawable.bg_default_project_home);
                }

                // Each view is set on both branches because rows are recycled; leaving out the
                // null branch would keep the previous item's text.
                if (item.getBrand_name() != null) {
                    viewHolder.textViewName.setText(item.getBrand_name());
                } else {
                    viewHolder.textViewName.setText("");
                }

                final String proId = item.getProject_id();
                // Only the exact string "1" shows the badge, and its listener is rebound every
                // time so it carries this item's project id.
                if ("1".equals(item.getShow_1831())) {
                    viewHolder.label.setVisibility(View.VISIBLE);
                    viewHolder.label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Certification1831Activity.class);
                            intent.putExtra("id", proId);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.label.setVisibility(View.GONE);
                }

                // Five candidate labels: slot 0 for brand age, slot 1 for store count, slots 2 to
                // 4 for the first three tags. Every path, including the catch blocks, sets each
                // slot to a string, so the join loop below never meets null.
                String[] lables = new String[5];
                try {
                    // The first four characters are read as a year; a build year 12 years before
                    // the current year gives "12年放心品牌", while a gap of 10 or less gives "". A
                    // non-numeric prefix throws and lands in the catch.
                    if (item.getBuildtime() != null && item.getBuildtime().length() > 3) {
                        String buildtime = item.getBuildtime();
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int buildYear = Integer.parseInt(buildtime.substring(0, 4));
                        int yearInterval = year - buildYear;
                        if (yearInterval > 10) {
                            lables[0] = yearInterval + "年放心品牌";
                        } else {
                            lables[0] = "";
                        }
                    } else {
                        lables[0] = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    lables[0] = "";
                }

                try {
                    // The join and direct counts are added, each skipped when null or empty; 30
                    // and 25 give 55, which is over 50, so the label is "55家经营店铺", while 30 and 20
                    // give "". A count that fails to parse clears the whole label.
                    int sum = 0;
                    String joinStore = item.getJoin_store();
                    if (joinStore != null && !joinStore.isEmpty()) {
                        sum += Integer.parseInt(joinStore);
                    }
                    String directStore = item.getTotal_direct_store();
                    if (directStore != null && !directStore.isEmpty()) {
                        sum += Integer.parseInt(directStore);
                    }
                    if (sum > 50) {
                        lables[1] = sum + "家经营店铺";
                    } else {
                        lables[1] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lables[1] = "";
                }

                try {
                    if (item.getTag() != null) {
                        // Tags are used only when the comma split gives at least three parts; with
                        // two or fewer all three slots are empty, and any parts beyond the third
                        // are ignored.
                        String[] tags = item.getTag().split(",");
                        if (tags.length > 2) {
                            lables[2] = tags[0];
                            lables[3] = tags[1];
                            lables[4] = tags[2];
                        } else {
                            lables[2] = "";
                            lables[3] = "";
                            lables[4] = "";
                        }
                    } else {
                        lables[2] = "";
                        lables[3] = "";
                        lables[4] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lables[2] = "";
                    lables[3] = "";
                    lables[4] = "";
                }

                // Non-empty labels are joined in slot order with two spaces, stopping after three;
                // slots "", "55家经营店铺", "A", "B", "C" give "55家经营店铺  A  B  ".
                StringBuilder str = new StringBuilder();
                int num = 0;
                for (int i = 0; i < lables.length; i++) {
                    if (!lables[i].isEmpty()) {
                        str.append(lables[i]);
                        str.append("  ");
                        num++;
                    }
                    if (num == 3) break;
                }
                if (str.length() > 0) {
                    // deleteCharAt removes a single character, so the shown text keeps one of the
                    // two trailing spaces.
                    viewHolder.textViewBody.setText(str.deleteCharAt(str.length() - 1).toString());
                } else {
                    viewHolder.textViewBody.setText("");
                }

                String minMoney = item.getMin_money();
                String maxMoney = item.getMax_money();
                // Both bounds give "min万~max万", only max gives "0~max万", only min gives "0~min万",
                // and neither gives "0".
                if (minMoney != null && maxMoney != null) {
                    viewHolder.textViewMoney.setText(minMoney + "万~" + maxMoney + "万");
                } else if (minMoney == null && maxMoney != null) {
                    viewHolder.textViewMoney.setText("0~" + maxMoney + "万");
                } else if (minMoney != null) {
                    viewHolder.textViewMoney.setText("0~" + minMoney + "万");
                } else {
                    viewHolder.textViewMoney.setText("0");
                }

                // A null or empty count is shown as zero applicants.
                if (item.getMessage_num() != null && !item.getMessage_num().isEmpty()) {
                    viewHolder.textViewSQJM.setText(item.getMessage_num() + "人已申请");
                } else {
                    viewHolder.textViewSQJM.setText("0人已申请");
                }

                // A paystate of "1" or "3" hides the applicant count; any other value, null
                // included, shows it.
                if ("1".equals(item.getPaystate()) || "3".equals(item.getPaystate())) {
                    viewHolder.textViewSQJM.setVisibility(View.GONE);
                } else {
                    viewHolder.textViewSQJM.setVisibility(View.VISIBLE);
                }

                return convertView;
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MobclickAgent calls in onResume and onPause pair up to time this screen's visits.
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
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
