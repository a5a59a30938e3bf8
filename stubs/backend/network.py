"""Stand-in backend (not app code): reads network.json and computes what the server and the
referential database builder share (normalised names, distances, timetables)."""
import json
import math
import os
import re
import unicodedata

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = os.path.join(HERE, "network.json")

# group of lines id of each mode, as the app's fromGroupOfLinesId reads them
GROUP_IDS = {"METRO": 1, "RER": 2, "TRANSILIEN": 3, "TRAM": 4, "BUS": 5, "NOCTILIEN": 6}
GROUP_NAMES = {1: "Métro", 2: "RER", 3: "Transilien", 4: "Tramway", 5: "Bus", 6: "Noctilien"}


def load(path=DATA_FILE):
    with open(path, encoding="utf-8") as f:
        return Network(json.load(f))


def normalize(text, replacement="_"):
    """As the app's String.normalize: no accents, lower case, runs of punctuation and spaces
    become one replacement, none at either end."""
    s = "".join(c for c in unicodedata.normalize("NFD", text) if unicodedata.category(c) != "Mn")
    s = s.lower()
    s = re.sub(r"[\s\-+=*'\"/\\()\[\]{},.:;@#°?!<>_`^$~|%§]+", replacement, s)
    return s.strip(replacement)


def distance_m(lat1, lon1, lat2, lon2):
    r = 6371000.0
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lon2 - lon1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * r * math.asin(math.sqrt(a))


def minutes(hhmm):
    h, m = hhmm.split(":")
    return int(h) * 60 + int(m)


class Network:
    def __init__(self, data):
        self.data = data
        self.cities = {c["id"]: c for c in data["cities"]}
        self.stations = {s["id"]: s for s in data["stations"]}
        self.lines = {l["id"]: l for l in data["lines"]}
        self.disruptions = data.get("disruptions", [])
        self.places = data.get("places", [])
        self.pois = data.get("pois", [])
        self.tickets = data.get("tickets", [])

    def group_id(self, line):
        return GROUP_IDS[line["mode"]]

    def lines_at(self, station_id):
        return [l for l in self.lines.values() if station_id in l["stations"]]

    def directions(self, line):
        """Two directions a line: (direction id, terminus station, ordered stations)."""
        st = line["stations"]
        return [(line["id"] * 10 + 1, st[-1], st), (line["id"] * 10 + 2, st[0], list(reversed(st)))]

    def hop_minutes(self, line, a, b):
        """Running time between two neighbouring stations of a line, from the distance and speed."""
        sa, sb = self.stations[a], self.stations[b]
        d = distance_m(sa["lat"], sa["lon"], sb["lat"], sb["lon"])
        return max(1, round(d / (line["speedKmh"] * 1000 / 60)) + 1)

    def offset_minutes(self, line, ordered, station_id):
        """Minutes from the first station of `ordered` to station_id."""
        t = 0
        for a, b in zip(ordered, ordered[1:]):
            if a == station_id:
                return t
            t += self.hop_minutes(line, a, b)
        return t

    def departures(self, line, ordered, station_id, after_minute, count):
        """Next departures (minutes since midnight, may pass 24h) at a station in a direction,
        from the first/last departures and the headway."""
        if station_id == ordered[-1]:
            return []
        off = self.offset_minutes(line, ordered, station_id)
        first, last, hw = minutes(line["first"]), minutes(line["last"]), line["headway"]
        if last <= first:
            last += 24 * 60
        out = []
        for day in (-1, 0, 1):
            t = first + off + day * 1440
            end = last + off + day * 1440
            while t <= end and len(out) < count:
                if t >= after_minute:
                    out.append(t)
                t += hw
        return sorted(out)[:count]

    def stations_near(self, lat, lon, radius_m):
        res = []
        for s in self.stations.values():
            d = distance_m(lat, lon, s["lat"], s["lon"])
            if d <= radius_m:
                res.append((d, s))
        return [s for _, s in sorted(res, key=lambda x: x[0])]

    def search(self, text):
        """Stations, lines, places and POIs whose normalised name holds every word of text."""
        words = [w for w in normalize(text, " ").split(" ") if w]
        def hit(name):
            n = normalize(name, " ")
            return all(w in n for w in words)
        return {
            "stations": [s for s in self.stations.values() if hit(s["name"])],
            "lines": [l for l in self.lines.values() if hit(l["name"]) or hit(l["code"])],
            "places": [p for p in self.places if hit(p["name"])],
            "pois": [p for p in self.pois if hit(p["name"]) or hit(p.get("categoryName", ""))],
        }
