#!/bin/bash
# Run by the pom (generate-sources) after maven-dependency-plugin has copied every AAR to target/aar:
# unpacks them, puts their classes.jar on the class path (target/classes), and links all resources
# with Debian's aapt into target/resources.ap_ (read by Robolectric via test_config.properties),
# generating R.java for the app, every library package with an R.txt.
set -euo pipefail
cd "$(dirname "$0")/target"
S=() A=() P=$(IFS=:; echo "$*")
[ -d ../src/main/assets ] && A+=(-A ../src/main/assets)
for aar in aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -d "$d/assets" ] && A+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
# aapt v1 rejects <id name=..>, a format on an android: attr in a declare-styleable, and @id/x before @+id/x
find aar -path '*/res/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find aar -path '*/res/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
rm -rf generated-sources/r && mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
