/*
 * Exercises ArticleDetailsActivity: the article body in a WebView, hot and new comments, and the
 * related-project popup. It also covers a retry view for an unknown id, and collect and like,
 * which first send a guest to LoginActivity and resume through an activity result. The comment
 * dialog is tested for its length counter, whitespace rejection, the daily limit, an expired
 * session and a company-login refusal. Several tests seed server state by calling the API through
 * AppHost.get with the person's id, logintime and validatecode read from shared preferences. The
 * helper open waits for the title, commentDialog resets the ButtonUtils guard before opening the
 * dialog, and comment fills in the text and submits it.
 */
package cn.com.norbelio.m.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
import cn.com.norbelio.m.activity.project.ProjectDetailsActivity;
import cn.com.norbelio.m.untils.ButtonUtils;
import cn.com.norbelio.m.untils.ClearSignIn;
import cn.com.norbelio.m.untils.OperatingSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** Read an article, collect and like it, comment, reply and like comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsActivityTest {

    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        // ButtonUtils remembers the last tap, so resetting it here keeps the first tap of each
        // test from being dropped as a fast double click.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
    }

    @Test
    public void showsArticleWithCommentsAndRelatedProjectOpensProject() {
        ArticleDetailsActivity activity = open("301");
        assertEquals("加盟小编", text(activity, R.id.tv_article_details_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_article_details_yuanchuang).getVisibility());
        // The content container holds the WebView as its first child. Robolectric renders nothing,
        // so the loaded HTML is read back from the shadow's last loadDataWithBaseURL call.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_article_details_content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("选品牌先看供应链"));
        assertTrue(list(activity, R.id.rv_article_details_hot_comment).getChildCount() > 0);
        assertTrue(list(activity, R.id.rv_article_details_new_comment).getChildCount() > 0);

        // This tap opens a dialog that names the related project, and tapping inside that dialog
        // starts the project page.
        activity.findViewById(R.id.ll_article_details_to_standard).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("蜀香阁火锅", ((TextView) popup.findViewById(R.id.tv_article_details_to_standard_dialog_title)).getText().toString());
        popup.findViewById(R.id.rl_article_details_to_standard).performClick();
        Intent project = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("101", project.getStringExtra("id"));
        assertEquals("文章项目关联", project.getStringExtra("enter"));
    }

    @Test
    public void unknownArticleShowsRetryView() {
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent(mApp, ArticleDetailsActivity.class).putExtra("article_id", "999")).setup().get();
        // No title arrives for id "999", so open() is not used; the test waits for the error view
        // and its toast instead.
        AppHost.idleUntil(() -> activity.findViewById(R.id.ll_article_details_error).getVisibility() == View.VISIBLE);
        assertEquals("加载文章数据失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectNeedsLoginThenCollectsUncollectsAndCompanyLoginIsRefused() throws Exception {
        ArticleDetailsActivity activity = open("302");
        View collect = activity.findViewById(R.id.ll_article_details_bottom_collect);
        View star = activity.findViewById(R.id.iv_article_details_bottom_collect);
        // With no signed-in person, collect starts LoginActivity for a result, tagged with type
        // "articleAddCollect".
        collect.performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("articleAddCollect", toLogin.getStringExtra("type"));

        AppHost.signIn(mApp, "13911190401");
        // The person is signed in first, then the login result is delivered with request code 1
        // and loginResult "articleAddCollectTrue". The activity then carries out the pending
        // collect.
        shadowOf(activity).receiveResult(toLogin, 1, new Intent().putExtra("loginResult", "articleAddCollectTrue"));
        // The star's tag holds the collected state as "true" or "false".
        AppHost.idleUntil(() -> "true".equals(star.getTag()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        collect.performClick();
        AppHost.idleUntil(() -> "false".equals(star.getTag()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // With a company cp_id stored, the collect tap is refused at once with a toast, so no idle
        // wait is needed.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "501");
        collect.performClick();
        assertEquals("退出企业登录状态方可收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeNeedsLoginThenCountsOnceForThatPerson() throws Exception {
        ArticleDetailsActivity activity = open("305");
        View like = activity.findViewById(R.id.ll_article_details_zan);
        // The count is parsed from text such as "12人喜欢", which gives 12. After the like, the
        // expected text is then "13人喜欢".
        int before = Integer.parseInt(text(activity, R.id.tv_article_details_zan).replace("人喜欢", ""));
        like.performClick();
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("articleZan", toLogin.getStringExtra("type"));

        AppHost.signIn(mApp, "13911190402");
        shadowOf(activity).receiveResult(toLogin, 1, new Intent().putExtra("loginResult", "toArticleZan"));
        AppHost.idleUntil(() -> text(activity, R.id.tv_article_details_zan).equals((before + 1) + "人喜欢"));
        assertFalse(like.isEnabled());

        // A fresh activity still shows the like disabled and the raised count, so that state comes
        // back from the server for this person.
        ArticleDetailsActivity again = open("305");
        assertFalse(again.findViewById(R.id.ll_article_details_zan).isEnabled());
        assertEquals((before + 1) + "人喜欢", text(again, R.id.tv_article_details_zan));
    }

    @Test
    public void bottomCommentNeedsTextThenShowsInNewComments() throws Exception {
        AppHost.signIn(mApp, "13911190403");
        ArticleDetailsActivity activity = open("304");
        int count = Integer.parseInt(text(activity, R.id.tv_article_details_bottom_comment));
        Dialog dialog = commentDialog(activity, activity.findViewById(R.id.tv_article_details_bottom_input));
        View commit = dialog.findViewById(R.id.tv_dialog_comment_commit);
        // Commit starts disabled while the input is empty.
        assertFalse(commit.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).setText("   ");
        // Three spaces make the counter read "3/100" and enable commit, but submitting them is
        // refused with the toast below.
        assertEquals("3/100", ((TextView) dialog.findViewById(R.id.tv_dialog_comment_num)).getText().toString());
        commit.performClick();
        assertEquals("请填写有效的评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).setText("夜宵这块确实被低估了");
        // Commit was just clicked, so the guard is reset again; without it this second click would
        // be dropped as a fast double click.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        commit.performClick();
        // The bottom count must become count + 1 once the server accepts the comment.
        AppHost.idleUntil(() -> text(activity, R.id.tv_article_details_bottom_comment).equals(String.valueOf(count + 1)));
        assertEquals("已评论成功", ShadowToast.getTextOfLatestToast());
        RecyclerView news = list(activity, R.id.rv_article_details_new_comment);
        // The newest comment is expected as the first row of the new-comments list.
        AppHost.idleUntil(() -> news.getChildCount() > 0 && "夜宵这块确实被低估了".equals(((TextView) news.getChildAt(0)
                .findViewById(R.id.tv_article_details_comment_content_item)).getText().toString()));
    }

    @Test
    public void hotCommentCanBeLikedAndRepliedTo() throws Exception {
        AppHost.signIn(mApp, "13911190404");
        ArticleDetailsActivity activity = open("301");
        View row = list(activity, R.id.rv_article_details_hot_comment).getChildAt(0);
        TextView likes = row.findViewById(R.id.tv_article_details_comment_zan_item);
        int before = Integer.parseInt(likes.getText().toString());
        row.findViewById(R.id.ll_article_details_comment_zan_item).performClick();
        // The like count on the first hot comment must rise by exactly one.
        AppHost.idleUntil(() -> likes.getText().toString().equals(String.valueOf(before + 1)));

        // Tapping the comment row itself opens the reply dialog, whose hint names the comment's
        // author.
        Dialog dialog = commentDialog(activity, row);
        assertEquals("回复李娟:", ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).setText("供应链稳定最重要");
        dialog.findViewById(R.id.tv_dialog_comment_commit).performClick();
        AppHost.idleUntil(() -> "已评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is checked on the server through GetReply for target 401, the hot comment
        // replied to above.
        assertTrue(AppHost.get("http://appapi.brandnet.example/Comment/GetReply.php?target_id=401&page=1&pagesize=10").contains("供应链稳定最重要"));
    }

    @Test
    public void commentIsRefusedPastTenADayOnExpiredSessionAndForCompany() throws Exception {
        AppHost.signIn(mApp, "13911190405");
        // Ten comments posted straight to the API for article 306 use up the day's quota, so the
        // eleventh, sent through the UI, gets the limit toast.
        for (int i = 0; i < 10; i++) {
            AppHost.get("http://api.brandnet.example/APP/add_wenzhang_comment.php?target_id=306&origin=3&content=c" + i + "&user_id="
                    + person("id") + "&login_time=" + person("logintime") + "&validate_code=" + person("validatecode"));
        }
        ArticleDetailsActivity activity = open("306");
        View input = activity.findViewById(R.id.tv_article_details_bottom_input);
        comment(commentDialog(activity, input), "第十一条");
        AppHost.idleUntil(() -> "您今天评论已经超过10次，明天再来".equals(ShadowToast.getTextOfLatestToast()));

        // Replacing validatecode with "stale" makes the next request fail its session check. The
        // app then clears the person's data, which is checked by the empty id.
        OperatingSharedPreferences.setString(mApp, "person", "validatecode", "stale");
        comment(commentDialog(activity, input), "过期了");
        AppHost.idleUntil(() -> "您的登录状态已过期或在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(person("id").isEmpty());

        // With a company id stored, tapping the bottom input is refused before any dialog opens.
        OperatingSharedPreferences.setString(mApp, "company", "cp_id", "501");
        input.performClick();
        assertEquals("退出企业登录状态方可回复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longReplyListLinksToThreadAndMasksPhoneNumbers() throws Exception {
        // Two people each post six replies containing a phone number to comment 405 on article
        // 303, twelve in all. Sign-in data is then cleared, so the article is viewed as a guest.
        for (String phone : new String[] {"13911190406", "13911190407"}) {
            AppHost.signIn(mApp, phone);
            for (int i = 0; i < 6; i++) {
                AppHost.get("http://api.brandnet.example/APP/add_wenzhang_comment.php?target_id=303&reply_comment_id=405&origin=3&content="
                        + URLEncoder.encode("电话13812345678", "UTF-8") + "&user_id=" + person("id") + "&login_time="
                        + person("logintime") + "&validate_code=" + person("validatecode"));
            }
        }
        ClearSignIn.clearPeopleData(mApp);
        ArticleDetailsActivity activity = open("303");
        ViewGroup replies = list(activity, R.id.rv_article_details_new_comment).getChildAt(0).findViewById(R.id.lv_article_details_comment_reply);
        // The phone number is shown with its last four digits hidden, so "13812345678" ends as
        // "1381234****".
        assertTrue(reply(replies, 0).getText().toString().endsWith("电话1381234****"));
        // The last child of the reply list is a "共N条回复>" link. Clicking it opens
        // CommentDetailsActivity with the article and comment ids.
        TextView more = reply(replies, replies.getChildCount() - 1);
        assertTrue(more.getText().toString().matches("共\\d+条回复>"));

        more.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("303", thread.getStringExtra("wenzhang_id"));
        assertEquals("405", thread.getStringExtra("comment_id"));
    }

    private ArticleDetailsActivity open(String id) {
        // The thumb extra is built from the id, matching the URL form that ArticleActivity passes.
        ArticleDetailsActivity activity = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent(mApp, ArticleDetailsActivity.class)
                .putExtra("article_id", id).putExtra("thumb", "http://img.franchise.example/a/" + id + ".png")).setup().get();
        // A non-empty title shows that the article request has finished and been bound.
        AppHost.idleUntil(() -> text(activity, R.id.tv_article_details_title).length() > 0);
        return activity;
    }

    private static Dialog commentDialog(ArticleDetailsActivity activity, View opener) {
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing and must contain the commit view, which shows it is
        // the comment dialog rather than another one.
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_comment_commit) != null);
        return dialog;
    }

    private static void comment(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).setText(text);
        // The guard is reset before submitting, because the dialog was opened by a tap moments
        // before.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        dialog.findViewById(R.id.tv_dialog_comment_commit).performClick();
    }

    private static TextView reply(ViewGroup replies, int i) {
        // Each child of the reply list holds its text in tv_comment_reply_item.
        return replies.getChildAt(i).findViewById(R.id.tv_comment_reply_item);
    }

    private static RecyclerView list(ArticleDetailsActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(ArticleDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String person(String key) {
        // Reads the "person" preferences written by AppHost.signIn and cleared by ClearSignIn.
        return OperatingSharedPreferences.getString(mApp, "person", key);
    }
}
