#!/bin/bash
# Unpacks the aars that maven-dependency-plugin copied into target/aar: their classes go into
# target/classes, their res/ and packages into the one aapt call that makes R for the app, for
# com.core.base and com.common.dialog (which use their own R) and for every aar.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=(); P=(com.core.base com.common.dialog)
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
pk=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages $pk
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.meltatia.user
P
for a in $t/aar-test/*.aar; do
  unzip -qo -p $a classes.jar > ${a%.aar}.jar
  (cd $t/test-classes && unzip -qo ../../${a%.aar}.jar -x 'META-INF/*')
done
