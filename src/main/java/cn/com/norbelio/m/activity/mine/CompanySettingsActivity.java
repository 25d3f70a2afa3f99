/*
 * Settings screen for a signed-in company. Three rows open the password-change, contact and about
 * screens. The exit button asks for confirmation, then clears the stored company data through
 * ClearSignIn and closes the screen. The screen also tints the status bar through ImmersionBar and
 * reports page sessions to Umeng.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class CompanySettingsActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_settings);
        ButterKnife.bind(this);

        mContext = this;

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.white).init();

        TextView mTv_title_custom = findViewById(R.id.tv_title_white_custom);
        mTv_title_custom.setText("设置");

        findViewById(R.id.iv_title_white_back).setOnClickListener(v -> finish());

        // Opens CompanyModifyActivity, which reads the stored session itself, so no extras are
        // passed.
        findViewById(R.id.rl_company_settings_modify_psd).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                startActivity(new Intent(CompanySettingsActivity.this, CompanyModifyActivity.class));
            }
        });
        findViewById(R.id.rl_company_settings_contact_us).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                startActivity(new Intent(mContext, CompanyContactActivity.class));
            }
        });
        findViewById(R.id.rl_company_settings_about_us).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                startActivity(new Intent(mContext, CompanyAboutUsAct.class));
            }
        });
        // Data is cleared only on the positive button; "取消" just closes the dialog and keeps the
        // session.
        findViewById(R.id.flayout_company_settings_exit_btn).setOnClickListener(v -> {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("注销提示").setMessage("确认退出登录？").setPositiveButton("确定", (dialog, which) -> {
                    ClearSignIn.clearCompanyData(mContext);
                    CompanySettingsActivity.this.finish();
                }).setNegativeButton("取消", null);
                builder.show();
            }
        });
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
        // Releases the ImmersionBar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
