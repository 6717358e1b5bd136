#!/usr/bin/env bash
# Android steps of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs' classes onto the class path, runs Debian's aapt over the app's and the
# AARs' resources, writes the R classes and Robolectric's test_config.properties.
# Usage: android-prep.sh BASEDIR TARGETDIR.  NO_APT_INSTALL=1 turns off installing aapt.
set -euo pipefail
base=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$fw" ]; then
    if [ "${NO_APT_INSTALL:-}" != 1 ] && [ "$(id -u)" = 0 ]; then
        apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
    else
        echo "aapt and $fw are needed: apt-get install aapt android-framework-res" >&2
        exit 1
    fi
fi

# AAR classes go into target/classes (test-only AARs into target/test-classes).
unpack() {
    local from=$1 into=$2 f name dir jar
    mkdir -p "$into"
    for f in "$target/$from"/*.aar; do
        [ -e "$f" ] || continue
        name=$(basename "$f" .aar)
        dir=$target/aar/$name
        # The stamp sits in the class output, so a cleaned class folder is filled again.
        [ -f "$into/.aar-unpacked/$name" ] && continue
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$f" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/*' 'module-info.class'
        done
        mkdir -p "$into/.aar-unpacked" && touch "$into/.aar-unpacked/$name"
    done
}
unpack aar-files "$target/classes"
unpack aar-test-files "$target/test-classes"

prep="java $base/scripts/AndroidPrep.java"
$prep res "$base" "$target"
args=()
for d in "$target"/aapt-res-in/*/res; do args+=(-S "$d"); done
mkdir -p "$target/aapt-out"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
    "${args[@]}" "${assets[@]}" -m -J "$target/aapt-out" --output-text-symbols "$target/aapt-out" \
    -F "$target/app-res.ap_"
$prep r "$base" "$target"
