#!/usr/bin/env bash
# The start command: builds when needed, then runs the app in its host (stubs/test/java/by/pelrerio/app/AppHost.java):
# the backend stand-in starts, MainActivity launches under Robolectric, the screen prints as text and
# target/screen.png shows it. Commands come from standard input (one a line) or from --steps "a;b;c".
#   bash stubs/start.sh                                  shows the first screen
#   bash stubs/start.sh --steps "type 1 +375291111111;click Получить код;captcha;show"
set -euo pipefail
cd "$(dirname "$0")/.."
steps=""
if [ "${1:-}" = "--steps" ]; then steps="$2"; fi
# The backend stand-in's address: -Dbackend.ip from JAVA_TOOL_OPTIONS when set there, else 127.0.0.1 (as in pom.xml).
ip=$(sed -n 's/.*-Dbackend\.ip=\([^ ]*\).*/\1/p' <<< "${JAVA_TOOL_OPTIONS:-}")
ip=${ip:-127.0.0.1}
if [ ! -f target/test-classes/by/pelrerio/app/AppHost.class ] || [ -n "$(find src stubs pom.xml -newer target/test-classes/by/pelrerio/app/AppHost.class -type f | head -1)" ] \
        || ! grep -qx "$ip fleet.example" target/stub-tls/hosts 2>/dev/null; then
    mvn -B -q -Dbackend.ip="$ip" test-compile >&2
fi
[ -f target/test.classpath ] && [ target/test.classpath -nt pom.xml ] || \
    mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath >&2
# The tests' JVM flags (surefire's argLine in pom.xml): file and photo picks need java.io opened.
exec java -Duser.timezone=Europe/Minsk -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -Dbackend.ip="$ip" -Djdk.net.hosts.file=target/stub-tls/hosts \
    -Djavax.net.ssl.trustStore=target/stub-tls/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 \
    -Dsteps="$steps" -Dbasedir="$PWD" \
    -cp "target/test-classes:target/classes:$(cat target/test.classpath):target/aar/monitor/classes.jar" \
    org.junit.runner.JUnitCore by.pelrerio.app.AppHost
