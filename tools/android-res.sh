#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# the AARs to target/aars/main (compile/runtime) and target/aars/test (all, incl. test-only).
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs), so that javac and
#     surefire see them;
#  2. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and
#     every AAR package (target/generated-sources/r) and a resource apk (target/robolectric/resources.ap_);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest
#     and the resource apk are (binary resources mode).
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail

BASEDIR=$1
TARGET=$2
FRAMEWORK_RES=$3

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
AAR_DIR=$TARGET/aar
GEN_R=$TARGET/generated-sources/r
RES_APK=$TARGET/robolectric/resources.ap_
CONFIG_DIR=$TARGET/generated-test-resources/robolectric/com/android/tools

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$GEN_R" "$(dirname "$RES_APK")" "$CONFIG_DIR" "$TARGET/classes" "$TARGET/test-classes"

unpack() { # $1 = aar file, $2 = class output dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit code 11 only says that the jar has no META-INF/ to leave out
    unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
  done
  return 0
}

for aar in "$TARGET"/aars/main/*.aar; do
  unpack "$aar" "$TARGET/classes"
done
for aar in "$TARGET"/aars/test/*.aar; do
  [ -f "$TARGET/aars/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$TARGET/test-classes"
done

# Resource dirs and R packages of the main AARs. Order of -S: the app first (it wins), then the
# libraries; aapt gives the first directory precedence.
RES_ARGS=(-S "$APP_RES")
PACKAGES=()
for aar in "$TARGET"/aars/main/*.aar; do
  dir=$AAR_DIR/$(basename "$aar" .aar)
  # AndroidX resources clash with the support library's in aapt; their classes stay on the class path
  case $(basename "$aar") in androidx.*) continue;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

rm -rf "$GEN_R"; mkdir -p "$GEN_R"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN_R" \
  --extra-packages "$EXTRA" \
  -F "$RES_APK"
set +x

cat > "$CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: $(ls "$TARGET"/aars/main | wc -l) main AARs, R packages: $APP_PKG:$EXTRA"
