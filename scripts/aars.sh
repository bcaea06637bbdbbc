#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AndroidX and material AARs (and plain jars) that
# maven-dependency-plugin copied into target/aars, puts their classes on the compile class path
# (target/classes), and links the app's resources with every library's in one aapt call: R.java
# for the app and for each library package, and target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-aar-classes
res=() pkgs=()
for f in $t/aars/*; do
    n=$(basename "$f"); n=${n%.*}
    case "$f" in
        *.jar) unzip -qo "$f" -d $t/classes -x 'META-INF/*' ;;
        *.aar)
            d=$t/aar/$n
            unzip -qo "$f" -d "$d"
            unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)") ;;
    esac
done
for f in $t/test-aars/*.aar; do
    d=$t/aar/test-$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/test-aar-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
