#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes (so javac,
# kotlinc and surefire see them) and their resources are linked with the app's by Debian's aapt, which
# writes R for the app and for every library package.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
work="$target/aar-res"
gen="$target/generated-sources/r"
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$work/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes"
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt is older than the AARs: it knows <item type="id"> but not <id>, no format on android: attrs,
    # and wants @+id where a layout names an id first.
    values="$dir/res/values/values.xml"
    if [ -f "$values" ]; then
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g; s#(<attr[^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' "$values"
    fi
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"
cp "$base/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml"
