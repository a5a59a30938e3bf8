#!/usr/bin/env python3
"""Works out the Android libraries' dependency closure for pom.xml.

Maven reads AARs' poms, but many of them name other AARs as plain jars and pin exact
version ranges that the registry does not all serve. This walks the poms of the direct
Android libraries in build/deps.txt, keeps one served version of each library (the
highest asked for, or the next served one), and prints the flat list that pom.xml
holds between its 'flat dependencies' markers: AARs with their type and no transitive
dependencies (this list is their closure), jars as ordinary dependencies.
Usage: python3 build/flatten_deps.py > /tmp/flat.xml
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = "https://repo.maven.apache.org/maven2"
CACHE = "/tmp/pomcache"
os.makedirs(CACHE, exist_ok=True)

def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        return open(f, "rb").read() or None
    try:
        data = urllib.request.urlopen(REPO + "/" + path, timeout=20).read()
    except Exception:
        data = b""
    open(f, "wb").write(data)
    return data or None

def vkey(v):
    return [(0, int(x), "") if x.isdigit() else (-1, 0, x) for x in re.split(r"[.\-]", v)]

def newer(a, b):
    return vkey(a) > vkey(b)

@lru_cache(None)
def served(g, a):
    d = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    if not d:
        return []
    vs = re.findall(rb"<version>([^<]+)</version>", d)
    return [v.decode() for v in vs]

def strip(t):
    return t.split("}")[-1]

@lru_cache(None)
def pom(g, a, v):
    d = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not d:
        return None
    root = ET.fromstring(d)
    for el in root.iter():
        el.tag = strip(el.tag)
    return root

def pick(g, a, want):
    vs = served(g, a)
    if not vs:
        return None
    if want in vs:
        return want
    stable = [v for v in vs if not re.search(r"alpha|beta|rc", v)] or vs
    higher = sorted([v for v in stable if newer(v, want)], key=vkey)
    if higher:
        return higher[0]
    return sorted(stable, key=vkey)[-1]

def variant(g, a):
    """KMP root artifacts: Maven needs the -android (or -jvm) variant."""
    if a.endswith(("-android", "-jvm")):
        return a
    for suf in ("-android", "-jvm"):
        if served(g, a + suf):
            return a + suf
    return a

def props_of(root, g, a, v):
    props = {"project.version": v, "project.groupId": g, "pom.version": v, "version": v}
    par = root.find("parent")
    if par is not None:
        pg, pa, pv = (par.findtext(x) for x in ("groupId", "artifactId", "version"))
        proot = pom(pg, pa, pv)
        if proot is not None:
            props.update(props_of(proot, pg, pa, pv))
        props["project.parent.version"] = pv
    pe = root.find("properties")
    if pe is not None:
        for p in pe:
            props[p.tag] = p.text or ""
    props["project.version"] = v
    return props

def subst(s, props):
    for _ in range(5):
        s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
    return s

def deps(g, a, v):
    root = pom(g, a, v)
    if root is None:
        return None, []
    props = props_of(root, g, a, v)
    packaging = root.findtext("packaging") or "jar"
    out = []
    ds = root.find("dependencies")
    for d in (ds if ds is not None else []):
        scope = d.findtext("scope") or "compile"
        if scope in ("test", "provided", "system") or (d.findtext("optional") or "") == "true":
            continue
        dg = subst(d.findtext("groupId"), props)
        da = subst(d.findtext("artifactId"), props)
        dv = subst(d.findtext("version") or "", props)
        dv = dv.strip("[]()").split(",")[0]
        out.append((dg, da, dv))
    return packaging, out

def main():
    direct = []
    here = os.path.dirname(os.path.abspath(__file__))
    for line in open(os.path.join(here, "deps.txt")):
        line = line.split("#")[0].strip()
        if line:
            direct.append(line.split(":"))
    chosen = {}     # (g,a) -> version
    forced = set()
    queue = []
    for g, a, v in direct:
        chosen[(g, a)] = v
        forced.add((g, a))
        queue.append((g, a))
    kinds = {}
    seen = set()
    while queue:
        g, a = queue.pop()
        v = chosen[(g, a)]
        if (g, a, v) in seen:
            continue
        seen.add((g, a, v))
        packaging, ds = deps(g, a, v)
        if packaging is None:
            print(f"<!-- not served: {g}:{a}:{v} -->", file=sys.stderr)
            kinds[(g, a)] = "missing"
            continue
        kinds[(g, a)] = packaging
        if packaging != "aar" and not g.startswith("androidx") and (g, a) not in forced:
            continue   # plain jar libraries: Maven resolves their own dependencies
        for dg, da, dv in ds:
            if not dv:
                continue
            da = variant(dg, da)
            key = (dg, da)
            if key in forced:
                continue
            pv = pick(dg, da, dv)
            if pv is None:
                print(f"<!-- no served version: {dg}:{da}:{dv} (wanted by {g}:{a}) -->", file=sys.stderr)
                continue
            if key not in chosen or newer(pv, chosen[key]):
                chosen[key] = pv
                queue.append(key)
    for (g, a), v in sorted(chosen.items()):
        k = kinds.get((g, a))
        if k == "missing":
            continue
        t = "<type>aar</type>" if k == "aar" else ""
        walked = k == "aar" or g.startswith("androidx") or (g, a) in forced
        x = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if walked else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{x}</dependency>")

main()
