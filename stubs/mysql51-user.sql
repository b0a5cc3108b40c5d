-- Stand-in, not part of the library: gives Debian's MariaDB the MySQL 5.1 grant table
-- mysql.user (39 columns) that MysqlSecurity writes directly. Applied by stubs/mysql51.sh.
DROP VIEW IF EXISTS mysql.user;
DROP TABLE IF EXISTS mysql.global_priv;
CREATE TABLE mysql.user (
  Host char(60) COLLATE utf8_bin NOT NULL DEFAULT '',
  User char(16) COLLATE utf8_bin NOT NULL DEFAULT '',
  Password char(41) CHARACTER SET latin1 COLLATE latin1_bin NOT NULL DEFAULT '',
  Select_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Insert_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Update_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Delete_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Create_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Drop_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Reload_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Shutdown_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Process_priv enum('N','Y') NOT NULL DEFAULT 'N',
  File_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Grant_priv enum('N','Y') NOT NULL DEFAULT 'N',
  References_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Index_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Alter_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Show_db_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Super_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Create_tmp_table_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Lock_tables_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Execute_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Repl_slave_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Repl_client_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Create_view_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Show_view_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Create_routine_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Alter_routine_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Create_user_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Event_priv enum('N','Y') NOT NULL DEFAULT 'N',
  Trigger_priv enum('N','Y') NOT NULL DEFAULT 'N',
  ssl_type enum('','ANY','X509','SPECIFIED') NOT NULL DEFAULT '',
  ssl_cipher blob NOT NULL,
  x509_issuer blob NOT NULL,
  x509_subject blob NOT NULL,
  max_questions int(11) unsigned NOT NULL DEFAULT 0,
  max_updates int(11) unsigned NOT NULL DEFAULT 0,
  max_connections int(11) unsigned NOT NULL DEFAULT 0,
  max_user_connections int(11) unsigned NOT NULL DEFAULT 0,
  PRIMARY KEY (Host, User)
) ENGINE=Aria DEFAULT CHARSET=utf8;
INSERT INTO mysql.user VALUES
  ('localhost','root','','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','','','','',0,0,0,0),
  ('127.0.0.1','root','','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','Y','','','','',0,0,0,0);
FLUSH PRIVILEGES;
