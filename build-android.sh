#!/bin/bash
# Android part of the Maven build (called by maven-antrun-plugin in generate-sources).
# Unpack AARs copied by maven-dependency-plugin, put their classes on the class path,
# compile resources with Debian's aapt and write Robolectric's test_config.properties.
# usage: build-android.sh <basedir> <target-dir>
set -euo pipefail
BASE=$(readlink -f "${1:-.}"); mkdir -p "${2:-target}"; T=$(readlink -f "${2:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
unz() { # zip dest
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
extract() { # aar -> dir ; classes.jar + libs/*.jar -> classes dir
  local aar=$1 dir=$2 classes=$3
  rm -rf "$dir"; mkdir -p "$dir"
  unz "$aar" "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$j" "$classes"
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  # aapt2-isms that Debian's aapt (v1) rejects:
  #  <id name="x"/>                          -> <item type="id" name="x"/>
  #  <attr format="float" name="android:a"/> -> <attr name="android:a"/> (re-declaring a framework attr)
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    #  forward references "@id/x" before "@+id/x" in a layout: aapt v1 needs "@+id/x"
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  fi
}
declare -a RES=() PKGS=()
for aar in "$T"/aar-files/main/*.aar; do
  n=$(basename "$aar" .aar)
  extract "$(readlink -f "$aar")" "$AARS/$n" "$(readlink -f "$T/classes")"
  [ -d "$AARS/$n/res" ] && [ -n "$(ls -A "$AARS/$n/res")" ] && RES+=(-S "$AARS/$n/res")
  # every library whose R.txt is not empty gets its own R class (its code reads it)
  if [ -s "$AARS/$n/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/$n/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aar-files/test/*.aar; do   # test-only AARs (androidx.test:monitor ...)
  n=$(basename "$aar" .aar)
  [ -f "$T/aar-files/main/$n.aar" ] && continue
  extract "$(readlink -f "$aar")" "$AARS/test-$n" "$(readlink -f "$T/test-classes")"
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=(aapt package -f --auto-add-overlay --no-version-vectors
     -M "$BASE/src/main/AndroidManifest.xml" -I "$FW"
     -S "$BASE/src/main/res" "${RES[@]}"
     --extra-packages "$EXTRA"
     -m -J "$T/generated-sources/r" -F "$T/resources.ap_")
[ -d "$BASE/src/main/assets" ] && CMD+=(-A "$BASE/src/main/assets")
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${CMD[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(readlink -f "$BASE/src/main/AndroidManifest.xml")
android_resource_apk=$(readlink -f "$T/resources.ap_")
android_custom_package=com.garrano.whoviewmyprofile
PROPS
