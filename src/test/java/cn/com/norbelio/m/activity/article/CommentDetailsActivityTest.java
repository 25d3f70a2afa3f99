/*
 * Drives the comment thread screen end to end through AppHost. Each test signs a phone in (or
 * clears sign-in), opens a thread by article id and comment id, then replies through the comment
 * dialog and polls for the new row. open() waits for the comment body to load, replyDialog() and
 * send() script the dialog, and firstReply() reads the top row, where each sent reply is expected.
 * A reply row reads 回复, the name, a full-width colon and the text, while the dialog hint ends in
 * an ASCII colon.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;
import cn.com.norbelio.m.activity.mine.LoginActivity;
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

/** A comment's thread; reply to the comment or to a reply, like it. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailsActivityTest {

    /**
     * The Robolectric application, fetched again in every setUp, that sign-in, sign-out and
     * preference reads are applied to.
     */
    private Application mApp;

    @Before
    public void setUp() {
        AppHost.server();
        mApp = RuntimeEnvironment.getApplication();
        // The same call the helpers make before each scripted click, so every test starts with
        // ButtonUtils in that state rather than one left over from the test before.
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
    }

    @Test
    public void replyFromBottomBarJoinsThreadAndLikeCounts() throws Exception {
        // A signed-in user; the second test shows that a guest's tap leads to LoginActivity
        // instead of the dialog.
        AppHost.signIn(mApp, "13911190501");
        CommentDetailsActivity activity = open("301", "402");
        assertEquals("请问开一家店大概多少钱？", text(activity, R.id.tv_comment_details_content));
        RecyclerView replies = activity.findViewById(R.id.rv_comment_details);
        // More than two rows means thread 402 already has replies, so the new reply must land
        // above them to become row 0.
        assertTrue(replies.getChildCount() > 2);

        // Opened from the bottom bar, the dialog answers the comment itself, so the hint names its
        // author 赵强.
        Dialog dialog = replyDialog(activity.findViewById(R.id.rl_comment_details_bottom));
        assertEquals("回复赵强:", ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).getHint().toString());
        send(dialog, "二十万左右够了");
        // Polled because posting and reloading do not finish within the click; firstReply returns
        // null until a row exists.
        AppHost.idleUntil(() -> "回复赵强：二十万左右够了".equals(firstReply(replies)));
        assertEquals("已评论成功", ShadowToast.getTextOfLatestToast());

        // The count is read before the tap so the check is relative: for example, 7 shown before
        // the tap must become 8.
        int likes = Integer.parseInt(text(activity, R.id.tv_comment_details_zan));
        activity.findViewById(R.id.ll_comment_details_zan).performClick();
        AppHost.idleUntil(() -> text(activity, R.id.tv_comment_details_zan).equals(String.valueOf(likes + 1)));
        // Once liked, the like area stays disabled.
        assertFalse(activity.findViewById(R.id.ll_comment_details_zan).isEnabled());
    }

    @Test
    public void guestReplyToReplyGoesThroughLoginThenNamesThatPerson() throws Exception {
        AppHost.signIn(mApp, "13911190504");
        // Posts a reply to comment 404 directly on the API as the 0504 user, using the id, login
        // time and validate code that person() reads after signIn, so the thread holds a reply
        // whose author differs from the later replier.
        AppHost.get("http://api.brandnet.example/APP/add_wenzhang_comment.php?target_id=302&reply_comment_id=404&origin=3&content=ok&user_id="
                + person("id") + "&login_time=" + person("logintime") + "&validate_code=" + person("validatecode"));
        // Clears the sign-in so the thread opens for a guest.
        ClearSignIn.clearPeopleData(mApp);
        CommentDetailsActivity activity = open("302", "404");
        RecyclerView replies = activity.findViewById(R.id.rv_comment_details);
        // Waits for the replies to load before tapping row 0.
        AppHost.idleUntil(() -> replies.getChildCount() > 1);
        replies.getChildAt(0).findViewById(R.id.rl_comment_details_item).performClick();
        // The guest's tap starts the login screen for a result, with a type naming which kind of
        // reply was wanted.
        Intent toLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("commentDetailsReplyHuifu", toLogin.getStringExtra("type"));

        // A different phone signs in, then the activity receives the login result (request code 1,
        // loginResult extra) as the login screen would return it.
        AppHost.signIn(mApp, "13911190502");
        shadowOf(activity).receiveResult(toLogin, 1, new Intent().putExtra("loginResult", "commentDetailsReplyToHuifu"));
        // The activity then opens the reply dialog for the tapped row, so the hint names 用户0504,
        // that reply's author, not the comment's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("回复用户0504:", ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).getHint().toString());
        send(dialog, "说得对");
        AppHost.idleUntil(() -> "回复用户0504：说得对".equals(firstReply(replies)));
    }

    @Test
    public void commentWithoutRepliesGetsItsFirstReply() throws Exception {
        AppHost.signIn(mApp, "13911190503");
        CommentDetailsActivity activity = open("301", "403");
        RecyclerView replies = activity.findViewById(R.id.rv_comment_details);
        // Comment 403 has no replies; here the dialog is opened by tapping the comment body, and
        // the new reply to 陈晨 becomes the first row.
        send(replyDialog(activity.findViewById(R.id.tv_comment_details_content)), "恭喜开业");
        AppHost.idleUntil(() -> "回复陈晨：恭喜开业".equals(firstReply(replies)));
    }

    @Test
    public void unknownCommentSaysNotFound() {
        // Comment 999 is not in thread 301, so no content ever loads; the activity is built here
        // rather than through open(), which would wait for content.
        Robolectric.buildActivity(CommentDetailsActivity.class, new Intent(mApp, CommentDetailsActivity.class)
                .putExtra("wenzhang_id", "301").putExtra("comment_id", "999")).setup();
        AppHost.idleUntil(() -> "未找到评论数据!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the comment body has text, the sign that the thread has loaded, so callers can
     * read views at once.
     */
    private CommentDetailsActivity open(String articleId, String commentId) {
        CommentDetailsActivity activity = Robolectric.buildActivity(CommentDetailsActivity.class, new Intent(mApp,
                CommentDetailsActivity.class).putExtra("wenzhang_id", articleId).putExtra("comment_id", commentId)).setup().get();
        AppHost.idleUntil(() -> text(activity, R.id.tv_comment_details_content).length() > 0);
        return activity;
    }

    /**
     * Clicks the opener and returns the newest dialog Robolectric recorded, with the ButtonUtils
     * call first as before every scripted click.
     */
    private static Dialog replyDialog(View opener) {
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        opener.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types the text and taps commit; the post completes later, so callers poll for its row.
     */
    private static void send(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_content)).setText(text);
        ButtonUtils.isFastDoubleClick(Integer.MIN_VALUE);
        dialog.findViewById(R.id.tv_dialog_comment_commit).performClick();
    }

    /**
     * Null while the list has no rows; the idleUntil checks call equals on the expected string, so
     * null simply reads as not yet.
     */
    private static String firstReply(RecyclerView replies) {
        View row = replies.getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_comment_details_content_item)).getText().toString();
    }

    private static String text(CommentDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a key of the "person" preferences, where the signed-in user's id, login time and
     * validate code are found.
     */
    private String person(String key) {
        return OperatingSharedPreferences.getString(mApp, "person", key);
    }
}
