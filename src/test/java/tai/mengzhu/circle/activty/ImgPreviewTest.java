/*
 * Runs the image preview screen under Robolectric against real files in the app's photo folder.
 * `images` writes the files and returns their paths, `open` launches the screen at a given page
 * through its intent factory, and `delete` taps the delete button, checks the confirmation prompt
 * and clicks an answer. The tests cover the start page, closing when there are no paths, deleting
 * a page, deleting the last page and saving a copy.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;

@RunWith(RobolectricTestRunner.class)
public class ImgPreviewTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Writes photo0.png, photo1.png and so on, five bytes each with the index i as the last byte.
     * Every file's content therefore differs, so a saved copy can be matched to its source. The
     * list keeps that order, so page i shows photoi.png.
     */
    private ArrayList<String> images(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File image = new File(App.getFolder("photo"), "photo" + i + ".png");
            Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            paths.add(image.getPath());
        }
        return paths;
    }

    private ImgPreviewActivity open(ArrayList<String> paths, int position) {
        ImgPreviewActivity screen = Robolectric.buildActivity(ImgPreviewActivity.class,
                ImgPreviewActivity.Companion.createIntent(app, paths, position)).setup().get();
        Ui.dialogTexts();
        return screen;
    }

    private static RecyclerView pages(Activity screen) {
        return screen.findViewById(R.id.recycler_img_preview);
    }

    private static void delete(Activity screen, String answer) {
        Ui.tap(screen.findViewById(R.id.delete_img));
        assertTrue(Ui.dialogTexts().contains("确定删除此图片？"));
        Ui.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer);
    }

    @Test
    public void itOpensAtTheGivenPage() throws Exception {
        ImgPreviewActivity screen = open(images(3), 1);
        assertFalse(screen.isFinishing());
        // Page 1 must be the one fully on screen, which shows the position argument was applied
        // rather than the list starting at page 0.
        assertEquals(1, ((LinearLayoutManager) pages(screen).getLayoutManager()).findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void itClosesWithoutPaths() {
        // A launch with no extras and a launch with an empty list both leave nothing to show, so
        // the screen must finish itself.
        assertTrue(Robolectric.buildActivity(ImgPreviewActivity.class).setup().get().isFinishing());
        assertTrue(open(new ArrayList<>(), 0).isFinishing());
    }

    @Test
    public void deletingRemovesTheFileAndItsPage() throws Exception {
        ArrayList<String> paths = images(3);
        ImgPreviewActivity screen = open(paths, 1);
        // Cancelling must leave the second file on disk and all three pages in place.
        delete(screen, "取消");
        assertTrue(new File(paths.get(1)).exists());
        assertEquals(3, pages(screen).getAdapter().getItemCount());

        delete(screen, "确定");
        assertFalse(new File(paths.get(1)).exists());
        // Only the current page's file goes; its neighbour at index 0 stays.
        assertTrue(new File(paths.get(0)).exists());
        assertEquals(2, pages(screen).getAdapter().getItemCount());
        // RESULT_OK lets the caller reload its listing, as the photo vault in VaultTest does. The
        // screen stays open because two pages remain.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deletingTheLastImageCloses() throws Exception {
        ImgPreviewActivity screen = open(images(1), 0);
        delete(screen, "确定");
        assertEquals(0, pages(screen).getAdapter().getItemCount());
        // With no pages left, the screen finishes on its own.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savingCopiesThePageIntoTheSaveFolderAndTellsTheGallery() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> paths = images(2);
        ActivityController<ImgPreviewActivity> screen = Robolectric.buildActivity(ImgPreviewActivity.class,
                ImgPreviewActivity.Companion.createIntent(app, paths, 1)).setup();
        Ui.tap(screen.get().findViewById(R.id.save_img));

        // The copy keeps the source name: position 1 opens photo1.png, so the copy lands directly
        // under the save directory with that name.
        String saved = app.getSaveDir() + "/photo1.png";
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved));
        // the copy and its gallery entry stay after the screen closes
        screen.destroy();
        assertArrayEquals(Files.readAllBytes(new File(paths.get(1)).toPath()), Files.readAllBytes(new File(saved).toPath()));
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            assertTrue(gallery.moveToFirst());
            // The first gallery row must carry the copied file's name.
            assertEquals("photo1.png", gallery.getString(0));
        }
    }
}
