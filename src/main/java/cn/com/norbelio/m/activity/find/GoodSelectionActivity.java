/*
 * Shows a list of projects fetched by one HTTP GET, with a loading dialog, an error panel with a
 * retry button, and a bottom bar. onCreate binds the views and starts getGoodSelection, whose
 * callback parses the response and posts one of three codes to MyHandler. The handler dismisses
 * the dialog and then either reveals the list through setGoodSelectionData or shows the error
 * panel with a toast. The parsed list lives in mGoodSelectionData, which the adapter and the item
 * click listener read directly, so each successful load replaces what both of them see.
 */
package cn.com.norbelio.m.activity.find;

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

/**
 * 发现 - 良选专区
 */
public class GoodSelectionActivity extends BaseActivity {
    private Context context;

    /**
     * Shown in onCreate and again on each retry; each of the three handler cases dismisses it,
     * while onCancelled posts nothing.
     */
    private LoadingDialogProxy loadingDialogProxy;

    private LinearLayout llError;
    private Button btnError;

    private NestedScrollView nsvGoodSelect;
    private ListViewForScrollView mListViewForScrollView;

    private RelativeLayout mBottom;

    private GoodSelectionAdapter mGoodSelectionAdapter;
    /**
     * Replaced by each successful response and null until the first one, which getCount treats as
     * an empty list.
     */
    private List<HomeProject> mGoodSelectionData;

