#!/usr/bin/env python3
"""Puts back into the app's R.styleable the android: attributes that filter_res.py dropped from the
AARs' declare-styleables because the framework resources aapt reads (API 29) lack them, e.g.
ColorStateListItem's android:lStar: the AARs' classes read those index fields. Each id is the
framework's (from the android-all jar that Robolectric runs), placed in the array in id order as
aapt does; the other indices of that styleable move along.
Usage: styleable_attrs.py APP_R_JAVA ANDROID_ALL_JAR DROPPED_FILE..."""
import os, re, subprocess, sys, tempfile, zipfile

app_r, jar, dropped_files = sys.argv[1], sys.argv[2], sys.argv[3:]
dropped = sorted({tuple(l.split()) for f in dropped_files if os.path.exists(f) for l in open(f) if len(l.split()) == 2})
if not dropped:
    sys.exit(0)
with tempfile.TemporaryDirectory() as tmp:
    zipfile.ZipFile(jar).extract("android/R$attr.class", tmp)
    out = subprocess.run(["javap", "-constants", "-cp", tmp, "android.R$attr"], capture_output=True, text=True).stdout
ids = {m.group(1): int(m.group(2)) for m in re.finditer(r"public static final int (\w+) = (-?\d+);", out)}
text = open(app_r).read()
for styleable, attr in dropped:
    field = f"{styleable}_android_{attr}"
    if attr not in ids or re.search(rf"\bint {field} =", text):
        continue
    arr = re.search(rf"(public static final int\[\] {styleable} = \{{)([^}}]*)(\}};)", text)
    if not arr:
        continue
    values = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", arr.group(2))]
    new_id = ids[attr]
    pos = sum(1 for v in values if v < new_id)
    values.insert(pos, new_id)
    body = "\n            " + ", ".join(f"0x{v:08x}" for v in values) + "\n        "
    text = text[:arr.start(2)] + body + text[arr.end(2):]
    def shift(m):
        n = int(m.group(2))
        return f"{m.group(1)}{n + 1 if n >= pos else n};"
    text = re.sub(rf"(public static (?:final )?int {styleable}_\w+ = )(\d+);", shift, text)
    text = text.replace(arr.group(1), f"public static final int {field} = {pos};\n        " + arr.group(1), 1)
open(app_r, "w").write(text)
