#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml). It lays out what javac and kotlinc read, unpacks
# the AARs that maven-dependency-plugin copied to target/aar, links all resources with Debian's aapt
# and writes Robolectric's resource settings.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

# 1. Sources: src/main/java less the files and folders named in build/excluded.txt (paths under
#    src/main/java; '#' starts a comment). The README says why each one is still out.
rm -rf "$T/java-src" && mkdir -p "$T" "$T/empty-src"
cp -rs "$PWD/src/main/java" "$T/java-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | while read -r p; do
  [ -n "$p" ] && rm -rf "$T/java-src/$p"
done

# 2. AARs: classes (and bundled jars) onto target/classes, resources fixed for Android 10's aapt.
X="$T/aar-x"
mkdir -p "$X" "$T/classes"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d="$X/$name"
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  rm -f "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/MANIFEST.MF
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e '/android:lStar/d'
  fi
  touch "$d/.done"
done

# 3. Ids that layouts name before any @+id declares them.
IDS="$T/aar-ids/values"
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  declared=$(find "$X"/*/res src/main/res -path '*/values*' -name '*.xml' -exec cat {} + |
    grep -oE '<item type="id" name="[^"]+"|<item name="[^"]+" type="id"' | grep -oE 'name="[^"]+"' | sort -u)
  find "$X"/*/res src/main/res -path '*/layout*' -name '*.xml' -exec cat {} + | grep -oE '@\+?id/[A-Za-z0-9_]+' |
    sed -E 's#@\+?id/##' | sort -u | while read -r id; do
      grep -qx "name=\"$id\"" <<<"$declared" || echo "<item type=\"id\" name=\"$id\"/>"
    done
  echo '</resources>'
} > "$IDS/ids.xml"

# 4. One aapt call: the app's resources first, then every AAR's. R classes are written for the AAR
#    packages only; the project's own R classes are committed and public.xml pins their ids.
res_args=(-S src/main/res)
pkgs=()
for d in "$X"/*/; do
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
res_args+=(-S "$T/aar-ids")
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]:1}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  --custom-package "${pkgs[0]}" --extra-packages "$extra"

# 5. Robolectric's binary resource mode reads this.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.bravilix.loveting
EOF
