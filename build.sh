#!/bin/bash
# 构建准备（mvn 在 generate-sources 阶段调用）：解包 aar、aapt 生成 R 与资源包、
# 按 build-exclude.txt 选出源文件并写 kotlinc/javac 的参数文件。
set -euo pipefail
T=$PWD/target
mkdir -p "$T/aar" "$T/aar-classes" "$T/generated-sources/r" "$T/android-all"

# 1. 解包每个 aar；aapt v1 不认 aapt2 的 <id name="x"/> 简写
extra=com.zbhlw.zyxsg:com.zensatra.base
res_args=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    d=$T/aar/$(basename "$aar" .aar)
    # 仅测试用的 aar（androidx.test 等）解到另一目录，不进主编译的类路径
    cls=$T/aar-classes; grep -q "$aar" "$T/aars-main.txt" || cls=$T/aar-test-classes
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d" && unzip -q -o "$aar" -d "$d"
        [ -d "$d/res" ] && { grep -rl "<id name=" "$d/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g'
        for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' -d "$cls" 2>/dev/null; done
        touch "$d/.done"
    fi
    grep -q "$aar" "$T/aars-main.txt" || continue
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done

# 2. aapt 生成各包的 R 与资源包 resources.ap_（含 assets）
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_" -A src/main/assets

# 3. android-all 只留 .class（kotlinc 1.7 读不了它的 kotlin_module）
jars_main=$(cat "$T/jars-main.txt")
allall=$(tr ':' '\n' <<< "$jars_main" | grep '/android-all/')
[ -f "$T/android-all/.done" ] || { unzip -q -o "$allall" '*.class' -d "$T/android-all"; touch "$T/android-all/.done"; }
cp_main=$(tr ':' '\n' <<< "$jars_main" | grep -v '/android-all/' | paste -sd:):$T/aar-classes:$T/android-all
cp_test=$(tr ':' '\n' < "$T/jars-test.txt" | grep -v '/android-all/' | paste -sd:):$T/aar-classes:$T/aar-test-classes:$T/android-all:$T/classes

# 4. 源文件：src/main/java 与 stubs/，除去 build-exclude.txt 所列
find src/main/java stubs -name '*.kt' -o -name '*.java' | sort | grep -vxFf <(grep -v '^#' build-exclude.txt | sed '/^$/d') > "$T/sources.txt" || true
plugins="-Xplugin=$T/tools/kotlin-android-extensions.jar -Xplugin=$T/tools/kotlin-parcelize-compiler.jar"
popt="plugin:org.jetbrains.kotlin.android:package=uni.UNIAF9CAB0,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:features=views"
common="-jvm-target 1.8 -no-stdlib -no-reflect -language-version 1.8 -opt-in=kotlin.ExperimentalStdlibApi -Xnullability-annotations=@android.annotation:warn -nowarn"
{
    echo "-d $T/classes -classpath $cp_main $common $plugins -P $popt"
    sed "s|^|$PWD/|" "$T/sources.txt"
    find "$T/generated-sources/r" -name '*.java'
} > "$T/kotlinc-main.args.new"
{
    echo "-d $T/test-classes -classpath $cp_test $common -Xskip-prerelease-check -Xskip-metadata-version-check -Xfriend-paths=$T/classes $plugins -P $popt"
    find src/test/java -name '*.kt' | sed "s|^|$PWD/|"
} > "$T/kotlinc-test.args"
{
    echo "-nowarn -source 8 -target 8 -encoding UTF-8 -d $T/classes -cp $T/classes:$cp_main"
    grep '\.java$' "$T/sources.txt" | sed "s|^|$PWD/|" || true
    find "$T/generated-sources/r" -name '*.java'
} > "$T/javac-main.args"

# 5. 源码或资源有变才重编（target/main.stamp 对 kotlinc-main.args）
sum=$(cat "$T/kotlinc-main.args.new" | xargs -n1 2>/dev/null | grep -E '\.(kt|java)$' | xargs cat | cat - "$T/kotlinc-main.args.new" | sha1sum)
if [ ! -f "$T/kotlinc-main.args" ] || [ "$(cat "$T/main.sum" 2>/dev/null)" != "$sum" ]; then
    mv "$T/kotlinc-main.args.new" "$T/kotlinc-main.args"; echo "$sum" > "$T/main.sum"
else
    rm "$T/kotlinc-main.args.new"
fi
