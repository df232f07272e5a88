#!/usr/bin/env bash
# Starts the stub LiveTalk server (server.js) in the background unless something already answers
# on 127.0.0.1:${PORT:-3210}, then waits (max ~20 s) until it answers. Log: /tmp/livetalk-server-$PORT.log
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-3210}
export PORT
URL="http://127.0.0.1:$PORT/privacy"
LOG=${LOG:-/tmp/livetalk-server-$PORT.log}

answers() { curl -fs -o /dev/null --max-time 2 "$URL"; }

if answers; then
  echo "LiveTalk stub server already answers on port $PORT"
  exit 0
fi
if [ ! -d node_modules ]; then
  if [ -f package-lock.json ]; then npm ci --no-audit --no-fund; else npm install --no-audit --no-fund; fi
fi
nohup node server.js >"$LOG" 2>&1 &
PID=$!
for _ in $(seq 1 40); do
  if answers; then
    echo "LiveTalk stub server started on port $PORT (pid $PID, log $LOG)"
    exit 0
  fi
  kill -0 $PID 2>/dev/null || break
  sleep 0.5
done
echo "LiveTalk stub server did not answer on port $PORT; see $LOG" >&2
exit 1
