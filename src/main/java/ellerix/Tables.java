package ellerix;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTable;

/**
 * Static helpers over JTable: a model from a result set, and the selected row's cells by column
 * name.
 */
public class Tables {

    /**
     * Sets the table's model from the result set and each column's preferred width from colwidth,
     * which needs an entry for every result column.
     */
    public static void setTableModel(ResultSet resultSet, JTable table, String sql, int[] colwidth) throws SQLException {
        table.setModel(RecordManipulator.convertResultSetToTableMOdel(resultSet));
        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colwidth[i]);
        }
    }

    /**
     * the view index of the column named columnName
     */
    public static int getColumnIndex(JTable table, String columnName) {
        return table.getColumnModel().getColumnIndex(columnName);
    }

    /*
     this method return selected rows cell value on valueField
     */
    public static String getSelectedRowsCellValue(JTable table, String valueField) {
        return table.getValueAt(table.getSelectedRow(), getColumnIndex(table, valueField)).toString();
    }
}
