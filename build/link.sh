#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars (classes onto the class
# path, res/ for linking), then links the app's resources with theirs through Debian's aapt:
# R for com.wecr.supervpn and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
r=$1
t=target
mkdir -p "$r" $t/aar $t/classes $t/test-classes
res=()
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d"
  unzip -q "$aar" -d "$d"
  out=$t/classes
  # androidx.test:monitor is for the tests alone
  [[ $d == */monitor-* ]] && out=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $out
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# aapt rejects the short <id name="…"/> tag
sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' $t/aar/lifecycle-runtime-*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$r" -F $t/resources.ap_
