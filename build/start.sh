#!/usr/bin/env bash
# Starts the app: builds it, then runs the console (stubs/console) that launches MainActivity under
# Robolectric and reads commands from standard input until its end.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" standin.Console
