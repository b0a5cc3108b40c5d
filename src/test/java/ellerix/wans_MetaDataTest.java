/*
 * Tests the catalog, table, column and row-count lookups of wans_MetaData against the shop
 * database. One connection is opened before all tests and closed after them; the tests only read,
 * so they can share it in any order.
 */
package ellerix;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mysql.jdbc.Connection;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class wans_MetaDataTest {

    static Connection con;

    @BeforeClass
    public static void setUp() throws SQLException {
        con = Shop.open();
    }

    @AfterClass
    public static void tearDown() throws SQLException {
        con.close();
    }

    @Test
    public void databases() throws SQLException {
        assertTrue(asList(wans_MetaData.catelogNames(con)).contains("shop"));
        // With the argument "sho", exactly one name, shop, is expected.
        assertArrayEquals(new Object[]{"shop"}, wans_MetaData.catelogNames(con, "sho"));
        assertTrue(wans_MetaData.isCatelogExists(con, "shop"));
        assertFalse(wans_MetaData.isCatelogExists(con, "nosuchdb"));
    }

    @Test
    public void tables() throws SQLException {
        assertTrue(asList(wans_MetaData.getTables(con)).contains("items"));
        assertTrue(asList(wans_MetaData.getTableNames(con)).contains("items"));
        assertTrue(wans_MetaData.isTableExists(con, "shop", "items"));
        assertFalse(wans_MetaData.isTableExists(con, "shop", "missing"));
        // items exists only in shop, so both checks must take the database into account, not just
        // the table name.
        assertFalse(wans_MetaData.isTableExists(con, "mysql", "items"));
        assertTrue(wans_MetaData.isTableNameExists(con, "shop", "items"));
        assertFalse(wans_MetaData.isTableNameExists(con, "shop", "missing"));
        assertFalse(wans_MetaData.isTableNameExists(con, "mysql", "items"));
    }

    @Test
    public void columns() throws SQLException {
        String[] names = {"id", "name", "price"};
        // Field names from a table name, a query string and a plain result set must all come back
        // in the same order.
        assertArrayEquals(names, wans_MetaData.getFieldNames(con, "items"));
        assertArrayEquals(names, wans_MetaData.getColumnNames(con, "select id, name, price from items"));
        assertArrayEquals(names, wans_MetaData.getColumnNames(con.createStatement().executeQuery("select * from items")));
    }

    @Test
    public void recordCount() throws SQLException {
        // getResultSet gives a scrollable cursor, so after recordCount the test can rewind with
        // beforeFirst and still read all three rows.
        ResultSet rs = RecordManipulator.getResultSet(con, "select * from items");
        assertEquals(3, wans_MetaData.recordCount(rs));
        rs.beforeFirst();
        int rows = 0;
        while (rs.next()) {
            rows++;
        }
        assertEquals(3, rows);
        // A query with no rows counts as 0.
        assertEquals(0, wans_MetaData.recordCount(RecordManipulator.getResultSet(con, "select * from items where id < 0")));
    }
}
