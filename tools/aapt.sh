#!/usr/bin/env bash
# Build steps run by Maven.
#   aapt.sh unpack TARGET          (tools/androidx) unpacks each AAR that TARGET/aar holds: its
#                                  classes into TARGET/classes, its res/ beside it for aapt
#   aapt.sh link AARS_TARGET TARGET (tools/app, run from the repository's root) links the app's and
#                                  the libraries' resources with Debian's aapt into R.java for every
#                                  package and the resource APK, and writes the
#                                  test_config.properties through which Robolectric reads them.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk

if [[ $1 == unpack ]]; then
  target=$2 aars=$2/aar
  mkdir -p "$target/classes"
  for aar in "$aars"/*.aar; do
    d=$aars/$(basename "$aar" .aar)
    if [[ ! -d $d || $aar -nt $d ]]; then rm -rf "$d"; unzip -qo "$aar" -d "$d"; fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    done
    if [[ -d $d/res ]]; then
      # aapt v1 rejects three forms that aapt2 takes: rewrite them in the unpacked copy.
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  exit 0
fi

aars=$2/aar target=$3
mkdir -p "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
# stubs/res/*/ are the stand-ins' library folders (a manifest naming the package, maybe a res/),
# linked like the AARs so that aapt writes an R for each stand-in package too.
for d in "$aars"/*/ stubs/res/*/; do
  [[ -d $d/res ]] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ -n $pkg ]] && packages+=("$pkg")
done

assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$framework" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator
PROPS
