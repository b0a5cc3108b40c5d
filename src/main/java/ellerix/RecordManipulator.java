package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

/**
 * Static helpers that run a query and turn its ResultSet into a table model.
 */
public class RecordManipulator {

    /**
     * Runs sql and returns its result set, scrollable so callers can use first() and beforeFirst();
     * on failure the error is logged and null is returned.
     */
    public static ResultSet getResultSet(Connection con, String sql) {
        ResultSet resultSet = null;
        try {
            resultSet = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
        } catch (SQLException ex) {
            Logger.getLogger(RecordManipulator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return resultSet;
    }

    /**
     * Columns are named by the result's column labels; rows are all rows from the cursor on.
     */
    public static DefaultTableModel convertResultSetToTableMOdel(ResultSet resultSet) throws SQLException {
        ResultSetMetaData metaData = resultSet.getMetaData();
        int colNo = metaData.getColumnCount();
        DefaultTableModel model = new DefaultTableModel();
        for (int i = 0; i < colNo; i++) {
            model.addColumn(metaData.getColumnLabel(i + 1));
        }
        while (resultSet.next()) {
            Object[] row = new Object[colNo];
            for (int i = 0; i < colNo; i++) {
                row[i] = resultSet.getObject(i + 1);
            }
            model.addRow(row);
        }
        return model;
    }
}
