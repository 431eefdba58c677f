# Makes R (target/generated-sources/r) and the binary resources Robolectric loads
# (target/resources.ap_) from ../src/main/res and every library's res. Debian's aapt knows the
# framework of API 29, so library attributes newer than that are taken out of a copy of their res.
set -e
aars=../aars/target/aar
lib=target/libres
rm -rf $lib; mkdir -p $lib target/generated-sources/r
res=""; pk=""
for d in $aars/*/; do
  n=$(basename $d)
  if [ -d $d/res ]; then
    cp -r $d/res $lib/$n
    grep -rlE 'android:(lStar|fontVariationSettings|windowSplashScreen|ttcIndex)' $lib/$n | xargs -r sed -i -E '/android:(lStar|windowSplashScreen)/d'
    grep -rl '<id name=' $lib/$n | xargs -r sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g'
    res="$res -S $lib/$n"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && [ -d $d/res ] && pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages ${pk#:} -F target/resources.ap_
