/*
 * Tests the two private vault screens: AlbumPrivateActivity for videos in App.getAlbumPath(), and
 * its subclass AlbumPrivateActivity2 for images in the photo folder. `file` writes a file and sets
 * its modification time, `open` builds a vault and waits for its loading dialog to close, and
 * `rows` collects every text shown in the list. The tests cover newest-first listing and playback,
 * copying picked videos in, a cancelled pick, and the photo preview round trip. In that round
 * trip, a RESULT_OK from the preview makes the vault list its folder again.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.BigBinder;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * Sets the modification time after writing, so each test fixes which file counts as newer.
     */
    private static File file(String folder, String name, String content, long modified) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), content.getBytes());
        file.setLastModified(modified);
        return file;
    }

    /**
     * Opens a vault and waits until its worker thread has listed the folder.
     */
    private static <T extends AlbumPrivateActivity> T open(Class<T> vault) throws Exception {
        T screen = Robolectric.buildActivity(vault).setup().get();
        Ui.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static List<String> rows(Activity screen) {
        return Ui.texts(screen.findViewById(R.id.list));
    }

    @Test
    public void theVideoVaultListsItsFilesNewestFirst() throws Exception {
        // An empty folder shows a single placeholder row.
        assertEquals(List.of("暂无文件"), rows(open(AlbumPrivateActivity.class)));

        file(App.getAlbumPath(), "old.mp4", "12345", 1_600_000_000_000L);
        file(App.getAlbumPath(), "new.mp4", "123", 1_700_000_000_000L);
        AlbumPrivateActivity screen = open(AlbumPrivateActivity.class);
        // Formatted in the default time zone, the same way the list is expected to render it.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1_700_000_000_000L));
        // Each file fills three text rows: name, size and modification date. The newest file takes
        // rows 0 to 2 and the older file's name is row 3. new.mp4 holds three bytes, hence "3 B".
        assertEquals(Arrays.asList("new.mp4", "3 B", date), rows(screen).subList(0, 3));
        assertEquals("old.mp4", rows(screen).get(3));

        // Child 0 is the newest file's row, so playback must open new.mp4.
        Ui.tap(((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
        assertEquals("new.mp4", Ui.title(player.findViewById(R.id.topBar)));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
        // The album path is joined straight to the name, with no separator added here.
        assertEquals(App.getAlbumPath() + "new.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void pickedVideosAreCopiedIntoTheVault() throws Exception {
        String cache = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        File first = file(cache, "a.mp4", "first", 1000);
        File second = file(cache, "b.mp4", "second", 1000);
        AlbumPrivateActivity screen = open(AlbumPrivateActivity.class);
        Ui.tap(screen.findViewById(R.id.top_bar_right_text));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two URIs in one ClipData stand for a multiple selection; the empty label plays no part
        // in the checks.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        // Two copies at three rows each give six rows once the background copy has been shown.
        Ui.waitUntil(() -> rows(screen).size() == 6);

        File[] copies = new File(App.getAlbumPath()).listFiles();
        Arrays.sort(copies);
        assertEquals(2, copies.length);
        // Copies are renamed to thirteen digits plus .mp4. Sorting by name puts the first pick
        // first, which the content checks below rely on.
        assertTrue(copies[0].getName().matches("\\d{13}\\.mp4"));
        assertTrue(copies[1].getName().matches("\\d{13}\\.mp4"));
        assertArrayEquals("first".getBytes(), Files.readAllBytes(copies[0].toPath()));
        assertArrayEquals("second".getBytes(), Files.readAllBytes(copies[1].toPath()));
    }

    @Test
    public void aCancelledPickChangesNothing() throws Exception {
        AlbumPrivateActivity screen = open(AlbumPrivateActivity.class);
        Ui.tap(screen.findViewById(R.id.top_bar_right_text));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Ui.dialogTexts();
        // A cancelled pick creates no file and leaves the placeholder.
        assertEquals(0, new File(App.getAlbumPath()).list().length);
        assertEquals(List.of("暂无文件"), rows(screen));
    }

    @Test
    public void thePhotoVaultPreviewsItsImagesAndReloadsAfterADeletion() throws Exception {
        String photos = App.getFolder("photo");
        File older = file(photos, "1.png", "x", 1_600_000_000_000L);
        File newer = file(photos, "2.png", "y", 1_700_000_000_000L);
        AlbumPrivateActivity2 screen = open(AlbumPrivateActivity2.class);
        assertEquals("2.png", rows(screen).get(0));

        Ui.tap(screen.findViewById(R.id.top_bar_right_text));
        assertEquals("image/*", shadowOf(screen).getNextStartedActivityForResult().intent.getType());

        // The second row is the older image, so the preview opens at position 1 with the paths in
        // list order.
        Ui.tap(((RecyclerView) screen.findViewById(R.id.list)).getChildAt(1));
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("Position", -1));
        // The path list travels in the extras as a BigBinder under "Paths", not as a plain list
        // extra.
        assertEquals(List.of(newer.getPath(), older.getPath()), ((BigBinder) preview.getExtras().getBinder("Paths")).getData());

        // Deleting the file before returning RESULT_OK makes the reload show up as a shorter
        // listing.
        older.delete();
        shadowOf(screen).receiveResult(preview, Activity.RESULT_OK, null);
        // the worker's listing reaches the shown list only on the UI thread
        Thread.sleep(200);
        // After the sleep, the field still holds both entries; the shown list then drops to one
        // file's three rows.
        assertEquals(2, screen.videos.size());
        Ui.waitUntil(() -> rows(screen).size() == 3);
    }
}
