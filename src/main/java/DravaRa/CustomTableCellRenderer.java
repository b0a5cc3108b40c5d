package DravaRa;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CustomTableCellRenderer extends JTable {

    public CustomTableCellRenderer(TableModel dm, int columnNo) {
        super(dm);
        // The renderer is registered for the column's class, so every column reporting the same
        // class uses it, not only columnNo.
        setDefaultRenderer(dm.getColumnClass(columnNo), new LabelRenderer());
    }

    public CustomTableCellRenderer(int columnNo) {
        // Starts with an empty DefaultTableModel of columnNo + 1 columns, so the column exists;
        // rows are added to that model.
        super(0, columnNo + 1);
        getColumnModel().getColumn(columnNo).setCellRenderer(new LabelRenderer());
    }

    /**
     * One opaque label instance is reused for every cell; it shows the cell value on green, and
     * selection and focus are not shown on it.
     */
    class LabelRenderer extends JLabel implements TableCellRenderer {

        LabelRenderer() {
            setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable ta, Object value,
                boolean isSelected, boolean hasFocus, int row, int col) {
            setBackground(Color.GREEN);
            setText(value == null ? "" : value.toString());
            return this;
        }
    }
}
