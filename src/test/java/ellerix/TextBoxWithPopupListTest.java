package ellerix;

import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mysql.jdbc.Connection;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TextBoxWithPopupListTest {

    @Test
    public void f2ListsTheRowsAndEnterFillsTheBox() throws Exception {
        Connection con = Shop.open();
        SwingUtilities.invokeAndWait(() -> {
            TextBoxWithPopupList box = new TextBoxWithPopupList(con, "select id, name from items",
                    "name", new int[]{40, 120}, new Dimension(50, 30));
            JFrame frame = Shop.show(box);
            Shop.key(box, KEY_RELEASED, KeyEvent.VK_F2);
            assertTrue(TextBoxWithPopupList.pop.isVisible());
            assertEquals(3, box.p.getRowCount());
            box.p.setRowSelectionInterval(2, 2);
            Shop.key(box.p, KEY_PRESSED, KeyEvent.VK_ENTER);
            assertEquals("plum", box.getText());
            assertFalse(TextBoxWithPopupList.pop.isVisible());

            Shop.key(box, KEY_RELEASED, KeyEvent.VK_A);
            assertFalse(TextBoxWithPopupList.pop.isVisible());
            frame.dispose();
        });
        con.close();
    }
}
