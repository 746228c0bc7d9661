#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources.
#  1. unpack each AAR (copied by maven-dependency-plugin to target/aar-files/{main,test})
#     into target/aar/{main,test}/<group>/<artifact>/<version>/
#  2. put each AAR's classes.jar and libs/*.jar classes into target/classes (main)
#     or target/test-classes (test), which are on every compile/test class path
#  3. aapt: R.java for the app package, for every AAR package and for the extra packages
#     (--extra-packages), plus the resource apk, from src/main/res, stubs/res and the AARs' res folders
#  4. write com/android/tools/test_config.properties for Robolectric (binary resources)
# Usage: aapt-res.sh <basedir> <builddir> <app-package> [<extra-package>:...]
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; EXTRA=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

for scope in main test; do
  src=$OUT/aar-files/$scope
  [ -d "$src" ] || continue
  if [ $scope = main ]; then cls=$OUT/classes; else cls=$OUT/test-classes; fi
  while IFS= read -r aar; do
    rel=${aar#"$src"/}; dir=$OUT/aar/$scope/$(dirname "$rel")
    stamp=$dir/.unpacked
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ] || [ ! -d "$cls" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$cls"
      done
      rm -rf "$cls/META-INF/MANIFEST.MF"
      touch "$stamp"
    fi
  done < <(find "$src" -name '*.aar' | sort)
done

GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && res+=(-S "$BASE/stubs/res")
IFS=: read -r -a extra <<< "$EXTRA"
while IFS= read -r m; do
  d=$(dirname "$m")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && extra+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done < <(find "$OUT/aar/main" -name AndroidManifest.xml 2>/dev/null | sort)
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

APK=$OUT/resources.ap_
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res[@]}" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  ${extra_csv:+--extra-packages "$extra_csv"} \
  -J "$GEN" -F "$APK"

# Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk,
# android_custom_package from /com/android/tools/test_config.properties.
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
echo "aapt-res: $(( ${#res[@]} / 2 )) res dirs, $(find "$GEN" -name R.java | wc -l) R.java, $APK"
