#!/bin/bash
# Puts each AAR's classes on the class path (Maven leaves AARs off it) and runs aapt once:
# R for the app and for every library, and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  case $aar in */test/*) [ -f $T/aar/main/$name.aar ] && continue; out=$T/test-classes;; *) out=$T/classes;; esac
  x=$T/aar/x/$name
  mkdir -p $x && unzip -qo "$aar" -d $x
  for jar in $x/classes.jar $x/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d $out -x 'META-INF/*' 2>/dev/null || true; done
  [ $out = $T/classes ] || continue
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml | head -1))
  if [ -d $x/res ]; then
    case $name in material-*) RES=(-S $x/res "${RES[@]}");; *) RES+=(-S $x/res);; esac
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
