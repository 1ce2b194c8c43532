#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes go to target/aar-classes) and
# links their resources with the app's (src/main/res, src/main/AndroidManifest.xml) into R
# (target/generated-sources/r) and target/resources.ap_, the package Robolectric reads.
# Usage: build/resources.sh <project basedir> <build directory>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
gen=$target/generated-sources/r

rm -rf "$work" "$gen" "$target/aar-classes"
mkdir -p "$work/aar" "$work/flat" "$gen" "$target/aar-classes"

packages=()
overlays=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  # This aapt2 and framework (API 29) know no resources of API 30 and later.
  find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt2 here knows no <macro>: put each macro's value where it is used.
  if grep -rqs '<macro ' "$dir/res"; then
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$dir/res" |
      sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|s#@macro/\1"#\2"#g; s#@macro/\1<#\2<#g|' > "$work/$name.macros.sed"
    find "$dir/res" -name '*.xml' -exec sed -i -E -f "$work/$name.macros.sed" -e '/<macro name=/d' {} +
  fi
  # android:lStar is API 31: drop it from androidx.core's styleable (its R field is given back below).
  find "$dir/res" -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  aapt2 compile --dir "$dir/res" -o "$work/flat/$name.flata"
  overlays+=(-R "$work/flat/$name.flata")
done

mkdir -p "$base/src/main/res"
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.flata"
overlays+=(-R "$work/flat/app.flata")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$gen" --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 34 "${overlays[@]}"

# Library classes read ColorStateListItem_android_lStar: give it the index of ColorStateListItem_lStar.
for r in $(grep -rl 'ColorStateListItem_lStar=' "$gen"); do
  index=$(sed -n 's/.*ColorStateListItem_lStar=\([0-9]*\);.*/\1/p' "$r")
  grep -q 'ColorStateListItem_android_lStar=' "$r" ||
    sed -i "s/\(.*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=$index;/" "$r"
done
