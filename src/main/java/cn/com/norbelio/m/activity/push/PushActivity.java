/*
 * Routes a tapped push notification by opening the main screen, reading a PushDateEntity parcel
 * from the launching intent under JPUSH_KEY, and then opening a project, article or H5 page picked
 * by the entity's type string. The activity shows nothing of its own and finishes on every path.
 * Any exception thrown while routing falls back to starting the main screen again and finishing.
 */
package cn.com.norbelio.m.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.norbelio.m.JmwApplication;
import cn.com.norbelio.m.MainActivity;
import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.operation.PushH5Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ToastUtil;

import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.PushDateEntity;

public class PushActivity extends BaseActivity {
    /**
     * Extra key under which the launching intent must carry the PushDateEntity; if the extra is
     * absent, routing just finishes.
     */
    public static final String JPUSH_KEY = "JpushKey";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before routing, so the main screen opens even when the push has no usable target
        // and the chosen detail page is started after it.
        startActivity(new Intent(this, MainActivity.class));
        try {
            handlerJPushSkip();
        }catch (Exception e){
            startActivity(new Intent(this, MainActivity.class));
            e.printStackTrace();
            finish();
        }

    }


    /**
     * 处理极光Push跳转
     */
    private void handlerJPushSkip() {
        if(getIntent() == null || getIntent().getParcelableExtra(JPUSH_KEY) == null) {
            finish();
            return;
        }

        PushDateEntity pushDateEntity = getIntent().getParcelableExtra(JPUSH_KEY);
        if(JmwApplication.isDebug) {
            ToastUtil.show(PushActivity.this, pushDateEntity.getH5_subtitle());
        }

        if(pushDateEntity != null) {
            // A null type throws here, and onCreate's catch handles it. Type "1" needs a project
            // id, "2" needs article id, picture and subtitle, and "3" needs an H5 url. A missing
            // field or any other type starts nothing beyond the main screen.
            switch (pushDateEntity.getType()) {
                case "1"://项目   项目id : project_id
                    if (!TextUtils.isEmpty(pushDateEntity.getProject_id())) {
                        Intent intentProject = new Intent(PushActivity.this, ProjectDetailsActivity.class);
                        intentProject.putExtra("id", pushDateEntity.getProject_id());
                        startActivity(intentProject);
                    }
                    break;
                case "2"://文章  文章id : wenzhang_id, 图片Url: picture; 标题title: h5_subtitle;
                    String articleId = pushDateEntity.getWenzhang_id();
                    String thumb = pushDateEntity.getPicture();

                    if(!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(thumb)
                            && !TextUtils.isEmpty(pushDateEntity.getH5_subtitle())) {
                        Intent intent = new Intent(PushActivity.this, ArticleDetailsActivity.class);
                        intent.putExtra("article_id", articleId);
                        intent.putExtra("thumb", thumb);
                        startActivity(intent);
                    }
                    break;
                case "3"://H5   需要获取H5的url: h5_url; H5标题title: h5_subtitle; 导航栏标题：navigation_title;
                    String url = pushDateEntity.getH5_url();
                    String title = pushDateEntity.getH5_subtitle();
                    String navigationTitle = pushDateEntity.getNavigation_title();
                    if(!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(PushActivity.this, PushH5Activity.class);
                        // The whole entity is passed, so the H5 page reads its url and titles from
                        // it rather than from separate extras.
                        intent.putExtra("JPUSH_H5_DATA_KEY", pushDateEntity);
                        startActivity(intent);
                    }

                    break;
                default: break;
            }
        }
        // Reached after every case, so this routing screen never stays on the back stack.
        finish();
    }

}
