"""Stand-in backend (not app code): one local HTTP server for the services the app calls (the BFF,
the referential service, the account API, the ticketing services, the sign-in issuers), answering
from network.json beside it. Python 3.11 standard library only.

  python3 stubs/backend/server.py --port 8123

The app reaches it when started with -Dbackend.url=http://127.0.0.1:8123 (BackendAddress in
fr.galrotec.app.android.common.di): an address https://host/path becomes
http://127.0.0.1:8123/host/path, so the first path segment names the service; the BFF's absolute
paths (/lines, /pois/query ...) come at the root. network.json is read again when it changes.
"""
import argparse
import base64
import gzip
import hashlib
import html
import io
import json
import math
import os
import pickle
import re
import signal
import ssl
import sys
import tempfile
import threading
import time
import uuid
import zipfile
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

sys.dont_write_bytecode = True  # no __pycache__ beside the sources
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import build_referential  # noqa: E402
sys.path.insert(0, os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "build", "older"))
import referential as older_referential  # noqa: E402
import network  # noqa: E402
from network import distance_m  # noqa: E402

try:
    from zoneinfo import ZoneInfo
    TZ = ZoneInfo("Europe/Paris")
except Exception:  # no time zone data: the machine's own
    TZ = datetime.now().astimezone().tzinfo

WALK_M_PER_MIN = 75.0
WALK_DETOUR = 1.25
TRANSFER_MIN = 3
NEAR_STATION_M = 1500

MODE_STEP = {"METRO": "METRO_SEGMENT", "RER": "RAIL_SEGMENT", "TRANSILIEN": "RAIL_SEGMENT",
             "TRAM": "TRAM_SEGMENT", "BUS": "BUS_SEGMENT", "NOCTILIEN": "BUS_SEGMENT"}


# ---------------------------------------------------------------- data


class Data:
    """network.json, read again when the file changes."""

    def __init__(self, path):
        self.path = path
        self.mtime = None
        self.net = None
        self.lock = threading.Lock()
        self.db_cache = None
        self.older_cache = None

    def get(self):
        with self.lock:
            m = os.path.getmtime(self.path)
            if m != self.mtime:
                self.net = network.load(self.path)
                self.mtime = m
                self.db_cache = self.older_cache = None
            return self.net

    def referential_zip(self):
        net = self.get()
        with self.lock:
            if self.db_cache is None:
                fd, tmp = tempfile.mkstemp(suffix=".db")
                os.close(fd)
                build_referential.build(net, tmp)
                with open(tmp, "rb") as f:
                    raw = f.read()
                os.remove(tmp)
                buf = io.BytesIO()
                with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
                    z.writestr(f"ref.{net.data['referential']['served']}.db", raw)
                self.db_cache = buf.getvalue()
            return self.db_cache

    def older_referential_gz(self):
        """The older app's referential (build/older/referential.py) gzipped, as its update unpacks it."""
        self.get()
        with self.lock:
            if self.older_cache is None:
                fd, tmp = tempfile.mkstemp(suffix=".db")
                os.close(fd)
                older_referential.build(self.path, tmp)
                with open(tmp, "rb") as f:
                    self.older_cache = gzip.compress(f.read())
                os.remove(tmp)
            return self.older_cache


DATA = Data(network.DATA_FILE)

# per user, in memory while the server runs (and kept when it stops: --state)
STORE = {"bookmarks_address": {}, "bookmarks_transit": {}, "alerts": {}, "consents": {}, "orders": {}, "completions": {}, "rides": {}, "ended": {}, "parking": {}}
STORE_LOCK = threading.Lock()


# ---------------------------------------------------------------- time


def now_local():
    return datetime.now(TZ)


def parse_instant(s):
    if not s:
        return None
    try:
        return datetime.fromisoformat(s.replace("Z", "+00:00")).astimezone(TZ)
    except ValueError:
        return None


def iso(dt):
    return dt.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def minute_of(dt):
    return dt.hour * 60 + dt.minute + (1 if dt.second else 0)


def at_minute(day_dt, minute):
    base = day_dt.replace(hour=0, minute=0, second=0, microsecond=0)
    return base + timedelta(minutes=minute)


# ---------------------------------------------------------------- shapes


def labels(text, spoken=None):
    return {"displayName": text, "accessibilityName": spoken or text}


def coords(lat, lon):
    return {"latitude": lat, "longitude": lon}


REQUEST = threading.local()  # the address this request came to, for absolute asset links


def line_icon(line):
    base = getattr(REQUEST, "base", "")
    return {"svg": f"{base}/assets/lines/{line['id']}.svg", "png": f"{base}/assets/lines/{line['id']}.png", "name": line["code"]}


def line_json(net, line):
    """RemoteLineV14 (and the other line shapes: extra keys are ignored by the app)."""
    first, last = net.stations[line["stations"][0]]["name"], net.stations[line["stations"][-1]]["name"]
    return {
        "id": str(line["id"]),
        "displayNamesByWay": [last, first],
        "displayCode": line["code"],
        "businessMode": line["mode"],
        "color": {"background": "#" + line["color"], "font": "#" + line["textColor"]},
        "labels": labels(line["name"]),
        "displayName": line["name"],
        "assets": {"icon": line_icon(line)},
        "operatorName": "Réseau urbain",
        "facilities": {"hasAirConditioning": line["mode"] in ("TRAM", "RER")},
        "code": line["code"],
        "name": line["name"],
        "groupOfLinesId": network.GROUP_IDS[line["mode"]],
    }


def city_of(net, item):
    c = net.cities.get(item.get("city"), {"name": "", "postcode": None})
    return c


def address_json(net, item, street=None):
    c = city_of(net, item)
    a = {"city": c["name"], "postalCode": c["postcode"]}
    if street:
        a["streetAddress"] = street
    return a


def station_poi(net, s, origin=None):
    lines = net.lines_at(s["id"])
    poi = {
        "type": "STOP_AREA",
        "id": str(s["id"]),
        "stopAreaId": str(s["id"]),
        "displayName": s["name"],
        "name": labels(s["name"]),
        "coordinates": coords(s["lat"], s["lon"]),
        "lineIds": [str(l["id"]) for l in lines],
        "address": address_json(net, s),
    }
    if origin:
        poi["distanceFromTarget"] = round(distance_m(origin[0], origin[1], s["lat"], s["lon"]))
    return poi


def place_poi(net, p):
    return {"type": "ADDRESS", "id": p["id"], "displayName": p["name"], "name": labels(p["name"]),
            "coordinates": coords(p["lat"], p["lon"]), "address": address_json(net, p, p["name"])}


def poi_poi(net, p):
    return {"type": "PLACE", "id": p["id"], "displayName": p["name"], "name": labels(p["name"]),
            "coordinates": coords(p["lat"], p["lon"]), "address": address_json(net, p),
            "category": {"type": p["category"], "typeLabel": p.get("categoryName", p["category"]),
                         "subtype": p["category"], "subtypeLabel": p.get("categoryName", p["category"])}}


def lines_of(net, line_ids):
    seen, out = set(), []
    for i in line_ids:
        i = int(i)
        if i in net.lines and i not in seen:
            seen.add(i)
            out.append(line_json(net, net.lines[i]))
    return out


# ---------------------------------------------------------------- transits (line, station, direction)


def transit_id(line_id, station_id, direction_id):
    return f"{line_id}-{station_id}-{direction_id}"


def parse_transit(net, tid):
    try:
        l, s, d = (int(x) for x in str(tid).split("-"))
    except ValueError:
        return None
    line = net.lines.get(l)
    if not line or s not in line["stations"]:
        return None
    for did, terminus, ordered in net.directions(line):
        if did == d:
            return line, s, did, terminus, ordered
    return None


def next_departures(net, line, ordered, station_id, after_dt, count=4):
    out = []
    for m in net.departures(line, ordered, station_id, minute_of(after_dt), count):
        out.append(at_minute(after_dt, m))
    return out


def transits_at(net, station_id, modes=None):
    res = []
    for line in net.lines_at(station_id):
        if modes and line["mode"] not in modes:
            continue
        for did, terminus, ordered in net.directions(line):
            res.append((line, did, terminus, ordered))
    return res


def situations_of(net, line_id):
    return [d for d in net.disruptions if d["line"] == line_id]


def worst(net, line_id):
    order = {"LOW": 1, "MEDIUM": 2, "HIGH": 3}
    ds = situations_of(net, line_id)
    return max(ds, key=lambda d: order.get(d["criticity"], 0)) if ds else None


def detailed_situation(d):
    return {
        "criticity": d["criticity"],
        "messages": [{"text": d["message"], "htmlText": f"<p>{d['message']}</p>"}],
        "assets": {"labels": labels(d["title"]), "pictoType": d["picto"]},
        "activePeriod": "ONGOING",
        "lastUpdateDate": d["start"],
        "id": d["id"],
        "title": d["title"],
    }


# ---------------------------------------------------------------- itineraries


def walk_minutes(a, b):
    return max(1, round(distance_m(a[0], a[1], b[0], b[1]) * WALK_DETOUR / WALK_M_PER_MIN))


def encode_polyline(points, factor=1e5):
    out, plat, plon = [], 0, 0
    for lat, lon in points:
        ilat, ilon = round(lat * factor), round(lon * factor)
        for v in (ilat - plat, ilon - plon):
            v = ~(v << 1) if v < 0 else v << 1
            while v >= 0x20:
                out.append(chr((0x20 | (v & 0x1F)) + 63))
                v >>= 5
            out.append(chr(v + 63))
        plat, plon = ilat, ilon
    return "".join(out)


def ride_legs(net, origin, dest, depart_dt):
    """Candidate plans, soonest arrival first: walk to a station near the origin, one line or one change, walk on."""
    near_o = net.stations_near(origin[0], origin[1], NEAR_STATION_M)[:4]
    near_d = net.stations_near(dest[0], dest[1], NEAR_STATION_M)[:4]
    plans = []

    def ride(line, a, b, t0):
        for did, terminus, ordered in net.directions(line):
            if a in ordered and b in ordered and ordered.index(a) < ordered.index(b):
                deps = next_departures(net, line, ordered, a, t0, 1)
                if not deps:
                    return None
                dep = deps[0]
                run = net.offset_minutes(line, ordered, b) - net.offset_minutes(line, ordered, a)
                stops = ordered[ordered.index(a): ordered.index(b) + 1]
                return {"line": line, "did": did, "terminus": terminus, "from": a, "to": b,
                        "dep": dep, "arr": dep + timedelta(minutes=run), "stops": stops}
        return None

    for so in near_o:
        for sd in near_d:
            if so["id"] == sd["id"]:
                continue
            t_at_station = depart_dt + timedelta(minutes=walk_minutes(origin, (so["lat"], so["lon"])))
            for line in net.lines_at(so["id"]):
                if sd["id"] in line["stations"]:
                    r = ride(line, so["id"], sd["id"], t_at_station)
                    if r:
                        plans.append([r])
                for line2 in net.lines_at(sd["id"]):
                    if line2["id"] == line["id"]:
                        continue
                    for hub in line["stations"]:
                        if hub in line2["stations"] and hub not in (so["id"], sd["id"]):
                            r1 = ride(line, so["id"], hub, t_at_station)
                            if not r1:
                                continue
                            r2 = ride(line2, hub, sd["id"], r1["arr"] + timedelta(minutes=TRANSFER_MIN))
                            if r2:
                                plans.append([r1, r2])
    best = {}
    for p in plans:
        end = plan_end(net, p, dest)
        key = tuple(r["line"]["id"] for r in p)
        if key not in best or end < best[key][0]:
            best[key] = (end, p)
    return [p for _, p in sorted(best.values(), key=lambda x: (x[0], len(x[1])))]


def plan_end(net, p, dest):
    last = net.stations[p[-1]["to"]]
    return p[-1]["arr"] + timedelta(minutes=walk_minutes((last["lat"], last["lon"]), dest))


def build_itinerary(net, idx, origin, dest, depart_dt, plan):
    steps, used_lines = [], []
    t = depart_dt
    pos = origin

    def point(pt, kind, at):
        return {"stepType": "ADDRESS_POINT", "coordinates": coords(*pt), "accessibilityLevel": "UNKNOWN",
                "pictoType": kind.lower(), "dateTime": iso(at)}

    def walk(a, b, start, minutes):
        d = distance_m(a[0], a[1], b[0], b[1]) * WALK_DETOUR
        return {"stepType": "WALK_SEGMENT", "_from": a, "_to": b, "departureDateTime": iso(start),
                "arrivalDateTime": iso(start + timedelta(minutes=minutes)),
                "polyline": {"value": encode_polyline([a, b]), "color": "#8C8C8C"},
                "durationInSeconds": minutes * 60, "lengthInKilometers": round(d / 1000, 2), "pictoType": "hiker"}

    steps.append(point(origin, "PIN", t))
    if not plan:
        m = walk_minutes(origin, dest)
        steps.append(walk(origin, dest, t, m))
        t = t + timedelta(minutes=m)
    for i, r in enumerate(plan):
        st_from = net.stations[r["from"]]
        here = (st_from["lat"], st_from["lon"])
        if i == 0:
            m = walk_minutes(pos, here)
            # leave so as to reach the platform just before the train
            start = r["dep"] - timedelta(minutes=m + 1)
            if start < t:
                start = t
            steps[0]["dateTime"] = iso(start)
            steps.append(walk(pos, here, start, m))
            depart_dt = start
        else:
            prev = plan[i - 1]
            steps.append({"stepType": "HUB_POINT", "coordinates": coords(*here), "accessibilityLevel": "UNKNOWN",
                          "name": labels(st_from["name"]), "durationInSeconds": TRANSFER_MIN * 60,
                          "dateTime": iso(prev["arr"]), "departureLineId": str(r["line"]["id"]),
                          "arrivalLineId": str(prev["line"]["id"])})
        line = r["line"]
        used_lines.append(line)
        pts = [(net.stations[s]["lat"], net.stations[s]["lon"]) for s in r["stops"]]
        length = sum(distance_m(a[0], a[1], b[0], b[1]) for a, b in zip(pts, pts[1:]))
        steps.append({
            "stepType": MODE_STEP[line["mode"]],
            "departureDateTime": iso(r["dep"]), "arrivalDateTime": iso(r["arr"]),
            "polyline": {"value": encode_polyline(pts), "color": "#" + line["color"]},
            "durationInSeconds": int((r["arr"] - r["dep"]).total_seconds()),
            "destinationName": labels(net.stations[r["terminus"]]["name"]),
            "stations": [net.stations[s]["name"] for s in r["stops"]],
            "hasSpecialFare": False,
            "lengthInKilometers": round(length / 1000, 2),
            "displayArrivalStation": True,
            "_ride": r,
            "transit": {"id": transit_id(line["id"], r["from"], r["did"]), "lineId": str(line["id"]),
                        "stopAreaId": str(r["from"]), "directionId": str(r["did"]),
                        "directionNameLabels": labels(net.stations[r["terminus"]]["name"])},
        })
        t = r["arr"]
        st_to = net.stations[r["to"]]
        pos = (st_to["lat"], st_to["lon"])
    if plan:
        m = walk_minutes(pos, dest)
        steps.append(walk(pos, dest, t, m))
        t = t + timedelta(minutes=m)
    steps.append(point(dest, "ARRIVAL_POINT", t))
    duration = int((t - depart_dt).total_seconds())
    walk_km = sum(s.get("lengthInKilometers", 0) for s in steps if s["stepType"] == "WALK_SEGMENT")
    it = {
        "id": f"it-{idx}",
        "modes": ",".join(["WALK"] + [l["mode"] for l in used_lines]),
        "departureDateTime": iso(depart_dt), "arrivalDateTime": iso(t),
        "steps": steps,
        "durationInSeconds": duration,
        "caloricExpenditure": round(walk_km * 50, 1),
        "trackingId": f"track-{idx}",
        "detailAction": "ROADMAP",
        "accessibilityLevel": "IMPAIRED" if all(r["line"].get("accessible") for r in plan) else "UNKNOWN",
        "numberOfConnections": max(0, len(plan) - 1),
        "lengthInKilometers": round(sum(s.get("lengthInKilometers", 0) for s in steps), 2),
        "hasSpecialFare": False,
        "carboneDioxideEmissions": {"currentItinerary": round(duration / 60 * 3.0, 1), "car": round(duration / 60 * 40.0, 1)},
    }
    if plan:
        it["departureStationId"] = str(plan[0]["from"])
        it["arrivalStationId"] = str(plan[-1]["to"])
        it["cost"] = {"amount": 2.15, "currency": "EUR", "isExactPrice": True}
        sits = [(l, worst(net, l["id"])) for l in used_lines if worst(net, l["id"])]
        if sits:
            w = max(sits, key=lambda x: {"LOW": 1, "MEDIUM": 2, "HIGH": 3}[x[1]["criticity"]])[1]
            it["situations"] = {
                "worstSituationAssets": {"labels": labels(w["title"]), "pictoType": w["picto"]},
                "worstSituationCriticity": w["criticity"],
                "linesSituations": [{"lineId": str(l["id"]), "detailSituation": detailed_situation(d)} for l, d in sits],
            }
        it["realTimeInformation"] = {"infoType": "NEXT_STOPS", "transitId": plan[0] and it["steps"][2]["transit"]["id"],
                                     "departureDateTime": iso(plan[0]["dep"]),
                                     "firstStationName": net.stations[plan[0]["from"]]["name"]}
    return it, used_lines


def itineraries_events(net, body):
    o = body.get("origin", {}).get("coordinates") or body.get("origin") or {}
    d = body.get("destination", {}).get("coordinates") or body.get("destination") or {}
    origin, dest = (o.get("latitude"), o.get("longitude")), (d.get("latitude"), d.get("longitude"))
    if None in origin or None in dest:
        return 400, None
    if distance_m(origin[0], origin[1], dest[0], dest[1]) < 30:
        return 423, None
    start = parse_instant(body.get("departureDateTime")) or now_local()
    arrive_by = None if body.get("departureDateTime") else parse_instant(body.get("arrivalDateTime"))
    modes = set(body.get("transportModes") or [])
    excluded_lines = set(body.get("excludedLinesIds") or [])
    excluded_stations = set(body.get("excludedStationsIds") or [])
    if arrive_by:
        # arrive by: for each way, the latest departure (in 5-minute steps) that still arrives in time
        latest = {}
        for back in range(120, 0, -5):
            for p in ride_legs(net, origin, dest, arrive_by - timedelta(minutes=back)):
                if plan_end(net, p, dest) <= arrive_by:
                    latest[tuple(r["line"]["id"] for r in p)] = (arrive_by - timedelta(minutes=back), p)
        timed = sorted(latest.values(), key=lambda x: (x[1][0]["dep"], plan_end(net, x[1], dest)), reverse=True)
        start = arrive_by - timedelta(minutes=walk_minutes(origin, dest))
    else:
        timed = [(start, p) for p in ride_legs(net, origin, dest, start)]
    if modes and "ALL" not in modes:
        allowed = {("RER" if m in ("RER", "TRANSILIEN") else m) for m in modes}
        timed = [(t, p) for t, p in timed if all(r["line"]["mode"] in allowed or (r["line"]["mode"] == "NOCTILIEN" and "BUS" in allowed) for r in p)]
    if body.get("withReducedMobility"):
        # step-free: only the lines the data marks accessible
        timed = [(t, p) for t, p in timed if all(r["line"].get("accessible") for r in p)]
    timed = [(t, p) for t, p in timed if not any(str(r["line"]["id"]) in excluded_lines
                                                 or {str(r["from"]), str(r["to"])} & excluded_stations for r in p)][:4]
    walk_m = distance_m(origin[0], origin[1], dest[0], dest[1])
    batches = []
    transit_its = []
    all_lines = []
    for i, (t, p) in enumerate(timed):
        it, used = build_itinerary(net, i + 1, origin, dest, t, p)
        transit_its.append(it)
        all_lines += used
    if transit_its:
        batches.append(("transit", transit_its))
    if walk_m < 4000:
        it, _ = build_itinerary(net, 0, origin, dest, start, [])
        batches.append(("walk", [it]))
    if not batches:
        return 424, None
    search = str(uuid.uuid4())
    sections, events, ids = [], [], []
    stations_used = {}
    for name, its in batches:
        ids += [it["id"] for it in its]
        sections.append({"id": name, "itinerariesIds": [it["id"] for it in its],
                         "title": labels("Transports en commun" if name == "transit" else "À pied")})
        for it in its:
            for s in it["steps"]:
                if "transit" in s:
                    sid = s["transit"]["stopAreaId"]
                    stations_used[sid] = net.stations[int(sid)]["name"]
        events.append({
            "metadata": {"sections": list(sections), "uuid": search, "trackingId": search,
                         "travelDurations": "", "tags": []},
            "itineraries": its,
            "providers": [],
            "lines": lines_of(net, [l["id"] for l in all_lines]),
            "tags": [],
            "filterOptions": {"availableLinesForFilters": [str(l["id"]) for l in all_lines],
                              "availableStationsForFilters": [{"id": k, "name": labels(v)} for k, v in stations_used.items()],
                              "maxLinesAndStationsFilters": 5},
        })
    return 200, events


