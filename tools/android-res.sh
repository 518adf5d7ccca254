#!/usr/bin/env bash
# Android build steps Maven has no plugin for: puts the classes of each AAR on the class path,
# links the resources with aapt into resources.ap_ and writes the R classes the code imports.
# Usage: android-res.sh <build directory>   (run by Maven in generate-sources)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
app_package=app.ttttttt
gen=$out/generated-sources/r
work=$out/aar-unpacked
rm -rf "$gen" "$work" "$work-test"
mkdir -p "$gen" "$work" "$out/classes" "$out/test-classes/com/android/tools" "$out/r"

# Unpacks one AAR; main ones give classes and resources, test-only ones only classes.
unpack() {
  local aar=$1 classes=$2 dir=$3/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qq -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*'; done
  true
}

res_args=()
for aar in "$out"/aar/main/*.aar; do
  unpack "$aar" "$out/classes" "$work"
  dir=$work/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then
    # aapt 10 rejects three newer forms: <id name=..>, format on android: attrs in styleables, "@id/ in layouts
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
for aar in "$out"/aar/all/*.aar; do
  [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes" "$work-test"
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" \
  --min-sdk-version 21 --target-sdk-version 34 -J "$gen" --output-text-symbols "$out/r" \
  -F "$out/resources.ap_"

# The project's other R classes hold the same resources as the app's own.
app_r=$gen/${app_package//.//}/R.java
for pkg in com.by.zhangying.adhelper com.qq.e; do
  mkdir -p "$gen/${pkg//.//}"
  sed "s/^package $app_package;/package $pkg;/" "$app_r" > "$gen/${pkg//.//}/R.java"
done

# Each AAR's classes read an R of their own package: its R.txt names, the app's values.
for dir in "$work"/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "$gen/${pkg//.//}/R.java" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; val[key] = substr($0, 4); next }
    { key = $2 " " $3; if (!(key in val)) next
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "int[] " : "int ") $3 " = " \
        val[key] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}" }' "$out/r/R.txt" "$dir/R.txt" > "$gen/${pkg//.//}/R.java"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
