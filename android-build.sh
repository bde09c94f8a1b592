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
        # aapt (1) knows ids declared as <item type="id">, not aapt2's <id> tag.
        [ -d "$dir/res/values" ] && sed -i 's|<id name=|<item type="id" name=|g' "$dir"/res/values/*.xml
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
    link() {
        aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
            -I /usr/share/android-framework-res/framework-res.apk "$@" "${args[@]}" \
            --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen"
    }
    # values/public.xml fixes the ids of androidx.cardview's R (kept in the sources), whose attr
    # type is not the first one. aapt (1) accepts that only when every type has a public id, so a
    # first link without it lists the types, and each other type gets its id in a generated
    # public file.
    rm -rf "$target/res-nopublic" "$target/res-types" "$gen"
    mkdir -p "$gen" "$target/res-types/values" "$target/classes/com/android/tools"
    cp -r src/main/res "$target/res-nopublic"
    rm "$target/res-nopublic/values/public.xml"
    link -S "$target/res-nopublic"
    python3 - "$gen/com/evnevia/liangcaico/R.java" src/main/res/values/public.xml \
        > "$target/res-types/values/public_types.xml" <<'PY'
import re, sys
r, fixed = open(sys.argv[1]).read(), open(sys.argv[2]).read()
taken = {t: int(i[4:6], 16) for t, i in re.findall(r'type="(\w+)"[^>]*id="(0x\w+)"', fixed)}
free = (i for i in range(1, 256) if i not in taken.values() and i > 2)
print('<resources>')
for t, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', r, re.S):
    first = re.search(r'int (\w+)=', body)
    if t not in taken and first:
        print('<public type="%s" name="%s" id="0x7f%02x0000"/>' % (t, first.group(1), next(free)))
print('</resources>')
PY
    rm -rf "$gen"
    mkdir -p "$gen"
    link -S src/main/res -S "$target/res-types" -F "$target/resources.ap_"
    cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evnevia.liangcaico
EOF
    ;;
esac
