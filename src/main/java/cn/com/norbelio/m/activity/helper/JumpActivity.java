/*
 * Reads query parameters from an incoming Intent's data URI, picks a destination from the type
 * parameter, starts it, and then finishes itself. Type 1 opens project details given project_id.
 * Type 2 opens article details given article_id, picture and subtitle. Type 3 packs every
 * parameter into a PushDateEntity for the web page screen, and 0 or any other value starts
 * nothing. The remaining code only prints parts of the URI.
 */
package cn.com.norbelio.m.activity.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.norbelio.m.activity.article.ArticleDetailsActivity;
import cn.com.norbelio.m.activity.operation.PushH5Activity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.L;

import com.gyf.barlibrary.ImmersionBar;
import com.norbelio.commonality.base.BaseActivity;
import com.norbelio.commonality.bean.PushDateEntity;

/**
 * The four constants are the accepted values of the type parameter and serve as case labels, so
 * they must stay compile-time String constants.
 */
public class JumpActivity extends BaseActivity {
    //跳入主页
    public static final String main = "0";
    //跳入项目详情
    public static final String project = "1";
    //跳入文章页面
    public static final String article = "2";
    //跳入h5页面
    public static final String h5 = "3";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        // Without data, routing is skipped; getQueryParameter returns null for any parameter
        // absent from the URI.
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            String article_id = uri.getQueryParameter("article_id");
            String project_id = uri.getQueryParameter("project_id");
            String h5_url = uri.getQueryParameter("h5_url");
            String title = uri.getQueryParameter("title");
            String h5_subtitle = uri.getQueryParameter("subtitle");
            String navigation_title = uri.getQueryParameter("navigation_title");
            String picture = uri.getQueryParameter("picture");

            L.i(type + "\t" + article_id + "\t" + project_id + "\t" + h5_url + "\t" + title
                    + "\t" + h5_subtitle + "\t" + navigation_title + "\t" + picture);

            // A missing type becomes an empty string because switching on a null String throws
            // NullPointerException; the empty string matches no case and falls to default.
            switch (type == null ? "" : type) {
                // Type 0 starts nothing, and the activity just finishes below.
                case main:
                    break;
                case project:
                    // Project details need only project_id, which is sent under the extra key id.
                    if (!TextUtils.isEmpty(project_id)) {
                        Intent projectIntent = new Intent(this, ProjectDetailsActivity.class);
                        projectIntent.putExtra("id", project_id);
                        startActivity(projectIntent);
                    }
                    break;

                case article:
                    // All three of article_id, picture and subtitle must be non-empty, although
                    // only article_id and picture, the latter as thumb, are passed on.
                    if (!TextUtils.isEmpty(article_id) && !TextUtils.isEmpty(picture) &&
                            !TextUtils.isEmpty(h5_subtitle)) {
                        Intent articleIntent = new Intent(this, ArticleDetailsActivity.class);
                        articleIntent.putExtra("article_id", article_id);
                        articleIntent.putExtra("thumb", picture);
                        startActivity(articleIntent);
                    }
                    break;
                case h5:
                    // Only h5_url is required; the other parameters are copied as they are,
                    // possibly null, into the entity for PushH5Activity.
                    if (!TextUtils.isEmpty(h5_url)) {
                        PushDateEntity pushDateEntity = new PushDateEntity();
                        pushDateEntity.setH5_subtitle(h5_subtitle);
                        pushDateEntity.setPicture(picture);
                        pushDateEntity.setH5_url(h5_url);
                        pushDateEntity.setTitle(title);
                        pushDateEntity.setWenzhang_id(article_id);
                        pushDateEntity.setNavigation_title(navigation_title);
                        pushDateEntity.setProject_id(project_id);
                        // In this branch type is always the h5 value 3.
                        pushDateEntity.setType(type);

                        Intent articleIntent = new Intent(this, PushH5Activity.class);
                        // PushH5Activity reads the entity under JPUSH_H5_DATA_KEY, so that key
                        // must match on both sides.
                        articleIntent.putExtra("JPUSH_H5_DATA_KEY", pushDateEntity);
                        startActivity(articleIntent);
                    }
                    break;
                default:
                    break;
            }
        }
        // From here until finish, the code only prints Intent and URI details to standard output
        // and does not affect routing.
        String scheme = intent.getScheme();
        System.out.println("scheme        --> " + scheme);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            String id = uri.getQueryParameter("data");
            String path = uri.getPath();
            String path1 = uri.getEncodedPath();
            String queryString = uri.getQuery();
            System.out.println("host        --> " + host);
            System.out.println("dataString  --> " + dataString);
            System.out.println("id          --> " + id);
            System.out.println("path        --> " + path);
            System.out.println("path1       --> " + path1);
            System.out.println("queryString --> " + queryString);
        }
        // Despite its name, action holds the data string, not the Intent action.
        String action = intent.getDataString();
        System.out.println(action);
        // Finishing right after startActivity leaves no screen of this activity on the back stack;
        // the target screen is already queued.
        JumpActivity.this.finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
