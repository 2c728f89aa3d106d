#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (their classes go beside the app's, test-only ones beside the
# tests') and makes R.java and the resource package from src/main/res with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
tr ':' '\n' < "$t/aars-runtime.txt" | sed '/^$/d' | sort -u > "$t/aars-runtime.list"
tr ':' '\n' < "$t/aars-test.txt" | sed '/^$/d' | sort -u | comm -23 - "$t/aars-runtime.list" > "$t/aars-test.list"
res=() pkgs=()
unpack() { # aar, classes dir
  local dir="$t/aars/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
  fi
  if [ -d "$dir/res" ] && [ -f "$dir/R.txt" ] && [ "$2" = "$t/classes" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
while read -r aar; do unpack "$aar" "$t/classes"; done < "$t/aars-runtime.list"
while read -r aar; do unpack "$aar" "$t/test-classes"; done < "$t/aars-test.list"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -0 TTF -0 ttf -0 otf -J "$t/generated-sources/r" -F "$t/resources.ap_"
