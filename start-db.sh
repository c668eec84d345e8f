#!/usr/bin/env bash
# Starts Debian's MariaDB as the programs expect it: 127.0.0.1:3306, lower_case_table_names=1, its
# own data folder .db/ here, root's password "root"; then loads src/main/resources/hrm.sql.
# Run it as root; it can be run again.
set -eu
cd "$(dirname "$0")"
db=$PWD/.db
sql() { mariadb --protocol=tcp -h127.0.0.1 -P3306 -uroot -proot "$@"; }
if ! sql -e 'select 1' >/dev/null 2>&1; then
  new=no
  if [ ! -d "$db/data" ]; then
    mkdir -p "$db"
    mariadb-install-db --no-defaults --user=root --datadir="$db/data" --lower-case-table-names=1 >"$db/install.log"
    new=yes
  fi
  mariadbd --no-defaults --user=root --datadir="$db/data" --socket="$db/sock" --pid-file="$db/pid" \
    --bind-address=127.0.0.1 --port=3306 --lower-case-table-names=1 \
    --character-set-server=utf8mb4 --log-error="$db/error.log" >/dev/null 2>&1 &
  for i in $(seq 60); do mariadb-admin --socket="$db/sock" ping >/dev/null 2>&1 && break; sleep 1; done
  if [ $new = yes ]; then
    mariadb --socket="$db/sock" -uroot -e "ALTER USER root@localhost IDENTIFIED BY 'root'"
  fi
fi
sql <src/main/resources/hrm.sql
