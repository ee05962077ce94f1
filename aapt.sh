#!/usr/bin/env bash
# Run by Maven (pom.xml) with the target folder: unpacks the AARs that Maven copied there, puts
# their classes on the class paths, and compiles the app's resources with theirs (aapt v1) into the
# library R classes and app.apk, which Robolectric reads. The app's R is src/main/java's R.java.
set -eu
cd "$1"
rm -rf aars generated-sources/r app.apk
mkdir -p aars generated-sources/r classes test-classes
res=() packages=()
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then
    # aapt v1 refuses <id name=…/>: it takes the same id as an item.
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -S ../src/main/res \
  -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.apk
rm generated-sources/r/tellalio/me/hobo/R.java
# Robolectric's own AARs (androidx.test) are for the tests alone.
for aar in aar-test/*.aar; do
  if [ ! -e "aar/$(basename "$aar")" ]; then
    unzip -qo "$aar" classes.jar -d aars/test && unzip -qo aars/test/classes.jar -d test-classes -x 'META-INF/*'
  fi
done
