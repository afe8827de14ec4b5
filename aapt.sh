# Makes R from src/main/res and the AARs' resources with Debian's aapt, and res.apk for Robolectric.
set -e
S= P=
for a in target/dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(grep -om1 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
mkdir -p target/r
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  --extra-packages ${P#:} -J target/r -F target/res.apk
