/*
 * Shows a list of education-category projects fetched from the server, and opens a project's
 * detail screen when a row is tapped. onCreate binds the views, shows a loading dialog and calls
 * getEducationData. That method's xUtils callback stores the parsed list in mEducationData and
 * posts code 100 (non-empty), 110 (null or empty) or 400 (request error) to MyHandler. The handler
 * dismisses the dialog and either reveals the list through setEducationData or shows the error
 * panel, whose retry button repeats the request. EducationZqAdapter reads mEducationData on every
 * call, so replacing that field and notifying the adapter is all a refresh needs.
 */
package cn.com.norbelio.m.activity.project;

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
import cn.com.norbelio.m.customview.ListViewForScrollView;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.GlideRoundTransform;
import cn.com.norbelio.m.untils.JmwApi;
import cn.com.norbelio.m.untils.JsonToObjectUtils;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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

/**
 * 教育专区活动
 */
public class EducationZQAct extends BaseActivity {

    /**
     * Activity context used by the adapter, the loading dialog, Glide and intents; it is set in
     * onCreate, so nothing may use it before then.
     */
    private Context context;
    /**
     * Error panel shown for codes 110 and 400 and hidden for 100; its button, btnError, retries
     * the request.
     */
    private LinearLayout llError;
    private Button btnError;
    /**
     * Scroll container holding the list; it is made visible only after a successful, non-empty
     * load.
     */
    private NestedScrollView nscEducationZq;
    private ListViewForScrollView mListViewForScrollView;
    /**
     * Created lazily by setEducationData on the first successful load and null until then.
     */
    private EducationZqAdapter mEducationZqAdapter;
    private LoadingDialogProxy loadingDialogProxy;

    /**
     * Latest parsed server response, replaced wholesale by each onSuccess and read by both the
     * adapter and the item-click listener, so a tapped position indexes the same list the rows
     * were drawn from.
     */
    private List<HomeProject> mEducationData;

    /**
     * Receives the load result codes; it is created at field initialisation, so it exists before
     * getEducationData can post to it.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Bottom bar that only a successful load (code 100) makes visible; codes 110 and 400 leave its
     * visibility unchanged.
     */
    private RelativeLayout mBottom;

