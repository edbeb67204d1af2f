#!/usr/bin/env bash
# Starts the app as its host would: the race-data API stand-in (stubs/RaceApiServer.java) on a
# loopback port with the sample data in stubs/data, then the app under Robolectric with
# api.base.url pointing at it, printing each screen it reaches; the stand-in stops at the end.
# PORT (8089) and API_KEY (sample-key) may be set in the environment.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
java stubs/RaceApiServer.java "$PORT" stubs/data "${API_KEY:-sample-key}" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 50); do
    (echo > "/dev/tcp/127.0.0.1/$PORT") 2> /dev/null && break
    sleep 0.2
done
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "-Dapi.base.url=http://127.0.0.1:$PORT/"
