#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar/{main,test} onto the class paths, links the
# app's resources with the libraries' through aapt (R classes and target/resources.ap_), and writes
# Robolectric's test_config.properties. Run by the pom in generate-sources: aapt.sh BASEDIR FRAMEWORK_RES
set -e
base=$1
cd "$base/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r
res='' pkgs=''
for kind in main test; do
  for f in aar/$kind/*.aar; do
    if [ ! -e "$f" ]; then continue; fi
    d=aars/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    out=classes; if [ $kind = test ]; then out=test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/*'; fi
    done
    if [ $kind = main ]; then
      if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
    fi
  done
done
assets=''
if [ -d "$base/src/main/assets" ]; then assets="-A $base/src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res $assets \
  -I "$2" -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.paidandemo\n' \
  "$base/src/main/AndroidManifest.xml" "$base/target/resources.ap_" > test-classes/com/android/tools/test_config.properties
