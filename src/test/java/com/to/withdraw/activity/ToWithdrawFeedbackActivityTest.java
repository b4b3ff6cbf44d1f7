/*
 * Tests the withdraw feedback page while StubServer logs what reaches it. Each test opens the page
 * through open, adds pictures with pick, which writes a small PNG, taps the add tile, answers the
 * ACTION_PICK intent and waits until the adapter counts one more picture. tile forces a layout
 * pass so list tiles exist to tap. Submissions are read back from the server's "feedback" log
 * through awaitFeedback.
 */
package com.to.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.main.ToWithdrawMainActivity;
import com.to.withdraw.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * The feedback page against the stand-in server and the storage stand-in: pictures picked from
 * files upload, and the feedback goes with their URLs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToWithdrawFeedbackActivityTest {

    /**
     * Every uploaded picture URL must start with this prefix; the tests check it in the sent
     * images and in imagePathMap.
     */
    private static final String URL_PREFIX = "https://user-YOUR_APPID.cos.ap-guangzhou.myqcloud.com/image/feedback/";

    private Application app;
    private ToWithdrawFeedbackActivity activity;
    private RecyclerView pictures;

    @Before
    public void setUp() throws Exception {
        // Kept for its cache directory, string resources and package name.
        app = TestSdk.start();
    }

    private void open(Intent intent) {
        // The intent may be null when a test opens the page directly.
        activity = Robolectric.buildActivity(ToWithdrawFeedbackActivity.class, intent).setup().get();
        pictures = activity.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void feedbackWithPicturesReachesServerAndSuccessShows() throws Exception {
        // withdraw home page, "more" menu, feedback
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The home page is built from the intent the plain host activity started; the feedback
        // page is then built from the intent the home page started.
        ToWithdrawManager.getInstance().showWithdrawPage(host, 0, null);
        ToWithdrawMainActivity home = Robolectric.buildActivity(ToWithdrawMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.iv_more).performClick();
        // The "more" menu opens as a popup window, so the feedback entry is found in its content
        // view.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_feedback).performClick();
        open(shadowOf(home).getNextStartedActivity());

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        type(R.id.et_problem, "提现没有到账");
        type(R.id.et_contact_details, "13800000000");
        pick("one.png");
        pick("two.png");

        // sent at once: the page waits for uploads still running
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitted before the uploads may have finished, so the logged body shows whether the
        // page waited for the URLs.
        JSONObject sent = awaitFeedback();

        // The sent type equals the spinner position chosen above.
        assertEquals(2, sent.getInt("type"));
        assertEquals("提现没有到账", sent.getString("content"));
        assertEquals("13800000000", sent.getString("contact"));
        JSONArray images = sent.getJSONArray("images");
        assertEquals(2, images.length());
        // The first URL has the app's package name as a path segment after the prefix.
        assertTrue(images.getString(0).startsWith(URL_PREFIX + app.getPackageName() + "/"));
        assertTrue(images.getString(1).startsWith(URL_PREFIX));
        // Each picture gets its own URL.
        assertFalse(images.getString(0).equals(images.getString(1)));

        // the server logs the feedback before it answers: wait for the answer's dialog
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentByTag("ToWithdrawFeedbackSuccessDialog") != null;
            }
        });
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ToWithdrawFeedbackSuccessDialog");
        assertTrue(dialog.getDialog().isShowing());
        // Confirming the success dialog finishes the page.
        dialog.getDialog().findViewById(com.to.tosdk.R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedFeedbackIsNotSentAndPageSaysWhy() throws Exception {
        open(null);
        type(R.id.et_contact_details, "13800000000");
        // A problem of spaces only is refused like an empty one.
        type(R.id.et_problem, "   ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.to_wd_plz_input_feedback), ShadowToast.getTextOfLatestToast());

        type(R.id.et_problem, "金币没有增加");
        // An empty contact is refused once the problem text is valid.
        type(R.id.et_contact_details, "");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.to_wd_plz_input_contact_details), ShadowToast.getTextOfLatestToast());

        // Gives any request 300 ms to reach the server before the log is checked.
        idle(300);
        assertTrue(StubServer.logged("feedback").isEmpty());
    }

    @Test
    public void removedPictureIsNotSent() throws Exception {
        open(null);
        type(R.id.et_problem, "广告打不开");
        type(R.id.et_contact_details, "wx_abc");
        pick("kept.png");
        pick("removed.png");
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The map is read while holding its lock.
                synchronized (activity.imagePathMap) {
                    for (String url : activity.imagePathMap.values()) {
                        // Waits until every picked path maps to an uploaded URL rather than any
                        // other value.
                        if (!url.startsWith(URL_PREFIX)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });
        // Key 1 and value 0 follow the map's iteration order: the path of the picture to remove
        // and the URL of the picture to keep.
        final String removedPath = (String) activity.imagePathMap.keySet().toArray()[1];
        String keptUrl = (String) activity.imagePathMap.values().toArray()[0];

        // Deletes the tile at position 1, the picture whose path was saved above.
        tile(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, activity.imageAdapter.getPictureCount());
        activity.findViewById(R.id.btn_submit).performClick();
        JSONArray images = awaitFeedback().getJSONArray("images");

        assertEquals(1, images.length());
        assertEquals(keptUrl, images.getString(0));
        // the page deletes the removed picture's file on its worker thread
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page deletes the file on a worker thread, so the test waits for it to be
                // gone.
                return !new File(removedPath).exists();
            }
        });
    }

    @Test
    public void theThirdPictureTakesTheAddTileAndADeleteBringsItBack() throws Exception {
        open(null);
        // the item count the list view is told of
        final int[] told = {activity.imageAdapter.getItemCount()};
        activity.imageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        pick("a.png");
        pick("b.png");
        pick("c.png");
        // After three picks the list reports three items: the third picture took the add tile's
        // place instead of adding a fourth.
        assertEquals(3, told[0]);
        tile(0).findViewById(R.id.iv_delete).performClick();
        // The delete removes one picture and brings back the add tile, so the count stays at 3.
        assertEquals(3, told[0]);
        assertEquals(View.VISIBLE, tile(2).findViewById(R.id.iv_add).getVisibility());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the add tile and answers the picker with a new picture file; returns once it shows.
     */
    private void pick(String name) throws Exception {
        final int before = activity.imageAdapter.getPictureCount();
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", file);
        // The add tile sits after the pictures, at the position equal to the current picture
        // count.
        tile(before).findViewById(R.id.iv_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Answers the picker with RESULT_OK and the file's Uri as the data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.imageAdapter.getPictureCount() == before + 1;
            }
        });
    }

    /**
     * The picture tile at the position, after a layout pass; the clock moves past the adapter's
     * fast-tap window first.
     */
    private View tile(int position) {
        // The clock first moves 600 ms past the adapter's fast-tap window.
        idle(600);
        // Measured at exactly 1080 wide and at most 400 high, then laid out, so view holders
        // exist; findViewHolderForAdapterPosition returns null otherwise.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        pictures.layout(0, 0, 1080, pictures.getMeasuredHeight());
        return pictures.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs the tasks that become due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private static JSONObject awaitFeedback() {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly one logged submission; a second one would keep this condition
                // false.
                return StubServer.logged("feedback").size() == 1;
            }
        });
        return StubServer.logged("feedback").get(0);
    }
}
