/*
 * Shows a scrolling list of projects fetched over HTTP, or an error layout with a retry button
 * when the fetch fails or returns nothing. onCreate shows a loading dialog and calls
 * getSuperBrands. The request callback parses the response into mSuperBrandsData and posts code
 * 100, 110 or 400 to MyHandler. The handler dismisses the dialog and switches between the list and
 * the error layout; on 100 it calls setSuperBrandsData, which attaches or refreshes the adapter.
 * The callback, the item click listener and the adapter all read mSuperBrandsData directly, so the
 * list shown is always whatever the last successful response held.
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

public class SuperBrandsActivity extends BaseActivity {
    private Context context;
    private ListViewForScrollView mListViewForScrollView;
    private SuperBrandsAdapter mSuperBrandsAdapter;
    private List<HomeProject> mSuperBrandsData;

    private Button btnError;
    private LinearLayout llError;
    private NestedScrollView nsvSuperBrands;
    private RelativeLayout mBottom;
    private LoadingDialogProxy loadingDialogProxy;
    /**
     * The handler holds the activity only through a WeakReference, so a response that arrives
     * after the activity has been garbage-collected is dropped instead of touching its views.
     */
    private MyHandler mHandler = new MyHandler(this);
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_brands);
        // Binding has to follow setContentView so that mViewStatus can be found, and it has to
        // come before the ImmersionBar call, which uses mViewStatus as its status bar view.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.hui).statusBarView(mViewStatus).statusBarDarkFont(true).init();
        context = this;

        loadingDialogProxy = new LoadingDialogProxy(context);
        // The dialog is shown before any request is made, and every handler case dismisses it, so
        // each path through getSuperBrands closes it again.
        loadingDialogProxy.showProgressDialog();

        findViewById(R.id.iv_title_back_super_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title_super_brand)).setText("超级品牌专区");
        llError = (LinearLayout) findViewById(R.id.ll_super_brands_error);
        btnError = (Button) findViewById(R.id.btn_super_brands_error);
        nsvSuperBrands = (NestedScrollView) findViewById(R.id.nsv_super_brands);
        mListViewForScrollView = (ListViewForScrollView) findViewById(R.id.lvfsv_super_brands);
        mBottom = (RelativeLayout) findViewById(R.id.rl_bottom_custom);
        btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come in quick succession on the retry button are ignored, so a double
                // tap does not start two requests or stack two dialogs.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    loadingDialogProxy.showProgressDialog();
                    getSuperBrands();
                }
            }
        });
        getSuperBrands();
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
        ImmersionBar.with(this).destroy();
    }

    /**
     * Fetches the list and reports back through mHandler: 100 for a non-empty list, 110 for an
     * empty or unparsed one, 400 for a network error.
     */
    private void getSuperBrands() {
        String tag = "3";
        // The request URL is the endpoint constant with the literal "3" appended.
        String url = JmwApi.JMW_CLASSIFY_TO_CHILD + tag;
        RequestParams requestParams = new RequestParams(url);
        L.i(requestParams.toString());
        // The 11-second connect timeout, zero cache age and zero retries mean a failed connection
        // goes straight to onError, which posts code 400 to the handler.
        requestParams.setConnectTimeout(11000);
        requestParams.setCacheMaxAge(0);
        requestParams.setMaxRetryCount(0);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The field is replaced on every success, even when the parse yields null or an
                // empty list; the adapter's getCount treats both as zero rows.
                mSuperBrandsData = JsonToObjectUtils.jsonRequestToListProject(result);
                if (mSuperBrandsData != null && mSuperBrandsData.size() != 0) {
                    mHandler.sendEmptyMessage(100);
                } else {
                    mHandler.sendEmptyMessage(110);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    private static class MyHandler extends Handler {
        WeakReference<SuperBrandsActivity> mActivity;

        MyHandler(SuperBrandsActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            // get() returns null once the activity has been collected, and in that case the
            // message is ignored.
            SuperBrandsActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        //联网成功设置品牌推荐项目页内容
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.GONE);
                        activity.nsvSuperBrands.setVisibility(View.VISIBLE);
                        activity.setSuperBrandsData();
                        // The bottom bar is shown only here; the 110 and 400 cases do not hide it
                        // again after an earlier success.
                        activity.mBottom.setVisibility(View.VISIBLE);
                        break;
                    case 110:
                        //联网成功返回数据为空,显示错误布局
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvSuperBrands.setVisibility(View.GONE);
                        ToastUtil.show(activity.context, "加载项目数据失败!");
                        break;
                    case 400:
                        //联网失败,显示错误布局
                        if (activity.loadingDialogProxy != null) {
                            activity.loadingDialogProxy.dismissProgressDialog();
                        }
                        activity.llError.setVisibility(View.VISIBLE);
                        activity.nsvSuperBrands.setVisibility(View.GONE);
                        ToastUtil.ToastLongCenter(activity.context, "请求网络失败!");
                        break;
                }
            }
        }
    }

    private void setSuperBrandsData() {
        // On the first successful load the adapter and the click listener are created once. A
        // later successful retry only calls notifyDataSetChanged, because the adapter already
        // reads the new list from the field.
        if (mSuperBrandsAdapter == null) {
            mSuperBrandsAdapter = new SuperBrandsAdapter();
            mListViewForScrollView.setAdapter(mSuperBrandsAdapter);
            mListViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, ProjectDetailsActivity.class);
                    // The clicked position indexes the current mSuperBrandsData, so it matches the
                    // rows the adapter drew from that same list.
                    intent.putExtra("id", mSuperBrandsData.get(position).getProject_id());
                    intent.putExtra("enter", "超级品牌专区");
                    startActivity(intent);
                }
            });
        } else {
            mSuperBrandsAdapter.notifyDataSetChanged();
        }
    }

    //品牌推荐项目适配器
    private class SuperBrandsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null or empty list yields 0 rows, so getView never runs on an unset field.
            if (mSuperBrandsData != null && mSuperBrandsData.size() != 0) {
                return mSuperBrandsData.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return mSuperBrandsData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuperBrandsViewHolder superBrandsViewHolder;
            HomeProject mProject = mSuperBrandsData.get(position);
            if (mProject != null) {
                // A recycled row is reused only when it is a RelativeLayout. Otherwise a new row
                // is inflated and its child views are cached in a holder stored as the row's tag.
                if (convertView == null || !(convertView instanceof RelativeLayout)) {
                    convertView = View.inflate(context, R.layout.item_home_project, null);
                    superBrandsViewHolder = new SuperBrandsViewHolder();
                    superBrandsViewHolder.imageViewLogo = (ImageView) convertView
                            .findViewById(R.id.iv_home_project_item_logo);
                    superBrandsViewHolder.textViewName = (TextView) convertView
                            .findViewById(R.id.tv_home_project_item_name);
                    superBrandsViewHolder.label = (ImageView) convertView
                            .findViewById(R.id.iv_home_project_item_1831);
                    superBrandsViewHolder.textViewBody = (TextView) convertView
                            .findViewById(R.id.tv_home_project_item_body);
                    superBrandsViewHolder.textViewMoney = (TextView) convertView
                            .findViewById(R.id.tv_home_project_item_edu);
                    superBrandsViewHolder.textViewSQJM = (TextView) convertView
                            .findViewById(R.id.tv_home_project_item_sqjm);
                    convertView.setTag(superBrandsViewHolder);
                    // Auto-sizing is applied once, when the row is inflated, and not again when
                    // the row is recycled.
                    AutoUtils.autoSize(convertView);
                } else {
                    superBrandsViewHolder = (SuperBrandsViewHolder) convertView.getTag();
                }
                // Any exception thrown while the Glide request is being built is swallowed. The
                // placeholder shows while the image loads and the error drawable shows if the load
                // fails.
                if (mProject.getM_search_list_img() != null) {
                    try {
                        Glide.with(context).load(mProject.getM_search_list_img())
                                .placeholder(R.drawable.bg_placeholder_project_home)
                                .error(R.drawable.bg_default_project_home).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .bitmapTransform(new GlideRoundTransform(context, 1))
                                .into(superBrandsViewHolder.imageViewLogo);
                    } catch (Exception e) {
                    }
                } else {
                    superBrandsViewHolder.imageViewLogo
                            .setImageResource(R.drawable.bg_default_project_home);
                }
                if (mProject.getBrand_name() != null) {
                    superBrandsViewHolder.textViewName.setText(mProject.getBrand_name());
                } else {
                    superBrandsViewHolder.textViewName.setText("");
                }
                final String proId = mProject.getProject_id();
                if ("1".equals(mProject.getShow_1831())) {
                    superBrandsViewHolder.label.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind, so a recycled row opens the project
                    // it currently shows and not the one it showed before.
                    superBrandsViewHolder.label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(context, Certification1831Activity.class);
                            intent1.putExtra("id", proId);
                            context.startActivity(intent1);
                        }
                    });
                } else {
                    superBrandsViewHolder.label.setVisibility(View.GONE);
                }
                String format;
                // The slots are filled in this order: 0 holds the years badge, 1 the store count,
                // and 2 to 4 the first three comma-separated tags.
                String[] formats = new String[5];

                //首个放入， 后面展示中固定展示，放在最前面
                //注册时间超过10年，显示放心品牌年数
                int brand_register_length = 0;
                try {
                    // The first four characters of buildtime are parsed as a year. For example, a
                    // difference of 12 from the current year gives "12年放心品牌", while a difference
                    // of exactly 10 leaves the slot empty. Non-numeric characters throw, the
                    // exception is caught, and the slot becomes empty.
                    if (mProject.getBuildtime() != null && mProject.getBuildtime().length() > 3) {
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);

                        String register = mProject.getBuildtime().substring(0, 4);
                        int register_int = Integer.parseInt(register);
                        brand_register_length = year - register_int;
                        if (brand_register_length > 10) {
                            format = brand_register_length + "年放心品牌";
                            formats[0] = format;
                        } else {
                            formats[0] = "";
                        }
                    } else {
                        formats[0] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formats[0] = "";
                }

                try {
                    // The total is join_store plus total_direct_store, with a missing value
                    // counting as 0. For example, 30 + 25 = 55 gives "55家经营店铺", while 30 + 20 = 50
                    // gives nothing. If either value fails to parse, the whole slot is empty.
                    int num_shop = 0;
                    String join_store = mProject.getJoin_store();
                    if (join_store != null && !join_store.isEmpty()) {
                        num_shop = num_shop + Integer.parseInt(join_store);
                    }
                    String direct_shop = mProject.getTotal_direct_store();
                    if (direct_shop != null && !direct_shop.isEmpty()) {
                        num_shop = num_shop + Integer.parseInt(direct_shop);
                    }

                    //经营门店超过50家，显示具体数字
                    if (num_shop > 50) {
                        format = num_shop + "家经营店铺";
                        formats[1] = format;
                    } else {
                        formats[1] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formats[1] = "";
                }

                try {
                    if (mProject.getTag() != null) {
                        String[] tags = mProject.getTag().split(",");
                        // Tags are used only when there are three or more. With one or two tags,
                        // slots 2 to 4 stay null, and the joining loop skips null slots just as it
                        // skips empty ones.
                        if (tags.length > 2) {
                            formats[2] = tags[0];
                            formats[3] = tags[1];
                            formats[4] = tags[2];
                        }
                    } else {
                        formats[2] = "";
                        formats[3] = "";
                        formats[4] = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formats[2] = "";
                    formats[3] = "";
                    formats[4] = "";
                }

                StringBuilder stringBuilder = new StringBuilder();
                int number = 0;
                // The loop collects at most three non-empty slots in slot order, each followed by
                // a space. For example, an empty slot 0, a slot 1 of "55家经营店铺" and tags a,b,c give
                // "55家经营店铺 a b ".
                for (int i = 0; i < 5; i++) {
                    if (formats[i] != null && !formats[i].isEmpty()) {
                        stringBuilder.append(formats[i]);
                        stringBuilder.append(" ");
                        number++;
                    }
                    // The count is checked after every slot, so the loop stops as soon as the
                    // third entry is appended.
                    if (number == 3) {
                        break;
                    }
                }

                if (stringBuilder.length() > 0) {
                    // Removes the trailing space left by the last appended entry.
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    superBrandsViewHolder.textViewBody.setText(stringBuilder.toString());
                } else {
                    superBrandsViewHolder.textViewBody.setText("");
                }

                String min_money = mProject.getMin_money();
                String max_money = mProject.getMax_money();
                // With both bounds the text reads "min万~max万". With only one bound, that bound
                // becomes the upper end after "0~". With neither, the text is just "0".
                if (min_money != null && max_money != null) {
                    superBrandsViewHolder.textViewMoney.setText(min_money + "万~" + max_money + "万");
                } else if ((min_money == null) && (max_money != null)) {
                    superBrandsViewHolder.textViewMoney.setText("0~" + max_money + "万");
                } else if (min_money != null) {
                    superBrandsViewHolder.textViewMoney.setText("0~" + min_money + "万");
                } else {
                    superBrandsViewHolder.textViewMoney.setText("0");
                }

                if (mProject.getMessage_num() != null && !mProject.getMessage_num().isEmpty()) {
                    superBrandsViewHolder.textViewSQJM.setText(
                            mProject.getMessage_num() + "人已申请");
                } else {
                    superBrandsViewHolder.textViewSQJM.setText("0人已申请");
                }
                // The applicant count is hidden when paystate is "1" or "3" and shown for any
                // other value, including null.
                if ("1".equals(mProject.getPaystate())
                        || "3".equals(mProject.getPaystate())) {
                    superBrandsViewHolder.textViewSQJM.setVisibility(View.GONE);
                } else {
                    superBrandsViewHolder.textViewSQJM.setVisibility(View.VISIBLE);
                }
                return convertView;
            } else {
                return null;
            }
        }
    }

    //品牌推荐项目ViewHolder
    private class SuperBrandsViewHolder {
        /**
         * Each field is looked up once, when the row is inflated, and read back from the row's tag
         * whenever the row is recycled.
         */
        private ImageView imageViewLogo;
        private TextView textViewName;
        private ImageView label;
        private TextView textViewBody;
        private TextView textViewMoney;
        private TextView textViewSQJM;
    }
}
