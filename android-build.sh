#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has copied every AAR to target/aar/.
#  1. unzips each AAR; puts classes.jar (+ libs/*.jar) contents in target/classes,
#     which is on the compile and test classpath;
#  2. merges app + library res/ with Debian's aapt (v1): R.java for the app and
#     every library package -> target/generated-sources/r, binary resources ->
#     target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric;
#  4. builds the project's JNI library (src/main/jni) for this machine into target/native.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/native

ls $T/aar/*.aar >/dev/null || { echo "no AARs in $T/aar: run through mvn" >&2; exit 1; }
res_args=(-S src/main/res)   # first -S wins; the libraries are overlays
libpkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  # every library that ships an R.txt gets its own R class (same ids as the app's)
  if [ -s "$d/R.txt" ]; then
    libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# androidx.core >= 1.7 declares android:lStar (API 31), absent from Debian's API 29
# framework-res.apk; a local attr named android_lStar keeps the R field
# ColorStateListItem_android_lStar that core's classes read.
find $T/aar-x -path '*/res/values*' -name '*.xml' -exec \
  sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +

extra=$(IFS=:; echo "${libpkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)   # packed into resources.ap_
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" "${assets[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_

# re-copied by the next build, so a changed version never leaves a stale .aar behind
rm -rf $T/aar

ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/resources.ap_
android_custom_package=$PKG
EOF

# the app's native-lib (Constant's URL getters); surefire loads it from target/native
: "${JAVA_HOME:=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o $T/native/libnative-lib.so src/main/jni/native-lib.c