# ---------------------------------------------------------------- handler


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "StandInBackend/1"

    def log_message(self, fmt, *args):
        sys.stderr.write("[backend] %s %s\n" % (self.command, fmt % args))

    # -- plumbing
    def read_body(self):
        """Read the whole request body first, so that a kept-alive connection stays in step."""
        n = int(self.headers.get("Content-Length") or 0)
        self.raw_body = self.rfile.read(n) if n else b""

    def body_json(self):
        raw = self.raw_body
        if not raw:
            return {}
        try:
            return json.loads(raw.decode("utf-8"))
        except ValueError:
            try:
                return {k: v[0] for k, v in parse_qs(raw.decode("utf-8")).items()}
            except Exception:
                return {}

    def send(self, code, obj=None, ctype="application/json", raw=None, headers=None):
        data = raw if raw is not None else (b"" if obj is None else json.dumps(obj, ensure_ascii=False).encode("utf-8"))
        self.send_response(code)
        self.send_header("Content-Type", ctype + ("; charset=utf-8" if ctype.startswith(("application/json", "text/")) else ""))
        self.send_header("Content-Length", str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def user(self):
        auth = self.headers.get("Authorization", "")
        if auth.startswith("Bearer ") and len(auth) > 7:
            tok = auth[7:]
            claims = jwt_claims(tok)
            return claims.get("sub") if claims else hashlib.sha1(tok.encode()).hexdigest()[:12]
        return "device-" + (self.headers.get("x-client-guid") or "anonymous")[:16]

    def base_url(self):
        return f"{getattr(self.server, 'scheme', 'http')}://{self.headers.get('Host', '127.0.0.1')}"

    def route(self, method):
        parts = urlsplit(self.path)
        path = parts.path
        query = {k: v[0] for k, v in parse_qs(parts.query).items()}
        service = ""
        m = re.match(r"^/([a-z0-9-]+(?:\.[a-z0-9-]+)+)(/.*|$)", path)
        if m:  # https://host/path pointed here as /host/path
            service, path = m.group(1), (m.group(2) or "/")
            for prefix in SERVICE_PATHS:  # base paths of the ticketing services
                if path.startswith(prefix + "/"):
                    path = path[len(prefix):]
        self.service = service
        REQUEST.base = self.base_url()
        self.read_body()
        for meth, rx, fn in ROUTES:
            if meth != method:
                continue
            mm = re.fullmatch(rx, path)
            if mm:
                try:
                    return fn(self, DATA.get(), query, *mm.groups())
                except BrokenPipeError:
                    return None
                except Exception as e:  # an answer, not a dropped connection
                    import traceback
                    traceback.print_exc()
                    return self.send(500, {"message": str(e)})
        self.send(404, {"message": f"no stand-in for {method} {path}"})

    def do_GET(self):
        self.route("GET")

    def do_HEAD(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PUT(self):
        self.route("PUT")

    def do_DELETE(self):
        self.route("DELETE")

    def do_PATCH(self):
        self.route("PATCH")


ROUTES = []
SERVICE_PATHS = ("/sis", "/customer-service")


def route(method, rx):
    def deco(fn):
        ROUTES.append((method, rx, fn))
        return fn
    return deco


def jwt_claims(tok):
    try:
        payload = tok.split(".")[1]
        return json.loads(base64.urlsafe_b64decode(payload + "=" * (-len(payload) % 4)))
    except Exception:
        return None


def make_jwt(claims):
    def b64(o):
        return base64.urlsafe_b64encode(json.dumps(o).encode()).decode().rstrip("=")
    return f"{b64({'alg': 'none', 'typ': 'JWT'})}.{b64(claims)}.stand-in"


# ---------------------------------------------------------------- BFF: places, stations, search


@route("POST", r"/pois/query")
def pois_query(h, net, q):
    b = h.body_json()
    ne, sw = b.get("northEastCoordinates") or {}, b.get("southWestCoordinates") or {}
    modes = set(b.get("businessModesFilter") or [])
    pois, line_ids = [], []
    for s in net.stations.values():
        if not (sw.get("latitude", -90) <= s["lat"] <= ne.get("latitude", 90)
                and sw.get("longitude", -180) <= s["lon"] <= ne.get("longitude", 180)):
            continue
        lines = [l for l in net.lines_at(s["id"]) if not modes or l["mode"] in modes]
        if not lines:
            continue
        p = station_poi(net, s)
        p["lineIds"] = [str(l["id"]) for l in lines]
        if all(l["mode"] in ("BUS", "NOCTILIEN") for l in lines):  # a bus stop: a stop point of its stop area
            p.update(type="STOP_POINT", stopPointId=p["id"])
        pois.append(p)
        line_ids += [l["id"] for l in lines]
    h.send(200, {"pois": pois, "lines": lines_of(net, line_ids)})


@route("POST", r"/pois/search")
def pois_search(h, net, q):
    b = h.body_json()
    text = b.get("text") or b.get("query") or ""
    limit = int(b.get("maxResponses") or 20)
    excluded = set(b.get("filteredPoiType") or [])  # the types the caller filters out (BRAND, RUBRIC)
    vp = b.get("viewport") or {}
    centre = None
    if vp.get("northEastCoordinates") and vp.get("southWestCoordinates"):
        ne, sw = vp["northEastCoordinates"], vp["southWestCoordinates"]
        centre = ((ne["latitude"] + sw["latitude"]) / 2, (ne["longitude"] + sw["longitude"]) / 2)
    found = net.search(text) if text.strip() else {"stations": [], "lines": [], "places": [], "pois": []}
    # a line by its name or code ("T3", "38", "Tramway"): its stations, which carry it in their lines (pois have no line type)
    stations = {s["id"]: s for s in found["stations"] + [net.stations[i] for l in found["lines"] for i in l["stations"]]}
    pois = []
    if not {"STOP_AREA", "STOP_PLACE"} & excluded:
        pois += [station_poi(net, s, centre) for s in stations.values()]
    if "ADDRESS" not in excluded:
        pois += [place_poi(net, p) for p in found["places"]]
    if "PLACE" not in excluded:
        pois += [poi_poi(net, p) for p in found["pois"]]
    if centre:
        for p in pois:
            c = p["coordinates"]
            p["distanceFromTarget"] = round(distance_m(centre[0], centre[1], c["latitude"], c["longitude"]))
    pois = pois[:limit]
    line_ids = [i for p in pois for i in p.get("lineIds", [])]
    h.send(200, {"pois": pois, "lines": lines_of(net, line_ids)})


@route("POST", r"/home/data")
def home_data(h, net, q):
    h.body_json()
    h.send(200, {})


@route("POST", r"/around-me/data")
def around_me_data(h, net, q):
    b = h.body_json()
    c = b.get("coordinates") or b.get("userCoordinates") or {}
    lat, lon = c.get("latitude", 48.8573), c.get("longitude", 2.3514)
    near = net.stations_near(lat, lon, NEAR_STATION_M)[:6]
    h.send(200, {"stations": [station_poi(net, s, (lat, lon)) for s in near],
                 "lines": lines_of(net, [l["id"] for s in near for l in net.lines_at(s["id"])])})


@route("POST", r"/around-me/lines/query")
def lines_around_me(h, net, q):
    b = h.body_json()
    c = b.get("coordinates") or b.get("userCoordinates") or {}
    lat, lon = c.get("latitude", 48.8573), c.get("longitude", 2.3514)
    radius = b.get("radius") or b.get("radiusInMeters") or NEAR_STATION_M
    near = net.stations_near(lat, lon, radius)
    seen, out = set(), []
    for s in near:
        for l in net.lines_at(s["id"]):
            if l["id"] not in seen:
                seen.add(l["id"])
                out.append({"line": line_json(net, l), "stopArea": station_poi(net, s, (lat, lon)),
                            "distance": round(distance_m(lat, lon, s["lat"], s["lon"]))})
    h.send(200, {"lines": [o["line"] for o in out], "linesAroundMe": out})


@route("GET", r"/pois/around-me/menu")
def around_me_menu(h, net, q):
    cats = {}
    for p in net.pois:
        cats.setdefault(p["category"], p.get("categoryName", p["category"]))
    h.send(200, {"thematics": [{"id": k, "name": labels(v), "asset": k} for k, v in cats.items()], "brands": []})


@route("POST", r"/pois-statics/query")
def static_pois(h, net, q):
    b = h.body_json()
    ne, sw = b.get("northEastCoordinates") or {}, b.get("southWestCoordinates") or {}
    ident = b.get("identifier")
    out = []
    for p in net.pois:
        if ident and p["category"] != ident:
            continue
        if sw and ne and not (sw["latitude"] <= p["lat"] <= ne["latitude"] and sw["longitude"] <= p["lon"] <= ne["longitude"]):
            continue
        out.append({"id": p["id"], "name": p["name"], "coordinates": coords(p["lat"], p["lon"]),
                    "icon": {"type": "POI_ASSET", "value": p["category"]},
                    "rubric": labels(p.get("categoryName", p["category"]))})
    h.send(200, {"pois": out})


@route("GET", r"/pois-statics/details/([^/]+)")
def static_poi_details(h, net, q, pid):
    p = next((p for p in net.pois if p["id"] == pid), None)
    if not p:
        return h.send(404, {"message": "unknown poi"})
    h.send(200, {"summary": {"name": p["name"], "coordinates": coords(p["lat"], p["lon"]),
                             "categoryId": p["category"], "category": p.get("categoryName", p["category"])},
                 "pinInfo": {"categoryIconId": p["category"], "coordinates": coords(p["lat"], p["lon"])},
                 "sections": []})


# ---------------------------------------------------------------- BFF: lines, stations, departures


@route("GET", r"/lines")
def get_lines(h, net, q):
    h.send(200, [line_json(net, l) for l in net.lines.values()])


@route("POST", r"/lines/search")
def search_lines(h, net, q):
    b = h.body_json()
    text = b.get("text") or b.get("query") or b.get("searchText") or ""
    modes = set(b.get("businessModes") or [])
    lines = net.search(text)["lines"] if text else list(net.lines.values())
    h.send(200, [line_json(net, l) for l in lines if not modes or l["mode"] in modes])


@route("GET", r"/stop-places/([^/]+)")
def stop_place(h, net, q, sid):
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown stop place"})
    st = rail_station(net, s)
    h.send(200, {"id": str(s["id"]), "labels": labels(s["name"]), "coordinates": coords(s["lat"], s["lon"]),
                 "lines": st["lines"], "stopArea": {"id": str(s["id"]), "displayName": s["name"], "accesses": [], "amenities": []},
                 "scheduleTransitIds": [t["id"] for t in st["transits"]], "scheduleTransits": st["transits"]})


def transit_json(net, line, s, did, terminus, ordered):
    """RemoteTransitV2 (with RemoteTransitV1's names too)."""
    return {"id": transit_id(line["id"], s["id"], did), "lineId": str(line["id"]),
            "directionNameLabels": labels(net.stations[terminus]["name"]),
            "directionDisplayName": net.stations[terminus]["name"], "accessibilityName": net.stations[terminus]["name"],
            "coordinates": coords(s["lat"], s["lon"]), "poiId": str(s["id"]), "isLineEnd": s["id"] == ordered[-1]}


def rail_station(net, s, modes=None):
    """RemoteRailStationV3 (with the station's facilities of the data) and RemoteBusStationV3."""
    c = city_of(net, s)
    transits = [transit_json(net, line, s, did, terminus, ordered)
                for line, did, terminus, ordered in transits_at(net, s["id"], modes)]
    return {"id": str(s["id"]), "stopAreaId": str(s["id"]), "nameLabels": labels(s["name"]),
            "city": c["name"], "postalCode": c["postcode"] or "", "coordinates": coords(s["lat"], s["lon"]),
            "transits": transits, "lines": lines_of(net, [t["lineId"] for t in transits]),
            "facilities": s.get("facilities")}


@route("GET", r"/(?:around-me|schedules)/(rail|bus)-stations/([^/]+)")
def station(h, net, q, kind, sid):
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown station"})
    modes = {"BUS", "NOCTILIEN"} if kind == "bus" else {"METRO", "RER", "TRANSILIEN", "TRAM"}
    h.send(200, rail_station(net, s, modes))


@route("POST", r"/schedules/transits/query")
def transits_query(h, net, q):
    b = h.body_json()
    c = b.get("coordinates") or {}
    lat, lon = c.get("latitude", 48.8573), c.get("longitude", 2.3514)
    modes = set(b.get("businessModes") or [])
    zones, line_ids = [], []
    for s in net.stations_near(lat, lon, NEAR_STATION_M * 2)[:8]:
        tr = []
        for line, did, terminus, ordered in transits_at(net, s["id"], modes):
            tr.append(transit_json(net, line, s, did, terminus, ordered))
            line_ids.append(line["id"])
        if tr:
            zones.append({"coordinates": coords(s["lat"], s["lon"]), "transits": tr, "labels": labels(s["name"])})
    h.send(200, {"transitZones": zones, "lines": lines_of(net, line_ids)})


def realtime(net, line, ordered, s, terminus, after, count=4):
    out = []
    for dep in next_departures(net, line, ordered, s, after, count):
        wait = int((dep - after).total_seconds() // 60)
        out.append({"destinationName": labels(net.stations[terminus]["name"]),
                    "status": "APPROACHING" if wait <= 1 else "AVAILABLE_WAITING_TIME",
                    "dateTime": iso(dep), "waitingTimeInMinutes": wait})
    return out


def theoretical(net, line, ordered, s, terminus, after, count=4):
    first = at_minute(after, network.minutes(line["first"]) + net.offset_minutes(line, ordered, s))
    out = []
    for dep in next_departures(net, line, ordered, s, after, count):
        out.append({"destinationName": labels(net.stations[terminus]["name"]), "dateTime": iso(dep),
                    "isFirst": dep == first})
    return out


@route("POST", r"/next-stops/preview/batch")
def next_stops_batch(h, net, q):
    b = h.body_json()
    out = []
    for r in b.get("requests") or []:
        t = parse_transit(net, r.get("transitId"))
        if not t:
            continue
        line, s, did, terminus, ordered = t
        after = parse_instant(r.get("startDate")) or now_local()
        w = worst(net, line["id"])
        item = {"transitId": r["transitId"], "realTimeNextStops": realtime(net, line, ordered, s, terminus, after),
                "theoreticalNextStops": theoretical(net, line, ordered, s, terminus, after)}
        if w:
            item["situationCriticity"] = w["criticity"]
        out.append(item)
    h.send(200, {"transitsNextStops": out})


@route("POST", r"/next-stops/(preview|view)")
def next_stops(h, net, q, kind):
    """RemotePreviewNextStopsV5 / RemoteViewNextStopsV7: one transit (given by its id, or by stop
    area, line and direction), departures from the clock and the headway."""
    b = h.body_json()
    ids = b.get("ids") or {}
    if ids.get("idType") == "STRUCTURE":
        t = parse_transit(net, transit_id(ids.get("lineId"), ids.get("stopAreaId"), ids.get("directionId")))
    else:
        t = parse_transit(net, ids.get("transitId") or b.get("transitId"))
    if not t:
        return h.send(404, {"message": "unknown transit"})
    line, sid, did, terminus, ordered = t
    now = now_local()
    after = parse_instant(b.get("startDate")) or now
    mode = b.get("mode") or "next"
    if mode == "first":
        after = at_minute(after, network.minutes(line["first"]))
    elif mode == "last":
        last_m = network.minutes(line["last"]) + (1440 if network.minutes(line["last"]) <= network.minutes(line["first"]) else 0)
        after = at_minute(after, last_m - 3 * line["headway"] + net.offset_minutes(line, ordered, sid))
    dest = net.stations[terminus]["name"]
    real = []
    for dep in next_departures(net, line, ordered, sid, after, 4):
        wait = max(0, int((dep - now).total_seconds() // 60))
        real.append({"destinationName": dest, "status": "APPROACHING" if wait <= 1 else "AVAILABLE_WAITING_TIME",
                     "dateTime": iso(dep), "waitingTimeInMinutes": wait})
    theo = [{"destinationName": dest, "dateTime": n["dateTime"], "isFirst": n.get("isFirst", False)}
            for n in theoretical(net, line, ordered, sid, terminus, after)]
    w = worst(net, line["id"])
    res = {"currentTime": iso(now), "stopAreaId": str(sid), "stopAreaName": net.stations[sid]["name"],
           "lineId": str(line["id"]), "directionId": str(did), "nextStops": real if mode == "next" else [],
           "theoreticalNextStops": theo, "isLineEnd": sid == ordered[-1]}
    if w:
        res["situationCriticity"] = w["criticity"]
        res["activeSituation"] = detailed_situation(w)
    h.send(200, res)


@route("POST", r"/first-last-stops(?:/query)?")
def first_last(h, net, q):
    b = h.body_json()
    sid, did = b.get("stopAreaId"), b.get("directionId")
    out = None
    for line in net.lines.values():
        if b.get("lineId") and str(line["id"]) != str(b["lineId"]):
            continue
        for d, terminus, ordered in net.directions(line):
            if str(d) == str(did) and sid and sid.isdigit() and int(sid) in ordered:
                off = net.offset_minutes(line, ordered, int(sid))
                today = now_local()
                first = at_minute(today, network.minutes(line["first"]) + off)
                last_m = network.minutes(line["last"])
                if last_m <= network.minutes(line["first"]):
                    last_m += 1440
                out = {"stopAreaId": sid, "lineId": str(line["id"]), "directionId": str(d),
                       "directionName": net.stations[terminus]["name"],
                       "firstStop": iso(first), "lastStop": iso(at_minute(today, last_m + off))}
    if not out:
        return h.send(404, {"message": "unknown stop or direction"})
    h.send(200, out)


@route("GET", r"/schedules/lines/([^/]+)")
def schedules_line(h, net, q, lid):
    """RemoteSchedulesLineV3: the stations of a line in order, each with its transits."""
    line = net.lines.get(int(lid)) if lid.isdigit() else None
    if not line:
        return h.send(404, {"message": "unknown line"})
    stations = []
    for sid in line["stations"]:
        st = net.stations[sid]
        stations.append({"nameLabels": labels(st["name"]), "stopAreaId": str(sid),
                         "coordinates": coords(st["lat"], st["lon"]),
                         "directionTransits": [{"id": transit_id(line["id"], sid, did), "poiId": str(sid),
                                                "nameLabels": labels(net.stations[terminus]["name"])}
                                               for did, terminus, ordered in net.directions(line) if sid != ordered[-1]]})
    h.send(200, {"id": str(line["id"]), "businessMode": line["mode"], "displayCode": line["code"],
                 "assets": {"icon": line_icon(line)}, "stations": stations})


def asset_links(h, kind, ident):
    base = f"{h.base_url()}/assets/{kind}/{ident}"
    return {"id": str(ident), "pdfLink": base + ".pdf", "pngLink": base + ".png", "webpLink": base + ".png",
            "pdfChecksum": hashlib.md5(base.encode()).hexdigest()}


@route("GET", r"/line-timetables/([^/]+)")
def line_timetable(h, net, q, lid):
    """RemoteLineTimetableV2: one PDF a direction (a = outward, r = return)."""
    line = net.lines.get(int(lid)) if lid.isdigit() else None
    if not line:
        return h.send(404, {"message": "unknown line"})
    h.send(200, {"current": {"a": asset_links(h, "timetables", f"{lid}-a"), "r": asset_links(h, "timetables", f"{lid}-r")}})


MAP_TYPE = {"METRO": "RAIL", "RER": "RAIL", "TRANSILIEN": "RAIL", "TRAM": "RAIL", "BUS": "BUS", "NOCTILIEN": "NOCTILIEN"}


MAP_NAMES = {"RAIL": "Plan Métro, RER et Tramway", "BUS": "Plan des bus", "NOCTILIEN": "Plan Noctilien",
             "REGIONAL": "Plan régional"}


def map_lines(net, kind):
    return [l for l in net.lines.values() if kind == "REGIONAL" or MAP_TYPE[l["mode"]] == kind]


@route("GET", r"/maps")
def maps(h, net, q):
    """RemoteMapV3 list: the network maps, one a type of the data's lines, and the regional map of them all."""
    h.send(200, [{"id": f"network-{t.lower()}", "displayName": MAP_NAMES[t], "accessibilityName": MAP_NAMES[t],
                  "shortName": t.lower(), "type": t, "url": asset_links(h, "maps", f"network-{t.lower()}")}
                 for t in MAP_NAMES if map_lines(net, t)])


@route("GET", r"/api/1\.0/([a-z]+)/events")
def map_events(h, net, q, client):
    """The map's events of a client (com.calvevel FetchEventsApi, EventEntity list): none is on."""
    h.send(200, [])


@route("GET", r"/assets/maps/network-(rail|bus|noctilien|regional)\.pdf")
def network_map_pdf(h, net, q, kind):
    """A network map: a solid shape in the colour of its first line, and its name."""
    lines = map_lines(net, kind.upper())
    if not lines:
        return h.send(404, {"message": "no such map"})
    h.send(200, raw=text_pdf([MAP_NAMES[kind.upper()]], shape=lines[0]["color"]), ctype="application/pdf")


@route("GET", r"/line-maps/([^/]+)")
def line_map(h, net, q, lid):
    line = net.lines.get(int(lid)) if lid.isdigit() else None
    if not line:
        return h.send(404, {"message": "unknown line"})
    h.send(200, {"current": asset_links(h, "maps", line["id"])})


@route("GET", r"/assets/(?:maps|timetables)/(\d+)(?:-[ar])?\.png")
def map_png(h, net, q, lid):
    line = net.lines.get(int(lid))
    if not line:
        return h.send(404, {"message": "unknown line"})
    h.send(200, raw=line_png(net, line), ctype="image/png")


@route("GET", r"/assets/(maps|timetables)/(\d+)(?:-([ar]))?\.pdf")
def asset_pdf(h, net, q, kind, lid, way):
    line = net.lines.get(int(lid))
    if not line:
        return h.send(404, {"message": "unknown line"})
    if kind == "maps":  # a line's map: a solid shape in its colour, and its name
        return h.send(200, raw=text_pdf([line["name"]], shape=line["color"]), ctype="application/pdf")
    dirs = net.directions(line)
    did, terminus, ordered = dirs[1] if way == "r" else dirs[0]
    rows = [f"{line['name']} - direction {net.stations[terminus]['name']}",
            f"Premier depart {line['first']}, dernier depart {line['last']}, toutes les {line['headway']} min"]
    for sid in ordered:
        off = net.offset_minutes(line, ordered, sid)
        f = network.minutes(line["first"]) + off
        rows.append(f"{net.stations[sid]['name']}: {f // 60 % 24:02d}:{f % 60:02d} puis toutes les {line['headway']} min")
    h.send(200, raw=text_pdf(rows), ctype="application/pdf")


@route("GET", r"/storage/([^/]+)/(.+)")
def storage_object(h, net, q, bucket, path):
    """Cloud Storage's objects that the Firestore documents (firestore.json) name as gs://bucket/path: a file under
    storage/bucket/path beside this server when there is one, else a plain picture (SVG for a .svg path) in a colour of its name."""
    local = os.path.join(os.path.dirname(os.path.abspath(__file__)), "storage", bucket, path)
    if os.path.isfile(local):
        with open(local, "rb") as f:
            return h.send(200, raw=f.read(), ctype="image/png" if path.endswith(".png") else "application/octet-stream")
    digest = zlib.crc32(f"{bucket}/{path}".encode())
    col = ((digest >> 16) & 0x7f, (digest >> 8) & 0x7f, digest & 0x7f)
    if path.endswith(".svg"):
        svg = f'<svg xmlns="http://www.w3.org/2000/svg" width="320" height="160" viewBox="0 0 320 160"><rect width="320" height="160" fill="#{bytes(col).hex()}"/></svg>'
        return h.send(200, raw=svg.encode(), ctype="image/svg+xml")
    h.send(200, raw=solid_png(col), ctype="image/png")


def solid_png(col, w=320, hgt=160):
    """One solid colour."""
    return png(w, hgt, [b"\x00" + bytes(col) * w for _ in range(hgt)])


def png(w, hgt, rows):
    """An RGB PNG of the given rows (each a filter byte, then w pixels)."""
    import struct
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, hgt, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows))) + chunk(b"IEND", b""))


def line_png(net, line, w=640, hgt=160):
    """A plain picture of the line: its colour as a bar, a dot a station."""
    col = tuple(int(line["color"][i:i + 2], 16) for i in (0, 2, 4))
    n = len(line["stations"])
    xs = [40 + i * (w - 80) // max(1, n - 1) for i in range(n)]
    rows = []
    for y in range(hgt):
        row = bytearray(b"\x00")
        for x in range(w):
            px = (255, 255, 255)
            if 70 <= y <= 90 and 40 <= x <= w - 40:
                px = col
            for cx in xs:
                if (x - cx) ** 2 + (y - 80) ** 2 <= 196:
                    px = (255, 255, 255) if (x - cx) ** 2 + (y - 80) ** 2 <= 64 else (30, 30, 80)
            row += bytes(px)
        rows.append(bytes(row))
    return png(w, hgt, rows)


def text_pdf(lines, shape=None):
    """A one-page PDF holding lines of text (Latin-1), below them a solid shape of the colour `shape` (RRGGBB) if given."""
    def esc(t):
        return t.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    content = "BT /F1 12 Tf 40 800 Td 16 TL " + " ".join(f"({esc(l)}) '" for l in lines) + " ET"
    if shape:
        content += " %.3f %.3f %.3f rg 40 200 515 540 re f" % tuple(int(shape[i:i + 2], 16) / 255 for i in (0, 2, 4))
    cbytes = content.encode("latin-1", "replace")
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>",
            b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            b"<< /Length %d >>\nstream\n" % len(cbytes) + cbytes + b"\nendstream",
            b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"]
    out = bytearray(b"%PDF-1.4\n")
    offs = []
    for i, o in enumerate(objs, 1):
        offs.append(len(out))
        out += b"%d 0 obj\n" % i + o + b"\nendobj\n"
    x = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)
    for o in offs:
        out += b"%010d 00000 n \n" % o
    out += b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, x)
    return bytes(out)


def station_zones(net, s, v1=False):
    zones = []
    for line, did, terminus, ordered in transits_at(net, s["id"]):
        zones.append(transit_json(net, line, s, did, terminus, ordered))
    return [{"labels": labels(s["name"]), "coordinates": coords(s["lat"], s["lon"]), "transits": zones}]


@route("GET", r"/(schedules/areas|transit/areas)/(?:stop_place|stop_area)/([^/]+)")
def area(h, net, q, kind, sid):
    """RemoteSchedulesAreaV1 / RemoteTransitAreaV2: a station with its transits."""
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown area"})
    c = city_of(net, s)
    h.send(200, {"id": str(s["id"]), "labels": labels(s["name"]), "nameLabels": labels(s["name"]), "city": c["name"],
                 "postalCode": c["postcode"] or "", "coordinates": coords(s["lat"], s["lon"]),
                 "lines": lines_of(net, [l["id"] for l in net.lines_at(s["id"])]), "transitZones": station_zones(net, s)})


