#!/usr/bin/env python3
"""Rewrites an AAR's res/ copy (in place) into what Debian's aapt 1 reads: puts each
<macro>'s value where @macro/name is used and drops the <macro>s, drops <overlayable>,
writes <id name=".."/> as <item type="id" ../>, declares ids where files use them
before their definition (@id/ as @+id/), writes fraction dimens as items, and keeps one of each attr repeated
inside a declare-styleable; drops the android: attributes that the framework's
resources (attrs listed in FRAMEWORK_ATTRS) don't have.
The android: attributes dropped from declare-styleables are listed in RES_DIR/.dropped-attrs
(styleable and attribute a line) for build/styleable_attrs.py.
Usage: filter_res.py RES_DIR FRAMEWORK_ATTRS"""
import os, re, sys

dropped = []

def styleable(m):
    seen = set()
    sname = re.search(r'name="([^"]+)"', m.group(0)).group(1)
    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if not known_attr(name):
            dropped.append(f"{sname.replace('.', '_')} {name[8:]}")
            return ""
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return re.sub(r'\s+format="[^"]*"', "", a.group(0))
        return a.group(0)
    return re.sub(r"<attr\b[^>]*/>", attr, m.group(0))

res = sys.argv[1]
known = set(open(sys.argv[2]).read().split()) if len(sys.argv) > 2 else None   # the framework's attrs

def known_attr(name):
    return known is None or not name.startswith("android:") or name[8:] in known
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macros = {}
for path in files:
    if "/values" in path:
        s = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', s, flags=re.S):
            macros[name] = value.strip()
for path in files:
    s = open(path, encoding="utf-8").read()
    t = s
    for _ in range(3):
        t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    if "/values" not in path:
        t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'\s(android:[A-Za-z0-9_]+)="[^"]*"', lambda m: m.group(0) if known_attr(m.group(1)) else "", t)
    else:
        t = re.sub(r'<item name="(android:[A-Za-z0-9_]+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if known_attr(m.group(1)) else "", t)
    if "/values" in path:
        t = re.sub(r"<macro\b[^>]*/>|<macro\b.*?</macro>", "", t, flags=re.S)
        t = re.sub(r"<overlayable\b.*?</overlayable>", "", t, flags=re.S)
        t = re.sub(r"<id\s+name=", '<item type="id" name=', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, t, flags=re.S)
    if t != s:
        open(path, "w", encoding="utf-8").write(t)
open(os.path.join(res, ".dropped-attrs"), "w").write("".join(d + "\n" for d in sorted(set(dropped))))
