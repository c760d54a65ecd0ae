#!/bin/bash
# Installs PostgreSQL from Debian's packages if absent, starts it, creates the role and the
# database named in src/main/webapp/WEB-INF/web.xml and loads the schema files db/[0-9]*.sql in order.
# Usage: bash db/setup.sh [dbname]   (default: teltavel; the database is made anew)
set -euo pipefail
cd "$(dirname "$0")"
DB=${1:-teltavel}
ROLE=teltavel
PASS=teltavel
if ! ls /usr/lib/postgresql/*/bin/pg_ctl >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
VER=$(ls /usr/lib/postgresql | sort -n | tail -1)
if ! pg_lsclusters -h 2>/dev/null | grep -q "^$VER main"; then
  pg_createcluster "$VER" main >/dev/null
fi
pg_ctlcluster "$VER" main start 2>/dev/null || true
for i in $(seq 1 30); do su postgres -c "psql -qAtc 'select 1'" >/dev/null 2>&1 && break; sleep 1; done
psql_pg() { su postgres -c "psql -v ON_ERROR_STOP=1 -qAt $*"; }
if [ "$(psql_pg "-c \"select 1 from pg_roles where rolname='$ROLE'\"")" != "1" ]; then
  psql_pg "-c \"create role $ROLE login password '$PASS'\""
fi
psql_pg "-c \"drop database if exists $DB\""
psql_pg "-c \"create database $DB owner $ROLE\""
for f in [0-9]*.sql; do
  [ -e "$f" ] || continue
  PGPASSWORD=$PASS psql -h localhost -U $ROLE -d "$DB" -v ON_ERROR_STOP=1 -q -f "$f" >/dev/null
done
# the folders web.xml names for invoices; letters/ holds the folders all_services makes and
# letters/reports the reports of jelentes_services, letters/certout the lab certificates;
# WEB-INF/lib/fonts the fonts of the PDF prints
mkdir -p /tmp/teltavel/letters/reports /tmp/teltavel/letters/certout /tmp/teltavel/WEB-INF/lib/fonts /tmp/teltavel/data/eszamla/bejovo /tmp/teltavel/data/eszamla/kimeno
echo "database $DB ready"
