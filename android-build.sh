#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources after the AARs were copied to
# target/aars: unpacks each AAR's classes onto the class path, links src/main/res with the AARs'
# resources through Debian's aapt, writes R for the app and for each AAR's package, packs
# the resource apk that Robolectric reads, and compiles the R classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f "$FW" ] || need="$need android-framework-res"
command -v unzip >/dev/null || need="$need unzip"
if [ -n "$need" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $need >/dev/null
fi

rm -rf "$T/aar-x" "$T/r-src"
mkdir -p "$T/aar-x" "$T/r-src" "$T/classes"
res_args=()
packages=""
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 doesn't know the <id> tag of newer AARs
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="${packages:+$packages:}$pkg"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FW" --extra-packages "$packages" -J "$T/r-src" -F "$T/app.ap_"

find "$T/r-src" -name 'R.java' > "$T/r-files.txt"
javac -nowarn --release 17 -encoding UTF-8 -d "$T/classes" @"$T/r-files.txt"
