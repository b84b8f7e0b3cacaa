#!/usr/bin/env bash
# Packs the app's resources over every AAR's with aapt: R.java for the app, for each AAR package that has res/
# and for the other R packages that the sources import (all with the same ids), and the .ap_ Robolectric loads.
# Usage: aapt.sh PROJECT_ROOT AAR_DIR OUT_DIR
set -euo pipefail
root=$1 aars=$2 out=$3
res=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# R packages the sources name besides the app's own (import x.R; or x.R.id...)
pkgs+=($(grep -rhoE '(import [a-z][a-z0-9_.]*\.R;|[a-z][a-z0-9_.]*\.R\.(id|string|layout|color|drawable|dimen)\b)' "$root/src/main/java" \
  | sed -E 's/^import //; s/\.R(;|\..*)$//' | grep -vx 'com.cylelix.lom' | grep -v '^android$' | sort -u))
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$out/r" && mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/app.ap_"
