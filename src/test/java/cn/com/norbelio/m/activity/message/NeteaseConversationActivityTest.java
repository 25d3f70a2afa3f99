/*
 * Drives NeteaseConversationActivity as account jmw54. imLoggedIn resets NimStore, points ARouter
 * at this app, logs the account in and sets both IM preferences. open() builds the screen from any
 * intent, so a history intent that the screen starts can be opened too. The first test sends a
 * blank and a real text, has the peer read and answer through NimStore, opens the history and
 * records a voice message. The second shows a brand without IM service handing the user to the
 * Meiqia housekeeper chat and closing. The row helpers read what the ListView shows.
 */
package cn.com.norbelio.m.activity.message;

import static cn.com.norbelio.m.activity.message.ContactsActivityTest.brand;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.nextStarted;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.routeFromThisApp;
import static cn.com.norbelio.m.activity.message.ContactsActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norbelio.m.AppHost;
import cn.com.norbelio.m.R;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.norbelio.commonality.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The IM conversation sends and receives texts, keeps recents/unread, and gates unlicensed brands. */
@RunWith(RobolectricTestRunner.class)
public class NeteaseConversationActivityTest {
    /**
     * The logged-in account, and the party that NimStore.readAs and sendAs act toward.
     */
    private static final String ME = "jmw54";

    @Test
    public void sentTextAppearsIsReadAndRepliedThenShowsInHistory() throws Exception {
        Application app = imLoggedIn();
        // Only brand 105 gets payIm; brand 102 in the second test does not, and that screen turns
        // to the housekeeper.
        AppHost.server().payIm("105");
        NimStore.putUser("shop105", "王顾问", null, brand("105", "麻辣香锅坊"));
        NeteaseConversationActivity activity = open(app, new Intent().putExtra("sessionId", "shop105"));
        TextView title = activity.findViewById(R.id.mTvBrandName);
        // The title is shop105's brand name from its extension followed by 加盟咨询, shown once the
        // brand has loaded.
        waitFor(() -> "麻辣香锅坊加盟咨询".equals(title.getText().toString()));
        assertEquals("顾问 | 王顾问", ((TextView) activity.findViewById(R.id.mTvNickName)).getText().toString());
        // The title has been laid out and the project entry icon is actually on screen.
        assertTrue(title.getWidth() > 0 && activity.findViewById(R.id.mImgIntoProject).getGlobalVisibleRect(new Rect()));

        EditText input = activity.findViewById(R.id.mEtInputMessage);
        // Spaces alone count as empty: the send is refused with a toast.
        input.setText("   ");
        activity.findViewById(R.id.mImgBtnSend).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        AppHost.idleUntil(() -> true); // ButterKnife takes clicks again once the looper has run

        input.setText("想了解加盟费用");
        activity.findViewById(R.id.mImgBtnSend).performClick();
        ListView list = activity.findViewById(R.id.mListViewConversation);
        // Sending both shows the row and makes shop105 a friend.
        waitFor(() -> rowTexts(list).contains("想了解加盟费用") && NimStore.isFriend("shop105"));
        assertEquals("", input.getText().toString());
        RecentContact recent = NimStore.recentContacts().get(0);
        assertEquals("shop105", recent.getContactId());
        assertEquals("想了解加盟费用", recent.getContent());
        // The peer has not read the message yet.
        assertEquals("未读", readState(list));

        // shop105 reads and then answers; the open screen must show the answer and the 已读 label,
        // and the unread total stays 0 because the reply lands in the open conversation.
        NimStore.readAs("shop105", ME);
        NimStore.sendAs("shop105", ME, "加盟费十万起");
        waitFor(() -> rowTexts(list).contains("加盟费十万起") && "已读".equals(readState(list)));
        assertEquals(0, NimStore.totalUnread());
        // The incoming message leaves the title unchanged.
        assertEquals("麻辣香锅坊加盟咨询", title.getText().toString());

        activity.findViewById(R.id.mImgHistory).performClick();
        Intent historyIntent = nextStarted(app);
        // The history button starts this same activity with type 101.
        assertEquals(101, historyIntent.getIntExtra("type", 0));
        NeteaseConversationActivity history = open(app, historyIntent);
        ListView past = history.findViewById(R.id.mListViewConversation);
        waitFor(() -> rowTexts(past).equals(Arrays.asList("想了解加盟费用", "加盟费十万起")));
        // The history lists both messages oldest first and hides the input bar.
        assertEquals(View.GONE, history.findViewById(R.id.mLlBottomAll).getVisibility());

        // a 40 s recording's bubble keeps within the rows' maximum width, half the screen
        activity.onAudioRecorderFinish(40, File.createTempFile("voice", ".aac").getPath());
        waitFor(() -> voiceWidth(list) > 0);
        // MQUtils gives the screen width; for example, a 1080 px screen allows a bubble of at most
        // 540 px.
        assertTrue(voiceWidth(list) <= MQUtils.getScreenWidth(app) * 0.5f);
    }

    @Test
    public void brandWithoutImServiceTurnsToTheHousekeeper() {
        Application app = imLoggedIn();
        // Brand 102 gets no payIm.
        NimStore.putUser("shop102", "赵顾问", null, brand("102", "老街小吃铺"));
        NeteaseConversationActivity activity = open(app, new Intent().putExtra("sessionId", "shop102"));
        TextView title = activity.findViewById(R.id.mTvBrandName);
        ListView list = activity.findViewById(R.id.mListViewConversation);
        waitFor(() -> "加盟管家".equals(title.getText().toString()));
        // The screen settles on a single row, which leads to the housekeeper.
        waitFor(() -> list.getChildCount() == 1);

        // Tapping it opens the Meiqia conversation titled 加盟管家 and closes this screen.
        list.getChildAt(0).performClick();
        Intent meiqia = nextStarted(app);
        assertEquals(MQConversationActivity.class.getName(), meiqia.getComponent().getClassName());
        assertEquals("加盟管家", meiqia.getStringExtra(MQConversationActivity.EXTRA_TITLE));
        assertTrue(activity.isFinishing());
    }

    /** The message texts the rows show, top to bottom. */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content_text);
            // Rows without a shown content_text are skipped.
            if (content != null && content.isShown()) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    /** The width of the shown voice bubble, or 0 when no row shows one. */
    private static int voiceWidth(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View voice = list.getChildAt(i).findViewById(R.id.rl_voice_container);
            if (voice != null && voice.isShown()) {
                // The width set in the bubble's layout params, not a measured width.
                return voice.getLayoutParams().width;
            }
        }
        return 0;
    }

    /** The read label of the first row (the message sent), as shown. */
    private static String readState(ListView list) {
        // Row 0 is the message the test sent; the label reads as null while it is hidden.
        TextView label = list.getChildAt(0).findViewById(R.id.mTvReadState);
        return label.isShown() ? label.getText().toString() : null;
    }

    private static Application imLoggedIn() {
        AppHost.server();
        NimStore.reset();
        routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // NimStore login with the password "t" followed by the account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(ME, "t" + ME));
        // The preferences the screens read for the IM account and the login state.
        SPUtils.putString(app, "SpNeteaseImFile", "NeteaseImUserAccound", ME);
        SPUtils.putBoolean(app, "SpNeteaseImFile", "NeteaseImIsLogin", true);
        return app;
    }

    private static NeteaseConversationActivity open(Application app, Intent intent) {
        // setClass replaces any component already in the intent, so a started intent such as the
        // history one can be opened here.
        intent.setClass(app, NeteaseConversationActivity.class);
        return Robolectric.buildActivity(NeteaseConversationActivity.class, intent).setup().get();
    }
}
