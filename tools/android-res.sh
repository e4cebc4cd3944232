#!/usr/bin/env bash
# Android resource step for a plain Maven build (no Gradle, no Android SDK).
#
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin wrote
#   target/android/aars-main.txt  (compile-scope AARs, in pom declaration order)
#   target/android/aars-all.txt   (all AARs, test scope included)
# It
#   1. unpacks every AAR under target/android/aar/<name>/,
#   2. copies each AAR's classes.jar (and libs/*.jar) content into target/classes
#      (test-only AARs such as androidx.test:monitor into target/test-classes),
#   3. rewrites the few aapt2-only constructs that Debian's aapt (v1) rejects,
#   4. runs aapt once: R.java for the app package and every library package
#      (target/android/r) and the binary resource table target/android/resources.ap_,
#   5. writes com/android/tools/test_config.properties for Robolectric.
#
# usage: android-res.sh <src/main dir> <build dir> <app package> <framework-res.apk>
set -euo pipefail

SRC=$1
OUT=$2
APP_PKG=$3
FRAMEWORK=$4
WORK=$OUT/android
MAIN_LIST=$WORK/aars-main.txt
ALL_LIST=$WORK/aars-all.txt
STAMP=$WORK/.stamp

command -v aapt >/dev/null 2>&1 || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }
[ -f "$MAIN_LIST" ] && [ -f "$ALL_LIST" ] || { echo "android-res.sh: AAR lists missing in $WORK" >&2; exit 1; }

# Skip when nothing changed since the last run (the list files are only rewritten on change).
if [ -f "$STAMP" ] && [ -d "$OUT/classes/androidx" ] && [ -f "$WORK/resources.ap_" ] &&
   [ -z "$(find "$MAIN_LIST" "$ALL_LIST" "$SRC/AndroidManifest.xml" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ] &&
   { [ ! -d "$SRC/res" ] || [ -z "$(find "$SRC/res" -newer "$STAMP" | head -1)" ]; } &&
   { [ ! -d "$SRC/assets" ] || [ -z "$(find "$SRC/assets" -newer "$STAMP" | head -1)" ]; }; then
  echo "android-res.sh: up to date"
  exit 0
fi

# unz ZIP DEST: extract with unzip when present, else with the JDK's jar tool
unz() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

rm -rf "$WORK/aar" "$WORK/res" "$WORK/r" "$WORK/assets" "$WORK/resources.ap_"
mkdir -p "$WORK/aar" "$WORK/res" "$WORK/r" "$WORK/assets" "$OUT/classes" "$OUT/test-classes"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

RES_ARGS=()
PKGS=()
for aar in $(split "$MAIN_LIST"); do
  name=$(basename "$aar" .aar)
  dir=$WORK/aar/$name
  unz "$aar" "$dir"
  [ -f "$dir/classes.jar" ] && unz "$dir/classes.jar" "$OUT/classes"
  if [ -d "$dir/libs" ]; then
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unz "$lib" "$OUT/classes"; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
  # the old support library (com.android.support) only lends its classes: androidx core and
  # friends define the same resources, and aapt refuses them twice
  case "$aar" in */com/android/support/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res=$WORK/res/$name
    cp -r "$dir/res" "$res"
    # aapt2 writes <id name="x"/>; aapt v1 wants <item type="id" name="x"/>.
    # aapt v1 also rejects a format= on a framework attr inside declare-styleable (constraintlayout).
    find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt2 accepts @id/x before any @+id/x; aapt v1 does not (material layouts).
    find "$res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$res")
  fi
done

# test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric): classes only
for aar in $(split "$ALL_LIST"); do
  if ! split "$MAIN_LIST" | grep -qxF "$aar"; then
    name=$(basename "$aar" .aar)
    unz "$aar" "$WORK/aar/$name"
    [ -f "$WORK/aar/$name/classes.jar" ] && unz "$WORK/aar/$name/classes.jar" "$OUT/test-classes"
  fi
done

cp "$SRC/AndroidManifest.xml" "$WORK/AndroidManifest.xml"
APP_RES=()
[ -d "$SRC/res" ] && APP_RES=(-S "$SRC/res")
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$WORK/assets/"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
# -S order = precedence: app first, then the AARs in pom declaration order
aapt package -f -m --auto-add-overlay \
  -M "$WORK/AndroidManifest.xml" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" \
  -A "$WORK/assets" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" \
  --extra-packages "$EXTRA" \
  -J "$WORK/r" \
  -F "$WORK/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$WORK/AndroidManifest.xml
android_merged_assets=$WORK/assets
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PKG
EOF

touch "$STAMP"
echo "android-res.sh: ${#PKGS[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) resource dirs linked"
