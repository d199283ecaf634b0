package tai.mengzhu.circle.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import tai.mengzhu.circle.R;

@RunWith(RobolectricTestRunner.class)
public class EntityDataTest {

    @Test
    public void pictureEditToolsAreFrameFilterTextWithTheirIcons() {
        List<PictureEditModel> tools = PictureEditModel.loadData();
        int[] icons = {R.mipmap.ic_edit_frame, R.mipmap.ic_edit_filter, R.mipmap.ic_edit_text};
        assertEquals(icons.length, tools.size());
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], tools.get(i).getNorRes());
            assertEquals(icons[i], tools.get(i).getSelRes());
            assertNotNull(RuntimeEnvironment.getApplication().getDrawable(icons[i]));
        }
        assertNotSame(tools, PictureEditModel.loadData());
    }

    @Test
    public void tipArticlesPointAtTheirFiles() {
        List<JiQiaoModel> tips = JiQiaoModel.getData();
        assertEquals(16, tips.size());
        assertEquals("a1/a3.txt", tips.get(0).content);
        assertEquals("a1/a1.txt", tips.get(1).content);
        assertEquals("a1/a10.txt", tips.get(5).content);
        assertEquals("a1/a17.txt", tips.get(15).content);
        tips.get(0).content = "changed";
        assertEquals("a1/a3.txt", JiQiaoModel.getData().get(0).content);

        List<JiQiaoModel> more = JiQiaoModel.getData2();
        assertEquals(1, more.size());
        assertEquals("a1/a18.txt", more.get(0).content);
        assertNotNull(more.get(0).title);
    }
}
