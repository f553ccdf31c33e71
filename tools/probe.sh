#!/usr/bin/env bash
# tools/probe.sh [CHECKOUT]: compile the worktree with every left-out file brought in except those that stay out
# for good, in a scratch copy; print compile errors per file (Kotlin first; javac only once Kotlin is clean).
set -u
W=$(readlink -f "${1:-.}"); P=/tmp/probe-$(basename "$W"); rm -rf "$P"; mkdir -p "$P"
cp -r "$W/." "$P/"; rm -rf "$P/target"
grep -E '^#|R\$|com/chad/|com/meltara/speech/voicereadsdk/(api|internal|mall|ui)/' "$W/tools/left-out.txt" > "$P/tools/left-out.txt"
cd "$P" && bash tools/build.sh -q compile -Dmaven.compiler.maxerrs=5000 > "$P/probe.log" 2>&1
grep -oE '^\[ERROR\] /tmp/probe-[^/]+/target/src/[^:]+' "$P/probe.log" | sed 's|.*/target/src/||' | sort | uniq -c | sort -rn > "$P/errors.txt"
echo "log: $P/probe.log  per-file counts: $P/errors.txt ($(wc -l < "$P/errors.txt") files)"; head -50 "$P/errors.txt"
