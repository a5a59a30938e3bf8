#!/usr/bin/env bash
# The older Java app (com.lansavo.ratp) is a second program with its own manifest and resources.
# This unpacks the android.support AARs that pom.xml's part older names (written <type>aar</type>
# before <version>, so that build/aapt.sh, which makes the current app's resources, leaves them)
# into target/aar-older (their classes.jar join the compile class path), and makes with Debian's
# aapt the R classes of com.lansavo.ratp and of the AARs' packages (target/generated-sources/r-older)
# and the program's resource APK target/resources-older.ap_, from src/older/AndroidManifest.xml,
# src/older/res and the AARs' res.
#   $1 project root, $2 target dir, $3 local Maven repository
set -euo pipefail
root=$1; target=$2; repo=$3
fw=/usr/share/android-framework-res/framework-res.apk
app=com.lansavo.ratp
gen=$target/generated-sources/r-older
aars=$target/aar-older
filtered=$target/aar-older-res
mkdir -p "$aars" "$filtered"

# the AARs written <type>aar</type> before <version> (part older's form)
mapfile -t files < <(tr -d '\n ' < "$root/pom.xml" | grep -oE '<groupId>[^<]+</groupId><artifactId>[^<]+</artifactId><type>aar</type><version>[^<]+</version>' \
  | sed -E 's|<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><type>aar</type><version>([^<]+)</version>|\1 \2 \3|' \
  | while read -r g a v; do echo "$repo/${g//.//}/$a/$v/$a-$v.aar"; done)
# Play services' own dialogs (the splash's check) with their strings, at the versions the current app's part names
for a in play-services-base play-services-basement; do
  v=$(tr -d '\n ' < "$root/pom.xml" | grep -oE "<artifactId>$a</artifactId><version>[^<]+" | head -1 | sed 's/.*<version>//')
  files+=("$repo/com/google/android/gms/$a/$v/$a-$v.aar")
done
[ -s "$target/framework-attrs.txt" ] || aapt dump resources "$fw" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > "$target/framework-attrs.txt"
pkgs=()
resdirs=()
for f in "${files[@]}"; do
  [ -f "$f" ] || { echo "missing AAR $f" >&2; exit 1; }
  # the group's last word first: android.arch.core and android.arch.lifecycle both have a runtime-1.1.1
  name=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")-$(basename "$f" .aar)
  d=$aars/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an androidx package (support 28 already uses some) has its R made by build/aapt.sh with the current app's
  [ -n "$pkg" ] && [[ "$pkg" != androidx.* ]] && pkgs+=("$pkg")
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  out=$filtered/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    cp -r "$d"/res/* "$out"/
    python3 "$root/build/filter_res.py" "$out" "$target/framework-attrs.txt"
    touch "$out/.done"
  fi
  resdirs+=(-S "$out")
done

rm -rf "$gen"; mkdir -p "$gen"
# its assets: the referential database that DatabaseHelper copies at the first start, made from the backend
# stand-in's network (the same city as the current app's)
rm -rf "$target/older-assets"; mkdir -p "$target/older-assets"
python3 "$root/build/older/referential.py" "$root/stubs/backend/network.json" "$target/older-assets/ratp.db"
cp -r "$root/src/older/assets/." "$target/older-assets/"  # and its own pages (credits)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/older/AndroidManifest.xml" -I "$fw" \
  -A "$target/older-assets" -J "$gen" -F "$target/resources-older.ap_" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -S "$root/src/older/res" "${resdirs[@]}"
python3 "$root/build/slim_r.py" "$gen" "$app"
# Play services' R classes: build/aapt.sh makes them for the current app, with its ids; this program's, with its ids,
# go to its configuration below, which a run of this program puts first on its class path
rm -rf "$target/older-gms-r" "$target/older-config/com/google"; mkdir -p "$target/older-config" "$target/older-gms-r"
mv "$gen/com/google" "$target/older-gms-r/"
javac -nowarn -d "$target/older-config" "$gen/com/lansavo/ratp/R.java" $(find "$target/older-gms-r" -name R.java)

# Robolectric's configuration for this program (the current app's is in target/test-classes): a run that puts
# target/older-config first on its class path loads this manifest and resource APK
mkdir -p "$target/older-config/com/android/tools"
cat > "$target/older-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/older/AndroidManifest.xml
android_resource_apk=$target/resources-older.ap_
android_custom_package=$app
PROPS
