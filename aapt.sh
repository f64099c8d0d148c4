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
# aapt v1 knows no res/navigation: the graphs are linked as xml and R.navigation names the same ids
rm -rf $t/res-main; cp -r src/main/res $t/res-main
nav=$(ls $t/res-main/navigation 2>/dev/null | sed 's/\.xml$//')
if [ -n "$nav" ]; then mkdir -p $t/res-main/xml; mv $t/res-main/navigation/* $t/res-main/xml/; fi; rm -rf $t/res-main/navigation
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $t/res-main "${S[@]}" -I $fw \
  $([ -d src/main/assets ] && echo -A src/main/assets) -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
if [ -n "$nav" ]; then
  rj=$t/generated-sources/r/com/bm/smarthome/R.java
  ids=$(sed -n '/ class xml {/,/^    }/p' $rj | grep -E "int ($(echo $nav | tr ' ' '|'))=")
  sed -i '$d' $rj; printf '    public static final class navigation {\n%s\n    }\n}\n' "$ids" >> $rj
fi
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bm.smarthome
P
