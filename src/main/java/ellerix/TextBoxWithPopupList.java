/*
 * A JTextField that opens a query-driven pick list. On every key release it builds a fresh popup
 * menu and a fresh popuptable from the stored connection and SQL, and only when the released key
 * is F2 does it show that table under the field. In the table, Enter with a row selected writes
 * that row's valuefield1 value into the field and closes the popup, while Escape closes it and
 * returns focus to the field. The inner table reads the outer fields pop, table, field,
 * valuefield1, colwidth and popupsize1, so each key release replaces what it sees.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class TextBoxWithPopupList extends JTextField {

    /**
     * Each field keeps its own popup, connection, query and settings.
     */
    public JPopupMenu pop;
    public JTextField field;
    public String valuefield1;
    public Connection conn;
    public String sql1;
    public int[] colwidth;
    public Dimension popupsize1;
popuptable table;
    public TextBoxWithPopupList(Connection con, String sql, String valueField, int[] columnWidths, Dimension popupsize) {
        super("Press F2 to select items");
       this.conn=con;
       this.sql1=sql;
       this.valuefield1=valueField;
       // field is this same text field, and the inner classes write to it through this reference.
       this.field=this;
       this.colwidth=columnWidths;
       this.popupsize1=popupsize;

        this.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {

            }

            @Override
            public void keyReleased(KeyEvent ke) {
                // A new popup and table, and so a new query, are created on every key release, not
                // only on F2, and they replace the previous ones.
                pop = new JPopupMenu();
                pop.setLayout(new BorderLayout());
                table = new popuptable(conn, sql1, valuefield1,field );
                if (ke.getKeyCode() == KeyEvent.VK_F2) {
                    pop.add(new JScrollPane(table));
                    // Shows the popup just below the field, at its left edge.
                    pop.show(field, 0, field.getHeight());
                    // Focus moves to the table so that its key listener receives Enter and Escape.
                    table.requestFocus();
                }
            }
        });
    }

    class popuptable extends JTable {

        public popuptable(Connection con, String sql, String valueField, JTextField f) {
            try {
            
        ResultSet resultSet = RecordManipulator.getResultSet(con, sql);
        // The column widths come from the outer field colwidth.
        Tables.setTableModel(resultSet, this, sql, colwidth);
        this.setAutoCreateRowSorter( true );
        this.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        this.setColumnSelectionAllowed(false);
      
        this.setToolTipText("Press <Enter> to select item");

        // The viewport is the table's preferred size plus popupsize1, so a 300 x 80 table with a
        // popupsize1 of 100 x 50 asks for 400 x 130.
        Dimension d = this.getPreferredSize();
        d.width += popupsize1.width;
        d.height += popupsize1.height;
        this.setPreferredScrollableViewportSize(d);

        this.setAutoscrolls(false);
        this.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                if (ke.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow() >= 0) {
        // Reads through table, the one most recently built, which is the one on screen.
                    field.setText(Tables.getSelectedRowsCellValue(table, valuefield1));
                    pop.setVisible(false);
                } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    pop.setVisible(false);
                    field.requestFocus();
                }
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
            } catch (SQLException ex) {
                // Only SQLException is caught. Any step after the failing call is skipped,
                // including the key listener.
                Logger.getLogger(TextBoxWithPopupList.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }
}
