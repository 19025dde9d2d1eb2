#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs that
# maven-dependency-plugin copied to target/aar: their classes go to target/classes (test-only AARs to
# target/test-classes), and one aapt run over the app's and every library's res makes R for all of
# them, so that the ids agree. $1 is the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/classes
  if [[ $aar == */aar/test/* ]]; then
    [ -f "$t/aar/main/$name.aar" ] && continue
    out=$t/test-classes
  fi
  dir=$t/aar/x/$name
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    rm -rf "$out/META-INF"
    # aapt v1 does not know the aapt2-only <id name="x"/> form.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
    touch "$dir/.done"
  fi
  [ "$out" = "$t/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$1" \
  -J "$t/generated-sources/r" -F "$t/app.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