    /**
     * Set by ButterKnife.bind in onCreate and used as the status bar spacer view.
     */
    @BindView(R.id.mViewStatus)
    View mViewStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_selection);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because statusBarView needs mViewStatus to be set
        // already.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(mViewStatus).statusBarColor(R.color.redPageTitle).init();

        context = this;

        loadingDialogProxy = new LoadingDialogProxy(context);
        loadingDialogProxy.showProgressDialog();

        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_custom)).setText("良选专区");

        llError = findViewById(R.id.ll_good_selection_error);
        btnError = findViewById(R.id.btn_good_selection_error);
        nsvGoodSelect = findViewById(R.id.nsv_good_selection);
        mListViewForScrollView = findViewById(R.id.lvfsv_good_selection);
        mBottom = findViewById(R.id.rl_bottom_custom);

        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the click is not reported as a fast double click for this
                // button id, so rapid taps do not stack requests; the dialog is shown again
                // because the handler dismissed it on the previous result.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    getGoodSelection();
                }
            }
        });

        //请求网络数据
        getGoodSelection();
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
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 请求良选专区数据
     */
    private void getGoodSelection() {
        String mGoodSelectionUrl = JmwApi.JMW_CLASSIFY_TO_CHILD + "2";
        RequestParams params = new RequestParams(mGoodSelectionUrl);
        L.i(params.toString());
        // An 11-second connect timeout, a cache max age of 0 and no automatic retries mean each
        // call, including one from the retry button, reaches the network exactly once.
        params.setConnectTimeout(11000);
        params.setCacheMaxAge(0);
        params.setMaxRetryCount(0);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mGoodSelectionData = JsonToObjectUtils.jsonRequestToListProject(result);
                // An unparseable or empty response is handled the same way: code 110 shows the
                // error panel with a load-failure toast, while 100 shows the list.
                if (mGoodSelectionData == null || mGoodSelectionData.size() <= 0) {
                    mHandler.sendEmptyMessage(110);
                } else {
                    mHandler.sendEmptyMessage(100);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request posts 400, which shows the error panel with a request-failure
                // toast.
                mHandler.sendEmptyMessage(400);
            }

            // Cancellation and completion post nothing, so the dialog and panels stay as they
            // were.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * 加载良选专区详细数据
     */
    private void setGoodSelectionData() {
        // The first successful load creates the adapter and the click listener. Later loads, after
        // a retry, only notify, because the adapter reads mGoodSelectionData on every call and so
        // already sees the new list.
        if (mGoodSelectionAdapter == null) {
            mGoodSelectionAdapter = new GoodSelectionAdapter();
            mListViewForScrollView.setAdapter(mGoodSelectionAdapter);
            mListViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent mIntent = new Intent(context, ProjectDetailsActivity.class);
                    // The position indexes the current list, the same field the adapter built its
                    // rows from; the project id and the entry label go to the details screen.
                    mIntent.putExtra("id", mGoodSelectionData.get(position).getProject_id());
                    mIntent.putExtra("enter", "良选专区");
                    startActivity(mIntent);
                }
            });
        } else {
            mGoodSelectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 良选专区列表适配器
     */
    private class GoodSelectionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null and empty both give 0 rows.
            if (mGoodSelectionData != null && mGoodSelectionData.size() != 0) {
                return mGoodSelectionData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mGoodSelectionData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A null entry yields a null row view.
            final HomeProject model = mGoodSelectionData.get(position);
            if (model != null) {
                final GoodSelectionViewHolder holder;
                // A recycled view is reused only when it is a non-null RelativeLayout carrying its
                // holder as the tag. Otherwise a new item_home_project view is inflated, its
                // children are cached in a holder, and AutoUtils scales it once.
                if (null != convertView && convertView instanceof RelativeLayout) {
                    holder = (GoodSelectionViewHolder) convertView.getTag();
                } else {
                    convertView = View.inflate(context, R.layout.item_home_project, null);
                    holder = new GoodSelectionViewHolder();
                    holder.imageViewLogo = (ImageView) convertView.findViewById(R.id.iv_home_project_item_logo);
                    holder.textViewName = (TextView) convertView.findViewById(R.id.tv_home_project_item_name);
                    holder.label = (ImageView) convertView.findViewById(R.id.iv_home_project_item_1831);
                    holder.textViewBody = (TextView) convertView.findViewById(R.id.tv_home_project_item_body);
                    holder.textViewMoney = (TextView) convertView.findViewById(R.id.tv_home_project_item_edu);
                    holder.textViewSQJM = (TextView) convertView.findViewById(R.id.tv_home_project_item_sqjm);
                    convertView.setTag(holder);
                    AutoUtils.autoSize(convertView);
                }

                // Without an image URL the default drawable is set directly. With one, Glide shows
                // a placeholder, falls back to the same default on a load error, caches the
                // transformed result on disk and applies the rounded transform. Any exception
                // thrown while starting the load is ignored.
                if (null != model.getM_search_list_img()) {
                    try {
                        Glide.with(context)
                                .load(model.getM_search_list_img())
                                .placeholder(R.drawable.bg_placeholder_project_home)
                                .error(R.drawable.bg_default_project_home)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .bitmapTransform(new GlideRoundTransform(context, 1))
                                .into(holder.imageViewLogo);
                    } catch (Exception ignored) {
                    }
                } else {
                    holder.imageViewLogo.setImageResource(R.drawable.bg_default_project_home);
                }

                // The empty text is set explicitly so a recycled row does not keep the previous
                // brand name.
                if (model.getBrand_name() != null) {
                    holder.textViewName.setText(model.getBrand_name());
                } else {
                    holder.textViewName.setText("");
                }

                final String proId = model.getProject_id();
                String show1831 = model.getShow_1831();
                // "1".equals is null-safe, so a missing flag hides the badge. A visible badge gets
                // a fresh listener on each bind, capturing this row's project id for
                // Certification1831Activity.
                if ("1".equals(show1831)) {
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent(context, Certification1831Activity.class);
                            mIntent.putExtra("id", proId);
                            context.startActivity(mIntent);
                        }
                    });
                } else {
                    holder.label.setVisibility(View.GONE);
                }

                // Up to five candidate phrases are collected: brand age, store count and three
                // tags. Each slot falls back to "" so that missing data or a parse error just
                // drops that phrase.
                String[] bodyString = new String[5];
                String buildtime;
                try {
                    buildtime = model.getBuildtime();
                    // Only the first four characters are parsed as a year. If that year is 12
                    // below the current year, the phrase is "12年放心品牌"; a gap of 10 or less, or a
                    // non-numeric prefix, gives "".
                    if (null != buildtime && buildtime.length() > 3) {
                        Calendar c = Calendar.getInstance();
                        int nowYear = c.get(Calendar.YEAR);
                        int buildtimeInt = Integer.parseInt(buildtime.substring(0, 4));
                        if ((nowYear - buildtimeInt) > 10) {
                            bodyString[0] = (nowYear - buildtimeInt) + "年放心品牌";
                        } else {
                            bodyString[0] = "";
                        }
                    } else {
                        bodyString[0] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bodyString[0] = "";
                }

                try {
                    String end_store = model.getJoin_store();//加盟店铺数
                    String nums_store = model.getTotal_direct_store();//直营店铺数
                    int all_store = 0;

                    // A null or empty count adds 0. Join "30" plus direct "25" gives 55 and shows
                    // "55家经营店铺", while 30 plus 20 gives 50 and shows nothing, because the total
                    // must exceed 50. A non-numeric count drops the phrase through the catch.
                    if (end_store != null && !end_store.isEmpty()) {
                        all_store = all_store + Integer.parseInt(end_store);
                    }

                    if (nums_store != null && !nums_store.isEmpty()) {
                        all_store = all_store + Integer.parseInt(nums_store);
                    }
                    if (all_store > 50) {
                        bodyString[1] = all_store + "家经营店铺";
                    } else {
                        bodyString[1] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bodyString[1] = "";
                }
                try {
                    if (model.getTag() != null) {
                        String[] m_tags = model.getTag().split(",");//标签

                        // Tags are used only when there are at least three: "a,b,c,d" fills the
                        // slots with a, b and c, while "a,b" leaves all three empty.
                        if (m_tags.length > 2) {
                            bodyString[2] = m_tags[0];
                            bodyString[3] = m_tags[1];
                            bodyString[4] = m_tags[2];
                        } else {
                            bodyString[2] = "";
                            bodyString[3] = "";
                            bodyString[4] = "";
                        }
                    } else {
                        bodyString[2] = "";
                        bodyString[3] = "";
                        bodyString[4] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bodyString[2] = "";
                    bodyString[3] = "";
                    bodyString[4] = "";
                }

                StringBuilder strBuilder = new StringBuilder();
                int writeNumber = 0;
                // Takes non-empty phrases in slot order, each followed by two spaces, and stops
                // after three. When both the age and store phrases are present, only the first tag
                // fits.
                for (int i = 0; i < 5; i++) {
                    if (!bodyString[i].isEmpty()) {
                        strBuilder.append(bodyString[i]).append("  ");
                        writeNumber++;
                    }
                    if (writeNumber == 3) {
                        break;
                    }
                }
                if (strBuilder.length() > 0) {
                    // deleteCharAt removes a single character, so one space stays after the last
                    // phrase.
                    holder.textViewBody.setText(strBuilder.deleteCharAt(strBuilder.length() - 1).toString());
                } else {
                    holder.textViewBody.setText("");
                }


                String minMoney = model.getMin_money();
                String maxMoney = model.getMax_money();

                // Both bounds give "min万~max万", and a missing minimum gives "0~max万". A minimum of
                // "5" alone gives "0~5万", and neither bound gives "0".
                if (minMoney != null && maxMoney != null) {
                    holder.textViewMoney.setText(minMoney + "万~" + maxMoney + "万");
                } else if (minMoney == null && maxMoney != null) {
                    holder.textViewMoney.setText("0~" + maxMoney + "万");
                } else if (minMoney != null) {
                    holder.textViewMoney.setText("0~" + minMoney + "万");
                } else {
                    holder.textViewMoney.setText("0");
                }
                // A null or empty count shows "0人已申请".
                if (model.getMessage_num() != null && !model.getMessage_num().isEmpty()) {
                    holder.textViewSQJM.setText(model.getMessage_num() + "人已申请");
                } else {
                    holder.textViewSQJM.setText("0人已申请");
                }

                String payState = model.getPaystate();
                // A paystate of "1" or "3" hides the applicant count, and any other value, null
                // included, shows it. Both branches are needed because rows are recycled.
                if ("1".equals(payState) || "3".equals(payState)) {
                    holder.textViewSQJM.setVisibility(View.GONE);
                } else {
                    holder.textViewSQJM.setVisibility(View.VISIBLE);
                }
                return convertView;
            }
            return null;
        }
    }

    /**
     * 良选专区列表项ViewHolder
     */
    private class GoodSelectionViewHolder {
        private ImageView imageViewLogo;
        private TextView textViewName;
        private ImageView label;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;
    }

    /**
     * Created while the activity is constructed on the main thread, so posted messages are handled
     * on the main looper. It already exists when onCreate calls getGoodSelection.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Static with a weak reference, so a message still pending after the activity finishes does
     * not keep it reachable; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<GoodSelectionActivity> mActivity;

        MyHandler(GoodSelectionActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodSelectionActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        // Success hides the error panel and shows the scroll view and the bottom
                        // bar; the failure cases below leave the bottom bar as it was.
                        activity.llError.setVisibility(View.GONE);
                        activity.nsvGoodSelect.setVisibility(View.VISIBLE);
                        activity.setGoodSelectionData();
                        activity.mBottom.setVisibility(View.VISIBLE);
                        break;
                    case 110:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvGoodSelect.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(activity.context, "加载项目数据失败!");
                        break;
                    case 400:
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvGoodSelect.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(activity.context, "请求网络失败!");
                        break;
                }
            }
        }
    }

}
