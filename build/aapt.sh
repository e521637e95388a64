#!/bin/sh
# Unpacks the AAR dependencies, puts their classes on the class path, builds R and the resource
# APK with aapt, and makes the stub server's keystore (argument 1) for the https hosts in stubs/hosts.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
S=""; P=""
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); rm -rf $T/aar/$n; mkdir -p $T/aar/$n; unzip -q -o -d $T/aar/$n $f
  [ -f $T/aar/$n/classes.jar ] && unzip -q -o -d $T/classes $T/aar/$n/classes.jar
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then
    S="$S -S $T/aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages ${P#:} -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
if [ ! -f "$1" ]; then
  SAN=$(awk '$1 !~ /^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
  keytool -genkeypair -keystore "$1" -storepass changeit -keypass changeit -alias stub -keyalg RSA \
    -keysize 2048 -validity 3650 -dname CN=stub -ext SAN=$SAN >/dev/null 2>&1
fi
