#!/usr/bin/env bash
# Android resources + AAR classes for a plain-Maven build; run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copy-dependencies has put
#   target/aars/main/*.aar  every AAR of the runtime tree  (includeScope=runtime)
#   target/aars/all/*.aar   every AAR of the test tree     (includeScope=test)
# (the dependency plugin has no "aar" unarchiver, so unpack-dependencies cannot be used).
# It:
#  1. unzips each AAR; puts classes.jar + libs/*.jar of main AARs into target/classes and of
#     test-only AARs (androidx.test:monitor ... from Robolectric) into target/test-classes
#  2. rewrites <id name="x"/> (aapt2-only short form) to <item type="id" name="x"/>
#  3. runs Debian's aapt (Android 10) against API 29 framework-res.apk over the app res and
#     every AAR's res: R.java for the app package and for every library package
#     (--extra-packages), target/resources.ap_ (for Robolectric), target/R.txt
# Env: TARGET BASEDIR APP_PACKAGE [AAPT] [FRAMEWORK_RES] [PLATFORM] (amazon: the Fire TV values of
# src/amazon/res come first)
set -euo pipefail
: "${TARGET:?}" "${BASEDIR:?}" "${APP_PACKAGE:?}"
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
shopt -s nullglob

unzip_classes() { # $1 = unpacked AAR dir, $2 = class output dir
  local j; mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do unzip -qo "$j" -d "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
}

MAIN_DIRS=()
for a in $(printf '%s\n' "$TARGET"/aars/main/*.aar | sort); do
  d="${a%.aar}"; rm -rf "$d"; unzip -qo "$a" -d "$d"
  unzip_classes "$d" "$TARGET/classes"
  MAIN_DIRS+=("$d")
done
for a in "$TARGET"/aars/all/*.aar; do                 # test-only AARs
  [ -f "$TARGET/aars/main/$(basename "$a")" ] && continue
  d="${a%.aar}"; rm -rf "$d"; unzip -qo "$a" -d "$d"
  unzip_classes "$d" "$TARGET/test-classes"
done

R_DIR="$TARGET/generated-sources/r"
rm -rf "$R_DIR" "$TARGET/assets" "$TARGET/resources.ap_"
mkdir -p "$R_DIR" "$TARGET/assets"

res_args=(); pkgs=()
[ "${PLATFORM:-}" = amazon ] && res_args+=(-S "$BASEDIR/src/amazon/res")
[ -d "$BASEDIR/src/main/res" ] && res_args+=(-S "$BASEDIR/src/main/res")   # first -S wins
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$TARGET/assets/"
for d in "${MAIN_DIRS[@]}"; do
  if [ -d "$d/res" ]; then
    { grep -rlZ --include='*.xml' '<id ' "$d/res" || true; } | xargs -0 -r \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$TARGET/assets/"
  # an R class for every library whose code may read its own R: it has res or a non-empty R.txt
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

set -x
"$AAPT" package -f -m \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$TARGET/assets" \
  -I "$FRAMEWORK_RES" \
  --auto-add-overlay \
  --no-version-vectors \
  -J "$R_DIR" \
  --extra-packages "$extra" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
{ set +x; } 2>/dev/null
cp "$BASEDIR/src/main/AndroidManifest.xml" "$TARGET/AndroidManifest.xml"
