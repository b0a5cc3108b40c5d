/*
 * A JTable filled from a JDBC ResultSet and shown inside a popup menu as a pick list. The
 * constructor copies the result into a table model and sizes its columns. A key listener then
 * closes the popup on Enter, first copying the chosen row's value into a text field when one is
 * set, or on Escape. One of the addTableToPopup overloads must run before those keys are used,
 * because it sets the popup that the listener closes; the three-argument one also shows the popup
 * under the text field.
 */
package DravaRa;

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

import ellerix.RecordManipulator;
import ellerix.Tables;

public class PopupTable extends JTable {

    ResultSet resultset;
    int[] columnWidths;
    String valueField;
    JTextField tf;
    JPopupMenu popup;

    public PopupTable(ResultSet resultset, int[] columnWidths) {
        try {
            this.resultset = resultset;
            this.columnWidths = columnWidths;
            // first() tells whether the result has any row, and beforeFirst then rewinds it for
            // the conversion; both need a scrollable result set. With no rows, neither the model
            // nor the widths are set.
            if (resultset.first()) {
                resultset.beforeFirst();
                int colNo = resultset.getMetaData().getColumnCount();
                String[] colNames = new String[colNo];
                String[] colLabels = new String[colNo];
                int[] colSizes = new int[colNo];
                // Metadata column positions start at 1, hence i + 1.
                for (int i = 0; i < colNo; i++) {
                    colNames[i] = resultset.getMetaData().getColumnName(i + 1);
                    colLabels[i] = resultset.getMetaData().getColumnLabel(i + 1);
                    colSizes[i] = resultset.getMetaData().getColumnDisplaySize(i + 1);
                }
                this.setModel(RecordManipulator.convertResultSetToTableMOdel(resultset));
                for (int i = 0; i < colNames.length; i++) {
                    // Columns are found by label. columnWidths needs an entry for every result
                    // column, and getColumn throws if no column has that label.
                    getColumn(colLabels[i]).setPreferredWidth(columnWidths[i]);
                }

            }
        } catch (SQLException ex) {
            // A failing SQL call is only logged, and the table is still configured below with
            // whatever model it already had.
            Logger.getLogger(PopupTable.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.setAutoCreateRowSorter(true);
        this.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        this.setColumnSelectionAllowed(false);
        this.setToolTipText("Press <Enter> to select item");
        // The preferred size is doubled in both directions, so a 200 x 100 table asks for a 400 x
        // 200 viewport.
        Dimension d = this.getPreferredSize();
        d.width += d.width;
        d.height += d.height;
        this.setPreferredScrollableViewportSize(d);

        this.setAutoscrolls(false);
        this.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
                // Enter acts only when a row is selected, so pressing it with nothing selected
                // does nothing.
                if (ke.getKeyCode() == KeyEvent.VK_ENTER && getSelectedRow() >= 0) {
                    // tf and valueField are set only by the three-argument addTableToPopup; with
                    // the one-argument one, Enter and Escape only close the popup.
                    if (tf != null) {
                        tf.setText(getSelectedRowsCellValue(valueField));
                    }
                    popup.setVisible(false);
                } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    popup.setVisible(false);
                    if (tf != null) {
                        tf.requestFocus();
                    }
                }
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
    }

    /*
     this method return selected rows cell value on valueField
     */
    public String getSelectedRowsCellValue(String valueField) {
        // Also records valueField, so a later Enter reads this same field name.
        this.valueField = valueField;
        return Tables.getSelectedRowsCellValue(this, valueField);
    }

    public void addTableToPopup(JPopupMenu pop) {
        this.popup = pop;
        // The scroll pane shows the column header and uses the viewport size set in the
        // constructor.
        JScrollPane scroll = new JScrollPane(this);
        pop.add(scroll);
        // The popup is not shown here, so the caller must show it. Focus goes to the table so that
        // its key listener receives Enter and Escape.
        this.requestFocus();
    }

    public void addTableToPopup(JPopupMenu pop, JTextField field, String valField) {
        this.valueField = valField;
        this.tf = field;
        this.popup = pop;

        JScrollPane scroll = new JScrollPane(this);
        pop.add(scroll);
        // Shows the popup just below field, at its left edge.
        pop.show(field, 0, field.getHeight());
        this.requestFocus();
    }

    public void setTextBoxTooltip(String tip) {
        // Needs the three-argument addTableToPopup first, because tf is set only there.
        this.tf.setToolTipText(tip);
    }

}
