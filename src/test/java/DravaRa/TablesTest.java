/*
 * Tests three table widgets on the Event Dispatch Thread: one sums a row into a column, a renderer
 * paints cells green, and a popup table copies a selected cell into a text field. An assertion
 * failing inside invokeAndWait is thrown back from that call and fails the test.
 */
package DravaRa;

import static java.awt.event.KeyEvent.KEY_PRESSED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mysql.jdbc.Connection;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import ellerix.RecordManipulator;
import ellerix.Shop;

public class TablesTest {

    @Test
    public void sumTableSumsTheSelectedRowOnEnterAndOnFocusLost() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Columns 0, 1 and 2 are summed into column 3; in row 0 the "x" adds nothing, so the
            // expected sum is 12 + 5 = 17, and row 1 gives 1 + 2 + 3 = 6.
            CellValueCalculatableTable t = new CellValueCalculatableTable(new int[]{0, 1, 2}, 3);
            t.setModel(new DefaultTableModel(new Object[][]{{"12", "x", "5", null}, {"1", "2", "3", null}},
                    new Object[]{"a", "b", "c", "sum"}));
            JFrame frame = Shop.show(t);
            // Calls each registered FocusListener directly, so the check does not wait on the
            // window really gaining and losing focus.
            Runnable loseFocus = () -> {
                for (FocusListener l : t.getFocusListeners()) {
                    l.focusLost(new FocusEvent(t, FocusEvent.FOCUS_LOST));
                }
            };
            loseFocus.run();
            assertEquals(null, t.getValueAt(0, 3));
            t.changeSelection(0, 0, false, false);
            Shop.key(t, KEY_PRESSED, KeyEvent.VK_ENTER);
            // An int literal equals only an Integer, so the sum must be stored as an Integer, not
            // a String.
            assertEquals(17, t.getValueAt(0, 3));

            t.changeSelection(1, 0, false, false);
            loseFocus.run();
            assertEquals(6, t.getValueAt(1, 3));
            frame.dispose();
        });
    }

    @Test
    public void greenTableShowsEachValueOnGreen() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Column 0 is the coloured one: its cell should be opaque green showing its value, and
            // a null cell should show empty text.
            CustomTableCellRenderer t = new CustomTableCellRenderer(new DefaultTableModel(
                    new Object[][]{{"red", null}}, new Object[]{"colour", "fruit"}), 0);
            Component c = t.prepareRenderer(t.getCellRenderer(0, 0), 0, 0);
            assertTrue(c.isOpaque());
            assertEquals(Color.GREEN, c.getBackground());
            assertEquals("red", ((JLabel) c).getText());
            assertEquals("", ((JLabel) t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1)).getText());

            // The column-only constructor must give an empty DefaultTableModel, since the test
            // casts to it and adds the first row.
            CustomTableCellRenderer byColumn = new CustomTableCellRenderer(1);
            ((DefaultTableModel) byColumn.getModel()).addRow(new Object[]{"red", "apple"});
            assertEquals(Color.GREEN, byColumn.prepareRenderer(byColumn.getCellRenderer(0, 1), 0, 1).getBackground());
        });
    }

    @Test
    public void popupTablePutsTheSelectedRowsValueIntoTheField() throws Exception {
        Connection con = Shop.open();
        PopupTable table = new PopupTable(RecordManipulator.getResultSet(con,
                "select id, name as item, price from items order by id"), new int[]{40, 120, 60});
        // Though it selects two columns, a query with no rows is expected to give a table with no
        // columns.
        PopupTable empty = new PopupTable(RecordManipulator.getResultSet(con,
                "select id, name as item from items where id < 0"), new int[]{40, 120});
        PopupTable noField = new PopupTable(RecordManipulator.getResultSet(con,
                "select id, name from items"), new int[]{40, 120});
        // Closing here expects every PopupTable to hold its rows already, as nothing reads the
        // connection later.
        con.close();
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(3, table.getColumnCount());
            assertEquals("item", table.getColumnName(1));
            assertEquals(120, table.getColumnModel().getColumn(1).getPreferredWidth());
            assertEquals(0, empty.getColumnCount());

            JTextField field = new JTextField();
            JFrame frame = Shop.show(field);
            JPopupMenu pop = new JPopupMenu();
            table.addTableToPopup(pop, field, "item");
            assertTrue(pop.isVisible());
            // The popup must sit right under the field: its top equals the field's top plus its
            // height.
            assertEquals(field.getLocationOnScreen().y + field.getHeight(), pop.getLocationOnScreen().y);
            Shop.key(table, KEY_PRESSED, KeyEvent.VK_ENTER);
            assertTrue(pop.isVisible());
            table.setRowSelectionInterval(1, 1);
            Shop.key(table, KEY_PRESSED, KeyEvent.VK_ENTER);
            // Row 1 is id 2 in Shop's data, so Enter copies its item, pear, into the field and
            // closes the popup.
            assertEquals("pear", field.getText());
            assertFalse(pop.isVisible());

            JPopupMenu pop2 = new JPopupMenu();
            empty.addTableToPopup(pop2, field, "item");
            Shop.key(empty, KEY_PRESSED, KeyEvent.VK_ESCAPE);
            assertFalse(pop2.isVisible());

            JPopupMenu pop3 = new JPopupMenu();
            // The overload without a field must hide the popup on Enter and on Escape alike.
            noField.addTableToPopup(pop3);
            for (int key : new int[]{KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE}) {
                pop3.show(field, 0, field.getHeight());
                noField.setRowSelectionInterval(0, 0);
                Shop.key(noField, KEY_PRESSED, key);
                assertFalse(pop3.isVisible());
            }
            frame.dispose();
        });
    }
}
