#!/usr/bin/env python3
"""Debian's aapt 1 must give the attr type id 1, while the checked-in R.java classes (made by a
newer aapt) number the types alphabetically (anim 1, ..., attr 4). build/pin_ids.py pins their ids
with attr and type 4 traded; this trades the two type ids back everywhere: in resources.arsc
(type chunks, type names, references, bag keys and parents), in the compiled XML files of the
APK (resource maps and typed values) and in the generated R.java files.
Usage: remap_types.py APK R_JAVA_DIR"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04            # the two type ids to trade
REF_TYPES = {0x01, 0x02, 0x07, 0x08}   # reference, attribute, dynamic reference, dynamic attribute

def remap(v):
    if v >> 24 != 0x7F:
        return v
    t = (v >> 16) & 0xFF
    t = B if t == A else A if t == B else t
    return (v & 0xFF00FFFF) | (t << 16)

def fix_value(buf, off):
    """Res_value at off: u16 size, u8 res0, u8 dataType, u32 data."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        (data,) = struct.unpack_from("<I", buf, off + 4)
        struct.pack_into("<I", buf, off + 4, remap(data))

def fix_type_strings(buf, off):
    """Trade entries A-1 and B-1 of the package's type-name string pool."""
    count = struct.unpack_from("<I", buf, off + 8)[0]
    hsize = struct.unpack_from("<H", buf, off + 2)[0]
    if count < B:
        raise SystemExit("remap_types: type string pool has fewer than %d names" % B)
    o1, o2 = off + hsize + 4 * (A - 1), off + hsize + 4 * (B - 1)
    v1, v2 = struct.unpack_from("<I", buf, o1)[0], struct.unpack_from("<I", buf, o2)[0]
    struct.pack_into("<I", buf, o1, v2)
    struct.pack_into("<I", buf, o2, v1)

def fix_type_chunk(buf, off):
    hsize, size = struct.unpack_from("<HI", buf, off + 2)
    tid = buf[off + 8]
    buf[off + 8] = B if tid == A else A if tid == B else tid
    count, start = struct.unpack_from("<II", buf, off + 12)
    flags = buf[off + 9]
    sparse = flags & 0x01
    offsets_at = off + hsize
    for i in range(count):
        if sparse:
            (e,) = struct.unpack_from("<I", buf, offsets_at + 4 * i)
            eoff = (e >> 16) * 4
        else:
            (eoff,) = struct.unpack_from("<I", buf, offsets_at + 4 * i)
            if eoff == 0xFFFFFFFF:
                continue
        e = off + start + eoff
        esize, eflags = struct.unpack_from("<HH", buf, e)
        if eflags & 0x0001:       # complex: map entry
            parent, n = struct.unpack_from("<II", buf, e + 8)
            struct.pack_into("<I", buf, e + 8, remap(parent))
            m = e + esize
            for _ in range(n):
                (name,) = struct.unpack_from("<I", buf, m)
                struct.pack_into("<I", buf, m, remap(name))
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)

def fix_arsc(data):
    buf = bytearray(data)
    hsize = struct.unpack_from("<H", buf, 2)[0]
    off = hsize
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0200:      # package
            (type_strings,) = struct.unpack_from("<I", buf, off + 8 + 4 + 256)
            fix_type_strings(buf, off + type_strings)
            sub = off + chs
            while sub < off + csize:
                stype, shs, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype == 0x0202:      # type spec
                    tid = buf[sub + 8]
                    buf[sub + 8] = B if tid == A else A if tid == B else tid
                elif stype == 0x0201:
                    fix_type_chunk(buf, sub)
                sub += ssize
        off += csize
    return bytes(buf)

def fix_xml(data):
    buf = bytearray(data)
    hsize = struct.unpack_from("<H", buf, 2)[0]
    off = hsize
    while off < len(buf):
        ctype, chs, csize = struct.unpack_from("<HHI", buf, off)
        if ctype == 0x0180:      # resource map
            for p in range(off + chs, off + csize, 4):
                struct.pack_into("<I", buf, p, remap(struct.unpack_from("<I", buf, p)[0]))
        elif ctype == 0x0102:    # start element
            ext = off + chs
            astart, asize, acount = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:    # cdata
            fix_value(buf, off + chs + 4)
        if csize == 0:
            break
        off += csize
    return bytes(buf)

def main():
    apk, rdir = sys.argv[1], sys.argv[2]
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == "resources.arsc":
                data = fix_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = fix_xml(data)
            zout.writestr(info, data)
    os.replace(tmp, apk)
    pat = re.compile(r"0x7f0([14])([0-9a-fA-F]{4})")
    for d, _, files in os.walk(rdir):
        for f in files:
            if f == "R.java":
                p = os.path.join(d, f)
                s = open(p).read()
                t = pat.sub(lambda m: "0x7f0%s%s" % ("4" if m.group(1) == "1" else "1", m.group(2)), s)
                if t != s:
                    open(p, "w").write(t)

main()
