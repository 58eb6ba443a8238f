#!/usr/bin/env bash
# Makes the Android parts Maven cannot: unpacks the AARs (classes into target/classes, resources
# for aapt), generates R with aapt, writes Robolectric's test_config.properties and the
# self-signed certificate of the backend stand-in (stubs/server).
set -euo pipefail
target=${1:-target}
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
target=$(cd "$target" && pwd)
base=$(pwd)

res_args=(-S "$base/src/main/res")
packages=com.mellalix.payment.kit
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
        done
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case "$pkg" in ""|com.lornevik.smartstudentmodified) ;; *) packages="$packages:$pkg" ;; esac
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lornevik.smartstudentmodified
PROPS

if [ ! -f "$target/stub-server.jks" ]; then
    keytool -genkeypair -keystore "$target/stub-server.jks" -storepass changeit -keypass changeit \
        -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.example" \
        -ext "SAN=dns:service.example,dns:test.service.example,dns:dev.service.example,dns:testpay.mellalix.in,dns:pay.mellalix.in,ip:127.0.0.1" >/dev/null 2>&1
fi
