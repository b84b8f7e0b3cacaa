#!/usr/bin/env bash
# Unzips each AAR copied to TARGET/aars into TARGET/aar/NAME (res/ and the manifest, for aapt)
# (with the fixes below) and its classes.jar and libs/*.jar into TARGET/classes, less signatures and manifests.
set -euo pipefail
t=$1
mkdir -p "$t/classes"
for a in "$t"/aars/*/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  [ "$d/.done" -nt "$a" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$t/classes"
  done
  # aapt (1) reads neither <id name=.../> nor a format given again for an android: attribute,
  # and takes no @id/ ahead of the @+id/ that makes it
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  fi
  touch "$d/.done"
done
rm -f "$t"/classes/META-INF/*.SF "$t"/classes/META-INF/*.RSA "$t"/classes/META-INF/*.DSA "$t"/classes/META-INF/MANIFEST.MF
