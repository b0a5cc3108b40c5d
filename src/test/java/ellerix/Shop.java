/*
 * Supplies the tests with a connection to freshly reset shop data, a visible frame to hold a
 * component, and synchronous key presses.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;

import example.Example;

/**
 * Test data and Swing helpers: the database shop with a table items of three rows.
 */
public class Shop {

    /**
     * Drops and recreates items on every call, so each test sees the same three rows; setCatalog
     * lets queries name items unqualified. The caller closes the connection.
     */
    public static Connection open() throws SQLException {
        Connection con = Example.connect();
        Statement st = con.createStatement();
        st.execute("CREATE DATABASE IF NOT EXISTS shop");
        st.execute("DROP TABLE IF EXISTS shop.items");
        st.execute("CREATE TABLE shop.items (id INT PRIMARY KEY, name VARCHAR(20), price INT)");
        st.execute("INSERT INTO shop.items VALUES (1, 'apple', 3), (2, 'pear', 4), (3, 'plum', 5)");
        con.setCatalog("shop");
        return con;
    }

    public static JFrame show(Component c) {
        JFrame frame = new JFrame();
        frame.add(c);
        frame.setSize(400, 300);
        frame.setVisible(true);
        return frame;
    }

    public static void key(Component c, int id, int keyCode) {
        // dispatchEvent delivers the event at once on the calling thread, with no modifiers and no
        // key character.
        c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }
}
