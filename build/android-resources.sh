#!/usr/bin/env bash
# Installs Debian's aapt and android-framework-res when missing, unpacks the AndroidX AARs that
# Maven copied to TARGET/aar, puts their classes into TARGET/classes, and has aapt make R (for the
# app and each AAR's package) and the resource package TARGET/app.ap_.
# Usage: build/android-resources.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mkdir -p "$target/classes" "$target/generated-sources/r"
resources=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.cardview keeps the R class committed in src/main/java
  if [ -n "$package" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -I "$framework" \
  -S src/main/res "${resources[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/app.ap_"