    /**
     * Status-bar spacer filled by ButterKnife.bind; it must be bound before ImmersionBar uses it
     * as statusBarView.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_zq);
        // Must run after setContentView so the bound view exists, and before the ImmersionBar call
        // that reads mViewStatus.
        ButterKnife.bind(this);

        ImmersionBar.with(this).statusBarColor(R.color.hui).statusBarView(mViewStatus).statusBarDarkFont(true).init();

        context = EducationZQAct.this;
        loadingDialogProxy = new LoadingDialogProxy(context);
        // The dialog shown here is dismissed only by MyHandler, when one of the three result codes
        // arrives.
        loadingDialogProxy.showProgressDialog();

        findViewById(R.id.iv_title_back_education_zq_act).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before the activity closes.
                VdsAgent.onClick(this, v);
                EducationZQAct.this.finish();
            }
        });
        TextView tvName = (TextView) findViewById(R.id.tv_title_education_zq_act);
        tvName.setText("教育专区");

        llError = (LinearLayout) findViewById(R.id.ll_education_zq_error_act);
        btnError = (Button) findViewById(R.id.btn_education_zq_error_act);

        nscEducationZq = (NestedScrollView) findViewById(R.id.nsv_education_zq_act);
        mListViewForScrollView = (ListViewForScrollView) findViewById(R.id.lvfsv_education_zq_act);
        mBottom = (RelativeLayout) findViewById(R.id.rl_bottom_custom);

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps that ButtonUtils counts as a fast double click for this view id are
                // ignored, so a burst of taps sends one request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    getEducationData();
                }
            }
        });
        // First load; the retry button above calls the same method.
        getEducationData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).destroy();
        // Pairs with MobclickAgent.onPause in onPause so Umeng analytics sees this screen's
        // visible span.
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
    }


    /**
     * 从服务器获取教育专区数据
     */
    private void getEducationData() {
        // Builds the request URL by appending the literal "4" to the classify-to-child endpoint.
        String educationURl = JmwApi.JMW_CLASSIFY_TO_CHILD + "4";
        RequestParams educationParams = new RequestParams(educationURl);
        L.i(educationParams.toString());
        // 11-second connect timeout, cache max age 0 and zero retries, so each call is one fresh
        // attempt whose failure goes straight to onError.
        educationParams.setConnectTimeout(11 * 1000);
        educationParams.setCacheMaxAge(0);
        educationParams.setMaxRetryCount(0);

        x.http().get(educationParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jasonStr) {
                // The parser result may be null; both a null and an empty list post code 110,
                // while any non-empty list posts 100.
                mEducationData = JsonToObjectUtils.jsonRequestToListProject(jasonStr);
                if (mEducationData != null && mEducationData.size() != 0) {
                    mHandler.sendEmptyMessage(100);
                } else {
                    mHandler.sendEmptyMessage(110);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error posts code 400, which shows the error panel and a long toast.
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
     * 加载教育专区产品适配器
     */
    private void setEducationData() {
        // The first success creates the adapter and the item-click listener once. Later successes,
        // such as after a retry, only notify, because the adapter reads mEducationData rather than
        // keeping its own copy.
        if (mEducationZqAdapter == null) {
            mEducationZqAdapter = new EducationZqAdapter();
            mListViewForScrollView.setAdapter(mEducationZqAdapter);
            mListViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    Intent intent = new Intent(context, ProjectDetailsActivity.class);
                    // Takes the clicked item from mEducationData at the list position and passes
                    // its project id, plus the entry label, to ProjectDetailsActivity.
                    intent.putExtra("id", mEducationData.get(position).getProject_id());
                    intent.putExtra("enter", "教育专区");
                    startActivity(intent);
                }
            });
        } else {
            mEducationZqAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 教育专区产品适配器
     */
    private class EducationZqAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null or empty data gives zero rows, so the list stays empty before the first load.
            if (mEducationData == null || mEducationData.size() == 0) {
                return 0;
            } else {
                return mEducationData.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return mEducationData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds one row: the logo, the brand name, an optional label, a highlights line of up
            // to three tags, the investment range and the applicant count.
            HomeProject information = mEducationData.get(position);
            if (information == null) {
                return null;
            }
            EducationZqViewHolder holder;
            // Reuses the holder stored as the tag only when the recycled view is a RelativeLayout.
            // Otherwise it inflates item_home_project, caches its child views in a new holder and
            // scales the row with AutoUtils.
            if (convertView != null && convertView instanceof RelativeLayout) {
                holder = (EducationZqViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_home_project, null);
                holder = new EducationZqViewHolder();
                holder.imageViewLogo = (ImageView) convertView.findViewById(R.id.iv_home_project_item_logo);
                holder.textViewName = (TextView) convertView.findViewById(R.id.tv_home_project_item_name);
                holder.label = (ImageView) convertView.findViewById(R.id.iv_home_project_item_1831);
                holder.textViewBody = (TextView) convertView.findViewById(R.id.tv_home_project_item_body);
                holder.textViewMoney = (TextView) convertView.findViewById(R.id.tv_home_project_item_edu);
                holder.textViewSQJM = (TextView) convertView.findViewById(R.id.tv_home_project_item_sqjm);
                convertView.setTag(holder);
                AutoUtils.autoSize(convertView);
            }
            // A null image URL shows the default drawable directly. Otherwise Glide shows a
            // placeholder while loading and the default drawable on error, and applies
            // GlideRoundTransform with argument 1.
            if (information.getM_search_list_img() != null) {
                try {
                    Glide.with(context)
                            .load(information.getM_search_list_img())
                            .placeholder(R.drawable.bg_placeholder_project_home)
                            .error(R.drawable.bg_default_project_home)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .bitmapTransform(new GlideRoundTransform(context, 1))
                            .into(holder.imageViewLogo);
                } catch (Exception e) {

                }

            } else {
                holder.imageViewLogo.setImageResource(R.drawable.bg_default_project_home);
            }
            if (information.getBrand_name() != null) {
                holder.textViewName.setText(information.getBrand_name());
            } else {
                holder.textViewName.setText("");
            }
            // Copied into a final local so the label's click listener captures this row's id.
            final String proId = information.getProject_id();
            // The label shows only when getShow_1831() is exactly "1", and tapping it opens
            // Certification1831Activity for this project id; any other value hides it.
            if ("1".equals(information.getShow_1831())) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(context, Certification1831Activity.class);
                        intent.putExtra("id", proId);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.label.setVisibility(View.GONE);
            }

            // 品牌年限、经营店铺和标签
            String[] tagArray = new String[5];
            // Slot 0 holds the brand-age tag: the first four characters of getBuildtime() are
            // parsed as a year and subtracted from the current year. An age of 12 gives "12年放心品牌".
            // An age of 10 or less, a value of three characters or fewer, or an unparsable prefix
            // leaves the slot empty.
            try {
                if (information.getBuildtime() != null && information.getBuildtime().length() > 3) {
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    String buildTime = information.getBuildtime();
                    int firstYear = Integer.parseInt(buildTime.substring(0, 4));
                    int ageYear = year - firstYear;
                    if (ageYear > 10) {
                        tagArray[0] = ageYear + "年放心品牌";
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

            // Slot 1 sums the franchise and direct store counts, treating null or empty as 0. For
            // example, 40 + 15 = 55 gives "55家经营店铺", while a total of 50 or less, or any
            // non-numeric count, leaves the slot empty.
            try {
                int totalStore = 0;
                String join_store = information.getJoin_store();//加盟店
                if (join_store != null && !join_store.isEmpty()) {
                    totalStore += Integer.parseInt(join_store);
                }
                String total_direct_store = information.getTotal_direct_store();//直营店
                if (total_direct_store != null && !total_direct_store.isEmpty()) {
                    totalStore += Integer.parseInt(total_direct_store);
                }
                if (totalStore > 50) {
                    tagArray[1] = totalStore + "家经营店铺";
                } else {
                    tagArray[1] = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                tagArray[1] = "";
            }

            // Slots 2 to 4 take the first three comma-separated tags, but only when there are at
            // least three. With fewer, such as "a,b", the slots stay null, and the joining loop
            // below skips them just as it skips empty strings.
            try {
                if (information.getTag() != null) {
                    String[] tagArrayOrigin = information.getTag().split(",");
                    if (tagArrayOrigin.length > 2) {
                        tagArray[2] = tagArrayOrigin[0];//第一个
                        tagArray[3] = tagArrayOrigin[1];//第二个
                        tagArray[4] = tagArrayOrigin[2];//第三个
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

            // 拼接产品亮点
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the non-empty slots in order, each followed by a space, and stops after three.
            // For example, an empty age slot, "55家经营店铺" and tags a,b,c give "55家经营店铺 a b", because
            // tag c would be the fourth entry.
            int numberAdd = 0;
            for (int i = 0; i < 5; i++) {
                if (tagArray[i] != null && !tagArray[i].isEmpty()) {
                    stringBuilder.append(tagArray[i]);
                    stringBuilder.append(" ");
                    numberAdd++;
                }
                if (numberAdd == 3) {
                    break;
                }
            }
            if (stringBuilder.length() > 0) {
                // Drops the final trailing space; the length check keeps deleteCharAt from running
                // on an empty builder.
                String tagBody = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
                holder.textViewBody.setText(tagBody);
            } else {
                holder.textViewBody.setText("");
            }

            // 获取投资金额
            String min_money = information.getMin_money();
            // When both bounds are present the text reads like "5万~10万". With only the maximum
            // present, the lower bound is shown as "0". With neither present, the text is "0".
            String max_money = information.getMax_money();
            if (min_money != null && max_money != null) {
                holder.textViewMoney.setText(min_money + "万~" + max_money + "万");
            } else if (min_money == null && max_money != null) {
                holder.textViewMoney.setText("0" + "~" + max_money + "万");
            } else if (min_money != null) {
                holder.textViewMoney.setText("0" + "~" + min_money + "万");
            } else {
                holder.textViewMoney.setText("0");
            }

            // 获取报名人数
            if (information.getMessage_num() == null || information.getMessage_num().isEmpty()) {
                holder.textViewSQJM.setText("0" + "人已申请");
            } else {
                holder.textViewSQJM.setText(information.getMessage_num() + "人已申请");
            }
            // The applicant count is hidden when getPaystate() is "1" or "3", and shown for any
            // other value, including null.
            if ("1".equals(information.getPaystate()) || "3".equals(information.getPaystate())) {
                holder.textViewSQJM.setVisibility(View.GONE);
            } else {
                holder.textViewSQJM.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class EducationZqViewHolder {
            private ImageView imageViewLogo;
            private TextView textViewName;
            private ImageView label;
            private TextView textViewBody;
            private TextView textViewMoney;
            private TextView textViewSQJM;
        }
    }

    /**
     * Posts load results back to the activity through a WeakReference, so a pending message does
     * not keep a finished activity reachable; if the activity has been collected, the message is
     * dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<EducationZQAct> mActivity;

        MyHandler(EducationZQAct activity) {
            mActivity = new WeakReference<EducationZQAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EducationZQAct activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // Success: hides the error panel, shows the list and the bottom bar, and
                    // builds or refreshes the adapter.
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.GONE);
                        activity.nscEducationZq.setVisibility(View.VISIBLE);
                        activity.setEducationData();
                        activity.mBottom.setVisibility(View.VISIBLE);
                        break;
                    // Null or empty response: shows the error panel with a short toast. Code 400
                    // differs only in its message and in using a long, centred toast.
                    case 110:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nscEducationZq.setVisibility(View.GONE);
                        ToastUtil.show(activity.context, "加载项目数据失败!");
                        break;
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nscEducationZq.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(activity.context, "请求网络失败!");
                        break;
                }
            }
        }
    }
}