@route("GET", r"/transit/layers/([^/]+)")
def transit_layer(h, net, q, tid):
    """RemoteTransitLayerV2: one transit (line, station, direction)."""
    t = parse_transit(net, tid)
    if not t:
        return h.send(404, {"message": "unknown transit"})
    line, sid, did, terminus, ordered = t
    s = net.stations[sid]
    h.send(200, {"zoneTitle": labels(s["name"]), "coordinates": coords(s["lat"], s["lon"]), "line": line_json(net, line),
                 "direction": {"id": str(did), "directionName": labels(net.stations[terminus]["name"])},
                 "isLineEnd": sid == ordered[-1]})


@route("GET", r"/stop-point-layer/([^/]+)")
def stop_point_layer(h, net, q, sid):
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown stop point"})
    h.send(200, {"id": str(s["id"]), "stopAreaId": str(s["id"]), "displayName": s["name"],
                 "coordinates": coords(s["lat"], s["lon"]), "stopPlaceId": str(s["id"])})


@route("GET", r"/(?:pois|schedules)/rail-stations/([^/]+)/accesses")
def accesses(h, net, q, sid):
    """One access a station, at the station itself."""
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown station"})
    h.send(200, {"railStationAccesses": [{"id": f"{sid}-1", "coordinates": coords(s["lat"], s["lon"]), "way": "BOTH",
                                          "name": "Accès 1", "nameLabels": labels("Accès 1"), "number": "1"}]})


def ds_data(net):
    ds = net.data.get("dockingStations", {})
    return {p["name"]: p for p in ds.get("providers", [])}, ds.get("stations", [])


def ds_provider_json(p):
    """RemoteProviderV3 and V4 (the id is the name, as the stations name their provider)."""
    site = f"https://www.{p['name'].lower()}.example/"
    return {"id": p["name"], "name": p["name"], "color": p["color"], "termsAndConditionsUrl": site, "url": site,
            "assets": {w: mm_asset(p, w) for w in ("logo", "icon", "pictoSausage")}}


def ds_json(providers, d):
    """RemoteDockingStationV2/V3: a station with its bikes and free stands."""
    return {"id": d["id"], "displayName": d["name"], "accessibilityName": d["name"],
            "provider": ds_provider_json(providers[d["provider"]]), "coordinates": coords(d["lat"], d["lon"]),
            "status": d["status"], "mechanicalBikesCount": d["mechanical"], "electricalBikesCount": d["electrical"],
            "availableStandsCount": d["stands"]}


@route("POST", r"/docking-stations/pois/query")
def docking_pois(h, net, q):
    """The bike docking stations inside the asked area (north-east and south-west corners)."""
    b = h.body_json()
    ne, sw = b.get("northEastCoordinates") or {}, b.get("southWestCoordinates") or {}
    providers, stations = ds_data(net)
    pois = [{"id": d["id"], "displayName": d["name"], "accessibilityName": d["name"], "type": "DOCKING_STATION",
             "coordinates": coords(d["lat"], d["lon"]), "providerId": d["provider"], "status": d["status"]}
            for d in stations
            if sw.get("latitude", -90) <= d["lat"] <= ne.get("latitude", 90)
            and sw.get("longitude", -180) <= d["lon"] <= ne.get("longitude", 180)]
    used = {p["providerId"] for p in pois}
    h.send(200, {"pois": pois, "providers": [ds_provider_json(p) for n, p in providers.items() if n in used]})


@route("GET", r"/docking-stations/([^/]+)")
def docking_station(h, net, q, did):
    providers, stations = ds_data(net)
    d = next((d for d in stations if d["id"] == did), None)
    if not d:
        return h.send(404, {"message": "unknown docking station"})
    h.send(200, ds_json(providers, d))


@route("POST", r"/docking-stations/batch")
def docking_batch(h, net, q):
    """The asked stations, those the data holds."""
    ids = h.body_json().get("ids") or []
    providers, stations = ds_data(net)
    h.send(200, [ds_json(providers, d) for d in stations if d["id"] in ids])


def mm_asset(provider, what):
    """A provider's picture (logo, icon, picto): a plain picture of the storage route."""
    url = f"{REQUEST.base}/storage/maas/{provider['name'].lower()}-{what}.png"
    return {"svg": url, "png": url, "name": f"{what}-{provider['name']}"}


def mm_provider_json(p):
    """RemoteProviderV1 and V2 (the id is the name, as the vehicles name their provider)."""
    return {"id": p["name"], "name": p["name"], "color": p["color"],
            "assets": {w: mm_asset(p, w) for w in ("logo", "icon", "pictoSausage")}}


def mm_data(net):
    mm = net.data.get("micromobility", {})
    return {p["name"]: p for p in mm.get("providers", [])}, mm.get("vehicles", [])


def asked_area(b):
    """The corners of a query's area (either pair: north-west/south-east or north-east/south-west), with their
    latitudes and longitudes."""
    corners = [b[k] for k in ("northWestCoordinates", "southEastCoordinates", "northEastCoordinates",
                              "southWestCoordinates") if b.get(k)]
    return corners, [c["latitude"] for c in corners], [c["longitude"] for c in corners]


def zone_box(z):
    """A zone's outline as its latitudes and longitudes."""
    return [p[0] for p in z["outline"]], [p[1] for p in z["outline"]]


@route("POST", r"/micromobility/pois/query")
def micromobility_pois(h, net, q):
    """The vehicles inside the asked area (V4: north-west/south-east corners, V5: north-east/south-west),
    of the asked modes when filtered."""
    b = h.body_json()
    corners, lats, lons = asked_area(b)
    modes = b.get("modes") if b.get("filter") else None
    providers, vehicles = mm_data(net)
    out = []
    for v in vehicles:
        p = providers[v["provider"]]
        if not corners or not (min(lats) <= v["lat"] <= max(lats) and min(lons) <= v["lon"] <= max(lons)):
            continue
        if modes and p["vehicleType"] not in modes:
            continue
        out.append({"id": v["id"], "displayName": f"{p['name']} {v['code']}", "coordinates": coords(v["lat"], v["lon"]),
                    "type": p["vehicleType"], "providerName": p["name"], "providerId": p["name"],
                    "currentRangeInKm": v["rangeKm"], "externalProviderId": v["id"], "batteryPercentage": v["battery"],
                    "offerReference": f"offer-{v['id']}", "vehicleCode": v["code"]})
    used = {v["providerName"] for v in out}
    h.send(200, {"vehicles": out, "providers": [mm_provider_json(p) for n, p in providers.items() if n in used]})


@route("POST", r"/micromobility/zones/query")
def micromobility_zones(h, net, q):
    """RemoteMicromobilityZonesV1: network.json's zones of the offer's provider (offer-VEHICLE) that meet the asked area
    (V3: north-west/south-east corners, V4: north-east/south-west), each outline a closed ring (its first point again last);
    a parking zone comes as its centre point, when asked."""
    b = h.body_json()
    corners, lats, lons = asked_area(b)
    v = next((v for v in mm_data(net)[1] if f"offer-{v['id']}" == b.get("offerReference")), {})
    zones, points = [], []
    for z in net.data.get("micromobility", {}).get("zones", []):
        zlats, zlons = zone_box(z)
        if z["provider"] != v.get("provider") or not corners or max(zlats) < min(lats) or min(zlats) > max(lats) \
                or max(zlons) < min(lons) or min(zlons) > max(lons):
            continue
        if z["type"] != "PARKING":
            zones.append({"id": z["id"], "type": z["type"], "outline": [coords(a, o) for a, o in z["outline"] + z["outline"][:1]],
                          "holes": []})
        elif b.get("parkingFilter"):
            points.append({"id": z["id"], "type": "PARKING", "centroid": coords(sum(zlats) / len(zlats), sum(zlons) / len(zlons))})
    h.send(200, {"zones": zones, "points": points})


@route("GET", r"/offers/micromobility/providers")
def micromobility_providers(h, net, q):
    """RemoteMicromobilityProviderV1: each provider with its vehicle type."""
    providers, _ = mm_data(net)
    h.send(200, [{"providerName": p["name"], "vehicleType": p["vehicleType"], "color": p["color"],
                  "vehicleTypeAssets": {"icon": mm_asset(p, "vehicle")},
                  "assets": {w: mm_asset(p, w) for w in ("logo", "icon", "pictoSausage")}} for p in providers.values()])


@route("POST", r"/offers/micromobility/search")
def micromobility_offer(h, net, q):
    """The offer of the vehicle whose code (reservationId) and type are asked; 404 when none."""
    b = h.body_json()
    code, vtype = (b.get("reservationId") or "").strip().upper(), b.get("vehicleType")
    providers, vehicles = mm_data(net)
    for v in vehicles:
        p = providers[v["provider"]]
        if v["code"] == code and (not vtype or p["vehicleType"] == vtype):
            cur = p["currency"]
            return h.send(200, {
                "offerReference": f"offer-{v['id']}", "quoteId": f"quote-{v['id']}", "vehicleType": p["vehicleType"],
                "vehicleTypeAssets": {"icon": mm_asset(p, "vehicle")},
                "pricing": {"unlockPrice": {"amount": p["unlockPrice"], "currency": cur},
                            "rate": {"price": {"amount": p["minutePrice"], "currency": cur}, "unit": "BY_MINUTE"}},
                "provider": mm_provider_json(p)})
    h.send(404, {"message": "no vehicle with this code"})


@route("POST", r"/orders/micromobility/init")
def micromobility_order_init(h, net, q):
    """RemoteMicromobilityOrderSummaryV5: the summary of the order of the quoted vehicle (quoteId of the offer search),
    shown before paying; nothing is paid here (the payment goes through /orders/init-payment)."""
    quote = h.body_json().get("quoteId") or ""
    providers, vehicles = mm_data(net)
    v = next((v for v in vehicles if f"quote-{v['id']}" == quote), None)
    if not v:
        return h.send(404, {"message": "unknown quote"})
    p, cur = providers[v["provider"]], providers[v["provider"]]["currency"]
    h.send(200, {"offerReference": f"offer-{v['id']}",
                 "provider": dict(mm_provider_json(p), termsAndConditionsUrl=f"{h.base_url()}/web/cgu.html"),
                 "vehicle": {"code": v["code"], "type": p["vehicleType"], "isLockable": True,
                             "assets": {"icon": mm_asset(p, "vehicle")}, "batteryPercentage": v["battery"]},
                 "pricing": {"unlockPrice": {"amount": p["unlockPrice"], "currency": cur},
                             "rate": {"price": {"amount": p["minutePrice"], "currency": cur}, "unit": "BY_MINUTE"}}})


