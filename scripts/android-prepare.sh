#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (their classes onto the class path, their res/ for aapt)
# and compiles the app's resources with Debian's aapt into R.java and a resource APK.
# Called by maven-antrun-plugin in generate-sources:  android-prepare.sh <basedir> <framework-res.apk>
set -euo pipefail
base="$1"; framework="$2"
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # <list file> <aar folder> <classes folder>
  local list="$1" dir="$2" out="$3" n=0
  local stamp="$dir/.list"
  if [ -f "$stamp" ] && cmp -s "$list" "$stamp" && [ -f "$out/.aars" ]; then return; fi
  rm -rf "$dir"; mkdir -p "$dir"
  { tr ':' '\n' < "$list"; echo; } | while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    n=$((n + 1)); mkdir -p "$dir/$n"
    (cd "$dir/$n" && jar xf "$aar")
    for j in "$dir/$n/classes.jar" "$dir/$n"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    rm -rf "$out/META-INF/MANIFEST.MF"
  done
  cp "$list" "$stamp"; touch "$out/.aars"
}
unpack "$t/app-aars.txt" "$t/aars/app" "$t/classes"
unpack "$t/test-aars.txt" "$t/aars/test" "$t/test-classes"

res=(-S "$base/src/main/res"); pkgs=()
for d in "$t"/aars/app/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
