#!/bin/sh
# Unpack the AARs Maven copied to target/aars: classes -> target/classes, res/ -> aapt
set -e
cd "$(dirname "$0")"
T=target; RES=; PKGS=
mkdir -p $T/aar $T/classes $T/r $T/test-classes/com/android/tools
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# aapt v1 knows no <id name=".."/> tag (aapt2 does)
find $T/aar -path '*/res/values*.xml' -exec sed -i 's/<id /<item type="id" /g;s#</id>#</item>#g' {} +
aapt package -f -m --auto-add-overlay --extra-packages ${PKGS#:} -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r -F $T/resources.ap_
rm -rf $T/aars  # so a stale AAR from an older version never lingers
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
