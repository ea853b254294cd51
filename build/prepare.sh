#!/usr/bin/env bash
# Makes what Android's build tools would: puts the AARs' classes on the class path, runs Debian's aapt
# over the app's and the AARs' resources (resource package + R classes) and writes Robolectric's
# test_config.properties. Called by the pom in generate-sources.
set -euo pipefail
T=${1:-target}
APP=src/main
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() pkgs=(com.frame.abs)
rm -rf $T/aar
for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M $APP/AndroidManifest.xml -S $APP/res "${res_args[@]}" \
  -A $APP/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$APP/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/$APP/assets
android_custom_package=com.drabelix.dtzq
PROPS
