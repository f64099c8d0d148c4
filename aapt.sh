#!/bin/bash
# Unpacks the AARs: their classes go to target/classes, their resources are linked with the app's by aapt.
set -e
# until every file compiles: the sources less the files named in build-exclude.txt
rm -rf target/src-main; mkdir -p target; cp -r src/main/java target/src-main
[ -f build-exclude.txt ] && (cd target/src-main && grep -v '^#' ../../build-exclude.txt | xargs -r rm -rf)
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-x $t/classes $t/generated-sources/r
fw=$t/android-all-14.jar
S=(); P=()
for aar in $t/aar/*.aar; do
  n=$(basename $aar .aar); d=$t/aar-x/$n; mkdir -p $d; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find $d/res -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I $fw \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bm.smarthome
P
