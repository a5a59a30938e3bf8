#!/usr/bin/env python3
"""Writes a values/public.xml that pins, for aapt, the numeric ids of the checked-in R.java
classes in the build, so that those classes and aapt's resource table agree.
Only resources that the unpinned resource table defines are pinned (a resource that no
res/ folder holds yet is left out, and its checked-in id points at nothing).
Type ids 1 and 4 are written traded (see build/remap_types.py).
Usage: pin_ids.py FILTERED_SRC DEFINED_RESOURCES_DUMP OUT_DIR"""
import os, re, sys

src, dump, out = sys.argv[1:4]
defined = set(re.findall(r"spec resource 0x[0-9a-f]+ [^:]+:([a-z]+/[A-Za-z0-9_.$]+)", open(dump).read()))
pins = {}
for d, _, files in os.walk(src):
    if "R.java" not in files:
        continue
    text = open(os.path.join(d, "R.java"), encoding="utf-8").read()
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, flags=re.S):
        rtype, body = cls.group(1), cls.group(2)
        if rtype == "styleable":
            continue
        for name, value in re.findall(r"public static final int (\w+) = (-?\w+);", body):
            v = int(value, 0) & 0xFFFFFFFF
            t = (v >> 16) & 0xFF       # aapt 1 wants attr as type 1: trade types 1 and 4 (build/remap_types.py trades them back)
            v = (v & 0xFF00FFFF) | ((4 if t == 1 else 1 if t == 4 else t) << 16)
            key = (rtype, name)
            if f"{rtype}/{name}" not in defined:
                continue
            pins.setdefault(key, v)
# aapt wants every pinned type id to hold one type only
by_type = {}
for (rtype, name), v in sorted(pins.items()):
    by_type.setdefault(rtype, set()).add(v >> 16)
os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "public.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (rtype, name), v in sorted(pins.items()):
        if len(by_type[rtype]) != 1:
            continue
        f.write(f'    <public type="{rtype}" name="{name}" id="0x{v:08x}"/>\n')
    f.write("</resources>\n")
