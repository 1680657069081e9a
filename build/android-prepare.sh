#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. puts the classes.jar of each AAR on the class path (target/classes; test AARs in target/test-classes),
#  2. links src/main/res with the AARs' res by Debian's aapt into target/resources.ap_ (read by Robolectric),
#     and compiles R classes for the app's packages and for each library package from the linked ids,
#  3. copies src/main/java and stubs/ into target/src-filtered, less the files of pom.xml's exclusion list,
#  4. compiles the stand-in of the native key library (stubs/native) into target/native.
# Argument 1: the exclusion list (paths or globs under src/main/java, separated by white space).
set -euo pipefail
shopt -s nullglob globstar extglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="co.solvaza.printer co.solvaza.library co.solvaza.printer.base_lib"

# 1. AAR classes and resources, unpacked once per set of AARs
if [ ! -f $T/aar/.done ] || [ pom.xml -nt $T/aar/.done ]; then
  rm -rf $T/aar
  mkdir -p $T/aar $T/classes $T/test-classes
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
      [ $scope = test ] && [ -f "$T/aars/main/$(basename "$aar")" ] && continue
      d=$T/aar/$scope/$(basename "$aar" .aar)
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        unzip -q -o "$jar" -d $out
      done
    done
  done
  # aapt v1 reads older resource syntax than the libraries use
  for f in $T/aar/main/*/res/values*/*.xml; do
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$f"
    sed -i -E 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g; s#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' "$f"
  done
  for f in $T/aar/main/*/res/layout*/*.xml; do
    sed -i -E 's#="@id/#="@+id/#g' "$f"
  done
  touch $T/aar/.done
fi

# 2. resources
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
[ -d stubs/res ] && res_args+=(-S stubs/res)
rm -rf $T/assets && mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for d in $T/aar/main/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $T/assets/
done
rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" -A $T/assets -J $T/generated-sources/aapt --output-text-symbols $T -F $T/resources.ap_

# R classes: the app's packages hold every symbol, a library's package the symbols of its R.txt
r_class() { # package, symbol list
  local dir=$T/generated-sources/r/${1//.//}
  mkdir -p "$dir"
  awk -v pkg="$1" 'NR == FNR { key = $2 " " $3; $1 = $2 = $3 = ""; val[key] = substr($0, 4); next }
    { key = $2 " " $3; if (!(key in val) || seen[key]++) next; types[$2]++; line[$2] = line[$2] "    public static final " $1 " " $3 " = " (($1 == "int[]") ? "new int[] " : "") val[key] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in types) printf "  public static final class %s {\n%s  }\n", t, line[t]
          print "}" }' $T/R.txt "$2" > "$dir/R.java"
}
rm -rf $T/generated-sources/r
for p in $APP_PACKAGES; do r_class $p $T/R.txt; done
declare -A lib_symbols
for d in $T/aar/main/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  lib_symbols[$p]+=" $d/R.txt"
done
for f in stubs/**/R.txt; do # a stand-in library's symbols, its package named by the folder
  p=$(dirname "${f#stubs/}")
  lib_symbols[${p//\//.}]+=" $f"
done
for p in "${!lib_symbols[@]}"; do
  # shellcheck disable=SC2086
  sort -u ${lib_symbols[$p]} > $T/aar/symbols.txt
  r_class "$p" $T/aar/symbols.txt
done
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)

# 3. sources less the exclusion list
rm -rf $T/src-filtered && mkdir -p $T/src-filtered
cp -r src/main/java/. $T/src-filtered/
[ -d stubs ] && find stubs -name '*.kt' -o -name '*.java' | while read -r f; do
  mkdir -p "$T/src-filtered/$(dirname "${f#stubs/}")" && cp "$f" "$T/src-filtered/${f#stubs/}"
done
set -f; patterns=(${1:-}); set +f
for pattern in "${patterns[@]}"; do
  for f in $T/src-filtered/$pattern; do rm -rf "$f"; done
done

# 4. the native key library's stand-in, found by the tests through java.library.path
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o $T/native/libapi-keys.so stubs/native/api-keys.c
