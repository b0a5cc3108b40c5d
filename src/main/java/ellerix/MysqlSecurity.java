/*
 * Static helpers that manage MySQL accounts over a given connection: adding a user, dropping one,
 * and changing a password after the current one is checked. Each method binds its inputs as
 * statement parameters. Any SQLException is shown in a message dialog instead of being thrown, so
 * callers get no signal of failure.
 */
package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class MysqlSecurity {

    public static void addUser(Connection con, String hostname, String username, String password) {
        try {
            String sql;
            // The INSERT names no columns, so its values match by position. They are host, user
            // and the PASSWORD() hash, then fixed 'Y', empty and zero values for the remaining
            // columns, so the statement depends on the server's column layout of mysql.user.
            sql = "INSERT INTO `mysql`.`user`   VALUES(?,?,PASSWORD(?),   'Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y',   'Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y',    '','','','',0,0,0,0);";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, hostname);
            ps.setString(2, username);
            ps.setString(3, password);
            ps.execute();
            ps.close();
            // Direct writes to the grant tables take effect only after FLUSH PRIVILEGES reloads
            // them.
            sql = "FLUSH PRIVILEGES;";
            Statement flush = con.createStatement();
            flush.execute(sql);
            flush.close();
        } catch (SQLException ex) {
           JOptionPane.showMessageDialog(null, ex);
        }

    }
public static void dropUser(Connection con, String hostname,String username){
        try {
            String sql;
            // The user is bound first and the host second, giving the user@host form.
            sql = "DROP USER ?@?";
            PreparedStatement ps = con.prepareStatement(sql);
            ps.setString(1, username);
            ps.setString(2, hostname);
            ps.execute();
            ps.close();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        }
    
}
    public static void changePassword(Connection con, String hostname, String username, String currentPassword, String newPassword) {
        try {
            // A row matches only if the current password hashes to the stored value, so a wrong
            // host, user or password yields no row.
            String sqlcheck = "select password from `mysql`.`user` where host = ? and user = ? and password = PASSWORD(?)";
            PreparedStatement check = con.prepareStatement(sqlcheck);
            check.setString(1, hostname);
            check.setString(2, username);
            check.setString(3, currentPassword);
            ResultSet rs = check.executeQuery();
            // storedPassword stays null when no row matches, which leads to the message below
            // instead of the update.
            Object storedPassword = rs.next() ? rs.getObject(1) : null;
            rs.close();
            check.close();
            if (storedPassword!= null) {
                try {
                    String sql;
                    // The update repeats the current-password condition, so it changes nothing if
                    // the row no longer matches.
                    sql = "UPDATE `mysql`.`user` SET password = PASSWORD(?) where host = ? and user = ? and password = PASSWORD(?)";
                    PreparedStatement ps = con.prepareStatement(sql);
                    ps.setString(1, newPassword);
                    ps.setString(2, hostname);
                    ps.setString(3, username);
                    ps.setString(4, currentPassword);
                    ps.execute();
                    ps.close();
                    // Like addUser, reload the grant tables so the new password takes effect.
                    Statement flush = con.createStatement();
                    flush.execute("FLUSH PRIVILEGES;");
                    flush.close();
                } catch (SQLException ex) {
                    JOptionPane.showMessageDialog(null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(null, "Password not updated !!!\n incorrect hostname/username/password");
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, ex);
        }
    }
}
