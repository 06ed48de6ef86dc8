#!/bin/bash
# Prepares an Android app for a plain Maven + Robolectric build (no Gradle, no Android SDK).
# usage: android-prepare.sh <basedir> <jetifier-classpath> [excluded sources]
# Needs: Debian's aapt and android-framework-res (apt-get install aapt android-framework-res), a JDK.
set -euo pipefail
B=$1; JCP=$2; EXCLUDED=${3:-}; T=$B/target
# The sources that compile: src/main/java less the files the pom still leaves out.
rm -rf "$T/app-src"; cp -r "$B/src/main/java" "$T/app-src"
for f in $EXCLUDED; do rm -f "$T/app-src/$f"; done
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# AARs built against the old support library: rewrite them to AndroidX first.
JETIFY=${JETIFY_REGEX:-'^(album|refresh-layout-kernel|refresh-header-classics|refresh-footer-classics|refresh-drawable-paint)-'}
rm -rf "$T/aar" "$T/aar-res" "$T/aar-jetified"; mkdir -p "$T/aar" "$T/aar-res" "$T/aar-jetified" "$T/classes"
for f in "$T"/aar-src/*.aar; do
  n=$(basename "$f" .aar)
  if [[ $n =~ $JETIFY ]]; then java -cp "$JCP" "$B/build/Jetify.java" "$f" "$T/aar-jetified/$n.aar" 2>/dev/null; f=$T/aar-jetified/$n.aar; fi
  mkdir -p "$T/aar/$n"; (cd "$T/aar/$n" && jar xf "$f")
  # classes.jar (and libs/*.jar) go into target/classes, the one class-path entry that javac, kotlinc and surefire all see
  for j in "$T/aar/$n/classes.jar" "$T"/aar/$n/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
# Copy library res and rewrite the three constructs that aapt v1 rejects.
S=(); P=()
for d in "$T"/aar/*/; do
  n=$(basename "$d"); [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  find "$T/aar-res/$n" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id( +name="[^"]*") */>#<item type="id"\1/>#g' \
    -e 's#<attr +format="[^"]*" +name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr +name="(android:[^"]*)" +format="[^"]*"#<attr name="\1"#g' {} +
  find "$T/aar-res/$n" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  S+=(-S "$T/aar-res/$n"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${P[*]}")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
# Robolectric reads this from the test class path (binary resources mode).
mkdir -p "$T/robolectric-config/com/android/tools"
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=co.calverel.app
PROPS
echo "android-prepare: ${#P[@]} library packages, R.java in target/generated-sources/r"
