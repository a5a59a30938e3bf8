#!/usr/bin/env bash
# Makes the R classes and the resource APK that Robolectric loads, with Debian's aapt.
#   $1 project root, $2 target dir, $3 local Maven repository
# Reads: src/main/AndroidManifest.xml, src/main/res, the res/ of each unpacked AAR (target/aar/*).
# Writes: target/generated-sources/r (R.java for the app, the AARs' packages and the project's
# other packages whose R the code uses), target/resources.ap_ and the test_config.properties
# that points Robolectric at it.
set -euo pipefail
root=$1; target=$2; repo=$3
fw=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
filtered=$target/aar-res
mkdir -p "$gen" "$filtered" "$target/test-classes/com/android/tools"

# unpack each AAR that pom.xml names (Maven has resolved them by now) into target/aar/<file name>
mkdir -p "$target/aar"
mapfile -t aars < <(tr -d '\n ' < "$root/pom.xml" | grep -oE '<dependency><groupId>[^<]+</groupId><artifactId>[^<]+</artifactId><version>[^<]+</version><type>aar</type>' \
  | sed -E 's|<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>.*|\1 \2 \3|' \
  | while read -r g a v; do echo "$repo/${g//.//}/$a/$v/$a-$v.aar"; done)
# drop what an earlier pom named (another version) and this one doesn't
declare -A named
for f in "${aars[@]}"; do f=${f##*/}; named[${f%.aar}]=1; done
for d in "$target"/aar/*/; do
  [ -d "$d" ] || continue
  n=$(basename "$d")
  [ -n "${named[$n]:-}" ] || rm -rf "$d" "$filtered/$n"
done
for f in "${aars[@]}"; do
  [ -f "$f" ] || { echo "missing AAR $f" >&2; exit 1; }
  d=$target/aar/$(basename "$f" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' 'assets/*' -d "$d" 2>/dev/null || true
  touch "$d/.done"
done

[ -s "$target/framework-attrs.txt" ] || aapt dump resources "$fw" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > "$target/framework-attrs.txt"

# AAR resources, less what this aapt can't read (<macro>, -v30 and later qualifiers)
pkgs=()
resdirs=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$aar/res" ] || continue
  out=$filtered/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    for d in "$aar"/res/*/; do
      [ -d "$d" ] || continue
      dn=$(basename "$d")
      if [[ "$dn" =~ -v([0-9]+) ]] && [ "${BASH_REMATCH[1]}" -ge 30 ]; then continue; fi
      cp -r "$d" "$out/$dn"
    done
    python3 "$root/build/filter_res.py" "$out" "$target/framework-attrs.txt"
    touch "$out/.done"
  fi
  if [ -n "$(ls -A "$out" | grep -v '^\.done$')" ]; then resdirs+=("$out"); fi
done

# project packages whose R the code names, less those with a checked-in R.java in the build
src=$target/filtered-src
while read -r p; do
  [ -f "$src/${p//.//}/R.java" ] && continue
  pkgs+=("$p")
done < <(grep -rhoE '^import [a-zA-Z0-9_.]+\.R( as [A-Za-z0-9_]+)?;?$' "$src" 2>/dev/null | sed -E 's/^import //; s/\.R( as .*)?;?$//' | sort -u)
app=fr.galrotec.app.android
# com.lansavo.ratp: the older app's R, which build/older/aapt.sh makes from that program's own resources
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx -e "$app" -e com.lansavo.ratp | sort -u | paste -sd: -)

args=(package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -I "$fw" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra")
[ -d "$root/src/main/res" ] && args+=(-S "$root/src/main/res")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
# the AARs' assets too, as an APK holds them (e.g. ML Kit's barcode models, which its scanner opens)
for d in "$target"/aar/*/assets; do [ -d "$d" ] && args+=(-A "$d"); done
rm -rf "$gen"; mkdir -p "$gen"
# checked-in R.java classes keep their ids: a first pass lists the resources, build/pin_ids.py pins those ids
pinned=$target/pinned-res
rm -rf "$pinned"
if find "$src" -name R.java | grep -q .; then
  aapt "${args[@]}" > /dev/null
  aapt dump resources "$target/resources.ap_" > "$target/resources-unpinned.txt"
  python3 "$root/build/pin_ids.py" "$src" "$target/resources-unpinned.txt" "$pinned"
  args=("${args[@]:0:13}" -S "$pinned" "${args[@]:13}")
fi
aapt "${args[@]}"
python3 "$root/build/remap_types.py" "$target/resources.ap_" "$gen"
python3 "$root/build/slim_r.py" "$gen" "$app"
# the framework jar Robolectric runs, at the version pom.xml names
aall=$(tr -d '\n ' < "$root/pom.xml" | grep -oE '<artifactId>android-all</artifactId><version>[^<]+' | head -1 | sed 's|.*<version>||')
python3 "$root/build/styleable_attrs.py" "$gen/${app//.//}/R.java" "$repo/org/robolectric/android-all/$aall/android-all-$aall.jar" "$filtered"/*/.dropped-attrs

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app
PROPS
