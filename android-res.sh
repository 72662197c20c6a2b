# Unpacks the AARs that the pom copied to target/aars (their classes go to target/classes) and
# runs Debian's aapt: R.java for the app and each library with resources, and the resource apk
# that Robolectric loads through com/android/tools/test_config.properties.
set -e
cd target/aars
res=() packages=()
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d ../classes; fi
    if [ -d "$dir/res" ]; then
        res+=(-S "target/aars/$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
cd ../..
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zalnetra.d2b\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" \
    > target/test-classes/com/android/tools/test_config.properties
