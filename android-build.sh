#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin) for what the Android Gradle plugin would do:
#   android-build.sh TARGET classes OUT_DIR AAR_LIST -> unpacks each AAR's classes.jar into OUT_DIR
#   android-build.sh TARGET res AAR_LIST             -> links src/main/res with the AARs' res/ through
#                                       aapt into R.java and TARGET/resources.ap_, and writes the test
#                                       configuration Robolectric reads
set -euo pipefail
cd "$(dirname "$0")"
target=$1
aars=$target/aars
mode=$2
shift 2

unpack() { # aar path -> folder under target/aars
    local aar=$1 dir=$aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*' 2>/dev/null || true
    fi
    echo "$dir"
}

case $mode in
classes)
    out=$1
    mkdir -p "$out"
    IFS=: read -ra entries < "$2" || true
    for entry in "${entries[@]}"; do
        [[ $entry == *.aar ]] || continue
        # An AAR unpacked before has its classes in place already (the main ones for the tests).
        [ -d "$aars/$(basename "$entry" .aar)" ] && continue
        dir=$(unpack "$entry")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || true
        done
    done
    ;;
res)
    IFS=: read -ra entries < "$1" || true
    args=()
    packages=()
    for entry in "${entries[@]}"; do
        [[ $entry == *.aar ]] || continue
        dir=$(unpack "$entry")
        [ -d "$dir/res" ] && args+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.cardview's R is kept in the sources with its own ids.
        [ -n "$package" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
    done
    gen=$target/generated-sources/r
    mkdir -p "$gen" "$target/classes/com/android/tools"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
        -I /usr/share/android-framework-res/framework-res.apk \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" \
        -J "$gen" -F "$target/resources.ap_"
    cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evnevia.liangcaico
EOF
    ;;
esac
