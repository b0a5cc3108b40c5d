/*
 * Tests the MySQL account helpers against a live server by logging in as the accounts they create,
 * and by reading the stored password straight from mysql.user. Each test opens a fresh connection
 * and first removes every account whose name starts with etest, so accounts left by earlier runs
 * cannot make addUser collide.
 */
package ellerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mysql.jdbc.Connection;

import java.awt.Window;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import example.Example;

public class MysqlSecurityTest {

    Connection con;

    @Before
    public void setUp() throws SQLException {
        con = Example.connect();
        con.createStatement().execute("DELETE FROM mysql.user WHERE user LIKE 'etest%'");
        // Rows deleted straight from mysql.user only take effect once the server reloads its grant
        // tables.
        con.createStatement().execute("FLUSH PRIVILEGES");
    }

    @After
    public void tearDown() throws SQLException {
        con.close();
    }

    /**
     * Any SQLException counts as a failed login, not only a rejected password.
     */
    boolean logsIn(String user, String password) throws SQLException {
        try {
            DriverManager.getConnection(con.getMetaData().getURL(), user, password).close();
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Returns null when no account row has that user name.
     */
    String storedPassword(String user) throws SQLException {
        PreparedStatement ps = con.prepareStatement("SELECT Password FROM mysql.user WHERE User = ?");
        ps.setString(1, user);
        ResultSet rs = ps.executeQuery();
        return rs.next() ? rs.getString(1) : null;
    }

    @Test
    public void addedUserLogsIn() throws SQLException {
        MysqlSecurity.addUser(con, "localhost", "etest_add", "pw1");
        assertTrue(logsIn("etest_add", "pw1"));
    }

    @Test
    public void droppedUserIsGoneAndCannotLogIn() throws SQLException {
        MysqlSecurity.addUser(con, "localhost", "etest_drop", "pw1");
        MysqlSecurity.dropUser(con, "localhost", "etest_drop");
        assertEquals(null, storedPassword("etest_drop"));
        assertFalse(logsIn("etest_drop", "pw1"));
    }

    @Test
    public void changedPasswordLogsInAndAWrongCurrentOneChangesNothing() throws Exception {
        MysqlSecurity.addUser(con, "localhost", "etest_pw", "old");
        MysqlSecurity.changePassword(con, "localhost", "etest_pw", "old", "new");
        assertTrue(logsIn("etest_pw", "new"));
        assertFalse(logsIn("etest_pw", "old"));

        String before = storedPassword("etest_pw");
        // Runs on its own thread because the test expects a wrong current password to raise a
        // dialog that blocks the call until the dialog is disposed.
        Thread change = new Thread(() -> MysqlSecurity.changePassword(con, "localhost", "etest_pw", "wrong", "other"));
        change.start();
        JDialog dialog = null;
        // Polls every 100 ms, for up to about ten seconds, for any showing JDialog.
        for (int i = 0; dialog == null && i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
        }
        assertNotNull(dialog);
        // The option pane is the first child of the dialog's content pane.
        Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        SwingUtilities.invokeAndWait(dialog::dispose);
        change.join();
        assertTrue(message.toString().startsWith("Password not updated"));
        // The stored hash must be unchanged after the refused change.
        assertEquals(before, storedPassword("etest_pw"));
    }
}
