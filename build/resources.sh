#!/usr/bin/env bash
# The resource step of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, links src/main/res with theirs through aapt2
# against Debian's framework-res.apk, keeps the committed R.java's numeric ids, writes the
# libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
PKG=com.rallavia.horseracepredictor
R_JAVA=src/main/java/com/rallavia/horseracepredictor/R.java
T=$PWD/target
rm -rf "$T/aar/x" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# Each AAR's classes go to target/classes, or to target/test-classes when only the tests use it.
links=() packages=()
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    unzip -qo "$aar" -d "$dir"
    out=$T/test-classes
    [ -f "$T/aar/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -n "$(find "$dir/res" -type f 2>/dev/null | head -1)" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
        links+=(-R "$T/res/$name.zip")
        packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"

# R.java's fields as "type name value"; a style's "_" is "." in its resource name.
awk '/static final class/ { type = $5 }
     /public static int/ { sub(";", "", $6); print type, $4, $6 }' "$R_JAVA" > "$T/res/committed.txt"
while read -r type name value; do
    [ "$type" = style ] && name=${name//_/.}
    printf '%s:%s/%s = 0x%08x\n' "$PKG" "$type" "$name" "$value"
done < "$T/res/committed.txt" > "$T/res/stable-ids.txt"

aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${links[@]}" -R "$T/res/app.zip" --stable-ids "$T/res/stable-ids.txt" \
    --java "$T/res/gen" "${packages[@]}" -o "$T/resources.apk"

# The committed R.java is compiled, not aapt2's copy of it: the two must agree on every id.
declare -A linked
while read -r type name value; do
    linked[$type/$name]=$value
done < <(awk '/static final class/ { type = $5 }
              /public static final int [^\[]*=/ { split($5, f, "[=;]"); print type, f[1], f[2] }' \
         "$T/res/gen/${PKG//.//}/R.java")
mismatches=0
while read -r type name value; do
    id=${linked[$type/$name]:-}
    if [ -n "$id" ] && [ $((id)) -ne "$value" ]; then
        echo "R.java gives $type/$name $value, the linked table $((id))" >&2
        mismatches=1
    fi
done < "$T/res/committed.txt"
[ "$mismatches" = 0 ] || exit 1

rm "$T/res/gen/${PKG//.//}/R.java"
cp -r "$T/res/gen/." "$T/generated-sources/r/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF
