#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs, makes R and the resource
# package with Debian's aapt, tells Robolectric where they are, and makes the stand-in server's
# TLS key and the trust store the tests use.
set -euo pipefail
target=$1 framework=$2 keytool=$3
base=$(cd "$(dirname "$0")/.." && pwd)
res_args=() packages=()
for scope in main test; do
  out=$target/classes; [ $scope = test ] && out=$target/aar/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalderia.dictionary.android
PROPS
if [ ! -e "$target/stub-trust.p12" ]; then
  san=dns:www.dictionary.example,dns:updates.dictionary.example,dns:www.dictionary-app.example
  "$keytool" -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias server -dname CN=www.dictionary.example \
    -ext "SAN=$san" -storetype PKCS12 -keystore "$target/stub-key.p12" -storepass changeit -keypass changeit
  "$keytool" -exportcert -alias server -keystore "$target/stub-key.p12" -storepass changeit -file "$target/stub.crt"
  "$keytool" -importcert -noprompt -alias server -file "$target/stub.crt" -storetype PKCS12 \
    -keystore "$target/stub-trust.p12" -storepass changeit
fi
