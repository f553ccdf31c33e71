#!/usr/bin/env bash
# tools/probe.sh [CHECKOUT]: compile the worktree with every left-out file brought in except those that stay out
# for good (and those named in $FORGOOD, a file of paths), in a scratch copy; print compile errors per file:
# Kotlin (errors.txt) and javac over the Java files against the checkout's last build (javac-errors.txt).
set -u
W=$(readlink -f "${1:-.}"); P=/tmp/probe-$(basename "$W"); rm -rf "$P"; mkdir -p "$P"
cp -r "$W/." "$P/"; rm -rf "$P/target"
{ grep -E '^#|R\$|com/chad/|com/meltara/speech/voicereadsdk/(api|internal|mall|ui)/' "$W/tools/left-out.txt"
  if [ -n "${FORGOOD:-}" ]; then grep -v '^#' "$FORGOOD"; fi; } > "$P/tools/left-out.txt"
cd "$P" && bash tools/build.sh -q compile -Dmaven.compiler.maxerrs=5000 > "$P/probe.log" 2>&1
grep -oE '^\[ERROR\] /tmp/probe-[^/]+/target/src/[^:]+' "$P/probe.log" | sed 's|.*/target/src/||' | sort | uniq -c | sort -rn > "$P/errors.txt"
echo "log: $P/probe.log  per-file counts: $P/errors.txt ($(wc -l < "$P/errors.txt") files)"; head -30 "$P/errors.txt"
[ -f "$W/.cp.txt" ] || (cd "$W" && mvn -B -q dependency:build-classpath -Dmdep.outputFile="$W/.cp.txt" >/dev/null)
{ find target/src target/generated-sources/r -name '*.java'; find "$W/stubs/sdk" -name '*.java'; } > "$P/jfiles.txt"
javac -proc:none -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 5000 -d "$P/jout" \
  -cp "$(cat "$W/.cp.txt"):$W/.aars/aar-classes.jar:$W/target/classes" @"$P/jfiles.txt" > "$P/javac.log" 2>&1
grep -E '^target/src/.*error:' "$P/javac.log" | sed 's|^target/src/||' | cut -d: -f1 | sort | uniq -c | sort -rn > "$P/javac-errors.txt"
echo "javac (Kotlin classes with errors are missing there): $P/javac.log  per file: $P/javac-errors.txt"; head -20 "$P/javac-errors.txt"
