#!/usr/bin/env bash
# Prepares the Android parts Maven cannot do by itself (shared/build-facts.md):
# the unpacked AARs' classes go onto the class path, their resources are rewritten for Debian's
# aapt and linked with src/main/res into R classes and the resource package Robolectric loads.
# Usage: prepare-android.sh BUILD_DIR "EXCLUDED_SOURCES"
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
excluded=${2:-}
framework=/usr/share/android-framework-res/framework-res.apk

# src/main/java less the sources not yet in the build, as links to the real files
rm -rf "$out/main-src"
mkdir -p "$out/main-src"
(cd "$root/src/main/java" && find . -type f) | while read -r f; do
  f=${f#./}
  case " $excluded " in *" $f "*) continue ;; esac
  mkdir -p "$out/main-src/$(dirname "$f")"
  ln -s "$root/src/main/java/$f" "$out/main-src/$f"
done

mkdir -p "$out/classes" "$out/aar-res" "$out/generated-sources/r"
packages=()
res_args=()
for file in "$out"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  aar="$out/aars/$name"
  if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
    rm -rf "$aar"; mkdir -p "$aar"; (cd "$aar" && unzip -qo "$file")
  fi
  if [ -f "$aar/classes.jar" ]; then
    (cd "$out/classes" && unzip -qo "$aar/classes.jar")
  fi
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out/classes" && unzip -qo "$jar")
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    dest="$out/aar-res/$name"
    rm -rf "$dest"; cp -r "$aar/res" "$dest"
    # the three rewrites that make aapt 1 accept the libraries' resources
    find "$dest" -path '*/values*/values*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="(android:[^"]*)"/>|<attr name="\1"/>|g' {} +
    find "$dest" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$dest")
  fi
  # every library gets an R class: library code may read one even without resources of its own
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_" || [ -n "${PREPARE_IGNORE_AAPT:-}" ]

cfg="$out/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.lorvotro.screencast
CFG
