package example;

import com.mysql.jdbc.Connection;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import DravaRa.CellValueCalculatableTable;
import DravaRa.CustomTableCellRenderer;
import ellerix.TextBoxWithPopupList;
import ellerix.wans_MetaData;

/**
 * The library as a caller uses it: F2 in the box lists the server's users, Enter on a row fills
 * the box; in the sum table, type numbers and press Enter to get the row's sum in its last column.
 */
public class Example {

    /** Connects with the system properties db.url, db.user and db.password. */
    public static Connection connect() throws SQLException {
        return (Connection) DriverManager.getConnection(
                System.getProperty("db.url", "jdbc:mysql://127.0.0.1:3307/?useSSL=false"),
                System.getProperty("db.user", "root"),
                System.getProperty("db.password", ""));
    }

    public static void main(String[] args) throws Exception {
        final Connection con = connect();
        System.out.println("Databases: " + Arrays.toString(wans_MetaData.catelogNames(con)));
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                TextBoxWithPopupList box = new TextBoxWithPopupList(con, "select host, user from mysql.user",
                        "user", new int[]{150, 150}, new Dimension(50, 30));

                CellValueCalculatableTable sums = new CellValueCalculatableTable(new int[]{0, 1}, 2);
                sums.setModel(new DefaultTableModel(new Object[][]{{"1", "2", null}, {"3", "4", null}},
                        new Object[]{"a", "b", "a + b"}));

                CustomTableCellRenderer green = new CustomTableCellRenderer(new DefaultTableModel(
                        new Object[][]{{"red", "apple"}, {"green", "pear"}}, new Object[]{"colour", "fruit"}), 0);

                JFrame frame = new JFrame("ellerix example");
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setLayout(new GridLayout(3, 1));
                frame.add(box);
                frame.add(new JScrollPane(sums));
                frame.add(new JScrollPane(green));
                frame.setSize(400, 300);
                frame.setVisible(true);
            }
        });
    }
}
