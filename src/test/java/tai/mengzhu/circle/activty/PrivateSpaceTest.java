/*
 * Drives the private space lock screen by tapping its digit keys, reading the stored password from
 * the "sp" preferences under the key "secret". On first launch the screen asks for a six-digit
 * password twice. A matching pair is stored and switches the screen to unlock mode, while a
 * mismatch starts over. With a stored password, the right code reveals the two vault entries and a
 * wrong one keeps them hidden.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;

@RunWith(RobolectricTestRunner.class)
public class PrivateSpaceTest {
    /**
     * Indexed by digit value, so KEYS[3] is the button for 3.
     */
    private static final int[] KEYS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
            R.id.num7, R.id.num8, R.id.num9};
    private final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);

    private KongJianActivity open() {
        return Robolectric.buildActivity(KongJianActivity.class).setup().get();
    }

    private void type(KongJianActivity screen, String digits) {
        // Only the characters '0' to '9' map into KEYS; any other character gives an index outside
        // the array.
        for (char digit : digits.toCharArray()) {
            Ui.tap(screen.findViewById(KEYS[digit - '0']));
        }
    }

    private String hint(KongJianActivity screen) {
        return ((TextView) screen.findViewById(R.id.hint)).getText().toString();
    }

    /**
     * Each solid dot is one digit typed so far in the current entry.
     */
    private int solidDots(KongJianActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.solid_list)).getAdapter().getItemCount();
    }

    @Test
    public void aPasswordIsSetByTypingItTwice() {
        KongJianActivity screen = open();
        assertEquals("请设置密码", hint(screen));
        // Six hollow dots fix the password length at six digits.
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.hollow_list)).getAdapter().getItemCount());
        type(screen, "135");
        assertEquals(3, solidDots(screen));
        type(screen, "790");
        // The sixth digit completes the entry: the solid dots reset to zero and the hint asks for
        // confirmation.
        assertEquals(0, solidDots(screen));
        assertEquals("请再次输入密码确认", hint(screen));

        type(screen, "135790");
        // The password is stored only after the second entry matches the first.
        assertEquals("135790", sp.getString("secret", ""));
        assertTrue(Ui.dialogTexts().contains("设置成功"));
        assertEquals("输入密码解锁私密空间", hint(screen));
    }

    @Test
    public void aMismatchStartsOver() {
        KongJianActivity screen = open();
        type(screen, "111111");
        type(screen, "222222");
        assertTrue(Ui.dialogTexts().contains("两次密码不一致"));
        assertEquals("请设置密码", hint(screen));
        // A mismatch stores nothing.
        assertFalse(sp.contains("secret"));
    }

    @Test
    public void theRightPasswordShowsTheVaultsThatOpen() {
        // `commit` writes synchronously, so the screen sees the password when it opens.
        sp.edit().putString("secret", "246801").commit();
        KongJianActivity screen = open();
        assertEquals("输入密码解锁私密空间", hint(screen));
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.menu0).getVisibility());
        type(screen, "246801");
        assertTrue(Ui.dialogTexts().contains("成功解锁"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu0).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu1).getVisibility());

        Ui.tap(screen.findViewById(R.id.menu0));
        // menu0 opens the video vault and menu1 the photo vault, both covered in VaultTest.
        assertEquals(AlbumPrivateActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Ui.tap(screen.findViewById(R.id.menu1));
        assertEquals(AlbumPrivateActivity2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordKeepsTheVaultsHidden() {
        sp.edit().putString("secret", "246801").commit();
        KongJianActivity screen = open();
        type(screen, "246800");
        assertTrue(Ui.dialogTexts().contains("密码错误"));
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.menu0).getVisibility());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.menu1).getVisibility());
    }
}
