/*
 * Contact screen: a back button finishes the activity, and two image buttons each open the phone
 * dialer prefilled with a fixed number. ButterKnife binds mViewStatus before ImmersionBar uses it
 * as a white status bar with dark icons. Analytics sessions follow onResume/onPause, and the bar
 * state is released in onDestroy.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.norbelio.m.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    private ImageView ivBack;
    private ImageView btnCenter;
    private ImageView btnBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must precede the ImmersionBar chain, because statusBarView reads mViewStatus, which is
        // null until it is bound.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .statusBarColor(R.color.white)
                .init();

        ivBack = (ImageView) this.findViewById(R.id.iv_title_contact_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        btnCenter = findViewById(R.id.btn_contact_center);
        btnBottom = findViewById(R.id.btn_contact_bottom);
        //打电话
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                // Because of this flag, the dialer is launched in a task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same dial flow as the centre button, with the second fixed number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume call is matched by MobclickAgent.onPause in onPause, so the analytics
        // session covers the time the screen is visible.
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
        // Releases the ImmersionBar state created in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
