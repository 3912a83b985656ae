#!/usr/bin/env bash
# Run by Maven in generate-sources. Puts each AAR's classes.jar into target/classes (Maven puts no
# AAR on a class path), makes R and the binary resources with aapt from src/main/res and the AARs'
# res/, and tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
target=$1
gen=$target/generated-sources/r
rm -rf "$target/aar-x" "$gen"
mkdir -p "$target/aar-x" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=(com.zaldeto.xxdjlibrary)
for aar in "$target"/aar/*.aar; do
  d=$target/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$target/classes"; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets --custom-package com.unity3d.player --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.unity3d.player
CONF
