/*
 * Shows a contact page with a back arrow and two images, each of which opens the phone dialer with
 * a fixed number. ACTION_DIAL only fills the number into the dialer and places no call, so no call
 * permission is used. Each tap goes through ButtonUtils.isFastDoubleClick with the tapped view's
 * id before the dialer starts. onResume and onPause report page visibility to the analytics SDK.
 */
package cn.com.norbelio.m.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.norbelio.m.R;
import cn.com.norbelio.m.untils.ButtonUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norbelio.commonality.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class CompanyContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_contact);
        ((TextView) findViewById(R.id.tv_title_white_custom)).setText("联系我们");

        findViewById(R.id.iv_title_white_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes only this activity and returns to the screen that opened it.
                CompanyContactActivity.this.finish();
            }
        });

        findViewById(R.id.iv_company_contact_jmgj).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                    // Starts the dialer in its own task rather than on top of this activity's
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.iv_company_contact_ggtf).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same flow as the first image, with this view's id passed to the repeat-tap
                    // check.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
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
}
