/*
 * Lists the projects the signed-in user has browsed, fetched from the user service with the person
 * id stored in preferences. From the list the user can open a project, open similar projects, or
 * clear the whole history after confirming. Both the load and the clear request write into the
 * shared mDatas list, and showData then makes the list, the empty view and the clear button match
 * it. Each Rx subscription is collected in mDisposableList so that onDestroy can release it.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.SimilarityActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.adapter.MyFootMarkAdapter;
import cn.com.norbelio.m.base.BaseObserver;
import cn.com.norbelio.m.untils.L;
import cn.com.norbelio.m.untils.ToastUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.MyFootMarkBean;
import com.norbelio.commonality.bean.MyFootMarkEntity;
import com.norbelio.commonality.bean.OnlyCodeEntity;
import com.norbelio.commonality.net.RetrofitUtils;
import com.norbelio.commonality.net.WebService;
import com.norbelio.commonality.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹：浏览过的项目，按日期分组
 */
public class MyFootMarkAct extends BaseActivity implements MyFootMarkAdapter.OnItemChildClickCallBack {

    private ListView mListView;
    private View mTvEmpty;
    private View mTvRight;
    /**
     * The adapter holds this list by reference, so the list is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private final List<MyFootMarkEntity> mDatas = new ArrayList<>();
    private MyFootMarkAdapter mAdapter;
    private WebService.UserService mUserService;
    /**
     * Filled by each observer's onDisposable, so it must exist before the first request; onCreate
     * creates it before calling loadFootMark.
     */
    private List<Disposable> mDisposableList;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_mark);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        mDisposableList = new ArrayList<>();
        mUserService = RetrofitUtils.getInstance().createService(WebService.UserService.class);
        // Read once when the screen is created and reused for both the load and the clear request.
        mUserId = SPUtils.getString(this, "person", "id");
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        mTvRight = findViewById(R.id.mTvRight);
        // Clearing runs only from the dialog's confirm button; the cancel button just dismisses
        // the dialog.
        mTvRight.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("确定清空浏览记录吗？")
                .setPositiveButton("确定", (dialog, which) -> clearFootMark())
                .setNegativeButton("取消", null)
                .show());
        mTvEmpty = findViewById(R.id.mTvEmpty);
        mListView = findViewById(R.id.mListView);
        // The adapter reports child-view clicks back to onItemChildClick on this activity.
        mAdapter = new MyFootMarkAdapter(this, mDatas);
        mAdapter.setOnItemChildClidkCallBack(this);
        mListView.setAdapter(mAdapter);
        // The list stays empty until the response arrives.
        loadFootMark();
    }

    private void loadFootMark() {
        mUserService.getUserVisit(mUserId)
                .compose(RetrofitUtils.<MyFootMarkBean>compose())
                .subscribe(new BaseObserver<MyFootMarkBean>() {
                    @Override
                    protected void onSuccess(MyFootMarkBean bean) {
                        // The list is cleared before the response is checked, so a code other than
                        // 1 or missing data shows the empty state instead of keeping old rows.
                        mDatas.clear();
                        if (bean != null && bean.getCode() == 1 && bean.getData() != null) {
                            mDatas.addAll(bean.getData());
                        }
                        showData();
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        L.e("足迹加载失败" + e.getMessage());
                        ToastUtil.show(MyFootMarkAct.this, "网络好像出问题了");
                        // On a network error the current list is shown as it is; on a first load
                        // it is still empty, so the empty view appears.
                        showData();
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    private void clearFootMark() {
        mUserService.cancelFoot(mUserId, "1")
                .compose(RetrofitUtils.<OnlyCodeEntity>compose())
                .subscribe(new BaseObserver<OnlyCodeEntity>() {
                    @Override
                    protected void onSuccess(OnlyCodeEntity entity) {
                        // Local rows are dropped only when the server answers with code 1; any
                        // other answer leaves the list untouched and shows a toast.
                        if (entity != null && entity.getCode() == 1) {
                            mDatas.clear();
                            showData();
                        } else {
                            ToastUtil.show(MyFootMarkAct.this, "清空失败，请稍后重试");
                        }
                    }

                    @Override
                    protected void onHandlerError(Throwable e) {
                        ToastUtil.show(MyFootMarkAct.this, "网络好像出问题了");
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        mDisposableList.add(d);
                    }
                });
    }

    private void showData() {
        // One flag drives three views: with no rows the list and the clear button hide and the
        // empty text shows, and with rows the reverse happens.
        boolean empty = mDatas.isEmpty();
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility(empty ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(View childView, int position) {
        // position indexes mDatas directly, so the adapter's positions must follow the order of
        // this list.
        String projectId = mDatas.get(position).getProject_id();
        Intent intent;
        // The similar button opens SimilarityActivity, and any other child opens the project
        // details tagged with its entry source; both receive the project id under the extra "id".
        if (childView.getId() == R.id.btn_item_my_footmark_content_similar) {
            intent = new Intent(this, SimilarityActivity.class);
        } else {
            intent = new Intent(this, ProjectDetailsActivity.class);
            intent.putExtra("enter", "我的足迹");
        }
        intent.putExtra("id", projectId);
        startActivity(intent);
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
        // Hands every subscription gathered by the observers' onDisposable callbacks to the base
        // class helper.
        destroyDisposable(mDisposableList);
        ImmersionBar.with(this).destroy();
    }
}
