#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aars: their classes go to <build dir>/classes, their
# res/ folders and package names go to aapt, which writes R.java and the resource package that
# Robolectric reads (<build dir>/app.ap_).
set -eu
build=${1:-target}
out=$build/aar-unpacked; gen=$build/generated-sources/r
mkdir -p "$out" "$gen" "$build/classes" src/main/assets src/main/res
res_args=(); packages=()
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$build/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$build/app.ap_"
