#!/bin/sh
# Run by the POM (generate-sources) after dependency:copy-dependencies filled target/aars/<scope>/: unpacks the AARs,
# runs aapt (R.java for the app and every library package, target/app.ap_), writes Robolectric's test_config.properties.
set -eu
case ${1:-target} in /*) ;; *) set -- "$PWD/${1:-target}" ;; esac
T=${1:-target} FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "aar.sh: apt-get install -y aapt android-framework-res" >&2; exit 1; }
pkg() { grep -o '[[:space:]]package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
RES="" PKGS=""
for dir in $T/aars/*; do
  if [ "$(basename "$dir")" = test ]; then out=$T/test-classes; else out=$T/classes; fi
  for aar in "$dir"/*.aar; do
    x=$T/aar/$(basename "$aar" .aar)
    rm -rf "$x"; mkdir -p "$x" $out; unzip -q "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi; done
    [ $out = $T/classes ] || continue        # test-only AARs (androidx.test:monitor): classes only
    PKGS="$PKGS:$(pkg "$x/AndroidManifest.xml")"
    [ -d "$x/res" ] || continue
    # aapt2-only syntax that aapt 1 rejects: <id name=".."/>, and format= on android: attrs
    find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's/<id name="/<item type="id" name="/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    RES="$RES -S $x/res"
  done
done
# aapt 1 cannot resolve an @id/x used before its @+id/x: declare every id up front
mkdir -p $T/aapt-ids/values
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res stubs/res $T/aar/*/res 2>/dev/null | sort -u |
  sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'; echo '</resources>'; } > $T/aapt-ids/values/ids.xml
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res $RES \
  -S $T/aapt-ids -A src/main/assets -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "${PKGS#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
EOT
