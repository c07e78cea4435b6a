/*
 * Robolectric tests drive the app's publish flow against the shared stub server: a user signs in,
 * opens the publish panel in MainActivity, agrees to the terms and fills either the resource form
 * or the image post form. The helpers chain in that order: panel opens the panel, form taps an
 * item and waits for the categories, pick answers the file picker, commit sets the title and taps
 * commit, and published polls the server state before following the form to the list screen. Reads
 * of the server's state lock the server object. The nested Audios provider serves MediaStore audio
 * rows to the audio selector.
 */
package com.bradevia.wandawenwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevia.wandawenwen.ui.activity.AudioActivity;
import com.bradevia.wandawenwen.ui.activity.ClauseActivity;
import com.bradevia.wandawenwen.ui.activity.LoadMoreActivity;
import com.bradevia.wandawenwen.ui.activity.MainActivity;
import com.bradevia.wandawenwen.ui.activity.PersonActivity;
import com.bradevia.wandawenwen.ui.activity.PublishImagesActivity;
import com.bradevia.wandawenwen.ui.activity.PublishResourceActivity;
import com.bradevia.wandawenwen.ui.activity.RecordActivity;
import com.bradevia.wandawenwen.ui.activity.SelectAudioActivity;
import com.bradevia.wandawenwen.ui.activity.VideoActivity;
import com.bradevia.wandawenwen.ui.prompt_box.BottomDialog;
import com.bradevia.wandawenwen.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import stubserver.State;

