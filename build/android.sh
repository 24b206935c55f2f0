#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml): puts each unpacked AAR's classes.jar on
# the class path (by unpacking it into the class folders), makes R with Debian's aapt from the
# app's manifest and res/ and every AAR's res/, writes the resource apk and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$out/aars
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$gen" "$out/android" "$out/assets"

for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || { mkdir -p "$aars/$name" && (cd "$aars/$name" && unzip -qo "$aar"); }
done

res_args=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then
    # androidx.test comes with Robolectric: its classes belong on the test class path only.
    case "$name" in androidx.test*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
    stamp=$dest/.unpacked-$name
    if [ ! -f "$stamp" ]; then
      (cd "$dest" && unzip -qo "$dir/classes.jar" -x 'META-INF/*') && touch "$stamp"
    fi
  fi
  case "$name" in androidx.test*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" --extra-packages "$extra" \
  -F "$out/android/resources.ap_"
# The tree's own Manifest.java is the copy that is built.
rm -f "$gen/com/norlano/scf/Manifest.java"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_merged_assets=$out/assets
android_custom_package=com.norlano.scf
PROPS
