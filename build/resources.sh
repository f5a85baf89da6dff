#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt2 (called by the pom in generate-sources):
# puts the AARs' classes on the class path (target/classes), links src/main/res with the AARs'
# res/ into target/resources.apk, writes R for the app and the library packages, and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
rm -rf $T/aar-res $T/res-zips $T/generated-sources/r
mkdir -p $T/classes $T/aar-res $T/res-zips $T/generated-sources/r $T/test-classes/com/android/tools
packages=()
overlays=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    mkdir -p "$dir"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d $T/classes >/dev/null 2>&1
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # androidx.cardview.R is given in src/main/java with its own numbers
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    if [ -d "$dir/res" ]; then
        $AAPT2 compile --dir "$dir/res" -o $T/res-zips/$name.zip
        overlays+=(-R $T/res-zips/$name.zip)
    fi
done
for res in stubs/*/res; do
    [ -d "$res" ] || continue
    name=stub-$(basename "$(dirname "$res")")
    $AAPT2 compile --dir "$res" -o $T/res-zips/$name.zip
    overlays+=(-R $T/res-zips/$name.zip)
done
$AAPT2 compile --dir src/main/res -o $T/res-zips/app.zip
# The resource table keeps the numbers of the given androidx/cardview/R.java.
awk '/static final class/ {type=$5} /public static final int [A-Za-z_]+ = [0-9]+;/ && type != "styleable" {
        name=$5; if (type == "style") gsub("_", ".", name);
        printf "com.cyvatec.carminevts:%s/%s = 0x%08x\n", type, name, $7 }' \
    src/main/java/androidx/cardview/R.java > $T/stable-ids.txt
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
$AAPT2 link -o $T/resources.apk -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    --java $T/generated-sources/r --extra-packages "$extra" --stable-ids $T/stable-ids.txt \
    --auto-add-overlay "${overlays[@]}" $T/res-zips/app.zip
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.cyvatec.carminevts
PROPS
