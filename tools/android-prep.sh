#!/usr/bin/env bash
# Android build steps that Maven has no plugin for.
#   extract <dir-of-.aar-files> <out=.aars>   (run by tools/aars/pom.xml)
#       unzips every AAR into <out>/x/<name>/ and merges classes.jar + libs/*.jar of all AARs
#       into <out>/aar-classes.jar
#   build <.aars> <src/main> <target>         (run by pom.xml, generate-sources)
#       copies src/main/java less the files listed in tools/left-out.txt into <target>/src, then aapt
#   aapt <.aars> <src/main> <target>
#       aapt2 compiles app res + all AAR res, links them into <target>/resources.ap_ with the ids
#       pinned in <src/main>/stable-ids.txt, and writes R.java for the app package and every AAR
#       package (--extra-packages) into <target>/generated-sources/r
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
need_aapt() {
  if command -v aapt2 >/dev/null && [ -f "$FW" ]; then return; fi
  if [ "$(id -u)" = 0 ]; then
    echo "android-prep: apt-get install aapt android-framework-res" >&2
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else echo "android-prep: run: sudo apt-get install aapt android-framework-res" >&2; exit 1; fi
}
case "$1" in
extract)
  IN=$2; OUT=$3
  sig=$(cd "$IN" && ls -l --time-style=+ *.aar | md5sum | cut -c1-32)
  if [ -f "$OUT/aar-classes.jar" ] && [ "$(cat "$OUT/stamp" 2>/dev/null)" = "$sig" ]; then exit 0; fi
  rm -rf "$OUT"; mkdir -p "$OUT/x" "$OUT/classes"
  for aar in "$IN"/*.aar; do
    d=$OUT/x/$(basename "$aar" .aar); mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi
    done
  done
  rm -f "$OUT/classes/META-INF/MANIFEST.MF"
  (cd "$OUT/classes" && jar cf "$OUT/aar-classes.jar" .) && rm -rf "$OUT/classes"
  echo "$sig" > "$OUT/stamp"
  ;;
build)
  # classes too: Kotlin rebuilds all anyway, and a stale class of a renamed file would hide an error
  SRC=$3; T=$4; rm -rf "$T/src" "$T/classes"; mkdir -p "$T"; cp -rp "$SRC/java" "$T/src"
  (cd "$T/src" && grep -v '^#' "$(dirname "$(readlink -f "$0")")/left-out.txt" | while read -r f; do
    [ -n "$f" ] && rm -rf -- "$f"; done)
  exec bash "$0" aapt "$2" "$3" "$4"
  ;;
aapt)
  A=$2; SRC=$3; T=$4; need_aapt
  C=$T/aapt2; rm -rf "$C" "$T/generated-sources/r"; mkdir -p "$C/lib" "$T/generated-sources/r"
  libs=(); pkgs=()
  for d in "$A"/x/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      z=$C/lib/$(basename "$d").zip; aapt2 compile --dir "$d/res" -o "$z"; libs+=(-R "$z")
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt2 compile --dir "$SRC/res" -o "$C/app.zip"
  ids=(); [ -f "$SRC/stable-ids.txt" ] && ids=(--stable-ids "$SRC/stable-ids.txt")
  assets=(); [ -d "$SRC/assets" ] && assets=(-A "$SRC/assets")
  aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest "$SRC/AndroidManifest.xml" "${ids[@]}" "${assets[@]}" \
    --auto-add-overlay --extra-packages "$extra" --java "$T/generated-sources/r" "${libs[@]}" "$C/app.zip"
  ;;
*) echo "usage: $0 extract|aapt ..." >&2; exit 2;;
esac