@route("GET", r"/bus-next-stops/([^/]+)")
def bus_next_stops(h, net, q, sid):
    """RemoteBusNextStopsOnLineV3 list: each bus line of the stop with its next departures."""
    s = net.stations.get(int(sid)) if sid.isdigit() else None
    if not s:
        return h.send(404, {"message": "unknown stop"})
    now = now_local()
    out = []
    for line in net.lines_at(s["id"]):
        if line["mode"] not in ("BUS", "NOCTILIEN"):
            continue
        stops = []
        for did, terminus, ordered in net.directions(line):
            for dep in next_departures(net, line, ordered, s["id"], now, 2):
                wait = int((dep - now).total_seconds() // 60)
                stops.append({"directionName": net.stations[terminus]["name"], "destinationName": net.stations[terminus]["name"],
                              "directionId": str(did), "waitingTimeInMinutes": wait,
                              "status": "APPROACHING" if wait <= 1 else "AVAILABLE_WAITING_TIME"})
        out.append({"lineId": str(line["id"]), "lineName": line["name"], "groupOfLinesName": "Bus", "nextStops": stops})
    h.send(200, out)


@route("GET", r"/schedules/transits/([^/]+)")
def schedules_transit(h, net, q, tid):
    """RemoteSchedulesTransitsResponseV1."""
    t = parse_transit(net, tid)
    if not t:
        return h.send(404, {"message": "unknown transit"})
    line, sid, did, terminus, ordered = t
    s = net.stations[sid]
    h.send(200, {"transitZoneTitle": labels(s["name"]), "transitCoordinates": coords(s["lat"], s["lon"]),
                 "line": line_json(net, line),
                 "direction": {"id": str(did), "directionName": labels(net.stations[terminus]["name"])}})


@route("POST", r"/roadmap/data")
def roadmap(h, net, q):
    h.send(200, {})


# ---------------------------------------------------------------- BFF: traffic


@route("GET", r"/lines/situations")
def line_situations(h, net, q):
    h.send(200, {"lineSituations": [line_situation(net, line) for line in net.lines.values()]})


@route("GET", r"/lines/([^/]+)/situations")
def line_situations_by_id(h, net, q, lid):
    line = net.lines.get(int(lid)) if lid.isdigit() else None
    if not line:
        return h.send(404, {"message": "unknown line"})
    h.send(200, {"line": line_json(net, line), "isAlertable": True, "twitterUrl": social_url(h, line),
                 "situations": [detailed_situation(d) for d in situations_of(net, line["id"])]})


def social_url(h, line):
    return f"{h.base_url()}/social/{line['id']}"


@route("GET", r"/social/(\d+)")
def social_account(h, net, q, lid):
    """The line's social account: its disruptions as posts, newest first."""
    line = net.lines.get(int(lid))
    if not line:
        return h.send(404, {"message": "unknown account"})
    posts = "".join(f"<p>{html.escape(d['start'])} : {html.escape(d['message'])}</p>"
                    for d in sorted(situations_of(net, line["id"]), key=lambda d: d["start"], reverse=True))
    page = f"<html><body><h1>@ligne{html.escape(str(line['code']))} ({html.escape(line['name'])})</h1>{posts or '<p>Aucun message.</p>'}</body></html>"
    h.send(200, raw=page.encode(), ctype="text/html")


@route("GET", r"/lines/([^/]+)/twitter-thread")
def twitter(h, net, q, lid):
    """RemoteLineTwitterThreadV2: the line's disruptions as its messages."""
    line = net.lines.get(int(lid)) if lid.isdigit() else None
    if not line:
        return h.send(404, {"message": "unknown line"})
    h.send(200, {"line": dict(line_json(net, line), accessibilityName=line["name"]),
                 "twitterAccountInfos": {"isThreadActive": bool(situations_of(net, line["id"])),
                                         "twitterId": f"ligne{line['code']}", "twitterUrl": social_url(h, line)},
                 "tweets": [{"date": d["start"], "text": d["message"], "tweetUrl": f"{h.base_url()}/web/faq.html"}
                            for d in situations_of(net, line["id"])]})


def line_situation(net, line):
    """RemoteLineSituationV5."""
    w = worst(net, line["id"])
    item = {"line": line_json(net, line), "outlineColor": "#" + line["color"], "outlineWidth": 1.0,
            "trackingSituation": w["id"] if w else "normal", "criticity": w["criticity"] if w else "NORMAL"}
    if w:
        item["pictoType"] = w["picto"]
    return item


def user_alert_lines(h, net):
    with STORE_LOCK:
        alerts = dict(STORE["alerts"].get(h.user(), {}))
    return [(net.lines[int(lid)], a) for lid, a in alerts.items() if lid.isdigit() and int(lid) in net.lines]


@route("GET", r"/alerts/situations/retrieve-by-user")
def alerts_situations(h, net, q):
    h.send(200, [line_situation(net, line) for line, _ in user_alert_lines(h, net)])


@route("GET", r"/alerts/details/retrieve-by-user")
def alerts_details(h, net, q):
    """RemoteUserAlertDetailsV2: each alerted line with the scheduling stored for it."""
    h.send(200, [{"line": line_json(net, line), "scheduling": a.get("scheduling") or {"type": "EVERYTIME"}}
                 for line, a in user_alert_lines(h, net)])


@route("POST", r"/alerts/line/([^/]+)")
def alert_manage(h, net, q, lid):
    b = h.body_json()
    if not (lid.isdigit() and int(lid) in net.lines):
        return h.send(404, {"message": "unknown line"})
    with STORE_LOCK:
        STORE["alerts"].setdefault(h.user(), {})[lid] = b
    h.send(200, {})


@route("DELETE", r"/alerts/line/([^/]+)")
def alert_delete(h, net, q, lid):
    with STORE_LOCK:
        found = STORE["alerts"].get(h.user(), {}).pop(lid, None) is not None
    h.send(200, {"status": "DELETED" if found else "NOT_FOUND"})


@route("GET", r"/users/([^/]+)/alerts")
def user_alerts(h, net, q, uid):
    """RemoteAlertingTimeSlotsForLineV1 list."""
    out = []
    for line, a in user_alert_lines(h, net):
        sched = a.get("scheduling") or {"type": "EVERYTIME"}
        slots = []
        for sl in sched.get("slots") or []:
            (sh, sm), (eh, em) = (sl["start"].split(":")[:2]), (sl["end"].split(":")[:2])
            slots.append({"days": sl["days"], "timeSlot": {"startRangeTime": {"hour": float(sh), "minutes": float(sm)},
                                                           "endRangeTime": {"hour": float(eh), "minutes": float(em)}}})
        out.append({"line": line_json(net, line), "alerts": slots, "everyTime": sched.get("type") == "EVERYTIME"})
    h.send(200, out)


# ---------------------------------------------------------------- BFF: itineraries


V3_MODE = {"METRO": "METRO", "RER": "RAIL", "TRANSILIEN": "RAIL", "TRAM": "TRAM", "BUS": "BUS", "NOCTILIEN": "BUS"}


def public_steps(ev):
    """The event as the app reads it: without the private keys the older shape is made from."""
    out = dict(ev, itineraries=[dict(it, steps=[{k: v for k, v in st.items() if not k.startswith("_")}
                                                 for st in it["steps"]]) for it in ev["itineraries"]])
    return out


def to_v3(net, ev):
    """The same itineraries in the older stream shape (RemoteItinerariesStreamV3)."""
    its = []
    for it in ev["itineraries"]:
        segs, level = [], "NORMAL"
        for st in it["steps"]:
            if st["stepType"] == "WALK_SEGMENT":
                segs.append({"transportMode": "WALK", "departureDateTime": st["departureDateTime"],
                             "arrivalDateTime": st["arrivalDateTime"], "durationInSeconds": st["durationInSeconds"],
                             "lengthInKilometers": st["lengthInKilometers"], "polyline": st["polyline"],
                             "startPoint": {"coordinates": coords(*st["_from"]), "type": "ADDRESS"},
                             "endPoint": {"coordinates": coords(*st["_to"]), "type": "ADDRESS"}})
            elif "_ride" in st:
                r = st["_ride"]
                line = r["line"]
                w = worst(net, line["id"])
                lvl = {"LOW": "INFORMATION", "MEDIUM": "ALERT", "HIGH": "CRITICAL"}[w["criticity"]] if w else "NORMAL"
                if lvl != "NORMAL":
                    level = lvl
                segs.append({"transportMode": V3_MODE[line["mode"]], "departureDateTime": st["departureDateTime"],
                             "arrivalDateTime": st["arrivalDateTime"], "durationInSeconds": st["durationInSeconds"],
                             "disruptionLevel": lvl,
                             "trafficEvents": [{"disruptionLevel": lvl, "impact": "TRAFFIC_SLOW", "longMessage": w["message"],
                                                "reason": "ROADWORKS" if w.get("cause") == "TRAVAUX" else "OTHER"}] if w else [],
                             "groupOfLines": {"id": str(network.GROUP_IDS[line["mode"]])},
                             "line": {"code": line["code"], "id": str(line["id"])},
                             "direction": {"id": str(r["did"]), "name": net.stations[r["terminus"]]["name"]},
                             "destinationName": net.stations[r["terminus"]]["name"],
                             "stopPoints": [{"name": net.stations[sid]["name"], "id": str(sid),
                                             "coordinates": coords(net.stations[sid]["lat"], net.stations[sid]["lon"])}
                                            for sid in r["stops"]],
                             "nextStopRealTime": {"stopAreaId": str(r["from"]), "lineId": str(line["id"]),
                                                  "directionId": str(r["did"])}})
        v3 = {"id": it["id"], "departureDateTime": it["departureDateTime"], "arrivalDateTime": it["arrivalDateTime"],
              "segments": segs, "durationInSeconds": it["durationInSeconds"],
              "caloricExpenditure": it["caloricExpenditure"], "disruptionLevel": level,
              "numberOfConnections": it["numberOfConnections"], "trackingId": it["trackingId"],
              "accessibilityLevel": "UNKNOWN"}
        if "cost" in it:
            v3["cost"] = {"amount": f"{it['cost']['amount']:.2f}", "currency": "EUR", "isExactPrice": True}
        its.append(v3)
    md = ev["metadata"]
    return {"metadata": {"uuid": md["uuid"], "trackingId": md["trackingId"], "tags": [],
                         "sections": [{"id": "PUBLIC_TRANSIT" if s["id"] == "transit" else "WALK",
                                       "itinerariesIds": s["itinerariesIds"]} for s in md["sections"]]},
            "itineraries": its, "providers": [], "lines": ev["lines"], "tags": []}


@route("POST", r"/itineraries/stream")
def itineraries_stream(h, net, q):
    b = h.body_json()
    code, events = itineraries_events(net, b)
    if code != 200:
        return h.send(code, {"message": "no itinerary"})
    older = "itinerary-stream.v3" in (h.headers.get("Accept") or "")
    events = [to_v3(net, ev) if older else public_steps(ev) for ev in events]
    h.send_response(200)
    h.send_header("Content-Type", "text/event-stream")
    h.send_header("Cache-Control", "no-cache")
    h.send_header("Connection", "close")
    h.end_headers()
    h.close_connection = True
    for ev in events:
        h.wfile.write(b"event: data\ndata: " + json.dumps(ev, ensure_ascii=False).encode("utf-8") + b"\n\n")
        h.wfile.flush()
        time.sleep(0.2)


@route("POST", r"/travel-times/query")
def travel_times(h, net, q):
    b = h.body_json()
    o, d = b.get("origin") or {}, b.get("destination") or {}
    o = o.get("coordinates", o)
    d = d.get("coordinates", d)
    code, events = itineraries_events(net, {"origin": {"coordinates": o}, "destination": {"coordinates": d}})
    if code != 200:
        return h.send(code, {"message": "no itinerary"})
    its = [it for ev in events for it in ev["itineraries"]]
    best = min(its, key=lambda it: it["durationInSeconds"])

    h.send(200, {"durationInSeconds": best["durationInSeconds"], "travelTimeInMinutes": best["durationInSeconds"] // 60})


@route("GET", r"/itineraries/providers")
def providers(h, net, q):
    h.send(200, [])


# ---------------------------------------------------------------- routing (guidance: com.elrotor RouteMMApi)


GUIDANCE_M_PER_S = {"walk": WALK_M_PER_MIN / 60, "bike": 4.5, "trottinette": 4.0}


def guidance_step(kind, at, to, name, instruction, modifier=None, bearing=0):
    d = distance_m(at[0], at[1], to[0], to[1])
    banner = {"text": instruction, "type": kind, "modifier": modifier, "components": [{"text": instruction, "type": "text"}]}
    return {"name": name, "distance": round(d, 1), "geometry": encode_polyline([at, to], 1e6), "mode": "walking",
            "maneuver": {"instruction": instruction, "type": kind, "modifier": modifier, "bearing_after": bearing,
                         "location": [at[1], at[0]]},
            "bannerInstructions": [{"distanceAlongGeometry": round(d, 1), "primary": banner}],
            "voiceInstructions": [{"announcement": instruction, "distanceAlongGeometry": round(d, 1)}]}


@route("GET", r"/gps/1\.0/([^/]+)/([^/]+)")
@route("POST", r"/gps/1\.0/([^/]+)/([^/]+)")
def gps_routes(h, net, q, modes, positions):
    """A route through the positions (lon,lat;...): each leg goes north or south, then turns east or west."""
    pts = [(float(p.split(",")[1]), float(p.split(",")[0])) for p in positions.split(";") if p]
    if len(pts) < 2:
        return h.send(400, {"code": "InvalidInput", "routes": []})
    mode_of = modes.split(";")
    legs = []
    for i, (a, b) in enumerate(zip(pts, pts[1:])):
        mode = mode_of[min(i, len(mode_of) - 1)]
        corner = (b[0], a[1])
        north = b[0] >= a[0]
        east = b[1] >= a[1]
        side = "right" if north == east else "left"
        steps = [guidance_step("depart", a, corner, "", f"Partez vers le {'nord' if north else 'sud'}", "straight", 0 if north else 180),
                 guidance_step("turn", corner, b, "", f"Tournez à {'droite' if side == 'right' else 'gauche'}", side, 90 if east else 270),
                 guidance_step("arrive", b, b, "", "Vous êtes arrivé", None)]
        dist = sum(s["distance"] for s in steps)
        for s in steps:
            s["duration"] = round(s["distance"] / GUIDANCE_M_PER_S.get(mode, 1.25), 1)
        legs.append({"distance": dist, "duration": sum(s["duration"] for s in steps), "provider": mode, "summary": "", "steps": steps})
    line = [pts[0]] + [p for leg in legs for p in ((leg["steps"][1]["maneuver"]["location"][1], leg["steps"][1]["maneuver"]["location"][0]),
                                                   (leg["steps"][2]["maneuver"]["location"][1], leg["steps"][2]["maneuver"]["location"][0]))]
    h.send(200, {"code": "Ok", "waypoints": [{"name": "", "location": [p[1], p[0]]} for p in pts],
                 "routes": [{"distance": sum(l["distance"] for l in legs), "duration": sum(l["duration"] for l in legs),
                             "weight_name": "duration", "weight": sum(l["duration"] for l in legs), "voiceLocale": "fr-FR",
                             "geometry": encode_polyline(line, 1e6), "legs": legs}]})


# ---------------------------------------------------------------- BFF: account data per user


@route("GET", r"/bookmarks/address")
def address_bookmarks(h, net, q):
    """RemoteAddressBookmarkV1 list of the signed-in user."""
    with STORE_LOCK:
        h.send(200, list(STORE["bookmarks_address"].get(h.user(), {}).values()))


@route("POST", r"/bookmarks/address/manage")
def manage_address_bookmarks(h, net, q):
    """Operations create / delete, answered one RemoteAddressBookmarkManageResultV1 each."""
    b = h.body_json()
    results = []
    with STORE_LOCK:
        mine = STORE["bookmarks_address"].setdefault(h.user(), {})
        for i, op in enumerate(b.get("operations") or []):
            kind = op.get("operationType")
            if kind == "delete":
                ok = mine.pop(str(op.get("id")), None) is not None
            elif kind == "create":
                if op.get("type") in ("home", "work"):  # one home and one work a user
                    for k in [k for k, v in mine.items() if v["type"] == op["type"]]:
                        del mine[k]
                bid = str(uuid.uuid4())
                mine[bid] = {"id": bid, "name": op.get("name", ""), "type": op.get("type", "other"),
                             "coordinates": op.get("coordinates"), "address": op.get("address")}
                ok = True
            else:
                ok = False
            results.append({"index": i, "operationType": kind or "create", "success": ok,
                            "message": None if ok else "unknown bookmark"})
    h.send(200, results)


@route("POST", r"/bookmarks/transits/manage")
def manage_transit_bookmarks(h, net, q):
    b = h.body_json()
    results = []
    with STORE_LOCK:
        mine = STORE["bookmarks_transit"].setdefault(h.user(), {})
        for i, op in enumerate(b.get("operations") or []):
            kind, tid = op.get("operationType"), str(op.get("transitId"))
            if kind == "delete":
                ok = mine.pop(tid, None) is not None
            else:
                ok = parse_transit(net, tid) is not None
                if ok:
                    mine[tid] = {"id": tid, "transitId": tid}
            results.append({"index": i, "operationType": kind or "create", "success": ok,
                            "message": None if ok else "unknown transit"})
    h.send(200, results)


@route("POST", r"/bookmarks/transits/retrieve-by-user")
def transit_bookmarks(h, net, q):
    with STORE_LOCK:
        h.send(200, {"bookmarks": list(STORE["bookmarks_transit"].get(h.user(), {}).values())})


@route("POST", r"/bookmarks/transits/query")
def transit_bookmarks_query(h, net, q):
    """RemoteQueryTransitsBookmarksResponseV3: the given transits grouped by station."""
    b = h.body_json()
    zones, line_ids = {}, []
    for tid in b.get("transitIds") or []:
        t = parse_transit(net, tid)
        if not t:
            continue
        line, sid, did, terminus, ordered = t
        st = net.stations[sid]
        z = zones.setdefault(sid, {"coordinates": coords(st["lat"], st["lon"]), "transits": [], "labels": labels(st["name"])})
        z["transits"].append(transit_json(net, line, st, did, terminus, ordered))
        line_ids.append(line["id"])
    h.send(200, {"transitZones": list(zones.values()), "lines": lines_of(net, line_ids)})


CONSENT_TYPES = [("NEWSLETTER", "Actualités", "Recevoir les actualités du réseau par e-mail", False),
                 ("PARTNERS", "Offres partenaires", "Recevoir les offres des partenaires", False),
                 ("TRAFFIC_ALERTS", "Alertes trafic", "Recevoir les alertes de vos lignes", True)]


def consents_for(user):
    saved = STORE["consents"].get(user, {})
    def media(kind):
        return [{"consentType": t, "value": saved.get(kind, {}).get(t, False), "title": title,
                 "description": desc, "isAlert": alert} for t, title, desc, alert in CONSENT_TYPES]
    return {"mobile": media("mobile"), "email": media("email")}


@route("GET", r"/consents/default")
def consents_default(h, net, q):
    h.send(200, consents_for(None))


@route("POST", r"/consents/query")
def consents_query(h, net, q):
    h.body_json()
    with STORE_LOCK:
        h.send(200, consents_for(h.user()))


@route("POST", r"/consents/update")
def consents_update(h, net, q):
    b = h.body_json()
    with STORE_LOCK:
        saved = STORE["consents"].setdefault(h.user(), {})
        for kind in ("mobile", "email"):
            for item in b.get(kind) or []:
                saved.setdefault(kind, {})[item.get("consentType")] = bool(item.get("value"))
    h.send(200, {})


@route("DELETE", r"/consents/batch/email")
def consents_email(h, net, q):
    h.send(200, {"deleted": True})


@route("POST", r"/(?:device/(?:un)?register|analytics/track-event|consented-tracking/track-event|exempted-tracking/track-event)")
def accepted(h, net, q):
    h.body_json()
    h.send(200, {})


@route("PUT", r"/audit/tldh")
def audit(h, net, q):
    h.body_json()
    h.send(200, {})


# ---------------------------------------------------------------- BFF: remote configuration


WEB_CONFIG = {
    "faq": {"url": "/web/faq.html", "title": "Aide"},
    "legal": {"url": "/web/legal.html", "title": "Mentions légales"},
    "cgu": {"url": "/web/cgu.html", "title": "Conditions d'utilisation"},
    "profile": {"url": "/web/profile.html", "title": "Mon profil"},
    "privacy": {"url": "/web/privacy.html", "title": "Politique de confidentialité"},
    "cookies": {"url": "/web/cookies.html", "title": "Politique de cookies"},
    "cgv": {"url": "/web/cgv.html", "title": "Conditions générales de vente"},
    "cgvu": {"url": "/web/cgvu.html", "title": "Conditions générales de vente et d'utilisation"},
    "abonnement": {"url": "/web/abonnement.html", "title": "Conditions d'utilisation de l'abonnement"},
    "tarifs": {"url": "/web/tarifs.html", "title": "Tarifs des trajets"},
    "suppression": {"url": "/web/suppression.html", "title": "Suppression du compte"},
}


@route("GET", r"/remote-config/web")
def web_config(h, net, q):
    h.send(200, {k: dict(v, url=h.base_url() + v["url"]) for k, v in WEB_CONFIG.items()})


@route("GET", r"/remote-config/web/([^/]+)")
def web_config_file(h, net, q, name):
    key = name.rsplit(".", 1)[0]
    if key not in WEB_CONFIG:
        return h.send(404, {"message": "unknown file"})
    v = WEB_CONFIG[key]
    h.send(200, dict(v, url=h.base_url() + v["url"]))


@route("GET", r"/firebase/remote-config")
def firebase_remote_config(h, net, q):
    """Firebase Remote Config's template: each parameter's value as a string (JSON values encoded; a path of the
    stand-in, "/…", as its address)."""
    conf = net.data.get("remoteConfig", {})
    value = lambda v: (h.base_url() + v if v.startswith("/") else v) if isinstance(v, str) else json.dumps(v)
    h.send(200, {"entries": {k: value(v) for k, v in conf.items()}})


@route("GET", r"/didomi/notices/([^/]+)")
def didomi_notice(h, net, q, notice_id):
    """The consent notice the consent SDK asks for by its id (network.json's privacyNotice): its purposes and vendors."""
    notice = net.data.get("privacyNotice", {})
    if notice.get("id") != notice_id:
        return h.send(404, {"message": "unknown notice"})
    h.send(200, {"purposes": notice["purposes"], "vendors": notice["vendors"]})


@route("GET", r"/remote-config/apps")
def apps_config(h, net, q):
    """RemoteAppsRemoteConfigV1: network.json's appsRemoteConfig, with the entries of the environment's
    APPS_REMOTE_CONFIG (JSON) over it, e.g. '{"cyletecSwitch": true}' turns the smart alerts on."""
    conf = dict(net.data.get("appsRemoteConfig", {}), **json.loads(os.environ.get("APPS_REMOTE_CONFIG") or "{}"))
    terms = conf.get("bonjourPlusTermsAndConditionsConfiguration")
    if terms:
        conf["bonjourPlusTermsAndConditionsConfiguration"] = dict(terms, url=h.base_url() + terms["url"])
    h.send(200, conf)


@route("GET", r"/web/([a-z]+)\.html")
def web_page(h, net, q, name):
    v = WEB_CONFIG.get(name)
    if not v:
        return h.send(404, {"message": "unknown page"})
    h.send(200, raw=f"<html><body><h1>{v['title']}</h1><p>Page de démonstration.</p></body></html>".encode(), ctype="text/html")


@route("GET", r"/assets/lines/(\d+)\.(svg|png)")
def line_asset(h, net, q, lid, ext):
    line = net.lines.get(int(lid))
    if not line:
        return h.send(404, {"message": "unknown line"})
    svg = build_referential.pictogram(line["code"], line["color"], line["textColor"])
    h.send(200, raw=svg.encode(), ctype="image/svg+xml")


@route("GET", r"/icons-metadata")
def icons_metadata(h, net, q):
    h.send(200, {"svg": f"{h.base_url()}/assets/lines/{{id}}.svg", "png": f"{h.base_url()}/assets/lines/{{id}}.png"})


# ---------------------------------------------------------------- referential service (MapixWS)
OLDER_MAPIX = "mapix.older.example"  # the older app's referential service (Configuration.MAPIX)


@route("GET", r"/info")
def mapix_info(h, net, q):
    """The served referential, with the entries of the environment's REFERENTIAL (JSON) over network.json's, e.g.
    '{"minMandatory": 2}' makes the served version a mandatory update (the app announces it)."""
    ref = dict(net.data["referential"], **json.loads(os.environ.get("REFERENTIAL") or "{}"))
    base = h.base_url() + (f"/{h.service}" if h.service else "")
    if h.service == OLDER_MAPIX:  # the older app's referential service: its own database, gzipped
        return h.send(200, {"url": f"{base}/ref.{ref['served']}.gz", "length": len(DATA.older_referential_gz()),
                            "version": ref["served"], "minmandatoryversion": ref.get("minMandatory", 1)})
    h.send(200, {"url": f"{base}/ref.{ref['served']}.zip", "length": len(DATA.referential_zip()),
                 "version": ref["served"], "minmandatoryversion": ref.get("minMandatory", 1)})


@route("GET", r"/changelog(?:/([a-z]{2}))?")
def mapix_changelog(h, net, q, lang):
    ref = net.data["referential"]
    msgs = ref.get("changelog", {})
    h.send(200, [{"version": ref["served"], "msg": msgs.get(lang or q.get("lang") or "fr") or next(iter(msgs.values()), "")}])


@route("GET", r"/ref\.(\d+)\.(zip|gz)")
def mapix_db(h, net, q, version, kind):
    if int(version) != net.data["referential"]["served"] or (kind == "gz") != (h.service == OLDER_MAPIX):
        return h.send(404, {"message": "unknown version"})
    if kind == "gz":
        return h.send(200, raw=DATA.older_referential_gz(), ctype="application/gzip")
    h.send(200, raw=DATA.referential_zip(), ctype="application/zip")


# ---------------------------------------------------------------- the older app's remote settings (informer)
# ParametersManager.parseJson's shape: a list of settings, each for a range of app versions; the first whose range holds
# the installed version is taken (around me, rating prompt, NavigoLab off, itinerary groups, contact addresses, no
# migration pop-in).
OLDER_PARAMETERS = [{
    "minAppVersionAndroid": "0.0.0", "maxAppVersionAndroid": "99.0.0",
    "edito": [],
    "around": {"distance": 700, "distanceMinRefreshNextStops": 10, "timeOutRefreshNextStops": 59, "speed": 50,
               "maxStationProximity": 8, "operatingNoctilienTime": {"begin": "00:30", "end": "05:30"},
               "maxCityscootResults": 5, "distanceMinRefreshCityscoot": 1000, "timeOutRefreshCityscoot": 600,
               "refreshNextStopsRI": 30},
    "Horaire": "H", "emailContact": "mobile-contact@transit.example", "emailProprete": "service-client@transit.example",
    "images": {},
    "Itinerary": {"timeout": 8000, "multiItinerary": [
        {"suggested": [{"prefModes": "", "prefJourney": "minWait", "withTrafficEvents": True}]},
        {"railOnly": [{"prefModes": "rail,metro,funicular,tram", "prefJourney": "minConnections", "withTrafficEvents": True}]},
        {"busOnly": [{"prefModes": "bus,tram", "prefJourney": "minWait", "withTrafficEvents": True}]}]},
    "notation": {"numberOfLaunches": 3, "numberOfWeeksTimeframe": 2,
                 "timeslotOffpeakHours": [{"start": "10:00", "end": "16:59"}, {"start": "21:00", "end": "23:59"}]},
    "NavigoLab": {"enable": False, "websiteUrl": "https://www.transit.example/navigolab",
                  "deeplinkUrl": "navigolab://nfc/acheter", "application": "fr.idfm.navigolab"},
    "popInMigration": {"frequency": {}, **{r: {"display": False, "blocking": False, "content_fr": {}, "content_en": {}}
                                          for r in ("inRange", "notInRange")}},
}]


@route("GET", r"/parameters\.json")
def informer_parameters(h, net, q):
    if h.service != "informer.example":
        return h.send(404, {"message": "no stand-in for this service"})
    h.send(200, OLDER_PARAMETERS)


# ---------------------------------------------------------------- the older app's timetable and traffic service (apix)
OLDER_SEVERITY = {"LOW": "low", "MEDIUM": "medium", "HIGH": "high"}
OLDER_EVENT = {"TRAVAUX": ("Travaux", "equipmentReason"), "MANIFESTATION": ("Manifestations", "environmentReason")}
OLDER_NETWORK = {"METRO": "metro", "RER": "rer", "TRANSILIEN": "sncf", "TRAM": "tram", "BUS": "bus", "NOCTILIEN": "noctilien"}


def older_id(line):
    """The line's id in the older app's referential (build/older/referential.py): network.json's olderId, else its id."""
    return line.get("olderId", line["id"])


def older_line(net, lid):
    """The line the older app names by this id of its referential, else None."""
    return next((l for l in net.lines.values() if older_id(l) == lid), None)


def older_stop_points(net, line, station_ids):
    """The older app's stop points of a line at these stations: build/older/referential.py numbers them line after
    line, two directions a line, station after station, the direction's terminus left out."""
    n, ids = 0, []
    for other in net.lines.values():
        for end in (other["stations"][-1], other["stations"][0]):
            for sid in other["stations"]:
                if sid == end:
                    continue
                n += 1
                if other["id"] == line["id"] and sid in station_ids:
                    ids.append(n)
    return ids


def older_traffic(net, q):
    """getTrafficSituation: the disruptions as events, each with one incident on its line (TrafficSituationResultat)."""
    events = []
    for d in net.disruptions:
        line = net.lines.get(d["line"])
        if not line or q.get("networkType", "all") not in ("all", OLDER_NETWORK.get(line["mode"])):
            continue
        type_name, reason = OLDER_EVENT.get(d.get("cause"), ("Perturbation", "unknownReason"))
        if type_name == "Travaux" and d["criticity"] != "LOW":  # works that slow or stop the traffic now: a disruption
            type_name = "Perturbation"
        number = int(re.sub(r"\D", "", d["id"]) or 0)
        start, end = (d[k].replace("Z", "+00:00") for k in ("start", "end"))
        events.append({"eventId": number, "startDate": start, "endDate": end, "startTime": start[11:16],
                       "endTime": end[11:16], "type": reason, "typeName": type_name, "description": d["title"],
                       "incidents": [{"incidentId": number, "description": d["message"], "lines": [{
                           "id": older_id(line), "name": line["name"], "groupOfLinesName": line["mode"].title(),
                           "message": d["message"], "shortMessage": d["title"],
                           "incidentSeverity": OLDER_SEVERITY.get(d["criticity"], "low"),
                           "listStopPoints": older_stop_points(net, line, d.get("stations", [])),
                           "listStopPointsName": [net.stations[s]["name"] for s in d.get("stations", [])]}]}]})
    return {"events": events}


def older_directions(net, line):
    """The older app's two directions of a line (build/older/referential.py: numbered line after line, towards the
    last station first): (direction id, terminus, ordered stations)."""
    first = 2 * list(net.lines).index(line["id"]) + 1
    (_, last, ordered), (_, start, back) = net.directions(line)
    return [(first, last, ordered), (first + 1, start, back)]


def older_next_stops(net, q):
    """getNextStopsRealtime: the next departures at a stop area, of one line and direction or of all its lines, from
    the clock and the headways (NextStopsRealtimeResultat / NextStopsResultat; waitingTime in seconds)."""
    sid, now = int(q.get("stopArea", 0)), now_local()
    res = {"stopareaId": sid, "currentTime": now.isoformat(timespec="seconds"), "nextStopsOnLines": []}
    for line in net.lines_at(sid) if sid in net.stations else []:
        if q.get("line") and int(q["line"]) != older_id(line):
            continue
        stops = []
        for did, terminus, ordered in older_directions(net, line):
            if (q.get("direction") and int(q["direction"]) != did) or terminus == sid:
                continue
            for dep in next_departures(net, line, ordered, sid, now):
                wait = int((dep - now).total_seconds())
                stops.append({"directionId": did, "directionName": net.stations[terminus]["name"],
                              "destinationId": terminus, "destinationName": net.stations[terminus]["name"],
                              "waitingTime": wait, "nextStopTime": dep.isoformat(timespec="seconds"),
                              "waitingTimeRaw": f"{wait // 60} mn", "servicePatternId": f"{line['code']}-{did}"})
        res["nextStopsOnLines"].append({"lineId": older_id(line), "lineName": line["name"],
                                        "groupOfLinesName": line["mode"].title(), "nextStops": stops})
    return res


def older_first_last(net, q):
    """getFirstLastStops: the first and last departures of today at a stop area in one direction of a line."""
    line, sid = older_line(net, int(q.get("line", 0))), int(q.get("fromStopPlace", 0))
    res = {"currentTime": now_local().strftime("%Y-%m-%dT%H:%M:%S"), "firstLastStopsOnLineDirections": []}
    for did, terminus, ordered in older_directions(net, line) if line else []:
        if int(q.get("direction", 0)) != did or sid not in ordered or sid == terminus:
            continue
        off, today = net.offset_minutes(line, ordered, sid), now_local()
        first, last = network.minutes(line["first"]), network.minutes(line["last"])
        last += 1440 if last <= first else 0
        stop = {"destination": {"id": terminus, "name": net.stations[terminus]["name"]},
                "firstStopTime": at_minute(today, first + off).strftime("%Y-%m-%dT%H:%M:%S"),
                "lastStopTime": at_minute(today, last + off).strftime("%Y-%m-%dT%H:%M:%S")}
        res["firstLastStopsOnLineDirections"].append({"line": {"id": older_id(line), "code": line["code"], "name": line["name"]},
                                                      "direction": {"id": did, "name": net.stations[terminus]["name"]},
                                                      "firstLastStops": [stop]})
    return res


def older_service_patterns(net, q):
    """getServicePatterns: the stations a departure serves (its pattern, named by the next stops' servicePatternId, with
    its line, whose colour and stations NextStopsTimesAdapter reads)."""
    line, patterns = older_line(net, int(q.get("line", 0))), []
    for did, terminus, ordered in older_directions(net, line) if line else []:
        if q.get("name") == f"{line['code']}-{did}":
            patterns.append({"id": did, "name": q["name"], "direction": {"id": did, "name": net.stations[terminus]["name"]},
                             "line": {"id": older_id(line), "code": line["code"], "name": line["name"],
                                      "groupOfLines": {"id": OLDER_GROUP.get(line["mode"], 5), "name": line["mode"].title()}},
                             "stopPoints": [{"id": sid, "name": net.stations[sid]["name"], "spijpStopInStation": True}
                                            for sid in ordered]})
    return {"servicePatterns": patterns}


OLDER_MODE = {"METRO": "metro", "RER": "rail", "TRANSILIEN": "rail", "TRAM": "tram", "BUS": "bus", "NOCTILIEN": "bus"}
OLDER_GROUP = {"METRO": 1, "RER": 2, "TRAIN": 3, "TRAM": 4, "BUS": 5, "NOCTILIEN": 6}  # build/older/referential.py
OLDER_IMPACT = ["normal", "information", "alert", "critical"]  # a ride's impact, least first


def older_itinerary(net, q):
    """getItinerary (apiVersion 3): the current app's plans between the two points (walk to a nearby station, one line
    or one change, walk on), as RIItinerary segments, each ride with its line, direction and stop points; prefModes
    keeps the plans whose rides all use those modes."""
    fmt = lambda t: t.strftime("%Y-%m-%dT%H:%M:%S")
    origin = (float(q["startPointLat"]), float(q["startPointLon"]))
    dest = (float(q["endPointLat"]), float(q["endPointLon"]))
    modes = set(filter(None, q.get("prefModes", "").split(",")))
    start = now_local()

    def point(lat, lon, station=None):
        return {"type": "stop_area" if station else "address", "id": station["id"] if station else None,
                "name": station["name"] if station else "", "latitude": lat, "longitude": lon}

    def segment(t0, t1, mode, details, impact="normal", refs=()):
        return {"startTime": fmt(t0), "endTime": fmt(t1), "duration": int((t1 - t0).total_seconds()),
                "impactPerburbation": impact, "trafficEventsRefs": list(refs), "transport": {"mode": mode}, "details": details}

    def walk(t0, a, b, station_a=None, station_b=None):
        t1 = t0 + timedelta(minutes=walk_minutes(a, b))
        return t1, segment(t0, t1, "walk", {"type": "walk", "startPoint": point(*a, station_a), "endPoint": point(*b, station_b)})

    itineraries = []
    for plan in ride_legs(net, origin, dest, start):
        if modes and any(OLDER_MODE.get(r["line"]["mode"], "bus") not in modes for r in plan):
            continue
        segments, t, pos, at, events = [], start, origin, None, []
        for r in plan:
            line, a, b = r["line"], net.stations[r["from"]], net.stations[r["to"]]
            if at != a["id"]:
                t, seg = walk(t, pos, (a["lat"], a["lon"]), None, a)
                segments.append(seg)
            did = next(d for d, terminus, _ in older_directions(net, line) if terminus == r["terminus"])
            mode = OLDER_MODE.get(line["mode"], "bus")
            # the line's worst disruption (as the current app's plans give it): a situation of the journey, referred
            # to by the ride with its impact
            w, impact, refs = worst(net, line["id"]), "normal", []
            if w:
                impact = {"LOW": "information", "MEDIUM": "alert", "HIGH": "critical"}[w["criticity"]]
                number = str(int(re.sub(r"\D", "", w["id"]) or 0))
                refs = [{"id": number, "impactPerburbation": impact}]
                events.append({"situationNumber": number, "title": w["title"], "reason": OLDER_EVENT.get(w.get("cause"), ("Perturbation",))[0],
                               "longMessage": w["message"], "shortMessage": w["title"],
                               "affectScope": {"lines": [{"id": older_id(line), "code": line["code"], "name": line["name"], "impact": "trafic_slow"}]}})
            segments.append(segment(r["dep"], r["arr"], mode, {
                "type": mode, "groupOfLines": {"id": OLDER_GROUP.get(line["mode"], 5), "name": line["mode"].title()},
                "line": {"id": older_id(line), "code": line["code"], "name": line["name"]},
                "direction": {"id": did, "name": net.stations[r["terminus"]]["name"]},
                "destination": {"id": r["terminus"], "name": net.stations[r["terminus"]]["name"]},
                "stopPoints": [dict(point(net.stations[sid]["lat"], net.stations[sid]["lon"], net.stations[sid]), stopInStation=True)
                               for sid in r["stops"]]}, impact, refs))
            t, pos, at = r["arr"], (b["lat"], b["lon"]), b["id"]
        t, seg = walk(t, pos, dest, net.stations[at], None)
        segments.append(seg)
        itineraries.append({"type": "REGULAR", "startTime": fmt(start), "endTime": fmt(t),
                            "duration": int((t - start).total_seconds()), "connectionNumber": len(plan) - 1,
                            "impactPerburbation": max((s["impactPerburbation"] for s in segments), key=OLDER_IMPACT.index),
                            "trafficEvents": events, "itinerarySegments": segments})
    return {"currentTime": fmt(start), "nbItineraries": len(itineraries), "itineraries": itineraries}


@route("GET", r"/apixws/services")
def apix(h, net, q):
    if h.service != "apix.example":
        return h.send(404, {"message": "no stand-in for this service"})
    if q.get("cmd") == "getTrafficSituation":
        return h.send(200, older_traffic(net, q))
    if q.get("cmd") == "getNextStopsRealtime":
        return h.send(200, older_next_stops(net, q))
    if q.get("cmd") == "getFirstLastStops":
        return h.send(200, older_first_last(net, q))
    if q.get("cmd") == "getServicePatterns":
        return h.send(200, older_service_patterns(net, q))
    if q.get("cmd") == "getItinerary":
        return h.send(200, older_itinerary(net, q))
    h.send(404, {"message": f"no stand-in for apix cmd {q.get('cmd')}"})


# ---------------------------------------------------------------- the older app's walking routes (OnYourMap)
OYM_HEADINGS = ["N", "NE", "E", "SE", "S", "SW", "W", "NW"]


@route("GET", r"/oym")
def onyourmap_route(h, net, q):
    """A pedestrian route (f=r) from x1,y1 to x2,y2 (lon, lat), as fr.bramero.mobile.bo.oym.models.Route reads it:
    head towards the end's compass heading, then arrive, each instruction with the pedestrian advisory (ad-pedest) that
    PedestrianInstruction shows only instructions with; lengths in km (RouteHelper.getDistance reads km), time at walking
    pace, the box, the line."""
    if h.service == "onyourmap.example" and q.get("f") == "gac":
        return onyourmap_completion(h, net, q)
    if h.service == "onyourmap.example" and q.get("f") == "g":
        return onyourmap_geocode(h, net, q)
    if h.service != "onyourmap.example" or q.get("f") != "r":
        return h.send(404, {"message": "no stand-in for this service"})
    x1, y1, x2, y2 = (float(q[k]) for k in ("x1", "y1", "x2", "y2"))
    length = round(distance_m(y1, x1, y2, x2) * WALK_DETOUR)
    bearing = math.degrees(math.atan2((x2 - x1) * math.cos(math.radians(y1)), y2 - y1)) % 360
    xml = (f'<route><summary unit="km" length="{length / 1000}" time="{round(length / WALK_M_PER_MIN * 60)}" '
           f'bbx1="{min(x1, x2)}" bby1="{min(y1, y2)}" bbx2="{max(x1, x2)}" bby2="{max(y1, y2)}"/>'
           f'<geometry>{x1},{y1} {x2},{y2}</geometry><instructions>'
           f'<instruction length="{length / 1000}"><attribute key="ad-pedest" value="1"/><attribute key="man-type" value="HEAD"/>'
           f'<attribute key="man-heading" value="{OYM_HEADINGS[round(bearing / 45) % 8]}"/></instruction>'
           f'<instruction length="0"><attribute key="ad-pedest" value="1"/><attribute key="man-type" value="END"/></instruction>'
           f'</instructions></route>')
    h.send(200, ctype="text/xml", raw=xml.encode("utf-8"))


def oym_places(net, text, mx):
    """The places whose address (name, postcode and city, as Address.toString writes it) holds the text's words, at most mx."""
    words = network.normalize(text or "", " ").split()
    addr = lambda p, c: network.normalize(f'{p["name"]} {c["postcode"] or ""} {c["name"]}', " ")
    return [p for p in net.places if all(w in addr(p, city_of(net, p)) for w in words)][:int(mx)] if words else []


def onyourmap_completion(h, net, q):
    """An address completion (f=gac) of the text comp: the places whose address holds its words, at most mx, as
    com.lansavo.ratp.onyourmap.Autocompletion reads them (type 3, an address; x, y: lon, lat)."""
    places = oym_places(net, q.get("comp"), q.get("mx", 10))
    xml = "<autocompletion>" + "".join(f'<suggest type="3" x="{p["lon"]}" y="{p["lat"]}">{html.escape(p["name"])}</suggest>'
                                       for p in places) + "</autocompletion>"
    h.send(200, ctype="text/xml", raw=xml.encode("utf-8"))


def onyourmap_geocode(h, net, q):
    """An address geocoding (f=g) of the text free: the places whose address holds its words, at most mx, as
    com.lansavo.ratp.onyourmap.Geocode reads them (street, zip, city; x, y: lon, lat)."""
    places = oym_places(net, q.get("free"), q.get("mx", 10))
    xml = "<geocode><addresses>" + "".join(
        f'<address><street>{html.escape(p["name"])}</street><zip>{c["postcode"] or ""}</zip>'
        f'<city>{html.escape(c["name"])}</city><country>{html.escape(q.get("country", "fr").upper())}</country>'
        f'<x>{p["lon"]}</x><y>{p["lat"]}</y></address>' for p in places for c in [city_of(net, p)]) + "</addresses></geocode>"
    h.send(200, ctype="text/xml", raw=xml.encode("utf-8"))


# ---------------------------------------------------------------- the older app's line Twitter feeds
@route("GET", r"/1\.1/search/tweets\.json")
def twitter_search(h, net, q):
    """A line account's tweets (the line detail's Twitter tab searches from:ACCOUNT): the network has none."""
    if h.service != "api.twitter.com":
        return h.send(404, {"message": "no stand-in for this service"})
    h.send(200, {"statuses": []})


# ---------------------------------------------------------------- ticketing (BFF catalogue, SIS)


def product_json(t):
    """RemoteTicketCatalogProductV1, numbered as the ticketing SDK numbers its products (the data's id read as hex)."""
    return {"productId": int(str(t["id"]), 16), "provider": {"id": "IDFM", "displayName": "Réseau urbain"}, "price": {"amount": t["price"], "currency": t["currency"]},
            "category": "unit" if t.get("type", "TICKET") == "TICKET" else "subscription", "title": t["name"], "productDescription": t.get("description", ""),
            "fareProfile": t.get("fare", "NORMAL"), "productType": t.get("type", "TICKET"),
            "articleCode": t.get("article", str(t["id"]))}


@route("GET", r"/tickets/navigo-liberty-plus/details")
def liberty_plus(h, net, q):
    """Pay-as-you-go details: the single tickets of the catalogue, capped at the cheapest pass."""
    passes = [t for t in net.tickets if t.get("type") == "PASS"]
    cap = min(passes, key=lambda t: t["price"]) if passes else {"price": 0.0, "currency": "EUR"}
    cents = lambda t: round(t["price"] * 100)  # the app reads these amounts in cents
    h.send(200, {"productsDiscount": [{"standardPrice": {"amount": cents(t), "currency": t["currency"]},
                                       "discountPrice": {"amount": cents(t), "currency": t["currency"]},
                                       "displayName": t["name"]} for t in net.tickets if t.get("type") == "TICKET"],
                 "dailyCap": {"amount": cents(cap), "currency": cap["currency"]}})


@route("GET", r"/tickets/catalog")
def tickets_catalog(h, net, q):
    h.send(200, [product_json(t) for t in net.tickets])


def unpaid(h, ref=None):
    """A billing stand-in: every purchase or payment stays unpaid."""
    h.send(402, {"status": "UNPAID", "paid": False, "reference": ref or str(uuid.uuid4()),
                 "message": "Paiement non effectué (service de démonstration)"})


@route("POST", r"/(?:orders/(?:init-payment|confirm-payment|vtc/init)|purchase/[a-z-]+|me/payment-means/init-sepa)")
def payment_post(h, net, q):
    h.body_json()
    unpaid(h)


TICKET_PAYMENTS = {}  # transaction id -> the basket its payment page asks to pay, while the stand-in runs


@route("POST", r"/payment/ask-payment")
def ask_payment(h, net, q):
    """A basket to pay (RemoteTicketsAskPaymentRequest): a transaction for its total, paid on the billing service's
    page, which the app posts its token to (RemoteTicketsAskPaymentResponse). The page, as the confirmation, never
    takes the payment."""
    basket = h.body_json().get("basket") or {}
    if not basket.get("items"):
        return h.send(400, {"code": "EMPTY_BASKET", "message": "Panier vide"})
    tid = uuid.uuid4().hex[:20]
    TICKET_PAYMENTS[tid] = basket
    page = h.base_url() + (f"/{h.service}" if h.service else "") + f"/payment/page/{tid}"
    h.send(200, {"redirectURL": page, "paymentToken": tid, "httpMethod": "POST",
                 "redirectionData": tid, "redirectVersion": "1", "transactionId": tid})


@route("GET", r"/payment/page/([0-9a-f]+)")
@route("POST", r"/payment/page/([0-9a-f]+)")
def payment_page(h, net, q, tid):
    """The billing service's page for a transaction: its amount and a card form."""
    basket = TICKET_PAYMENTS.get(tid)
    if basket is None:
        return h.send(404, ctype="text/html", raw=b"<html><body><p>Transaction inconnue</p></body></html>")
    amount = "%.2f EUR" % (basket.get("totalAmount", 0) / 100)
    h.send(200, ctype="text/html", raw=(
        f"<html><body><h1>Paiement sécurisé</h1><p>Montant : {amount}</p>"
        f"<form method=\"post\" action=\"/payment/page/{tid}/pay\"><input name=\"card\" placeholder=\"Numéro de carte\">"
        "<button>Payer</button></form></body></html>").encode())


@route("POST", r"/payment/page/([0-9a-f]+)/pay")
def payment_page_pay(h, net, q, tid):
    """The card form sent: the billing stand-in takes no payment; it goes back to the app's notification address with
    the refusal, and the confirmation answers unpaid."""
    if tid not in TICKET_PAYMENTS:
        return h.send(404, ctype="text/html", raw=b"<html><body><p>Transaction inconnue</p></body></html>")
    h.send(302, headers={"Location": f"/payment/notification/{tid}?responseCode=05"})


@route("GET", r"/payment/notification/([0-9a-f]+)")
def payment_notification(h, net, q, tid):
    h.send(200, ctype="text/html", raw="<html><body><p>Paiement refusé</p></body></html>".encode())


@route("PUT", r"/payment/confirmation/([^/]+)")
def payment_confirm(h, net, q, ref):
    h.body_json()
    unpaid(h, ref)


def mm_orders(net, uid=None):
    """The past rides of network.json's micromobility orders (of the user whose id the sign-in gives, when asked),
    latest first, each with its provider, vehicle and price (unlock + minutes at the provider's rate)."""
    providers, vehicles = mm_data(net)
    vehicles = {v["id"]: v for v in vehicles}
    out = []
    for o in net.data.get("micromobility", {}).get("orders", []):
        if uid and subject_of(o["user"]) != uid:
            continue
        v = vehicles[o["vehicle"]]
        p = providers[v["provider"]]
        if "unlocked" not in o:  # a ride in progress, unlocked its minutes before the stand-in first told of it
            with STORE_LOCK:
                start = STORE["rides"].setdefault(o["reference"], datetime.now(timezone.utc) - timedelta(minutes=o["minutes"]))
                end = STORE["ended"].get(o["reference"])  # ended by /orders/micromobility/end
            minutes = int(((end or datetime.now(timezone.utc)) - start).total_seconds() // 60)
            o = dict(o, unlocked=start.strftime("%Y-%m-%dT%H:%M:%SZ"), minutes=minutes, **({"status": "COMPLETED", "ended": 1} if end else {}))
        total = float(p["unlockPrice"]) + o["minutes"] * float(p["minutePrice"])
        out.append(dict(o, v=v, p=p, total=f"{total:.2f}"))
    return sorted(out, key=lambda o: o["unlocked"], reverse=True)


@route("GET", r"/users/([^/]+)/orders")
def orders(h, net, q, uid):
    """RemoteUserOrderV3 list: the user's past rides."""
    h.send(200, [{"orderReference": o["reference"], "orderStatus": o["status"], "mspType": "MICROMOBILITY",
                  "provider": mm_provider_json(o["p"]), "startTime": o["unlocked"],
                  "total": {"amount": o["total"], "currency": o["p"]["currency"]},
                  "vehicleType": o["p"]["vehicleType"]} for o in mm_orders(net, uid)])


@route("GET", r"/orders/micromobility/([^/]+)")
def micromobility_order(h, net, q, ref):
    """RemoteMicromobilityOrderV8: one ride, past (from its start and end stations) or in progress."""
    o = next((o for o in mm_orders(net) if o["reference"] == ref), None)
    if not o:
        return h.send(404, {"message": "unknown order"})
    p, v, cur = o["p"], o["v"], o["p"]["currency"]
    start = datetime.fromisoformat(o["unlocked"].replace("Z", "+00:00"))
    end = start + timedelta(minutes=o["minutes"])
    place = lambda s: {"address": s["name"], "coordinates": coords(s["lat"], s["lon"])}
    ride = {"rideTime": {"rideUnlockingUtcTime": o["unlocked"], "durationInMinutes": o["minutes"]}}
    if o.get("ended"):
        ride["rideTime"]["rideLockingUtcTime"] = end.strftime("%Y-%m-%dT%H:%M:%SZ")
    if p.get("parkingPhoto") and (o["status"] == "IN_PROGRESS" or o.get("ended")):  # its operator asks a photo of the parked vehicle
        ride["parkingPhotoUploadUrl"] = f"{h.base_url()}/micromobility/parking-photos/{ref}"
    if "to" in o:  # a ride in progress has no end yet
        a, b = net.stations[o["from"]], net.stations[o["to"]]
        ride["rideTime"]["rideLockingUtcTime"] = end.strftime("%Y-%m-%dT%H:%M:%SZ")
        ride["rideItinerary"] = {"origin": place(a), "destination": place(b), "distance": {
            "value": round(distance_m(a["lat"], a["lon"], b["lat"], b["lon"]) / 1000, 1), "unit": "km"}}
    h.send(200, {"orderReference": ref, "offerReference": f"offer-{v['id']}", "orderStatus": o["status"],
                 "mspReference": ref, "provider": mm_provider_json(p),
                 "ride": dict(ride, **{
                          "pricing": {"unlockPrice": {"amount": p["unlockPrice"], "currency": cur},
                                      "rate": {"price": {"amount": p["minutePrice"], "currency": cur}, "unit": "BY_MINUTE"},
                                      "rideCost": {"amount": f"{o['minutes'] * float(p['minutePrice']):.2f}", "currency": cur},
                                      "total": {"amount": o["total"], "currency": cur}},
                          "creditCard": {"lastDigits": o["card"], "type": o["cardType"]},
                          "vehicle": {"code": v["code"], "type": p["vehicleType"], "isLockable": True,
                                      "assets": {"icon": mm_asset(p, "vehicle")}, "batteryPercentage": v["battery"]},
                          "maxRideDurationInMinutes": 0})})


@route("POST", r"/orders/micromobility/end")
def micromobility_order_end(h, net, q):
    """RemoteMicromobilityOrderEndingSummaryV5: the signed-in rider's ride in progress ends where the phone is, unless
    that is in a zone of its operator where no vehicle may be left (RemoteProblem VEHICLE_OUT_OF_PARKING_ZONE); the
    operator's end event then comes by push (the host's push: step)."""
    b = h.body_json()
    o = next((o for o in mm_orders(net, h.user()) if o["reference"] == b.get("orderReference")), None)
    if not o or o["status"] != "IN_PROGRESS":
        return h.send(404, {"statusCode": 404, "message": "no ride in progress", "errorCode": "ORDER_NOT_FOUND"})
    at = b.get("endLocation") or {}
    for z in net.data["micromobility"].get("zones", []):
        zlats, zlons = zone_box(z)
        if z["provider"] == o["p"]["name"] and "NO_" in z["type"] and at and \
                min(zlats) <= at["latitude"] <= max(zlats) and min(zlons) <= at["longitude"] <= max(zlons):
            return h.send(422, {"statusCode": 422, "message": "vehicle out of parking zone", "errorCode": "VEHICLE_OUT_OF_PARKING_ZONE"})
    with STORE_LOCK:
        STORE["ended"][o["reference"]] = datetime.now(timezone.utc)
    h.send(200, {"orderReference": o["reference"]})


@route("PUT", r"/micromobility/parking-photos/([^/]+)")
def parking_photo(h, net, q, ref):
    """The parked vehicle's photo of an ended ride (the upload URL its order gave)."""
    with STORE_LOCK:
        STORE["parking"][ref] = {"photo": len(h.raw_body)}
    h.send(200 if h.raw_body else 400)


@route("POST", r"/orders/micromobility/([^/]+)/skip-parking-photo")
def skip_parking_photo(h, net, q, ref):
    """RemoteMicromobilitySkipParkingPhotoRequestV1: why the rider took no photo of the parked vehicle."""
    with STORE_LOCK:
        STORE["parking"][ref] = {"reason": h.body_json().get("reason")}
    h.send(204)


@route("POST", r"/orders/latest")
def latest_order(h, net, q):
    """RemoteUserLatestOrderV4: the asked user's latest ride (none: an empty answer), in progress or past."""
    orders = mm_orders(net, h.body_json().get("userId"))
    if not orders:
        return h.send(200, {})
    o = orders[0]
    h.send(200, {"micromobility": {"orderReference": o["reference"], "orderStatus": o["status"],
                                   "provider": mm_provider_json(o["p"])}})


@route("POST", r"/offers/(?:micromobility|vtc)/search")
def offers(h, net, q):
    """No bicycles, scooters or cars for hire in the data."""
    h.send(404, {"message": "no offer"})


@route("POST", r"/users/([^/]+)/webviews")
def user_webviews(h, net, q, uid):
    """The profile completion page of the asked context (RemoteUserVerificationV2), until the user has completed it:
    then a blank page (nothing left to complete)."""
    context = h.body_json().get("context", "PROFILE")
    if context == "PROFILE":  # the account's own page: a success there is the account's deletion
        page = f"{h.base_url()}/web/account"
        return h.send(200, {"webview": {"url": page, "successUrl": page + "/delete/done", "cancelUrl": page + "/close"}})
    if context in STORE["completions"].get(uid, set()):
        return h.send(200, {"webview": {"url": "", "successUrl": "", "cancelUrl": ""}})
    page = f"{h.base_url()}/web/completion/{context}"
    h.send(200, {"webview": {"url": page, "successUrl": page + "/done", "cancelUrl": page + "/cancel"},
                 "stepToComplete": "PROFILE_COMPLETION"})


@route("GET", r"/web/completion/([A-Z_]+)")
def completion_page(h, net, q, context):
    """The completion page (the web view sends the user's id as x-client-user-id): the user confirms the profile."""
    h.send(200, ctype="text/html", raw=(
        f"<html><body><h1>Compléter mon profil</h1><p>Confirmez les informations de votre compte.</p>"
        f"<form method=\"post\" action=\"/web/completion/{context}\"><button>Valider</button></form>"
        f"<a href=\"/web/completion/{context}/cancel\">Annuler</a></body></html>").encode())


@route("POST", r"/web/completion/([A-Z_]+)")
def completion_sent(h, net, q, context):
    """Sent: the user's profile is complete for this context, and the page goes on to the app's success page."""
    uid = h.headers.get("x-client-user-id") or h.user()
    with STORE_LOCK:
        STORE["completions"].setdefault(uid, set()).add(context)
    h.send(302, headers={"Location": f"/web/completion/{context}/done"})


@route("GET", r"/web/account")
def account_page(h, net, q):
    """The account's page (the web view sends the user's id as x-client-user-id): close it or delete the account."""
    h.send(200, ctype="text/html", raw=(
        "<html><body><h1>Mon compte</h1><p>Gérez les informations de votre compte.</p>"
        "<form method=\"post\" action=\"/web/account/delete\"><button>Supprimer mon compte</button></form>"
        "<a href=\"/web/account/close\">Fermer</a></body></html>").encode())


@route("POST", r"/web/account/delete")
def account_delete(h, net, q):
    """Deleted: what the stand-in keeps for the user is forgotten and its refresh tokens are refused from then on."""
    uid = h.headers.get("x-client-user-id") or h.user()
    with STORE_LOCK:
        for kept in STORE.values():
            kept.pop(uid, None)
    for refresh, signed in list(REFRESH.items()):
        if subject_of(signed["user"]) == uid:
            REFRESH.pop(refresh, None)
    h.send(302, headers={"Location": "/web/account/delete/done"})


# ---------------------------------------------------------------- ticketing SDK (com.cysafen): configuration, init file, events


@route("GET", r"/configuration/([0-9a-f]{64})")
def sdk_configuration(h, net, q, key):
    """The SDK's configuration under its hashed key (GetConfigurationResponse): no push service, no proxy key,
    no SIM service; it names no app certificate (the data has none)."""
    h.send(200, {"FCM_API_KEY": "", "FCM_APP_ID": "", "FCM_SENDER_ID": "", "LOG_TURN_ON": False,
                 "AOM_WORKER_DELAY_ON": False, "PROXY_API_KEY": "", "MELRODEX_PREPROD": False, "SERVICE_NFC_ID": "0"})


def sdk_init_file(net):
    """The SDK's init file (GetAomDataResponse): the network's products with their articles, and its hash."""
    products = [{"productId": "%04X" % int(str(t["id"]), 16), "marketingType": "2" if t.get("type", "TICKET") == "TICKET" else "1", "contractType": t.get("fare", "NORMAL"),
                 "contractProvider": "IDFM", "description": {lang: {"title": t["name"], "shortDesc": t.get("description", ""),
                                                                    "longDesc": t.get("description", ""), "resources": []} for lang in ("fr", "en")},
                 "articles": [{"articleCode": t.get("article", str(t["id"])), "quantity": 1,
                               # the data names each product once: the same label for a French or an English phone
                               "labels": {lang: {"labelName": t["name"], "shortLabelName": t["name"], "longLabelName": t["name"]}
                                          for lang in ("fr", "en")}}],
                 "authUser": [], "customData": {"category": t.get("category", "")}} for t in net.tickets]
    body = {"version": {"id": "1", "comment": "network.json"}, "contentEnvironment": {},
            "contractData": {"products": products, "contractCustomerProfile": [],
                             # the labels of a contract's zones code (hex, one bit a zone), which the reader translates
                             "contractValidityZones": [{"id": "1F", "zoneLabel": "1-5"}],
                             # the labels of a card's contract status codes (hex), which the SDK's reader translates
                             "contractStatus": [{"id": "01", "value": "OK"}, {"id": "05", "value": "Annulé"},
                                                {"id": "3F", "value": "invalidé"}, {"id": "FF", "value": "supprimé"}]},
            # phone tickets of this network are on the phone's HCE wallet first (1: HCE, 2: secure element)
            "eligibility": {"technologyPriority": 1}}
    body["initFileHash"] = hashlib.sha256(json.dumps(body, sort_keys=True).encode()).hexdigest()
    return body


@route("GET", r"/init/([^/]+)")
def sdk_init(h, net, q, fingerprint):
    h.send(200, sdk_init_file(net))


@route("PUT", r"/init/([^/]+)")
def sdk_init_check(h, net, q, fingerprint):
    """The device's init file is current when its hash is the one of today's file (no content), else the new file."""
    current = sdk_init_file(net)
    if h.body_json().get("hash") == current["initFileHash"]:
        return h.send(204)
    h.send(200, current)


@route("POST", r"/build")
def sdk_commercial_offer(h, net, q):
    """The offer for the card read (BuildCommercialOffer, the card's records in the body): the network's products
    in cents, tickets by quantity (up to their maxQuantity), passes by start day (today to thirteen days on) for their period, all zones."""
    card = h.body_json()
    if not (card.get("cardBinaryRecord") or {}).get("recordFiles"):
        return h.send(400, {"message": "no card records"})
    today = now_local().date()
    day = lambda d: d.isoformat() + "T00:00:00Z"
    products = []
    for t in net.tickets:
        cents = int(round(t["price"] * 100))
        p = {"networkId": 0x250901,  # the network's id in its cards' environment (stubs/wallet, stubs/nfc)
             "productId": int(str(t["id"]), 16), "itemCategory": t.get("category", ""), "productCategory": [t.get("category", "")],
             "articleId": t["id"], "articleCode": t.get("article", str(t["id"])), "unitPrice": cents, "vatRate": 1000,
             "saleableProduct": True, "requiresAuth": bool(t.get("requiresAuth"))}
        if t.get("type", "TICKET") == "TICKET":  # tickets by quantity, up to the data's limit for one purchase
            p["counter"] = {"minBuyValue": 1, "maxBuyValue": t.get("maxQuantity", 1), "stepBuyValue": 1}
        if t.get("type") == "PASS":
            p["datesZonesPrices"] = [{"dates": [{"minStartDate": day(today), "maxStartDate": day(today + timedelta(days=13)),
                                                 "unit": t.get("period", "d"), "duration": 1, "step": 1}],
                                      "zonesPrices": [{"zoneId": "1F", "zoneLabel": "1-5", "unitPrice": cents, "vatRate": 1000}]}]
        products.append(p)
    h.send(200, {"products": products})


@route("GET", r"/pending/([^/]+)")
def sdk_pending_operations(h, net, q, calypso_id):
    """The operations waiting to be written on a card or phone (a paid purchase, a refund): nothing is ever
    paid here, so none waits for any card."""
    h.send(200, {"operationId": None, "pendingOperationTypes": [], "knownCard": 0})


@route("POST", r"/login")
def sdk_login(h, net, q):
    """The device's sign-in (LoginResponse): its password is the digest of the proxy key this stand-in hands out
    (none) and of the device id, as the SDK derives it; a token for that device when it matches."""
    b = h.body_json()
    sha = lambda v: hashlib.sha256(v.encode()).hexdigest()
    device = b.get("username", "")
    ok = bool(device) and b.get("password") == sha(sha("") + sha(device))
    now = int(time.time())
    h.send(200, {"authorized": ok, "token": make_jwt({"sub": device, "iat": now, "exp": now + 3600}) if ok else ""})


@route("POST", r"/eli/checkeli")
def sdk_card_eligibility(h, net, q):
    """A phone's eligibility to read and load cards: the data lists no device as tested (white) or refused
    (black), so every device is grey-listed."""
    b = h.body_json()
    h.send(200, {"status": "GREY_LISTED", "osVersion": b.get("osVersion", "")})


@route("POST", r"(?:/event/sdk)?/event")
def sdk_event(h, net, q):
    h.body_json()
    h.send(200, {})


# ---------------------------------------------------------------- smart-alert SDK (com.cyletec VibeSdk)

VIBE_SERVICES = ("agent", "attach", "auth", "dashboard", "metrics", "metrics_app", "voucher", "waypoints", "wallet",
                 "geocoding_app", "bookmark", "profile", "routing_app", "sensing", "lifegraph", "device", "timeline",
                 "routes", "fact", "broadcast", "vehicle", "routing", "user_place")
VIBE_ACCOUNTS = {}  # vid -> the account's device and state, while the stand-in runs


def vibe_base(h):
    return h.base_url() + (f"/{h.service}" if h.service else "")


def vibe_account(h):
    """The account the request's bearer access token (or the registration jwt) names, else None."""
    auth = h.headers.get("Authorization", "")
    claims = jwt_claims(auth[7:] if auth.startswith("Bearer ") else h.headers.get("x-vibe-jwt", "")) or {}
    return VIBE_ACCOUNTS.get(claims.get("sub"))


def vibe_tokens(vid, kind):
    VIBE_ACCOUNTS.setdefault(vid, {"vid": vid, "type": kind, "device": {}})
    return {"vid": vid, "jwt": make_jwt({"sub": vid, "type": kind, "iat": int(time.time())})}


@route("GET", r"/config/([^/]+)")
def vibe_config(h, net, q, api_key):
    """The SDK's server configuration for its api key (ServerConfig): the client id, each service's base
    address (all this server) and the legal information (terms of the app's remote configuration)."""
    terms = net.data.get("appsRemoteConfig", {}).get("bonjourPlusTermsAndConditionsConfiguration", {})
    base = vibe_base(h)
    body = {"clientId": "client-" + hashlib.sha1(api_key.encode()).hexdigest()[:12],
            **{f"{name}_url_base": base for name in VIBE_SERVICES}, "station_beacons_url": base,
            "data": {"privacyUrl": h.base_url() + "/web/privacy.html",
                     "terms": {"url": h.base_url() + terms.get("url", "/web/cgu.html"), "versions": [terms.get("versionName", "1.0")]},
                     "languages": {"supported": ["fr", "en"], "default": "fr"}}}
    etag = '"' + hashlib.sha1(json.dumps(body, sort_keys=True).encode()).hexdigest() + '"'
    if h.headers.get("If-None-Match") == etag:
        return h.send(304, headers={"ETag": etag, "Cache-Control": "max-age=3600"})
    h.send(200, body, headers={"ETag": etag, "Cache-Control": "max-age=3600"})


@route("POST", r"/v1/oauth/register")
def vibe_register(h, net, q):
    """An anonymous account (AuthTokens): a new vid and the jwt that the SDK trades for access tokens."""
    h.send(200, vibe_tokens("vid-" + uuid.uuid4().hex[:16], "ANONYMOUS"))


@route("POST", r"/v2/oauth/accounts")
def vibe_login(h, net, q):
    """The account of a signed-in user (DataWrapper<AuthTokens>): the vid follows the subject of the id token
    the app hands over; an unreadable token is refused."""
    raw = h.raw_body.decode("utf-8", "replace").strip().strip('"')
    claims = jwt_claims(raw) or jwt_claims(str(h.body_json().get("jwt", "") if raw.startswith("{") else ""))
    if not claims or not claims.get("sub"):
        return h.send(401, {"message": "invalid id token"})
    h.send(200, {"data": vibe_tokens("vid-" + hashlib.sha1(claims["sub"].encode()).hexdigest()[:16], "JWT")})


@route("POST", r"/v1/oauth/token")
def vibe_access_token(h, net, q):
    """An access token (AccessToken) for the account whose jwt comes in the x-vibe-jwt header."""
    if "x-vibe-jwt" not in h.headers:  # a sign-in issuer's token endpoint under /v1
        return token(h, net, q, "/v1")
    acc = vibe_account(h)
    if q.get("grant_type") != "client_credentials" or not acc:
        return h.send(401, {"message": "unknown account"})
    now = int(time.time())
    h.send(200, {"access_token": make_jwt({"sub": acc["vid"], "iat": now, "exp": now + 3600}),
                 "token_type": "Bearer", "expires_in": 3600, "scope": "sdk"})


@route("POST", r"/v2/device")
def vibe_device(h, net, q):
    """The device's preferences (UserPreferences: monitoring, notification, push token, accepted terms), kept
    for its account."""
    acc = vibe_account(h)
    if not acc:
        return h.send(401, {"message": "not registered"})
    acc["device"] = h.body_json()
    h.send(204)


@route("DELETE", r"/v2/device")
def vibe_device_delete(h, net, q):
    acc = vibe_account(h)
    if not acc:
        return h.send(401, {"message": "not registered"})
    VIBE_ACCOUNTS.pop(acc["vid"], None)
    h.send(204)


@route("GET", r"/v2/feed")
def vibe_feed(h, net, q):
    """The account's feed (GroupsResponse): one offer (an OFFER nudge) of each point of interest of the network,
    valid 30 days from the account's registration."""
    acc = vibe_account(h)
    if not acc:
        return h.send(401, {"message": "not registered"})
    since = acc.setdefault("since", int(time.time() * 1000))
    expires = since + 30 * 86400 * 1000
    items = [{"id": f"offer-{p['id']}", "score": 1.0, "lastUpdated": since, "expires": expires, "vibeType": "offer_nudge",
              "content": {"nudge": {"templateVersionedType": "nudge:2", "details": {
                  "campaignId": f"campaign-{p['id']}", "communityId": p["id"],
                  "content": {"type": "OFFER", "title": p["name"], "text": f"Une offre {p['categoryName'].lower()} près de chez vous",
                              "detailUrl": f"{vibe_base(h)}/offers/offer-{p['id']}", "imageUrl": f"{h.base_url()}/storage/offers/{p['id']}.png",
                              "offerTitle": f"{p['name']} : entrée à tarif réduit", "offerText": f"Présentez ce code à l’accueil ({p['categoryName']}).",
                              "offerIcon": f"{h.base_url()}/storage/offers/{p['id']}.png",
                              "secret": hashlib.sha1(f"{acc['vid']}/{p['id']}".encode()).hexdigest()[:8].upper(),
                              "offerCode": hashlib.sha1(f"{acc['vid']}/{p['id']}".encode()).hexdigest()[:8].upper(),
                              "expires": expires,
                              "actions": [{"type": "GENERIC", "title": "Voir les boutiques", "target": "BROWSER",
                                           "url": f"transit://app/list_shops?merchant={p['id']}"}]}}}}} for p in net.data.get("pois", [])]
    h.send(200, {"data": {"groups": [{"id": "offers", "score": 1.0, "lastUpdated": since, "feedItems": items}]}},
           headers={"Cache-Control": "max-age=3600"})


@route("GET", r"/offers/offer-([^/]+)")
def vibe_offer_page(h, net, q, pid):
    """An offer's detail page (the feed item's detailUrl): its point of interest and what it gives."""
    p = next((p for p in net.data.get("pois", []) if p["id"] == pid), None)
    if not p:
        return h.send(404, {"message": "unknown offer"})
    page = (f"<html><body><h1>{html.escape(p['name'])} : entrée à tarif réduit</h1>"
            f"<p>{html.escape(p['categoryName'])}</p><p>Présentez votre code à l’accueil.</p>"
            f"<p><a href=\"cyletec://nudgeDetail/open/GENERIC\">Voir les boutiques</a></p></body></html>")
    h.send(200, raw=page.encode(), ctype="text/html")


@route("GET", r"/v2/pois")
def vibe_business_locations(h, net, q):
    """The stores of the communities asked (PoiResponse: BUSINESS_LOCATION places): each point of interest whose id is
    one of the communityId list (an offer's community), nearest the user's position first."""
    ids = set(q.get("communityId", "").split(","))
    lat, lon = float(q.get("userLat", 0)), float(q.get("userLon", 0))
    pois = sorted((p for p in net.data.get("pois", []) if p["id"] in ids),
                  key=lambda p: (p["lat"] - lat) ** 2 + (p["lon"] - lon) ** 2)
    h.send(200, {"data": {"pois": [{"type": "BUSINESS_LOCATION", "id": p["id"], "name": p["name"], "shortName": p["categoryName"],
                                    "sourceName": "network", "sourceId": p["id"], "lat": p["lat"], "lon": p["lon"],
                                    "address": {"locality": city_of(net, p)["name"], "postalCode": city_of(net, p)["postcode"]}}
                                   for p in pois][:int(q.get("limit", 100))]}})


@route("GET", r"/v1/publicUrl")
def vibe_dashboard_url(h, net, q):
    """The address of the account's web dashboard (UriWrapper)."""
    acc = vibe_account(h)
    if not acc:
        return h.send(401, {"message": "not registered"})
    h.send(200, {"data": f"{vibe_base(h)}/dashboard/{acc['vid']}"})


@route("POST", r"/v1/qr-code")
def vibe_dashboard_session(h, net, q):
    """A web dashboard session, shown as a QR code, signed in for the account that scanned it."""
    acc = vibe_account(h)
    code = str(h.body_json().get("code") or "")
    if not acc or not code:
        return h.send(401 if not acc else 400, {"message": "not registered" if not acc else "no code"})
    acc.setdefault("dashboardSessions", []).append(code)
    h.send(204)


@route("GET", r"/dashboard/([^/]+)")
def vibe_dashboard(h, net, q, vid):
    acc = VIBE_ACCOUNTS.get(vid)
    if not acc:
        return h.send(404, {"message": "unknown account"})
    page = (f"<html><body><h1>Mon tableau de bord</h1><p>Compte {html.escape(vid)}</p>"
            f"<p>Sessions ouvertes : {len(acc.get('dashboardSessions', []))}</p></body></html>")
    h.send(200, raw=page.encode(), ctype="text/html")


@route("POST", r"/v1/sdk-events")
def vibe_events(h, net, q):
    h.body_json()
    h.send(204)


# ---------------------------------------------------------------- account API and sign-in stand-in


PERSONAL = {}  # sign-in subject -> the identity and address the user confirmed on the connect site's page, while the stand-in runs
PHOTOS = {}  # sign-in subject -> the ID photo the user sent (JPEG bytes), while the stand-in runs
LAST_SIGNED = {}  # "sub": the account last signed in on the sign-in form (the connect site's session)


def subject_of(email):
    """The sign-in subject (the user's id in tokens and per-user stores) of an e-mail."""
    return "user-" + hashlib.sha1(email.encode()).hexdigest()[:10]


def account_of(net, email):
    return next((a for a in net.data.get("accounts", []) if a["email"] == email), {})


# The connect site's pages in the language of their path: French unprefixed, English under en/ (the app picks it from the
# phone's locale).
CONNECT_TEXTS = {
    "fr": {"none": "Aucune adresse pour ce compte", "cancel": "Annuler", "title": "Mes informations personnelles",
           "born": "Né(e) le", "confirm": "Valider", "saved": "Informations enregistrées", "invalid": "Date de naissance invalide",
           "birth": "Date de naissance", "unset": "non renseignée", "hint": "Date de naissance (AAAA-MM-JJ)", "save": "Enregistrer"},
    "en": {"none": "No address for this account", "cancel": "Cancel", "title": "My personal information", "born": "Born on",
           "confirm": "Confirm", "saved": "Information saved", "invalid": "Invalid date of birth", "birth": "Date of birth",
           "unset": "not given", "hint": "Date of birth (YYYY-MM-DD)", "save": "Save"},
}


@route("GET", r"/account/(?:(en)/)?liberte-plus/souscription/informations-personnelles")
def personal_page(h, net, q, lang=None):
    """The connect site's personal information page, for the account of its session: the identity and address
    network.json holds for it, which the user confirms (Valider)."""
    t, acc = CONNECT_TEXTS[lang or "fr"], account_of(net, LAST_SIGNED.get("email", ""))
    if not acc.get("address"):
        return h.send(200, ctype="text/html", raw=(f"<html><body><p>{t['none']}</p>"
                      f"<a href=\"?webview=true&amp;step=cancel\">{t['cancel']}</a></body></html>").encode())
    a = acc["address"]
    h.send(200, ctype="text/html", raw=(
        f"<html><body><h1>{t['title']}</h1><p>{html.escape(acc['given_name'])} {html.escape(acc['family_name'])}</p>"
        f"<p>{t['born']} {html.escape(acc.get('birthdate', ''))}</p><p>{html.escape(a['street'])}, {a['postalCode']} {html.escape(a['city'])}</p>"
        f"<p>{html.escape(acc.get('phone_number', ''))}</p><form method=\"post\" action=\"\"><input type=\"hidden\" name=\"email\" "
        f"value=\"{html.escape(acc['email'])}\"><button>{t['confirm']}</button></form></body></html>").encode())


@route("POST", r"/account/(?:(en)/)?liberte-plus/souscription/informations-personnelles")
def personal_sent(h, net, q, lang=None):
    """Confirmed: the user's account and started subscriptions hold that identity and address; the page goes on to
    the flow's success address, which the app watches for."""
    acc = account_of(net, h.body_json().get("email", ""))
    sub = subject_of(acc.get("email", ""))
    if not acc.get("address"):
        return h.send(302, headers={"Location": "?webview=true&step=error"})
    with STORE_LOCK:
        PERSONAL[sub] = {"birthDate": acc.get("birthdate"), "mobileNumber": acc.get("phone_number"), "address": acc["address"]}
        for s in SUBSCRIPTIONS.get(sub, {}).values():
            s.update(firstName=acc["given_name"], lastName=acc["family_name"], address=acc["address"])
    h.send(302, headers={"Location": "?webview=true&step=success"})


def birthdate_of(net, email):
    """The account's birth date: the one given on the connect site's page, else network.json's (None when neither)."""
    return (PERSONAL.get(subject_of(email)) or {}).get("birthDate") or account_of(net, email).get("birthdate")


@route("GET", r"/account/(?:(en)/personal-information|informations-personnelles)")
def profile_page(h, net, q, lang=None):
    """The connect site's profile page for the account of its session: name, e-mail, birth date, whose form sets it."""
    t, email = CONNECT_TEXTS[lang or "fr"], LAST_SIGNED.get("email", "")
    acc, born = account_of(net, email), birthdate_of(net, email)
    name = f"{acc.get('given_name', email.split('@')[0])} {acc.get('family_name', '')}".strip()
    note = f"<p>{t['saved']}</p>" if q.get("saved") else f"<p>{t['invalid']}</p>" if q.get("invalid") else ""
    h.send(200, ctype="text/html", raw=(
        f"<html><body><h1>{t['title']}</h1>{note}<p>{html.escape(name)}</p><p>{html.escape(email)}</p>"
        f"<p>{t['birth']}{' :' if lang is None else ':'} {html.escape(born or t['unset'])}</p><form method=\"post\" action=\"\">"
        f"<input type=\"hidden\" name=\"email\" value=\"{html.escape(email)}\"><input name=\"birthdate\" "
        f"placeholder=\"{t['hint']}\"><button>{t['save']}</button></form></body></html>").encode())


@route("POST", r"/account/(?:(en)/personal-information|informations-personnelles)")
def profile_sent(h, net, q, lang=None):
    """A birth date (ISO, in the past) given for the account: its userinfo holds it from then on."""
    b = h.body_json()
    try:
        born = datetime.strptime(b.get("birthdate", "").strip(), "%Y-%m-%d").date()
    except ValueError:
        born = None
    if not born or born >= now_local().date() or not b.get("email"):
        return h.send(302, headers={"Location": "?webview=true&invalid=1"})
    with STORE_LOCK:
        PERSONAL.setdefault(subject_of(b["email"]), {})["birthDate"] = born.isoformat()
    h.send(302, headers={"Location": "?webview=true&saved=1"})


@route("GET", r"/me/photos")
def me_photo(h, net, q):
    """The user's ID photo: the one sent, else the account's of network.json (a plain picture of its colour)."""
    claims = jwt_claims((h.headers.get("Authorization") or " ")[7:]) or {}
    colour = account_of(net, claims.get("email", "")).get("photo")
    if h.user() in PHOTOS:
        return h.send(200, raw=PHOTOS[h.user()], ctype="image/jpeg")
    if not colour:
        return h.send(404, {"code": "SIS-00404", "message": "no photo"})
    h.send(200, raw=solid_png(bytes.fromhex(colour.lstrip("#")), 90, 120), ctype="image/png")


@route("POST", r"/me/photos")
def me_photo_sent(h, net, q):
    PHOTOS[h.user()] = h.raw_body
    h.send(204)


@route("GET", r"/mobility-account/[^/]+/contracts/(\d+)/preferences/consents/data-retention")
@route("POST", r"/mobility-account/[^/]+/contracts/(\d+)/preferences/consents/data-retention")
def nlp_consent(h, net, q, sid):
    """The data-retention consent of one of the user's subscriptions: kept on it when sent, 404 before."""
    sub = SUBSCRIPTIONS.get(h.user(), {}).get(int(sid))
    if sub is None:
        return h.send(404, {"code": "SIS-00404", "message": "unknown contract"})
    if h.command == "POST":
        sub["consent"] = {"consentModificationDate": datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ"),
                          "dataRetentionDurationConsent": h.body_json().get("dataRetentionDurationConsent")}
    if "consent" not in sub:
        return h.send(404, {"code": "SIS-00404", "message": "no consent"})
    h.send(200, sub["consent"])


@route("GET", r"/me")
def me(h, net, q):
    """The signed-in user (ticketing account, RemoteTicketsNlpGetUserInfoResponse), from the token and what the
    user confirmed on the connect site (a contract holder of the data: the account's own)."""
    claims = jwt_claims((h.headers.get("Authorization") or " ")[7:]) or {}
    email = claims.get("email", "")
    acc = account_of(net, email) if nlp_contracts(net, h.user()) else {}  # a contract holder confirmed them when subscribing
    known = dict({"birthDate": acc.get("birthdate"), "mobileNumber": acc.get("phone_number"), "address": acc.get("address")}, **PERSONAL.get(h.user(), {}))
    h.send(200, {"id": claims.get("sub", h.user()), "isDead": False, "deathDeclarationDate": None,
                 "identityDataVerified": True, "accountReference": int(hashlib.sha1(email.encode()).hexdigest()[:6], 16),
                 "navigoConnectId": claims.get("sub", h.user()), "title": None,
                 "lastName": claims.get("family_name", ""), "firstName": claims.get("given_name", ""),
                 "birthDate": known.get("birthDate"), "emailAddress": email, "email": email, "emailAddressVerified": True,
                 "mobileNumber": known.get("mobileNumber"), "address": known.get("address"), "lastModificationDate": None, "sigReference": None,
                 "consents": []})


@route("GET", r"/mobility-account/[^/]+/payment-means")
def me_lists(h, net, q):
    """No payment mean: none was ever set up (every SEPA setup stays unpaid)."""
    h.send(200, [])


SUBSCRIPTIONS = {}  # the direct-debit subscriptions users started (sign-in subject -> {id: subscription}), while the stand-in runs


def instant(day):
    """An ISO instant of a date the app sent (the start of that day, UTC) or of an instant."""
    return day if "T" in day else day + "T00:00:00Z"


def subscription_json(h, sid, sub):
    """RemoteNlpUserContractResponse of a started subscription: initialized, never signed nor paid."""
    return {"type": "NLplus", "contractId": sid, "status": {"status": "INITIALIZED"},
            "scheduledActivationDate": instant(sub.get("validityStartDate") or sub["initialized"]), "cardId": sub.get("cardId"),
            "firstName": sub.get("firstName", ""), "lastName": sub.get("lastName", ""), "address": sub.get("address"),
            "lastSubscriptionStepReached": sub.get("lastSubscriptionStepReached") or "ELIGIBILITY_TEST",
            "subscriptionInitializedDate": sub["initialized"], "targetMediaType": sub.get("targetMediaType") or "SMARTPHONE",
            "subscriptionStartDateMin": sub.get("subscriptionStartDateMin"), "subscriptionStartDateMax": sub.get("subscriptionStartDateMax")}


def nlp_contracts(net, uid):
    """The user's signed direct-debit contracts of the data (network.json's nlpContracts)."""
    return {c["contractId"]: c for c in net.data.get("nlpContracts", []) if subject_of(c["user"]) == uid}


def nlp_contract_json(net, c):
    """RemoteNlpUserContractResponse of a contract of the data, with its holder's identity and its direct debit's IBAN;
    its card is the data's, else the card its holder linked to the account (/me/link-card)."""
    acc = account_of(net, c["user"])
    card = c["cardId"] or next((k for k, u in CARD_LINKS.items() if u == subject_of(c["user"])), None)
    return {"type": "NLplus", "contractId": c["contractId"], "status": {"status": c["status"]}, "signatureDate": c["signatureDate"],
            "activationDate": c["activationDate"], "scheduledActivationDate": c["activationDate"], "cardId": card, "cardType": "NAVIGO",
            "firstName": acc.get("given_name", ""), "lastName": acc.get("family_name", ""), "address": acc.get("address"),
            "paymentMean": {"id": c["contractId"], "paymentMeanReference": "SEPA-%d" % c["contractId"], "type": "IBAN", "name": "Compte courant",
                            "description": c["iban"], "issueDate": c["signatureDate"], "status": "VERIFIED"},
            "lastSubscriptionStepReached": "MEDIA_PERSO_AND_DISTRIB", "subscriptionInitializedDate": c["signatureDate"], "targetMediaType": "CARD"}


@route("GET", r"/me/contracts")
def me_contracts(h, net, q):
    """The user's direct-debit contracts (RemoteNlpUserContractsResponse) of the asked statuses: the signed ones of the
    data, and the subscriptions started here, initialized (none is ever signed or paid)."""
    asked = {s.strip() for s in q.get("statuses", "INITIALIZED").split(",")}
    mine = SUBSCRIPTIONS.get(h.user(), {}) if "INITIALIZED" in asked else {}
    signed = [nlp_contract_json(net, c) for c in nlp_contracts(net, h.user()).values() if c["status"] in asked]
    h.send(200, {"items": signed + [subscription_json(h, sid, sub) for sid, sub in mine.items()]})


@route("GET", r"/me/contracts/(\d+)")
def me_contract(h, net, q, sid):
    sub = SUBSCRIPTIONS.get(h.user(), {}).get(int(sid))
    if int(sid) in nlp_contracts(net, h.user()):
        return h.send(200, nlp_contract_json(net, nlp_contracts(net, h.user())[int(sid)]))
    if not sub:
        return h.send(404, {"code": "SIS-00404", "message": "unknown contract"})
    h.send(200, subscription_json(h, int(sid), sub))


def nlp_journeys(net, c, month=None):
    """The contract's journeys (of one month "YYYY-MM" if given), each priced at the unit ticket's price, and per day
    the part above the cheapest pass's price taken off (the daily cap): [(journey, cents, capped cents)]."""
    unit = round(min(t["price"] for t in net.tickets if t.get("type") == "TICKET") * 100)
    cap = round(min([t["price"] for t in net.tickets if t.get("type") == "PASS"] or [0]) * 100)
    out, spent = [], {}
    for j in c["journeys"]:
        day = j["begin"][:10]
        capped = max(0, min(unit, spent.get(day, 0) + unit - cap)) if cap else 0
        spent[day] = spent.get(day, 0) + unit
        if not month or j["begin"][:7] == month:
            out.append((j, unit, capped))
    return out


def nlp_months(c):
    return sorted({j["begin"][:7] for j in c["journeys"]})


def nlp_billed(net, c):
    """The contract's billed months, each past month with journeys, and its amount in cents: [(month, cents)]."""
    now = datetime.now(timezone.utc).strftime("%Y-%m")
    return [(m, sum(u - k for _, u, k in nlp_journeys(net, c, m))) for m in nlp_months(c) if m < now]


@route("GET", r"/mobility-account/[^/]+/contracts/(\d+)/charges/(summary|details)")
def nlp_charges(h, net, q, sid, kind):
    """The month's charges of a contract of the data (summary: count and amounts in cents; details: each journey, its
    dates as instants, as the app's mapper reads them)."""
    c = nlp_contracts(net, h.user()).get(int(sid))
    if not c:
        return h.send(404, {"code": "SIS-00404", "message": "unknown contract"})
    js = nlp_journeys(net, c, "%s-%02d" % (q.get("year", ""), int(q.get("month") or 0)))
    if kind == "summary":
        total, capping = sum(u for _, u, _ in js), sum(k for _, _, k in js)
        return h.send(200, {"journeysNumber": len(js), "journeyTotalAmount": total, "cappingTotalAmount": capping, "totalAmount": total - capping})
    name = lambda i: net.stations[i]["name"]
    at = lambda t: datetime.fromisoformat(t).replace(tzinfo=TZ).isoformat()  # the data's Paris times as instants
    h.send(200, {"journeys": [{"beginDate": at(j["begin"]), "journeyAmount": u - k, "discountReason": "ABATTU" if k else "NON_ABATTU",
                               "travels": [{"beginDate": at(j["begin"]), "beginStation": name(j["from"]), "endStation": name(j["to"]),
                                            "pricingMode": j["mode"]}]} for j, u, k in js]})


@route("GET", r"/mobility-account/[^/]+/documents/bills")
def nlp_bills(h, net, q):
    """One bill a past month with journeys of the user's contracts: emitted, never paid (every payment stays unpaid)."""
    out = []
    for c in nlp_contracts(net, h.user()).values():
        for m, amount in nlp_billed(net, c):
            y, mo = int(m[:4]), int(m[5:])
            last = (datetime(y + mo // 12, mo % 12 + 1, 1) - timedelta(days=1)).strftime("%Y-%m-%d")
            out.append({"contractId": c["contractId"], "billingPeriod": {"firstDay": instant(m + "-01"), "lastDay": instant(last)},
                        "priceInclTax": amount, "invoiceReference": "F%d-%s" % (c["contractId"], m.replace("-", "")),
                        "creationDate": instant(last), "paymentDate": None, "status": "EMITTED"})
    h.send(200, out)


@route("GET", r"/account/liberte-plus/contrat/(\d+)")
def nlp_contract_page(h, net, q, cid):
    """The connect site's page of an NL+ contract of its session's account (the app's "Mon contrat"): its holder, dates,
    pass and IBAN, and its bills to pay; it takes no payment (every payment stays unpaid)."""
    c = nlp_contracts(net, subject_of(LAST_SIGNED.get("email", ""))).get(int(cid))
    if not c:
        return h.send(404, ctype="text/html", raw=b"<html><body><p>Contrat introuvable</p></body></html>")
    card, acc, day = nlp_contract_json(net, c)["cardId"], account_of(net, c["user"]), lambda t: "/".join(reversed(t[:10].split("-")))
    bills = "".join(f"<p>Facture F{c['contractId']}-{m.replace('-', '')} : {a // 100},{a % 100:02d} € à régler</p>" for m, a in nlp_billed(net, c))
    h.send(200, ctype="text/html", raw=(
        f"<html><body><h1>Mon contrat Navigo Liberté+</h1><p>Contrat n° {c['contractId']}</p><p>{html.escape(acc.get('given_name', ''))} "
        f"{html.escape(acc.get('family_name', ''))}</p><p>Signé le {day(c['signatureDate'])}, actif depuis le {day(c['activationDate'])}</p>"
        f"<p>Passe n° {card or 'non associé'}</p><p>IBAN {html.escape(c['iban'])}</p>{bills}</body></html>").encode())


@route("GET", r"/mobility-account/[^/]+/documents/travel-proofs")
def nlp_travel_proofs(h, net, q):
    """One travel proof a month with journeys of the user's contracts (its period "MM/YYYY")."""
    h.send(200, [{"contractId": c["contractId"], "period": m[5:] + "/" + m[:4], "travelProofId": "J%d-%s" % (c["contractId"], m.replace("-", "")),
                  "creationDate": instant(m + "-28")} for c in nlp_contracts(net, h.user()).values() for m in nlp_months(c)])


@route("GET", r"/mobility-account/[^/]+/documents/(?:bills|travel-proofs)/[FJ](\d+)-(\d{6})")
def nlp_document(h, net, q, sid, ym):
    """A bill or travel proof as a PDF: the month's journeys and their amounts."""
    c = nlp_contracts(net, h.user()).get(int(sid))
    if not c:
        return h.send(404, {"code": "SIS-00404", "message": "unknown document"})
    js = nlp_journeys(net, c, ym[:4] + "-" + ym[4:])
    rows = [f"Contrat {sid} - {ym[4:]}/{ym[:4]}"] + [f"{j['begin'][:16].replace('T', ' ')} {net.stations[j['from']]['name']} - "
                                                      f"{net.stations[j['to']]['name']} {(u - k) / 100:.2f} EUR" for j, u, k in js]
    h.send(200, raw=text_pdf(rows), ctype="application/pdf")


@route("POST", r"/me/subscriptions/check-eligibility")
def nlp_eligibility(h, net, q):
    """RemoteTicketsNlpCheckEligibilityResponse: one direct-debit subscription a user; the one being resumed is
    no obstacle."""
    b = h.body_json()
    others = [sid for sid in list(SUBSCRIPTIONS.get(h.user(), {})) + list(nlp_contracts(net, h.user())) if sid != b.get("subscriptionId")]
    h.send(200, {"eligible": not others, "reason": "subscription already started" if others else None,
                 "ineligibilityCode": "ALREADY_SUBSCRIBED" if others else None})


@route("POST", r"/me/subscriptions")
def nlp_create(h, net, q):
    """RemoteTicketsNlpCreateSubscriptionResponse: the subscription is started with the request's dates and medium."""
    b = h.body_json()
    sid = int(time.time() * 1000) % 10 ** 9
    with STORE_LOCK:
        SUBSCRIPTIONS.setdefault(h.user(), {})[sid] = dict(b, initialized=datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ"))
    h.send(200, {"subscriptionId": sid, "cardId": b.get("cardId"), "validityStartDate": b.get("validityStartDate")})


@route("PUT", r"/me/subscriptions/(\d+)")
def nlp_save(h, net, q, sid):
    """RemoteTicketsNlpSaveSubscriptionResponse: the request's non-null fields are kept on the user's subscription."""
    sub = SUBSCRIPTIONS.get(h.user(), {}).get(int(sid))
    if sub is None:
        return h.send(404, {"code": "SIS-00404", "message": "unknown subscription"})
    sub.update({k: v for k, v in h.body_json().items() if v is not None})
    h.send(200, {"subscriptionId": int(sid), "cardId": sub.get("cardId"), "validityStartDate": sub.get("validityStartDate")})


@route("DELETE", r"/me/subscriptions/(\d+)")
def nlp_cancel(h, net, q, sid):
    found = SUBSCRIPTIONS.get(h.user(), {}).pop(int(sid), None)
    h.send(204 if found else 404)


def ticket_purchases(net, uid):
    """The past purchases of the signed-in user (network.json's ticketPurchases), latest first."""
    mine = [o for o in net.data.get("ticketPurchases", []) if subject_of(o["user"]) == uid]
    return sorted(mine, key=lambda o: o["date"], reverse=True)


@route("GET", r"/me/orders")
def me_orders(h, net, q):
    """The purchase history page asked for (RemoteTicketsPurchasesResult, version 3): the user's past orders from
    the data, each with its product as the ticketing SDK numbers it and the card it was loaded on."""
    tickets = {t["id"]: t for t in net.tickets}
    mine = ticket_purchases(net, h.user())
    offset, limit = int(q.get("offset", 0)), int(q.get("limit", 20))
    h.send(200, {"orders": [{"orderId": o["orderId"], "customerEmail": o["user"], "purchaseDate": o["date"], "status": o["status"],
                             "amount": round(tickets[o["product"]]["price"] * 100) * o.get("quantity", 1),
                             "items": [{"itemId": 1, "quantity": o.get("quantity", 1), "productId": int(str(o["product"]), 16),
                                        "articleCode": tickets[o["product"]].get("article"), "zoneId": o.get("zone"),
                                        "validityStartingDate": o.get("validFrom"), "validityEndingDate": o.get("validTo"),
                                        "card": {"cardId": o["card"], "holderDataCommercialId": o["card"], "holderDataCardStatus": "ACTIVE",
                                                 "technicalMediaType": o.get("media", "HCE")}}]}
                            for o in mine[offset:offset + limit]],
                 "page": {"offset": offset, "totalElements": len(mine)}})


@route("POST", r"/me/orders/([^/]+)/send-purchase-duplicata-by-mail")
def resend_invoice(h, net, q, order_id):
    """The invoice of one of the user's orders, sent again to the asked address (nothing is mailed from here)."""
    if not q.get("email") or not any(str(o["orderId"]) == order_id for o in ticket_purchases(net, h.user())):
        return h.send(404, {"code": "SIS-00404", "message": "unknown order"})
    h.send(204)


CARD_LINKS = {}  # card id -> the account (sign-in subject) it is linked to, kept while the stand-in runs


@route("GET", r"/me/cards/([^/]+)/linked-account")
def card_linked_account(h, net, q, card):
    """RemoteIsAssociatedResponse when the card is the user's; 404 when it is linked to none, and with SIS-06921
    when it is another account's."""
    owner = CARD_LINKS.get(card)
    if owner == h.user():
        return h.send(200, {"navigoConnectId": owner})
    h.send(404, {"code": "SIS-06921", "message": "card linked to another account"} if owner else {"message": "card not linked"})


@route("POST", r"/me/link-card")
def link_card(h, net, q):
    """Links the card of the request (its id and dump) to the signed-in account, unless another account has it."""
    card = str(h.body_json().get("cardId", ""))
    if not card:
        return h.send(400, {"message": "cardId missing"})
    if CARD_LINKS.setdefault(card, h.user()) != h.user():
        return h.send(409, {"code": "SIS-06921", "message": "card linked to another account"})
    h.send(204)


BACKUPS = {}  # card id -> its backup asked for (reason, date), kept while the stand-in runs


@route("POST", r"/me/cards/([^/]+)/request-backup")
def request_backup(h, net, q, card):
    """A backup of the user's linked card (RemoteSaveResponse): its operation, the backup media's invalidation that the
    SDK then writes on the card, stays in progress until written; 404 for a card not linked to the user."""
    if unsigned(h):
        return
    b = h.body_json()
    if CARD_LINKS.get(card) != h.user():
        return h.send(404, {"code": "SIS-06920", "message": "card not linked to this account"})
    if not (b.get("cardBinaryRecord") or {}).get("recordFiles"):
        return h.send(400, {"code": "SIS-00400", "message": "no card records"})
    BACKUPS[card] = {"reason": b.get("reason"), "date": now_local().isoformat(timespec="seconds")}
    op = "BCK-" + hashlib.sha1(f"{h.user()}:{card}".encode()).hexdigest()[:12]
    OPERATIONS[op] = ("BACKUP", card, card)
    h.send(200, {"operationId": op,
                 "pendingOperationTypes": ["ProcessInvalidationBackupMediaOperation"], "distributionContext": "BACKUP"})


RECOVERIES = {}  # saved card id -> the phone's card its contracts were recovered onto, kept while the stand-in runs
BLACKLISTED = {}  # card id -> why it was blocked (1: lost or stolen, 15: another phone), kept while the stand-in runs


def saved_cards_of(net, uid):
    """The user's cards, id -> (status, its date): network.json's savedCards of the account (other phones, backed up or not), then
    the cards linked while the stand-in runs (in progress once a backup was asked for, backed up once the wallet wrote it); a recovered card is RESTORED."""
    acc = next((a for a in net.data.get("accounts", []) if subject_of(a["email"]) == uid), {})
    cards = {c["cardId"]: ("BACKED_UP", c["backedUp"]) if c.get("backedUp") else ("PERSONALIZED", c["since"])
             for c in acc.get("savedCards", [])}
    for card in sorted(c for c, u in CARD_LINKS.items() if u == uid):
        cards[card] = ("BACKED_UP" if "records" in BACKUPS[card] else "BACKUP_IN_PROGRESS", BACKUPS[card]["date"]) if card in BACKUPS else \
            ("PERSONALIZED", now_local().isoformat(timespec="seconds"))
    return {c: ("RESTORED", now_local().isoformat(timespec="seconds")) if c in RECOVERIES else v for c, v in cards.items()}


@route("POST", r"/product-distribution/cards/search")
def saved_cards(h, net, q):
    """The user's cards (RemoteGetSavedCardsResponse), each with the contracts the user's delivered purchases put on it or
    on the card recovered onto it (restorable once its backup is written or the card blocked)."""
    if unsigned(h):
        return
    tickets = {t["id"]: t for t in net.tickets}
    fields = TRANSPORT_CONTRACT_FIELDS
    items, delivered = [], [o for o in ticket_purchases(net, h.user()) if o["status"] == "DELIVERED"]
    for card, (status, date) in saved_cards_of(net, h.user()).items():
        orders = [o for o in delivered if RECOVERIES.get(o["card"], o["card"]) == card]
        contracts = [dict(dict.fromkeys(fields), contractTariff=int(str(o["product"]), 16), validityStartDate=o.get("validFrom"),
                          validityEndDate=o.get("validTo"), contractValidityZones=o.get("zone"),
                          priceAmount=round(tickets[o["product"]]["price"] * 100), restorable=status == "BACKED_UP" or card in BLACKLISTED,
                          saveable=True) for o in orders]
        items.append({"mediaSerialNumber": card, "logicalCardStatus": status, "logicalCardStatusUpdateDate": date,
                      "holderDataCardStatus": "ACTIVE", "holderDataCommercialId": card, "mediaProvider": "HCE",
                      "expirationDate": "", "expirationDateState": "VALID", "mediaBlacklisted": card in BLACKLISTED,
                      "mediaIsInvalid": False, "hceExpiration": None, "holderBirthdate": None, "cardAccountId": h.user(),
                      "contracts": contracts})
    h.send(200, {"items": items, "page": {"offset": 0, "totalElements": len(items)}})


@route("POST", r"/me/cards/([^/]+)/blacklist")
def blacklist_card(h, net, q, card):
    """Blocks one of the user's cards (a lost or stolen phone, another phone the user no longer has): its contracts can
    then be recovered onto this phone; 404 for a card not the user's."""
    if unsigned(h):
        return
    if card not in saved_cards_of(net, h.user()):
        return h.send(404, {"code": "SIS-06920", "message": "card not linked to this account"})
    BLACKLISTED[card] = h.body_json().get("mediaBlackListReasonId")
    h.send(204)


@route("POST", r"/product-distribution/cards/request-recovery")
def request_recovery(h, net, q):
    """The recovery of one of the user's backed-up cards onto the phone's linked card (RemoteRestoreResponse): its contracts
    move to that card, the operation the SDK then writes on it; 404 for a card not the user's, 409 for one neither backed
    up nor blocked."""
    if unsigned(h):
        return
    b = h.body_json()
    source, target = str(b.get("cardId", "")), str(b.get("targetCardId", ""))
    cards = saved_cards_of(net, h.user())
    if source not in cards or CARD_LINKS.get(target) != h.user():
        return h.send(404, {"code": "SIS-06920", "message": "card not linked to this account"})
    if cards[source][0] != "BACKED_UP" and source not in BLACKLISTED:
        return h.send(409, {"code": "SIS-06930", "message": "card neither backed up nor blocked"})
    if not (b.get("targetCardBinaryRecord") or {}).get("recordFiles"):
        return h.send(400, {"code": "SIS-00400", "message": "no card records"})
    RECOVERIES[source] = target
    op = "RST-" + hashlib.sha1(f"{h.user()}:{source}:{target}".encode()).hexdigest()[:12]
    OPERATIONS[op] = ("RESTORE", target, source)
    h.send(200, {"operationId": op,
                 "pendingOperationTypes": ["ProcessReloadContractOperation"], "distributionContext": "RESTORE"})


OPERATIONS = {}  # operation id -> (its kind, the card it is written on, the card whose contracts it moves or the refunded order), while the stand-in runs


def contract_record(o, trips=0, status=1):
    """The Calypso contract record of a delivered purchase, as the SDK's Contract reads it (present fields: network, provider,
    tariff, serial number (the order id), validity start and end dates (days since 1997-01-01) and zones, a carnet's journeys
    (its counter's structure 12 and the TRIPS loaded), STATUS (the init file's code: 1 OK, 3F invalidé)), base64 with its status word."""
    day = lambda d: (datetime.fromisoformat(d).date() - datetime(1997, 1, 1).date()).days
    dates = [(0, 14, day(o["validFrom"])), (2, 14, day(o["validTo"]))] if o.get("validFrom") else []
    validity = dates + [(6, 8, int(o.get("zone") or "0", 16))] + ([(7, 16, 12 << 10 | trips)] if trips else [])
    fields = [(20, 0x1200F), (24, 0x250901), (8, 1), (16, int(str(o["product"]), 16)), (32, int(o["orderId"])),
              (9, sum(1 << p for p, _, _ in validity))] + [(n, v) for _, n, v in validity] + [(8, status)]
    bits = "".join(format(v, f"0{n}b") for n, v in fields).ljust(29 * 8, "0")
    return base64.b64encode(int(bits, 2).to_bytes(29, "big") + b"\x90\x00").decode()


@route("POST", r"/operations/([^/]+)")
def wallet_write_operation(h, net, q, op):
    """The HCE wallet's sync of an operation on its mobile card (the card's contents in the body), as its server writes it:
    a backup's media invalidation moves the card's contracts into the backup (now done); a recovery writes the recovered
    card's contracts (its backup's records, else those of its delivered purchases); a refund writes the refunded order's
    record (its serial number the order id) invalidated; the new contents answered, 404 for an operation not asked for this card."""
    card = h.body_json()
    kind, target, source = OPERATIONS.get(op, (None, None, None))
    if target is None or target != str(card.get("cardId")):
        return h.send(404, {"message": "no such operation for this card"})
    contracts = next(f for f in card["cardBinaryRecord"]["recordFiles"] if f["sfi"] == "09")
    trips = {t["id"]: t.get("trips", 0) for t in net.tickets}
    if kind == "BACKUP":
        BACKUPS[target]["records"], contracts["recordData"] = contracts["recordData"], []
    elif kind == "REFUND":
        o = next(o for o in net.data.get("ticketPurchases", []) if str(o["orderId"]) == source)
        for r in contracts["recordData"]:  # the serial number: the record's bits 68 to 100 (of 232)
            if int.from_bytes(base64.b64decode(r["record"])[:29], "big") >> 132 & 0xFFFFFFFF == o["orderId"]:
                r["record"] = contract_record(o, trips.get(o["product"], 0) * o.get("quantity", 1), 0x3F)
    elif BACKUPS.get(source, {}).get("records"):
        contracts["recordData"] += BACKUPS[source]["records"]
    else:  # each purchase's record, a carnet's trips in its counter (the counter file's counter at the record's place)
        counted = [(o, trips.get(o["product"], 0) * o.get("quantity", 1)) for o in net.data.get("ticketPurchases", [])
                   if o["card"] == source and o["status"] == "DELIVERED"]
        first = len(contracts["recordData"])
        contracts["recordData"] += [{"record": contract_record(o, n)} for o, n in counted]
        bits = "0" * 24 * first + "".join(format(n, "06b") + "0" * 18 for _, n in counted)
        if any(n for _, n in counted):  # Counter12's 24 bits: the count (6 bits), then the first stamp (18 bits, none)
            counters = next(f for f in card["cardBinaryRecord"]["recordFiles"] if f["sfi"] == "19")
            counters["recordData"] = [{"record": base64.b64encode(int(bits.ljust(29 * 8, "0")[:29 * 8], 2).to_bytes(29, "big")
                                                                   + b"\x90\x00").decode()}]
    h.send(200, card)


TRANSPORT_CONTRACT_FIELDS = ("contractIdx contractProvider contractTariff productKnown contractCustomerProfile validityStartDate "
                            "startValidityDateHourMinute useValidityEndDate validityEndDate endValidityHourMinute "
                            "slidingValidityEndDate serialNumber saleDate sold unitSaled soldType contractValidityZones "
                            "statusValidity contractRestrictCode contractType priceAmount contractPayMethod contractSaleAgent "
                            "restorable unrestorableReason saveable").split()


CS_FORMS = {}  # user -> the customer-service forms recorded, kept while the stand-in runs
REFUNDS = {}  # (user, order id) -> the refund asked for that order's contract, kept while the stand-in runs


def unsigned(h):
    """Answers 401 to a request without the account's bearer token (the app's authenticator then signs it in and
    sends it again), as the ticketing servers do; True when it did."""
    if h.headers.get("Authorization", "").startswith("Bearer "):
        return False
    h.send(401, {"code": "SIS-00401", "message": "authentication required"})
    return True


def multipart_fields(h):
    """The parts of a multipart/form-data body: name -> (file name or None, bytes)."""
    from email.parser import BytesParser
    from email.policy import HTTP
    head = b"Content-Type: " + h.headers.get("Content-Type", "").encode() + b"\r\n\r\n"
    msg = BytesParser(policy=HTTP).parsebytes(head + h.raw_body)
    if not msg.is_multipart():
        return {}
    return {part.get_param("name", header="content-disposition"): (part.get_filename(), part.get_payload(decode=True) or b"")
            for part in msg.iter_parts()}


@route("POST", r"/recordForm/([^/]+)")
def cs_record_form(h, net, q, code):
    """A customer-service request (TicketsCustomerServiceWS.recordForm): its comment, fields and attached files are
    kept for the signed-in user under the category's code; 400 without the comment part."""
    if unsigned(h):
        return
    parts = multipart_fields(h)
    if "userComment" not in parts:
        return h.send(400, {"message": "userComment missing"})
    form = {"code": code, "comment": parts.pop("userComment")[1].decode("utf-8", "replace"),
            "files": [f for f, _ in parts.values() if f],
            "fields": {k: v.decode("utf-8", "replace") for k, (f, v) in parts.items() if not f}}
    CS_FORMS.setdefault(h.user(), []).append(form)
    h.send(201, raw=b"", ctype="text/plain")


def refundable_orders(net, uid, card, refund_type):
    """The user's delivered orders on that card not refunded yet: for a validation fault those still valid,
    for an unused contract those whose validity has not begun."""
    today = now_local().date().isoformat()
    out = []
    for o in ticket_purchases(net, uid):
        if o["card"] != card or o["status"] != "DELIVERED" or (uid, str(o["orderId"])) in REFUNDS:
            continue
        if refund_type == "USER_REQUEST" and o.get("validFrom", "9999") <= today:
            continue
        if o.get("validTo", "9999") < today:
            continue
        out.append(o)
    return out


@route("POST", r"/me/products/get-refundable-products")
def cs_refundable_products(h, net, q):
    """RemoteTicketsCsRefundableItemsResponse: the contracts of the read card (its id and records in the body) that the
    signed-in user may have refunded for the asked reason, amounts in cents, each refunded automatically."""
    if unsigned(h):
        return
    b = h.body_json()
    if not (b.get("cardBinaryRecord") or {}).get("recordFiles"):
        return h.send(400, {"message": "no card records"})
    tickets = {t["id"]: t for t in net.tickets}
    day = lambda d: d + "T00:00:00.000Z" if d else None
    items = []
    for o in refundable_orders(net, h.user(), str(b.get("cardId", "")), b.get("refundType")):
        t = tickets[o["product"]]
        cents = round(t["price"] * 100) * o.get("quantity", 1)
        items.append({"contractAfterSaleOperationId": f"ASO-{o['orderId']}", "networkId": 0x250901,
                      "productId": int(str(t["id"]), 16), "articleCode": t.get("article"), "titleOffer": t["name"],
                      "amount": cents, "saleAmount": cents, "currency": t.get("currency", "EUR"),
                      "contractValidityStartDate": day(o.get("validFrom")), "contractValidityEndDate": day(o.get("validTo")),
                      "zonePriceId": o.get("zone"), "extOrderId": str(o["orderId"]), "transportContractId": f"{o['orderId']}-1",
                      "holderDataCommercialId": o["card"], "refundType": b.get("refundType"), "refundOrderType": "Automatic"})
    h.send(200, {"refundableItems": items})


@route("POST", r"/me/cards/([^/]+)/transport-contracts/([^/]+)/invalidate")
def cs_invalidate_contract(h, net, q, card, contract):
    """Invalidates a refundable contract of the user's card before its refund (RemoteTicketsCustomerServiceRefundResponse):
    the order, its after-sale operation and amount must be the ones offered; the refund is kept, its operation id answered,
    which the wallet's sync then writes on the card (the contract invalidated)."""
    if unsigned(h):
        return
    b = h.body_json()
    offered = {f"{o['orderId']}-1": o for o in refundable_orders(net, h.user(), card, b.get("refundType"))}
    o = offered.get(contract)
    tickets = {t["id"]: t for t in net.tickets}
    if (o is None or str(o["orderId"]) != str(b.get("extOrderId")) or b.get("contractAfterSaleOperationId") != f"ASO-{o['orderId']}"
            or b.get("refundableAmount") != round(tickets[o["product"]]["price"] * 100) * o.get("quantity", 1)):
        return h.send(404, {"code": "SIS-00404", "message": "no such refundable contract"})
    op = "REF-" + hashlib.sha1(f"{h.user()}:{contract}".encode()).hexdigest()[:12]
    REFUNDS[(h.user(), str(o["orderId"]))] = {"operationId": op, "refundType": b.get("refundType"), "auto": False}
    OPERATIONS[op] = ("REFUND", card, str(o["orderId"]))
    h.send(200, {"operationId": op})


@route("POST", r"/me/orders/([^/]+)/refund-auto")
def cs_refund_auto(h, net, q, order_id):
    """The automatic refund of an order whose contract was invalidated; 404 for any other order."""
    if unsigned(h):
        return
    r = REFUNDS.get((h.user(), order_id))
    if r is None:
        return h.send(404, {"code": "SIS-00404", "message": "no invalidated contract for this order"})
    r["auto"] = True
    h.send(204)


def account_answer(data):
    """The account API's envelope (AccountResponse): no app_code means OK."""
    return {"res_code": 200, "current_date": int(time.time()), "data": data}


@route("POST", r"/alerting/periods")
def account_alert_periods(h, net, q):
    """The older alert periods, from the line alerts stored for the user."""
    if h.service == "maratp.example":  # the older app's account service: a period created for its user
        return maratp_period(h, net)
    out = []
    for line, a in user_alert_lines(h, net):
        for i, sl in enumerate((a.get("scheduling") or {}).get("slots") or [{"days": [], "start": "00:00", "end": "23:59"}]):
            days = ["MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"]
            out.append({"id": f"{line['id']}-{i}", "line": str(line["id"]),
                        "days": [days.index(d) + 1 for d in sl.get("days", []) if d in days],
                        "start_hour": sl.get("start"), "end_hour": sl.get("end")})
    h.send(200, account_answer(out))


@route("POST", r"/(?:user/(?:mergedata|update)|password/change)")
def account_posts(h, net, q):
    h.send(200, account_answer({}))


# ---------------------------------------------------------------- the older app's account service (maratp.example)
MARATP_DEVICES = {}  # account e-mail -> guid -> alerting device, while the stand-in runs
MARATP_ANONYMOUS = set()  # the devices whose anonymous user the app created (POST /users/anonymous), while the stand-in runs
MARATP_USERS = {}  # login (lower case) -> the accounts the app created (POST /users) or changed (PUT /users/me), while the stand-in runs


def maratp_account(net, email):
    key = (email or "").strip().lower()
    return MARATP_USERS.get(key) or next((a for a in net.data.get("accounts", []) if a["email"].lower() == key), None)


def maratp_profile(acc):
    """The account's profile (MaRatpUser's fields)."""
    return dict({k: v for k, v in acc.items() if k not in ("password", "alerts", "login")}, login=acc.get("login", acc["email"]),
                alerting_email=acc.get("alerting_email") or acc["email"], is_anonymous_user=False)


def maratp_signed_in(h, net):
    """The account whose bearer token the request sends, else None (its answer sent: invalid_token)."""
    claims = jwt_claims((h.headers.get("Authorization") or " ")[7:]) or {}
    sub = claims.get("sub") or ""
    anonymous = {"email": sub} if sub.startswith("anonymous:") and sub[10:] in MARATP_ANONYMOUS else None
    acc = (anonymous or maratp_account(net, sub)) if claims.get("exp", 0) > time.time() else None
    if acc is None:
        h.send(401, {"app_code": "invalid_token", "app_msg": "Jeton invalide ou expiré"})
    return acc


def maratp_token(h, net, b):
    """A user's token (grant password): the account of network.json with this e-mail and password; expires in
    seconds since the epoch; grant anonymous: the anonymous user of the device."""
    if b.get("grant_type") == "anonymous":
        acc = {"email": "anonymous:" + b["device_id"]} if b.get("device_id") in MARATP_ANONYMOUS else None
    else:
        acc = maratp_account(net, b.get("username"))
    if acc is None or acc.get("password") != b.get("password"):
        return h.send(400, {"app_code": "invalid_login", "app_msg": "Identifiant ou mot de passe incorrect"})
    exp = int(time.time()) + 3600
    h.send(200, {"access_token": make_jwt({"sub": acc["email"], "exp": exp}), "token_type": "bearer", "expires": exp})


@route("POST", r"/users/anonymous")
def maratp_anonymous(h, net, q):
    """The anonymous user of a device (asked with the app's client token), which the anonymous grant then signs in."""
    device = h.body_json().get("device_id")
    if not device:
        return h.send(400, {"app_code": "invalid_device", "app_msg": "device_id requis"})
    MARATP_ANONYMOUS.add(device)
    h.send(201, account_answer({"login": "anonymous:" + device, "is_anonymous_user": True}))


@route("GET", r"/users/me")
def maratp_me(h, net, q):
    """The signed-in account's profile (MaRatpUser's fields)."""
    acc = maratp_signed_in(h, net)
    if acc:
        h.send(200, account_answer(maratp_profile(acc)))


# what MaRATP.updateUser sends -> the profile's field
MARATP_PUT_FIELDS = {"civility": "civility", "firstname": "firstname", "lastname": "lastname", "mute_alert": "mute_alerts",
                     "usage_frequency": "usage_frequency", "transport_type": "transport_type", "transport_card": "transport_card",
                     "navigo": "navigo_number", "address1": "address_1", "address2": "address_2", "address3": "address_3",
                     "postcode": "address_postal_code", "city": "address_city", "cellphone": "cellphone_number",
                     "landphone": "landphone_number", "password": "password", "email": "email", "alert_email": "alerting_email",
                     "cgu": "cgu", "optin_alert": "optin_alert", "optin_info": "optin_info", "optin_newsletter": "optin_news_letter"}


@route("PUT", r"/users/me")
def maratp_update(h, net, q):
    """The signed-in account's profile changed with the fields sent (those left out keep their value)."""
    acc = maratp_signed_in(h, net)
    if not acc:
        return
    b = h.body_json()
    login = acc.get("login", acc["email"])
    acc = dict(acc, login=login, updated_at=now_local().strftime("%Y-%m-%d %H:%M:%S"),
               **{f: b[k] for k, f in MARATP_PUT_FIELDS.items() if b.get(k) is not None})
    MARATP_USERS[login.lower()] = acc
    h.send(200, account_answer(maratp_profile(acc)))


MARATP_EXISTING_LOGIN = {"app_code": "existing_login", "app_msg": "Un compte existe déjà avec cette adresse e-mail"}


@route("GET", r"/users/exists")
def maratp_exists(h, net, q):
    """Whether an account has this e-mail: an error (existing_login) when one has."""
    if maratp_account(net, q.get("email")):
        return h.send(409, MARATP_EXISTING_LOGIN)
    h.send(200, account_answer({"email": q.get("email"), "exists": False}))


@route("POST", r"/users")
def maratp_create(h, net, q):
    """A new account of this e-mail and password, with the profile sent; existing_login when the e-mail has one."""
    b = h.body_json()
    email, now = (b.get("email") or "").strip(), now_local().strftime("%Y-%m-%d %H:%M:%S")
    if not email or not b.get("password"):
        return h.send(400, {"app_code": "invalid_login", "app_msg": "E-mail et mot de passe requis"})
    if maratp_account(net, email):
        return h.send(409, MARATP_EXISTING_LOGIN)
    acc = {k: b[k] for k in ("civility", "firstname", "lastname", "birthdate", "cgu") if b.get(k) is not None}
    acc.update(email=email, password=b["password"], optin_news_letter=bool(b.get("mailing_list")), created_at=now, updated_at=now)
    MARATP_USERS[email.lower()] = acc
    h.send(201, account_answer(maratp_profile(acc)))


@route("GET", r"/alerting/devices")
def maratp_devices(h, net, q):
    acc = maratp_signed_in(h, net)
    if acc:
        h.send(200, account_answer(list(MARATP_DEVICES.get(acc["email"], {}).values())))


@route("POST", r"/alerting/devices")
@route("PUT", r"/alerting/devices/([^/]+)")
def maratp_device(h, net, q, guid=None):
    """A device of the account (create, or update of the one of this guid) with its push id and mute state."""
    acc = maratp_signed_in(h, net)
    if not acc:
        return
    b = h.body_json()
    mine = MARATP_DEVICES.setdefault(acc["email"], {})
    guid = guid or b.get("guid")
    if not guid or not b.get("push_id"):
        return h.send(400, {"app_code": "invalid_device", "app_msg": "guid et push_id requis"})
    if h.command == "PUT" and guid not in mine:
        return h.send(404, {"app_code": "unknown_device", "app_msg": "Appareil inconnu"})
    created = guid not in mine
    mine[guid] = {"guid": guid, "push_id": b["push_id"], "os_version": b.get("os_version", ""), "mute": bool(b.get("mute"))}
    h.send(201 if created else 200, account_answer(mine[guid]))


MARATP_SYNCED = {}  # account e-mail -> kind -> id -> item, while the stand-in runs


def maratp_synced(acc):
    """What the stand-in holds of the user's favourites, starting from the account's line alerts in network.json."""
    return MARATP_SYNCED.setdefault(acc["email"], {"alerts": {i + 1: dict(a, id=i + 1, deleted=False)
                                                              for i, a in enumerate(acc.get("alerts", []))}})


def maratp_period(h, net):
    """A line alert period the user adds (the anonymous user's alerts go one by one): kept with a new id, answered."""
    acc = maratp_signed_in(h, net)
    if not acc:
        return
    alerts = maratp_synced(acc)["alerts"]
    period_id = max(list(alerts) + [0]) + 1
    alerts[period_id] = dict(maratp_period_fields(h.body_json()), id=period_id, deleted=False)
    h.send(201, account_answer(alerts[period_id]))


def maratp_period_fields(b):
    """A period's line, days (sent as a JSON text or a list) and hours, as the app sends them."""
    days = json.loads(b["days"]) if isinstance(b.get("days"), str) else b.get("days")
    return {"line": b.get("line"), "days": days, "start_hour": b.get("start_hour"), "end_hour": b.get("end_hour")}


@route("PUT", r"/alerting/periods/(\d+)")
@route("DELETE", r"/alerting/periods/(\d+)")
def maratp_period_change(h, net, q, period_id):
    """A line alert period of the user changed (answered under data) or deleted (its id answered); 404 for another id."""
    acc = maratp_signed_in(h, net)
    if not acc:
        return
    alerts, period_id = maratp_synced(acc)["alerts"], int(period_id)
    if period_id not in alerts:
        return h.send(404, {"app_code": "unknown_period", "app_msg": "Alerte inconnue"})
    if h.command == "DELETE":
        del alerts[period_id]
        return h.send(200, {"id": period_id})
    alerts[period_id].update(maratp_period_fields(h.body_json()))
    h.send(200, account_answer(alerts[period_id]))


@route("POST", r"/users/me/merge")
def maratp_merge(h, net, q):
    """The account's favourites merged with the phone's (each kind sent under its underscored name, as the mergers'
    getMergeKeyName, or its dashed one, as SyncDataWithServer, and answered under the underscored one), starting from
    the account's line alerts in network.json: an item without id is added with a new one, one with an id replaces it
    or, deleted, goes."""
    acc = maratp_signed_in(h, net)
    if not acc:
        return
    b = h.body_json()
    mine = maratp_synced(acc)
    for kind in ("schedule_bookmarks", "bookmarks", "search_bookmarks", "alerts", "search_history"):
        stored = mine.setdefault(kind, {})
        for item in b.get(kind, b.get(kind.replace("_", "-"), [])):
            if item.get("deleted"):
                stored.pop(item.get("id"), None)
            else:
                item_id = item.get("id") or max(list(stored) + [0]) + 1
                stored[item_id] = dict(item, id=item_id, deleted=False)
    h.send(200, account_answer({kind: list(items.values()) for kind, items in mine.items()}))


def issuer_of(h, prefix):
    """The issuer the app names (https://host/path/ pointed here as /host/path/): the service and the path
    before the endpoint, with the trailing slash the app's issuers have."""
    return h.base_url() + (f"/{h.service}" if h.service else "") + (prefix or "") + "/"


@route("GET", r"(/.*)?/\.well-known/openid-configuration")
def oidc(h, net, q, prefix):
    base = issuer_of(h, prefix)
    h.send(200, {"issuer": base, "authorization_endpoint": base + "authorize", "token_endpoint": base + "oauth/token",
                 "userinfo_endpoint": base + "userinfo", "end_session_endpoint": base + "logout",
                 "jwks_uri": base + ".well-known/jwks.json", "response_types_supported": ["code"],
                 "subject_types_supported": ["public"], "id_token_signing_alg_values_supported": ["none"]})


@route("GET", r"(?:/.*)?/authorize")
def authorize(h, net, q):
    """A plain sign-in page, the sign-up one when the app asks it (prompt=create): any typed account signs in."""
    hidden = "".join(f'<input type="hidden" name="{html.escape(k)}" value="{html.escape(v)}">' for k, v in q.items())
    title, button = ("Créer un compte", "Créer mon compte") if q.get("prompt") == "create" else ("Connexion", "Se connecter")
    page = (f"<html><body><h1>{title}</h1><form method='post' action=''>"
            f"{hidden}<input name='username' placeholder='E-mail'><input name='password' type='password' placeholder='Mot de passe'>"
            f"<button type='submit'>{button}</button></form></body></html>")
    h.send(200, raw=page.encode(), ctype="text/html")


CODES = {}
REFRESH = {}


@route("POST", r"(/.*)?/authorize")
def authorize_post(h, net, q, prefix):
    b = dict(q, **h.body_json())
    code = uuid.uuid4().hex
    LAST_SIGNED["email"] = (b.get("username") or "user@example.org").strip()
    CODES[code] = {"user": LAST_SIGNED["email"], "nonce": b.get("nonce"),
                   "client_id": b.get("client_id"), "iss": issuer_of(h, prefix)}
    target = b.get("redirect_uri", "")
    sep = "&" if "?" in target else "?"
    h.send(302, headers={"Location": f"{target}{sep}{urlencode({'code': code, 'state': b.get('state', '')})}"})


@route("POST", r"(/.*)?/(?:oauth/token|token|oauth2/token)")
def token(h, net, q, prefix):
    """The tokens of the account signed in on the form (code), or of the one a refresh token was given to."""
    b = h.body_json()
    if h.service == "maratp.example" and b.get("grant_type") in ("password", "anonymous"):
        return maratp_token(h, net, b)
    signed = CODES.pop(b.get("code", ""), None) or REFRESH.get(b.get("refresh_token", ""))
    if not signed and b.get("grant_type") == "refresh_token":
        return h.send(400, {"error": "invalid_grant", "error_description": "unknown or revoked grant"})
    signed = signed or {"user": b.get("username") or "user@example.org"}
    user = signed["user"]
    sub = subject_of(user)
    now, life = int(time.time()), int(os.environ.get("ACCESS_TOKEN_LIFETIME") or 3600)  # seconds an access token lives
    claims = {"sub": sub, "email": user, "given_name": user.split("@")[0], "family_name": "",
              "iat": now, "exp": now + life, "iss": signed.get("iss") or issuer_of(h, prefix),
              "aud": b.get("client_id") or signed.get("client_id") or "app"}
    known = account_of(net, user)  # a known account's profile
    claims.update({k: known[k] for k in ("given_name", "family_name", "phone_number") if k in known})
    if signed.get("nonce") and b.get("grant_type") != "refresh_token":
        claims["nonce"] = signed["nonce"]
    refresh = "refresh-" + uuid.uuid4().hex
    REFRESH[refresh] = dict(signed, nonce=None)
    h.send(200, {"access_token": make_jwt(claims), "id_token": make_jwt(claims), "refresh_token": refresh,
                 "token_type": "Bearer", "expires_in": life, "scope": b.get("scope", "openid profile email")})


@route("GET", r"(?:/.*)?/userinfo")
def userinfo(h, net, q):
    claims = jwt_claims((h.headers.get("Authorization") or " ")[7:]) or {}
    info = {k: claims.get(k) for k in ("sub", "email", "given_name", "family_name", "phone_number")}
    h.send(200, dict(info, birthdate=birthdate_of(net, claims.get("email", ""))))


@route("GET", r"(?:/.*)?/logout")
def logout(h, net, q):
    target = q.get("returnTo") or q.get("post_logout_redirect_uri")
    if target:
        sep = "&" if "?" in target else "?"
        return h.send(302, headers={"Location": target + (f"{sep}{urlencode({'state': q['state']})}" if q.get("state") else "")})
    h.send(200, {})


# ---------------------------------------------------------------- map SDK (com.calvevel): style release date, ping


@route("GET", r"/map/1\.0/vector/date_mep_style")
def map_style_date(h, net, q):
    """The style's release date, plain text, which the map compares with the one it kept."""
    h.send(200, raw=b"2026-01-01", ctype="text/plain")


@route("GET", r"/log/1\.0/ping/[^/]+/[^/]+/[^/]+")
def map_ping(h, net, q):
    """The SDK's ping: any answer counts, its body unread."""
    h.send(200, raw=b"", ctype="text/plain")


# ---------------------------------------------------------------- main

# what the stand-in holds for its users (sign-ins, tokens, bookmarks, alerts, consents, orders, purchases, cards, forms):
# with --state FILE it starts on what it held when it last stopped and keeps it there when it stops, as a server does
KEPT = ("STORE", "TICKET_PAYMENTS", "VIBE_ACCOUNTS", "PERSONAL", "PHOTOS", "LAST_SIGNED", "SUBSCRIPTIONS", "CARD_LINKS",
        "BACKUPS", "RECOVERIES", "BLACKLISTED", "OPERATIONS", "CS_FORMS", "REFUNDS", "MARATP_DEVICES", "MARATP_SYNCED", "MARATP_USERS",
        "CODES", "REFRESH")


def load_state(path):
    if path and os.path.exists(path):
        with open(path, "rb") as f:
            for name, held in pickle.load(f).items():
                globals()[name].update(held)


def save_state(path):
    if path:
        with STORE_LOCK, open(path, "wb") as f:
            pickle.dump({name: globals()[name] for name in KEPT}, f)


def main():
    ap = argparse.ArgumentParser(description="Stand-in backend of the app, computed from network.json")
    ap.add_argument("--port", type=int, default=8123)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--tls-port", type=int, help="also answer over TLS on this port, with --cert and --key (PEM)")
    ap.add_argument("--cert")
    ap.add_argument("--key")
    ap.add_argument("--state", help="what the stand-in held: read at the start when present, written when it stops")
    args = ap.parse_args()
    DATA.get()
    load_state(args.state)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))  # stopped (start.sh's end): it keeps its state first
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.daemon_threads = True
    print(f"[backend] stand-in on http://{args.host}:{args.port} from {network.DATA_FILE}", flush=True)
    if args.tls_port:
        tls = ThreadingHTTPServer((args.host, args.tls_port), Handler)
        tls.daemon_threads = True
        tls.scheme = "https"
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(args.cert, args.key)
        tls.socket = context.wrap_socket(tls.socket, server_side=True, do_handshake_on_connect=False)
        threading.Thread(target=tls.serve_forever, daemon=True).start()
        print(f"[backend] and on https://{args.host}:{args.tls_port}", flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()
        save_state(args.state)


if __name__ == "__main__":
    main()
