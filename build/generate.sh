#!/bin/bash
# Unpacks every AAR that Maven copied (their classes go into target/classes, as Maven puts no AAR on
# a class path), links the app's resources with theirs (Debian's aapt) into R.java and the resource
# apk that Robolectric reads, then builds native-lib with gcc against the JDK's JNI headers.
# Arguments: the folder of the copied AARs, the folder for native-lib, the content server's URL.
set -euo pipefail
aars=$1 native=$2 server=$3
out=target/generated-sources/r
mkdir -p "$out" "$native" target/generated-test-resources/com/android/tools
mkdir -p target/classes
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
    fi
done
args=() packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$extra" -F target/resources.ap_
cat > target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.dalbeno.dan
PROPS
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -DSERVER_URL="\"$server\"" \
    src/main/cpp/native-lib.c -o "$native/libnative-lib.so"
