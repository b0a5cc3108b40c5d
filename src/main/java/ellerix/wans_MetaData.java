/*
 * Static helpers that read database structure through JDBC metadata: catalog names, table names,
 * column names, existence checks for a catalog or table, and a row counter. The list methods
 * collect names into arrays and close the ResultSet they opened. The existence checks call those
 * list methods and compare names exactly. getTableNames and recordCount move the cursor back with
 * first() and beforeFirst(), which need a scrollable result set.
 */
package ellerix;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Field;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class wans_MetaData {

    /**
     *
     * @param con connection object
     * @return catelog names
     */
    public static Object[] catelogNames(Connection con) throws SQLException {
        // A raw ArrayList; each element is a String, so the returned Object[] holds Strings.
        ArrayList ar = new ArrayList();
        ResultSet rs = con.getMetaData().getCatalogs();
        while (rs.next()) {
            ar.add(rs.getString("TABLE_CAT"));
        }
        rs.close();
        return ar.toArray();
    }
    /**
     *
     * @param con connection object
     * @param startwith prefix the catelog names must start with
     * @return catelog names
     */
    public static Object[] catelogNames(Connection con,String startwith) throws SQLException {
        ArrayList ar = new ArrayList();
        ResultSet rs = con.getMetaData().getCatalogs();
        while (rs.next()) {
            String name = rs.getString("TABLE_CAT");
            // The prefix match is case-sensitive.
            if (name.startsWith(startwith)) {
                ar.add(name);
            }
        }
        rs.close();
        return ar.toArray();
    }

    public static Object[] getTables(Connection con) throws SQLException {
        DatabaseMetaData metadata = con.getMetaData();
        ArrayList<Object> tableNames = new ArrayList<Object>();
        // The null arguments apply no schema, name or type filter.
        ResultSet resultSet = metadata.getTables(null, null, null, null);
        while (resultSet.next()) {
            tableNames.add(resultSet.getString("TABLE_NAME"));
        }
        resultSet.close();
        return tableNames.toArray();
    }

    /**
     * get table names as a string array
     */
    public static String[] getTableNames(Connection con) throws SQLException {
        DatabaseMetaData metadata = con.getMetaData();
        int counter=0;
        String[] s;
        ResultSet resultSet = metadata.getTables(null, null, null, null);
        // recordCount walks the whole result to size the array and leaves the cursor at the end,
        // so beforeFirst rewinds it before the fill loop.
        s = new String[recordCount(resultSet)];
        resultSet.beforeFirst();
        while (resultSet.next()) {
            s[counter] = resultSet.getString("TABLE_NAME");
            counter++;
        }
        resultSet.close();
        return s;
    }

    public static Object[] getFieldNames(Connection con, String tableName) throws SQLException {
        DatabaseMetaData metadata = con.getMetaData();
        ArrayList<Object> fieldNames = new ArrayList<Object>();
        // tableName is a name pattern here, so '%' or '_' in it also match other names.
        ResultSet resultSet = metadata.getColumns(null, null, tableName, null);
        while (resultSet.next()) {
            fieldNames.add(resultSet.getString("COLUMN_NAME"));
        }
        resultSet.close();
        return fieldNames.toArray();
    }

    public static long getFieldLength(Field field) {
        return field.getLength();
    }

    public static int recordCount(ResultSet rs) throws SQLException {
        int recordcount = 0;
        // first() is false for an empty result, giving 0. Otherwise the cursor is rewound and
        // every row counted, so 3 rows give 3, and the cursor ends after the last row.
        if (rs.first()) {
            rs.beforeFirst();
            while (rs.next()) {
                recordcount++;
            }
        } else {
            recordcount = 0;
        }
        return recordcount;
    }

    /*
     * is catelog exist or not
     */
    public static boolean isCatelogExists(Connection con, String catName) throws SQLException {
        Object[] o = catelogNames(con);
        boolean b = false;
        for (int i = 0; i < o.length; i++) {
            // This is an exact, case-sensitive comparison, and the loop keeps scanning after a
            // match.
            if (o[i].toString().equals(catName)) {
                b = true;
            }
        }
        return b;
    }

    /*
     * is table exist or not
     */
    public static boolean isTableExists(Connection con, String catName, String tableName) throws SQLException {
        Object[] o = getTables(con);
        boolean b = false;
        // getTables lists the tables of the connection's current catalog only.
        boolean currentCatalog = catName.equals(con.getCatalog());
        for (Object ob : o) {
            // A null name matches only a null tableName. Any other name matches only when it
            // equals tableName and catName is the connection's current catalog.
            if (ob == null ? tableName == null : currentCatalog && ob.toString().equals(tableName)) {
                b = true;
            }
        }
        return b;
    }
    /*
     * is table exist or not
     */

    public static boolean isTableNameExists(Connection con, String catName, String tableName) throws SQLException {
        String[] o = getTableNames(con);
        boolean b = false;
        // getTableNames lists the tables of the connection's current catalog only.
        boolean currentCatalog = catName.equals(con.getCatalog());
        for (int i = 0; i < o.length; i++) {
            // This uses the same rule as isTableExists, applied to the String array from
            // getTableNames.
            if (o[i] == null ? tableName == null : currentCatalog && o[i].equals(tableName)) {
                b = true;
            }
        }
        return b;
    }
    /**
     *
     * @param con connection object
     * @param sql query or sql statement which return resultset
     * @return column name from provided
     */
    public static String[] getColumnNames(Connection con, String sql) {
        String[] columnNames=null;
        // The column names come from the metadata of the result returned for sql.
        ResultSet resultSet = RecordManipulator.getResultSet(con, sql);
        int columnCount=0;
        try {
            // If the metadata cannot be read, columnCount stays 0 and an empty array is returned.
            columnCount = resultSet.getMetaData().getColumnCount();
        } catch (SQLException ex) {
            Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
        }
        columnNames= new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            try {
                // Column positions start at 1, and a column whose name cannot be read leaves a
                // null entry.
                columnNames[i] = resultSet.getMetaData().getColumnName(i+1);
            } catch (SQLException ex) {
                Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try {
            // Closing the statement also closes its result set, so this must come after the
            // metadata reads.
            resultSet.getStatement().close();
        } catch (SQLException ex) {
            Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
        }
        return columnNames;
    }

    /**
     *
     * @param resultSet result set to read the column names from
     * @return column name from provided
     */
    public static String[] getColumnNames(ResultSet resultSet) {
        // Unlike the overload above, this leaves resultSet and its statement open, so the caller
        // keeps them.
        String[] columnNames=null;
        int columnCount=0;
        try {
            columnCount = resultSet.getMetaData().getColumnCount();
        } catch (SQLException ex) {
            Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
        }
        // If the column count could not be read, columnCount is 0 and an empty array is returned.
        columnNames= new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            try {
                columnNames[i] = resultSet.getMetaData().getColumnName(i+1);
            } catch (SQLException ex) {
                Logger.getLogger(wans_MetaData.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return columnNames;
    }
}
