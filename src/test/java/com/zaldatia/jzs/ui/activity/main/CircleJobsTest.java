/*
 * Drives the music-circle screens under Robolectric against a local Backend, with user 1, named
 * 小明, saved as logged in. Setup resets MyApplication's private static loginPrefs through
 * reflection, then starts the backend and publishes its URL through backend.url. The release test
 * picks PNG files written to the cache directory through the popup and the content picker, then
 * publishes them. The feed test likes, shares and deletes in the post list, opens a post's detail
 * and works on its comments. Native graphics lets Bitmap encode real PNGs, and the 1600dp-tall
 * screen lays out the rows that getChildAt reads.
 */
package com.zaldatia.jzs.ui.activity.main;

import static com.zaldatia.jzs.TestHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.musiclife.CardDetailActivity;
import com.zaldatia.jzs.ui.activity.musiclife.ReleaseActivity;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;

import backend.Backend;

/**
 * The music circle against the replacement backend, as YinYueQuanZiActivity joins it: the feed
 * (like, share, delete one's own post), a post's detail (comments, likes, deleting one's own
 * comment) and publishing a post with up to four pictures picked through TakePhoto.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleJobsTest {
    private Backend backend;
    private Application app;

    @Before
    public void up() throws Exception {
        // Set to null before the uid and name below are saved, so that whatever an earlier test
        // left in this static is not reused.
        Field prefs = MyApplication.class.getDeclaredField("loginPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // User 1 owns posts 1 and 3 in the backend's data.
        PreferencesUtil.saveString("uid", "1");
        PreferencesUtil.saveString("Name", "小明");
    }

    @After
    public void down() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The latest toast's text, also when it shows its own view (ToastUtils). */
    static String toast() {
        // Idles the main looper first, so that a toast posted from a callback has been shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A plain toast keeps its text in the shadow; for a toast with its own view, the text is
        // searched for in that view.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return textIn(t.getView());
    }

    /**
     * Searches depth first and returns the first TextView's text, or null when the tree has none.
     */
    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            String s = textIn(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    private File picture(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // Writes a 64 by 48 single-colour bitmap as a PNG, so that each pick hands the picker
        // result a real, decodable file.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the add cell, "从相册选择" in the popup, and answers the picker with one file. */
    private void pick(Activity release, RecyclerView cells, File file) throws Exception {
        // The add cell sits last, after the pictures picked so far.
        cells.getChildAt(cells.getChildCount() - 1).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        // The popup choice starts a GET_CONTENT picker for a result, and receiveResult returns the
        // file's URI as a picker would.
        ShadowActivity.IntentForResult req = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        shadowOf(release).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Gives the pick time to be handled; each pick adds one upload to the store.
        settle(1500);
    }

    @Test
    public void publishingAPostUploadsUpToFourPicturesAndNeedsThemAndText() throws Exception {
        int before = backend.store().list("posts").size();
        Activity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        settle(300);
        TextView publish = release.findViewById(R.id.base_activity_moretext);
        RecyclerView cells = release.findViewById(R.id.release_cover);

        // With no pictures, publishing is refused before the text is checked.
        publish.performClick();
        assertEquals("请先上传图片", toast());

        for (int n = 1; n <= 4; n++) pick(release, cells, picture("pic" + n + ".png"));
        // Four pictures plus the add cell make 5 items, and the backend holds 4 uploads, one for
        // each pick.
        assertEquals("four pictures and the add cell", 5, cells.getAdapter().getItemCount());
        assertEquals(4, backend.store().uploads.size());
        // Child 4 is the add cell; with four pictures, tapping it shows the limit prompt instead
        // of a picker.
        cells.getChildAt(4).performClick();
        assertEquals(release.getString(R.string.image_selector_prompt), toast());
        assertNull("no fifth pick is started", shadowOf(release).getNextStartedActivityForResult());

        // With pictures present but no text, the second refusal appears.
        publish.performClick();
        assertEquals("请填写内容", toast());
        ((TextView) release.findViewById(R.id.release_content)).setText("四张练声照片");
        publish.performClick();
        settle(1500);
        assertEquals("发布成功", toast());
        // Success shows a toast and finishes the screen, and the new post sits last in the store's
        // list, at index before.
        assertTrue(release.isFinishing());
        assertEquals(before + 1, backend.store().list("posts").size());
        JsonObject post = backend.store().list("posts").get(before);
        assertEquals("四张练声照片", post.get("card_content").getAsString());
        assertEquals(1, post.get("uid").getAsInt());
        assertEquals(4, post.getAsJsonArray("cover").size());
    }

    @Test
    public void feedLikesSharesDeletesOnesOwnPostAndItsDetailTakesComments() throws Exception {
        Activity feed = Robolectric.buildActivity(YinYueQuanZiActivity.class).setup().get();
        settle(1500);
        RecyclerView posts = feed.findViewById(R.id.musicalLife_list);
        // The backend's data holds three posts.
        assertEquals(3, posts.getAdapter().getItemCount());
        // newest first: post 3 (小明's), 2 (another user's), 1 (小明's)
        assertEquals(View.VISIBLE, posts.getChildAt(0).findViewById(R.id.music_life_item_delete).getVisibility());
        assertEquals(View.GONE, posts.getChildAt(1).findViewById(R.id.music_life_item_delete).getVisibility());

        // Liking post 2 as user 1 records a praise mark on posts/2 by user 1.
        posts.getChildAt(1).findViewById(R.id.music_life_item_zan).performClick();
        settle(800);
        assertTrue(backend.store().marked("praises", "posts", "2", "1"));
        // Binding the rows again checks that the selected state is rebuilt from the data and not
        // just left on the tapped view.
        posts.getAdapter().notifyDataSetChanged();
        settle(300);
        assertTrue("the like stays when the row is bound again", posts.getChildAt(1).findViewById(R.id.music_life_item_zan).isSelected());
        // The share count is read before the tap so it can be compared afterwards.
        int shares = backend.store().byId("posts", "2").get("share_number").getAsInt();
        posts.getChildAt(1).findViewById(R.id.music_life_item_fenxiang).performClick();
        settle(500);
        assertEquals("the share stand-in reports cancel: not counted", shares, backend.store().byId("posts", "2").get("share_number").getAsInt());

        // a delete the server refuses (it no longer has the post) leaves the row
        JsonObject gone = backend.store().byId("posts", "3");
        // Taken out of the store so the server refuses the delete, then put back so the next
        // delete succeeds.
        backend.store().remove("posts", gone);
        posts.getChildAt(0).findViewById(R.id.music_life_item_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        // After the refused delete, all 3 rows remain.
        assertEquals(3, posts.getAdapter().getItemCount());
        backend.store().add("posts", gone);

        posts.getChildAt(0).findViewById(R.id.music_life_item_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        // With the post back in the store, the delete removes it there and the list drops to 2.
        assertNull(backend.store().byId("posts", "3"));
        assertEquals(2, posts.getAdapter().getItemCount());

        // post 1 (小明's): its detail with the other user's comment
        posts.getChildAt(1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CardDetailActivity.class, open).setup().get();
        settle(1500);
        RecyclerView comments = detail.findViewById(R.id.card_detail_list);
        // Row 0 is the post header and row 1 the single existing comment.
        assertEquals("header and one comment", 2, comments.getAdapter().getItemCount());
        TextView send = detail.findViewById(R.id.send);
        send.performClick();
        // An empty comment is refused with a toast.
        assertEquals("请填写评论", toast());
        ((TextView) detail.findViewById(R.id.card_content)).setText("谢谢鼓励");
        settle(1100);
        send.performClick();
        settle(1500);
        assertEquals(3, comments.getAdapter().getItemCount());
        // Sending adds a row and clears the input field.
        assertEquals("", ((TextView) detail.findViewById(R.id.card_content)).getText().toString());

        // newest first: row 1 is 小明's own (deletable, not likeable), row 2 the other user's
        View own = comments.getChildAt(1), other = comments.getChildAt(2);
        own.findViewById(R.id.commend_item_linear).performClick();
        // Liking one's own comment is refused on the device with a toast.
        assertEquals("不能给自己点赞", toast());
        other.findViewById(R.id.commend_item_linear).performClick();
        settle(800);
        // The like on the other user's comment records a praise mark on comments/1 by user 1.
        assertTrue(backend.store().marked("praises", "comments", "1", "1"));
        comments.getAdapter().notifyDataSetChanged();
        settle(300);
        assertTrue("the like stays when the row is bound again", comments.getChildAt(2).findViewById(R.id.commend_item_linear).isSelected());
        // Only one's own comment shows the delete control.
        assertEquals(View.GONE, other.findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        assertEquals(2, comments.getAdapter().getItemCount());
        // One comment of kind posts remains: the other user's.
        assertEquals(1, backend.store().list("comments").stream().filter(c -> c.get("kind").getAsString().equals("posts")).count());
    }
}
