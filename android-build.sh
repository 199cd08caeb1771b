#!/usr/bin/env bash
# Android steps Maven can't do by itself, run by exec-maven-plugin in generate-sources.
# Input:  target/aars/{main,test}/*.aar  (copied there by maven-dependency-plugin copy-dependencies)
# Output: AAR classes.jar (+ libs/*.jar) extracted into target/classes (main AARs) / target/test-classes (test-only AARs)
#         target/generated-sources/r/**/R.java for the app package and every AAR package (aapt)
#         target/android/resources.ap_ (compiled resources + binary manifest) and target/android/AndroidManifest.xml
#         target/test-classes/com/android/tools/test_config.properties (tells Robolectric where all of that is)
set -euo pipefail

BASE=${1:?basedir}
TARGET=${2:?build dir}
APP_PACKAGE=${APP_PACKAGE:-jp.ptsc.mypage}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

ANDROID_OUT=$TARGET/android
R_OUT=$TARGET/generated-sources/r
rm -rf "$ANDROID_OUT" "$R_OUT"
mkdir -p "$ANDROID_OUT" "$R_OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# AARs are built for aapt2; rewrite the few aapt2-only forms in their values XML so Debian's aapt (v1) takes them:
#   <id name="x"/>                         -> <item type="id" name="x"/>
#   <attr format="float" name="android:x"/> -> <attr name="android:x"/>   (aapt1: "Attribute android:x has already been defined")
#   <attr name="android:lStar"/>            -> dropped (API 31 attr, androidx.core >= 1.7 ColorStateListItem); R field re-added below
#   <dimen name="x">30%</dimen>             -> <item name="x" type="dimen" format="fraction">30%</item>   (aapt1: "Fraction types not allowed")
normalize_res() {
  [ -d "$1/res" ] || return 0
  # drop resource dirs for API levels above the framework-res we link against (29): they name @android: things it lacks
  find "$1/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g'
  # aapt1 rejects a layout's forward reference "@id/x" to an "@+id/x" further down the file: pre-declare every @+id
  local ids declared
  ids=$( { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1/res" || true; } | sed 's#@+id/##' | sort -u)
  declared=$( { cat "$1"/res/values*/*.xml 2>/dev/null || true; } | { grep -oE '<item (type="id" name="[^"]+"|name="[^"]+" type="id")' || true; } | sed -E 's#.*name="([^"]+)".*#\1#' | sort -u)
  ids=$(comm -23 <(echo "$ids") <(echo "$declared") | grep . || true)
  if [ -n "$ids" ]; then
    mkdir -p "$1/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
      echo '</resources>'; } > "$1/res/values/aapt1_forward_ids.xml"
  fi
}

# unzip every copied AAR (target/aars/<scope>/<group>.<artifact>-<version>.aar) into a dir of the same name
unpack_aars() {
  local f d
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    normalize_res "$d"
  done
}
aar_dirs() { [ -d "$1" ] && find "$1" -mindepth 1 -maxdepth 1 -type d | sort; true; }

extract_classes() { # $1 = aar dir, $2 = classes output dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2"
  done
}

# the sources javac and kotlinc compile: src/main/java and stubs/java
SRC_OUT=$TARGET/src-main
rm -rf "$SRC_OUT"; mkdir -p "$SRC_OUT"
cp -r "$BASE/src/main/java/." "$SRC_OUT/"
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$SRC_OUT/"

unpack_aars "$TARGET/aars/main"
unpack_aars "$TARGET/aars/test"
mapfile -t MAIN_AARS < <(aar_dirs "$TARGET/aars/main")
mapfile -t TEST_AARS < <(aar_dirs "$TARGET/aars/test")

for d in "${MAIN_AARS[@]}"; do extract_classes "$d" "$TARGET/classes"; done
for d in "${TEST_AARS[@]}"; do extract_classes "$d" "$TARGET/test-classes"; done

# resources: app res first, then every AAR's res as an overlay; R classes for every AAR package
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "${MAIN_AARS[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

cp "$BASE/src/main/AndroidManifest.xml" "$ANDROID_OUT/AndroidManifest.xml"

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ANDROID_OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA_PKGS" \
  -J "$R_OUT" \
  -F "$ANDROID_OUT/resources.ap_"

# androidx.core >= 1.7 code reads R.styleable.ColorStateListItem_android_lStar (only on its pre-API-31 path);
# point it at the index of the app-namespace ColorStateListItem_lStar so the field exists
find "$R_OUT" -name R.java -print0 | xargs -0 -r grep -l 'ColorStateListItem_lStar' | while read -r f; do
  grep -q 'ColorStateListItem_android_lStar' "$f" || sed -i -E \
    's#^([[:space:]]*public static (final )?int )ColorStateListItem_lStar([[:space:]]*=[[:space:]]*[0-9]+;)#&\n\1ColorStateListItem_android_lStar\3#' "$f"
done

# Robolectric (no AGP): read by org.robolectric.internal.DefaultManifestFactory from the test class path
# (Robolectric 4.18.1 reads only these three keys; android_merged_resources/_assets are ignored now)
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ANDROID_OUT/AndroidManifest.xml
android_resource_apk=$ANDROID_OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-build: ${#MAIN_AARS[@]} main AARs, ${#TEST_AARS[@]} test AARs, $(echo "$EXTRA_PKGS" | tr ':' '\n' | grep -c .) R packages"
