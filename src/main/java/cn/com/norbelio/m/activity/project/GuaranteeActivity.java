/*
 * Shows three fixed explanation pages in a ViewPager, one padded TextView per CONTENTS entry, and
 * keeps the title bar in step with the page through TITLES. The intent extra from picks the
 * starting page. The title is also set directly, because starting on page 0 fires no page change.
 */
package cn.com.norbelio.m.activity.project;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.adapter.JoinSafeguardViewPagerAdapter;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟保障介绍，extra int from：1 1831认证，2 加盟路不服，3 加盟管家
 */
public class GuaranteeActivity extends BaseActivity {

    /**
     * TITLES and CONTENTS are matched by index, so both must keep three entries in the same order.
     */
    private static final String[] TITLES = {"1831认证", "加盟路不服", "加盟管家"};
    private static final String[] CONTENTS = {
            "1831认证：平台实地核查品牌总部、直营店和加盟店，核实企业资质与经营情况，并为通过的品牌出具加盟信用认证报告。",
            "加盟路不服：加盟过程中遇到品牌方承诺不兑现等问题，可向平台反馈，平台协助您与品牌方沟通解决。",
            "加盟管家：一对一加盟咨询，帮您筛选品牌、督促品牌方及时回复留言。"};

    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(findViewById(R.id.mViewStatus)).statusBarColor(R.color.white).init();
        findViewById(R.id.mTvBack).setOnClickListener(v -> finish());
        mTvTitle = findViewById(R.id.mTvTitle);
        List<View> pages = new ArrayList<>();
        for (String content : CONTENTS) {
            TextView page = new TextView(this);
            int padding = dp2px(this, 16);
            page.setPadding(padding, padding, padding, padding);
            page.setText(content);
            pages.add(page);
        }
        ViewPager viewPager = findViewById(R.id.mViewPager);
        viewPager.setAdapter(new JoinSafeguardViewPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText(TITLES[position]);
            }
        });
        int from = getIntent().getIntExtra("from", 1);
        // Valid values 1 to 3 map to pages 0 to 2; e.g. from=3 opens page 2, and a missing extra
        // (default 1), 0 or 5 opens page 0.
        int page = from >= 1 && from <= TITLES.length ? from - 1 : 0;
        // When page 0 is already current, setCurrentItem does not call onPageSelected, so the next
        // line sets the title explicitly.
        viewPager.setCurrentItem(page);
        mTvTitle.setText(TITLES[page]);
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
}
