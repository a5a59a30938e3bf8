#!/usr/bin/env bash
# Starts the app as a phone does, with Robolectric as the host (see build/README-start.md):
#   bash start.sh [LINK] [STEP ...]
#   bash start.sh --older [STEP ...]   (the older Java app, a second program: its manifest and resources)
#   bash start.sh --keep-data ...      (the app starts again on the data the last start left, as a phone keeps it,
#                                      and the backend stand-in on its ports with what it held)
#   bash start.sh --no-nfc ...         (a phone without NFC)
# LINK: a deep link (custom scheme), a universal link (http/https), a geo: URI, or a screen's
# action (ratp.navigation.X); none: the launcher. STEP: tap:TEXT, type:TEXT, back, wait:SECONDS,
# location:LAT,LON, network:off, network:on.
# Builds only when the checkout changed since the last start (mvn test-compile), compiles the host
# (src/start/java) only when it changed, starts the backend stand-in when present, runs no test.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
older=
keep=false
nfc=true
while [ "${1:-}" = --older ] || [ "${1:-}" = --keep-data ] || [ "${1:-}" = --no-nfc ]; do
  case $1 in --older) older=1 ;; --keep-data) keep=true ;; --no-nfc) nfc=false ;; esac
  shift
done
target=$root/target
mkdir -p "$target"

# 1. the app's build, once per state of the checkout
state=$( (git rev-parse HEAD 2>/dev/null; git status --porcelain --untracked-files=all -- src stubs build pom.xml 2>/dev/null \
  | { grep -v '^.. src/start/' || true; } | while read -r _ f; do echo "$f $(stat -c %Y "$f" 2>/dev/null || echo gone)"; done) | sha1sum | cut -d' ' -f1)
if [ ! -f "$target/start.state" ] || [ "$(cat "$target/start.state")" != "$state" ] || [ ! -d "$target/classes" ]; then
  echo "start: building the app (mvn test-compile)..."
  mvn -B -q test-compile > "$target/start-build.log" 2>&1 || { grep -E '^e:|ERROR' "$target/start-build.log" | head -40; exit 1; }
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$target/start-classpath.txt" >/dev/null
  rm -f "$target/start-classes.stamp"
  echo "$state" > "$target/start.state"
fi
# the app's classes first, as in the test run: stubs/ stand in for some served classes (e.g. MapLibre's MapView)
cp=$target/classes:$target/test-classes:$(cat "$target/start-classpath.txt"):$(ls "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar 2>/dev/null | tr '\n' ':')

# 2. the host, when its sources changed
host_state=$(cat src/start/java/fr/galrotec/start/*.java | sha1sum | cut -d' ' -f1)
if [ ! -f "$target/start-classes.stamp" ] || [ "$(cat "$target/start-classes.stamp")" != "$host_state" ]; then
  rm -rf "$target/start-classes"; mkdir -p "$target/start-classes"
  javac -nowarn -Xlint:-deprecation -proc:none -d "$target/start-classes" -cp "$cp" src/start/java/fr/galrotec/start/*.java \
    > "$target/start-javac.log" 2>&1 || { cat "$target/start-javac.log"; exit 1; }
  echo "$host_state" > "$target/start-classes.stamp"
fi

# 3. the backend stand-in, when it is in the checkout
props=()
server_pid=
if [ -f stubs/backend/server.py ]; then
  free_port() { python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1]); s.close()'; }
  # the servers keep their addresses and what they held beside the phone's data: --keep-data starts them again on them
  held=$target/phone-data${older:+-older}-backend
  [ "$keep" = true ] && [ -f "$held/ports" ] || { rm -rf "$held"; mkdir -p "$held"; echo "$(free_port) $(free_port)" > "$held/ports"; }
  read -r port tls_port < "$held/ports"
  # the app's addresses are https, and the sign-in SDKs take nothing else: a throwaway certificate for 127.0.0.1,
  # which only this start's JVM trusts (its trust store), as a phone trusts a server's
  rm -f "$target"/standin-*
  openssl req -x509 -newkey rsa:2048 -nodes -days 2 -subj /CN=127.0.0.1 -addext subjectAltName=IP:127.0.0.1 \
    -keyout "$target/standin-key.pem" -out "$target/standin-cert.pem" > /dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$target/standin-cert.pem" -keystore "$target/standin-trust.p12" \
    -storetype PKCS12 -storepass standin > /dev/null
  python3 stubs/backend/server.py --port "$port" --tls-port "$tls_port" \
    --cert "$target/standin-cert.pem" --key "$target/standin-key.pem" --state "$held/state.pickle" > "$target/start-backend.log" 2>&1 &
  server_pid=$!
  trap '[ -n "$server_pid" ] && { kill "$server_pid" 2>/dev/null; wait "$server_pid" 2>/dev/null; } || true' EXIT
  for _ in $(seq 50); do # until it answers on its TLS port (a kept port another program holds: it stops at once)
    grep -q '^\[backend\] and on https' "$target/start-backend.log" && break
    kill -0 "$server_pid" 2>/dev/null || { server_pid=; echo "start: the backend stand-in did not start:"; cat "$target/start-backend.log"; exit 1; }
    sleep 0.1
  done
  props+=("-Dbackend.url=https://127.0.0.1:$tls_port" "-Djavax.net.ssl.trustStore=$target/standin-trust.p12"
    "-Djavax.net.ssl.trustStorePassword=standin" "-Djavax.net.ssl.trustStoreType=PKCS12"
    "-Dfirestore.data=${FIRESTORE_DATA:-$root/stubs/backend/firestore.json}")
  echo "start: backend stand-in on https://127.0.0.1:$tls_port and http://127.0.0.1:$port (log: target/start-backend.log)"
fi

# 4. the app
rm -rf "$target/screens"; mkdir -p "$target/screens"
# the older program: its Robolectric configuration (build/older/aapt.sh) ahead of the current app's
[ -n "$older" ] && { cp=$target/older-config:$cp:$(ls "$target"/aar-older/*/classes.jar | tr '\n' ':'); props+=("-Dstart.older=true" "--add-opens=java.base/java.lang.ref=ALL-UNNAMED"); }
# a phone's runtime lets Robolectric close a file descriptor it opened (ParcelFileDescriptor.close, e.g. after a PDF)
props+=("--add-opens=java.base/java.io=ALL-UNNAMED")
# the phone's network link under the app's sockets (AppStart.PhoneNetwork: network:off, network:on) makes the JVM's own
props+=("--add-opens=java.base/java.net=ALL-UNNAMED")
# the phone's storage: each start leaves the app's data in target/phone-data, which --keep-data starts on again
props+=("-Dstart.data=$target/phone-data${older:+-older}" "-Dstart.keepData=$keep")
# --no-nfc: a phone without NFC
[ "$nfc" = true ] || props+=("-Dstart.noNfc=true")
java -Xmx4g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -Dstart.screens="$target/screens" "${props[@]}" \
  -cp "$target/start-classes:${cp%:}" fr.galrotec.start.StartMain "$@" 2> "$target/start-app.log"
