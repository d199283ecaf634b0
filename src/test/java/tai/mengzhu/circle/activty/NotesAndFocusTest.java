/*
 * Tests the note editor and the focus timer under Robolectric, reading results straight from the
 * LitePal tables and from EventBus. The test instance subscribes to the note-changed and
 * focus-saved events between `listen` and `stopListening`, and collects them in `events` so each
 * test can count what was posted. `rows` runs a raw query ordered by id and joins the first two
 * columns with a bar. `save` opens the editor, types the text and taps the top bar's save image.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.entity.DataTimeModel;
import tai.mengzhu.circle.entity.JiHuaModel2;
import tai.mengzhu.circle.event.FocusSessionSavedEvent;
import tai.mengzhu.circle.event.JiHuaChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class NotesAndFocusTest {
    /**
     * Filled by the two subscriber methods below, one entry per posted event of either type.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onNotesChanged(JiHuaChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onFocusSaved(FocusSessionSavedEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        // Registered before each test and unregistered after, so the default bus never delivers to
        // an instance from an earlier test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private List<String> rows(String columns, Class<?> entity) {
        List<String> rows = new ArrayList<>();
        // The table name comes from LitePal for the entity class. Ordering by id makes the list
        // follow insertion order, so the first saved note reads "1|" followed by its text.
        String sql = "SELECT " + columns + " FROM " + LitePal.tableOf(entity) + " ORDER BY id";
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                // Only the first two selected columns are read; a NULL column appears as "null" in
                // the joined string.
                rows.add(cursor.getString(0) + "|" + cursor.getString(1));
            }
        }
        return rows;
    }

    /**
     * A null intent opens the editor in add mode, as the first test's title check shows.
     */
    private AddBjActvity2 save(Intent intent, String text) {
        AddBjActvity2 screen = Robolectric.buildActivity(AddBjActvity2.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.text)).setText(text);
        screen.findViewById(R.id.top_bar_right_image).performClick();
        return screen;
    }

    @Test
    public void addingANoteStoresItAndCloses() {
        AddBjActvity2 screen = save(null, "买牛奶");
        assertEquals("添加事项", Ui.title(screen.findViewById(R.id.topbar)));
        // Each test starts with an empty table, so the new note gets id 1.
        assertEquals(List.of("1|买牛奶"), rows("id, text", JiHuaModel2.class));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyNoteIsRefused() {
        AddBjActvity2 screen = save(null, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), rows("id, text", JiHuaModel2.class));
        assertEquals(0, events.size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editingANoteChangesItsRow() {
        JiHuaModel2 first = new JiHuaModel2();
        first.text = "旧的";
        first.save();
        JiHuaModel2 other = new JiHuaModel2();
        other.text = "别的";
        other.save();

        // Passing the saved entity as the "item" extra opens edit mode, prefilled with its text.
        AddBjActvity2 screen = Robolectric.buildActivity(AddBjActvity2.class,
                new Intent().putExtra("item", first)).setup().get();
        assertEquals("修改事项", Ui.title(screen.findViewById(R.id.topbar)));
        assertEquals("旧的", ((EditText) screen.findViewById(R.id.text)).getText().toString());
        ((EditText) screen.findViewById(R.id.text)).setText("新的");
        screen.findViewById(R.id.top_bar_right_image).performClick();

        // The edit updates row 1 in place: no third row appears and row 2 is untouched.
        assertEquals(List.of("1|新的", "2|别的"), rows("id, text", JiHuaModel2.class));
        assertEquals(1, events.size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFocusSessionIsStoredWhenStopped() {
        ConcentrateActivity screen = Robolectric.buildActivity(ConcentrateActivity.class).setup().get();
        assertEquals("专注", Ui.title(screen.findViewById(R.id.topBar)));
        Chronometer time = screen.findViewById(R.id.time);
        // Three seconds pass before the start tap, so a base equal to the current clock shows the
        // chronometer is reset when the session starts, not when the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Ui.tap(screen.findViewById(R.id.start_zz));
        assertEquals(SystemClock.elapsedRealtime(), time.getBase());
        assertEquals(List.of("暂停专注"), Ui.texts(screen.findViewById(R.id.start_zz)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Ui.tap(screen.findViewById(R.id.start_zz));

        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Sixty seconds of idling between start and stop are stored as 60000 milliseconds under
        // today's month-day date, as one row with one event.
        assertEquals(List.of(today + "|60000"), rows("Date, time", DataTimeModel.class));
        assertEquals(1, events.size());
        assertEquals(List.of("开始专注"), Ui.texts(screen.findViewById(R.id.start_zz)));
    }

    @Test
    public void leavingInTheMiddleStoresNothing() {
        ActivityController<ConcentrateActivity> controller = Robolectric.buildActivity(ConcentrateActivity.class).setup();
        Ui.tap(controller.get().findViewById(R.id.start_zz));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Leaving mid-session through the full teardown must neither store a row nor post an
        // event.
        controller.pause().stop().destroy();

        assertEquals(List.of(), rows("Date, time", DataTimeModel.class));
        assertEquals(0, events.size());
    }
}
