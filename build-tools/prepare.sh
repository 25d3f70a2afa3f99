#!/usr/bin/env bash
# generate-sources step: brings the AARs' classes and resources into the build, rewrites
# android.support references to androidx, runs aapt and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r

ASM=$(ls $AARS/asm/*.jar | tr '\n' ':')
jars=()
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
[ -d src/main/assets ] && res+=(-A src/main/assets)
packages=com.norbelio.commonality:cn.com.norbelio.netease:com.meiqia.meiqiasdk

for scope in main test; do
    for aar in $AARS/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar/$name
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        if [ $scope = test ]; then
            unzip -qo "$dir/classes.jar" -d $T/test-classes
            continue
        fi
        [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt1 rejects <id name="x"/> (lifecycle 2.3, savedstate 1.1)
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
            res+=(-S "$dir/res")
        fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages=$packages:$pkg
    done
done

# route tables: ARouter's own and the app's (checked in under src/main/java)
ROUTES=$( (unzip -Z1 $T/aar/arouter-api-*/classes.jar; cd src/main/java && ls com/alibaba/android/arouter/routes/*.java) \
    | sed -n 's#^\(com/alibaba/android/arouter/routes/ARouter\$\$\(Root\|Interceptors\|Providers\)\$\$[^/]*\)\.\(class\|java\)$#\1#p' | tr / . | tr '\n' ' ')
ROUTES=$ROUTES java -cp "$ASM" build-tools/Jetify.java $T/classes "${jars[@]}" $AARS/jars/*.jar

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$packages" \
    -F $T/resources.ap_
# the source holds its own cn/com/norbelio/m/Manifest.java
rm -f $T/generated-sources/r/cn/com/norbelio/m/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.com.norbelio.m
EOF