/** The publish panel and what it opens; each job that publishes has an expert of its own. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTestSupport {

    /**
     * Signs in, builds MainActivity through its full lifecycle and taps the publish button. The
     * agreement box is tapped only when agree is true; without it the panel items refuse to open
     * anything, as the first test checks.
     */
    private static MainActivity panel(String uid, boolean agree) throws Exception {
        signInAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_publish));
        if (agree) {
            click(main.findViewById(R.id.iv_agree));
        }
        return main;
    }

    /** The form that a panel item opens. */
    private static PublishResourceActivity form(String uid, int item) throws Exception {
        // The panel is always opened with the agreement accepted, so the item tap starts the form
        // and startNext returns it.
        MainActivity main = panel(uid, true);
        click(main.findViewById(item));
        PublishResourceActivity form = (PublishResourceActivity) startNext(main);
        // tv_classify stays empty until the categories arrive from the server, so returning
        // earlier would let a commit race the category request.
        waitUntil(() -> !text(form, R.id.tv_classify).isEmpty());
        return form;
    }

    /** The upload dialog, once the form shows it. */
    private static android.app.Dialog uploadDialog() throws InterruptedException {
        // Both a dialog and its title view are required because an earlier dialog, such as the
        // BottomDialog from choose, can still be the latest one and has no such title.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.center_dialog_title) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("文件上传中", ((TextView) dialog.findViewById(R.id.center_dialog_title)).getText().toString());
        return dialog;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of the BottomDialog the form shows. */
    private static void choose(int button) {
        // The index picks the dialog's button: in these tests 0 starts the recorder and 1 starts
        // the file or audio picker.
        click(((BottomDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /**
     * Writes a file of the given size in the app cache directory, filled with zero bytes; only its
     * path and length matter, and media length for videos is registered separately through
     * ShadowMediaPlayer.
     */
    private static File file(String name, int bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Answers the system picker that the screen started with these files. */
    private static void pick(Activity screen, File... files) {
        // Takes the next activity the screen started for a result and checks that it is the
        // GET_CONTENT picker before answering it.
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first file always goes in the data URI. With two or more files they also go in
        // ClipData, so for a.jpg and b.jpg the data is a.jpg and the clip holds a.jpg, b.jpg.
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            // The clip starts with files[0] again, so the clip alone lists every picked file.
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            result.setClipData(clip);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    /**
     * Tests call this with an empty title first to reach the form's title check.
     */
    private static void commit(PublishResourceActivity form, String title) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        click(form.findViewById(R.id.btn_commit));
    }

    /** Waits for the uploaded resource to be registered and for the list screen the form opens. */
    private static State.Resource published(PublishResourceActivity form, String title, Class<?> list) throws Exception {
        // A one-element array lets the polling lambda hand the match back, since a lambda may only
        // capture effectively final locals.
        State.Resource[] found = new State.Resource[1];
        waitUntil(() -> {
            // The resource list is read under the server's lock;
            // categoryTapBeforeTheCategoriesArriveIsIgnored holds the same lock to keep the server
            // from answering.
            synchronized (server) {
                server.state.resources.stream().filter(r -> title.equals(r.title)).findFirst().ifPresent(r -> found[0] = r);
            }
            return found[0] != null;
        });
        // Advancing the main looper by 600 ms passes the 500 ms delay after which the form opens
        // the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent[] next = new Intent[1]; // the recorder or picker the form started may come first
        // the form opens the list 500 ms after the server's answer, which may come after the wait above
        waitUntil(() -> {
            // Each poll advances the looper another 100 ms and consumes one started intent,
            // skipping earlier ones such as the recorder or picker until the one for the expected
            // list class shows up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = shadowOf(form).getNextStartedActivity()) != null
                    && next[0].getComponent() != null && list.getName().equals(next[0].getComponent().getClassName());
        });
        // The list is built from the intent the form sent, and it is cast to LoadMoreActivity to
        // reach its recycler view.
        LoadMoreActivity<?, ?> screen = (LoadMoreActivity<?, ?>) Robolectric.buildActivity(
                list.asSubclass(Activity.class), next[0]).setup().get();
        RecyclerView rows = screen.getPullRecyclerView().getRecyclerView();
        // Audio rows and video rows keep their titles in different views.
        int titleId = list == AudioActivity.class ? R.id.audio_title : R.id.showvideo_tv_title;
        waitUntil(() -> {
            // A RecyclerView creates no children until it is measured and laid out; the
            // 20000-pixel height lets all loaded rows bind. This repeats on each poll because the
            // rows arrive after the list screen asks the server.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 20000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView view = rows.getChildAt(i).findViewById(titleId);
                if (view != null && view.getText().toString().contains(title)) {
                    return true;
                }
            }
            return false;
        });
        // The URL registered for the resource must name a file that the server actually stored.
        assertTrue(server.files.holds(found[0].url));
        return found[0];
    }

    /** MediaStore's audio table as a test provider: one playable file, one gone, one too short. */
    public static class Audios extends ContentProvider {
        /**
         * Must be set before the provider is registered, because query reads its path and length.
         */
        static File playable;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the requested columns. Each value is found by the column's
            // place in the fixed order name, path, size, modified time, duration, so a projection
            // may only name these five columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first row is playable and 5000 ms long, the second points to a path that does
            // not exist, and the third reuses the playable file but lasts 2000 ms. The selector
            // keeps only the first, as the test's count of 2 shows.
            Object[][] rows = {{"讲座.mp3", playable.getPath(), playable.length(), 1765000000L, 5000L},
                    {"gone.mp3", "/nowhere/gone.mp3", 10L, 1765000000L, 5000L},
                    {"short.mp3", playable.getPath(), playable.length(), 1765000000L, 2000L}};
            for (Object[] row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(row[java.util.Arrays.asList(MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_MODIFIED,
                            MediaStore.Audio.Media.DURATION).indexOf(column)]);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The tests only query this provider, so the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void panelNeedsTheAgreementWhoseClauseTheServerServes() throws Exception {
        // User 9102 opens the panel without accepting the agreement.
        MainActivity main = panel("9102", false);
        click(main.findViewById(R.id.LL_item0));
        assertEquals("请先阅读协议并同意", ShadowToast.getTextOfLatestToast());
        // Tapping an item shows the toast and starts no activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        TextView rule = main.findViewById(R.id.tv_rule);
        Spanned spanned = (Spanned) rule.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The clickable span covers exactly the bracketed agreement name inside the rule text.
        assertEquals("《值接发布协议》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        spans[0].onClick(rule);
        ClauseActivity clause = (ClauseActivity) startNext(main);
        assertEquals("值接发布协议", clause.v_TitleView.getTextViewCenter().getText().toString());
        // The clause body is fetched from the server, so the test waits for its text.
        waitUntil(() -> text(clause, R.id.tv_content).contains("发布者保证所发布的音频"));
    }

    @Test
    public void recordedAudioIsUploadedAndListedAsAFreeAudio() throws Exception {
        // With RECORD_AUDIO granted the recorder can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PublishResourceActivity form = form("9101", R.id.LL_item1);
        assertEquals("发布语音", form.v_TitleView.getTextViewCenter().getText().toString());
        // The empty title is rejected before the form checks for a resource, and the titled commit
        // then fails on the missing resource.
        commit(form, "");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        commit(form, "我的录音");
        assertEquals("资源未选择", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.LL_audio));
        choose(0);
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, started.intent).setup().get();
        click(recorder.findViewById(R.id.record_start));
        assertEquals("完成", text(recorder, R.id.record_start));
        // Recording for about 300 ms makes the file non-trivial but well below the upper bound
        // checked below.
        Thread.sleep(300);
        click(recorder.findViewById(R.id.record_start));
        assertTrue(recorder.isFinishing());
        // The recorder's result is fed back to the form by hand, since Robolectric does not
        // deliver it.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        // The recording path travels as an extra on the intent the form started, and the form
        // shows that same path.
        String path = started.intent.getStringExtra("path");
        assertEquals(path, text(form, R.id.tv_audio));
        long size = new File(path).length();
        assertTrue("recorded " + size + " bytes", size > 44 && size < 44100 * 2);
        commit(form, "我的录音");
        uploadDialog();
        State.Resource audio = published(form, "我的录音", AudioActivity.class);
        // The expert id, classification and free price come from the stub server's data for user
        // 9101; type 1 marks audio here, while the video test expects 2.
        assertEquals("9601", audio.mid);
        assertEquals("1", audio.type);
        assertEquals("0", audio.money);
        assertEquals("42", audio.classifyid);
    }

    @Test
    public void chosenAudioFileComesFromTheMediaStore() throws Exception {
        // The playable file is created first so that the provider's rows point at a real file.
        Audios.playable = file("lecture.mp3", 2048);
        // Registering under MediaStore's authority routes the selector's audio query to Audios.
        Robolectric.setupContentProvider(Audios.class, MediaStore.AUTHORITY);
        PublishResourceActivity form = form("9101", R.id.LL_item1);
        click(form.findViewById(R.id.LL_audio));
        choose(1);
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        SelectAudioActivity select = Robolectric.buildActivity(SelectAudioActivity.class, started.intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.pullrecyclerview_recyview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2); // the one playable file and the list's footer
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        // After layout, row 0 is the single playable file; tapping it finishes the selector with
        // that file's path.
        click(rows.getChildAt(0));
        assertTrue(select.isFinishing());
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(Audios.playable.getPath(), text(form, R.id.tv_audio));
    }

    @Test
    public void paidVideoAsksForAPreviewLengthAndIsListed() throws Exception {
        File video = file("talk.mp4", 4096);
        // The video is given a 90000 ms length, which the form learns through MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(90000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the player the form makes, so the test can fire its
        // prepared event.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        PublishResourceActivity form = form("9104", R.id.LL_item0);
        assertEquals("发布视频", form.v_TitleView.getTextViewCenter().getText().toString());
        click(form.findViewById(R.id.LL_video));
        choose(1);
        pick(form, video);
        assertEquals(video.getPath(), text(form, R.id.tv_video));
        ((EditText) form.findViewById(R.id.et_money)).setText("2");
        // a device delivers the prepared event once the main thread is free; Robolectric needs it asked for
        shadowOf(player[0]).invokePreparedListener();
        // After preparing, the form ends the player, and with a paid 90 s video it shows the
        // preview choices with rb_3 and rb_4 hidden.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
        assertEquals(View.VISIBLE, form.findViewById(R.id.LL_freetime).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rb_3).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rb_4).getVisibility());
        commit(form, "一分半的课");
        // A paid video must have a preview length before it can be committed.
        assertEquals("请设置试看时长", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rb_1));
        commit(form, "一分半的课");
        State.Resource published = published(form, "一分半的课", VideoActivity.class);
        assertEquals("2", published.type);
        assertEquals("2", published.money);
        // Choosing rb_1 gives a preview length of 15, and the price comes from et_money.
        assertEquals("15", published.free_time);
    }

    @Test
    public void categoryTapBeforeTheCategoriesArriveIsIgnored() throws Exception {
        signInAs("9101");
        // The form is opened directly with type 1, the audio form, without going through the
        // panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishResourceActivity.class).putExtra("type", 1);
        PublishResourceActivity form;
        // Holding the server's lock while the form starts and the category view is tapped makes
        // the tap happen before the categories can arrive.
        synchronized (server) {
            form = Robolectric.buildActivity(PublishResourceActivity.class, intent).setup().get();
            click(form.findViewById(R.id.tv_classify));
        }
        // The categories still load after the early tap.
        waitUntil(() -> !text(form, R.id.tv_classify).isEmpty());
    }

    @Test
    public void recordingCannotStartWithoutStorageAndStopsWithBack() throws Exception {
        // A regular file named zhijie in external storage takes that name, so the recorder cannot
        // start there and its button keeps the start label.
        File blocker = new File(Environment.getExternalStorageDirectory(), "zhijie");
        assertTrue(blocker.createNewFile());
        try {
            RecordActivity failing = Robolectric.buildActivity(RecordActivity.class).setup().get();
            click(failing.findViewById(R.id.record_start));
            assertEquals("开始录音", text(failing, R.id.record_start));
        } finally {
            // The file is deleted even if an assertion fails, so the second recorder below can
            // start.
            blocker.delete();
        }

        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class).setup().get();
        click(recorder.findViewById(R.id.record_start));
        // Back is pressed while recording is running.
        recorder.onBackPressed();
        // Sleeping past one second and then idling the looper gives a running timer time to tick;
        // the duration staying at 00:00 shows that back stopped the recording.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", text(recorder, R.id.record_duration));
    }

    @Test
    public void imagePostIsPublishedWithItsImages() throws Exception {
        // User 9103 posts images and text.
        MainActivity main = panel("9103", true);
        click(main.findViewById(R.id.LL_item2));
        PublishImagesActivity images = (PublishImagesActivity) startNext(main);
        assertEquals("发图文", images.v_TitleView.getTextViewCenter().getText().toString());
        // Submitting with no content is rejected with a toast.
        click(images.findViewById(R.id.btn_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        RecyclerView cells = images.findViewById(R.id.v_images);
        // The grid is laid out so that its first cell exists to be tapped.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 2000);
        click(cells.getChildAt(0).findViewById(R.id.iv_image));
        // Two files are picked at once, passing through ClipData.
        pick(images, file("a.jpg", 300), file("b.jpg", 500));
        ((EditText) images.findViewById(R.id.et_content)).setText("今天的讲座现场");
        click(images.findViewById(R.id.btn_submit));
        waitForToast("发布成功");
        // After a successful post the screen opens PersonActivity for expert 9603.
        Intent person = shadowOf(images).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("9603", person.getStringExtra("mid"));
        State.Post post = server.state.posts.stream().filter(p -> "今天的讲座现场".equals(p.title)).findFirst().get();
        assertEquals("9103", post.uid);
        // Both images are in the post and both are stored on the server.
        assertEquals(2, post.images.size());
        assertTrue(server.files.holds(post.images.get(0)) && server.files.holds(post.images.get(1)));
    }

    @Test
    public void cancelledUploadStoresAndRegistersNothing() throws Exception {
        // A 16 MiB file gives an upload that the held server can stall.
        File big = file("big.mp4", 16 * 1024 * 1024);
        PublishResourceActivity form = form("9105", R.id.LL_item0);
        click(form.findViewById(R.id.LL_video));
        choose(1);
        pick(form, big);
        // Counts are taken before the upload so that the test can show nothing was added.
        int stored = server.files.files.size(), resources = server.state.resources.size();
        // While hold is a latch, the server's file store waits on it, so the cancel button is
        // tapped mid-upload.
        server.files.hold = new CountDownLatch(1);
        try {
            commit(form, "不发了");
            click(uploadDialog().findViewById(R.id.center_dialog_btn1));
        } finally {
            // The latch is released and cleared in finally so that the server's waiting threads
            // continue and later tests upload normally.
            server.files.hold.countDown();
            server.files.hold = null;
        }
        // The wait and idle let any late upload or register callback run before the counts are
        // compared.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, server.files.files.size());
        assertEquals(resources, server.state.resources.size());
    }

    @Test
    public void userWithoutExpertPageCanPublishNothing() throws Exception {
        File video = file("plain.mp4", 1024);
        // User 9102 has no expert page.
        PublishResourceActivity form = form("9102", R.id.LL_item0);
        click(form.findViewById(R.id.LL_video));
        choose(1);
        pick(form, video);
        commit(form, "路人的视频");
        TextView button = uploadDialog().findViewById(R.id.center_dialog_btn1);
        // The upload dialog's button turns into the error label, and no resource with that title
        // is registered.
        waitUntil(() -> "上传错误".equals(button.getText().toString()));
        assertTrue(server.state.resources.stream().noneMatch(r -> "路人的视频".equals(r.title)));

        // The image form is built directly and its post fails as well.
        PublishImagesActivity images = Robolectric.buildActivity(PublishImagesActivity.class).setup().get();
        ((EditText) images.findViewById(R.id.et_content)).setText("路人的图文");
        click(images.findViewById(R.id.btn_submit));
        waitForToast("发布失败");
        // For this user the stored expert id is -1.
        assertEquals("-1", UserInfoUtil.getMid());
    }
}
