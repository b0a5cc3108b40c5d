/*
 * Tests the F2 popup of TextBoxWithPopupList against the shop data, reading its package-visible
 * pop and table fields.
 */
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
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TextBoxWithPopupListTest {

    @Test
    public void f2ListsTheRowsAndEnterFillsTheBox() throws Exception {
        Connection con = Shop.open();
        SwingUtilities.invokeAndWait(() -> {
            TextBoxWithPopupList box = new TextBoxWithPopupList(con, "select id, name from items",
                    "name", new int[]{40, 120}, new Dimension(50, 30));
            // A second box shows that filling one box leaves the other at its hint text.
            TextBoxWithPopupList other = new TextBoxWithPopupList(con, "select price from items",
                    "price", new int[]{60}, new Dimension(50, 30));
            JPanel form = new JPanel();
            form.add(box);
            form.add(other);
            JFrame frame = Shop.show(form);
            // The popup is expected to open on the release of F2 and list all three rows.
            Shop.key(box, KEY_RELEASED, KeyEvent.VK_F2);
            assertTrue(box.pop.isVisible());
            assertEquals(3, box.table.getRowCount());
            // Enter with nothing selected must keep the popup open.
            Shop.key(box.table, KEY_PRESSED, KeyEvent.VK_ENTER);
            assertTrue(box.pop.isVisible());
            // Enter on row 2 must copy its name into the box and close the popup.
            box.table.setRowSelectionInterval(2, 2);
            Shop.key(box.table, KEY_PRESSED, KeyEvent.VK_ENTER);
            assertEquals("plum", box.getText());
            assertEquals("Press F2 to select items", other.getText());
            assertFalse(box.pop.isVisible());

            // Keys other than F2 must not open the popup.
            Shop.key(box, KEY_RELEASED, KeyEvent.VK_A);
            assertFalse(box.pop.isVisible());
            frame.dispose();
        });
        con.close();
    }
}
