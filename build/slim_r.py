#!/usr/bin/env python3
"""aapt 1 writes the whole R class again for every --extra-packages package. This keeps the
app's R whole (its nested classes left open) and writes each other package's R as nested
classes that extend the app's, so the same ids are compiled once.
Usage: slim_r.py R_JAVA_DIR APP_PACKAGE"""
import os, re, sys

rdir, app = sys.argv[1], sys.argv[2]
app_r = os.path.join(rdir, *app.split("."), "R.java")
text = open(app_r).read()
types = re.findall(r"public static final class (\w+) \{", text)
open(app_r, "w").write(text.replace("public static final class", "public static class"))
for d, _, files in os.walk(rdir):
    for f in files:
        p = os.path.join(d, f)
        if f != "R.java" or p == app_r:
            continue
        pkg = re.search(r"^package ([\w.]+);", open(p).read(), re.M).group(1)
        body = "".join(f"    public static final class {t} extends {app}.R.{t} {{}}\n" for t in types)
        open(p, "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
