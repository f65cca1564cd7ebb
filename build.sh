#!/bin/sh
# Compiles R.java, links the resources it indexes under R's ids, and checks that each field of R names one.
set -e
R=src/main/java/com/ralnerex/science13866/R.java
rm -rf target && mkdir -p target/classes
javac -d target/classes $R
awk '/class [a-z]+ \{/ { t = $5 } / int / { sub(";", ""); printf "com.ralnerex.science13866:%s/%s = 0x%08x\n", t, $4, $6 }' $R >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt target/res.zip
aapt2 dump resources target/app.apk >target/dump.txt
passed=0 failed=0
while read -r name _ id; do
    if grep -q "resource $id ${name#*:}\$" target/dump.txt; then passed=$((passed + 1))
    else echo "missing: ${name#*:} $id"; failed=$((failed + 1)); fi
done <target/ids.txt
echo "$passed passed, $failed failed"
[ $failed = 0 ]
