#!/usr/bin/env bash
# Stand-in, not part of the library: a MySQL 5.1 server can't be had here, so this starts Debian's
# MariaDB on 127.0.0.1:3307 with its grant table mysql.user given the MySQL 5.1 layout
# (mysql51-user.sql). Usage: stubs/mysql51.sh start|stop
set -eu
here=$(cd "$(dirname "$0")" && pwd)
dir=${MYSQL51_DIR:-/tmp/ellerix-mysql51}
port=3307
client() { mariadb --no-defaults -h 127.0.0.1 -P "$port" -u root "$@"; }
local_client() { mariadb --no-defaults -S "$dir/mysqld.sock" -u root "$@"; }

case "${1:-start}" in
start)
  if client -e 'select 1' >/dev/null 2>&1; then exit 0; fi
  rm -rf "$dir" && mkdir -p "$dir"
  mariadb-install-db --no-defaults --user=root --datadir="$dir/data" \
    --auth-root-authentication-method=normal >"$dir/install.log" 2>&1
  setsid mariadbd --no-defaults --user=root --datadir="$dir/data" --bind-address=127.0.0.1 \
    --port="$port" --socket="$dir/mysqld.sock" --pid-file="$dir/mysqld.pid" \
    </dev/null >"$dir/server.log" 2>&1 &
  for _ in $(seq 60); do
    local_client -e 'select 1' >/dev/null 2>&1 && break
    sleep 1
  done
  local_client mysql <"$here/mysql51-user.sql"
  ;;
stop)
  if [ -f "$dir/mysqld.pid" ]; then
    pid=$(cat "$dir/mysqld.pid")
    kill "$pid" 2>/dev/null || true
    while kill -0 "$pid" 2>/dev/null; do sleep 1; done
    rm -f "$dir/mysqld.pid"
  fi
  ;;
esac
