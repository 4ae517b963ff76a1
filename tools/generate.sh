#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources).
#  1. copies the files listed in the sources list (paths/globs relative to SRC) to target/selected-src
#  2. aapt: R.java for the manifest package, EXTRA packages and every AAR package; target/app.ap_
# usage: generate.sh ROOT TARGET SRC LIST MANIFEST [EXTRA_PACKAGES (colon-separated)]
set -euo pipefail
ROOT="$1"; T="$2"; SRC="$3"; LIST="$4"; MANIFEST="$5"; EXTRA="${6:-}"
SEL="$T/selected-src"; GEN="$T/generated-sources/r"; AAR="$ROOT/target/aar"   # written by tools/android-prepare.sh
[ -f "$AAR/res-dirs.txt" ] || { echo "run tools/android-prepare.sh first" >&2; exit 1; }

rm -rf "$SEL" && mkdir -p "$SEL"
( cd "$SRC" && shopt -s globstar nullglob
  grep -vE '^\s*(#|$)' "$LIST" | while IFS= read -r pat; do
    for f in $pat; do [ ! -f "$f" ] || printf '%s\0' "$f"; done
  done | xargs -0 -r cp --parents -t "$SEL/" )
echo "selected $(find "$SEL" -type f | wc -l) source files from $SRC"

rm -rf "$GEN" && mkdir -p "$GEN"
args=(-S "$ROOT/src/main/res")
while IFS= read -r d; do args+=(-S "$d"); done < "$AAR/res-dirs.txt"
extra=$( { sort -u "$AAR/packages.txt"; tr ':' '\n' <<<"$EXTRA"; } | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$GEN" -F "$T/app.ap_" | { grep -v "^nothing matches overlay file" || true; }
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $T/app.ap_"
